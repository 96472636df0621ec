/* Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves:
 * only the members that the app calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils
{
    /** Graphics that can also draw images mirrored
    */
    public static DirectGraphics getDirectGraphics(Graphics g)
    {
        return new DirectGraphics(g);
    }
}
