/*
 * Checks that the menu music is playing after start and that DOWN and UP move the selection bar
 * over five rows, wrapping at both ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

public class MenuTest
{
    @Test
    public void musicLoopsAndTheBarWrapsAtBothEnds() throws Exception
    {
        MyMidlet midlet = Phone.start();
        PujaCanvas canvas = midlet.gameCanvas;
        assertEquals(Player.STARTED, midlet.midiPlayer.getState());
        assertEquals(58, canvas.menuCursorY);
        // Rows sit 17 px apart at 58, 75, 92, 109 and 126, so four DOWN presses reach the last
        // row.
        for(int y=75; y<=126; y+=17)
        {
            Phone.press(canvas, Phone.DOWN);
            assertEquals(y, canvas.menuCursorY);
        }
        // A fifth DOWN wraps from 126 back to 58, and UP from 58 wraps to 126.
        Phone.press(canvas, Phone.DOWN);
        assertEquals(58, canvas.menuCursorY);
        Phone.press(canvas, Phone.UP);
        assertEquals(126, canvas.menuCursorY);
        
        Image screen = Image.createImage(176, 208);
        canvas.paint(screen.getGraphics());
        assertNotEquals(Phone.rgb(screen, 2, 60), Phone.rgb(screen, 2, 127)); //Selection bar on the last row, not the first
    }
}
