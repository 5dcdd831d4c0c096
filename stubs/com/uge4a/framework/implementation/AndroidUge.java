/* Replacement of com.uge4a.framework.implementation, written from Tic Tac Ninja's calls: the
 * activity that runs the screens. Frames run on the UI thread, from the view's onDraw. The Facebook
 * post goes to Android's share sheet: a stand-in for the Facebook SDK, with no sign-in. */
package com.uge4a.framework.implementation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.uge4a.framework.AdsCtrl;
import com.uge4a.framework.Audio;
import com.uge4a.framework.Graphics;
import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class AndroidUge extends Activity implements Uge {
	private Graphics graphics;
	private Audio audio;
	private AdsCtrl adsCtrl;
	private Screen screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		graphics = new Graphics(getResources(), metrics.widthPixels, metrics.heightPixels);
		audio = new Audio(this);
		adsCtrl = new AdsCtrl();
		setContentView(new FrameView(this));
		screen = getInitScreen();
		screen.onCreate();
	}

	public abstract Screen getInitScreen();

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public AdsCtrl getAdsCtrl() {
		return adsCtrl;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public void setScreen(Screen next) {
		// the current screen frees shared image slots that the next one loads again
		screen.onDestroy();
		screen = next;
		next.onCreate();
	}

	@Override
	protected void onPause() {
		super.onPause();
		screen.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		screen.resume();
	}

	@Override
	public void onBackPressed() {
		if (!screen.backButton()) super.onBackPressed();
	}

	@Override
	public void facebookPage(String pageId, String pageName) {
		openPage("fb://page/" + pageId, "https://www.facebook.com/" + pageName);
	}

	@Override
	public void googlePlayDeveloper(String developer) {
		openPage("market://dev?id=" + developer, "https://play.google.com/store/apps/developer?id=" + developer);
	}

	/** The app's own page where an app takes it, else the web page. */
	private void openPage(String appUri, String webUri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri));
		if (intent.resolveActivity(getPackageManager()) == null) intent.setData(Uri.parse(webUri));
		startActivity(intent);
	}

	/** Hands the post's name, description and link on to the share sheet. */
	public void facebookPost(Bundle params) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, params.getString("name"));
		send.putExtra(Intent.EXTRA_TEXT, params.getString("description") + "\n" + params.getString("link"));
		startActivity(Intent.createChooser(send, params.getString("name")));
	}

	/** Base64 of the SHA-1 of the package's signing certificate. */
	@SuppressWarnings("deprecation")
	public String getPackageKeyHash(String packageName) {
		try {
			MessageDigest sha = MessageDigest.getInstance("SHA-1");
			sha.update(getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
			return Base64.encodeToString(sha.digest(), Base64.NO_WRAP);
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Resources getResourcesByUge() {
		return getResources();
	}

	/** Each draw runs one frame of the current screen and asks for the next. */
	private class FrameView extends View {
		private long last = SystemClock.uptimeMillis();

		FrameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			long now = SystemClock.uptimeMillis();
			float deltaTime = (now - last) / 1000f;
			last = now;
			graphics.setCanvas(canvas);
			screen.update(deltaTime);
			screen.paint(deltaTime);
			invalidate();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return screen.touch(event);
		}
	}
}
