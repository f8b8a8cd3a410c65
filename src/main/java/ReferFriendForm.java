/*
 * Collects a friend's name and a ten-digit phone number, then texts that number an invitation to
 * download the game. OK checks the two fields in order and shows one of three short error alerts
 * that return to the form. A valid entry stores the invitation on the menu canvas, and a
 * background thread then opens an SMS connection through that canvas, sends the text and shows a
 * sent or failed alert that leads to the menu canvas. Cancel releases the form's references and
 * returns straight to the menu.
 */
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class ReferFriendForm
extends Form
implements CommandListener
{
	private Zoozoo_360_640_TS game;

	private TextField nameField,mobileField;
	private Command okCommand, cancelCommand;
	private Alert nameAlert,mobileAlert,numberAlert;

	ReferFriendForm (Zoozoo_360_640_TS m)
	{
		super ("Refer a Friend");
		
		this.game = m;

		nameAlert = new Alert ("Refer a Friend");
		nameAlert.setString ("Please enter name.");
		nameAlert.setType (AlertType.ERROR);
		// Error alerts last one second, and each is shown with this form as the next screen, so
		// the user lands back on the fields.
		nameAlert.setTimeout (1000);

		mobileAlert = new Alert ("Tell a Friend");
		mobileAlert.setString ("Please enter Mobile Number.");
		mobileAlert.setType (AlertType.ERROR);
		mobileAlert.setTimeout (1000);


		numberAlert = new Alert ("Tell a Friend");
		numberAlert.setString ("Please enter Correct Number.");
		numberAlert.setType (AlertType.ERROR);
		numberAlert.setTimeout (1000);

		nameField = new TextField ("Name", "", 8, TextField.ANY);
		mobileField = new TextField ("Mobile Number", "", 10, TextField.PHONENUMBER);


		okCommand = new Command ("OK", Command.OK, 1);
		cancelCommand = new Command ("Cancel", Command.CANCEL, 1);
				
		append (nameField);
		append (mobileField);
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
				game.display.setCurrent (nameAlert, this);
			}
			else if (mobileField.getString().equals (""))
			{
				game.display.setCurrent (mobileAlert, this);
			}
			else if(mobileField.getString().length()<10)
			{
				// The field holds at most ten characters, so this check leaves exactly ten as the
				// only accepted length; a nine-digit entry lands here.
				game.display.setCurrent (numberAlert, this);
			}
			else
			{
				String message ="Your friend just gave you a chance to fly with Super Zoozoo! Click on the link http://www.carrier.example/flyingzoozoo to download the game. Happy Flying!";
                                // Read into a local before the fields are cleared below, so the
                                // thread still has the number after mobileField is set to null.
                                String number = mobileField.getString();
				GameCanvas canvas =  game.menuCanvas;

				canvas.messageText = message;
				
				// the send waits on the network (and the phone's permission prompt): not on the UI's thread
				new Thread()
				{
				public void run()
				{
				try
				{
                                    
                                    // The opened connection is kept on the menu canvas, which the
                                    // thread also uses for messageText and the result alert.
                                    canvas.messageConnection = (MessageConnection) Connector.open ("sms://" + number);
                                    

                                     TextMessage textmessage = (TextMessage)
                                     canvas.messageConnection.newMessage(MessageConnection.TEXT_MESSAGE);
                                     textmessage.setAddress("sms://" + number);
                                     textmessage.setPayloadText(canvas.messageText);
                                     canvas.messageConnection.send (textmessage);
			
				 canvas.alert = new Alert
			 	("Message", "Message Sent to " + number,
				null, AlertType.CONFIRMATION);
				 canvas.alert.setTimeout (6000);
				 // The confirmation stays for six seconds and then gives way to the menu canvas;
				 // on success this is the only display change.
				 canvas.midlet.display.setCurrent (canvas.alert, game.menuCanvas);
				 canvas.alert.getType().playSound (canvas.midlet.display);
                                     
	} catch (Exception ex) {
            System.out.println("SMS Not Send "+ex);
		canvas.alert = new Alert
		 	("Message", "Message sending failed.",
			null, AlertType.ERROR);
		 canvas.alert.setTimeout (6000);
		 canvas.midlet.display.setCurrent (canvas.alert, game.menuCanvas);
		 canvas.alert.getType().playSound (canvas.midlet.display);
	}
				}
				}.start();

				// These lines run right after the thread starts, without waiting for the send;
				// only the thread's alert later brings the menu canvas to the front.
				nameField = null;
				mobileField = null;
				okCommand = null;

				game.menuCanvas.screenState = "menu";
			}
		 
		}
		else if (c == cancelCommand)
		{
			okCommand = null;
			cancelCommand = null;
			nameField = null;
			mobileField = null;	
			
			game.menuCanvas.screenState = "menu";
			game.display.setCurrent (game.menuCanvas);
		}
	}
}
