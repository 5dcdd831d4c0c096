/*
 * Level picker for exhibition and title-defence play. Its background image is loaded when the
 * screen is created, drawn whole every frame and released when it is destroyed. A touch on one of
 * the four level rows opens ScreenLevel for that level against the AI; the back row and the back
 * key both return to the menu.
 */
package com.ralderia.tictacninja;

import android.view.MotionEvent;

import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

public class ScreenLevelChoose extends Screen {

	/**
	 * Rows are {x, y, width, height}. Rows 0 to 3 are the levels, easy to expert, and their index
	 * is the level.
	 */
	private int buttons[][] = {
			{110,300,500,150},			//easy
			{110,480,500,150},			//medium
			{110,660,500,150},			//hard
			{110,840,500,150},			//expert
			{6,1144,328,132}			//back
	};

	public ScreenLevelChoose(Uge game) {
		super(game);
	}

	@Override
	public void onCreate() {
		// The image is kept in ImageList's shared field, so onDestroy has to recycle it and set it
		// to null before the next screen loads its own.
		ImageList.lvl_chose = this.uge.getGraphics().loadImage(R.drawable.lvl_chose, true);
	}

	@Override
	public void onDestroy() {
		ImageList.recycle(ImageList.lvl_chose);
		ImageList.lvl_chose = null;
		System.gc();
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void paint(float deltaTime) {
		this.uge.getGraphics().drawImage(ImageList.lvl_chose, 0f, 0f);
	}

	@Override
	public boolean backButton() {
		// Both the back key and the back row end here, so both play the same sound and report the
		// event as handled.
		SoundList.play(SoundList.back);
		this.uge.setScreen(new ScreenMenu(this.uge));

		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// Converts screen pixels to the layout coordinates that the rows use, so the hit test
			// stays independent of the device's size.
			int last_x = this.uge.getGraphics().unConvertX((int) event.getX());
			int last_y = this.uge.getGraphics().unConvertY((int) event.getY());

			for(int i=0; i < this.buttons.length; i++) {
				// All four edges count as inside. For example, layout (360, 735) falls in row 2,
				// whose y range is 660 to 810. A touch in a gap such as y 460 hits no row and does
				// nothing.
				if(	last_x >= this.buttons[i][0] && last_y >= this.buttons[i][1] &&
					last_x <= this.buttons[i][0]+this.buttons[i][2] && last_y <= this.buttons[i][1]+this.buttons[i][3] )
				{
					if( i == 4 )
						return this.backButton();

					SoundList.play(SoundList.next);
					// The row index is the level, 0 to 3, and levels chosen here are always played
					// against the AI.
					this.uge.setScreen(new ScreenLevel(uge, i, true));
					return true;
				}
			}
		}

		return true;
	}

}
