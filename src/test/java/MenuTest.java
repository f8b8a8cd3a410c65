/*
 * Plays the main menu through host keys and taps and checks what each item does: wrap-around
 * moves, the sound toggle, the instruction pages, the about page's link and the tell-a-friend
 * form's checks and send. Each test starts on the menu at index 0. Tests that watch output swap
 * System.out only around the step they check and restore it in a finally block.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// The main menu and the screens it opens, played on the menu canvas (GameCanvas).
public class MenuTest
{
	static Zoozoo_360_640_TS game;

	@BeforeClass
	public static void toMenu()
	{
		game = Phone.startToMenu();
	}

	@Before
	public void backToMenu()
	{
		Phone.backToMenu();
	}

	@Test
	public void keysMoveRoundTheEightItemsAndTapsSelectThenOpen()
	{
		// UP from index 0 wraps to 7, the last of the eight items; two DOWNs from 7 pass 0 and
		// land on 1.
		Phone.key (Canvas.UP);
		assertEquals (7, game.menuCanvas.menuIndex);
		Phone.key (Canvas.DOWN);
		Phone.key (Canvas.DOWN);
		assertEquals (1, game.menuCanvas.menuIndex);
		// The first tap on an item only selects it and leaves the screen on menu; a second tap on
		// the selected item opens it.
		Phone.tap (470, 150);
		assertEquals (3, game.menuCanvas.menuIndex);
		assertEquals ("menu", game.menuCanvas.screenState);
		Phone.tap (470, 150);
		Phone.screen ("topscore");
	}

	@Test
	public void soundItemSwitchesLabelImageAndTheGamesMusicFlag()
	{
		// Sound is on here because Phone.throughIntro answered the sound question with the yes
		// tap.
		assertTrue (game.gameCanvas.soundOn);
		game.menuCanvas.menuIndex = 2;
		Phone.fire();
		assertFalse (game.gameCanvas.soundOn);
		Phone.fire();
		assertTrue (game.gameCanvas.soundOn);
	}

	@Test
	public void instructionsHaveThreePagesByKeysAndTabs()
	{
		game.menuCanvas.menuIndex = 1;
		Phone.fire();
		Phone.screen ("instruction");
		assertEquals (0, page());
		Phone.key (Canvas.RIGHT);
		assertEquals (1, page());
		Phone.tap (500, 50);
		Phone.key (Canvas.RIGHT);
		assertEquals (2, page());
		Phone.key (Canvas.LEFT);
		assertEquals (1, page());
		Phone.tap (100, 50);
		assertEquals (0, page());
		Phone.softKey (Phone.RIGHT_SOFT);
		Phone.screen ("menu");
	}

	static int page()
	{
		// Phone.intField reads the field by reflection, looked up among the fields declared on the
		// menu canvas's own class.
		return Phone.intField (game.menuCanvas, "instructionPage");
	}

	@Test
	public void aboutShowsPageTwoAndItsLinkAsksTheHost()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		game.menuCanvas.menuIndex = 6;
		Phone.fire();
		Phone.screen ("about");
		Phone.tap (480, 200);
		// Swapped in only after the first tap, so only the second tap's output is searched for the
		// link.
		System.setOut (new PrintStream (seen, true));
		try
		{
			Phone.tap (480, 200);
			Phone.waitFor ("the host's browser", () -> seen.toString().contains ("http://www.carrier.example/3gworld"));
		}
		finally
		{
			System.setOut (out);
		}
		Phone.tap (600, 340);
		Phone.screen ("menu");
	}

	@Test
	public void tellAFriendChecksTheFormAndSendsTheInvitation()
	{
		game.menuCanvas.menuIndex = 5;
		Phone.fire();
		Phone.waitFor ("the form", () -> Phone.current() instanceof ReferFriendForm);
		Form form = (Form) Phone.current();
		Phone.command (form, "OK");
		// An empty name is refused first, then a five-digit number.
		assertEquals ("Please enter name.", ((Alert) Phone.current()).getString());
		Phone.type (form, "Raj", "98765");
		Phone.command (form, "OK");
		assertEquals ("Please enter Correct Number.", ((Alert) Phone.current()).getString());

		// the send is not made on the thread that gives the command (the host's input thread)
		Thread[] sender = new Thread[1];
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		// Records the thread of any line beginning "SMS to", which the SMS connection prints once
		// per sent message.
		System.setOut (new PrintStream (seen, true)
		{
			public void println (String line)
			{
				if (line.startsWith ("SMS to"))
				{
					sender[0] = Thread.currentThread();
				}
				super.println (line);
			}
		});
		try
		{
			Phone.type (form, "Raj", "9876543210");
			Phone.command (form, "OK");
			Phone.waitFor ("the message's alert", () -> Phone.current() instanceof Alert
					&& ((Alert) Phone.current()).getString().startsWith ("Message"));
		}
		finally
		{
			System.setOut (out);
		}
		assertTrue (seen.toString().startsWith ("SMS to sms://9876543210: Your friend just gave you a chance"));
		assertEquals ("Message Sent to 9876543210", ((Alert) Phone.current()).getString());
		assertNotSame (Thread.currentThread(), sender[0]);
	}
}
