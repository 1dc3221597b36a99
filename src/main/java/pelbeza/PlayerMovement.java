package pelbeza;

import levels.ChooseLevel;
import levels.LevelManager;

import main.Gwindow;

import maps.ITileMap;
import maps.Images;

//class for Player class, it moves the player when needed
public class PlayerMovement extends AbstractBase {
	/**
	 * DIVIDER halves twice: the collision box is half the sprite, and each corner sits half the
	 * box from the centre.
	 */
	private static final int DIVIDER = 2;
	private static final int TOLLERANCE = 1;

	// class constructor
	public PlayerMovement(ITileMap tileMap) {
		super(tileMap);
		// For example, a 64-pixel-wide sprite gives width 32, so the corners probe x-16 and x+15.
		width = Player.getImage().getWidth() / DIVIDER;
		height = Player.getImage().getHeight() / DIVIDER;

		// physics
		this.tileMap = tileMap;
		this.moveSpeed = 0.5;
		this.maxSpeed = 3.8;
		this.maxFallingSpeed = 12;
		this.stopSpeed = 0.3;
		this.jumpStart = -12;
		this.gravity = 0.64;
	}

	// method used to SET X
	public void setX(int newX) {
		x = newX;
	}

	// method used to SET Y
	@Override
	public void setY(double newY) {
		y = newY;
	}

	// SETTER FOR LEFT BOOLEAN
	public void setLeft(final boolean isLeft) {
		this.left = isLeft;
	}

	// SETTER FOR RIGHT BOOLEAN
	public void setRight(final boolean isRight) {
		this.right = isRight;
	}

	// SETTER FOR JUMPING BOOLEAN
	public void setJumping() {
		// A jump can start only while not falling, so there is no jump in mid-air.
		if (!falling) {
			this.jumping = true;
		}
	}

	// set the corners of the player of without going off-limits
	@Override
	public void calculateCorners(final double x, final double y) throws ArrayIndexOutOfBoundsException {
		// Below the map's height in pixels the player dies instead of probing tiles.
		if (y <= tileMap.getHeight() * tileMap.getTileSize()) {
			final int leftTile = tileMap.getTileAtColX(x - width / DIVIDER);
			// TOLLERANCE keeps the right and bottom edges inside the box, so resting on a tile
			// boundary does not count as overlap.
			final int rightTile = tileMap.getTileAtColX(x + width / DIVIDER - TOLLERANCE);
			final int topTile = tileMap.getTileAtRowY(y - height / DIVIDER);
			final int bottomTile = tileMap.getTileAtRowY(y + height / DIVIDER - TOLLERANCE);
			// Tile effects apply on every call, and update calls this up to three times per
			// update; the door acts only while LevelManager is not won, so once per level.
			if (tileMap.getNumericValue(bottomTile, rightTile) == Images.SPRING || tileMap.getNumericValue(bottomTile, leftTile) == Images.SPRING) {
				dy = -15;
			}
			if (tileMap.getNumericValue(bottomTile, leftTile) == Images.MAGMA || tileMap.getNumericValue(bottomTile, rightTile) == Images.MAGMA) {
				dy = -10;
				Player.injured(1);
			}
			if (tileMap.getNumericValue(bottomTile, leftTile) == Images.WATER || tileMap.getNumericValue(bottomTile, rightTile) == Images.WATER) {
				Player.setNormal();
			}
			// A value of 0 marks a blocking corner.
			if (tileMap.getNumericValue(topTile, leftTile) == Images.WOOD) {
				topLeft = true;
			} else {
				topLeft = false;
			}
			topRight = tileMap.getNumericValue(topTile, rightTile) == Images.WOOD;
			bottomLeft = tileMap.getNumericValue(bottomTile, leftTile) == Images.WOOD;
			bottomRight = tileMap.getNumericValue(bottomTile, rightTile) == Images.WOOD;
			final boolean entryDoor = tileMap.getNumericValue(bottomTile, rightTile) == Images.DOOR;
			if (entryDoor && !LevelManager.isWon()) {
				LevelManager.setWon(true);
				// win the game after the last level, otherwise move on to the next one
				if (ChooseLevel.getCurrentLevel() + 1 >= LevelManager.getNumberOfLevels()) {
					Gwindow.setGameWon(true);
				} else {
					ChooseLevel.setCurrentLevel(ChooseLevel.getCurrentLevel() + 1);
				}
			}
		}
		else {
			Player.setAlive(false);
		}

	}

