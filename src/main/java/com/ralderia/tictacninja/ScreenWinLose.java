/*
 * Result screen shown after a match. It loads a win or lose background and a character picture,
 * and shows an interstitial ad on creation. Touches on three rectangles lead to the menu, to the
 * next round or level, or to a post. A loss against the AI clears the champion flag as soon as the
 * screen is built.
 */
package com.ralderia.tictacninja;

import android.view.MotionEvent;

import com.uge4a.framework.Graphics;
import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

public class ScreenWinLose extends Screen {

	/* 0 - continuar
	 * 1 - next round/level
	 * 2 - post face */
	private int[][] buttons = { { 6, 1144, 308, 132 }, { 396, 1144, 316, 132 },
			{ 180, 991, 360, 121 } };

	private boolean win = false;
	private int win_char;

	public ScreenWinLose(Uge uge, boolean win, int win_char) {
		super(uge);
		this.win = win;
		this.win_char = win_char;
		// Losing to the AI removes champion status, so the menu shows Exhibition again instead of
		// Defend Title.
		if (!win && TTTEngine.use_ai) SaveData.champion = false;
	}
	
	// Metodos da Classe Screen

	@Override
	public void onCreate() {
		if (win) {
			ImageList.winlose = uge.getGraphics().loadImage( R.drawable.win, true);
			// On a win the picture follows win_char (1, or anything else for the second set). On a
			// loss it follows the player's own character.
			if (win_char == 1) ImageList.char_winlose = uge.getGraphics()
													.loadImage(R.drawable.win1, true);
			else ImageList.char_winlose = uge.getGraphics()
										.loadImage(R.drawable.win2, true);
		} else {
			ImageList.winlose = uge.getGraphics().loadImage( R.drawable.lose, true);
			if (SaveData.player_char == 1) ImageList.char_winlose = uge.getGraphics()
													.loadImage(R.drawable.lose1, true);
			else ImageList.char_winlose = uge.getGraphics()
										.loadImage(R.drawable.lose2, true);
		}	
		uge.getAdsCtrl().showInterstitial();
	}

	@Override
	public void onDestroy() {
		ImageList.recycle(ImageList.winlose);
		ImageList.winlose = null;
		ImageList.recycle(ImageList.char_winlose);
		ImageList.char_winlose = null;
		System.gc();		
	}

	@Override
	public void update(float deltaTime) { }

	@Override
	public void paint(float deltaTime) {
		Graphics g = uge.getGraphics();
		g.drawImage(ImageList.winlose, 0, 0);
		g.drawImage(ImageList.char_winlose, 175, 320);
	}

	@Override
	public void pause() { }

	@Override
	public void resume() { }

	@Override
	public boolean backButton() { 
		SoundList.play(SoundList.back);
		// Both the back key and button 0 return to a new ScreenMenu with the back sound.
		uge.setScreen(new ScreenMenu(uge));
		return true; }

	//Eventos de Toque
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			int last_x = uge.getGraphics().unConvertX((int) e.getX()),
					last_y = uge.getGraphics().unConvertY((int) e.getY());
			for (int i = 0; i < buttons.length; i++) {
				if ((last_x >= buttons[i][0]) && (last_y >= buttons[i][1])
						&& (last_x <= buttons[i][0] + buttons[i][2])
						&& (last_y <= buttons[i][1] + buttons[i][3])) {
					switch (i) {
					case 0:	backButton();	
							return true;
					case 1:	if (win) {
								SoundList.play(SoundList.next);
								if (TTTEngine.use_ai) {
									// In tournament mode a win advances one level, for example
									// level 2 to 3, and otherwise the same level is replayed. A
									// two-player win starts a new round at level 4 without AI.
									uge.setScreen(new ScreenLevel(uge, (SaveData.tnm_mode) ? TTTEngine.diff_level + 1 : TTTEngine.diff_level, TTTEngine.use_ai) );
								} else uge.setScreen(new ScreenRound(uge, 4, false));	
							} else {
								SoundList.play(SoundList.next);
								// After a loss, tournament mode restarts from character choice and
								// exhibition returns to level choice.
								if (SaveData.tnm_mode)
									uge.setScreen(new ScreenCharChoose(uge, true));
								else uge.setScreen(new ScreenLevelChoose(uge));
							}
							return true;
					// The cast requires uge to be a TicTacNinja instance; otherwise Java throws
					// ClassCastException.
					case 2:	((TicTacNinja)uge).facebookPost();
							return true;
					}
				}
			}
		}
		return true;
	}
}
