/*
 * Runs the game window. The constructor sizes a frame to half the screen, registers a LevelManager
 * as key listener and starts a thread that executes run. Each frame the loop updates the level
 * manager, draws the background and level into a fixed 800x416 off-screen image, and hands it to
 * DrawBackground with the resized panel size. The loop continues while Player.isAlive() and the
 * static isOpened flag both hold, so isOpened must be true before the window is constructed;
 * closing the frame clears it.
 */
package main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

import levels.ChooseLevel;
import levels.LevelManager;

import pelbeza.Player;

import view.DrawBackground;
import view.ScoreView;

/**
 * This class represent the game window.
 *
 */
public class Gwindow extends JPanel implements Runnable {
	
	private static final long serialVersionUID = 1L;
	private transient Graphics2D graphic;
	private static double xProp;
	private static double yProp;
	private transient Dimension dimension;
	private static boolean isOpened;
	private static boolean gameWon;
	private final transient JFrame frame = new JFrame();
	private transient BufferedImage background;
	private transient BufferedImage gameOver;
	private final transient LevelManager lmanager;
	private transient DrawBackground drawBg;
	
	/**
	 * TARGET_TIME uses integer division, so 1000/60 gives a 16 ms frame budget.
	 */
	private static final int FPS = 60;
	private static final int TIME_DIV = 1000000;
	private static final long TARGET_TIME = 1000/FPS;
	private static final int MIN = 0;
	/**
	 * Sleep used instead when a frame overruns its budget.
	 */
	private static final int TO_SET = 10;
	private static final int DIVIDER = 2;
	private static final int SECONDS_TO_WAIT = 4000;
	private static final int MIN_LEVEL = 0;
	
	public static final int WIDTH = 800;
	public static final int HEIGHT = 416;
	
	public Gwindow() {
		this.frame.setContentPane(this);
		setFrameResolution();
		// The panel needs focus for its key listener, the LevelManager, to receive key events.
		setFocusable(true);
		requestFocus();
		this.frame.setVisible(true);
		this.frame.setResizable(false);
		this.lmanager = new LevelManager();
		this.addKeyListener(lmanager);
		// Clearing isOpened on close ends both the run loop and LevelManager's Chrono timer loop.
		this.frame.addWindowListener(new WindowAdapter() {
		    @Override
			public void windowClosing(final WindowEvent evt) {
		    	Gwindow.setOpened(false);
				frame.dispose();
		    }
		});
		final Thread thread = new Thread(this);
		thread.start();
	}
	
	private void setFrameResolution() {
		// Scale factors that make the panel cover half the screen: on 1920x1080, xProp =
		// 1920/800/2 = 1.2 and yProp = 1080/416/2 ≈ 1.298, so dimension is 960x540.
		xProp = ((Toolkit.getDefaultToolkit().getScreenSize().getWidth()))
				/WIDTH/DIVIDER;
		yProp = ((Toolkit.getDefaultToolkit().getScreenSize().getHeight()))
				/HEIGHT/DIVIDER;
		dimension = new Dimension((int) (WIDTH*xProp),(int) (HEIGHT*yProp));
		setPreferredSize(dimension);
		frame.pack();
	}
	
	private void loadBackground() {
		try {
			this.background = ImageIO.read(getClass().getResource("/mindojo.png"));
			this.gameOver = ImageIO.read(getClass().getResource("/gameover.jpg"));
		} catch (IOException e) {
			Player.setAlive(false);
		}
	}
	
	/**
	 * The off-screen image keeps the logical 800x416 resolution; every draw call renders into its
	 * Graphics2D, and drawBg is built over that image for output.
	 */
	private void generalSettings() {
		final BufferedImage def = new BufferedImage(WIDTH,HEIGHT,
				BufferedImage.TYPE_INT_RGB);
		graphic = def.createGraphics();
		loadBackground();
		this.drawBg = new DrawBackground(def, this);
	}
	
	/**
	 * Game loop. Each loop represent a frame of the game. The loop is
	 * slept to meet the target of 60 frames per seconds.
	 */
	@Override
	public void run() {
		generalSettings();
		// Runs on the thread started by the constructor, so images and the off-screen buffer are
		// created there before the first frame.
		while(Player.isAlive() && isOpened) {
			if(!gameWon) {
				final long start = System.nanoTime();
				this.isOpened = true;
				update();
				draw();
				drawToScreen();
				final long elapsed = System.nanoTime() - start;
				// Converts elapsed nanoseconds to milliseconds: a 20 ms frame gives 16 - 20 = -4,
				// replaced by 10 below, while exactly 0 passes through as a zero sleep.
				long wait = TARGET_TIME - elapsed/TIME_DIV;
				if(wait<MIN) {
					wait = TO_SET;
				}
				try {
					Thread.sleep(wait);
				} catch (IllegalArgumentException e1) {
					this.isOpened = false;
				} catch (InterruptedException e1) {
					this.isOpened = false;
				}
			} else {
				// After a win, draws the game-over image into the buffer, opens ScoreView and
				// pauses four seconds, then clears gameWon and resets the level index to 0 before
				// leaving the loop.
				try {
					draw();
					new ScoreView();
					Thread.sleep(SECONDS_TO_WAIT);
				} catch (Exception e) {
					this.isOpened = false;
				}
				gameWon = false;
				ChooseLevel.setCurrentLevel(MIN_LEVEL);
				break;
			}
		}
		// Clearing isOpened here lets Menu's start button open a fresh window.
		this.isOpened = false;
		frame.dispose();	
	}

	private void update() {
		synchronized(this) {
			this.lmanager.update();
		}
	}
	
	private void draw() {
		synchronized(this){
			if(gameWon) {
				graphic.drawImage(this.gameOver, MIN, MIN, WIDTH, HEIGHT, null);
			}else {
				this.graphic.drawImage(this.background, MIN, MIN, WIDTH, HEIGHT, null);
				this.lmanager.draw(graphic);
			}
		}
	}
	
	private void drawToScreen() {
		synchronized(this) {
			// getGraphics returns null while the panel is not displayable, and that frame is then
			// not copied to screen.
			final Graphics grap = getGraphics();
			if(grap != null) {
				this.drawBg.draw((int)this.dimension.getWidth(), (int)this.dimension.getHeight(), grap);
			}
		}
	}

	/**
	 * 
	 * @param opened specify if the window is opened or not.
	 */
	public static void setOpened(final boolean opened) {
		Gwindow.isOpened = opened;
	}

	/**
	 * Reports the logical size rather than the on-screen size; getResizedWidth and
	 * getResizedHeight give the scaled pixels.
	 */
	@Override
	public int getWidth() {
		return WIDTH;
	}

	@Override
	public int getHeight() {
		return HEIGHT;
	}
	
	public int getResizedWidth() {
		return this.dimension.width;
	}
	
	public int getResizedHeight() {
		return this.dimension.height;
	}
	
	public static boolean isFrameOpened() {
		return isOpened;
	}
	
	/**
	 * 
	 * @param won specify if the game is won or not.
	 */
	public static void setGameWon(boolean won) {
		gameWon = won;
	}
	
	
}
