/**
 * Endless loop that, about fifteen times a second, repaints whichever of the menu or game canvas
 * is on screen; exceptions are printed and the loop continues.
 */
final class RepaintThread
extends Thread
{
	private Zoozoo_360_640_TS game;	
	
	RepaintThread (Zoozoo_360_640_TS m)
	{
		this.game = m;
	}
	
	public final void run()
	{		
		while (true)
		{
			try
			{                         
        if (game.display.getCurrent() == game.menuCanvas)
    		    game.menuCanvas.repaint();
    		else if (game.display.getCurrent() == game.gameCanvas)
    			game.gameCanvas.repaint();

        Thread.sleep (1000 / 15);
			}
			catch (Exception e)
			{
                                System.out.println("Exception caught "+e);
			}
		}
	}
}
