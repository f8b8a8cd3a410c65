/*
 * Moves and draws one object of a sideways-scrolling game: a background cloud, or an obstacle or
 * pickup whose kind is the int state. Each call of a draw method does one frame's work. It shifts
 * the object left and draws it centred on posX,posY. It runs GameCanvas2 collision tests against
 * the player and the player's beams, and writes the results into shared fields of game.canvas such
 * as score, healthBar, timeRemaining and many effect flags. A hit or pickup sets a private flag.
 * Later calls play an eight-step animation counted by frame and then park the object at y 800.
 * Once past x -60, it respawns on the right with a new state.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Each instance keeps its own position, state, animation counter and hit flags, while every
 * game-wide effect lives on game.canvas; the three obstacle draw methods read the state numbers
 * differently, so one state value names a different object in each method.
 */
public final class Obstacle {

    /**
     * Owner whose canvas field supplies the images, player position, timers and flags that every
     * draw method reads and writes; it is set once in the constructor, and a null m would throw on
     * the first draw because each method dereferences game.canvas.
     */
    private Zoozoo_360_640_TS game;

    /**
     * Shared by all instances; drawCloud indexes it with variant, which is 0 or 1, so both slots
     * must hold images before the first cloud is drawn.
     */
    static Image[] cloudImages = new Image[2];

    /**
     * Moves the cloud 10 pixels left per call once the intro has run, draws it, and recycles it to
     * the right once it has left on the left side.
     */
    public final void drawCloud(Graphics g) {
        // Until introTicks passes 24 the cloud is drawn but not moved.
        if (game.canvas.introTicks > 24) {

            cloudX -= 10;
        }

        // Clouds use LEFT|TOP anchoring, so cloudX,cloudY is the image's top-left corner, unlike
        // the centred obstacles.
        g.drawImage(cloudImages[variant], cloudX, cloudY, Graphics.LEFT | Graphics.TOP);
        // Recycling happens after the draw, so the cloud is shown once at its last x before
        // jumping. Math.abs of nextInt() % n gives 0..n-1, because the remainder takes the sign of
        // the dividend: variant 0..1, cloudX 640..649, cloudY 34..153. Example: nextInt() = -7
        // gives -7 % 120 = -7, so cloudY = 34 + 7 = 41.
        if (cloudX < -80) {
            variant = Math.abs(random.nextInt() % 2);
            cloudX = 640 + Math.abs(random.nextInt() % 10);
            cloudY = 34 + Math.abs(random.nextInt() % 120);
        }

    }

    /**
     * Centre of the obstacle: every obstacle drawImage uses anchor 3, which is Graphics.HCENTER |
     * Graphics.VCENTER, and the collision boxes subtract half the image size to get back to the
     * corner.
     */
    int posX;
    int posY;
    /**
     * Kind given to the constructor: 1 makes a cloud and above 1 an obstacle; drawObstacle's
     * respawn also checks for 6 and parks such an object at y 800.
     */
    private int type;
    /**
     * Index into cloudImages, 0 or 1.
     */
    private int variant;
    private int cloudX, cloudY;
    /**
     * Each instance has its own generator; every random pick in this class uses Math.abs(nextInt()
     * % n), giving 0..n-1.
     */
    private Random random = new Random();

    /**
     * Fills only the fields the object's kind uses: type 1 sets the cloud position and a random
     * variant, a type above 1 sets posX,posY, and type 0 or below leaves every position at 0. The
     * printed variant stays 0 for non-cloud types.
     */
    Obstacle(Zoozoo_360_640_TS m, int x, int y, int type) {
        this.game = m;
        this.type = type;

        if (this.type == 1) {
            variant = Math.abs(random.nextInt() % 2);
            cloudX = x;
            cloudY = y;
        } else if (this.type > 1) {
            posX = x;
            posY = y;
        }
        System.out.println("cloudcnt  " + variant);
    }

    /**
     * Selects which branch of a draw method runs; the three methods map the same numbers to
     * different objects, and a state outside a method's handled ranges draws nothing there but
     * still scrolls and respawns.
     */
    int state;

    /**
     * A *Taken flag turns true on the call where the player touches a pickup, or when a booster
     * sweep forces it, and sends later calls into that pickup's grab animation instead of the
     * pickup test; drawObstacle's respawn clears all of them.
     */
    private boolean lightningTaken;
    private boolean negativeTaken;

    /**
     * The *Hit flags mark the object itself as struck: by the player's body (enemyHitPlayer,
     * asteroidHitPlayer), by the lightning bolt, or by the red laser or blue freeze beam; while
     * one is set the object plays its destruction blast instead of being drawn whole.
     */
    private boolean enemyHitPlayer;
    private boolean lightningHit;
    private boolean asteroidHitPlayer;
    private boolean invisibleTaken;
    private boolean laserTaken;
    private boolean laserHit;
    private boolean freezeHit;
    private boolean freezeTaken;
    private boolean timeTaken;
    private boolean boosterTaken;
    private boolean megaBlastTaken;
    /**
     * Step counter of whichever blast or grab animation is running: steps 0-1, 2-3 and 4-5 show
     * successive images, 6-7 show nothing, and the increment that takes it past 7 resets it to 0
     * and parks the object at y 800.
     */
    private int frame;

