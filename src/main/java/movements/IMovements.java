/*
 * Key-driven actions: move right or left, jump, throw kunai.
 */
package movements;

public interface IMovements{

	void setRight(final boolean toRight);
	
	void setLeft(final boolean toLeft);
	
	void setJumping(boolean hasToJump);
	
	void throwKunai(boolean hasToThrow);
}
