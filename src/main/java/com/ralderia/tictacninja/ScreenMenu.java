/*
 * Main menu screen: it draws the menu background, the button labels, the off markers for sound and
 * music, and a version string, and it maps touches on fixed rectangles to screen changes or
 * settings toggles. On creation it loads the menu image and starts the intro theme with this
 * screen as its completion callback. When the intro ends, onMusicCompleted switches to the looping
 * theme, and SoundList.intro_end records which of the two tracks later pause, resume and toggle
 * calls act on. onDestroy detaches the callback, stops both tracks and disposes the image.
 */
package com.ralderia.tictacninja;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.uge4a.framework.Graphics;
import com.uge4a.framework.Music;
import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

/**
 * Each buttons row is {x, y, width, height} in layout coordinates, and its index is the case
 * number in onTouchEvent, so reordering rows changes what each rectangle does.
 */
public class ScreenMenu extends Screen
{	
	/*initial button list for ScreenMenu
	 * 0 - new tournament 1P						
	 * 1 - sound on|off						
	 * 2 - exhibition|defend title			
	 * 3 - music on|off						
	 * 4 - newgame 2P
	 * 5 - facebook_page				
	 * 6 - google_play_devs*/
	int[][] buttons =  {
		{52, 630, 204, 192}, {52, 820, 202, 224}, {252, 820, 226, 226}	,{476, 820, 206, 224}
	   ,{476,1046, 200, 194},{476, 630, 206, 192},{ 52,1046, 204, 194}	};
	
	Graphics graphics;
	Paint pen;
	String version = "vs 1.0.7";
	
	public ScreenMenu(Uge uge) {
		super(uge);
		graphics = uge.getGraphics();
		pen = new Paint();
		pen.setTypeface(ImageList.impact);
		pen.setColor(Color.WHITE);
		pen.setTextSize(graphics.scaleFontSize(30));
		pen.setFlags(Paint.ANTI_ALIAS_FLAG);
		pen.setTextAlign(Align.CENTER);
		// The ad banner is positioned and shown as soon as the menu is constructed, before
		// onCreate runs.
		uge.getAdsCtrl().setBannerPosition(true);
		uge.getAdsCtrl().showBanner();
	}
	
	//Metodos da Classe Screen
	
	@Override
	public void onCreate() {	
		ImageList.menu = uge.getGraphics().loadImage(R.drawable.menu, true);	
		SoundList.intro_end = false;
		// The callback is set before playback starts, so the end of the intro reaches
		// onMusicCompleted. If music is off, playMusic starts nothing, intro_end stays false, and
		// a later toggle plays the intro.
		SoundList.theme_intro.setCompletionCallback(this);
			SoundList.playMusic(SoundList.theme_intro, false);	
	}

	@Override
	public void onDestroy() {
		// The callback is cleared so that the shared intro track no longer points at this screen
		// once it is gone.
		SoundList.theme_intro.setCompletionCallback(null);
		SoundList.theme_intro.stop();
		SoundList.theme_loop.stop();
		if (ImageList.menu != null) ImageList.menu.dispose();		
		ImageList.menu = null;
		System.gc();		
	}

	@Override
	public void onMusicCompleted(Music music) {
		// The callback is cleared so the switch to the loop happens once, and intro_end makes
		// resume and musicSwitch act on theme_loop from now on.
		SoundList.theme_intro.setCompletionCallback(null);
		SoundList.intro_end = true;
		SoundList.playMusic(SoundList.theme_loop, true);
	}

	@Override
	public void update(float deltaTime) { }

