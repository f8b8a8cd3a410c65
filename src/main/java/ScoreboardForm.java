/*
 * Fetches the top-ten scoreboard over HTTP as soon as the form is built and lists it as numbered
 * name and score lines. The constructor shows a placeholder and starts a thread. run reads the
 * whole body into response, and showScores then splits it into the scores table and rewrites the
 * form. In both outcomes the Cancel command is swapped for Back, and both commands return to the
 * first item of the menu canvas. A failure also shows a connection alert and a hint line.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class ScoreboardForm
extends Form
implements Runnable, CommandListener
{
	private Zoozoo_360_640_TS game;		// reference back to midlet

	private Command cancelCommand, backCommand;
	private Alert connectionAlert;

	private Thread thread;	
	private HttpConnection connection;
	/**
	 * Eleven rows of name and score, filled by showScores from response.
	 */
	private String[][] scores;
	private String response;

	ScoreboardForm (Zoozoo_360_640_TS m)
	{
		super ("Global Scorecard");
		
		game = m;

		cancelCommand = new Command ("Cancel", Command.CANCEL, 2);
		backCommand = new Command ("Back", Command.BACK, 2);

		append ("Retrieving top 10 scores ... ");

		this.addCommand (cancelCommand);
		this.setCommandListener (this);

		connectionAlert = new Alert ("Connection Error");
		connectionAlert.setString ("Couldn't retrieve data from the server.");
		connectionAlert.setType (AlertType.ERROR);
		connectionAlert.setTimeout (1000);		

		thread = new Thread (this);
		thread.start();
	}

	public final void commandAction (Command c, Displayable d)
	{
		if (c == cancelCommand || c == backCommand)
		{
			cancelCommand = null;
			connectionAlert = null;
			backCommand = null;
			
			game.menuCanvas.screenState = "menu";
			game.menuCanvas.menuIndex = 0;				

			game.display.setCurrent (game.menuCanvas);			
		}
	}
	
	public final void run()
	{
		try
		{			
			scores = null;
			scores = new String[11][2];
			response = "";			
			String url = "http://www.scores.example/hof/showscore.asp?game=Zoozoo&series=60&top=10";
			connection = (HttpConnection) Connector.open (url);
			System.out.println ("Connection established " + connection);
			InputStream input = connection.openInputStream();
			System.out.println ("line executed ");
			// A non-positive length means the server gave no size, so the body is read byte by
			// byte until the end of the stream.
			int length = (int) connection.getLength();

			if (length > 0)
			{
				byte[] data = new byte[length];
				new DataInputStream (input).readFully (data);
				for (int i = 0; i < data.length; i++)
				{
					response += ((char)data[i]);
				}
			}
			else
			{
				int chr;
				while ((chr = input.read()) != -1)
				{
					response += ((char) chr);
				}
			}

			showScores();

			removeCommand (cancelCommand);		
			addCommand (backCommand);		
		}
		catch (Exception e)
		{
			game.menuCanvas.screenState = "menu";
			game.display.setCurrent (connectionAlert, this);

			while (size() > 0) this.delete (size() - 1);
			
			e.printStackTrace();

			removeCommand (cancelCommand);
			addCommand (backCommand);
			append ("Press \"Back\" to go back to the Main Menu.");
		}
		finally
		{
			if (connection != null)
			{
				try
				{
					connection.close();
				}
				catch (Exception e) {}
			}
		}
	}

	private void showScores()
	{
		try
		{
                    
			// Removes the placeholder line appended by the constructor.
			delete (0);

			int count = 0;
			int column = 0;
			scores[0][0]  = "";

			for (int i = 0; i < response.length(); i++)
			{
				// A "~~" pair ends a field, and fields alternate between name and score. For
				// "Amy~~120~~Bob~~95", row 0 becomes Amy and 120 and row 1 becomes Bob and 95. The
				// i++ skips the second tilde, and the next cell starts as an empty string.
				if (response.charAt (i) == '~' && response.charAt (i+1) == '~')
				{
					if (column == 1)
					{
						count++;
						column = 0;
					}
					else
					{
						column++;
					}
					i++;
					scores[count][column] = "";
				}
				else
				{
					scores[count][column] = scores[count][column] + response.charAt (i);
				}
			}

			try
			{
				while (size() > 0) delete (size() - 1);
			}
			catch (Exception ex) {} 
				
			append ("Top 10 scores\n");

			// Only rows 0 to 9 are shown. A trailing delimiter leaves an empty name in the next
			// row, which the check below hides.
			for (int i = 0; i < 10; i++)
			{
                         // skip rows that were not filled by the response
                         if(scores[i][0] != null && scores[i][0].length() != 0 && !scores[i][0].equals("null"))
                         {     
                             append (i + 1 + ". " + scores[i][0] + " - " + scores[i][1] + "\n");
                         }
			}
		}
		catch (Exception e)
		{
			System.out.println ("cud not format");
			// Rethrown so that run's catch shows the connection alert and the Back hint.
			throw e;
		}
	}
}
