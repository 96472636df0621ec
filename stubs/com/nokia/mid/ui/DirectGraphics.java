/* Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves:
 * only the members that the app calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics
{
    public static final int FLIP_HORIZONTAL = 1;
    
    Graphics graphics;
    
    DirectGraphics(Graphics g)
    {
        graphics = g;
    }
    
    /** Draw image, mirrored left to right for FLIP_HORIZONTAL
    */
    public void drawImage(Image image, int x, int y, int anchor, int manipulation)
    {
        if(manipulation==FLIP_HORIZONTAL)
            graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), Sprite.TRANS_MIRROR, x, y, anchor);
        else
            graphics.drawImage(image, x, y, anchor);
    }
}
