/*
 * Common contract for map entities: corner collision probes, per-frame update, speed limits,
 * position, size and bounds.
 */
package pelbeza;

import java.awt.Rectangle;

public interface IBase {
	void calculateCorners(double xpos, double ypos) throws ArrayIndexOutOfBoundsException;

	double getSpeed();

	void update();

	double getMaxSpeed();

	Rectangle getBounds();

	void setX(double x);

	void setY(double y);

	int getWidth();

	int getHeight();

	void setMapPosition();

	double getY();

	double getX();


}
