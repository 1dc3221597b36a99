package levels;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import main.ScoreController;

import maps.ITileMap;
import maps.TileMap;

import pelbeza.Boss;
import pelbeza.Dragon;
import pelbeza.IEnemy;
import pelbeza.IPlayer;
import pelbeza.Player;

import view.DrawMap;
import view.DrawPlayer;
import view.IDraw;

/**
 * Base for all levels. A subclass's setLevel loads the map and picks enemy X positions. setPlayer
 * and setEnemiesArray then build on those, so they must run after it.
 */
public abstract class AbstractLevel implements ILevel {
	
	private IPlayer player;
	private ITileMap tileMap;
	private double[] enemyX;
	private BufferedImage life;
	private BufferedImage kunaiPic;
	
	public static final int TILE_SIZE = 32;
	private static final int INITIAL_POSITION_X = 100;
	private static final int INITIAL_POSITION_Y = 200;
	
	private static final int X_HEART_DISTANCE = 30;
	private static final int Y_HEARTS = 10;
	
	private static final int LOW = 10;
	private static final int HIGH = 140;
	private static final double DEF_Y_ENEMY = 400.0;
	private static final int ENEMY_KILLED = 1;
	
	public static final int MIN_LIFE = 0;
	
	private final IDraw drawPg = new DrawPlayer();
	private IDraw drawMap;
	private boolean isBoss;
	
	private final List<IEnemy> enemies = new ArrayList<>();
	
	private InputStream is;
	
	/**
	 * If either image cannot be read, the player is marked not alive, which ends the game loop.
	 */
	public AbstractLevel() {
		try {
			life = ImageIO.read(getClass().getResource("/heart1.png"));
			kunaiPic = ImageIO.read(getClass().getResource("/kunai.png"));
		} catch (IOException e) {
			Player.setAlive(false);
		}
	}
	
    /**
     * Set what kind of level you want to play, specifying/passing the TileMap
     * with is values and the number of dragon you want.
     */
	@Override
	public abstract void setLevel();

	/**
	 *  Draw level elements.
	 */
	@Override
	public void draw(Graphics2D graphic) {
		// Screen position is world position plus the map offset, moved left and up by the sprite's
		// width and height.
		drawPg.draw((int)(this.player.getX() + this.tileMap.getX() - this.player.getWidth()), (int) (this.player.getY() + tileMap.getY()-this.player.getHeight()), graphic);
		if(this.player.isKunaiThrowed()) {
			this.player.retKunai().draw(graphic);
		}
		for(IEnemy e : enemies) {
			e.draw(graphic);
		}
		// The map is painted after the player and enemies, so tiles cover them where they overlap.
		drawMap.draw(this.tileMap.getX(), this.tileMap.getY(), graphic);
		//number of hearts of player
		for(int i=0; i<Player.getHealt(); i++) {
			graphic.drawImage(life, X_HEART_DISTANCE*i, Y_HEARTS, null);
		}
		//number of kunai
		for(int i=0; i<this.player.getNkunai(); i++) {
			// Kunai icons form a column at x 30 starting at y 100, one icon height apart.
			graphic.drawImage(kunaiPic, 30, INITIAL_POSITION_X+i*kunaiPic.getHeight(), null);	
		}		
	}

