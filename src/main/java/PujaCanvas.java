/*
 * Drives a four-screen animation on a full-screen canvas: a main menu (screenState -1), a gallery
 * of ten portraits (0), a scrolling text page (1), and a title scene that leads into an
 * interactive offering scene (2). Each paint call draws the current screen and also advances its
 * animation counters, so the fields form one state machine that paint moves forward and keyPressed
 * changes between frames. A TickTask built on this canvas is scheduled on a java.util.Timer every
 * 120 ms; hideNotify sets paused and cancels it, and paint or showNotify create a new one. Two
 * MIDI players take turns: the midlet's midiPlayer for the menu and gallery, and this class's own
 * player for the offering scene, each restarted lazily in paint through the soundRestart and
 * soundRestartPending flags.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Coordinates throughout are fixed for a 176 by 208 pixel area, the size every full clip reset
 * below restores.
 */
public class PujaCanvas extends FullCanvas
{
    //<editor-fold defaultstate="collapsed" desc=" Variable Declaration ">
    DirectGraphics directGraphics;
    
    /**
     * -1 main menu, 0 portrait gallery, 1 text page, 2 title and offering scene; every branch of
     * paint, keyPressed and the notify methods is keyed on this value.
     */
    int screenState = -1; //State of application
    /**
     * Null whenever no ticks are scheduled; paint and showNotify test for null before calling
     * startTimer, and stopTimer sets it back to null.
     */
    Timer timer;
    /**
     * Owner midlet; it supplies the shared midiPlayer, the loading progress counter and quit().
     */
    MyMidlet midlet;
    /**
     * Looping track for the offering scene, kept apart from the midlet's midiPlayer that plays on
     * the menu and gallery.
     */
    Player player;
    
    /*Animation Variables*/
    int animFrame, menuCursorY, satnaamFrame, clothStep, slideOffset, aartiOffset, satnaamWidth, flickerFrame, guruIndex, slideX, soundOn = 1, soundRestart = 1, soundRestartPending = 0, textScrollY, reserved = 0;
    
    /*Puja Animation Variables*/
    int figureStep, figureTimer, garlandX, garlandY, flowerX, flowerY, coinX, coinY, clothX, clothY, misc = 0, completedFrame = 0, pujaStage = 0;
    
    /*States*/
    boolean paused, figureUp, itemDone, pujaReady, coinsDone, satnaamDone = false, transitionDone = false, portraitHidden = false, slideLeft = false, slideRight = false, showText = true;
    
    /*Images*/
    Image backImage, aartiImage, granthImage, coinImage, clothImage, halwaImage, templeImage, nanakImage, mainMenuImage, tombImage, chakraImages[] = new Image[2], rayImages[] = new Image[2], backButtonImage, exitButtonImage, onImage, offImage, selectionImage, sideImage, garlandImage, upperImage, flowerIconImage, textScreenImage, textImage, pujaScreenImage, coinIconImage, garlandIconImage, clothIconImage, waterImages[] = new Image[2], cholImages[] = new Image[4], flowerImages[] = new Image[4], satnaamImage, tranImages[] = new Image[2], baseImages[] = new Image[2], guruImages[] = new Image[10], arrowImage;
    /**
     * menuEnabled is 1 while menu keys are live; tranFrame cycles 0 to 3 and picks the transition
     * image, holding each of the two images for two frames.
     */
    int menuEnabled, tranFrame;
    
    /**
     * True while a direction key is down on the text or offering screen; it stops the automatic
     * text scroll and banner drift until keyReleased clears it.
     */
    boolean keyHeld=false;
    
    //</editor-fold>
    
   
    //<editor-fold defaultstate="collapsed" desc=" Main Methods ">
    public PujaCanvas(MyMidlet obj)
    {
        // Builds the offering-scene player first, then reports progress, loads every image and
        // calls reset, which may start the menu track, so the canvas is complete before it is
        // shown.
        midlet = obj;
        try
        {
            // Realizing and prefetching here means later starts only have to rewind and play; a
            // loop count of -1 repeats the track until it is stopped.
            player = Manager.createPlayer(getClass().getResourceAsStream("/jaganesh.mid"), "audio/midi");
            player.realize();
			// now prefetch data
			player.prefetch();
			// set loop count to -1 for infinite looping
			player.setLoopCount(-1);
                
        }
        catch(Exception e)
        {
            // A failure here is only logged, and construction goes on to the images.
            System.out.println("MediaException in arti sound ==>"+e);
        }
        // Progress starts at 1 and loadImages adds 19 more, so a complete load leaves it at 20.
        midlet.progress = 1; //Loading update
        loadImages(); //Load all images from disk to memory
        reset(); //Reset variables
    }
    
    /** Reset variables
    */
    public void reset()
    {
        // Restarts the midlet's menu track from zero with endless looping when sound is on; any
        // exception, including one from an absent player, is caught and logged so the field reset
        // below still runs.
        if(soundOn==1)
        {
            try
            {
                midlet.midiPlayer.prefetch();
                midlet.midiPlayer.setMediaTime(0L);
                midlet.midiPlayer.setLoopCount(-1);
                midlet.midiPlayer.start();
            }
            catch(Exception e)
            {
                System.out.println("MediaException ex==>"+e);
            }
        }
        
        // Puts the cursor on the first menu row (58) and clears the offering scene: no stage
        // chosen, itemDone true so the first fire press is accepted, and the swinging figure set
        // to start upward.
        paused = false;
        guruIndex = 0;
        satnaamFrame = 0;
        pujaReady = false;
        coinsDone = false;
        figureUp = true;
        textScrollY = 0;
        itemDone = true;
        flickerFrame = 0;
        menuEnabled = 1;
        garlandX = garlandY = 0;
        menuCursorY = 58;
        flowerX = flowerY = coinX = coinY = clothX = clothY = 0;
        slideOffset = 0;
        clothStep = animFrame = 0;
        figureStep = figureTimer = 0;
        pujaStage = 0;
        aartiOffset = satnaamWidth = misc = 0;
    }
    
