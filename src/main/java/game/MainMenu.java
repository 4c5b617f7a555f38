/*
 * Runs the menu screens of a mobile punching game: splash, main menu, options, help and about,
 * plus game-type and same-phone choices. One integer, MENU_MODE, picks which screen run, paint,
 * input and the pointer handlers act on. resetMode and the reset methods load images, place
 * buttons and set that mode. Touch is handled in two steps: pointerPressed hit-tests buttons and
 * records selectIndex or optionIndex, and pointerReleased acts on the release, calling selection
 * for main menu entries. Keys move the same indices, so paint can highlight the chosen button. The
 * owning DisplayableCanvas supplies screen size, a counter, key state and the calls that start or
 * continue a game.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most images and buttons start null, so the canvas must call resetMode (or resetSplash) before
 * run or paint.
 */
public class MainMenu {
	
	 /**
	  * The options buttons need no setup here because resetMainMenu builds them, and options can
	  * only be reached from the main menu.
	  */
	 public void resetOptions() {
		
	}

	public void resetAbout() {
		
	}

	DrawString ds;
	DisplayableCanvas dc;
	
	/**
	 * Holds one of the byte screen ids below, and every switch in this class compares against
	 * those ids.
	 */
	int MENU_MODE;
	
	final byte SPLASH = 0;
	final byte MAIN_MENU = 1;
	final byte OPTIONS = 2;
	final byte HELP =3;
	final byte ABOUT=4;
	final byte GAME_TYPE=5;
	final byte CHECK_SAMEPHONE=6;
	int WIDTH,HEIGHT;
		
	Image imgLogo,imgSplash, imgMenuLogo,imgAboutLogo;
	Image imgFont[];
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	/**
	 * When true the Continue button is shown and selectIndex 0 can be reached; it is set whenever
	 * a game is started from this menu.
	 */
	boolean isContinue ;
	/**
	 * Sound and vibrate flags; each decides which of its on/off button pair is painted and
	 * hit-tested.
	 */
	boolean  onoffs=true;
	boolean onoffv=true;
	Button butContinue,butNewGame,butOption,butHelp,butAbout,butExit;
	Button butSoundon,butSoundoff;
	Button butVibrateon,butVibrateoff;
	Button buttonHome;
	Image imgOptHead,imgAboutHead,imgHelpHead;
	/**
	 * Main menu entries are 0 Continue, 1 New Game, 2 Options, 3 Help, 4 About and 5 Exit; it
	 * starts at 1 so New Game is highlighted when Continue is hidden.
	 */
	int selectIndex = 1;
	/**
	 * 0 is the sound row and 1 is the vibrate row of the options screen.
	 */
	byte optionIndex;

	Button buttonSingleP;
	Button buttonMultiP;
	Button buttonNFC;
	Button buttonSamePhone;
	int menuy;
	int menupanY;
	
	boolean isloading;
	
	Image uparrow,downarrow;
	
	String helpString;
	/**
	 * Count of help lines scrolled, each 11 pixels, kept within 0..31 by input and pointerDragged.
	 */
	int scroll;
	/**
	 * Y where a help drag began; pointerReleased resets it to 0.
	 */
	int dragedY;
	//*************Resetting the menu**********************

	public void resetSplash(){
		// A failed load is only printed, and the mode still becomes SPLASH.
		try {
			imgLogo=Image.createImage("/res/menu/logo.png");
			imgSplash=Image.createImage("/res/menu/splash.png");
			
		} catch (Exception io) {
			io.printStackTrace();
		}
		MENU_MODE=SPLASH;
	}
	
