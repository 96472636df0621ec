/*
 * Full-screen loading view that makes itself current on construction and paints the midlet's first
 * splash image under a progress bar driven by the midlet's progress field.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class LoadingCanvas extends FullCanvas {

    MyMidlet midlet;
    javax.microedition.lcdui.Display display;

    public LoadingCanvas(MyMidlet midlet) {
        this.midlet = midlet;
        display = javax.microedition.lcdui.Display.getDisplay(this.midlet);
        display.setCurrent(this);
    }

    public void paint(Graphics g) {
        try {
            g.drawImage(midlet.splashImages[0], 0, 0, Graphics.LEFT | Graphics.TOP);
        } catch (Exception ex) {
            System.out.println("not loaded");
        }
        g.setColor(255, 100, 0);
        // Fill width is progress times 5 pixels, so progress 10 fills 50 of the 100-pixel outline.
        g.fillRect(38, 195, midlet.progress * 5, 6);
        g.setColor(51, 0, 255);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawRect(38, 195, 100, 6);
    }

    
    void refresh() {
        repaint();
        serviceRepaints();
    }
}
