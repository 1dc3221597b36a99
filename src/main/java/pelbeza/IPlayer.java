package pelbeza;

import java.awt.Rectangle;

import maps.ITileMap;

public interface IPlayer extends IBase {

	void setTileMap(ITileMap tileMap);

	void setLeft(boolean isLeft);

	void setRight(boolean isRight);

	/**
	 * Takes no flag; Movements calls it on a key press only.
	 */
	void setJumping();

	void throwKunai(boolean hasToThrow);

	int getNkunai();

	void updateKunai();

	void kunaiStop();

	boolean isKunaiThrowed();

	void setKunai();

	Player getPlayer();

	Rectangle getKunaiBounds();

	Kunai retKunai();
	
}
