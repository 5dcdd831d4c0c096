/*
 * Checks the engine's rules directly on TTTEngine's static state: every winning line, a draw, the
 * turn counter and the AI's choice between winning and blocking. Through ScreenGame's touches, it
 * also checks that taken cells and the AI's turn refuse a mark, what follows a draw, and when
 * ScreenWinLose clears the title.
 */
package com.ralderia.tictacninja;

import static com.ralderia.tictacninja.Launch.frame;
import static com.ralderia.tictacninja.Play.cell;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The rules that the game rests on: TTTEngine's lines, draw, counters and AI, ScreenGame's taps, the title. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Resets the engine and then writes the nine owners in position order, 0 for free, 1 or 2 for
	 * a player.
	 */
	private static void board(int... owners) {
		TTTEngine.Reset();
		for (int i = 0; i < 9; i++) TTTEngine.matrix[i] = (byte) owners[i];
	}

	@Test
	public void eachLineWinsOnceADrawFillsTheBoardAndTheCountersAddUp() throws Exception {
		Launch.start();
		// Player 2 marks the cells of one victory row at a time. The winner stays 0 until the
		// row's last cell, and victory_id is then that row's index. The p2_win check on every pass
		// expects Reset to clear the win counters.
		for (int v = 0; v < TTTEngine.victories.length; v++) {
			TTTEngine.Reset();
			for (int i = 0; i < 9; i++)
				if (TTTEngine.victories[v][i] != 0) {
					assertEquals(0, TTTEngine.winner);
					TTTEngine.Mark(i, 2);
				}
			assertEquals(2, TTTEngine.winner);
			assertEquals(v, TTTEngine.victory_id);
			assertEquals(1, TTTEngine.p2_win);
		}
		// Cell 8 is the only free cell and completes no line, so player 1's mark there fills the
		// board and sets winner to 3.
		board(1, 2, 1, 1, 2, 2, 2, 1, 0);
		TTTEngine.Mark(8, 1);
		assertEquals(3, TTTEngine.winner);
		// A second mark on the finished board does not count as another game: turnCount stays at 1
		// after the one draw.
		TTTEngine.Mark(8, 2);
		assertEquals(1, TTTEngine.turnCount());
	}

	@Test
	public void theAiTakesAWinBeforeItBlocksOne() throws Exception {
		Launch.start();
		// Both a win for player 2 at cell 5 and a block of player 1 at cell 2 are open; level 3
		// takes the win.
		board(1, 1, 0, 2, 2, 0, 1, 0, 0);
		TTTEngine.AITurn(2, 3);
		assertEquals(2, TTTEngine.winner);
		assertEquals(2, TTTEngine.matrix[5]);
		// Here only player 1 threatens, on the top row, so the AI blocks at cell 2 and the game
		// goes on.
		board(1, 1, 0, 0, 2, 0, 0, 0, 0);
		TTTEngine.player_turn = 2;
		TTTEngine.AITurn(2, 3);
		assertEquals(2, TTTEngine.matrix[2]);
		assertEquals(0, TTTEngine.winner);
	}

	@Test
	public void aTakenCellOrTheAisTurnTakesNoMark() throws Exception {
		TicTacNinja game = Play.versus();
		cell(game, 4);
		// The repeated tap on the taken cell is ignored, so the turn stays with player 2.
		cell(game, 4);
		assertEquals(2, TTTEngine.player_turn);
		assertArrayEquals(new byte[] {0, 0, 0, 0, 1, 0, 0, 0, 0}, TTTEngine.matrix);

		// With the AI switched on, a tap during player 2's turn marks nothing. The next frame's
		// update lets the AI move, which hands the turn back.
		TTTEngine.use_ai = true;
		cell(game, 0);
		assertEquals(0, TTTEngine.matrix[0]);
		frame(game);
		assertEquals(1, TTTEngine.player_turn);
	}

	@Test
	public void aDrawIsShownAndTheOtherSideStartsTheNextGame() throws Exception {
		TicTacNinja game = Play.versus();
		// Alternate marks starting with player 1 fill all nine cells without a line.
		for (int i : new int[] {0, 1, 2, 4, 3, 5, 7, 6, 8}) cell(game, i);
		assertEquals(3, TTTEngine.winner);
		assertTrue(Play.texts(frame(game)).contains("draw"));
		// Two seconds pass before the frame, so update ends the shown draw. Because turnCount is
		// now odd, player 2 starts game 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		frame(game);
		assertEquals(0, TTTEngine.winner);
		assertEquals(2, TTTEngine.player_turn);
		assertTrue(Play.texts(frame(game)).contains("round 2"));
	}

	@Test
	public void onlyALossToTheAiClearsTheTitle() throws Exception {
		TicTacNinja game = Launch.menu();
		SaveData.champion = true;
		TTTEngine.use_ai = false;
		// ScreenWinLose's constructor clears the title only for a loss with use_ai set. A loss
		// between two players and wins of either kind leave it set.
		new ScreenWinLose(game, false, 1);
		assertTrue(SaveData.champion);
		new ScreenWinLose(game, true, 1);
		TTTEngine.use_ai = true;
		new ScreenWinLose(game, true, 1);
		assertTrue(SaveData.champion);
		new ScreenWinLose(game, false, 1);
		assertFalse(SaveData.champion);
	}
}
