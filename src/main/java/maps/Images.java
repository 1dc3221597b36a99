package maps;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import pelbeza.Player;

/**
 * Holds one image per drawable tile code. The constants below name the same codes that appear in
 * the map file.
 */
public class Images {
	/**
	 * label: terra rep. 0.
	 */
	private BufferedImage terra;
	
	/**
	 * label: water rep. 3.
	 */
	
	private BufferedImage water;
	
	/**
	 * label: magma rep. 2.
	 */
	private BufferedImage magma;
	
	/**
	 * label: fire rep. 4.
	 */
	
	private BufferedImage fire;
	
	/**
	 * label: door rep. 5.
	 */
	
	private BufferedImage door;
	
	/**
	 * label molle rep. 9.
	 */
	private BufferedImage molle; 
	
	/**
	 * label floor/wood.
	 */
	
	public static final int WOOD = 0;
	
	/**
	 * label: magma.
	 */
	
	public static final int MAGMA = 2;
	
	/**
	 * label: water.
	 */
	
	public static final int WATER = 3;

	/**
	 * label: fire.
	 */
	
	
	public static final int FIRE = 4;

	/**
	 * label: door.
	 */
	
	public static final int DOOR = 5;

	
	/**
	 * label: molle.
	 */
	
	public static final int SPRING = 9;


	
	/**
	 * Create all images.
	 */ 
	public Images(){
		// A failed read stops loading at that point, so later images stay null and the player is
		// marked not alive.
		try {
			
			this.terra =  ImageIO.read(
				getClass().getResourceAsStream("/floor.png")
				);
			
			
			this.water = ImageIO.read(
					getClass().getResourceAsStream("/water.gif")

					);
			
			
			
			
			this.magma = ImageIO.read(
					getClass().getResourceAsStream("/WPUrqhu.gif")
					);
			
			
			this.fire = ImageIO.read(
					getClass().getResourceAsStream("/fire.jpg")
					);
			
			
			this.door = ImageIO.read(
					getClass().getResourceAsStream("/doors.png")
					);
			
			
			this.molle = ImageIO.read(
					getClass().getResourceAsStream("/molle.png")
					);
			
			
			
			
			
			
		} catch (IOException e) {
			Player.setAlive(false);
		}
	}

	/**
	 * get representation of the image on the map.
	 * 
	 * @param currentTile the representation of mapp.
	 * @return right bufferedimage image.
	 */
	public BufferedImage checkImageToDraw(final int currentTile) {
		// Codes with no image here, such as 1 or 6, give null, so the caller has to handle a
		// missing image.
		return (
			 currentTile == WOOD ? this.terra
			: currentTile == MAGMA ? this.magma

			: currentTile == WATER ? this.water
			
			: currentTile == FIRE ? this.fire
			
			: currentTile == DOOR ? this.door
	     	: currentTile == SPRING ? this.molle
			:  null
			
			
			);
	}

}
