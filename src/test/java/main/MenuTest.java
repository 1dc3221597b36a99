/*
 * Opens the real launcher, either through Game.main or as a new Menu, presses its buttons by their
 * text with TestState's helpers, and checks which windows and dialogs appear. On-screen pixels are
 * read back with a Robot and scaled from the 800x416 game size to the window's resized size. The
 * key layout is checked by moving a fresh Player through KeyManager, whose layout is set
 * statically from the options dialog. QUIT is tested by running this class's main in a child JVM,
 * since it ends the whole process.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTException;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import levels.ChooseLevel;
import levels.Level2Set;
import maps.TileMap;
import movements.KeyManager;
import pelbeza.Player;

/**
 * The launcher menu and the game window, in real windows.
 */
public class MenuTest extends TestState {

	/**
	 * Scans every frame and returns the first visible Menu, or null if none is showing yet.
	 */
	private static Menu menu() {
		for (final Frame f : Frame.getFrames()) {
			if (f instanceof Menu && f.isVisible()) {
				return (Menu) f;
			}
		}
		return null;
	}

	/**
	 * Reads the top-left pixel of a button's icon for comparison with colour(), which reads pixel
	 * 0,0 of a resource image.
	 */
	private static int iconColour(final AbstractButton b) {
		return ((BufferedImage) ((ImageIcon) b.getIcon()).getImage()).getRGB(0, 0);
	}

	/**
	 * @return whether the game window shows the colour at the given point of the 800x416 game.
	 */
	private static boolean shows(final Gwindow game, final int x, final int y, final int rgb) throws AWTException {
		// Game coordinates are scaled to screen pixels: with a resized width of 1600, game x 100
		// reads the screen at o.x + 200. The check is polled through waitFor because the window
		// may not have painted yet.
		final Robot robot = new Robot();
		return waitFor(() -> {
			final Point o = game.getLocationOnScreen();
			return robot.getPixelColor(o.x + x * game.getResizedWidth() / 800,
					o.y + y * game.getResizedHeight() / 416).getRGB() == rgb;
		});
	}

	private static Gwindow startGame(final Menu menu) {
		// START is pressed, then the test waits until exactly one game window exists and is
		// showing, and returns it.
		click(menu, "START");
		assertTrue(waitFor(() -> gameWindows().size() == 1 && gameWindows().get(0).isShowing()));
		return gameWindows().get(0);
	}

	/**
	 * Starts the game as the start command does, then presses QUIT.
	 */
	public static void main(final String[] args) {
		// Entry point that quitEndsTheProgram starts in its child JVM.
		Game.main(args);
		click(menu(), "QUIT");
	}

	@Test
	void launchShowsTheMenuWithThor() throws IOException {
		Game.main(new String[0]);
		final Menu menu = menu();
		for (final String text : new String[] {"START", "OPTIONS", "QUIT", "CHOOSE PG"}) {
			assertNotNull(button(menu, text), text);
		}
		boolean thor = false;
		for (final AbstractButton b : find(menu, AbstractButton.class)) {
			thor |= b.getIcon() != null && iconColour(b) == colour("/thor.png");
		}
		assertTrue(thor);
	}

	@Test
	void eachPickBecomesThePlayerAndTheIcon() throws Exception {
		final Menu menu = new Menu();
		final String[] picks = {"/ninja.png", "/warrior.png", "/thor.png"};
		for (int i = 0; i < picks.length; i++) {
			click(menu, "CHOOSE PG");
			// Choosing a character must hide the panel that holds START.
			assertFalse(button(menu, "START").getParent().isVisible());
			final List<AbstractButton> shown = new ArrayList<>();
			for (final AbstractButton b : find(menu, AbstractButton.class)) {
				// The pick buttons are recognised as icon buttons in a visible panel with exactly
				// three children.
				if (b.getIcon() != null && b.getParent().isVisible() && b.getParent().getComponentCount() == 3) {
					shown.add(b);
				}
			}
			assertEquals(3, shown.size());
			// Buttons are clicked in reverse order of the picks list: i = 0 clicks shown[2] and
			// expects the first image in the list.
			shown.get(2 - i).doClick();
			assertEquals(colour(picks[i]), Player.getImage().getRGB(0, 0));
			assertTrue(button(menu, "START").getParent().isVisible());
			for (final AbstractButton b : find(button(menu, "START").getParent(), AbstractButton.class)) {
				assertTrue(b.getIcon() == null || iconColour(b) == colour(picks[i]));
			}
		}
	}

