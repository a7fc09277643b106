/*
 * Entry MIDlet that picks the UI language, owns the shared image cache and the screens, and routes
 * commands through one listener. MilGame registers Mil.sMil as its listener, so its commands come
 * back to commandAction. That method first stops the running Trigger, then shows a new or reused
 * screen with a fresh Trigger. Commands are matched by identity, so setLanguage must run before
 * any screen adds them, which the constructor does before any screen is built. The level, seed and
 * running flag that a restart reuses live in static fields that MilGame.init writes.
 */
package mil;

import com.siemens.mp.game.Light;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import mil.normerex.German;
import mil.normerex.LanguageInterface;

public class Mil extends MIDlet implements CommandListener {
    /**
     * Default language; replaced by German only for a locale starting with "de".
     */
    public static LanguageInterface sL = new LanguageInterface();
    public static MilImCache sImCache;
    
    public static MilGame	sMilGame;
    public static MilMenu   sMilMenu;    
    public static MilHelp   sMilHelp;    
    public static MilSplash sMilSplash;    
    public static MilKey	sMilKey;    
    public static Trigger   sTrigger;
    /**
     * Level, seed and seed flag that sCmdMen replays; MilGame.init overwrites them for each level
     * it builds.
     */
    public static int sLevel;
    public static long sSeed;
    /**
     * sIsRunning is set by MilGame.init and cleared by End, Back or game over; it decides whether
     * Ok resumes the game or shows the splash.
     */
    public static boolean sUseSeed, sIsRunning;
    /**
     * Built with the default language; setLanguage replaces every one of these objects.
     */
    public static Command sCmdOk    = new Command(sL.gCmSOk  (), Command.OK    , 0);
    public static Command sCmdMen   = new Command(sL.gCmSStart(), Command.SCREEN, 1);
    public static Command sCmdStart = new Command(sL.gCmSStart(), Command.SCREEN, 2);
    public static Command sCmdRand  = new Command(sL.gCmSArcade(), Command.SCREEN, 3);
    public static Command sCmdLoad  = new Command(sL.gCmSLoad(), Command.SCREEN, 4);
    public static Command sCmdHelp  = new Command(sL.gCmSHelp(), Command.HELP  , 6);
    public static Command sCmdKey   = new Command(sL.gCmSCtrl(), Command.SCREEN, 5);
    public static Command sCmdEnd   = new Command(sL.gCmSEnd() , Command.BACK  , 7);
    public static Command sCmdExit  = new Command(sL.gCmSExit(), Command.EXIT  , 8);
    public static Command sCmdBack  = new Command(sL.gCmSBack(), Command.BACK  , 9);
    
    public static Mil sMil;
    
    public Mil() {
	sImCache = new MilImCache();
        sMil = this;
        sIsRunning = false;
        // A null locale keeps the default language and the commands from the field initializers.
        setLanguage(System.getProperty("microedition.locale"));
    }
    
    static public void setLanguage(String pL) {
        if (pL == null) return;
        // Any other locale keeps the current sL, but the commands below are still rebuilt.
        if (pL.toLowerCase().startsWith("de")) sL = new German();
        
	// Rebuilt so the labels follow sL; screens created before this call still hold the old
	// objects, which the == tests in commandAction no longer match.
	sCmdOk    = new Command(sL.gCmSOk  (), Command.OK    , 0);
	sCmdMen   = new Command(sL.gCmSStart(), Command.SCREEN, 1);
	sCmdStart = new Command(sL.gCmSStart(), Command.SCREEN, 2);
	sCmdRand  = new Command(sL.gCmSArcade(), Command.SCREEN, 3);
	sCmdLoad  = new Command(sL.gCmSLoad(), Command.SCREEN, 4);
	sCmdHelp  = new Command(sL.gCmSHelp(), Command.HELP  , 5);
	sCmdKey   = new Command(sL.gCmSCtrl(), Command.SCREEN, 6);
	sCmdEnd   = new Command(sL.gCmSEnd() , Command.BACK  , 7);
	sCmdExit  = new Command(sL.gCmSExit(), Command.EXIT  , 8);
	sCmdBack  = new Command(sL.gCmSBack(), Command.BACK  , 9);
    }

