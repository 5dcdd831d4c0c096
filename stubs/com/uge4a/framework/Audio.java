/* Replacement of com.uge4a.framework, written from Tic Tac Ninja's calls: makes sounds and music from res/raw. */
package com.uge4a.framework;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class Audio {
	private final Context context;
	public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(8).build();

	public Audio(Context context) {
		this.context = context;
	}

	public Sound newSound(int rawId) {
		return new Sound(soundPool, soundPool.load(context, rawId, 1));
	}

	public Music newMusic(int rawId) {
		return new Music(MediaPlayer.create(context, rawId));
	}
}