	public void resetMainMenu(){
		// The buttons are built once; clearImage nulls butContinue, so the next call here rebuilds
		// them all.
		if(butContinue==null){
			butContinue= new Button(0, 0, "/res/menu/continue0.png", "/res/menu/continue1.png");
			butNewGame=new Button(0,0, "/res/menu/play0.png", "/res/menu/play1.png");
			butOption=new Button(0,0, "/res/menu/option0.png", "/res/menu/option1.png");
			butHelp=new Button(0,0, "/res/menu/help0.png", "/res/menu/help1.png");
			butAbout=new Button(0,0, "/res/menu/about0.png", "/res/menu/about1.png");
			butExit=new Button(0,0, "/res/menu/exit0.png", "/res/menu/exit1.png");
			// Shift binds looser than minus, so WIDTH-194>>1 is (WIDTH-194)>>1, which is 23 for a
			// 240-pixel screen. These first positions are replaced below by ones that use each
			// button's real width.
			butSoundon=new Button(WIDTH-194>>1, 270, "/res/menu/soundon0.png", "/res/menu/soundon1.png");
			butSoundoff=new Button(WIDTH-211>>1,270, "/res/menu/soundoff0.png", "/res/menu/soundoff1.png");
			butVibrateon=new Button(WIDTH-273>>1,butSoundon.y+80, "/res/menu/vibrateon0.png", "/res/menu/vibrateon1.png");
			butVibrateoff=new Button(WIDTH-290>>1,butSoundon.y+80, "/res/menu/vibrateoff0.png", "/res/menu/vibrateoff1.png");
			buttonHome=new Button(190,304,"/res/menu/home0.png","/res/menu/home1.png");
			
			butSoundon.setXY(WIDTH-butSoundon.width>>1, 170);
			butSoundoff.setXY(WIDTH-butSoundoff.width>>1, 170);
			butVibrateon.setXY(WIDTH-butVibrateon.width>>1, 210);
			butVibrateoff.setXY(WIDTH-butVibrateoff.width>>1, 210);
		}
		
		menuy=69;
		// With Continue there are six buttons spaced 36 apart from y=99 (99, 135, 171, 207, 243,
		// 279); without it there are five spaced 45 apart from y=101 (101, 146, 191, 236, 281).
		if(isContinue){
		butContinue.setXY(WIDTH-butContinue.width>>1, 69+30);
		butNewGame.setXY(WIDTH-butNewGame.width>>1, butContinue.y+36);
		butOption.setXY(WIDTH-butOption.width>>1, butNewGame.y+36);
		
		butHelp.setXY(WIDTH-butHelp.width>>1, butOption.y + 36);
		butAbout.setXY(WIDTH-butAbout.width>>1, butHelp.y+36);
		butExit.setXY(WIDTH-butExit.width>>1, butAbout.y+36);
		}else{
			butNewGame.setXY(WIDTH-butNewGame.width>>1, 69+32);
			butOption.setXY(WIDTH-butOption.width>>1, butNewGame.y+45);
			
			butHelp.setXY(WIDTH-butHelp.width>>1, butOption.y+45);
			butAbout.setXY(WIDTH-butAbout.width>>1, butHelp.y+45);
			butExit.setXY(WIDTH-butExit.width>>1, butAbout.y+45);	
		}
		MENU_MODE = MAIN_MENU;
	}
	
	public void resetHelp(){
		helpString="Hit Gumbo! Practice your boxing skill on Gumbo, or take a photo, set it and punch out.\n";
		helpString=helpString+"Punch continuously and don\u2019t let your anger level drop. The power bar is directly connected to your anger level, if it comes down to zero you lose the game.\n";
		helpString=helpString+"\nHow to play:\n";
		helpString=helpString+"Use 1,4 and 7 to punch left.\n";
		helpString=helpString+"Use 2,5 and 8 to punch in the middle.\n";
		helpString=helpString+"Use 3,6 and 9 to punch right.\n";
		helpString=helpString+"\nFor Touch:";
		helpString=helpString+"\nTap on the image.\n";
	}
	
