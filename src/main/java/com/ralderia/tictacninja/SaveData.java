/*
 * Static sound, music, fighter and mode flags, read and written by the screens.
 */
package com.ralderia.tictacninja;

public class SaveData {

	public static boolean sound = true;
	public static boolean music = true;
	public static int player_char = 1;
	public static boolean tnm_mode = false;
	public static boolean champion = false;
	
}
