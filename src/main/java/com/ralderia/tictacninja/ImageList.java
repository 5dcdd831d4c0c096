/*
 * Keeps the game's shared bitmaps and one typeface in static fields, so screens load images when
 * they start and dispose them when they end. The reload methods fill a field only while it is
 * null, picking a drawable from play_level, player_char and big_img; reloadCharName is the
 * exception, setting name_adv on every call. The recycle methods dispose an image and set its
 * field back to null, which is what lets the next reload load a different variant. A screen must
 * therefore recycle images before a later screen needs another variant, or it will see the old
 * one.
 */
package com.ralderia.tictacninja;

import android.graphics.Color;
import android.graphics.Typeface;

import com.uge4a.framework.Graphics;
import com.uge4a.framework.Image;
import com.uge4a.framework.Uge;

public class ImageList {
	
	public static boolean do_reload = true;
	
	public static Image menu = null;
	public static Image off = null;
	
	public static Image choose_char_tnm = null;
	public static Image choose_char_vs = null;
	
	public static Image level = null;
	
	public static Image bt_pause = null;
	public static Image pause = null;
	
	public static Image tatame = null;
	public static Image round = null;
	public static Image char_player = null;
	public static Image char_adv = null;
	public static Image char_winlose = null;
	public static Image name_player = null;
	public static Image name_adv = null;
	public static Image mark_o = null;
	public static Image mark_x = null;
	public static Image winlose = null;
	public static Image lvl_chose = null;
	
	public static Image champion = null;
	
	public static Typeface impact = null;

	/**
	 * Draws a blue outline for each {x, y, width, height} row, the same row layout the screens use
	 * when hit-testing touches.
	 */
	public static void paintButtons(Graphics g, int buttons[][]) {
		for(int i=0; i < buttons.length; i++)
			g.drawRect(buttons[i][0], buttons[i][1], buttons[i][2], buttons[i][3], Color.BLUE);
	}
	
	/**
	 * A player_char of 1 selects the lee images and any other value selects wu; big_img chooses
	 * between the full-size and small variants.
	 */
	private static Image loadLeeWu(Uge game, int player_char, boolean big_img) {
		Image img = null;
		
		if( player_char == 1 ) {
			if( big_img )
				img = game.getGraphics().loadImage(R.drawable.lee, true);
			else
				img = game.getGraphics().loadImage(R.drawable.small_lee, true);
		}
		else {
			if( big_img )
				img = game.getGraphics().loadImage(R.drawable.wu, true);
			else
				img = game.getGraphics().loadImage(R.drawable.small_wu, true);
		}
		
		return img;
	}
	
	/**
	 * For play_level 0 to 3, char_adv is that level's opponent picture; any other level gets the
	 * fighter the player did not pick.
	 */
	public static void reloadChars(Uge game, int play_level, int player_char, boolean big_img) {
		
		// A field that is already set is kept even when the arguments differ, so a lee image stays
		// in char_player until recycleChars clears it.
		if( ImageList.char_player == null )
			ImageList.char_player = ImageList.loadLeeWu(game, player_char, big_img);
		
		if( ImageList.char_adv == null ) {
			switch(play_level) {
				case 0:
					if( big_img )
						ImageList.char_adv = game.getGraphics().loadImage(R.drawable.easy, true);
					else
						ImageList.char_adv = game.getGraphics().loadImage(R.drawable.small_lvl1, true);
					break;
				case 1:
					if( big_img )
						ImageList.char_adv = game.getGraphics().loadImage(R.drawable.mediun, true);
					else
						ImageList.char_adv = game.getGraphics().loadImage(R.drawable.small_lvl2, true);
					break;
				case 2:
					if( big_img )
						ImageList.char_adv = game.getGraphics().loadImage(R.drawable.hard, true);
					else
						ImageList.char_adv = game.getGraphics().loadImage(R.drawable.small_lvl3, true);
					break;
				case 3:
					if( big_img )
						ImageList.char_adv = game.getGraphics().loadImage(R.drawable.expert, true);
					else
						ImageList.char_adv = game.getGraphics().loadImage(R.drawable.small_lvl4, true);
					break;
				default:
					// The opponent is the other fighter: player_char 1 loads character 2 (wu), and
					// any other value loads character 1 (lee).
					ImageList.char_adv = ImageList.loadLeeWu(game, (player_char == 1) ? 2 : 1, big_img);
					break;
			}
		}
		
	}
	