    /**
     * Main obstacle row: states 0-6 are asteroids, 7-8 lightning, 9-11 laser, 12-13 negative,
     * 14-15 invisibility, 16 and 18 booster, 17, 19 and 20 mega blast, 21 extra time. The order is
     * scroll, booster sweep, draw-and-test for the current state, then respawn once off the left
     * edge.
     */
    public final void drawObstacle(Graphics g) {

        // Boss phase moves obstacles 70 pixels per call instead of 10; the >= -60 guard stops
        // movement once the respawn threshold is reached. Example: at posX -55 one boss step gives
        // -125, which still triggers respawn at the end of this call.
        if (game.canvas.introTicks > 24) {
            if (game.canvas.bossPhase) {
                if (posX >= -60) {
                    posX -= 70;
                }
            } else {
                if (posX >= -60) {
                    posX -= 10;
                }
            }

        }
        // While a booster is firing, every object above y 360 is marked struck and every pickup
        // taken. Objects parked at y 800 are outside that limit. The marked objects go straight to
        // their blast or grab animations, skipping the pickup effects; the end steps grant only
        // the bonuses guarded by boosterFired. laserHit and asteroidHitPlayer are not forced here.
        if (game.canvas.boosterFired && posY < 360) {
            lightningHit = true;
            lightningTaken = true;
            laserTaken = true;
            negativeTaken = true;
            timeTaken = true;
            boosterTaken = true;
            megaBlastTaken = true;
            invisibleTaken = true;

        }
        // Asteroids. The first branch draws and tests while nothing has struck it; then laserHit
        // is checked before lightningHit, and the final else covers a player collision, so one
        // blast plays even when several flags were set on the same call.
        if (state == 0 || state == 1 || state == 2 || state == 3 || state == 4 || state == 5 || state == 6) {
            if (!asteroidHitPlayer && !laserHit && !lightningHit) {
                // Wobble: animTick % 5 of 0..4 shifts the image diagonally by 0, 1, 2, 1, 0
                // pixels, so the asteroid bobs over five ticks; imageIndex picks its
                // asteroidFrames image, chosen at respawn.
                if (game.canvas.animTick % 5 == 0) {
                    g.drawImage(game.canvas.asteroidFrames[imageIndex], posX, posY, 3);
                } else if (game.canvas.animTick % 5 == 1) {
                    g.drawImage(game.canvas.asteroidFrames[imageIndex], (posX + 1), posY + 1, 3);

                } else if (game.canvas.animTick % 5 == 2) {
                    g.drawImage(game.canvas.asteroidFrames[imageIndex], (posX + 2), posY + 2, 3);

                } else if (game.canvas.animTick % 5 == 3) {
                    g.drawImage(game.canvas.asteroidFrames[imageIndex], (posX + 1), posY + 1, 3);

                } else if (game.canvas.animTick % 5 == 4) {
                    g.drawImage(game.canvas.asteroidFrames[imageIndex], posX, posY, 3);

                }
                // The player test runs only while invisibility is off, so an invisible player
                // passes through. The same boxes are used in and out of boss phase. The player box
                // starts 22,27 inside the fly frame's corner and spans 42 by 23; the asteroid box
                // is the whole image around its centre.
                if (game.canvas.bossPhase && !game.canvas.invisActive) {
                    asteroidHitPlayer = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.asteroidFrames[imageIndex].getWidth() / 2, posY - game.canvas.asteroidFrames[imageIndex].getHeight() / 2, game.canvas.asteroidFrames[imageIndex].getWidth(), game.canvas.asteroidFrames[imageIndex].getHeight());
                } else if (!game.canvas.invisActive) {
                    asteroidHitPlayer = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.asteroidFrames[imageIndex].getWidth() / 2, posY - game.canvas.asteroidFrames[imageIndex].getHeight() / 2, game.canvas.asteroidFrames[imageIndex].getWidth(), game.canvas.asteroidFrames[imageIndex].getHeight());

                }

                // The red beam is a 40 by 5 strip at redLineStartX plus half the fly frame width
                // plus redLineOffset minus 30, at height redEyesStartY + 4; it is tested only
                // while red eyes are both active and fired.
                if (game.canvas.redEyesActive && game.canvas.redEyesFired) {
                    laserHit = GameCanvas2.collidesNarrow(posX - game.canvas.asteroidFrames[imageIndex].getWidth() / 2, posY - game.canvas.asteroidFrames[imageIndex].getHeight() / 2, game.canvas.asteroidFrames[imageIndex].getWidth(), game.canvas.asteroidFrames[imageIndex].getHeight(), game.canvas.redLineStartX + game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + game.canvas.redLineOffset - 30, game.canvas.redEyesStartY + 4, 40, 5);

                }

                // The lightning bolt is a 60 by 5 strip whose x combines lightningX, twice the
                // thunderIcon width, half the fly frame width and lightningOffset with fixed
                // shifts of -8, -30 and -20; the asteroid box is inset 7 pixels and 26 by 26.
                if (game.canvas.shieldReady && game.canvas.shieldActive) {
                    lightningHit = GameCanvas2.collidesNarrow(posX - game.canvas.asteroidFrames[imageIndex].getWidth() / 2 + 7, posY - game.canvas.asteroidFrames[imageIndex].getHeight() / 2 + 7, 26, 26, game.canvas.lightningX - 8 - 30 + 2 * game.canvas.thunderIcon.getWidth() + game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + game.canvas.lightningOffset - 20, game.canvas.shieldStartY + 4 + 8, 60, 5);

                }
                // Scoring happens only on the call where a flag first turns true, because from the
                // next call the flags route into the blast branches. Outside boss phase a hit
                // costs 12 health and 50 points and sets hitFlag; in boss phase it earns 100
                // points instead and leaves health alone.
                if (asteroidHitPlayer) {
                    if (!game.canvas.bossPhase) {
                        game.canvas.hitFlag = true;
                    }
                    laserTaken = false;
                    negativeTaken = false;
                    freezeTaken = false;
                    game.canvas.hitAnimTick = 0;
                    if (!game.canvas.bossPhase) {
                        game.canvas.healthBar = game.canvas.healthBar - 12;
                    }
                    if (!game.canvas.bossPhase) {
                        game.canvas.score = game.canvas.score - 50;
                    } else {
                        game.canvas.score = game.canvas.score + 100;
                    }
                }
                // A laser kill is worth 100 points and clears this object's freeze flags.
                if (laserHit) {
                    game.canvas.score = game.canvas.score + 100;
                    freezeHit = false;
                    freezeTaken = false;
                }
                // A lightning kill is worth 100 too; when the booster sweep forced lightningHit,
                // this block is skipped with the whole draw branch, and the bonus comes at the end
                // of the blast instead.
                if (lightningHit) {
                    game.canvas.score = game.canvas.score + 100;
                }
            } else if (laserHit) {
                if (frame < 2) {
                    g.drawImage(game.canvas.asteroidBlast1, posX, posY, 3);
                    if (laserHit) {
                        game.canvas.redLineStartX = game.canvas.playerX;
                    } else {
                        game.canvas.redLineStartX = game.canvas.playerX;
                    }
                } else if (frame < 4) {
                    g.drawImage(game.canvas.asteroidBlast2, posX, posY, 3);
                } else if (frame < 6) {
                    g.drawImage(game.canvas.asteroidBlast3, posX, posY, 3);
                }

                frame++;
                // Example: frame goes 0..7 over eight calls. The eighth call raises it to 8, which
                // clears laserHit and laserActive. If a booster is firing and the object is
                // between x -10 and 630, it adds 100. It then parks the object at y 800 until
                // respawn.
                if (frame > 7) {
                    if (laserHit) {
                        laserHit = false;
                        game.canvas.laserActive = false;
                        if (game.canvas.boosterFired) {
                            if (posX > -10 && posX < 630) {
                                game.canvas.score = game.canvas.score + 100;
                            }
                            laserHit = false;
                        }
                    }
                    frame = 0;
                    posY = 800;
                }
            } else if (lightningHit) {
                if (frame < 2) {
                    g.drawImage(game.canvas.asteroidBlast1, posX, posY, 3);
                    game.canvas.lightningOffset = 0;
                    game.canvas.shieldActive = false;
                    game.canvas.lightningX = game.canvas.playerX;

                } else if (frame < 4) {
                    g.drawImage(game.canvas.asteroidBlast2, posX, posY, 3);
                } else if (frame < 6) {
                    g.drawImage(game.canvas.asteroidBlast3, posX, posY, 3);
                }

                frame++;
                // This is how a booster-swept asteroid scores: the sweep forced lightningHit, this
                // branch ran, and 100 is added only if it is still between x -10 and 630 when the
                // blast ends.
                if (frame > 7) {
                    lightningHit = false;
                    frame = 0;
                    if (game.canvas.boosterFired && posX > -10 && posX < 630) {
                        game.canvas.score = game.canvas.score + 100;
                    }
                    posY = 800;

                }
            } else {
                // Remaining case: the asteroid struck the player. hitFlag, set on the collision
                // call outside boss phase, is cleared when this blast ends.
                if (frame < 2) {
                    g.drawImage(game.canvas.asteroidBlast1, posX, posY, 3);

                } else if (frame < 4) {
                    g.drawImage(game.canvas.asteroidBlast2, posX, posY, 3);
                } else if (frame < 6) {
                    g.drawImage(game.canvas.asteroidBlast3, posX, posY, 3);
                }

                frame++;
                if (frame > 7) {
                    game.canvas.hitFlag = false;
                    frame = 0;
                    posY = 800;
                    if (game.canvas.boosterFired && posX > -10 && posX < 630) {
                        game.canvas.score = game.canvas.score + 100;
                    }
                    lightningHit = false;
                }
            }
        } else if (state == 7 || state == 8) {
            // Lightning pickup: drawn with a six-step shine overlay chosen by animTick % 6 until
            // taken.
            if (!lightningTaken) {
                g.drawImage(game.canvas.lightningIcon, posX, posY, 3);
                if (game.canvas.animTick % 6 == 0) {
                    g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 1) {
                    g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 2) {
                    g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 3) {
                    g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 4) {
                    g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                } else if (game.canvas.animTick % 6 == 5) {
                    g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                }

                // Outside boss phase the pickup box is a fixed 57 by 42, shifted 5 left and 4 down
                // from the icon's corner, against the small player box; in boss phase both boxes
                // are the full images.
                if (!game.canvas.bossPhase) {
                    lightningTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.lightningIcon.getWidth() / 2 - 5, posY - game.canvas.lightningIcon.getHeight() / 2 + 4, 57, 42);
                } else {
                    lightningTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.lightningIcon.getWidth() / 2, posY - game.canvas.lightningIcon.getHeight() / 2, game.canvas.lightningIcon.getWidth(), game.canvas.lightningIcon.getHeight());
                }
                // Taking lightning arms the bolt: shieldReady on, bolt x and offset reset to the
                // player, startTime copied from timeRemaining. A long list of other effect flags
                // and this object's other taken flags are switched off. Worth 50 points and one
                // levelBonusCounter step.
                if (lightningTaken) {
                    game.canvas.lightningActive = true;
                    enemyHitPlayer = false;
                    negativeTaken = false;
                    freezeTaken = false;
                    laserTaken = false;
                    boosterTaken = false;
                    megaBlastTaken = false;
                    game.canvas.boosterActive = false;
                    game.canvas.speedBoostActive = false;
                    game.canvas.laserActive = false;
                    game.canvas.redEyesActive = false;
                    game.canvas.shieldReady = true;
                    game.canvas.megaBlastActive = false;
                    game.canvas.negActive = false;
                    game.canvas.ouchActive = false;
                    game.canvas.tickTockActive = false;
                    game.canvas.lightningX = game.canvas.playerX;
                    game.canvas.startTime = game.canvas.timeRemaining;
                    game.canvas.lightningOffset = 0;
                    game.canvas.hitAnimTick = 0;
                    game.canvas.score += 50;
                    game.canvas.levelBonusCounter += 1;

                }
            } else {
                // Grab animation: lightBlast1 for steps 0-1, lightBlast2 for 2-3, then nothing
                // until the count passes 7.
                if (frame < 2) {
                    g.drawImage(game.canvas.lightBlast1, posX, posY, 3);

                } else if (frame < 4) {
                    g.drawImage(game.canvas.lightBlast2, posX, posY, 3);
                }

                frame++;

                // At the end lightningActive is cleared, while shieldReady, which gates the bolt
                // tests, stays set. lightningTaken is cleared only on the booster path; otherwise
                // it stays true and keeps the parked object out of the pickup test until respawn.
                if (frame > 7) {
                    game.canvas.lightningActive = false;
                    if (game.canvas.boosterFired) {
                        if (posX > -10 && posX < 630) {
                            game.canvas.score += 50;
                        }
                        lightningTaken = false;
                    }
                    frame = 0;
                    posY = 800;
                }
            }
        } else if (state == 9 || state == 10 || state == 11) {
            // Laser pickup: a red ring overlay cycles with animTick % 6.
            if (!laserTaken) {
                g.drawImage(game.canvas.laser, posX, posY, 3);

                if (game.canvas.animTick % 6 == 0) {
                    g.drawImage(game.canvas.redRing1, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 1) {
                    g.drawImage(game.canvas.redRing2, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 2) {
                    g.drawImage(game.canvas.redRing3, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 3) {
                    g.drawImage(game.canvas.redRing4, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 4) {
                    g.drawImage(game.canvas.redRing5, posX, posY, 3);

                } else if (game.canvas.animTick % 6 == 5) {
                    g.drawImage(game.canvas.redRing6, posX, posY, 3);

                }

                // Outside boss phase the player box sits a further 20 pixels right compared with
                // the other pickups, and the laser's box is offset 10 down.
                if (!game.canvas.bossPhase) {
                    laserTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22 + 20, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.laser.getWidth() / 2, posY - game.canvas.laser.getHeight() / 2 + 10, 57, 42);
                } else {
                    laserTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.laser.getWidth() / 2, posY - game.canvas.laser.getHeight() / 2, game.canvas.laser.getWidth(), game.canvas.laser.getHeight());
                }
                // Taking the laser turns on laserActive and redEyesActive and turns off
                // shieldReady, so the red beam test in the asteroid branch applies and the bolt
                // test does not. Worth 50 points and a bonus step.
                if (laserTaken) {
                    game.canvas.laserActive = true;
                    enemyHitPlayer = false;
                    negativeTaken = false;
                    megaBlastTaken = false;
                    game.canvas.lightningActive = false;
                    game.canvas.redEyesActive = true;
                    game.canvas.shieldReady = false;
                    game.canvas.eyesActive = false;
                    game.canvas.negActive = false;
                    game.canvas.speedBoostActive = false;
                    game.canvas.megaBlastActive = false;
                    game.canvas.boosterActive = false;
                    game.canvas.tickTockActive = false;
                    game.canvas.redLineStartX = game.canvas.playerX;
                    game.canvas.startTime = game.canvas.timeRemaining;
                    // If playerX + redLineOffset - 38 + half the fly frame width exceeds 320, the
                    // offset restarts at 0. Example: playerX 300, offset 40, width 80 gives 300 +
                    // 40 - 38 + 40 = 342, so the offset is reset.
                    if (game.canvas.playerX + game.canvas.redLineOffset - 30 - 8 + game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 > 320) {
                        game.canvas.redLineOffset = 0;
                    }
                    game.canvas.hitAnimTick = 0;
                    game.canvas.score += 50;
                    game.canvas.levelBonusCounter += 1;

                }
            } else {
                if (frame < 2) {
                    g.drawImage(game.canvas.lightBlast1, posX, posY, 3);

                } else if (frame < 4) {
                    g.drawImage(game.canvas.lightBlast2, posX, posY, 3);
                }

                frame++;

                // Same end step as the lightning grab: laserActive off and, under the booster, 50
                // points when on screen.
                if (frame > 7) {
                    game.canvas.laserActive = false;
                    if (game.canvas.boosterFired) {
                        if (posX > -10 && posX < 630) {
                            game.canvas.score += 50;
                        }
                        laserTaken = false;
                    }
                    frame = 0;
                    posY = 800;
                }
            }
        } else if (state == 12 || state == 13) {
            // Negative pickup: touching it costs points and switches off nearly every effect.
            if (!negativeTaken) {
                g.drawImage(game.canvas.negativeIcon, posX, posY, 3);
                if (game.canvas.animTick % 6 == 0) {
                    g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 1) {
                    g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 2) {
                    g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 3) {
                    g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 4) {
                    g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                } else if (game.canvas.animTick % 6 == 5) {
                    g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                }

                // No test runs while the player is invisible outside boss phase, so invisibility
                // protects against it; in boss phase it is tested with full image boxes even when
                // invisible.
                if (!game.canvas.invisActive && !game.canvas.bossPhase) {
                    negativeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.negativeIcon.getWidth() / 2 + 4, posY - game.canvas.negativeIcon.getHeight() / 2 + 4, 39, 42);
                } else if (game.canvas.bossPhase) {
                    negativeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.negativeIcon.getWidth() / 2, posY - game.canvas.negativeIcon.getHeight() / 2, game.canvas.negativeIcon.getWidth(), game.canvas.negativeIcon.getHeight());
                }
                // Sets ouchActive, clears a long list of effect flags and this object's other
                // taken flags, and takes 100 points.
                if (negativeTaken) {
                    game.canvas.ouchActive = true;
                    enemyHitPlayer = false;
                    lightningTaken = false;
                    laserTaken = false;
                    freezeTaken = false;
                    megaBlastTaken = false;
                    game.canvas.shieldReady = false;
                    game.canvas.eyesActive = false;
                    game.canvas.redEyesActive = false;
                    game.canvas.lightningActive = false;
                    game.canvas.laserActive = false;
                    game.canvas.redEyesActive = false;
                    game.canvas.tickTockActive = false;
                    game.canvas.speedBoostActive = false;
                    game.canvas.megaBlastActive = false;
                    game.canvas.boosterActive = false;
                    game.canvas.laserFiring = false;
                    game.canvas.shieldReady = false;
                    game.canvas.negActive = false;
                    game.canvas.boosterActive = false;
                    game.canvas.hitAnimTick = 0;
                    game.canvas.score -= 100;
                }
            } else {
                if (frame < 2) {
                    g.drawImage(game.canvas.negBlast1, posX, posY, 3);

                } else if (frame < 4) {
                    g.drawImage(game.canvas.negBlast2, posX, posY, 3);
                }

                frame++;

                // On the booster path 100 points are subtracted here, with no on-screen check
                // unlike the other end steps, and the flag is cleared.
                if (frame > 7) {
                    game.canvas.ouchActive = false;
                    if (game.canvas.boosterFired) {
                        game.canvas.score -= 100;
                        negativeTaken = false;
                    }
                    frame = 0;
                    posY = 800;

                }
            }
        } else if (state == 14 || state == 15) {
            // Invisibility pickup: no overlay, and its pickup boxes are computed from the freeze
            // image's size.
            if (!invisibleTaken) {

                g.drawImage(game.canvas.invisible, posX, posY, 3);

                if (!game.canvas.bossPhase) {
                    invisibleTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.freeze.getWidth() / 2 + 4, posY - game.canvas.freeze.getHeight() / 2 + 4, 39, 42);
                } else {
                    invisibleTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.freeze.getWidth() / 2, posY - game.canvas.freeze.getHeight() / 2, game.canvas.freeze.getWidth(), game.canvas.freeze.getHeight());
                }
                // Turns on invisActive and negActive and records timeRemaining in lastTimeMarker;
                // this class sets invisActive only here, while negActive ends with the grab
                // animation.
                if (invisibleTaken) {
                    game.canvas.invisActive = true;
                    game.canvas.negActive = true;
                    enemyHitPlayer = false;
                    game.canvas.lastTimeMarker = game.canvas.timeRemaining;
                    negativeTaken = false;
                    game.canvas.hitAnimTick = 0;
                    game.canvas.score += 50;
                    game.canvas.levelBonusCounter += 1;

                }
            } else {
                if (frame < 2) {
                    g.drawImage(game.canvas.invisGrab1, posX, posY, 3);

                } else if (frame < 4) {
                    g.drawImage(game.canvas.invisGrab2, posX, posY, 3);
                }

                frame++;

                if (frame > 7) {
                    game.canvas.negActive = false;
                    if (game.canvas.boosterFired) {
                        if (posX > -10 && posX < 630) {
                            game.canvas.score += 50;
                        }
                        invisibleTaken = false;

                    }
                    frame = 0;
                    posY = 800;


                }
            }
        } else if (state == 21) {
            // Extra-time pickup, inserted by the respawn schedule below or by nextObstacleType.
            if (!timeTaken) {

                g.drawImage(game.canvas.timePowerup, posX, posY, 3);

                if (game.canvas.animTick % 6 == 0) {
                    g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 1) {
                    g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 2) {
                    g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 3) {
                    g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 4) {
                    g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                } else if (game.canvas.animTick % 6 == 5) {
                    g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                }
                if (!game.canvas.bossPhase) {
                    timeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.timePowerup.getWidth() / 2 - 5, posY - game.canvas.timePowerup.getHeight() / 2 + 4, 57, 42);
                } else {
                    timeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.timePowerup.getWidth() / 2, posY - game.canvas.timePowerup.getHeight() / 2, game.canvas.timePowerup.getWidth(), game.canvas.timePowerup.getHeight());
                }
                // Taking it switches tickTockActive on and other effects off, and adds 10 to
                // timeRemaining and 50 points.
                if (timeTaken) {
                    game.canvas.tickTockActive = true;
                    game.canvas.lightningActive = false;
                    game.canvas.ouchActive = false;
                    game.canvas.laserActive = false;
                    game.canvas.redEyesActive = false;
                    game.canvas.speedBoostActive = false;
                    game.canvas.megaBlastActive = false;
                    game.canvas.boosterActive = false;
                    game.canvas.laserFiring = false;
                    game.canvas.shieldReady = false;
                    game.canvas.negActive = false;
                    game.canvas.lightningActive = false;
                    enemyHitPlayer = false;

                    negativeTaken = false;
                    game.canvas.shieldReady = false;
                    game.canvas.hitAnimTick = 0;
                    game.canvas.score += 50;
                    game.canvas.timeRemaining += 10;
                    game.canvas.levelBonusCounter += 1;

                }
            } else {
                if (frame < 2) {
                    g.drawImage(game.canvas.invisGrab1, posX, posY, 3);

                } else if (frame < 4) {
                    g.drawImage(game.canvas.invisGrab2, posX, posY, 3);
                }

                frame++;

                // A booster-swept time pickup still between x -10 and 630 gives the same 10 to
                // timeRemaining and 50 points when its animation ends.
                if (frame > 7) {
                    game.canvas.tickTockActive = false;
                    if (game.canvas.boosterFired && posX > -10 && posX < 630) {
                        game.canvas.timeRemaining += 10;
                    }
                    if (game.canvas.boosterFired) {
                        if (posX > -10 && posX < 630) {
                            game.canvas.score += 50;
                        }
                        timeTaken = false;
                    }
                    frame = 0;
                    posY = 800;


                }
            }
        } else if (state == 16 || state == 18) {
            // Booster pickup with the shine overlay.
            if (!boosterTaken) {
                g.drawImage(game.canvas.boosterPowerup, posX, posY, 3);

                if (game.canvas.animTick % 6 == 0) {
                    g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 1) {
                    g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 2) {
                    g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 3) {
                    g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                } else if (game.canvas.animTick % 6 == 4) {
                    g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                } else if (game.canvas.animTick % 6 == 5) {
                    g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                }

                if (!game.canvas.bossPhase) {
                    boosterTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.boosterPowerup.getWidth() / 2 - 5, posY - game.canvas.boosterPowerup.getHeight() / 2 + 4, 57, 42);
                } else {
                    boosterTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.boosterPowerup.getWidth() / 2, posY - game.canvas.boosterPowerup.getHeight() / 2, game.canvas.boosterPowerup.getWidth(), game.canvas.boosterPowerup.getHeight());
                }
                // Taking the booster starts boss phase (bossPhase on, bossTicks 0), which raises
                // the scroll step to 70 and switches pickups to full-image boxes. It turns on
                // altWaveActive with waveSlot 0, so the following respawns are spaced in groups of
                // three, 180 pixels apart. Worth 200 points.
                if (boosterTaken) {
                    game.canvas.speedBoostActive = true;
                    game.canvas.bossPhase = true;
                    game.canvas.bossTicks = 0;
                    enemyHitPlayer = false;
                    lightningTaken = false;
                    freezeTaken = false;
                    game.canvas.lightningActive = false;

                    game.canvas.ouchActive = false;
                    game.canvas.tickTockActive = false;

                    game.canvas.megaBlastActive = false;
                    game.canvas.boosterActive = false;

                    game.canvas.laserActive = false;
                    game.canvas.redEyesActive = false;
                    game.canvas.shieldReady = false;
                    game.canvas.lightningActive = false;
                    negativeTaken = false;
                    game.canvas.shieldReady = false;
                    game.canvas.hitAnimTick = 0;
                    game.canvas.score += 200;
                    game.canvas.levelBonusCounter += 1;
                    game.canvas.altWaveActive = true;
                    game.canvas.waveSlot = 0;

                }
            } else {
                // The blast images show only while speedBoostActive is still set; the counter
                // advances either way, so parking happens eight calls later regardless.
                if (game.canvas.speedBoostActive) {
                    if (frame < 2) {
                        g.drawImage(game.canvas.thrownBlast1, posX, posY, 3);

                    } else if (frame < 4) {
                        g.drawImage(game.canvas.thrownBlast2, posX, posY, 3);
                    } else if (frame < 6) {
                        g.drawImage(game.canvas.thrownBlast3, posX, posY, 3);
                    }

                }

                frame++;
                // End step: speedBoostActive off and, under the booster, 200 points when on
                // screen.
                if (frame > 7) {
                    game.canvas.speedBoostActive = false;
                    if (game.canvas.boosterFired) {
                        if (posX > -10 && posX < 630) {
                            game.canvas.score += 200;
                        }
                        boosterTaken = false;
                    }
                    frame = 0;
                    posY = 800;

                }

            }
        } else if (state == 17 || state == 19 || state == 20) {
            // Mega blast pickup: drawn without overlay.
            if (!megaBlastTaken) {
                g.drawImage(game.canvas.megaBlastPowerup, posX, posY, 3);

                if (!game.canvas.bossPhase) {
                    megaBlastTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.megaBlastPowerup.getWidth() / 2 - 5, posY - game.canvas.megaBlastPowerup.getHeight() / 2 + 4, 57, 42);
                } else {
                    megaBlastTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.megaBlastPowerup.getWidth() / 2, posY - game.canvas.megaBlastPowerup.getHeight() / 2, game.canvas.megaBlastPowerup.getWidth(), game.canvas.megaBlastPowerup.getHeight());
                }

                // Starts the booster wave: boosterActive and waveActive on, boosterTicks and
                // waveTicks 0. waveIndex restarts at 0 only when no wave was running, so a pickup
                // during a wave keeps the current index. Other effects are switched off and 50
                // points added.
                if (megaBlastTaken) {
                    game.canvas.megaBlastActive = true;
                    enemyHitPlayer = false;
                    lightningTaken = false;
                    laserTaken = false;
                    megaBlastTaken = true;
                    game.canvas.boosterActive = true;
                    if (!game.canvas.waveActive) {
                        game.canvas.waveIndex = 0;
                    }
                    game.canvas.waveActive = true;
                    game.canvas.boosterTicks = 0;
                    game.canvas.waveTicks = 0;
                    game.canvas.lightningActive = false;
                    game.canvas.ouchActive = false;
                    game.canvas.tickTockActive = false;
                    game.canvas.speedBoostActive = false;
                    game.canvas.laserActive = false;
                    game.canvas.redEyesActive = false;
                    game.canvas.laserFiring = false;
                    game.canvas.shieldReady = false;
                    game.canvas.negActive = false;
                    game.canvas.lightningActive = false;
                    game.canvas.startTime = game.canvas.timeRemaining;
                    game.canvas.hitAnimTick = 0;
                    game.canvas.score += 50;
                    game.canvas.levelBonusCounter += 1;

                }
            } else {
                if (frame < 2) {
                    g.drawImage(game.canvas.lightBlast1, posX, posY, 3);

                } else if (frame < 4) {
                    g.drawImage(game.canvas.lightBlast2, posX, posY, 3);
                }

                frame++;

                // End step like the other pickups: megaBlastActive off and, under the booster, 50
                // points when on screen.
                if (frame > 7) {
                    game.canvas.megaBlastActive = false;
                    if (game.canvas.boosterFired) {
                        if (posX > -10 && posX < 630) {
                            game.canvas.score += 50;
                        }
                        megaBlastTaken = false;
                    }
                    frame = 0;
                    posY = 800;
                }
            }
        }

        // Scrolled off the left edge: choose the next obstacle and respawn it on the right
        if (posX <= -60) {
            // Time pickups follow five windows of timeRemaining, (20,25], (15,20], (10,15], (5,10]
            // and (1,5]. Each window matches only when spawnCount equals its position 0..4. An
            // even nextObstacleType then turns this respawn into state 21 and advances spawnCount;
            // an odd one changes neither, so state keeps its old value. A window that passes
            // unused leaves spawnCount behind. With timeRemaining 18 and spawnCount 0, every test
            // fails and the else takes nextObstacleType.
            if (game.canvas.timeRemaining > 20 && game.canvas.timeRemaining <= 25 && game.canvas.spawnCount == 0) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 21;
                    game.canvas.spawnCount += 1;
                }
            } else if (game.canvas.timeRemaining > 15 && game.canvas.timeRemaining <= 20 && game.canvas.spawnCount == 1) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 21;
                    game.canvas.spawnCount += 1;

                }
            } else if (game.canvas.timeRemaining > 10 && game.canvas.timeRemaining <= 15 && game.canvas.spawnCount == 2) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 21;
                    game.canvas.spawnCount += 1;

                }
            } else if (game.canvas.timeRemaining > 5 && game.canvas.timeRemaining <= 10 && game.canvas.spawnCount == 3) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 21;
                    game.canvas.spawnCount += 1;

                }

            } else if (game.canvas.timeRemaining > 1 && game.canvas.timeRemaining <= 5 && game.canvas.spawnCount == 4) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 21;
                    game.canvas.spawnCount += 1;

                }

            } else {
                state = game.canvas.nextObstacleType;

            }
            // Resets frame and the hit and taken flags, so the next object starts in its
            // draw-and-test branch.
            frame = 0;
            enemyHitPlayer = false;
            asteroidHitPlayer = false;
            laserTaken = false;
            freezeTaken = false;
            negativeTaken = false;
            megaBlastTaken = false;
            timeTaken = false;
            invisibleTaken = false;
            boosterTaken = false;
            lightningHit = false;
            lightningTaken = false;
            // Picks one of asteroidFrames 0..9, so that array must hold at least ten images.
            imageIndex = Math.abs(random.nextInt() % 10);
            // In wave mode the x positions come in groups of three driven by the canvas's
            // waveSlot. Slot 0 picks a base of 660..669 and lanes 180 and 360 further right, and
            // slots 1 and 2 use those lanes. Example: base 663 gives 663, 843 and 1023.
            // Consecutive respawns of any obstacles reading waveSlot take the slots in turn. posY
            // is left unchanged in this mode.
            if (game.canvas.altWaveActive) {
                if (game.canvas.waveSlot == 0) {
                    posX = 660 + Math.abs(random.nextInt() % 10);
                    game.canvas.waveBaseX = posX;
                    game.canvas.waveLaneX1 = game.canvas.waveBaseX + 180;
                    game.canvas.waveLaneX2 = game.canvas.waveBaseX + 360;
                } else if (game.canvas.waveSlot == 1) {
                    posX = game.canvas.waveLaneX1;
                } else if (game.canvas.waveSlot == 2) {
                    posX = game.canvas.waveLaneX2;
                }

                game.canvas.waveSlot++;
                if (game.canvas.waveSlot > 2) {
                    game.canvas.waveSlot = 0;
                }
            }
            // Normal mode: x 660..669, right of the 630 limit used by the on-screen checks.
            if (!game.canvas.altWaveActive) {
                posX = 660 + Math.abs(random.nextInt() % 10);
                // Type 6 objects are parked at y 800 on every respawn, so they keep cycling
                // without entering the height band.
                if (type == 6) {
                    posY = 800;
                    return;
                }

                // Height band: 67 + 0..271 gives 67..338 for the listed states, and 67 + 0..257
                // gives 67..324 for the rest.
                if (state < 2 || state == 4 || state == 8 || state == 9 || state == 5 || state == 10 || state == 11) {
                    posY = 67 + Math.abs(random.nextInt() % 272);
                } else {
                    posY = 67 + Math.abs(random.nextInt() % 258);
                }
            }
        }


    }

    /**
     * Which asteroidFrames image this object uses, 0..9. This class sets it only in drawObstacle's
     * respawn; drawAirObstacle also reads it for the freeze beam's target box.
     */
    int imageIndex;

    /**
     * Second row at a constant step of 10. States 2, 4 and 9 are lightning, 3 and 7 negative, and
     * 10 extra time. States 0, 1, 5, 6, 8 and any state below 0 are the animated enemy, and other
     * states at or above 2 draw nothing. There is no booster sweep, and pickups touch fewer canvas
     * flags.
     */
    public final void drawGroundObstacle(Graphics g) {
        // The scroll step does not change in boss phase here.
        if (game.canvas.introTicks > 24) {

            if (posX >= -60) {
                posX -= 10;
            }
        }
        // Pickup states; the enemy states fall through to the else-if chain below.
        if (state >= 2 && state != 8 && state != 6 && state != 5) {
            if ((state == 2 || state == 4 || state == 9)) {
                if (!lightningTaken) {
                    g.drawImage(game.canvas.lightningIcon, posX, posY, 3);
                    if (game.canvas.animTick % 6 == 0) {
                        g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 1) {
                        g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 2) {
                        g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 3) {
                        g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 4) {
                        g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                    } else if (game.canvas.animTick % 6 == 5) {
                        g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                    }

                    // Only the reduced boxes are used here, whatever the boss phase.
                    lightningTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.lightningIcon.getWidth() / 2 - 5, posY - game.canvas.lightningIcon.getHeight() / 2 + 4, 57, 42);
                    // Touches only a few flags: lightningActive and shieldReady on, bolt reset,
                    // startTime copied, 50 points and a bonus step.
                    if (lightningTaken) {
                        game.canvas.lightningActive = true;
                        enemyHitPlayer = false;
                        negativeTaken = false;
                        game.canvas.shieldReady = true;
                        game.canvas.lightningX = game.canvas.playerX;
                        game.canvas.startTime = game.canvas.timeRemaining;
                        game.canvas.lightningOffset = 0;
                        game.canvas.hitAnimTick = 0;
                        game.canvas.score += 50;
                        game.canvas.levelBonusCounter += 1;

                    }
                } else {
                    if (frame < 2) {
                        g.drawImage(game.canvas.lightBlast1, posX, posY, 3);

                    } else if (frame < 4) {
                        g.drawImage(game.canvas.lightBlast2, posX, posY, 3);
                    }

                    frame++;

                    // No booster bonus in this row; lightningTaken stays true until respawn clears
                    // it.
                    if (frame > 7) {
                        game.canvas.lightningActive = false;
                        frame = 0;
                        posY = 800;


                    }
                }

            } else if (state == 3 || state == 7) {
                // Negative pickup of this row.
                if (!negativeTaken) {
                    g.drawImage(game.canvas.negativeIcon, posX, posY, 3);
                    if (game.canvas.animTick % 6 == 0) {
                        g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 1) {
                        g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 2) {
                        g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 3) {
                        g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 4) {
                        g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                    } else if (game.canvas.animTick % 6 == 5) {
                        g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                    }

                    // Tested even while the player is invisible, unlike the main row.
                    negativeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.negativeIcon.getWidth() / 2 + 4, posY - game.canvas.negativeIcon.getHeight() / 2 + 4, 39, 42);
                    // Sets ouchActive and takes 100 points without switching other effects off.
                    if (negativeTaken) {
                        game.canvas.ouchActive = true;
                        enemyHitPlayer = false;
                        lightningTaken = false;
                        game.canvas.hitAnimTick = 0;
                        game.canvas.score -= 100;
                    }
                } else {
                    if (frame < 2) {
                        g.drawImage(game.canvas.negBlast1, posX, posY, 3);

                    } else if (frame < 4) {
                        g.drawImage(game.canvas.negBlast2, posX, posY, 3);
                    }

                    frame++;

                    // End: ouchActive off, object parked.
                    if (frame > 7) {
                        game.canvas.ouchActive = false;
                        frame = 0;
                        posY = 800;

                    }
                }

            }
             else if (state == 10) {
                // Extra-time pickup; no test runs in boss phase, so it cannot be taken then.
                if (!timeTaken) {
                    g.drawImage(game.canvas.timePowerup, posX, posY, 3);
                    if (game.canvas.animTick % 6 == 0) {
                        g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 1) {
                        g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 2) {
                        g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 3) {
                        g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 4) {
                        g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                    } else if (game.canvas.animTick % 6 == 5) {
                        g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                    }

                    if (!game.canvas.bossPhase) {
                        timeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.timePowerup.getWidth() / 2 - 5, posY - game.canvas.timePowerup.getHeight() / 2 + 4, 57, 42);
                    }
                    // Switches tickTockActive on and adds 10 to timeRemaining and 50 points.
                    if (timeTaken) {
                        game.canvas.tickTockActive = true;
                        enemyHitPlayer = false;
                        negativeTaken = false;
                        game.canvas.shieldReady = false;
                        game.canvas.hitAnimTick = 0;
                        game.canvas.score += 50;
                        game.canvas.timeRemaining += 10;
                        game.canvas.levelBonusCounter += 1;


                    }
                } else {
                    if (frame < 2) {
                        g.drawImage(game.canvas.invisGrab1, posX, posY, 3);

                    } else if (frame < 4) {
                        g.drawImage(game.canvas.invisGrab2, posX, posY, 3);
                    }

                    frame++;

                    // If the booster is firing when the animation ends, another 10 is added, with
                    // no on-screen check.
                    if (frame > 7) {
                        game.canvas.tickTockActive = false;
                        if (game.canvas.boosterFired) {
                            game.canvas.timeRemaining += 10;
                        }
                        frame = 0;
                        posY = 800;


                    }
                }
            }
        } else if (!enemyHitPlayer && !lightningHit) {
            // Enemy: two images alternate on even and odd animTick.
            if (game.canvas.animTick % 2 == 0) {
                g.drawImage(game.canvas.obstacle2Level1, posX, posY, 3);

            } else {
                g.drawImage(game.canvas.obstacleLevel1, posX, posY, 3);

            }

            // Player box 42 by 23 against a 20 by 20 core of the enemy, offset 7,9 from its
            // corner; invisibility does not skip this test.
            enemyHitPlayer = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.obstacleLevel1.getWidth() / 2 + 7, posY - game.canvas.obstacleLevel1.getHeight() / 2 + 9, 20, 20);

            // Same bolt strip as in drawObstacle, against a 26 by 26 box inset 7 pixels.
            if (game.canvas.shieldReady && game.canvas.shieldActive) {
                lightningHit = GameCanvas2.collidesNarrow(posX - game.canvas.obstacleLevel1.getWidth() / 2 + 7, posY - game.canvas.obstacleLevel1.getHeight() / 2 + 7, 26, 26, game.canvas.lightningX - 8 - 30 + 2 * game.canvas.thunderIcon.getWidth() + game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + game.canvas.lightningOffset - 20, game.canvas.shieldStartY + 4 + 8, 60, 5);
            }
            // hitFlag is set even in boss phase here; the -12 health and -50 apply only outside
            // it, the +100 only inside.
            if (enemyHitPlayer) {
                game.canvas.hitFlag = true;

                lightningTaken = false;
                negativeTaken = false;
                game.canvas.hitAnimTick = 0;
                if (!game.canvas.bossPhase) {
                    game.canvas.healthBar = game.canvas.healthBar - 12;
                }
                if (!game.canvas.bossPhase) {
                    game.canvas.score = game.canvas.score - 50;
                } else {
                    game.canvas.score = game.canvas.score + 100;
                }
            }

            if (lightningHit) {
                game.canvas.score = game.canvas.score + 100;
            }
        } else if (lightningHit) {
            // Bolt kill: thrown blast images with the bolt reset on the first two steps; no
            // booster bonus.
            if (frame < 2) {
                g.drawImage(game.canvas.thrownBlast1, posX, posY, 3);
                game.canvas.lightningOffset = 0;
                game.canvas.shieldActive = false;
                game.canvas.lightningX = game.canvas.playerX;

            } else if (frame < 4) {
                g.drawImage(game.canvas.thrownBlast2, posX, posY, 3);
            } else if (frame < 6) {
                g.drawImage(game.canvas.thrownBlast3, posX, posY, 3);
            }

            frame++;
            if (frame > 7) {
                lightningHit = false;
                frame = 0;
                posY = 800;


            }
        } else {
            // Player-collision blast; hitFlag is cleared when it ends.
            if (frame < 2) {
                g.drawImage(game.canvas.thrownBlast1, posX, posY, 3);

            } else if (frame < 4) {
                g.drawImage(game.canvas.thrownBlast2, posX, posY, 3);
            } else if (frame < 6) {
                g.drawImage(game.canvas.thrownBlast3, posX, posY, 3);
            }

            frame++;
            if (frame > 7) {
                game.canvas.hitFlag = false;
                frame = 0;
                posY = 800;


            }
        }

        // Scrolled off the left edge: choose the next obstacle and respawn it on the right
        if (posX <= -60) {

            // Three windows turn respawns into state 10, this row's extra-time pickup: (10,15],
            // (5,10] and (1,5], matched for spawnCount 0..2. An odd nextObstacleType leaves state
            // as it was. spawnCount is the same canvas field the other rows' schedules compare
            // against, so each row's time pickup advances the count the others see.
            if (game.canvas.timeRemaining > 10 && game.canvas.timeRemaining <= 15 && game.canvas.spawnCount == 0) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 10;
                    game.canvas.spawnCount += 1;
                }
            } else if (game.canvas.timeRemaining > 5 && game.canvas.timeRemaining <= 10 && game.canvas.spawnCount == 1) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 10;
                    game.canvas.spawnCount += 1;

                }
            } else if (game.canvas.timeRemaining > 1 && game.canvas.timeRemaining <= 5 && game.canvas.spawnCount == 2) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 10;
                    game.canvas.spawnCount += 1;

                }
            } else {
                state = game.canvas.nextObstacleType;


            }
            // Resets frame and the enemy, bolt, lightning and negative flags before positioning.
            frame = 0;
            enemyHitPlayer = false;
            lightningTaken = false;
            negativeTaken = false;
            lightningHit = false;

            // x 660..669, with no wave mode in this row. Height is 67..338 for states below 2 and
            // for 5, 6 and 8, and 67..324 otherwise.
            posX = 660 + Math.abs(random.nextInt() % 10);
            if (state < 2 || state == 8 || state == 6 || state == 5) {
                posY = 67 + Math.abs(random.nextInt() % 272);

            } else {
                posY = 67 + Math.abs(random.nextInt() % 258);
            }
        }

    }

    /**
     * Third row with boss-speed scrolling. States 2 and 6 are lightning, 3 and 13 negative, 17
     * extra time, 12 and 16 booster, and 7, 14 and 15 freeze. States below 2 and 4, 5, 8, 9, 10,
     * 11 are the enemy, which the blue beam can also destroy; other states draw nothing.
     */
    public final void drawAirObstacle(Graphics g) {
        if (game.canvas.introTicks > 24) {
            if (game.canvas.bossPhase) {
                if (posX >= -60) {
                    posX -= 70;
                }
            } else {
                if (posX >= -60) {
                    posX -= 10;
                }
            }
        }
        // This sweep covers only x between 0 and 280, whatever the height, and does not force
        // freezeTaken or freezeHit, so freeze pickups are left in place.
        if (game.canvas.boosterFired && posX > 0 && posX < 280) {
            lightningHit = true;
            lightningTaken = true;
            negativeTaken = true;
            timeTaken = true;
            boosterTaken = true;
            megaBlastTaken = true;

        }
        // Pickup states; the enemy states fall through to the else-if chain below.
        if (state >= 2 && state != 4 && state != 8 && state != 9 && state != 5 && state != 10 && state != 11) {
            // Lightning pickup of this row.
            if ((state == 2 || state == 6)) {
                if (!lightningTaken) {
                    g.drawImage(game.canvas.lightningIcon, posX, posY, 3);
                    if (game.canvas.animTick % 6 == 0) {
                        g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 1) {
                        g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 2) {
                        g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 3) {
                        g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 4) {
                        g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                    } else if (game.canvas.animTick % 6 == 5) {
                        g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                    }

                    if (!game.canvas.bossPhase) {
                        lightningTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.lightningIcon.getWidth() / 2 - 5, posY - game.canvas.lightningIcon.getHeight() / 2 + 4, 57, 42);
                    } else {
                        lightningTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.lightningIcon.getWidth() / 2, posY - game.canvas.lightningIcon.getHeight() / 2, game.canvas.lightningIcon.getWidth(), game.canvas.lightningIcon.getHeight());

                    }

                    // Arms the bolt like drawObstacle but switches off fewer effects; eyesActive
                    // and laserFiring, which the freeze pickup sets, are cleared.
                    if (lightningTaken) {
                        game.canvas.lightningActive = true;
                        enemyHitPlayer = false;
                        negativeTaken = false;
                        freezeTaken = false;
                        boosterTaken = false;
                        game.canvas.speedBoostActive = false;
                        game.canvas.laserFiring = false;
                        game.canvas.eyesActive = false;
                        game.canvas.shieldReady = true;
                        game.canvas.lightningX = game.canvas.playerX;
                        game.canvas.startTime = game.canvas.timeRemaining;
                        game.canvas.lightningOffset = 0;
                        game.canvas.hitAnimTick = 0;
                        game.canvas.score += 50;
                        game.canvas.levelBonusCounter += 1;

                    }
                } else {
                    if (frame < 2) {
                        g.drawImage(game.canvas.lightBlast1, posX, posY, 3);

                    } else if (frame < 4) {
                        g.drawImage(game.canvas.lightBlast2, posX, posY, 3);
                    }

                    frame++;

                    // Booster bonus of 50 without an on-screen check.
                    if (frame > 7) {
                        game.canvas.lightningActive = false;
                        if (game.canvas.boosterFired) {
                            game.canvas.score += 50;
                        }
                        frame = 0;
                        posY = 800;
                    }

                }

            } else if (state == 3 || state == 13) {
                // Negative pickup, tested in and out of boss phase and regardless of invisibility.
                if (!negativeTaken) {
                    g.drawImage(game.canvas.negativeIcon, posX, posY, 3);
                    if (game.canvas.animTick % 6 == 0) {
                        g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 1) {
                        g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 2) {
                        g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 3) {
                        g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 4) {
                        g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                    } else if (game.canvas.animTick % 6 == 5) {
                        g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                    }

                    if (!game.canvas.bossPhase) {
                        negativeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.negativeIcon.getWidth() / 2 + 4, posY - game.canvas.negativeIcon.getHeight() / 2 + 4, 39, 42);
                    } else {
                        negativeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.negativeIcon.getWidth() / 2, posY - game.canvas.negativeIcon.getHeight() / 2, game.canvas.negativeIcon.getWidth(), game.canvas.negativeIcon.getHeight());
                    }

                    // Costs 100 points and switches off eyesActive, laserFiring, speedBoostActive
                    // and shieldReady.
                    if (negativeTaken) {
                        game.canvas.ouchActive = true;
                        laserTaken = false;
                        freezeTaken = false;
                        boosterTaken = false;
                        game.canvas.eyesActive = false;
                        game.canvas.laserFiring = false;
                        game.canvas.speedBoostActive = false;
                        enemyHitPlayer = false;
                        lightningTaken = false;
                        game.canvas.shieldReady = false;
                        game.canvas.hitAnimTick = 0;
                        game.canvas.score -= 100;
                    }
                } else {
                    if (frame < 2) {
                        g.drawImage(game.canvas.negBlast1, posX, posY, 3);

                    } else if (frame < 4) {
                        g.drawImage(game.canvas.negBlast2, posX, posY, 3);
                    }

                    frame++;

                    // ouchActive ends with the animation; there is no booster charge in this row.
                    if (frame > 7) {
                        game.canvas.ouchActive = false;
                        frame = 0;
                        posY = 800;


                    }
                }

            } else if (state == 17) {
                // Extra-time pickup of this row, the state its respawn schedule inserts.
                if (!timeTaken) {
                    g.drawImage(game.canvas.timePowerup, posX, posY, 3);
                    if (game.canvas.animTick % 6 == 0) {
                        g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 1) {
                        g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 2) {
                        g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 3) {
                        g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 4) {
                        g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                    } else if (game.canvas.animTick % 6 == 5) {
                        g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                    }

                    if (!game.canvas.bossPhase) {
                        timeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.timePowerup.getWidth() / 2 - 5, posY - game.canvas.timePowerup.getHeight() / 2 + 4, 57, 42);
                    } else {
                        timeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.timePowerup.getWidth() / 2, posY - game.canvas.timePowerup.getHeight() / 2, game.canvas.timePowerup.getWidth(), game.canvas.timePowerup.getHeight());

                    }

                    // Switches tickTockActive on and adds 10 to timeRemaining and 50 points.
                    if (timeTaken) {
                        game.canvas.tickTockActive = true;
                        enemyHitPlayer = false;
                        game.canvas.shieldReady = false;
                        game.canvas.hitAnimTick = 0;
                        game.canvas.score += 50;
                        game.canvas.timeRemaining += 10;
                        game.canvas.levelBonusCounter += 1;


                    }
                } else {
                    if (frame < 2) {
                        g.drawImage(game.canvas.invisGrab1, posX, posY, 3);

                    } else if (frame < 4) {
                        g.drawImage(game.canvas.invisGrab2, posX, posY, 3);
                    }

                    frame++;

                    // The booster path adds another 10 without an on-screen check.
                    if (frame > 7) {
                        game.canvas.tickTockActive = false;
                        if (game.canvas.boosterFired) {
                            game.canvas.timeRemaining += 10;
                        }
                        frame = 0;
                        posY = 800;


                    }
                }



            } else if (state == 12 || state == 16) {

                // Booster pickup of this row.
                if (!boosterTaken) {
                    g.drawImage(game.canvas.boosterPowerup, posX, posY, 3);

                    if (game.canvas.animTick % 6 == 0) {
                        g.drawImage(game.canvas.shineFrame0, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 1) {
                        g.drawImage(game.canvas.shineFrame1, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 2) {
                        g.drawImage(game.canvas.shineFrame2, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 3) {
                        g.drawImage(game.canvas.shineFrame3, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 4) {
                        g.drawImage(game.canvas.shineFrame4, posX, posY, 3);

                    } else if (game.canvas.animTick % 6 == 5) {
                        g.drawImage(game.canvas.shineFrame5, posX, posY, 3);

                    }

                    if (!game.canvas.bossPhase) {
                        boosterTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.boosterPowerup.getWidth() / 2 - 5, posY - game.canvas.boosterPowerup.getHeight() / 2 + 4, 57, 42);
                    } else {
                        boosterTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.boosterPowerup.getWidth() / 2, posY - game.canvas.boosterPowerup.getHeight() / 2, game.canvas.boosterPowerup.getWidth(), game.canvas.boosterPowerup.getHeight());

                    }
                    // Same boss-phase start as drawObstacle: bossPhase on, bossTicks 0,
                    // altWaveActive on with waveSlot 0, 200 points.
                    if (boosterTaken) {
                        game.canvas.speedBoostActive = true;
                        game.canvas.bossPhase = true;
                        game.canvas.bossTicks = 0;
                        enemyHitPlayer = false;
                        lightningTaken = false;
                        freezeTaken = false;
                        game.canvas.lightningActive = false;
                        game.canvas.laserFiring = false;
                        game.canvas.eyesActive = false;
                        negativeTaken = false;
                        game.canvas.shieldReady = false;
                        game.canvas.hitAnimTick = 0;
                        game.canvas.score += 200;
                        game.canvas.altWaveActive = true;
                        game.canvas.waveSlot = 0;
                        game.canvas.levelBonusCounter += 1;


                    }
                } else {
                    // Blast images show only while speedBoostActive is still on; the counter runs
                    // regardless.
                    if (game.canvas.speedBoostActive) {
                        if (frame < 2) {
                            g.drawImage(game.canvas.thrownBlast1, posX, posY, 3);

                        } else if (frame < 4) {
                            g.drawImage(game.canvas.thrownBlast2, posX, posY, 3);
                        } else if (frame < 6) {
                            g.drawImage(game.canvas.thrownBlast3, posX, posY, 3);
                        }
                    }

                    frame++;

                    // Booster bonus of 200 without an on-screen check.
                    if (frame > 7) {
                        game.canvas.speedBoostActive = false;
                        if (game.canvas.boosterFired) {
                            game.canvas.score += 200;
                        }
                        frame = 0;
                        posY = 800;

                    }
                }

            } else if (state == 15 || state == 14 || state == 7) {
                // Freeze pickup with a blue ring overlay cycling on animTick % 6.
                if (!freezeTaken) {
                    g.drawImage(game.canvas.freeze, posX, posY, 3);

                    if (game.canvas.animTick % 6 == 0) {
                        g.drawImage(game.canvas.blueRing1, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 1) {
                        g.drawImage(game.canvas.blueRing2, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 2) {
                        g.drawImage(game.canvas.blueRing3, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 3) {
                        g.drawImage(game.canvas.blueRing4, posX, posY, 3);
                    } else if (game.canvas.animTick % 6 == 4) {
                        g.drawImage(game.canvas.blueRing5, posX, posY, 3);

                    } else if (game.canvas.animTick % 6 == 5) {
                        g.drawImage(game.canvas.blueRing6, posX, posY, 3);

                    }
                    // Outside boss phase the boxes match the laser pickup's: player shifted 20
                    // further right, pickup offset 10 down.
                    if (!game.canvas.bossPhase) {
                        freezeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22 + 20, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.freeze.getWidth() / 2, posY - game.canvas.freeze.getHeight() / 2 + 10, 57, 42);
                    } else {
                        freezeTaken = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.freeze.getWidth() / 2, posY - game.canvas.freeze.getHeight() / 2, game.canvas.freeze.getWidth(), game.canvas.freeze.getHeight());
                    }
                    // Arms the blue beam: laserFiring and eyesActive on, redEyesActive and
                    // shieldReady off, beam start at the player, startTime from timeRemaining; 50
                    // points and a bonus step.
                    if (freezeTaken) {
                        game.canvas.laserFiring = true;
                        enemyHitPlayer = false;

                        negativeTaken = false;
                        game.canvas.shieldReady = false;
                        game.canvas.eyesActive = true;

                        game.canvas.redEyesActive = false;

                        game.canvas.lightningActive = false;
                        game.canvas.speedBoostActive = false;
                        lightningTaken = false;
                        boosterTaken = false;
                        negativeTaken = false;
                        game.canvas.blueLineStartX = game.canvas.playerX;
                        game.canvas.startTime = game.canvas.timeRemaining;
                        // Same 320 limit as the red beam. Example: playerX 250, offset 20, fly
                        // frame width 60 gives 250 + 20 - 38 + 30 = 262, which is under 320, so
                        // the offset is kept.
                        if (game.canvas.playerX + game.canvas.blueLineOffset - 30 - 8 + game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 > 320) {
                            game.canvas.blueLineOffset = 0;
                        }
                        game.canvas.hitAnimTick = 0;
                        game.canvas.score += 50;
                        game.canvas.levelBonusCounter += 1;
                    }
                } else {
                    if (frame < 2) {
                        g.drawImage(game.canvas.freezeGrab1, posX, posY, 3);

                    } else if (frame < 4) {
                        g.drawImage(game.canvas.freezeGrab2, posX, posY, 3);
                    }

                    frame++;

                    // laserFiring, set by the freeze pickup, ends with the animation.
                    if (frame > 7) {
                        game.canvas.laserFiring = false;
                        frame = 0;
                        posY = 800;

                    }
                }

            }
        } else if (!enemyHitPlayer && !lightningHit && !freezeHit) {
            // Enemy of this row, drawn while nothing has struck it.
            if (game.canvas.animTick % 2 == 0) {
                g.drawImage(game.canvas.obstacle2Level1, posX, posY, 3);
            } else {
                g.drawImage(game.canvas.obstacleLevel1, posX, posY, 3);
            }

            // Outside boss phase the player box is 42 by 23 against a 20 by 20 core; in boss phase
            // both boxes are full images.
            if (!game.canvas.bossPhase) {
                enemyHitPlayer = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + 22, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2 + 27, 42, 23, posX - game.canvas.obstacleLevel1.getWidth() / 2 + 7, posY - game.canvas.obstacleLevel1.getHeight() / 2 + 9, 20, 20);
            } else {
                enemyHitPlayer = GameCanvas2.collidesWide(game.canvas.playerX - game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2, game.canvas.playerY - game.canvas.flyFrames[game.canvas.frameIndex].getHeight() / 2, game.canvas.flyFrames[game.canvas.frameIndex].getWidth(), game.canvas.flyFrames[game.canvas.frameIndex].getHeight(), posX - game.canvas.obstacleLevel1.getWidth() / 2, posY - game.canvas.obstacleLevel1.getHeight() / 2, game.canvas.obstacleLevel1.getWidth(), game.canvas.obstacleLevel1.getHeight());

            }

            if (game.canvas.shieldReady && game.canvas.shieldActive) {
                lightningHit = GameCanvas2.collidesNarrow(posX - game.canvas.obstacleLevel1.getWidth() / 2 + 7, posY - game.canvas.obstacleLevel1.getHeight() / 2 + 7, 26, 26, game.canvas.lightningX - 8 - 30 + 2 * game.canvas.thunderIcon.getWidth() + game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + game.canvas.lightningOffset - 20, game.canvas.shieldStartY + 4 + 8, 60, 5);
            }
            // The blue beam is a 40 by 5 strip at blueLineStartX plus half the fly frame width
            // plus blueLineOffset minus 30, at height eyesStartY + 4. It is tested against the
            // asteroidFrames image at imageIndex.
            if (game.canvas.eyesActive && game.canvas.eyesFired) {
                freezeHit = GameCanvas2.collidesNarrow(posX - game.canvas.asteroidFrames[imageIndex].getWidth() / 2, posY - game.canvas.asteroidFrames[imageIndex].getHeight() / 2, game.canvas.asteroidFrames[imageIndex].getWidth(), game.canvas.asteroidFrames[imageIndex].getHeight(), game.canvas.blueLineStartX + game.canvas.flyFrames[game.canvas.frameIndex].getWidth() / 2 + game.canvas.blueLineOffset - 30, game.canvas.eyesStartY + 4, 40, 5);
            }
            // A freeze kill gives 100 points and clears the laser flags.
            if (freezeHit) {
                game.canvas.score = game.canvas.score + 100;
                laserHit = false;
                laserTaken = false;
            }
            // Same player-collision rule as the asteroids: hitFlag, -12 health and -50 outside
            // boss phase, +100 inside.
            if (enemyHitPlayer) {
                if (!game.canvas.bossPhase) {
                    game.canvas.hitFlag = true;
                }
                lightningTaken = false;
                negativeTaken = false;
                game.canvas.hitAnimTick = 0;
                if (!game.canvas.bossPhase) {
                    game.canvas.healthBar = game.canvas.healthBar - 12;
                }
                if (!game.canvas.bossPhase) {
                    game.canvas.score = game.canvas.score - 50;
                } else {
                    game.canvas.score = game.canvas.score + 100;
                }
            }
            // A bolt kill gives 100 points and stops laserFiring.
            if (lightningHit) {
                game.canvas.score = game.canvas.score + 100;
                game.canvas.laserFiring = false;
            }

        } else if (freezeHit) {
            // Freeze destruction comes first when several flags are set; its first two steps
            // restart the blue beam from the player and clear eyesFired.
            if (frame < 2) {
                g.drawImage(game.canvas.thrownBlast1, posX, posY, 3);
                if (freezeHit) {
                    game.canvas.blueLineOffset = 0;
                    game.canvas.eyesFired = false;
                    game.canvas.blueLineStartX = game.canvas.playerX;

                } else {
                    game.canvas.redLineStartX = game.canvas.playerX;
                    game.canvas.blueLineOffset = 0;

                }
            } else if (frame < 4) {
                g.drawImage(game.canvas.thrownBlast2, posX, posY, 3);
            } else if (frame < 6) {
                g.drawImage(game.canvas.thrownBlast3, posX, posY, 3);
            }

            frame++;
            // End: freezeHit and laserFiring off, object parked.
            if (frame > 7) {
                if (freezeHit) {
                    freezeHit = false;
                    game.canvas.laserFiring = false;

                }
                frame = 0;
                posY = 800;
            }
        } else if (lightningHit) {
            // Bolt destruction; a booster-swept enemy lands here because the sweep forces
            // lightningHit.
            if (frame < 2) {
                g.drawImage(game.canvas.thrownBlast1, posX, posY, 3);
                game.canvas.lightningOffset = 0;
                game.canvas.shieldActive = false;
                game.canvas.lightningX = game.canvas.playerX;

            } else if (frame < 4) {
                g.drawImage(game.canvas.thrownBlast2, posX, posY, 3);
            } else if (frame < 6) {
                g.drawImage(game.canvas.thrownBlast3, posX, posY, 3);
            }

            frame++;
            // Booster bonus of 100 without an on-screen check.
            if (frame > 7) {
                lightningHit = false;
                if (game.canvas.boosterFired) {
                    game.canvas.score = game.canvas.score + 100;
                }
                frame = 0;
                posY = 800;


            }
        } else {
            // Player-collision blast; hitFlag is cleared at the end.
            if (frame < 2) {
                g.drawImage(game.canvas.thrownBlast1, posX, posY, 3);

            } else if (frame < 4) {
                g.drawImage(game.canvas.thrownBlast2, posX, posY, 3);
            } else if (frame < 6) {
                g.drawImage(game.canvas.thrownBlast3, posX, posY, 3);
            }

            frame++;
            if (frame > 7) {
                game.canvas.hitFlag = false;
                frame = 0;
                posY = 800;


            }
        }

        // Scrolled off the left edge: choose the next obstacle and respawn it on the right
        if (posX <= -60) {
            // Four windows turn respawns into state 17: (15,20], (10,15], (5,10] and (1,5],
            // matched for spawnCount 0..3. The even and odd rule is the same as in the other rows.
            if (game.canvas.timeRemaining > 15 && game.canvas.timeRemaining <= 20 && game.canvas.spawnCount == 0) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 17;
                    game.canvas.spawnCount += 1;
                }
            } else if (game.canvas.timeRemaining > 10 && game.canvas.timeRemaining <= 15 && game.canvas.spawnCount == 1) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 17;
                    game.canvas.spawnCount += 1;

                }
            } else if (game.canvas.timeRemaining > 5 && game.canvas.timeRemaining <= 10 && game.canvas.spawnCount == 2) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 17;
                    game.canvas.spawnCount += 1;

                }
            } else if (game.canvas.timeRemaining > 1 && game.canvas.timeRemaining <= 5 && game.canvas.spawnCount == 3) {
                if (game.canvas.nextObstacleType % 2 == 0) {
                    state = 17;
                    game.canvas.spawnCount += 1;

                }
            } else {
                state = game.canvas.nextObstacleType;

            }
            // Resets frame and the hit and taken flags before positioning.
            frame = 0;
            enemyHitPlayer = false;
            lightningTaken = false;
            freezeTaken = false;
            negativeTaken = false;
            lightningHit = false;
            timeTaken = false;
            boosterTaken = false;
            megaBlastTaken = false;
            // Wave mode shares waveSlot, waveBaseX and the lane fields with drawObstacle, so
            // respawns in both rows fill one three-slot cycle; posY is left unchanged.
            if (game.canvas.altWaveActive) {
                if (game.canvas.waveSlot == 0) {
                    posX = 660 + Math.abs(random.nextInt() % 10);
                    game.canvas.waveBaseX = posX;
                    game.canvas.waveLaneX1 = game.canvas.waveBaseX + 180;
                    game.canvas.waveLaneX2 = game.canvas.waveBaseX + 360;
                } else if (game.canvas.waveSlot == 1) {
                    posX = game.canvas.waveLaneX1;
                } else if (game.canvas.waveSlot == 2) {
                    posX = game.canvas.waveLaneX2;
                }

                game.canvas.waveSlot++;
                if (game.canvas.waveSlot > 2) {
                    game.canvas.waveSlot = 0;
                }
            }
            // Normal mode: x 660..669 and a height band of 67..338 for the enemy states, 67..324
            // for the rest. There is no type 6 parking in this row.
            if (!game.canvas.altWaveActive) {
                posX = 660 + Math.abs(random.nextInt() % 10);

                if (state < 2 || state == 4 || state == 8 || state == 9 || state == 5 || state == 10 || state == 11) {
                    posY = 67 + Math.abs(random.nextInt() % 272);
                } else {
                    posY = 67 + Math.abs(random.nextInt() % 258);
                }
            }
        }

    }

}
