/*
 * Opens menu row 0 and walks guruIndex with RIGHT and LEFT, checking it stops at 0 and at 9. It
 * then goes back with the left soft key, reopens the screen, and ends the MIDlet with the right
 * soft key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GuruTest
{
    @Test
    public void slidesThroughTheTenGurusAndStopsAtBothEnds() throws Exception
    {
        MyMidlet midlet = Phone.start();
        PujaCanvas canvas = midlet.gameCanvas;
        Phone.open(canvas, 0);
        Phone.press(canvas, Phone.RIGHT); //Ignored while the transition runs
        Phone.waitFor(() -> canvas.transitionDone);
        assertEquals(0, canvas.guruIndex);
        // LEFT at index 0 leaves it at 0, the lower stop.
        Phone.press(canvas, Phone.LEFT);
        assertEquals(0, canvas.guruIndex);
        
        // Each RIGHT moves one guru before press returns; the loop waits for showText before the
        // next press.
        for(int i=1; i<=9; i++)
        {
            Phone.press(canvas, Phone.RIGHT);
            assertEquals(i, canvas.guruIndex);
            Phone.waitFor(() -> canvas.showText);
        }
        // A further RIGHT at index 9 is the upper stop.
        Phone.press(canvas, Phone.RIGHT);
        assertEquals(9, canvas.guruIndex);
        Phone.press(canvas, Phone.LEFT);
        assertEquals(8, canvas.guruIndex);
        Phone.waitFor(() -> canvas.showText);
        
        Phone.press(canvas, Phone.LEFT_SOFT);
        assertEquals(-1, canvas.screenState);
        // No DOWN presses are needed because the bar is still on row 0, and the screen starts
        // again at guru 0.
        Phone.open(canvas, 0);
        assertEquals(0, canvas.guruIndex);
        Phone.waitFor(() -> canvas.transitionDone);
        Phone.press(canvas, Phone.RIGHT_SOFT);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
