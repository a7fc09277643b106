package com.siemens.mp.game;

/**
 * Stand-in for the Siemens phone API: the phone's vibrator.
 * MicroEmulator's phone has none, so it does not vibrate.
 */
public class Vibrator {
	/**
	 * @param duration How long to vibrate, in milliseconds.
	 */
	public static void triggerVibrator(int duration) {
	}
}
