package mil;

import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Plays the MIDlet as the phone does: MicroEmulator's Headless runs mil.Mil,
 * the tests use its commands and keys and step the game by hand.
 */
class Phone {
	private static boolean sStarted;

	/** Starts the MIDlet once per JVM, with the phone's language. */
	static void start(String pLocale) throws InterruptedException {
		// Later calls are ignored, and so is their locale.
		if (sStarted) return;
		sStarted = true;
		// The property must be set before Headless starts the MIDlet.
		if (pLocale != null) System.setProperty("microedition.locale", pLocale);
		Headless.main(new String[] {"--usesystemclassloader", "mil.Mil"});
		// This waits up to 100 × 50 ms = 5 s for the splash screen.
		for (int i = 0; i < 100 && Mil.sMilSplash == null; i++) Thread.sleep(50);
		shown(Mil.sMilSplash);
	}

	/** Waits for the screen that Display shows a moment after setCurrent. */
	static void shown(Displayable pScreen) throws InterruptedException {
		// This waits up to 100 × 20 ms = 2 s.
		for (int i = 0; i < 100 && Display.getDisplay(Mil.sMil).getCurrent() != pScreen; i++)
			Thread.sleep(20);
		if (Display.getDisplay(Mil.sMil).getCurrent() != pScreen)
			throw new AssertionError("not shown: " + pScreen);
	}

	static void command(Command pCmd) {
		// The displayable passed is null, so the MIDlet's handler must not depend on it.
		Mil.sMil.commandAction(pCmd, null);
	}

	/** Starts a game by a command, stops its trigger and waits out the level splash. */
	static void play(Command pCmd) throws InterruptedException {
		command(pCmd);
		started();
		waitOut();
	}

	/** Waits for the new game to be shown and stops its trigger. */
	static void started() throws InterruptedException {
		shown(Mil.sMilGame);
		halt();
	}

	/** Stops the running trigger: from now on only step() moves the game. */
	static void halt() throws InterruptedException {
		Trigger lTrigger = Mil.sTrigger;
		lTrigger.stopTrigger();
		// The join makes sure the old thread cannot run another trigger once halt returns.
		lTrigger.join();
	}

	static void step(int pCount) {
		for (int i = 0; i < pCount; i++) Mil.sMilGame.trigger();
	}

	/** Steps through a splash (level, death) until the game goes on. */
	static void waitOut() {
		// There are at most 200 steps, so a splash that never ends does not hang the test.
		for (int i = 0; i < 200 && (MilGame.sSplash || MilGame.sDied); i++) step(1);
	}

	static void keys(String pKeys) {
		for (int i = 0; i < pKeys.length(); i++) Mil.sMilGame.keyPressed(pKeys.charAt(i));
	}

	/** Starts a game on an empty field with one diamond in its last cell, the man at the top left. */
	static void emptyGame() throws InterruptedException {
		play(Mil.sCmdStart);
		// One diamond is left so the level does not end on the next step.
		Arrays.fill(MilGame.sField, MilGame.cEmpty);
		MilGame.sField[MilGame.sSize - 1] = MilGame.cDiamond;
		MilGame.sRemain = 1;
	}

	static int pos(int pX, int pY) {
		return pX + pY * MilGame.sWidth;
	}

	/** Counts the dark pixels of the game's screen in a rectangle. */
	static int dark(int pX, int pY, int pW, int pH) {
		int[] lRgb = new int[pW * pH];
		// This reads the game's off-screen image sImg, not the display.
		MilGame.sImg.getRGB(lRgb, 0, pW, pX, pY, pW, pH);
		int lDark = 0;
		for (int i = 0; i < lRgb.length; i++)
			if ((lRgb[i] & 0x808080) == 0) lDark++;
		return lDark;
	}
}
