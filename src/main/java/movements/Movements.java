/*
 * Forwards each movement action to an IPlayer: direction flags and the kunai flag pass through
 * unchanged, while jumping is reduced to a press-only call.
 */
package movements;

import pelbeza.IPlayer;

public class Movements implements IMovements{
	
	private final IPlayer player;
	
	
	public Movements(final IPlayer pg){
		this.player = pg;
	}
	
	@Override
	public void setRight(final boolean toRight){
		this.player.setRight(toRight);
		
	}
	
	
	@Override
	public void setLeft(final boolean toLeft){
		this.player.setLeft(toLeft);
	}

	
	/**
	 * Only a press starts a jump; a release does nothing.
	 */
	@Override
	public void setJumping(boolean hasToJump){
		if(hasToJump){
			this.player.setJumping();
		}
	}

	@Override
	public void throwKunai(boolean hasToThrow) {
		this.player.throwKunai(hasToThrow);
	}
	
}
