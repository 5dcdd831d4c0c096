/*
 * Tests that drive the game through Robolectric: start or open the menu, run frames, tap screen
 * points and idle the main looper to let a track end. They check loading, the ad banner, the
 * key-hash log line, and how the menu's sound and music switches change the static SaveData flags,
 * what the SoundPool plays and which theme track plays. The first frame after start loads the
 * resources, and the second shows the menu.
 */
package com.ralderia.tictacninja;

import static com.ralderia.tictacninja.Launch.frame;
import static com.ralderia.tictacninja.Launch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.security.MessageDigest;
import java.time.Duration;

/** The start, and the menu's sound and music switches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLoadsOnceThenTheMenuPlaysTheIntroThenTheLoop() throws Exception {
		TicTacNinja game = Launch.start();
		assertTrue(game.getCurrentScreen() instanceof ScreenLoading);
		frame(game);
		assertFalse(ImageList.do_reload);
		assertTrue(SoundList.mark_x != null && ImageList.off != null && ImageList.impact != null);
		frame(game);
		assertTrue(game.getCurrentScreen() instanceof ScreenMenu);
		assertTrue(game.getAdsCtrl().bannerShown && game.getAdsCtrl().bannerTop);
		// The expected log line is Base64, unwrapped, of the SHA-1 of these bytes, the same form
		// getPackageKeyHash builds from a signing certificate.
		byte[] sha = MessageDigest.getInstance("SHA-1").digest("launch certificate".getBytes());
		assertEquals("My key hash: " + Base64.encodeToString(sha, Base64.NO_WRAP),
				ShadowLog.getLogsForTag("Tic Tac Ninja").get(0).msg);

		assertTrue(SoundList.theme_intro.isPlaying());
		assertFalse(SoundList.theme_loop.isPlaying());
		// Idling 50 ms past Launch.TRACK_MS lets the intro finish, and the two asserts then check
		// that the loop has taken over.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Launch.TRACK_MS + 50));
		assertFalse(SoundList.theme_intro.isPlaying());
		assertTrue(SoundList.theme_loop.isPlaying());
	}

	@Test
	public void soundButtonMutesEffectsAndDrawsTheOffMark() throws Exception {
		TicTacNinja game = Launch.menu();
		ShadowSoundPool pool = shadowOf(game.getAudio().soundPool);
		tap(game, 150, 930);
		assertFalse(SaveData.sound);
		// Robolectric's shadow description of the frame names the drawables drawn, so
		// "drawable/off" shows the off mark was painted.
		assertTrue(shadowOf(frame(game)).getDescription().contains("drawable/off"));
		// Only plays that happen after muting are counted.
		pool.clearPlayed();
		tap(game, 580, 1140);	// 2 players, then back
		Launch.back(game);
		// With sound off, neither going in nor coming back plays an effect.
		assertFalse(pool.wasResourcePlayed(R.raw.next) || pool.wasResourcePlayed(R.raw.back));

		frame(game);
		tap(game, 150, 930);
		assertTrue(SaveData.sound);
		assertFalse(shadowOf(frame(game)).getDescription().contains("drawable/off"));
		tap(game, 580, 1140);
		assertTrue(pool.wasResourcePlayed(R.raw.next));
	}

	@Test
	public void musicButtonPausesAndPlaysTheTrackThatIsOn() throws Exception {
		TicTacNinja game = Launch.menu();
		tap(game, 580, 930);
		assertFalse(SaveData.music);
		assertFalse(SoundList.theme_intro.isPlaying());
		assertTrue(shadowOf(frame(game)).getDescription().contains("drawable/off"));
		tap(game, 580, 930);
		assertTrue(SoundList.theme_intro.isPlaying());

		// Once the loop is playing, the switch has to pause and resume the loop rather than the
		// intro.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Launch.TRACK_MS + 50));
		tap(game, 580, 930);
		assertFalse(SoundList.theme_loop.isPlaying());
		tap(game, 580, 930);
		assertTrue(SoundList.theme_loop.isPlaying());
	}
}
