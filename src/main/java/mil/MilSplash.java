/*
 * Draws the title screen with texts and a player figure that walks left and right above the
 * footer. Each trigger call moves the figure one pixel and requests a repaint. The background and
 * texts are redrawn only while sRepaint is set, which happens on construction and whenever the
 * screen is shown again. Every other paint only patches the figure's area, and the start, load,
 * arcade, exit, keys and help commands all go to Mil.sMil.
 */
package mil;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Main menu.
 */
public class MilSplash
extends Canvas
implements TriggerAble {
	private static boolean sRepaint;
	private static int sManX;
	private static int sManY;
	private static int sManDir;	// 1 rechts, -1 links
	private static int sMinX;
	private static int sMaxX;
	private static int sManAni;
	private static MilImCache sImCache;

	/**
	 * Initialises.
	 * @param imCache The shared image cache.
	 */
	public MilSplash(MilImCache imCache) {
		sRepaint = true;
		sImCache = imCache;

		// Man-Animation
		sManX = this.getWidth()/2-4;
		// This is a provisional value; paint replaces it once the footer font height is known.
		sManY = this.getHeight()/2;
		// The right limit leaves a 10-pixel margin plus the 8-pixel figure width, so a
		// 128-pixel-wide screen gives 110.
		sMaxX = this.getWidth()-10-8;
		sMinX = 10;
		sManDir = 1;
		sManAni = 0;

		this.addCommand(Mil.sCmdStart);
		this.addCommand(Mil.sCmdLoad);
		this.addCommand(Mil.sCmdRand);
		this.addCommand(Mil.sCmdExit);
		this.addCommand(Mil.sCmdKey);
		this.addCommand(Mil.sCmdHelp);
		this.setCommandListener(Mil.sMil);
	}
	
	/**
	 * Should be repaint the screen.
	 */
	public void trigger() {
		// Man-Animation
		if (sManDir > 0) {
			// The test is strictly greater, so with a limit of 110 the figure reaches 111. The
			// next tick only flips the direction, and the tick after that starts moving back.
			if (sManX > sMaxX)
				sManDir = -1;
			else
				sManX++;
		} else {
			if (sManX < sMinX)
				sManDir = 1;
			else
				sManX--;
		}

		this.repaint();
	}
	
	/**
	 * Other screens overwrite the canvas, so returning here must repaint the background and texts
	 * in full.
	 */
	public void showNotify() {
		sRepaint = true;
	}
	
	/**
	 * Paints Screen.
	 * @param g The Graphics object.
	 */
	public void paint(Graphics g) {
		if (sRepaint) {
			// Clear Background
			g.setColor(0xffffff);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			// Paint heading picture
			int yPos = 0;
			g.setColor(0x01);
			g.setFont(Font.getDefaultFont());
			g.drawString(Mil.sL.gssWel(), this.getWidth()/2, 0, Graphics.HCENTER | Graphics.TOP);
			yPos += g.getFont().getHeight();
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_LARGE));
			g.drawString(Mil.sL.gssName(), this.getWidth()/2, yPos, Graphics.HCENTER | Graphics.TOP);
			yPos += g.getFont().getHeight();
			g.setFont(Font.getDefaultFont());
			g.drawString(Mil.sL.gssEd(), this.getWidth()/2, yPos, Graphics.HCENTER | Graphics.TOP);
			yPos = this.getHeight() - g.getFont().getHeight() - 5;
			// The figure stands 18 pixels above the footer: its 13-pixel height plus a 5-pixel
			// gap.
			sManY = yPos - 18;
			g.drawString(Mil.sL.gssCo()+"A.Muster", this.getWidth()/2, yPos, Graphics.HCENTER | Graphics.TOP);

			sRepaint = false;
		}

		// Paint animation
		int color = g.getColor();
		// Two-pixel strips on both sides of the 8-pixel figure are enough to wipe its old
		// position, because it moves only one pixel per tick.
		g.setColor(0xfffffff5);
		g.fillRect(sManX-2, sManY, 2, 13);
		g.fillRect(sManX+8, sManY, 2, 13);
		g.setColor(color);
		// The animation frame stays 0, and the cache returns the same image for any frame.
		g.drawImage(sImCache.getMan(sManAni), sManX, sManY, Graphics.LEFT | Graphics.TOP);
	}
}
