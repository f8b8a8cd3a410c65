/*
 * Runs the in-game screen of a side-scrolling flying game on a fixed 640 by 360 layout. The
 * constructor loads every sprite and builds the obstacle arrays, and resetLevel restores the same
 * starting state for whatever level is current. Each call to paint both advances and draws one
 * frame: it scrolls the level's background, moves the player from the direction flags, draws
 * obstacles, the player and any power-up overlay, ticks the timers, draws the HUD and switches the
 * midlet's display to the menu canvas on a win or a loss. keyPressed, keyReleased, pointerPressed
 * and pointerReleased only set flags such as moveUp, touchActive and the fire states, and the next
 * paint acts on them. Many fields are package-private rather than private, so other classes in the
 * package can change them between frames.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas2 extends Canvas 
{ 
  
  
  /**
   * Owning midlet; paint and the input handlers reach the shared player, display, menuCanvas and
   * gameCanvas through it, and every Obstacle is built with it.
   */
  private Zoozoo_360_640_TS midlet;

  /**
   * One generator for every random position, sprite variant and obstacle roll; Math.abs(nextInt()
   * % n) is used throughout to get a value in 0..n-1.
   */
  private Random random = new Random();
  /**
   * Logical layout size, set to 640 by 360 in the constructor; every coordinate in this class is
   * laid out against these values, not against the real canvas size.
   */
  private int screenWidth;
  private int screenHeight;
  
  /**
   * Real canvas size, read again at the start of each paint and used only for the portrait check.
   */
  private int canvasWidth;
  private int canvasHeight;

  
  /**
   * While true, paint skips every game update and draws only the paused overlay; keyPressed
   * toggles it.
   */
  boolean paused = false;
  /**
   * When false, paint never starts the midlet's player, so the music stays off after the
   * countdown.
   */
  boolean soundOn = true;
  
  
  /**
   * Four slots drawn with drawCloud on level 1; built at x 60, 240, 420 and 600, where 120*2/4
   * truncates to 60 in integer math.
   */
  private Obstacle[] clouds = new Obstacle[4];
  /**
   * Slots 0-3 form the main wave and 4-7 the alternate wave used while altWaveActive is set; slots
   * 8-11, built with type 6, are placed by the waveActive branch of paint on level 3. Level 1
   * draws slots 0-3 as ground obstacles.
   */
  private Obstacle[] flyingEnemies = new Obstacle[12]; 
  /**
   * Level 2 draws these four with drawAirObstacle whenever altWaveActive is false, and its boss
   * phase moves them back to the right.
   */
  private Obstacle[] diveEnemies = new Obstacle[4]; 

  /**
   * Running total across levels; the win and game-over branches of paint add score plus bonusScore
   * to it, and showCompetition compares it with the stored table.
   */
  int totalScore;
  int bonusScore;
  boolean levelReady = false;
  /**
   * Horizontal distance the three-icon lightning strip has travelled from lightningX, grown by 20
   * each frame while a shot is in flight.
   */
  int lightningOffset;
  /**
   * X where the lightning strip was launched; set to playerX when fired and again each time a shot
   * leaves the screen.
   */
  int lightningX;
  /**
   * Frames counted in a losing state; once it passes 4, paint switches to the game-over screen.
   * Only the constructor and resetLevel set it back to 0.
   */
  private int gameOverTicks;
  /**
   * Marks a recent hit: paint draws the dash frames with the ouch bubble until hitAnimTick passes
   * 8, then clears it. The last countdown frames also clear it.
   */
  boolean hitFlag;

  private Image background;  
  private Image buildingTile;  
  private Image scoreBoard;

  Image lightningIcon;
  Image negativeIcon;
  Image thrownBlast1;
  Image thrownBlast2;
  Image thrownBlast3;
  Image lightBlast1;
  Image lightBlast2;
  Image negBlast1;
  Image negBlast2;

  private Image pausedImage;
  Image continueImage;



  /**
   * Four-frame wing animation picked by frameIndex; its size also sets the movement bounds and
   * where every shot starts relative to the player.
   */
  Image[] flyFrames;
  private Image[] dashFrames;
  private Image[] invisFrames;
  /**
   * Slots 0-12 hold building1.png to building13.png, shuffled into fixed layouts by the level 1
   * and level 2 backgrounds.
   */
  private Image[] buildingFrames;
  /**
   * Only slots 0, 1, 4, 8 and 12 are loaded; the others stay null, and the layouts draw from 0, 1,
   * 8 and 12.
   */
  private Image[] buildingFrontFrames;  
  Image[] asteroidFrames;
  Image obstacleLevel1;
  Image obstacle2Level1;
  private Image invisible1;
  private Image invisible2;

  private Image lazerGazer1;
  private Image lazerGazer2;

  private Image megaBlast1;
  private Image megaBlast2;

  private Image ouch1;
  private Image ouch2;
  private Image shocker1;
  private Image shocker2;

  private Image speedBoost1;
  private Image speedBoost2;
  private Image tickTock1;
  private Image tickTock2;
  Image thunderIcon;
  Image resultBackground;
  Image levelClearImage;
  Image levelup3Text;
  Image gameOverText;
  Image twoText;
  Image threeText;

  private Image hudDigit0;
  private Image hudDigit1;
  private Image hudDigit2;
  private Image hudDigit3;
  private Image hudDigit4;
  private Image hudDigit5;
  private Image hudDigit6;
  private Image hudDigit7;
   private Image hudDigit8;
  private Image hudDigit9;
  private Image timeLeftImage;

private Image smallDigit0;

  private Image smallDigit1;

  private Image smallDigit2;

  private Image smallDigit3;

  private Image smallDigit4;

  private Image smallDigit5;

  private Image smallDigit6;
  
  private Image smallDigit7;

  private Image smallDigit8;

  private Image smallDigit9;


  private Image count1;
  private Image count1b;

  private Image count2;
  private Image count2b;

  
  private Image count3;
  private Image count3b;

  private Image count4;
  private Image count4b;

  private Image lifeBar;
   private Image thunderIcon1;

   /**
    * Planet sprites used only by the level 3 background, which draws them in place of buildings.
    */
   private Image planet1;
  private Image planet2;
  private Image planet3;
  private Image planet4;
  private Image planet5;
  private Image planet6;
  Image asteroidBlast1;
  Image asteroidBlast2;
  Image asteroidBlast3;
  Image invisible;
  Image invisGrab1;
  Image invisGrab2;
  Image freeze;
  Image freezeGrab1;
  Image freezeGrab2;

  Image laser;
  private Image blueEyes;
  private Image redEyes;
  

  Image shineFrame0;
  Image shineFrame1;
  Image shineFrame2;
  Image shineFrame3;
  Image shineFrame4;
  Image shineFrame5;

  Image blueRing1;
  Image blueRing2;
  Image blueRing3;
  Image blueRing4;
  Image blueRing5;
  Image blueRing6;
  
  Image redRing1;
  Image redRing2;
  Image redRing3;
  Image redRing4;
  Image redRing5;
  Image redRing6;

   private Image boosterIcon;
  private Image freezeIcon;
  private Image lazerIcon;
  private Image megaBlastIcon;
   
  private Image redLine;
  private Image blueLine;


  Image timePowerup;
  Image boosterPowerup;
  Image megaBlastPowerup;
  /**
   * While set, the player is drawn with invisFrames instead of the normal or hit frames; paint
   * clears it once lastTimeMarker - timeRemaining exceeds 5.
   */
  boolean invisActive;
  /**
   * On levels 2 and 3 this makes the background scroll 70 pixels per frame instead of 10 and
   * bossTicks count up; after tick 30 paint clears it together with the effect flags. It also
   * hides the ouch overlay and shows the booster icon in the HUD when no other icon applies.
   */
  boolean bossPhase;
   /**
    * Offsets of the two copies of the level 3 planet field; each wraps back to 2560 once it falls
    * below -2560.
    */
   private int bgOffsetBoss;
  private int cityOffsetBoss;
  /**
   * Picks the background, obstacle set, time limit and target score; the constructor and
   * resetLevel read it before choosing the limits.
   */
  int level = 1;
  /**
   * shieldReady means the lightning attack is armed, shieldActive that a shot is in flight. Fire
   * sets shieldActive only when armed and idle, and paint disarms it once more than 5 time units
   * have passed since startTime with no shot in flight.
   */
  boolean shieldActive;
  boolean shieldReady;

  /**
   * Player centre; every player sprite is drawn with anchor 3 (HCENTER|VCENTER), so the bounds
   * checks use half the frame size.
   */
  int playerX;
  int playerY;
  /**
   * Current wing frame, 0..3, shared by flyFrames, dashFrames and invisFrames.
   */
  int frameIndex;
  /**
   * Frames drawn since the level started, counted only while unpaused. Values 0..23 are the
   * countdown; scrolling, input, music and the clock all wait for introTicks > 24.
   */
  int introTicks;
  /**
   * Life in pixels of the red HUD strip, 60 when full; the win bonus gives 100 for every whole 12
   * left.
   */
  int healthBar = 60;
  int score;
  /**
   * Frame counter that starts once the countdown ends and keeps running while paused; it drives
   * wing flapping, blinking and the clock, which drops one unit every 15 ticks.
   */
  int animTick;
  int gameStarted= 0;
  int gameEnded = 0;
  /**
   * Two copies of the building tile, one screen apart, each jumping back to +640 once it passes
   * -640.
   */
  private int bgScrollA;
  private int bgScrollB = 640;
  /**
   * Two copies of the skyline, four screens (2560 pixels) apart, wrapping the same way at -2560.
   */
  private int cityScrollA = 0;
  private int cityScrollB = 2560;
  
 
  /**
   * Shared by every overlay near the player (ouch, shocker, laser and the rest): each alternates
   * its two images on this counter's parity and ends once it passes 8. Two overlays active in the
   * same frame each advance it.
   */
  int hitAnimTick;
  /**
   * timeRemaining at the start of the current power-up window; startTime - timeRemaining is the
   * number of time units since then, used for the 3-unit blink and the 5-unit expiry.
   */
  int startTime;
  /**
   * Clock in time units; one unit goes every 15 animTicks, so the 60 units of level 1 last 900
   * frames of play.
   */
  int timeRemaining = 60;

  /**
   * Direction flags set by the key and pointer handlers and read by every unpaused paint; both
   * release handlers clear all four together.
   */
  private boolean moveUp;
  private boolean moveDown;
  private boolean moveLeft;
  private boolean moveRight; 
  /**
   * redEyesActive arms the red beam and shows the red eyes, redEyesFired means the beam is
   * crossing the screen; eyesActive and eyesFired are the blue pair.
   */
  boolean redEyesActive;
  boolean redEyesFired;
  boolean lightningActive;
  boolean ouchActive;
  boolean eyesActive;
  boolean eyesFired;

  boolean laserActive;
  boolean laserFiring;

  int blueLineStartX;
  int redLineStartX;
  /**
   * How far each beam has moved from the player, plus 20 per frame, set back to 0 when the beam
   * leaves the screen.
   */
  int redLineOffset;
  int blueLineOffset;
  /**
   * timeRemaining when invisibility began; the invisible frames blink after 3 units and
   * invisibility ends after 5.
   */
  int lastTimeMarker;
  /**
   * Rolled again every unpaused frame: 0..9 on level 1, 0..16 on level 2 and 0..20 on level 3.
   */
  int nextObstacleType;
  /**
   * Score needed to pass the level: 1000, 3000 or 6000 for levels 1 to 3.
   */
  private int targetScore;
  /**
   * Frames spent in the boss phase; set to 0 only by the constructor and resetLevel.
   */
  int bossTicks;
 
  /**
   * Frames since the booster was fired; once past 7, paint clears the booster and ends any wave.
   */
  int boosterTicks;
  boolean negActive;
  boolean tickTockActive;
  boolean speedBoostActive;
  boolean megaBlastActive;
  boolean boosterActive;
  boolean boosterFired;
  
  int spawnCount;
  
  int waveSlot;
  boolean altWaveActive;
  int waveBaseX;
  int waveLaneX1;
   int waveLaneX2;
  /**
   * Multiplied by 100 into bonusScore on both a win and a game over.
   */
  int levelBonusCounter;
  /**
   * Frames since the current level 3 wave began; while it is 0, paint places enemies 8-11 at fresh
   * random spots. The end of a wave sets it back to 0.
   */
  int waveIndex;

  private Image targetImage;

  private Image lifeImage;




  private Image joystickImage;

  private Image shootImage;

  private Image pauseImage;
  
