import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

// Runs Zoozoo in MicroEmulator without a window, as the host runs it, and plays it
// through the host's display: keys, soft keys and taps go to the current screen.
final class Phone
{
	/**
	 * The MIDlet last started; every helper here plays it.
	 */
	static Zoozoo_360_640_TS game;

	static Zoozoo_360_640_TS start (int width, int height)
	{
		// With the system class loader the MIDlet's classes are the test's own, so the instanceof
		// and cast below can hold and the tests can set its fields.
		Headless.main (new String[] {"--resizableDevice", "" + width, "" + height,
				"--appclassloader", "system", "Zoozoo_360_640_TS"});
		waitFor ("the MIDlet starts", () -> MIDletBridge.getCurrentMIDlet() instanceof Zoozoo_360_640_TS);
		game = (Zoozoo_360_640_TS) MIDletBridge.getCurrentMIDlet();
		waitFor ("the menu canvas shows", () -> current() == game.menuCanvas);
		return game;
	}

	static Zoozoo_360_640_TS startToMenu()
	{
		start (640, 360);
		return throughIntro();
	}

	// after the logo: sound question (tap "yes"), intro, guide text, main menu
	static Zoozoo_360_640_TS throughIntro()
	{
		screen ("sound");
		tap (20, 340);
		screen ("intro");
		tap (320, 180);
		screen ("guidetext");
		tap (600, 340);
		screen ("menu");
		return game;
	}

	// back on the main menu, as the forms leave it
	static void backToMenu()
	{
		game.menuCanvas.screenState = "menu";
		game.menuCanvas.menuIndex = 0;
		game.display.setCurrent (game.menuCanvas);
		waitFor ("the menu", () -> current() == game.menuCanvas);
		frames (2);
	}

	static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current()
	{
		return display().getCurrent();
	}

	// the host queues input; this waits until the screen has taken what was sent
	static void settle()
	{
		final Object done = new Object();
		// An array, as the lambda can only change a captured variable's contents.
		final boolean[] ran = {false};
		// callSerially runs this in turn with the display's events, so when it has run, the input
		// sent before has been handled.
		game.display.callSerially (() -> { synchronized (done) { ran[0] = true; done.notify(); } });
		synchronized (done)
		{
			long end = System.currentTimeMillis() + 10000;
			// After 10 s it gives up without failing; the caller goes on.
			while (!ran[0] && System.currentTimeMillis() < end)
			{
				try
				{
					done.wait (100);
				}
				catch (InterruptedException e)
				{
					throw new RuntimeException (e);
				}
			}
		}
	}

	static void press (int x, int y)
	{
		display().pointerPressed (x, y);
		settle();
	}

	static void release (int x, int y)
	{
		display().pointerReleased (x, y);
		settle();
	}

	static void tap (int x, int y)
	{
		press (x, y);
		release (x, y);
	}

	static void keyDown (int gameAction)
	{
		// Key codes come from the menu canvas's mapping of game actions, whatever screen is
		// current.
		display().keyPressed (game.menuCanvas.getKeyCode (gameAction));
		settle();
	}

	static void keyUp (int gameAction)
	{
		display().keyReleased (game.menuCanvas.getKeyCode (gameAction));
		settle();
	}

	static void key (int gameAction)
	{
		keyDown (gameAction);
		keyUp (gameAction);
	}

	static void fire()
	{
		key (Canvas.FIRE);
	}

	static void softKey (int code)
	{
		// Soft keys go as raw key codes, not game actions.
		display().keyPressed (code);
		display().keyReleased (code);
		settle();
	}

	// types into the form's text fields, top to bottom
	static void type (Form form, String... texts)
	{
		// The form's first items must be text fields, one per text in order.
		for (int i = 0; i < texts.length; i++)
		{
			((TextField) form.get (i)).setString (texts[i]);
		}
	}

	// chooses the screen's command with that label, as its soft key does
	static void command (Displayable screen, String label)
	{
		try
		{
			// Only fields declared in the screen's own class are searched; null fields are
			// skipped.
			for (Field f : screen.getClass().getDeclaredFields())
			{
				f.setAccessible (true);
				if (f.getType() == Command.class && f.get (screen) != null && ((Command) f.get (screen)).getLabel().equals (label))
				{
					display().commandAction ((Command) f.get (screen), screen);
					settle();
					return;
				}
			}
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException (e);
		}
		fail ("no command " + label);
	}

	static int intField (Object o, String name)
	{
		try
		{
			Field f = o.getClass().getDeclaredField (name);
			f.setAccessible (true);
			return f.getInt (o);
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException (e);
		}
	}

	static String text (Form form)
	{
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < form.size(); i++)
		{
			Object item = form.get (i);
			// Items other than StringItems add nothing.
			all.append (item instanceof javax.microedition.lcdui.StringItem ? ((javax.microedition.lcdui.StringItem) item).getText() : "");
		}
		return all.toString();
	}

	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

	// waits for the next frames of the repaint loop to be painted
	static void frames (int n)
	{
		// About 67 ms a frame at 15 a second plus 50 ms slack: frames(2) sleeps 183 ms.
		sleep (n * 1000 / 15 + 50);
	}

	static void screen (String state)
	{
		waitFor ("screen " + state, () -> game.menuCanvas.screenState.equals (state));
		// One more frame so the new screen is painted before the next input.
		frames (1);
	}

	interface Condition
	{
		boolean holds();
	}

	static void waitFor (String what, Condition c)
	{
		// Polls every 20 ms for at most 10 s; a condition that already holds returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (!c.holds())
		{
			assertTrue ("timed out waiting for: " + what, System.currentTimeMillis() < end);
			sleep (20);
		}
	}

	static void sleep (long ms)
	{
		try
		{
			Thread.sleep (ms);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException (e);
		}
	}
}
