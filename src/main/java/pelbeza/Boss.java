/*
 * A three-hit enemy that reuses Enemy's falling and patrolling but has its own drawing, revival
 * and hit handling. Each hit lowers health and swaps the sprite, and the third hit shows the
 * tombstone, marks it dead and zeroes its contact damage.
 */
package pelbeza;

import java.awt.Graphics2D;
import java.io.IOException;

import javax.imageio.ImageIO;

import maps.ITileMap;

public class Boss extends Enemy {

	/**
	 * posizione y iniziale.
	 */
	private static final double STARTING_POS = 400;
	/**
	 * 3 vite.
	 */
	private static final int BOSS_HEALTH = 3;

	/**
	 * damage transferis.
	 */
	private static final int DAMAGE_DONE = 3;
	
	/**
	 * set Boss.
	 * 
	 * @param tileMap map attuale.
	 * @param pos posizione x nella mappa.
	 */
	public Boss(final ITileMap tileMap, final double pos) {
		super(tileMap, pos);

		try {
			this.setEnemy(ImageIO.read(
					this.getClass().getResource("/gaben.png")
					));

			this.setDeadImage(ImageIO.read(
					this.getClass().getResource("/tombstone.png")
					));
			
		} catch (final IOException e) {
			System.out.println("error finding image boss");
		}
		
		// Width and height come from the first sprite and are not updated when kill swaps images,
		// so draw offsets and bounds keep the original size.
		this.width = this.getEnemy().getWidth();
		this.height = this.getEnemy().getHeight();

		// The first setDamageDone call also stores DAMAGE_DONE as the default that Enemy keeps for
		// revival.
		this.setDamageDone(DAMAGE_DONE);
		this.setHealth(BOSS_HEALTH);
	}

	/**
	 * disegno.
	 * @param g.
	 */
	@Override
	public void draw(final Graphics2D g) {
		// The map's scroll offset is read on each draw so the sprite moves with the map.
		this.tX = this.tileMap.getX();
		this.tY = this.tileMap.getY();

		// There is no direction or dead branch here: the current sprite is drawn, which is the
		// dead image once kill sets it, with (x, y) as its bottom-right corner.
		g.drawImage(this.getEnemy(), 
					(int) (this.x + this.tX - this.width),
					(int) (this.y + this.tY - this.height), null);
	}

	
	/**
	 * ressuci.
	 */
	@Override
	public void revive() {
		// Restores the start x, a fixed y of 400, full health and damage, and reloads the calm
		// sprite that kill replaced.
		this.x = this.defX;
		this.y = STARTING_POS;
		this.dead = false;
		this.setDamageDone(DAMAGE_DONE);
		this.setHealth(BOSS_HEALTH);
		try {
			this.setEnemy(ImageIO.read(
					this.getClass().getResource("/gaben.png")
					));
		} catch (final IOException e) {
			System.out.println("error loading image gaben");
		}
	}

	/**
	 * kill boss.
	 */
	@Override
	public void kill() {
		// Trace from 3: the first hit gives 2 and the angry sprite, the second gives 1, and the
		// third gives 0.
		this.setHealth(this.getHealth() - 1);
		
		try{			
		if (this.getHealth() == 2) {
			this.setEnemy(ImageIO.read(this
					.getClass().getResource("/angry.png")));
		}
		
		if (this.getHealth() == 1) {
			this.setEnemy(ImageIO.read(this
					.getClass().getResource("/gabenGTFO.png")));
		}
		
		if (this.getHealth() == 0) {
			this.setEnemy(this.getDeadImage());			 			
			this.setDead();
			// Passing 0 leaves the stored default damage unchanged, since Enemy records it only on
			// the first setDamageDone call.
			this.setDamageDone(0);
		}
		
		}catch(IOException e){
			System.out.println("error reading boss images");
		}

	}
}
