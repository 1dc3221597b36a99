/*
 * Enemy contract: positioning, per-frame update and drawing, taking hits, revival, contact damage.
 */
package pelbeza;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * generico enemy.
 *
 */
public interface IEnemy {

	void setY(double y);

	void setX(double x);

	void calculateCorners(double xpos, double ypos);

	void update();

	void revive();

	void kill();

	Rectangle getBounds();
	
	void draw(Graphics2D g);
	
	int getDamageDone();

	boolean isDead();
	

}
