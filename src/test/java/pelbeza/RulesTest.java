/*
 * Checks the rules of Player, Dragon, Boss, the kunai, KeyManager, ScoreController and TileMap
 * offsets. Most tests use a 12x10 map built from text in setUp; the offset test uses the shipped
 * map. Health, invincibility and scores are static, so each test depends on TestState.reset having
 * run before setUp. Movement is driven by calling update a fixed number of frames and then
 * comparing positions with values worked out from the 32 px tiles.
 */
package pelbeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import main.ScoreController;
import main.TestState;
import maps.TileMap;
import movements.KeyManager;

/**
 * Rules of the player, the enemies, the kunai, the keys, the score and the map offsets, on a
 * small map: walls of 0 at columns 0, 10 and 11, ground from row 6, and a 6 at row 5 column 8.
 */
class RulesTest extends TestState {
	/**
	 * Columns 0, 10 and 11 hold 0 and columns 1 to 9 hold 1; GROUND is all 0.
	 */
	private static final String SKY = "0 1 1 1 1 1 1 1 1 1 0 0\n";
	private static final String GROUND = "0 0 0 0 0 0 0 0 0 0 0 0\n";
	/**
	 * 6*32-16 = 176: the ground starts at y 192, and the player comes to rest 16 px above it.
	 */
	private static final double FLOOR_Y = 6 * 32 - 16;

	private TileMap map;

	@BeforeEach
	void setUp() {
		final String rows = SKY + SKY + SKY + SKY + SKY + "0 1 1 1 1 1 1 1 6 1 0 0\n" + GROUND + GROUND + GROUND + GROUND;
		// The header gives 12 and then 10, matching the 12 values per row and the 10 rows, with 32
		// px tiles.
		map = new TileMap(new ByteArrayInputStream(("12\n10\n" + rows).getBytes()), 32);
	}

	private static void run(final AbstractBase b, final int frames) {
		for (int i = 0; i < frames; i++) {
			b.update();
		}
	}

	/**
	 * Dropped from 100,100, the player has 60 frames to land at FLOOR_Y.
	 */
	private Player landedPlayer() {
		final Player p = new Player(map);
		p.setX(100);
		p.setY(100);
		run(p, 60);
		return p;
	}

	@Test
	void playerLandsOnFloorPassesInvisibleWallsAndStopsAtWalls() {
		final Player p = landedPlayer();
		assertEquals(FLOOR_Y, p.getY());
		p.setLeft(true);
		run(p, 60);
		// Wall column 0 ends at x 32, and the player stops 16 px beyond it, at 48.
		assertEquals(48, p.getX());
		p.setLeft(false);
		p.setRight(true);
		run(p, 200);
		// The player walks past column 8 and stops at 10*32-16 = 304, 16 px short of the wall that
		// starts at 320.
		assertEquals(10 * 32 - 16, p.getX(), 0.5);
	}

	@Test
	void jumpStartsOnlyFromTheGround() {
		final Player p = landedPlayer();
		// The first setJumping starts a jump; the second comes after a frame in the air and must
		// not add lift.
		p.setJumping();
		run(p, 1);
		p.setJumping();
		double top = p.getY();
		for (int i = 0; i < 60; i++) {
			p.update();
			top = Math.min(top, p.getY());
		}
		assertTrue(FLOOR_Y - top > 100 && FLOOR_Y - top < 115, "one jump rises about 110 px, rose " + (FLOOR_Y - top));
		assertEquals(FLOOR_Y, p.getY());
	}

	@Test
	void enemyFallsUntilItLandsThenTurnsAtWallsAndInvisibleWalls() {
		final Dragon d = new Dragon(map, 200);
		d.setX(200);
		d.setY(100);
		run(d, 19);
		// After 19 frames of falling from y 100, the dragon must stand at 195 and stay there.
		assertEquals(195, d.getY());
		double min = d.getX();
		double max = d.getX();
		for (int i = 0; i < 600; i++) {
			d.update();
			min = Math.min(min, d.getX());
			max = Math.max(max, d.getX());
		}
		assertEquals(195, d.getY());
		// The dragon must turn at x 94 on the left and at 8*32+1 = 257 on the right, so unlike the
		// player it does not pass column 8.
		assertEquals(94, min);
		assertEquals(8 * 32 + 1, max);
	}

	@Test
	void kunaiFliesOneAtATimeStopsAtTheWallAndTenPerLife() {
		final Player p = landedPlayer();
		// Each round throws twice, yet the count must drop by only one, since a second kunai
		// cannot leave while the first is still flying.
		for (int i = 9; i >= 0; i--) {
			p.throwKunai(true);
			p.throwKunai(true);
			assertEquals(i, p.getNkunai());
			for (int f = 0; f < 100 && p.isKunaiThrowed(); f++) {
				p.updateKunai();
			}
			assertFalse(p.isKunaiThrowed());
			// A kunai must stop within 24 px past x 320, where wall column 10 starts.
			assertTrue(p.retKunai().getX() >= 320 && p.retKunai().getX() < 320 + 24);
		}
		// An eleventh throw with none left must do nothing; 20 is 30 minus the ten kunai thrown.
		p.throwKunai(true);
		assertFalse(p.isKunaiThrowed());
		assertEquals(20, ScoreController.getKunaiScore());
	}

