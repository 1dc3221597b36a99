/*
 * The controllable hero: it sets physics tuning for PlayerMovement, holds direction and jump
 * flags, and manages one in-flight kunai from a limited supply. Health, alive, invincibility, the
 * kunai count and the current sprite are static, so they are shared by all Player instances and a
 * new Player does not reset health or invincibility. Input arrives through Movements, and
 * updateKunai advances the kunai on each call until it stops.
 */
package pelbeza;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.Menu;
import main.Revive;
import main.ScoreController;

import maps.ITileMap;

/*
 * This class is in charge to create a Player , and his specification.
 */

public class Player extends PlayerMovement implements IPlayer {
  
	/**
	 * kunai non infiniti.
	 */
	private static final int NUMBER_OF_KUNAI = 10;
	/**
	 * Static and shared; the constructor refills it to NUMBER_OF_KUNAI.
	 */
	private static int nKunai;	
	private Kunai kn;
	private boolean kunaiThrown;
	/**
	 * Starts at 3 and goes back to 3 only through setHealt.
	 */
	private static int healt = 3;
	private static boolean alive = true; 
	/*
	 * actual image represent the player.
	 */
	private static BufferedImage current;
	/**
	 * Set by injured and cleared only by setNormal; invincibleTimer holds its start time in
	 * System.nanoTime units.
	 */
	private static boolean invincible;
	private static long invincibleTimer;
	
	
	/**
	 * creatore.
	 * 
	 * @param tileMap
	 *            given by param super
	 */
	public Player(final ITileMap tileMap) {
		super(tileMap);
		
		setTileMap(tileMap);

		nKunai = NUMBER_OF_KUNAI;
		
		this.tileMap = tileMap;
		this.moveSpeed  = 0.5;
		this.maxSpeed  = 3.8;
		this.maxFallingSpeed = 12;
		this.stopSpeed = 0.3;
		this.jumpStart = -12;
		this.gravity = 0.64;
			
		nKunai = NUMBER_OF_KUNAI;
		this.kunaiThrown = false;
	}
	
	/**
	 * The leading slash in the path makes Class.getResource resolve it from the classpath root.
	 */
	public static void change(final String path) throws IOException{
		
		current = ImageIO.read(Menu.class.getResource(path));
		
	}
	
	
	@Override
	public void setTileMap(final ITileMap tileMap){
		this.tileMap = tileMap;
	}

	@Override
	public void setLeft(final boolean isLeft) {
		this.left = isLeft;
	}

	@Override
	public void setRight(final boolean isRight) {
		this.right = isRight;
	}

	@Override
	public void setJumping() {
		// Jump requests made while falling are dropped, not queued.
		if (!this.falling) {
			this.jumping = true;
		}
	}
	
	public static BufferedImage getImage(){
		return current;
	}
	
	public static int getHealt(){
		return healt;
	}
	
	@Override
	public int getNkunai(){
		return nKunai;
	}
	
	
	@Override
	public void updateKunai(){
		// When the kunai reports stopped, the flag is cleared, which allows a new throw; kn is
		// kept, so retKunai still returns the last kunai.
		if(this.kunaiThrown){
			if(this.kn.stopped()){
	    		this.kunaiThrown = false;
	    	}else{		    	
	    		this.kn.update();
	    	}
	    }
	}

	@Override
	public void kunaiStop(){
		this.kn.kill();
	}
	@Override
	public void throwKunai(final boolean set){	
		    // Only one kunai is in flight at a time; throws are ignored until updateKunai sees it
		    // stopped, and a release (set false) throws nothing.
		    if(!this.kunaiThrown && set){
		    	// With none left the press is ignored. Each throw counts one kunai for the level
		    	// and starts the new kunai at the player's x truncated to int and current y, with
		    	// one update applied at once.
		    	if(nKunai!=0){
		    	 nKunai --;
		    	 ScoreController.kunaiThisLevel(1);
		         this.kn = new Kunai(this.tileMap); 
		         this.kunaiThrown = set;
		         this.kn.setX((int)this.x);
		         this.kn.setY(this.y);
		         this.kn.update();
		    	}  	
		    	return;
		    }	 
	 }
	
	@Override
	public boolean isKunaiThrowed(){
		return this.kunaiThrown;
	}
	
	@Override
	public void setKunai(){
		nKunai = NUMBER_OF_KUNAI;
	}
	
	@Override
	public Player getPlayer(){
		return this;
	}
	
	@Override
	public Rectangle getKunaiBounds(){
    	 // Top-left is the kunai position minus its image size; kn stays null until the first
    	 // throw.
    	 return new Rectangle(
     		(int) this.kn.getX() - this.kn.getWidth(),
     		(int) this.kn.getY() - this.kn.getHeight(),
     		this.kn.getWidth(),
     		this.kn.getHeight()
     		);
	   }
	
	@Override
	public Kunai retKunai(){
		return this.kn;
	}
	
	public static void injured(final int damage){
		if(invincible){
			return;
		}
		// Example: health 1 and damage 3 gives -2, clamped to 0.
		healt -= damage;
		
		if(healt < 0){
			healt = 0;
		}
		
		// Every hit that lands starts invincibility, so later hits are ignored until setNormal is
		// called.
		invincible = true;
		invincibleTimer = System.nanoTime();
		
		if(getHealt() == 0){
			// Passes remaining kunai minus ten, which is zero or negative, e.g. -3 with 7 left.
			ScoreController.kunaiThisLevel(nKunai - NUMBER_OF_KUNAI);
			new Revive();
		}
	}
	
	
	public static void setInit() throws IOException{
		current = ImageIO.read(Menu.class.getResource("/thor.png"));
	}
	
	public static boolean isAlive(){
		return alive;
	}
	
	public static void setAlive(final boolean set){
		alive = set;
	}
	
	public static void setHealt(){
		healt = 3;
	}
	
	public static boolean isInvincible(){
		return invincible;
	}
	
	public static long timerInvincible(){
		return invincibleTimer;
	}
	
	public static void setNormal(){
		invincible = false;
	}
	
}
