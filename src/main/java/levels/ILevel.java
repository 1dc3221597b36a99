package levels;

import java.awt.Graphics2D;

import maps.ITileMap;

import pelbeza.IPlayer;

/**
 * Contract for a level. LevelManager calls setLevel, setPlayer and setEnemiesArray once in that
 * order, then update and draw every frame.
 */
public interface ILevel {
	/**
	 * Set the number of enemies of this level and the level's TileMap.
	 */
	void setLevel();	
	/**
	 *  Draw level elements.
	 */
	void draw(final Graphics2D graphic);
	/**
	 * Update level elements.
	 */
	void update();
	/**
	 * Set the player of this level.
	 */
	void setPlayer();
	/**
	 * @return this level IPlayer istance.
	 */
	IPlayer getPlayer();
	/**
	 * Set the array of enemies for this level.
	 */
	void setEnemiesArray();
	/**
	 * @return the TileMap istance associated at this level.
	 */
	ITileMap getTileMap();
	
	
	
}
