package levels;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import main.Gwindow;
import main.ScoreController;

import movements.KeyManager;

/**
 * Holds the levels in play order and passes key events to the current level's player.
 */
public class LevelManager implements KeyListener {
	
	private final List<ILevel> levels;
	private boolean[] toBeSet;
	private int current;
	private KeyManager keyManager;
	private static boolean won;
	private static Chrono chrono;
	private static int numOfLevels;
	
	public LevelManager() {
		levels = new ArrayList<>();
		addLevel();
	}
	
	/**
	 * Add order fixes the indices: 0 first level, 1 boss, 2 second level. toBeSet marks levels not
	 * yet built.
	 */
	private void addLevel() {
		levels.add(Level1Set.getInstance());
		levels.add(BossLevel1.getInstance());	
		levels.add(Level2Set.getInstance());	
		numOfLevels=levels.size();
		toBeSet = new boolean[levels.size()];
		for(int i=0; i<levels.size(); i++) {
			toBeSet[i] = true;
		}
	}
	
	public void draw(final Graphics2D graphics) {
		this.levels.get(current).draw(graphics);
	}
	
	public void update() {
		current = ChooseLevel.getCurrentLevel();
		// A level is built the first time it becomes current. The map must exist before player and
		// enemies.
		if(toBeSet[current]) {
			this.levels.get(current).setLevel();
			this.levels.get(current).setPlayer();
			this.keyManager = new KeyManager(this.levels.get(current).getPlayer()); 
			this.levels.get(current).setEnemiesArray();
			// won is cleared first, otherwise the new timer loop would stop at once.
			won = false;
			startTimer();
			toBeSet[current] = false;
		}
		this.levels.get(current).update();
	}
	
    
    public int getTimePassed() {
    	return chrono.getCounter();
    }
    
    
    /**
     * 
     * Istance of this class measure the time used by the player in each level.
     *
     */
    private class Chrono extends Thread{
    	private int counter;
    	private static final int TIMER = 1000;
    	
    	public void run() {
        	int curr = ChooseLevel.getCurrentLevel();
    		// Counts seconds until the level index moves past its starting one, the window closes,
    		// or the game is won; setWon passes the count to ScoreController.
    		while(ChooseLevel.getCurrentLevel() <=  curr && Gwindow.isFrameOpened() && !won) {
    			try {
    				Thread.sleep(TIMER);
    			} catch (Exception e) {
    				Gwindow.setOpened(false);
    			}
    			counter++;
    		}
    	}

		public int getCounter() {
			return counter;
		}
    }
    
    private void startTimer() {
		chrono	= new Chrono();
		chrono.start();
    }
    
	@Override
	public void keyTyped(KeyEvent e) {
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		// Keys are ignored until the current level is built, since keyManager is created there.
		if(!toBeSet[current]) {
			this.keyManager.keyPressed(e.getKeyCode());
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if(!toBeSet[current]) {
			this.keyManager.keyReleased(e.getKeyCode());
		}
	}
	
	/**
	 * Set if the last level is finished or not.
	 * @param isWon tells if the last level is finished or not.
	 */
	public static void setWon(boolean isWon) {
		LevelManager.won = isWon;
		// Also passes this level's counted seconds to ScoreController. chrono must already have
		// been started.
		ScoreController.timeElapsed(chrono.getCounter());
	}

	/**
	 * @return whether the current level's door was reached; cleared when the next level is built.
	 */
	public static boolean isWon() {
		return won;
	}

	/**
	 * 
	 * @return the number of levels of this videogame.
	 */
	public static int getNumberOfLevels() {
		return numOfLevels;
	}
	
	
	

}
