/*
 * Starts the MIDlet with the de-DE locale and checks German labels; because Phone.start runs once
 * per JVM, this needs to run before other tests.
 */
package mil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GermanTest {
	@Test
	public void aGermanPhoneGetsTheGermanTexts() throws Exception {
		Phone.start("de-DE");
		assertEquals("Spiel starten", Mil.sCmdStart.getLabel());
		assertEquals("Beenden", Mil.sCmdExit.getLabel());
		Phone.command(Mil.sCmdHelp);
		Phone.shown(Mil.sMilHelp);
		assertEquals("MineInLine     Hilfe", Mil.sMilHelp.getTitle());
		Phone.command(Mil.sCmdLoad);
		Phone.shown(Mil.sMilMenu);
		assertEquals("Spielstufe", Mil.sMilMenu.get(1).getLabel());
	}
}
