import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartUpTest
{
	@Test
	public void logoThenSoundQuestionIntroGuideTextAndMenu()
	{
		Zoozoo_360_640_TS game = Phone.start (640, 360);
		assertEquals ("loading", game.menuCanvas.screenState);
		Phone.screen ("sound");
		Phone.tap (20, 340);
		Phone.screen ("intro");
		Phone.tap (320, 180);
		Phone.screen ("giudetext");
		Phone.tap (600, 340);
		Phone.screen ("menu");
		assertTrue (game.gameCanvas.soundOn);
	}
}
