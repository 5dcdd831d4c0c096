/*
 * Startup screen that loads the sounds, the music, the off image and the typeface that other
 * screens rely on, on its first update. On the following update it hands over to the menu.
 */
package com.ralderia.tictacninja;

import android.graphics.Typeface;

import com.uge4a.framework.Audio;
import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

/**
 * First screen. The first frame loads what several screens share and none loads itself, once per
 * process; the next one moves on to the menu.
 */
public class ScreenLoading extends Screen {

	public ScreenLoading(Uge uge) {
		super(uge);
	}

	@Override
	public void onCreate() { }

	@Override
	public void onDestroy() { }

	@Override
	public void update(float deltaTime) {
		// Only the first ScreenLoading in a process loads anything. Later instances see the
		// cleared flag and go straight to the menu.
		if (ImageList.do_reload) {
			Audio audio = uge.getAudio();
			SoundList.next = audio.newSound(R.raw.next);
			SoundList.back = audio.newSound(R.raw.back);
			SoundList.gongo = audio.newSound(R.raw.gongo);
			SoundList.mark_x = audio.newSound(R.raw.mark_x);
			SoundList.mark_o = audio.newSound(R.raw.mark_o);
			SoundList.do_switch = audio.newSound(R.raw.do_switch);
			SoundList.theme_intro = audio.newMusic(R.raw.theme_intro);
			SoundList.theme_loop = audio.newMusic(R.raw.theme_loop);
			ImageList.off = uge.getGraphics().loadImage(R.drawable.off, true);
			ImageList.impact = Typeface.createFromAsset(uge.getResourcesByUge().getAssets(), "impact.ttf");
			ImageList.do_reload = false;
			// Returning here delays the switch to the menu until the next frame. This is why
			// Launch.menu needs two frames.
			return;
		}
		uge.setScreen(new ScreenMenu(uge));
	}

	@Override
	public void paint(float deltaTime) {
		uge.getGraphics().clearScreen(0);
	}
}
