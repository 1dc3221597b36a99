package main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import levels.ChooseLevel;
import levels.ILevel;
import movements.KeyManager;
import pelbeza.Player;

/**
 * Resets the game's shared state before each test and closes its windows after, and finds and
 * clicks what the windows show.
 */
public abstract class TestState {

	/**
	 * Puts the game's shared state back as a new program has it.
	 */
	@BeforeEach
	public void reset() throws IOException {
		Player.setInit();
		Player.setHealt();
		Player.setNormal();
		Player.setAlive(true);
		ScoreController.Reset();
		ChooseLevel.setCurrentLevel(0);
		KeyManager.setClassicMovements(true);
	}

	/**
	 * Ends any game loop, waits for it to dispose its own window, then closes the shown windows. A
	 * window disposed from two threads at once can drop one dispose and leave its caller waiting.
	 */
	@AfterEach
	public void closeWindows() {
		Gwindow.setOpened(false);
		waitFor(() -> gameWindows().isEmpty());
		for (final Window w : Window.getWindows()) {
			if (w.isVisible()) {
				w.dispose();
			}
		}
		pause(100);
	}

	static List<Gwindow> gameWindows() {
		final List<Gwindow> games = new ArrayList<>();
		for (final Frame f : Frame.getFrames()) {
			if (f.isDisplayable() && f instanceof JFrame && ((JFrame) f).getContentPane() instanceof Gwindow) {
				games.add((Gwindow) ((JFrame) f).getContentPane());
			}
		}
		return games;
	}

	public static int colour(final String image) throws IOException {
		return ImageIO.read(MenuTest.class.getResource(image)).getRGB(0, 0);
	}

	static <T extends Component> List<T> find(final Container root, final Class<T> type) {
		final List<T> found = new ArrayList<>();
		for (final Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	static AbstractButton button(final Container root, final String text) {
		for (final AbstractButton b : find(root, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		return null;
	}

	public static void click(final Container root, final String text) {
		button(root, text).doClick();
	}

	/**
	 * @return the shown dialog with a button of the text or a label starting with it, waiting up
	 *         to 5 s.
	 */
	public static JDialog dialog(final String text) {
		for (int i = 0; i < 50; i++) {
			for (final Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isVisible()) {
					if (button((JDialog) w, text) != null) {
						return (JDialog) w;
					}
					for (final JLabel l : find((JDialog) w, JLabel.class)) {
						if (l.getText().startsWith(text)) {
							return (JDialog) w;
						}
					}
				}
			}
			pause(100);
		}
		return null;
	}

	public static void pause(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static boolean waitFor(final BooleanSupplier condition) {
		for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
			pause(100);
		}
		return condition.getAsBoolean();
	}

	/**
	 * Builds a level in LevelManager's order.
	 */
	public static ILevel build(final ILevel level) {
		level.setLevel();
		level.setPlayer();
		level.setEnemiesArray();
		return level;
	}

	/**
	 * Puts the player on the ground just left of the door in the given column and walks right.
	 */
	public static void walkToDoor(final ILevel level, final int column) {
		final int current = ChooseLevel.getCurrentLevel();
		level.getPlayer().setX(column * 32 - 40);
		level.getPlayer().setY(400);
		level.getPlayer().setRight(true);
		for (int i = 0; i < 60 && ChooseLevel.getCurrentLevel() == current; i++) {
			level.update();
		}
	}
}
