/*
 * Opens the exit question from the main menu with two taps, answers with a bottom-right tap that
 * leads back to the menu, then with a bottom-left tap that ends the MIDlet.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void exitAsksAndNoGoesBackYesEndsTheMidlet()
	{
		Zoozoo_360_640_TS game = Phone.startToMenu();
		Phone.tap (470, 320);
		Phone.tap (470, 320);
		Phone.screen ("exit");
		Phone.tap (600, 340);
		Phone.screen ("menu");
		Phone.tap (470, 320);
		Phone.screen ("exit");
		Phone.tap (20, 340);
		Phone.waitFor ("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
		assertNotSame (game, MIDletBridge.getCurrentMIDlet());
	}
}
