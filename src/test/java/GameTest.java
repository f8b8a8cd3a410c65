/*
 * Drives the game canvas inside the running MIDlet. play resets a level and waits out its
 * countdown. onPlayer builds an obstacle whose hit box covers the player's, so one direct draw
 * call triggers the collision or pick-up. The static game, canvas and graphics are shared by all
 * tests. backToMenu only changes screens, so level values one test sets stay for the next unless
 * that test sets them again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// The game canvas (GameCanvas2) and its obstacles (Obstacle), as the MIDlet joins them.
public class GameTest
{
	static Zoozoo_360_640_TS game;
	static GameCanvas2 canvas;
	static Graphics g;

	@BeforeClass
	public static void toMenu()
	{
		game = Phone.startToMenu();
		canvas = game.gameCanvas;
		g = Image.createImage (640, 360).getGraphics();
	}

	@Before
	public void backToMenu()
	{
		Phone.backToMenu();
	}

	// a level as "New Game" and the level result start it, played once its countdown is over
	static void play (int level)
	{
		// resetLevel reads level, so level is set first; paused is cleared because several tests
		// leave it set.
		canvas.level = level;
		canvas.resetLevel();
		canvas.paused = false;
		game.display.setCurrent (canvas);
		// introTicks above 24 is taken as the countdown being over; the enemy test sets 25 by hand
		// for the same reason.
		Phone.waitFor ("the countdown", () -> canvas.introTicks > 24);
	}

	// an obstacle of the given kind whose hit box (x, y, w, h from the image's top-left) lies on
	// the player's own box (42x23 at +22,+27 of the flying frame)
	static Obstacle onPlayer (int state, Image image, int x, int y, int w, int h)
	{
		Image fly = canvas.flyFrames[canvas.frameIndex];
		Obstacle o = new Obstacle (game, 0, 0, 2);
		o.state = state;
		// Puts the obstacle's box centre, posX - image width/2 + x + w/2, on the player box's
		// centre, playerX - fly width/2 + 22 + 21; e.g. a 40-wide image with box x 7, w 20 gives
		// posX = that centre + 20 - 7 - 10, the centre + 3.
		o.posX = canvas.playerX - fly.getWidth() / 2 + 22 + 21 + image.getWidth() / 2 - x - w / 2;
		// Same in y, with the player's box 23 high at +27, so its centre is 27 + 11 below the
		// frame's top.
		o.posY = canvas.playerY - fly.getHeight() / 2 + 27 + 11 + image.getHeight() / 2 - y - h / 2;
		return o;
	}

	@Test
	public void levelOneScrollsMovesFiresAndCountsDown()
	{
		canvas.level = 1;
		canvas.resetLevel();
		Phone.fire();
		assertSame (canvas, Phone.current());
		Phone.waitFor ("the countdown", () -> canvas.introTicks > 24);
		int x = canvas.playerX, y = canvas.playerY, time = canvas.timeRemaining;

		Phone.keyDown (Canvas.RIGHT);
		// frames(4) sleeps 4*1000/15 + 50 = 316 ms while the key is held.
		Phone.frames (4);
		Phone.keyUp (Canvas.RIGHT);
		assertTrue (canvas.playerX > x);

		Phone.press (50, 260);
		Phone.frames (4);
		Phone.release (50, 260);
		assertTrue (canvas.playerY < y);

		assertTrue (canvas.shieldReady);
		Phone.fire();
		assertTrue (canvas.shieldActive);
		Phone.waitFor ("the time to go down", () -> canvas.timeRemaining < time);
	}

	@Test
	public void levelOneEnemyCostsHealthAndPickUpGivesLightning()
	{
		canvas.introTicks = 25;
		Obstacle enemy = onPlayer (0, canvas.obstacleLevel1, 7, 9, 20, 20);
		int health = canvas.healthBar, score = canvas.score;
		enemy.drawGroundObstacle (g);
		assertTrue (canvas.hitFlag);
		assertEquals (health - 12, canvas.healthBar);
		assertEquals (score - 50, canvas.score);

		// Cleared first, so the assertion shows the pick-up sets it again.
		canvas.shieldReady = false;
		// The pick-up copies timeRemaining into startTime, which the 42 makes visible, and leaves
		// the score unchanged.
		canvas.timeRemaining = 42;
		Obstacle lightning = onPlayer (2, canvas.lightningIcon, -5, 4, 57, 42);
		lightning.drawGroundObstacle (g);
		assertTrue (canvas.shieldReady && canvas.lightningActive);
		assertEquals (score, canvas.score);
		assertEquals (42, canvas.startTime);
	}

	@Test
	public void levelTwoSpeedPickUpStartsTheBossPhaseAndTheWave()
	{
		play (2);
		canvas.paused = true;
		Phone.frames (2);
		int score = canvas.score;
		Obstacle speed = onPlayer (12, canvas.boosterPowerup, -5, 4, 57, 42);
		speed.drawAirObstacle (g);
		// One speed pick-up (state 12) sets all three flags and adds 200 points.
		assertTrue (canvas.bossPhase && canvas.speedBoostActive && canvas.altWaveActive);
		assertEquals (score + 200, canvas.score);

		// Unpaused, the frames run the boss phase out, and its end also clears altWaveActive.
		canvas.paused = false;
		Phone.waitFor ("the boss phase to end", () -> !canvas.bossPhase);
		assertFalse (canvas.altWaveActive);
	}

	@Test
	public void levelThreeAsteroidCostsHealthAndLightningStrikesIt()
	{
		play (3);
		canvas.paused = true;
		Phone.frames (2);
		Image image = canvas.asteroidFrames[0];
		Obstacle asteroid = onPlayer (0, image, 0, 0, image.getWidth(), image.getHeight());
		asteroid.imageIndex = 0;
		int health = canvas.healthBar;
		asteroid.drawObstacle (g);
		assertEquals (health - 12, canvas.healthBar);
		assertTrue (canvas.hitFlag);

		// a bolt in flight, far from the player: its strike box starts 40 px before the third
		// icon drawn; the asteroid's box (26x26 at +7,+7, moved 10 to the left as it is drawn)
		// starts 10 px before that
		canvas.shieldReady = true;
		canvas.shieldActive = true;
		canvas.lightningX = canvas.playerX;
		canvas.lightningOffset = 200;
		canvas.shieldStartY = canvas.playerY + 100;
		int third = canvas.lightningX - 8 - 10 + 2 * canvas.thunderIcon.getWidth()
				+ canvas.flyFrames[canvas.frameIndex].getWidth() / 2 + canvas.lightningOffset;
		asteroid = new Obstacle (game, 0, 0, 2);
		asteroid.imageIndex = 0;
		// Box left = posX - image width/2 + 7 - 10 = third - 50, which is 10 px before the strike
		// box's start at third - 40.
		asteroid.posX = third - 40 + image.getWidth() / 2 - 7;
		asteroid.posY = canvas.shieldStartY + 4 + 8 - 10 + image.getHeight() / 2 - 7;
		int score = canvas.score;
		asteroid.drawObstacle (g);
		assertEquals (score + 100, canvas.score);
	}

	@Test
	public void targetReachedWhenTimeRunsOutWinsTheLevelAndTapStartsTheNext()
	{
		play (1);
		canvas.paused = true;
		Phone.frames (1);
		canvas.animTick = 1;
		canvas.totalScore = 0;
		canvas.levelBonusCounter = 2;
		canvas.healthBar = 60;
		// 1000 meets level one's target; the next test shows 999 with zero time is game over.
		canvas.score = 1000;
		canvas.timeRemaining = 0;
		canvas.paused = false;
		Phone.screen ("levelwin");
		assertSame (game.menuCanvas, Phone.current());
		// With these settings the bonus is 200 + 500 = 700, added to the 1000 score for a total of
		// 1700.
		assertEquals (200 + 500, canvas.bonusScore);
		assertEquals (1000 + 700, canvas.totalScore);

		Phone.frames (20);
		Phone.tap (320, 180);
		assertEquals (2, canvas.level);
		assertEquals (0, canvas.score);
		assertSame (canvas, Phone.current());
	}

	@Test
	public void timeOutUnderTargetOrHealthGoneIsGameOver()
	{
		// One point short of the 1000 target when the time runs out.
		play (1);
		canvas.score = 999;
		canvas.timeRemaining = 0;
		Phone.screen ("gameover");

		play (1);
		canvas.healthBar = 0;
		Phone.screen ("gameover");
		Phone.frames (20);
		Phone.tap (320, 180);
		assertEquals (1, canvas.gameEnded);
	}

	@Test
	public void playAgainAfterTheGameHasEndedStartsAFreshGame()
	{
		canvas.level = 3;
		canvas.totalScore = 1234;
		canvas.showCompetition();
		Phone.backToMenu();
		Phone.fire();
		assertSame (canvas, Phone.current());
		assertEquals (1, canvas.level);
		assertEquals (0, canvas.totalScore);
		assertEquals (0, canvas.gameEnded);
	}

	@Test
	public void pauseAndTheInGameMenu()
	{
		play (1);
		Phone.softKey (Phone.RIGHT_SOFT);
		assertTrue (canvas.paused);
		Phone.frames (1);
		int ticks = canvas.introTicks;
		Phone.frames (3);
		assertEquals (ticks, canvas.introTicks);
		Phone.softKey (Phone.RIGHT_SOFT);
		assertFalse (canvas.paused);

		Phone.tap (620, 50);
		Phone.screen ("submenu");
		Phone.fire();
		assertSame (canvas, Phone.current());

		Phone.softKey (Phone.LEFT_SOFT);
		Phone.screen ("submenu");
		canvas.score = 300;
		// As on the main menu, the first tap selects the item and the second opens it; here it
		// starts a new game at level one with no score.
		Phone.tap (470, 150);
		Phone.tap (470, 150);
		Phone.waitFor ("new game", () -> Phone.current() == canvas);
		assertEquals (0, canvas.score);
		assertEquals (1, canvas.level);

		game.pauseApp();
		Phone.screen ("submenu");
		Phone.tap (470, 200);
		Phone.tap (470, 200);
		Phone.screen ("menu");
	}

	@Test
	public void theRepaintLoopRunsAtAboutFifteenFramesASecond()
	{
		play (1);
		int start = canvas.introTicks;
		Phone.sleep (2000);
		int frames = canvas.introTicks - start;
		// Allows up to twice 15 frames per second over 2 s, 60 ticks, and needs at least one.
		assertTrue ("frames in 2 s: " + frames, frames > 0 && frames <= 2 * 15 * 2);
	}
}
