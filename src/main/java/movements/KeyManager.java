/*
 * Turns key press and release codes into movement actions on a player, through a Movements wrapper
 * built once in the constructor. A static flag picks the layout: arrow keys plus E when true, or
 * W, A, D plus E when false. Because the flag is static, switching it affects every KeyManager at
 * once, including between a press and its release.
 */
package movements;

import java.awt.event.KeyEvent;

import pelbeza.IPlayer;

public class KeyManager {
	/**
	 * movements driven by the keys.
	 */

	private final IMovements movements;
	
	/**
	 * Starts true, so the arrow-key layout is active until setClassicMovements(false) is called.
	 */
	private static boolean classicSetting = true;
	
	/**
	 * creator.
	 * 
	 * @param pl .
	 */
	public KeyManager(final IPlayer pl) {
		this.movements = new Movements(pl);		
	}

	public static void setClassicMovements(boolean keySettings){
		classicSetting = keySettings;
	}
	
	/**
	 * while key pressed, control.
	 * 
	 * @param keyCode
	 *            code
	 */
	
	public void keyPressed(final int keyCode) { //key premuto
		if(classicSetting){
			 switch (keyCode) {
	         case KeyEvent.VK_RIGHT:
	        	 movements.setRight(true);
	             break;
	         case KeyEvent.VK_LEFT:
	        	 movements.setLeft(true);
	             break;
	         case KeyEvent.VK_UP:
	        	 movements.setJumping(true);
	             break;
	         // E throws in both layouts.
	         case KeyEvent.VK_E:
	        	 movements.throwKunai(true);           
	             break;
		   }
		}else{
			switch(keyCode){
			case KeyEvent.VK_D:
				movements.setRight(true);
				break;
			case KeyEvent.VK_A:
				movements.setLeft(true);
				break;
			case KeyEvent.VK_W:
				movements.setJumping(true);
				break;
			case KeyEvent.VK_E:
				movements.throwKunai(true);
			}	
		}
	}

	
	/**
	 * while key released, control.
	 * 
	 * @param keyCode
	 *            code
	 */
	public void keyReleased(final int keyCode) {
		// In the classic layout releasing E is not mapped, so no throwKunai(false) is sent; jump
		// releases are forwarded but Movements drops them.
		if(classicSetting){
			switch (keyCode) {
	         case KeyEvent.VK_RIGHT:
	        	 movements.setRight(false);
	             break;
	         case KeyEvent.VK_LEFT:
	        	 movements.setLeft(false);
	             break;
	         case KeyEvent.VK_UP:
	        	 movements.setJumping(false);
	             break;
	         }
			
		}else{
			switch(keyCode){
			case KeyEvent.VK_D:
				movements.setRight(false);
				break;
			case KeyEvent.VK_A:
				movements.setLeft(false);
				break;
			case KeyEvent.VK_W:
				movements.setJumping(false);
				break;
			case KeyEvent.VK_E:
				movements.throwKunai(false);
			}
			
		}

	}

}
