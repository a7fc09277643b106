package com.siemens.mp.ui;

import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the Siemens phone API: images from 1-bit bitmaps.
 */
public class Image {
	/**
	 * Creates an image from a bitmap: each row is width/8 bytes,
	 * the high bit first, a set bit is a black pixel.
	 * @param bitmap The bitmap.
	 * @param width The width in pixels.
	 * @param height The height in pixels.
	 * @return The image.
	 */
	public static javax.microedition.lcdui.Image createImageFromBitmap(byte[] bitmap, int width, int height) {
		javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(width, height);
		Graphics g = image.getGraphics();
		g.setColor(0);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if ((bitmap[(y * width + x) / 8] & (0x80 >> (x % 8))) != 0)
					g.fillRect(x, y, 1, 1);
			}
		}
		return javax.microedition.lcdui.Image.createImage(image);
	}
}
