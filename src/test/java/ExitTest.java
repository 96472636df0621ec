/*
 * Opening menu row 4 at once must leave the menu music not started, the canvas timer null and
 * another MIDlet, or none, current in the emulator.
 */
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
    @Test
    public void lastRowStopsTheMusicAndEndsTheMidlet() throws Exception
    {
        MyMidlet midlet = Phone.start();
        // The asserts run straight after the FIRE press with no wait, so the exit must happen
        // inside the key handler.
        Phone.open(midlet.gameCanvas, 4);
        assertNotEquals(Player.STARTED, midlet.midiPlayer.getState());
        assertNull(midlet.gameCanvas.timer);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
