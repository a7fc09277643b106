/*
 * Starts the MIDlet, checks its first screen and how that screen paints and animates, then exits
 * it through the Exit command.
 */
package mil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Launch first, Quit last: the MIDlet's life in one JVM. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LaunchTest {
	@Test
	public void launchShowsTheMenuScreen() throws Exception {
		Phone.start(null);
		assertSame(Mil.sMilSplash, Trigger.sTrigAbl);
		assertFalse(Mil.sIsRunning);
		assertEquals("Start game", Mil.sCmdStart.getLabel());
		// Halts the trigger, so the splash only paints and moves when called below.
		Phone.halt();

		// a whole paint clears the screen, draws the texts and the man
		MilSplash lSplash = Mil.sMilSplash;
		int lW = lSplash.getWidth(), lH = lSplash.getHeight();
		Image lScreen = Image.createImage(lW, lH);
		Graphics lG = lScreen.getGraphics();
		// The image is filled with Graphics' default black, so a white first pixel after paint
		// shows paint cleared the screen.
		lG.fillRect(0, 0, lW, lH);
		lSplash.showNotify();
		lSplash.paint(lG);
		int[] lBefore = pixels(lScreen);
		assertEquals(0xFFFFFF, lBefore[0] & 0xFFFFFF);
		// More than ten rows in the top third hold a dark pixel.
		assertTrue(darkRows(lBefore, lW, 0, lH / 3) > 10);

		// the man walks
		lSplash.trigger();
		// One trigger step must change the picture.
		lSplash.paint(lG);
		assertFalse(java.util.Arrays.equals(lBefore, pixels(lScreen)));
	}

	@Test
	public void quitEndsTheMidlet() throws Exception {
		Phone.start(null);
		Phone.command(Mil.sCmdExit);
		// After Exit, MicroEmulator is back at its launcher.
		assertTrue(MIDletBridge.getMIDletContext().isLauncher());
	}

	private static int[] pixels(Image pImage) {
		int[] lRgb = new int[pImage.getWidth() * pImage.getHeight()];
		pImage.getRGB(lRgb, 0, pImage.getWidth(), 0, 0, pImage.getWidth(), pImage.getHeight());
		return lRgb;
	}

	/**
	 * Counts rows with at least one pixel whose three colour channels are all below 128; the break
	 * stops after the first such pixel in a row.
	 */
	private static int darkRows(int[] pRgb, int pW, int pFrom, int pTo) {
		int lRows = 0;
		for (int y = pFrom; y < pTo; y++)
			for (int x = 0; x < pW; x++)
				if ((pRgb[x + y * pW] & 0x808080) == 0) { lRows++; break; }
		return lRows;
	}
}