	@Override
	public void paint(float deltaTime) {
		graphics.drawImage(ImageList.menu, 0, 0);
		// Each label is drawn twice, black and then white 2 px up and left, to give a shadow.
		// Colour, size and alignment are reset on every frame because the end of paint leaves the
		// pen at size 17, left-aligned and dark red.
		pen.setColor(Color.BLACK);
		pen.setTextSize(graphics.scaleFontSize(30));
		pen.setTextAlign(Align.CENTER);
		graphics.drawString("New", 146, 717, pen);
		graphics.drawString("Tournament", 146, 757, pen);
		// The label matches case 2 of onTouchEvent: a non-champion gets Exhibition (character
		// choice), and a champion gets Defend Title (level choice).
		if (!SaveData.champion) graphics.drawString("Exhibition", 367, 949, pen);
		else {
			graphics.drawString("Defend", 367, 929, pen);
			graphics.drawString("Title", 367, 969, pen);			
		}	
		graphics.drawString("2", 587, 1147, pen);
		graphics.drawString("Players", 587, 1187, pen);
		pen.setColor(Color.WHITE);
		graphics.drawString("New", 144, 715, pen);
		graphics.drawString("Tournament", 144, 755, pen);
		if (!SaveData.champion) graphics.drawString("Exhibition", 365, 947, pen);
		else {
			graphics.drawString("Defend", 365, 927, pen);
			graphics.drawString("Title", 365, 967, pen);			
		}		
		graphics.drawString("2", 585, 1145, pen);
		graphics.drawString("Players", 585, 1185, pen);
		pen.setTextSize(graphics.scaleFontSize(26));
		pen.setColor(Color.DKGRAY);
		graphics.drawString("More Games", 136, 1245, pen);		
		// The off image overlays the sound button or the music button when that setting is
		// disabled.
		if (!SaveData.sound) graphics.drawImage(ImageList.off, 72, 864);
		if (!SaveData.music) graphics.drawImage(ImageList.off, 506, 864);	
		//mostra a versao atual
		pen.setTextSize(graphics.scaleFontSize(17));
		pen.setColor(Color.rgb(32, 0, 0));
		pen.setTextAlign(Align.LEFT);
		// The version text sits at the left edge, 8 px above the bottom of the drawing area.
		graphics.drawString(version, 5, graphics.getHeight() - 8, pen);
	}	
	
	@Override
	public void pause() {
		SoundList.pause();
	}

	@Override
	public void resume() {
		// pause clears the intro callback, so it is reattached here only while the intro phase has
		// not yet ended.
		if (!SoundList.intro_end) SoundList.theme_intro.setCompletionCallback(this);
		SoundList.resume();
	}

	/**
	 * Returns false, so the menu reports the back press as not handled.
	 */
	@Override
	public boolean backButton() { return false; }

	//Eventos de Toque
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// The touch is mapped back to the layout coordinates of the buttons table. For
			// example, (100, 700) hits button 0 because 52<=100<=256 and 630<=700<=822.
			int last_x = graphics.unConvertX( (int)e.getX() ),
				last_y = graphics.unConvertY( (int)e.getY() );
			for (int i=0;i<buttons.length;i++) {
				if ((last_x >= buttons[i][0]) && (last_y >= buttons[i][1]) 
				&& (last_x <= buttons[i][0] + buttons[i][2]) && (last_y <= buttons[i][1] + buttons[i][3])) {
					switch (i) {
					case 0:
						SoundList.play(SoundList.next);
						uge.setScreen(new ScreenCharChoose(uge, true));
						return true;
					case 1:
						SoundList.do_switch.play();
						SaveData.sound = (SaveData.sound) ? false : true;
						return true;
					case 2: 
						SoundList.play(SoundList.next);
						if (!SaveData.champion) uge.setScreen(new ScreenCharChoose(uge, false));
						else uge.setScreen(new ScreenLevelChoose(uge));	
						return true;						
					case 3:
						SoundList.do_switch.play();
						// musicSwitch flips SaveData.music itself and pauses or plays whichever
						// theme is current.
						SoundList.musicSwitch( (SaveData.music) ? false : true);
						return true;
					case 4: 
						SoundList.play(SoundList.next);
						uge.setScreen(new ScreenCharChooseVs(uge));
						return true;				
					case 5: uge.facebookPage("FACEBOOK_PAGE_ID", "Sample-Studio");
							return true;
					case 6: uge.googlePlayDeveloper("SAMPLE+STUDIO");
							return true;
					}			
				}
			}
		}		
		// Every event is reported as handled, including moves and touches outside all buttons.
		return true;
	}	
}