    /** Load all images from disk to memory
    */
    public void loadImages()
    {
        // Everything loads inside one try block, so the first image that fails ends loading: every
        // later image field stays null and progress stops short of 20.
        try
        {
            /*Main Menu images*/
            midlet.progress++; //Loading update
            backImage = Image.createImage("/main/back.png");
            aartiImage = Image.createImage("/puja/aarti.png");
            midlet.progress++; //Loading update
            // Two chakra frames that the menu alternates through animFrame.
            for(int i=0; i<2; i++)
                chakraImages[i] = Image.createImage("/main/chakra"+i+".png");
            
            midlet.progress++; //Loading update
            nanakImage = Image.createImage("/main/nanakji.png");
            arrowImage = Image.createImage("/main/arrow.png");
            
            midlet.progress++; //Loading update
            onImage = Image.createImage("/main/on.png"); tombImage = Image.createImage("/main/tomb.png");
            
            midlet.progress++; //Loading update
            backButtonImage = Image.createImage("/main/backb.png"); exitButtonImage = Image.createImage("/main/exit.png");
            midlet.progress++; //Loading update
            for(int i=0; i<2; i++) { rayImages[i] = Image.createImage("/main/ray"+i+".png"); }
            midlet.progress++; //Loading update
            offImage = Image.createImage("/main/off.png"); mainMenuImage = Image.createImage("/main/main_menu.png");
            midlet.progress++; //Loading update
            selectionImage = Image.createImage("/main/selection.png");
            midlet.progress++; //Loading update
            for(int i=0; i<2; i++)
                waterImages[i] = Image.createImage("/transition/water"+i+".png");
            midlet.progress++; //Loading update
            
            /*Satnaam images*/
            templeImage = Image.createImage("/transition/temple.png"); satnaamImage = Image.createImage("/transition/satnaam.png");
            
            // Ten portraits, indexed by guruIndex 0 to 9 on the gallery screen.
            for(int i=0; i<10; i++)
                guruImages[i] = Image.createImage("/gurus/guru"+i+".png");
            
            for(int i=0; i<2; i++)
               baseImages[i] = Image.createImage("/puja/base"+i+".png");
            
            for(int i=0; i<2; i++)
                waterImages[i] = Image.createImage("/transition/water"+i+".png");
            
            /*Puja Images*/
            midlet.progress++; //Loading update
            sideImage = Image.createImage("/puja/side.png"); garlandImage = Image.createImage("/puja/garland.png");
            midlet.progress++; //Loading update
            upperImage = Image.createImage("/puja/upper.png"); flowerIconImage = Image.createImage("/puja/flower_icon.png");
            midlet.progress++; //Loading update
            pujaScreenImage = Image.createImage("/puja/pujascrn.png"); granthImage = Image.createImage("/puja/granth.png");
            midlet.progress++; //Loading update
            coinIconImage = Image.createImage("/puja/coin_icon.png"); coinImage = Image.createImage("/puja/coin.png");
            midlet.progress++; //Loading update
            clothIconImage = Image.createImage("/puja/cloth_icon.png"); clothImage = Image.createImage("/puja/cloth.png");
            midlet.progress++; //Loading update
            halwaImage = Image.createImage("/puja/halwa.png"); garlandIconImage = Image.createImage("/puja/garland_icon.png");
            midlet.progress++; //Loading update
            // Four poses of the swinging figure; the offering scene draws poses 0 to 3 and mirrors
            // 0 to 2, giving seven positions.
            for(int i=0; i<4; i++) cholImages[i] = Image.createImage("/puja/chol"+i+".png");
            midlet.progress++; //Loading update
            // Two transition frames, alternated by tranFrame during every screen change.
            for(int i=0; i<2; i++) tranImages[i] = Image.createImage("/transition/tran"+i+".png");
            textScreenImage = Image.createImage("/text/textscrn.png"); textImage = Image.createImage("/text/text.png");
            // Four petal images; drawPujaItems reuses indices 2 and 3 to show six falling petals.
            for(int i=0; i<4; i++) flowerImages[i] = Image.createImage("/puja/flower"+i+".png");
            midlet.progress++; //Loading update
        }
        catch(Exception e)
        { System.out.println(e); }
    }
    
    /** Start timer object 
    */
    public void startTimer()
    {   //Creating and scheduling a timer
        // A new Timer is needed each time because a cancelled java.util.Timer cannot be scheduled
        // again; the TickTask first runs at once, then every 120 ms.
        timer = new Timer();
        timer.schedule(new TickTask(this), 0, 120);
    }
    
    /** Stop timer object 
    */
    public void stopTimer()
    {   //Stopping timer and setting it to null
        // With no timer this does nothing; cancel stops further ticks and the null lets paint or
        // showNotify create a fresh timer.
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }
    //</editor-fold>
    
