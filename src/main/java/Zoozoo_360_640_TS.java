/*
 * MIDlet entry point that builds the display, the menu and game canvases and the repaint thread.
 * On the first start it creates the intro sound player, reads the level store, starts repainting
 * and shows the menu. Pausing switches the menu to its "submenu" screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Zoozoo_360_640_TS extends MIDlet {
	
		Display display;
		GameCanvas menuCanvas;
		private RepaintThread repaintThread;
		GameCanvas2 gameCanvas;
		GameCanvas2 canvas;
		TopScoreForm topScoreForm;
		SubmitScoreForm submitForm;
		ScoreboardForm scorecardForm;
		ReferFriendForm referForm;
		
		private boolean started = false;
		
	
		public Zoozoo_360_640_TS(){
			display = Display.getDisplay(this);
			menuCanvas = new GameCanvas(this);
			menuCanvas.setFullScreenMode(true);
			repaintThread = new RepaintThread(this);
                        
                        gameCanvas = new GameCanvas2(this);
			gameCanvas.setFullScreenMode(true);
			// canvas is the same object as gameCanvas.
			canvas = gameCanvas;
                        

		}
		
		public void startApp()
	    {
	        // MIDP calls startApp again after each resume; the flag keeps a second Thread.start,
	        // which would throw, from running.
	        if (!started)
	        {
	        	try {
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/intro.mp3"), "audio/mpeg");
					player.prefetch();
					player.realize();
				} catch (IOException ex) {
					System.out.println("not created" + ex);
				} catch (MediaException ex) {
					System.out.println("not created" + ex);
				} catch (Exception ex) {
					System.out.println("created" + ex);
				}
	            // Runs before the repaint thread starts and the menu is shown.
	            ScoreStore.loadLevel();
	            repaintThread.start();
	            display.setCurrent(menuCanvas);
	            started = true;
	        }
	    }

	    public void pauseApp()
	    {
                menuCanvas.screenState = "submenu";
                display.setCurrent(menuCanvas);
	    }

	    public void destroyApp(boolean unconditional)
	    {
	    }
	    Player	player;    
}
