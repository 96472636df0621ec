/*
 * Opens menu row 1, which stops the menu music, and checks that textScrollY grows by itself.
 * Holding UP must then push it past 770 px and over again, and back must restore the menu music.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class TextTest
{
    @Test
    public void scrollsByItselfAndByHandAndStartsOver() throws Exception
    {
        MyMidlet midlet = Phone.start();
        PujaCanvas canvas = midlet.gameCanvas;
        Phone.open(canvas, 1);
        assertNotEquals(Player.STARTED, midlet.midiPlayer.getState());
        Phone.waitFor(() -> canvas.transitionDone && canvas.textScrollY > 5);
        
        canvas.keyPressed(Phone.UP); //Held: past 770 px, then over again
        // keyRepeated is sent until textScrollY passes 770, as a held key would send it.
        while(canvas.textScrollY <= 770)
            canvas.keyRepeated(Phone.UP);
        canvas.keyReleased(Phone.UP);
        // After release the scroll must be back near the top, between 1 and 19 px, and moving
        // again.
        Phone.waitFor(() -> canvas.textScrollY > 0 && canvas.textScrollY < 20);
        
        Phone.press(canvas, Phone.LEFT_SOFT);
        assertEquals(-1, canvas.screenState);
        Phone.waitFor(() -> midlet.midiPlayer.getState()==Player.STARTED);
    }
}
