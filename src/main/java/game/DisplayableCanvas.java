/*
 * Runs a touch-and-keypad game on a fixed 240x320 canvas: a background thread ticks about every 35
 * ms, turning the latched input into state changes through input(), advancing the animation in
 * run(), then repainting. Key and pointer callbacks mostly latch KEY or record target points, and
 * input() consumes them on the next tick. GAME_MODE moves between MENU, TOUCH_TO_CONTINUE,
 * GAME_PLAY, CROPING and GAME_OVER, and the menu object handles MENU. In play, hands strike a
 * figure whose pose, anger and power meters and timed overlays change per hit; after a camera
 * picture is taken the figure is drawn around that picture. Image arrays are filled by loadImage,
 * loadcamImage and ontimeload and nulled again by clearImage and clearcamImage, so drawing code
 * needs the matching set loaded first.
 */
package game;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public class DisplayableCanvas extends GameCanvas
		implements Runnable {

	public ALineThreeMidlet midlet;

	/**
	 * Values of GAME_MODE. They share their number range with the PLAY_MODE values below, so the
	 * two fields must never be compared across sets: MENU and TEXT_INPUT are both 0, for example.
	 */
	final byte MENU = 0;
	final byte GAME_PLAY = 1;
	final byte LEVEL_COMPLETE = 3;
	final byte GAME_OVER = 4;
	final byte TOUCH_TO_CONTINUE = 5;
	/**
	 * Values of PLAY_MODE. The only assignment in this class is TEXT_INPUT, in resetMode, so every
	 * gameplay branch keyed on PLAY_MODE effectively runs its TEXT_INPUT case.
	 */
	final byte TEXT_INPUT = 0;
	final byte PLAY_MOVES = 1;
	final byte COIN_MOVING = 2;
	final byte REMOVE_ONE_COIN = 3;
	final byte CROPING = 6;
	final byte CAMERA = 9;

	/**
	 * KEY holds one latched input per tick, either a char code such as '5' or one of the internal
	 * soft-key codes 6 and 7 below rather than a raw device key code; input() zeroes it after use.
	 */
	int KEY = 0;
	int savedKey;
	int KEY_LEFT_SOFT = 6;
	int KEY_RIGHT_SOFT = 7;
	/**
	 * Incremented every tick and zeroed by resetMode; it works as a delay so that input arriving
	 * right after a mode change is ignored (more than 15 ticks before starting play, more than 25
	 * before game-over taps count).
	 */
	int counter;
	int WIDTH;
	int HEIGHT;
	int GAME_WIDTH;
	int GAME_HEIGHT;
	int GAME_MODE;
	int PLAY_MODE;
	int selectIndex;
	/**
	 * Wraps from 21 back to 0 each GAME_PLAY tick.
	 */
	byte animCounter;
	int PSCORE;
	int MSCORE;
	long duration;

	Random rand;
	RecordStore recordStore;
	Thread thread;
	MainMenu menu;
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	static DrawString drawString;
	Button buttonHome;

	Image imgGameBg;
	Image imgtouchToContinue;
	Image imgResult;

	Button buttonNextLevel;
	Button buttonPlayAgain;
	Button buttonMenu;
	byte messageIndex;

	Player player1, wrongPlayer, player3;

	byte selectedCoin = -1;
	byte selectedPosition = -1;
	byte savedSelected[];
	byte savedSelection;
	byte turn;

	boolean showConfirmation;
	Button buttonYes;
	Button buttonNo;

	public boolean isSinglePlayer;
	public boolean isSingleHandSet;
	public boolean changeDirection;
	public boolean isFirstTimePlace;

	byte GameOverBy;

	Image imgFont2;
	/**
	 * Indexed [pose][frame]: poses 1 to 5 match manType, frame 0 is the idle image (only [1][0] is
	 * drawn for it) and frame 1 the hit image, which ontimeload loads when a pose is first shown
	 * and run() nulls afterwards. imggetMan is the parallel set used once a camera picture exists.
	 */
	Image imgMan[][] = new Image[6][2];
	Image imggetMan[][] = new Image[6][2];
	/**
	 * Thirteen frames, indexed by redFrame, which run() cycles from 0 to 12.
	 */
	Image imgStar[] = new Image[13];
	Image imgPower, imgAngry, imgStatus, imgBow, imgsmallBow, imgShadow;
	Image imgSpeech;
	Random random;
	int bcnt;
	int dragX;
	boolean iscont;
	int manFrame, manType;
	int lefthandFrame, righthandFrame;
	int handType, leftHandX, leftHandY, rightHandX, rightHandY;
	int manX, manY;
	int righthandType;
	int lefthandType;
	/**
	 * Only type 1, frames 0 to 2, are loaded; both hands draw from these same sprites, the right
	 * one mirrored.
	 */
	Sprite imgHand[][] = new Sprite[2][4];
	int pressX, pressY, handRand;
	int redFrame;
	boolean isPunch, ismanShake;
	boolean isleftHand, isredMark, isRedshow;
	boolean isrightHand;

	/**
	 * power starts at 160 and anger at 0; both values double as pixel widths for clipping the
	 * meter bars in drawGamePlay. Hits lower power and raise anger, and run() moves them back
	 * every seventh tick.
	 */
	int power, angerlevel, delay;

	Image imgmanText[] = new Image[11];
	/**
	 * Screen position of each of the ten speech-text images, indexed by textRand; filled in
	 * init().
	 */
	int posX[] = new int[10];
	int posY[] = new int[10];
	int textRand, pretextRand, textcnt, showcnt;
	boolean isshowText, isWin, isset;
	boolean isbow;
	Image imgwin[] = new Image[3];
	Image imgLose[] = new Image[4];
	/**
	 * gmrand picks which win or lose image to show; prerand keeps the previous pick so the next
	 * draw loop can reject a repeat.
	 */
	int gmrand, prerand, bowcnt;
	boolean isLeftpunch, isRightpunch;
	int leftX, leftY, rightY, rightX;
	boolean isleftBow;
	int eyecnt, plastricnt;
	Image imgFinalEyel, imgplastri;

	Sprite imgBackmaneye[] = new Sprite[3];
	Sprite imgLeftmaneye[] = new Sprite[3];
	Sprite imgrightmaneye[] = new Sprite[3];

	boolean iseye, isplastri;
	int plastriX, plastriY;
	int headattack;
	int eyeX, eyeY;
	int redCnt;
	int plastrirand;
	int eyerand;
	int delaylimit;
	/**
	 * Offset at which the captured picture is drawn, kept within 51..79 and 91..119 by the crop
	 * controls; prX/prY hold the chosen offset so it can be restored after hit animations nudge
	 * rectx/recty.
	 */
	int rectx, recty;
	int prX, prY;
	boolean isrectDrag, isCrop;
	Image cropedimg;
	int pointerx, pointery;

	public Image holeman;
	public boolean isdir;
	int totalMove;
	Image imgCap, imgrotate, imgRotatecap;
	/**
	 * Cap position; it is always drawn shifted by -37, +59 (clipx and clipy in drawGamePlay).
	 */
	int capX, capY;
	int angle;
	Image leftCap, rightCap, leftFace, rightFace;

	Image imgMenuLogo;

	boolean isrotated;
	public boolean iscamera;
	Button butOk, butCam;

	/**
	 * Screen size is fixed at 240x320 regardless of the device; paint and input are ignored or
	 * replaced by a message whenever getWidth() differs from 240.
	 */
	public DisplayableCanvas(ALineThreeMidlet midlet) {

		super(false);
		setFullScreenMode(true);
		this.midlet = midlet;
		WIDTH = 240;
		HEIGHT = 320;
		GAME_WIDTH = 240;
		GAME_HEIGHT = 320;
		// drawString is static, so one instance is created and shared by every canvas.
		if (menu == null) {
			if (drawString == null)
				drawString = new DrawString();
			menu = new MainMenu(this, drawString);
		}
		menu.resetSplash();
		// The loop starts here while GAME_MODE still holds its default 0, which is MENU, so the
		// first ticks only drive the menu; rand and random are assigned after the thread is
		// already running.
		startThread();
		rand = new Random();
		random = new Random();
		gmrand = prerand = 0;

	}

	/**
	 * On the first call the player is created from the bundled wav and realized, prefetched and
	 * started; on later calls it is restarted only if it is not already playing, so overlapping
	 * hits do not stack sounds. Any audio failure is swallowed, and vibration runs independently
	 * of the sound setting.
	 */
	public void playSoundWrong() {
		if (menu.onoffs) {
			try {
				if (wrongPlayer == null) {
					InputStream is1 = getClass().getResourceAsStream("/res/sounds/Wrong.wav");
					wrongPlayer = Manager.createPlayer(is1, "audio/X-wav");
					if (wrongPlayer.getState() != Player.STARTED) {
						wrongPlayer.realize();
						wrongPlayer.prefetch();
						wrongPlayer.start();
					}
				} else {
					if (wrongPlayer.getState() != Player.STARTED) {
						wrongPlayer.start();
					}
				}
			} catch (Exception e) {
			}
		}
		playVibrate();
	}

	/**
	 * Vibrates for 300 ms when the menu's vibration option is on; failures are ignored.
	 */
	public void playVibrate() {
		if (menu.onoffv) {
			try {
				midlet.dis.vibrate(300);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Loads the continue prompt unless the loaded prompt is already 529 pixels wide; width is how
	 * this method and initGame tell the continue prompt apart from the 457-wide start prompt
	 * sharing the same field.
	 */
	public void continueGame() {
		if (imgtouchToContinue == null || (imgtouchToContinue != null && imgtouchToContinue.getWidth() != 529)) {
			try {
				imgtouchToContinue = Image.createImage("/res/touchToContinue.png");
				iscont = true;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Prepares a new round: loads the start prompt, resets play state, and clears the midlet's
	 * camera flags so the bundled figure is used until a new picture is taken.
	 */
	public void initGame() {
		System.out.println("initGame()");
		if (imgtouchToContinue == null || (imgtouchToContinue != null && imgtouchToContinue.getWidth() != 457)) {
			try {
				imgtouchToContinue = Image.createImage("/res/touchToStart.png");
			} catch (Exception e) {
			}
		}

		init();
		GameOverBy = -1;
		// In camera mode the mode is left as it is, so the prompt screen is skipped.
		if (!iscamera)
			resetMode(TOUCH_TO_CONTINUE);
		midlet.isgeted = false;
		midlet.istaken = false;
	}

	/**
	 * Puts every per-round value back to its starting state. The hand rest positions (-101,103)
	 * and (61,106) and the figure origin (51,88) are the same values run() restores after each
	 * punch and hit, so changing one means changing both places.
	 */
	public void init() {

		righthandFrame = lefthandFrame = 0;
		handType = righthandType = lefthandType = 1;
		manFrame = 0;
		manType = 1;
		leftHandX = -101;
		leftHandY = 103;
		rightHandX = 61;
		rightHandY = 106;
		pressX = pressY = 0;
		handRand = 0;
		isPunch = ismanShake = isleftHand = isrightHand = false;
		manX = 51;
		manY = 88;

		isRedshow = isredMark = false;
		redFrame = 0;
		power = 160;
		angerlevel = delay = 0;
		gmrand = 0;
		isbow = false;
		bowcnt = 0;
		isLeftpunch = false;
		isRightpunch = false;
		leftX = leftY = rightY = rightX = 0;

		headattack = 0;
		rectx = 65;
		recty = 107;
		prX = rectx;
		prY = recty;

		eyecnt = plastricnt = 0;
		iseye = isplastri = false;
		plastriX = manX;
		plastriY = manY;
		eyeX = 110;
		eyeY = 263;
		redCnt = 0;
		plastrirand = eyerand = 0;
		delaylimit = 13;
		isrectDrag = isCrop = false;

		pointerx = pointery = 0;
		isdir = false;
		totalMove = 0;
		angle = 0;
		isrotated = false;
		handcnt = 0;
		rhandcnt = 0;
		// Ten fixed text positions; textRand selects one of them for each speech line.
		posX[0] = 84;
		posY[0] = 65;
		posX[1] = 64;
		posY[1] = 59;
		posX[2] = 67;
		posY[2] = 60;
		posX[3] = 66;
		posY[3] = 63;
		posX[4] = 68;
		posY[4] = 61;
		posX[5] = 129;
		posY[5] = 48;
		posX[6] = 26;
		posY[6] = 54;
		posX[7] = 43;
		posY[7] = 45;
		posX[8] = 123;
		posY[8] = 51;
		posX[9] = 69;
		posY[9] = 44;
		capX = 82;
		capY = -20;
		textRand = 0;
		pretextRand = 0;
		textcnt = 0;
		isshowText = false;
		showcnt = 0;
		isWin = false;
		isset = false;

	}

	/**
	 * run() keeps looping only while the thread field refers to the running thread, so replacing
	 * this field ends the previous loop.
	 */
	public void startThread() {
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Sets up the resources a mode needs and then records it; modes without a case here
	 * (GAME_PLAY, CROPING) are simply stored in GAME_MODE.
	 */
	public void resetMode(int gameMode) {
		switch (gameMode) {
			case MENU:
				menu.resetMode(menu.MAIN_MENU);
				break;

			case GAME_OVER:

				// Math.abs of the remainder gives 0..3, because Java's % keeps the sign of a
				// negative nextInt().
				messageIndex = (byte) (Math.abs(rand.nextInt() % 4));
				buttonPlayAgain = new Button(5, 305, "/res/playagain1.png", "/res/playagain0.png");
				buttonMenu = new Button(188, 305, "/res/menu1.png", "/res/menu0.png");

				try {
					// Resource names are numbered from 1, so gmrand 0 loads win1 and lose1; a
					// failed load is printed and the previous image stays in place.
					imgwin[gmrand] = Image.createImage("/res/game/win" + (gmrand + 1) + ".png");
					imgLose[gmrand] = Image.createImage("/res/game/lose" + (gmrand + 1) + ".png");

				} catch (Exception e) {
					e.printStackTrace();
				}

				counter = 0;
				break;

			// The home button is created once and then reused; counter and KEY are zeroed so the
			// prompt waits at least 15 fresh ticks before a press counts.
			case TOUCH_TO_CONTINUE:
				if (buttonHome == null)
					buttonHome = new Button(185, 303, "/res/menu0.png", "/res/menu1.png");

				if (imgGameBg == null) {
				}

				counter = KEY = 0;
				PLAY_MODE = TEXT_INPUT;
				break;

		}

		GAME_MODE = gameMode;
	}

	/**
	 * Ascending thresholds on the same 1024 scale as the ratio in findAngle; index k is the
	 * threshold for k degrees, and entry 45 is 1024, the ratio when dx equals dy.
	 */
	public final static short[] tanValue = { 0, 18, 36, 54, 72, 90, 108, 126, 144, 162,
			181, 199, 218, 236, 255, 274, 294, 313, 333, 353, 373, 393,
			414, 435, 456, 477, 499, 522, 544, 568, 591, 615, 640, 665,
			691, 717, 744, 772, 800, 829, 859, 890, 922, 955, 989, 1024 };

	/**
	 * Returns the direction from (ox,oy) to (tx,ty) in whole degrees, 0 to 359, using only integer
	 * math: it finds the angle in the first octant, then mirrors it into the correct quadrant.
	 */
	public final static int findAngle(int ox, int oy, int tx, int ty) {
		int dx = Math.abs(tx - ox);
		int dy = Math.abs(ty - oy);
		int ratio = 0;

		// Ratio of the smaller to the larger delta scaled by 1024, so it always lies in 0..1024;
		// an axis-aligned pair skips the division and keeps ratio 0.
		if (!((dx == 0) || (dy == 0)))
			ratio = (dx >= dy) ? ((dy << 10) / dx) : ((dx << 10) / dy);

		int result = 0;

		// Example: from (0,0) to (10,5) ratio = 5120/10 = 512, which starts the scan at 19; the
		// scan stops at tanValue[27] = 522, the first entry at or above 512, giving 27 degrees.
		switch (ratio) {
			case 0:
				result = ratio;
				break;
			case 1024:
				result = 45;
				break;
			default:

				// The bands give a starting index near the answer, so the linear scan below
				// examines at most about ten entries.
				if (ratio < 181)
					result = 1;
				else if (ratio < 353)
					result = 10;
				else if (ratio < 544)
					result = 19;
				else if (ratio < 772)
					result = 28;
				else
					result = 37;

				while (ratio > tanValue[result])
					result++;
		}

		// When dy is the larger delta the ratio was inverted, so the octant angle is measured from
		// the other axis; then a leftward target mirrors around 90 and an upward target around
		// 180. Example: a target straight above gives 0, then 90, then 270.
		result = (dx >= dy) ? result : (90 - result);
		result = (tx < ox) ? (180 - result) : result;
		result = (ty < oy) ? (360 - result) : result;

		return result;
	}

	/**
	 * Integer square root: negative input gives 0, and inputs 0, 1 and 2 all give 1.
	 */
	public static int sqrt(long i) {
		if (i < 0)
			return 0;
		if (i < 3)
			return 1;

		// i itself is decremented before the Newton step j = (k + i/k + 1) / 2 repeats until it
		// stops changing. Example: 16 makes i 15 and runs 15, 8, 5, 4, 4, returning 4.
		long j = --i;
		long k = 0;
		while (j != k) {
			k = j;
			j = (k + i / k + 1) >> 1;
		}

		return (int) j;
	}

	/**
	 * Each tick handles input, advances the current mode and repaints, then sleeps for whatever
	 * remains of 35 ms; an exception is printed and the loop keeps running.
	 */
	public void run() {

		Thread current = Thread.currentThread();
		while (current == thread) {

			duration = System.currentTimeMillis();

			// While the canvas is not 240 wide, nothing is updated or repainted.
			if (getWidth() != 240) {

			} else {
				try {

					// counter has to advance before input(), because input() reads it as a delay
					// in TOUCH_TO_CONTINUE.
					counter++;
					input();
					switch (GAME_MODE) {
						case MENU:
							menu.run();
							break;

						case GAME_OVER:
							break;

						case TOUCH_TO_CONTINUE:
							break;

						case GAME_PLAY:

							animCounter++;

							if (animCounter > 20)
								animCounter = 0;

							switch (PLAY_MODE) {
								case TEXT_INPUT:

									// textcnt only counts while no line is on screen, so a new
									// line cannot appear until at least 21 ticks after the last
									// one hides.
									if (!isshowText) {
										textcnt++;
									}

									if (textcnt > 20 && (righthandFrame >= 1 || lefthandFrame >= 1)
											&& (isLeftpunch || isRightpunch)) {
										// The image is loaded only when needed; drawGamePlay nulls
										// it once the line has been shown.
										if (angerlevel <= 85) {
											do {

												textRand = randomN(0, 4);
											} while (textRand == pretextRand);
											pretextRand = textRand;
										} else

										if (angerlevel >= 86 && angerlevel < 170) {
											do {

												textRand = randomN(5, 9);
											} while (textRand == pretextRand);
											pretextRand = textRand;

										}

										try {
											imgmanText[textRand] = Image
													.createImage("/res/game/text/text" + (textRand + 1) + ".png");
										} catch (Exception e) {
										}
										isshowText = true;
										textcnt = 0;
									}

									// Every seventh tick anger falls by 5 and power recovers 4 up
									// to its cap of 160. Key presses and taps reset delay, so
									// steady input postpones this step.
									delay++;
									bowcnt++;
									if (delay > 6) {
										if (angerlevel > 0) {
											angerlevel -= 5;
										}

										if (power < 160) {
											power += 4;
										}

										delay = 0;
									}
									// isset becomes true once anger passes 20; if anger then
									// decays back to 0, the round ends as a loss. randomN(0,3)
									// draws 0..2, and the loop keeps drawing until the value
									// differs from the last one.
									if (isset && angerlevel <= 0) {
										isWin = false;
										isset = false;

										do {

											gmrand = randomN(0, 3);
										} while (gmrand == prerand);
										prerand = gmrand;

										resetMode(GAME_OVER);
									}
									// These counters advance only while their overlay is hidden;
									// drawGamePlay advances and resets them while the overlay is
									// shown, so they measure time both on and off screen.
									if (!iseye) {
										eyecnt++;
									}
									if (!isplastri) {
										plastricnt++;
									}
									if (!isredMark)
										redCnt++;

									// handcnt is shared by both hands, and a frame advances only
									// when it reaches a multiple of 3, so frame 2 stays current
									// for about three ticks. The block for frame 2 therefore runs
									// on each of those ticks.
									if (isleftHand && isLeftpunch) {
										handcnt++;
										// After frame 2 the hand returns to its rest position and
										// becomes free to punch again.
										if (handcnt % 3 == 0)
											lefthandFrame++;
										if (lefthandFrame > 2) {

											lefthandFrame = 0;
											handType = lefthandType = 1;
											leftHandX = -101;
											leftHandY = 103;
											isleftHand = false;
											isLeftpunch = false;
										}

										// Because this block repeats on every tick of frame 2, one
										// left punch without regeneration adds about 9 anger and
										// removes 6 power. Starting from 160 power, the 27th such
										// punch pushes power below 0, which triggers the fall.
										if (lefthandFrame == 2) {
											isleftBow = true;
											playSoundWrong();
											ismanShake = true;

											if (angerlevel < 170) {
												angerlevel += 3;
											}
											power -= 2;
											if (angerlevel > 20)
												isset = true;
											// headattack changes only on taps in the upper target
											// zones; it starts at 0, which passes both modulo
											// checks. The eye overlay never starts while a camera
											// picture is in use.
											if (eyecnt > 120 && headattack % 8 == 0 && !midlet.isgeted) {
												iseye = true;
												eyerand = 1;

												eyecnt = 0;
											}

											if (plastricnt > 80 && headattack % 5 == 0) {
												plastrirand = 0;
												isplastri = true;
												plastricnt = 0;
											}
											if (redCnt > 150) {
												isredMark = true;
												redCnt = 0;

											}

										}
									}

									// Mirrors the left-hand sequence, except that the hit marker
									// and overlay side come from the other hand (eyerand 0,
									// plastrirand 1).
									if (isRightpunch && isrightHand) {
										handcnt++;

										if (handcnt % 3 == 0)
											righthandFrame++;

										if (righthandFrame > 2) {
											righthandFrame = 0;
											righthandType = 1;
											rightHandX = 61;
											rightHandY = 106;
											isRightpunch = false;
											isrightHand = false;

										}
										if (righthandFrame == 2) {
											isbow = true;
											ismanShake = true;
											playSoundWrong();
											if (angerlevel < 170) {
												angerlevel += 3;
											}
											power -= 2;
											if (angerlevel > 20)
												isset = true;

											if (eyecnt > 120 && headattack % 8 == 0 && !midlet.isgeted) {
												iseye = true;
												eyecnt = 0;
												eyerand = 0;
											}

											if (plastricnt > 80 && headattack % 5 == 0) {

												isplastri = true;
												plastrirand = 1;
												plastricnt = 0;

											}

											if (redCnt > 150) {
												isredMark = true;
												redCnt = 0;

											}
										}
									}

									// manFrame advances once per tick while the figure reacts to a
									// hit.
									if (ismanShake) {

										manFrame++;

										// With a camera picture in use, the first hit frame nudges
										// the picture and cap by a fixed amount for each pose so
										// they stay on the hit figure; the stored prX/prY undo
										// this when the reaction ends.
										if (midlet.isgeted) {

											if (manType == 1 && manFrame == 1) {
												recty += 10;
												capY += 13;
												System.out.println("in capxx  1");
											} else if (manType == 2 && manFrame == 1) {
												recty += 8;
												capY += 8;
												System.out.println("in capxx  2");
											} else if (manType == 4 && manFrame == 1) {
												rectx += 15;
												capX += 30;
												System.out.println("in capxx  3");
											} else if (manType == 3 && manFrame == 1) {
												rectx -= 15;
												capX -= 15;
												capY += 5;
												System.out.println("in capxx  4");
											}
										}
										setManpostion();

										// After three reaction frames the figure either falls
										// (power below 0) or returns to idle.
										if (manFrame > 2 && manType != 5) {

											// Entering pose 5 makes the figure keep reacting for
											// five more frames, after which the round ends as a
											// win.
											if (power < 0 && manType != 5) {
												ismanShake = true;
												manType = 5;
												manX = 67;
												manY = 179;

												manFrame = 0;
												isWin = true;

												do {

													gmrand = randomN(0, 2);
												} while (gmrand == prerand);
												prerand = gmrand;

											} else {
												ismanShake = false;
												manFrame = 0;
												manX = 51;
												manY = 88;
												capX = 82;
												capY = -20;
												angle = 0;
												rectx = prX;
												recty = prY;

												// The pose's hit image is released after each
												// reaction to save memory; ontimeload reloads it on
												// the next hit.
												if (!midlet.istaken)
													imgMan[manType][1] = null;

												else
													imggetMan[manType][1] = null;

											}

										}

										// At the end of the fall, hit images are released and game
										// over starts with isWin still true.
										if (manFrame > 4 && manType == 5) {
											if (!midlet.istaken) {
												clearcamImage();

												imgMan[1][1] = null;
												imgMan[2][1] = null;
												imgMan[3][1] = null;
												imgMan[4][1] = null;
												imgMan[5][1] = null;
											} else {
												imggetMan[1][1] = null;
												imggetMan[2][1] = null;
												imggetMan[3][1] = null;
												imggetMan[4][1] = null;

											}
											manFrame = 0;
											manX = 51;
											manY = 88;

											capX = 82;
											capY = -20;

											angle = 0;
											rectx = prX;
											recty = prY;

											if (manType == 5) {
												resetMode(GAME_OVER);
											}

										}

									}

									// The star animation cycles through all 13 frames, and any
									// speech line is hidden while it plays.
									if (isredMark) {
										redFrame++;
										isshowText = false;

										if (redFrame > 12)
											redFrame = 0;

									}

									break;

								case PLAY_MOVES:

									if (isSinglePlayer) {

									}
									break;

								case REMOVE_ONE_COIN:
									if ((counter > 10) && isSinglePlayer) {
									}
									break;
							}
							break;

					}
					// The elapsed time is measured after repaint() has been requested, so the
					// sleep keeps ticks roughly 35 ms apart whenever a tick's work is short.
					repaint();
					duration = System.currentTimeMillis() - duration;
					if (duration < 35)
						Thread.sleep(35 - duration);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Switches to camera-mode art: the eye sprites and final-eye image are dropped because those
	 * overlays are not drawn over a picture, the figure frames and cap used with the picture are
	 * loaded, and the bundled figure frames are released. Any failed load stops the remaining
	 * steps without a report.
	 */
	public void loadcamImage() {
		try {
			imgFinalEyel = null;
			imgLeftmaneye[1] = null;
			imgLeftmaneye[2] = null;
			imgrightmaneye[1] = null;
			imgrightmaneye[2] = null;
			imgBackmaneye[1] = null;
			imgBackmaneye[2] = null;

			for (int i = 0; i < 2; i++) {

				imggetMan[1][i] = Image.createImage("/res/game/man1/holejerk" + (i + 1) + ".png");

			}

			imgCap = Image.createImage("/res/game/cap.png");

			imgMan[1][0] = null;
			imgMan[1][1] = null;
			imgMan[2][1] = null;
			imgMan[3][1] = null;
			imgMan[4][1] = null;

		} catch (Exception e) {

		}
	}

	/**
	 * Releases the camera-mode figure frames and the cap; pose 5 has no camera frame to release.
	 */
	public void clearcamImage() {
		imggetMan[1][0] = null;
		imggetMan[1][1] = null;
		imggetMan[2][1] = null;
		imggetMan[3][1] = null;
		imggetMan[4][1] = null;
		imgCap = null;

	}

	/**
	 * Loads play assets once: the guard on imgMenuLogo skips everything while it is set, so a
	 * reload requires nulling it first, as the game-over replay path does. Only the idle and hit
	 * frames for pose 1 are loaded here; other hit frames come from ontimeload.
	 */
	public void loadImage() {
		try {

			if (imgMenuLogo == null) {

				butOk = new Button(10, 295, "/res/game/ok1.png", "/res/game/ok.png");
				butCam = new Button(15, 287, "/res/game/cam1.png", "/res/game/cam2.png");

				imgMenuLogo = Image.createImage("/res/game/name.png");

				for (int i = 0; i < 3; i++) {

					imgHand[1][i] = new Sprite(Image.createImage("/res/game/lefthand/lefthand" + (i + 1) + ".png"));
				}
				for (int i = 0; i < 2; i++) {

					imgMan[1][i] = Image.createImage("/res/game/man1/Manjerk" + (i + 1) + ".png");
				}

				for (int i = 0; i <= 12; i++) {
					imgStar[i] = Image.createImage("/res/game/redmark/star" + (i + 1) + ".png");

				}

				imgSpeech = Image.createImage("/res/game/text/speech.png");

				imgFinalEyel = Image.createImage("/res/game/eye/final man.png");

				imgLeftmaneye[1] = new Sprite(Image.createImage("/res/game/eye/leftmaneye1.png"));
				imgLeftmaneye[2] = new Sprite(Image.createImage("/res/game/eye/leftmaneye2.png"));

				imgrightmaneye[1] = new Sprite(Image.createImage("/res/game/eye/rightmaneye1.png"));
				imgrightmaneye[2] = new Sprite(Image.createImage("/res/game/eye/rightmaneye2.png"));

				imgBackmaneye[1] = new Sprite(Image.createImage("/res/game/eye/downmaneye1.png"));
				imgBackmaneye[2] = new Sprite(Image.createImage("/res/game/eye/downmaneye2.png"));

				imgplastri = Image.createImage("/res/game/eye/for man.png");

				imgStatus = Image.createImage("/res/game/power.png");
				imgPower = Image.createImage("/res/game/01.png");
				imgAngry = Image.createImage("/res/game/02.png");
				imgsmallBow = Image.createImage("/res/game/smalbow.png");

				imgShadow = Image.createImage("/res/game/sha.png");

				// Reached only when every load above succeeded, because an exception jumps past
				// it.
				menu.isloading = true;
			}

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	/**
	 * Releases the bundled play images before returning to the menu; the camera-mode pose-1 frames
	 * and the cap are handled by clearcamImage instead.
	 */
	public void clearImage() {
		try {

			imgFont2 = null;

			imgMenuLogo = null;
			for (int i = 0; i < 3; i++) {

				imgHand[1][i] = null;
			}
			for (int i = 0; i < 2; i++) {

				imgMan[1][i] = null;
				imgMan[2][i] = null;
				imgMan[3][i] = null;
				imgMan[4][i] = null;
				imgMan[5][i] = null;

				imggetMan[2][i] = null;
				imggetMan[3][i] = null;
				imggetMan[4][i] = null;
			}

			for (int i = 0; i <= 12; i++) {
				imgStar[i] = null;

			}

			imgLeftmaneye[1] = null;
			imgLeftmaneye[2] = null;

			imgrightmaneye[1] = null;
			imgrightmaneye[2] = null;

			imgBackmaneye[1] = null;
			imgBackmaneye[2] = null;

			imgFinalEyel = null;
			imgStatus = null;
			imgPower = null;
			imgAngry = null;
			imgBow = null;
			imgShadow = null;
			System.gc();

		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Consumes the latched KEY exactly once per tick and zeroes it in every mode except CROPING,
	 * where it stays set until the key is released.
	 */
	public void input() {
		switch (GAME_MODE) {

			case MENU:
				menu.input(KEY);
				KEY = 0;
				break;

			case GAME_PLAY:
				// Any key press draws a new handRand of 2.
				if (KEY != 0)
					handRand = randomN(2, 3);
				// Left soft key enters crop mode: the sound player is freed (playSoundWrong
				// recreates it) and the midlet builds its camera view before play state is reset.
				if (KEY == KEY_LEFT_SOFT) {
					try {
						wrongPlayer.deallocate();
						wrongPlayer.close();
						wrongPlayer = null;
					} catch (Exception e) {
					}
					// GAME_MODE is set directly rather than through resetMode, which has nothing
					// to prepare for this mode.
					GAME_MODE = CROPING;

					midlet.cam.createCamera();
					midlet.cam.createImageForm();

					if (buttonHome == null) {
						buttonHome = new Button(WIDTH - 60, HEIGHT - 60, "/res/menu/home0.png", "/res/menu/home1.png");
					}
					init();

				}

				else if (KEY == KEY_RIGHT_SOFT) {

					menu.isContinue = true;
					menu.selectIndex = 1;
					clearImage();
					resetMode(MENU);
				}

				// Number keys start a punch only when the figure is not already reacting and the
				// chosen hand is free. Keys 1, 2, 4, 7 and 8 use the left hand and 3, 5, 6 and 9
				// the right; each picks a reaction pose, and keyPressed has already stored the
				// strike point.
				if (!ismanShake) {
					if (KEY == '1' && !isLeftpunch) {

						isPunch = true;
						lefthandFrame = 0;
						isleftHand = true;

						isLeftpunch = true;
						handType = 1;
						lefthandFrame = 0;
						lefthandType = handType;
						manFrame = 0;
						manType = 4;

						setHandX();
					} else if (KEY == '2' && !isLeftpunch) {

						isPunch = true;
						handType = 1;
						isleftHand = true;

						isLeftpunch = true;
						lefthandFrame = 0;
						lefthandType = handType;
						manType = 1;
						manFrame = 0;
						setHandX();

					} else if (KEY == '3' && !isRightpunch) {
						isPunch = true;
						isrightHand = true;

						isRightpunch = true;
						righthandFrame = 0;

						handType = 1;
						righthandType = handType;
						manType = 3;
						manFrame = 0;
						setHandX();
					} else if (KEY == '4' && !isLeftpunch) {

						isPunch = true;
						lefthandFrame = 0;
						isleftHand = true;

						isLeftpunch = true;
						handType = 1;
						lefthandFrame = 0;
						lefthandType = handType;
						manType = 4;
						manFrame = 0;
						setHandX();
					} else if (KEY == '5' && !isRightpunch) {
						isPunch = true;
						handType = 1;
						isrightHand = true;

						isRightpunch = true;
						righthandFrame = 0;
						righthandType = handType;
						manType = 2;
						manFrame = 0;

						setHandX();
					} else if (KEY == '6' && !isRightpunch) {

						isPunch = true;
						isrightHand = true;

						isRightpunch = true;

						righthandFrame = 0;
						handType = 1;

						righthandFrame = 0;
						righthandType = handType;
						manType = 3;

						manFrame = 0;
						setHandX();
					} else if (KEY == '7' && !isLeftpunch) {

						isPunch = true;
						lefthandFrame = 0;
						isleftHand = true;

						isLeftpunch = true;
						handType = 1;
						lefthandFrame = 0;
						lefthandType = handType;
						manType = 4;
						manFrame = 0;
						setHandX();
					} else if (KEY == '8' && !isLeftpunch) {
						isPunch = true;
						handType = 1;
						isleftHand = true;

						isLeftpunch = true;
						lefthandFrame = 0;
						lefthandType = handType;
						manType = 4;
						manFrame = 0;
						setHandX();
					} else if (KEY == '9' && !isRightpunch) {
						isPunch = true;
						isrightHand = true;

						isRightpunch = true;
						righthandFrame = 0;
						handType = 1;
						manType = 3;

						manFrame = 0;
						righthandFrame = 0;

						righthandType = handType;
						setHandX();

					}
				}

				KEY = 0;
				break;

			case LEVEL_COMPLETE:
				if (KEY == KEY_RIGHT_SOFT) {

					menu.isContinue = true;
					menu.selectIndex = 1;
					clearImage();
					resetMode(MENU);
				}
				KEY = 0;
				break;

			case GAME_OVER:

				if (KEY == KEY_RIGHT_SOFT) {

					menu.isContinue = false;
					menu.selectIndex = 1;
					clearImage();
					resetMode(MENU);
				}

				else if (KEY == KEY_LEFT_SOFT) {
					// Replay: the asset guard is cleared so loadImage reloads, and init() runs
					// after initGame, which already called it.
					clearcamImage();
					imgMenuLogo = null;
					loadImage();
					initGame();
					init();
				}
				KEY = 0;
				break;

			case TOUCH_TO_CONTINUE:

				// The counter check ignores a press carried over from the previous screen; a tap
				// arrives here as '5' through pointerReleased.
				if (counter > 15 && KEY == '5') {
					counter = 0;
					resetMode(GAME_PLAY);
				}
				KEY = 0;
				break;

			// Once a picture exists the left soft key confirms the crop and starts play.
			case CROPING:
				if (midlet.istaken) {
					if (KEY == KEY_LEFT_SOFT) {

						resetMode(GAME_PLAY);
						KEY = 0;
					}

				}
				// Each press moves the picture by 2 pixels, but only while it is strictly inside
				// the range, and the clamp below pulls it back in. Example: rectx 79 plus 2 gives
				// 81, which is clamped back to 79.
				if (rectx > 50 && rectx < 80 && recty > 90 && recty < 120) {
					if (KEY == '2') {
						recty -= 2;

					} else if (KEY == '4') {
						rectx -= 2;

					} else if (KEY == '6') {
						rectx += 2;

					} else if (KEY == '8') {
						recty += 2;

					}
				}

				if (rectx <= 50)
					rectx = 51;
				else if (rectx >= 80) {
					rectx = 79;
				}
				if (recty <= 90)
					recty = 91;
				else if (recty >= 120)
					recty = 119;

				// Saving the offset on every tick means key, drag and repeat moves all become the
				// position restored after hits.
				prX = rectx;
				prY = recty;
				break;

		}
	}

	/**
	 * Called on every paint; it loads the current pose's hit frame only when it is missing, taking
	 * it from the camera set or the bundled set depending on midlet.istaken.
	 */
	public void ontimeload() {

		switch (manType) {
			case 1:
				if (!midlet.istaken) {
					if (imgMan[1][1] == null) {
						try {

							imgMan[1][1] = Image.createImage("/res/game/man1/Manjerk2.png");
						} catch (Exception e) {
						}
					}
				} else {
					if (imggetMan[1][1] == null) {
						try {

							imggetMan[1][1] = Image.createImage("/res/game/man1/holejerk2.png");
						} catch (Exception e) {
						}
					}
				}

				break;

			case 2:
				if (!midlet.istaken) {
					if (imgMan[2][1] == null) {
						try {
							imgMan[2][1] = Image.createImage("/res/game/manDown/Manjback2.png");
						} catch (Exception e) {
						}
					}
				} else {
					if (imggetMan[2][1] == null) {
						try {
							imggetMan[2][1] = Image.createImage("/res/game/manDown/holeback2.png");
						} catch (Exception e) {
						}

					}
				}
				break;

			case 3:
				if (!midlet.istaken) {
					if (imgMan[3][1] == null) {
						try {
							imgMan[3][1] = Image.createImage("/res/game/manleft/ManLeft2.png");
						} catch (Exception e) {
						}
					}
				} else {
					if (imggetMan[3][1] == null) {
						try {
							imggetMan[3][1] = Image.createImage("/res/game/manleft/holeLeft2.png");
						} catch (Exception e) {
						}

					}

				}
				break;
			case 4:
				if (!midlet.istaken) {

					if (imgMan[4][1] == null) {
						try {
							imgMan[4][1] = Image.createImage("/res/game/manright/manSlap2.png");
						} catch (Exception e) {
						}
					}
				} else {
					if (imggetMan[4][1] == null) {
						try {
							imggetMan[4][1] = Image.createImage("/res/game/manright/holeSlap2.png");
						} catch (Exception e) {
						}
					}

				}

				break;
			// The fall pose always loads the bundled image into imgMan[5][1], which is the only
			// image the fall draws.
			case 5:

				if (imggetMan[5][1] == null) {
					try {
						imgMan[5][1] = Image.createImage("/res/game/manFall/manFall2.png");
					} catch (Exception e) {
					}
				}
				break;

		}

	}

	/**
	 * Returns min up to max - 1; randomN(5,9) yields 5..8. Equal bounds would divide by zero.
	 */
	public int randomN(int min, int max) {
		return min + (Math.abs(random.nextInt()) % (max - min));
	}

	/**
	 * Pixel width of each bitmap glyph for the letters A to Z, in order.
	 */
	public static byte charWidth2[] = { 30, 25, 30, 27, 21, 21, 27, 27, 18, 22, 25, 22, 32, 26, 27, 25, 29, 25, 24, 27,
			27, 26, 39, 27, 27, 26 };

	/**
	 * Draws one capital letter from a bitmap sheet by clipping to the glyph cell and offsetting
	 * the whole sheet so that glyph falls in the clip.
	 */
	public void drawChar(char ch, Graphics g, int xpos, int ypos)
	{
		int fontX = xpos;
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();

		// Subtracting 65 maps 'A'..'Z' to 0..25; any other character draws nothing.
		int fnt = ch - 33 - 32;

		if (fnt >= 0 && (fnt < 26)) {
			g.clipRect(fontX, ypos, charWidth2[fnt] + 1, 28);
			// The sheet holds 16 glyphs per 40-pixel column in 28-pixel rows. Example: 'R' is
			// index 17, so it is column 1, row 1, and the sheet is drawn 40 left and 28 up; the
			// caller's clip is restored afterwards.
			g.drawImage(this.imgFont2, fontX - (fnt >> 4) * 40, ypos - (fnt & 0x0f) * 28, Graphics.TOP | Graphics.LEFT);
			g.setClip(clipX, clipY, clipW, clipH);
		}

	}

	/**
	 * Rotates by inverse mapping in 8.8 fixed point: each destination pixel walks through source
	 * coordinates around the centre. The output keeps the source size, so corners are cropped, and
	 * coordinates outside the source are clamped to the nearest edge pixel instead of becoming
	 * transparent.
	 */
	public static Image rotateImage(Image src, float angle, Graphics g) {
		int sw = src.getWidth();
		int sh = src.getHeight();
		int[] srcData = new int[sw * sh];

		src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
		int[] dstData = new int[sw * sh];
		// Convert degrees to radians
		double rads = angle * Math.PI / 180.0f;
		float sa = (float) Math.sin(rads);
		float ca = (float) Math.cos(rads);

		// Sine and cosine scaled by 256, so a shift right by 8 converts an accumulated value back
		// to whole pixels.
		int isa = (int) (256.0f * sa);
		int ica = (int) (256.0f * ca);

		int my = -(sh >> 1);
		for (int i = 0; i < sh; i++) {
			int wpos = i * sw;
			// Source coordinates of the first pixel in this destination row, offset so that
			// rotation happens around the image centre.
			int xacc = my * isa - (sw >> 1) * ica + ((sw >> 1) << 8);
			int yacc = my * ica + (sw >> 1) * isa + ((sh >> 1) << 8);
			for (int j = 0; j < sw; j++) {
				int srcx = xacc >> 8;
				int srcy = yacc >> 8;
				// Clamping repeats edge pixels into the rotated corners.
				if (srcx < 0)
					srcx = 0;
				if (srcy < 0)
					srcy = 0;
				if (srcx > sw - 1)
					srcx = sw - 1;
				if (srcy > sh - 1)
					srcy = sh - 1;
				dstData[wpos++] = srcData[srcx + srcy * sw];
				xacc += ica;
				yacc -= isa;
			}
			my++;
		}
		// The alpha channel is processed, so transparent pixels in the source stay transparent.
		return Image.createRGBImage(dstData, sw, sh, true);
	}

	/**
	 * Shared frame counter for both hands' punch animations, zeroed by init().
	 */
	int handcnt, rhandcnt;

	/**
	 * Paints the play scene from back to front: background and shadow, figure (or picture plus
	 * figure), meters, hit markers, overlays, hands, buttons and prompts. The state used here is
	 * advanced by run() and by the counters incremented below.
	 */
	public void drawGamePlay(Graphics g) {

		g.drawImage(menu.imgSplash, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(imgShadow, 73, 280, Graphics.TOP | Graphics.LEFT);
		int clipx = 37;
		int clipy = 59;
		// During crop preview the picture is clipped to the face window, and the figure and cap
		// are painted over it at the chosen offset.
		if (GAME_MODE == CROPING && midlet.istaken) {

			g.setClip(64, 105, 118, 120);

			g.drawImage(midlet.cam.capturedImage, rectx, recty, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, WIDTH, HEIGHT);

			midlet.isgeted = true;
			// midlet.isgeted, set just above, is what later switches play drawing to camera mode.
			if (manFrame == 0) {
				g.drawImage(imggetMan[1][0], manX, manY, Graphics.TOP | Graphics.LEFT);

			}

			else if (manFrame > 0) {
				g.drawImage(imggetMan[manType][1], manX, manY, Graphics.TOP | Graphics.LEFT);

			}

			g.drawImage(imgCap, capX - clipx, capY + clipy, Graphics.TOP | Graphics.LEFT);
			// Rotating is costly, so the tilted face and cap copies are made once per picture;
			// init() clears isrotated before each crop.
			if (!isrotated) {

				leftFace = rotateImage(midlet.cam.capturedImage, 350, g);
				rightFace = rotateImage(midlet.cam.capturedImage, 8, g);

				leftCap = rotateImage(imgCap, 352, g);
				rightCap = rotateImage(imgCap, 5, g);

				isrotated = true;
			}

			butOk.paint(g);
		}

		// The current pose's hit frame has to be loaded before the figure is drawn below.
		ontimeload();
		// Each pose uses its own clip window and picture copy (tilted for the side poses) so the
		// face stays in place; the figure and cap then follow on top.
		if (midlet.isgeted && GAME_MODE != CROPING) {

			if (manType == 3 && manFrame > 0) {

				g.setClip(55, 115, 121, 105);

				g.drawImage(leftFace, rectx, recty, Graphics.TOP | Graphics.LEFT);

			}

			else if (manType == 4 && manFrame > 0) {

				g.setClip(82, 110, 111, 119);

				g.drawImage(rightFace, rectx, recty, Graphics.TOP | Graphics.LEFT);

			} else if (manType == 1 && manFrame > 0) {

				g.setClip(62, 124, 121, 111);
				g.drawImage(midlet.cam.capturedImage, rectx, recty, Graphics.TOP | Graphics.LEFT);

			} else if (manType == 2 && manFrame > 0) {
				g.setClip(72, 118, 100, 89);
				g.drawImage(midlet.cam.capturedImage, rectx, recty, Graphics.TOP | Graphics.LEFT);

			} else if (manType != 5) {

				g.setClip(64, 106, 120, 120);

				g.drawImage(midlet.cam.capturedImage, rectx, recty, Graphics.TOP | Graphics.LEFT);
			}
			g.setClip(0, 0, WIDTH, HEIGHT);

			System.out.println("mantype" + manType + "          manFrame" + manFrame);
			if (manType == 5)
				g.drawImage(imgMan[5][1], manX, manY, Graphics.TOP | Graphics.LEFT);

			else if (manFrame == 0) {
				g.drawImage(imggetMan[1][0], manX, manY, Graphics.TOP | Graphics.LEFT);

			}

			else if (manFrame > 0) {
				g.drawImage(imggetMan[manType][1], manX, manY, Graphics.TOP | Graphics.LEFT);

			}

			// Clip reset to a rectangle larger than the screen.
			g.setClip(0, 0, 360, 640);
			if (manType == 3 && manFrame > 0) {

				g.drawImage(leftCap, capX - clipx, capY + clipy, Graphics.TOP | Graphics.LEFT);

			} else

			if (manType == 4 && manFrame > 0) {

				g.drawImage(rightCap, capX - clipx, capY + clipy, Graphics.TOP | Graphics.LEFT);

			} else if (manType != 5) {
				g.drawImage(imgCap, capX - clipx, capY + clipy, Graphics.TOP | Graphics.LEFT);
			}

		}

		else if (GAME_MODE != CROPING) {
			System.out.println("mantype" + manType + "          manFrame" + manFrame);
			if (manFrame == 0) {
				g.drawImage(imgMan[1][0], manX, manY, Graphics.TOP | Graphics.LEFT);

			}

			else if (manFrame > 0) {
				g.drawImage(imgMan[manType][1], manX, manY, Graphics.TOP | Graphics.LEFT);

			}

		}

		// Each meter image is clipped to a width equal to its value, so for example power 80 shows
		// 80 pixels of the power bar.
		g.drawImage(imgStatus, 1, 8, Graphics.TOP | Graphics.LEFT);
		g.setClip(29, 16, angerlevel, 320);
		g.drawImage(imgAngry, 29, 16, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, WIDTH, HEIGHT);

		g.setClip(54, 32, power, 320);
		g.drawImage(imgPower, 54, 32, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, WIDTH, HEIGHT);

		// Set by run() on each tick of a hit frame and cleared after one paint, so the marker
		// shows only while the hit lasts.
		if (isleftBow) {
			g.drawImage(imgsmallBow, leftX - 20, leftY, Graphics.HCENTER | Graphics.VCENTER);
			isleftBow = false;
		}

		if (isbow) {
			g.drawImage(imgsmallBow, rightX, rightY - 10, Graphics.HCENTER | Graphics.VCENTER);
			isbow = false;
		}

		// The final-eye image appears only with the bundled figure when power is nearly gone.
		if (power < 4 && manType != 5 && !midlet.isgeted)
			g.drawImage(imgFinalEyel, manX + 21, manY + 16, Graphics.TOP | Graphics.LEFT);

		// eyerand picks which side's overlay offsets to use (1 for a left-hand hit, 0 for a
		// right-hand one), then per-pose offsets keep the overlay on the moving figure; the fall
		// pose hides it.
		if (iseye) {

			if (eyerand == 0) {
				if (manFrame == 0) {

					imgBackmaneye[1].setPosition(manX + 78, manY + 30);
					imgBackmaneye[1].paint(g);

				} else if (manType != 5) {
					switch (manType) {
						case 1:
							imgBackmaneye[1].setPosition(manX + 78, manY + 46);
							imgBackmaneye[1].paint(g);

							break;

						case 2:

							imgBackmaneye[1].setTransform(Sprite.TRANS_MIRROR);
							imgBackmaneye[1].setPosition(manX + 77, manY + 23);

							imgBackmaneye[1].paint(g);
							imgBackmaneye[1].setTransform(Sprite.TRANS_NONE);

							break;

						case 3: // left

							imgLeftmaneye[1].setPosition(manX + 73, manY + 19);
							imgLeftmaneye[1].paint(g);

							break;
						case 4: // right

							imgrightmaneye[1].setPosition(manX + 110, manY + 27);
							imgrightmaneye[1].paint(g);
							break;
					}
				}
			} else {

				if (manFrame == 0) {

					imgBackmaneye[1].setPosition(manX + 33, manY + 30);
					imgBackmaneye[1].paint(g);

				} else if (manType != 5) {
					switch (manType) {
						case 1:
							imgBackmaneye[1].setPosition(manX + 33, manY + 46);
							imgBackmaneye[1].paint(g);
							break;

						case 2:

							imgBackmaneye[1].setPosition(manX + 38, manY + 22);
							imgBackmaneye[1].paint(g);
							break;

						case 3: // left
							imgLeftmaneye[1].setPosition(manX + 28, manY + 27);
							imgLeftmaneye[1].paint(g);

							break;
						case 4: // right
							imgrightmaneye[1].setPosition(manX + 64, manY + 18);
							imgrightmaneye[1].paint(g);
							break;
					}
				}
			}
			// The overlay lasts 81 paints and then clears, with eyecnt starting again from 0 for
			// run()'s cooldown.
			eyecnt++;
			if (eyecnt > 80) {
				iseye = false;
				eyecnt = 0;
			}
		}
		if (isplastri) {
			if (plastrirand == 0) {
				if (manFrame == 0) {

					g.drawImage(imgplastri, plastriX + 31, plastriY + 79, Graphics.TOP | Graphics.LEFT);

				} else if (manType != 5) {
					switch (manType) {
						case 1:
							g.drawImage(imgplastri, plastriX + 31, plastriY + 93, Graphics.TOP | Graphics.LEFT);
							break;

						case 2:

							g.drawImage(imgplastri, plastriX + 36, plastriY + 62, Graphics.TOP | Graphics.LEFT);
							break;

						case 3: // left

							g.drawImage(imgplastri, plastriX + 10, plastriY + 80, Graphics.TOP | Graphics.LEFT);

							break;
						case 4: // right
							g.drawImage(imgplastri, plastriX + 60, plastriY + 69, Graphics.TOP | Graphics.LEFT);
							break;
					}
				}
			} else {

				if (manFrame == 0) {

					g.drawImage(imgplastri, plastriX + 95, plastriY + 93, Graphics.TOP | Graphics.LEFT);

				} else if (manType != 5) {
					switch (manType) {
						case 1:
							g.drawImage(imgplastri, plastriX + 93, plastriY + 93, Graphics.TOP | Graphics.LEFT);
							break;

						case 2:

							g.drawImage(imgplastri, plastriX + 93, plastriY + 62, Graphics.TOP | Graphics.LEFT);
							break;

						case 3: // left
							g.drawImage(imgplastri, plastriX + 98, plastriY + 71, Graphics.TOP | Graphics.LEFT);

							break;
						case 4: // right

							g.drawImage(imgplastri, plastriX + 125, plastriY + 83, Graphics.TOP | Graphics.LEFT);
							break;
					}
				}
			}

			plastricnt++;
			if (plastricnt > 80) {
				isplastri = false;
				plastricnt = 0;
			}
		}
		// The star marker shows for 51 paints; redCnt is shared with run()'s cooldown, which
		// restarts from 0.
		if (isredMark) {
			redCnt++;
			g.drawImage(imgStar[redFrame], 57, 86, Graphics.TOP | Graphics.LEFT);
			if (redCnt > 50) {
				redCnt = 0;
				isredMark = false;
			}
		}

		// The left hand uses the sprite unchanged.
		imgHand[lefthandType][lefthandFrame].setPosition(leftHandX, leftHandY);
		imgHand[lefthandType][lefthandFrame].paint(g);
		// The right hand is the same sprite set mirrored; the transform is reset afterwards
		// because both hands can be drawing the same Sprite object.
		imgHand[righthandType][righthandFrame].setTransform(Sprite.TRANS_MIRROR);
		imgHand[righthandType][righthandFrame].setPosition(rightHandX, rightHandY);
		imgHand[righthandType][righthandFrame].paint(g);
		imgHand[righthandType][righthandFrame].setTransform(Sprite.TRANS_NONE);

		if (GAME_MODE == GAME_PLAY) {
			butCam.paint(g);
		}

		if (isshowText) {
			if (textRand < 5)
				g.drawImage(imgSpeech, 60, 43, Graphics.TOP | Graphics.LEFT);

			g.drawImage(imgmanText[textRand], posX[textRand], posY[textRand] - 10, Graphics.TOP | Graphics.LEFT);
			showcnt++;
			if (showcnt > 30) {
				showcnt = 0;

				isshowText = false;
				imgmanText[textRand] = null;
			}

		}
		if (GAME_MODE != CROPING)
			buttonHome.paint(g);

		// The prompt overlays the scene, so the scene stays visible behind it before play starts.
		if (GAME_MODE == TOUCH_TO_CONTINUE) {
			g.drawImage(imgtouchToContinue, GAME_WIDTH >> 1, 152, Graphics.HCENTER | Graphics.TOP);
		} else if (showConfirmation) {

		}

	}

	/**
	 * Shows a portrait-only message when the width is not 240; otherwise clears the screen and
	 * draws the current mode.
	 */
	public void paint(Graphics g) {

		if (getWidth() != 240) {

			g.setColor(0xffffff);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0x0);
			g.setFont(SystemFont.font2);
			SystemFont.drawText("Landscape view is not supported. Please switch back to Portrait view", g, 10,
					(getHeight() >> 1) - 20, getWidth() - 20, 1);

		} else {

			g.setColor(0x080C08);
			g.fillRect(0, 0, GAME_WIDTH, GAME_HEIGHT);
			g.setFont(font);

			switch (GAME_MODE) {

				case MENU:
					menu.paint(g);
					break;

				case GAME_OVER:
					g.drawImage(menu.imgSplash, 0, 0, Graphics.TOP | Graphics.LEFT);

					g.drawImage(imgMenuLogo, WIDTH >> 1, 1, Graphics.HCENTER | Graphics.TOP);
					if (isWin)

						g.drawImage(imgwin[gmrand], WIDTH >> 1, HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
					else

						g.drawImage(imgLose[gmrand], WIDTH >> 1, HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);

					buttonPlayAgain.paint(g);
					buttonMenu.paint(g);

					break;

				// These modes share the play scene; drawGamePlay checks GAME_MODE itself for what
				// differs.
				case TOUCH_TO_CONTINUE:

				case GAME_PLAY:

				case CROPING:
				case CAMERA:
					drawGamePlay(g);

					break;

				case LEVEL_COMPLETE:
					g.drawImage(menu.imgSplash, 0, 0, Graphics.TOP | Graphics.LEFT);
					break;

			}
		}
	}

	/**
	 * Maps device keys and their letter equivalents onto KEY and, for punch keys, stores the
	 * strike point used by setHandX. Input is ignored while not 240 wide, except in crop mode.
	 */
	protected void keyPressed(int keyCode) {
		if ((getWidth() != 240 && GAME_MODE != CROPING)) {
			KEY = 0;
		} else {

			// A key press restarts the seven-tick meter decay.
			if (GAME_MODE == GAME_PLAY)
				delay = 0;
			// Soft keys are matched by absolute code because some devices report them as negative
			// values.
			if (Math.abs(keyCode) == 6 || Math.abs(keyCode) == 21) {
				KEY = KEY_LEFT_SOFT;
			} else if (Math.abs(keyCode) == 7 || Math.abs(keyCode) == 22) {
				KEY = KEY_RIGHT_SOFT;
			} else if (keyCode == '1' || keyCode == 'r' || keyCode == 'R') {
				// Keys 1, 3, 7 and 9 are dropped entirely while their hand is busy. Keys 2, 4, 5,
				// 6 and 8 always latch, because crop moves and the start prompt also use them, but
				// they set a strike point only in play while the left hand is free.
				if (!isLeftpunch) {
					KEY = '1';
					leftX = 101;
					leftY = 149;
				}

			} else if (keyCode == '2' || keyCode == 't' || keyCode == 'T') {
				if (!isLeftpunch && GAME_MODE == GAME_PLAY) {
					KEY = '2';
					leftX = 134;
					leftY = 123;
				} else {
					KEY = '2';
				}
			} else if (keyCode == '3' || keyCode == 'y' || keyCode == 'Y') {
				if (!isRightpunch) {
					KEY = '3';
					rightX = 153;
					rightY = 139;
				}
			} else if (keyCode == '4' || keyCode == 'f' || keyCode == 'F') {
				if (!isLeftpunch && GAME_MODE == GAME_PLAY) {
					KEY = '4';
					leftX = 99;
					leftY = 183;
				} else {
					KEY = '4';
				}
			} else if (keyCode == '5' || keyCode == 'g' || keyCode == 'G') {
				if (!isLeftpunch && GAME_MODE == GAME_PLAY) {
					KEY = '5';
					rightX = 116;
					rightY = 199;
				} else {
					KEY = '5';
				}
			} else if (keyCode == '6' || keyCode == 'h' || keyCode == 'H') {
				if (!isLeftpunch && GAME_MODE == GAME_PLAY) {
					KEY = '6';
					rightX = 162;
					rightY = 183;
				} else {
					KEY = '6';
				}
			} else if (keyCode == '7' || keyCode == 'v' || keyCode == 'V') {
				if (!isLeftpunch) {
					KEY = '7';
					leftX = 101;
					leftY = 243;
				}
			} else if (keyCode == '8' || keyCode == 'b' || keyCode == 'B') {
				if (!isLeftpunch && GAME_MODE == GAME_PLAY) {
					KEY = '8';
					leftX = 134;
					leftY = 245;
				} else {
					KEY = '8';
				}
			} else if (keyCode == '9' || keyCode == 'n' || keyCode == 'N') {
				if (!isRightpunch) {
					KEY = '9';
					rightX = 149;
					rightY = 246;
				}
			} else if (keyCode == '*' || keyCode == 'u' || keyCode == 'U') {
				KEY = KEY_LEFT_SOFT;
			} else if (keyCode == '#' || keyCode == 'j' || keyCode == 'J') {
				KEY = KEY_RIGHT_SOFT;
			} else {

				// Arrow and fire keys re-enter this method as keypad digits (KEY_NUM2 and the rest
				// equal the codes of '2' and so on), and those are handled by the branches above,
				// so this recursion goes one level deep.
				switch (getGameAction(keyCode)) {
					case Canvas.UP:
						keyPressed(KEY_NUM2);
						break;

					case Canvas.LEFT:
						keyPressed(KEY_NUM4);
						break;

					case Canvas.RIGHT:
						keyPressed(KEY_NUM6);
						break;

					case Canvas.DOWN:
						keyPressed(KEY_NUM8);
						break;

					case Canvas.FIRE:
						keyPressed(KEY_NUM5);
						break;

				}
			}
		}
	}

	/**
	 * Hiding the canvas during play returns to the menu, with continue offered and play images
	 * released.
	 */
	protected void hideNotify() {
		if (GAME_MODE == GAME_PLAY) {
			switch (PLAY_MODE) {

				case TEXT_INPUT:
					menu.isContinue = true;
					menu.selectIndex = 1;
					clearImage();
					resetMode(MENU);

					break;

			}
		}
	}

	/**
	 * Both branches clear KEY, so input() sees a press only if a tick runs before the key is
	 * released.
	 */
	protected void keyReleased(int keyCode) {
		if ((getWidth() != 240 && GAME_MODE != CROPING)) {
			KEY = 0;
		} else {
			KEY = 0;
		}
	}

	/**
	 * Held direction keys keep moving the crop picture; key repeats in other modes are ignored.
	 */
	protected void keyRepeated(int keyCode) {

		if ((getWidth() != 240 && GAME_MODE != CROPING)) {
			KEY = 0;
		} else {
			if (CROPING == GAME_MODE) {
				if (keyCode == '2' || keyCode == 't' || keyCode == 'T') {
					KEY = '2';
				} else if (keyCode == '4' || keyCode == 'f' || keyCode == 'F') {
					KEY = '4';
				} else if (keyCode == '6' || keyCode == 'h' || keyCode == 'H') {
					KEY = '6';
				} else if (keyCode == '8' || keyCode == 'b' || keyCode == 'B') {
					KEY = '8';
				}
			}

		}

	}

	/**
	 * Turns a strike point into the hand sprite's top-left by fixed offsets. handType is set to 1
	 * everywhere in this class, so only the first case runs. Example: key '1' stores (101,149),
	 * which places the left hand at (-149,124).
	 */
	public void setHandX() {
		switch (handType) {
			case 1:
				if (isleftHand) {
					leftHandX = leftX - 250;
					leftHandY = leftY - 25;
				}

				if (isrightHand) {
					rightHandX = rightX - 30;
					rightHandY = rightY - 25;
				}

				break;
			case 2:
				if (isleftHand) {
					leftHandX = leftX - 320;
					leftHandY = leftY - 27;
				}

				if (isrightHand) {
					rightHandX = rightX - 30;
					rightHandY = rightY - 25;
				}

				break;

			case 3:
				if (isleftHand) {
					leftHandX = leftX - 240;
					leftHandY = leftY - 30;
				}

				if (isrightHand) {
					rightHandX = rightX - 30;
					rightHandY = rightY - 25;
				}

				break;

		}

	}

	/**
	 * Draw origin of the figure for each hit pose; other values of manType leave the position
	 * unchanged.
	 */
	public void setManpostion() {
		switch (manType) {
			case 1:
				manX = 51;
				manY = 88;
				break;
			case 2:
				manX = 47;
				manY = 99;
				break;
			case 3:
				manX = 35;
				manY = 90;
				break;
			case 4:
				manX = 35;
				manY = 92;
				break;
		}
	}

	/**
	 * Sets a tilt in degrees for the side poses (358 for pose 3, 2 for pose 4) and 0 for poses 1
	 * and 2.
	 */
	public void angle() {
		switch (manType) {
			case 1:
			case 2:

				angle = 0;

				break;

			case 3: // left
				angle = 358;

				break;
			case 4: // right

				angle = 2;
				break;
		}
	}

	/**
	 * Handles press actions: crop drag start, direct punches in play and button highlights on game
	 * over. Button actions that complete on release are left to pointerReleased.
	 */
	protected void pointerPressed(int x, int y) {
		if ((getWidth() != 240 && GAME_MODE != CROPING)) {
			KEY = 0;
		} else {
			boolean result = false;

			switch (GAME_MODE) {
				case MENU:
					menu.pointerPressed(x, y);
					break;

				case TOUCH_TO_CONTINUE:
					break;

				case CROPING:
					// Since the inner check also requires a picture, a drag starts only when the
					// press is on the picture and not on the OK button.
					if (!butOk.isPressed(x, y) || !midlet.istaken) {
						if (x > rectx && x < rectx + midlet.cam.capturedImage.getWidth() && y > recty
								&& y < recty + midlet.cam.capturedImage.getHeight()) {
							if (midlet.istaken) {
								isrectDrag = true;
								pointerx = x;
								pointery = y;
							}
						}
					}
					break;
				case GAME_PLAY:
					switch (PLAY_MODE) {
						case TEXT_INPUT:
							// Taps on the camera or home buttons are left for pointerReleased, so
							// they do not punch.
							if ((butCam.isPressed(x, y) && !midlet.istaken) || buttonHome.isPressed(x, y)) {
								return;
							}

							// A tap is ignored while both hands are busy or the figure is
							// reacting; otherwise the figure first returns to idle.
							if (x > 54 && x < 245 && y > 95 && y < 280 && manType != 5) {

								// Zones are tested in order, so overlapping edges belong to the
								// earlier zone. The two upper rows raise headattack, which gates
								// the eye and plaster overlays. Example: a tap at (120,150)
								// selects pose 1.
								if (isLeftpunch && isRightpunch)
									return;
								if (ismanShake)
									return;
								manType = 1;
								manFrame = 0;
								manX = 51;
								manY = 88;

								ismanShake = false;
								pressX = x;
								pressY = y;

								delay = 0;

								if (x > 77 && x <= 165 && y > 95 && y <= 121) {

									isPunch = true;
									handType = 1;
									manType = 1;
									manFrame = 0;
									headattack++;

								} else if (x > 47 && x <= 111 && y > 124 && y <= 200) {

									isPunch = true;
									handType = 1;
									manType = 4;
									manFrame = 0;
									headattack++;
								} else if (x > 108 && x <= 139 && y > 124 && y <= 200) {

									isPunch = true;
									handType = 1;
									manType = 1;
									manFrame = 0;
									headattack++;
								} else if (x > 138 && x <= 189 && y > 124 && y <= 200) {

									isPunch = true;
									handType = 1;
									manType = 3;
									manFrame = 0;
									headattack++;
								} else if (x > 47 && x <= 99 && y > 200 && y <= 280) {

									isPunch = true;
									handType = 1;
									manType = 4;
									manFrame = 0;
								} else if (x > 99 && x <= 151 && y > 200 && y <= 280) {
									isPunch = true;
									handType = 1;
									manType = 2;
									manFrame = 0;
								} else if (x > 149 && x < 195 && y > 200 && y <= 280) {

									isPunch = true;
									handType = 1;
									manType = 3;
									manFrame = 0;
								} else {

									isPunch = true;
									handType = 1;
								}

								// x below 124 uses the left hand and 124..190 the right. Example:
								// (120,150) launches the left hand with its sprite at (-130,125).
								// Taps from 191 to 244 change the pose but launch no hand.
								if (x > 54 && x < 124 && y > 95 && y < 280) {

									if (!isLeftpunch) {
										isleftHand = true;
										isLeftpunch = true;
										leftX = x;
										leftY = y;
										lefthandFrame = 0;
										lefthandType = handType;

										setHandX();
									}

								} else if (x >= 124 && x < 191 && y > 95 && y < 280) {

									if (!isRightpunch) {
										isrightHand = true;
										isRightpunch = true;
										rightX = x;
										rightY = y;
										righthandFrame = 0;
										righthandType = handType;

										setHandX();
									}

								}
							}

							break;

					}

					break;

				// After 25 ticks a press highlights a button through selectIndex; its action comes
				// on release.
				case GAME_OVER:

					if (counter > 25) {

						result = buttonPlayAgain.isPressed(x, y);
						if (result) {
							selectIndex = 0;
						} else {
							result = buttonMenu.isPressed(x, y);
							if (result)
								selectIndex = 1;
						}
					}
					break;

				case LEVEL_COMPLETE:

					break;
			}
		}
	}

	/**
	 * Completes button actions. Most of them latch a KEY value that input() acts on during the
	 * next tick.
	 */
	protected void pointerReleased(int x, int y) {
		if ((getWidth() != 240 && GAME_MODE != CROPING)) {
			KEY = 0;
		} else {
			boolean result = false;

			switch (GAME_MODE) {
				case MENU:
					menu.pointerReleased(x, y);
					break;

				case GAME_OVER:

					// Play Again latches the left soft code and Menu the right one; input()
					// handles them as replay or return to menu.
					if (!result) {
						result = buttonPlayAgain.isReleased(x, y);
						if (result)
							KEY = KEY_LEFT_SOFT;
						else {
							result = buttonMenu.isReleased(x, y);
							if (result)

								KEY = KEY_RIGHT_SOFT;
						}
					}

					// A release off both buttons removes the highlight.
					if (KEY == 0)
						selectIndex = -1;
					break;

				case GAME_PLAY:
					switch (PLAY_MODE) {
						case TEXT_INPUT:

							// The camera button does the same preparation as the left soft key in
							// input(), but it enters crop mode through resetMode.
							if (butCam.isReleased(x, y)) {

								try {
									wrongPlayer.deallocate();
									wrongPlayer.close();
									wrongPlayer = null;
								} catch (Exception e) {
								}

								midlet.cam.createCamera();
								midlet.cam.createImageForm();

								if (buttonHome == null) {
									buttonHome = new Button(WIDTH - 60, HEIGHT - 60, "/res/menu/home0.png",
											"/res/menu/home1.png");
								}
								init();
								resetMode(CROPING);
							} else if (buttonHome.isReleased(x, y)) {

								KEY = KEY_RIGHT_SOFT;
							}
							break;
					}

					break;

				// Any release latches '5', which starts play once counter passes 15.
				case TOUCH_TO_CONTINUE:
					KEY = '5';
					break;

				// OK confirms the crop only after a picture exists; any release ends a drag.
				case CROPING:
					if (butOk.isReleased(x, y) && midlet.istaken) {
						resetMode(GAME_PLAY);
					}
					isrectDrag = false;
					break;
			}
		}
	}

	/**
	 * Only the menu and crop modes respond to dragging.
	 */
	protected void pointerDragged(int x, int y) {
		if ((getWidth() != 240 && GAME_MODE != CROPING)) {
			KEY = 0;
		} else {

			switch (GAME_MODE) {
				case MENU:
					menu.pointerDragged(x, y);
					break;

				case CROPING:

					// Each drag event moves the picture 2 pixels toward the side the pointer sits
					// on relative to the press point (that point is not updated), and the clamp
					// keeps it within 51..79 and 91..119; input() saves the result into prX/prY on
					// the next tick.
					if (isrectDrag) {
						if (rectx > 50 && rectx < 80) {
							if (pointerx > x)
								rectx -= 2;

							else if (pointerx < x)
								rectx += 2;

						}
						if (recty > 90 && recty < 120) {
							if (pointery > y)
								recty -= 2;

							else if (pointery < y)
								recty += 2;

						}
						if (rectx <= 50)
							rectx = 51;
						else if (rectx >= 80) {
							rectx = 79;
						}
						if (recty <= 90)
							recty = 91;
						else if (recty >= 120)
							recty = 119;

					}

					break;

			}
		}
	}

}
