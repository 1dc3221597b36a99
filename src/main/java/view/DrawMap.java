package view;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import maps.ITileMap;
import maps.Images;

/**
 * This class utilise the IDraw interface.
 *
 * The goal is draw the map with all its needed images in a specific place.
 *
 */
public class DrawMap implements IDraw {
    private final ITileMap tileMap;
    private final Images images;

    /**
     *
     * @param tilemap is the map you want to draw
     */
    public DrawMap(final ITileMap tilemap) {
        this.tileMap = tilemap;
        this.images = new Images();
    }

    /**
     * @param currentX is the x position where to draw the map
     * @param currentY is the y position where to draw the map
     * @param graphic  the graphic component that make the obj
     */

    @Override
    public void draw(final int currentX, final int currentY, final Graphics2D graphic) {
        // Only the drawable window of rows and columns is drawn, and each loop also stops at the
        // map edge, so reads never pass the map.
        for (int row = tileMap.getRowsDrawable(); row < tileMap.getRowsDrawable()
                + tileMap.getNumberRowsToDraw() && row < tileMap.getHeight(); row++) {
            for (int col = tileMap.getColumnsDrawable(); col < tileMap.getColumnsDrawable()
                    + tileMap.getNumberColumnsToDraw()
                    && col < tileMap.getWidth(); col++) {

                final int currentTile = tileMap.getNumericValue(row, col);

                final BufferedImage imageToDraw = images.checkImageToDraw(currentTile);

                // Each tile goes at the offset plus its index times the tile size; tile 30, col 5
                // and currentX -100 draw at x 50.
                graphic.drawImage(
                        imageToDraw,
                        currentX + col * tileMap.getTileSize(),
                        currentY + row * tileMap.getTileSize(),
                        null
                );
            }
        }
    }
}
