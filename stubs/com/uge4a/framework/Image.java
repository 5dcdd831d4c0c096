/* Replacement of com.uge4a.framework, written from Tic Tac Ninja's calls: a decoded drawable. */
package com.uge4a.framework;

import android.graphics.Bitmap;

public class Image {
	final Bitmap bitmap;

	Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public void dispose() {
		bitmap.recycle();
	}
}