	@Override
	public void update() {
		// MOVEMENT
		if (left) {
			// Left wins when both directions are held; at 0.5 per update, speed reaches the 3.8
			// cap in 8 updates.
			dx -= moveSpeed;
			if (dx < -maxSpeed) {
				dx = -maxSpeed;
			}
		} else {
			if (right) {
				dx += moveSpeed;
				if (dx > maxSpeed) {
					dx = maxSpeed;
				}
			} else {
				// With no input, 0.3 per update brings 3.8 down to zero in 13 updates, clamped so
				// it never reverses.
				if (dx > 0) {
					dx -= stopSpeed;
					if (dx < 0) {
						dx = 0;
					}
				} else if (dx < 0) {
					dx += stopSpeed;
					if (dx > 0) {
						dx = 0;
					}
				}
			}
		}

		// CHECK FOR JUMP
		if (jumping) {
			dy = jumpStart;
			falling = true;
			jumping = false;
		}

		// CHECK FOR GRAVITY FALLING
		if (falling) {
			// Starting from jumpStart -12, gravity 0.64 reaches the top of the jump after about 19
			// updates.
			dy += gravity;
			if (dy > maxFallingSpeed) {
				dy = maxFallingSpeed;
			}
		} else {
			dy = 0;
		}

		// current position of x & y
		final int currCol = tileMap.getTileAtColX(x);
		final int currRow = tileMap.getTileAtRowY(y);
		final double toX = this.x + dx;
		final double toY = this.y + dy;
		double tempX = this.x;
		double tempY = this.y;

		// check for collisions

		try {
			// Vertical is tested with the old x and horizontal with the old y, so each axis
			// resolves on its own; an out-of-range index costs all health.
			calculateCorners(this.x, toY);
		} catch (Exception e) {
			Player.injured(Player.getHealt());
		}

		if (dy < 0) {
			if ((topLeft || topRight)) {
				dy = 0;
				// This puts the top edge on the current row's top; row 4, tile 30 and height 40
				// give 140.
				tempY = currRow * tileMap.getTileSize() + height / DIVIDER;
			} else {
				tempY += dy;
			}
		}

		if (dy > 0) {
			if ((bottomLeft || bottomRight)) {
				dy = 0;
				falling = false;
				tempY = (currRow + 1) * tileMap.getTileSize() - height / DIVIDER;
			} else {
				tempY += dy;
			}
		}

		try {
			calculateCorners(toX, this.y);
		} catch (Exception e) {
			System.out.println("Game Over");
			Player.injured(Player.getHealt());
		}

		if (dx < 0) {
			if ((topLeft || bottomLeft)) {
				dx = 0;
				tempX = currCol * tileMap.getTileSize() + width / DIVIDER;
			} else {
				tempX += dx;
			}
		}

		if (dx > 0) {
			if ((topRight || bottomRight)) {
				dx = 0;
				tempX = (currCol + 1) * tileMap.getTileSize() - width / DIVIDER;
			} else {
				tempX += dx;
			}
		}

		if (!falling) {
			try {
				// This probes a box-half lower to see whether ground remains; if not, falling
				// starts.
				calculateCorners(this.x, this.y + height / DIVIDER);
			} catch (Exception e) {
				System.out.println("out of bound in PlayerMovement");
			}
			if (!bottomLeft && !bottomRight) {
				falling = true;
			}

		}

		this.x = tempX;
		this.y = tempY;

		// camera
		tileMap.setX((int) (400 - this.x));

		// The map offsets keep the player at (400, 208) on screen; x 1000 gives a map x of -600.
		tileMap.setY((int) (208 - this.y));

		// check done invincibility
		if (Player.isInvincible() && (System.nanoTime() - Player.timerInvincible()) / 1000000 > 500) {
			Player.setNormal();
		}
	}

}
