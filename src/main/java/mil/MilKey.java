/*
 * Builds a text-only form that lists the localized key bindings in a fixed order: movement, bomb,
 * teleport, pause and access code. OK is routed to Mil.sMil like the other dialogs.
 */
package mil;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Keys dialog.
 */
public class MilKey
extends Form
{
	private static MilImCache sImCache;

	/**
	 * Initialises.
	 * @param imCache The shared image cache
	 */
	public MilKey(MilImCache imCache) {
		super(Mil.sL.gkHead());
		sImCache = imCache;

		this.append(Mil.sL.gkUp());
		this.append(Mil.sL.gkDo());
		this.append(Mil.sL.gkLe());
		this.append(Mil.sL.gkRi());
		this.append(Mil.sL.gkBo());
		this.append(Mil.sL.gkTe());
		this.append(Mil.sL.gkPau());
		this.append(Mil.sL.gkAc());

		this.addCommand(Mil.sCmdOk);
		this.setCommandListener(Mil.sMil);
	}
}
