package com.ralderia.tictacninja;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.uge4a.framework.Graphics;
import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

/**
 * The match. ScreenRound has set TTTEngine.diff_level and use_ai and reset the engine. Games go on,
 * the sides taking turns to start, until one side has won two; then ScreenWinLose.
 */
public class ScreenGame extends Screen {

	/* 0 to 8 - the board's cells, in TTTEngine's positions
	 * 9 - pause
	 * 10 - continue, 11 - quit (only while paused) */
	private int[][] buttons = {
		{ 60, 450, 200, 200}, {260, 450, 200, 200}, {460, 450, 200, 200},
		{ 60, 650, 200, 200}, {260, 650, 200, 200}, {460, 650, 200, 200},
		{ 60, 850, 200, 200}, {260, 850, 200, 200}, {460, 850, 200, 200},
		{610,1160, 100, 100}, {160, 520, 400, 140}, {160, 720, 400, 140} };

	private boolean paused = false;
	// how long the finished game has been shown
	private float shown = 0;
	private Paint pen;

	public ScreenGame(Uge uge) {
		super(uge);
		pen = new Paint();
		pen.setTypeface(ImageList.impact);
		pen.setColor(0xFFDDDDDD);
		pen.setTextSize(uge.getGraphics().scaleFontSize(62));
		pen.setFlags(Paint.ANTI_ALIAS_FLAG);
		pen.setTextAlign(Align.CENTER);
	}

	// Metodos da Classe Screen

	@Override
	public void onCreate() {
		ImageList.reloadTatame(uge, TTTEngine.diff_level);
		ImageList.reloadChars(uge, TTTEngine.diff_level, SaveData.player_char, false);
		ImageList.reloadCharName(uge, SaveData.player_char, TTTEngine.diff_level);
		ImageList.mark_x = uge.getGraphics().loadImage(R.drawable.mark_x, true);
		ImageList.mark_o = uge.getGraphics().loadImage(R.drawable.mark_o, true);
		ImageList.bt_pause = uge.getGraphics().loadImage(R.drawable.bt_pause, true);
		ImageList.pause = uge.getGraphics().loadImage(R.drawable.pause, true);
	}

	@Override
	public void onDestroy() {
		ImageList.recycle(ImageList.tatame);
		ImageList.tatame = null;
		ImageList.recycleChars();
		ImageList.recycleCharNames();
		ImageList.recycle(ImageList.mark_x);
		ImageList.mark_x = null;
		ImageList.recycle(ImageList.mark_o);
		ImageList.mark_o = null;
		ImageList.recycle(ImageList.bt_pause);
		ImageList.bt_pause = null;
		ImageList.recycle(ImageList.pause);
		ImageList.pause = null;
		System.gc();
	}

	@Override
	public void update(float deltaTime) {
		if (paused) return;
		if (TTTEngine.winner == 0) {
			// The AI plays player 2.
			if (TTTEngine.use_ai && TTTEngine.player_turn == 2) {
				SoundList.play(SoundList.mark_o);
				TTTEngine.AITurn(2, TTTEngine.diff_level);
			}
			return;
		}
		// The finished game shows for 2 s.
		shown += deltaTime;
		if (shown < 2) return;
		shown = 0;
		if (TTTEngine.p1_win < 2 && TTTEngine.p2_win < 2) {
			TTTEngine.Restart((TTTEngine.turnCount() % 2 == 0) ? 1 : 2);
			return;
		}
		boolean p1_won = TTTEngine.p1_win >= 2;
		// Against the AI the result is the player's; two players see the winning side's ninja.
		if (TTTEngine.use_ai) uge.setScreen(new ScreenWinLose(uge, p1_won, SaveData.player_char));
		else uge.setScreen(new ScreenWinLose(uge, true, p1_won ? SaveData.player_char : (SaveData.player_char == 1) ? 2 : 1));
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = uge.getGraphics();
		g.drawImage(ImageList.tatame, 0, 0);
		g.drawImage(ImageList.char_player, 20, 150);
		g.drawImage(ImageList.char_adv, 550, 150);
		g.drawImage(ImageList.name_player, 20, 310);
		g.drawImage(ImageList.name_adv, 700 - ImageList.name_adv.getWidth(), 310);
		g.drawString("round " + (TTTEngine.turnCount() + 1), g.getWidth()/2, 110, pen);
		g.drawString("" + TTTEngine.p1_win, 95, 430, pen);
		g.drawString("" + TTTEngine.p2_win, 625, 430, pen);
		for (int i = 0; i < TTTEngine.matrix.length; i++) {
			g.drawRect(buttons[i][0], buttons[i][1], buttons[i][2], buttons[i][3], Color.LTGRAY);
			if (TTTEngine.matrix[i] != 0)
				g.drawImage((TTTEngine.matrix[i] == 1) ? ImageList.mark_x : ImageList.mark_o, buttons[i][0] + 10, buttons[i][1] + 10);
		}
		if (TTTEngine.winner == 3) g.drawString("draw", g.getWidth()/2, 1120, pen);
		else if (TTTEngine.winner != 0)
			for (int i = 0; i < TTTEngine.matrix.length; i++)
				if (TTTEngine.victories[TTTEngine.victory_id][i] != 0)
					g.drawRect(buttons[i][0], buttons[i][1], buttons[i][2], buttons[i][3], Color.RED);
		g.drawImage(ImageList.bt_pause, buttons[9][0], buttons[9][1]);
		if (paused) g.drawImage(ImageList.pause, 100, 360);
	}

	@Override
	public void pause() {
		paused = true;
	}

	@Override
	public boolean backButton() {
		paused = true;
		return true;
	}

	// Eventos de Toque

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			int last_x = uge.getGraphics().unConvertX((int) e.getX()),
				last_y = uge.getGraphics().unConvertY((int) e.getY());
			// While paused only continue and quit act, otherwise only the board and pause.
			for (int i = paused ? 10 : 0; i < (paused ? 12 : 10); i++) {
				if ((last_x >= buttons[i][0]) && (last_y >= buttons[i][1])
						&& (last_x <= buttons[i][0] + buttons[i][2])
						&& (last_y <= buttons[i][1] + buttons[i][3])) {
					switch (i) {
					case 9:	paused = true;
							return true;
					case 10: paused = false;
							return true;
					case 11: SoundList.play(SoundList.back);
							uge.setScreen(new ScreenMenu(uge));
							return true;
					}
					// A free cell takes the mark of the side to play; against the AI only on
					// player 1's turn.
					if (TTTEngine.winner == 0 && !TTTEngine.IsMarked(i) && !(TTTEngine.use_ai && TTTEngine.player_turn == 2)) {
						SoundList.play((TTTEngine.player_turn == 1) ? SoundList.mark_x : SoundList.mark_o);
						TTTEngine.Mark(i, TTTEngine.player_turn);
					}
					return true;
				}
			}
		}
		return true;
	}
}
