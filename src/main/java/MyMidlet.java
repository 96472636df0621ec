/*
 * Application entry point: the constructor loads the splash image and a prefetched MIDI player,
 * schedules a LoadingTask every 120 ms, and builds the game canvas. startApp cancels that timer
 * and shows the game canvas, while destroyApp and quit stop the canvas's own timer.
 */
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class MyMidlet extends MIDlet {

    Display display;
    PujaCanvas gameCanvas;
    Timer timer;
    int progress;
    Image splashImages[] = new Image[1];
    Player midiPlayer;

    public MyMidlet() {
        try {
            for (int i = 0; i < 1; i++) {
                splashImages[i] = Image.createImage("/splash/loading" + i + ".png");
            }
            // Nested so that a media failure is only logged; an image failure in the outer try
            // skips this player setup entirely.
            try {
                midiPlayer = Manager.createPlayer(getClass().getResourceAsStream("/vakratu3.mid"), "audio/midi");
                midiPlayer.setLoopCount(1);
                midiPlayer.realize();
                midiPlayer.prefetch();
            } catch (Exception ex) {
                System.out.println("MediaException in arti sound ==>" + ex);
            }


        } catch (Exception ex) {
            System.out.println("images not loaded");
        }
        progress = 0;
        timer = new Timer();
        timer.schedule(new LoadingTask(this), 0, 120);
        gameCanvas = new PujaCanvas(this);
    }

    
    public void startApp() {
        // The null check lets later startApp calls, such as a resume after pause, skip the cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        display = Display.getDisplay(this);
        display.setCurrent(gameCanvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (gameCanvas.timer != null) {
            gameCanvas.stopTimer();
            gameCanvas.timer = null;
        }
    }

    void quit() {
        try {
            destroyApp(false);
            gameCanvas.stopTimer();
        } catch (Exception ex) {
        }
        notifyDestroyed();

    }
}
