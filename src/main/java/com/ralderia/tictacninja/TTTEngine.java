/*
 * Keeps a single global tic-tac-toe game in static fields and plays the computer's moves on it.
 * Every move, human or AI, goes through Mark. Mark writes the cell, flips player_turn, asks
 * CheckVictory for the result and records an occupancy snapshot. Once winner is non-zero, further
 * marks are ignored until Restart. AITurn tries a chain of strategies in fixed order, each enabled
 * by a random percentage set by the difficulty level, and falls back to a random free cell.
 * Because all state is static, only one game can run at a time.
 */
package com.ralderia.tictacninja;

import android.util.Log;

import java.util.Random;

public class TTTEngine {
	/**
	 * Board cells in row-major order: 0 is empty, and 1 and 2 are the players' marks.
	 */
	public static byte[] matrix = new byte[9];
	/**
	 * One mask per winning line (three rows, three columns, two diagonals); a 1 marks a cell in
	 * that line, and victory_id holds the index of the line that won.
	 */
	public static byte[][] victories = {
		{1,1,1,0,0,0,0,0,0},
		{0,0,0,1,1,1,0,0,0},
		{0,0,0,0,0,0,1,1,1},
		{1,0,0,1,0,0,1,0,0},
		{0,1,0,0,1,0,0,1,0},
		{0,0,1,0,0,1,0,0,1},
		{1,0,0,0,1,0,0,0,1},
		{0,0,1,0,1,0,1,0,0},
	};
	/**
	 * Reply candidates used when exactly one cell is taken, indexed by that cell; no list contains
	 * its own index, so the pick is a free cell, e.g. a first mark in corner 0 is answered in
	 * centre 4.
	 */
	public static byte[][] allowed = {
		{4}, //0
		{0,2,4,7}, //1
		{4}, //2
		{0,4,5,6}, //3
		{0,2,6,8}, //4
		{2,3,4,8}, //5
		{4}, //6
		{1,4,6,8}, //7
		{4}, //8
	};
	public static int width = 3;
	public static int height = 3;
	public static int player_turn = 1;
	/**
	 * 0 while playing, 1 or 2 for the winning player, 3 for a draw.
	 */
	public static int winner = 0;
	public static Random rnd = new Random();
	/**
	 * Scratch result of AICountGoods: the free cell of the last nearly complete line it counted.
	 */
	public static int defense = 0;
	public static int p1_win = 0;
	public static int p2_win = 0;
	public static int draws = 0;
	public static int history_pos = 0;
	/**
	 * Bitmask of occupied cells after each move; at most ten are stored, so index 10 stays 0 and
	 * ends the scan in printHistory.
	 */
	public static int[] history = new int[11];
	public static boolean use_history = false;
	public static int diff_level = 0;
	public static boolean use_ai = false;
	public static int victory_id = 0;

	/**
	 * Any player value other than 1 is stored as 2; an occupied cell is not checked here, so
	 * callers test IsMarked first.
	 */
	public static void Mark(int pos, int player) {
		if(winner != 0) {
			return;
		}
		if(pos >= matrix.length) {
			return;
		}
		matrix[pos] = (byte)(player == 1?1:2);
		// The turn toggles whichever player value was passed in.
		player_turn = (player_turn == 1?2:1);
		winner = CheckVictory();
		addHistory();
	}
	
	public static void Restart(int player_start) {
		for(int i = 0; i < matrix.length; i++) {
			matrix[i] = 0;
		}
		player_turn = (player_start == 1?1:2);
		winner = 0;
		history_pos = 0;
		for(int i = 0; i < history.length; i++) {
			history[i] = 0;
		}
	}
	
	public static void Reset() {
		Restart(1);
		p1_win = 0;
		p2_win = 0;
		draws = 0;
	}

	/**
	 * Counts finished games, not moves, since the tallies grow only when CheckVictory sees a
	 * result.
	 */
	public static int turnCount() { return p1_win+p2_win+draws; }
	
	/**
	 * Encodes the board as a 9-bit set of occupied cells, bit i for cell i, e.g. marks in cells 0
	 * and 4 give 17.
	 */
	public static void addHistory() {
		if(!use_history) {
			return;
		}
		int mtx = 0;
		for(int i = 0; i < matrix.length; i++) {
			if(matrix[i] != 0) {
				mtx = mtx | (1 << i);
			}
		}
		// history_pos keeps counting past the array, so later moves are dropped rather than
		// overwriting.
		if(history_pos < history.length-1) {
			history[history_pos] = mtx;
		}
		history_pos++;
	}
	