	/**
	 * name_player is cached like the character images, but name_adv is loaded again on every call.
	 */
	public static void reloadCharName(Uge game, int player_char, int play_level) {
		
		if( ImageList.name_player == null )
			if( player_char == 1 )
				ImageList.name_player = game.getGraphics().loadImage(R.drawable.name_lee, true);
			else
				ImageList.name_player = game.getGraphics().loadImage(R.drawable.name_wu, true);
		
		switch(play_level) {
			case 0:
				ImageList.name_adv = game.getGraphics().loadImage(R.drawable.name_lvl1, true);
				break;
			case 1:
				ImageList.name_adv = game.getGraphics().loadImage(R.drawable.name_lvl2, true);
				break;
			case 2:
				ImageList.name_adv = game.getGraphics().loadImage(R.drawable.name_lvl3, true);
				break;
			case 3:
				ImageList.name_adv = game.getGraphics().loadImage(R.drawable.name_lvl4, true);
				break;
			default:
				// When the level is outside 0 to 3, the opponent's name is the other fighter:
				// player_char 2 gives name_lee, and any other value gives name_wu.
				if( player_char == 2 )
					ImageList.name_adv = game.getGraphics().loadImage(R.drawable.name_lee, true);
				else
					ImageList.name_adv = game.getGraphics().loadImage(R.drawable.name_wu, true);
				
				break;
		}
		
	}
	
	/**
	 * Each image is disposed and then nulled, so the null checks in reloadChars load fresh images
	 * next time.
	 */
	public static void recycleChars() {
		if( ImageList.char_player != null ) {
			ImageList.char_player.dispose();
			ImageList.char_player = null;
		}
		
		if( ImageList.char_adv != null ) {
			ImageList.char_adv.dispose();
			ImageList.char_adv = null;
		}
	}
	
	public static void recycleCharNames() {
		if( ImageList.name_player != null ) {
			ImageList.name_player.dispose();
			ImageList.name_player = null;
		}
		
		if( ImageList.name_adv != null ) {
			ImageList.name_adv.dispose();
			ImageList.name_adv = null;
		}
	}
	
	/**
	 * Levels 0 to 2 each have their own mat, while 3, higher values and negative values all load
	 * tatame4.
	 */
	public static void reloadTatame(Uge game, int play_level) {
		if( ImageList.tatame == null )
			switch(play_level) {
				case 0:
					ImageList.tatame = game.getGraphics().loadImage(R.drawable.tatame1, true);
					break;
				case 1:
					ImageList.tatame = game.getGraphics().loadImage(R.drawable.tatame2, true);
					break;
				case 2:
					ImageList.tatame = game.getGraphics().loadImage(R.drawable.tatame3, true);
					break;
				default:
					ImageList.tatame = game.getGraphics().loadImage(R.drawable.tatame4, true);
					break;
			}
	}
	
	/**
	 * Uses the same mapping as reloadTatame: levels 0 to 2 get their own image, and every other
	 * value gets level4.
	 */
	public static void reloadLevel(Uge game, int play_level) {
		if( ImageList.level == null )
			switch(play_level) {
				case 0:
					ImageList.level = game.getGraphics().loadImage(R.drawable.level1, true);
					break;
				case 1:
					ImageList.level = game.getGraphics().loadImage(R.drawable.level2, true);
					break;
				case 2:
					ImageList.level = game.getGraphics().loadImage(R.drawable.level3, true);
					break;
				default:
					ImageList.level = game.getGraphics().loadImage(R.drawable.level4, true);
					break;
			}
	}
	
	/**
	 * Only disposes the image and leaves the field as it is, so the caller must set the field to
	 * null itself, as ScreenChampion does.
	 */
	public static void recycle(Image bmp) {
		if( bmp != null )
			bmp.dispose();
	}

}
