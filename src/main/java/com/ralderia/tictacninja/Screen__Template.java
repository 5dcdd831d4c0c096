/*
 * Skeleton screen for building new screens. It registers its button rectangles through
 * setClickAreas in onCreate, handles taps in onClickArea (which here accepts every area), and
 * clears the screen to 0 on each frame.
 */
package com.ralderia.tictacninja;

import android.view.MotionEvent;

import com.uge4a.framework.Screen;
import com.uge4a.framework.Uge;

//* CopyPaste Estrutura basica para as telas
public class Screen__Template extends Screen {
	
	/*Lista de botoes */
	private int[][] buttons = {
		{6, 1144, 328, 132}};
	
	public Screen__Template(Uge uge) {
		super(uge);
	}
	
	// Metodos da Classe Screen
	
	@Override
	public void onCreate() {
		setClickAreas(buttons);
	}

	@Override
	public void onDestroy() {
		System.gc();
	}

	@Override
	public void update(float deltaTime) { }

	@Override
	public void paint(float deltaTime) {
		uge.getGraphics().clearScreen(0);
	}
	
	@Override
	public boolean onClickArea(MotionEvent e,int area) {
		return true;
	}
}