	private static void printMatrix(int[] mtx) {
		Log.e("TTTEngine", "[" + mtx[0] + "," + mtx[1] + "," + mtx[2] + "]");
		Log.e("TTTEngine", "[" + mtx[3] + "," + mtx[4] + "," + mtx[5] + "]");
		Log.e("TTTEngine", "[" + mtx[6] + "," + mtx[7] + "," + mtx[8] + "]");
		Log.e("TTTEngine", " ");
	}
	
	/**
	 * Rebuilds each stored snapshot using the current board's values for its occupied cells; since
	 * only Restart clears marks, these match the values at that move.
	 */
	public static void printHistory() {
		if(!use_history) {
			return;
		}
		int[] mtx = new int[9];
		// clear matrix
		for(int i = 0; i < mtx.length; i++) {
			mtx[i] = 0;
		}
		// print history
		for(int i = 0; i < history.length; i++) {
			int h = history[i];
			if(h == 0) {
				break;
			}
			for(int pos = 0; pos < matrix.length; pos++) {
				if((h & (1 << pos)) != 0) {
					mtx[pos] = matrix[pos];
				}
			}
			printMatrix(mtx);
		}
	}
	
	/**
	 * Returns the owner of the first line whose three cells hold the same non-zero value, storing
	 * its index in victory_id; with no such line and no empty cell it returns 3. Each result also
	 * bumps a tally, so this must run exactly once per move.
	 */
	private static int CheckVictory() {
		byte winner = 0;
		for(int v = 0; v < victories.length; v++) {
			winner = 0;
			for(int i = 0; i < victories[v].length; i++) {
				if(victories[v][i] == 0) {
					continue;
				}
				if(matrix[i] == 0) {
					winner = 0;
					break;
				} else if(winner == 0){
					winner = matrix[i];
				}
				if(winner != matrix[i]) {
					winner = 0;
					break;
				}
			}
			if(winner != 0) {
				victory_id = v;
				break;
			}
		}
		if(winner == 0) {
			int i = 0;
			for(; i < matrix.length; i++) {
				if(matrix[i] == 0) {
					break;
				}
			}
			if(i >= matrix.length) {
				winner = 3;
			}
		}
		if(winner != 0) {
			switch(winner) {
				case 1:
					p1_win++; break;
				case 2:
					p2_win++; break;
				case 3:
					draws++; break;
			}
			Log.e("TTTEngine", "Total " + (p1_win+p2_win+draws) + " Win1 " + p1_win + " Win2 " + p2_win + " Draws " + draws);
			if(winner != 3) {
				printHistory();
			}
		}
		return winner;
	}
	
	/**
	 * Out-of-range positions count as marked, so they are rejected like taken cells.
	 */
	public static boolean IsMarked(int pos) {
		if(pos >= matrix.length) {
			return true;
		}
		return (matrix[pos] != 0);
	}
	
