/*
 * Robolectric tests of the framework as the game runs it. They cover the share and page intents,
 * the menu's back handling, click-area dispatch, the blue debug outlines and the 10-pixel banner
 * border that shifts touches.
 */
package com.ralderia.tictacninja;

import static com.ralderia.tictacninja.Launch.frame;
import static com.ralderia.tictacninja.Launch.tap;
import static com.ralderia.tictacninja.Launch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Share, the menu's pages, the back key, click areas, debug outlines and the banner's border,
 * through the framework as TicTacNinja runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	@Test
	public void shareHandsNameDescriptionAndLinkOn() throws Exception {
		TicTacNinja game = Launch.menu();
		// The share button on the result screen and the one on the champion screen each start an
		// activity. The loop below takes those two intents in order.
		game.setScreen(new ScreenWinLose(game, true, 1));
		tap(game, 360, 1050);
		game.setScreen(new ScreenChampion(game));
		tap(game, 350, 920);
		for (int i = 0; i < 2; i++) {
			// The started activity carries the send intent in its EXTRA_INTENT extra. That inner
			// intent holds the subject and the text.
			Intent send = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(game.getString(R.string.post_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(game.getString(R.string.post_description) + "\nhttps://play.google.com/store/apps/developer?id=Sample+Studio",
					send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void facebookAndMoreGamesOpenTheirPages() throws Exception {
		TicTacNinja game = Launch.menu();
		tap(game, 580, 720);
		Intent page = shadowOf(game).getNextStartedActivity();
		// Each tap starts its own activity, so the intents are taken one after the other, before
		// either is checked.
		tap(game, 150, 1140);
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://www.facebook.com/Sample-Studio", page.getDataString());
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=SAMPLE+STUDIO", store.getDataString());
	}

	@Test
	public void backReturnsToTheMenuWhichClosesTheApp() throws Exception {
		TicTacNinja game = Launch.menu();
		tap(game, 150, 720);
		assertTrue(game.getCurrentScreen() instanceof ScreenCharChoose);
		Launch.back(game);
		assertTrue(game.getCurrentScreen() instanceof ScreenMenu);
		// Coming back to the menu restarts the intro theme after the character screen stopped it.
		assertTrue(SoundList.theme_intro.isPlaying());	// again after the stop
		assertFalse(game.isFinishing());
		// Back on the menu itself finishes the activity rather than changing screens.
		Launch.back(game);
		assertTrue(game.isFinishing());
	}

	@Test
	public void clickAreaGetsItsIndex() throws Exception {
		TicTacNinja game = Launch.menu();
		List<Integer> areas = new ArrayList<>();
		game.setScreen(new Screen__Template(game) {
			@Override
			public boolean onClickArea(MotionEvent e, int area) {
				areas.add(area);
				return true;
			}
		});
		// A point outside every area reaches no onClickArea call. The second tap falls in area 0
		// and is reported with index 0.
		tap(game, 100, 700);
		assertTrue(areas.isEmpty());
		tap(game, 20, 1200);
		assertEquals(List.of(0), areas);
	}

	@Test
	public void paintButtonsOutlinesEachRowInBlue() throws Exception {
		TicTacNinja game = Launch.menu();
		Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
		game.getGraphics().setCanvas(canvas);
		ImageList.paintButtons(game.getGraphics(), new int[][] {{52, 630, 204, 192}, {476, 1046, 200, 194}});
		ShadowCanvas drawn = shadowOf(canvas);
		assertEquals(2, drawn.getRectPaintHistoryCount());
		assertEquals(Color.BLUE, drawn.getDrawnRect(1).paint.getColor());
		assertEquals(476f, drawn.getDrawnRect(1).left, 0.01f);
		// Layout y 1046 becomes 10 plus 1046 times 1270 over 1280, which is about 1047.83 on the
		// canvas.
		assertEquals(10 + 1046 * 1270 / 1280f, drawn.getDrawnRect(1).top, 0.01f);
	}

	@Test
	public void bannerBorderShiftsTouchesByTenPixels() throws Exception {
		TicTacNinja game = Launch.menu();
		assertEquals(1280, game.getGraphics().getHeight());
		// the tournament button starts at layout y 630: screen y 10 + 625
		touch(game, 150, 630);
		// A frame in between shows that the first touch changed nothing.
		frame(game);
		assertTrue(game.getCurrentScreen() instanceof ScreenMenu);
		touch(game, 150, 637);
		assertTrue(game.getCurrentScreen() instanceof ScreenCharChoose);
	}
}
