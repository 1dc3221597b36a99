package view;

import java.awt.Graphics2D;

/**
 * A interface that implement the draw method.
 *
 */
public interface IDraw {

    /**
     * 
     * @param currentX is the current x position of image to draw
     * @param currentY is the current y position of image to draw
     * @param graphic is the graphic component to draw it correctly
     */
    void draw(int currentX, int currentY, Graphics2D graphic);

}
