package com.ralderia.tictacninja;

import static com.ralderia.tictacninja.Launch.frame;
import static com.ralderia.tictacninja.Launch.tap;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;

import java.time.Duration;

/** How the tests play: taps on ScreenGame's board, and a player 1 that wins or loses on purpose. */
class Play {

	/** A tap in the middle of TTTEngine's position i. */
	static void cell(TicTacNinja game, int i) {
		tap(game, 160 + i % 3 * 200, 550 + i / 3 * 200);
	}

	/** The cell that the engine's strongest AI would take for player 1; the board is left as it was. */
	static int advise() {
		byte[] board = TTTEngine.matrix.clone();
		int p1 = TTTEngine.p1_win, p2 = TTTEngine.p2_win, draws = TTTEngine.draws;
		TTTEngine.AITurn(1, 4);
		int cell = 0;
		while (TTTEngine.matrix[cell] == board[cell]) cell++;
		TTTEngine.matrix = board;
		TTTEngine.player_turn = 1;
		TTTEngine.winner = 0;
		TTTEngine.p1_win = p1;
		TTTEngine.p2_win = p2;
		TTTEngine.draws = draws;
		return cell;
	}

	/** Frames and player 1's taps until ScreenGame hands over: the best cell to win, the first free one to lose. */
	static void match(TicTacNinja game, boolean win) {
		for (int n = 0; n < 200 && game.getCurrentScreen() instanceof ScreenGame; n++) {
			if (TTTEngine.winner != 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			else if (TTTEngine.player_turn == 1) {
				int free = 0;
				while (TTTEngine.IsMarked(free)) free++;
				cell(game, win ? advise() : free);
			}
			frame(game);
		}
	}

	/** From ScreenLevel through ScreenRound to ScreenGame, by touches. */
	static void toGame(TicTacNinja game) {
		tap(game, 360, 200);
		tap(game, 360, 200);
	}

	/** The menu's 2 players, next, then a touch on ScreenRound: a two-player ScreenGame. */
	static TicTacNinja versus() throws Exception {
		TicTacNinja game = Launch.menu();
		tap(game, 580, 1140);
		tap(game, 560, 1200);
		tap(game, 360, 200);
		return game;
	}

	static String drawn(Canvas canvas) {
		return shadowOf(canvas).getDescription();
	}

	static String texts(Canvas canvas) {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++)
			texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
		return texts.toString();
	}
}