	/**
	 * Update level elements.
	 */
	@Override
	public void update() {
		// While health is above MIN_LIFE the frame is played. Otherwise the level is reset for
		// another try.
		if(Player.getHealt()>MIN_LIFE) {
			this.player.update();
			this.player.updateKunai();
			//check kunai collision
			for(IEnemy e : enemies) {
				e.update();
				if(player.isKunaiThrowed()) {
					if(player.getKunaiBounds().intersects(e.getBounds())) {
						// Only a live enemy stops the kunai. The kill is scored only if kill()
						// leaves the enemy dead.
						if(!e.isDead()) {
							this.player.kunaiStop();
							e.kill();	
							if(e.isDead()) {
								ScoreController.EnemyThisLevel(ENEMY_KILLED);
							}
						}						
					}
				}
				// Contact damage is applied on every update while the bounds overlap.
				if(this.player.getBounds().intersects(e.getBounds())){
					Player.injured(e.getDamageDone());
				}
			}
		} else {
			// On death the player returns to the start with kunai reset. Each dead enemy is
			// revived and its kill taken back off the score, and held movement is cleared.
			setPlayerInitialPosition();
			player.setKunai();
			for(IEnemy e : enemies) {
				if(e.isDead()) {
					ScoreController.EnemyThisLevel(-ENEMY_KILLED);
				}
				e.revive();
			}
			this.player.setRight(false);
			this.player.setLeft(false);
		}
	}
	/**
	 * Set the player of this level. This method instantiates a Player class and
	 * set its initial position.
	 */
	@Override
	public void setPlayer() {
		// Player needs tileMap, so setMap must have run first.
		synchronized(this) {
			this.player = new Player(this.tileMap);
	    	setPlayerInitialPosition();
			}
	}
	/**
	 * Create the map to show on screen.
	 */
	protected void setMap() {
		synchronized(this) {
			tileMap = new TileMap(is, TILE_SIZE);
			setDrawMap();
		}
	}
	/**
	 * Set the map for this level. This method instantiates a DrawMap class and
	 * assign the specified TileMap to that class.
	 */
	private void setDrawMap() {
		synchronized(this) {
		drawMap = new DrawMap(this.tileMap);
		}
	}
	/**
	 * Create the enemy array, and specifies the number of enemies to be spawned.
	 * 
	 * @param numEnemies is the number of dragons you want to spawn on this level.
	 */
	protected void setEnemies(final int numEnemies) {
		synchronized(this) {
			// tileMap must exist here, because positions are computed from its tile size.
			enemyX = new double[numEnemies];
			setNumberOfDragons();
			setIsBoss(false);
		}
	}
	
	/**
	 * Set the enemies of this level. This method instantiates a Dragon class for
	 * each enemy of this level.
	 */
	@Override
	public void setEnemiesArray() {
		// Needs enemyX from setLevel. Enemies are appended, so a second call adds a second set.
		for( int i=0; i<enemyX.length; i++) {
			final IEnemy enemy;
			if(isBoss) {
				enemy = new Boss(this.tileMap, enemyX[i]);//istanzio un boss
			} else {		
				enemy = new Dragon(this.tileMap, enemyX[i]);
			}
			enemy.setX(enemyX[i]);
			enemy.setY(DEF_Y_ENEMY);
			enemies.add(enemy);
		}
	}
	
	/**
	 * Set randomly the position of the dragons in the map, specifying their X
	 * coordinate.
	 */
	private void setNumberOfDragons() {
		final Random random = new Random();
		for(int i=0; i<enemyX.length; i++) {
		// Gives 10 to 139 tiles. With 32 px tiles, X runs from 320 to 4448.
		final int val = random.nextInt(HIGH - LOW) + LOW;
			enemyX[i]= val * tileMap.getTileSize();
		}
	}

	/**
	 * Set the boss enemy for this level.
	 * 
	 * @param numBoss
	 * @param position
	 */
	protected void setBossPosition(final int numBoss, final int position) {
		// Every boss gets the same X. BossLevel1 places one boss at 740.
		enemyX = new double[numBoss];
		for(int i=0; i<enemyX.length; i++) {
			enemyX[i] = position;
		}
		setIsBoss(true);
	}
	/**
	 * 
	 * @param isboss specify if there is a boss.
	 */
	private void setIsBoss(boolean isboss) {
		this.isBoss = isboss;
	}
	/**
	 * Specifies the location of each map's level.
	 */
	public void setInputStreamMap(String path) {
		is = getClass().getResourceAsStream(path);
		// The map is built at once from this stream, so setLevel must call this before setEnemies.
		setMap();
	}

	/**
	 * Set the initial position of the player in the level.
	 */
	protected void setPlayerInitialPosition() {
		this.player.setX(AbstractLevel.INITIAL_POSITION_X);
    	this.player.setY(AbstractLevel.INITIAL_POSITION_Y);
	}
	/**
	 * @return player's istance.
	 */
	@Override
	public IPlayer getPlayer() {
		return this.player;
	}
	
	@Override
	public ITileMap getTileMap() {
		return tileMap;
	}
	
}
