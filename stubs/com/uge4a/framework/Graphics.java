/* Replacement of com.uge4a.framework, written from Tic Tac Ninja's calls: draws layout coordinates
 * onto the frame's canvas, scaled into the part of the screen inside the borders. */
package com.uge4a.framework;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Graphics {
	private final Resources resources;
	private final int screenWidth, screenHeight;
	private int width, height;
	private int left = 0, top = 0, right = 0, bottom = 0;
	private float scaleX = 1f, scaleY = 1f;
	private Canvas canvas;
	private final Paint outline = new Paint();

	public Graphics(Resources resources, int screenWidth, int screenHeight) {
		this.resources = resources;
		this.screenWidth = width = screenWidth;
		this.screenHeight = height = screenHeight;
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(3f);
	}

	/** The canvas that the next draws go to. */
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Pixels kept free at each edge of the screen. */
	public void setBorders(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/** From now on draws and touches use a width x height layout, mapped inside the borders. */
	public void enableScale(int width, int height) {
		this.width = width;
		this.height = height;
		scaleX = (screenWidth - left - right) / (float) width;
		scaleY = (screenHeight - top - bottom) / (float) height;
	}

	public float scaleFontSize(int size) {
		return size * Math.min(scaleX, scaleY);
	}

	public int unConvertX(int x) {
		return (int) ((x - left) / scaleX);
	}

	public int unConvertY(int y) {
		return (int) ((y - top) / scaleY);
	}

	private float convertX(float x) {
		return left + x * scaleX;
	}

	private float convertY(float y) {
		return top + y * scaleY;
	}

	/** alpha keeps the drawable's transparency (ARGB_8888); without it the image is RGB_565. */
	public Image loadImage(int resId, boolean alpha) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = alpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		options.inScaled = false;
		return new Image(BitmapFactory.decodeResource(resources, resId, options));
	}

	public void drawImage(Image image, int x, int y) {
		drawImage(image, (float) x, (float) y);
	}

	public void drawImage(Image image, float x, float y) {
		// the bitmap's top left lands at convertX(x), convertY(y), and its pixels are scaled with it
		canvas.save();
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(image.bitmap, left / scaleX + x, top / scaleY + y, null);
		canvas.restore();
	}

	/** An outline of the rectangle. */
	public void drawRect(int x, int y, int width, int height, int color) {
		outline.setColor(color);
		canvas.drawRect(convertX(x), convertY(y), convertX(x + width), convertY(y + height), outline);
	}

	/** The paint's text size is in pixels: see scaleFontSize. */
	public void drawString(String text, int x, int y, Paint paint) {
		canvas.drawText(text, convertX(x), convertY(y), paint);
	}

	public void clearScreen(int color) {
		canvas.drawColor(0xFF000000 | color);
	}
}
