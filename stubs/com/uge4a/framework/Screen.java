/* Replacement of com.uge4a.framework, written from Tic Tac Ninja's calls: one screen of the game. */
package com.uge4a.framework;

import android.view.MotionEvent;

public abstract class Screen {
	protected final Uge uge;
	private int[][] clickAreas = null;

	public Screen(Uge uge) {
		this.uge = uge;
	}

	public abstract void onCreate();

	public abstract void onDestroy();

	public abstract void update(float deltaTime);

	public abstract void paint(float deltaTime);

	public void pause() { }

	public void resume() { }

	/** false lets the activity go back as Android does. */
	public boolean backButton() { return false; }

	public boolean onTouchEvent(MotionEvent event) { return false; }

	public boolean onClickArea(MotionEvent event, int area) { return false; }

	public void onMusicCompleted(Music music) { }

	/** Rows are {x, y, width, height} in layout coordinates; a touch inside one calls onClickArea. */
	public void setClickAreas(int[][] areas) {
		clickAreas = areas;
	}

	/** Hands a touch to onTouchEvent, then a touch down inside a click area (edges inclusive, first row wins) to onClickArea. */
	public boolean touch(MotionEvent event) {
		boolean handled = onTouchEvent(event);
		if (clickAreas == null || event.getAction() != MotionEvent.ACTION_DOWN) return handled;
		int x = uge.getGraphics().unConvertX((int) event.getX()), y = uge.getGraphics().unConvertY((int) event.getY());
		for (int i = 0; i < clickAreas.length; i++) {
			int[] a = clickAreas[i];
			if (x >= a[0] && y >= a[1] && x <= a[0] + a[2] && y <= a[1] + a[3]) return onClickArea(event, i) || handled;
		}
		return handled;
	}
}
