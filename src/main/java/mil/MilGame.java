/*
 * Runs a grid game: a byte grid of sWidth by sHeight cells stored row by row, a player at sPos,
 * falling stones, ticking bombs and diamonds to collect. trigger() advances the world one tick,
 * and key events reach move(). Both funnel into sync(), which copies the 5x5 cells around the
 * player into sXField, then into update(), which draws them into the off-screen image sImg;
 * paint() blits that image only when sPaint is set. All state is static, so Mil reads and writes
 * the same fields. sRepaint gates redraws, and sSplash and sDied hold play for a count of ticks.
 */
package mil;

import com.siemens.mp.game.Light;
import com.siemens.mp.game.Vibrator;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MilGame  extends Canvas implements TriggerAble   {

    static Graphics g;
    static Image    sImg;
    public static int       sSWidth, sSHeight;
    private static MilImCache sImCache;
    
    /* Immutable Objekt Konstanten */
    final static byte cEmpty=0, cStone=1, cFStone=2, cBlock=3, cMud=4, cDiamond=5;
    /**
     * Bombs count down by incrementing: cBomb3, then cBomb2, then cBomb1, which explodes; cPreExp
     * marks a blast cell that the downward scan has not reached yet.
     */
    final static byte cBomb3=6, cBomb2=7, cBomb1=8, cExplo=9, cPreExp=10, cBadGuy=11;
    public static int     sWidth, sHeight, sSize;
    /**
     * sField is the full grid indexed x + y*sWidth; sXField is the 5x5 view, where index 12 is the
     * player's cell.
     */
    public static byte[]  sField, sXField;
    public static int   sX, sY, sPos;
    public static int   sLives, sScore;
    public static int   sLevel;
    public static boolean sPaused, sDied, sSplash;
    /**
     * Pixel size of one view cell; the view is 5 cells across and 5 down.
     */
    public static int   sDX, sDY;
    public static int   sBadX, sBadY, sBadPos;
    final static String cSBomb1="1", cSBomb2="2", cSBomb3="3";
    /**
     * Diamonds still on the board; reaching 0 ends the level.
     */
    public static int   sRemain;
    public static boolean sPaint, sRumble, sRepaint;
    /**
     * sPaintScore holds points not yet shown; sEvTrig cycles 0..32 during play and counts up to
     * 100 during a splash.
     */
    public static int   sPaintScore, sEvTrig;
    /**
     * Seed for the next level, derived from this level's generator, so a whole run of levels
     * replays from one seed.
     */
    public static long  sNextSeed;
    
    MilGame(int pLives, int pLevel, long pSeed, boolean pUseSeed, MilImCache pImCache) {
	super();
        addCommand(Mil.sCmdHelp);
        addCommand(Mil.sCmdKey);
	addCommand(Mil.sCmdEnd);
        setCommandListener(Mil.sMil);
	sImCache  = pImCache;
        // Score is reset only here; init keeps it, so points carry over between levels.
        sScore = 0;
        init(pLives, pLevel, pSeed, pUseSeed);
    }

    synchronized public void init(int pLives, int pLevel, long pSeed, boolean pUseSeed) {
	/* Init generic level data */
        Random lNewRandom;
        
        if (pUseSeed) {
            lNewRandom = new Random(pSeed);
        } else { 
            // Masked to non-negative so the seed shown by level() and stored in Mil is at least 0.
            pSeed = (new Random()).nextInt() & (0x7FFFFFFF);
            lNewRandom = new Random(pSeed);
        }
        
        sNextSeed = lNewRandom.nextInt() ^ pSeed;
        sNextSeed = sNextSeed & (0x7FFFFFFF);
	Mil.sSeed = pSeed;
	// Marked as used so that a restart through Mil.sCmdMen rebuilds this exact level, even when
	// its seed was drawn at random.
	Mil.sUseSeed = true;
	Mil.sLevel = pLevel;
	Mil.sIsRunning = true;
		
	sLives  = pLives;
	sLevel  = pLevel;
	sRemain = 0;
	sPaused = false;
	sSWidth = this.getWidth(); 
	sSHeight= this.getHeight();
	sImg =  Image.createImage(sSWidth, sSHeight);
        g    = sImg.getGraphics();
        	
	// The bottom 15 pixels stay free for the status line drawn by score().
	sDX     = sSWidth / 5;
	sDY     = (sSHeight -15) / 5;
	
        /* Setze Level rand abhaengig vom Parameter */
	
	sWidth  = pLevel + 5 + ((lNewRandom.nextInt()) & 7);
	sHeight = pLevel + 5 + ((lNewRandom.nextInt()) & 7);
        sRumble = false;
        /* Begrenzung auf hoechstens 15 Felder */
	if (sWidth  > 15) sWidth = 15;
	if (sHeight > 15) sHeight = 15;
	
        sSize = sWidth * sHeight;
	sField  = new byte[sSize];
	sXField = new byte[25]; // Erweiterung 5*5 einer Einheit fuer zu-fuss animation
	sEvTrig = 0;
	
	/* 1 Einheit tiefer starten !! */
	for (int i = sSize -1; i > 2; i--) {
	    // Raw 0..7 is folded to 0..5: 6 becomes cStone and 7 becomes cFStone, so these two kinds
	    // come up twice as often as the others.
	    sField[i] = (byte)((lNewRandom.nextInt()) & 7);
	    if (sField[i] > 5) sField[i] -= 5;
	    
	    switch (sField[i]) {
		
	    // A generated falling stone always becomes mud; the fall-through then runs the stone rule,
	    // which can only set mud again.
	    case cFStone:
		sField[i] = cMud;
	    case cStone:
		// The loop fills from the last index down, so the cell below is already final; a stone is
		// never generated above an empty cell.
		if ((i + sWidth < sSize) && (sField[i+sWidth] == cEmpty)) {
		    sField[i] = cMud;
		}
		break;

	    case cDiamond:
		/* Eintraege, die gleich das erste Rendern betreffen, 
		 * werden spaeter = 0 gesetzt und nicht gezaehlt */
		if ((i != sWidth) && (i != sWidth +1)) sRemain++;
		break;
	    }
        }
	
	/* Init erstes Feld */
	sField[0] = sField[1] = sField[sWidth] = sField[sWidth +1] = cEmpty;
	sX = sY = sPos = 0;
	
	// sRepaint must be set, or sync() and update() return at once; level() then overlays the level
	// splash and sets sSplash, which holds play for 100 ticks.
	sRepaint = true;
	sPaint   = true;
	this.sync();
	this.update();
	score();
	level();
    }

    
    /** Wenn das Game aktiv wird, neu painten */
   public void showNotify() {
       // paint() draws only when sPaint is set, so this redraws the canvas when it becomes visible
       // again.
       sPaint = true;
   }
    
    
    /** Trigger Hlfsfunktion */
    public void trigger() {
	/* Keine Soiele waehrend Pause.. bzw. wieder aufwachen */
	if (sPaused) return;
	
	/* Warte nach Death oder auf naechste Runde */
	if ((sDied) || (sSplash)) {
	    sEvTrig++;
	    // Returns for 100 ticks; the 101st tick ends the wait.
	    if (sEvTrig <= 100) return;
	    /* GAME OVER --> zurueck ins Hauptmenu */
	    if (sLives < 0) {
                Mil.sIsRunning = false;
                // Shows the splash and stops this game's Trigger.
                Mil.sMil.commandAction(Mil.sCmdOk, null);
            } else {
		sEvTrig = 0;
		sDied   = false;
		sSplash = false;
		sRepaint = true;
		return;
	    }
	}
	
	sEvTrig++;
	// The masks below pick ticks from this 0..32 cycle.
	if (sEvTrig == 33) sEvTrig = 0;
	
	// Scanning from the last index down means a stone moved into a higher index is not moved again
	// in the same tick.
	for (int i = sSize-1; i >= 0; i--) {
	    switch (sField[i]) {
		
	    case cMud:
		break; // No drop
		
	    case cStone:
		// A resting stone starts to fall into an empty cell below unless the player stands there;
		// the player holds it up.
		if ((i + sWidth < sSize) 
		    && (sField[i+sWidth] == cEmpty) 
		    && (sPos != i + sWidth)) {
		    sField[i] = cEmpty; sField[i+sWidth] = cFStone;
		    sRepaint = true;
		}
		break;
		
	    case cFStone:
		// Falling stones move only on odd ticks.
		if ((sEvTrig & 1) == 1) {
		    if (i + sWidth < sSize) {
			// A falling stone overwrites the opponent; landing on the player kills them and leaves
			// a resting stone.
			if ((sField[i+sWidth] == cEmpty) || (sField[i+sWidth] == cBadGuy)) {
			    sField[i] = cEmpty;
			    if (sPos == i + sWidth) {
				sField[i+sWidth] = cStone; //die
				this.die();
			    } else {
				sField[i+sWidth] = cFStone;
			    }
			    sRepaint = true;
			} else {
			    // Blocked below, the stone comes to rest with a rumble; a falling stone in the
			    // bottom row matches no branch and stays as it is.
			    sRumble = true;
			    sField[i] = cStone;
			    sRepaint = true;
			}
		    }
		}
		break;
		
	    case cBomb1:
		// True at ticks 7, 15, 23 and 31, so each bomb stage lasts about 8 ticks.
		if ((sEvTrig & 7) == 7) {
		    sField[i] = cExplo;
		    if (i == sPos) die();
		    
		    // Cells above and to the left have lower indices and are still to be scanned this
		    // tick, so they get cPreExp, which the scan turns into cExplo; cExplo there would be
		    // cleared at once. Cells to the right and below were already scanned and get cExplo
		    // directly.
		    if (i - sWidth > 0) {
			// A destroyed diamond counts as gone, so the level can still end.
			if (sField[i - sWidth] == cDiamond) sRemain--;
			sField[i - sWidth] = cPreExp;
			if (i - sWidth == sPos) die();
		    }
		    
		    // The modulo test keeps the blast in one row: with sWidth 6, the bomb at index 6 has
		    // no left neighbour because 6 % 6 is 0.
		    if ((i - 1 > 0) && (i % sWidth > 0)) {
			if (sField[i - 1] == cDiamond) sRemain--;
			sField[i - 1] = cPreExp;
			if (i - 1 == sPos) die();
		    }
		    
		    if ((i + 1 < sSize) && ((i + 1) % sWidth > 0)) {
			if (sField[i + 1] == cDiamond) sRemain--;
			sField[i + 1] = cExplo;
			if (i + 1 == sPos) die();
		    }
		    
		    if (i + sWidth < sSize) {
			if (sField[i + sWidth] == cDiamond) sRemain--;
			sField[i + sWidth] = cExplo;
			if (i + sWidth == sPos) die();
		    }
		    
		    sRepaint = true;
		    sRumble = true;
		}
		break;

	    case cPreExp:
		// Becomes cExplo now and is cleared on the next tick.
		sField[i] = cExplo;
		sRumble = true;
		break;
		
	    case cExplo:
		sField[i] = cEmpty;
		sRepaint = true;
		break;
		
	    case cBomb2:
	    case cBomb3:
		if ((sEvTrig & 7) == 7) {
		    // Steps cBomb3 to cBomb2 and then to cBomb1, one step per bomb tick.
		    sField[i]++;
		    sRepaint = true;
		}
		break;

		
	    case cBadGuy:
		// Moves only when bits 0 and 2 of sEvTrig are set: ticks 5, 7, 13, 15, 21, 23, 29 and 31.
		if ((sEvTrig & 5) != 5) break;

		// Steps one cell toward the player, horizontally first, and only into empty cells;
		// continue skips the remaining checks for this cell.
		if ((sX < sBadX) && (sField[i-1] == cEmpty)) {
		    sBadX--;
		    sBadPos = sBadX * sWidth * sBadY;
		    sField[i] = cEmpty;
		    sField[i-1] = cBadGuy;
		    sRepaint = true;
		    if (sPos == sBadPos) die();
		    continue;
		}
		if ((sX > sBadX) && (sField[i+1] == cEmpty)) {
		    sBadX++;
		    sBadPos = sBadX * sWidth * sBadY;
		    sField[i] = cEmpty;
		    sField[i+1] = cBadGuy;
		    sRepaint = true;
		    if (sPos == sBadPos) die();
		    continue;
		}

		if ((sY < sBadY) && (sField[i - sWidth] == cEmpty)) {
		    sBadY--;
		    sBadPos = sBadX * sWidth * sBadY;
		    sField[i] = cEmpty;
		    sField[i - sWidth] = cBadGuy;
		    sRepaint = true;
		    if (sPos == sBadPos) die();
		    continue;
		}
		if ((sY > sBadY) && (sField[i + sWidth] == cEmpty)) {
		    sBadY++;
		    sBadPos = sBadX * sWidth * sBadY;
		    sField[i] = cEmpty;
		    sField[i + sWidth] = cBadGuy;
		    sRepaint = true;
		    if (sPos == sBadPos) die();
		    continue;
		}

		break;
	    }
	}

        /* Rumble */
        if (sRumble) {
            // At most one vibration per tick, however many stones landed or bombs fired.
            Vibrator.triggerVibrator(30);
            sRumble = false;
        }
        
        /* End of Level NEXT level mit Seed! */
	if ((sRemain == 0) & (! sSplash)) {
	    sSplash = true;
	    // Lives and score carry over, and the derived seed keeps the sequence of levels
	    // reproducible.
	    init(sLives, sLevel+1, sNextSeed, true);
	} else {
            if (sRepaint) 
                this.sync();
	}
    }

    
    /** Call die weitergeben an checkMove */
    protected void keyRepeated(int pKey) {
	checkMove(pKey);
    }
    
    
    /** Call für Bewegung weitergeben an checkMove */
    protected void keyPressed(int pKey) {
	checkMove(pKey);
    }
    
    
    /** Heuptmovement, wird position im spielfeld veraendert */
    protected void checkMove(int pKey) {
	
	// Input is ignored while the death or level splash is shown.
	if (sDied || sSplash) return;
	if (sPaused) {
	    // Only key 5 leaves pause.
	    if (pKey == Canvas.KEY_NUM5) {
		Light.setLightOn();
		sPaused = false;
		sRepaint = true;
	    }
	    return;
	}
	
	// Game actions are checked first; a key the device maps to no direction falls through to the
	// digit keys below.
	switch (this.getGameAction(pKey)) {
	case Canvas.LEFT:  this.move(0);
            return;
	case Canvas.RIGHT: this.move(1);
            return;
	case Canvas.UP:    this.move(2);
            return;
	case Canvas.DOWN:  this.move(3);
            return;
	}
        
	switch (pKey) {
            case '4': this.move(0); break;
            case '6': this.move(1); break;
            case '2': this.move(2); break;
            case '8': this.move(3); break;
	    // 7 costs 200 points and jumps to the mirrored cell, 9 drops a bomb for 300, and 3 shows
	    // the level splash again, which also holds play for 100 ticks.
	    case '7': this.move(5); break;
	    case '9': this.move(4); break;
	    case '3': level(); break;
	case '5':
            this.paused();
	    break;
	}
    }
    
    /**
     * Directions 0..3 are left, right, up and down, and a step off the grid is ignored; 4 drops a
     * bomb and 5 jumps.
     */
    public synchronized void move(int pDir) {
        int	lX = sX;
        int     lY = sY;
        
        switch(pDir) {
        /** WEST **/
        case 0: if (--lX < 0) return; break; // links
        case 1: if (++lX >= sWidth) return; break; // rechts
        case 2: if (--lY < 0) return; break; // hoch
        case 3: if (++lY >= sHeight) return; break; // runter
	case 4:
	    // The bomb lies on the player's own cell; if the player is still there when it fires,
	    // trigger() kills them.
	    sField[sPos] = cBomb3;
	    setScore(-300);
	    sRepaint = true;
	    this.sync();
	    return;
	case 5:
	    int     lPos;
	    setScore(-200);
	    // The cell being left becomes an explosion, which is cleared on the next tick.
	    sField[sPos] = cExplo;
	    // Mirrors the position: with sWidth 7 and sX 2, lX becomes 4; with sX 3 the mirror is the
	    // same column, so lX steps to 2.
	    lX = sWidth - lX -1;
	    if (lX == sX) lX--;
	    
	    lY =  sHeight - lY -1;
	    if (lY == sY) lY--;
	    
	    lPos = lX + lY * sWidth;
	    if ((lPos > -1) && (lPos < sSize)) {
		// A stone or block at the target is removed so the player can land there; other contents
		// go through the step below, so a diamond there is collected.
		if ((sField[lPos] == cStone) || 
		    (sField[lPos] == cFStone) ||
		    (sField[lPos] == cBlock)) {
		    sField[lPos] = cEmpty;
		}
	    } else {
		// Falls back to the start corner.
		lX = 0; lY = 0;
	    }
	    break;
        }
        
        // From here each branch handles the player stepping into lPos.
        int lPos = lX + (sWidth * lY);
        switch (sField[lPos]) {
        case cStone:
        case cFStone:
            // Stones are pushed only sideways into an empty cell beyond and come to rest as
            // cStone; pushing up or down, or against anything else, leaves the player in place.
            if ((pDir == 1) && (lX < sWidth-1) && (sField[lPos+1] == cEmpty)) {
                sField[lPos+1] = cStone; sX = lX; sY = lY; sPos = lPos;
                sField[lPos]   = cEmpty; 
                sRepaint = true;
		sync();
                break;
            }
            if ((pDir == 0) && (lX > 0) && (sField[lPos-1] == cEmpty)) {
                sField[lPos-1] = cStone; sX = lX; sY = lY; sPos = lPos;
                sField[lPos]   = cEmpty; 
                sRepaint = true;
		sync();
                break;
            }
            break;
	    
	case cBlock:
	    break;
	    
	case cDiamond:
	    // Falls through to mud: +110 then -10 gives a net 100 points.
	    sRemain--;
	    setScore(110);
	case cMud:
	    setScore(-10);
        // Any other cell, such as empty, a bomb or an explosion, is entered and becomes empty.
        default:
            sX = lX; sY = lY; sPos = lPos;
            sField[lPos]   = cEmpty; sRepaint = true;
	    this.sync();
            break;
	case cBadGuy:
            // Walking into the opponent moves there and dies.
            sX = lX; sY = lY; sPos = lPos;
            sField[lPos]   = cEmpty;
	    die();
	    break;
	}
    }
    
   public void paint(Graphics pG) {
       if (sPaint) {
	   // sImg is the only drawing source, so while sPaint is unset the screen keeps its last
	   // image.
	   pG.drawImage(sImg, 0, 0, Graphics.TOP|Graphics.LEFT);
	   sPaint = false;
       }
    }
   
   public synchronized void sync() {
       /* Nur aktualisieren wenn was neues da ist ist ! */
       if (! sRepaint) return;
       // Walks a 5x5 window from (sX-2, sY-2) row by row; off-grid cells read as cBlock, so with
       // sX 0 the two left columns show as wall.
       int lX = sX-2; int lY = sY-2;
       for (int i = 0; i < 25; i++) {
           if ((lX > -1) && (lY > -1) && (lX < sWidth) && ( lY < sHeight)) {
	       sXField[i] = sField[lX + sWidth * lY];
           } else {
	       sXField[i] = cBlock;
           }
           
           lX++;
           if (lX == sX+3) {lX = sX-2; lY++;}
       }
       this.update();
   }

/** Statt eines Splashes wird das Level eingeblendet */
   public synchronized void level() {
        // g is null until the first init.
        if (g == null) return;
        
        // Clear Background
	g.setColor(255, 255, 255);
        g.fillRect(1, sSHeight/2 - 20, sSWidth -2, 30);
        g.setColor(1);
        g.drawRect(1, sSHeight/2 - 20, sSWidth -2, 30);
	// Restarts the splash counter so trigger() waits the full 100 ticks.
	sEvTrig = 0;
	
        g.drawString(Mil.sL.ggLe() + sLevel, 25, sSHeight/2 - 5, Graphics.BASELINE | Graphics.LEFT);
	g.drawString(Mil.sL.ggCo() + Mil.sSeed, 8, sSHeight/2 + 8, Graphics.BASELINE | Graphics.LEFT);
	
        sPaint = true;
	sSplash = true;
	this.repaint();
    }

    
/* Simple die effect */    
    public synchronized void die() {
        Vibrator.triggerVibrator(200);
	// Each call costs one life.
	sLives--;
	sX = 0; sY = 0; sPos = 0;
	
	// sync() runs before sDied is set, because update() skips drawing once it is.
	this.sync();
	
	int rOld = g.getColor();
        
        // Clear Background
	g.setColor(255, 255, 255);
        g.fillRect(sSWidth/2 - 35, sSHeight/2 - 10, 70, 16);
        g.setColor(rOld);
        g.drawRect(sSWidth/2 - 35, sSHeight/2 - 10, 70, 16);
	sEvTrig = 0;
	
	// Both branches hold play for 100 ticks; trigger() then resumes, or with sLives below 0
	// returns to the splash.
	if (sLives >= 0) {
	    g.drawString(Mil.sL.ggDie(), sSWidth/2 - 30, sSHeight/2 + 4, Graphics.BASELINE | Graphics.LEFT);
	    sDied = true;
	    sSplash = true;
	    score();
	    sPaint = true;
	    this.repaint();
	} else {  
            g.drawString(Mil.sL.ggGo(), sSWidth/2 - 26, sSHeight/2 + 4, Graphics.BASELINE | Graphics.LEFT);
	    sDied = true;
	    score();
	    sPaint = true;
	    sSplash = true;
	    this.repaint();
	}
    }
    

    public static void clear() {
        int rOld = g.getColor();
        
        g.setColor(255, 255, 255);
        // Whitens only the 5x5 play area, leaving the status line.
        g.fillRect(0, 0, sSWidth, sDY * 5 + 1);
        
        g.setColor(rOld);
    }

    
    public void setScore(int pScore) {
	// Points are only collected here; score() shows the change and adds it to sScore.
	sPaintScore += pScore;
    }
    
    
    public void paused() {
	Light.setLightOff();
	// trigger() and input stop until key 5, and update() skips drawing, so the message stays on
	// the image.
	sPaused = true;
	
	int rOld = g.getColor();
        
        // Clear Background
	g.setColor(255, 255, 255);
        g.fillRect(sSWidth/2 - 32, sSHeight/2 - 10, 64, 16);
        g.setColor(rOld);
        g.drawRect(sSWidth/2 - 32, sSHeight/2 - 10, 64, 16);
	g.drawString(Mil.sL.ggPau(), sSWidth/2 - 26, sSHeight/2 + 4, Graphics.BASELINE | Graphics.LEFT);
	
	sPaint = true;
	this.repaint();
    }
    
    /* Zeichnet Punkte, Leben und verbleibende Diamanten */
    public static void score() {
        if (g == null) return;
        
	// Colour 1 is RGB 0x000001, near black, and is kept in rOld for the text.
	g.setColor(1);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // The status line starts just below the view: with a height of 80, sDY is 13 and lOY is
        // 67.
        int lOY = sDY * 5 +2;
        int rOld = g.getColor();
        // Clear Background
	g.setColor(255, 255, 255);
        
	// Box at top centre showing the latest change in points.
	if (sPaintScore != 0) g.fillRect(sSWidth/2 - 17, 0, 34, 15);
        g.fillRect(0, lOY, sSWidth, sSHeight - lOY);
        
        g.setColor(rOld);
	if (sPaintScore != 0) {
            g.drawRect(sSWidth/2 - 17, 0, 34, 15);
            
            g.drawString(String.valueOf(sPaintScore), sSWidth/2 - 10, 14, Graphics.BASELINE | Graphics.LEFT);
            // Pending points are added to the total once shown.
            sScore += sPaintScore; sPaintScore = 0;
        }
        
	g.drawLine(0, lOY, sSWidth, lOY);
        
	g.drawImage(sImCache.getMan(0), 2, lOY+1, Graphics.TOP|Graphics.LEFT);
	g.drawString(String.valueOf(sLives), 12, sSHeight, Graphics.BASELINE | Graphics.LEFT);

        g.drawString("$ " + String.valueOf(sScore), 25, sSHeight, Graphics.BASELINE | Graphics.LEFT);
        
	g.drawImage(sImCache.getDiamond(0), sSWidth - 30, lOY +3, 
        Graphics.TOP | Graphics.LEFT);
        
	g.drawString(String.valueOf(sRemain), sSWidth - 20, sSHeight, Graphics.BASELINE | Graphics.LEFT);
        
    }
    
    
    public synchronized void update() {
        /* Nur aktualisieren wenn was neues da ist ist ! */
        if (! sRepaint) return;
        if (g == null) return;
        // Skipping while paused or dead keeps the overlay message on the image.
        if (sPaused || sDied) return;
        
        // Clear Background
        clear();
        
        g.setColor(1);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        
        // Draw player in the centre
        g.drawImage(sImCache.getMan(0), sDX*2+6, 2*sDY+1, 
        Graphics.TOP | Graphics.LEFT);
        
        // lOX and lOY advance one cell per entry and wrap after 5 columns, so entry i is drawn at
        // column i % 5, row i / 5, over the player drawn above.
        int lOX = 0; int lOY = 0;
     for (int i = 0; i <25; i++) {
        switch (sXField[i]) {
	case cEmpty: break;
        
	case cStone: 
	case cFStone:
            g.drawImage(sImCache.getStone(), lOX +3, lOY +2, Graphics.TOP | Graphics.LEFT);
	    break;
            
	case cDiamond:
	    g.drawImage(sImCache.getDiamond(0), lOX+6, lOY +4, Graphics.TOP | Graphics.LEFT);
	    break;
            
	case cBlock:
            g.drawImage(sImCache.getBlock(), lOX + 1, lOY + 1, Graphics.TOP | Graphics.LEFT);
	    break;
            
	case cMud:
            g.drawImage(sImCache.getMud(), lOX + 1, lOY + 1, Graphics.TOP | Graphics.LEFT);
	    break;
            
        case cBomb1: g.drawString(cSBomb1, lOX+7, lOY+13, Graphics.BASELINE | Graphics.LEFT); break;
	case cBomb2: g.drawString(cSBomb2, lOX+7, lOY+13, Graphics.BASELINE | Graphics.LEFT); break;
	case cBomb3: g.drawString(cSBomb3, lOX+7, lOY+13, Graphics.BASELINE | Graphics.LEFT); break;
            
        case cExplo:
	    g.drawImage(sImCache.getExplosion(), lOX, lOY, Graphics.TOP | Graphics.LEFT);
	    break;
            
        case cBadGuy:
	    g.drawImage(sImCache.getMan(0), lOX+6, lOY+1, Graphics.TOP | Graphics.LEFT);
	    break;
        }
            
        lOX+=sDX;
        if (lOX == 5*sDX) {
            lOX = 0;
            lOY += sDY;
        }
        }
	
        sRepaint = false;
	// The status line is redrawn here only when points changed.
	if (sPaintScore != 0) score();
        sPaint = true;
        this.repaint();
    }
}
