package view;

import java.awt.Graphics2D;

import pelbeza.Player;

/**
 * This class utilise the IDraw interface.
 *
 * The goal is to draw the player with all its needed images in a specific place.
 *
 */
public final class DrawPlayer implements IDraw {

    /**
     * @param currentX is the x position where to draw player
     * @param currentY is the y position where to draw player
     * @param graphic  the graphic component that make the obj
     */
    @Override
    public void draw(final int currentX, final int currentY, final Graphics2D graphic) {
        // This draws whatever image Player holds now, with its top-left corner at the given point.
        graphic.drawImage(Player.getImage(), currentX, currentY, null);
    }

}
