/* Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves:
 * only the members that the app calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/** Canvas that takes the whole screen
*/
public abstract class FullCanvas extends Canvas
{
    protected FullCanvas()
    {
        setFullScreenMode(true);
    }
}
