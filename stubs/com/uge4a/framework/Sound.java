/* Replacement of com.uge4a.framework, written from Tic Tac Ninja's calls: a short effect in a SoundPool. */
package com.uge4a.framework;

import android.media.SoundPool;

public class Sound {
	private final SoundPool pool;
	private final int soundId;

	Sound(SoundPool pool, int soundId) {
		this.pool = pool;
		this.soundId = soundId;
	}

	public void play() {
		pool.play(soundId, 1f, 1f, 0, 0, 1f);
	}
}
