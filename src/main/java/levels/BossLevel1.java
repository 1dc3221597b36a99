package levels;

/**
 * Level with one boss at X 740 on its own map, and no dragons.
 */
public class BossLevel1 extends AbstractLevel {
	private static final int ENEMY_POS = 740;
	private static final int NUM_BOSS = 1;
	private static final String BOSS_LEVEL_1 = "/bossMapLevel1.txt";
	
	@Override
	public void setLevel() {
		setInputStreamMap(BOSS_LEVEL_1);
		setBossPosition(NUM_BOSS,ENEMY_POS);
		
	}
	/**
	 * Instantiate a new istance of this level.
	 * @return this istance.
	 */
	public static BossLevel1 getInstance(){
		return new BossLevel1();
	}
	

}
