/*
 * Gathers a nick, an optional e-mail and a country, and submits them with the player's total score
 * to a score server as query parameters of an HTTP request. OK checks that the two starred fields
 * are filled, then removes itself and starts run on a new thread. run replaces the fields with a
 * summary and sends the request. On a 200 answer it returns to the menu canvas. Any other answer
 * or exception leaves a failure line on the form, where Cancel still leads back to the menu.
 */
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class SubmitScoreForm
extends Form
implements Runnable, CommandListener
{
	private Zoozoo_360_640_TS game;

	private TextField nickField,emailField,countryField;
	private Command okCommand, cancelCommand;
	private Alert alert;

	private Thread thread; 
	private HttpConnection connection;

    SubmitScoreForm (Zoozoo_360_640_TS m)
	{
		super ("Global Scorecard");
		
		this.game = m;

		alert = new Alert ("Global Scorecard");
		alert.setString ("Please enter mandatory fields marked with \'*\'.");
		alert.setType (AlertType.ERROR);
		alert.setTimeout (1000);

		nickField = new TextField ("* Enter your nick:", "", 10, TextField.ANY);
		emailField = new TextField ("Enter your e-mail address:", "", 50, TextField.EMAILADDR);
		countryField = new TextField ("* Enter your Country:", "", 30, TextField.ANY);

		okCommand = new Command ("OK", Command.OK, 1);
		cancelCommand = new Command ("Cancel", Command.CANCEL, 2);
				
		this.append (nickField);
		this.append (emailField);
		this.append (countryField);
		this.addCommand (okCommand);
		this.addCommand (cancelCommand);		
		this.setCommandListener (this);
	}

	public final void commandAction (Command c, Displayable d)
	{
		if (c == okCommand)
		{
			// The e-mail may stay empty; only nick and country are mandatory, matching the
			// asterisks in their labels.
			if (nickField.getString().equals ("") || countryField.getString().equals (""))
			{
				game.display.setCurrent (alert, this);
			}
			else
			{			
				thread = new Thread (this);
				thread.start();

				// OK is taken away so that a second press cannot start another submission while
				// this one runs.
				this.removeCommand (okCommand);
			}
		}
		else if (c == cancelCommand)
		{
			okCommand = null;
			cancelCommand = null;
			nickField = null;
			emailField = null;
			countryField = null;

			game.menuCanvas.screenState = "menu";
			game.menuCanvas.menuIndex = 0;				

			game.display.setCurrent (game.menuCanvas);			
		}		
	}

	public final void run()
	{
		try
		{
                    
			System.out.println (size());
			while (size() > 0) delete (size() - 1);
			
			append ("\nsubmitting your score...");
			append ("\nNick " + nickField.getString() +
							"\nScore " + game.gameCanvas.score +
							"\ne-mail Address " + emailField.getString() +
							"\nCountry " + countryField.getString() + "\n");

			// Spaces in the nick become underscores before encoding, so "Big Zoo" is sent as
			// Big_Zoo rather than Big%20Zoo.
			String url = "http://www.scores.example/hof/submitscore.asp?game=Zoozoo" +
			"&name=" + encodeParam (nickField.getString().replace (' ', '_')) + "&score=" + game.gameCanvas.totalScore + 
			"&series=60" +
			"&email=" + encodeParam (emailField.getString()) + "&country=" + encodeParam (countryField.getString());
			connection = (HttpConnection) Connector.open (url);
                        System.out.println ("Connection accepted " + connection);

			// Asking for the response code sends the request. Any answer other than 200 is turned
			// into an exception so that it reaches the failure path.
			if (connection.getResponseCode() != HttpConnection.HTTP_OK)
			{
				throw new IOException ("Server answered " + connection.getResponseCode());
			}

			while (size() > 0) delete (size() - 1);

			this.removeCommand (okCommand);
			okCommand = null;
			cancelCommand = null;
			nickField = null;
			emailField = null;
			countryField = null;

			game.menuCanvas.screenState = "menu";

			game.display.setCurrent (game.menuCanvas);
		}
		catch (Exception e)
		{
                    System.out.println ("Exception caught "+e);
                    e.printStackTrace();
                    while (size() >= 1) delete (size() - 1);

    append ("Connection Failed\n");
		}
		finally
		{
			if (connection != null)
			{
				try
				{
					connection.close();
				}
				catch (Exception ex) {}
			}
		}
	}

	private static String encodeParam (String value) throws UnsupportedEncodingException
	{
		String hex = "0123456789ABCDEF";
		StringBuffer out = new StringBuffer();
		byte[] bytes = value.getBytes ("UTF-8");
		for (int i = 0; i < bytes.length; i++)
		{
			// Masking turns the signed byte into a value from 0 to 255, so the shifts below index
			// the hex digits correctly; without it the byte 0xC3 would be negative.
			int b = bytes[i] & 0xFF;
			if ((b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') || (b >= '0' && b <= '9')
					|| b == '-' || b == '_' || b == '.' || b == '~')
			{
				out.append ((char) b);
			}
			else
			{
				// Every other byte becomes a percent sign and two upper-case hex digits. For
				// example, "é" encodes as the UTF-8 bytes C3 A9 and is sent as %C3%A9, and "@" is
				// sent as %40.
				out.append ('%');
				out.append (hex.charAt (b >> 4));
				out.append (hex.charAt (b & 0x0F));
			}
		}
		return out.toString();
	}
}
