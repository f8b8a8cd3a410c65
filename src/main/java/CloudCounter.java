/**
 * Constructor only prints a fixed message and ignores all its arguments.
 */
public final class CloudCounter
{
	CloudCounter (Zoozoo_360_640_TS m, int x,int y,int z)
	{
            System.out.println("cloudcnt  0");
	}
}
