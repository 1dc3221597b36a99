package levels;

/**
 * First level: ten dragons at random positions on /map.txt.
 */
public class Level1Set extends AbstractLevel{
	
	private static final String MAP_LEVEL_1 = "/map.txt";
	private static final int NUM_DRAGONS = 10;
	
	@Override
	public void setLevel() {
		setInputStreamMap(MAP_LEVEL_1);
		setEnemies(NUM_DRAGONS);
	}
	/**
	 * Instantiate a new istance of this level.
	 * @return this istance
	 */
	public static Level1Set getInstance() {
		return new Level1Set();
	}
	
	

}
