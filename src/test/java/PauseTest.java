/*
 * Hides the app behind a Form on the menu, the guru screen and the puja screen. Each time the
 * canvas must pause and its music stop, and showing the canvas again must resume them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.Test;

public class PauseTest
{
    @Test
    public void hidingPausesMenuGuruAndPujaAndShowingGoesOn() throws Exception
    {
        MyMidlet midlet = Phone.start();
        PujaCanvas canvas = midlet.gameCanvas;
        Display display = Display.getDisplay(midlet);
        
        display.setCurrent(new Form("Call")); //The phone hides the app
        Phone.waitFor(() -> canvas.paused && midlet.midiPlayer.getState()!=Player.STARTED);
        assertNull(canvas.timer);
        // While paused, animFrame must stay the same across half a second, so the animation does
        // not advance.
        int animFrame = canvas.animFrame;
        Thread.sleep(500);
        assertEquals(animFrame, canvas.animFrame);
        // Showing the canvas again must bring back the timer and the menu music.
        display.setCurrent(canvas);
        Phone.waitFor(() -> !canvas.paused && canvas.timer!=null && midlet.midiPlayer.getState()==Player.STARTED);
        
        Phone.open(canvas, 0); //The guru screen keeps the menu music
        Phone.waitFor(() -> canvas.transitionDone);
        display.setCurrent(new Form("Call"));
        Phone.waitFor(() -> canvas.paused && midlet.midiPlayer.getState()!=Player.STARTED);
        display.setCurrent(canvas);
        // Here it is the menu player that must restart.
        Phone.waitFor(() -> midlet.midiPlayer.getState()==Player.STARTED);
        Phone.press(canvas, Phone.LEFT_SOFT);
        
        // Row 2 plays its own music on canvas.player, so that player is the one checked.
        Phone.open(canvas, 2);
        Phone.waitFor(() -> canvas.transitionDone && canvas.player.getState()==Player.STARTED);
        display.setCurrent(new Form("Call"));
        Phone.waitFor(() -> canvas.paused && canvas.player.getState()!=Player.STARTED);
        display.setCurrent(canvas);
        Phone.waitFor(() -> canvas.player.getState()==Player.STARTED);
    }
}
