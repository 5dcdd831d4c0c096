/*
 * Static holder for the sound effects and the two menu music tracks. Playback is gated on
 * SaveData.sound and SaveData.music. intro_end selects the track that musicSwitch, pause and
 * resume act on: theme_intro before it finishes, theme_loop afterwards. All fields start null and
 * must be assigned before any method here is called.
 */
package com.ralderia.tictacninja;

import com.uge4a.framework.Music;
import com.uge4a.framework.Sound;

public class SoundList {
	public static Sound next = null;
	public static Sound back = null;
	public static Sound gongo = null;
	public static Sound mark_x = null;
	public static Sound mark_o = null;
	public static Sound do_switch = null;
	public static Music theme_intro = null;
	public static Music theme_loop = null;
	public static boolean intro_end = false;
	
	public static void play(Sound s) {
		if (SaveData.sound) s.play();
	}
	
	public static void playMusic(Music m, boolean loop) {
		if (SaveData.music) {
			m.play();
			// Looping is enabled only after play, and only when music is on.
			if (loop) m.setLooping(true);
		}
	}
	
	public static void musicSwitch(boolean on) {
		SaveData.music = (SaveData.music) ? false : true;
		// The current track is paused if it is playing, and otherwise it is played only if the
		// flag just flipped to on.
		if (intro_end) {
			if (theme_loop.isPlaying()) theme_loop.pause();
			else if(SaveData.music) theme_loop.play();					
		}
		else {
			if (theme_intro.isPlaying()) theme_intro.pause();
			else if(SaveData.music) theme_intro.play(); 	
		}	
	}
	
	public static void pause() {
		// The completion callback is detached on pause; the menu's resume reattaches it.
		theme_intro.setCompletionCallback(null);
		if (theme_loop.isPlaying()) theme_loop.pause();
		if (theme_intro.isPlaying()) theme_intro.pause();
	}
	
	public static void resume() {
		if (SaveData.music) {
			if (intro_end){
				// Only the current track is restarted, and only if it is not already playing.
				if (!theme_loop.isPlaying()) theme_loop.play();
			} else if (!theme_intro.isPlaying()) theme_intro.play();
		}	
	}
}
