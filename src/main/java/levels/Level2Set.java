package levels;

/**
 * Third entry in LevelManager's list: ten random dragons on their own map.
 */
public class Level2Set extends AbstractLevel {
	
	private static final int NUM_DRAGONS = 10;
	private static final String MAP_LEVEL_2 = "/mapLevel2.txt";
	
	@Override
	public void setLevel() {
		setInputStreamMap(MAP_LEVEL_2);
		setEnemies(NUM_DRAGONS);
	}
	
	/**
	 * Instantiate a new istance of this level
	 * @return this istance.
	 */
	public static Level2Set getInstance() {
		return new Level2Set();
	}
}
