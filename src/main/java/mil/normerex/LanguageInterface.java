/*
 * Holds the English defaults for all UI text in public static fields, grouped by screen, with one
 * instance getter per field. The screens read text through an instance such as Mil.sL. A subclass
 * constructor can therefore overwrite the statics, and every getter then returns the new value.
 * The last language constructed wins for all instances, and forms keep the text they read when
 * built.
 */
package mil.normerex;

/**
 * Base class for the language localisation.
 */
public class LanguageInterface {
	// Command Button
	public static String sOk = "OK";
	/**
	 * These are command button labels; their getters are grouped under the same heading further
	 * down.
	 */
	public static String sStart = "Start game";
	public static String sArcade = "Arcade game";
	public static String sLoad = "Load";
	public static String sHelp = "Help";
	public static String sCtrl = "Control";
	public static String sEnd = "End game";
	public static String sExit = "Quit";
	public static String sBack = "Back";
	// Splash
	public static String ssName = "MineInLine";
	/**
	 * The splash screen draws this line first, in the default font, centred at the top.
	 */
	public static String ssWel = "Welcome";
	public static String ssEd = "mobile edition";
	/**
	 * Ends in a space because MilSplash concatenates a name directly after it.
	 */
	public static String ssCo = "(c) by ";
	// Seed
	public static String smHead = "MineInLine     Load";
	/**
	 * These are the load form's title, instructions and field labels, used by MilMenu.
	 */
	public static String smT = "Select the level and the access code. During a game you can display information about the current level and access code by pressing the 3 key.";
	public static String smEl = "enter level";
	public static String smAc = "access code";
	// Keys
	public static String skHead = "MineInLine      Keys";
	/**
	 * Each key text puts the key names first, then a line break and the action, so each MilKey
	 * item shows as two lines.
	 */
	public static String skUp = "2 or up\n - walk up";
	public static String skDo = "8 or down\n - walk down";
	public static String skLe = "4 or left\n - walk left";
	public static String skRi = "6 or right\n - walk right";
	public static String skBo = "9\n - bomb. Cost $ 300.";
	public static String skTe = "7\n - teleport. Cost $ 200.";
	public static String skPau = "5\n - pause";
	public static String skAc = "3\n - show level access code. You need the level and the access code for the load menu. By entering the level and the access code you can resume to the level.";
	// Game
	public static String sgPau = "- Paused - ";
	/**
	 * These are the in-game status texts returned by the gg getters.
	 */
	public static String sgDie = "- You died -";
	public static String sgGo = "Game Over";
	/**
	 * The trailing space separates the label from whatever is appended to it.
	 */
	public static String sgLe = "Level ";
	public static String sgCo = "Code ";
	// Help
	public static String shHead = "MineInLine      Help";
	/**
	 * These are the help form texts, appended by MilHelp in a fixed order interleaved with images.
	 */
	public static String shT = "Mine in Line is a very simple game.\nYou just have to make as much money as possible.\nYou can earn money by collecting diamonds. A level is finished, if no more diamonds are left.";
	public static String shA = "\nAgenda\n";
	/**
	 * Starts with a space because MilHelp appends it right after the figure image; the other
	 * entity names follow the same rule.
	 */
	public static String shY = " You\n";
	public static String shDh = " Diamond\n";
	public static String shDt = "Collect diamonds. One is worth $ 100.\n";
	public static String shSh = " Stone\n";
	public static String shSt = "Watch your steps - falling stones can kill you.\n";
	public static String shBh = " Block\n";
	public static String shBt = "Unremoveable. Blocked field.\n";
	public static String shMh = " Mud\n";
	public static String shMt = "You can remove them by walking over them. Removing  cost $ 10.\n\n";
	/**
	 * The leading line breaks open the options section below the tile descriptions.
	 */
	public static String shGt = "\n\nOptions Menu\n\nStart Game -\nStarts a new game.";
	public static String shGt2 = "\nArcade game -\nAn arcade game is very similar to the game from above, but you play on random generated gamefields.";
	public static String shGt3 = "\nLoad -\nWith this option you can resume to a level, by entering the level and the access code. During a game you can get information about the current level and the access code by pressing the key 3.";

	// Command Button
	public String gCmSOk() {
		// Each getter reads the static field on every call, so it reflects any value a subclass
		// constructor assigned earlier.
		return sOk;
	}
	public String gCmSStart() {
		return sStart;
	}
	public String gCmSArcade() {
		return sArcade;
	}
	public String gCmSLoad() {
		return sLoad;
	}
	public String gCmSHelp() {
		return sHelp;
	}
	public String gCmSCtrl() {
		return sCtrl;
	}
	public String gCmSEnd() {
		return sEnd;
	}
	public String gCmSExit() {
		return sExit;
	}
	public String gCmSBack() {
		return sBack;
	}
	// Splash
	public String gssName() {
		// MilSplash draws this name in a large bold underlined font between the welcome and
		// edition lines.
		return ssName;
	}
	public String gssWel() {
		return ssWel;
	}
	public String gssEd() {
		return ssEd;
	}
	public String gssCo() {
		return ssCo;
	}
	// Seed
	public String gmHead() {
		// MilMenu uses this as its form title.
		return smHead;
	}
	public String gmT() {
		return smT;
	}
	public String gmEl() {
		return smEl;
	}
	public String gmAc() {
		return smAc;
	}
	// Keys
	public String gkHead() {
		// MilKey uses this as its form title.
		return skHead;
	}
	public String gkUp() {
		return skUp;
	}
	public String gkDo() {
		return skDo;
	}
	public String gkLe() {
		return skLe;
	}
	public String gkRi() {
		return skRi;
	}
	public String gkBo() {
		return skBo;
	}
	public String gkTe() {
		return skTe;
	}
	public String gkPau() {
		return skPau;
	}
	public String gkAc() {
		return skAc;
	}
	// Info
	public String ggPau() {
		// These getters serve game status texts, such as the pause and death markers.
		return sgPau;
	}
	public String ggDie() {
		return sgDie;
	}
	public String ggGo() {
		return sgGo;
	}
	public String ggLe() {
		return sgLe;
	}
	public String ggCo() {
		return sgCo;
	}
	// Help
	public String ghHead() {
		// MilHelp uses this as its form title.
		return shHead;
	}
	public String ghT() {
		return shT;
	}
	/**
	 * MilHelp reads ghA before ghY even though ghY is declared first, because the overview heading
	 * comes before the figure's image and name.
	 */
	public String ghY() {
		return shY;
	}
	public String ghA() {
		return shA;
	}
	public String ghDh() {
		return shDh;
	}
	public String ghDt() {
		return shDt;
	}
	public String ghSh() {
		return shSh;
	}
	public String ghSt() {
		return shSt;
	}
	public String ghBh() {
		return shBh;
	}
	public String ghBt() {
		return shBt;
	}
	public String ghMh() {
		return shMh;
	}
	public String ghMt() {
		return shMt;
	}
	/**
	 * The three closing help texts explain the start, arcade and load options in that order.
	 */
	public String ghGt() {
		return shGt;
	}
	public String ghGt2() {
		return shGt2;
	}
	public String ghGt3() {
		return shGt3;
	}
}
