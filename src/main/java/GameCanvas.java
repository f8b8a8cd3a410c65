/*
 * Draws and drives every screen of the game outside actual play: the loading splash, sound prompt,
 * intro, scrolling guide, main menu, pause submenu, instructions, scores, about, exit
 * confirmation, and the level-win and game-over result screens. The string field screenState names
 * the current screen, and each landscape paint branches on it. Key and pointer handlers change
 * that string or the highlighted row, or set a pending-action flag that the next paint of the
 * menu, submenu or about screen carries out. Game progress lives on the midlet's gameCanvas, whose
 * fields this class reads and resets before it hands the display back to it. Most images load in
 * the constructor, and two more load on a thread that the first loading frame starts.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;

// ----------------------------------------------------------
//  GameCanvas - intro, menus and level result screens
// ----------------------------------------------------------

public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Owning midlet, used to switch the display, reach the shared media player and the gameplay
     * canvas, open forms and make platform requests.
     */
    Zoozoo_360_640_TS midlet;
    /**
     * Fixed layout size, set to 640 by 360 in the constructor. Every drawing coordinate and
     * pointer hit zone below is in this space, not in the canvas's real size.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Real canvas size, read again on every paint. It is used only to detect portrait orientation
     * and to centre the warning shown then.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Name of the current screen. Paint, keyPressed and pointerPressed all branch on it. The
     * start-up path runs loading, then sound, then intro, then guidetext, then menu. The other
     * values are submenu, instruction, HOF, wannacompete, topscore, about, exit, levelwin and
     * gameover.
     */
    String screenState = "loading";
    /**
     * Highlighted row, shared by the main menu (0 to 7) and the pause submenu (0 to 3). The up and
     * down keys wrap it within whichever list is showing.
     */
    int menuIndex = 0;
    /**
     * Paint counter for the loading and intro screens. It is reset to 0 on leaving loading, so the
     * intro blink starts from zero.
     */
    private int stateFrames = 0;
    private int paintCount = 0;
    /**
     * Set by a tap on a row that is already highlighted, or by a second tap on the about text. The
     * next paint of the menu, submenu or about screen performs the action and clears the flag. Key
     * presses act at once and never use this flag.
     */
    private boolean actionPressed;

    private Image logoImage;
    private Image introImage;
    private Image menuBackground;
    private Image backgroundImage;
    /**
     * Main-menu row images, drawn top to bottom by index. The index is also what the menu actions
     * switch on, so slot 5 opens the refer form and slot 6 the about screen. Slot 2 is swapped
     * when sound is toggled, and slot 0 is replaced by the submenu's continue images when the
     * player leaves the submenu for the menu.
     */
    Image[] menuSelImages = new Image[8];
    Image[] menuImages = new Image[8];
    /**
     * Pause-submenu row images, normal and highlighted, in the order continue, retry, menu, exit.
     */
    Image[] submenuSelImages = new Image[4];
    Image[] submenuImages = new Image[4];
    private Image maskText;
    private Image instructionText;
    private Image skipText;
    private Image backButton;
    private Image yesButton;
    private Image noButton;
    private Image doYouText;
    private Image scoreInstructions;
    private Image scorePoints;
    private Image scorePowers;

    private int menuScroll = 0;
    /**
     * Kept between 0 and 4 by the up and down keys while the instructions are showing.
     */
    private int instructionScroll = 0;
    /**
     * Top edge of the scrolling guide image. It starts at the layout's bottom edge and moves up 5
     * pixels per guide paint.
     */
    private int textY = 360;

    /**
     * Only the length of this list and entries 0 and 2 are used. Entry 2's exact text is the sound
     * state that the toggle compares against, so renaming "Sound(on)" or "Sound(off)" breaks the
     * toggle. Entry 0 is overwritten with "Continue" or "Play Again".
     */
    private String[] menuLabels = {
        "Start Game", "Instructions", "Sound(on)", "Top Score",
        "Global Scorecard", "About", "tell afriend", "Exit"
    };

    /**
     * Only its length is read, to wrap menuIndex over the four submenu rows.
     */
    private String[] submenuLabels = {
        "Continue", "New Game", "Menu", "Exit"
    };

    /**
     * Lines of text for the global-scorecard notice and the compete prompt, drawn 30 pixels apart.
     */
    private String[] hofLines;
    private String[] competeLines;
    private Image bonusPointsImage;
    private Image totalScoreImage;
    Image digit0;
    Image digit1;
    Image digit2;
    Image digit3;
    Image digit4;
    Image digit5;
    Image digit6;
    Image digit7;
    Image digit8;
    Image digit9;
    private Image aboutText;
    private Image aboutLinkText;
    /**
     * Paint counter for the level-win and game-over screens. FIRE and taps are ignored there until
     * it passes 15, and it is reset to 0 when one of them is accepted.
     */
    private int endFrames;
    /**
     * Which of the three instruction pages is drawn, from 0 to 2.
     */
    private int instructionPage;
    /**
     * About screen page: 0 shows the text alone, 1 adds the link image. A second tap or FIRE on
     * page 1 opens the external page.
     */
    private int aboutPage;
    /**
     * Records whether the exit confirmation was reached from the submenu, so that its No button
     * returns there instead of to the main menu.
     */
    private boolean exitFromSubmenu;
    private Image soundIcon;
    private Image soundOnIcon;
    private Image soundOffIcon;
    /**
     * Set by the choice on the sound prompt. The intro screen starts the shared player only when
     * it is true.
     */
    private boolean soundEnabled;
    MessageConnection messageConnection;
    String messageText = "";
    String[] topNames = new String[5];
    int[] topScores = new int[5];
    String[] defaultNames = {"A", "B", "C", "D", "E", "F"};
    int[] defaultScores = {0, 0, 0, 0, 0, 0};
     public Alert alert;



    /**
     * Fixes the layout at 640 by 360, loads the text font images, then loads all screen images in
     * one try block. An exception from any load skips every load after it and leaves those fields
     * null. Of the text arrays built here, only the scorecard and compete lines are kept in
     * fields.
     */
    GameCanvas(Zoozoo_360_640_TS game)
    {
        String[] helpLines = {
            "Help Captain Morton",
            "maneuver around the",
            "motherboard of the",
            "main server to",
            "disinfect all the",
            "areas affected by",
            "the virus."
        };

        String[] moveLines = {
            "Avoid bumping into",
            "the Sasser and Netsky",
            "or Captain Morton",
            "will be eliminated."
        };

        String[] guardLines = {
            "Prevent Captain Morton",
            "in coming in the way",
            "of the Trojan Horse or",
            "he'll be eliminated."
        };

        String[] powerLines = {
            "However these lethal",
            "obstacles can be taken",
            "out with the help of",
            "Power Boosters which",
            "are limited and can",
            "be found at specific",
            "locations on the",
            "motherboard"
        };

        String[] keyLines = {
            "Use KeyPad",
            "or",
            "2/4/6/8 to",
            "navigate."
        };

        String[] winLines = {
            "Bravo!You have proved",
            "that Morton is a",
            "stupendous anti-virus.",
            "Your hard work",
            "definitely going",
            "to earn you loads",
            "of money and",
            "respect!"
        };

        String[] promoLines = {
            "3G is here!",
            "  It's Faster, it's Smarter,",
            " and it's Better than before!",
            "Find out more about how 3G",
            "can improve your world by",
            "visiting",
            "www.carrier.example/3gworld",
            "To enjoy 3G on your",
            "Carrier number, simply",
            "SMS ACT 3G to 111.",
            "May the power of 3G",
            "be with you!"
        };

        // Drawn on the HOF screen, five lines from y 110.
        hofLines = new String[]{
            "Retrieval of Global",
            "Scorecard will",
            "depend on carrier",
            "networks and handset",
            "compatibility"
        };

        // Drawn on the wannacompete screen, eight lines from y 90, so the last line sits at y 300.
        competeLines = new String[]{
            "Submit your score",
            "to compete with",
            "gamers all round",
            "the globe This",
            "feature will depend",
            "on carrier networks",
            "and handset",
            "compatibility."
        };

        String[] loseLines = new String[]{
            "Alas!",
            "that was a good",
            "attempt but not",
            "good enough.",
            "Why don't you",
            "try again?"
        };

        midlet = game;
        screenWidth = 640;
        screenHeight = 360;
        // Font images must be ready before TextRenderer.drawText is called on the result screens.
        TextRenderer.loadFontImages();
        // The new instance is not stored.
        new MenuFontLoader();

        try {
            logoImage = Image.createImage("/intro/logo.png");
            menuBackground = Image.createImage("/intro/bg_menu.png");
            backgroundImage = Image.createImage("/intro/bg_menu1.png");
            skipText = Image.createImage("/intro/skip_txt.png");
            backButton = Image.createImage("/intro/back.png");
            scoreInstructions = Image.createImage("/intro/score_instructions.png");
            scorePowers = Image.createImage("/intro/score_powers.png");
            scorePoints = Image.createImage("/intro/score_points.png");
            Image.createImage("/intro/powers_txt.png");
            bonusPointsImage = Image.createImage("/game/bonus_points.png");
            totalScoreImage = Image.createImage("/game/total_score.png");
            digit0 = Image.createImage("/intro/scoreno/0.png");
            digit1 = Image.createImage("/intro/scoreno/1.png");
            digit2 = Image.createImage("/intro/scoreno/2.png");
            digit3 = Image.createImage("/intro/scoreno/3.png");
            digit4 = Image.createImage("/intro/scoreno/4.png");
            digit5 = Image.createImage("/intro/scoreno/5.png");
            digit6 = Image.createImage("/intro/scoreno/6.png");
            digit7 = Image.createImage("/intro/scoreno/7.png");
            digit8 = Image.createImage("/intro/scoreno/8.png");
            digit9 = Image.createImage("/intro/scoreno/9.png");
            aboutText = Image.createImage("/intro/abt_txt.png");
            aboutLinkText = Image.createImage("/intro/abt_txt_link.png");
            yesButton = Image.createImage("/intro/yes.png");
            noButton = Image.createImage("/intro/no.png");
            doYouText = Image.createImage("/intro/do_you.png");
            soundIcon = Image.createImage("/sound/snd.png");
            soundOnIcon = Image.createImage("/sound/on.png");
            soundOffIcon = Image.createImage("/sound/off.png");
            // Indices 5 and 6 are filled out of order, so slot 5 holds the tell-a-friend image and
            // slot 6 the about image, matching the menu actions.
            menuSelImages[0] = Image.createImage("/intro/play_game_sel.png");
            menuSelImages[1] = Image.createImage("/intro/instructions_sel.png");
            menuSelImages[2] = Image.createImage("/intro/sound_on_sel.png");
            menuSelImages[3] = Image.createImage("/intro/top_score_sel.png");
            menuSelImages[4] = Image.createImage("/intro/global_score_sel.png");
            menuSelImages[6] = Image.createImage("/intro/about_sel.png");
            menuSelImages[5] = Image.createImage("/intro/tell_frnd_sel.png");
            menuSelImages[7] = Image.createImage("/intro/exit_game_sel.png");
            menuImages[0] = Image.createImage("/intro/play_game.png");
            menuImages[1] = Image.createImage("/intro/instructions.png");
            menuImages[2] = Image.createImage("/intro/sound_on.png");
            menuImages[3] = Image.createImage("/intro/top_score.png");
            menuImages[4] = Image.createImage("/intro/global_score.png");
            menuImages[6] = Image.createImage("/intro/about.png");
            menuImages[5] = Image.createImage("/intro/tell_frnd.png");
            menuImages[7] = Image.createImage("/intro/exit_game.png");
            // Slot 3 reuses the same exit image files as main-menu slot 7.
            submenuSelImages[0] = Image.createImage("/intro/continue_sel.png");
            submenuSelImages[1] = Image.createImage("/intro/retry_game_sel.png");
            submenuSelImages[2] = Image.createImage("/intro/menu_sel.png");
            submenuSelImages[3] = Image.createImage("/intro/exit_game_sel.png");
            submenuImages[0] = Image.createImage("/intro/continue.png");
            submenuImages[1] = Image.createImage("/intro/retry_game.png");
            submenuImages[2] = Image.createImage("/intro/menu.png");
            submenuImages[3] = Image.createImage("/intro/exit_game.png");
        } catch (Exception e) {
            System.out.println("Exception caught111111111111 " + e);
        }
    }

    public final void showNotify() {
   }
    
    /**
     * Called when the canvas leaves the screen. It stops the shared player, and catching Exception
     * also swallows a NullPointerException if no player exists.
     */
    public final void hideNotify() {
        try {
            midlet.player.stop();
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the thread started by the first loading frame. It loads the guide-screen text and
     * mask images off the paint thread, and a failure is only printed, which leaves those fields
     * null.
     */
    @Override
    public final void run() {
        try {
            Image.createImage("/arrup.png");
            Image.createImage("/arrdown.png");
            instructionText = Image.createImage("/intro/inst_txt.png");
            maskText = Image.createImage("/intro/mask_txt.png");
            System.out.println("images loaded");
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }
    }

    /**
     * Renders the current screen and also advances timed state: frame counters, the guide scroll,
     * the loading-to-sound switch, and any pending tap action on the menu, submenu or about
     * screen.
     */
    public final void paint( Graphics g )
    {
        // Read on every paint so that a rotation is noticed on the next frame.
        viewWidth = getWidth();
        viewHeight = getHeight();
        int i;
        
               

        // In portrait orientation, music stops and two centred warning lines are drawn (anchor 17
        // is HCENTER plus TOP). The early return happens before any counter moves, so intro
        // blinking, result-screen gating and the guide scroll all pause until the device is
        // landscape again.
        if (viewHeight > viewWidth) {
            try {
                midlet.player.stop();
            } catch (Exception e) {
            }
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, viewWidth, viewHeight);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString("Portrait view is not supported.", viewWidth / 2, viewHeight / 2 - 15, 17);
            g.drawString("Please switch back to Landscape view.", viewWidth / 2, viewHeight / 2 + 15, 17);
            return;
        }
        paintCount++;
        // Clears the layout area to white before whichever screen draws over it.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
   
        // The loading screen paints the logo centred (anchor 3 is HCENTER plus VCENTER) on red.
        // Because the state changes at 20 frames, the under-50 test holds on every loading frame.
        if (screenState.equals("loading"))
        {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, screenWidth, screenHeight);
            // Only the first loading paint starts the image-loading thread, since stateFrames is 0
            // only then.
            if (stateFrames == 0) {
                new Thread(this).start();
            }
            if (stateFrames < 50) {
                g.setColor(255, 0, 0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, 3);
            }
            stateFrames++;
            // On the 20th loading paint the counter goes from 19 to 20, the logo is released, the
            // state moves to the sound prompt and the intro image is loaded. A load failure leaves
            // introImage null and still returns.
            if (stateFrames >= 20) {
                logoImage = null;
                screenState = "sound";
                stateFrames = 0;
         
                try {
                    introImage = Image.createImage("/intro/intro.png");
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        } else if (screenState.equals("intro")) {
            logoImage = null;

            stateFrames++;
            // Music starts only if the player picked sound on at the prompt. A missing player or a
            // start failure is ignored.
            if (soundEnabled) {
                try {
                    midlet.player.start();
                } catch (Exception e) {
                }
            }
            // Anchor 20 is TOP plus LEFT, so the intro image fills the layout from its corner.
            g.drawImage(introImage, 0, 0, 20);
            g.setColor(255, 255, 255);
            g.setColor(255, 255, 255);
            // The prompt shows on 5 paints out of every 10. For example, stateFrames 12 gives 2
            // and the prompt is drawn, while 17 gives 7 and it is not.
            if (stateFrames % 10 < 5) {
                g.drawString("TAP TO CONTINUE", screenWidth / 2, screenHeight - 1, 33);
                return;
            }
        } else if (screenState.equals("submenu")) {
            try {
                midlet.player.stop();
            } catch (Exception e) {
            }
            g.drawImage(menuBackground, 0, 0, 20);
            g.drawImage(submenuImages[0], screenWidth / 2 + 150, 80, 17);
            if (menuIndex == 0) {
                g.drawImage(submenuSelImages[0], screenWidth / 2 + 150, 80, 17);
            }
            g.drawImage(submenuImages[1], screenWidth / 2 + 150, 130, 17);
            if (menuIndex == 1) {
                g.drawImage(submenuSelImages[1], screenWidth / 2 + 150, 130, 17);
            }
            g.drawImage(submenuImages[2], screenWidth / 2 + 150, 180, 17);
            if (menuIndex == 2) {
                g.drawImage(submenuSelImages[2], screenWidth / 2 + 150, 180, 17);
            }
            g.drawImage(submenuImages[3], screenWidth / 2 + 150, 230, 17);
            if (menuIndex == 3) {
                g.drawImage(submenuSelImages[3], screenWidth / 2 + 150, 230, 17);
            }
            // A pending tap action runs on this paint. Row 0 resumes the paused game. Row 1 clears
            // all scores and restarts from level 1 through resetLevel. Row 2 returns to the main
            // menu with row 0 turned into Continue images, and since the menu's row 0 resumes
            // unless the game has ended, that resumes play. Row 3 goes to the exit confirmation.
            if (actionPressed) {
                if (menuIndex == 0) {
                    midlet.gameCanvas.paused = false;
                    midlet.display.setCurrent(midlet.gameCanvas);
                } else if (menuIndex == 1) {
                    midlet.gameCanvas.gameEnded = 0;
                    midlet.gameCanvas.score = 0;
                    midlet.gameCanvas.gameEnded = 0;
                    midlet.gameCanvas.paused = false;
                    midlet.gameCanvas.totalScore = 0;
                    midlet.gameCanvas.bonusScore = 0;
                    midlet.display.setCurrent(midlet.gameCanvas);
                    midlet.gameCanvas.level = 1;
                    midlet.gameCanvas.resetLevel();
                } else if (menuIndex == 2) {
                    menuLabels[0] = "Continue";
                    menuSelImages[0] = submenuSelImages[0];
                    menuImages[0] = submenuImages[0];
                    screenState = "menu";
                    menuIndex = 0;
                } else if (menuIndex == 3) {
                    screenState = "exit";
                }
                actionPressed = false;
                return;
            }
            return;
        } else if (screenState.equals("sound")) {
            g.drawImage(backgroundImage, 0, 0, 20);
            g.drawImage(soundIcon, screenWidth / 2, 180, 33);
            g.setClip(0, 0, screenWidth, screenHeight);
            g.setColor(255, 215, 75);
            g.drawImage(soundOnIcon, 45, screenHeight - 1, 40);
            g.drawImage(soundOffIcon, screenWidth - 1, screenHeight - 1, 40);
            return;
        } else if (screenState.equals("menu")) {
            introImage = null;
            try {
                midlet.player.stop();
            } catch (Exception e2) {
            }
            // The nested test comes down to started and ended both being 1, and only then does the
            // first label become "Play Again".
            if (midlet.gameCanvas.gameStarted != 1 || midlet.gameCanvas.gameEnded != 0) {
                if (midlet.gameCanvas.gameStarted == 1 && midlet.gameCanvas.gameEnded == 1) {
                    menuLabels[0] = "Play Again";
                }
            }
            // Eight rows are drawn top-centred at x 470, at y 16, 54, 93, 135, 175, 215, 255 and
            // 295, roughly matching the tap bands in pointerPressed.
            g.drawImage(menuBackground, 0, 0, 20);
            g.drawImage(menuImages[0], screenWidth / 2 + 150, 16, 17);
            if (menuIndex == 0) {
                g.drawImage(menuSelImages[0], screenWidth / 2 + 150, 16, 17);
            }
            g.drawImage(menuImages[1], screenWidth / 2 + 150, 54, 17);
            if (menuIndex == 1) {
                g.drawImage(menuSelImages[1], screenWidth / 2 + 150, 54, 17);
            }
            g.drawImage(menuImages[2], screenWidth / 2 + 150, 93, 17);
            if (menuIndex == 2) {
                g.drawImage(menuSelImages[2], screenWidth / 2 + 150, 93, 17);
            }
            g.drawImage(menuImages[3], screenWidth / 2 + 150, 135, 17);
            if (menuIndex == 3) {
                g.drawImage(menuSelImages[3], screenWidth / 2 + 150, 135, 17);
            }
            g.drawImage(menuImages[4], screenWidth / 2 + 150, 175, 17);
            if (menuIndex == 4) {
                g.drawImage(menuSelImages[4], screenWidth / 2 + 150, 175, 17);
            }
            g.drawImage(menuImages[5], screenWidth / 2 + 150, 215, 17);
            if (menuIndex == 5) {
                g.drawImage(menuSelImages[5], screenWidth / 2 + 150, 215, 17);
            }
            g.drawImage(menuImages[6], screenWidth / 2 + 150, 255, 17);
            if (menuIndex == 6) {
                g.drawImage(menuSelImages[6], screenWidth / 2 + 150, 255, 17);
            }
            g.drawImage(menuImages[7], screenWidth / 2 + 150, 295, 17);
            if (menuIndex == 7) {
                g.drawImage(menuSelImages[7], screenWidth / 2 + 150, 295, 17);
            }
            // The nested screenState check always holds here, because this branch is only reached
            // on the menu screen.
            if (actionPressed) {
                if (screenState.equals("menu")) {
                    // Row 0 marks the game as started. If the last game ended, it first clears
                    // score and total, sets level 1 and calls resetLevel, so that Play Again
                    // begins fresh while Continue resumes as is.
                    if (menuIndex == 0) {
                        midlet.gameCanvas.gameStarted = 1;
                        if (midlet.gameCanvas.gameEnded == 1) {
                            midlet.gameCanvas.gameEnded = 0;
                            midlet.gameCanvas.score = 0;
                            midlet.gameCanvas.totalScore = 0;
                            midlet.gameCanvas.gameEnded = 0;
                            midlet.gameCanvas.level = 1;
                            midlet.gameCanvas.resetLevel();
                        }
                        midlet.gameCanvas.paused = false;
                        midlet.display.setCurrent(midlet.gameCanvas);
                    } else if (menuIndex == 1) {
                        textY = 360;
                        instructionPage = 0;
                        screenState = "instruction";
                    } else if (menuIndex == 2) {
                        if (menuLabels[menuIndex].equals("Sound(on)")) {
                            menuLabels[menuIndex] = "Sound(off)";
                            midlet.gameCanvas.soundOn = false;
                            try {
                                menuSelImages[2] = Image.createImage("/intro/sound_off_sel.png");
                                menuImages[2] = Image.createImage("/intro/sound_off.png");
                            } catch (Exception e3) {
                            }
                        } else if (menuLabels[menuIndex].equals("Sound(off)")) {
                            menuLabels[menuIndex] = "Sound(on)";
                            midlet.gameCanvas.soundOn = true;
                            try {
                                menuSelImages[2] = Image.createImage("/intro/sound_on_sel.png");
                                menuImages[2] = Image.createImage("/intro/sound_on.png");
                            } catch (Exception e4) {
                            }
                        }
                    } else if (menuIndex == 3) {
                        screenState = "topscore";
                    } else if (menuIndex == 4) {
                          screenState = "HOF";
                    } else if (menuIndex == 5) {
                          midlet.referForm = new ReferFriendForm(midlet);
                    midlet.display.setCurrent(midlet.referForm);
                    } else if (menuIndex == 6) {
                        aboutPage = 0;
                        screenState = "about";
                    } else if (menuIndex == 7) {
                        screenState = "exit";
                    }
                }
                actionPressed = false;
                return;
            }
            return;
        } else if (!screenState.equals("guidetext")) {
            if (screenState.equals("instruction")) {
                // Page 0 is anchored left at x 0, page 1 centred, and page 2 right-aligned at the
                // layout's right edge (anchor 24 is TOP plus RIGHT).
                g.drawImage(backgroundImage, 0, 0, 20);
                if (instructionPage == 0) {
                    g.drawImage(scoreInstructions, 0, 0, 20);
                } else if (instructionPage == 1) {
                    g.drawImage(scorePoints, screenWidth / 2, 0, 17);
                } else if (instructionPage == 2) {
                    g.drawImage(scorePowers, screenWidth, 0, 24);
                }
                g.drawImage(backButton, screenWidth - 1, screenHeight - 1, 40);
            } else if (screenState.equals("HOF")) {
                g.drawImage(menuBackground, 0, 0, 20);
                g.drawImage(backButton, screenWidth - 1, screenHeight - 1, 40);
                g.drawImage(midlet.gameCanvas.continueImage, 1, screenHeight - 1, 36);
                for (i = 0; i < hofLines.length; i++) {
                    g.setColor(255, 255, 255);
                    g.drawString(hofLines[i], (screenWidth / 2) + 100, 110 + (i * 30), 17);
                }
                g.setClip(0, 0, screenWidth, screenHeight);
            } else if (screenState.equals("wannacompete")) {
                g.drawImage(menuBackground, 0, 0, 20);
                for (i = 0; i < competeLines.length; i++) {
                    g.setColor(255, 255, 255);
                    g.drawString(competeLines[i], (screenWidth / 2) + 100, 90 + (i * 30), 17);
                }
                g.setClip(0, 0, screenWidth, screenHeight);
                g.drawImage(yesButton, 45, screenHeight - 1, 40);
                g.drawImage(noButton, screenWidth - 1, screenHeight - 1, 40);
                g.setClip(0, 0, screenWidth, screenHeight);
            } else if (screenState.equals("topscore")) {
                g.drawImage(menuBackground, 0, 0, 20);
                // Scores are reloaded from the store on every paint into its static arrays, so the
                // table reflects the latest saved entries.
                ScoreStore.loadScores(ScoreStore.names, ScoreStore.scores);
                g.setColor(255, 255, 255);
                g.drawString("Name", 360, 66, 17);
                g.drawString("Score", 480, 66, 17);
                // The loop stops one short of the array length, so the last stored entry is never
                // drawn. With six entries, five rows appear at y 101, 136, 171, 206 and 241, 35
                // pixels apart.
                for (i = 0; i < ScoreStore.scores.length - 1; i++) {
                    g.drawString(ScoreStore.names[i], 360, i * 35 + 160 - 59, 17);
                    g.drawString(String.valueOf(ScoreStore.scores[i]), 480, i * 35 + 160 - 59, 17);
                }
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(255, 215, 75);
                g.drawImage(backButton, screenWidth - 1, screenHeight - 1, 40);
                g.setClip(0, 0, screenWidth, screenHeight);
            } else if (screenState.equals("about")) {
                g.drawImage(menuBackground, 0, 0, 20);
                g.drawImage(aboutText, screenWidth - 30, 30, 24);
                if (aboutPage == 1) {
                    g.drawImage(aboutLinkText, screenWidth - 30, 179, 24);
                }
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(255, 215, 75);
                g.drawImage(backButton, screenWidth - 1, screenHeight - 1, 40);
                // The pending action from the second tap opens the external page through
                // platformRequest. A failure, which MIDP reports as an IOException subtype, is
                // only printed.
                if (actionPressed) {
                    try {
                        midlet.platformRequest("http://www.carrier.example/3gworld");
                    } catch (IOException e5) {
                        System.out.println("ex in establishing conn.. " + e5);
                    }
                    actionPressed = false;
                    return;
                }
                return;
            } else if (screenState.equals("exit")) {
                g.drawImage(menuBackground, 0, 0, 20);
                g.drawImage(doYouText, screenWidth - 60, 180, 40);
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(255, 215, 75);
                g.drawImage(yesButton, 45, screenHeight - 1, 40);
                g.drawImage(noButton, screenWidth - 1, screenHeight - 1, 40);
            } else if (screenState.equals("levelwin")) {
                try {
                    midlet.player.stop();
                } catch (Exception e6) {
                }
                endFrames++;
                // After levels 1 and 2 the screen shows the clear banner plus the next level's
                // number image. After level 3 it shows a separate banner instead.
                if (midlet.gameCanvas.level == 1) {
                    g.drawImage(midlet.gameCanvas.resultBackground, 0, 0, 20);
                    g.drawImage(midlet.gameCanvas.levelClearImage, (screenWidth / 2) + 70, 65, 17);
                    g.drawImage(midlet.gameCanvas.twoText, (screenWidth / 2) + 160, 122, 20);
                } else if (midlet.gameCanvas.level == 2) {
                    g.drawImage(midlet.gameCanvas.resultBackground, 0, 0, 20);
                    g.drawImage(midlet.gameCanvas.levelClearImage, (screenWidth / 2) + 70, 65, 17);
                    g.drawImage(midlet.gameCanvas.threeText, (screenWidth / 2) + 160, 122, 20);
                } else if (midlet.gameCanvas.level == 3) {
                    g.drawImage(midlet.gameCanvas.resultBackground, 0, 0, 20);
                    g.drawImage(midlet.gameCanvas.levelup3Text, (screenWidth / 2) + 70, 57, 17);
                }
                g.drawImage(bonusPointsImage, ((screenWidth / 2) - 10) + 20, (screenHeight / 2) + 50, 20);
                g.drawImage(totalScoreImage, ((screenWidth / 2) - 2) + 20, (screenHeight / 2) + 80, 20);
                // Numbers are drawn by gameCanvas.drawNumber, with 3 passed for the bonus and 4
                // for the total.
                midlet.gameCanvas.drawNumber(g, midlet.gameCanvas.bonusScore, 3);
                midlet.gameCanvas.drawNumber(g, midlet.gameCanvas.totalScore, 4);
                // The prompt appears only after 15 paints, the same threshold that FIRE and taps
                // check, so it shows exactly when input is accepted.
                if (endFrames > 15) {
                    TextRenderer.drawText(g, "TAP TO CONTINUE", screenWidth / 2, screenHeight - 13, 20, 0, TextRenderer.fontImage);
                }
            } else if (screenState.equals("gameover")) {
                endFrames++;
                try {
                    midlet.player.stop();
                } catch (Exception e7) {
                }
                g.drawImage(midlet.gameCanvas.resultBackground, 0, 0, 20);
                g.drawImage(midlet.gameCanvas.gameOverText, (screenWidth / 2) + 70, 70, 17);
                g.drawImage(bonusPointsImage, ((screenWidth / 2) - 10) + 20, (screenHeight / 2) + 50, 20);
                g.drawImage(totalScoreImage, ((screenWidth / 2) - 2) + 20, (screenHeight / 2) + 80, 20);
                midlet.gameCanvas.drawNumber(g, midlet.gameCanvas.bonusScore, 3);
                midlet.gameCanvas.drawNumber(g, midlet.gameCanvas.totalScore, 4);
                if (endFrames > 15) {
                    TextRenderer.drawText(g, "TAP TO CONTINUE", screenWidth / 2, screenHeight - 13, 20, 0, TextRenderer.fontImage);
                }
            }
        } else {
            // scrolling guide text, restarts from the bottom once it has passed
            g.drawImage(backgroundImage, 0, 0, 20);
            // The text is top-centred at textY, and the mask is drawn bottom-centred at the
            // layout's bottom edge over the text.
            g.drawImage(instructionText, screenWidth / 2, textY, 17);
            g.drawImage(maskText, screenWidth / 2, screenHeight, 33);
            g.drawImage(skipText, screenWidth - 1, screenHeight - 1, 40);
            // A full cycle takes 157 paints. After n paints textY is 360 minus 5n, and at n = 157
            // it reaches -425, which is below -420, so it is reset to 360.
            textY -= 5;
            if (textY < -420) {
                textY = 360;
            }
        }
    }

    /**
     * Maps the key to a game action first. Keys with no game action, such as the soft keys, reach
     * the default branch. Unlike taps, FIRE performs menu and submenu actions at once, and the
     * exit rows call exitGame directly without the confirmation screen.
     */
    public final void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            // Up moves the highlight, wrapping from 0 to the last row, while the menu or submenu
            // is showing. It scrolls the instructions down to a minimum of 0, and on the about
            // screen it goes back from page 1 to page 0.
            case Canvas.UP:
                if (screenState.equals("menu")) {
                    menuIndex--;
                    if (menuIndex < 0) {
                        menuIndex = menuLabels.length - 1;
                    }
                    menuScroll = 0;
                    return;
                } else if (screenState.equals("submenu")) {
                    menuIndex--;
                    if (menuIndex < 0) {
                        menuIndex = submenuLabels.length - 1;
                    }
                    menuScroll = 0;
                    return;
                } else if (screenState.equals("instruction")) {
                    if (instructionScroll > 0) {
                        instructionScroll--;
                        return;
                    }
                    return;
                } else if (!screenState.equals("wannacompete")) {
                    if (screenState.equals("about") && aboutPage == 1) {
                        aboutPage = 0;
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Left and right change instructionPage on any screen, clamped to 0 to 2. Opening the
            // instructions from the menu resets it to 0.
            case Canvas.RIGHT:
                instructionPage++;
                if (instructionPage > 2) {
                    instructionPage = 2;
                    return;
                }
                return;
            // Down mirrors up: the highlight wraps from the last row to 0, instruction scroll
            // stops at 4, and the about screen goes from page 0 to page 1.
            case Canvas.DOWN:
                if (screenState.equals("menu")) {
                    menuIndex++;
                    if (menuIndex > menuLabels.length - 1) {
                        menuIndex = 0;
                    }
                    menuScroll = 0;
                    return;
                } else if (screenState.equals("submenu")) {
                    menuIndex++;
                    if (menuIndex > submenuLabels.length - 1) {
                        menuIndex = 0;
                    }
                    menuScroll = 0;
                    return;
                } else if (screenState.equals("instruction")) {
                    if (instructionScroll < 4) {
                        instructionScroll++;
                        return;
                    }
                    return;
                } else if (!screenState.equals("wannacompete")) {
                    if (screenState.equals("about") && aboutPage == 0) {
                        aboutPage = 1;
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case Canvas.LEFT:
                instructionPage--;
                if (instructionPage < 0) {
                    instructionPage = 0;
                    return;
                }
                return;
            // FIRE moves forward: intro to guide, guide to menu, or performs the highlighted row's
            // action.
            case Canvas.FIRE:
                if (screenState.equals("intro")) {
                    screenState = "guidetext";
                    return;
                } else if (screenState.equals("guidetext")) {
                    screenState = "menu";
                    return;
                } else if (!screenState.equals("menu")) {
                    // On the about screen, FIRE opens the link only on page 1. On page 0 it does
                    // nothing.
                    if (screenState.equals("about")) {
                        if (aboutPage == 1) {
                            try {
                                midlet.platformRequest("http://www.carrier.example/3gworld");
                                return;
                            } catch (IOException e) {
                                System.out.println("ex in establishing conn.. " + e);
                                return;
                            }
                        }
                        return;
                    } else if (screenState.equals("submenu")) {
                        if (menuIndex == 0) {
                            midlet.gameCanvas.paused = false;
                            midlet.display.setCurrent(midlet.gameCanvas);
                            return;
                        } else if (menuIndex == 1) {
                            midlet.gameCanvas.gameEnded = 0;
                            midlet.gameCanvas.score = 0;
                            midlet.gameCanvas.gameEnded = 0;
                            midlet.gameCanvas.paused = false;
                            midlet.gameCanvas.totalScore = 0;
                            midlet.gameCanvas.bonusScore = 0;
                            midlet.display.setCurrent(midlet.gameCanvas);
                            midlet.gameCanvas.level = 1;
                            midlet.gameCanvas.resetLevel();
                            return;
                        } else if (menuIndex == 2) {
                            menuLabels[0] = "Continue";
                            menuSelImages[0] = submenuSelImages[0];
                            menuImages[0] = submenuImages[0];
                            screenState = "menu";
                            menuIndex = 0;
                            return;
                        } else if (menuIndex == 3) {
                            exitGame();
                            return;
                        } else {
                            return;
                        }
                    } else if (screenState.equals("gameover")) {
                        if (endFrames > 15) {
                            endFrames = 0;
                            midlet.gameCanvas.showCompetition();
                            return;
                        }
                        return;
                    } else if (screenState.equals("levelwin") && endFrames > 15) {
                        endFrames = 0;
                        midlet.gameCanvas.level++;
                        if (midlet.gameCanvas.level == 4) {
                            midlet.gameCanvas.showCompetition();
                            return;
                        }
                        midlet.gameCanvas.score = 0;
                        midlet.gameCanvas.paused = false;
                        midlet.display.setCurrent(midlet.gameCanvas);
                        midlet.gameCanvas.resetLevel();
                        return;
                    } else {
                        return;
                    }
                } else if (menuIndex == 0) {
                    midlet.gameCanvas.gameStarted = 1;
                    if (midlet.gameCanvas.gameEnded == 1) {
                        midlet.gameCanvas.gameEnded = 0;
                        midlet.gameCanvas.score = 0;
                        midlet.gameCanvas.totalScore = 0;
                        midlet.gameCanvas.gameEnded = 0;
                        midlet.gameCanvas.level = 1;
                        midlet.gameCanvas.resetLevel();
                    }
                    midlet.gameCanvas.paused = false;
                    midlet.display.setCurrent(midlet.gameCanvas);
                    return;
                } else if (menuIndex == 1) {
                    // Row 1 opens the instructions at page 0, and textY is set here as well.
                    textY = 226;
                    instructionPage = 0;
                    screenState = "instruction";
                    return;
                } else if (menuIndex == 2) {
                    // Same label-driven sound toggle as the tap path, flipping the text,
                    // gameCanvas.soundOn and the row images.
                    if (menuLabels[menuIndex].equals("Sound(on)")) {
                        menuLabels[menuIndex] = "Sound(off)";
                        midlet.gameCanvas.soundOn = false;
                        try {
                            menuSelImages[2] = Image.createImage("/intro/sound_off_sel.png");
                            menuImages[2] = Image.createImage("/intro/sound_off.png");
                            return;
                        } catch (Exception e2) {
                            return;
                        }
                    } else if (menuLabels[menuIndex].equals("Sound(off)")) {
                        menuLabels[menuIndex] = "Sound(on)";
                        midlet.gameCanvas.soundOn = true;
                        try {
                            menuSelImages[2] = Image.createImage("/intro/sound_on_sel.png");
                            menuImages[2] = Image.createImage("/intro/sound_on.png");
                            return;
                        } catch (Exception e3) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (menuIndex == 3) {
                    screenState = "topscore";
                    return;
                } else if (menuIndex == 4) {
                    screenState = "HOF";
                    return;
                } else if (menuIndex == 5) {
                    midlet.referForm = new ReferFriendForm(midlet);
                    midlet.display.setCurrent(midlet.referForm);
                    return;
                } else if (menuIndex == 6) {
                    aboutPage = 0;
                    screenState = "about";
                    return;
                } else if (menuIndex == 7) {
                    exitGame();
                    return;
                } else {
                    return;
                }
            default:
                // soft keys: left (-6, *, -21, 21) and right (-7, #, -22, 22)
                if (keyCode != -6 && keyCode != Canvas.KEY_STAR && keyCode != -21 && keyCode != 21) {
                    // These == tests match because screenState is only ever assigned string
                    // literals in this class, which Java interns. Assigning a built string would
                    // make them fail where equals would not.
                    if ((keyCode != -7 && keyCode != Canvas.KEY_POUND && keyCode != -22 && keyCode != 22) || screenState == "loading" || screenState == "intro") {
                        return;
                     }
                    // Right soft goes back from the instructions, top scores, about and scorecard
                    // screens to the menu. The guidetext and sound checks below then see "menu"
                    // and fall through to return.
                    if (screenState == "instruction" || screenState == "topscore" || screenState == "about" || screenState == "HOF") {
                        screenState = "menu";
                    }
                    if (screenState.equals("guidetext")) {
                        screenState = "menu";
                        return;
                    }
                    // Right soft on the sound prompt picks sound off and moves on to the intro.
                    // soundEnabled keeps its default, so the intro never starts the player.
                    if (screenState.equals("sound")) {
                        screenState = "intro";
                        menuLabels[2] = "Sound(off)";
                        midlet.gameCanvas.soundOn = false;
                        try {
                            menuSelImages[2] = Image.createImage("/intro/sound_off_sel.png");
                            menuImages[2] = Image.createImage("/intro/sound_off.png");
                            return;
                        } catch (Exception e4) {
                            return;
                        }
                    }
                    return;
                } else if (screenState.equals("HOF")) {
                    midlet.scorecardForm = new ScoreboardForm(midlet);
                    midlet.display.setCurrent(midlet.scorecardForm);
                    return;
                } else if (screenState.equals("wannacompete")) {
                    midlet.submitForm = new SubmitScoreForm(midlet);
                    midlet.display.setCurrent(midlet.submitForm);
                    return;
                } else if (screenState.equals("sound")) {
                    soundEnabled = true;
                    screenState = "intro";
                    menuLabels[2] = "Sound(on)";
                    midlet.gameCanvas.soundOn = true;
                    try {
                        menuSelImages[2] = Image.createImage("/intro/sound_on_sel.png");
                        menuImages[2] = Image.createImage("/intro/sound_on.png");
                        return;
                    } catch (Exception e5) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Hit zones use layout coordinates with exclusive bounds and no scaling to the real canvas.
     * The corner checks run before the per-screen checks, so a state they set is tested again
     * further down in the same call. For example, a tap at (600, 300) on the intro moves to
     * guidetext, then the right corner moves it to menu, and the menu test finds no row at that
     * point.
     */
    protected final void pointerPressed(int pointerX, int pointerY) {
        if (screenState.equals("intro") && pointerX > 0 && pointerX < 640 && pointerY > 0 && pointerY < 360) {
            screenState = "guidetext";
        }
        // bottom-right corner acts as the right soft key, bottom-left as the left one
        if (pointerX > 540 && pointerX < 640 && pointerY > 260 && pointerY < 360) {
            // The corner acts as Back on the info screens, and as No on the compete prompt, which
            // returns to the menu.
            if (screenState == "instruction" || screenState == "topscore" || screenState == "about" || screenState == "HOF" || screenState == "wannacompete") {
                screenState = "menu";
            } else if (screenState.equals("guidetext")) {
                screenState = "menu";
            } else if (screenState.equals("exit")) {
                if (!exitFromSubmenu) {
                    screenState = "menu";
                } else {
                    screenState = "submenu";
                }
            } else if (screenState.equals("sound")) {
                soundEnabled = false;
                screenState = "intro";
                menuLabels[2] = "Sound(off)";
                midlet.gameCanvas.soundOn = false;
                try {
                    menuSelImages[2] = Image.createImage("/intro/sound_off_sel.png");
                    menuImages[2] = Image.createImage("/intro/sound_off.png");
                } catch (Exception e3) {
                }
            } else if (screenState.equals("guidetext")) {
                screenState = "menu";
            }
        } else if (pointerX > 0 && pointerX < 100 && pointerY > 260 && pointerY < 360) {
            if (screenState.equals("HOF")) {
                midlet.scorecardForm = new ScoreboardForm(midlet);
                midlet.display.setCurrent(midlet.scorecardForm);
            } else if (screenState.equals("wannacompete")) {
                midlet.submitForm = new SubmitScoreForm(midlet);
                midlet.display.setCurrent(midlet.submitForm);
            } else if (screenState.equals("exit")) {
                exitGame();
            } else if (screenState.equals("sound")) {
                soundEnabled = true;
                screenState = "intro";
                menuLabels[2] = "Sound(on)";
                midlet.gameCanvas.soundOn = true;
                try {
                    menuSelImages[2] = Image.createImage("/intro/sound_on_sel.png");
                    menuImages[2] = Image.createImage("/intro/sound_on.png");
                } catch (Exception e4) {
                }
            }
        }
        if (screenState.equals("menu")) {
            // first tap selects an item, a second tap on the selected item activates it
            if (pointerX <= 360 || pointerX >= 640 || pointerY <= 0 || pointerY >= 55) {
                if (pointerX <= 320 || pointerX >= 640 || pointerY <= 55 || pointerY >= 90) {
                    if (pointerX <= 320 || pointerX >= 640 || pointerY <= 90 || pointerY >= 130) {
                        if (pointerX <= 320 || pointerX >= 640 || pointerY <= 130 || pointerY >= 172) {
                            if (pointerX <= 320 || pointerX >= 640 || pointerY <= 172 || pointerY >= 210) {
                                if (pointerX <= 320 || pointerX >= 640 || pointerY <= 210 || pointerY >= 250) {
                                    if (pointerX <= 320 || pointerX >= 640 || pointerY <= 250 || pointerY >= 290) {
                                        // The exit row's zone is narrower, x 321 to 579 and y 291
                                        // to 339. Activating it clears exitFromSubmenu so that No
                                        // on the confirmation returns to the main menu.
                                        if (pointerX > 320 && pointerX < 580 && pointerY > 290 && pointerY < 340) {
                                            if (menuIndex == 7) {
                                                actionPressed = true;
                                                exitFromSubmenu = false;
                                                return;
                                            }
                                            menuIndex = 7;
                                            return;
                                        }
                                        return;
                                    } else if (menuIndex == 6) {
                                        actionPressed = true;
                                        return;
                                    } else {
                                        menuIndex = 6;
                                        return;
                                    }
                                } else if (menuIndex == 5) {
                                    actionPressed = true;
                                    return;
                                } else {
                                    menuIndex = 5;
                                    return;
                                }
                            } else if (menuIndex == 4) {
                                actionPressed = true;
                                return;
                            } else {
                                menuIndex = 4;
                                return;
                            }
                        } else if (menuIndex == 3) {
                            actionPressed = true;
                            return;
                        } else {
                            menuIndex = 3;
                            return;
                        }
                    } else if (menuIndex == 2) {
                        actionPressed = true;
                        return;
                    } else {
                        menuIndex = 2;
                        return;
                    }
                } else if (menuIndex == 1) {
                    actionPressed = true;
                    return;
                } else {
                    menuIndex = 1;
                    return;
                }
            } else if (menuIndex == 0) {
                actionPressed = true;
                return;
            } else {
                menuIndex = 0;
                return;
            }
        } else if (screenState.equals("instruction")) {
            // Three tabs along the top, x 21 to 209, 221 to 409 and 421 to 609 within y 1 to 99,
            // select pages 0, 1 and 2.
            if (pointerX > 20 && pointerX < 210 && pointerY > 0 && pointerY < 100) {
                instructionPage = 0;
                return;
            } else if (pointerX > 220 && pointerX < 410 && pointerY > 0 && pointerY < 100) {
                instructionPage = 1;
                return;
            } else if (pointerX > 420 && pointerX < 610 && pointerY > 0 && pointerY < 100) {
                instructionPage = 2;
                return;
            } else {
                return;
            }
        } else if (screenState.equals("about")) {
            // Only taps inside x 321 to 639 and y 101 to 299 count. The first reveals the link
            // page. The second queues opening the link and goes back to page 0, so a third tap
            // reveals it again.
            if (pointerX <= 320 || pointerX >= 640 || pointerY <= 100 || pointerY >= 300) {
                return;
            }
            if (aboutPage == 0) {
                aboutPage = 1;
                return;
            } else {
                actionPressed = true;
                aboutPage = 0;
                return;
            }
        } else if (screenState.equals("submenu")) {
            // Submenu bands are x 361 to 639 and y 71 to 119 for row 0, then x 321 to 639 with y
            // 121 to 174, 176 to 224 and 226 to 279 for rows 1 to 3, as usual selecting on the
            // first tap and activating on the second.
            if (pointerX <= 360 || pointerX >= 640 || pointerY <= 70 || pointerY >= 120) {
                if (pointerX <= 320 || pointerX >= 640 || pointerY <= 120 || pointerY >= 175) {
                    if (pointerX <= 320 || pointerX >= 640 || pointerY <= 175 || pointerY >= 225) {
                        if (pointerX <= 320 || pointerX >= 640 || pointerY <= 225 || pointerY >= 280) {
                            return;
                        }
                        // Activating the submenu's exit row sets exitFromSubmenu, so that No on
                        // the confirmation returns to the submenu.
                        if (menuIndex == 3) {
                            actionPressed = true;
                            exitFromSubmenu = true;
                            return;
                        }
                        menuIndex = 3;
                        return;
                    } else if (menuIndex == 2) {
                        actionPressed = true;
                        return;
                    } else {
                        menuIndex = 2;
                        return;
                    }
                } else if (menuIndex == 1) {
                    actionPressed = true;
                    return;
                } else {
                    menuIndex = 1;
                    return;
                }
            } else if (menuIndex == 0) {
                actionPressed = true;
                return;
            } else {
                menuIndex = 0;
                return;
            }
        } else if (screenState.equals("gameover")) {
            // Same 15-paint gate and hand-off to showCompetition as FIRE on the game-over screen.
            if (endFrames > 15) {
                endFrames = 0;
                midlet.gameCanvas.showCompetition();
                return;
            }
            return;
        } else if (!screenState.equals("levelwin") || endFrames <= 15) {
           
            return;
        } else {
            // Same level advance as FIRE: reaching level 4 goes to the competition flow, and
            // otherwise the next level starts with the level score cleared.
            endFrames = 0;
            midlet.gameCanvas.level++;
            if (midlet.gameCanvas.level == 4) {
                midlet.gameCanvas.showCompetition();
                return;
            }
            midlet.gameCanvas.score = 0;
            midlet.gameCanvas.paused = false;
            midlet.display.setCurrent(midlet.gameCanvas);
            midlet.gameCanvas.resetLevel();
            return;
        }
    }

    public final void keyReleased( int keyCode )
    {

    }

    /**
     * Runs the midlet's own cleanup before telling the platform it has finished. The order matters
     * because, under MIDP, the platform does not call destroyApp itself after notifyDestroyed.
     */
    private void exitGame()
    {
        midlet.destroyApp( false );
        midlet.notifyDestroyed();
        
    }
}
