import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartUpTest
{
	// the other tests tap through the intro (Phone.throughIntro); a player may use the keys
	@Test
	public void logoThenSoundQuestionIntroGuideTextAndMenu()
	{
		Zoozoo_360_640_TS game = Phone.start (640, 360);
		// Checked at once: right after start the logo is still shown.
		assertEquals ("loading", game.menuCanvas.screenState);
		Phone.screen ("sound");
		Phone.tap (20, 340);
		Phone.screen ("intro");
		Phone.fire();
		Phone.screen ("guidetext");
		Phone.fire();
		Phone.screen ("menu");
		// Answering yes on the sound question leaves sound on.
		assertTrue (game.gameCanvas.soundOn);
	}
}
