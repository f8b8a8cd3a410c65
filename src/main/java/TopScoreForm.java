/*
 * Form that asks for a player name after a game and saves it with the game canvas's total score
 * into the high-score table, then returns to the menu. The OK command rejects an empty name with a
 * short alert; Cancel skips saving. Both exits put the menu on its "wannacompete" screen with the
 * first item selected.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class TopScoreForm 
extends Form
implements CommandListener
{
	private Zoozoo_360_640_TS game;

	private TextField nameField;
	private Command okCommand, cancelCommand;
	private Alert nameAlert;
	
	TopScoreForm (Zoozoo_360_640_TS m)
	{
	super ("Top Score");
	this.game = m;
	nameAlert = new Alert ("Top Score");
	nameAlert.setString ("Please enter your name.");
	nameAlert.setType (AlertType.ERROR);
	nameAlert.setTimeout (1000);
            
	// Names are limited to 8 characters.
	nameField = new TextField ("Enter your name", "", 8, TextField.ANY);
	okCommand = new Command ("OK", Command.OK, 1);
	cancelCommand = new Command ("Cancel", Command.CANCEL, 1);
            
	append (nameField);
	this.addCommand (okCommand);
	this.addCommand (cancelCommand);			
	this.setCommandListener (this);
	}
        
	public final void commandAction (Command c, Displayable d)
	{
            if (c == okCommand)
            {
                if (nameField.getString().equals (""))
                {
                    // The alert shows for about a second, then the display returns to this form.
                    game.display.setCurrent (nameAlert, this);
                }
                else
                {
                    // The new entry goes into the last slot, which after a save's sort holds the
                    // lowest score. saveScores then re-sorts it into place, so a score lower than
                    // all others stays last.
                    ScoreStore.scores[5] = game.gameCanvas.totalScore;
                    ScoreStore.names[5] = nameField.getString();
                    ScoreStore.saveScores (ScoreStore.names, ScoreStore.scores);
                    nameField = null;
                    okCommand = null;
                    game.menuCanvas.screenState = "wannacompete";
                    game.menuCanvas.menuIndex = 0;				
                    game.display.setCurrent (game.menuCanvas);
                }
            }
            else if (c == cancelCommand)
            {
                okCommand = null;
                cancelCommand = null;
                nameField = null;	
                game.menuCanvas.screenState = "wannacompete";
                game.menuCanvas.menuIndex = 0;				
                game.display.setCurrent (game.menuCanvas);
            }			
	}
}
