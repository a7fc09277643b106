/*
 * Builds the help form by appending localized text from Mil.sL and tile images from the shared
 * cache in pairs. Each image is followed by its name and description, and three menu texts close
 * the form. OK is the only command, and it goes to Mil.sMil.
 */
package mil;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Help dialog.
 */
public class MilHelp
extends Form
{
	/**
	 * The field is static, so each new help form replaces the cache reference that every instance
	 * sees.
	 */
	private static MilImCache sImCache;

	/**
	 * Initialise.
	 * @param imCache Shared image cache
	 */
	public MilHelp(MilImCache imCache) {
		super(Mil.sL.ghHead());
		sImCache = imCache;
		
		this.append(Mil.sL.ghT());

		// Player
		this.append(Mil.sL.ghA());
		// The cache ignores the index and always returns the first stored image, so any value
		// shows the same figure.
		this.append(sImCache.getMan(0));
		this.append(Mil.sL.ghY());

		// Diamanten
		this.append(sImCache.getDiamond(0));
		this.append(Mil.sL.ghDh());
		this.append(Mil.sL.ghDt());

		// Steine
		this.append(sImCache.getStone());
		this.append(Mil.sL.ghSh());
		this.append(Mil.sL.ghSt());

		// Steinwaende
		this.append(sImCache.getBlock());
		this.append(Mil.sL.ghBh());
		this.append(Mil.sL.ghBt());

		// Erde
		this.append(sImCache.getMud());
		this.append(Mil.sL.ghMh());
		this.append(Mil.sL.ghMt());

		// These texts begin with line breaks so the menu explanations start apart from the last
		// tile's description.
		this.append(Mil.sL.ghGt());
		this.append(Mil.sL.ghGt2());
		this.append(Mil.sL.ghGt3());

		this.addCommand(Mil.sCmdOk);
		this.setCommandListener(Mil.sMil);
	}
}
