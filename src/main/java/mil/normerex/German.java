/*
 * Supplies German text by assigning to the static strings inherited from LanguageInterface.
 * Because those fields are static, constructing one instance changes what every LanguageInterface
 * getter returns, for all instances. Forms copy their text when they are built, so this
 * constructor must run before the screens are created. Any text left unassigned keeps the English
 * default.
 */
package mil.normerex;

/**
 * Language file.
 */
public class German
extends LanguageInterface
{
	public German() {
		sOk = "Ok";
		sStart = "Spiel starten";
		sArcade = "Arcade Spiel";
		sLoad = "Laden";
		sHelp = "Hilfe";
		sCtrl = "Steuerung";
		sEnd = "Spiel beenden";
		sExit = "Beenden";
		sBack = "Zurück";
		ssName = "MineInLine";
		ssWel = "Willkommen";
		ssEd = "Handy Version";
		// The trailing space matters because the splash screen appends a name directly after this
		// text.
		ssCo = "(c) bei ";
		smHead = "MineInLine   Laden";
		// This text names key 3, which must match the binding described in skAc.
		smT = "Wählen Sie eine Spielstufe und den Zugangcode. Während eines Spiels können Sie durch drücken der 3 Taste die Spielstufe und den zugehörigen Zugangscode anzeigen lassen.";
		smEl = "Spielstufe";
		smAc = "Zugangscode";
		skHead = "MineInLine  Tasten";
		// A line break separates each key from its action inside the single text item of the keys
		// form.
		skUp = "2 oder oben\n - gehe nach oben";
		skDo = "8 oder unten\n - gehe nach unten";
		skLe = "4 oder links\n - gehe nach links";
		skRi = "6 oder rechts\n - gehe nach rechts";
		skBo = "9\n - Bombe. Kostet $ 300.";
		skTe = "7\n - Teleportation. Kostet $ 200.";
		skPau = "5\n - Pause";
		skAc = "3\n - Zeigt die Spielstufe und den Zugangscode an.\nÜber den Menüpunkt Laden in Optionen Menü können Sie durch Angabe der Spielstufe und des Zugangscodes ein Spiel fortgesetzen.";
		// The padding spaces keep the pause marker apart from any adjacent text.
		sgPau = " - Pause - ";
		sgDie = " Du bist tot";
		sgGo = "Spiel Ende";
		// A trailing space is kept, as in the English default, so whatever follows is separated.
		sgLe = "Stufe ";
		sgCo = "Code ";
		shHead = "MineInLine     Hilfe";
		shT = "MineInLine ist ein sehr einfaches Spiel.\nSie müssen versuchen, soviel Geld wie möglich, zu bekommen.\nGeld bekommt man für das einsammeln von Diamanten.\nEin Level ist beendet, falls alle Diamanten eingesammelt wurden.";
		// The entity names start with a space because the help form places each one right after
		// its image.
		shA = "\nÜbersicht\n";
		shY = " Spielfigur\n";
		shDh = " Diamant\n";
		shDt = "Ein Diamant hat einen Wert von $ 100.\n";
		shSh = " Stein\n";
		shSt = "Fallende Steine können tödlich sein.\n";
		shBh = " Felsblock\n";
		shBt = "Ein Felsblock blockiert ein Feld.\n";
		shMh = " Kies\n";
		shMt = "Sie können das Kiesfeld entfernen, indem sie es betreten. Das Entfernen kostet $ 10.\n";
		// The leading line breaks separate the options section from the tile descriptions above
		// it.
		shGt = "\n\nOptionen Menü\nSpiel starten -\nHiermit starten sie das Spiel.";
		shGt2 = "\nArcade Spiel -\nDies ist sehr ähnlich, hierbei spielen sie jedoch auf einem zufällig erstelltem Spielfeld.";
		shGt3 = "\nLaden -\nHiermit können Sie ein Spiel fortsetzen, indem Sie die Spielstufe, und deren Zugangscode eingeben. Während eines Spiels können Sie sich durch drücken der Taste 3 die aktuelle Spielstufe und deren Zugangscode angezeigten lassen.";
	}
}
