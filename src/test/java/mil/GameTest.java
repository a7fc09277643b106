/*
 * Drives the MIDlet through Phone and checks the menu commands and the game rules by reading and
 * writing MilGame's static fields directly. Tests share one running MIDlet and start from whatever
 * screen the previous test left, so most first issue End or go through Phone.play or
 * Phone.emptyGame. Both of those halt the trigger, so afterwards only Phone.step advances the game
 * and key presses act at once. Phone.emptyGame leaves an empty field with one diamond in the last
 * cell and the man at cell 0, so tests can place single pieces and trace them by cell index x + y
 * * sWidth.
 */
package mil;

import static mil.MilGame.sField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
	/** The field of access code 54580, level 1, row by row. */
	private static final String cField54580 = "000105004414401110443435305045011101";

	@BeforeClass
	public static void launch() throws Exception {
		// Phone.start does nothing after its first call in the JVM, so if another test class
		// started the MIDlet first, its locale applies here.
		Phone.start(null);
	}

	private static String field() {
		StringBuffer lField = new StringBuffer();
		// Appends each cell's value as decimal text in index order, so the field compares to
		// cField54580 as one string; a cell value above 9 would add two characters.
		for (int i = 0; i < MilGame.sSize; i++) lField.append(sField[i]);
		return lField.toString();
	}

	/** Opens Load on the menu screen, enters a level and a code and says OK. */
	private static void load(int pLevel, long pCode) throws InterruptedException {
		// Ends any running game, so Load is given from the menu.
		Phone.command(Mil.sCmdEnd);
		Phone.command(Mil.sCmdLoad);
		// Items 1 and 2 of the load form are the level and the code fields.
		Phone.shown(Mil.sMilMenu);
		((TextField) Mil.sMilMenu.get(1)).setString(String.valueOf(pLevel));
		((TextField) Mil.sMilMenu.get(2)).setString(String.valueOf(pCode));
		// Phone.command sends commands to the MIDlet, so the form's OK goes straight to the form's
		// own handler.
		Mil.sMilMenu.commandAction(Mil.sCmdOk, Mil.sMilMenu);
		// Halts the new game's trigger without stepping past its level splash.
		Phone.started();
	}

	@Test
	public void startGameIsLevelOneOnCode54580() throws Exception {
		Phone.command(Mil.sCmdStart);
		Phone.started();
		// Because the trigger was halted right away, the level splash is still showing.
		assertTrue(MilGame.sSplash);
		assertEquals(1, MilGame.sLevel);
		assertEquals(54580, Mil.sSeed);
		assertEquals(3, MilGame.sLives);
		assertEquals(0, MilGame.sScore);
		assertEquals(cField54580, field());
	}

	@Test
	public void arcadeGameIsARandomField() throws Exception {
		// Phone.play also steps out the splash; two arcade starts in a row must get different
		// seeds.
		Phone.play(Mil.sCmdRand);
		long lFirst = Mil.sSeed;
		assertEquals(1, MilGame.sLevel);
		Phone.play(Mil.sCmdRand);
		assertNotEquals(lFirst, Mil.sSeed);
	}

	@Test
	public void arcadeCodesFitTheLoadForm() throws Exception {
		// This test has no assertion: it fails only if one of these forty arcade starts followed
		// by Load throws.
		for (int i = 0; i < 40; i++) {
			Phone.command(Mil.sCmdRand);
			Mil.sMilMenu = null;
			Phone.command(Mil.sCmdLoad);
		}
	}

	@Test
	public void loadStartsTheLevelOnTheCodesFieldStaysOnAnEmptyOneAndBackReturns() throws Exception {
		load(1, 54580);
		assertEquals(cField54580, field());
		Phone.command(Mil.sCmdEnd);
		Phone.command(Mil.sCmdLoad);
		Phone.shown(Mil.sMilMenu);
		((TextField) Mil.sMilMenu.get(1)).setString("");
		// OK with an empty level must not start a game: the form stays up, and Back then returns
		// to the splash screen.
		Mil.sMilMenu.commandAction(Mil.sCmdOk, Mil.sMilMenu);
		Phone.shown(Mil.sMilMenu);
		Mil.sMilMenu.commandAction(Mil.sCmdBack, Mil.sMilMenu);
		Phone.shown(Mil.sMilSplash);
	}

	@Test
	public void helpShowsThePicturesAndOkReturns() throws Exception {
		Phone.command(Mil.sCmdEnd);
		Phone.command(Mil.sCmdHelp);
		Phone.shown(Mil.sMilHelp);
		int lPictures = 0;
		// Only ImageItem entries count, so text items on the help form are skipped.
		for (int i = 0; i < Mil.sMilHelp.size(); i++)
			if (Mil.sMilHelp.get(i) instanceof ImageItem) lPictures++;
		assertEquals(5, lPictures);
		Phone.command(Mil.sCmdOk);
		Phone.shown(Mil.sMilSplash);
	}

	@Test
	public void controlShowsTheKeysAndOkReturns() throws Exception {
		Phone.command(Mil.sCmdEnd);
		Phone.command(Mil.sCmdKey);
		Phone.shown(Mil.sMilKey);
		assertEquals(8, Mil.sMilKey.size());
		Phone.command(Mil.sCmdOk);
		Phone.shown(Mil.sMilSplash);
	}

	@Test
	public void playWalksDigsAndCollects() throws Exception {
		Phone.emptyGame();
		sField[Phone.pos(1, 0)] = MilGame.cMud;
		sField[Phone.pos(2, 0)] = MilGame.cDiamond;
		// Two, because the diamond at (2,0) joins the one in the last cell.
		MilGame.sRemain = 2;
		// The status area starts three pixels below the fifth row of cells and runs to the screen
		// bottom; the box leaves out 12 pixels at the left and 30 at the right.
		int lStatusY = MilGame.sDY * 5 + 3;
		int lStatusH = MilGame.sSHeight - lStatusY;
		// Dark pixels before any move, compared later to prove the status was redrawn.
		int lStatus = Phone.dark(12, lStatusY, MilGame.sSWidth - 42, lStatusH);

		// 6 digs the mud at (1,0): the man moves there, the cell turns empty and the score drops
		// from 0 to -10.
		Phone.keys("6");
		assertEquals(Phone.pos(1, 0), MilGame.sPos);
		assertEquals(MilGame.cEmpty, sField[Phone.pos(1, 0)]);
		assertEquals(-10, MilGame.sScore);
		assertTrue(Phone.dark(MilGame.sSWidth / 2 - 16, 1, 32, 13) > 0);

		// The second 6 collects the diamond at (2,0): the score rises by 100 to 90 and one diamond
		// remains.
		Phone.keys("6");
		assertEquals(90, MilGame.sScore);
		assertEquals(1, MilGame.sRemain);
		assertTrue(lStatus > 0);
		assertNotEquals(lStatus, Phone.dark(12, lStatusY, MilGame.sSWidth - 42, lStatusH));

		// From (2,0): DOWN to (2,1), 8 to (2,2), 4 to (1,2), UP to (1,1), RIGHT to (2,1), LEFT to
		// (1,1), 2 to (1,0); here 8 moves down and 2 moves up.
		Mil.sMilGame.keyPressed(Mil.sMilGame.getKeyCode(Canvas.DOWN));
		Phone.keys("84");
		Mil.sMilGame.keyPressed(Mil.sMilGame.getKeyCode(Canvas.UP));
		Mil.sMilGame.keyPressed(Mil.sMilGame.getKeyCode(Canvas.RIGHT));
		Mil.sMilGame.keyPressed(Mil.sMilGame.getKeyCode(Canvas.LEFT));
		Phone.keys("2");
		assertEquals(Phone.pos(1, 0), MilGame.sPos);
	}

	@Test
	public void blockAndEdgeStopTheMan() throws Exception {
		Phone.emptyGame();
		sField[Phone.pos(1, 0)] = MilGame.cBlock;
		// 6 is stopped by the block, 2 by the top edge and 4 by the left edge, so the man never
		// leaves cell 0.
		Phone.keys("624");
		assertEquals(0, MilGame.sPos);
		// Sixteen steps down end on the bottom row, which holds only while sHeight is at most 17.
		Phone.keys("8888888888888888");
		assertEquals(Phone.pos(0, MilGame.sHeight - 1), MilGame.sPos);
	}

	@Test
	public void stoneIsPushedSidewaysIntoAnEmptyCellOnly() throws Exception {
		Phone.emptyGame();
		sField[Phone.pos(1, 0)] = MilGame.cStone;
		sField[Phone.pos(3, 0)] = MilGame.cBlock;
		sField[Phone.pos(1, 2)] = MilGame.cStone;
		// The first 6 pushes the stone to (2,0) and the man follows; the second is refused because
		// the stone would land on the block at (3,0).
		Phone.keys("66");
		assertEquals(Phone.pos(1, 0), MilGame.sPos);
		assertEquals(MilGame.cStone, sField[Phone.pos(2, 0)]);
		// No step runs between keys, so nothing falls; the second 8 meets the stone at (1,2),
		// which is not pushed downward.
		Phone.keys("88");
		assertEquals(Phone.pos(1, 1), MilGame.sPos);
		assertEquals(MilGame.cStone, sField[Phone.pos(1, 2)]);
		// 6 to (2,1), 8 to (2,2), then 4 pushes the stone left to (0,2) and the man takes (1,2).
		Phone.keys("684");
		assertEquals(Phone.pos(1, 2), MilGame.sPos);
		assertEquals(MilGame.cStone, sField[Phone.pos(0, 2)]);
	}

	@Test
	public void stoneWithNothingUnderItFallsButNotOntoAStandingMan() throws Exception {
		Phone.emptyGame();
		sField[Phone.pos(3, 0)] = MilGame.cStone;
		// The man moves to (0,1), and a stone is then put straight above him.
		Phone.keys("8");
		sField[Phone.pos(0, 0)] = MilGame.cStone;
		// After forty steps the stone resting on the man has not moved or hurt him, while the
		// stone from (3,0) has dropped to the bottom row as cFStone.
		Phone.step(40);
		assertEquals(MilGame.cStone, sField[Phone.pos(0, 0)]);
		assertEquals(MilGame.cEmpty, sField[Phone.pos(3, 0)]);
		assertEquals(MilGame.cFStone, sField[Phone.pos(3, MilGame.sHeight - 1)]);
		assertEquals(3, MilGame.sLives);
	}

	@Test
	public void bombCountsDownAndBlowsUpItsCross() throws Exception {
		Phone.emptyGame();
		// The bomb will lie at (2,2) with a diamond right below it, and sRemain counts that
		// diamond and the last cell's.
		int lBomb = Phone.pos(2, 2);
		sField[lBomb + MilGame.sWidth] = MilGame.cDiamond;
		MilGame.sRemain = 2;
		// 6688 walks to (2,2); after the bomb key 9 the score is -300.
		Phone.keys("6688");
		Phone.keys("9");
		assertEquals(-300, MilGame.sScore);
		// 44 takes the man to (0,2), two cells from the bomb and outside its cross.
		Phone.keys("44");
		StringBuffer lCount = new StringBuffer();
		// Records each new value of the bomb cell until it turns cExplo, stopping after 100 steps;
		// "678" means it passed through values 6, 7 and 8 in that order.
		for (int i = 0; i < 100 && sField[lBomb] != MilGame.cExplo; i++) {
			if (lCount.length() == 0 || lCount.charAt(lCount.length() - 1) != (char) ('0' + sField[lBomb]))
				lCount.append((char) ('0' + sField[lBomb]));
			Phone.step(1);
		}
		assertEquals("678", lCount.toString());
		// The blast covers the bomb cell and its four neighbours; the diamond below is destroyed,
		// so sRemain drops to 1, and the man keeps his lives.
		int[] lCross = {lBomb, lBomb - 1, lBomb + 1, lBomb - MilGame.sWidth, lBomb + MilGame.sWidth};
		for (int i = 0; i < lCross.length; i++)
			assertEquals(MilGame.cExplo, sField[lCross[i]]);
		assertEquals(1, MilGame.sRemain);
		assertEquals(3, MilGame.sLives);
		// One more step turns every blasted cell back to empty.
		Phone.step(1);
		for (int i = 0; i < lCross.length; i++)
			assertEquals(MilGame.cEmpty, sField[lCross[i]]);
	}

	@Test
	public void blastStopsAtTheRowsEnds() throws Exception {
		Phone.emptyGame();
		int lRight = MilGame.sWidth - 1;
		// In cell numbers, the left neighbour of (0,1) is (lRight,0) and the right neighbour of
		// (lRight,3) is (0,4); the diamonds sit exactly there and must survive.
		sField[Phone.pos(0, 1)] = MilGame.cBomb1;
		sField[Phone.pos(lRight, 3)] = MilGame.cBomb1;
		sField[Phone.pos(lRight, 0)] = MilGame.cDiamond;
		sField[Phone.pos(0, 4)] = MilGame.cDiamond;
		MilGame.sRemain = 3;
		Phone.step(10);
		assertEquals(MilGame.cDiamond, sField[Phone.pos(lRight, 0)]);
		assertEquals(MilGame.cDiamond, sField[Phone.pos(0, 4)]);
		assertEquals(3, MilGame.sRemain);
	}

	@Test
	public void aNumberKeyThatIsAlsoADirectionMovesOneCell() throws Exception {
		// Shares MilGame's static state, so after emptyGame it acts on that game; '6' is both a
		// digit and RIGHT, and pos 1 shows the man moved one cell, not two.
		MilGame lGame = new MilGame(3, 1, 54580, true, Mil.sImCache) {
			public int getGameAction(int pKey) {
				return pKey == '6' ? Canvas.RIGHT : 0;
			}
		};
		Phone.emptyGame();
		lGame.keyPressed('6');
		assertEquals(1, MilGame.sPos);
	}

	@Test
	public void teleportJumpsToTheMirroredCell() throws Exception {
		Phone.emptyGame();
		// The mirror of (1,0) is (sWidth-1-x, sHeight-1-y) = (sWidth-2, sHeight-1).
		int lTarget = Phone.pos(MilGame.sWidth - 2, MilGame.sHeight - 1);
		sField[lTarget] = MilGame.cBlock;
		Phone.keys("6");
		// 7 jumps there, clears the block, leaves an explosion at (1,0) and costs 200 points.
		Phone.keys("7");
		assertEquals(lTarget, MilGame.sPos);
		assertEquals(MilGame.cEmpty, sField[lTarget]);
		assertEquals(MilGame.cExplo, sField[Phone.pos(1, 0)]);
		assertEquals(-200, MilGame.sScore);
	}

	@Test
	public void pauseStopsEverythingUntilFiveAgain() throws Exception {
		Phone.emptyGame();
		sField[Phone.pos(3, 0)] = MilGame.cStone;
		// 5 pauses, and something dark is drawn in a 62×14 box at the screen centre.
		Phone.keys("5");
		assertTrue(Phone.dark(MilGame.sSWidth / 2 - 31, MilGame.sSHeight / 2 - 9, 62, 14) > 0);
		// While paused, neither the key nor ten steps move the man or let the stone at (3,0) fall.
		Phone.keys("6");
		Phone.step(10);
		assertEquals(0, MilGame.sPos);
		assertEquals(MilGame.cStone, sField[Phone.pos(3, 0)]);
		Phone.keys("56");
		assertEquals(1, MilGame.sPos);
	}

	@Test
	public void threeShowsLevelAndCode() throws Exception {
		Phone.play(Mil.sCmdStart);
		// 3 brings back the splash box with level and code, and keys are ignored until waitOut
		// steps past it.
		Phone.keys("3");
		assertTrue(MilGame.sSplash);
		assertTrue(Phone.dark(2, MilGame.sSHeight / 2 - 19, MilGame.sSWidth - 4, 29) > 0);
		Phone.keys("6");
		assertEquals(0, MilGame.sPos);
		Phone.waitOut();
		Phone.keys("6");
		assertEquals(1, MilGame.sPos);
	}

	@Test
	public void fallingStoneKillsAndTheManStartsAgain() throws Exception {
		Phone.emptyGame();
		// The man goes to (0,2); the stone at (0,0) has empty space under it, falls and kills him
		// within four steps.
		Phone.keys("88");
		sField[0] = MilGame.cStone;
		Phone.step(4);
		assertEquals(2, MilGame.sLives);
		assertTrue(MilGame.sDied);
		assertEquals(0, MilGame.sPos);
		Phone.waitOut();
		Phone.keys("6");
		assertEquals(1, MilGame.sPos);
	}

	@Test
	public void blastWithNoLifeLeftIsGameOver() throws Exception {
		Phone.emptyGame();
		// With no lives left, the bomb laid on the man's cell ends the game within 300 steps,
		// leaving lives at -1 and the splash screen shown.
		MilGame.sLives = 0;
		Phone.keys("9");
		for (int i = 0; i < 300 && Mil.sIsRunning; i++) Phone.step(1);
		assertEquals(-1, MilGame.sLives);
		Phone.shown(Mil.sMilSplash);
	}

	@Test
	public void noDiamondLeftStartsTheNextLevelThatLoadGivesAgain() throws Exception {
		Phone.emptyGame();
		long lNext = MilGame.sNextSeed;
		// Moves the only diamond to (1,0), so one 6 collects the last one and one step starts
		// level 2.
		sField[MilGame.sSize - 1] = MilGame.cEmpty;
		sField[1] = MilGame.cDiamond;
		Phone.keys("6");
		Phone.step(1);
		assertEquals(2, MilGame.sLevel);
		assertEquals(lNext, Mil.sSeed);
		assertEquals(100, MilGame.sScore);
		String lField = field();
		// Loading level 2 with that seed must rebuild the same field.
		load(2, lNext);
		assertEquals(lField, field());
	}

	@Test
	public void endGameReturnsToTheMenuAndHelpOrControlGoesOn() throws Exception {
		Phone.play(Mil.sCmdStart);
		// Help and Key during play return to the same game object, which stays the trigger's
		// target, and the move made before them is kept.
		MilGame lGame = Mil.sMilGame;
		Phone.keys("6");
		Phone.command(Mil.sCmdHelp);
		Phone.shown(Mil.sMilHelp);
		Phone.command(Mil.sCmdOk);
		Phone.shown(lGame);
		Phone.command(Mil.sCmdKey);
		Phone.shown(Mil.sMilKey);
		Phone.command(Mil.sCmdOk);
		Phone.shown(lGame);
		assertSame(lGame, Trigger.sTrigAbl);
		assertEquals(1, MilGame.sPos);
		Phone.command(Mil.sCmdEnd);
		Phone.shown(Mil.sMilSplash);
		assertFalse(Mil.sIsRunning);
	}

	@Test
	public void oneTriggerRunsAfterAnyScreenChanges() throws Exception {
		// Screen changes in quick succession; after 300 ms exactly one live thread may be a
		// Trigger, so each old trigger must have ended.
		Phone.command(Mil.sCmdStart);
		Phone.command(Mil.sCmdHelp);
		Phone.command(Mil.sCmdOk);
		Phone.command(Mil.sCmdEnd);
		Phone.command(Mil.sCmdLoad);
		Mil.sMilMenu.commandAction(Mil.sCmdBack, Mil.sMilMenu);
		Phone.command(Mil.sCmdRand);
		Phone.command(Mil.sCmdEnd);
		Thread.sleep(300);
		int lAlive = 0;
		for (Thread lThread : Thread.getAllStackTraces().keySet())
			if (lThread instanceof Trigger) lAlive++;
		assertEquals(1, lAlive);
	}
}
