package mil;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Load and Arcade Game dialog.
 */
public class MilMenu
extends Form implements CommandListener {
	// Form
	private static TextField sAccCode;
	private static TextField sLevel;

	public MilMenu(MilImCache imCache) {
		super(Mil.sL.gmHead());

		this.append(Mil.sL.gmT());

		// TextField level
		sLevel = new TextField(Mil.sL.gmEl(), "1", 3, TextField.NUMERIC);
		this.append(sLevel);

		// TextField seed
		sAccCode = new TextField(Mil.sL.gmAc(), String.valueOf(Mil.sSeed), 10, TextField.NUMERIC);
		this.append(sAccCode);

		this.addCommand(Mil.sCmdOk);
		this.addCommand(Mil.sCmdBack);
		this.setCommandListener(this);
	}

	/**
	 * Handels events triggered by the commands.
	 * @param c Command
	 * @param d Displayable
	 */
	public void commandAction(Command c, Displayable d) {
		// Every command other than OK is forwarded to the main listener as sCmdOk, the same
		// command the help and key forms send. Here that is only Back.
		if (c == Mil.sCmdOk) {
			int level;
			try {
				level = Integer.parseInt(sLevel.getString());
				Mil.sSeed = Long.parseLong(sAccCode.getString());
			} catch (NumberFormatException e) {
				// empty field: the form stays
				return;
			}
			// These are set only after both parses succeed, so a rejected OK changes no global
			// state.
			Mil.sLevel = level;
			Mil.sUseSeed = true;
			Mil.sMil.commandAction(Mil.sCmdMen, d);
		} else {
			// Back
			Mil.sMil.commandAction(Mil.sCmdOk, d);
		}
	}
}