	@Test
	void eachKeyLayoutMovesJumpsAndThrows() {
		final Player p = landedPlayer();
		final KeyManager keys = new KeyManager(p);
		final int[][] layouts = {{KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT, KeyEvent.VK_UP, KeyEvent.VK_D},
				{KeyEvent.VK_D, KeyEvent.VK_A, KeyEvent.VK_W, KeyEvent.VK_RIGHT}};
		for (final int[] k : layouts) {
			KeyManager.setClassicMovements(k[0] == KeyEvent.VK_RIGHT);
			final double x = p.getX();
			// k[3] is the other layout's right key, which must leave x unchanged.
			keys.keyPressed(k[3]);
			run(p, 20);
			assertEquals(x, p.getX(), "the other layout's key does nothing");
			keys.keyPressed(k[0]);
			run(p, 20);
			final double right = p.getX();
			assertTrue(right > x);
			keys.keyReleased(k[0]);
			keys.keyPressed(k[1]);
			run(p, 40);
			assertTrue(p.getX() < right);
			keys.keyReleased(k[1]);
			keys.keyPressed(k[2]);
			run(p, 10);
			assertTrue(p.getY() < FLOOR_Y);
			run(p, 60);
			keys.keyReleased(k[2]);
			run(p, 1);
			assertEquals(FLOOR_Y, p.getY(), "releasing the jump key after landing does not jump again");
			keys.keyPressed(KeyEvent.VK_E);
			assertTrue(p.isKunaiThrowed());
			for (int f = 0; f < 100 && p.isKunaiThrowed(); f++) {
				p.updateKunai();
			}
			final int left = p.getNkunai();
			keys.keyReleased(KeyEvent.VK_E);
			assertEquals(left, p.getNkunai(), "releasing E spends no kunai");
		}
	}

	@Test
	void dragonDiesInOneHitAndBossInThreeAndBothRevive() throws IOException {
		final Dragon d = new Dragon(map, 200);
		d.setX(250);
		assertEquals(1, d.getDamageDone());
		d.kill();
		assertTrue(d.isDead());
		assertEquals(0, d.getDamageDone());
		d.revive();
		assertFalse(d.isDead());
		assertEquals(1, d.getDamageDone());
		assertEquals(200, d.getX());
		assertEquals(400, d.getY());

		final Boss b = new Boss(map, 200);
		// Two rounds check that revive restores the whole cycle: two hits keep the damage at 3 and
		// change the image, and the third hit kills.
		for (int round = 0; round < 2; round++) {
			for (final String image : new String[] {"/angry.png", "/gabenGTFO.png"}) {
				b.kill();
				assertFalse(b.isDead());
				assertEquals(3, b.getDamageDone());
				assertEquals(colour(image), b.getEnemy().getRGB(0, 0));
			}
			b.kill();
			assertTrue(b.isDead());
			assertEquals(0, b.getDamageDone());
			assertEquals(colour("/tombstone.png"), b.getEnemy().getRGB(0, 0));
			b.revive();
			assertEquals(colour("/gaben.png"), b.getEnemy().getRGB(0, 0));
			assertEquals(3, b.getDamageDone());
		}
	}

	@Test
	void injuryIsIgnoredWhileInvincibleAndHealthStopsAtZero() throws InterruptedException {
		final Player p = landedPlayer();
		// One kunai is thrown first, so the final score of 30 shows that the lost life's kunai are
		// given back.
		p.throwKunai(true);
		// The second injury comes while invincible and is ignored, leaving 2 hearts.
		Player.injured(1);
		Player.injured(1);
		assertEquals(2, Player.getHealt());
		run(p, 1);
		assertTrue(Player.isInvincible());
		Thread.sleep(550);
		run(p, 1);
		assertFalse(Player.isInvincible());
		// Once invincibility has run out after 550 ms, injured(5) must bring health down to 0 and
		// not below.
		Player.injured(5);
		assertEquals(0, Player.getHealt());
		assertEquals(30, ScoreController.getKunaiScore(), "the kunai of a lost life are given back");
		boolean gameOver = false;
		for (final Window w : Window.getWindows()) {
			gameOver |= w instanceof JDialog && w.isVisible();
		}
		assertTrue(gameOver, "the GAME OVER dialog opens");
	}

	@Test
	void scoreSumsItsPartsAndResetClearsThem() {
		// Expected: kunai 30-12 = 18, time 200-150 = 50, total 18+50+3 = 71.
		ScoreController.kunaiThisLevel(12);
		ScoreController.timeElapsed(150);
		ScoreController.EnemyThisLevel(3);
		assertEquals(18, ScoreController.getKunaiScore());
		assertEquals(50, ScoreController.getTimeScore());
		assertEquals(3, ScoreController.getEnemyScore());
		assertEquals(71, ScoreController.getScore());
		ScoreController.Reset();
		assertEquals(30, ScoreController.getKunaiScore());
		assertEquals(200, ScoreController.getTimeScore());
		assertEquals(0, ScoreController.getEnemyScore());
	}

	@Test
	void mapOffsetsStayInsideTheMap() {
		final TileMap level = new TileMap(getClass().getResourceAsStream("/map.txt"), 32);
		// A positive x offset is pulled back to 0, while -100 is kept; the drawable counts of 3 at
		// -100 and 2 at -70 both equal the offset divided by 32, rounded down.
		level.setX(50);
		assertEquals(0, level.getX());
		level.setX(-100);
		assertEquals(-100, level.getX());
		assertEquals(3, level.getColumnsDrawable());
		level.setX(-10000);
		// The lowest offsets are 800-160*32 = -4320 for x and 416-18*32 = -160 for y, the shipped
		// map's size less the 800x416 view.
		assertEquals(800 - 160 * 32, level.getX());
		level.setY(-70);
		assertEquals(2, level.getRowsDrawable());
		level.setY(-1000);
		assertEquals(416 - 18 * 32, level.getY());
		level.setY(10);
		assertEquals(0, level.getY());
	}
}
