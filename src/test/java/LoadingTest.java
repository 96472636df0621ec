/*
 * After start, progress must be 20, the loading timer cleared and the menu canvas shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LoadingTest
{
    @Test
    public void loadsEveryImageThenShowsTheMenu() throws Exception
    {
        MyMidlet midlet = Phone.start();
        assertEquals(20, midlet.progress);
        assertNull(midlet.timer);
        Phone.waitFor(() -> Display.getDisplay(midlet).getCurrent()==midlet.gameCanvas);
        
        // A fresh LoadingTask's canvas is painted off screen with progress at 20, so pixel
        // (137,198) must carry the bar colour.
        LoadingTask task = new LoadingTask(midlet);
        Image screen = Image.createImage(176, 208);
        task.canvas.paint(screen.getGraphics());
        assertEquals(0xFF6400, Phone.rgb(screen, 137, 198)); //Bar 100 px wide
    }
}