    /** Startet Mil  */
    public static void main(String pargs[]) {
        // Runs outside the MIDlet lifecycle by calling startApp directly.
        sMil = new Mil();
        sMil.startApp();
    }
    
    protected void startApp() {
	Light.setLightOn();
	// Ok shows the splash on first start and resumes the current game when sIsRunning is set, e.g.
	// when the application is started again after a pause.
	commandAction(sCmdOk, null);
    }
    
    protected void destroyApp(boolean pEvenIfBusy) {
        Display.getDisplay(this).setCurrent(null);
        notifyDestroyed();
	Light.setLightOff();
    }

    protected void pauseApp() {      }
    
    
    /** Singleton Command Listener, 
     * behandelt alle abgesetzten Kommandos
     */
    public void commandAction(Command pCom, Displayable pDable) {
	// Every command ends the current Trigger, so the screen being left is no longer driven; each
	// branch that shows a game or splash starts its own.
	if (sTrigger != null) {
	    sTrigger.stopTrigger();
	    sTrigger = null;
	}
	// paint draws only when sPaint is set, so this makes the game canvas blit its image on its
	// next paint.
	if (sMilGame != null) MilGame.sPaint = true;
       
        if (pCom == sCmdExit) {
	    destroyApp(true);
        } else if (pCom == sCmdHelp) {
            sMilHelp = new MilHelp(sImCache);
            Display.getDisplay(this).setCurrent(sMilHelp);
        } else if (pCom == sCmdKey) {
            sMilKey = new MilKey(sImCache);
            Display.getDisplay(this).setCurrent(sMilKey);
        } else if (pCom == sCmdStart) {
	    // New game with 3 lives on level 1 from the fixed seed 54580, so this start always yields
	    // the same board.
	    sMilGame = new MilGame(3, 1, 54580, true, sImCache);
	    sTrigger = new Trigger(sMilGame, 30);
            Display.getDisplay(this).setCurrent(sMilGame);
        } else if (pCom == sCmdMen) {
	    // Restarts from the level and seed that init last stored, with 3 lives and the score reset
	    // by the constructor.
	    sMilGame = new MilGame(3, sLevel, sSeed, sUseSeed, sImCache);
	    sTrigger = new Trigger(sMilGame, 30);
            Display.getDisplay(this).setCurrent(sMilGame);
	} else if (pCom == sCmdRand) {
	    // With pUseSeed false, init draws a random seed and ignores the value 1.
	    sMilGame = new MilGame(3, 1, 1, false, sImCache);
	    sTrigger = new Trigger(sMilGame, 30);
            Display.getDisplay(this).setCurrent(sMilGame);
        } else if (pCom == sCmdLoad) {
            // The menu is created once and reused.
            if (sMilMenu == null) sMilMenu = new MilMenu(sImCache);
            Display.getDisplay(this).setCurrent(sMilMenu);
        } else if (pCom == sCmdOk) {
	    if (sIsRunning) {
		// Resumes the existing game object with a new Trigger; its board is untouched.
		sTrigger = new Trigger(sMilGame, 30);
		Display.getDisplay(this).setCurrent(sMilGame);		
	    } else {
		if (sMilSplash == null) sMilSplash = new MilSplash(sImCache);
		sTrigger = new Trigger(sMilSplash, 100);
		Display.getDisplay(this).setCurrent(sMilSplash);
	    }
	} else if ((pCom == sCmdEnd) || (pCom == sCmdBack)) {
	    // Marks the game as ended, so a later Ok shows the splash instead of resuming.
	    sIsRunning = false;
	    if (sMilSplash == null) sMilSplash = new MilSplash(sImCache);
	    sTrigger = new Trigger(sMilSplash, 100);
            Display.getDisplay(this).setCurrent(sMilSplash);
        }
    }
}
