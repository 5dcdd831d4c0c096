package com.ralderia.tictacninja;

import android.view.MotionEvent;

import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

/**
 * Level intro. It shows the level's art, then moves to ScreenRound after 3 s or on the first
 * touch. A level past the last one, reached by winning level 3 of a tournament, goes to
 * ScreenChampion instead.
 */
public class ScreenLevel extends Screen {

	private int lvl;
	private boolean ai;
	private float shown = 0;

	public ScreenLevel(Uge uge, int lvl, boolean ai) {
		super(uge);
		this.lvl = lvl;
		this.ai = ai;
	}

	@Override
	public void onCreate() {
		ImageList.reloadLevel(uge, lvl);
	}

	@Override
	public void onDestroy() {
		ImageList.recycle(ImageList.level);
		ImageList.level = null;
		System.gc();
	}

	@Override
	public void update(float deltaTime) {
		shown += deltaTime;
		if (shown > 3 || lvl > 3) next();
	}

	private void next() {
		if (lvl > 3) uge.setScreen(new ScreenChampion(uge));
		else uge.setScreen(new ScreenRound(uge, lvl, ai));
	}

	@Override
	public void paint(float deltaTime) {
		uge.getGraphics().drawImage(ImageList.level, 0, 0);
	}

	@Override
	public boolean backButton() { return true; }

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) next();
		return true;
	}
}
