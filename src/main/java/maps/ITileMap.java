/*
 * Contract for a scrolling tile grid: a clamped pixel offset, pixel-to-tile conversion, tile
 * lookups by row and column, and the visible drawing window.
 */
package maps;

public interface ITileMap {

	public void setX(int newX);

	public void setY(int newY);

	public int getX();

	public int getY();

	public int getTileAtColX(double col);

	public int getTileAtRowY(double row);

	public int getNumericValue(int row, int col);

	public int getTileSize();

	public int getWidth();

	public int getHeight();

	public int getRowsDrawable();
	
	public int getNumberRowsToDraw();

	public int getColumnsDrawable();

	public int getNumberColumnsToDraw();

}
