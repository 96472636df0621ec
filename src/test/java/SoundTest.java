/*
 * Opening menu row 3 silences both players, and FIRE then turns the menu music back on. The pixel
 * at (71,114) tells the off image from the on image by comparing its red and green parts.
 */
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest
{
    @Test
    public void fireTurnsTheMusicOffAndOnAgain() throws Exception
    {
        MyMidlet midlet = Phone.start();
        PujaCanvas canvas = midlet.gameCanvas;
        Image screen = Image.createImage(176, 208);
        
        Phone.open(canvas, 3);
        assertNotEquals(Player.STARTED, midlet.midiPlayer.getState());
        assertNotEquals(Player.STARTED, canvas.player.getState());
        canvas.paint(screen.getGraphics());
        // Red is the top byte of the masked 24-bit colour and green is the next one, compared as
        // plain integers.
        int off = Phone.rgb(screen, 71, 114);
        assertTrue((off>>16) > (off>>8 & 0xFF)); //Red "off" image under the bar
        
        // FIRE on this screen restarts the menu player, and the next paint must then show the on
        // image.
        Phone.press(canvas, Phone.FIRE);
        Phone.waitFor(() -> midlet.midiPlayer.getState()==Player.STARTED);
        canvas.paint(screen.getGraphics());
        int on = Phone.rgb(screen, 71, 114);
        assertTrue((on>>16) < (on>>8 & 0xFF)); //Green "on" image
    }
}
