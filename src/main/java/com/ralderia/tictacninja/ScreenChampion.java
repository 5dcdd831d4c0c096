/*
 * Shows the champion picture with the player's large fighter image and responds to two touch
 * areas. Constructing the screen sets SaveData.champion to true. onCreate loads the champion image
 * and the characters, and onDestroy disposes them and clears their fields. Return, by touch or the
 * back button, plays a sound, switches to ScreenMenu and then asks the ads controller for an
 * interstitial; Share calls facebookPost on the game.
 */
package com.ralderia.tictacninja;

import android.view.MotionEvent;

import com.uge4a.framework.Graphics;
import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

public class ScreenChampion extends Screen {
	
	/**
	 * Each row is {x, y, width, height} in layout coordinates, and its index is the case handled
	 * in onTouchEvent.
	 */
	private int buttons[][] = {
			{6,1144,328,132},			// return
			{190,860,332,132}			// share
	}; 

	public ScreenChampion(Uge game) {
		super(game);
		
		SaveData.champion = true;
	}

	@Override
	public void onCreate() {
		ImageList.champion = this.uge.getGraphics().loadImage(R.drawable.champion, true);
		// With level 0 this also loads the easy opponent into char_adv, which is not painted here;
		// recycleChars disposes it in onDestroy.
		ImageList.reloadChars(this.uge, 0, SaveData.player_char, true);
	}

	@Override
	public void onDestroy() {
		ImageList.recycle(ImageList.champion);
		ImageList.champion = null;
		ImageList.recycleChars();
		System.gc();
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = this.uge.getGraphics();
		
		g.drawImage(ImageList.champion, 0f, 0f);
		g.drawImage(ImageList.char_player, 15f, 314f);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean backButton() {
		SoundList.play(SoundList.back);
		this.uge.setScreen(new ScreenMenu(this.uge));
		this.uge.getAdsCtrl().showInterstitial();
		
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// Converts the touch from screen pixels back into layout coordinates so it can be
			// compared with the button table.
			int last_x = this.uge.getGraphics().unConvertX((int) event.getX());
			int last_y = this.uge.getGraphics().unConvertY((int) event.getY());
			
			for(int i=0; i < this.buttons.length; i++) {
				if(	last_x >= this.buttons[i][0] && last_y >= this.buttons[i][1] && 
					last_x <= this.buttons[i][0]+this.buttons[i][2] && last_y <= this.buttons[i][1]+this.buttons[i][3] )
				{
					switch(i) {
						case 0:	//return
							this.backButton();
							return true;
						case 1: // Share
							((TicTacNinja) uge).facebookPost();
							return true;
					}
					
				}
			}	
		}
		
		// Returns true even when the touch hits no button.
		return true;
	}

}
