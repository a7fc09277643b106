package mil;

import javax.microedition.lcdui.Image;

/**
 * Stores and creats images.
 */
public class MilImCache {
	/**
	 * Static, so each new cache rebuilds the images for every instance. The slots are fixed: man,
	 * diamond, stone, block, mud and explosion at cMan+0 to cMan+5.
	 */
	private static Image[] sIm;
	private final static int cMan = 0;

	/**
	 *	Creates and stores the images.
	 */
	public MilImCache() {
		// Each table must hold width*height/8 bytes for the size passed below. For example, man is
		// 8*13 = 104 bits = 13 bytes, and block is 24*13 = 312 bits = 39 bytes.
		byte bitmapMan[] = {
			(byte)0x18, (byte)0x34, (byte)0x3C, (byte)0x5A,
			(byte)0xE7, (byte)0xFF, (byte)0xDD, (byte)0xDD,
			(byte)0x7E, (byte)0x3C, (byte)0x76, (byte)0x66,
			(byte)0xE7};
		byte bitmapDiamond[] = {
			(byte)0x08, (byte)0x14, (byte)0x32, (byte)0x7F,
			(byte)0x2E, (byte)0x1C, (byte)0x08};
		byte bitmapStone[] = {
			(byte)0xF, (byte)0x80, (byte)0x1C, (byte)0xF4,
			(byte)0x38, (byte)0x7C, (byte)0xCD, (byte)0xB7,
			(byte)0xF3, (byte)0xED, (byte)0xF8, (byte)0xB7,
			(byte)0x95, (byte)0xDD, (byte)0xCF, (byte)0xEB,
			(byte)0xF6, (byte)0x7E, (byte)0xFF, (byte)0x8E,
			(byte)0x3F, (byte)0x98, (byte)0xF, (byte)0xF0};
		byte bitmapBlock[] = {
			(byte)0xE1, (byte)0xF, (byte)0x70, (byte)0x66,
			(byte)0x66, (byte)0x30, (byte)0x77, (byte)0x30,
			(byte)0x80, (byte)0x97, (byte)0x66, (byte)0x30,
			(byte)0x84, (byte)0xF, (byte)0xA0, (byte)0x73,
			(byte)0xDB, (byte)0x0, (byte)0xB9, (byte)0xB1,
			(byte)0x60, (byte)0x71, (byte)0x8B, (byte)0x10,
			(byte)0x44, (byte)0x9B, (byte)0x50, (byte)0xE7,
			(byte)0x72, (byte)0x0, (byte)0x6E, (byte)0x38,
			(byte)0xE0, (byte)0x66, (byte)0x15, (byte)0xF0,
			(byte)0x31, (byte)0x76, (byte)0x60};
		byte bitmapMud[] = {
			(byte)0x49, (byte)0x24, (byte)0x10, (byte)0x0,
			(byte)0x1, (byte)0x80, (byte)0x24, (byte)0x88,
			(byte)0x10, (byte)0x0, (byte)0x22, (byte)0x0,
			(byte)0x0, (byte)0x80, (byte)0x20, (byte)0x84,
			(byte)0x28, (byte)0x80, (byte)0x22, (byte)0x2,
			(byte)0x10, (byte)0x0, (byte)0x40, (byte)0x0,
			(byte)0x48, (byte)0x8, (byte)0x40, (byte)0x20,
			(byte)0x1, (byte)0x10, (byte)0x40, (byte)0x84,
			(byte)0x80, (byte)0x4, (byte)0x22, (byte)0x10,
			(byte)0x22, (byte)0x40, (byte)0x20};
		byte bitmapExplosion[] = {
			(byte)0x14, (byte)0x23, (byte)0xC5, (byte)0xB4,
			(byte)0x77, (byte)0x6B, (byte)0x5D, (byte)0xCC,
			(byte)0x24, (byte)0x12, (byte)0x72, (byte)0xF,
			(byte)0x10, (byte)0x12, (byte)0x70, (byte)0x3A,
			(byte)0x20, (byte)0xF, (byte)0x52, (byte)0xF1,
			(byte)0xFE, (byte)0xA4, (byte)0x57, (byte)0xEA,
			(byte)0x5, (byte)0x23};

		sIm = new Image[6];
		// Siemens?
		
		String siemensCheck = System.getProperty("com.siemens.OSVersion");
		// The property is present only where the com.siemens.mp.ui.Image API exists. Everywhere
		// else the images are built from RGB data with plain MIDP calls.
		if (siemensCheck == null) {
			// No Siemens...
			sIm[cMan] = createImageFromBitmap(bitmapMan, 8, 13);
			sIm[cMan+1] = createImageFromBitmap(bitmapDiamond, 8, 7);
			sIm[cMan+2] = createImageFromBitmap(bitmapStone, 16, 12);
			sIm[cMan+3] = createImageFromBitmap(bitmapBlock, 24, 13);
			sIm[cMan+4] = createImageFromBitmap(bitmapMud, 24, 13);
			sIm[cMan+5] = createImageFromBitmap(bitmapExplosion, 16, 13);
		} else {
			// Oh yes it is a Siemens: use the Siemens image API
			sIm[cMan] = com.siemens.mp.ui.Image.createImageFromBitmap(bitmapMan, 8, 13);
			sIm[cMan+1] = com.siemens.mp.ui.Image.createImageFromBitmap(bitmapDiamond, 8, 7);
			sIm[cMan+2] = com.siemens.mp.ui.Image.createImageFromBitmap(bitmapStone, 16, 12);
			sIm[cMan+3] = com.siemens.mp.ui.Image.createImageFromBitmap(bitmapBlock, 24, 13);
			sIm[cMan+4] = com.siemens.mp.ui.Image.createImageFromBitmap(bitmapMud, 24, 13);
			sIm[cMan+5] = com.siemens.mp.ui.Image.createImageFromBitmap(bitmapExplosion, 16, 13);
		}
	}

