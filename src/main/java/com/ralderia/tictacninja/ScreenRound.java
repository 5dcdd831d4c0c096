/*
 * Pre-match "round 1" screen. The constructor stores the difficulty and the AI flag in TTTEngine's
 * static state and resets the engine. onCreate loads the background, mat, character and name
 * images for that level. After six seconds, or on the first touch, it plays the gong and moves to
 * ScreenGame, and onDestroy releases each image it loaded.
 */
package com.ralderia.tictacninja;

import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.uge4a.framework.Graphics;
import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

public class ScreenRound extends Screen {
	
	long start_time = 0;	
	Paint pen;
	
	/**
	 * lvl becomes TTTEngine.diff_level. Levels 0 to 3 each get their own name position in paint,
	 * and any other value, such as 4 from a two-player rematch, uses x = 506.
	 */
	public ScreenRound(Uge uge, int lvl, boolean ai) {
		super(uge);
		TTTEngine.diff_level = lvl;
		TTTEngine.use_ai = ai;
		pen = new Paint();
		pen.setTypeface(ImageList.impact);
		pen.setColor(0xFFDDDDDD);
		pen.setTextSize(uge.getGraphics().scaleFontSize(62));
		pen.setFlags(Paint.ANTI_ALIAS_FLAG);
		pen.setTextAlign(Align.CENTER);
		// Timestamp in nanoseconds that update compares against to end the screen automatically.
		start_time = System.nanoTime();
		TTTEngine.Reset();
	}
	
	// Metodos da Classe Screen
	
	@Override
	public void onCreate() {
		ImageList.round = uge.getGraphics().loadImage(R.drawable.round, true);
		ImageList.reloadTatame(uge, TTTEngine.diff_level);
		ImageList.reloadChars(uge, TTTEngine.diff_level, SaveData.player_char, true);
		ImageList.reloadCharName(uge, SaveData.player_char, TTTEngine.diff_level);
	}

	@Override
	public void onDestroy() {
		ImageList.recycle(ImageList.round);	
		ImageList.round = null;
		ImageList.recycle(ImageList.tatame);	
		ImageList.tatame = null;	
		ImageList.recycleChars();
		ImageList.recycleCharNames();
		System.gc();		
	}

	@Override
	public void update(float deltaTime) {
		// 6000000000 ns is 6 seconds after construction.
		if ((System.nanoTime() - start_time) > 6000000000L ) {
			SoundList.play(SoundList.gongo);
			uge.setScreen(new ScreenGame(uge));
		}
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = uge.getGraphics();
		g.drawImage(ImageList.tatame, 0, 0);
		g.drawImage(ImageList.round, 0, 0);
		g.drawImage(ImageList.char_player, -8, 335);	
		g.drawImage(ImageList.char_adv, 395, 335);			
		g.drawImage(ImageList.name_player, 55, 350);
		// The opponent's name image differs in width per level, so its x is chosen by level to
		// place it.
		int x = 0;
		switch (TTTEngine.diff_level) {
			case 0: x = 262; break;
			case 1: x = 256; break;
			case 2: x = 275; break;
			case 3: x = 168; break;
			default: x = 506;
		}				
		g.drawImage(ImageList.name_adv, x, 790);
		g.drawString("round 1", g.getWidth()/2, 268, pen);
	}

	@Override
	public void pause() { }

	@Override
	public void resume() { }

	/**
	 * Returning true consumes the back press without leaving the screen.
	 */
	@Override
	public boolean backButton() { return true; }
	
	// Eventos de Toque
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			SoundList.play(SoundList.gongo);
			uge.setScreen(new ScreenGame(uge));
		}
		return true;
	}
}