	/**
	 * MAIN_MENU first loads the shared background, heading and arrow images, once while
	 * imgMenuLogo is null, and replaces the splash image with the menu background.
	 */
	public void resetMode(int gameMode) {

		switch (gameMode) {
		case SPLASH:
			resetSplash();
			break;
		case MAIN_MENU:
			if(imgMenuLogo==null){
				try{
				imgSplash = Image.createImage("/res/menu/menuBg.png");
				imgMenuLogo=Image.createImage("/res/menu/menuLogo.png");
				imgOptHead=Image.createImage("/res/menu/Optheading.png");
				imgHelpHead=Image.createImage("/res/menu/Helpheading.png");
				imgAboutLogo=Image.createImage("/res/menu/aboutLogo.png");
				uparrow=Image.createImage("/res/menu/upArrow.png");
				downarrow=Image.createImage("/res/menu/downArrow.png");
				System.out.println(" in menu load");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			resetMainMenu();
			break;
		case ABOUT:
			resetAbout();
			break;
		case OPTIONS:
			resetOptions();
			break;
		case HELP :
			resetHelp();
			break;
		}
		// Set after the switch, so ids with no case here, such as GAME_TYPE and CHECK_SAMEPHONE,
		// still change the screen.
		MENU_MODE = gameMode;
	}


	/**
	 * Only the screen size is copied here; images are loaded later by resetSplash and resetMode.
	 */
	public MainMenu(DisplayableCanvas dc, DrawString ds){
		this.dc=dc;
		this.ds=ds;
		this.WIDTH=dc.WIDTH;
		this.HEIGHT=dc.HEIGHT;
		isloading=false;
	}
	/**
	 * Buttons are tested in a fixed order and the first hit wins; the recorded index drives both
	 * the highlight in paint and the action taken on release.
	 */
	protected void pointerPressed(int x,int y){
		boolean result=false;
		
		switch(MENU_MODE)
		{
			case MAIN_MENU:
				if(isContinue){
					result= butContinue.isPressed(x, y);
					if(result)
						selectIndex=0;
				}
				if(!result){
				result=butNewGame.isPressed(x, y);
				if(!result){
					
					result=butOption.isPressed(x, y);
					if(!result){
						
						result=butHelp.isPressed(x, y);
						if(!result){
							result=butAbout.isPressed(x, y);
							if(!result){
									result=butExit.isPressed(x, y);
									if(result)
										selectIndex=5;
							}else{
								selectIndex=4;
							}
						}else{
							selectIndex=3;
						}
					}else{
						selectIndex=2;
					}
				}else{
					selectIndex=1;
				}
				}
				break;
				
			// Only the visible button of each toggle pair is tested. The vibrate test overwrites
			// result, so Home is tested only when the vibrate row misses.
			case OPTIONS:
				if(onoffs){
					result=butSoundon.isPressed(x, y);
					if(result)
						optionIndex=0;
				}
				else {
					result=butSoundoff.isPressed(x, y);
					if(result)
						optionIndex=0;
				}
				
				if(onoffv){
					result=butVibrateon.isPressed(x, y);
					if(result)
						optionIndex=1;
				}
				else{
					result=butVibrateoff.isPressed(x, y);
					if(result)
						optionIndex=1;
				}
				if(!result){
				result=buttonHome.isPressed(x, y);
				
				}
				break;
		
			case HELP:
				result=buttonHome.isPressed(x, y);
				// remember where a drag starts inside the help text area
				if(!buttonHome.isPressed(x, y)&&x>5&&x<235&&y>130&&y<296){
					dragedY=y;
				}
				break;

			case ABOUT:
				
				result=buttonHome.isPressed(x, y);
				break;
			case GAME_TYPE:
				result=buttonSingleP.isPressed(x, y);
				if(!result){
					result=buttonMultiP.isPressed(x,y);
					if(!result){
						result=buttonHome.isPressed(x,y);
					}
				}
				break;
			case CHECK_SAMEPHONE:
				result=buttonNFC.isPressed(x, y);
				if(!result){
					result=buttonSamePhone.isPressed(x, y);
					if(!result){
						result=buttonHome.isPressed(x,y);
					}
				}
				break;	
	
		}
	}
	
	/**
	 * selection acts on the selectIndex recorded at press time, so a release hit on any main menu
	 * button runs the entry chosen by the last press or key move.
	 */
	protected void pointerReleased(int x,int y){
		boolean result=false;
		switch(MENU_MODE)
		{
			case MAIN_MENU:
				
				result=butExit.isReleased(x, y);
				if(result){
					selection();
				}else{
					if(isContinue){
					result= butContinue.isReleased(x, y);
					if(result)
						selection();
					}
					if(!result){
					result=butNewGame.isReleased(x, y);
					if(result)
						selection();
					else{
						result=butOption.isReleased(x, y);
						if(result)
							selection();
						else{
							result=butHelp.isReleased(x, y);
							if(result)
								selection();
							else{
								result=butAbout.isReleased(x, y);
								if(result)
									selection();
							}
						}
					}
				}
				}
				break;
				
			// A release flips the flag, which swaps the on/off image that paint shows and the
			// button tested next.
			case OPTIONS:
				if(onoffs){
					result=butSoundon.isReleased(x, y);
					if(result)
						onoffs=false;
				}
				else {
					result=butSoundoff.isReleased(x, y);
					if(result)
						onoffs=true;
				}
				
				if(onoffv){
					result=butVibrateon.isReleased(x, y);
					if(result)
						onoffv=false;
				}
				else{
					result=butVibrateoff.isReleased(x, y);
					if(result)
						onoffv=true;
				}
				// Home goes through resetMainMenu so the main buttons are repositioned for the
				// current isContinue.
				if(!result){
				result=buttonHome.isReleased(x, y);
				if(result)
					resetMainMenu();
				
				}
				break;
		
			case HELP:
				result=buttonHome.isReleased(x, y);
				if(result)
					MENU_MODE=MAIN_MENU;
				// The drag origin is cleared on every help release, whether or not Home was hit.
				dragedY=0;
				break;

			case ABOUT:
				
				result=buttonHome.isReleased(x, y);
				if(result)
					MENU_MODE=MAIN_MENU;
				break;
			// Single player starts a game straight away, and isContinue makes Continue appear when
			// the menu returns.
			case GAME_TYPE:
				result=buttonSingleP.isReleased(x, y);
				if(result){
					dc.isSinglePlayer=true;
					dc.isSingleHandSet = false;
					dc.initGame();
					isContinue = true;
				}else{
					result=buttonMultiP.isReleased(x,y);
					if(result){
						resetMode(CHECK_SAMEPHONE);
					}else{
						result=buttonHome.isReleased(x,y);
						if(result){
							MENU_MODE=MAIN_MENU;
						}
					}
				}
				break;
			case CHECK_SAMEPHONE:
				result=buttonNFC.isReleased(x, y);
				if(result){
					dc.isSinglePlayer= false;
					dc.isSingleHandSet = false;
					isContinue = false;
				}else{
					// Same phone means two players on one handset, marked by isSinglePlayer false
					// and isSingleHandSet true.
					result=buttonSamePhone.isReleased(x, y);
					if(result){
						dc.isSinglePlayer= false;
						dc.isSingleHandSet = true;
						dc.initGame();
						isContinue = true;
					}else{
						result=buttonHome.isReleased(x,y);
						if(result){
							MENU_MODE=MAIN_MENU;
						}
					}
				}
				break;	
	
		}
		
	}
	
	/**
	 * Drops the menu images and the main and option buttons before game images load. buttonHome,
	 * imgSplash and the arrows are kept, and the null checks in resetMode and resetMainMenu reload
	 * the rest on return.
	 */
	public void clearImage(){
		imgMenuLogo=null;
		imgOptHead=null;
		imgHelpHead=null;
		imgAboutLogo=null;
		butContinue=null;
		butNewGame=null;
		butOption=null;
		butHelp=null;
		butAbout=null;
		butExit=null;
		butSoundon=null;
		butSoundoff=null;
		butVibrateon=null;
		butVibrateoff=null;
		System.gc();
	}
	/**
	 * Entries 0 and 1 leave the menu: they free menu images, load game images, then continue or
	 * start a game. Entries 2 to 4 open sub-screens and 5 exits the midlet.
	 */
	private void selection(){
		switch(selectIndex)
		{
			case 0:
				clearImage();
				dc.loadImage();
				dc.continueGame();
				dc.GAME_MODE=dc.TOUCH_TO_CONTINUE;
			break;
			case 1:
				dc.isSinglePlayer=true;
				dc.isSingleHandSet = false;
				clearImage();
				dc.loadImage();
				dc.initGame();
				isContinue = true;
				break;
			case 2:
				resetMode(OPTIONS);
				break;
			case 3:
				resetMode(HELP);
				break;
			case 4:
				resetMode(ABOUT);
				break;
				
			
			case 5:
				dc.midlet.exit();
				
		}
	}
	
	/**
	 * Star and left soft only clear dc.KEY; pound and right soft return to the main menu from
	 * options, help or about.
	 */
	public void input(int KEY){
		
		if(KEY==dc.KEY_LEFT_SOFT || KEY==Canvas.KEY_STAR){
			dc.KEY=0;
		}else if(KEY==dc.KEY_RIGHT_SOFT || KEY==Canvas.KEY_POUND){
			switch(MENU_MODE)
			{
				case OPTIONS:
				case HELP:
				case ABOUT:
					resetMainMenu();
					break;
			}
		}else if(KEY==Canvas.KEY_NUM1){
		}
		
		else if(KEY==Canvas.KEY_NUM2){
			switch(MENU_MODE)
			{
				case MAIN_MENU:
					if(isContinue){
						// (selectIndex+5)%6 steps up with wrap, so 0 goes to 5. Without Continue,
						// 1 drops to 0 and is sent to 5, keeping the index within 1..5.
						selectIndex=(selectIndex+5)%6;
					}
					else{
						selectIndex--;
						if(selectIndex==0){
							selectIndex=5;
						}
						else if(selectIndex==6){
							selectIndex=5;
						}
					}
					dc.KEY=0;
				break;
		
				case OPTIONS:
					// With only two rows, up and down both just switch rows.
					if(optionIndex==0){
						optionIndex=1;
					}else if(optionIndex==1){
						optionIndex=0;
					}
					dc.KEY=0;
				break;
				case HELP:
					// Scroll stops at 0 going up and at 31 going down.
					if(scroll>0){
						scroll--;
					}
				break;
			}
		}
		else if(KEY==Canvas.KEY_NUM8){
			switch(MENU_MODE)
			{
				case MAIN_MENU:
					if(isContinue){
						// (selectIndex+1)%6 steps down with wrap, so 5 goes to 0. Without
						// Continue, 5 goes to 6 and is sent back to 1.
						selectIndex=(selectIndex+1)%6;
					}
					else{
						selectIndex++;
						if(selectIndex==6){
							selectIndex=1;
						}
					}
					dc.KEY=0;
				break;
		
				case OPTIONS:
					if(optionIndex==0){
						optionIndex=1;
					}else if(optionIndex==1){
						optionIndex=0;
					}
					dc.KEY=0;
				break;
				case HELP:
					if(scroll<31){
						scroll++;
					}
				break;
			}
		}else if(KEY==Canvas.KEY_NUM5){
			switch(MENU_MODE)
			{
				case MAIN_MENU:
					selection();
			
				break;
		
				case OPTIONS:
					// Key 5 toggles whichever option row is highlighted.
					if(optionIndex==0){
						onoffs=!onoffs;
					}else if(optionIndex==1){
						onoffv=!onoffv;
					}
				break;
			}
			// dc.KEY is cleared after key 5 in every mode.
			dc.KEY=0;
		}
		
	}

	/**
	 * Only the splash screen has timing: once the counter passes 60 its two images are dropped and
	 * the main menu is loaded.
	 */
	public void run(){
		
		switch(MENU_MODE)
		{
		case SPLASH:
			if(dc.counter>60){
				imgLogo=null;
				imgSplash=null;
				resetMode(MAIN_MENU);
			}
			break;
		
		}
	}

	public void paint(Graphics g){
		g.setFont(font);
		switch(MENU_MODE)
		{
			case SPLASH:
				// The logo shows on white while the counter is below 40, then the splash image
				// shows until run switches modes after 60.
				if(dc.counter<40){
					g.setColor(255<<16 | 255<<8 | 255);
					g.fillRect(0, 0, WIDTH, HEIGHT);
					g.drawImage(imgLogo,WIDTH>>1,HEIGHT>>1,Graphics.VCENTER | Graphics.HCENTER);	
				}else{
					g.drawImage(imgSplash,0, 0,Graphics.TOP | Graphics.LEFT);
				}
				break;			
			case MAIN_MENU:
				g.drawImage(imgSplash,0,0,Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgMenuLogo,74,0,Graphics.TOP | Graphics.LEFT);
				if(isContinue){
					butContinue.paint(g);
				}
				butNewGame.paint(g);
				butOption.paint(g);
				butHelp.paint(g);
				butAbout.paint(g);
				butExit.paint(g);
				// repaint the selected button in its highlighted state
				switch(selectIndex){
				case 0:
					if(isContinue){
					if(butContinue.buttonState==0)
					{
						butContinue.buttonState=1;
						butContinue.paint(g);
						butContinue.buttonState=0;	
					}
					}
					break;
				case 1:
					if(butNewGame.buttonState==0)
					{
						butNewGame.buttonState=1;
						butNewGame.paint(g);
						butNewGame.buttonState=0;	
					}
					break;
				
				case 2:
					if(butOption.buttonState==0)
					{
						butOption.buttonState=1;
						butOption.paint(g);
						butOption.buttonState=0;	
					}
					break;
				case 3:
					if(butHelp.buttonState==0)
					{
						butHelp.buttonState=1;
						butHelp.paint(g);
						butHelp.buttonState=0;	
					}
					break;
				case 4:
					if(butAbout.buttonState==0)
					{
						butAbout.buttonState=1;
						butAbout.paint(g);
						butAbout.buttonState=0;	
					}
					break;
				case 5:
					if(butExit.buttonState==0)
					{
						butExit.buttonState=1;
						butExit.paint(g);
						butExit.buttonState=0;	
					}
					break;	
				}
				break;
			case OPTIONS:
				g.drawImage(imgSplash,0,0,Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgMenuLogo,74,0,Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgOptHead, WIDTH>>1, 90-3, Graphics.TOP|Graphics.HCENTER);
				if(onoffs){
					butSoundon.paint(g);
				}
				else{
					butSoundoff.paint(g);
				}
				if(onoffv){
					butVibrateon.paint(g);
				}
				else{
					butVibrateoff.paint(g);
				}
				
				// The options row uses the same highlight trick on whichever button of the pair is
				// currently visible.
				if(optionIndex==0){
					if(onoffs){
						if(butSoundon.buttonState==0)
						{
							butSoundon.buttonState=1;
							butSoundon.paint(g);
							butSoundon.buttonState=0;	
						}
					}
					else{
						if(butSoundoff.buttonState==0)
						{
							butSoundoff.buttonState=1;
							butSoundoff.paint(g);
							butSoundoff.buttonState=0;	
						}
					}
				}
				else if(optionIndex==1){
					if(onoffv){
						if(butVibrateon.buttonState==0)
						{
							butVibrateon.buttonState=1;
							butVibrateon.paint(g);
							butVibrateon.buttonState=0;	
						}
					}
					else{
						if(butVibrateoff.buttonState==0)
						{
							butVibrateoff.buttonState=1;
							butVibrateoff.paint(g);
							butVibrateoff.buttonState=0;	
						}
					}
				}
				buttonHome.paint(g);
				break;
			case HELP:
				g.drawImage(imgSplash,0,0,Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgMenuLogo,74,0,Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgHelpHead, WIDTH>>1, 91, Graphics.TOP|Graphics.HCENTER);
				g.setFont(SystemFont.font1);
				g.setColor(255, 255, 255);
				// The clip keeps the text inside a 230x166 box at (5,130). Text starts at
				// y=131-scroll*11, so at scroll 31 it is shifted up 341 pixels.
				g.setClip(5, 130, 230, 166);
				SystemFont.drawText(helpString, g,12, 131-scroll*11, 220, Graphics.TOP | Graphics.LEFT);
				// The full-screen clip is restored so the arrows and the Home button are not cut
				// off.
				g.setClip(0,0,WIDTH,HEIGHT);
				// Arrows show scroll position: scroll 0 or 1 shows down only, 2 to 25 shows both,
				// 26 or more shows up only.
				if(scroll<2){
					g.drawImage(downarrow,120,305,Graphics.TOP | Graphics.LEFT);
				}else if(scroll>=2&&scroll<26){
					g.drawImage(uparrow,114,305,Graphics.TOP | Graphics.LEFT);
					g.drawImage(downarrow,126,305,Graphics.TOP | Graphics.LEFT);
				}else if(scroll>=26){
					g.drawImage(uparrow,120,305,Graphics.TOP | Graphics.LEFT);
				}
				buttonHome.paint(g);

				buttonHome.paint(g);
				break;
			case ABOUT:
				g.drawImage(imgSplash,0,0,Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgMenuLogo,74,0,Graphics.TOP | Graphics.LEFT);
				if(imgAboutLogo!=null)
				g.drawImage(imgAboutLogo, WIDTH>>1, 90, Graphics.TOP|Graphics.HCENTER);
				
				buttonHome.paint(g);
				break;
			case GAME_TYPE:
				g.drawImage(imgSplash,0,0,Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgMenuLogo, WIDTH>>1, 48, Graphics.VCENTER|Graphics.HCENTER);
				buttonSingleP.paint(g);
				buttonMultiP.paint(g);
				buttonHome.paint(g);
				break;
			case CHECK_SAMEPHONE:
				g.drawImage(imgSplash,0,0,Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgMenuLogo, WIDTH>>1, 48, Graphics.VCENTER|Graphics.HCENTER);
				buttonNFC.paint(g);
				buttonSamePhone.paint(g);
				buttonHome.paint(g);
				break;
		}
	}
	/**
	 * Each drag event moves scroll by one line, toward the top when the finger is below where it
	 * started and down when above. dragedY is never updated during a drag, so a held drag keeps
	 * scrolling. After a press outside the text box dragedY stays 0, so a drag then only scrolls
	 * toward the top.
	 */
	protected void pointerDragged(int x,int y){
		if(MENU_MODE==HELP){
			if(y>dragedY&&scroll>0)
				scroll--;
			if(y<dragedY&&scroll<31)
				scroll++;
		}
	}

}
