/*
 * Versus setup screen that shows both fighters and lets the player swap sides before starting a
 * round. The constructor resets player_char to 1 and clears tnm_mode. onCreate loads the
 * background, lee into char_player and wu into char_adv; only SaveData.player_char changes when
 * the sides are swapped. paint puts char_player on the left while player_char is 1 and on the
 * right while it is 2. Next opens ScreenRound with level 4.
 */
package com.ralderia.tictacninja;

import android.view.MotionEvent;

import com.uge4a.framework.Graphics;
import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

public class ScreenCharChooseVs extends Screen {
	
	/**
	 * Rows are {x, y, width, height}; the swap area covers y 240 to 800 over both fighters and
	 * does not overlap the bottom buttons at y 1144.
	 */
	private int buttons[][] = {
			{6,1144,328,132},			//back
			{416,1144,296,132},			//next
			{20, 240, 676, 560}			//Change position
	};

	public ScreenCharChooseVs(Uge game) {
		super(game);
		
		SaveData.player_char = 1;
		SaveData.tnm_mode = false;
	}

	@Override
	public void onCreate() {
		ImageList.choose_char_vs = this.uge.getGraphics().loadImage(R.drawable.choose_char_vs, true);
		// Level 4 falls into the default branch of reloadChars, so with character 1 char_player
		// becomes lee and char_adv becomes wu.
		ImageList.reloadChars(this.uge, 4, 1, true);
	}

	@Override
	public void onDestroy() {
		ImageList.recycle(ImageList.choose_char_vs);
		ImageList.choose_char_vs = null;
		
		ImageList.recycleChars();
		System.gc();
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = this.uge.getGraphics();
		
		g.drawImage(ImageList.choose_char_vs, 0f, 0f);
		// The images never change; for example, the lee image is drawn at x -20 while player_char
		// is 1 and moves to x 420 when it is 2.
		if( SaveData.player_char == 1) {
			g.drawImage(ImageList.char_player, -20f, 335f);
			g.drawImage(ImageList.char_adv, 420f, 335f);
		}
		else {
			g.drawImage(ImageList.char_adv, -20f, 335f);
			g.drawImage(ImageList.char_player, 420f, 335f);
		}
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
		
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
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
						case 1: // Next
							SoundList.play(SoundList.next);
							// Passes level 4, the same value used for the character images, with
							// tnm mode off.
							this.uge.setScreen(new ScreenRound(uge, 4, false));
							return true;
						case 2: // Change postion
							SoundList.play(SoundList.do_switch);
							// Toggles the side: 1 becomes 2, and any other value becomes 1.
							SaveData.player_char = (SaveData.player_char != 1) ? 1 : 2;
							return true;
					}
					
				}
			}	
		}
		
		// Always reports the touch as handled, even when no button was hit.
		return true;
	}

}
