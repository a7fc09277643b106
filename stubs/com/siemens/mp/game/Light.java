package com.siemens.mp.game;

/**
 * Stand-in for the Siemens phone API: the phone's backlight.
 * MicroEmulator's phone has none, so switching it does nothing.
 */
public class Light {
	public static void setLightOn() {
	}

	public static void setLightOff() {
	}
}
