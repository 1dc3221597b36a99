/*
 * Holds the index of the level to play; LevelManager reads it every update, and Gwindow resets it
 * to zero after a win.
 */
package levels;

public final class ChooseLevel {
	private static final ChooseLevel CURRENTLEVEL = new ChooseLevel();
	private static int currentLevel;
	
	private ChooseLevel() {}

	public static int getCurrentLevel() {
		return currentLevel;
	}

	public static void setCurrentLevel(final int level) {
		currentLevel = level;
	}
	/**
	 * 
	 * @return this singleton.
	 */
	public static ChooseLevel getChooseLevel() {
		return CURRENTLEVEL;
	}
	
		
}
