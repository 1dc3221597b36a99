/*
 * Accumulates score inputs in static counters: kunai used, enemy kills (+1 or -1 from levels) and
 * level seconds from LevelManager.setWon; Reset zeroes all of them, including score.
 */
package main;

public class ScoreController {
	
	private static int MAX_KUNAI = 30;
	private static int kunaiUsed;
	private static int enemySlayed;
	private static long timeElapsed;
	private static final int RECORD_TIME = 200;
	
	private static int score;
	
	public ScoreController() {
		kunaiUsed = 0;
		enemySlayed = 0;
		timeElapsed = 0;
	}
	
	public static void kunaiThisLevel(final int kunai) {
		kunaiUsed += kunai;
	}
	
	public static void EnemyThisLevel(final int enemy) {
		enemySlayed += enemy;
	}
	
	public static void timeElapsed(final int time) {
		timeElapsed += time;
	}
	
    /**
     * Adds the three parts to the running total on each call: 5 kunai, 50 s and 8 kills give
     * 25+150+8 = 183, and a second call without Reset returns 366.
     */
    public static int getScore() {
    	score += (getKunaiScore()+getTimeScore()+getEnemyScore());
    	return score;
    }

    public static int getKunaiScore() {
    	return MAX_KUNAI - kunaiUsed;
    }

    public static int getTimeScore() {    	
		return (int) (RECORD_TIME-timeElapsed);
    	
    }

    public static int getEnemyScore() {
    	return enemySlayed;
    }
    
    public static void Reset() {
    	kunaiUsed = 0;
		enemySlayed = 0;
		timeElapsed = 0;
    	score = 0;
    }
}
