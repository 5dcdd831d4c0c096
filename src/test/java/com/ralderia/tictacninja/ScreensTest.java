/*
 * Plays whole flows by touches through TicTacNinja's view: the tournament to the champion,
 * tournament and exhibition losses, title defence, two-player matches with their red winning line,
 * a match against the AI, pause, and the result and champion screens. Play supplies the board taps
 * and player 1's chosen strength, and Launch supplies the frames and the back key.
 */
package com.ralderia.tictacninja;

import static com.ralderia.tictacninja.Launch.frame;
import static com.ralderia.tictacninja.Launch.tap;
import static com.ralderia.tictacninja.Play.cell;
import static com.ralderia.tictacninja.Play.drawn;
import static com.ralderia.tictacninja.Play.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Random;

/** The menu's games, the match, pause, result and champion screens, played by touches on TicTacNinja's view. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void seed() {
		// A fixed seed makes the AI's random choices the same on every run, so the scripted
		// matches end the same way each time.
		TTTEngine.rnd = new Random(7);
	}

	@Test
	public void tournamentWinsEveryLevelToTheChampionThenTheMenuOffersTheDefence() throws Exception {
		TicTacNinja game = Launch.menu();
		tap(game, 150, 720);
		tap(game, 160, 450);	// Lee
		// Levels 0 to 3 each need a won match. After level 3, next asks for level 4, which
		// ScreenLevel turns into ScreenChampion on the following frame's update.
		for (int level = 0; level < 4; level++) {
			Play.toGame(game);
			assertEquals(level, TTTEngine.diff_level);
			Play.match(game, true);
			assertTrue(drawn(frame(game)).contains("drawable/win1"));
			tap(game, 550, 1200);	// next
		}
		frame(game);
		assertTrue(game.getCurrentScreen() instanceof ScreenChampion);
		Launch.back(game);
		// Back from the champion screen returns to a menu that now offers to defend the title.
		assertTrue(texts(frame(game)).contains("Defend\nTitle"));
	}

	@Test
	public void tournamentLossGoesBackToCharacterChoice() throws Exception {
		TicTacNinja game = Launch.menu();
		tap(game, 150, 720);
		tap(game, 550, 450);	// Wu
		Play.toGame(game);
		Play.match(game, false);
		assertTrue(drawn(frame(game)).contains("drawable/lose2"));
		// In a tournament, next after a loss goes back to the character choice rather than to a
		// level.
		tap(game, 550, 1200);
		assertTrue(game.getCurrentScreen() instanceof ScreenCharChoose);
	}

	@Test
	public void exhibitionPlaysTheChosenLevelAndALossReturnsToTheChoice() throws Exception {
		TicTacNinja game = Launch.menu();
		tap(game, 360, 940);
		tap(game, 160, 450);
		// Hard is row 2 of ScreenLevelChoose, whose y range of 660 to 810 holds layout y 735.
		tap(game, 360, 735);	// hard
		assertTrue(drawn(frame(game)).contains("drawable/level3"));
		Play.toGame(game);
		assertEquals(2, TTTEngine.diff_level);
		assertTrue(TTTEngine.use_ai);
		Play.match(game, false);
		tap(game, 550, 1200);
		// An exhibition loss leads back to the level choice.
		assertTrue(game.getCurrentScreen() instanceof ScreenLevelChoose);
	}

	@Test
	public void defendTitleGoesToTheLevelChoiceAndALossClearsTheTitle() throws Exception {
		TicTacNinja game = Launch.menu();
		// Creating ScreenChampion is what records the title.
		game.setScreen(new ScreenChampion(game));
		Launch.back(game);
		assertTrue(texts(frame(game)).contains("Defend\nTitle"));
		tap(game, 360, 940);
		assertTrue(game.getCurrentScreen() instanceof ScreenLevelChoose);
		tap(game, 360, 375);	// easy
		Play.toGame(game);
		Play.match(game, false);
		// A loss to the AI in title defence clears the title, so the menu goes back to offering an
		// exhibition.
		assertFalse(SaveData.champion);
		Launch.back(game);
		assertTrue(texts(frame(game)).contains("Exhibition"));
	}

	@Test
	public void twoPlayersAlternateAndTheWinningSideIsShown() throws Exception {
		TicTacNinja game = Launch.menu();
		tap(game, 580, 1140);
		tap(game, 360, 300);	// swap: Wu is player 1
		tap(game, 560, 1200);
		Play.toGame(game);
		assertFalse(TTTEngine.use_ai);
		// Player 1 takes 0, 1 and 2, the top row, while player 2 takes 3 and 4.
		for (int i : new int[] {0, 3, 1, 4, 2}) cell(game, i);
		assertEquals(1, TTTEngine.winner);
		Canvas canvas = frame(game);
		// The first nine rectangles are the grey cell outlines. Red ones are drawn after them, one
		// for each cell of the line, so rectangle 11 is the red outline of cell 2.
		for (int i = 0; i < 9; i++)
			if (shadowOf(canvas).getDrawnRect(i).paint.getColor() == Color.RED) fail("a cell outline is red before the line");
		assertEquals(Color.RED, shadowOf(canvas).getDrawnRect(11).paint.getColor());
		// player 2 starts the next game, then wins it and the one after
		for (int[] moves : new int[][] {{0, 3, 1, 4, 2}, {3, 0, 4, 1, 8, 2}}) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			frame(game);
			assertTrue(game.getCurrentScreen() instanceof ScreenGame);
			for (int i : moves) cell(game, i);
		}
		assertEquals(2, TTTEngine.p2_win);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		frame(game);
		// Player 2 won and player 1 was Wu, so the two-player result shows the other ninja as the
		// winner.
		assertTrue(drawn(frame(game)).contains("drawable/win1"));	// Lee
	}

	@Test
	public void aMatchAgainstTheAiGoesOnUntilItIsDecided() throws Exception {
		TicTacNinja game = Launch.menu();
		tap(game, 150, 720);
		tap(game, 160, 450);
		Play.toGame(game);
		// After the player's mark, one frame's update lets the AI mark a cell. The owners then sum
		// to 1 + 2 = 3.
		cell(game, 4);
		assertEquals(1, TTTEngine.matrix[4]);
		frame(game);
		int marks = 0;
		for (byte owner : TTTEngine.matrix) marks += owner;
		assertEquals(3, marks);
		Play.match(game, true);
		assertTrue(game.getCurrentScreen() instanceof ScreenWinLose);
		assertEquals(2, TTTEngine.p1_win);
	}

	@Test
	public void pauseStopsTheBoardUntilContinueAndQuitGoesToTheMenu() throws Exception {
		TicTacNinja game = Play.versus();
		tap(game, 660, 1210);	// pause button
		assertTrue(drawn(frame(game)).contains("drawable/pause"));
		// While paused, only the continue and quit rows are tested, so the board under the overlay
		// takes no mark.
		cell(game, 8);	// below the overlay
		assertEquals(0, TTTEngine.matrix[8]);
		// Layout (360, 590) lies in the continue row, which spans x 160 to 560 and y 520 to 660.
		tap(game, 360, 590);	// continue
		assertFalse(drawn(frame(game)).contains("drawable/pause"));
		cell(game, 8);
		assertEquals(1, TTTEngine.matrix[8]);

		// The back key pauses the game as well. After continuing, the activity's own pause sets it
		// again.
		Launch.back(game);
		assertTrue(drawn(frame(game)).contains("drawable/pause"));
		tap(game, 360, 590);
		Launch.controller.pause();
		assertTrue(drawn(frame(game)).contains("drawable/pause"));
		// Layout y 790 lies in the quit row, which spans y 720 to 860.
		tap(game, 360, 790);	// quit
		assertTrue(game.getCurrentScreen() instanceof ScreenMenu);
	}

	@Test
	public void resultShowsTheRightNinjaAndItsButtonsLeadOn() throws Exception {
		TicTacNinja game = Launch.menu();
		SaveData.tnm_mode = TTTEngine.use_ai = true;
		TTTEngine.diff_level = 1;
		// A result screen in tournament mode counts one interstitial as soon as it is created.
		game.setScreen(new ScreenWinLose(game, true, 2));
		assertEquals(1, game.getAdsCtrl().interstitialsShown);
		assertTrue(drawn(frame(game)).contains("drawable/win2"));
		// Next from a tournament win at diff_level 1 opens the following level's intro.
		tap(game, 550, 1200);	// next: the tournament's next level
		assertTrue(drawn(frame(game)).contains("drawable/level3"));

		SaveData.player_char = 1;
		game.setScreen(new ScreenWinLose(game, false, 2));
		assertTrue(drawn(frame(game)).contains("drawable/lose1"));
		// Continue after a tournament loss leads to the menu.
		tap(game, 150, 1200);	// continue
		assertTrue(game.getCurrentScreen() instanceof ScreenMenu);
	}

	@Test
	public void championRecordsTheTitleShowsThePlayerAndBackShowsAnInterstitial() throws Exception {
		TicTacNinja game = Launch.menu();
		SaveData.player_char = 2;
		game.setScreen(new ScreenChampion(game));
		// The constructor alone sets the champion flag, before any frame is drawn.
		assertTrue(SaveData.champion);
		assertTrue(drawn(frame(game)).contains("drawable/wu"));
		// Leaving the champion screen goes to the menu and counts one interstitial.
		tap(game, 150, 1200);
		assertTrue(game.getCurrentScreen() instanceof ScreenMenu);
		assertEquals(1, game.getAdsCtrl().interstitialsShown);
	}
}
