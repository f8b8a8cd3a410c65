/*
 * On a 360x640 screen, taller than wide, the MIDlet stays in its loading state and never paints.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PortraitTest
{
	@Test
	public void aScreenTallerThanWideIsNotPlayed()
	{
		Zoozoo_360_640_TS game = Phone.start (360, 640);
		Phone.frames (30);
		assertEquals ("loading", game.menuCanvas.screenState);
		assertEquals (0, Phone.intField (game.menuCanvas, "paintCount"));
	}
}
