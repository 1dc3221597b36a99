package pelbeza;

import java.awt.Rectangle;

import maps.ITileMap;

/**
 * Base of every entity on the map: position, speeds, movement flags and the corner flags that
 * calculateCorners fills. It does not implement IBase, since Kunai's calculateCorners throws
 * Exception.
 */
public abstract class AbstractBase {

	/**
	 * map in which the entity lives.
	 */
	protected ITileMap tileMap;

	/**
	 * position and speed.
	 */
	protected double x;
	protected double y;
	protected double dx;
	protected double dy;

	/**
	 * size used by collisions and drawing.
	 */
	protected int width;
	protected int height;

	/**
	 * physics.
	 */
	protected double moveSpeed;
	protected double maxSpeed;
	protected double maxFallingSpeed;
	protected double stopSpeed;
	protected double jumpStart;
	protected double gravity;

	/**
	 * movement flags.
	 */
	protected boolean left;
	protected boolean right;
	protected boolean jumping;
	protected boolean falling;

	/**
	 * corner flags: true where the corner is on a solid tile.
	 */
	protected boolean topLeft;
	protected boolean topRight;
	protected boolean bottomLeft;
	protected boolean bottomRight;

	/**
	 * tiles under the corners.
	 */
	protected int leftTile;
	protected int rightTile;
	protected int topTile;
	protected int bottomTile;

	/**
	 * map offset, taken when drawing.
	 */
	protected int tX;
	protected int tY;

	/**
	 * @param tileMap map in which the entity lives.
	 */
	public AbstractBase(final ITileMap tileMap) {
		this.tileMap = tileMap;
	}

	/**
	 * Sets the corner flags for the given position.
	 */
	public abstract void calculateCorners(double xpos, double ypos) throws Exception;

	/**
	 * Moves the entity by one frame.
	 */
	public abstract void update();

	public double getSpeed() {
		return this.moveSpeed;
	}

	public double getMaxSpeed() {
		return this.maxSpeed;
	}

	/**
	 * @return the width by height box up and to the left of x and y, the corner where the draw
	 *         methods start the sprite.
	 */
	public Rectangle getBounds() {
		return new Rectangle((int) this.x - this.width, (int) this.y - this.height, this.width, this.height);
	}

	public void setX(final double x) {
		this.x = x;
	}

	public void setY(final double y) {
		this.y = y;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	/**
	 * Takes the map's current offset.
	 */
	public void setMapPosition() {
		this.tX = this.tileMap.getX();
		this.tY = this.tileMap.getY();
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}
}
