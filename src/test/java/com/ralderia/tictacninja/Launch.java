package com.ralderia.tictacninja;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * The start: Robolectric is the host. It starts TicTacNinja on a 720x1280 xhdpi screen
 * (robolectric.properties), then performs the steps of -Dsteps, separated by spaces: "x,y" a touch
 * in screen pixels, "back" the back key, "wait:S" S seconds, "away" and "return" the app going to the
 * background and coming back. After each step it draws a frame into target/launch/NN.png and prints
 * the step, the current screen and the theme that plays.
 *   mvn -q test -Dtest=Launch -Dsteps="wait:1 150,720 160,450"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/** The length that Robolectric's MediaPlayer gives every track, as long as the res/raw themes. */
	static final int TRACK_MS = 2000;
	static ActivityController<TicTacNinja> controller;

	/** A fresh process: the game's static state as the class loader leaves it, then TicTacNinja started. */
	static TicTacNinja start() throws Exception {
		for (Class<?> c : new Class<?>[] {ImageList.class, SoundList.class})
			for (Field f : c.getFields())
				if (!f.getType().isPrimitive()) f.set(null, null);
		ImageList.do_reload = true;
		SoundList.intro_end = false;
		SaveData.sound = SaveData.music = true;
		SaveData.player_char = 1;
		SaveData.tnm_mode = SaveData.champion = false;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
		// Robolectric gives the package no signing certificate
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.ralderia.tictacninja");
		info.signatures = new Signature[] { new Signature("launch certificate".getBytes()) };
		controller = Robolectric.buildActivity(TicTacNinja.class).setup();
		return controller.get();
	}

	/** Started, then the loading frame and the first frame of the menu. */
	static TicTacNinja menu() throws Exception {
		TicTacNinja game = start();
		frame(game);
		frame(game);
		return game;
	}

	static View view(TicTacNinja game) {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** One frame: the current screen's update and paint, drawn on the returned canvas. */
	static Canvas frame(TicTacNinja game) {
		return frame(game, Bitmap.createBitmap(view(game).getWidth(), view(game).getHeight(), Bitmap.Config.ARGB_8888));
	}

	static Canvas frame(TicTacNinja game, Bitmap bitmap) {
		bitmap.eraseColor(Color.BLACK);
		Canvas canvas = new Canvas(bitmap);
		view(game).draw(canvas);
		return canvas;
	}

	/** A touch down and up at screen pixels x, y; no frame is drawn. */
	static void touch(TicTacNinja game, int x, int y) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			view(game).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch at layout x, y: below the 10 px banner border, 1270 screen pixels to 1280 layout ones. */
	static void tap(TicTacNinja game, int x, int y) {
		touch(game, x, 10 + y * 1270 / 1280);
	}

	static void back(TicTacNinja game) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Real time passes too: ScreenRound counts it through System.nanoTime. */
	static void waitFor(double seconds) throws InterruptedException {
		long ms = (long) (seconds * 1000);
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void run() throws Exception {
		TicTacNinja game = start();
		File dir = new File("target/launch");
		dir.mkdirs();
		String[] steps = ("start " + System.getProperty("steps", "")).trim().split("\\s+");
		for (int n = 0; n < steps.length; n++) {
			String step = steps[n];
			if (step.equals("back")) back(game);
			else if (step.equals("away")) controller.pause().stop();
			else if (step.equals("return")) controller.restart().resume();
			else if (step.startsWith("wait:")) waitFor(Double.parseDouble(step.substring(5)));
			else if (!step.equals("start")) {
				String[] xy = step.split(",");
				touch(game, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			}
			Bitmap bitmap = Bitmap.createBitmap(view(game).getWidth(), view(game).getHeight(), Bitmap.Config.ARGB_8888);
			frame(game, bitmap);
			BufferedImage png = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			png.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
			ImageIO.write(png, "png", new File(dir, String.format("%02d.png", n)));
			System.out.printf("%02d %s %s %s%n", n, step, game.isFinishing() ? "finished" : game.getCurrentScreen().getClass().getSimpleName(),
					SoundList.theme_intro != null && SoundList.theme_intro.isPlaying() ? "intro"
					: SoundList.theme_loop != null && SoundList.theme_loop.isPlaying() ? "loop" : "silent");
		}
	}
}
