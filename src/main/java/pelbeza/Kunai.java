/*
 * A thrown projectile that moves right by a fixed 12 pixels per update and marks itself stopped
 * once any of its four corner probes lands on a tile whose value is WOOD. Player creates a new one
 * for each throw, calls update until stopped() is true, and can end it early with kill. Drawing
 * shifts it by the map's scroll offset.
 */
package pelbeza;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import maps.ITileMap;
import maps.Images;

/**
 * classe per lancio di kunai.
 * 
 * 
 */
public class Kunai extends AbstractBase {
	/**
	 * STATISTICHE //
	 * velocita.
	 * stoppato o no? //
	 * suddivisore e somma per calcoli.
	 */
	private final double moveSpeed;
	/**
	 * Once set it is never cleared, so a stopped kunai stays stopped.
	 */
	private boolean stop;
	private static final int DIVIDER = 2;
	private static final int TOLLERANCE = 1;

	private BufferedImage kunaiPic;
	/**
	 * creatore.
	 * 
	 * @param tm.
	 */
	public Kunai(final ITileMap tm) {
		super(tm);
			  
		
		try {
			this.kunaiPic = ImageIO.read(
					this.getClass().getResource("/kunai.png")
					);
		} catch (final IOException e) {
			System.out.println("errore caricaemtno immagine kunai");
		}
		
		this.moveSpeed = 12;
	}

	public boolean stopped() {
		return this.stop;
	}

	
	/** 
	 * La costruzione del vettore movimento viene analizzata guardando il valore geometrico.
	 * 
	 */
	
	@Override
	public void calculateCorners(final double xpos, final double ypos) throws Exception {

			// Probes a box of the width and height fields centred on (xpos, ypos); TOLLERANCE
			// pulls the right and bottom edges in by one pixel so an edge lying exactly on a tile
			// boundary is not counted in the next tile. Example with tile size 32, width 20 and
			// xpos 52: left column (52 - 10) / 32 = 1, right column (52 + 10 - 1) / 32 = 1.
			this.leftTile = tileMap.getTileAtColX(xpos - this.width / DIVIDER);
			this.rightTile = tileMap.getTileAtColX(xpos + this.width / DIVIDER - TOLLERANCE);
			this.topTile = tileMap.getTileAtRowY(ypos - this.height / DIVIDER);
			this.bottomTile = tileMap.getTileAtRowY( ypos + this.height / DIVIDER - TOLLERANCE);
			
			this.topLeft = tileMap.getNumericValue(this.topTile, this.leftTile) == Images.WOOD;
			this.topRight = tileMap.getNumericValue(this.topTile, this.rightTile) == Images.WOOD;
			
			this.bottomLeft = tileMap.getNumericValue(this.bottomTile, this.leftTile) == Images.WOOD;
			this.bottomRight = tileMap.getNumericValue(this.bottomTile, this.rightTile) == Images.WOOD;

	}

	@Override
	public void update() {
		
		try{  	 
			// The probe point is half a width right of and half a height above (x, y); an
			// out-of-range tile index is caught below, leaving any corner flags not yet reassigned
			// at their previous values.
			calculateCorners(this.x + this.width  / DIVIDER,
							this.y  - this.height /DIVIDER);
		}catch(final Exception e){
			
			System.out.println("out of map error calculateCorners");
		}
		
		if(this.topRight || this.topLeft || this.bottomLeft || this.bottomRight){
			this.stop = true;
		}
		
		// x still advances on the update that sets stop.
		this.x += this.moveSpeed;	
	}

	public void draw(final Graphics2D graphics) {
			this.tX = this.tileMap.getX();
			this.tY = this.tileMap.getY();

			graphics.drawImage(
					this.kunaiPic,
					(int) (this.x + this.tX),
					(int) (this.y + this.tY),
					null);
	}

	@Override
	public int getHeight(){
		// Size comes from the loaded image, not from the width and height fields.
		return this.kunaiPic .getHeight();
	} 
	
	@Override
	public int getWidth(){
		return this.kunaiPic.getWidth();
	}

	public void kill(){
		this.stop = true;
	}

}
