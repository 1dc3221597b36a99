/*
 * A one-hit enemy that only loads its sprites and sets its size, damage and health; falling,
 * patrolling, drawing, kill and revive all come from Enemy.
 */
package pelbeza;

import java.io.IOException;

import javax.imageio.ImageIO;

import maps.ITileMap;

/**
 * class drago.
 * 
 *
 */
public class Dragon extends Enemy {

	/**
	 * danno fatto dal drago.
	 */
	private static final int DAMAGE_DONE = 1;
	/**
	 * vita.
	 */

	private static final int HEALTH = 1;

	/**
	 * Drago.
	 * 
	 * @param tileMap mappa attuale.
	 * @param startPos posizione di partenza.
	 */
	public Dragon(final ITileMap tileMap, final double startPos) {
		
		super(tileMap , startPos);

		try {
			this.setEnemy(ImageIO.read(
					this.getClass().getResource("/GreenDragon.png")
					));
			
			// Enemy.draw shows this sprite while reverse is true, which is the starting direction.
			this.setEnemyR(ImageIO.read(
					this.getClass().getResource("/GreenDragonR.png")
					));
			
			this.setDeadImage(ImageIO.read(
					this.getClass().getResource("/deadDragon.png")
					));

		} catch (final IOException e) {
			System.out.print("error loading dragon image");
		}
		
		this.width = this.getEnemy().getWidth();
		this.height = this.getEnemy().getHeight();

		this.setDamageDone(DAMAGE_DONE);
		this.setHealth(HEALTH);
	}
	

}
