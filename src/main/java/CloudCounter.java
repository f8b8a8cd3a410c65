import java.util.Random;

public final class CloudCounter
{
	CloudCounter (Zoozoo_360_640_TS m, int x,int y,int z)
	{
            Random r=new Random();
            int  a=0;
                System.out.println("cloudcnt  "+a);
	}
}