	/**
	 * Marks, as mark_id, the empty cell of the first line that has exactly one empty cell and
	 * player_find's marks in the other two; with player_find as the mover this wins, with the
	 * opponent it blocks. E.g. row 0 holding {2,2,0} with player_find 2 marks cell 2.
	 */
	private static boolean AIFindGood(int mark_id, int player_find) {
		int free = 0;
		int mark = 0;
		for(int v = 0; v < victories.length; v++) {
			free = 0;
			for(int pos = 0; pos < victories[v].length; pos++) {
				if(victories[v][pos] == 0) {
					continue;
				}
				if(matrix[pos] == 0) {
					free++;
					mark = pos;
					if(free > 1) {
						break;
					}					
				} else if(matrix[pos] != player_find) {
					// 10 is just a value other than 1, so a line holding an opposing mark is never
					// chosen.
					free = 10;
					break;
				}
			}
			if(free == 1) {
				Mark(mark, mark_id);
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts lines that would be one move from completion for player_find if cell mark were
	 * theirs: cell mark is skipped, every other cell must be empty or theirs, and exactly one may
	 * be empty. Threats that already exist without cell mark are counted too.
	 */
	private static int AICountGoods(int player_find, int mark) {
		int free = 0;
		int goods = 0;
		int free_pos = 0;
		for(int v = 0; v < victories.length; v++) {
			free = 0;
			for(int pos = 0; pos < victories[v].length; pos++) {
				if(victories[v][pos] == 0 || pos == mark) {
					continue;
				}
				if(matrix[pos] == 0) {
					free_pos = pos;
					free++;
					if(free > 1) {
						break;
					}
				} else if(matrix[pos] != player_find) {
					free = 10;
					break;
				}
			}
			if(free == 1) {
				defense = free_pos;
				goods++;
			}
		}
		return goods;		
	}

	/**
	 * Marks the first empty cell that gives player_find at least minimal threats; with the mover
	 * and minimal 2 this creates a fork, while with the opponent it takes the opponent's fork
	 * cell.
	 */
	private static boolean AIFindCheck(int mark_id, int player_find, int minimal) {
		for(int i = 0; i < matrix.length; i++) {
			if(matrix[i] == 0) {
				int goods = AICountGoods(player_find, i);
				if(goods >= minimal) {
					// A single threat is skipped when the opponent's forced reply cell would give
					// the opponent two threats of its own.
					if(goods == 1 && AICountGoods((player_find == 1?2:1), defense) > 1) { // worst case check and defense is also check 
						continue;
					}
					Mark(i, mark_id);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Random draws may repeat taken cells, so the ordered scan ensures a move whenever a cell is
	 * free; on a full board nothing is marked.
	 */
	private static void AIRandomMark(int player) {
		for(int retry = 0; retry < 9; retry++) {
			int pos = rnd.nextInt(9);
			if(matrix[pos] == 0) {
				Mark(pos, player);
				return;
			}
		}
		// if fail select first free position
		for(int pos = 0; pos < matrix.length; pos++) {
			if(matrix[pos] == 0) {
				Mark(pos, player);
				return;
			}
		}
	}

	/**
	 * Acts only when exactly one cell is occupied, replying from that cell's list in allowed.
	 */
	private static boolean AISmartStart(int player) {
		int marked = 0;
		int counted = 0;
		for(int pos = 0; pos < matrix.length; pos++) {
			if(matrix[pos] != 0) {
				counted++;
				marked = pos;
			}
		}
		if(counted != 1) {
			return false;
		}
		int selected = rnd.nextInt(allowed[marked].length);
		Mark(allowed[marked][selected], player);
		return true;
	}
	
	/**
	 * On the third move, takes the centre if it is still free.
	 */
	public static boolean AISpecialSituation1(int player) {
		int counted = 0;
		for(int pos = 0; pos < matrix.length; pos++) {
			if(matrix[pos] != 0) {
				counted++;
			}
		}
		if(counted == 2 && matrix[4] == 0) { // if there are two position marked and middle is open to mark
			Mark(4, player);
			return true;
		}
		return false;
			
	}
	
	/**
	 * Each strategy runs only if a fresh draw from 0 to 99 is below its percentage, so 100 always
	 * tries it and 0 never does; the chain stops at the first strategy that marks a cell. E.g.
	 * level 0 tries to win 90% of the time, always blocks, and otherwise plays randomly.
	 */
	private static void AITurnLogic(int player, int level) {
		int adv = player == 1?2:1;
		int find_good1 = 100;
		int find_good2 = 100;
		int find_check1 = 100;
		int find_check2 = 100;
		int find_check3 = 100;
		int smart = 100;
		int special1 = 100;
		switch(level) {
			case 0:
				find_good1 = 90; 
				find_good2 = 100; 
				find_check1 = 0;
				find_check2 = 0;
				find_check3 = 0;
				special1 = 0;
				smart = 0;
				break;
			case 1:
				find_good1 = 100; 
				find_good2 = 100; 
				find_check1 = 10;
				find_check2 = 60;
				find_check3 = 30;
				special1 = 10;
				smart = 30;
				break;
			case 2:
				find_good1 = 100; 
				find_good2 = 100; 
				find_check1 = 40;
				find_check2 = 70;
				find_check3 = 50;
				special1 = 50;
				smart = 50;
				break;
			case 3:
				find_good1 = 100; 
				find_good2 = 100; 
				find_check1 = 60;
				find_check2 = 80;
				find_check3 = 80;
				special1 = 70;
				smart = 70;
				break;
			// Any level outside 0 to 3 tries every strategy on every turn.
			default:
				find_good1 = 100; 
				find_good2 = 100; 
				find_check1 = 100;
				find_check2 = 100;
				find_check3 = 100;
				special1 = 100;
				smart = 100;
				break;
		}
		Log.e("TTTEngine", "diff level " + level);
		// First try to find good position to win
		if( 
			(rnd.nextInt(100) < find_good1 && AIFindGood(player, player))
			// Second try to find good position to block winner
			|| (rnd.nextInt(100) < find_good2 && AIFindGood(player, adv))
			// Third try to find position to check twice 
			|| (rnd.nextInt(100) < find_check1 && AIFindCheck(player, player, 2))
			// Fourth try to use special situation 1
			|| (rnd.nextInt(100) < special1 && AISpecialSituation1(player))
			// Fifth try to find position to check once
			|| (rnd.nextInt(100) < find_check2 && AIFindCheck(player, player, 1))
			// Sixth try to block adv to twice
			|| (rnd.nextInt(100) < find_check3 && AIFindCheck(player, adv, 2))
			// Seventh try to get smart position to start
			|| (rnd.nextInt(100) < smart && AISmartStart(player))
		) {
			return;
		}
		// Final random mark some position free
		AIRandomMark(player);
		
	}
	
	public static void AITurn(int player, int level) {
		AITurnLogic(player, level);
	}
}
