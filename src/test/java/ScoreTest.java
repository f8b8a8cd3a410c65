/*
 * endGameWith sets a total and ends the game. A total above the table's fifth score then opens the
 * Top Score form; any other total goes to the submit question. The first test fills the local
 * table. The second answers the submit question against a local server reached through the JVM's
 * HTTP proxy setting and reads the Global Scorecard back. It then checks a reply that arrives in
 * two pieces and a server that has stopped.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.sun.net.httpserver.HttpServer;

// The game's end, the local Top Score table, and the global scorecard against the score
// server's stand-in (reached, as in the start command, through the JVM's proxy setting).
// The table is filled first, so that the submitted totals stay below it.
@FixMethodOrder (MethodSorters.NAME_ASCENDING)
public class ScoreTest
{
	static Zoozoo_360_640_TS game;

	@BeforeClass
	public static void toMenu()
	{
		game = Phone.startToMenu();
	}

	static void endGameWith (int total)
	{
		game.gameCanvas.totalScore = total;
		game.gameCanvas.showCompetition();
		// settle waits until the display has run what showCompetition queued.
		Phone.settle();
	}

	static void enterTopScore (int total, String name)
	{
		endGameWith (total);
		assertTrue (Phone.current() instanceof TopScoreForm);
		Phone.type ((Form) Phone.current(), name);
		Phone.command (Phone.current(), "OK");
		Phone.screen ("wannacompete");
	}

	@Test
	public void aTotalAboveTheFifthScoreEntersTheTableSorted()
	{
		endGameWith (500);
		Form form = (Form) Phone.current();
		Phone.command (form, "OK");
		// OK with no name is refused with an alert, after which the same form comes back.
		assertEquals ("Please enter your name.", ((Alert) Phone.current()).getString());
		Phone.waitFor ("the form again", () -> Phone.current() == form);
		Phone.type (form, "Ann");
		Phone.command (form, "OK");
		Phone.screen ("wannacompete");
		assertEquals (1, game.gameCanvas.gameEnded);

		enterTopScore (300, "Bob");
		enterTopScore (400, "Cy");
		enterTopScore (200, "Dee");
		enterTopScore (100, "Eve");
		// 100 equals the fifth score in 500, 400, 300, 200, 100 and is not above it, so no form
		// opens.
		endGameWith (100);
		assertSame (game.menuCanvas, Phone.current());
		assertEquals ("wannacompete", game.menuCanvas.screenState);
		enterTopScore (101, "Fay");

		// Fresh arrays, so the values asserted are the ones the Top Score screen fills in, not
		// ones left over from the entries.
		ScoreStore.names = new String[6];
		ScoreStore.scores = new int[6];
		game.menuCanvas.screenState = "menu";
		game.menuCanvas.menuIndex = 3;
		Phone.fire();
		Phone.screen ("topscore");
		// Six places: Fay's 101 goes in above Eve's 100, which stays last.
		assertArrayEquals (new int[] {500, 400, 300, 200, 101, 100}, ScoreStore.scores);
		assertEquals ("Fay", ScoreStore.names[4]);
	}

	@Test
	public void submittedScoresShowInTheGlobalScorecardAndFailuresAreSaid() throws Exception
	{
		// Port 0 lets the system pick a free port, read back for the proxy setting.
		HttpServer server = ScoreServer.start (0);
		System.setProperty ("http.proxyHost", "127.0.0.1");
		System.setProperty ("http.proxyPort", "" + server.getAddress().getPort());
		// Both totals, 50 and 90, are below the table's fifth score of 101, so each goes to the
		// submit question.
		submit (50, "Ann", "");
		Form form = (Form) Phone.current();
		Phone.command (form, "OK");
		// The form that submit left unfilled is refused with an alert.
		assertTrue (Phone.current() instanceof Alert);
		Phone.waitFor ("the form again", () -> Phone.current() == form);
		Phone.type (form, "Ann", "ann@mail.example", "IN");
		Phone.command (form, "OK");
		Phone.waitFor ("the menu", () -> Phone.current() == game.menuCanvas);
		submit (90, "Bob", "FR");
		Phone.waitFor ("the menu", () -> Phone.current() == game.menuCanvas);

		// The server returns the matching scores highest first, so Bob's 90 leads.
		assertEquals ("Top 10 scores\n1. Bob - 90\n2. Ann - 50\n", scorecard());
		server.stop (0);

		// a server whose answer (with its length) comes in two pieces
		HttpServer slow = HttpServer.create (new InetSocketAddress ("127.0.0.1", 0), 0);
		slow.createContext ("/", exchange ->
		{
			// 15 bytes: the first write sends only "Cy~~" and the rest follows 300 ms later, while
			// the declared length covers all 15.
			byte[] body = "Cy~~70~~Dee~~60".getBytes ("UTF-8");
			exchange.sendResponseHeaders (200, body.length);
			OutputStream piece = exchange.getResponseBody();
			piece.write (body, 0, 4);
			piece.flush();
			Phone.sleep (300);
			piece.write (body, 4, body.length - 4);
			piece.close();
		});
		slow.start();
		System.setProperty ("http.proxyPort", "" + slow.getAddress().getPort());
		assertEquals ("Top 10 scores\n1. Cy - 70\n2. Dee - 60\n", scorecard());
		slow.stop (0);
		// With the server stopped, the scorecard shows a failure text in place of the list.
		view (4);
		Phone.waitFor ("the scorecard", () -> Phone.current() instanceof ScoreboardForm);
		Form failed = (Form) Phone.current();
		Phone.waitFor ("the failure", () -> Phone.text (failed).startsWith ("Press \"Back\""));
		Phone.command (failed, "Back");
		Phone.screen ("menu");
	}

	// the Global Scorecard's list, then Back
	static String scorecard()
	{
		view (4);
		Phone.waitFor ("the scorecard", () -> Phone.current() instanceof ScoreboardForm);
		Form scores = (Form) Phone.current();
		Phone.waitFor ("the scores", () -> Phone.text (scores).contains ("Top 10"));
		String text = Phone.text (scores);
		Phone.command (scores, "Back");
		Phone.screen ("menu");
		return text;
	}

	// the game's end below the table: "submit your score?" Yes, the form filled in, OK
	static void submit (int total, String nick, String country)
	{
		endGameWith (total);
		Phone.screen ("wannacompete");
		Phone.tap (40, 330);
		Form form = (Form) Phone.current();
		assertTrue (form instanceof SubmitScoreForm);
		// An empty country leaves the form unfilled and open for the caller.
		if (country.length() > 0)
		{
			Phone.type (form, nick, "", country);
			Phone.command (form, "OK");
		}
	}

	// Global Scorecard: menu item 5, then View (left soft key)
	static void view (int item)
	{
		game.menuCanvas.menuIndex = item;
		Phone.fire();
		Phone.screen ("HOF");
		Phone.softKey (Phone.LEFT_SOFT);
	}
}