	/**
	 * Puts a fresh Player at 100,400 on the shipped map, presses one key through KeyManager and
	 * runs one update; the result is true only if x grew.
	 */
	private static boolean moves(final int key) {
		final Player p = new Player(new TileMap(MenuTest.class.getResourceAsStream("/map.txt"), 32));
		p.setX(100);
		p.setY(400);
		new KeyManager(p).keyPressed(key);
		p.update();
		return p.getX() > 100;
	}

	@Test
	void optionsTickOneKeyLayoutAtATime() throws Exception {
		final Menu menu = new Menu();
		click(menu, "OPTIONS");
		final JDialog options = dialog("Sound");
		final JCheckBox classic = (JCheckBox) button(options, "To move: left,up,right");
		final JCheckBox letters = (JCheckBox) button(options, "To move: A,W,D");
		// Ticking one layout must untick the other, and only the ticked layout's right key may
		// move the player.
		letters.doClick();
		assertFalse(classic.isSelected());
		assertTrue(moves(KeyEvent.VK_D) && !moves(KeyEvent.VK_RIGHT));
		classic.doClick();
		assertFalse(letters.isSelected());
		assertTrue(moves(KeyEvent.VK_RIGHT) && !moves(KeyEvent.VK_D));
	}

	@Test
	void quitEndsTheProgram() throws Exception {
		// The classpath joins the code-source folders of Game and of this class, so the child JVM
		// can load both.
		final String cp = new File(Game.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				+ File.pathSeparator
				+ new File(MenuTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
				MenuTest.class.getName()).inheritIO().start();
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		// The child must end within 30 s with exit status 1 after QUIT is pressed.
		assertEquals(1, p.exitValue());
	}

	@Test
	void startOpensOneGameWindowOnLevelOne() throws Exception {
		final Menu menu = new Menu();
		final Gwindow game = startGame(menu);
		// A second START while a game is open must not open another window.
		click(menu, "START");
		assertEquals(1, gameWindows().size());
		assertTrue(shows(game, 100, 220, colour("/thor.png")));
		assertTrue(shows(game, 12, 22, colour("/heart1.png")));
	}

	@Test
	void gameOverQuitClosesTheGameAndStartOpensANewOne() throws Exception {
		final Menu menu = new Menu();
		startGame(menu);
		// Losing all three hearts opens GAME OVER; "quit" must dispose the game window and leave
		// the menu visible.
		Player.injured(3);
		click(dialog("GAME OVER"), "quit");
		assertTrue(waitFor(() -> gameWindows().isEmpty()));
		assertTrue(menu.isVisible());
		assertTrue(shows(startGame(menu), 100, 220, colour("/thor.png")));
	}

	@Test
	void closingTheGameWindowEndsItsLoop() throws Exception {
		final Menu menu = new Menu();
		final Gwindow game = startGame(menu);
		final Window frame = (Window) game.getTopLevelAncestor();
		// Posts the same WINDOW_CLOSING event the title-bar close button sends, then checks that
		// the window goes away and that a new game can still start.
		frame.getToolkit().getSystemEventQueue().postEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		assertTrue(waitFor(() -> gameWindows().isEmpty()));
		pause(200);
		startGame(menu);
	}

	@Test
	void theLastDoorShowsTheScoreThenClosesTheGame() throws Exception {
		// Level index 2 makes START open Level2Set, whose door at column 156 ends the game.
		ChooseLevel.setCurrentLevel(2);
		final Menu menu = new Menu();
		startGame(menu);
		pause(300);
		ScoreController.EnemyThisLevel(2);
		walkToDoor(build(Level2Set.getInstance()), 156);
		final JDialog score = dialog("total :");
		assertNotNull(button(score, "ok"));
		assertNotNull(dialog("enemy slayed :2"));
		click(score, "ok");
		// Pressing ok must clear the enemy score, close the game window and set the level index
		// back to 0.
		assertEquals(0, ScoreController.getEnemyScore());
		assertTrue(waitFor(() -> gameWindows().isEmpty()));
		assertEquals(0, ChooseLevel.getCurrentLevel());
	}
}