    /** Paint
    */
    //<editor-fold defaultstate="collapsed" desc=" Overridden Methods ">
    @Override
    public void paint(Graphics g)
    {
        // Restarts ticking on the first paint after the timer was stopped, unless paused; while
        // paused only system repaints draw a frame and the menu's animFrame stays frozen.
        if(timer==null&&paused==false)
            startTimer();
        // Fetched again on every paint so the mirrored draws below always wrap the Graphics passed
        // in for this frame.
        directGraphics = DirectUtils.getDirectGraphics(g);
        if(screenState==-1) //Check if main menu screen is to be paint
        {
            // soundRestart is set on return to the menu, when sound is turned back on and when
            // resuming; the first menu frame then stops both tracks and restarts the menu track
            // from zero, and clearing the flag stops later frames from doing it again.
            if(soundOn==1&&soundRestart==1&&paused==false)
            {
                try
                {
                    if(midlet.midiPlayer.getState()!=Player.CLOSED)
                    {
                        midlet.midiPlayer.stop();
                    }
                    if(player.getState()!=Player.CLOSED)
                    {
                        player.stop();
                    }
                    midlet.midiPlayer.prefetch();
                    midlet.midiPlayer.setMediaTime(0L);
                    midlet.midiPlayer.setLoopCount(-1);
                    midlet.midiPlayer.start();
                    soundRestart = 0;
                }
                catch(Exception e)
                {
                    System.out.println("MediaException ex==>"+e);
                }
            }
            // animFrame runs 0 to 3 here: frames 0 and 1 show chakra 0 and frames 2 and 3 chakra
            // 1, while the tomb rays swap every frame by parity.
            g.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT); //Draw background
            if(animFrame < 2)
                g.drawImage(chakraImages[0], 67, 34, Graphics.TOP | Graphics.LEFT); //Draw chakras
            if(animFrame < 4 && animFrame >=2)
                g.drawImage(chakraImages[1], 67, 34, Graphics.TOP | Graphics.LEFT);
            g.drawImage(nanakImage, 51, 56, Graphics.TOP | Graphics.LEFT); //Draw guru
            g.drawImage(tombImage, 11, 175, Graphics.TOP | Graphics.LEFT); //Draw tomb
            if((animFrame%2)==0) //Draw tomb rays
                g.drawImage(rayImages[0], 35, 160, Graphics.TOP | Graphics.LEFT);
            else
                g.drawImage(rayImages[1], 35, 160, Graphics.TOP | Graphics.LEFT);
            
            // The counter advances after drawing and is wrapped at once, so the next frame always
            // sees a value from 0 to 3.
            if(!paused)
                animFrame++;
            if(animFrame >= 4)
                animFrame = 0;
            g.drawImage(mainMenuImage, 15, 63, Graphics.TOP | Graphics.LEFT); //Draw menu text
            // The toggle image reflects soundOn on every menu frame.
            if(soundOn==1)
                g.drawImage(onImage, 70, 113, Graphics.TOP | Graphics.LEFT); //Sound on/off
            else
                g.drawImage(offImage, 70, 113, Graphics.TOP | Graphics.LEFT);
            // menuCursorY is one of 58, 75, 92, 109 or 126, so the highlight bar lands on one of
            // five rows 17 pixels apart.
            g.drawImage(selectionImage, 0, menuCursorY, Graphics.TOP | Graphics.LEFT); //Selection cursor
        }
        if(screenState==0) //Guru screen
        {
            // drawTransition covers slideOffset 0 to 349 of the entry sequence; nothing below
            // draws until it reaches 350.
            drawTransition(g);
            if(slideOffset>=350)
            {
                g.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(backButtonImage, 13, 195, Graphics.TOP | Graphics.LEFT);
                g.drawImage(exitButtonImage, 120, 195, Graphics.TOP | Graphics.LEFT);
                // Arrows appear only when a neighbour exists: the mirrored left arrow for indices
                // above 0, the right arrow for indices below 9.
                if(guruIndex>0)
                    directGraphics.drawImage(arrowImage, 5, 62, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                if(guruIndex<9)
                    g.drawImage(arrowImage, 147, 62, Graphics.TOP | Graphics.LEFT);
                // Four thin bars frame the portrait window, just outside the 94 by 81 clip set
                // below.
                g.fillRect(40, 24, 98, 2);
                g.fillRect(40, 107, 98, 2);
                g.fillRect(40, 24, 2, 83);
                g.fillRect(136, 24, 2, 84);
                // Until the first arrow press, the first portrait is drawn statically here, before
                // the clip is applied.
                if(portraitHidden==false)
                    g.drawImage(guruImages[0], 40, 26, Graphics.TOP | Graphics.LEFT);
                // Slide-out phase: from 350 to 540 the background and transition frame move left
                // 10 pixels per frame, from x=-10 to x=-190, uncovering the gallery over 19
                // frames.
                if(slideOffset<540&&slideOffset>=350)
                {
                    slideOffset+=10;
                    g.drawImage(backImage, 350-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
                    if(tranFrame==0||tranFrame==1)
                        g.drawImage(tranImages[0], 350-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
                    if(tranFrame==2||tranFrame==3)
                        g.drawImage(tranImages[1], 350-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
                    tranFrame++;
                    if(tranFrame==4)
                        tranFrame = 0;
                }
                // Portrait window clip, so sliding portraits are cut off at the frame edges.
                g.setClip(42, 26, 94, 81);
                g.setColor(0,0,0);
                // Slides run only after the entry transition and after an arrow press has hidden
                // the static portrait; slideRight (set by the right key) runs slideGuruLeft and
                // slideLeft runs slideGuruRight, each keeping the caption hidden until it ends.
                if(transitionDone&&portraitHidden)
                {
                    if(slideRight)
                    {
                        showText=false;
                        slideGuruLeft(g, guruIndex);
                    }
                    if(slideLeft)
                    {
                        showText=false;
                        slideGuruRight(g, guruIndex);
                    }
                }
                // Reaching 540 ends the transition, which is what lets the soft keys and arrows
                // act. At rest both draws may show: after a finished slide slideX is 138, giving a
                // left-anchored portrait at x=38 and a right-anchored one ending at x=138; with
                // slideX 0 both lie outside the clip.
                if(slideOffset>=540)
                {
                    transitionDone = true;
                    if(!slideRight && showText)
                        g.drawImage(guruImages[guruIndex], 176-slideX, 26, Graphics.TOP | Graphics.LEFT);
                    if(!slideLeft && showText)
                        g.drawImage(guruImages[guruIndex], 0+slideX, 26, Graphics.TOP | Graphics.RIGHT);
                    // The full-screen clip is restored before the caption.
                    g.setClip(0, 0, 176, 208);
                    if(showText)
                    {
                    // Each caption line is drawn twice: first in 0x330000 shifted 2 pixels right
                    // and down as a shadow, then in 0xFF3C00 at its own position; the second line
                    // sits 22 pixels below the first.
                    g.setColor(0x00330000);
                    g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
                    // The arrow handlers keep guruIndex within 0 to 9, so one case always matches.
                    switch(guruIndex)
                    {
                        case 0: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Nanak Dev Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Nanak Dev Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;
                                
                        case 1: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Angad Dev Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Angad Dev Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;
                                
                        case 2: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Amar Das Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Amar Das Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;
                                
                        case 3: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Ram Das Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Ram Das Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;
                                
                        case 4: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Arjan Dev Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Arjan Dev Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;
                                
                        case 5: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Hargobind Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Hargobind Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;
                                
                        case 6: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Har Rai Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Har Rai Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;
                                
                        case 7: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Har Krishan Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Har Krishan Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;
                                
                        case 8: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Teg Bahadur Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Teg Bahadur Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;
                                
                        case 9: g.drawString("Sri Guru", 88, 136, Graphics.TOP | Graphics.HCENTER); g.drawString("Gobind Singh Ji", 88, 158, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x00FF3C00); g.drawString("Sri Guru", 86, 134, Graphics.TOP | Graphics.HCENTER); g.drawString("Gobind Singh Ji", 86, 156, Graphics.TOP | Graphics.HCENTER); break;       
                    }
                    }
                }
            }
        }
        if(screenState==1) //Text screen
        {
            // Same entry and slide-out sequence as the gallery, shown over the text backdrop.
            drawTransition(g);
            if(slideOffset>=350)
            {
                g.drawImage(textScreenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(backButtonImage, 13, 195, Graphics.TOP | Graphics.LEFT);
                g.drawImage(exitButtonImage, 120, 195, Graphics.TOP | Graphics.LEFT);
                if(slideOffset<540&&slideOffset>=350)
                {
                    slideOffset+=10;
                    g.drawImage(backImage, 350-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
                    if(tranFrame==0||tranFrame==1)
                        g.drawImage(tranImages[0], 350-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
                    if(tranFrame==2||tranFrame==3)
                        g.drawImage(tranImages[1], 350-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
                    tranFrame++;
                    if(tranFrame==4)
                        tranFrame = 0;
                }
                // A clip height of 190 keeps the scrolling text above the back and exit buttons
                // drawn at y=195.
                g.setClip(0, 0, 176, 190);
                // The text image's top starts at y=195 and rises one pixel per frame unless a key
                // is held; at 770 it wraps to 0, so one pass takes 770 frames. Up and down keys
                // shift it by 4, and a negative value simply draws it lower.
                if(textScrollY<770 && slideOffset>=540)
                {
                    transitionDone = true;
                    g.drawImage(textImage, 88, 195-textScrollY, Graphics.TOP | Graphics.HCENTER);
                    if(keyHeld==false)
                        textScrollY++;
                }
                if(textScrollY>=770)
                    textScrollY = 0;
                g.setClip(0, 0, 176, 208);
            }
        }
        if(screenState==2) //Satnam screen
        {
            // Scene 2 runs in two passes: the title pass while satnaamDone is false, then, once
            // slideOffset is reset to 0 at title frame 52, a second entry transition into the
            // offering scene.
            drawTransition(g);
            if(satnaamFrame<52&&slideOffset>=350&&satnaamDone==false)
            {
                g.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT); //Draw background
                //Draw water
                if(animFrame < 3)
                    g.drawImage(waterImages[0], 0, 183, Graphics.TOP | Graphics.LEFT);
                // Here animFrame runs 0 to 5, each water frame held for three frames; the field is
                // shared with the menu, whose range 0 to 3 lies inside this one.
                if(animFrame < 6 && animFrame >=3)
                    g.drawImage(waterImages[1], 0, 183, Graphics.TOP | Graphics.LEFT);
                animFrame++;
                if(animFrame>=6)
                    animFrame = 0;
                g.drawImage(templeImage, 0, 59, Graphics.TOP | Graphics.LEFT); //Draw temple
                //Draw satnaam
                satnaamFrame++;
                if(satnaamFrame>18)
                {
                    g.setClip(4, 4, satnaamWidth, 32);
                    g.drawImage(satnaamImage, 4, 4, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, 176, 208);
                    satnaamWidth+=10;
                }
                if(satnaamWidth>=168)
                    satnaamWidth = 0;
                // Resetting slideOffset replays drawTransition into the offering scene;
                // satnaamDone keeps this title block from running again.
                if(satnaamFrame==52)
                {
                    slideOffset=0;
                    satnaamDone = true;
                }
            }
            // Offering pass; it also runs during its own slide-out, with the overlay at the end of
            // this method drawn on top.
            if(satnaamFrame>=52&&satnaamDone&&slideOffset>=350)
            {
                // Set when the scene is chosen from the menu or on showNotify; it stops both
                // tracks and replays this class's track from the start, looping, once per setting.
                if(soundOn==1&&soundRestartPending==1)
                {
                    try
                    {
                        if(midlet.midiPlayer.getState()!=Player.CLOSED)
                        {
                            midlet.midiPlayer.stop();
                        }
                        if(player.getState()!=Player.CLOSED)
                        {
                            player.stop();
                        }
                        player.setMediaTime(0L);
                        player.setLoopCount(-1);
                        player.start();
                        soundRestartPending = 0;
                    }
                    catch(Exception e)
                    {
                        System.out.println("MediaException ex==>"+e);
                    }
                }
                // pujaReady gates the fire key and, together with transitionDone, the soft keys of
                // this scene.
                pujaReady = true;
                g.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                // In stage 0 the coin slot flashes by flickerFrame parity; from stage 1 on,
                // drawPujaItems flashes another slot instead.
                if(pujaStage==0)
                {
                    if((flickerFrame%2)==0)
                        g.drawImage(baseImages[0], 12, 38, Graphics.TOP | Graphics.LEFT);
                    else
                        g.drawImage(baseImages[1], 12, 38, Graphics.TOP | Graphics.LEFT);
                }
                else
                    g.drawImage(baseImages[0], 12, 38, Graphics.TOP | Graphics.LEFT);
                g.drawImage(coinIconImage, 25, 32, Graphics.TOP | Graphics.LEFT);
                // flickerFrame cycles 0 to 3, so a flashing slot swaps its two base images on
                // every frame.
                flickerFrame++;
                if(flickerFrame==4)
                    flickerFrame = 0;
                g.drawImage(baseImages[0], 127, 38, Graphics.TOP | Graphics.LEFT);
                g.drawImage(garlandIconImage, 140, 32, Graphics.TOP | Graphics.LEFT);
                g.drawImage(baseImages[0], 12, 70, Graphics.TOP | Graphics.LEFT);
                g.drawImage(clothIconImage, 18, 58, Graphics.TOP | Graphics.LEFT);
                g.drawImage(baseImages[0], 127, 70, Graphics.TOP | Graphics.LEFT);
                g.drawImage(flowerIconImage, 140, 59, Graphics.TOP | Graphics.LEFT);
                g.drawImage(pujaScreenImage, 9, 28, Graphics.TOP | Graphics.LEFT);
                g.drawImage(sideImage, 0, 17, Graphics.TOP | Graphics.LEFT);
                // The side border is mirrored for the right edge instead of loading a second
                // image.
                directGraphics.drawImage(sideImage, 162, 17, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                g.drawImage(upperImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(backButtonImage, 13, 195, Graphics.TOP | Graphics.LEFT);
                g.drawImage(exitButtonImage, 120, 195, Graphics.TOP | Graphics.LEFT);

                // figureStep walks 0 to 6 and back: each step moves one pose in the figureUp
                // direction, and at the ends 0 and 6 figureTimer counts to 3 before the direction
                // flips.
                switch (figureStep)
                {
                    case 0: g.drawImage(cholImages[0], 58, 145, Graphics.TOP | Graphics.LEFT);
                            // Traced from reset (step 0, timer 0, up): the first frame moves on at
                            // once with figureTimer at 1; at step 6 the timer reaches 2, then 3,
                            // so the figure turns after two frames; back at step 0 it waits three
                            // frames, so the two ends pause for different lengths.
                            figureTimer++;
                            if(figureTimer==3)
                            {
                                figureUp = true;
                                figureTimer = 0;
                            }
                            if(figureUp)
                                figureStep++;
                            break;
                    case 1: g.drawImage(cholImages[1], 62, 136, Graphics.TOP | Graphics.LEFT);
                            if(figureUp)
                                figureStep++;
                            else
                                figureStep--;
                            break;
                    case 2: g.drawImage(cholImages[2], 68, 133, Graphics.TOP | Graphics.LEFT);
                            if(figureUp)
                                figureStep++;
                            else
                                figureStep--;
                            break;
                    case 3: g.drawImage(cholImages[3], 77, 129, Graphics.TOP | Graphics.LEFT);
                            if(figureUp)
                                figureStep++;
                            else
                                figureStep--;
                            break;
                    // Steps 4 to 6 reuse poses 2, 1 and 0 mirrored, making the swing symmetric
                    // about pose 3.
                    case 4: directGraphics.drawImage(cholImages[2], 82, 131, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                            if(figureUp)
                                figureStep++;
                            else
                                figureStep--;
                            break;
                    case 5: directGraphics.drawImage(cholImages[1], 86, 133, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                            if(figureUp)
                                figureStep++;
                            else
                                figureStep--;
                            break;
                    case 6: directGraphics.drawImage(cholImages[0], 86, 139, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                            figureTimer++;
                            if(figureTimer==3)
                            {
                                figureUp = false;
                                figureTimer = 0;
                            }
                            if(!figureUp)
                                figureStep--;
                            break;
                }
                g.drawImage(granthImage, 52, 150, Graphics.TOP | Graphics.LEFT);
                g.drawImage(halwaImage, 20, 175, Graphics.TOP | Graphics.LEFT);
                // Banner and offerings are drawn after the figure and book so they appear in
                // front, and the buttons are drawn once more last so falling items never cover
                // them.
                drawAarti(g);
                drawPujaItems(g);
                g.drawImage(backButtonImage, 13, 195, Graphics.TOP | Graphics.LEFT);
                g.drawImage(exitButtonImage, 120, 195, Graphics.TOP | Graphics.LEFT);
                
            }
            // Slide-out overlay for either pass, drawn after the scene to cover it; transitionDone
            // is set only when it ends during the offering pass, because pujaReady is still false
            // during the title pass.
            if(slideOffset<540&&slideOffset>=350)
            {
                    slideOffset+=10;
                    g.drawImage(backImage, 350-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
                    if(tranFrame==0||tranFrame==1)
                        g.drawImage(tranImages[0], 350-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
                    if(tranFrame==2||tranFrame==3)
                        g.drawImage(tranImages[1], 350-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
                    tranFrame++;
                    if(tranFrame==4)
                        tranFrame = 0;
                    if(slideOffset==540&&pujaReady)
                        transitionDone = true;
            }
        }
    }
    //</editor-fold>
    
    /** Slide guru images to left
    */
    public void slideGuruLeft(Graphics graphics, int index)
    {
        // Runs after the right key incremented guruIndex, so index-1 exists: the previous portrait
        // leaves leftward from x=38 while the new one enters from x=176, 2 pixels per frame, and
        // the new one comes to rest at x=38.
        graphics.drawImage(guruImages[index-1], 38-slideX, 26, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(guruImages[index], 176-slideX, 26, Graphics.TOP | Graphics.LEFT);
        slideX += 2;
        // Equality test: from 0 in steps of 2, slideX hits 138 after 69 frames; it then stays at
        // 138 for the resting draws in paint, and the caption returns.
        if(slideX==138)
        {
            showText=true;
            slideRight = false;
        }
    }
    
    /** Slide guru images to right
    */
    public void slideGuruRight(Graphics graphics, int index)
    {
        // Runs after the left key decremented guruIndex, so index+1 exists; both portraits are
        // right-anchored, the previous one's right edge moving from 138 to 276, off screen, while
        // the new one's moves from 0 to 138.
        graphics.drawImage(guruImages[index+1], 138+slideX, 26, Graphics.TOP | Graphics.RIGHT);
        graphics.drawImage(guruImages[index], 0+slideX, 26, Graphics.TOP | Graphics.RIGHT);
        slideX += 2;
        if(slideX==138)
        {
            showText=true;
            slideLeft = false;
        }
    }

    /** Draw aarti animation
    */
    public void drawAarti(Graphics g)
    {
        // Scrolling banner in a 146 by 14 strip at the top: the image's left edge starts at x=190,
        // off screen, and moves left 2 pixels per frame; after the frame drawn at offset 874 it
        // restarts at 2, a cycle of 437 frames.
        g.setClip(15, 0, 146, 14);
        g.drawImage(aartiImage, 190-aartiOffset, 0, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, 176, 208);
        if(aartiOffset >=874)
        {
            aartiOffset = 0;
        }
        if(keyHeld==false)
            aartiOffset += 2;
    }
    
    /** Draw transition animation
    */
    public void drawTransition(Graphics g)
    {
        // Entry sequence in steps of 10 of slideOffset: below 190 the background and transition
        // frame slide in from x=180 to x=0, and from 190 to 349 they stay at x=0 while the frame
        // keeps alternating. The two ifs run in sequence, so the call that reaches 190 also runs
        // the second block and adds 20 in one frame.
        if(slideOffset<190)
        {
            g.drawImage(backImage, 180-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
            if(tranFrame==0||tranFrame==1)
                g.drawImage(tranImages[0], 180-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
            if(tranFrame==2||tranFrame==3)
                g.drawImage(tranImages[1], 180-slideOffset, 0, Graphics.TOP | Graphics.LEFT);
            // slideOffset is reset to 0 on every screen change, so each new screen replays this
            // sequence from the right edge.
            slideOffset+=10;
            tranFrame++;
            if(tranFrame==4)
                tranFrame = 0;
        }
        if(slideOffset>=190 && slideOffset<350)
        {
            g.drawImage(backImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            if(tranFrame==0||tranFrame==1)
                g.drawImage(tranImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
            if(tranFrame==2||tranFrame==3)
                g.drawImage(tranImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
            slideOffset+=10;
            tranFrame++;
            if(tranFrame==4)
                tranFrame = 0;
        }
    }
    
    /** Draw puja items
    */
    public void drawPujaItems(Graphics g)
    {
        // Draws only the current stage's animation and flashing slot, nothing in stage 0; each
        // stage sets itemDone when its animation ends, which lets the fire key start the next
        // stage.
        switch(pujaStage)
        {
            case 1: if((flickerFrame%2)==0)
                        g.drawImage(baseImages[0], 12, 70, Graphics.TOP | Graphics.LEFT); //Inactive
                    else
                        g.drawImage(baseImages[1], 12, 70, Graphics.TOP | Graphics.LEFT); //Active
                    g.drawImage(clothIconImage, 18, 58, Graphics.TOP | Graphics.LEFT);
                    if(itemDone==false)
                    {
                        if(coinsDone==false)
                        {
                            // Rise: coinY grows by 4 per frame and coinX equals coinY
                            // (40*coinY/40), so the left pair moves right and the right pair left
                            // while all four rise; after 10 frames coinY is 40.
                            g.drawImage(coinImage, 30+coinX, 208-coinY, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(coinImage, 130-coinX, 208-coinY, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(coinImage, 25+coinX, 200-coinY, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(coinImage, 120-coinX, 200-coinY, Graphics.TOP | Graphics.LEFT);
                            coinY+=4;
                            coinX = 40*coinY/40;
                            if(coinY>=40)
                                coinsDone = true;
                        }
                        if(coinsDone)
                        {
                            // Fall: the coins drop straight down at the converged x, since coinX
                            // stays 40, clipped to y 160 to 203; the frame that sets coinsDone
                            // runs this block too, and the stage ends when coinY is back to 0.
                            g.setClip(30, 160, 100, 44);
                            g.drawImage(coinImage, 30+coinX, 208-coinY, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(coinImage, 130-coinX, 208-coinY, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(coinImage, 25+coinX, 200-coinY, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(coinImage, 120-coinX, 200-coinY, Graphics.TOP | Graphics.LEFT);
                            g.setClip(0, 0, 176, 208);
                            coinY-=4;
                            if(coinY<=0)
                                itemDone = true;
                        }
                    }

                    break;
                    
            case 2: if((flickerFrame%2)==0)
                        g.drawImage(baseImages[0], 127, 38, Graphics.TOP | Graphics.LEFT); //Inactive
                    else
                        g.drawImage(baseImages[1], 127, 38, Graphics.TOP | Graphics.LEFT); //Active
                    g.drawImage(garlandIconImage, 140, 32, Graphics.TOP | Graphics.LEFT);
                    // Cloth path in three phases on clothStep: through step 25 it moves 3 pixels
                    // right per frame and sinks along clothY = 47*clothX/90, ending at clothX 78
                    // and clothY 40 (3666/90 truncated); it then holds still; after step 40 it
                    // slides right at that height.
                    if(itemDone==false&&clothStep<=25)
                    {
                        g.drawImage(clothImage, -20+clothX, 116+clothY, Graphics.TOP | Graphics.LEFT);
                        clothX+=3;
                        clothY = 47*clothX/90;
                        clothStep++;
                    }
                    // The three ifs run in sequence, so the frame where clothStep reaches 26 also
                    // runs this hold block, and the one reaching 41 also moves the cloth once.
                    if(itemDone==false&&clothStep>25&&clothStep<=40)
                    {
                        g.drawImage(clothImage, -20+clothX, 116+clothY, Graphics.TOP | Graphics.LEFT);
                        clothStep++;
                    }
                    if(itemDone==false&&clothStep>40)
                    {
                        g.drawImage(clothImage, -20+clothX, 116+clothY, Graphics.TOP | Graphics.LEFT);
                        clothX+=3;
                    }
                    // Equality test: from 78 in steps of 3, clothX hits 141 after 21 more moves;
                    // itemDone then blocks all three phases, and later stages redraw the cloth at
                    // this spot (x=121, y=156).
                    if(clothX==141)
                    {
                        itemDone = true;
                        g.drawImage(clothImage, -20+clothX, 116+clothY, Graphics.TOP | Graphics.LEFT);
                    }
                    break;
                    
            case 3: if((flickerFrame%2)==0)
                        g.drawImage(baseImages[0], 127, 70, Graphics.TOP | Graphics.LEFT); //Inactive
                    else
                        g.drawImage(baseImages[1], 127, 70, Graphics.TOP | Graphics.LEFT); //Active
                    g.drawImage(flowerIconImage, 140, 59, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(clothImage, -20+clothX, 116+clothY, Graphics.TOP | Graphics.LEFT);
                    // Tested before drawing, so the frame where garlandX reaches 80 already shows
                    // the resting pair. Two garlands converge, one from the left and one mirrored
                    // from the right, 2 pixels per frame, sinking as garlandY = 36*garlandX/80; 40
                    // frames bring them to x=60 and x=96 at y=151.
                    if(garlandX >=80)
                        itemDone = true;
                    if(itemDone==false)
                    {
                        g.drawImage(garlandImage, -20+garlandX, 115+garlandY, Graphics.TOP | Graphics.LEFT);
                        directGraphics.drawImage(garlandImage, 176-garlandX, 115+garlandY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                        garlandX+=2;
                        garlandY = 36*garlandX/80;
                    }
                    else
                    {
                        // Resting pair, drawn on every later frame and again throughout stage 4.
                        g.drawImage(garlandImage, 60, 152, Graphics.TOP | Graphics.LEFT);
                        directGraphics.drawImage(garlandImage, 96, 152, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);

                    }
                    break;
                    
            // Stage 4 flashes its slot while the petals fall and for 10 frames after they land,
            // since completedFrame only counts once itemDone is set.
            case 4: if(completedFrame<10)
                    {
                        if((flickerFrame%2)==0)
                            g.drawImage(baseImages[0], 127, 70, Graphics.TOP | Graphics.LEFT); //Inactive
                        else
                            g.drawImage(baseImages[1], 127, 70, Graphics.TOP | Graphics.LEFT); //Active
                    }
                    g.drawImage(clothImage, -20+clothX, 116+clothY, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(garlandImage, 60, 152, Graphics.TOP | Graphics.LEFT);
                    directGraphics.drawImage(garlandImage, 96, 152, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    if(flowerX >=80)
                        itemDone = true;
                    if(itemDone==false)
                    {

                        // Six petals from both sides move 8 pixels per frame and flowerY equals
                        // flowerX (80*flowerX/80), so they drop one pixel for each pixel across;
                        // 10 frames take flowerX to 80.
                        g.drawImage(flowerImages[0], -20+flowerX, 102+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[1], 185-flowerX, 98+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[2], -15+flowerX, 92+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[3], 168-flowerX, 104+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[2], -40+flowerX, 110+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[3], 196-flowerX, 98+flowerY, Graphics.TOP | Graphics.LEFT);
                        flowerX+=8;
                        flowerY = 80*flowerX/80;
                    }
                    else
                    {
                        g.drawImage(flowerImages[0], -20+flowerX, 102+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[1], 185-flowerX, 98+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[2], -15+flowerX, 92+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[3], 168-flowerX, 104+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[2], -40+flowerX, 110+flowerY, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(flowerImages[3], 196-flowerX, 98+flowerY, Graphics.TOP | Graphics.LEFT);
                        // The completion box shows for completedFrame 11 to 59, just after
                        // landing; the count keeps rising afterwards and only the back key clears
                        // it.
                        if(completedFrame>10&&completedFrame<60)
                        {
                            g.setColor(0x00000000);
                            g.fillRect(40, 84, 96, 40);
                            g.setColor(0x00FFCC00);
                            g.fillRect(44, 88, 88, 32);
                            g.setColor(0x00000000);
                            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
                            g.drawString("Completed", 88, 95, Graphics.TOP | Graphics.HCENTER);
                        }
                        completedFrame++;
                    }
                    break;
        }
    }

    //<editor-fold defaultstate="collapsed" desc=" Overridden Methods ">
    
    //Repaint and wait until painting is done
    public void refresh()
    {
        // serviceRepaints blocks until the requested paint has run, so the caller returns only
        // after the frame is drawn.
        repaint();
        serviceRepaints();
    }
    
    /**
     * Clearing keyHeld resumes the automatic text scroll and banner drift.
     */
    public void keyReleased(int keyCode)
    {
        keyHeld = false;
    }
    
    /**
     * Repeats count as presses, so holding a key keeps moving the cursor, scrolling the text or
     * shifting the banner.
     */
    public void keyRepeated(int keyCode)
    {
        keyPressed(keyCode);
    }
    
    /**
     * Key codes follow the full-canvas values: -1 up, -2 down, -3 left, -4 right, -5 fire, -6 left
     * soft key, -7 right soft key. Branches are tested in order and at most one runs; all but the
     * last two require paused to be false, so while paused only resume and quit act.
     */
    public void keyPressed(int keyCode)
    {
        if(screenState==-1&&keyCode==-2&&menuEnabled==1&&paused==false) //Check if main menu screen is active and user presses down key
        {
            // Moving down past 126 wraps to 58, and moving up past 58 wraps to 126.
            menuCursorY+=17;
            if(menuCursorY>126)
                menuCursorY = 58;
        }
        else if(screenState==-1&&keyCode==-1&&menuEnabled==1&&paused==false) //Check if main menu screen is active and user presses up key
        {
            menuCursorY-=17;
            if(menuCursorY<58)
                menuCursorY = 126;
        }
        else if(screenState==2&&keyCode==-5&&itemDone&&pujaReady&&paused==false) //Check if satnaam screen is active and user presses fire key
        {
            // Fire is accepted only once the last item has finished (itemDone) and the offering
            // scene is up; stages run 1 to 4, and presses at stage 4 change nothing.
            if(pujaStage<4) //Last puja stage is 4
            {
                pujaStage++;
                itemDone = false;
            }
        }
        else if(screenState==-1&&keyCode==-5&&menuEnabled==1&&paused==false) //Check if main menu screen is active and user presses fire key
        {
            // Every choice resets slideOffset so the entry transition plays. The gallery keeps the
            // menu track playing and leaves menuEnabled at 1; the text and offering screens stop
            // it, and the offering screen sets soundRestartPending so its own track starts when
            // the scene appears.
            if(menuCursorY==58) { screenState = 0; slideOffset = 0; guruIndex=0; //Guru screen
                                  portraitHidden = false; slideLeft = false; slideRight = false; showText = true; }
            else if(menuCursorY==75) { screenState = 1; try { midlet.midiPlayer.stop(); } catch (Exception e) {System.out.println("MediaException ex==>"+e); } slideOffset = 0; menuEnabled = 0; } //Text screen
            else if(menuCursorY==92) { screenState = 2; try { midlet.midiPlayer.stop(); } catch (Exception e) {System.out.println("MediaException ex==>"+e); } slideOffset = 0; soundRestartPending = 1; menuEnabled = 0; } //Satnam screen
            else if(menuCursorY==109) //Sound on/off option selected
            {
                switch(soundOn)
                {
                    // Turning sound on only sets flags, and paint restarts the track on the next
                    // frame; turning it off stops both players at once.
                    case 0: soundOn = 1; if(screenState==-1) { soundRestart = 1; } if(screenState==2) { soundRestartPending = 1; }break;
                    case 1: soundOn = 0; try
                                        {
                                            player.stop();
                                            midlet.midiPlayer.stop();
                                        }
                                        catch (Exception e)
                                        {System.out.println("MediaException ex==>"+e); } break;
                }
            }
            else if(menuCursorY==126) //Exit option selected
            {
                try
                {
                    player.stop();
                    midlet.midiPlayer.stop();
                }
                catch (Exception e)
                {System.out.println("MediaException ex==>"+e); }
                midlet.quit();
            }
        }
        else if(screenState==2&&keyCode==-6&&pujaReady&&transitionDone&&paused==false) //Check if satnaam screen is active and user presses left soft key
        {
            // Back from the offering scene: clears every counter and flag so the next visit
            // replays the title pass, and sets soundRestart so the menu track restarts from zero
            // on the next menu frame, where paint also stops this class's track when sound is on.
            pujaStage = 0;
            figureStep = figureTimer = 0; figureUp = true;
            satnaamFrame = 0; garlandX = garlandY = flowerX = flowerY = 0; coinX = coinY = clothX = clothY = aartiOffset = satnaamWidth = 0;
            transitionDone = false; soundRestart = 1; completedFrame = 0;
            clothStep = 0; menuEnabled = 1; slideOffset=0; itemDone = true; pujaReady = false; screenState = -1; coinsDone = false; satnaamDone = false;
        }
        else if(screenState==2&&keyCode==-7&&pujaReady&&transitionDone&&paused==false) //Check if satnaam screen is active and user presses right soft key
        {
            try
            {
                player.stop();
                midlet.midiPlayer.stop();
            }
            catch (Exception e)
            {System.out.println("MediaException ex==>"+e); }
            midlet.quit();
        }
        else if(screenState==2&&(keyCode==-3||keyCode==-4)&&paused==false) //Check if satnaam screen is active and user presses left or right key
        {
            // The left key adds 6, moving the banner left because it is drawn at 190-aartiOffset;
            // the right key moves it right, and keyHeld stops the automatic drift until release.
            keyHeld = true;
            if(keyCode==-3)
                aartiOffset+=6;
            else if(keyCode==-4)
                aartiOffset-=6;
        }
        else if(screenState==1&&keyCode==-7&&transitionDone&&paused==false) //Check if text screen is active and user presses right soft key
        {
            try
            {
                player.stop();
                midlet.midiPlayer.stop();
            }
            catch(Exception e)
            {
                System.out.println("MediaException ex==>"+e);
            }
            midlet.quit();
        }
        else if(screenState==1&&keyCode==-6&&transitionDone&&paused==false) //Check if text screen is active and user presses left soft key
        {
            // Back from the text page; soundRestart brings back the menu track, which was stopped
            // when the page opened.
            screenState = -1; textScrollY = 0; slideOffset=0; menuEnabled = 1; transitionDone = false; soundRestart = 1;
        }
        else if(screenState==1&&(keyCode==-1||keyCode==-2)&&paused==false) //Check if text screen is active and user presses up or down key
        {
            // Up adds 4 and moves the text up, since it is drawn at 195-textScrollY; down
            // subtracts 4.
            keyHeld = true;
            if(keyCode==-1)
                textScrollY+=4;
            else if(keyCode==-2)
                textScrollY-=4;
        }
        else if(screenState==0&&keyCode==-7&&transitionDone&&paused==false) //Check if guru screen is active and user presses right soft key
        {
            try
            {
                player.stop();
                midlet.midiPlayer.stop();
            }
            catch(Exception e)
            {
                System.out.println("MediaException ex==>"+e);
            }
            midlet.quit();
        }
        else if(screenState==0&&keyCode==-6&&transitionDone&&paused==false) //Check if guru screen is active and user presses left soft key
        {
            // Back from the gallery; soundRestart is left alone because the menu track kept
            // playing there.
            screenState = -1; textScrollY = 0; slideOffset=0; menuEnabled = 1; transitionDone = false;
        }
        else if(screenState==0&&keyCode==-4&&transitionDone&&paused==false&&showText&&guruIndex<9) //Check if guru screen is active and user presses right key
        {
            // Allowed only when no slide is running (showText true) and a next portrait exists;
            // slideX restarts at 0 and the index changes first, so paint draws index-1 leaving and
            // index arriving.
            slideRight = true; slideLeft = false; slideX = 0; showText = false; guruIndex++; portraitHidden=true;
            if(guruIndex>9)
                guruIndex=9;
        }
        else if(screenState==0&&keyCode==-3&&transitionDone&&paused==false&&showText&&guruIndex>0) //Check if guru screen is active and user presses left key
        {
            // Mirror of the right key; slideGuruRight then draws index+1 leaving and index
            // arriving.
            slideLeft = true; slideRight = false; slideX = 0; showText = false; guruIndex--; portraitHidden=true;
            if(guruIndex<0)
                guruIndex=0;
        }
        else if(paused&&keyCode==-6) //Resume from paused state
            paused=false;
        else if(paused&&keyCode==-7)
        {
            try
            {
                player.stop();
                midlet.midiPlayer.stop();
            }
            catch(Exception e)
            {
                System.out.println("MediaException ex==>"+e);
            }
            midlet.quit();
        }
    }

    /**
     * On going to the background: pauses, stops the track the current screen plays (the midlet's
     * on menu and gallery, this class's on the offering scene) and cancels the timer; the
     * condition holds for every screenState value this class assigns.
     */
    protected void hideNotify() //Mobile went in background mode
    {
        if(screenState>=-1)
        {
            paused = true; //Application now in paused state
            if(screenState==-1||screenState==0)
            {
                try
                {
                    midlet.midiPlayer.stop();
                }
                catch(Exception e)
                {}
            }
            else if(screenState==2)
            {
                try
                {
                    player.stop();
                }
                catch(Exception e)
                {}
            }
            stopTimer(); //Stop the timers
        }
        else
            stopTimer(); //Stop the timers
    }

    /**
     * On return: clears paused and, when sound is on, sets the flag that lets paint restart the
     * menu or offering track from the start; for screens other than the gallery the timer comes
     * back with the next paint.
     */
    protected void showNotify() //Mobile went in foreground mode
    { 
        if(screenState>=-1)
        {
            paused = false; //Application not in paused state
            if(soundOn==1)
            {
                if(screenState==-1)
                    soundRestart = 1;
                else if(screenState==2)
                    soundRestartPending = 1;
            }
        }
        // The gallery is handled directly: the timer starts here and the menu track resumes where
        // hideNotify stopped it, since nothing rewinds it; soundRestart still makes the menu
        // restart the track from zero after going back.
        if(screenState==0)
        {
            if(timer == null) //Start the timer if not already started
                startTimer();
            paused = false; //Application not in paused state
            if(soundOn==1)
            { //Start Background music again
                try
                {
                    soundRestart = 1;
                    midlet.midiPlayer.prefetch();
                    midlet.midiPlayer.start();
                }
                catch(Exception e)
                { System.out.println("start  shownotify"); }
            }
        }
    }
    //</editor-fold>
}
