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
		Phone.throughIntro();
		assertTrue (game.gameCanvas.soundOn);
	}
}
