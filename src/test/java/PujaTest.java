/*
 * Opens the puja from menu row 2 and waits for satnaamDone, the transition and the puja music. It
 * then offers the four items with FIRE and checks the painted completed box. Going back must reset
 * the stage and flags, stop the puja player and restart the menu music.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

public class PujaTest
{
    @Test
    public void offersTheFourItemsInTurnAndBackResetsThePuja() throws Exception
    {
        MyMidlet midlet = Phone.start();
        PujaCanvas canvas = midlet.gameCanvas;
        Phone.open(canvas, 2);
        // Opening the puja stops the menu music before FIRE returns.
        assertNotEquals(Player.STARTED, midlet.midiPlayer.getState());
        Phone.press(canvas, Phone.FIRE); //Ignored until the puja screen is ready
        Phone.waitFor(() -> canvas.satnaamDone);
        Phone.waitFor(() -> canvas.transitionDone && canvas.player.getState()==Player.STARTED);
        assertEquals(0, canvas.pujaStage);
        
        canvas.keyPressed(Phone.LEFT); //Aarti banner moves by hand while held
        int aartiOffset = canvas.aartiOffset;
        canvas.keyPressed(Phone.LEFT);
        // Each keyPressed(LEFT) without a release moves aartiOffset by 6.
        assertEquals(aartiOffset+6, canvas.aartiOffset);
        canvas.keyReleased(Phone.LEFT);
        
        for(int stage=1; stage<=4; stage++) //Coins, cloth, garland, flowers
        {
            // The first FIRE raises pujaStage by one before the second press, which comes before
            // itemDone, so the stage count stays exact.
            Phone.press(canvas, Phone.FIRE);
            Phone.press(canvas, Phone.FIRE); //Ignored while the offering moves
            assertEquals(stage, canvas.pujaStage);
            Phone.waitFor(() -> canvas.itemDone);
        }
        // Once completedFrame passes 10, the box is expected at pixel (50,90).
        Phone.waitFor(() -> canvas.completedFrame > 10);
        Image screen = Image.createImage(176, 208);
        canvas.paint(screen.getGraphics());
        assertEquals(0xFFCC00, Phone.rgb(screen, 50, 90)); //"Completed" box
        
        Phone.press(canvas, Phone.LEFT_SOFT);
        assertEquals(-1, canvas.screenState);
        assertEquals(0, canvas.pujaStage);
        assertEquals(0, canvas.satnaamFrame);
        // None of these flags may still be set after going back.
        assertFalse(canvas.satnaamDone || canvas.pujaReady || canvas.coinsDone);
        // The menu player may restart later than the key press, hence the wait.
        Phone.waitFor(() -> midlet.midiPlayer.getState()==Player.STARTED && canvas.player.getState()!=Player.STARTED);
    }
}
