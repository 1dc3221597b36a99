package pelbeza;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import maps.ITileMap;
import maps.Images;

/**
 * qualunque nemico potrebbe essere instanziato da questo.
 * 
 *
 */
public class Enemy  extends AbstractBase implements IEnemy{

	private BufferedImage enemyL;
	private BufferedImage enemyR;

	private static final double STARTING_POS = 400 ;
	/**
	 * divisore x rendere plausibili le cose.
	 */
	private static final int DIVIDER = 2;

	
	/**
	 * quanto vale la velocità della y quando cade ?
	 */
	private static final int FALLING_SPEED_MULTIPLIER = 5;
	
	/**
	 * margine d'errore x i calcoli della posizione verticale.
	 */
	private static final int TOLLERANCE = 1;
	
	/**
	 * se è morto la logica muore, disegnatore lo vede x livello.
	 */
	protected boolean dead;

	/**
	 * direzione: true verso sinistra.
	 */
	protected boolean reverse;
	
	/**
	 * posizione x iniziale.
	 */
	protected final double defX;
	
	/**
	 * Set by the first setDamageDone, so only that first value becomes the default that revive
	 * restores.
	 */
	private boolean first;
	
	
	/**
	 * quanto danno fa per contatto ?.
	 */
	private int damageDone;
	private int defDamage;
	/**
	 * vita.
	 */
	private int health;
	private int defHealth;
	
	private BufferedImage deadImage;
	
	
	/**
	 * creatore principale di nemici.
	 * 
	 * @param tileMap map in cui instanziare l'entita
	 * @param startPos spazio x di player in mappa
	 */
	public Enemy(final ITileMap tileMap , final double startPos) {
		super(tileMap);
		
		
		this.defX = startPos;
		// Starts walking toward smaller x.
		this.reverse= true;
		this.moveSpeed = 1;	
	}

	/** 
	 * La costruzione del vettore movimento viene analizzata guardando il valore geometrico.
	 */
	@Override
	public void calculateCorners(final double x , final double y){
	
		/*
		 * SINISTRA -> x - width/2;
		 * DESTRA   -> x + width/2;
		 */
		final int leftTile = tileMap.getTileAtColX(x - width / DIVIDER);
		// The minus 1 keeps an edge lying exactly on a tile boundary inside the earlier tile. For
		// example, with width 32 at x 48 and 32-pixel tiles, the right edge 64 - 1 = 63 is in tile
		// 1, not tile 2.
		final int rightTile = tileMap.getTileAtColX(x + width / DIVIDER - TOLLERANCE);	
		final int topTile = tileMap.getTileAtRowY(y - height / DIVIDER);
		final int bottomTile = tileMap.getTileAtRowY(y + height / DIVIDER - TOLLERANCE);
		
		// Flags are true for tiles 0 and 6, which this class treats as solid.
		this.topLeft = tileMap.getNumericValue(topTile, leftTile) == Images.WOOD 
						||
						tileMap.getNumericValue(topTile, leftTile) == 6;
		this.topRight = tileMap.getNumericValue(topTile, rightTile ) == Images.WOOD
						||
						tileMap.getNumericValue(topTile, rightTile) == 6;
		
		this.bottomLeft = tileMap.getNumericValue(bottomTile, leftTile) == Images.WOOD
							||
							tileMap.getNumericValue(bottomTile, leftTile) == 6;
		this.bottomRight = tileMap.getNumericValue(bottomTile, rightTile) == Images.WOOD
							||
							tileMap.getNumericValue(bottomTile, rightTile) == 6;
		
	
	}
	
	
	@Override
	public void update() {

		if(!this.dead){
			/*
		     * cade finché non tocca terra, poi si muove avanti e indietro.
		     */
			calculateCorners((this.x - this.width / DIVIDER), (this.y + this.height/DIVIDER));
			if(!this.topLeft && !this.topRight){
				// Falls 5 pixels per tick at moveSpeed 1.
				this.dy = this.moveSpeed * FALLING_SPEED_MULTIPLIER;
				this.y+= this.dy;
			}
			else{
				this.dy = 0;
				
				if(this.reverse){
					// Turns back when the tile at the sprite's left edge, x - width, is solid.
					calculateCorners(this.x - this.width / DIVIDER, this.y);
					this.x -= this.moveSpeed;
					if(this.topLeft){
						this.reverse = false;
					}	
				}else{
					
					// Only topLeft is read; with this probe its column is x, the sprite's right
					// edge.
					calculateCorners(this.x + this.width / DIVIDER, this.y);
					this.x += this.moveSpeed;
					if(this.topLeft){
					 this.reverse = true; 
					}
				}
			}
		}
	}
	

	
	@Override
	public void draw(final Graphics2D g) {
		     
			this.tX = this.tileMap.getX();
			this.tY = this.tileMap.getY();

			// Dead enemies are still drawn, using the dead image.
			if(this.dead){
				g.drawImage( this.getDeadImage(), 
						(int) (this.x + this.tX - this.width) ,
						(int) (this.y + this.tY - this.height),
						null);
			}else{				
			if(this.reverse){
				g.drawImage( this.getEnemyR() , 
						(int) (this.x + this.tX - this.width) ,
						(int) (this.y + this.tY - this.height),
						null);
			}else{	
				g.drawImage( this.getEnemy() , 
						(int) (this.x + this.tX - this.width) ,
						(int) (this.y + this.tY - this.height),
						null);
				
			}
			}

	}

	
	public int getDamage(){
		return this.getDamageDone();
	}
	
	public int getHealth() {
		return health;
	}

	/**
	 * Also overwrites defHealth, so the last value set is the one revive restores.
	 */
	public void setHealth(int health) {
		this.defHealth = health;
		this.health = health;
	}
	
	@Override
	public void revive() {
		this.x = this.defX;
		// y restarts at 400 and the enemy falls from there until it lands.
		this.y = STARTING_POS;
		this.dead = false;
		this.setDamageDone(this.defDamage);
		this.setHealth(this.defHealth);
	}
	
	@Override
	public void kill() {
		// Only the step from 1 to 0 kills; later hits go negative and change nothing.
		this.health --;
		if(this.health == 0){
			this.dead = true;
			this.setDamageDone(0);
		}
	}

	@Override
	public boolean isDead() {
		return dead;
	}
	
	@Override
	public int getDamageDone() {
		return this.damageDone;
	}

	public void setDamageDone(final int damageDone) {
		this.damageDone = damageDone;

		if (!this.first) {
			this.defDamage = damageDone;
		}

		this.first = true;
	}


	public void setDead() {
		this.dead = true;
	}

	
	public BufferedImage getEnemy() {
		return enemyL;
	}


	public void setEnemy(final BufferedImage enemy) {
		this.enemyL = enemy;
	}

	public BufferedImage getEnemyR() {	
		return enemyR;
	}

	public void setEnemyR(final BufferedImage enemyR) {
		this.enemyR = enemyR;
	}

	public BufferedImage getDeadImage() {
		return deadImage;
	}

	public void setDeadImage(final BufferedImage deadImage) {
		this.deadImage = deadImage;
	}
	
}
