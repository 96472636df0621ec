import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts MyMidlet in the phone's headless host and drives it with the phone's keys
*/
class Phone
{
    /**
     * Negative raw key codes that the canvas receives for the arrows, select and the two soft
     * keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    
    /** Start the app as the phone does, and wait until the menu has taken up its music
    */
    static MyMidlet start() throws InterruptedException
    {
        // With the system class loader, MyMidlet here is the same class as the app's, so the cast
        // below holds.
        Headless.main(new String[] {"--usesystemclassloader", "MyMidlet"});
        MyMidlet midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> midlet.gameCanvas.soundRestart==0);
        return midlet;
    }
    
    static void press(PujaCanvas canvas, int keyCode)
    {
        // Both events, so the canvas sees a full press and release; no key repeat is sent.
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }
    
    /** Move the selection bar down to the menu row (0 to 4) and open it
    */
    static void open(PujaCanvas canvas, int row)
    {
        for(int i=0; i<row; i++)
            press(canvas, DOWN);
        press(canvas, FIRE);
    }
    
    /** Wait until the app's own timer has brought the condition about
    */
    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Two minutes at most, polling every 20 ms; a condition never met fails the test instead
        // of hanging.
        long deadline = System.currentTimeMillis() + 120000;
        while(!condition.getAsBoolean())
        {
            if(System.currentTimeMillis() > deadline)
                throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
    
    /** Colour of one pixel of a painted screen
    */
    static int rgb(Image screen, int x, int y)
    {
        int pixel[] = new int[1];
        screen.getRGB(pixel, 0, 1, x, y, 1, 1);
        // Drop the alpha byte so colours compare as 0xRRGGBB.
        return pixel[0] & 0xFFFFFF;
    }
}