	/**
	 * Creates an image from a bitmap with MIDP's own calls.
	 * Each row is width/8 bytes, the high bit first.
	 * @return The image: set bits black, the rest white.
	 */
	private static Image createImageFromBitmap(byte[] bitmap, int width, int height) {
		// Bits are read as one continuous stream: i/8 picks the byte and 0x80 >> (i%8) picks the
		// bit. Rows only match the documented layout when width is a multiple of 8, as all sizes
		// above are.
		int[] rgb = new int[width * height];
		for (int i = 0; i < rgb.length; i++) {
			// Cleared bits become white. Set bits stay 0, which is opaque black because alpha is
			// not processed. A table shorter than width*height/8 bytes throws
			// ArrayIndexOutOfBoundsException here.
			if ((bitmap[i / 8] & (0x80 >> (i % 8))) == 0)
				rgb[i] = 0xFFFFFF;
		}
		return(Image.createRGBImage(rgb, width, height, false));
	}

	/**
	 * Mans.
	 * @param num The number of the picture.
	 * @return The image.
	 */
	public Image getMan(int num) {
		return(sIm[cMan]);
	}

	/**
	 * The diamond.
	 * @return The image.
	 */
	public Image getDiamond(int num) {
		return(sIm[cMan+1]);
	}

	/**
	 * The stone.
	 * @return The image.
	 */
	public Image getStone() {
		return(sIm[cMan+2]);
	}

	/**
	 * The block.
	 * @return The image.
	 */
	public Image getBlock() {
		return(sIm[cMan+3]);
	}

	/**
	 * The mud.
	 * @return The image.
	 */
	public Image getMud() {
		return(sIm[cMan+4]);
	}

	/**
	 * The explousion.
	 * @return The image.
	 */
	public Image getExplosion() {
		return(sIm[cMan+5]);
	}
}