/**
 * playerY at the moment each shot was fired, so a beam keeps its row while the player moves on.
 */
int shieldStartY;  
int eyesStartY; 
int redEyesStartY; 
/**
 * waveActive shows the extra level 3 wave; waveTicks counts its frames while no booster is active
 * and ends the wave after 50.
 */
boolean waveActive;
int waveTicks;

private Image arrowUp;

private Image arrowDown;

private Image arrowBack;

private Image arrowFront;

private Image selFire;

/**
 * True when movement comes from keys, the on-screen pad or the fire area: paint then moves freely
 * each frame a flag is set. False for a touch elsewhere, when paint moves only until the player
 * reaches touchX and touchY.
 */
private boolean touchActive;

/**
 * Lights the fire button while the bottom-right touch area is held.
 */
private boolean fireTouched;

/**
 * Last pressed point, the goal for touch-to-move.
 */
private int touchX;

private int touchY;

private Image startFireText;

   /**
    * Builds the level 1 game: loads all images, creates the obstacles, then sets every game field;
    * the level checks below run while level still has its field value of 1.
    */
   GameCanvas2(Zoozoo_360_640_TS midlet) 
   {
     
      this.midlet = midlet;

      // Fixed landscape layout, independent of getWidth and getHeight.
      screenWidth = 640;
      screenHeight = 360;


     TextRenderer.loadFontImages(); 
     new MenuFontLoader();

      // Array sizes match the file counts loaded below: 4 wing, dash and invisible frames, 13
      // buildings, 10 asteroids.
      flyFrames = new Image[4];
       invisFrames = new Image[4];
      buildingFrames = new Image[13];
      buildingFrontFrames = new Image[13];
      asteroidFrames = new Image[10];
      dashFrames = new Image[4];


    
       // Cloud x positions use integer math: 120*2/4 = 60 and 120*7/2 = 420.
       clouds[0] = new Obstacle(this.midlet,120*2/4,42,1);
      clouds[1] = new Obstacle(this.midlet,120*2,80,1);
      clouds[2] = new Obstacle(this.midlet,120*7/2,60,1);
         clouds[3] = new Obstacle(this.midlet,120*5,120,1);


       // Type 2 for slots 0-7 and type 6 for slots 8-11, spread from x 180 to x 1380 with
       // different rows.
       flyingEnemies[0] = new Obstacle(this.midlet,120*3/2,52,2); 
      flyingEnemies[1] = new Obstacle(this.midlet,120*3,120,2);
      flyingEnemies[2] = new Obstacle(this.midlet,120*4+60,190,2);
         flyingEnemies[3] = new Obstacle(this.midlet,120*6,260,2);
       flyingEnemies[4] = new Obstacle(this.midlet,120*7,103,2);
      flyingEnemies[5] = new Obstacle(this.midlet,120*8+60,210,2);
      flyingEnemies[6] = new Obstacle(this.midlet,120*5+60,50,2);
      flyingEnemies[7] = new Obstacle(this.midlet,120*11+60,270,2);
      flyingEnemies[8] = new Obstacle(this.midlet,120*10,160,6);
      flyingEnemies[9] = new Obstacle(this.midlet,120*7+20,40,6);
      flyingEnemies[10] = new Obstacle(this.midlet,120*8+80,120,6);
      flyingEnemies[11] = new Obstacle(this.midlet,120*10+20,240,6);

      new CloudCounter(this.midlet,300,60,1);

      diveEnemies[0] = new Obstacle(this.midlet,120*3/2,200,2); 
      diveEnemies[1] = new Obstacle(this.midlet,120*3,120,2);
       diveEnemies[2] = new Obstacle(this.midlet,120*4+60,190,2);
       diveEnemies[3] = new Obstacle(this.midlet,120*6,280,2);

      // Random sprite variant 0..9 for three of the four dive enemies; slot 3 is not given one
      // here.
      diveEnemies[0].imageIndex = (Math.abs(random.nextInt()%10));
      diveEnemies[1].imageIndex = (Math.abs(random.nextInt()%10));
      diveEnemies[2].imageIndex = (Math.abs(random.nextInt()%10));
      // All loads share one try block: the first resource that fails skips every load after it,
      // leaving those fields null, and only a message is printed.
      try 
      {
        background = Image.createImage("/game/bg.png"); 

        scoreBoard = Image.createImage("/game/score_board.png"); 

        // File names count from 1 while array slots count from 0, hence i-1.
        for(int i = 1; i<= 4; i++)
        {
          flyFrames[i-1] = Image.createImage("/game/zozo_fly" + i + ".png");

          dashFrames[i-1] = Image.createImage("/game/zoozoo_dash" + i + ".png");
           invisFrames[i-1] = Image.createImage("/game/zozo_inv" + i + ".png");        
        }
      
      for(int i = 1; i<= 13; i++)
      {
         buildingFrames[i-1] = Image.createImage("/game/building" + i + ".png");        
      }

      for(int i = 1; i<= 10; i++)
      {
         asteroidFrames[i-1] = Image.createImage("/game/asteroid" + i + ".png");        
      }

      for(int i = 1; i<= 13; i++)
      {
         // Only these five buildings have a front-layer image.
         if(i == 1 || i == 2 || i == 5 || i == 9 || i == 13)
         {
           buildingFrontFrames[i-1] = Image.createImage("/game/building" + i + "_f.png");        
         }
      }
         
      buildingTile = Image.createImage("/game/bg-building-tile.png"); 

      for(int i = 1; i<= 2; i++)
      {  
               // Cloud images go into a static array on Obstacle, shared by every instance.
               Obstacle.cloudImages[i-1] = Image.createImage("/game/cloud" + i + ".png");

        
      }

      obstacleLevel1 = Image.createImage("/game/obstacle_level1.png"); 
      obstacle2Level1 = Image.createImage("/game/obstacle2_level1.png"); 



        lightningIcon = Image.createImage("/game/powerup/lightening.png");
        negativeIcon = Image.createImage("/game/powerup/negative.png");
        thrownBlast1 = Image.createImage("/game/thrownblast1.png");
        thrownBlast2 = Image.createImage("/game/thrownblast2.png");
        thrownBlast3 = Image.createImage("/game/thrownblast3.png");
        lightBlast1 = Image.createImage("/game/lightblast1.png");
        lightBlast2 = Image.createImage("/game/lightblast2.png");
        negBlast1 = Image.createImage("/game/negblast1.png");
        negBlast2 = Image.createImage("/game/negblast2.png");

        Image.createImage("/game/powerup/boom1.png");
        Image.createImage("/game/powerup/boom2.png");


        invisible1 = Image.createImage("/game/powerup/invisible1.png");
        invisible2 = Image.createImage("/game/powerup/invisible2.png");


        lazerGazer1 = Image.createImage("/game/powerup/lazer_gazer1.png");
        lazerGazer2 = Image.createImage("/game/powerup/lazer_gazer2.png");
        

        megaBlast1 = Image.createImage("/game/powerup/megablast1.png");
        megaBlast2 = Image.createImage("/game/powerup/megablast2.png");
            

        Image.createImage("/game/powerup/nono1.png");
        Image.createImage("/game/powerup/nono2.png");
        

        ouch1 = Image.createImage("/game/powerup/ouch1.png");
        ouch2 = Image.createImage("/game/powerup/ouch2.png");

        shocker1 = Image.createImage("/game/powerup/shocker1.png");
        shocker2 = Image.createImage("/game/powerup/shocker2.png");


        speedBoost1 = Image.createImage("/game/powerup/speedboost1.png");
        speedBoost2 = Image.createImage("/game/powerup/speedboost2.png");
 

        tickTock1 = Image.createImage("/game/powerup/tick_tock1.png");
        tickTock2 = Image.createImage("/game/powerup/tick_tock2.png");

         timeLeftImage = Image.createImage("/game/time_left.png");

        timePowerup = Image.createImage("/game/powerup/time.png");
        boosterPowerup = Image.createImage("/game/powerup/booster.png");
        megaBlastPowerup = Image.createImage("/game/powerup/megablast.png");
        
        // Large digits for the score, used by slot 1 of drawDigit.
        hudDigit0 = Image.createImage("/game/0.png");
        hudDigit1 = Image.createImage("/game/1.png");
        hudDigit2 = Image.createImage("/game/2.png");
        hudDigit3 = Image.createImage("/game/3.png");
        hudDigit4 = Image.createImage("/game/4.png");
        hudDigit5 = Image.createImage("/game/5.png");
        hudDigit6 = Image.createImage("/game/6.png");
        hudDigit7 = Image.createImage("/game/7.png");
        hudDigit8 = Image.createImage("/game/8.png");
        hudDigit9 = Image.createImage("/game/9.png");



        // Small digits for the timer and the target, slots 2 and 5 of drawDigit.
        smallDigit0 = Image.createImage("/game/0_t.png");
        smallDigit1 = Image.createImage("/game/1_t.png");
        smallDigit2 = Image.createImage("/game/2_t.png");
        smallDigit3 = Image.createImage("/game/3_t.png");
        smallDigit4 = Image.createImage("/game/4_t.png");
        smallDigit5 = Image.createImage("/game/5_t.png");
        smallDigit6 = Image.createImage("/game/6_t.png");
         smallDigit7 = Image.createImage("/game/7_t.png");
        smallDigit8 = Image.createImage("/game/8_t.png");
        smallDigit9 = Image.createImage("/game/9_t.png");

            
        // Countdown images, shown three frames each in the order count3, count3b, count2, count2b,
        // count1, count1b, count4, count4b.
        count1 = Image.createImage("/game/go1.png");
        count1b = Image.createImage("/game/go_1.png");
        count2 = Image.createImage("/game/go2.png");
        count2b = Image.createImage("/game/go_2.png");
        count3 = Image.createImage("/game/go3.png");
        count3b = Image.createImage("/game/go_3.png");
        count4 = Image.createImage("/game/go4.png");
        count4b = Image.createImage("/game/go_4.png");

        thunderIcon = Image.createImage("/game/thunder_icon.png");
        lifeBar = Image.createImage("/game/life_bar.png");
        resultBackground = Image.createImage("/game/blank_levelup.png");
        levelClearImage = Image.createImage("/game/levelup1text.png");
        levelup3Text = Image.createImage("/game/levelup3text.png");


        gameOverText = Image.createImage("/game/gameovertext.png");
        twoText = Image.createImage("/game/TWO.png");
        threeText = Image.createImage("/game/THREE.png");
  

        pausedImage = Image.createImage("/intro/paused.png");
        continueImage = Image.createImage("/intro/continue.png");
 

        thunderIcon1 = Image.createImage("/game/thunder_icon1.png");

        planet1 = Image.createImage("/game/level2/planet1.png"); 
        planet2 = Image.createImage("/game/level2/planet2.png"); 
        planet3 = Image.createImage("/game/level2/planet3.png"); 
        planet4 = Image.createImage("/game/level2/planet4.png"); 
        planet5 = Image.createImage("/game/level2/planet5.png"); 
        planet6 = Image.createImage("/game/level2/planet6.png"); 

        Image.createImage("/game/level2/planet7.png"); 

        asteroidBlast1 = Image.createImage("/game/asteroid_blast1.png"); 
        asteroidBlast2 = Image.createImage("/game/asteroid_blast2.png"); 
        asteroidBlast3 = Image.createImage("/game/asteroid_blast3.png"); 
      

        invisible = Image.createImage("/game/invisible.png"); 
        invisGrab1 = Image.createImage("/game/invis_grab1.png"); 
        invisGrab2 = Image.createImage("/game/invis_grab2.png"); 

        freeze = Image.createImage("/game/freeze.png"); 
        freezeGrab1 = Image.createImage("/game/freeze_grab1.png"); 
        freezeGrab2 = Image.createImage("/game/freeze_grab2.png"); 
  

        laser = Image.createImage("/game/laser.png"); 
        blueEyes = Image.createImage("/game/blue_eyes.png"); 
        redEyes = Image.createImage("/game/red_eyes.png"); 
           

        shineFrame0 = Image.createImage("/game/powerup/ring1.png");
        shineFrame1 = Image.createImage("/game/powerup/ring2.png");
        shineFrame2 = Image.createImage("/game/powerup/ring3.png");
        shineFrame3 = Image.createImage("/game/powerup/ring4.png");
        shineFrame4 = Image.createImage("/game/powerup/ring5.png");
        shineFrame5 = Image.createImage("/game/powerup/ring6.png");
        
        blueRing1 = Image.createImage("/game/powerup/bluering1.png");
        blueRing2 = Image.createImage("/game/powerup/bluering2.png");
        blueRing3 = Image.createImage("/game/powerup/bluering3.png");
        blueRing4 = Image.createImage("/game/powerup/bluering4.png");
        blueRing5 = Image.createImage("/game/powerup/bluering5.png");
        blueRing6 = Image.createImage("/game/powerup/bluering6.png");

        redRing1 = Image.createImage("/game/powerup/redring1.png");
        redRing2 = Image.createImage("/game/powerup/redring2.png");
        redRing3 = Image.createImage("/game/powerup/redring3.png");
        redRing4 = Image.createImage("/game/powerup/redring4.png");
        redRing5 = Image.createImage("/game/powerup/redring5.png");
        redRing6 = Image.createImage("/game/powerup/redring6.png");
        
        boosterIcon = Image.createImage("/game/powerup/booster_icon.png"); 
        freezeIcon = Image.createImage("/game/powerup/freeze_icon.png"); 
        lazerIcon = Image.createImage("/game/powerup/lazer_icon.png"); 
        megaBlastIcon = Image.createImage("/game/powerup/megablast_icon.png"); 

        redLine = Image.createImage("/game/powerup/redline.png");
        blueLine = Image.createImage("/game/powerup/blueline.png");

        targetImage = Image.createImage("/game/target.png");

        lifeImage = Image.createImage("/game/life.png");




    joystickImage = Image.createImage("/game/joystick.png");

    shootImage = Image.createImage("/game/shoot.png");

    pauseImage = Image.createImage("/game/pause.png");

    arrowUp = Image.createImage("/game/arrow_up.png");

    arrowDown = Image.createImage("/game/arrow_down.png");

    arrowBack = Image.createImage("/game/arrow_back.png");


    arrowFront = Image.createImage("/game/arrow_front.png");


    selFire = Image.createImage("/game/sel_fire.png");


    startFireText = Image.createImage("/game/startfiretext.png");
  

    

      }
      catch (Exception e) 
      {
        
        System.out.println("Image not loaded  " + e);
      }

      // Player starts at x 79, centred vertically at y 180.
      playerX = 79;
      playerY = screenHeight/2;
      frameIndex = Math.abs(random.nextInt()%10);


      moveUp = false;
      moveDown = false;
      moveLeft = false; 
      moveRight  = false;   


      
      levelReady = false;
      lightningOffset = 0;
      lightningX = playerX;
      gameOverTicks = 0;

      hitFlag = false;

      shieldActive = false;
      shieldReady = false;      
      frameIndex = 0;
      introTicks = 0;
      healthBar = 60;
      score = 0;

      animTick = 0;
    
      // Tile copies start one screen apart (0 and 640) and skyline copies four screens apart (0
      // and 2560), the same spacing their wrap checks use.
      bgScrollA = 0;
      bgScrollB = screenWidth;   
      cityScrollA = 0;
      cityScrollB = screenWidth*4;    

      hitAnimTick = 0;   
      // level still holds its field value 1 here, so this picks 1000; the same rule in resetLevel
      // picks 3000 or 6000 on later levels.
      if(level == 1)
      {
        targetScore = 1000;
      }
      else if(level == 2)
      {
        targetScore = 3000;
      }
      else if(level == 3)
      {
        targetScore = 6000;
      }

      moveUp = false;
      moveDown = false;
      moveLeft = false; 
      moveRight  = false;   

      lightningActive = false;
      ouchActive = false;
          
      level = 1;
      // Second planet-field copy starts four screens to the right; bgOffsetBoss keeps its default
      // of 0.
      cityOffsetBoss = screenWidth*4;
      redEyesActive = false;
      redEyesFired = false;
      eyesActive = false;
      eyesFired = false;
      
      blueLineStartX = 0;
      redLineStartX = 0;
      blueLineOffset = 0;
      redLineOffset = 0;
      lastTimeMarker = 0;
      
      negActive = false;  

      if(level == 1)
      {
        timeRemaining = 60;
      }
      else if(level == 2)
      {
        timeRemaining = 120;
      }
      else if(level == 3)
      {
        timeRemaining = 150;
      }

      redEyesActive = false;
      redEyesFired = false;
      lightningActive = false;
      ouchActive = false;
      eyesActive = false;
      eyesFired = false;

      laserActive = false;
      laserFiring = false;

      blueLineStartX = 0;
      redLineStartX = 0;
      blueLineOffset = 0;
      redLineOffset = 0;
      lastTimeMarker = 0;  

      nextObstacleType = 0;
      
      bossTicks = 0;
      boosterTicks = 0;
      negActive = false;
      tickTockActive = false;
      
      speedBoostActive = false;
      megaBlastActive = false;
      boosterActive = false;
      boosterFired = false;
      
      // The lightning attack starts armed, and startTime marks the start of its 5-unit window.
      shieldReady = true;  
      startTime = timeRemaining; 
      spawnCount = 0; 
      
    
      waveSlot = 0;
      altWaveActive = false;
     
      levelBonusCounter = 0; 
      waveIndex = 0;

      invisActive = false;

   } 

   public final void showNotify()
   {

      

   }

 

   /**
    * Rebuilds every obstacle at the same start positions as the constructor and restores the
    * per-level state, taking the time limit and target from the current level. level and
    * totalScore are not changed, and introTicks goes back to 0, so the countdown plays again.
    */
   public final void resetLevel()
   {

       

        // Slots are emptied first and then filled again below; all 4 clouds, 12 flying and 4 dive
        // enemies get new instances.
        clouds[0] = null;
        clouds[1] = null;

        
        flyingEnemies[0] = null;
        flyingEnemies[1] = null;
        flyingEnemies[2] = null;
        flyingEnemies[3] = null;
        flyingEnemies[4] = null;
        flyingEnemies[5] = null;
        flyingEnemies[6] = null;
        flyingEnemies[7] = null;
        flyingEnemies[8] = null;
        flyingEnemies[9] = null;
        flyingEnemies[10] = null;
        flyingEnemies[11] = null;


        diveEnemies[0] = null;
        diveEnemies[1] = null;
        diveEnemies[2] = null;
      
       clouds[0] = new Obstacle(midlet,120*2/4,42,1);
        clouds[1] = new Obstacle(midlet,120*2,80,1);
        clouds[2] = new Obstacle(midlet,120*7/2,60,1);
           clouds[3] = new Obstacle(midlet,120*5,120,1);
          

         flyingEnemies[0] = new Obstacle(midlet,120*3/2,52,2); 
        flyingEnemies[1] = new Obstacle(midlet,120*3,120,2);
        flyingEnemies[2] = new Obstacle(midlet,120*4+60,190,2);
        flyingEnemies[3] = new Obstacle(midlet,120*6,260,2);
        flyingEnemies[4] = new Obstacle(midlet,120*7,103,2);
        flyingEnemies[5] = new Obstacle(midlet,120*8+60,210,2);
        flyingEnemies[6] = new Obstacle(midlet,120*5+60,50,2);
        flyingEnemies[7] = new Obstacle(midlet,120*11+60,270,2);
        flyingEnemies[8] = new Obstacle(midlet,120*10,160,6);
        flyingEnemies[9] = new Obstacle(midlet,120*7+20,40,6);
        flyingEnemies[10] = new Obstacle(midlet,120*8+80,120,6);
        flyingEnemies[11] = new Obstacle(midlet,120*10+20,240,6);

        diveEnemies[0] = new Obstacle(midlet,120*3/2,200,2); 
          diveEnemies[1] = new Obstacle(midlet,120*3,120,2);
         diveEnemies[2] = new Obstacle(midlet,120*4+60,190,2);
         diveEnemies[3] = new Obstacle(midlet,120*6,280,2);
        
        new CloudCounter(midlet,300,60,1);


      playerX = 79;
      playerY = screenHeight/2;
      frameIndex = Math.abs(random.nextInt()%10);


      moveUp = false;
      moveDown = false;
      moveLeft = false; 
      moveRight  = false;   


      
      levelReady = false;
      lightningOffset = 0;
      lightningX = playerX;
      gameOverTicks = 0;

      hitFlag = false;

      shieldActive = false;
      shieldReady = false;      
      frameIndex = 0;
      introTicks = 0;
      healthBar = 60;
      score = 0;

      animTick = 0;
    
      bgScrollA = 0;
      bgScrollB = screenWidth;   
      cityScrollA = 0;
      cityScrollB = screenWidth*4;    

      hitAnimTick = 0;   
      // startTime is set again from timeRemaining further down, once the limit has been chosen.
      startTime = 0;

      // A level outside 1..3 keeps the previous timeRemaining and targetScore.
      if(level == 1)
      {
        timeRemaining = 60;
      }
      else if(level == 2)
      {
        timeRemaining = 120;
      }
      else if(level == 3)
      {
        timeRemaining = 150;
      }

      moveUp = false;
      moveDown = false;
      moveLeft = false; 
      moveRight  = false;   

      
      lightningActive = false;
      ouchActive = false;     

          
      bgOffsetBoss = 0;
      cityOffsetBoss = screenWidth*4;
      eyesActive = false;
      eyesFired = false;
      
      blueLineStartX = 0;
      redLineStartX = 0;
      blueLineOffset = 0;
      redLineOffset = 0;
      lastTimeMarker = 0;
      
       
 if(level == 1)
      {
        targetScore = 1000;
      }
      else if(level == 2)
      {
        targetScore = 3000;
      }
      else if(level == 3)
      {
        targetScore = 6000;
      }
   
      laserActive = false;
      laserFiring = false;
      negActive = false;

      redEyesActive = false;
      redEyesFired = false;
      lightningActive = false;
      ouchActive = false;
      eyesActive = false;
      eyesFired = false;

      laserActive = false;
      laserFiring = false;

     
      blueLineStartX = 0;
      redLineStartX = 0;
      blueLineOffset = 0;
      redLineOffset = 0;
      lastTimeMarker = 0;  

      nextObstacleType = 0; 
    
      bossTicks = 0;
      boosterTicks = 0;
      negActive = false;
      tickTockActive = false;
   
      speedBoostActive = false;
      megaBlastActive = false;
      boosterActive = false;
      boosterFired = false;
      
      shieldReady = true;  
      startTime = timeRemaining; 
      spawnCount = 0; 
     
      levelBonusCounter = 0; 
      bonusScore = 0;

  
      lightningActive = false;
      laserActive = false;
      laserFiring = false;
      negActive = false;
      ouchActive = false;
      tickTockActive = false;   
      speedBoostActive = false;
      megaBlastActive = false;
      hitFlag = false;     
      bossPhase = false; 
      invisActive = false;

// Touch state is cleared too, so paint starts the level in touch-to-move mode with no fire
// highlight.
touchActive = false;
fireTouched = false;

altWaveActive = false;


   }
 
   /**
    * Called by the platform when the canvas leaves the screen; stops the music and ignores any
    * failure. paint starts it again on the next unpaused frame after the countdown.
    */
   public final void hideNotify()
   {

      
        try{
     midlet.player.stop(); 
    }catch(Exception e){}

   }
 

   /**
    * Runs one frame of the game per repaint: all movement, timers and state changes happen here,
    * so the game advances only as fast as repaints arrive.
    */
   public final void paint(Graphics g) 
   {    


   canvasWidth = getWidth();
      canvasHeight = getHeight();


      // The layout needs landscape; when the real canvas is taller than wide, the frame only stops
      // the music and draws a notice, and the game does not advance.
      if(canvasHeight > canvasWidth)
      {

         try{midlet.player.stop();}catch(Exception e){}

         g.setColor(0,0,0);
         g.fillRect(0,0,canvasWidth,canvasHeight);
         g.setColor(255,255,255);
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
         g.drawString  ("Portrait view is not supported.", canvasWidth/2, canvasHeight/2 - 15, Graphics.HCENTER |Graphics.TOP  );      
         g.drawString  ("Please switch back to Landscape view.", canvasWidth/2, canvasHeight/2 + 15, Graphics.HCENTER | Graphics.TOP  );      

        return;

      }

     // Runs even while paused, but the clock and the effects that read animTick live in the
     // unpaused branch.
     if(introTicks > 24)
     {

        animTick++;
     }
     
     if(!paused)
     {    
      // Counts only while unpaused, so pausing during the countdown freezes it.
      introTicks++;
       
       if(level == 1)
       {
          nextObstacleType = Math.abs(random.nextInt()%10);
       }
       else if(level == 2)
       {
          nextObstacleType = Math.abs(random.nextInt()%17);
       }
       else if(level == 3)
       {
          nextObstacleType = Math.abs(random.nextInt()%21);
       }


        // Starts the music every frame after the countdown; exceptions from the player are
        // swallowed so a failure there cannot end the frame.
        if(introTicks > 24)
        {
             try{
              if(soundOn)
              {
                midlet.player.start();
              }
            }
            catch(Exception e){}
            
        } 

        if(level == 1)
       {



        // Anchor 20 is TOP|LEFT; the building tiles use 36 (BOTTOM|LEFT), so they rest on the
        // bottom edge at y 360.
        g.drawImage(background,0,0,20);     
        g.drawImage(buildingTile,bgScrollA,screenHeight,36);
        g.drawImage(buildingTile,bgScrollB,screenHeight,36);


         
        // Skyline copy A: each building sits at a fixed offset from cityScrollA; copy B below
        // repeats the layout from cityScrollB.
        g.drawImage(buildingFrontFrames[12],cityScrollA,screenHeight/2+48,20);
        g.drawImage(buildingFrames[0],139+cityScrollA,249,20);
        g.drawImage(buildingFrames[2],224+cityScrollA,251,20);
        g.drawImage(buildingFrames[4],294+cityScrollA,252,20);
        g.drawImage(buildingFrames[8],435+cityScrollA,245,20);
        g.drawImage(buildingFrames[5],505+cityScrollA,199,20);
        g.drawImage(buildingFrontFrames[0],743+cityScrollA,251,20);
        g.drawImage(buildingFrames[7],816+cityScrollA,199,20);
        g.drawImage(buildingFrames[10],1093+cityScrollA,177,20);
        g.drawImage(buildingFrontFrames[1],1019+cityScrollA,275,20);
        g.drawImage(buildingFrontFrames[8],1150+cityScrollA,243,20);
        g.drawImage(buildingFrames[4],1238+cityScrollA,243,20);
        g.drawImage(buildingFrames[5],1356+cityScrollA,196,20);
        g.drawImage(buildingFrames[1],1576+cityScrollA,278,20);
        g.drawImage(buildingFrames[10],1725+cityScrollA,206,20);
        g.drawImage(buildingFrames[12],1703+cityScrollA,229,20);
        g.drawImage(buildingFrames[11],1890+cityScrollA,242,20);
        g.drawImage(buildingFrames[8],2060+cityScrollA,242,20);
        g.drawImage(buildingFrames[7],2141+cityScrollA,199,20);
        g.drawImage(buildingFrames[9],2326+cityScrollA,151,20);
        g.drawImage(buildingFrames[5],2326+cityScrollA,193,20);

        g.drawImage(buildingFrontFrames[12],cityScrollB,screenHeight/2+48,20);
        g.drawImage(buildingFrames[0],139+cityScrollB,249,20);
        g.drawImage(buildingFrames[2],224+cityScrollB,251,20);
        g.drawImage(buildingFrames[4],294+cityScrollB,252,20);
        g.drawImage(buildingFrames[8],435+cityScrollB,245,20);
        g.drawImage(buildingFrames[5],505+cityScrollB,199,20);
        g.drawImage(buildingFrontFrames[0],743+cityScrollB,251,20);
        g.drawImage(buildingFrames[7],816+cityScrollB,199,20);
        g.drawImage(buildingFrames[10],1093+cityScrollB,173,20);
        g.drawImage(buildingFrontFrames[1],1019+cityScrollB,275,20);
        g.drawImage(buildingFrontFrames[8],1150+cityScrollB,243,20);
        g.drawImage(buildingFrames[4],1238+cityScrollB,243,20);
        g.drawImage(buildingFrames[5],1356+cityScrollB,196,20);
        g.drawImage(buildingFrames[1],1576+cityScrollB,278,20);
        g.drawImage(buildingFrames[10],1725+cityScrollB,206,20);
        g.drawImage(buildingFrames[12],1703+cityScrollB,229,20);
        g.drawImage(buildingFrames[11],1890+cityScrollB,242,20);
        g.drawImage(buildingFrames[8],2060+cityScrollB,242,20);
        g.drawImage(buildingFrames[7],2141+cityScrollB,199,20);
        g.drawImage(buildingFrames[9],2326+cityScrollB,151,20);
        g.drawImage(buildingFrames[5],2326+cityScrollB,193,20);



        // Scrolling waits for the countdown; all four layers move left 10 pixels per frame.
        if(introTicks > 24)
        {
          bgScrollA-=10;
          cityScrollA-= 10;
          bgScrollB-=10;
          cityScrollB-= 10;
        }

        

        // Wrap: a tile copy below -640 jumps to +640; e.g. copy A goes from 0 to -650 after 65
        // frames and is moved to 640.
        if(bgScrollA < -screenWidth)
         {
            bgScrollA = screenWidth;
         }
        
        if(bgScrollB < -screenWidth)
         {
            bgScrollB = screenWidth;
         }  

         // Same wrap for the skyline at four screen widths: a copy below -2560 jumps to 2560.
         if(cityScrollA < -screenWidth*4)
         {
            cityScrollA = screenWidth*4;
         }
        
        if(cityScrollB < -screenWidth*4)
         {
            cityScrollB = screenWidth*4;
         }     



       }
       else if(level == 3)
       {

        // Level 3 draws a field of planets in two copies, offset by bgOffsetBoss and
        // cityOffsetBoss, instead of buildings.
        g.drawImage(background,0,0,20);   

        g.drawImage(planet6,34+bgOffsetBoss,72,20);
        g.drawImage(planet5,206+bgOffsetBoss,139,20);
        g.drawImage(planet1,-20+bgOffsetBoss,260,20);
        g.drawImage(planet2,345+bgOffsetBoss,-35,20);
        g.drawImage(planet6,474+bgOffsetBoss,233,20);
        g.drawImage(planet5,545+bgOffsetBoss,75,20);
        g.drawImage(planet2,658+bgOffsetBoss,290,20);
        g.drawImage(planet3,636+bgOffsetBoss,-32,20);
        g.drawImage(planet4,951+bgOffsetBoss,211,20);
        g.drawImage(planet6,1087+bgOffsetBoss,67,20);
        g.drawImage(planet5,1273+bgOffsetBoss,167,20);
        g.drawImage(planet6,1436+bgOffsetBoss,24,20); 
        g.drawImage(planet1,1212+bgOffsetBoss,248,20);   
        g.drawImage(planet4,1551+bgOffsetBoss,39,20);   
        g.drawImage(planet3,1688+bgOffsetBoss,-28,20);     
        g.drawImage(planet2,1872+bgOffsetBoss,202,20);     
        g.drawImage(planet5,2065+bgOffsetBoss,100,20);     
        g.drawImage(planet6,2065+bgOffsetBoss,251,20);     
        g.drawImage(planet4,2311+bgOffsetBoss,29,20);     
        g.drawImage(planet6,2444+bgOffsetBoss,223,20);    

 g.drawImage(planet6,34+cityOffsetBoss,72,20);
        g.drawImage(planet5,206+cityOffsetBoss,139,20);
        g.drawImage(planet1,-20+cityOffsetBoss,260,20);
        g.drawImage(planet2,345+cityOffsetBoss,-35,20);
        g.drawImage(planet6,474+cityOffsetBoss,233,20);
        g.drawImage(planet5,545+cityOffsetBoss,75,20);
        g.drawImage(planet2,658+cityOffsetBoss,290,20);
        g.drawImage(planet3,636+cityOffsetBoss,-32,20);
        g.drawImage(planet4,951+cityOffsetBoss,211,20);
        g.drawImage(planet6,1087+cityOffsetBoss,67,20);
        g.drawImage(planet5,1273+cityOffsetBoss,167,20);
        g.drawImage(planet6,1436+cityOffsetBoss,24,20); 
        g.drawImage(planet1,1212+cityOffsetBoss,248,20);   
        g.drawImage(planet4,1551+cityOffsetBoss,39,20);   
        g.drawImage(planet3,1688+cityOffsetBoss,-28,20);     
        g.drawImage(planet2,1872+cityOffsetBoss,202,20);     
        g.drawImage(planet5,2065+cityOffsetBoss,100,20);     
        g.drawImage(planet6,2065+cityOffsetBoss,251,20);     
        g.drawImage(planet4,2311+cityOffsetBoss,29,20);     
        g.drawImage(planet6,2444+cityOffsetBoss,223,20);    

        if(introTicks > 24)
        {
          // Boss phase: scroll at 70 per frame; at tick 29 the main enemies 0-3 are moved to x
          // 660, 840, 1020 and 1200, and after tick 30 the phase ends and the effect flags are
          // cleared.
          if(bossPhase)
          {
            bossTicks++;
             bgOffsetBoss-=70;
          cityOffsetBoss-=70;

            if(bossTicks == 29)
            {
              flyingEnemies[0].posX = 120*11/2;
              flyingEnemies[1].posX = 120*7;
              flyingEnemies[2].posX = 120*17/2;
              flyingEnemies[3].posX = 120*10;
            }

            if(bossTicks > 30)
            {
              bossPhase = false;
              altWaveActive = false;
              lightningActive = false;
              laserActive = false;
              laserFiring = false;
              negActive = false;
              ouchActive = false;
              tickTockActive = false;
             
              speedBoostActive = false;
              megaBlastActive = false;
              hitFlag = false;
            }
          }
          else
          {
             // Normal speed outside the boss phase.
             bgOffsetBoss-=10;
             cityOffsetBoss-=10;
          }

           
        }

        
        // Same four-screen wrap as the level 1 skyline.
        if(bgOffsetBoss < -screenWidth*4)
         {
            bgOffsetBoss = screenWidth*4;
         }

        if(cityOffsetBoss < -screenWidth*4)
         {
            cityOffsetBoss = screenWidth*4;
         }  


       }
       else if(level == 2)
       {

          g.drawImage(background,0,0,20);         
        g.drawImage(buildingTile,bgScrollA,screenHeight,36);
        g.drawImage(buildingTile,bgScrollB,screenHeight,36);

      
        // Level 2 uses its own building arrangement over the same tile, with the same scroll and
        // wrap rules as level 1.
        g.drawImage(buildingFrames[2],cityScrollA+187,254,20);
        g.drawImage(buildingFrames[5],cityScrollA+0,192,20);
        g.drawImage(buildingFrames[10],cityScrollA+327,173,20);
        g.drawImage(buildingFrames[4],cityScrollA+274,252,20);
        g.drawImage(buildingFrontFrames[0],414+cityScrollA,256,20);
        g.drawImage(buildingFrontFrames[12],cityScrollA+510,232,20);      
        g.drawImage(buildingFrames[8],691+cityScrollA,245,20);
        g.drawImage(buildingFrontFrames[1],779+cityScrollA,280,20);
        g.drawImage(buildingFrames[0],921+cityScrollA,206,20);
        g.drawImage(buildingFrames[7],916+cityScrollA,194,20);
        g.drawImage(buildingFrames[9],1242+cityScrollA,140,20);
        g.drawImage(buildingFrames[5],1090+cityScrollA,196,20);
        g.drawImage(buildingFrames[0],1310+cityScrollA,249,20);
        g.drawImage(buildingFrames[4],1397+cityScrollA,245,20);
        g.drawImage(buildingFrontFrames[8],1504+cityScrollA,242,20);      
        g.drawImage(buildingFrames[11],1615+cityScrollA,242,20);
        g.drawImage(buildingFrames[1],1781+cityScrollA,284,20);
        g.drawImage(buildingFrames[10],1210+cityScrollA,151,20);
        g.drawImage(buildingFrames[8],2060+cityScrollA,242,20);
        g.drawImage(buildingFrames[9],2057+cityScrollA,151,20);
        g.drawImage(buildingFrames[7],1877+cityScrollA,157,20);
        g.drawImage(buildingFrames[12],2373+cityScrollA,225,20); 
        g.drawImage(buildingFrames[5],2185+cityScrollA,199,20);  
 
        
        g.drawImage(buildingFrames[2],cityScrollB+187,254,20);
        g.drawImage(buildingFrames[5],cityScrollB+0,192,20);
        g.drawImage(buildingFrames[10],cityScrollB+327,173,20);
        g.drawImage(buildingFrames[4],cityScrollB+274,252,20);
        g.drawImage(buildingFrontFrames[0],414+cityScrollB,256,20);
        g.drawImage(buildingFrontFrames[12],cityScrollB+510,232,20);      
        g.drawImage(buildingFrames[8],691+cityScrollB,245,20);
        g.drawImage(buildingFrontFrames[1],779+cityScrollB,280,20);
        g.drawImage(buildingFrames[10],921+cityScrollB,206,20);
        g.drawImage(buildingFrames[7],916+cityScrollB,194,20);
        g.drawImage(buildingFrames[9],1242+cityScrollB,140,20);
        g.drawImage(buildingFrames[5],1090+cityScrollB,196,20);
        g.drawImage(buildingFrames[0],1310+cityScrollB,249,20);
        g.drawImage(buildingFrames[4],1397+cityScrollB,245,20);
        g.drawImage(buildingFrontFrames[8],1504+cityScrollB,242,20);      
        g.drawImage(buildingFrames[11],1615+cityScrollB,242,20);
        g.drawImage(buildingFrames[1],1781+cityScrollB,284,20);
        g.drawImage(buildingFrames[10],1210+cityScrollB,151,20);
        g.drawImage(buildingFrames[8],2060+cityScrollB,242,20);
        g.drawImage(buildingFrames[9],2057+cityScrollB,151,20);
        g.drawImage(buildingFrames[7],1877+cityScrollB,157,20);
        g.drawImage(buildingFrames[12],2373+cityScrollB,225,20); 
        g.drawImage(buildingFrames[5],2185+cityScrollB,199,20);  


 // The level 2 boss phase works like level 3 but moves the dive enemies, at tick 30 instead of 29.
 if(introTicks > 24)
        {
          if(bossPhase)
          {
            bossTicks++;
             bgScrollA-=70;
        cityScrollA-= 70;
        bgScrollB-=70;
        cityScrollB-= 70;

            if(bossTicks == 30)
            {
              diveEnemies[0].posX = 120*11/2;
              diveEnemies[1].posX = 120*7;
              diveEnemies[2].posX = 120*17/2;
              diveEnemies[3].posX = 120*10;
            }

            if(bossTicks > 30)
            {
              bossPhase = false;
              altWaveActive = false;
              lightningActive = false;
              laserActive = false;
              laserFiring = false;
              negActive = false;
              ouchActive = false;
              tickTockActive = false;

              speedBoostActive = false;
              megaBlastActive = false;
              hitFlag = false;
            }
          }
          else
          {
             bgScrollA-=10;
        cityScrollA-= 10;
        bgScrollB-=10;
        cityScrollB-= 10;
          }

           
        }

 
        if(bgScrollA < -screenWidth)
         {
            bgScrollA = screenWidth;
         }
        
        if(bgScrollB < -screenWidth)
         {
            bgScrollB = screenWidth;
         }  

         if(cityScrollA < -screenWidth*4)
         {
            cityScrollA = screenWidth*4;
         }
        
        if(cityScrollB < -screenWidth*4)
         {
            cityScrollB = screenWidth*4;
         }     
      } 
        
        
        // frameIndex steps on every even animTick; during the countdown animTick stays 0, so the
        // wings flap every frame until play starts.
        if(animTick%2 == 0)
         {
            frameIndex++;
         }

        
        // Keeps frameIndex in 0..3, the size of every player frame array.
        if(frameIndex > 3)
        {
          frameIndex = 0;
        }   

        
      // Free movement for keys, the pad and the fire area: 10 pixels per frame in each held
      // direction, inside the play area.
      if(touchActive)
      {

        if (moveUp  ) 
        {              
          
        // Top limit keeps the sprite under the HUD strip: y may not go below 32 + half the frame
        // height - 10, and an overshoot is clamped back to it.
        if(playerY > 32+flyFrames[frameIndex].getHeight()/2-10)
        {
              playerY -=10; 

        }
          if(playerY < 32+flyFrames[frameIndex].getHeight()/2-10)
          {
            playerY = 32+flyFrames[frameIndex].getHeight()/2-10;
          }       
        } 
    
        if (moveDown) 
        {  
          // Bottom limit is the screen edge minus half the frame height, clamped the same way.
          if(playerY < screenHeight - flyFrames[frameIndex].getHeight()/2)
          {
            playerY +=10;
          }
          if(playerY > screenHeight -  flyFrames[frameIndex].getHeight()/2)
          {
            playerY = screenHeight - flyFrames[frameIndex].getHeight()/2;
          }     
        }
           
        
        if (moveLeft  )
        {           
          // The side limits are tested only before stepping, so x can end up to 9 pixels past half
          // a frame width from either edge.
          if(playerX > flyFrames[frameIndex].getWidth()/2)
          {
            playerX -=10;  
               
          }  
        }
        
        if (moveRight) {
              
          if(playerX < screenWidth - flyFrames[frameIndex].getWidth()/2)
          {
            playerX +=10;        
          }  
        }
        

        
      }
      else
      {
        // move towards the last touched point
        if (moveUp && playerY > touchY ) 
        {              
          
        // Each flag acts only while the player is still short of the touched point, so movement on
        // that axis stops once touchY or touchX is reached; the edge limits are the same as above.
        if(playerY > 32+flyFrames[frameIndex].getHeight()/2-10)
        {
              playerY -=10; 

        }
          if(playerY < 32+flyFrames[frameIndex].getHeight()/2-10)
          {
            playerY = 32+flyFrames[frameIndex].getHeight()/2-10;
          }       
        } 
    
        if (moveDown && playerY < touchY) 
        {  
          if(playerY < screenHeight - flyFrames[frameIndex].getHeight()/2)
          {
            playerY +=10;
          }
          if(playerY > screenHeight -  flyFrames[frameIndex].getHeight()/2)
          {
            playerY = screenHeight - flyFrames[frameIndex].getHeight()/2;
          }     
        }
           
        
        if (moveLeft  && playerX > touchX)
        {           
          if(playerX > flyFrames[frameIndex].getWidth()/2)
          {
            playerX -=10;  
               
          }  
        }
        
        if (moveRight && playerX < touchX) {
              
          if(playerX < screenWidth - flyFrames[frameIndex].getWidth()/2)
          {
            playerX +=10;        
          }  
        }
      }
 
        // Level 1 shows the clouds and the main wave as ground obstacles.
        if(level == 1)
        {

          for(int i = 0; i < 4; i++)
          {
            clouds[i].drawCloud(g);    
      
          }


           
          for(int i = 0; i < 4; i++)
          {
            flyingEnemies[i].drawGroundObstacle(g); 
       
          }

      
        }   

        
        if(level == 3)
        {
          // altWaveActive swaps the main wave (slots 0-3) for the alternate wave (slots 4-7).
          if(altWaveActive)
          {
            for(int i = 4; i < 8; i++)
            {          
              flyingEnemies[i].drawObstacle(g);
            }
          }
          else
          {
            for(int i = 0; i < 4; i++)
            {           
              flyingEnemies[i].drawObstacle(g);
            }
          }

          if(waveActive)
          {      

            // On a wave's first frame, enemies 8-11 get staggered x (660, 840, 1020 and 1200, each
            // plus 0..9), random rows and state 0; e.g. slot 8 gets y 85..120 and slot 10 y
            // 180..277.
            if(waveIndex == 0)
            {
              flyingEnemies[8].posX = 120*11/2+Math.abs(random.nextInt()%10);
              flyingEnemies[8].posY = 85+Math.abs(random.nextInt()%36);
              flyingEnemies[8].state = 0; 

              flyingEnemies[9].posX = 120*7+Math.abs(random.nextInt()%10);
              flyingEnemies[9].posY = 135+Math.abs(random.nextInt()%58);
              flyingEnemies[9].state = 0; 

              flyingEnemies[10].posX = 120*17/2+Math.abs(random.nextInt()%10);
              flyingEnemies[10].posY = 180+Math.abs(random.nextInt()%98);
              flyingEnemies[10].state = 0; 

              flyingEnemies[11].posX = 120*10+Math.abs(random.nextInt()%10);
              flyingEnemies[11].posY = 35+Math.abs(random.nextInt()%58);
              flyingEnemies[11].state = 0; 
            }

            // x is never let below -50, so an enemy that has left the left edge is held at -50
            // until the wave ends.
            if(flyingEnemies[8].posX < -50)
            {
              flyingEnemies[8].posX = -50;
            }

            if(flyingEnemies[9].posX < -50)
            {
              flyingEnemies[9].posX = -50;
            }

            if(flyingEnemies[10].posX < -50)
            {
              flyingEnemies[10].posX = -50;
            }

            if(flyingEnemies[11].posX < -50)
            {
              flyingEnemies[11].posX = -50;
            }

            // Only the first frame sees 0, so the placement above runs once per wave.
            waveIndex++;
            for(int i = 8; i < 12; i++)
            {           
              flyingEnemies[i].drawObstacle(g);
            }

          }
         }
        
        
         
        
         // Level 2 draws the alternate wave from flyingEnemies, otherwise the dive enemies.
         if(level == 2)
         {
            if(altWaveActive)
            {
               for(int i = 4; i < 8; i++)
               {          
                 flyingEnemies[i].drawAirObstacle(g); 
                }
            }
            else
            {
               for(int i = 0; i < 4; i++)
               {
                  diveEnemies[i].drawAirObstacle(g);
              }

          }
         }

        // Player sprite: normal frames, dash frames with an ouch bubble after a hit, or the
        // invisible frames; invisibility wins over a hit.
        if(!hitFlag && !invisActive)
        {     
          g.drawImage(flyFrames[frameIndex],playerX,playerY,3);
        }
        else if(hitFlag && !invisActive)
        {
          g.drawImage(dashFrames[frameIndex],playerX,playerY,3);  

          // Overlays go 50 pixels below the player in the upper part of the screen (y < 210) and
          // 50 above it otherwise, keeping them inside the 360-pixel height.
          if(playerY < 210)
          {
               if(hitAnimTick%2 == 0)
               {
                  g.drawImage(ouch1,playerX,playerY+50,3);        
               }
               else
               {
                 g.drawImage(ouch2,playerX,playerY+50,3);
               }

          }
           else
           {
               if(hitAnimTick%2 == 0)
               {
                  g.drawImage(ouch1,playerX,playerY-50,3);        
               }
               else
               {
                 g.drawImage(ouch2,playerX,playerY-50,3);
               }
           }

          hitAnimTick++;

          // The hit look ends once the shared hitAnimTick passes 8.
          if(hitAnimTick > 8)
          {
             hitFlag = false;
          }
        }
        else if(invisActive)
        {

          // Invisibility shows steadily for the first 3 time units after lastTimeMarker, then
          // blinks on 2 of every 4 frames.
          if((lastTimeMarker - timeRemaining <= 3) || ((animTick % 4) < 2))
          {
            g.drawImage(invisFrames[frameIndex],playerX,playerY,3);  
          }

          }

            // Each active effect draws its two-image overlay on the shared hitAnimTick and clears
            // its own flag once that counter passes 8. Lightning and laser are checked on their
            // own; the effects below form one chain in which only the first active one draws.
            if(lightningActive)
            {

               if(playerY < 210)
               {
                 if(hitAnimTick%2 == 0)
                 {
                   g.drawImage(shocker1,playerX,playerY+50,3);
                  }
                  else
                  {
                   g.drawImage(shocker2,playerX,playerY+50,3);
                   }
               }
               else
               {
                  if(hitAnimTick%2 == 0)
                  {
                   g.drawImage(shocker1,playerX,playerY-50,3);
                   }
                   else
                   {
                   g.drawImage(shocker2,playerX,playerY-50,3);
                   }
               }

               hitAnimTick++;

               if(hitAnimTick > 8)
               {
                 lightningActive = false;     
               }

            }

            if(laserActive || laserFiring)
            {

               if(playerY < 210)
               {
                 if(hitAnimTick%2 == 0)
                 {
                   g.drawImage(lazerGazer1,playerX,playerY+50,3);
                  }
                  else
                  {
                   g.drawImage(lazerGazer2,playerX,playerY+50,3);
                   }
               }
               else
               {
                  if(hitAnimTick%2 == 0)
                  {
                   g.drawImage(lazerGazer1,playerX,playerY-50,3);
                   }
                   else
                   {
                   g.drawImage(lazerGazer2,playerX,playerY-50,3);
                   }
               }

               hitAnimTick++;

               // Ending the laser overlay clears both the armed and the firing flag.
               if(hitAnimTick > 8)
               {
                 laserActive = false;  
                 laserFiring = false;    
               }


            }

            if(negActive)
         {


               if(playerY < 210)
               {
                 if(hitAnimTick%2 == 0)
                 {
                   g.drawImage(invisible1,playerX,playerY+50,3);
                  }
                  else
                  {
                   g.drawImage(invisible2,playerX,playerY+50,3);
                   }
               }
               else
               {
                  if(hitAnimTick%2 == 0)
                  {
                   g.drawImage(invisible1,playerX,playerY-50,3);
                   }
                   else
                   {
                   g.drawImage(invisible2,playerX,playerY-50,3);
                   }
               }

               hitAnimTick++;

               if(hitAnimTick > 8)
               {
                 negActive = false;     
               }
         }
         else if(ouchActive && !bossPhase)
         {

               // Reached only when ouchActive is set outside the boss phase and no negative effect
               // is showing.
               if(playerY < 210)
               {
                 if(hitAnimTick%2 == 0)
                 {
                   g.drawImage(ouch1,playerX,playerY+50,3);
                  }
                  else
                  {
                   g.drawImage(ouch2,playerX,playerY+50,3);
                   }
               }
               else
               {
                  if(hitAnimTick%2 == 0)
                  {
                   g.drawImage(ouch1,playerX,playerY-50,3);
                   }
                   else
                   {
                   g.drawImage(ouch2,playerX,playerY-50,3);
                   }
               }

               hitAnimTick++;

               if(hitAnimTick > 8)
               {
                 ouchActive = false;     

        
            }

         }
         else if(tickTockActive)
         {

               if(playerY < 210)
               {
                 if(hitAnimTick%2 == 0)
                 {
                   g.drawImage(tickTock1,playerX,playerY+50,3);
                  }
                  else
                  {
                   g.drawImage(tickTock2,playerX,playerY+50,3);
                   }
               }
               else
               {
                  if(hitAnimTick%2 == 0)
                  {
                   g.drawImage(tickTock1,playerX,playerY-50,3);
                   }
                   else
                   {
                   g.drawImage(tickTock2,playerX,playerY-50,3);
                   }
               }

               hitAnimTick++;

               if(hitAnimTick > 8)
               {
                 tickTockActive = false;   
               }
         }
         else if(speedBoostActive)
         {
          
            // On the first speed-boost frame, the alternate wave (slots 4-7) gets new rows in
            // 67..324.
            if(hitAnimTick == 0)
            {
              flyingEnemies[4].posY = 67+Math.abs(random.nextInt()%258);
              flyingEnemies[5].posY = 67+Math.abs(random.nextInt()%258);
              flyingEnemies[6].posY = 67+Math.abs(random.nextInt()%258);
              flyingEnemies[7].posY = 67+Math.abs(random.nextInt()%258);
            }

             if(playerY < 210)
             {
               if(hitAnimTick%2 == 0)
               {
                 g.drawImage(speedBoost1,playerX,playerY+50,3);
                }
                else
                {
                 g.drawImage(speedBoost2,playerX,playerY+50,3);
                 }
             }
             else
             {
                if(hitAnimTick%2 == 0)
                {
                 g.drawImage(speedBoost1,playerX,playerY-50,3);
                 }
                 else
                 {
                 g.drawImage(speedBoost2,playerX,playerY-50,3);
                 }
             }

             hitAnimTick++;

             if(hitAnimTick > 8)
             {
               speedBoostActive = false;   
               
             }
         }
         else if(megaBlastActive)
         {

            if(playerY < 210)
            {
              if(hitAnimTick%2 == 0)
              {
                g.drawImage(megaBlast1,playerX,playerY+50,3);
               }
               else
               {
                g.drawImage(megaBlast2,playerX,playerY+50,3);
                }
            }
            else
            {
               if(hitAnimTick%2 == 0)
               {
                g.drawImage(megaBlast1,playerX,playerY-50,3);
                }
                else
                {
                g.drawImage(megaBlast2,playerX,playerY-50,3);
                }
            }

            hitAnimTick++;

            if(hitAnimTick > 8)
            {
              megaBlastActive = false;     
              
            }
         }

        
        // Lightning shot: three thunder icons, each overlapping the last by 5 pixels, start at
        // lightningX - 8 plus half a frame width and move 20 per frame along the row where it was
        // fired.
        if(shieldReady && shieldActive)
      {      

         g.drawImage(thunderIcon,lightningX-8+flyFrames[frameIndex].getWidth()/2 + lightningOffset,shieldStartY+4,20);  
         g.drawImage(thunderIcon,lightningX-8-5+thunderIcon.getWidth()+flyFrames[frameIndex].getWidth()/2 + lightningOffset,shieldStartY+4,20);  
         g.drawImage(thunderIcon,lightningX-8-10+2*thunderIcon.getWidth()+flyFrames[frameIndex].getWidth()/2 + lightningOffset,shieldStartY+4,20);  
         
         lightningOffset+=20; 

         // Once the leftmost icon passes the right edge, the shot ends and the launch point is
         // reset to the current player x.
         if(lightningX-8+flyFrames[frameIndex].getWidth()/2 + lightningOffset > screenWidth)
         {
            lightningOffset = 0;
            shieldActive = false;
            lightningX = playerX;

         } 
      }


      // The armed lightning expires once more than 5 time units have passed since startTime, but
      // not while a shot is in flight.
      if(shieldReady && startTime-timeRemaining > 5)
      { 
        if(!shieldActive)
        {
            shieldReady = false;  
           
        }  
      }



     
        // Invisibility ends 5 time units after lastTimeMarker; the same check runs again later in
        // the frame.
        if(invisActive && lastTimeMarker - timeRemaining > 5)
        {
          invisActive = false;
        }  


       
      // Red beam: drawn from the current playerX plus redLineOffset, so it follows the player
      // sideways, on the row stored when fired, and moves 20 per frame.
      if(redEyesActive && redEyesFired)
      {
        g.setColor(255,0,0);   
         
        g.drawImage(redLine,playerX+redLineOffset+flyFrames[frameIndex].getWidth()/2-30,redEyesStartY+5,20);       
        redLineOffset+=20; 

         // The beam ends once its left end is more than 8 pixels past the right edge.
         if(playerX+redLineOffset-30-8+flyFrames[frameIndex].getWidth()/2 > screenWidth)
         {
            redLineOffset = 0;
            redEyesFired = false;
            redLineStartX = playerX;

         }    
       }

       // Blue beam: same rules as the red one, on its own offset and row.
       if(eyesActive && eyesFired)
      {
        g.setColor(199,255,252);  
        g.drawImage(blueLine,playerX+blueLineOffset+flyFrames[frameIndex].getWidth()/2-30,eyesStartY+5,20);      
        blueLineOffset+=20;
         if(playerX+blueLineOffset-30-8+flyFrames[frameIndex].getWidth()/2 > screenWidth)
         {
            blueLineOffset = 0;
            eyesFired = false;
            blueLineStartX = playerX;

         }    
       }


      // Red eyes blink on 2 of every 4 frames; the y offsets 6, 7, 8 and 7 follow the four wing
      // frames.
      if(redEyesActive)
      {
         
         if((animTick % 4) < 2)
         {

           if(frameIndex == 0)
           {
              g.drawImage(redEyes,playerX+20,playerY+6,3);
           }
          else if(frameIndex == 1)
          {
            g.drawImage(redEyes,playerX+20,playerY+7,3);
          }
          else if(frameIndex == 2)
          {
             g.drawImage(redEyes,playerX+20,playerY+8,3);
          }
          else if(frameIndex == 3)
          {
            g.drawImage(redEyes,playerX+20,playerY+7,3);
          }


         }

        // Unfired red eyes expire after 5 time units; a beam in flight keeps them until it ends.
        if(startTime-timeRemaining > 5)
        { 
          if(!redEyesFired)
          {
             redEyesActive = false;  
           
          }  
      }
    }

    if(eyesActive)
      {

        if((animTick % 4) < 2)
         {

           if(frameIndex == 0)
           {
              g.drawImage(blueEyes,playerX+20,playerY+6,3);
           }
          else if(frameIndex == 1)
          {
            g.drawImage(blueEyes,playerX+20,playerY+7,3);
          }
          else if(frameIndex == 2)
          {
             g.drawImage(blueEyes,playerX+20,playerY+8,3);
          }
          else if(frameIndex == 3)
          {
            g.drawImage(blueEyes,playerX+20,playerY+7,3);
          }


         }

        // Same expiry for the blue eyes.
        if(startTime-timeRemaining > 5)
        { 
          if(!eyesFired)
          {
            eyesActive = false;  
           
          }  
      }
    }

    if(invisActive && lastTimeMarker - timeRemaining > 5)
    {
        invisActive = false;
    }  






      g.setColor(255,255,255);


      // Clock: one unit off timeRemaining each time animTick is a multiple of 15 after the
      // countdown.
      if(introTicks > 24)
      {
        if((animTick % 15) == 0)
        { 
          timeRemaining--;

        }
      }
      
  

// HUD: score board across the top, time, life label with its bar, and the target label.
g.drawImage(scoreBoard,0,-2,20);  
g.drawImage(timeLeftImage,130,7,20);
g.drawImage(lifeImage,screenWidth/2+120,1,20);
g.drawImage(lifeBar,screenWidth/2+120,17,20);
g.drawImage(targetImage,10,7,20);




// Power-up indicator at the top right; only the first armed one in this chain shows. Each shows
// steadily for 3 time units after startTime, then blinks on 2 of every 6 frames until its 5-unit
// window ends.
if(shieldReady)
{

  if(startTime-timeRemaining > 3)
  {
      if((animTick % 6) < 2)
      {
        // Anchor 24 is TOP|RIGHT, so the three icons end at x 598, 608 and 618.
        g.drawImage(thunderIcon1,screenWidth-32-10,3,24);
        g.drawImage(thunderIcon1,screenWidth-22-10,3,24);
        g.drawImage(thunderIcon1,screenWidth-12-10,3,24);
      }
  }
  else
  {
    g.drawImage(thunderIcon1,screenWidth-32-10,3,24);
    g.drawImage(thunderIcon1,screenWidth-22-10,3,24);
    g.drawImage(thunderIcon1,screenWidth-12-10,3,24);
  }


}  
else if(eyesActive)
      {


        if(startTime-timeRemaining > 3)
        { 
            if((animTick % 6) < 2)
            { 
                   
              g.drawImage(freezeIcon,screenWidth-14-40,14,3);
             }
      }
            else
           {

             
              g.drawImage(freezeIcon,screenWidth-14-40,14,3);
           }  
    }
else if(redEyesActive)
{


        if(startTime-timeRemaining > 3)
        {
            if((animTick % 6) < 2)
            {

               
              g.drawImage(lazerIcon,screenWidth-14-40,14,3);
             }
      }
      else
        {
           
           g.drawImage(lazerIcon,screenWidth-14-40,14,3);
           }
    }
else if(boosterActive)
{


        if(startTime-timeRemaining > 3)
        {
            if((animTick % 6) < 2)
            {
               
              g.drawImage(megaBlastIcon,screenWidth-14-40,14,3);
             }
      }
      else
        {

            g.drawImage(megaBlastIcon,screenWidth-14-40,14,3);
           }
    }
    else if(bossPhase)
    {
      g.drawImage(boosterIcon,screenWidth-14-40,14,3);
    }






  

      // The booster expires 5 units after startTime.
      if(boosterActive && startTime-timeRemaining > 5)
      { 
        boosterActive = false;  
        
      }   

      // A wave lasts 50 frames counted only while no booster is active; ending it resets waveIndex
      // so the next wave is placed afresh.
      if(!boosterActive && waveActive)
      {
        waveTicks++;

        if(waveTicks > 50)
        {
          waveActive = false;
          waveTicks = 0;
          waveIndex = 0;
        }
      }
      // Life strip: 3 pixels high from x 441 to 441 + healthBar over the life bar image.
      g.setColor(255,0,0);
      g.fillRect(screenWidth/2+121,18,healthBar,3);     

      // Slot 2 draws the timer right-aligned at x 198, slot 1 the score centred on x 338, slot 5
      // the target right-aligned at x 98.
      drawNumber(g,timeRemaining,2);

      // Score is floored at 0 here, so drawNumber is never handed a negative score.
      if(score < 0)
      {
        score = 0;
      }

      drawNumber(g,score,1);      
      drawNumber(g,targetScore,5);

      // Countdown: eight images, 3 frames each, across introTicks 0..23; the last one also clears
      // any hit state left before play starts.
      if(introTicks < 3)
      {
         g.drawImage(count3,screenWidth/2,screenHeight/2-25,3);
      }
      else if(introTicks < 6)
      {
        g.drawImage(count3b,screenWidth/2,screenHeight/2-25,3);
      }  
      else if(introTicks < 9)
      {
         g.drawImage(count2,screenWidth/2,screenHeight/2-25,3);
      }
      else if(introTicks < 12)
      {
        g.drawImage(count2b,screenWidth/2,screenHeight/2-25,3);
      }
      else if(introTicks < 15)
      {
         g.drawImage(count1,screenWidth/2,screenHeight/2-25,3);
      }
      else if(introTicks < 18)
      {
        g.drawImage(count1b,screenWidth/2,screenHeight/2-25,3);
      }
      else if(introTicks < 21)
      {
         g.drawImage(count4,screenWidth/2,screenHeight/2-25,3);
      }
      else if(introTicks < 24)
      {
        g.drawImage(count4b,screenWidth/2,screenHeight/2-25,3);
        hitFlag = false;
        ouchActive = false;

      }


      // Level 1 alone shows the start hint during the countdown; anchor 17 is TOP|HCENTER.
      if(introTicks < 24 && level == 1)
      {

        g.drawImage(startFireText,screenWidth/2,50,17);

      }

      

      // Win needs the clock run out, the target met and life left. The bonus is added only when
      // timeRemaining is exactly 0: e.g. levelBonusCounter 3 and healthBar 60 give 300 +
      // (60/12)*100 = 800. It is applied through midlet.gameCanvas rather than this.
      if(score >= targetScore && timeRemaining <= 0 && healthBar > 0)
      { 
        
        midlet.menuCanvas.screenState = "levelwin";    
        midlet.display.setCurrent(midlet.menuCanvas); 

          if(timeRemaining == 0)
        {

          midlet.gameCanvas.bonusScore = (midlet.gameCanvas.levelBonusCounter*100)+(healthBar/12)*100;
          midlet.gameCanvas.totalScore+= (midlet.gameCanvas.score+midlet.gameCanvas.bonusScore);


        }              
      }
      else if(healthBar <= 0 || (timeRemaining <= 0 && score < targetScore))
      {
          // Losing frame: no life left, or the clock ran out short of the target.
          gameOverTicks++; 
      }

        // After the fifth losing frame, switch to the game-over screen with a bonus of 100 per
        // levelBonusCounter and no life bonus.
        if(gameOverTicks > 4)
        {
             
        midlet.menuCanvas.screenState = "gameover";    
        midlet.display.setCurrent(midlet.menuCanvas);
          midlet.gameCanvas.bonusScore = midlet.gameCanvas.levelBonusCounter*100;
          midlet.gameCanvas.totalScore+= (midlet.gameCanvas.score+midlet.gameCanvas.bonusScore);
        } 


     
   
      // A fired booster lasts 8 frames, then the booster and any running wave are cleared.
      if(boosterFired)
      {

        boosterTicks++;

        if(boosterTicks > 7)
        {
          boosterFired = false;
          boosterActive = false; 

          waveActive = false;
        }


      }

      // On-screen controls: joystick at the bottom left with anchor 36, fire button centred 37
      // pixels in from the bottom right corner.
      g.drawImage(joystickImage,2,screenHeight-2,36);
      g.drawImage(shootImage,screenWidth-2-35,screenHeight-2-35,3);

    // One highlight at most per frame, checked in the order up, down, left, right, then fire.
    if(touchActive)
    {  
      if(moveUp)
      {
        g.drawImage(arrowUp,45,screenHeight-90-2,36);
      }
      else if(moveDown)
      {
        g.drawImage(arrowDown,45,screenHeight-5-2,36);
      }
      else if(moveLeft)
      {
        g.drawImage(arrowBack,4,screenHeight-45-2,36);
      }
      else if(moveRight)
      {
        g.drawImage(arrowFront,89,screenHeight-45-2,36);
      }
      else if(fireTouched)
      {
        g.drawImage(selFire,screenWidth-37,screenHeight-37,3);
      }
    }


     
      // Pause icon at the top right; its touch area in pointerPressed is x 570 and above, y up to
      // 100.
      g.drawImage(pauseImage,screenWidth-9,42,24);
 
      
     }
     else
     {
        // Paused: stop the music and draw the continue image at the bottom right (anchor 40,
        // BOTTOM|RIGHT) and the paused banner near the centre.
        try{
       midlet.player.stop();  
    }catch(Exception e){}

        g.drawImage(continueImage,screenWidth-1,screenHeight-1,40);   
        g.drawImage(pausedImage,screenWidth/2,screenHeight/2-7,33);  
   
     }    
  } 

   /**
    * True when any of five points of the second box (x1, y1, w1, h1), its four corners and its
    * centre, lies strictly inside the first box (x, y, w, h); points on an edge do not count. E.g.
    * first box 0,0,10,10 and second 8,8,4,4: corner (8,8) is inside, so true. A first box lying
    * wholly inside the second, with none of those points in it, gives false.
    */
   public static boolean collidesWide(int x, int y, int w, int h, int x1, int y1, int w1, int h1)
    {
     
        if(x1> x && x1< x+w && y1 > y && y1 < y+h)
            return true;
        
      
        if(x1+w1> x && x1+w1< x+w && y1 > y && y1 < y+h)
            return true;
        
        if(x1+w1> x && x1+w1< x+w && y1+h1> y && y1+h1< y+h)
            return true;
         
        if(x1> x && x1< x+w && y1+h1 > y && y1+h1 < y+h)
            return true;

        if(x1+w1/2> x && x1+w1/2< x+w && y1+h1/2> y && y1+h1/2< y+h)
            return true;

        return false;
     
     
    }

    /**
     * Same test with points near the top of the second box: its top corners, those corners moved
     * down 5 pixels, and (x1 + w1/2, y1 + 2), so h1 does not change the result.
     */
    public static boolean collidesNarrow(int x, int y, int w, int h, int x1, int y1, int w1, int h1)
    {
     
        if(x1> x && x1< x+w && y1 > y && y1 < y+h)
            return true;
        
      
        if(x1+w1> x && x1+w1< x+w && y1 > y && y1 < y+h)
            return true;
        
        if(x1+w1> x && x1+w1< x+w && y1+5> y && y1+5< y+h)
            return true;
         
        if(x1> x && x1< x+w && y1+5 > y && y1+5 < y+h)
            return true;

        if(x1+w1/2> x && x1+w1/2< x+w && y1+2> y && y1+2< y+h)
            return true;

        return false;
     
     
    }

 /**
  * Marks the game ended, copies the second default entry into the first top slot of the menu
  * canvas, reloads ScoreStore.names and scores, then picks the next screen: the wannacompete
  * screen when totalScore is no higher than all five stored scores, otherwise a new TopScoreForm.
  */
 public final void showCompetition()
   {

      gameEnded = 1;

      midlet.menuCanvas.topNames[0] = midlet.menuCanvas.defaultNames[1];
      midlet.menuCanvas.topScores[0] = midlet.menuCanvas.defaultScores[1];
    

      ScoreStore.loadScores(ScoreStore.names, ScoreStore.scores);   

    if(totalScore <= ScoreStore.scores[0] && 

      totalScore<= ScoreStore.scores[1] &&
    totalScore<= ScoreStore.scores[2] &&

      totalScore<= ScoreStore.scores[3] &&

       totalScore<= ScoreStore.scores[4])  
    {

            midlet.menuCanvas.screenState = "wannacompete"; 
            midlet.display.setCurrent(midlet.menuCanvas);

    }
    else
    {

            midlet.topScoreForm = new  TopScoreForm(midlet);
            midlet.display.setCurrent(midlet.topScoreForm);

    }

   }
   /**
    * Releasing any key stops all four directions, even if another direction key is still held;
    * touchActive stays true.
    */
   public final void keyReleased(int keyCode) 
   {    
     moveUp = false;
     moveDown = false;
     moveLeft = false;
     moveRight = false;    
      
   }
   /**
    * Draws a number with digit images, one drawDigit call per digit from least significant up;
    * slots outside 1..5 draw nothing, and a negative number matches no digit case and draws
    * nothing.
    */
   public final void drawNumber(Graphics g, int number, int slot) 
   {
    
     
int position=0;
int digitCount  =0;

int temp=number;
int temp1=0;

if(slot == 1 || slot == 2 || slot == 3 || slot == 4 || slot == 5)
{
     // Counts digits: one per division while more than one digit remains, plus one after; 0..9
     // gives 1, 60 gives 2.
     while(temp >9)
      {
        temp /= 10;

        digitCount++;
      }


    digitCount++;

// Only slot 1 uses this start: digitCount/2, plus 1 and minus 1 again; e.g. 1234 has 4 digits,
// starts at position 2 and draws 4, 3, 2, 1 at x 358, 348, 338 and 328, centring it on 338.
temp = digitCount/2;
temp++;

  if(slot == 1)
  {
    temp--;
  }

temp1 = number;

   if(slot == 1)
   {
          position = temp;
      }

    
   // Peels digits from the right: slot 1 lowers position, other slots raise it, which drawDigit
   // turns into moving left from a fixed right edge; e.g. time 60 draws 0 at x 198 and 6 at x 188.
   while(temp1 > 9) 
   {
      drawDigit(g,temp1%10,position,slot);
      temp1 /= 10;      
   
    if(slot == 1)
   {
      position--;
   }
    else if(slot == 2 || slot == 3 || slot == 4 || slot == 5)
    {
      position++;
    }

  
   }
  
  // Most significant digit, and the only one for values 0..9.
  drawDigit(g,temp1,position,slot);     

  }

   
}

  /**
   * Places one digit with anchor 17 (TOP|HCENTER). Slot 1 uses the large digits at 338 + 10 per
   * position, slots 2 and 5 the small digits at 198 or 98 minus 10 per position, and slots 3 and 4
   * the menu canvas digits at 450 minus 7 per position, rows 232 and 262. Values outside 0..9 draw
   * nothing.
   */
  private void drawDigit(Graphics g, int number, int position, int slot) 
  {

    if(slot == 1)
    {

      switch(number) 
      {
      case 0:
        g.drawImage(hudDigit0,338+position*10,7,17);
        break;
        case 1:
        g.drawImage(hudDigit1,338+position*10,7,17);
        break;
        case 2:
        g.drawImage(hudDigit2,338+position*10,7,17);
        break;
        case 3:
        g.drawImage(hudDigit3,338+position*10,7,17);
        break;
        case 4:
        g.drawImage(hudDigit4,338+position*10,7,17);
        break;
        case 5:
        g.drawImage(hudDigit5,338+position*10,7,17);
        break;
        case 6:
        g.drawImage(hudDigit6,338+position*10,7,17);
        break;
        case 7:
        g.drawImage(hudDigit7,338+position*10,7,17);
        break;
        case 8:
        g.drawImage(hudDigit8,338+position*10,7,17);
        break;
        case 9:
        g.drawImage(hudDigit9,338+position*10,7,17);
        break;
      }
    
    }
    else if(slot == 2)
    {  
      
      switch(number) 
      {
      case 0:
        g.drawImage(smallDigit0,198-position*10,7,17);
        break;
        case 1:
        g.drawImage(smallDigit1,198-position*10,7,17);
        break;
        case 2:
        g.drawImage(smallDigit2,198-position*10,7,17);
        break;
        case 3:
        g.drawImage(smallDigit3,198-position*10,7,17);
        break;
        case 4:
        g.drawImage(smallDigit4,198-position*10,7,17);
        break;
        case 5:
        g.drawImage(smallDigit5,198-position*10,7,17);
        break;
        case 6:
        g.drawImage(smallDigit6,198-position*10,7,17);
        break;
        case 7:
        g.drawImage(smallDigit7,198-position*10,7,17);
        break;
        case 8:
        g.drawImage(smallDigit8,198-position*10,7,17);
        break;
        case 9:
        g.drawImage(smallDigit9,198-position*10,7,17);
        break;
      }
    
    } 
    
    else if(slot == 3)
    {  
      
      switch(number) 
      {
      case 0:
        g.drawImage(midlet.menuCanvas.digit0,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
        case 1:
        g.drawImage(midlet.menuCanvas.digit1,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
        case 2:
        g.drawImage(midlet.menuCanvas.digit2,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
        case 3:
        g.drawImage(midlet.menuCanvas.digit3,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
        case 4:
        g.drawImage(midlet.menuCanvas.digit4,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
        case 5:
        g.drawImage(midlet.menuCanvas.digit5,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
        case 6:
        g.drawImage(midlet.menuCanvas.digit6,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
        case 7:
        g.drawImage(midlet.menuCanvas.digit7,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
        case 8:
        g.drawImage(midlet.menuCanvas.digit8,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
        case 9:
        g.drawImage(midlet.menuCanvas.digit9,screenWidth/2+130-position*7,screenHeight/2+52,17);
        break;
      }
    
    }
    else if(slot == 4)
    {  
      
      switch(number) 
      {
      case 0:
        g.drawImage(midlet.menuCanvas.digit0,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
        case 1:
        g.drawImage(midlet.menuCanvas.digit1,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
        case 2:
        g.drawImage(midlet.menuCanvas.digit2,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
        case 3:
        g.drawImage(midlet.menuCanvas.digit3,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
        case 4:
        g.drawImage(midlet.menuCanvas.digit4,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
        case 5:
        g.drawImage(midlet.menuCanvas.digit5,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
        case 6:
        g.drawImage(midlet.menuCanvas.digit6,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
        case 7:
        g.drawImage(midlet.menuCanvas.digit7,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
        case 8:
        g.drawImage(midlet.menuCanvas.digit8,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
        case 9:
        g.drawImage(midlet.menuCanvas.digit9,screenWidth/2+130-position*7,screenHeight/2+82,17);
        break;
      }
    
    } 
    else if(slot == 5)
    {  
      
      switch(number) 
      {
      case 0:
        g.drawImage(smallDigit0,98-position*10,7,17);
        break;
        case 1:
        g.drawImage(smallDigit1,98-position*10,7,17);
        break;
        case 2:
        g.drawImage(smallDigit2,98-position*10,7,17);
        break;
        case 3:
        g.drawImage(smallDigit3,98-position*10,7,17);
        break;
        case 4:
        g.drawImage(smallDigit4,98-position*10,7,17);
        break;
        case 5:
        g.drawImage(smallDigit5,98-position*10,7,17);
        break;
        case 6:
        g.drawImage(smallDigit6,98-position*10,7,17);
        break;
        case 7:
        g.drawImage(smallDigit7,98-position*10,7,17);
        break;
        case 8:
        g.drawImage(smallDigit8,98-position*10,7,17);
        break;
        case 9:
        g.drawImage(smallDigit9,98-position*10,7,17);
        break;
      }
    
    } 

  }
   /**
    * Any key press switches movement to free mode. Directions and fire are ignored during the
    * countdown. Fire launches every armed, unfired attack at once (lightning, red beam, blue beam,
    * booster) and records the player's row for each.
    */
   public final void keyPressed(int keyCode)
   { 
     touchActive = true;

     switch(getGameAction(keyCode))
     { 
     
            
            case Canvas.UP: 
            if(introTicks > 24)
      {
                moveUp = true;                      
               }      
                break;

            case Canvas.DOWN:
            if(introTicks > 24)
      {            
                 moveDown = true;
              } 
                break;
                
            case Canvas.LEFT: 
            if(introTicks > 24)
      {             
        moveLeft = true;
        
      }  
                break;
                
            case Canvas.RIGHT:
            if(introTicks > 24)
      {     
                moveRight = true;          
              }  
                break; 
            case Canvas.FIRE:
            if(introTicks > 24)
      {
                if(shieldReady && !shieldActive)
                {
                  shieldActive = true;
                  shieldStartY = playerY;
                  lightningX = playerX;
               
                }

              if(redEyesActive && !redEyesFired)
              {
                 redEyesFired = true;
                 redEyesStartY = playerY;
                 
                                 
               
              } 

              if(eyesActive && !eyesFired)
              {
                eyesFired = true;
                eyesStartY = playerY;
                
                                 
                
              } 


               if(boosterActive && !boosterFired)
              {
                boosterFired = true;
                // Firing the booster cancels the mega blast overlay.
                megaBlastActive = false;

                
              } 
      }
                 break;  
      default:


          // left soft key opens the submenu
          if (keyCode == -6 || keyCode == Canvas.KEY_STAR || keyCode == -21 || keyCode == 21)
         {

            // The submenu opens only while unpaused, with menuIndex set back to the first entry.
            if(!paused)
             {

                midlet.menuCanvas.menuIndex = 0;
                midlet.menuCanvas.screenState = "submenu";    
                midlet.display.setCurrent(midlet.menuCanvas);
             }

         }

          // right soft key toggles pause
          if (keyCode == -7 || keyCode == Canvas.KEY_POUND || keyCode == -22 || keyCode == 22)
      {

      if(paused)
             {
        
        paused = false;
        
             }
             else if(!paused)
             {
              paused = true;

             
             }


      }

     }
    } 
   

     
   /**
    * Lifting the pointer stops all movement and the fire highlight and leaves free mode.
    */
   protected final void pointerReleased(int x, int y)
   {
         
   

    moveUp = false;
    moveDown = false;
    moveLeft = false;
    moveRight = false;     

    touchActive = false;
    fireTouched = false;
     

    

   }
   
   
   /**
    * Routes a touch by region, first match wins: the pad bands at the bottom left, the fire area
    * at the bottom right, the pause area at the top right, then a direction from the player. Pad
    * and fire set touchActive for free movement; a touch elsewhere leaves it false, so paint moves
    * toward touchX and touchY.
    */
   protected final void pointerPressed(int x, int y)
   {
      
      int dx,dy;
      touchX = x;
      touchY = y;

    

      // dx and dy are absolute distances from the player to the touch; the larger one chooses the
      // direction further down.
      if(playerX>x)
        {
            dx = playerX-x;
        }
        else
        {
            dx = x-playerX;
        }
        
        if(y>playerY)
        {
            dy = y-playerY;
        }
        else
        {
            dy = playerY-y;
        }
        
      
   // Pad bands with screenHeight 360: left x 0-54 and right x 55-108 for y 283-328, up x 0-108 for
   // y 223-282, down x 0-108 for y 329-360.
   if(x >= 0 && x <= 54 && y > (screenHeight-78) && y <= (screenHeight-32))
   {
     if(introTicks > 24)
      {      
        moveLeft = true;
        touchActive = true;
        return;
               
       }  

   }
   else if(x > 54 && x <= 108 && y > (screenHeight-78) && y <= (screenHeight-32))
   {
     if(introTicks > 24)
      {      
        moveRight= true;
        touchActive = true;
        return;
       
       }  
    }
    else if(x >= 0 && x <= 108 && y > (screenHeight-138) && y <= (screenHeight-78))
   {
     if(introTicks > 24)
      { 
        moveUp = true;
        touchActive = true;
        return;
      
                 
       }  
    }
    else if(x >= 0 && x <= 108 && y > (screenHeight-32) && y <= screenHeight)
   {
     if(introTicks > 24)
      {       
        moveDown= true;
        touchActive = true;
        return;
              
       }  
    }
   else if(x >= screenWidth-110 && x <= screenWidth && y >= screenHeight-110 && y <= screenHeight)
   {
   // Fire area x 530-640, y 250-360; it fires like keyPressed and lights the button until release,
   // without returning early.
   if(introTicks > 24)
      {

        touchActive = true;

        fireTouched = true;
        if(shieldReady && !shieldActive)
        {
          shieldActive = true;
          shieldStartY = playerY;
          lightningX = playerX;
               
        }

              if(redEyesActive && !redEyesFired)
              {
                 redEyesFired = true;
                 redEyesStartY = playerY;
                 
                    
                
              } 

              if(eyesActive && !eyesFired)
              {
                eyesFired = true;
                eyesStartY = playerY;
                
               
                 
              } 


               if(boosterActive && !boosterFired)
              {
                boosterFired = true;
                megaBlastActive = false;

              
              } 
      }
   }
   
   else if(x >= screenWidth-70 && x <= screenWidth && y >= 0 && y <= 100)
   {

            // Pause area x 570-640, y 0-100 opens the submenu; while paused this touch does
            // nothing.
            if(!paused)
             {

                midlet.menuCanvas.menuIndex = 0;
                midlet.menuCanvas.screenState = "submenu";    
                midlet.display.setCurrent(midlet.menuCanvas);
                return;
             }
   }
   else if(y > playerY && dy > dx)//DOWN
      {
        // Vertical when the touch is further off vertically than sideways; e.g. player at (79,180)
        // and touch at (100,300) give dx 21 and dy 120, so moveDown is set with touchActive left
        // false.
        if(playerY >= y)
        {
           moveDown = false;  
        }
        else
        {
           
          if(introTicks > 24)
          {
            moveDown = true;
             return;
          }
        }

              
      }
      else if(y < playerY && dy > dx)//UP
      {  
          if(introTicks > 24)
          {
            moveUp = true;
             return;
          }   
      }
      else
      if(x < playerX && dx > dy)//LEFT
      {       

          // Horizontal cases follow when dx is larger; each sets its flag only after the
          // countdown.
          if(introTicks > 24)
          {
            moveLeft = true;
           
             return;
          }

         
      }
     else if(x > playerX && dx > dy)//RIGHT 
     {
           if(introTicks > 24)
          {     
            moveRight = true;
             return;
          }          
     }

     else if(x >= 18 && x <= 63 && y >= 160 && y <= 188)
   {
     if(introTicks > 24)
      { 
        moveUp = true;
         return;
                 
       }
   } 
     else if(x >= 30 && x <= 50 && y >= 210 && y <= 260)
   {
     // touches in this area are ignored
   }
     
     else if(x >= 0 && x <= 50 && y >= 170 && y <= 230)
   {
     if(introTicks > 24)
      { 
        moveLeft = true;
         return;     
       }
   }  
    else if(x >= 40 && x <= 80 && y >= 170 && y <= 230)
   {
     if(introTicks > 24)
      {   
       moveRight = true;
      }
   } 
   }
 
   

}
