/* Replacement of com.uge4a.framework, written from Tic Tac Ninja's calls: a track over MediaPlayer. */
package com.uge4a.framework;

import android.media.MediaPlayer;

import java.io.IOException;

public class Music implements MediaPlayer.OnCompletionListener {
	private final MediaPlayer player;
	private boolean prepared = true;
	private Screen callback = null;

	Music(MediaPlayer player) {
		this.player = player;
		player.setOnCompletionListener(this);
	}

	public void play() {
		try {
			// stop() leaves the player unprepared
			if (!prepared) player.prepare();
			prepared = true;
			player.start();
		} catch (IOException e) {
			throw new IllegalStateException("cannot prepare the track", e);
		}
	}

	public void pause() {
		if (player.isPlaying()) player.pause();
	}

	public void stop() {
		player.stop();
		prepared = false;
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	/** The end of the track calls screen.onMusicCompleted(this); null removes it. */
	public void setCompletionCallback(Screen screen) {
		callback = screen;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (callback != null) callback.onMusicCompleted(this);
	}
}
