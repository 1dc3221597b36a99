package view;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import main.Gwindow;

/**
 * A class to draw the background.
 *
 */
public class DrawBackground {

    private final BufferedImage defaultBg;
    private static final int START_X = 0;
    private static final int START_Y = 0;
    private final Gwindow gwindow;

    /**
     * Draw the image on the graphic.
     *
     * @param defaultBackground is the back-ground default to draw
     * @param gameWindow        is the windows where it will be draw
     */
    public DrawBackground(final BufferedImage defaultBackground, final Gwindow gameWindow) {
        this.gwindow = gameWindow;
        this.defaultBg = defaultBackground;
    }

    /**
     * this function draw the background.
     *
     * @param width   width for resize
     * @param height  height for resize
     * @param graphic the graphic component that make the obj
     */
    public void draw(final int width, final int height, final Graphics graphic) {
        // The image is stretched from the origin to the window's resized width and height.
        graphic.drawImage(defaultBg, START_X, START_Y, gwindow.getResizedWidth(), gwindow.getResizedHeight(), null);
        // The graphic is disposed here, so callers must not draw on it afterwards.
        graphic.dispose();
    }

}
