/*
 * Lets the player pick a fighter, then leads either to level selection or, in tnm mode, straight
 * into level 0. The constructor stores tnm_mode in SaveData, and in that mode it also resets
 * TTTEngine.diff_level to 0. Tapping lee or wu stores 1 or 2 in SaveData.player_char, plays the
 * next sound and opens the matching screen. onCreate loads the background and onDestroy disposes
 * it.
 */
package com.ralderia.tictacninja;

import android.view.MotionEvent;

import com.uge4a.framework.Graphics;
import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

public class ScreenCharChoose extends Screen {
	
	/**
	 * Rows are {x, y, width, height}; the two fighter areas sit side by side at the same height,
	 * with back at the bottom left.
	 */
	private int buttons[][] = {
			{8,138,310,612},			//lee
			{400,138,310,612},			//wu
			{6,1144,328,132}			//back
	}; 

	public ScreenCharChoose(Uge game, boolean tnm_mode) {
		super(game);
		
		SaveData.tnm_mode = tnm_mode;
		
		// A tnm run starts with TTTEngine.diff_level at 0.
		if( SaveData.tnm_mode )
			TTTEngine.diff_level = 0;
	}

	@Override
	public void onCreate() {
		ImageList.choose_char_tnm = this.uge.getGraphics().loadImage(R.drawable.choose_char_tnm, true);
	}

	@Override
	public void onDestroy() {
		// The null check lets onDestroy run even if the background was never loaded.
		if( ImageList.choose_char_tnm != null )
			ImageList.choose_char_tnm.dispose();
		
		ImageList.choose_char_tnm = null;
		
		System.gc();
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = this.uge.getGraphics();
		
		g.clearScreen(0);
		g.drawImage(ImageList.choose_char_tnm, 0f, 0f);
	}

	@Override
	public boolean backButton() {
		SoundList.play(SoundList.back);
		this.uge.setScreen(new ScreenMenu(this.uge));
		
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			int last_x = this.uge.getGraphics().unConvertX((int) event.getX());
			int last_y = this.uge.getGraphics().unConvertY((int) event.getY());
			
			for(int i=0; i < this.buttons.length; i++) {
				// Edges count as hits, so an x from 8 to 318 selects lee, 400 to 710 selects wu,
				// and 319 to 399 selects nothing.
				if(	last_x >= this.buttons[i][0] && last_y >= this.buttons[i][1] && 
					last_x <= this.buttons[i][0]+this.buttons[i][2] && last_y <= this.buttons[i][1]+this.buttons[i][3] )
				{
					switch(i) {
						case 0:	//Lee
							SaveData.player_char = 1;
							SoundList.play(SoundList.next);
							// Both fighter cases branch the same way; the only difference is the
							// value stored in player_char.
							if( SaveData.tnm_mode )
								this.uge.setScreen(new ScreenLevel(uge, 0, true));
							else
								this.uge.setScreen(new ScreenLevelChoose(uge));
							return true;
						case 1: //WU
							SaveData.player_char = 2;
							SoundList.play(SoundList.next);
							if( SaveData.tnm_mode )
								this.uge.setScreen(new ScreenLevel(uge, 0, true));
							else
								this.uge.setScreen(new ScreenLevelChoose(uge));
							return true;
						case 2:
							this.backButton();
							return true;
					}
				}
			}	
		}
		
		// Touches that hit no button are still reported as handled.
		return true;
	}

}
