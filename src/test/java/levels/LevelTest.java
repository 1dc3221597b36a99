/*
 * Drives a LevelManager, or single levels set up by TestState.build, frame by frame, then checks
 * the static state in Player, ScoreController and ChooseLevel, or pixels of a frame drawn off
 * screen. TestState.reset runs before each test, so every test starts at level index 0 with three
 * hearts and the reset scores. Tests that call ChooseLevel.setCurrentLevel(1) start on the level
 * that level one's door leads to. Key presses go through LevelManager.keyPressed as KeyEvents, or
 * through a KeyManager as plain key codes.
 */
package levels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import main.Gwindow;
import main.ScoreController;
import main.TestState;
import maps.TileMap;
import movements.KeyManager;
import pelbeza.IPlayer;
import pelbeza.Player;

/**
 * The levels on the shipped maps, joined as LevelManager joins them.
 */
class LevelTest extends TestState {

	/**
	 * LevelManager.keyPressed takes a whole event, so a KEY_PRESSED event is built around the
	 * code, with a throwaway JPanel as its source.
	 */
	private static KeyEvent key(final int code) {
		return new KeyEvent(new JPanel(), KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}

	/**
	 * Draws into an 800x416 image, the same size that MenuTest.shows scales from, so pixels can be
	 * checked without opening a window.
	 */
	private static BufferedImage frame(final LevelManager lm) {
		final BufferedImage image = new BufferedImage(800, 416, BufferedImage.TYPE_INT_RGB);
		lm.draw(image.createGraphics());
		return image;
	}

	private static void run(final Runnable update, final int frames) {
		for (int i = 0; i < frames; i++) {
			update.run();
		}
	}

	@Test
	void startBuildsLevelOneWithThePlayerHeartsAndKunai() throws IOException {
		final LevelManager lm = new LevelManager();
		// A single update comes before the first draw, and the assertions expect level one's
		// player, floor, hearts and kunai to be in the frame by then.
		lm.update();
		final BufferedImage f = frame(lm);
		assertEquals(colour("/thor.png"), f.getRGB(100, 200));
		assertEquals(colour("/floor.png"), f.getRGB(16, 300));
		// Hearts are checked every 30 px from x 12: pixels 12, 42 and 72 must be heart and 102
		// must not, so exactly three hearts are drawn.
		for (int i = 0; i < 3; i++) {
			assertEquals(colour("/heart1.png"), f.getRGB(30 * i + 12, 22));
		}
		assertNotEquals(colour("/heart1.png"), f.getRGB(30 * 3 + 12, 22));
		// With ten icons 8 px apart starting at y 100, the last one ends before y 180, so y 179
		// must show a kunai and y 181 must not.
		assertEquals(colour("/kunai.png"), f.getRGB(40, 100 + 10 * 8 - 1));
		assertNotEquals(colour("/kunai.png"), f.getRGB(40, 100 + 10 * 8 + 1));
	}

	@Test
	void playerMovesAndJumpsWithTheCameraFollowing() {
		final ILevel level = build(Level1Set.getInstance());
		final KeyManager keys = new KeyManager(level.getPlayer());
		final IPlayer p = level.getPlayer();
		run(level::update, 40);
		assertEquals(400, p.getY());
		keys.keyPressed(KeyEvent.VK_RIGHT);
		run(level::update, 150);
		assertTrue(p.getX() > 500);
		// The map's x offset must equal 400 minus the player's x, and its y offset 208 minus y,
		// which keeps the player at the middle of the 800x416 view.
		assertEquals((int) (400 - p.getX()), level.getTileMap().getX());
		keys.keyPressed(KeyEvent.VK_UP);
		run(level::update, 15);
		assertTrue(p.getY() < 330);
		assertEquals((int) (208 - p.getY()), level.getTileMap().getY());
	}

	@Test
	void eachKunaiKillsOneOfTheTenDragons() {
		final LevelManager lm = new LevelManager();
		run(lm::update, 40);
		// E is pressed on every frame, and the 6000 cap stops a failing run from looping forever
		// once ten kills never come.
		for (int i = 0; i < 6000 && ScoreController.getEnemyScore() < 10; i++) {
			lm.keyPressed(key(KeyEvent.VK_E));
			lm.update();
		}
		assertEquals(10, ScoreController.getEnemyScore());
		// The kunai score starts at 30 after Reset, so a score of at least 20 means no more than
		// ten kunai were spent.
		assertTrue(ScoreController.getKunaiScore() >= 20, "at most the ten kunai of a life");
	}

	@Test
	void theBossTakesThreeKunai() {
		ChooseLevel.setCurrentLevel(1);
		final LevelManager lm = new LevelManager();
		run(lm::update, 40);
		for (int i = 0; i < 2000 && ScoreController.getEnemyScore() == 0; i++) {
			lm.keyPressed(key(KeyEvent.VK_E));
			lm.update();
		}
		assertEquals(1, ScoreController.getEnemyScore());
		// 27 is 30 minus the three kunai the boss takes before it counts as one kill.
		assertEquals(27, ScoreController.getKunaiScore());
	}

	@Test
	void touchingTheBossTakesThreeHearts() {
		ChooseLevel.setCurrentLevel(1);
		final LevelManager lm = new LevelManager();
		lm.update();
		lm.keyPressed(key(KeyEvent.VK_RIGHT));
		// The loop stops as soon as health leaves 3, and the assertion then expects 0, so one
		// touch must take all three hearts at once.
		for (int i = 0; i < 1000 && Player.getHealt() == 3; i++) {
			lm.update();
		}
		assertEquals(0, Player.getHealt());
	}

	@Test
	void magmaHurtsAndBouncesSpringsBounceHigherAndWaterEndsInvincibility() {
		// A bare Player on the shipped map, with no level around it, so only Player.update runs.
		final Player p = new Player(new TileMap(getClass().getResourceAsStream("/map.txt"), 32));
		p.setX(45 * 32 + 32);
		p.setY(400);
		run(p::update, 3);
		assertEquals(2, Player.getHealt());
		assertTrue(p.getY() < 400);
		assertTrue(Player.isInvincible());
		p.setX(60 * 32 + 32);
		run(p::update, 60);
		// 14*32-16 = 432 is where the player must come to rest at column 60, with invincibility
		// already over.
		assertEquals(14 * 32 - 16, p.getY());
		assertFalse(Player.isInvincible());
		p.setX(30 * 32 + 32);
		p.setY(400);
		double top = 400;
		for (int i = 0; i < 60; i++) {
			p.update();
			top = Math.min(top, p.getY());
		}
		assertTrue(400 - top > 150, "a spring bounces about 175 px, bounced " + (400 - top));
	}

	@Test
	void gameOverRestartReplaysTheLevelFromItsStart() {
		final ILevel level = build(Level1Set.getInstance());
		final KeyManager keys = new KeyManager(level.getPlayer());
		final IPlayer p = level.getPlayer();
		run(level::update, 40);
		for (int i = 0; i < 1000 && ScoreController.getEnemyScore() == 0; i++) {
			keys.keyPressed(KeyEvent.VK_E);
			level.update();
		}
		assertTrue(ScoreController.getEnemyScore() > 0);
		// setNormal clears invincibility so that injured(3) counts; the next update must then put
		// the player back at 100,200 with 10 kunai and an enemy score of 0.
		Player.setNormal();
		Player.injured(3);
		level.update();
		assertEquals(100, p.getX());
		assertEquals(200, p.getY());
		assertEquals(10, p.getNkunai());
		assertEquals(0, ScoreController.getEnemyScore());
		click(dialog("GAME OVER"), "restart");
		assertEquals(3, Player.getHealt());
		run(level::update, 40);
		assertEquals(400, p.getY());
	}

	@Test
	void doorsLeadFromLevelOneToTheBossLevelToLevelTwoCountingEachSecondOnce() throws IOException {
		Gwindow.setOpened(true);
		final LevelManager lm = new LevelManager();
		lm.update();
		pause(1500);
		walkToDoor(build(Level1Set.getInstance()), 156);
		assertEquals(1, ChooseLevel.getCurrentLevel());
		lm.update();
		assertEquals(colour("/gaben.png"), frame(lm).getRGB(690, 350));
		walkToDoor(build(BossLevel1.getInstance()), 37);
		assertEquals(2, ChooseLevel.getCurrentLevel());
		lm.update();
		assertEquals(colour("/floor.png"), frame(lm).getRGB(700, 335));
		assertEquals(199, ScoreController.getTimeScore());
		// Standing in a door, both probes of one update touch it; the level still moves on once.
		ChooseLevel.setCurrentLevel(0);
		final ILevel one = build(Level1Set.getInstance());
		// 156*32+8 = 5000 lies inside the door column (4992 to 5023), yet ChooseLevel must go only
		// from 0 to 1.
		one.getPlayer().setX(156 * 32 + 8);
		one.getPlayer().setY(400);
		one.update();
		assertEquals(1, ChooseLevel.getCurrentLevel());
	}

	@Test
	void fallingIntoThePitEndsTheLifeOrPastTheBottomTheGame() {
		final ILevel level = build(Level2Set.getInstance());
		final IPlayer p = level.getPlayer();
		// The pit is tried twice: on full health it must take all hearts and end the life; after
		// one injury, while still invincible, health must stay at 2 and the player alive.
		for (final boolean invincible : new boolean[] {false, true}) {
			Player.setNormal();
			Player.setHealt();
			if (invincible) {
				Player.injured(1);
			}
			p.setX(145 * 32 + 32);
			p.setY(400);
			run(level::update, 60);
			assertEquals(invincible ? 2 : 0, Player.getHealt());
			assertEquals(!invincible, Player.isAlive());
		}
	}
}
