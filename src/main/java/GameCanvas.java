import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The game's only screen. run() plays one frame of the current phase and queues itself again
 * through Display.callSerially, and paint() draws that phase. A screen change slides a bar out,
 * pre-renders the next screen into offscreenImage and slides it in. run and paint share most of
 * their state in fields, so they must agree on phase, subState and transitionPhase.
 */
public final class GameCanvas extends Canvas implements Runnable
{
	/** Holds the original object of MIDlet class */
	private static Smarter midlet;
	
	private int mode = 1;
	
	public static Image[] categoryLeftImages;
	
	public static Image[] categoryCentreImages;
	
	public static Image[] categoryRightImages;
	
	private Image[] boxImages;
	
	public static Image bracketLeftImage;
	
	public static Image bracketCentreImage;
	
	public static Image bracketRightImage;
	
	private Image correctImage;
	private Image wrongImage;
	private Image publisherLogo;
	private Image splashImage;
	
	private static Image[] logoImages = null;
	
	private static Image appleFrame00 = null;
	private static Image appleFrame01 = null;
	private static Image appleFrame02 = null;
	private static Image appleFrame03 = null;
	private static Image appleFrame04 = null;
	private static Image appleFrame05 = null;
	private static Image appleFrame06 = null;
	private static Image appleFrame07 = null;
	private static Image appleFrame08 = null;
	private static Image appleFrame09 = null;
	private static Image appleFrame10 = null;	
	
	private static Image windowImage = null;
	
	private static Image wallImage = null;
	private static Image seriesImage = null;
	private static Image deskImage = null;
	
	private static Image child01Image = null;
	
	private static Image child01SmilingImage = null;	
	private static Image child02Image = null;
	private static Image child02SmilingImage = null;	
	
	private static Image child03Image = null;	
	private static Image child03SmilingImage = null;
	
	private static Image child04Image = null;			
	private static Image child04SmilingImage = null;
	
	private static Image child05Image = null;
	private static Image child05SmilingImage = null;
	
	private static Image child06Image = null;
	private static Image child06SmilingImage = null;
	
	private static Image child07Image = null;
	private static Image child07SmilingImage = null;
	
	private static Image child08Image = null;
	private static Image child08SmilingImage = null;
	private static Image cupImage = null;
	
	private static Image backSoftkeyImage = null;	
	private static Image quitSoftkeyImage = null;
	private static Image menuSoftkeyImage = null;	

	private static Image selectSoftkeyImage = null;
	private static Image backgroundStripImage = null;
	
	private static Image sideBorderImage = null;
	private static Image horizontalBorderImage = null;
	private static Image cornerTopLeftImage = null;
	private static Image cornerTopRightImage = null;
	private static Image bottomLeftImage = null;
	private static Image bottomRightImage = null;
	
	private static Image blackboardImage = null;
	
	private String roseName = "Rose";
	private String lucyName = "Lucy";
	private String benName = "Ben";
	private String kamiName = "Kami";
	private String emmaName = "Emma";
	private String alexName = "Alex";
	private String zoeName = "Zoe";
	private String liamName = "Liam";
	
	private static Image barLeft = null;
	private static Image barMiddle = null;
	private static Image barRight = null;
	
	private static Image arrowUp = null;
	private static Image arrowDown = null;
	
	private Image offscreenImage = null;
		
	/** The offset by which the overlay image has to be drawn down */
	private int overlayOffset = 0;

	/** The height of the canvas */
	public static int screenHeight;
	
	/** The width of the canvas */
	public static int screenWidth;
	
	/** Each game will use this as a delay counter */
	public static int frameCounter;

	/**
	 * Divides the answer bonus in advanceScore. Reset for each question and raised every sixth
	 * frame, up to 100.
	 */
	private static int divisor = 0;
	
	/**
	 * Counts every sixth frame; the splash screen quits once it passes 7.
	 */
	private static int pauseTicks = 0;
	
	/**
	 * Frame counter from 0 to 5 that drives divisor and pauseTicks.
	 */
	private static int tickDivider = 0;
	
	/** Indicates whether the game is hidden or not. */
	private boolean gameHidden = false;
	
	/**
	 * Set once the pause menu has reset its cursor and soft keys.
	 */
	private boolean pauseDrawn = false;
	
	private byte menuCursor = 0;
	
	/**
	 * Choice on the reset confirmation: 0 yes, 1 no.
	 */
	private byte choiceIndex = 0;
	
	private long frameTime;

	private long lastFrameTime;
	
	private long frameEndTime;
	
	private long sleepTime;
	
	private int frameDuration;

	private int introFrameCounter;
	
	/** phase of the game */
	private byte phase;

	/** Each phase is divided into several sub states */
	private byte subState;

	/** Next state to go to */
	private byte nextState;

	/** An answer or a helper was chosen */
	private boolean actionTaken = false;

	/** Waiting for the result of that choice */
	private boolean waitingForResult = false;

	/** The result is being shown */
	private boolean resultAnimating = false;

	/**
	 * Set once a wrong answer has been revealed; the next FIRE goes to the results.
	 */
	private boolean roundOver = false;
	
	/**
	 * Page 0 to 2 of the paged help text.
	 */
	private byte helpStage = 0;
	
	/**
	 * 0 before the first transition, 1 slide-out, 2 slide-in, 3 after a transition. Screens take
	 * input only at 0 or 3, and paint draws the bar for 1, 2 and 4.
	 */
	private static byte transitionPhase = 0;
	
	/**
	 * The pencil bar images are loaded only once.
	 */
	private boolean pencilLoaded = false;
	
	/** Holds the sound helper object */
	private SoundPlayer soundPlayer = null;
	
	/**
	 * Track handed to the sound player at the end of each frame, then reset to 0.
	 */
	private byte requestedTrack;
	
	/**
	 * 1 music on, 0 off; saved in the record store.
	 */
	private byte musicToggle;
	
	/** Indicates whether the application is hidden or not. */
	private boolean midletHidden = false;
	
	/** Holds the bitmap font loader */
	private BitmapFontLoader textRenderer = null;
	
	/** Holds the interface texts */
	private String[] labels;
	
	/** Texts loaded from boot.txt */
	public static String[] bootText;
	
	/**
	 * Shared result buffer of wrapText, which the drawing code also reuses for its own lines.
	 */
	private static String[] lines;
	
	/**
	 * Wrapped lines of the paged help text.
	 */
	private static String[] helpLines;
	
	private int lineCount;
	
	private int lineY;
	
	/**
	 * Number of category rows that are scrolled and painted.
	 */
	private static byte itemCount = 10;
	
	/**
	 * Correct answers still needed before the million question is offered, counting down from 10.
	 */
	private byte levelCounter;
	
	/**
	 * The ten categories of the current game, or a single entry for the million question.
	 */
	private SelectionState[] questions;
	
	private boolean[] questionDone;
	
	/**
	 * Scratch flags used while giving the boxes distinct values.
	 */
	private boolean[] boxDone;
	
	/**
	 * Index in questions of the category being played.
	 */
	private byte categoryIndex;
	
	/**
	 * Slot 0 to 3 of answerOptions that holds the correct answer after the shuffle.
	 */
	private byte correctAnswer;
	
	private String correctAnswerText;
	
	private String currentCategory;
	
	/**
	 * Rows of the current question block: the question text, then four answers with the correct
	 * one first.
	 */
	private String[][] categoryTable;

	/**
	 * The four shuffled answers of the current question.
	 */
	private MessageState[] answerOptions;
	
	/**
	 * Helper buttons: 0 and 1 are offered on the question screen, and 3 backs the second chance in
	 * checkAnswer.
	 */
	private HighlightLabel[] buttonList;
	
	/**
	 * Y of the helper caption line, set by layoutButtons on large screens.
	 */
	private int footerY = 0;	
	
	/**
	 * Set once a helper has been used on this question; prepareQuestion resets it.
	 */
	private boolean hintUsed = false;	
	
	/**
	 * Set once FIRE has locked an answer to the million question.
	 */
	private boolean answerLocked = false;	
	
	/**
	 * The five classmates of a game. Each is marked done once picked.
	 */
	private static Sequencer[] boxes;
	
	/**
	 * Classmate under the cursor; its slot values feed setAnswerBox.
	 */
	private static byte boxCursor;
	
	private static int lastBox = -1;
	
	private boolean boxSelected = false;
	
	private byte selectedBox = 0;
	
	public static FontRenderer font;
	
	private static byte fontSize;
	
	public static byte defaultFontSize = 0;
	
	/** The spacing between the text lines for the chosen font size */
	private int lineHeight;
	
	/**
	 * Category rows on the category menu, or the four answer boxes after layoutAnswerBoxes has
	 * run.
	 */
	private ScrollingLabel[] menuItems;
	
	/**
	 * Climbs from -20 after each phase change.
	 */
	private static byte bounceOffset;
	
	private static Random random;
	
	/**
	 * Current ladder amount, one of the values in advanceScore.
	 */
	private int score;
	
	/**
	 * Ladder steps taken, from 0 to 11.
	 */
	private byte ladderPosition = 0;
	
	/**
	 * Speed bonus, added when the million question is won.
	 */
	private int bonus = 0;
	
	/**
	 * Ladder rows of the score screen.
	 */
	private ScrollingLabel[] items;
	
	/**
	 * Middle width of one column between the bracket caps, set by loadCategoryImages and
	 * layoutScoreRows.
	 */
	private static int columnOffset = 0;
	
	/**
	 * Ladder page on QCIF screens, 0 or 1. The paged help also uses it as a counter.
	 */
	private byte firstLine;
	
	/**
	 * Highest page index for the paged ladder and help.
	 */
	private byte listEnd;	
	
	/**
	 * First list entry or text line shown in scrolled views.
	 */
	private byte firstVisible;	
	
	/**
	 * Scroll limit of the scrolled views; each screen sets it before use.
	 */
	private byte visibleCount;	
	
	/**
	 * Last scroll position of a help page.
	 */
	private byte helpMaxLine;	
	
	/**
	 * Small screens: 0 shows the question text, 1 the answers.
	 */
	private int focusArea;	
	
	/**
	 * Rows on the main menu: 4, or 5 with a link.
	 */
	private byte menuItemCount = 5;	
	
	/**
	 * Rows on the options screen.
	 */
	private byte optionItemCount = 3;	
	
	/**
	 * Selected row on the current screen. Each screen reuses it with its own meaning.
	 */
	private byte menuSelection;
	
	private byte savedSelection;	
	
	/**
	 * Main menu row chosen when the slide-out ended.
	 */
	private byte chosenItem;	
	
	/**
	 * Y of the transition bar.
	 */
	private int barY;		
	
	private String currentText;
	
	private String pendingText = null;	
	
	/**
	 * Scratch positions shared by the drawing methods.
	 */
	private int textX = 0;
	
	private int textY = 0;
	
	/**
	 * Bits of keyState, one for each direction and one for FIRE.
	 */
	private static byte LEFT_MASK = 1;
	
	private static byte RIGHT_MASK = 2;
	
	private static byte UP_MASK = 4;	
	
	private static byte DOWN_MASK = 8;
	
	private static byte FIRE_MASK = 16;
	
	private int leftSoftKey;
	
	private int rightSoftKey;		
	
	private String[] currentOptions = new String[3];	
	
	/**
	 * Keys pressed since the last frame, as the masks above; cleared at the end of each frame.
	 */
	private byte keyState;		
	
	/**
	 * Raw code of the last key pressed, used to recognise the soft keys.
	 */
	private int lastKey;	
	
	/**
	 * Soft key captions: 0 left, 1 right. null draws nothing, and known captions are drawn as
	 * images.
	 */
	private String[] softKeyLabels;
	
	/**
	 * Set on a first start until the rules have been shown once; saved in the record store.
	 */
	private boolean answered = false;	
	
	/**
	 * Best saved amount, shown on the main menu.
	 */
	private int bestScore = 0;	
	
	/**
	 * Row count of the dark arrow head drawn behind. arrowFrameRight is the row count of the
	 * arrowColor head drawn over it, so the larger dark one shows as an outline. The constructor
	 * reduces both on small and QCIF screens.
	 */
	private int arrowFrameLeft = 8;	
	
	private int arrowFrameRight = 6;	
	
	/**
	 * Hides the transition bar; transitions then skip their animation.
	 */
	private boolean barHidden = false;
	
	/**
	 * The main menu layout is measured only once.
	 */
	private int layoutReady = 0;
	
	/**
	 * Normal faces for each classmate slot. altFrames holds the smiling faces used for the
	 * selected slot.
	 */
	private Image[] frames = new Image[5];
	
	private Image[] altFrames = new Image[5];
	
	/**
	 * FIRE pressed on the classmate selection, acted on in the next frame.
	 */
	private boolean fireQueued = false;
	
	/**
	 * Main menu captions.
	 */
	private String[] captions = new String[4];
	
	private int assetsLoaded = 0;
	
	/**
	 * Set once the classmate faces have been picked for this visit.
	 */
	private int frontImagesLoaded = 0;
	
	/**
	 * Colour of the front arrow head.
	 */
	private int arrowColor = 0xFFFBAB;
	
	/**
	 * The header window images are drawn only when this is true; it is turned off on QCIF, small
	 * and hybrid screens.
	 */
	private boolean showHeader = true;		
	
	private int windowHeight = 0;
	
	private String optionText = "";
	
	private boolean soundOn = false;		
	
	private boolean vibrate = false;
	
	private int labelTextHeight = 0;	
	
	/**
	 * gridTop and centerShift move the back-row slots on the winner screen; small screens set them
	 * to 32 and 22 in paintClassmates.
	 */
	private int gridTop = 0x34;
	
	private int centerShift = 0x2A;
	
	/**
	 * Left x of the five classmate slots, computed again on each paint.
	 */
	private int slot0X = 0x00;

	private int slot1X = 0x00;	
	
	private int slot2X = 0;	
	
	private int slot3X = 0;	
	
	private int slot4X = 0;	
	
	private int classmateHeight = 0;	
	
	private int classmateWidth = 0;	
	
	/**
	 * gapA and gapB push the outer slots past the desk edges; QCIF and small screens set their own
	 * values.
	 */
	private int gapA = 0x14;	
	
	private int gapB = 0x12;	
	
	private int gapC = 0;	
	
	private int bottomMargin = 0;	
	
	/**
	 * Moves the faces down from resting on the desk top, so that each face overlaps the desk by
	 * this many pixels.
	 */
	private int iconOffsetY = 0x13;	
	
	private int deskHeight = 0;		
	
	private int deskWidth = 0;		
	
	private int edgeMargin = 2;		
	
	private int contentY = 0;
		
	/**
	 * Paints that each later apple frame is held. The first frame holds for firstFrameHold paints
	 * as well.
	 */
	private int frameHold = 2;
	
	private int firstFrameHold = 8;
	
	private int contentTop = 0x00;
	
	private int firstFrameTicks = 0x00;	
	
	private int frameTicks = 0;
	
	private int appleFrame = 0;

	/**
	 * Eleven apple frames, filled during loading.
	 */
	private Image[] appleFrames = new Image[11];	
	
	private boolean ready = false;
	
	public GameCanvas( Smarter instance ) {
	
		byte[] bs = { 50, 50, 55, 50, 54, 54 };
		
		//The original instance of the MIDlet
		midlet = instance; 
				
		setFullScreenMode( true );
	
		screenHeight = 320;
		screenWidth = 240;
		
		new ScreenConfig();

		/** Loads the game name and the information */
		bootText = new String[15];
		loadText( bootText, "boot.txt", 1, 15 );

		font = new FontRenderer();
		
		// QVGA and Mega screens use font size 1; other screens keep defaultFontSize.
		if( !ScreenConfig.isQvga && !ScreenConfig.isMega )	
		{
			fontSize = defaultFontSize;
		}
		else
		{
			fontSize = 1;
		}

		if( !ScreenConfig.isQvga && !ScreenConfig.isMega )	
			lineHeight = FontRenderer.getSpacing( defaultFontSize );
		else
			lineHeight = FontRenderer.getSpacing( fontSize );


		// On Mega screens defaultFontSize becomes 1 as well, so text drawn with either size
		// matches.
		if( ScreenConfig.isMega )
		  defaultFontSize = fontSize;

		/** Initializing User interface related values */
		rightSoftKey = -7; 
		// Soft key codes compared with lastKey: -6 is the left key, -7 the right.
		leftSoftKey = -6;
		
		softKeyLabels = new String[2];
		softKeyLabels[0] = null;
		softKeyLabels[1] = null;
		
		// Filled from all.txt during loading, in phase 2 step 1.
		labels = new String[140];
		menuSelection = 0;
		savedSelection = 0;
		chosenItem = 0;
		barY = 0;
		
		bounceOffset = 0;
		
		//Fire not pressed
		hintUsed = false;

		menuCursor = 0;
		
		// random must exist before setupBoxes, which draws through randomInt.
		random = new Random();
		
		setupBoxes();
		boxCursor = 0;
		categoryIndex = 0;

		requestedTrack = -1;
		score = 0;
		items = null;
		firstLine = 0;
		listEnd = 1;
		
		currentText = "";
		
		// Ten correct answers lead to the offer of the million question.
		levelCounter = 10;
		
		phase = 1;
		
		if( assetsLoaded == 0 )
		{
			textRenderer = new BitmapFontLoader( mode );
			textRenderer.loadFont( 0, "fontlib3", (byte)1, (byte)5, (byte)11, (short)56, (byte)1 );
			assetsLoaded = 1;
			
			// Smaller arrow heads on small and QCIF screens.
			if( ScreenConfig.isSmall || ScreenConfig.isQcif )
			{
				arrowFrameLeft = 6;
				arrowFrameRight = 4;
			}
		}
		
		//State not chosen yet
		nextState = -1;
		
		//Display information
		String propertyString;
		propertyString = null;
		if( ( propertyString = midlet.getAppProperty( "CAPCOM-GMG-Display" ) ) != null
		     && propertyString.equals( "true" ) )
		{
		}
		
		soundPlayer = new SoundPlayer( this );
	}
	
	/**
	 * Stops the sound and marks the application as hidden
	 */ 
	protected final void hideNotify() 
	{
	  //Stop sound 
	  SoundPlayer.stopPlayer();
	  
	  //Notify application that it has been hidden
	  midletHidden = true; 
	  
	  //Notify game that it has been hidden
	  if(	phase == 9 || phase == 8 || 
	  		phase == 18 || phase == 19 ||
	        phase == 5 )
	  {
		// Only game screens pause: classmates (5), categories (8), question (9) and the two
		// ladders (18, 19).
		gameHidden = true;
	  }  
	}	

	/**
	 * Stops the sound and restarts it if the sound track was on
	 */ 
	protected final void showNotify()
	{
	  //Stop sound 
	  SoundPlayer.stopPlayer();
	  
	  //Notify game that the application is visible now
	  midletHidden = false; 

	  //If sound was enabled then resume it also
	  if( soundPlayer.getTrack() == 1 )
	  {
	  	//Set the sound status to enabled
	  	requestedTrack = 1;
	  	
	  	// Only track 1, the one the main menu requests, is resumed.
	  	soundPlayer.setTrack( 1 );
	  }
	}

	
	/** 
	 * Creates the boxes and gives each one a distinct random state
	 */	
	private void setupBoxes() {
	  
	  if( boxes != null) {
	    boxes = null;
	  }
	  // Lets the old boxes be collected before five new ones are allocated.
	  System.gc();
	  
	  boxes = new Sequencer[5];
	  boxDone = new boolean[5];
	  
	  for( int i = 0; i < 5; i++ ) {
	    boxes[i] = new Sequencer();
	    boxDone[i] = false;
	  }
	  
	  //Assign individual random states to all boxes
	  for( int i = 0; i < 5; i++ ) {
	    
	    // Draws box i's value again until no other box reads back the same one. All five boxes
	    // exist before this loop, so the null check always passes, and with 8 values for 5 boxes
	    // it ends.
	    while( boxDone[i] == false ) {
	      
	      int newState = randomInt( 8 );
	      
	      boxes[i].setState( newState );

	      boolean matchFound = true;
	      while( matchFound == true ) {

		//See if another box's state matches this one's state
		boolean found;
		int count = 0;

		int bState = boxes[i].getState();
		while( true ) {
		  if( count >= 5) {
		    found = false;
		    break;
		  }
		  if( boxes[count] != null && count != i && boxes[count].getState() == bState ) {
		    found = true;
		    break;
		  }
		  count++;
		}

		if( found ) {
		  //Generate another random number
		  newState = randomInt( 8 );
		  
		  //Set this as box's state
		  boxes[i].setState( newState );
		} else {
		  matchFound = false;
		  boxDone[i] = true;
		  break;
		}
	      }
	    }
	  }
	  for( int i = 0; i < 5; i++ ) {
	    // Patterns are applied only after every value is final.
	    boxes[i].applyPattern( boxes[i].getState() );
	  }  
	  
	}
	
	/**
	 * Creates the offscreen image and draws the screen for the current phase
	 */ 
	private void onSlideOutDone()
	{
		// Runs when the slide-out bar has left the screen. At that point phase still names the
		// screen being left, and nextState (from the main menu, menuSelection) selects which
		// screen is pre-rendered for the slide-in. These cases must mirror the phase switch in run
		// that sets the new phase when the slide-in ends.
		barY = screenHeight - ScreenConfig.softkeyBarHeight;
		
		// A new image for each transition. paintBar draws it at overlayOffset while it slides in.
		offscreenImage = Image.createImage( screenWidth, screenHeight );

		// The pre-rendered image starts just above the soft key bar. run then moves it up by
		// slideSpeed each frame, together with barY.
		overlayOffset =
		        (screenHeight - ScreenConfig.softkeyBarHeight + ScreenConfig.overlayMargin);
		
		Graphics temp = offscreenImage.getGraphics();
		
		drawBorder( temp );
		
		// chosenItem keeps the main menu pick for the phase switch at the end of the slide-in,
		// because the screens reset menuSelection before then.
		chosenItem = menuSelection;
		switch( phase )
		{
		case 3:
			{
				switch (menuSelection) {
				case 0x0:
					if( answered ) {
						drawRules(temp);
					} else {
						// While answered is set, the first Play shows the rules. Otherwise it goes
						// straight to the classmates, whose images must be loaded before the
						// slide-in.
						SoundPlayer.stopPlayer();
						requestedTrack = 0;
						soundPlayer.setTrack(0);
						loadClassmateImages();
					}
					break;
				case 0x1:
					paintOptions(temp);
					break;
				case 0x2:
					paintHelp(temp);
					break;
				case 0x3:
					paintAbout(temp);
					break;
				case 0x4:
					drawVideoGamesNotice(temp);
					break;
				case 0x5:
					drawExitConfirm(temp);
					break;
				default:
				}
			}
			break;

		case 4:
		case 6:
		case 7:
		case 10:
		case 14:
		case 15:
		case 16:
		case 17:
		  drawMenu(temp);
		  break;
		  
		case 5:
		  {
			boxImages = null;
			
			System.gc();
			
			switch( nextState )
			{
			case 3:
			  {
				drawMenu( temp );
				break;
			  }
			    
			case 8:
			  {
				// A score of 0 here means a new game: categories, question order and helper
				// buttons are set up fresh. Otherwise only the menu is rebuilt, so categories
				// already played show as blank rows.
				if( score == 0 )
				{
					System.out.println("LOADING CATEGORIES");
					
					loadCategoryImages();
					
					score = 0;
					
					resetQuestions();
					
					questionDone = new boolean[10];
					
					for( int i = 0; i < 10; i++ ) {
						questionDone[i] = false;
					}
					
					//Assign individual random states to all questions
					for( int i = 0; i < 10; i++ ) {
						
						// Gives the ten categories distinct values from 0 to 14 by drawing again
						// until no other entry reads back the same one. With 15 values for 10
						// entries this always ends.
						while( questionDone[i] == false ) {
							
							int newState = randomInt( 15 );
							
							questions[i].setState( newState );
							
							boolean matchFound = true;
							while( matchFound == true ) {
								
								//See if another question's state matches this one
								boolean found;
								int count = 0;
								
								int bState = questions[i].getState();
								while( true ) {
									if( count >= 10 ) {
										found = false;
										break;
									}
									if( questions[count] != null && count != i && questions[count].getState() == bState ) {
										found = true;
										break;
									}
									count++;
								}
								
								if( found ) {
									//Generate another random number
									newState = randomInt( 15 );
									
									questions[i].setState( newState );
								} else {
									matchFound = false;
									questionDone[i] = true;
									break;
								}
							}
						}
					}
					System.out.println("About to set boxes");
					buildMenu();
					System.out.println("Boxes OK");
					drawGameScreen( offscreenImage.getGraphics() ); System.out.println("Draw Category OK");
					
					transitionPhase = 2;
					
					buttonList = null;
					System.gc();
					
					// Four helper buttons. 0 and 1 are laid out by layoutButtons as the two
					// helpers, and 3 backs the second chance in checkAnswer. They are created only
					// here, so a pressed button stays pressed for the whole game.
					buttonList = new HighlightLabel[4];
					
					for( int i = 0; i < 4; i++ ) {
						buttonList[i] = new HighlightLabel( i );
					}
				}
				else
				{
					buildMenu();
					drawGameScreen( temp );
				}
				
				break;
			  }
			default:
			}
			break;
		  }
	  
		case 8:
		  switch( nextState ) {
		  case 5:
		    {
			  // Back to the classmate selection. The cursor starts on the first classmate not yet
			  // done.
			  menuSelection = 0;
		      boxCursor = 0;
		      loadClassmateImages();
		      advanceBox();
		      paintClassmates( temp );
		      break;
		    }
		  case 8:
		    {
		      drawGameScreen( temp );
		      break;
		    }
		  case 9:
		    {
			  if( ScreenConfig.isHybrid )
			    scrollMenuHybrid();
		      prepareQuestion( categoryIndex );
		      layoutButtons();
		      
		      drawPlayState( temp );
		      break;
		    }
		  case 19:
		    {
		      layoutScoreRows();
		      paintLadder( temp );
		      break;
		    }
		  default:
		  }
		  break;
	  
		case 9:
		  switch( nextState ) {
		  case 5:
		    {
			  menuSelection = 0;
		      boxCursor = 0;
		      loadClassmateImages();
		      advanceBox();
		      paintClassmates( temp );
		      break;
		    }
		  case 8:
		    {
			  buildMenu();
		      drawGameScreen( temp );
		      break;
		    }
		  case 9:
		    {
		      drawPlayState( temp );
		      break;
		    }
		  case 10:
		    {
			  drawResultText( temp );
		      break;
		    }
		  case 12:
		    {
			  menuSelection = 0;
			  
			  // The million question must not repeat the values of categories 0 and 5. A one-entry
			  // questions array with grade 4 replaces the ten categories.
			  int questionNumber = questions[0].getState();
	          int otherNumber = questions[5].getState();
	          
	          questions = null;
	          System.gc();
	          questions = new SelectionState[1];
	          
	          for( int i = 0; i < 1; i++ )
	          {
	        	  questions[0] = new SelectionState();
	          }
	          int num = randomInt( 15 );
	          
	          while( num == questionNumber || num == otherNumber )
	          {  
	        	  num = randomInt( 15 );
	          }
	          
	          questions[0].setState( num );
	          questions[0].setGrade( 4 );

		  	  categoryIndex = 0;
	          
	          // Reads grade 4, the last block of the file named by the new entry.
	          categoryTable = loadQuestions( categoryIndex, 4 ); 
	          int qnum = categoryTable.length; 
	          int randomNumber= randomInt( qnum );
	          currentCategory = categoryTable[randomNumber][0];
	          
	          answerOptions = new MessageState[4];
	          
	          boolean[] done  = new boolean[4];
	          
	          for( int j = 0; j < 4; j++)
	          {
	        	  answerOptions[j] = new MessageState();
	        	  done[j] = false;
	          }
	          
	          // Shuffles the four answer columns into the four slots. Drawing again until an
	          // unused column comes up makes the result a permutation. Column 1 of the row, drawn
	          // as answerNumber 0, is the correct answer.
	          for( int j = 0; j < 4; j++ )
	          {
	        	  int answerNumber = randomInt( 4 );
	        	  
	        	  while( done[answerNumber] == true )
	        	  {
	        		  answerNumber = randomInt( 4 );
	        		  if( done[answerNumber] == false )
	        		  {
	        			  break;
	        		  }
	        	  }
	        	  
	        	  done[answerNumber] = true;
	        	  
	        	  answerOptions[j].setText( categoryTable[randomNumber][answerNumber + 1] );
	        	  if( answerNumber == 0 )
	        	  {
	        		  answerOptions[j].markCorrect( true );
	        		  correctAnswer = (byte)j;
	        	  }
	          }
	          
	          System.out.println("*********************");
	          System.out.println("Selected Question number: "+ randomNumber );
	          System.out.println("Grade: "+ 4 );
	          System.out.println( currentCategory );
	           
	          for( int k = 0; k < 4; k++ )
	          {
	        	  System.out.println("Answer " + k + " is: " + answerOptions[k].getText() );
	        	  if( answerOptions[k].isCorrect() )
	        	  {
	        		  correctAnswerText = answerOptions[k].getText();
	        	  }
	          }
	          
	          layoutAnswerBoxes();
	          
	          drawMillionOffer( temp );
		      break;
		    }
		  case 18:
		    {
		      layoutScoreRows();
		      paintLadder( temp );
		      break;
		    }
		  default:
		  }	    
		  break;
	    
		case 11:
		  drawMenu( temp );
		  break;
	  
		case 12:
		  {
		    switch( nextState ) {
		    case 10:
		      {
		        drawResultText( temp );
		        break;
		      }
		    case 13:
		      {
		        drawMillionQuestion( temp );
		        break;
		      }
		    default:
		    }
		    break;
		  }
	  
		case 13:
		  {
		    switch( nextState ) {
		    case 3:
		      {
		        drawMenu( temp );
		        break;
		      }
		    case 10:
		      {
		        drawResultText( temp );
		        break;
		      }
		    case 14:
		      {
		        drawWinner( temp );
		        break;
		      }
		    default:
		    }
		    break;
		  }	  
	  
		case 18:
		  {
			switch( nextState ) {
			case 5:
			  {
			    menuSelection = 0;
			    boxCursor = 0;
			    loadClassmateImages();
			    advanceBox();
			    paintClassmates( temp );
			    break;
			  }
			case 8:
			  {
			    buildMenu();
			    drawGameScreen( temp );
			    break;
			  }
			case 9:
			  {
			    drawPlayState( temp );
			    break;
			  }
			case 10:
			  {
			    drawResultText( temp );
			    break;
			  }
			case 12:
			  {
			    menuSelection = 0;
			    drawMillionOffer( temp );
			    break;
			  }
			case 18:
			  {
			    layoutScoreRows();
			    paintLadder( temp );
			    break;
			  }
			default:
			}	    
			break;
		  }
	  
		case 19:
		  {
			// The ladder rows are dropped before the question screen is built.
			clearScoreRows();
			switch( nextState ) {
			case 9:
			  {
			  	if( ScreenConfig.isHybrid )
			  	  scrollMenuHybrid();
			    prepareQuestion( categoryIndex );
			    layoutButtons();
			    
			    drawPlayState( temp );
			    break;
			  }
			default:
			}
			break;
		  }
	  
		case 20:
		  {
			// Leaving the rules: the menu music stops and the classmate images are loaded before
			// the slide-in to the classmate selection.
			SoundPlayer.stopPlayer();
			requestedTrack = 0;
			soundPlayer.setTrack( 0 );
			loadClassmateImages();
			break;
		  }
	  
		default:
		}   
		// Starts the slide-in of the image just drawn. run moves barY and overlayOffset back up
		// until it sets the new phase.
		transitionPhase = 2;
	}	
	
	/**
	 * Sets the phase and resets the phase counters
	 */
	private void setState( byte newState ) {
		this.phase = newState;
		subState = 0;

		// bounceOffset climbs from -20 by ScreenConfig.bounceStep each frame in run. The restart
		// of frameCounter makes per-screen delays count from the phase change.
		bounceOffset = -( 20 );
		frameCounter = 0;
	}	
	
	/** 
	 * Clears the general purpose flags
	 */
	private void resetFlags() {
	  actionTaken = false;
	  waitingForResult = false;
	  resultAnimating = false;
	}

	/**
	 * Shows the revealed answers of a lost round until FIRE leads to the results
	 */
	private void showResult() {
	  frameCounter = 0;
	  setSoftKey( 1, "" );
	  setSoftKey( 0, labels[8] );
	}

	/**
	 * A wrong answer to the million question: only the 25000 stay
	 */
	private void onWrongAnswer() {
	  score = 25000;
	}

	/**
	 * Moves the box cursor to the first box that is not done
	 */
	private static void advanceBox() {
	  boxCursor = 0;

	  // Expects at least one box not marked done.
	  while( boxes[boxCursor].isDone() ) {
	    boxCursor++;
	    if( boxCursor > 5 ) {
	      boxCursor = 0;
	    }
	  }
	}

	/** 
	 * Gets the Game Name
	 */
	private static String getLinkUrl()
	{
		String ret = null;
		String gameName = null;

		// Two lookups: the first property read names a second property, whose value is returned as
		// the link. Returns null when the first one is missing.
		if ((gameName = midlet.getAppProperty( "CAPCOM-GMG-Name" )) != null )
		{
			ret = midlet.getAppProperty( gameName );
		}

		return ret;
	}	
	
	/**
	 * Loads a URL in a browser (the default one)
	 * @param aUrl Url to be loaded
	 * @returns Was application able to open the URL and browser
	 */
	private static boolean openLink( String aUrl ) {
		//Load the web site
		try
		{
			// Any exception from the request counts as failure.
			midlet.platformRequest( aUrl );
		}
		catch( Exception e )
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Selects the first category row not yet played and moves the border there. buildMenu calls it
	 * so the cursor starts on a row that can be played.
	 */
	private void cycleSelection()
	{
		menuSelection = 0;
		menuItems[menuSelection].setHasBorder( true );
		
		// Skip the items that are done
		while( questions[menuSelection].isDone() )
		{
			menuItems[menuSelection].setHasBorder( false );
			
			menuSelection++;
		    if( menuSelection > 10 )
		    {
		    	menuSelection = 0;
		    }
		    
		    menuItems[menuSelection].setHasBorder( true );
		}	
	}

	private void advanceScore() {
		
		// The eleven ladder steps in order. Each call moves exactly one step, and 250000 (or any
		// value not listed) stays as it is. Ten steps from 0 reach 150000, where the million
		// question is offered.
		switch( score ) {
		case 0:
		  score = 1000;
		  break;
		case 1000:
		  score = 2000;
		  break;
		case 2000:
		  score = 5000;
		  break;
		case 5000:
		  score = 10000;
		  break;
		case 10000:
		  score = 25000;
		  break;
		case 25000:
		  score = 50000;
		  break;
		case 50000:
		  score = 75000;
		  break;
		case 75000:
		  score = 100000;
		  break;
		case 100000:
		  score = 125000;
		  break;
		case 125000:
		  score = 150000;
		  break;
		case 150000:
		  score = 250000;
		  break;
		
		default:
		}
		
		// bonus gains a tenth of the new score divided by divisor. prepareQuestion resets divisor
		// to 0 and run raises it by one every sixth frame up to 100, so a quicker answer adds
		// more. Example: reaching 10000 with divisor 20 adds 50. The compound assignment truncates
		// the double result back to int.
		bonus += ( (double)score * 0.1 ) / divisor;
		
		// ladderPosition counts the steps taken. layoutScoreRows and paintMessage use it to find
		// the row of the current amount.
		ladderPosition++;
	}
	
	/**
	 * Second chance after a wrong answer. Fills answer box 3 once and reports whether it holds the
	 * correct answer. Returns false when a helper was used on this question, or when button 3 is
	 * already pressed, which animateAnswer sets after a successful second chance.
	 */
	private boolean checkAnswer() {
		if( hintUsed == true )
		{
			return false;
		}
		
		if( buttonList[3].isPressed() ) {
			return false;
		}
		
		setAnswerBox( 3 );
		
		if( buttonList[3].getKind() == correctAnswer) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Ten new categories; onSlideOutDone draws their values later.
	 */
	private void resetQuestions() {
		questions = null;
		System.gc();
		questions = new SelectionState[10];
		for( int i = 0; i < 10; i++ )
		{
			questions[i] = new SelectionState();
		}
	}
	
	private void saveScore() {
		
		// Only 25000 or more is kept. Any amount below 150000 drops to 25000, exactly 150000 is
		// kept, and above it the won million question adds bonus and possibly 25000. Below 25000
		// the score becomes 0 and nothing is saved.
		if( score >= 25000 ){
			if( score < 150000 ) {
				score = 25000;
			}else if( score > 150000 ) {
				//Extra bonus when none of the buttons 0, 1 and 3 is pressed
				if( !buttonList[0].isPressed() && !buttonList[1].isPressed() && !buttonList[3].isPressed() ) {
					score += 25000;
				}
				
				score += bonus;
			}
			
			if( score > bestScore ) {
				bestScore = score;
			}
		} else {
			score = 0;
			return;
		}
		
		System.out.println("----------------------");
		System.out.println("SAVING Score as: " + bestScore );
		System.out.println("----------------------");
		
		// bestScore is saved with the settings even when this game did not beat it.
		saveRecord();
	}
	
	private void resetGame() {
		//Reset all the variables to their default state
		System.out.println("RGV");
		// saveScore must run first, because it reads score, bonus and the helper buttons before
		// they are cleared below.
		saveScore();
		
		boxes = null;
		System.gc();
		
		setupBoxes();
		
		resetQuestions();
		
		levelCounter = 10;
		
		score = 0;
		ladderPosition = 0;
		bonus = 0;
		
		roundOver = false;
		answerLocked = false;
		clearScoreRows();
		hintUsed = false;
	}
	
	/**
	 * Places helper buttons 0 and 1 under the answer grid and sets their captions. footerY, the
	 * caption line above them, is set only on large screens.
	 */
	private void layoutButtons() {

		int buttonWidth;
		int startOffset;
		int horizontalGap;
		int baseX;
		int endReference;

		if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {

			buttonWidth = columnOffset / 2;
			// Top of the answer grid: two cap heights plus rowSpacing, centred on the screen, the
			// way layoutAnswerBoxes places them.
			startOffset = (screenHeight - (categoryLeftImages[0].getHeight() << 1) - ScreenConfig.rowSpacing) / 2;
			// Width of both buttons: two caps plus the middle for each, the spacing between them
			// and the padding on both sides.
			horizontalGap = (categoryLeftImages[0].getWidth() << 2) + (buttonWidth << 1) + ScreenConfig.buttonSpacing
					+ (ScreenConfig.buttonPadding << 1);

			baseX = (screenWidth - horizontalGap) / 2;

			buttonList[0].setMiddleWidth(buttonWidth);
			buttonList[1].setMiddleWidth(buttonWidth);

			// Bottom of the two rows of category images
			int rowBottom = startOffset + ScreenConfig.rowSpacing + (categoryLeftImages[0].getHeight() << 1);
			endReference = screenHeight - ScreenConfig.softkeyBarHeight - rowBottom;

			int rowHeight = lineHeight + ScreenConfig.lineSpacing;
			// The button row is centred in the space between the grid and the soft key bar, one
			// text row lower. Example: rowBottom 200, 80 pixels of space, a cap height of 20 and a
			// row of 14 put it at 200 + 14 + 30 = 244.
			int buttonY = rowBottom + rowHeight + (endReference - categoryLeftImages[0].getHeight()) / 2;
			footerY = buttonY - (rowHeight << 1);

			buttonList[0].setY(buttonY);
			buttonList[1].setY(buttonY);

			buttonList[0].setX(baseX + ScreenConfig.buttonPadding);

			// The second button starts after the first one's middle, the spacing, the padding and
			// its two caps.
			baseX
					+= buttonWidth
							+ ScreenConfig.buttonSpacing
							+ ScreenConfig.buttonPadding
							+ (categoryLeftImages[0].getWidth() << 1);
			buttonList[1].setX(baseX);

			currentText = labels[59];
			buttonList[0].setDisplayText(currentText);
			currentText = labels[60];
			buttonList[1].setDisplayText(currentText);
		} else {
			buttonWidth = ScreenConfig.compactButtonWidth;
			// Small screens: a single row just above the soft key bar.
			startOffset = (screenHeight - ScreenConfig.softkeyBarHeight - ScreenConfig.offsetY - 2);
			horizontalGap = (buttonWidth << 1) + ScreenConfig.buttonSpacing;

			baseX = (screenWidth - horizontalGap) / 2;

			buttonList[0].setMiddleWidth(buttonWidth);
			buttonList[1].setMiddleWidth(buttonWidth);

			buttonList[0].setHeight(ScreenConfig.offsetY);
			buttonList[1].setHeight(ScreenConfig.offsetY);
			buttonList[0].setY(startOffset);
			buttonList[1].setY(startOffset);

			buttonList[0].setX(baseX);

			baseX += buttonWidth + ScreenConfig.buttonSpacing;
			buttonList[1].setX(baseX);

			currentText = labels[59];
			buttonList[0].setDisplayText(currentText);
			currentText = labels[60];
			buttonList[1].setDisplayText(currentText);

			buttonList[0].setHasBorder(true);
			buttonList[1].setHasBorder(true);
		}
	}
    private static int answerRevealDelay = 0;

    // =====================================================================
    //  MENU BUILDER
    // =====================================================================

    private void buildMenu() {

        // Builds the ten category rows with their number, name, colour and position, blanks the
        // rows already played, then sets the starting selection and scroll. Rows stack one pitch
        // apart, each pitch a cap image height plus rowSpacing.
        menuItems = null;
        System.gc();
        menuItems = new ScrollingLabel[10];

        // Compute where the menu starts vertically, accounting for icon + popup
        int menuStartY = 0;
        // QVGA leaves one extra row height above the list.
        if (ScreenConfig.isQvga)
            menuStartY = ScreenConfig.textTop + ScreenConfig.rowHeight + ScreenConfig.popupOffset;
        else
            menuStartY = ScreenConfig.textTop + ScreenConfig.popupOffset;

        int r;

        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {

            //  *** Small / Hybrid form-factor — single-column list ***
            int colWidth = (screenWidth - ScreenConfig.columnGap - (ScreenConfig.columnMargin << 1)) / 2;
            int l = 0; // rows since the number last changed
            int n = 10; // number label counter (counts down every two rows)
            for (r = 0; r < 10; r++) {
                textY = 0;

                // Create the ScrollingLabel for this row
                menuItems[r] = new ScrollingLabel(r);
                menuItems[r].setMiddleWidth(colWidth);
                menuItems[r].forceScroll(true);
                menuItems[r].setBlinking(true);

                // Stack rows vertically, centred horizontally
                textY = (ScreenConfig.labelWidth) + (r * categoryLeftImages[0].getHeight()) + (ScreenConfig.rowSpacing * r) + menuStartY;
                int labelX = (screenWidth - (colWidth + (categoryLeftImages[0].getWidth() << 1))) / 2;

                menuItems[r].setX(labelX);
                menuItems[r].setY(textY);
                // n drops by one after every two rows. Rows 0 and 1 show 10, rows 2 and 3 show 9,
                // and so on down to 6 for rows 8 and 9.
                if (l > 1) {
                    n--;
                    l = 0;
                }

                // Build the label string: prefix + countdown number + category name
                currentText = labels[47];
                currentText = currentText + " " + n + " ";

                // labels[code] is the category name; loadQuestions uses the same label as the name
                // of the question resource.
                currentText = currentText + labels[questions[r].getCode()];

                menuItems[r].setText(currentText);
                // The grade is the shown number minus 6. The single-column numbers
                // 10,10,9,9,...,6,6 give grades 4,4,3,3,...,0,0. loadQuestions reads the block for
                // that grade, and paintQuestion adds 6 back for its title.
                questions[r].setGrade(n - 6);
                l++;
            }
        } else {

            // Pick spacing so text fits inside the category bracket artwork
            int colWidth = (screenWidth - ScreenConfig.columnGap - (ScreenConfig.columnMargin << 1) - (categoryLeftImages[0].getWidth() << 2)) / 2;
            int l = 0; // right-column row counter
            int n; // countdown number

            for (r = 0; r < 10; r++) {
                textY = 0;

                // Create the ScrollingLabel for this row
                menuItems[r] = new ScrollingLabel(r);
                menuItems[r].setMiddleWidth(colWidth);
                menuItems[r].forceScroll(true);
                menuItems[r].setBlinking(true);

                if (r < 5) {
                    // Left column — items 0..4
                    textY = (ScreenConfig.labelWidth) + (r * categoryLeftImages[0].getHeight()) + (ScreenConfig.rowSpacing * r) + menuStartY;
                    menuItems[r].setX(ScreenConfig.columnMargin);
                    menuItems[r].setY(textY);

                    // The left column shows 10 at the top down to 6. The right column uses its own
                    // row counter l, so it repeats 10 to 6 beside it.
                    n = 10 - r;
                } else {
                    // Right column — items 5..9
                    int startX = ScreenConfig.columnMargin + (categoryLeftImages[0].getWidth() << 1) + colWidth + ScreenConfig.columnGap;
                    textY = (ScreenConfig.labelWidth) + (l * categoryLeftImages[0].getHeight()) + (ScreenConfig.rowSpacing * l) + menuStartY;
                    menuItems[r].setX(startX);
                    menuItems[r].setY(textY);
                    n = 10 - l;
                    l++;
                }

                // Build the label string: prefix + countdown number + category name
                currentText = labels[47];
                currentText = currentText + " " + n + " ";

                currentText = currentText + labels[questions[r].getCode()];

                menuItems[r].setText(currentText);
                // Grades run from 4 to 0 down each column and pick the question block in
                // readQuestions.
                questions[r].setGrade(n - 6);
            }
        }

        // Colour each row — the single-column list pairs rows, the two-column
        // layout gives matching rows of both columns the same colour
        for (r = 0; r < 10; r++) {
            if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                switch (r) {
                    case 0:
                    case 1:
                        menuItems[r].setColorIndex(3);
                        break;
                    case 2:
                    case 3:
                        menuItems[r].setColorIndex(5);
                        break;
                    case 4:
                    case 5:
                        menuItems[r].setColorIndex(0);
                        break;
                    case 6:
                    case 7:
                        menuItems[r].setColorIndex(1);
                        break;
                    case 8:
                    case 9:
                        menuItems[r].setColorIndex(2);
                        break;
                    default:
                        break;
                }
            } else {
                switch (r) {
                    case 0:
                    case 5:
                        menuItems[r].setColorIndex(3);
                        break;
                    case 1:
                    case 6:
                        menuItems[r].setColorIndex(0);
                        break;
                    case 2:
                    case 7:
                        menuItems[r].setColorIndex(1);
                        break;
                    case 3:
                    case 8:
                        menuItems[r].setColorIndex(5);
                        break;
                    case 4:
                    case 9:
                        menuItems[r].setColorIndex(2);
                        break;
                    default:
                        break;
                }
            }

            // Blank out rows whose category has been completed
            if (questions[r].isDone()) {
                menuItems[r].setText((String) null);
            }
        }

        // Small and hybrid lists scroll so the selection is visible; the two-column layout only
        // needs a selection.
        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
            if (ScreenConfig.isSmall)
                scrollMenuSmall();
            else
                scrollMenuHybrid();
        } else
            cycleSelection();
    }

    // =====================================================================
    //  SCROLL HELPERS
    // =====================================================================

    // Scrolls the menu list so the current selection is visible (hybrid screens)
    private void scrollMenuHybrid() {

        // Visible rows on hybrid screens: 11 minus statusBarOffset.
        visibleCount = (byte) (10 - ScreenConfig.statusBarOffset);
        visibleCount++;
        cycleSelection();

        String scroll = "Menu Selection is: " + menuSelection;
        System.out.println(scroll);

        // Once the selection passes row 2, firstVisible keeps it one row below the top; near the
        // end it is fixed at 6.
        if (menuSelection < 2) {
            firstVisible = 0;
        } else if (menuSelection == 2) {
            firstVisible = 1;
        } else if (menuSelection > 2 && menuSelection < visibleCount + 1) {
            System.out.println("CHECK");
            firstVisible = (byte) (menuSelection - 1);

        } else {
            if (menuSelection == visibleCount + 1) {
                menuItems[menuSelection - 1].setHasBorder(false);
                menuItems[menuSelection].setHasBorder(true);
            }
            System.out.println("HERE..");
            firstVisible = 6;
        }

        menuItems[menuSelection].setHasBorder(true);
        textY = categoryLeftImages[0].getHeight() + ScreenConfig.rowSpacing;
        // Moves every row up one pitch for each hidden row. buildMenu lays the rows out from the
        // top, so this must run only once per layout.
        for (int scroller = 0; scroller < firstVisible; scroller++) {
            for (int i = 0; i < itemCount; i++) {
                if (menuItems[i] != null)
                    menuItems[i].setY((menuItems[i].getY() - textY));
            }
        }
    }

    // Scrolls the menu list so the current selection is visible (small screens)
    private void scrollMenuSmall() {
        visibleCount = (byte) (10 - ScreenConfig.statusBarOffset);
        if (ScreenConfig.isHybrid)
            visibleCount++;
        cycleSelection();

        String scroll = "Menu Selection is: " + menuSelection;
        System.out.println(scroll);

        // Same scroll rule as the hybrid version, fixed at 7 near the end.
        if (menuSelection < 2) {
            firstVisible = 0;
        } else if (menuSelection == 2) {
            firstVisible = 1;
        } else if (menuSelection > 2 && menuSelection < visibleCount) {
            firstVisible = (byte) (menuSelection - 1);
        } else
            firstVisible = 7;

        menuItems[menuSelection].setHasBorder(true);
        textY = categoryLeftImages[0].getHeight() + ScreenConfig.rowSpacing;
        for (int scroller = 0; scroller < firstVisible; scroller++) {
            for (int i = 0; i < itemCount; i++) {
                if (menuItems[i] != null)
                    menuItems[i].setY((menuItems[i].getY() - textY));
            }
        }
    }

    // =====================================================================
    //  OFFSCREEN BUFFER
    // =====================================================================

    private void startTransition(boolean TRUE) {
        // Begins a slide-out. Callers set subState to 0 first, because the transition code in run
        // steps subState through 0, 1 and 2 before it moves the bar.
        offscreenImage = Image.createImage(screenWidth, screenHeight);
        // The old image starts one screen height above the top and, during the slide-out, moves
        // down by slideSpeed with the bar.
        overlayOffset = 0 - screenHeight;
        drawBorder(offscreenImage.getGraphics());
        setSoftKey(1, "");
        setSoftKey(0, "");
        // Clears the answer flags so a pending result is not drawn over the next screen.
        resetFlags();
        // 1 means sliding out. onSlideOutDone sets 2 for the slide-in, and run sets 3 when the
        // slide-in ends.
        transitionPhase = 1;
    }

    // =====================================================================
    //  ANSWER BOX CONTENT
    // =====================================================================

    /**
     * Assigns the answer box at {@code index} either the correct answer or a
     * random one from the current {@link #answerOptions} set.
     * <p>
     * When the current category matches one of the two codes of the active
     * slot item, its delay value is added to the roll, making the correct
     * answer more likely.
     *
     * @param index the answer box to populate; nothing happens if it is already locked.
     */
    private void setAnswerBox(int index) {

        // Don't touch boxes that are already locked in
        if (buttonList[index].isLocked())
            return;

        int sentence1, sentence2;
        int roll = 0;

        currentText = labels[boxes[boxCursor].getState()];
        // The two category codes associated with the current slot item
        sentence1 = boxes[boxCursor].getFirstSlot();
        currentText = labels[sentence1];
        sentence2 = boxes[boxCursor].getSecondSlot();
        currentText = labels[sentence2];
        currentText = labels[questions[categoryIndex].getCode()];
        // A matching category adds the slot's bonus to the roll
        if ((questions[categoryIndex].getCode() == sentence1 || questions[categoryIndex].getCode() == sentence2))
            roll = boxes[boxCursor].getBonus() + randomInt(10);
        else
            roll = randomInt(10);

        // Only a roll of 10 or more places the correct answer for certain. Without a matching
        // category the roll is 0 to 9, so the box gets a random option, which is the correct one
        // only by a one-in-four draw. Example: a bonus of 4 gives rolls of 4 to 13, correct
        // outright for 4 of the 10 draws.
        if (roll >= 10) {
            buttonList[index].setLabel(correctAnswerText);
            buttonList[index].setKind(correctAnswer);
            String s = "Setting Answer to: " + correctAnswerText;
            System.out.println(s);
        } else {
            // Show a random answer from the current answer set.
            byte choiceIndex = (byte) randomInt(4);
            currentText = answerOptions[choiceIndex].getText();
            buttonList[index].setLabel(currentText);
            // The kind stores the option's slot, which callers compare with correctAnswer.
            buttonList[index].setKind(choiceIndex);
            String s = "Setting Answer to: " + currentText;
            System.out.println(s);
        }
        // Once locked, later calls for this box return at once, so its answer stays fixed for the
        // rest of the question.
        buttonList[index].setLocked(true);
    }

    // =====================================================================
    //  TEXT FILE LOADER
    // =====================================================================

    /**
     * Reads {@code count} consecutive UTF strings from a resource file into
     * the supplied array, after skipping the first string of the file.
     *
     * @param txt   destination array; filled sequentially starting at index 0.
     * @param file  resource name without leading slash.
     * @param start not used.
     * @param count number of strings to read.
     */
    private final void loadText(String[] txt, String file, int start, int count) {
        System.out.println("LOADING TEXT");
        DataInputStream dis = null;
        int i = 0;
        try {
            // Open the resource as a classloader stream
            dis = new DataInputStream(this.getClass().getResourceAsStream("/" + file));
            // Skip the first string of the file
            for (int m = 0; m < 1; m++)
                dis.readUTF();
            for (int k = 0; k < 0; k++)
                dis.readUTF();
            // Read 'count' strings into the target array
            for (i = 0; i < count; i++) {
                txt[i] = dis.readUTF();
            }
        } catch (Exception ex) {
            // A read error stops the loop: entries from i on keep their earlier values (null in a
            // new array), and the error is logged.
            String s = "loadText: i = " + i + " txt.length = " + txt.length + ": " + ex;
            System.out.println(s);
        } finally {
            if (dis != null)
                try {
                    dis.close();
                } catch (Exception ex) {
                    String s = "loadText: " + ex;
                    System.out.println(s);
                }
        }
    }

    // =====================================================================
    //  ANSWER / RESULT IMAGES
    // =====================================================================

    /** Loads the "correct" and "wrong" overlay images for the answer screen. */
    private void loadAnswerImages() {
        System.out.println("LOADING DRAW answer question");
        try {
            correctImage = Image.createImage("/res/correct.png");
            wrongImage = Image.createImage("/res/wrong.png");
        } catch (Exception ex) {
            String s = "Error loading right / wrong images " + ex;
            System.out.println(s);
        }
    }

    // =====================================================================
    //  CATEGORY IMAGES
    // =====================================================================

    //  Loads the left, centre and right column artwork for each of the 6 categories.
    private static void loadCategoryImages() {
        categoryLeftImages = new Image[6];
        categoryCentreImages = new Image[6];
        categoryRightImages = new Image[6];

        int folder = 0;

        for (int i = 0; i < 6; i++) {
            try {
                // The file index follows the loop from 0 to 5. An image that fails to load is only
                // logged and stays null.
                categoryLeftImages[i] = Image.createImage("/res/category_" + folder + "_" + "left" + ".png");
            } catch (Exception ex) {
                System.out.println("Failed to load Left Category Images");
            }

            try {
                categoryCentreImages[i] = Image.createImage("/res/category_" + folder + "_" + "centre" + ".png");
            } catch (Exception ex) {
                System.out.println("Failed to load Centre Category Images");
            }

            try {
                categoryRightImages[i] = Image.createImage("/res/category_" + folder + "_" + "right" + ".png");
            } catch (Exception ex) {
                System.out.println("Failed to load Right Category Images");
            }

            folder++;
        }

        // Load the shared selection-bracket artwork used on the category menu
        try {
            bracketLeftImage = Image.createImage("/res/selection_bracket_left.png");
        } catch (Exception ex) {
            String str = "Failed to load Selection Bracket Left: " + ex;
            System.out.println(str);
        }

        try {
            bracketCentreImage = Image.createImage("/res/selection_bracket_centre.png");
        } catch (Exception ex) {
            String str = "Failed to load Selection Bracket Centre: " + ex;
            System.out.println(str);
        }

        try {
            bracketRightImage = Image.createImage("/res/selection_bracket_right.png");
        } catch (Exception ex) {
            String str = "Failed to load Selection Bracket Right: " + ex;
            System.out.println(str);
        }

        // Middle width of one column: the screen minus the column gap, two margins and four caps
        // (two per column), halved. Example: width 240, gap 10, margins 4 and caps 6 give 198, so
        // 99.
        int sum = screenWidth - ScreenConfig.columnGap
                - (ScreenConfig.columnMargin << 1)
                - (categoryLeftImages[0].getWidth() << 2);
        columnOffset = sum / 2;
    }

    // =====================================================================
    //  CLASSMATE IMAGES
    // =====================================================================

    // Loads the 6 classmate background gradient images and repaints the offscreen buffer
    private void loadClassmateImages() {

        // answered is set on a first start and stays true until the rules have been shown once.
        // Clearing and saving it here makes later games skip the rules.
        if (answered) {
            answered = false;
            saveRecord();
        }
        helpLines = null;
        System.gc();
        boxImages = new Image[6];
        for (int i = 0; i < 6; i++) {
            try {
                boxImages[i] = Image.createImage("/res/classmate_gradient_" + i + ".png");
            } catch (Exception ex) {
                String str = "Excpetion loading Classmate Images: " + ex;
                System.out.println(str);
            }
        }
        advanceBox();
        // offscreenImage must already exist; onSlideOutDone creates it before calling this.
        paintClassmates(offscreenImage.getGraphics());
    }

    // =====================================================================
    //  UNLOAD SCORE ROWS
    // =====================================================================

    private void clearScoreRows() {
        // Drops the ladder rows so the next ladder layout starts fresh.
        items = null;
        System.gc();
    }

    /**
     * Replaces menuItems with the four answer boxes: a 2x2 grid on large screens, a vertical list
     * below the question on small and hybrid screens. Box 0 starts with the border.
     */
    private void layoutAnswerBoxes() {

        menuItems = null;
        System.gc();
        menuItems = new ScrollingLabel[4];

        int i, colWidth, labelY;

        if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
            // 2×2 grid.

            // half the gap between the 2 columns
            colWidth = (screenWidth - ScreenConfig.columnGap - (ScreenConfig.columnMargin << 1) - (categoryLeftImages[0].getWidth() << 2)) / 2;
            int l = 0; // 2nd column row counter
            // Centre the grid vertically on the screen
            labelY = (screenHeight - (categoryLeftImages[0].getHeight() << 1) - ScreenConfig.rowSpacing) / 2;
            int labelTempX = 0;

            for (i = 0; i < 4; i++) {
                labelTempX = 0;

                textY = 0;
                menuItems[i] = new ScrollingLabel(i);

                menuItems[i].setMiddleWidth(colWidth);

                currentText = answerOptions[i].getText();

                menuItems[i].setText(currentText);
                menuItems[i].setColorIndex(1);
                menuItems[i].setBlinking(true);
                if (i < 2) {
                    // Left column
                    textY = labelY + ((ScreenConfig.rowSpacing + categoryLeftImages[0].getHeight()) * i);
                    menuItems[i].setX(ScreenConfig.columnMargin);
                    menuItems[i].setY(textY);
                } else {
                    // Right column
                    labelTempX = ScreenConfig.columnMargin + (categoryLeftImages[0].getWidth() << 1) + colWidth + ScreenConfig.columnGap;
                    textY = labelY + ((ScreenConfig.rowSpacing + categoryLeftImages[0].getHeight()) * l);
                    menuItems[i].setX(labelTempX);
                    menuItems[i].setY(textY);
                    l++;
                }
            }
        } else {
            // Mobile-style: 4 answer buttons stacked vertically
            int labelTempX = 0;
            // Word-wrap the question text to the screen width
            lines = wrapText(currentCategory, screenWidth - ScreenConfig.listRowHeight, fontSize);
            // lines and lineCount now hold the wrapped question text, and the list starts two text
            // rows below textTop.
            lineCount = lines.length;
            // First answer button sits below popup + 2 text lines
            labelY = ScreenConfig.textTop + (2 * (lineHeight + ScreenConfig.dividerWidth + 2));

            labelTempX = screenWidth - (ScreenConfig.thumbWidth << 1);

            for (i = 0; i < 4; i++) {
                textY = 0;
                menuItems[i] = new ScrollingLabel(i);

                menuItems[i].setMiddleWidth(labelTempX);
                menuItems[i].setHeight(ScreenConfig.offsetY);

                currentText = answerOptions[i].getText();

                menuItems[i].setText(currentText);
                menuItems[i].setColorIndex(1);
                menuItems[i].setBlinking(true);
                // Boxes stack 2 pixels apart.
                textY = labelY + ((ScreenConfig.offsetY + 2) * i);

                menuItems[i].setX(ScreenConfig.thumbWidth);
                menuItems[i].setY(textY);
            }
            // Small screens show the question text first.
            focusArea = 0;
        }

        // Give the first answer button a highlight border by default
        menuItems[0].setHasBorder(true);
    }

    // =====================================================================
    //  QUESTION PREPARATION
    // =====================================================================

    /**
     * Selects a random question from the category table, shuffles its four
     * answers into a randomised order, and records the correct answer.
     * <p>
     * The four answers are placed into {@link #answerOptions} in a random order.
     * {@link #correctAnswer} records which slot holds the right answer, and
     * {@link #correctAnswerText} holds its text for use by {@link #setAnswerBox}.
     *
     * @param index the category index passed through to {@link #loadQuestions}.
     */
    private void prepareQuestion(int index) {
        // Restarts the speed bonus: divisor counts up from 0 while this question is open.
        divisor = 0;
        answerRevealDelay = 0;

        // Load all questions for this category and pick one at random
        categoryTable = loadQuestions(index, questions[index].getGrade());
        int i;

        int row = randomInt(categoryTable.length);
        currentCategory = categoryTable[row][0];

        // Build the four answer slots
        answerOptions = new MessageState[4];
        // 'used' tracks which answer columns have already been placed
        boolean[] used = new boolean[4];
        for (i = 0; i < 4; i++) {
            answerOptions[i] = new MessageState();
            used[i] = false; // all four columns are available
        }

        int j;
        // Assign each slot a random column (0..3) from the question row.
        for (i = 0; i < 4; i++) {
            j = randomInt(4);
            while (used[j]) {
                j = randomInt(4);
                if (used[j] == false)
                    break; // found an unused column
            }

            // Mark this column as consumed and populate the slot
            used[j] = true;
            answerOptions[i].setText(categoryTable[row][j + 1]);
            if (j == 0) {
                // Column 0 is always the correct answer in the raw data
                answerOptions[i].markCorrect(true);
                correctAnswer = (byte) i; // remember the shuffled slot index
            }
        }

        // Retrieve the text of the correct answer for reference
        for (i = 0; i < 4; i++) {
            if (answerOptions[i].isCorrect()) {
                correctAnswerText = answerOptions[i].getText();
            }
        }

        System.out.println("");
        String s = "Correct Answer is: " + correctAnswer + ".  " + correctAnswerText;
        System.out.println(s);
        System.out.println("***********************");

        // Lay out the four answer boxes
        layoutAnswerBoxes();
        System.out.println("Answer Boxes OK");
        // A new question allows one helper again.
        hintUsed = false;
    }

    // =====================================================================
    //  SCORE-ROW (SCOREBOARD) LAYOUT
    // =====================================================================

    /**
     * Creates and positions the 11 {@link ScrollingLabel} items displayed on
     * the scoreboard screen.
     * <p>
     * Layout depends on the screen mode:
     * <ul>
     * <li><b>Mega / QVGA</b> — single-column list below the banner image.
     * <li><b>QCIF</b> — rows split into two groups, each centred between the
     * banner image and the soft keys.
     * <li><b>Small / Hybrid</b> — single-column list from a fixed top offset.
     * </ul>
     * The row at the player's position ({@link #ladderPosition}) gets a border, and
     * the rows after it get a border and colour index 0.
     */
    private void layoutScoreRows() {

        soundPlayer.setTrack(-1);
        // Layout needs categoryLeftImages for the row heights and cap widths.
        loadCategoryImages();

        items = new ScrollingLabel[11];
        // Same column-width formula as buildMenu so text aligns with brackets
        columnOffset = (screenWidth - ScreenConfig.columnGap - (ScreenConfig.columnMargin << 1) - (categoryLeftImages[0].getWidth() << 2)) / 2;

        int lx, dy;

        if (ScreenConfig.isMega) {
            // Rows start 52px below the banner image
            int megaScoreTop = horizontalBorderImage.getHeight() + 52;
            for (int m = 0; m < 11; m++) {
                lx = columnOffset + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                // Row 0, the top amount, has a middle two caps wider and is centred on four caps;
                // the other rows are centred on two.
                if (m == 0) {
                    items[m].setMiddleWidth(lx);
                    lx = columnOffset + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleWidth(columnOffset);
                lx = (screenWidth - lx) / 2;
                currentText = labels[m + 116];

                items[m].setText(currentText);
                items[m].setColorIndex(1);
                textY = megaScoreTop + (m * categoryLeftImages[0].getHeight());

                items[m].setX(lx);
                items[m].setY(textY);
            }
        }

        if (ScreenConfig.isQvga) {
            // Rows start just below the banner image with a 2px gap.
            int qvgaScoreTop = horizontalBorderImage.getHeight() + 2;
            for (int m = 0; m < 11; m++) {
                lx = columnOffset + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                if (m == 0) {
                    items[m].setMiddleWidth(lx);
                    lx = columnOffset + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleWidth(columnOffset);
                lx = (screenWidth - lx) / 2;
                currentText = labels[m + 116];

                items[m].setText(currentText);
                items[m].setColorIndex(1);
                textY = qvgaScoreTop + (m * categoryLeftImages[0].getHeight());

                items[m].setX(lx);
                items[m].setY(textY);
            }
        }

        else if (ScreenConfig.isQcif) {
            // Rows 0..tileRows-1 form the first group, the rest the second;
            // each group is centred between the banner image and the soft keys.
            if (ladderPosition < 5)
                firstLine = 1;
            else
                firstLine = 0;

            // On QCIF screens the ladder has two pages. With fewer than five steps taken, the page
            // holding the lower rows is shown.
            int offset = 0;
            int adjustedY = 0;
            int numRows = ScreenConfig.tileRows;
            int lowerBannerHeight = horizontalBorderImage.getHeight();
            adjustedY = screenHeight - ScreenConfig.softkeyBarHeight;
            adjustedY -= lowerBannerHeight;

            // Each page is centred between the banner and the soft key bar. Example: 200 pixels of
            // space and 6 rows of 20 put the first row 40 pixels below the banner.
            dy = (adjustedY - (numRows * categoryLeftImages[0].getHeight())) / 2;
            dy = (dy + lowerBannerHeight);
            for (int m = 0; m < ScreenConfig.tileRows; m++) {
                lx = columnOffset + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                if (m == 0) {
                    items[m].setMiddleWidth(lx);
                    lx = columnOffset + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleWidth(columnOffset);
                lx = (screenWidth - lx) / 2;
                currentText = labels[m + 116];

                items[m].setText(currentText);
                items[m].setColorIndex(1);

                textY = dy + (m * (categoryLeftImages[0].getHeight()));

                items[m].setX(lx);
                items[m].setY(textY);
            }

            // Second group, centred in the same vertical space
            numRows = ScreenConfig.tileCols;
            dy = (adjustedY - (numRows * categoryLeftImages[0].getHeight())) / 2;
            dy = (dy + lowerBannerHeight);

            int k = 0;
            for (int m = ScreenConfig.tileRows; m < 11; m++) {
                lx = columnOffset + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                if (m == 0) {
                    items[m].setMiddleWidth(lx);
                    lx = columnOffset + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleWidth(columnOffset);
                lx = (screenWidth - lx) / 2;
                currentText = labels[m + 116];

                items[m].setText(currentText);
                items[m].setColorIndex(1);

                int newY = dy + (k * (categoryLeftImages[0].getHeight()));

                items[m].setX(lx);
                items[m].setY(newY);
                k++;
            }
        }

        if (ScreenConfig.isHybrid || ScreenConfig.isSmall) {
            // Mobile-style: single list
            for (int m = 0; m < 11; m++) {
                lx = columnOffset + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                if (m == 0) {
                    items[m].setMiddleWidth(lx);
                    lx = columnOffset + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleWidth(columnOffset);
                lx = (screenWidth - lx) / 2;
                currentText = labels[m + 116];

                items[m].setText(currentText);
                items[m].setColorIndex(1);
                textY = ScreenConfig.listTop + (m * categoryLeftImages[0].getHeight());

                items[m].setX(lx);
                items[m].setY(textY);
            }
        }

        // Give the player's row a border, and the rows after it a border and colour 0
        for (int i = 0; i < 11; i++) {
            // Row 10 is the lowest amount, so the current row is 11 - ladderPosition - 1 and the
            // rows below it are the amounts already passed. Example: after 3 steps row 7 blinks
            // and rows 8 to 10 are marked.
            if (i == 11 - ladderPosition - 1) {
                items[i].setHasBorder(true);
                items[i].setBlinking(true);
            }

            if (i > 11 - ladderPosition - 1) {
                items[i].setHasBorder(true);
                items[i].setColorIndex(0);
            }
        }
    }



    /**
     * @description builds the help text and, for paged help, works out how the
     * wrapped lines fit on the screen
     */
    private void buildHelpText() {
        if (ScreenConfig.isSmall || ScreenConfig.isMega
                || ScreenConfig.isHybrid) {
            // all help pages joined into one text
            pendingText = labels[12];
            pendingText += "\n\n";
            pendingText += labels[14];
            pendingText += "\n\n";
            pendingText += labels[15];
            pendingText += "\n\n";
            pendingText += labels[16];
            pendingText += "\n\n";
            pendingText += labels[18];
            pendingText += "\n\n";
            pendingText += labels[19];
            pendingText += "\n\n";
            pendingText += labels[20];
            pendingText += "\n\n";
            pendingText += labels[21];
            pendingText += "\n\n";
            pendingText += labels[9];


        } else {

            switch (helpStage) {
                case 0:
                    // first help page
                    pendingText = labels[12];
                    break;

                case 1:
                    // second help page
                    pendingText = labels[14];
                    pendingText += "\n\n";
                    pendingText += labels[15];
                    pendingText += "\n\n";
                    pendingText += labels[16];
                    break;

                case 2:
                    // third help page
                    pendingText = labels[18];
                    pendingText += "\n\n";
                    pendingText += labels[19];
                    pendingText += "\n\n";
                    pendingText += labels[20];
                    pendingText += "\n\n";
                    pendingText += labels[21];
                    break;
            }

            if (!ScreenConfig.isSmall) {

                //get the space of the main drawing section
                int maxHeadY = screenHeight - ScreenConfig.headerHeight - ScreenConfig.footerHeight;

                // set the first visible line
                firstVisible = 0;

                // get the maximum number of lines that fit in the drawing section
                visibleCount = (byte) (maxHeadY / (lineHeight + ScreenConfig.lineSpacing));

                // wrap the text into lines that fit the screen width
                helpLines = wrapText(pendingText, screenWidth - ScreenConfig.textMargin, fontSize);

                // Example: 14 wrapped lines with 10 fitting on screen give helpMaxLine 5.
                lineCount = helpLines.length;


                // more lines than fit on the screen
                if (lineCount > visibleCount) {
                    // listEnd counts the pages that overflow and need scrolling.
                    listEnd++;
                }
                firstLine = 0;
                // number of scroll positions: hidden lines plus one
                helpMaxLine = (byte) (lineCount - visibleCount
                        + 1);

            }
        }
    }

    /**
     * @param topicNumber index of the topic whose questions are loaded; the
     * topic names the binary resource file the questions are read from
     * @param grade the grade whose questions are read
     * @return the loaded questions, or null if they could not be read
     */
    private String[][] loadQuestions(int topicNumber, int grade) {
        String[][] questions = null;
        DataInputStream dis = null;
        int topicIndex = this.questions[topicNumber].getCode();
        // The category's label, with a leading slash, names the question resource.
        String questionFile = ("/" + labels[topicIndex]);
        try {
            dis = new DataInputStream(getClass().getResourceAsStream(questionFile));
        } catch (Exception e) {
            System.out.println("Error Creating Data Input Stream: " + e);
        }
        try {
            // A failing read, including one on a missing resource, leaves the result null.
            questions = readQuestions(dis, grade);
        } catch (Exception e) {
            System.out.println("Could not load questions binary file: " + e);
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {
                    System.out.println("Could not Read Questions: " + e);
                }
            }
        }
        return questions;
    }

    /**
     ** @param dis the InputStream of questions
     *
     * @param grade tells the read question from which grade
     *
     * @return returns a 2d array of string which holds the read questions. each
     * row of the array is an individual question made of 5 strings
     */
    private static String[][] readQuestions(DataInputStream dis, int grade) throws IOException {
        // skip the offset table, or use it to jump to the wanted grade
        if (grade == 0) {
            // The file starts with five 4-byte offsets, one for each grade above 0, counted from
            // the end of that 20-byte table. The block for grade 0 starts right after the table.
            dis.skip(5 * 4);
        } else {
            // For grade g, the first g - 1 offsets are skipped and entry g - 1 is read. The
            // readInt runs before the skip it feeds, so that skip covers the remaining 4 * (5 - g)
            // table bytes plus the offset. Example: grade 2 skips 4 bytes, reads bytes 4 to 7,
            // then skips 12 plus that offset.
            dis.skip(4 * (grade - 1));
            dis.skip(4 * (5 - grade) + dis.readInt());
        }
        // Each block begins with a signed count byte, followed by that many questions. Each
        // question is five UTF strings: the question text, then its four answers.
        int numberOfQuestions = dis.readByte();
        String[][] questions = new String[numberOfQuestions][];
        for (int i = 0; i < questions.length; i++) {
            questions[i] = new String[5];
            for (int j = 0; j < 5; j++) {
                questions[i][j] = dis.readUTF();
            }
        }
        return questions;
    }
    private int menuScroll;

    /**
     * Main loop: advances the current screen, handles screen transitions and sound,
     * then schedules itself again.
     */
    public final void run() {
        try {
            lastFrameTime = frameTime;
            frameTime = System.currentTimeMillis();
            frameCounter++;
            if (lastKey != 0) {
                // Only soft key codes come through this unchanged. getGameAction maps the
                // direction and FIRE codes to Canvas actions and returns any other code as it is,
                // so the comparisons with leftSoftKey (-6) and rightSoftKey (-7) later in the
                // frame still match. Directions and FIRE are read from keyState instead.
                lastKey = getGameAction(lastKey);
            }
            if (!gameHidden) {
                switch (phase) {
                    case 1:
                        switch (subState) {
                            case 0:
                                if (phase == 1) {
                                    subState = 1;
                                    break;
                                }
                                setSoftKey(1, bootText[0]);
                                setSoftKey(0, "");
                                subState = 2;
                                break;
                            case 1:
                                subState = 2;
                                break;
                            case 2:
                                // The logos stay until frameDuration, the measured time between
                                // frames in milliseconds, adds up to 2400.
                                introFrameCounter += frameDuration;
                                if (introFrameCounter >= 2400) {
                                    introFrameCounter = 0;
                                    // The logo images that paint loaded are released before
                                    // loading starts.
                                    logoImages = null;
                                    System.gc();
                                    setState((byte) 2);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 2:
                        // Resources are loaded one step per frame
                        switch (subState) {
                            case 0:
                                // No saved settings: music on and the rules shown before the first
                                // game.
                                if (!loadSettings()) {
                                    musicToggle = 1;
                                    answered = true;
                                }
                                break;
                            case 1:
                                // All interface texts, 140 strings, used throughout as
                                // labels[index].
                                loadText(labels, "all.txt", 1, 140);
                                break;
                            case 2:
                                if (!pencilLoaded) {
                                    try {
                                        barLeft = Image.createImage("/res/pencil_left.png");
                                    } catch (IOException e) {
                                        System.out.println("Error when trying to load Pencil Left Image: " + e);
                                    }
                                    try {
                                        barMiddle = Image.createImage("/res/pencil_middle.png");
                                    } catch (Exception e) {
                                        System.out.println("Error when trying to load Pencil Centre Image: " + e);
                                    }
                                    try {
                                        barRight = Image.createImage("/res/pencil_right.png");
                                    } catch (Exception e) {
                                        System.out.println("Error trying to load pencil Right Image: " + e);
                                    }
                                    pencilLoaded = true;
                                }
                                break;
                            case 3:
                                if (!ScreenConfig.isSmall) {
                                    publisherLogo = loadImage("/res/capcom2007.png");
                                }
                                break;
                            case 4:
                                // backgroundStripImage also serves as the guard for this whole
                                // group.
                                if (backgroundStripImage == null) {
                                    blackboardImage = loadImage("/res/blackboard.png");
                                    backgroundStripImage = loadImage("/res/background.png");
                                    sideBorderImage = loadImage("/res/vertical.png");
                                    horizontalBorderImage = loadImage("/res/horizontal.png");
                                }
                                break;
                            case 5:
                                cornerTopLeftImage = loadImage("/res/upper_left.png");
                                cornerTopRightImage = loadImage("/res/upper_right.png");
                                bottomLeftImage = loadImage("/res/bottom_left.png");
                                bottomRightImage = loadImage("/res/bottom_right.png");
                                break;
                            case 6:
                                arrowUp = loadImage("/res/arrow_up.png");
                                arrowDown = loadImage("/res/arrow_down.png");
                                break;
                            case 7:
                                backSoftkeyImage = loadImage("/res/back_softkey.png");
                                menuSoftkeyImage = loadImage("/res/menu_softkey.png");
                                quitSoftkeyImage = loadImage("/res/quit_softkey.png");
                                selectSoftkeyImage = loadImage("/res/selection_softkey.png");
                                break;
                            case 8:
                                // Apple frames are kept both in their own fields and in
                                // appleFrames, which drawMenu steps through.
                                appleFrame00 = loadImage("/res/glaring apple 02_00000.png");
                                appleFrames[0] = appleFrame00;
                                break;
                            case 9:
                                cupImage = loadImage("/res/cup_with_logo.png");
                                break;
                            case 10:
                                deskImage = loadImage("/res/desk.png");
                                windowImage = loadImage("/res/window.png");
                                wallImage = loadImage("/res/background_wall.png");
                                seriesImage = loadImage("/res/series2.png");
                                break;
                            case 11:
                                appleFrame01 = loadImage("/res/glaring apple 02_00001.png");
                                appleFrames[1] = appleFrame01;
                                break;
                            case 12:
                                System.out.println("SPINNING_APPLE6666 SPINNING_APPLE SPINNING_APPLE");
                                appleFrame02 = loadImage("/res/glaring apple 02_00002.png");
                                appleFrames[2] = appleFrame02;
                                break;
                            case 13:
                                appleFrame03 = loadImage("/res/glaring apple 02_00003.png");
                                appleFrames[3] = appleFrame03;
                                break;
                            case 14:
                                appleFrame04 = loadImage("/res/glaring apple 02_00004.png");
                                appleFrames[4] = appleFrame04;
                                break;
                            case 15:
                                appleFrame05 = loadImage("/res/glaring apple 02_00005.png");
                                appleFrames[5] = appleFrame05;
                                break;
                            case 16:
                                appleFrame06 = loadImage("/res/glaring apple 02_00006.png");
                                appleFrames[6] = appleFrame06;
                                break;
                            case 17:
                                appleFrame07 = loadImage("/res/glaring apple 02_00007.png");
                                appleFrames[7] = appleFrame07;
                                break;
                            case 18:
                                appleFrame08 = loadImage("/res/glaring apple 02_00008.png");
                                appleFrames[8] = appleFrame08;
                                break;
                            case 19:
                                appleFrame09 = loadImage("/res/glaring apple 02_00009.png");
                                appleFrames[9] = appleFrame09;
                                break;
                            case 20:
                                appleFrame10 = loadImage("/res/glaring apple 02_00010.png");
                                appleFrames[10] = appleFrame10;
                                break;
                            case 21:
                                child01Image = loadImage("/res/child01_SMALL.png");
                                child01SmilingImage = loadImage("/res/child01_smiling_SMALL.png");
                                child02Image = loadImage("/res/child02_SMALL.png");
                                child02SmilingImage = loadImage("/res/child02_smiling_SMALL.png");
                                break;
                            case 22:
                                child03Image = loadImage("/res/child03_SMALL.png");
                                child03SmilingImage = loadImage("/res/child03_smiling_SMALL.png");
                                child04Image = loadImage("/res/child04_SMALL.png");
                                child04SmilingImage = loadImage("/res/child04_smiling_SMALL.png");
                                child05Image = loadImage("/res/child05_SMALL.png");
                                child05SmilingImage = loadImage("/res/child05_smiling_SMALL.png");
                                break;
                            case 23:
                                child06Image = loadImage("/res/child06_SMALL.png");
                                child06SmilingImage = loadImage("/res/child06_smiling_SMALL.png");
                                child07Image = loadImage("/res/child07_SMALL.png");
                                child07SmilingImage = loadImage("/res/child07_smiling_SMALL.png");
                                child08Image = loadImage("/res/child08_SMALL.png");
                                child08SmilingImage = loadImage("/res/child08_smiling_SMALL.png");
                                break;
                            default:
                                break;
                        }
                        // One loading step per frame. paintLoading draws the bar from subState and
                        // ends the phase once the bar is full.
                        subState++;
                        break;
                    case 3:
                        // Main menu
                        if (layoutReady == 0) {
                            // Done once: the header height comes from windowImage only where the
                            // header is shown, and contentTop is where the apple animation starts.
                            if (ScreenConfig.isQcif || ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                                showHeader = false;
                            }
                            if (showHeader) {
                                windowHeight = windowImage.getHeight();
                            }
                            contentTop = horizontalBorderImage.getHeight() + windowHeight;
                            layoutReady = 1;
                        }
                        // Cleared so the classmate faces are picked again on the next visit to the
                        // selection.
                        frontImagesLoaded = 0;
                        barHidden = true;
                        switch (subState) {
                            case 0:
                                if (transitionPhase == 0) {
                                    System.out.println("Screen Size: qvga");
                                    menuSelection = savedSelection;
                                    menuItemCount = 4;
                                    boolean hasLink = false;
                                    // A fifth row exists only when the application properties name
                                    // a link; getLinkUrl reads them each time.
                                    if (getLinkUrl() != null) {
                                        menuItemCount = 5;
                                        hasLink = true;
                                    }
                                    if (!hasLink) {
                                        captions = new String[4];
                                    } else {
                                        captions = new String[5];
                                    }
                                    captions[0] = labels[22];
                                    captions[1] = labels[23];
                                    captions[2] = labels[24];
                                    captions[3] = labels[25];
                                    if (hasLink) {
                                        captions[4] = labels[26];
                                    }
                                    menuScroll = 0;
                                }
                                if (soundPlayer.getTrack() != 1) {
                                    requestedTrack = 1;
                                    soundPlayer.setTrack(1);
                                }
                                subState = 1;
                                break;
                            case 1:
                                subState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                // currentOptions holds the previous, selected and next captions
                                // for the carousel that drawMenu draws.
                                currentOptions = getRowContents(captions, menuSelection, 3);
                                // Large screens move through the menu with UP and DOWN, small and
                                // hybrid screens with LEFT and RIGHT; both wrap.
                                if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
                                    if ((keyState & UP_MASK) != 0) {
                                        menuSelection = menuSelection == 0 ? (byte) (menuItemCount - 1) : (byte) (menuSelection - 1);
                                        currentOptions = getRowContents(captions, menuSelection, 3);
                                    }
                                    if ((keyState & DOWN_MASK) != 0) {
                                        menuSelection = menuSelection < menuItemCount - 1 ? (byte) (menuSelection + 1) : (byte) 0;
                                        currentOptions = getRowContents(captions, menuSelection, 3);
                                    }
                                } else {
                                    if ((keyState & LEFT_MASK) != 0) {
                                        menuSelection = menuSelection == 0 ? (byte) (menuItemCount - 1) : (byte) (menuSelection - 1);
                                    }
                                    if ((keyState & RIGHT_MASK) != 0) {
                                        menuSelection = menuSelection < menuItemCount - 1 ? (byte) (menuSelection + 1) : (byte) 0;
                                    }
                                }
                                // The right soft key jumps to the exit confirmation, row 5,
                                // through the usual transition. The FIRE check below then breaks,
                                // so the transition starts only once.
                                if (lastKey == rightSoftKey) {
                                    menuSelection = 5;
                                    subState = 0;
                                    startTransition(true);
                                }
                                // Only FIRE or the left soft key choose the selected row.
                                if ((keyState & FIRE_MASK) == 0 && lastKey != leftSoftKey) {
                                    break;
                                }
                                setSoftKey(0, "");
                                setSoftKey(1, "");
                                // Row 4 opens the link, and the application quits after a
                                // successful request. If the request fails, the normal transition
                                // continues to the notice screen.
                                if (menuSelection == 4 && getLinkUrl() != null && openLink(getLinkUrl())) {
                                    midlet.quit();
                                }
                                subState = 0;
                                chosenItem = 0;
                                startTransition(true);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 4:
                        switch (subState) {
                            case 0:
                                subState++;
                                break;
                            case 1:
                                subState = 2;
                                setSoftKey(1, labels[39]);
                                break;
                            case 2:
                                if ((keyState & FIRE_MASK) == 0 && lastKey != rightSoftKey) {
                                    break;
                                }
                                nextState = 3;
                                subState = 0;
                                startTransition(true);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 5:
                        updateSlotSelection();
                        break;
                    case 6:
                        // Options screen
                        barHidden = false;
                        switch (subState) {
                            case 0:
                                menuSelection = 0;
                                savedSelection = 1;
                                setSoftKey(0, "");
                                setSoftKey(0, "");
                                subState++;
                                break;
                            case 1:
                                subState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if ((keyState & UP_MASK) != 0) {
                                    menuSelection = menuSelection == 0 ? (byte) (optionItemCount - 1) : (byte) (menuSelection - 1);
                                }
                                if ((keyState & DOWN_MASK) != 0) {
                                    menuSelection = menuSelection < optionItemCount - 1 ? (byte) (menuSelection + 1) : (byte) 0;
                                }
                                // On the music row, LEFT, RIGHT and FIRE all switch the music;
                                // switching it on requests track 1.
                                if (((keyState & LEFT_MASK) != 0 || (keyState & RIGHT_MASK) != 0) && menuSelection == 0) {
                                    if (musicToggle == 0) {
                                        musicToggle = 1;
                                        requestedTrack = 1;
                                    } else {
                                        musicToggle = 0;
                                    }
                                }
                                if ((keyState & FIRE_MASK) != 0) {
                                    if (menuSelection == 0) {
                                        if (musicToggle == 0) {
                                            musicToggle = 1;
                                            requestedTrack = 1;
                                        } else {
                                            musicToggle = 0;
                                        }
                                    }
                                    if (menuSelection == 1) {
                                        // Set directly instead of through setState. subState stays
                                        // 2, so the reset confirmation takes keys from the next
                                        // frame, and paint draws it over the options.
                                        phase = 22;
                                    }
                                    // Leaving saves the settings, so the music choice persists.
                                    if (menuSelection == 2) {
                                        saveRecord();
                                        subState = 0;
                                        startTransition(true);
                                        nextState = 3;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 8:
                        handleMenuInput();
                        break;
                    case 9:
                        // Question screen: answers 0-3, hint buttons 4 and 5
                        switch (subState) {
                            case 0:
                                menuSelection = 0;
                                // menuItems holds the four answer boxes by now, created by
                                // layoutAnswerBoxes.
                                menuItems[menuSelection].setHasBorder(true);
                                setSoftKey(1, "");
                                setSoftKey(0, labels[8]);
                                subState = 1;
                                break;
                            case 1:
                                subState = 2;
                                break;
                            case 2: {
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
                                    if (lastKey == leftSoftKey) {
                                        // The left soft key opens the pause menu.
                                        gameHidden = true;
                                    }
                                    if (roundOver) {
                                        if ((keyState & FIRE_MASK) != 0) {
                                            subState = 0;
                                            nextState = 10;
                                            startTransition(true);
                                        }
                                        break;
                                    }
                                    if (waitingForResult) {
                                        if (resultAnimating) {
                                            animateAnswer();
                                        }
                                        break;
                                    }
                                    // Slots as layoutAnswerBoxes places them: 0 above 1 in the
                                    // left column, 2 above 3 in the right, helper button 4 under
                                    // the left column and 5 under the right. UP and DOWN move
                                    // within a column and wrap through its helper, and the border
                                    // follows the selection.
                                    if ((keyState & UP_MASK) != 0) {
                                        switch (menuSelection) {
                                            case 0:
                                            case 1:
                                            case 4:
                                                if (menuSelection != 4) {
                                                    menuItems[menuSelection].setHasBorder(false);
                                                } else {
                                                    buttonList[0].setHasBorder(false);
                                                }
                                                if (menuSelection == 4) {
                                                    menuSelection = 1;
                                                } else {
                                                    menuSelection--;
                                                }
                                                // menuSelection is a signed byte, so stepping up
                                                // from 0 gives -1, which wraps to helper 4.
                                                if (menuSelection < 0) {
                                                    menuSelection = 4;
                                                    buttonList[0].setHasBorder(true);
                                                    break;
                                                }
                                                menuItems[menuSelection].setHasBorder(true);
                                                break;
                                            case 2:
                                            case 3:
                                            case 5:
                                                if (menuSelection != 5) {
                                                    menuItems[menuSelection].setHasBorder(false);
                                                } else {
                                                    buttonList[1].setHasBorder(false);
                                                }
                                                if (menuSelection == 5) {
                                                    menuSelection = 3;
                                                } else if (menuSelection == 3) {
                                                    menuSelection = 2;
                                                } else if (menuSelection == 2) {
                                                    menuSelection = 5;
                                                    buttonList[1].setHasBorder(true);
                                                }
                                                if (menuSelection < 4) {
                                                    menuItems[menuSelection].setHasBorder(true);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if ((keyState & DOWN_MASK) != 0) {
                                        switch (menuSelection) {
                                            case 0:
                                            case 1:
                                            case 4:
                                                if (menuSelection < 4) {
                                                    menuItems[menuSelection].setHasBorder(false);
                                                } else {
                                                    buttonList[menuSelection - 4].setHasBorder(false);
                                                }
                                                if (menuSelection == 4) {
                                                    menuSelection = 0;
                                                } else if (menuSelection == 1) {
                                                    menuSelection = 4;
                                                } else {
                                                    menuSelection++;
                                                }
                                                if (menuSelection > 3) {
                                                    buttonList[menuSelection - 4].setHasBorder(true);
                                                    break;
                                                }
                                                menuItems[menuSelection].setHasBorder(true);
                                                break;
                                            case 2:
                                            case 3:
                                            case 5:
                                                if (menuSelection < 5) {
                                                    menuItems[menuSelection].setHasBorder(false);
                                                } else {
                                                    buttonList[menuSelection - 4].setHasBorder(false);
                                                }
                                                if (menuSelection == 5) {
                                                    menuSelection = 2;
                                                } else if (menuSelection == 2) {
                                                    menuSelection = 3;
                                                } else if (menuSelection == 3) {
                                                    menuSelection = 5;
                                                }
                                                if (menuSelection > 3) {
                                                    buttonList[menuSelection - 4].setHasBorder(true);
                                                    break;
                                                }
                                                menuItems[menuSelection].setHasBorder(true);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // LEFT and RIGHT swap columns: 0 with 2, 1 with 3, 4 with 5.
                                    if ((keyState & RIGHT_MASK) != 0) {
                                        switch (menuSelection) {
                                            case 0:
                                            case 1:
                                            case 2:
                                            case 3:
                                                menuItems[menuSelection].setHasBorder(false);
                                                if (menuSelection == 2) {
                                                    menuSelection = 0;
                                                } else if (menuSelection == 3) {
                                                    menuSelection = 1;
                                                } else {
                                                    menuSelection += 2;
                                                }
                                                menuItems[menuSelection].setHasBorder(true);
                                                break;
                                            case 4:
                                                menuSelection = 5;
                                                buttonList[0].setHasBorder(false);
                                                buttonList[1].setHasBorder(true);
                                                break;
                                            case 5:
                                                menuSelection = 4;
                                                buttonList[0].setHasBorder(true);
                                                buttonList[1].setHasBorder(false);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if ((keyState & LEFT_MASK) != 0) {
                                        switch (menuSelection) {
                                            case 0:
                                            case 1:
                                            case 2:
                                            case 3:
                                                menuItems[menuSelection].setHasBorder(false);
                                                if (menuSelection == 0) {
                                                    menuSelection = 2;
                                                } else if (menuSelection == 1) {
                                                    menuSelection = 3;
                                                } else {
                                                    menuSelection -= 2;
                                                }
                                                menuItems[menuSelection].setHasBorder(true);
                                                break;
                                            case 4:
                                                menuSelection = 5;
                                                buttonList[0].setHasBorder(false);
                                                buttonList[1].setHasBorder(true);
                                                break;
                                            case 5:
                                                menuSelection = 4;
                                                buttonList[0].setHasBorder(true);
                                                buttonList[1].setHasBorder(false);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // A correct answer is scored at once. The colour shows right
                                    // (2) or wrong (3) until the result appears 20 frames later;
                                    // helpers skip that wait by setting frameCounter to 20.
                                    if ((keyState & FIRE_MASK) != 0) {
                                        if (menuSelection < 4) {
                                            actionTaken = true;
                                            if (menuSelection == correctAnswer) {
                                                levelCounter--;
                                                advanceScore();
                                            }
                                        } else {
                                            switch (menuSelection) {
                                                case 4:
                                                    // One helper per question: hintUsed blocks the other
                                                    // one, and a pressed button stays spent until a new
                                                    // game creates the buttons again.
                                                    if (!hintUsed && !buttonList[0].isPressed()) {
                                                        hintUsed = true;
                                                        actionTaken = true;
                                                        buttonList[0].setPressed(true);
                                                        setAnswerBox(0);
                                                    }
                                                    break;
                                                case 5:
                                                    if (!hintUsed && !buttonList[1].isPressed()) {
                                                        hintUsed = true;
                                                        actionTaken = true;
                                                        buttonList[1].setPressed(true);
                                                        setAnswerBox(1);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (menuSelection < 4) {
                                            if (menuSelection == correctAnswer) {
                                                menuItems[menuSelection].setColorIndex(2);
                                            } else {
                                                menuItems[menuSelection].setColorIndex(3);
                                            }
                                            frameCounter = 0;
                                        } else {
                                            frameCounter = 20;
                                        }
                                    }
                                    break;
                                }
                                if (lastKey == leftSoftKey) {
                                    gameHidden = true;
                                }
                                if (roundOver) {
                                    if ((keyState & FIRE_MASK) != 0) {
                                        subState = 0;
                                        nextState = 10;
                                        startTransition(true);
                                    }
                                    break;
                                }
                                if (waitingForResult) {
                                    if (resultAnimating) {
                                        animateAnswer();
                                    }
                                    break;
                                }
                                // Small and hybrid screens show the question text and the answers
                                // as two views. With focusArea 0 the question shows until DOWN,
                                // and UP from the first answer goes back to it.
                                if (focusArea == 0) {
                                    if ((keyState & DOWN_MASK) != 0) {
                                        focusArea = 1;
                                    }
                                    break;
                                }
                                if ((keyState & UP_MASK) != 0) {
                                    if (menuSelection == 0) {
                                        focusArea = 0;
                                    } else if (menuSelection < 4) {
                                        menuItems[menuSelection].setHasBorder(false);
                                        menuSelection--;
                                        menuItems[menuSelection].setHasBorder(true);
                                    } else {
                                        buttonList[0].setHasBorder(false);
                                        buttonList[1].setHasBorder(false);
                                        menuSelection = 3;
                                        menuItems[menuSelection].setHasBorder(true);
                                    }
                                }
                                if ((keyState & DOWN_MASK) != 0) {
                                    if (menuSelection < 3) {
                                        menuItems[menuSelection].setHasBorder(false);
                                        menuSelection++;
                                        menuItems[menuSelection].setHasBorder(true);
                                    } else if (menuSelection == 3) {
                                        menuItems[menuSelection].setHasBorder(false);
                                        menuSelection++;
                                        buttonList[0].setHasBorder(true);
                                    }
                                }
                                if ((keyState & RIGHT_MASK) != 0) {
                                    if (menuSelection == 4) {
                                        menuSelection = 5;
                                        buttonList[0].setHasBorder(false);
                                        buttonList[1].setHasBorder(true);
                                    } else if (menuSelection == 5) {
                                        menuSelection = 4;
                                        buttonList[0].setHasBorder(true);
                                        buttonList[1].setHasBorder(false);
                                    }
                                }
                                if ((keyState & LEFT_MASK) != 0) {
                                    if (menuSelection == 4) {
                                        menuSelection = 5;
                                        buttonList[0].setHasBorder(false);
                                        buttonList[1].setHasBorder(true);
                                    } else if (menuSelection == 5) {
                                        menuSelection = 4;
                                        buttonList[0].setHasBorder(true);
                                        buttonList[1].setHasBorder(false);
                                    }
                                }
                                if ((keyState & FIRE_MASK) != 0) {
                                    if (menuSelection < 4) {
                                        actionTaken = true;
                                        if (menuSelection == correctAnswer) {
                                            levelCounter--;
                                            advanceScore();
                                        }
                                    } else {
                                        switch (menuSelection) {
                                            case 4:
                                                if (!hintUsed && !buttonList[0].isPressed()) {
                                                    hintUsed = true;
                                                    actionTaken = true;
                                                    buttonList[0].setPressed(true);
                                                    setAnswerBox(0);
                                                }
                                                break;
                                            case 5:
                                                if (!hintUsed && !buttonList[1].isPressed()) {
                                                    hintUsed = true;
                                                    actionTaken = true;
                                                    buttonList[1].setPressed(true);
                                                    setAnswerBox(1);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (menuSelection < 4) {
                                        if (menuSelection == correctAnswer) {
                                            menuItems[menuSelection].setColorIndex(2);
                                        } else {
                                            menuItems[menuSelection].setColorIndex(3);
                                        }
                                        frameCounter = 0;
                                    } else {
                                        frameCounter = 20;
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    case 10:
                        switch (subState) {
                            case 0:
                                menuSelection = 0;
                                subState = 1;
                                break;
                            case 1:
                                subState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                                    scrollByKeys();
                                }
                                if ((keyState & FIRE_MASK) != 0) {
                                    subState = 0;
                                    startTransition(true);
                                    // resetGame saves the final score and prepares a new game
                                    // while the slide-out runs.
                                    resetGame();
                                    nextState = 3;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 12:
                        switch (subState) {
                            case 0:
                                if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
                                    setSoftKey(1, "");
                                    setSoftKey(0, labels[8]);
                                }
                                subState++;
                                break;
                            case 1:
                                subState++;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
                                    // Two choices: 0 plays the million question, 1 takes the money
                                    // and goes to the results.
                                    if ((keyState & RIGHT_MASK) != 0) {
                                        menuSelection++;
                                        if (menuSelection > 1) {
                                            menuSelection = 0;
                                        }
                                    }
                                    if ((keyState & LEFT_MASK) != 0) {
                                        menuSelection--;
                                        if (menuSelection < 0) {
                                            menuSelection = 1;
                                        }
                                    }
                                    if (lastKey == leftSoftKey) {
                                        gameHidden = true;
                                    }
                                    if ((keyState & FIRE_MASK) != 0) {
                                        if (menuSelection == 0) {
                                            subState = 0;
                                            nextState = 13;
                                            startTransition(true);
                                        } else {
                                            subState = 0;
                                            nextState = 10;
                                            startTransition(true);
                                        }
                                    }
                                    break;
                                }
                                // Small and hybrid screens scroll the text and use the soft keys
                                // instead: left plays, right takes the money.
                                scrollByKeys();
                                if (lastKey == leftSoftKey) {
                                    subState = 0;
                                    nextState = 13;
                                    startTransition(true);
                                }
                                if (lastKey == rightSoftKey) {
                                    subState = 0;
                                    nextState = 10;
                                    startTransition(true);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 13:
                        switch (subState) {
                            case 0:
                                setSoftKey(1, "");
                                setSoftKey(0, labels[8]);
                                subState++;
                                break;
                            case 1:
                                subState++;
                                break;
                            case 2: {
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    // While a transition runs, the selection and the lock are
                                    // reset, so the question opens unlocked on the first answer.
                                    menuSelection = 0;
                                    answerLocked = false;
                                    break;
                                }
                                if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
                                    // After FIRE locks an answer, 20 frames pass before the
                                    // outcome. A right answer advances 150000 to 250000 and goes
                                    // to the winner screen; a wrong one leaves 25000 and goes to
                                    // the results.
                                    if (answerLocked && frameCounter > 20) {
                                        if (menuSelection == correctAnswer) {
                                            advanceScore();
                                            subState = 0;
                                            nextState = 14;
                                            startTransition(true);
                                        } else {
                                            onWrongAnswer();
                                            subState = 0;
                                            nextState = 10;
                                            startTransition(true);
                                        }
                                    }
                                    if ((keyState & UP_MASK) != 0) {
                                        if (menuSelection < 4) {
                                            menuItems[menuSelection].setHasBorder(false);
                                        }
                                        menuSelection--;
                                        if (menuSelection < 0) {
                                            menuSelection = 0;
                                        }
                                        if (menuSelection < 4) {
                                            menuItems[menuSelection].setHasBorder(true);
                                        }
                                    }
                                    if ((keyState & DOWN_MASK) != 0) {
                                        if (menuSelection < 4) {
                                            menuItems[menuSelection].setHasBorder(false);
                                        }
                                        menuSelection++;
                                        if (menuSelection >= 4) {
                                            menuSelection = 0;
                                        }
                                        if (menuSelection < 4) {
                                            menuItems[menuSelection].setHasBorder(true);
                                        }
                                    }
                                    if ((keyState & RIGHT_MASK) != 0) {
                                        if (menuSelection < 4) {
                                            menuItems[menuSelection].setHasBorder(false);
                                        }
                                        // Two columns of two slots: RIGHT and LEFT add or subtract
                                        // 2, modulo 4.
                                        menuSelection += 2;
                                        if (menuSelection >= 4) {
                                            menuSelection -= 4;
                                        }
                                        if (menuSelection < 4) {
                                            menuItems[menuSelection].setHasBorder(true);
                                        }
                                    }
                                    if ((keyState & LEFT_MASK) != 0) {
                                        if (menuSelection < 4) {
                                            menuItems[menuSelection].setHasBorder(false);
                                        }
                                        menuSelection -= 2;
                                        if (menuSelection < 0) {
                                            menuSelection += 4;
                                        }
                                        if (menuSelection < 4) {
                                            menuItems[menuSelection].setHasBorder(true);
                                        }
                                    }
                                    if (lastKey == leftSoftKey) {
                                        gameHidden = true;
                                    }
                                    if ((keyState & FIRE_MASK) != 0 && !answerLocked) {
                                        if (menuSelection == correctAnswer) {
                                            menuItems[menuSelection].setColorIndex(2);
                                        } else {
                                            menuItems[menuSelection].setColorIndex(3);
                                        }
                                        frameCounter = 0;
                                        answerLocked = true;
                                    }
                                    break;
                                }
                                if (answerLocked) {
                                    if (frameCounter > 20) {
                                        if (menuSelection == correctAnswer) {
                                            advanceScore();
                                            subState = 0;
                                            nextState = 14;
                                            startTransition(true);
                                        } else {
                                            onWrongAnswer();
                                            subState = 0;
                                            nextState = 10;
                                            startTransition(true);
                                        }
                                    }
                                    break;
                                }
                                if ((keyState & UP_MASK) != 0 && focusArea == 1) {
                                    if (menuSelection == 0) {
                                        focusArea = 0;
                                        break;
                                    }
                                    if (menuSelection < 4) {
                                        menuItems[menuSelection].setHasBorder(false);
                                    }
                                    menuSelection--;
                                    if (menuSelection < 0) {
                                        menuSelection = 0;
                                    }
                                    if (menuSelection < 4) {
                                        menuItems[menuSelection].setHasBorder(true);
                                    }
                                }
                                if ((keyState & DOWN_MASK) != 0) {
                                    if (focusArea == 0) {
                                        focusArea = 1;
                                        break;
                                    }
                                    if (menuSelection < 4) {
                                        menuItems[menuSelection].setHasBorder(false);
                                    }
                                    menuSelection++;
                                    if (menuSelection >= 4) {
                                        menuSelection = 0;
                                    }
                                    if (menuSelection < 4) {
                                        menuItems[menuSelection].setHasBorder(true);
                                    }
                                }
                                if (lastKey == leftSoftKey) {
                                    gameHidden = true;
                                }
                                if ((keyState & FIRE_MASK) != 0 && !answerLocked) {
                                    if (menuSelection == correctAnswer) {
                                        menuItems[menuSelection].setColorIndex(2);
                                    } else {
                                        menuItems[menuSelection].setColorIndex(3);
                                    }
                                    frameCounter = 0;
                                    answerLocked = true;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    case 14:
                        barHidden = true;
                        if (transitionPhase != 0 && transitionPhase != 3) {
                            break;
                        }
                        if (subState == 0) {
                            subState++;
                        }
                        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                            scrollByKeys();
                        }
                        if ((keyState & FIRE_MASK) != 0) {
                            subState = 0;
                            nextState = 3;
                            startTransition(true);
                            // resetGame runs after startTransition and saves the winning score.
                            resetGame();
                        }
                        break;
                    case 15:
                        barHidden = false;
                        if (subState == 0) {
                            setSoftKey(0, "");
                            setSoftKey(1, labels[39]);
                        }
                        if (transitionPhase != 0 && transitionPhase != 3) {
                            System.out.println("--RETURN--");
                            break;
                        }
                        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                            scrollByKeys();
                        }
                        if (lastKey != rightSoftKey && (keyState & FIRE_MASK) == 0) {
                            break;
                        }
                        subState = 0;
                        nextState = 3;
                        startTransition(true);
                        break;
                    case 16:
                        barHidden = false;
                        if (subState == 0) {
                            setSoftKey(1, labels[39]);
                        }
                        if (transitionPhase != 0 && transitionPhase != 3) {
                            break;
                        }
                        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                            scrollByKeys();
                        }
                        if (lastKey != rightSoftKey && (keyState & FIRE_MASK) == 0) {
                            break;
                        }
                        subState = 0;
                        nextState = 3;
                        startTransition(true);
                        break;
                    case 17:
                        // Exit confirmation
                        switch (subState) {
                            case 0:
                                setSoftKey(1, "");
                                setSoftKey(0, "");
                                subState++;
                                break;
                            case 1:
                                subState++;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if ((keyState & RIGHT_MASK) != 0) {
                                    menuSelection++;
                                    if (menuSelection > 1) {
                                        menuSelection = 0;
                                    }
                                }
                                if ((keyState & LEFT_MASK) != 0) {
                                    menuSelection--;
                                    if (menuSelection < 0) {
                                        menuSelection = 1;
                                    }
                                }
                                if ((keyState & FIRE_MASK) != 0) {
                                    if (menuSelection == 0) {
                                        // A confirmed exit goes through the splash screen, which
                                        // quits once pauseTicks passes 7, after about 48 frames.
                                        setState((byte) 21);
                                    } else {
                                        subState = 0;
                                        nextState = 3;
                                        startTransition(true);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 18:
                    case 19:
                        updateScroll();
                        break;
                    case 20:
                        // Help screen
                        switch (subState) {
                            case 0:
                                setSoftKey(1, "");
                                setSoftKey(0, "");
                                firstLine = 0;
                                listEnd = 0;
                                subState = 1;
                                break;
                            case 1:
                                subState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if (!ScreenConfig.isSmall && !ScreenConfig.isMega && !ScreenConfig.isHybrid) {
                                    if (pendingText == null) {
                                        buildHelpText();
                                    }
                                    // Paged help: DOWN scrolls within a page, then moves to the
                                    // next of the three pages. UP at the top goes back a page,
                                    // staying at page 0.
                                    if ((keyState & DOWN_MASK) != 0) {
                                        if (firstLine == listEnd) {
                                            if (helpStage < 2) {
                                                helpStage++;
                                                buildHelpText();
                                            }
                                        } else if (firstVisible < helpMaxLine) {
                                            firstVisible++;
                                        } else if (helpStage + 1 <= 2) {
                                            helpStage++;
                                            firstLine++;
                                            buildHelpText();
                                        }
                                    }
                                    if ((keyState & UP_MASK) != 0) {
                                        if (firstVisible - 1 >= 0) {
                                            firstVisible--;
                                        } else {
                                            helpStage--;
                                            if (helpStage == -1) {
                                                helpStage = 0;
                                            }
                                            buildHelpText();
                                        }
                                    }
                                    // FIRE continues only from the last scroll position of the
                                    // third page, into the classmate selection.
                                    if ((keyState & FIRE_MASK) != 0 && helpStage == 2 && firstVisible == helpMaxLine && subState != 0) {
                                        subState = 0;
                                        startTransition(true);
                                        nextState = 5;
                                    }
                                    break;
                                }
                                scrollByKeys();
                                // Single-text version: FIRE continues once the text is scrolled
                                // near its end.
                                if (firstVisible >= visibleCount - 1 && (keyState & FIRE_MASK) != 0) {
                                    subState = 0;
                                    startTransition(true);
                                    nextState = 5;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 21:
                        if (subState == 0) {
                            pauseTicks = 0;
                            subState++;
                        }
                        if (pauseTicks > 7) {
                            midlet.quit();
                        }
                        break;
                    case 22:
                        switch (subState) {
                            case 0:
                                subState = 1;
                                break;
                            case 1:
                                subState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if ((keyState & RIGHT_MASK) != 0) {
                                    choiceIndex++;
                                    if (choiceIndex > 1) {
                                        choiceIndex = 0;
                                    }
                                }
                                if ((keyState & LEFT_MASK) != 0) {
                                    choiceIndex--;
                                    if (choiceIndex < 0) {
                                        choiceIndex = 1;
                                    }
                                }
                                if ((keyState & FIRE_MASK) != 0) {
                                    if (choiceIndex == 0) {
                                        bestScore = 0;
                                        saveRecord();
                                    }
                                    menuSelection = 1;
                                    // Back to the options directly, with the reset row still
                                    // selected; subState stays 2 here as well.
                                    phase = 6;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Screen transition handling
                if (transitionPhase == 1 || transitionPhase == 2 || transitionPhase == 4) {
                    // Transitions run after the screen logic of the same frame. With barHidden set
                    // nothing is animated: once subState reaches 2, one frame ends the slide-out
                    // and the next ends the slide-in. Otherwise barY and overlayOffset move by
                    // slideSpeed each frame.
                    if (barHidden) {
                        switch (subState) {
                            case 0:
                                subState = 1;
                                break;
                            case 1:
                                subState = 2;
                                break;
                            case 2:
                                switch (transitionPhase) {
                                    case 1:
                                        // Set before onSlideOutDone, which then changes it to 2.
                                        transitionPhase = 3;
                                        switch (phase) {
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 8:
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 13:
                                            case 14:
                                            case 15:
                                            case 16:
                                            case 17:
                                            case 18:
                                            case 19:
                                            case 20:
                                                onSlideOutDone();
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    case 2:
                                        transitionPhase = 3;
                                        // barY goes back to 0, ready for the next transition.
                                        barY = 0;
                                        switch (phase) {
                                            case 3:
                                                // Main menu picks by row: 0 play (the rules first
                                                // while answered is set), 1 options, 2 help, 3
                                                // about, 4 the link notice, 5 the exit confirmation,
                                                // which the right soft key also reaches.
                                                switch (chosenItem) {
                                                    case 0:
                                                        if (answered) {
                                                            setState((byte) 20);
                                                            break;
                                                        }
                                                        setState((byte) 5);
                                                        break;
                                                    case 1:
                                                        setState((byte) 6);
                                                        break;
                                                    case 2:
                                                        setState((byte) 16);
                                                        break;
                                                    case 3:
                                                        setState((byte) 15);
                                                        break;
                                                    case 4:
                                                        setState((byte) 4);
                                                        break;
                                                    case 5:
                                                        setState((byte) 17);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 4:
                                            case 6:
                                            case 14:
                                            case 15:
                                            case 16:
                                            case 17:
                                                setState((byte) 3);
                                                break;
                                            case 5:
                                                switch (nextState) {
                                                    case 3:
                                                        setState((byte) 3);
                                                        break;
                                                    case 8:
                                                        setState((byte) 8);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 8:
                                                switch (nextState) {
                                                    case 5:
                                                        setState((byte) 5);
                                                        break;
                                                    case 9:
                                                        setState((byte) 9);
                                                        break;
                                                    case 19:
                                                        setState((byte) 19);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 9:
                                                switch (nextState) {
                                                    case 5:
                                                        setState((byte) 5);
                                                        break;
                                                    case 8:
                                                        setState((byte) 8);
                                                        break;
                                                    case 10:
                                                        setState((byte) 10);
                                                        break;
                                                    case 12:
                                                        setState((byte) 12);
                                                        break;
                                                    case 18:
                                                        setState((byte) 18);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 10:
                                                switch (nextState) {
                                                    case 3:
                                                        setState((byte) 3);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 11:
                                                setState((byte) 3);
                                                break;
                                            case 12:
                                                switch (nextState) {
                                                    case 10:
                                                        setState((byte) 10);
                                                        break;
                                                    case 13:
                                                        setState((byte) 13);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 13:
                                                switch (nextState) {
                                                    case 3:
                                                        setState((byte) 3);
                                                        break;
                                                    case 10:
                                                        setState((byte) 10);
                                                        break;
                                                    case 14:
                                                        setState((byte) 14);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 18:
                                                switch (nextState) {
                                                    case 5:
                                                        setState((byte) 5);
                                                        break;
                                                    case 8:
                                                        setState((byte) 8);
                                                        break;
                                                    case 10:
                                                        setState((byte) 10);
                                                        break;
                                                    case 12:
                                                        setState((byte) 12);
                                                        break;
                                                    case 18:
                                                        setState((byte) 18);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 19:
                                                switch (nextState) {
                                                    case 8:
                                                        setState((byte) 8);
                                                        break;
                                                    case 9:
                                                        setState((byte) 9);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                break;
                                            case 20:
                                                setState((byte) 5);
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (subState) {
                            case 0:
                                subState = 1;
                                break;
                            case 1:
                                subState = 2;
                                break;
                            case 2:
                                switch (transitionPhase) {
                                    case 1: {
                                        // barY grows while sliding out. The image only moves once
                                        // one exists.
                                        barY += ScreenConfig.slideSpeed;
                                        if (offscreenImage != null) {
                                            overlayOffset += ScreenConfig.slideSpeed;
                                        }
                                        int limit;
                                        // The slide-out ends below the screen. Mega screens allow
                                        // one slideMargin and other screens two, both less
                                        // slideInset.
                                        if (ScreenConfig.isMega) {
                                            limit = screenHeight + ScreenConfig.slideMargin - ScreenConfig.slideInset;
                                        } else {
                                            limit = screenHeight + (ScreenConfig.slideMargin << 1) - ScreenConfig.slideInset;
                                        }
                                        if (barY > limit) {
                                            transitionPhase = 3;
                                            switch (phase) {
                                                case 3:
                                                case 4:
                                                case 5:
                                                case 6:
                                                case 8:
                                                case 9:
                                                case 10:
                                                case 11:
                                                case 12:
                                                case 13:
                                                case 14:
                                                case 15:
                                                case 16:
                                                case 17:
                                                case 18:
                                                case 19:
                                                case 20:
                                                    onSlideOutDone();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        break;
                                    }
                                    case 2:
                                        barY -= ScreenConfig.slideSpeed;
                                        if (offscreenImage != null) {
                                            overlayOffset -= ScreenConfig.slideSpeed;
                                        }
                                        // The slide-in ends once the bar is more than slideMargin
                                        // above the top edge.
                                        if (transitionPhase == 2 && barY < -ScreenConfig.slideMargin) {
                                            transitionPhase = 3;
                                            barY = 0;
                                            switch (phase) {
                                                case 3:
                                                    switch (chosenItem) {
                                                        case 0:
                                                            if (answered) {
                                                                setState((byte) 20);
                                                                break;
                                                            }
                                                            setState((byte) 5);
                                                            break;
                                                        case 1:
                                                            setState((byte) 6);
                                                            break;
                                                        case 2:
                                                            setState((byte) 16);
                                                            break;
                                                        case 3:
                                                            setState((byte) 15);
                                                            break;
                                                        case 4:
                                                            setState((byte) 4);
                                                            break;
                                                        case 5:
                                                            setState((byte) 17);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                                case 4:
                                                case 6:
                                                case 14:
                                                case 15:
                                                case 16:
                                                case 17:
                                                    setState((byte) 3);
                                                    break;
                                                case 5:
                                                    switch (nextState) {
                                                        case 3:
                                                            setState((byte) 3);
                                                            break;
                                                        case 8:
                                                            setState((byte) 8);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                                case 8:
                                                    switch (nextState) {
                                                        case 5:
                                                            setState((byte) 5);
                                                            break;
                                                        case 9:
                                                            setState((byte) 9);
                                                            break;
                                                        case 19:
                                                            setState((byte) 19);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                                case 9:
                                                    switch (nextState) {
                                                        case 5:
                                                            setState((byte) 5);
                                                            break;
                                                        case 8:
                                                            setState((byte) 8);
                                                            break;
                                                        case 10:
                                                            setState((byte) 10);
                                                            break;
                                                        case 12:
                                                            setState((byte) 12);
                                                            break;
                                                        case 18:
                                                            setState((byte) 18);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                                case 10:
                                                    switch (nextState) {
                                                        case 3:
                                                            setState((byte) 3);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                                case 11:
                                                    setState((byte) 3);
                                                    break;
                                                case 12:
                                                    switch (nextState) {
                                                        case 10:
                                                            setState((byte) 10);
                                                            break;
                                                        case 13:
                                                            setState((byte) 13);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                                case 13:
                                                    switch (nextState) {
                                                        case 3:
                                                            setState((byte) 3);
                                                            break;
                                                        case 10:
                                                            setState((byte) 10);
                                                            break;
                                                        case 14:
                                                            setState((byte) 14);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                                case 18:
                                                    switch (nextState) {
                                                        case 5:
                                                            setState((byte) 5);
                                                            break;
                                                        case 8:
                                                            setState((byte) 8);
                                                            break;
                                                        case 10:
                                                            setState((byte) 10);
                                                            break;
                                                        case 12:
                                                            setState((byte) 12);
                                                            break;
                                                        case 18:
                                                            setState((byte) 18);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                                case 19:
                                                    switch (nextState) {
                                                        case 8:
                                                            setState((byte) 8);
                                                            break;
                                                        case 9:
                                                            setState((byte) 9);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                                case 20:
                                                    setState((byte) 5);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                // An answer or helper chosen this frame blocks further input. From the next frame
                // on, the question screen only runs animateAnswer.
                if (actionTaken) {
                    waitingForResult = true;
                    resultAnimating = true;
                }
            } else {
                // Pause menu
                if (transitionPhase == 0 || transitionPhase == 3) {
                    // Pause menu, run instead of the phase logic while gameHidden is set: row 0
                    // resumes, 1 switches music, 2 quits to the main menu. The left soft key sets
                    // gameHidden on game screens, and hideNotify sets it during play.
                    if ((keyState & UP_MASK) != 0) {
                        menuCursor = menuCursor == 0 ? (byte) 2 : (byte) (menuCursor - 1);
                    }
                    if ((keyState & DOWN_MASK) != 0) {
                        menuCursor = menuCursor < 2 ? (byte) (menuCursor + 1) : (byte) 0;
                    }
                    if (((keyState & LEFT_MASK) != 0 || (keyState & RIGHT_MASK) != 0) && menuCursor == 1) {
                        if (musicToggle == 0) {
                            musicToggle = 1;
                            if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {}
                        } else {
                            musicToggle = 0;
                        }
                    }
                    if ((keyState & FIRE_MASK) != 0) {
                        switch (menuCursor) {
                            case 0:
                                gameHidden = false;
                                pauseDrawn = false;
                                setSoftKey(1, "");
                                setSoftKey(0, labels[8]);
                                // Resuming also saves the settings, so a music change made in the
                                // pause menu is kept.
                                saveRecord();
                                break;
                            case 1:
                                if (musicToggle == 0) {
                                    musicToggle = 1;
                                    break;
                                }
                                musicToggle = 0;
                                break;
                            case 2:
                                gameHidden = false;
                                pauseDrawn = false;
                                subState = 0;
                                startTransition(true);
                                // phase is set directly after startTransition. The slide-out then
                                // ends in case 11 of onSlideOutDone, which draws the main menu,
                                // and the phase switch enters phase 3.
                                phase = 11;
                                saveRecord();
                                // resetGame saves a score of 25000 or more before clearing the
                                // game.
                                resetGame();
                                if (soundPlayer.getTrack() != 1) {
                                    requestedTrack = 1;
                                    soundPlayer.setTrack(1);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            if (bounceOffset < -20) {
                bounceOffset = -20;
            }
            bounceOffset += ScreenConfig.bounceStep;
            // keyPressed ORs every key pressed since the last frame into keyState. Clearing both
            // fields here makes each press act on exactly one frame. There is no handling of key
            // release or repeat.
            keyState = 0;
            lastKey = 0;
            frameDuration = (int) (frameTime - lastFrameTime);
            if (tickDivider < 0) {
                tickDivider = 0;
            }
            // Every sixth frame, divisor grows by one up to 100 and pauseTicks counts up. divisor
            // divides the answer bonus in advanceScore, and pauseTicks times the splash screen.
            if (++tickDivider > 5) {
                if (divisor < 100) {
                    divisor++;
                }
                pauseTicks++;
                tickDivider = 0;
            }
            repaint();
            serviceRepaints();
            Thread.sleep(1L);
            // Sound is driven only while the application is visible. With musicToggle 0 the player
            // is stopped every frame; otherwise the pending requestedTrack is handed over and then
            // reset to 0.
            if (!midletHidden) {
                if (soundPlayer != null) {
                    try {
                        if (musicToggle == 0) {
                            SoundPlayer.stopPlayer();
                            requestedTrack = -1;
                        } else {
                            soundPlayer.requestTrack(requestedTrack);
                            requestedTrack = 0;
                        }
                    } catch (Exception e) {
                        showError("Sound Exception: " + e);
                    }
                }
                new Thread(soundPlayer).start();
            }
            // Keep roughly a constant frame rate without hogging the CPU
            frameEndTime = System.currentTimeMillis();
            if (phase == 2) {
                sleepTime = 3L;
            } else {
                // Aims at about 5 ms per frame including the work above, but never sleeps less
                // than 3 ms. The loading phase always sleeps 3 ms. Example: a frame that took 1 ms
                // sleeps 4 ms, and one that took 4 ms sleeps 3 ms.
                sleepTime = 5L - (frameEndTime - frameTime);
            }
            try {
                if (sleepTime >= 3L) {
                    Thread.sleep(sleepTime);
                } else {
                    Thread.sleep(3L);
                }
            } catch (InterruptedException e) {
                System.out.println("Error in Run method");
                e.printStackTrace();
            }
            // Queues the next frame on the event thread. This call sits inside the try, so a frame
            // that throws skips it, and this method then queues no further frame.
            Display.getDisplay(midlet).callSerially(this);
        } catch (Exception e) {
            String s = "run error: " + e;
            System.out.println(s);
        }
    }

    private void animateAnswer() {
        // The result message appears 20 frames after the choice: run resets frameCounter to 0 for
        // an answer and to 20 for a helper. FIRE is taken only after that.
        if (frameCounter < 20) {
            return;
        }
        if ((keyState & FIRE_MASK) != 0) {
            if (roundOver) {
                return;
            }
            if (resultAnimating) {
                switch (menuSelection) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // A wrong answer first tries the second chance in checkAnswer. If that
                        // reveals the correct answer, the question counts as won and button 3 is
                        // spent.
                        if (menuSelection != correctAnswer) {
                            if (checkAnswer()) {
                                levelCounter--;
                                buttonList[3].setPressed(true);
                                if (levelCounter == 0) {
                                    nextState = 12;
                                    return;
                                }
                                advanceScore();
                                subState = 0;
                                startTransition(true);
                                nextState = 18;
                                return;
                            }
                            resetFlags();
                            // mark the correct answers and grey out the rest
                            for (int index = 0; index < 4; index++) {
                                if (answerOptions[index].isCorrect()) {
                                    menuItems[index].setHasBorder(true);
                                    menuItems[index].setBlinking(true);
                                    menuItems[index].setColorIndex(2);
                                } else {
                                    menuItems[index].setColorIndex(4);
                                    menuItems[index].setHasBorder(false);
                                }
                            }
                            // roundOver makes the question screen wait for FIRE and then go to the
                            // results.
                            roundOver = true;
                            showResult();
                            return;
                        }
                        if ((keyState & FIRE_MASK) != 0) {
                            subState = 0;
                            startTransition(true);
                            if (levelCounter == 0) {
                                nextState = 12;
                                return;
                            }
                            nextState = 18;
                            return;
                        }
                        break;
                    // Helper 0 only shows its hint. Clearing the flags returns to answer
                    // selection, and hintUsed stays set, so no second helper is allowed on this
                    // question.
                    case 4:
                        resetFlags();
                        return;
                    // Helper 1 answers with the option it revealed: the selection moves to that
                    // option's slot, and a right answer is counted here. actionTaken stays set, so
                    // the next frame starts the result again with this slot as the answer.
                    case 5:
                        buttonList[1].setHasBorder(false);
                        waitingForResult = false;
                        resultAnimating = false;
                        menuSelection = buttonList[1].getKind();
                        if (menuSelection == correctAnswer) {
                            levelCounter--;
                            advanceScore();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Ladder screens 18 and 19. FIRE continues. Small screens scroll the rows by one cap height,
     * and QCIF screens switch pages with UP and DOWN.
     */
    private void updateScroll() {
        switch (subState) {
            case 0:
                // QCIF screens have two ladder pages, 0 and 1.
                listEnd = 1;
                setSoftKey(1, "");
                setSoftKey(0, labels[8]);
                subState = 1;
                return;
            case 1:
                subState = 2;
                return;
            case 2:
                if (transitionPhase != 0 && transitionPhase != 3) {
                    return;
                }
                if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
                    if (lastKey == leftSoftKey) {
                        gameHidden = true;
                    }
                    if (ScreenConfig.isQcif) {
                        if ((keyState & DOWN_MASK) != 0) {
                            firstLine++;
                            if (firstLine > listEnd) {
                                firstLine = listEnd;
                            }
                        }
                        if ((keyState & UP_MASK) != 0) {
                            firstLine--;
                            if (firstLine < 0) {
                                firstLine = 0;
                            }
                        }
                    }
                    if ((keyState & FIRE_MASK) != 0) {
                        subState = 0;
                        if (phase == 18) {
                            // levelCounter starts at 10 and drops by one for each correct answer.
                            // So after every second correct answer the player picks a classmate
                            // again, and after the others the category menu follows. Example: 8
                            // left leads to the classmates, 7 left to the categories.
                            if (levelCounter % 2 == 0) {
                                nextState = 5;
                            } else {
                                nextState = 8;
                            }
                        } else {
                            // Phase 19 is the ladder shown before the first question of a game, so
                            // it leads straight to that question.
                            nextState = 9;
                        }
                        startTransition(true);
                        menuSelection = 0;
                    }
                    break;
                }
                // scroll the rows by one row height
                if ((keyState & DOWN_MASK) != 0 && firstVisible + 1 <= visibleCount) {
                    // firstVisible may reach visibleCount, which paintLadder sets to 11 minus
                    // statusBarOffset.
                    firstVisible++;
                    textY = categoryLeftImages[0].getHeight();
                    for (int row = 0; row < 11; row++) {
                        if (items[row] != null) {
                            items[row].setY(items[row].getY() - textY);
                        }
                    }
                }
                if ((keyState & UP_MASK) != 0 && firstVisible - 1 >= 0) {
                    firstVisible--;
                    textY = categoryLeftImages[0].getHeight();
                    for (int row = 0; row < 11; row++) {
                        if (items[row] != null) {
                            items[row].setY(items[row].getY() + textY);
                        }
                    }
                }
                if (lastKey == leftSoftKey) {
                    gameHidden = true;
                }
                if ((keyState & FIRE_MASK) != 0) {
                    subState = 0;
                    if (phase == 18) {
                        if (levelCounter % 2 == 0) {
                            nextState = 5;
                        } else {
                            nextState = 8;
                        }
                    } else {
                        nextState = 9;
                    }
                    startTransition(true);
                    menuSelection = 0;
                }
                return;
            default:
                break;
        }
    }

    /**
     * Category menu input. Hybrid and small lists scroll the rows once the cursor passes the
     * second row; the two columns move without scrolling. FIRE on a category not yet played marks
     * it done and opens its question, with the ladder shown before the first question of a game.
     */
    private void handleMenuInput() {
        fireQueued = false;
        barHidden = false;
        switch (subState) {
            case 0:
                savedSelection = 1;
                setSoftKey(1, "");
                setSoftKey(0, labels[8]);
                subState++;
                return;
            case 1:
                subState = 2;
                return;
            case 2:
                if (transitionPhase != 0 && transitionPhase != 3) {
                    return;
                }
                if (ScreenConfig.isHybrid) {
                    if ((keyState & DOWN_MASK) != 0) {
                        // Near the top and the bottom of the list the cursor moves without
                        // scrolling.
                        if (menuSelection == 0 || menuSelection == itemCount - 3 || menuSelection == itemCount - 2) {
                            menuItems[menuSelection].setHasBorder(false);
                            menuSelection++;
                            menuItems[menuSelection].setHasBorder(true);
                            return;
                        }
                        if (menuSelection == itemCount - 1) {
                            return;
                        }
                        if (firstVisible + 1 <= visibleCount) {
                            menuItems[menuSelection].setHasBorder(false);
                            firstVisible++;
                            menuSelection++;
                            menuItems[menuSelection].setHasBorder(true);
                            textY = categoryLeftImages[0].getHeight() + ScreenConfig.rowSpacing;
                            for (int row = 0; row < itemCount; row++) {
                                if (menuItems[row] != null) {
                                    menuItems[row].setY(menuItems[row].getY() - textY);
                                }
                            }
                        }
                    }
                    if ((keyState & UP_MASK) != 0) {
                        if (menuSelection == 1 || menuSelection == itemCount - 2 || menuSelection == itemCount - 1) {
                            menuItems[menuSelection].setHasBorder(false);
                            menuSelection--;
                            menuItems[menuSelection].setHasBorder(true);
                            return;
                        }
                        if (firstVisible - 1 >= 0) {
                            menuItems[menuSelection].setHasBorder(false);
                            firstVisible--;
                            menuSelection--;
                            menuItems[menuSelection].setHasBorder(true);
                            textY = categoryLeftImages[0].getHeight() + ScreenConfig.rowSpacing;
                            for (int row = 0; row < itemCount; row++) {
                                if (menuItems[row] != null) {
                                    menuItems[row].setY(menuItems[row].getY() + textY);
                                }
                            }
                        }
                    }
                    if (lastKey == leftSoftKey) {
                        gameHidden = true;
                    }
                    if ((keyState & FIRE_MASK) != 0 && !questions[menuSelection].isDone()) {
                        categoryIndex = menuSelection;
                        questions[menuSelection].markDone(true);
                        subState = 0;
                        // A score of 0 means no question has been answered yet, so the ladder (19)
                        // comes first.
                        if (score == 0) {
                            nextState = 19;
                        } else {
                            nextState = 9;
                        }
                        startTransition(true);
                        menuSelection = 0;
                    }
                    return;
                }
                if (ScreenConfig.isSmall) {
                    if ((keyState & DOWN_MASK) != 0) {
                        if (menuSelection == 0 || menuSelection == itemCount - 2) {
                            menuItems[menuSelection].setHasBorder(false);
                            menuSelection++;
                            menuItems[menuSelection].setHasBorder(true);
                            return;
                        }
                        if (firstVisible + 1 <= visibleCount) {
                            menuItems[menuSelection].setHasBorder(false);
                            firstVisible++;
                            menuSelection++;
                            menuItems[menuSelection].setHasBorder(true);
                            textY = categoryLeftImages[0].getHeight() + ScreenConfig.rowSpacing;
                            for (int row = 0; row < itemCount; row++) {
                                if (menuItems[row] != null) {
                                    menuItems[row].setY(menuItems[row].getY() - textY);
                                }
                            }
                        }
                    }
                    if ((keyState & UP_MASK) != 0) {
                        if (menuSelection == 1 || menuSelection == itemCount - 1) {
                            menuItems[menuSelection].setHasBorder(false);
                            menuSelection--;
                            menuItems[menuSelection].setHasBorder(true);
                            return;
                        }
                        if (firstVisible - 1 >= 0) {
                            menuItems[menuSelection].setHasBorder(false);
                            firstVisible--;
                            menuSelection--;
                            menuItems[menuSelection].setHasBorder(true);
                            textY = categoryLeftImages[0].getHeight() + ScreenConfig.rowSpacing;
                            for (int row = 0; row < itemCount; row++) {
                                if (menuItems[row] != null) {
                                    menuItems[row].setY(menuItems[row].getY() + textY);
                                }
                            }
                        }
                    }
                    if (lastKey == leftSoftKey) {
                        gameHidden = true;
                    }
                    if ((keyState & FIRE_MASK) != 0 && !questions[menuSelection].isDone()) {
                        categoryIndex = menuSelection;
                        questions[menuSelection].markDone(true);
                        subState = 0;
                        if (score == 0) {
                            nextState = 19;
                        } else {
                            nextState = 9;
                        }
                        startTransition(true);
                        menuSelection = 0;
                    }
                    return;
                }
                // two columns of five: step by one within the list, by five across columns
                if ((keyState & UP_MASK) != 0) {
                    menuItems[menuSelection].setHasBorder(false);
                    menuSelection = menuSelection == 0 ? (byte) 9 : (byte) (menuSelection - 1);
                    menuItems[menuSelection].setHasBorder(true);
                }
                if ((keyState & DOWN_MASK) != 0) {
                    menuItems[menuSelection].setHasBorder(false);
                    menuSelection = menuSelection < 9 ? (byte) (menuSelection + 1) : (byte) 0;
                    menuItems[menuSelection].setHasBorder(true);
                }
                if ((keyState & RIGHT_MASK) != 0) {
                    menuItems[menuSelection].setHasBorder(false);
                    menuSelection += 5;
                    if (menuSelection >= 10) {
                        menuSelection -= 10;
                    }
                    menuItems[menuSelection].setHasBorder(true);
                }
                if ((keyState & LEFT_MASK) != 0) {
                    menuItems[menuSelection].setHasBorder(false);
                    menuSelection -= 5;
                    if (menuSelection < 0) {
                        menuSelection += 10;
                    }
                    menuItems[menuSelection].setHasBorder(true);
                }
                if (lastKey == leftSoftKey) {
                    gameHidden = true;
                }
                if ((keyState & FIRE_MASK) != 0 && !questions[menuSelection].isDone()) {
                    categoryIndex = menuSelection;
                    questions[menuSelection].markDone(true);
                    subState = 0;
                    if (score == 0) {
                        nextState = 19;
                    } else {
                        nextState = 9;
                    }
                    startTransition(true);
                    menuSelection = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Classmate selection. LEFT and RIGHT move between classmates not yet done, and FIRE picks
     * one, marks it done and opens the category menu.
     */
    private void updateSlotSelection() {
        barHidden = true;
        // Faces are picked once per visit. Phase 3 clears frontImagesLoaded, so the next visit
        // after the main menu picks them again.
        if (frontImagesLoaded == 0) {
            frames = loadFrontImages(true);
            altFrames = loadFrontImages(false);
            frontImagesLoaded = 1;
        }
        switch (subState) {
            case 0:
                loadAnswerImages();
                setSoftKey(1, "");
                setSoftKey(0, labels[8]);
                subState = 1;
                return;
            case 1:
                subState = 2;
                return;
            case 2:
                // FIRE is acted on one frame after it was pressed. Marking the box done right away
                // stops the repeat on later frames, because fireQueued is only cleared by
                // handleMenuInput once the category menu runs.
                if (fireQueued && !boxes[boxCursor].isDone()) {
                    subState = 0;
                    startTransition(true);
                    nextState = 8;
                    boxes[boxCursor].markDone(true);
                }
                if (transitionPhase != 0 && transitionPhase != 3) {
                    return;
                }
                // move to the previous slot that is not done yet, wrapping around
                if ((keyState & LEFT_MASK) != 0) {
                    // Skips classmates already done, wrapping at both ends. At least one must be
                    // left, or the search does not end.
                    int searching = 1;
                    while (searching != 0) {
                        if (--boxCursor < 0) {
                            boxCursor = 4;
                        }
                        if (!boxes[boxCursor].isDone()) {
                            searching = 0;
                        }
                    }
                }
                // move to the next slot that is not done yet, wrapping around
                if ((keyState & RIGHT_MASK) != 0) {
                    int searching = 1;
                    while (searching != 0) {
                        if (++boxCursor > 4) {
                            boxCursor = 0;
                        }
                        if (!boxes[boxCursor].isDone()) {
                            searching = 0;
                        }
                    }
                }
                if (lastKey == leftSoftKey) {
                    gameHidden = true;
                }
                if ((keyState & FIRE_MASK) != 0) {
                    fireQueued = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves firstVisible by one, kept within 0 to visibleCount - 1.
     */
    private void scrollByKeys() {
        if ((keyState & DOWN_MASK) != 0) {
            firstVisible++;
            if (firstVisible >= visibleCount) {
                firstVisible--;
            }
        }
        if ((keyState & UP_MASK) != 0) {
            firstVisible--;
            if (firstVisible < 0) {
                firstVisible = 0;
            }
        }
    }

    // returns the previous, current and next entry, wrapping at both ends
    private static String[] getRowContents(String[] wordGrid, int menuStartIndex, int visibleRows) {
        String[] partWord = new String[3];
        // The array needs at least two entries. Example: with four captions, index 0 gives entries
        // 3, 0 and 1, and index 3 gives 2, 3 and 0.
        if (menuStartIndex == 0) {
            partWord[0] = wordGrid[wordGrid.length - 1];
            partWord[2] = wordGrid[menuStartIndex + 1];
        } else if (menuStartIndex == wordGrid.length - 1) {
            partWord[0] = wordGrid[menuStartIndex - 1];
            partWord[2] = wordGrid[0];
        } else {
            partWord[0] = wordGrid[menuStartIndex - 1];
            partWord[2] = wordGrid[menuStartIndex + 1];
        }
        partWord[1] = wordGrid[menuStartIndex];
        return partWord;
    }

    /**
     * Draws the current phase, then on top of it the transition bar, the answer result, the pause
     * menu, the status strip and the soft keys.
     */
    public final void paint(Graphics graphics) {
        try {
            switch (phase) {
                case 1:
                    {
                        // The logos are loaded on the first intro paint; run releases them at the
                        // end of the intro.
                        if (logoImages == null) {
                            logoImages = new Image[3];
                            for (int index = 0; index < 3; index++) {
                                try {
                                    logoImages[index] = Image.createImage("/res/start_up_logo_" + index + ".png");
                                } catch (Exception exception) {
                                    System.out.println("Error loading logos");
                                }
                            }
                        }
                        graphics.setColor(255, 255, 255);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                        textY = (screenHeight - logoImages[0].getHeight() - logoImages[1].getHeight() - logoImages[2].getHeight() - (ScreenConfig.logoGap << 1)) / 2;
                        drawImage(graphics, logoImages[0], (screenWidth - logoImages[0].getWidth()) / 2, textY);
                        graphics.drawImage(logoImages[1], (screenWidth - logoImages[1].getWidth()) / 2, textY + logoImages[0].getHeight() + ScreenConfig.logoGap,
                                20);
                        graphics.drawImage(logoImages[2], (screenWidth - logoImages[2].getWidth()) / 2,
                                textY + logoImages[0].getHeight() + logoImages[1].getHeight() + (ScreenConfig.logoGap << 1), 20);
                        break;
                    }
                case 2:
                    paintLoading(graphics);
                    break;
                case 3:
                    drawMenu(graphics);
                    break;
                case 4:
                    drawVideoGamesNotice(graphics);
                    break;
                case 5:
                    paintClassmates(graphics);
                    break;
                case 6:
                    paintOptions(graphics);
                    break;
                case 8:
                    drawGameScreen(graphics);
                    break;
                case 9:
                    drawPlayState(graphics);
                    break;
                case 10:
                    drawResultText(graphics);
                    break;
                case 12:
                    drawMillionOffer(graphics);
                    break;
                case 13:
                    drawMillionQuestion(graphics);
                    break;
                case 14:
                    drawWinner(graphics);
                    break;
                case 15:
                    paintAbout(graphics);
                    break;
                case 16:
                    paintHelp(graphics);
                    break;
                case 17:
                    drawExitConfirm(graphics);
                    break;
                case 18:
                case 19:
                    paintLadder(graphics);
                    break;
                case 20:
                    drawRules(graphics);
                    break;
                case 21:
                    drawSplash(graphics);
                    break;
                case 22:
                    paintOptions(graphics);
                    drawResetConfirm(graphics);
                    break;
                default:
                    break;
            }
            // The bar and the sliding image while a transition runs.
            if (transitionPhase == 1 || transitionPhase == 2 || transitionPhase == 4) {
                paintBar(graphics);
            }
            // The result dialog is drawn over the question once 20 frames have passed since the
            // choice.
            if (actionTaken) {
                if (frameCounter >= 20) {
                    paintFrame(graphics);
                    if (resultAnimating) {
                        switch (menuSelection) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                if (menuSelection != correctAnswer) {
                                    int displayCorrect = 1;
                                    int displayLifeLine = 0;
                                    // A wrong answer has three outcomes: the second chance already
                                    // spent in this game (button 3 pressed), the second chance
                                    // failing, or box 3 holding the correct answer, whose label is
                                    // then shown.
                                    if (buttonList[3].isPressed()) {
                                        displayCorrect = 0;
                                        displayLifeLine = 1;
                                    }
                                    // checkAnswer is called here on every paint while the result
                                    // shows. Its first call locks answer box 3 through
                                    // setAnswerBox, so later calls compare the same stored answer
                                    // instead of rolling again.
                                    if (!checkAnswer()) {
                                        displayCorrect = 0;
                                    }
                                    if (displayCorrect == 0) {
                                        if (displayLifeLine != 0) {
                                            currentText = labels[64] + "\n\n" + labels[89] + " "
                                                    + labels[boxes[boxCursor].getState()] + " " + labels[90];
                                            pendingText = null;
                                            paintMessage(graphics, false, wrongImage);
                                        } else {
                                            currentText = labels[88] + "\n\n" + labels[95];
                                            pendingText = null;
                                            paintMessage(graphics, false, null);
                                        }
                                        // A track is requested only when it changes, so each paint
                                        // does not request it again.
                                        if (soundPlayer.getTrack() != 6) {
                                            requestedTrack = 6;
                                            soundPlayer.setTrack(6);
                                        }
                                        break;
                                    }
                                    menuItems[menuSelection].setColorIndex(1);
                                    menuItems[correctAnswer].setColorIndex(2);
                                    currentText = labels[65] + "\n\n" + labels[boxes[boxCursor].getState()] + " "
                                            + labels[66];
                                    pendingText = buttonList[3].getLabel();
                                    paintMessage(graphics, false, null);
                                    if (soundPlayer.getTrack() != 5) {
                                        requestedTrack = 5;
                                        soundPlayer.setTrack(5);
                                    }
                                    break;
                                }
                                currentText = labels[63];
                                pendingText = labels[93];
                                paintMessage(graphics, true, correctImage);
                                if (soundPlayer.getTrack() != 5) {
                                    requestedTrack = 5;
                                    soundPlayer.setTrack(5);
                                }
                                break;
                            case 4:
                                currentText = labels[59] + "\n\n" + labels[boxes[boxCursor].getState()] + " "
                                        + labels[85];
                                pendingText = buttonList[0].getLabel() + "\n\n" + labels[86];
                                paintMessage(graphics, false, null);
                                break;
                            case 5:
                                currentText = labels[60] + "\n\n" + labels[boxes[boxCursor].getState()] + " "
                                        + labels[85];
                                pendingText = buttonList[1].getLabel() + "\n\n" + labels[87];
                                paintMessage(graphics, false, null);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            if (gameHidden) {
                paintPauseMenu(graphics);
            }
            // The splash screen draws no status strip or soft keys.
            if (phase == 21) {
                return;
            }
            if (phase >= 3) {
                // The main menu shows neither until its setup sub states have passed.
                if (phase == 3 && subState < 2) {
                    return;
                }
                if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
                    drawStatusScreen(graphics);
                }
                if (ScreenConfig.isSmall) {
                    drawStatusScreen(graphics);
                }
            }
            // soft key labels: known labels are drawn as arrows, others as text
            if (softKeyLabels[0] != null) {
                graphics.setColor(255, 255, 255);
                // Left caption: labels[8] draws the menu key image, labels[39] back, bootText[0]
                // quit and labels[10] select. Any other text is drawn as it is.
                if (softKeyLabels[0].equals(labels[8])) {
                    drawArrows(graphics, 1, -13);
                } else if (softKeyLabels[0].equals(labels[39])) {
                    drawArrows(graphics, 0, -13);
                } else if (softKeyLabels[0].equals(bootText[0])) {
                    drawArrows(graphics, 2, -13);
                } else if (softKeyLabels[0].equals(labels[10])) {
                    drawArrows(graphics, 3, -13);
                } else {
                    font.drawString(graphics, softKeyLabels[0], 1, screenHeight - FontRenderer.getSpacing(fontSize) - ScreenConfig.lineSpacing, fontSize, 20);
                }
            }
            // -13 in drawArrows leaves that side empty.
            if (softKeyLabels[1] == null) {
                return;
            }
            graphics.setColor(255, 255, 255);
            if (softKeyLabels[1].equals(labels[8])) {
                drawArrows(graphics, -13, 1);
            } else if (softKeyLabels[1].equals(labels[39])) {
                drawArrows(graphics, -13, 0);
            } else if (softKeyLabels[1].equals(bootText[0])) {
                drawArrows(graphics, -13, 2);
            } else {
                if (!softKeyLabels[1].equals(labels[10])) {
                    font.drawString(graphics, softKeyLabels[1], screenWidth - font.stringWidth(softKeyLabels[1], fontSize, 20),
                            screenHeight - FontRenderer.getSpacing(fontSize) - ScreenConfig.lineSpacing, fontSize, 20);
                    return;
                }
                drawArrows(graphics, -13, 3);
            }
        } catch (Exception e) {
            String str = "Exception in Paint: " + e;
            System.out.println(str);
        }
    }

    private static void clearScreen(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
    }

    private void paintAbout(Graphics g) {
        // Pattern shared by the screens: phase differs from this screen's own phase only while
        // onSlideOutDone pre-renders it for the slide-in, so the scroll resets once on entry.
        if (phase != 15) {
            menuSelection = 0;
            firstVisible = 0;
        }
        if (transitionPhase == 2) {
            return;
        }
        if (transitionPhase != 1 && transitionPhase != 4) {
            currentText = labels[25];
            drawMessage(g);
            g.setColor(255, 255, 255);
            currentText = midlet.getAppProperty("MIDlet-Name") + "\n\n"
                    + labels[128] + " " + midlet.getAppProperty("MIDlet-Version") + "\n\n"
                    + labels[130] + "\n\n" + labels[131] + "\n\n" + labels[132] + "\n"
                    + labels[133];
            if (ScreenConfig.isSmall || ScreenConfig.isQcif || ScreenConfig.isHybrid) {
                currentText = currentText + " ";
            }
            currentText = currentText + labels[134];
            if (ScreenConfig.isHybrid || ScreenConfig.isSmall) {
                currentText = currentText + "\n\n" + labels[9];
            }
            drawScrollText(g, true);
        }
    }

    /**
     * Offer of the million question: the prompt texts, the category name and the two choices, with
     * the selected one in orange.
     */
    private void drawMillionOffer(Graphics graphics) {
        if (transitionPhase == 2) {
            return;
        }

        if (transitionPhase != 1 && transitionPhase != 4) {
            // Reset only while the offer is being pre-rendered; small and hybrid screens put the
            // choices on the soft keys.
            if (phase != 12) {
                firstVisible = 0;
                if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                    setSoftKey(1, labels[36]);
                    setSoftKey(0, labels[35]);
                }
            }

            clearScreen(graphics);
            drawBorder(graphics);
            graphics.setColor(255, 255, 255);
            // Small and hybrid screens show the same texts as one scrolled block.
            if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                currentText = labels[71] + "\n\n" + labels[74] + "\n\n" + labels[72] + "\n\n"
                        + labels[questions[0].getCode()] + "\n\n" + labels[73];
                drawScrollText(graphics, true);
                return;
            }

            // Each block is wrapped 20 pixels narrower than the screen, centred, and separated
            // from the next by one empty row.
            lines = wrapText(labels[71], screenWidth - 20, defaultFontSize);
            int count = lines.length;
            for (int i = 0; i < count; ++i) {
                int x = (screenWidth - font.stringWidth(lines[i], defaultFontSize, 20)) / 2;
                font.drawString(graphics, lines[i], x,
                        ScreenConfig.textTop + i * (lineHeight + ScreenConfig.lineSpacing), defaultFontSize, 20);
            }

            int y = ScreenConfig.textTop + count * (lineHeight + ScreenConfig.lineSpacing)
                    + (lineHeight + ScreenConfig.lineSpacing);
            lines = wrapText(labels[74], screenWidth - 20, defaultFontSize);
            count = lines.length;
            for (int i = 0; i < count; ++i) {
                int x = (screenWidth - font.stringWidth(lines[i], defaultFontSize, 20)) / 2;
                font.drawString(graphics, lines[i], x, y + i * (lineHeight + ScreenConfig.lineSpacing), defaultFontSize, 20);
            }

            y += count * (lineHeight + ScreenConfig.lineSpacing) + (lineHeight + ScreenConfig.lineSpacing);
            lines = wrapText(labels[72], screenWidth - 20, defaultFontSize);
            count = lines.length;
            for (int i = 0; i < count; ++i) {
                int x = (screenWidth - font.stringWidth(lines[i], defaultFontSize, 20)) / 2;
                font.drawString(graphics, lines[i], x, y + i * (lineHeight + ScreenConfig.lineSpacing), defaultFontSize, 20);
            }

            y += count * (lineHeight + ScreenConfig.lineSpacing);
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                y += lineHeight + ScreenConfig.lineSpacing;
            }

            currentText = labels[questions[0].getCode()];
            int codeX = (screenWidth - font.stringWidth(currentText, defaultFontSize, 20)) / 2;
            font.drawString(graphics, currentText, codeX, y + (lineHeight + ScreenConfig.lineSpacing), defaultFontSize, 20);

            y += count * (lineHeight + ScreenConfig.lineSpacing);
            if (!ScreenConfig.isQvga && !ScreenConfig.isMega) {
                if (ScreenConfig.isQcif) {
                    y += lineHeight + ScreenConfig.lineSpacing;
                }
            } else {
                y += (lineHeight + ScreenConfig.lineSpacing) << 1;
            }

            lines = wrapText(labels[73], screenWidth - 20, defaultFontSize);
            count = lines.length;
            for (int i = 0; i < count; ++i) {
                int x = (screenWidth - font.stringWidth(lines[i], defaultFontSize, 20)) / 2;
                font.drawString(graphics, lines[i], x, y + i * (lineHeight + ScreenConfig.lineSpacing), defaultFontSize, 20);
            }

            y += count * (lineHeight + ScreenConfig.lineSpacing) + (lineHeight + ScreenConfig.lineSpacing);
            int l = font.stringWidth(labels[35], defaultFontSize, 20);
            int j = font.stringWidth(labels[36], defaultFontSize, 20);
            int x = (screenWidth - l - j - ScreenConfig.buttonGap) / 2;
            if (menuSelection == 0) {
                graphics.setColor(255, 157, 57);
            } else {
                graphics.setColor(255, 255, 255);
            }

            font.drawString(graphics, labels[35], x, y, defaultFontSize, 20);
            if (menuSelection == 1) {
                graphics.setColor(255, 157, 57);
            } else {
                graphics.setColor(255, 255, 255);
            }

            x += l + ScreenConfig.buttonGap;
            font.drawString(graphics, labels[36], x, y, defaultFontSize, 20);
        }
    }

    /**
     * The four answer boxes: plain boxes on small and hybrid screens, capped bars elsewhere.
     */
    private void drawIndicators(Graphics graphics) {
        for (int i = 0; i < 4; ++i) {
            if (menuItems[i] != null) {
                if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                    menuItems[i].paintPlainBox(graphics);
                } else {
                    menuItems[i].paintCappedBar(graphics);
                }
            }
        }
    }

    /**
     * Question screen. Small screens show either the question with a down arrow or the answers
     * with an up arrow, following focusArea.
     */
    private void drawPlayState(Graphics graphics) {
        switch (subState) {
            case 0:
            case 1:
                return;
            case 2:
                if (transitionPhase == 2) {
                    menuSelection = 0;
                    return;
                } else if (transitionPhase != 1 && transitionPhase != 4) {
                    try {
                        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                            if (focusArea == 0) {
                                clearScreen(graphics);
                                drawBorder(graphics);
                                paintQuestion(graphics);
                                drawFooterImage(graphics, -1);
                                return;
                            }

                            currentText = labels[98];
                            drawMessage(graphics);
                            drawIndicators(graphics);
                            drawNavButtons(graphics);
                            drawSubtitle(graphics, ScreenConfig.textTop + lineHeight);
                            return;
                        }

                        clearScreen(graphics);
                        drawBorder(graphics);
                        paintQuestion(graphics);
                        drawIndicators(graphics);
                        drawNavButtons(graphics);
                    } catch (Exception ignored) {
                        System.out.println("Error Drawing Question");
                        return;
                    }
                }
                break;
        }

    }

    // Draws a filled arrow head pointing up (0), down (1), left (2) or right (3).
    private static void drawArrowHead(Graphics g, int i, int j, int k, int l, int m) {
        try {
            g.setColor(m);
            // Each row is two pixels wider than the last and starts one pixel further left, so l
            // rows make a triangle 2l - 1 pixels wide. Example: l = 6 gives widths 1, 3, up to 11,
            // with the first row starting 3 pixels right of i and the last 2 pixels left of it.
            int i2 = 1;
            int j2 = 3;
            if (k == 0) {
                for (int r = 0; r < l; r++) {
                    g.fillRect(i + j2, j + r, i2, 1);
                    i2 += 2;
                    j2--;
                }

                return;
            }
            if (k == 1) {
                for (int r = l - 1; r >= 0; r--) {
                    g.fillRect(i + j2, j + r, i2, 1);
                    i2 += 2;
                    j2--;
                }

                return;
            }
            if (k == 2) {
                for (int r = 0; r < l; r++) {
                    // Sideways arrows use the same widths as column heights, each column centred
                    // on row j.
                    g.fillRect(i + r, j + j2 - 3, 1, i2);
                    i2 += 2;
                    j2--;
                }

                return;
            }
            if (k == 3) {
                for (int r = l; r > 0; r--) {
                    g.fillRect(i + r, j + j2 - 3, 1, i2);
                    i2 += 2;
                    j2--;
                }

                return;
            }
        } catch (Exception exception) {
            return;
        }
    }

    // Skipped every 15th frame so the image blinks; -1 places it above the bottom edge.
    private void drawFooterImage(Graphics graphics, int y) {
        if (frameCounter % 15 != 0) {
            if (y == -1) {
                textY = screenHeight - ScreenConfig.softkeyBarHeight - arrowDown.getHeight() - 3;
            } else {
                textY = y;
            }

            drawImage(graphics, arrowDown, (screenWidth - arrowDown.getWidth()) / 2, textY);
        }
    }

    /**
     * Blinking up arrow, k + 2 pixels below the banner.
     */
    private void drawSubtitle(Graphics g, int k) {
        int ayy = frameCounter;
        if (ayy % 15 != 0) {
            drawImage(g, arrowUp, (screenWidth - arrowUp.getWidth()) / 2, horizontalBorderImage.getHeight() + 2 + k);
        }
    }

    /**
     * Fills the background by drawing the strip at every x, then the top banner between the
     * corners and the side images down both edges.
     */
    private void drawBorder(Graphics graphics) {
        for (int i = 0; i < screenWidth; ++i) {
            drawImage(graphics, backgroundStripImage, i, 0);
        }

        drawImage(graphics, cornerTopLeftImage, 0, 0);

        for (textX = cornerTopLeftImage.getWidth(); textX <= screenWidth - cornerTopRightImage.getWidth();
             textX += horizontalBorderImage.getWidth()) {
            drawImage(graphics, horizontalBorderImage, textX, 0);
        }

        drawImage(graphics, cornerTopRightImage, screenWidth - cornerTopRightImage.getWidth(), 0);
        textY = cornerTopLeftImage.getHeight();

        while (textY < screenHeight) {
            drawImage(graphics, sideBorderImage, 0, textY);
            textY += sideBorderImage.getHeight();
        }

        textY = cornerTopLeftImage.getHeight();

        while (textY < screenHeight) {
            drawImage(graphics, sideBorderImage, screenWidth - sideBorderImage.getWidth(), textY);
            textY += sideBorderImage.getHeight();
        }

    }

    /**
     * Three window images: at the right, in the centre and at the left.
     */
    private void drawHeader(Graphics g) {
        if (!showHeader) {
            return;
        }

        drawImage(g, windowImage, screenWidth - windowImage.getWidth(), 0);
        drawImage(g, windowImage, (screenWidth - windowImage.getWidth()) / 2, 0);
        drawImage(g, windowImage, 0, 0);
    }

    /**
     * Framed box with labels[9] centred in it, blinking. Not drawn on Mega screens or while
     * paused.
     */
    private void drawDialogBox(Graphics graphics) {
        if (ScreenConfig.isMega) {
            return;
        }
        if (!gameHidden) {
            currentText = labels[9];
            lines = wrapText(currentText, ScreenConfig.dialogWidth - ScreenConfig.textMargin, fontSize);
            lineCount = lines.length;
            int i = lineCount * (lineHeight + ScreenConfig.lineSpacing);
            textX = (screenWidth - ScreenConfig.dialogWidth) / 2;
            textY = (screenHeight - i - (ScreenConfig.dialogPadding << 1)) / 2;
            if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                textX = 0;
            }
            int l = i + (ScreenConfig.dialogPadding << 1);
            graphics.setColor(255, 255, 255);
            graphics.fillRect(textX, textY, ScreenConfig.dialogWidth, l);
            graphics.setColor(0, 0, 0);
            // Four nested rectangles give a white, black and white frame around the filled area.
            graphics.fillRect(textX + 1, textY + 1, ScreenConfig.dialogWidth - 2, l - 2);
            graphics.setColor(255, 255, 255);
            graphics.fillRect(textX + 3, textY + 3, ScreenConfig.dialogWidth - 6, l - 6);
            graphics.setColor(5196349);
            graphics.fillRect(textX + 4, textY + 4, ScreenConfig.dialogWidth - 8, l - 8);
            i = l - lineCount * (lineHeight + ScreenConfig.lineSpacing);
            textY = textY + 2 + i / 2;
            if (frameCounter % 15 != 0) {
                int j = 0;
                graphics.setColor(255, 255, 255);

                while (true) {
                    if (j >= lineCount) {
                        break;
                    }

                    textX = (screenWidth - font.stringWidth(lines[j], fontSize, 20)) / 2;
                    if (!ScreenConfig.isQvga && !ScreenConfig.isMega) {
                        font.drawString(graphics, lines[j], textX, textY + j * (lineHeight + ScreenConfig.lineSpacing), fontSize, 20);
                    } else {
                        textRenderer.drawText(graphics, lines[j], 0, textY + j * (lineHeight + ScreenConfig.lineSpacing) - 2, screenWidth, 1, 0);
                    }

                    ++j;
                }
            }
        }

    }

    /**
     * Exit question, with the two choices centred at mid height. Choice 0 is the first one, which
     * confirms the exit.
     */
    private void drawExitConfirm(Graphics graphics) {
        switch (subState) {
            case 0:
            case 1:
                return;
            case 2:
                if (transitionPhase == 2) {
                    menuSelection = 0;
                    return;
                } else if (transitionPhase != 1 && transitionPhase != 4) {
                    clearScreen(graphics);
                    drawBorder(graphics);
                    graphics.setColor(255, 255, 255);
                    graphics.setColor(255, 251, 171);
                    lines = wrapText(labels[28], screenWidth - ScreenConfig.textMargin, fontSize);
                    int length = lines.length;
                    textX = 0;

                    for (int i = 0; i < length; ++i) {
                        textX = (screenWidth - font.stringWidth(lines[i], fontSize, 20)) / 2;
                        if (ScreenConfig.isSmall || ScreenConfig.isQcif) {
                            font.drawString(graphics, lines[i], textX, ScreenConfig.textTop + i * (lineHeight + ScreenConfig.lineSpacing),
                                    fontSize, 20);
                        }

                        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                            textRenderer.drawText(graphics, lines[i], 0, ScreenConfig.textTop + i * (lineHeight + ScreenConfig.lineSpacing),
                                    screenWidth, 1, 0);
                        }
                    }

                    int l = font.stringWidth(labels[35], fontSize, 20);
                    int j = font.stringWidth(labels[36], fontSize, 20);
                    textX = (screenWidth - l - j - ScreenConfig.buttonGap) / 2;
                    if (menuSelection == 0) {
                        graphics.setColor(255, 157, 57);
                    } else {
                        graphics.setColor(255, 255, 255);
                    }

                    int k = (screenHeight - lineHeight) / 2;
                    if (ScreenConfig.isSmall || ScreenConfig.isQcif) {
                        font.drawString(graphics, labels[35], textX, k, fontSize, 20);
                    }

                    if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                        textRenderer.drawText(graphics, labels[35], textX, k, screenWidth, 4, 0);
                    }

                    if (menuSelection == 1) {
                        graphics.setColor(255, 157, 57);
                    } else {
                        graphics.setColor(255, 255, 255);
                    }

                    textX = textX + l + ScreenConfig.buttonGap;
                    if (ScreenConfig.isSmall || ScreenConfig.isQcif) {
                        font.drawString(graphics, labels[36], textX, k, fontSize, 20);
                    }

                    if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                        textRenderer.drawText(graphics, labels[36], textX, k, screenWidth, 4, 0);
                    }
                }
                break;
        }

    }

    private void drawMillionQuestion(Graphics g) {
        if (transitionPhase == 2) {
            menuSelection = 0;
            return;
        }

        if (transitionPhase != 1 && transitionPhase != 4) {
            // Reset only while pre-rendering, so small screens open on the question text.
            if (phase != 13) {
                focusArea = 0;
            }

            if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                if (focusArea == 0) {
                    clearScreen(g);
                    drawBorder(g);
                    paintQuestion(g);
                    drawFooterImage(g, -1);
                    return;
                }

                currentText = labels[98];
                drawMessage(g);
                drawIndicators(g);
                drawSubtitle(g, ScreenConfig.textTop + lineHeight);
                return;
            }

            clearScreen(g);
            drawBorder(g);
            paintQuestion(g);
            drawIndicators(g);
        }

    }

    /**
     * Results text. Amounts of 25000 or more use ladder labels, and a smaller amount shows 0.
     * Centred vertically on large screens and scrolled on small ones.
     */
    private void drawResultText(Graphics graphics) {
        switch (subState) {
            case 0:
            case 1:
                return;
            case 2:
                if (transitionPhase == 2) {
                    menuSelection = 0;
                    frameCounter = 0;
                    return;
                } else if (transitionPhase == 1 || transitionPhase == 4) {
                    return;
                }

                // Scroll reset only while pre-rendering.
                if (phase != 10) {
                    firstVisible = 0;
                }

                currentText = labels[84];
                drawMessage(graphics);
                graphics.setColor(255, 255, 255);
                if (score >= 25000) {
                    if (score == 150000) {
                        currentText = labels[82] + labels[117] + "\n\n";
                    } else {
                        currentText = labels[81] + labels[122] + "\n\n" + labels[82] + labels[122] + "\n\n";
                    }
                } else {
                    currentText = labels[80] + "\n\n"
                            + labels[76] + " " + 0 + "\n\n";
                }

                currentText = currentText + labels[83] + "\n\n" + labels[9];
                if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                    drawScrollText(graphics, true);
                    return;
                }

                lines = wrapText(currentText, screenWidth - ScreenConfig.textMargin, fontSize);
                if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                    lines = textRenderer.wrapText(currentText, screenWidth - 40, 0, 15);
                }

                lineCount = lines.length;
                int l = (screenHeight - lines.length * (lineHeight + ScreenConfig.lineSpacing)) / 2;

                for (int i = 0; i < lineCount; ++i) {
                    textX = (screenWidth - font.stringWidth(lines[i], fontSize, 20)) / 2;
                    if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                        textRenderer.drawText(graphics, lines[i], 0, l + i * (lineHeight + ScreenConfig.lineSpacing),
                                screenWidth, 1, 0);
                    }

                    if (ScreenConfig.isQcif) {
                        font.drawString(graphics, lines[i], textX, l + i * (lineHeight + ScreenConfig.lineSpacing),
                                fontSize, 20);
                    }
                }

                return;
        }

    }

    /**
     * Rules screen: paged with helpStage on QCIF and QVGA screens, one scrolled text elsewhere.
     */
    private void drawRules(Graphics graphics) {
        barHidden = false;
        switch (subState) {
            case 0:
            case 1:
                return;
            case 2:
                if (ScreenConfig.isSmall || ScreenConfig.isMega || ScreenConfig.isHybrid) {
                    // Builds the joined help text once, while pre-rendering.
                    if (phase != 20 && pendingText == null) {
                        buildHelpText();
                        firstVisible = 0;
                    }
                }

                if (transitionPhase == 2) {
                    menuSelection = 0;
                    return;
                } else if (transitionPhase != 1 && transitionPhase != 4) {
                    if (!ScreenConfig.isSmall && !ScreenConfig.isMega && !ScreenConfig.isHybrid) {
                        switch (helpStage) {
                            case 0:
                                currentText = labels[11];
                                break;
                            case 1:
                                currentText = labels[13];
                                break;
                            case 2:
                                currentText = labels[17];
                        }

                        drawMessage(graphics);
                        graphics.setColor(255, 255, 255);
                        textY = ScreenConfig.helpTextTop;
                        if (phase != 20) {
                            if (!ScreenConfig.isQvga && !ScreenConfig.isMega) {
                                helpLines = wrapText(labels[12], screenWidth - ScreenConfig.textMargin, fontSize);
                            } else {
                                lines = helpLines = textRenderer.wrapText(labels[12], screenWidth - 40, 0, 15);
                            }

                            lineCount = helpLines.length;

                            for (int i1 = 0; i1 < lineCount; ++i1) {
                                textX = ScreenConfig.textLeft;
                                if (!ScreenConfig.isQvga && !ScreenConfig.isMega) {
                                    font.drawString(graphics, helpLines[i1], textX, textY
                                            + i1 * (lineHeight + ScreenConfig.lineSpacing), fontSize, 20);
                                } else {
                                    textRenderer.drawText(graphics, helpLines[i1], 0,
                                            textY + i1 * (lineHeight + ScreenConfig.lineSpacing), screenWidth, 1, 0);
                                }
                            }
                            return;
                        }

                        lineCount = helpLines.length;
                        int i = firstVisible;

                        // Shows visibleCount - 1 lines starting at firstVisible.
                        for (int si = 0; i < lineCount && si < visibleCount - 1; ++si) {
                            textX = ScreenConfig.textLeft;
                            if (!ScreenConfig.isQvga && !ScreenConfig.isMega) {
                                font.drawString(graphics, helpLines[i], textX, textY
                                        + si * (lineHeight + ScreenConfig.lineSpacing), fontSize, 20);
                            } else {
                                textRenderer.drawText(graphics, helpLines[i], 0, textY
                                        + si * (lineHeight + ScreenConfig.lineSpacing), screenWidth, 1, 0);
                            }

                            ++i;
                        }

                        if (helpStage < 2) {
                            drawFooterImage(graphics, -1);
                        } else if (firstVisible < helpMaxLine) {
                            drawFooterImage(graphics, -1);
                        }

                        if (helpStage > 0) {
                            drawSubtitle(graphics, ScreenConfig.textTop + (lineHeight + ScreenConfig.lineSpacing));
                        }

                        // The continue box appears at the last scroll position of the last page,
                        // where run accepts FIRE.
                        if (helpStage == 2 && firstVisible == helpMaxLine) {
                            drawDialogBox(graphics);
                        }
                        return;
                    }

                    currentText = labels[24];
                    drawMessage(graphics);
                    currentText = pendingText;
                    drawScrollText(graphics, false);
                }
                break;
        }
    }

    /**
     * Paints all four helper buttons and, on large screens, the labels[77] caption at footerY.
     */
    private void drawNavButtons(Graphics graphics) {
        for (int i = 0; i < 4; ++i) {
            if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                buttonList[i].paintActiveBox(graphics);
            } else {
                buttonList[i].paintActiveBar(graphics);
            }
        }

        graphics.setColor(255, 157, 57);
        if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
            currentText = labels[77];
            textX = (screenWidth - font.stringWidth(currentText, fontSize, 20)) / 2;
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                textRenderer.drawText(graphics, currentText, 0, footerY, screenWidth, 1, 0);
            }

            if (ScreenConfig.isQcif) {
                font.drawString(graphics, currentText, textX, footerY, fontSize, 20);
            }
        }

        if (ScreenConfig.isHybrid) {
            currentText = labels[77];
            textX = (screenWidth - font.stringWidth(currentText, fontSize, 20)) / 2;
            textY = ScreenConfig.footerLabelY;
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                textRenderer.drawText(graphics, currentText, 0, footerY, screenWidth, 1, 0);
            }

            if (ScreenConfig.isQcif) {
                font.drawString(graphics, currentText, textX, textY, fontSize, 20);
            }
        }

        graphics.setColor(255, 255, 255);
    }

    private void drawVideoGamesNotice(Graphics graphics) {
        // Reset only while pre-rendering.
        if (phase != 4) {
            menuSelection = 0;
        }

        if (transitionPhase == 2) {
            return;
        }

        if (transitionPhase != 1 && transitionPhase != 4) {
            drawBorder(graphics);
            graphics.setColor(255, 255, 255);
            lines = wrapText("Go to the video games section of the portal", screenWidth - ScreenConfig.textMargin, fontSize);
            int length = lines.length;
            int top = (screenHeight - length * (lineHeight + ScreenConfig.lineSpacing)) / 2;

            for (int i = 0; i < length; ++i) {
                int x = (screenWidth - font.stringWidth(lines[i], fontSize, 20)) / 2;
                font.drawString(graphics, lines[i], x, top + i * (lineHeight + ScreenConfig.lineSpacing), fontSize, 20);
            }

        }
    }

    private void paintHelp(final Graphics graphics) {
        // Reset only while pre-rendering.
        if (this.phase != 16) {
            this.menuSelection = 0;
            this.firstVisible = 0;
        }
        if (GameCanvas.transitionPhase == 2) {
            return;
        }
        if (GameCanvas.transitionPhase != 1 && GameCanvas.transitionPhase != 4) {
            if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                this.currentText = this.labels[24];
                this.drawMessage(graphics);
                graphics.setColor(255, 255, 255);
                this.currentText = String.valueOf(String.valueOf(this.labels[135])) + "\n\n" + this.labels[136];
                drawScrollText(graphics, true);
                return;
            }
            clearScreen(graphics);
            this.drawBorder(graphics);
            graphics.setColor(255, 251, 171);
            GameCanvas.lines = wrapText(this.labels[24], GameCanvas.screenWidth - ScreenConfig.textMargin, GameCanvas.fontSize);
            final int length = GameCanvas.lines.length;
            if (ScreenConfig.isQcif) {
                for (int i = 0; i < length; ++i) {
                    this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20)) / 2;
                    GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, ScreenConfig.textTop + i * (this.lineHeight + ScreenConfig.lineSpacing), GameCanvas.fontSize, 20);
                }
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                GameCanvas.lines = this.textRenderer.wrapText(this.labels[24], GameCanvas.screenWidth - 40, 0, 15);
                for (int j = 0; j < GameCanvas.lines.length; ++j) {
                    this.textRenderer.drawText(graphics, GameCanvas.lines[j], 0, ScreenConfig.textTop + j * (this.lineHeight + ScreenConfig.lineSpacing), GameCanvas.screenWidth, 1, 0);
                }
            }
            graphics.setColor(255, 255, 255);
            final int n = ScreenConfig.textTop + length * (this.lineHeight + ScreenConfig.lineSpacing);
            final int n2 = n + 6 * (this.lineHeight + ScreenConfig.lineSpacing);
            this.textX = 0;
            GameCanvas.lines = wrapText(this.labels[135], GameCanvas.screenWidth - ScreenConfig.textMargin, GameCanvas.fontSize);
            final int length2 = GameCanvas.lines.length;
            for (int k = 0; k < length2; ++k) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[k], GameCanvas.defaultFontSize, 20)) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[k], this.textX, n2 + k * (this.lineHeight + ScreenConfig.lineSpacing), GameCanvas.defaultFontSize, 20);
            }
            final int n3 = n2 + (length2 + 1) * (this.lineHeight + ScreenConfig.lineSpacing);
            GameCanvas.lines = wrapText(this.labels[136], GameCanvas.screenWidth - ScreenConfig.textMargin, GameCanvas.fontSize);
            for (int length3 = GameCanvas.lines.length, l = 0; l < length3; ++l) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[l], GameCanvas.defaultFontSize, 20)) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[l], this.textX, n3 + l * (this.lineHeight + ScreenConfig.lineSpacing), GameCanvas.defaultFontSize, 20);
            }
        }
    }

    /**
     * Loading screen: a bar that fills with subState, the loading text above it, and the logo on
     * small and hybrid screens.
     */
    private void paintLoading(final Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        final int n = (GameCanvas.screenHeight - ScreenConfig.lineGap) / 2;
        graphics.setColor(255, 0, 0);
        graphics.fillRect((GameCanvas.screenWidth - ScreenConfig.headerHeight) / 2, n, ScreenConfig.headerHeight, ScreenConfig.lineGap);
        graphics.setColor(109, 143, 200);
        // The filled width grows by headerHeight / 24 per loading step, with the division done
        // first. Example: a headerHeight of 120 gives 5 pixels per step and a full bar at subState
        // 24.
        graphics.fillRect((GameCanvas.screenWidth - ScreenConfig.headerHeight) / 2, n, ScreenConfig.headerHeight / 24 * this.subState, ScreenConfig.lineGap);
        graphics.setColor(255, 255, 255);
        graphics.fillRect((GameCanvas.screenWidth - ScreenConfig.headerHeight) / 2 + ScreenConfig.headerHeight, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(0, 0, 0);
        graphics.drawRect((GameCanvas.screenWidth - ScreenConfig.headerHeight) / 2, n, ScreenConfig.headerHeight, ScreenConfig.lineGap);
        if (ScreenConfig.isQvga || ScreenConfig.isMega || ScreenConfig.isQcif) {
            graphics.drawRect((GameCanvas.screenWidth - ScreenConfig.headerHeight) / 2 - 1, n - 1, ScreenConfig.headerHeight + 2, ScreenConfig.lineGap + 2);
        }
        graphics.setColor(16777215);
        this.currentText = GameCanvas.bootText[10];
        GameCanvas.lines = wrapText(this.currentText, GameCanvas.screenWidth - 20, GameCanvas.fontSize);
        final int length = GameCanvas.lines.length;
        final int n2 = n - (this.lineHeight + ScreenConfig.lineSpacing) * length - 5;
        graphics.setColor(0, 0, 0);
        for (int i = 0; i < length; ++i) {
            if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20)) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, n2 + (this.lineHeight + ScreenConfig.lineSpacing) * i, GameCanvas.fontSize, 20);
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                this.textRenderer.drawText(graphics, GameCanvas.lines[i], GameCanvas.screenWidth / 2 - this.textRenderer.measureText(this.currentText, 0) / 2, n2 + (this.lineHeight + ScreenConfig.lineSpacing) * i, GameCanvas.screenWidth, 4, 0);
            }
        }
        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
            if (this.publisherLogo == null) {
                try {
                    this.publisherLogo = Image.createImage("/res/capcom2007.png");
                }
                catch (Exception ex) {
                    final String s = "Error loading Small Brightfall Logo: " + ex;
                    System.out.println(s);
                }
            }
            graphics.drawImage(this.publisherLogo, (GameCanvas.screenWidth - this.publisherLogo.getWidth()) / 2, GameCanvas.screenHeight - ScreenConfig.softkeyBarHeight - this.publisherLogo.getHeight() - 1, 20);
        }
        // Progress bar full: leave the loading screen
        if (ScreenConfig.headerHeight / 24 * this.subState >= ScreenConfig.headerHeight) {
            // The phase change happens here in paint, after run has passed the last loading step.
            // It also sets the quit and select soft keys for the main menu.
            this.setState((byte)3);
            this.setSoftKey(1, GameCanvas.bootText[0]);
            this.setSoftKey(0, this.labels[10]);
        }
    }

    /**
     * Pause dialog: a title, then a carousel of resume, music and quit, with the cursor row in the
     * middle.
     */
    private void paintPauseMenu(final Graphics graphics) {
        String[] array = new String[3];
        // First paint of a pause: the cursor goes to the first row and the soft keys are cleared.
        // Resume and quit reset pauseDrawn for the next pause.
        if (!this.pauseDrawn) {
            this.menuCursor = 0;
            this.pauseDrawn = true;
            this.setSoftKey(1, "");
            this.setSoftKey(0, "");
        }
        this.textX = (GameCanvas.screenWidth - ScreenConfig.dialogWidth) / 2;
        int n = 0;
        if (!ScreenConfig.isSmall) {
            n = (GameCanvas.screenHeight - ScreenConfig.dialogHeight) / 2;
        }
        this.paintFrame(graphics);
        this.currentText = this.labels[40];
        graphics.setColor(255, 255, 255);
        this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(this.currentText, GameCanvas.fontSize, 20)) / 2;
        this.lineY += FontRenderer.getSpacing(GameCanvas.defaultFontSize) + ScreenConfig.lineSpacing;
        if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
            GameCanvas.font.drawString(graphics, this.currentText, this.textX, n + (this.lineHeight + (ScreenConfig.lineSpacing << 1)), GameCanvas.fontSize, 20);
        }
        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            this.textRenderer.drawText(graphics, this.currentText, GameCanvas.screenWidth / 2 - this.textRenderer.measureText(this.currentText, 0) / 2, n + (this.lineHeight + (ScreenConfig.lineSpacing << 1)), GameCanvas.screenWidth, 4, 0);
        }
        final int n2 = n + ScreenConfig.dialogHeight - (n + (this.lineHeight + (ScreenConfig.lineSpacing << 1)));
        final int n3 = 3 * (this.lineHeight + ScreenConfig.lineSpacing + ScreenConfig.scrollDelay);
        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
            this.textY = ScreenConfig.bottomPad;
        }
        else {
            this.textY = (n + n2 + n3) / 2;
        }
        // Only the i == 1 pass changes currentText, choosing the label for the music state.
        for (int i = 0; i < 3; ++i) {
            switch (i) {
                case 1: {
                    if (this.musicToggle == 1) {
                        this.currentText = this.labels[29];
                    }
                    else {
                        this.currentText = this.labels[30];
                        break;
                    }
                    break;
                }
            }
            if (i == this.menuCursor) {
                graphics.setColor(255, 157, 57);
            }
            else {
                graphics.setColor(255, 255, 255);
            }
            final int stringWidth = GameCanvas.font.stringWidth(this.currentText, GameCanvas.fontSize, 20);
            this.textX = (GameCanvas.screenWidth - stringWidth) / 2;
        }
        // array[1] takes currentText as the loop above left it: the music on or off label from its
        // i == 1 pass.
        array[0] = this.labels[41];
        array[1] = this.currentText;
        array[2] = (this.currentText = this.labels[33]);
        final String[] rowContents = getRowContents(array, this.menuCursor, 3);
        if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
            this.contentY = GameCanvas.screenHeight / 2 - (FontRenderer.getSpacing(GameCanvas.defaultFontSize) * 3 + 14) / 2;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1 - 2, 0, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 2, 0, this.arrowFrameRight, this.arrowColor);
            for (int j = 0; j < rowContents.length; ++j) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(rowContents[j], GameCanvas.fontSize, 20)) / 2;
                graphics.setColor(255, 255, 255);
                if (j == 1) {
                    graphics.setColor(255, 157, 57);
                }
                this.contentY += FontRenderer.getSpacing(GameCanvas.defaultFontSize) + 2;
                GameCanvas.font.drawString(graphics, rowContents[j], this.textX, this.contentY, GameCanvas.defaultFontSize, 20);
            }
            this.contentY += FontRenderer.getSpacing(GameCanvas.defaultFontSize) + 4;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1 + 2, 1, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY + 2, 1, this.arrowFrameRight, this.arrowColor);
        }
        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            this.contentY = GameCanvas.screenHeight / 2 - ((BitmapFontLoader.getLineHeight(0) + 4 << 1) + 10 + BitmapFontLoader.getLineHeight(0) + 6 + 4) / 2;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1, 0, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY, 0, this.arrowFrameRight, this.arrowColor);
            for (int k = 0; k < rowContents.length; ++k) {
                if (k == 0) {
                    this.contentY += 10;
                }
                else {
                    this.contentY += BitmapFontLoader.getLineHeight(0) + 4;
                }
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(rowContents[k], GameCanvas.fontSize, 20)) / 2;
                graphics.setColor(255, 255, 255);
                if (k == 1) {
                    graphics.setColor(255, 157, 57);
                }
                this.textRenderer.drawText(graphics, rowContents[k], 0, this.contentY, GameCanvas.screenWidth, 1, 0);
            }
            this.contentY += BitmapFontLoader.getLineHeight(0);
            this.contentY += 6;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1, 1, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY, 1, this.arrowFrameRight, this.arrowColor);
        }
    }

    /**
     * Transition bar: the pre-rendered screen at overlayOffset, then the pencil images across the
     * screen at barY.
     */
    private void paintBar(final Graphics graphics) {
        if (this.barHidden) {
            return;
        }
        this.textX = 0;
        final int width = GameCanvas.barLeft.getWidth();
        final int width2 = GameCanvas.barMiddle.getWidth();
        final int width3 = GameCanvas.barRight.getWidth();
        final int n2 = GameCanvas.screenWidth - width - width3;
        if (GameCanvas.transitionPhase == 1 && this.offscreenImage != null) {
            graphics.drawImage(this.offscreenImage, 0, this.overlayOffset, 20);
        }
        if (GameCanvas.transitionPhase == 2 && this.offscreenImage != null) {
            graphics.drawImage(this.offscreenImage, 0, this.overlayOffset, 20);
        }
        graphics.drawImage(GameCanvas.barLeft, this.textX, this.barY, 20);
        // The middle piece is drawn at every x, from the left cap to the screen width minus both
        // caps.
        for (int i = 0; i < n2; ++i) {
            graphics.drawImage(GameCanvas.barMiddle, this.textX + width + i, this.barY, 20);
        }
        graphics.drawImage(GameCanvas.barRight, this.textX + width + width2 * n2, this.barY, 20);
    }

    /**
     * Dialog frame, centred on large screens and at the top on small and hybrid screens, with the
     * same nested rectangles as drawDialogBox.
     */
    private void paintFrame(final Graphics graphics) {
        this.textX = (GameCanvas.screenWidth - ScreenConfig.dialogWidth) / 2;
        int n = 0;
        if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
            n = (GameCanvas.screenHeight - ScreenConfig.dialogHeight) / 2;
        }
        if (ScreenConfig.isHybrid) {
            this.textX = 0;
        }
        graphics.setColor(255, 255, 255);
        graphics.fillRect(this.textX, n, ScreenConfig.dialogWidth, ScreenConfig.dialogHeight);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(this.textX + 1, n + 1, ScreenConfig.dialogWidth - 2, ScreenConfig.dialogHeight - 2);
        graphics.setColor(255, 255, 255);
        graphics.fillRect(this.textX + 3, n + 3, ScreenConfig.dialogWidth - 6, ScreenConfig.dialogHeight - 6);
        graphics.setColor(5196349);
        graphics.fillRect(this.textX + 4, n + 4, ScreenConfig.dialogWidth - 8, ScreenConfig.dialogHeight - 8);
    }

    /**
     * Result dialog: the blinking prompt on its last row, an optional icon at the top, and the
     * text centred in between. With b set and a score above 0 the ladder label is added, and
     * pendingText, when set, follows after a blank line.
     */
    private void paintMessage(final Graphics graphics, final boolean b, final Image image) {
        int n = 0;
        int n2 = 0;
        if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
            n2 = (GameCanvas.screenHeight - ScreenConfig.dialogHeight) / 2;
        }
        int n3 = n2;
        final int n4 = n2 + ScreenConfig.dialogHeight - (this.lineHeight + ScreenConfig.lineSpacing) + ScreenConfig.baselineShift;
        if (ScreenConfig.isSmall) {
            n3 += 6;
        }
        final Object image2 = null;
        // Blinking prompt line
        if (GameCanvas.frameCounter % 15 != 0) {
            graphics.setColor(255, 157, 57);
            final String s = this.labels[69];
            final int stringWidth = GameCanvas.font.stringWidth(s, GameCanvas.fontSize, 20);
            this.textX = (GameCanvas.screenWidth - stringWidth) / 2;
            if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
                GameCanvas.font.drawString(graphics, s, this.textX, n4, GameCanvas.fontSize, 20);
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                this.textRenderer.drawText(graphics, s, 0, n4, GameCanvas.screenWidth, 1, 0);
            }
        }
        if (image != null) {
            graphics.drawImage(image, (GameCanvas.screenWidth - image.getWidth()) / 2, n3 + ScreenConfig.iconOffset, 20);
            n = image.getHeight() + ScreenConfig.iconOffset;
        }
        graphics.setColor(255, 255, 255);
        String s2 = this.currentText;
        final Object s3 = null;
        final boolean small = ScreenConfig.isSmall;
        final String s4 = "\n\n";
        if (b && this.score > 0) {
            s2 = String.valueOf(s2) + s4 + this.labels[116 + (11 - this.ladderPosition)];
        }
        if (this.pendingText != null) {
            String string = String.valueOf(s2) + s4;
            if (!b && !ScreenConfig.isSmall && ScreenConfig.isQcif) {
                string = String.valueOf(string) + s4;
            }
            s2 = String.valueOf(string) + this.pendingText;
        }
        GameCanvas.lines = wrapText(s2, ScreenConfig.dialogWidth - ScreenConfig.dialogTextMargin, GameCanvas.fontSize);
        this.lineCount = GameCanvas.lines.length;
        // Centres the text block between the bottom of the icon and the prompt row.
        this.textY = (n3 + n + (n4 - (n3 + n) - this.lineCount * (this.lineHeight + ScreenConfig.lineSpacing)) / 2);
        for (int i = 0; i < this.lineCount; ++i) {
            this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20)) / 2;
            if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
                GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, this.textY + i * (this.lineHeight + 2), GameCanvas.fontSize, 20);
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                this.textRenderer.drawText(graphics, GameCanvas.lines[i], 0, this.textY + i * (this.lineHeight + 2), GameCanvas.screenWidth, 1, 0);
            }
        }
    }

    /**
     * Options screen: the title, then a carousel of music, reset score and back.
     */
    private void paintOptions(final Graphics graphics) {
        String[] array = new String[3];
        final String string = "-- " + this.menuSelection;
        System.out.println(string);
        // Outside phase 6, that is while pre-rendering or under the reset confirmation, the
        // selection is set to 0.
        if (this.phase != 6) {
            this.menuSelection = 0;
        }
        if (GameCanvas.transitionPhase == 2) {
            return;
        }
        if (GameCanvas.transitionPhase != 1 && GameCanvas.transitionPhase != 4) {
            clearScreen(graphics);
            this.drawBorder(graphics);
            graphics.setColor(255, 251, 171);
            final int titleX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(this.labels[23], GameCanvas.fontSize, 20)) / 2;
            if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
                GameCanvas.font.drawString(graphics, this.labels[23], titleX, ScreenConfig.textTop, GameCanvas.fontSize, 20);
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                this.textRenderer.drawText(graphics, this.labels[23], 0, ScreenConfig.textTop, GameCanvas.screenWidth, 1, 0);
            }
            final int n = 0;
            final int n2 = 0;
            for (int i = 0; i < this.optionItemCount; ++i) {
                if (i == this.menuSelection) {
                    graphics.setColor(255, 157, 57);
                }
                else {
                    graphics.setColor(255, 255, 255);
                }
                switch (i) {
                    case 0: {
                        if (this.musicToggle == 1) {
                            this.optionText = this.labels[29];
                        }
                        else {
                            this.optionText = this.labels[30];
                        }
                        break;
                    }
                }
                GameCanvas.font.stringWidth(this.currentText, GameCanvas.fontSize, 20);
            }
        }
        array[0] = this.optionText;
        array[1] = this.labels[42];
        array[2] = this.labels[39];
        final String[] rowContents = getRowContents(array, this.menuSelection, 3);
        if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
            this.contentY = GameCanvas.screenHeight / 2 - (FontRenderer.getSpacing(GameCanvas.defaultFontSize) * 3 + 14) / 2;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1 - 2, 0, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 2, 0, this.arrowFrameRight, this.arrowColor);
            for (int j = 0; j < rowContents.length; ++j) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(rowContents[j], GameCanvas.fontSize, 20)) / 2;
                graphics.setColor(255, 255, 255);
                if (j == 1) {
                    graphics.setColor(255, 157, 57);
                }
                this.contentY += FontRenderer.getSpacing(GameCanvas.defaultFontSize) + 2;
                GameCanvas.font.drawString(graphics, rowContents[j], this.textX, this.contentY, GameCanvas.defaultFontSize, 20);
            }
            this.contentY += FontRenderer.getSpacing(GameCanvas.defaultFontSize) + 4;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1 + 2, 1, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY + 2, 1, this.arrowFrameRight, this.arrowColor);
        }
        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            this.contentY = GameCanvas.screenHeight / 2 - ((BitmapFontLoader.getLineHeight(0) + 4 << 1) + 12 + BitmapFontLoader.getLineHeight(0) + 6 + 4) / 2;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1, 0, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY, 0, this.arrowFrameRight, this.arrowColor);
            for (int k = 0; k < rowContents.length; ++k) {
                if (k == 0) {
                    this.contentY += 10;
                }
                else {
                    this.contentY += BitmapFontLoader.getLineHeight(0) + 4;
                }
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(rowContents[k], GameCanvas.fontSize, 20)) / 2;
                graphics.setColor(255, 255, 255);
                if (k == 1) {
                    graphics.setColor(255, 157, 57);
                }
                this.textRenderer.drawText(graphics, rowContents[k], 0, this.contentY, GameCanvas.screenWidth, 1, 0);
            }
            this.contentY += BitmapFontLoader.getLineHeight(0);
            this.contentY += 6;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1, 1, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY, 1, this.arrowFrameRight, this.arrowColor);
        }
    }

    /**
     * Small screens: only the question text. Large screens: the category title at the top and the
     * question centred in the space above the answer grid.
     */
    private void paintQuestion(final Graphics graphics) {
        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
            graphics.setColor(255, 255, 255);
            GameCanvas.lines = wrapText(this.currentCategory, GameCanvas.screenWidth - ScreenConfig.listRowHeight, GameCanvas.fontSize);
            this.lineCount = GameCanvas.lines.length;
            this.textX = 0;
            for (int i = 0; i < this.lineCount; ++i) {
                final int stringWidth = GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20);
                this.textX = (GameCanvas.screenWidth - stringWidth) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, ScreenConfig.textTop + i * (this.lineHeight + ScreenConfig.lineSpacing), GameCanvas.fontSize, 20);
            }
            return;
        }
        graphics.setColor(255, 255, 255);
        this.currentText = this.labels[47];
        // grade + 4 + 2 recovers the number shown for this category on the menu, where buildMenu
        // set the grade to that number minus 6.
        this.currentText = String.valueOf(this.currentText) + " " + (this.questions[this.categoryIndex].getGrade() + 4 + 2) + " ";
        this.currentText = String.valueOf(this.currentText) + this.labels[this.questions[this.categoryIndex].getCode()];
        GameCanvas.lines = wrapText(this.currentText, GameCanvas.screenWidth - ScreenConfig.textMargin, GameCanvas.fontSize);
        int n = GameCanvas.lines.length;
        if (ScreenConfig.isQcif) {
            for (int i = 0; i < n; ++i) {
                graphics.setColor(255, 251, 171);
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20)) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, ScreenConfig.textTop + i * (this.lineHeight + ScreenConfig.lineSpacing), GameCanvas.fontSize, 20);
            }
        }
        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            graphics.setColor(255, 251, 171);
            GameCanvas.lines = this.textRenderer.wrapText(this.currentText, GameCanvas.screenWidth - 40, 0, 15);
            for (int i = 0; i < GameCanvas.lines.length; ++i) {
                this.textRenderer.drawText(graphics, GameCanvas.lines[i], 0, ScreenConfig.textTop + i * (this.lineHeight + ScreenConfig.lineSpacing), GameCanvas.screenWidth, 1, 0);
            }
        }
        graphics.setColor(255, 255, 255);
        try {
            GameCanvas.lines = wrapText(this.currentCategory, GameCanvas.screenWidth - 30, GameCanvas.fontSize);
            n = GameCanvas.lines.length;
        }
        catch (Exception ex) {
            final String string = "Question is: " + this.currentCategory;
            System.out.println(string);
            final String string2 = "Exception Splitting Question: " + ex;
            System.out.println(string2);
        }
        final int n2 = (GameCanvas.screenHeight - (GameCanvas.categoryLeftImages[0].getHeight() << 1) - ScreenConfig.rowSpacing) / 2;
        // Centres the question, plus one spare row, between textTop and the top of the grid.
        final int n3 = (GameCanvas.screenHeight - ScreenConfig.textTop - n2 - (n + 1) * (this.lineHeight + ScreenConfig.lineSpacing)) / 2;
        try {
            this.textX = 0;
            for (int i = 0; i < n; ++i) {
                try {
                    this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20)) / 2;
                }
                catch (Exception ex2) {
                    final String string3 = "Excpetion Getting S Width: " + ex2;
                    System.out.println(string3);
                }
                if (ScreenConfig.isQcif) {
                    GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, n3 + i * (this.lineHeight + ScreenConfig.lineSpacing), GameCanvas.fontSize, 20);
                }
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                GameCanvas.lines = this.textRenderer.wrapText(this.currentCategory, GameCanvas.screenWidth - 40, 0, 15);
                for (int i = 0; i < GameCanvas.lines.length; ++i) {
                    this.textRenderer.drawText(graphics, GameCanvas.lines[i], 0, n3 + i * (this.lineHeight + ScreenConfig.lineSpacing), GameCanvas.screenWidth, 1, 0);
                }
            }
        }
        catch (Exception ex3) {
            return;
        }
    }

    /**
     * Draws the screen for the current sub-state.
     */
    private void paintLadder(Graphics g) {
        switch (subState) {
            case 0:
            break;
            case 1:
            break;
            case 2:
                if (transitionPhase == 2) {
                    frameCounter = 0;
                    break;
                }
                // phase is 8 or 9 only while onSlideOutDone pre-renders the ladder, so small
                // screens shift the rows once, bringing the current row to the bottom of the
                // window. Example: 3 steps with 5 rows visible give firstVisible 3 and show rows 3
                // to 7.
                if (phase != 18 && phase != 19) {
                    if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                        firstVisible = (byte)(11 - ladderPosition - ScreenConfig.statusBarOffset);
                        if (firstVisible < 0) {
                            firstVisible = 0;
                        }
                        visibleCount = (byte)(11 - ScreenConfig.statusBarOffset);
                        textY = categoryLeftImages[0].getHeight();
                        // Shift every item up by one row height per hidden row
                        for (int row = 0; row < firstVisible; ++row) {
                            for (int index = 0; index < 11; ++index) {
                                if (items[index] != null) {
                                    items[index].setY(items[index].getY() - textY);
                                }
                            }
                        }
                    }
                }
                if (transitionPhase != 1 && transitionPhase != 4) {
                    if (ScreenConfig.isMega) {
                        currentText = labels[99];
                        drawMessage(g);
                        if (items != null) {
                            for (int index = 0; index < 11; ++index) {
                                items[index].paintCappedBar(g);
                            }
                        }

                        lines = wrapText(labels[9], screenWidth, fontSize);

                        for (int count = lines.length, line = 0; line < count; ++line) {
                            int x = (screenWidth - font.stringWidth(lines[line], fontSize, 20)) / 2;
                            font.drawString(g, lines[line], x, ScreenConfig.fullCircleDegrees, fontSize, 20);
                        }
                    } else {
                        clearScreen(g);
                        drawBorder(g);
                     if (ScreenConfig.isQvga) {
                            if (items != null) {
                                for (int index = 0; index < 11; ++index) {
                                    items[index].paintCappedBar(g);
                                }
                            }
                        // Blinking arrow and one half of the items
                        } else if (ScreenConfig.isQcif) { 
                            if (firstLine == 1) {
                                if (frameCounter % 15 != 0) {
                                    g.drawImage(arrowUp,
                                                    (screenWidth - arrowUp.getWidth()) / 2,
                                                    horizontalBorderImage.getHeight() +  5, 20);
                                }
                                for (int index = ScreenConfig.tileRows; index < 11; ++index) {
                                    items[index].paintCappedBar(g);
                                }
                            } else {
                                if (frameCounter % 15 != 0) {
                                    g.drawImage(arrowDown,
                                    (screenWidth - arrowDown.getWidth()) / 2,
                                                    screenHeight - ScreenConfig.softkeyBarHeight - horizontalBorderImage.getHeight() - 2, 20);
                                }
                                for (int index = 0; index < ScreenConfig.tileRows; ++index) {
                                items[index].paintCappedBar(g);
                                }
                            }
                        } else {
                            if (firstVisible > 0) {
                                drawSubtitle(g, 6);
                            }
                            if (firstVisible != visibleCount) {
                                drawFooterImage(g, -1);
                            }
                            if (items != null) {
                                for (int index = firstVisible; index < firstVisible + ScreenConfig.statusBarOffset; ++index) {
                                    items[index].paintCappedBar(g);
                                }
                            }
                        }
                        // Header appears after 20 frames in phases 18 and 19
                        if (frameCounter > 20 && (phase == 18 || phase == 19)) {
                            drawHeader(g);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Classmate selection: the wall and desks, then the five classmates with name tags (QCIF,
     * QVGA, Mega) or the selected one with its neighbours (small), then the prompts and the
     * selected classmate's slot texts.
     */
    private void paintClassmates(Graphics graphics) {
        switch (subState) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                if (transitionPhase == 2) {
                    return;
                }
                if (phase != 20) {
                    firstVisible = 0;
                }
                if (transitionPhase == 1 || transitionPhase == 4) {
                    return;
                }
                clearScreen(graphics);
                try {
                    int tileX = 0;
                    while (tileX < screenWidth) {
                        graphics.drawImage(wallImage, tileX, 0, 20);
                        tileX += wallImage.getWidth();
                    }
                    drawHeader(graphics);
                    if (ScreenConfig.isSmall) {
                        graphics.drawImage(deskImage, (screenWidth - deskImage.getWidth()) / 2, screenHeight - backSoftkeyImage.getHeight(), 20);
                    }
                    // Everything drawn below is shifted down by a third of the desk height, and
                    // shifted back after the classmates.
                    graphics.translate(0, deskImage.getHeight() / 3);
                    if (!ScreenConfig.isSmall) {
                        graphics.drawImage(deskImage, (screenWidth - deskImage.getWidth()) / 2, screenHeight - deskImage.getHeight(), 20);
                        graphics.drawImage(deskImage, (screenWidth - deskImage.getWidth()) / 2, screenHeight - (deskImage.getHeight() << 1), 20);
                    }
                    for (int index = 0; index < 5; index++) {
                        font.stringWidth(labels[boxes[index].getState()], fontSize, 20);
                        textX = textRenderer.measureText(labels[boxes[index].getState()], 0);
                        if (ScreenConfig.isQcif) {
                            int slot = remapIndex(index);
                            labelTextHeight = FontRenderer.getSpacing(defaultFontSize);
                            int labelWidth = font.stringWidth(labels[boxes[slot].getState()], fontSize, 20);
                            Image[] imageArr = frames;
                            // The selected classmate shows the smiling face.
                            if (boxCursor == slot) {
                                imageArr = altFrames;
                            }
                            if (ScreenConfig.isQcif) {
                                iconOffsetY = 14;
                                gapA = 15;
                                gapB = 18;
                            }
                            classmateHeight = imageArr[1].getHeight();
                            classmateWidth = imageArr[1].getWidth();
                            deskHeight = deskImage.getHeight();
                            deskWidth = deskImage.getWidth();
                            slot0X = (screenWidth / 2) - (deskWidth / 2) - gapB;
                            slot1X = (screenWidth / 2) - (classmateWidth / 2) - (classmateWidth / 2);
                            slot2X = (screenWidth / 2) - (classmateWidth / 2);
                            slot3X = (screenWidth / 2) - (classmateWidth / 2) + (classmateWidth / 2);
                            slot4X = ((screenWidth / 2) + (deskWidth / 2)) - classmateWidth + gapA;
                            if (slot != 28) {
                                if (slot == 3) {
                                    graphics.drawImage(imageArr[3], slot3X, (screenHeight - (deskHeight << 1)) - classmateHeight + iconOffsetY, 20);
                                    // Classmates already done keep their picture but lose their
                                    // name tag.
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(204, 102, 102);
                                        fillBox(graphics, (slot3X + (classmateWidth / 2)) - (labelWidth / 2), (screenHeight - (deskHeight << 1)) - 1, labelWidth + 3, labelTextHeight + 4);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, ((slot3X + (classmateWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - (deskHeight << 1)) - 2, labelWidth + 4, labelTextHeight + 5);
                                        }
                                        font.drawString(graphics, labels[boxes[slot].getState()], ((slot3X + (classmateWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - (deskHeight << 1)) + 1, fontSize, 20);
                                    }
                                } else if (slot == 1) {
                                    graphics.drawImage(imageArr[1], slot1X, (screenHeight - (deskHeight << 1)) - classmateHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(204, 102, 0);
                                        fillBox(graphics, (slot1X + (classmateWidth / 2)) - (labelWidth / 2), (screenHeight - (deskHeight << 1)) - 1, labelWidth + 3, labelTextHeight + 4);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, ((slot1X + (classmateWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - (deskHeight << 1)) - 2, labelWidth + 4, labelTextHeight + 5);
                                        }
                                        font.drawString(graphics, labels[boxes[slot].getState()], ((slot1X + (classmateWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - (deskHeight << 1)) + 1, fontSize, 20);
                                    }
                                } else if (slot == 0) {
                                    graphics.drawImage(imageArr[0], slot0X, (screenHeight - deskHeight) - classmateHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(51, 102, 153);
                                        fillBox(graphics, (slot0X + (classmateWidth / 2)) - (labelWidth / 2), screenHeight - deskHeight - 1, labelWidth + 3, labelTextHeight + 4);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, ((slot0X + (classmateWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - deskHeight) - 2, labelWidth + 4, labelTextHeight + 5);
                                        }
                                        font.drawString(graphics, labels[boxes[slot].getState()], ((slot0X + (classmateWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - deskHeight) + 1, fontSize, 20);
                                    }
                                } else if (slot == 2) {
                                    graphics.drawImage(imageArr[2], slot2X, (screenHeight - deskHeight) - classmateHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(204, 51, 153);
                                        fillBox(graphics, (slot2X + (classmateWidth / 2)) - (labelWidth / 2), screenHeight - deskHeight - 1, labelWidth + 3, labelTextHeight + 4);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, ((slot2X + (classmateWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - deskHeight) - 2, labelWidth + 4, labelTextHeight + 5);
                                        }
                                        font.drawString(graphics, labels[boxes[slot].getState()], ((slot2X + (classmateWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - deskHeight) + 1, fontSize, 20);
                                    }
                                } else if (slot == 4) {
                                    graphics.drawImage(imageArr[4], slot4X, (screenHeight - deskHeight) - classmateHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(153, 51, 204);
                                        fillBox(graphics, (slot4X + (classmateWidth / 2)) - (labelWidth / 2), screenHeight - deskHeight - 1, labelWidth + 3, labelTextHeight + 4);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, ((slot4X + (classmateWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - deskHeight) - 2, labelWidth + 4, labelTextHeight + 5);
                                        }
                                        font.drawString(graphics, labels[boxes[slot].getState()], ((slot4X + (classmateWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - deskHeight) + 1, fontSize, 20);
                                    }
                                }
                            }
                        }
                        if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                            int slot = remapIndex(index);
                            Image[] imageArr2 = frames;
                            if (boxCursor == slot) {
                                imageArr2 = altFrames;
                            }
                            if (ScreenConfig.isQcif) {
                                iconOffsetY = 14;
                            }
                            if (ScreenConfig.isQcif) {
                                gapA = 15;
                            }
                            if (ScreenConfig.isQcif) {
                                gapB = 18;
                            }
                            classmateHeight = imageArr2[1].getHeight();
                            classmateWidth = imageArr2[1].getWidth();
                            deskHeight = deskImage.getHeight();
                            deskWidth = deskImage.getWidth();
                            slot0X = (screenWidth / 2) - (deskWidth / 2) - gapB;
                            slot1X = (screenWidth / 2) - (classmateWidth / 2) - (classmateWidth / 2);
                            slot2X = (screenWidth / 2) - (classmateWidth / 2);
                            slot3X = (screenWidth / 2) - (classmateWidth / 2) + (classmateWidth / 2);
                            slot4X = ((screenWidth / 2) + (deskWidth / 2)) - classmateWidth + gapA;
                            labelTextHeight = BitmapFontLoader.getLineHeight(0);
                            if (slot != 28) {
                                if (slot == 3) {
                                    graphics.drawImage(imageArr2[3], slot3X, ((screenHeight - (deskHeight << 1)) - classmateHeight) + iconOffsetY, 20);
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(204, 102, 102);
                                        fillBox(graphics, ((slot3X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2)) - 3, screenHeight - (deskHeight << 1), textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, ((slot3X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2)) - 3, screenHeight - (deskHeight << 1), textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        }
                                        textRenderer.drawText(graphics, labels[boxes[slot].getState()], (((slot3X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2)) + 2) - 3, screenHeight - (deskHeight << 1), screenWidth, 4, 0);
                                    }
                                } else if (slot == 1) {
                                    graphics.drawImage(imageArr2[1], slot1X, ((screenHeight - (deskHeight << 1)) - classmateHeight) + iconOffsetY, 20);
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(204, 102, 0);
                                        fillBox(graphics, ((slot1X + (classmateWidth / 2)) + 7) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2), screenHeight - (deskHeight << 1), textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, ((slot1X + (classmateWidth / 2)) + 7) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2), screenHeight - (deskHeight << 1), textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        }
                                        textRenderer.drawText(graphics, labels[boxes[slot].getState()], (((slot1X + (classmateWidth / 2)) + 7) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2)) + 2, screenHeight - (deskHeight << 1), screenWidth, 4, 0);
                                    }
                                } else if (slot == 0) {
                                    graphics.drawImage(imageArr2[0], slot0X, (screenHeight - deskHeight) - classmateHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(51, 102, 153);
                                        fillBox(graphics, (slot0X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2), screenHeight - deskHeight, textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, (slot0X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2), screenHeight - deskHeight, textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        }
                                        textRenderer.drawText(graphics, labels[boxes[slot].getState()], ((slot0X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2)) + 2, screenHeight - deskHeight, screenWidth, 4, 0);
                                    }
                                } else if (slot == 2) {
                                    graphics.drawImage(imageArr2[2], slot2X, (screenHeight - deskHeight) - classmateHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(204, 51, 153);
                                        fillBox(graphics, (slot2X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2), screenHeight - deskHeight, textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, (slot2X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2), screenHeight - deskHeight, textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        }
                                        textRenderer.drawText(graphics, labels[boxes[slot].getState()], ((slot2X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2)) + 2, screenHeight - deskHeight, screenWidth, 4, 0);
                                    }
                                } else if (slot == 4) {
                                    graphics.drawImage(imageArr2[4], slot4X, (screenHeight - deskHeight) - classmateHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isDone()) {
                                        graphics.setColor(153, 51, 204);
                                        fillBox(graphics, ((slot4X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2)) + 1, screenHeight - deskHeight, textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        graphics.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(graphics, ((slot4X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2)) + 1, screenHeight - deskHeight, textRenderer.measureText(labels[boxes[slot].getState()], 0) + 3, labelTextHeight + 2);
                                        }
                                        textRenderer.drawText(graphics, labels[boxes[slot].getState()], ((slot4X + (classmateWidth / 2)) - (textRenderer.measureText(labels[boxes[slot].getState()], 0) / 2)) + 3, screenHeight - deskHeight, screenWidth, 4, 0);
                                    }
                                }
                            }
                        }
                        if (ScreenConfig.isSmall) {
                            int current = index;
                            int nextIndex;
                            int prevIndex;
                            if (ScreenConfig.isSmall) {
                                iconOffsetY = 22;
                                gapA = 6;
                                gapB = 7;
                                gapC = 10;
                                bottomMargin = 10;
                            }
                            gridTop = 32;
                            centerShift = 22;
                            labelTextHeight = FontRenderer.getSpacing(defaultFontSize);
                            int labelWidth = font.stringWidth(labels[boxes[current].getState()], fontSize, 20);
                            Image[] imageArr3 = frames;
                            classmateHeight = imageArr3[1].getHeight();
                            classmateWidth = imageArr3[1].getWidth();
                            deskHeight = deskImage.getHeight();
                            deskWidth = deskImage.getWidth();
                            slot0X = (screenWidth / 2) - (deskWidth / 2);
                            slot1X = (screenWidth / 2) - (classmateWidth / 2) - (classmateWidth / 2);
                            slot2X = (screenWidth / 2) - (classmateWidth / 2);
                            slot3X = (screenWidth / 2) - (classmateWidth / 2) + (classmateWidth / 2);
                            slot4X = ((screenWidth / 2) + (deskWidth / 2)) - classmateWidth;
                            // selected box in the middle
                            if (current == boxCursor) {
                                graphics.drawImage(altFrames[boxCursor], slot2X, ((screenHeight - deskHeight) - classmateHeight) + iconOffsetY, 20);
                                if (!boxes[current].isDone()) {
                                    setThemeColor(graphics, current);
                                    fillBox(graphics, (slot2X + (classmateWidth / 2)) - (labelWidth / 2), (7 + screenHeight) - deskHeight - 1, labelWidth + 3, labelTextHeight + 4);
                                    graphics.setColor(0, 0, 0);
                                    if (current == boxCursor) {
                                        drawFrame(graphics, ((slot2X + (classmateWidth / 2)) - (labelWidth / 2)) - 1, (7 + screenHeight) - deskHeight - 2, labelWidth + 4, labelTextHeight + 5);
                                    }
                                    font.drawString(graphics, labels[boxes[current].getState()], ((slot2X + (classmateWidth / 2)) - (labelWidth / 2)) + 2, (7 + screenHeight) - deskHeight + 1, fontSize, 20);
                                }
                            }
                            // next box, wrapping around, on the right
                            if (boxCursor + 1 > 4) {
                                nextIndex = 0;
                            } else {
                                nextIndex = boxCursor + 1;
                            }
                            int nextWidth = font.stringWidth(labels[boxes[nextIndex].getState()], fontSize, 20);
                            graphics.drawImage(imageArr3[nextIndex], slot4X, (screenHeight - deskHeight) - classmateHeight + iconOffsetY, 20);
                            if (!boxes[nextIndex].isDone()) {
                                setThemeColor(graphics, nextIndex);
                                fillBox(graphics, (slot4X + (classmateWidth / 2)) - (nextWidth / 2), (7 + screenHeight) - deskHeight - 1, nextWidth + 3, labelTextHeight + 4);
                                graphics.setColor(0, 0, 0);
                                font.drawString(graphics, labels[boxes[nextIndex].getState()], ((slot4X + (classmateWidth / 2)) - (nextWidth / 2)) + 2, (7 + screenHeight) - deskHeight + 1, fontSize, 20);
                            }
                            // previous box, wrapping around, on the left
                            if (boxCursor - 1 < 0) {
                                prevIndex = 4;
                            } else {
                                prevIndex = boxCursor - 1;
                            }
                            int prevWidth = font.stringWidth(labels[boxes[prevIndex].getState()], fontSize, 20);
                            graphics.drawImage(imageArr3[prevIndex], slot0X, (screenHeight - deskHeight) - classmateHeight + iconOffsetY, 20);
                            if (!boxes[prevIndex].isDone()) {
                                setThemeColor(graphics, prevIndex);
                                fillBox(graphics, (slot0X + (classmateWidth / 2)) - (prevWidth / 2), (7 + screenHeight) - deskHeight - 1, prevWidth + 3, labelTextHeight + 4);
                                graphics.setColor(0, 0, 0);
                                font.drawString(graphics, labels[boxes[prevIndex].getState()], ((slot0X + (classmateWidth / 2)) - (prevWidth / 2)) + 2, (7 + screenHeight) - deskHeight + 1, fontSize, 20);
                            }
                        }
                    }
                    if (ScreenConfig.isSmall) {
                        drawArrowHead(graphics, 0, screenHeight / 2, 2, arrowFrameLeft, 0);
                        drawArrowHead(graphics, 1, screenHeight / 2, 2, arrowFrameRight, arrowColor);
                        drawArrowHead(graphics, screenWidth - 7, screenHeight / 2, 3, arrowFrameLeft, 0);
                        drawArrowHead(graphics, screenWidth - 6, screenHeight / 2, 3, arrowFrameRight, arrowColor);
                    }
                    graphics.translate(0, -(deskImage.getHeight() / 3));
                } catch (Exception e) {
                }
                graphics.setColor(255, 255, 255);
                lines = wrapText(labels[44], screenWidth, fontSize);
                lineY = ScreenConfig.textTop;
                if (ScreenConfig.isSmall) {
                    lineY = 0;
                }
                graphics.setColor(255, 251, 171);
                if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
                    for (int line = 0; line < lines.length; line++) {
                        int lineX = (screenWidth - font.stringWidth(lines[line], fontSize, 20)) / 2;
                        font.drawString(graphics, lines[line], lineX, lineY += (line * (lineHeight + ScreenConfig.lineSpacing)), fontSize, 20);
                    }
                }
                if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                    lines = textRenderer.wrapText(labels[44], screenWidth - 40, 0, 15);
                    for (int line = 0; line < lines.length; line++) {
                        textRenderer.drawText(graphics, lines[line], 0, lineY += (line * (lineHeight + ScreenConfig.lineSpacing)), screenWidth, 1, 0);
                    }
                }
                graphics.setColor(255, 255, 255);
                graphics.setColor(255, 255, 255);
                int length = (lines = wrapText(labels[45], screenWidth, defaultFontSize)).length;
                for (int line = 0; line < length; line++) {
                    graphics.setColor(65, 222, 106);
                }
                if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                    lineY += FontRenderer.getSpacing(defaultFontSize) + 4 + ScreenConfig.lineSpacing;
                }
                if (ScreenConfig.isQcif) {
                    lineY += FontRenderer.getSpacing(defaultFontSize) / 2;
                }
                graphics.setColor(65, 222, 106);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultFontSize, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += FontRenderer.getSpacing(defaultFontSize) + ScreenConfig.lineSpacing, defaultFontSize, 20);
                }
                if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                    lineY += FontRenderer.getSpacing(defaultFontSize);
                }
                graphics.setColor(255, 255, 255);
                // Slot texts of the selected classmate: the first and second, then labels[46],
                // then the third and fourth.
                lines = textRenderer.wrapText(labels[boxes[boxCursor].getFirstSlot()], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultFontSize, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += FontRenderer.getSpacing(defaultFontSize) + ScreenConfig.lineSpacing, defaultFontSize, 20);
                }
                int extraLineGap = 0;
                if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                    extraLineGap = 3;
                }
                if (ScreenConfig.isQcif) {
                    extraLineGap = 0;
                }
                graphics.setColor(255, 255, 255);
                lines = textRenderer.wrapText(labels[boxes[boxCursor].getSecondSlot()], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultFontSize, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += FontRenderer.getSpacing(defaultFontSize) + extraLineGap + ScreenConfig.lineSpacing, defaultFontSize, 20);
                }
                if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                    lineY += FontRenderer.getSpacing(defaultFontSize) + ScreenConfig.lineSpacing;
                }
                if (ScreenConfig.isQcif) {
                    lineY += FontRenderer.getSpacing(defaultFontSize) / 2;
                }
                graphics.setColor(255, 157, 57);
                lines = textRenderer.wrapText(labels[46], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultFontSize, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += FontRenderer.getSpacing(defaultFontSize) + ScreenConfig.lineSpacing, defaultFontSize, 20);
                }
                if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                    lineY += FontRenderer.getSpacing(defaultFontSize);
                }
                graphics.setColor(255, 255, 255);
                lines = textRenderer.wrapText(labels[boxes[boxCursor].getThirdSlot()], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultFontSize, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += FontRenderer.getSpacing(defaultFontSize) + ScreenConfig.lineSpacing, defaultFontSize, 20);
                }
                graphics.setColor(255, 255, 255);
                lines = textRenderer.wrapText(labels[boxes[boxCursor].getFourthSlot()], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultFontSize, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += FontRenderer.getSpacing(defaultFontSize) + extraLineGap + ScreenConfig.lineSpacing, defaultFontSize, 20);
                }
                if (!ScreenConfig.isHybrid) {
                    int footerCount = (lines = wrapText(labels[49], screenWidth - 20, fontSize)).length;
                    for (int line = 0; line < footerCount; line++) {
                        textX = (screenWidth - font.stringWidth(lines[line], fontSize, 20)) / 2;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Drawing order for the desk layout. Loop index 0 to 4 visits slots 1, 3, 0, 2, 4, so slots 1
     * and 3, drawn one desk higher, come before the front slots that overlap them.
     */
    private static int remapIndex(int x) {
       switch (x) {
          case 0: return 1;
          case 1: return 3;
          case 2: return 0;
          case 3: return 2;
          case 4: return 4;
          default: return x;
       }
    }

    /**
     * Name tag colour for each slot, the same colours paintClassmates uses inline.
     */
    private static void setThemeColor(Graphics g, int v) {
        switch (v) {
           case 3: g.setColor(204, 102, 102); break;
           case 1: g.setColor(204, 102, 0); break;
           case 0: g.setColor(51, 102, 153); break;
           case 2: g.setColor(204, 51, 153); break;
           case 4: g.setColor(153, 51, 204); break;
        }
    }

    /**
     * Leaves black set, so the name drawn next is black.
     */
    private static void fillBox(Graphics g, int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
        g.setColor(0, 0, 0);
    }

    /**
     * White outline, doubled on Mega and QVGA screens; leaves white set.
     */
    private static void drawFrame(Graphics g, int x, int y, int w, int h) {
        g.setColor(255, 255, 255);
        g.drawRect(x, y, w, h);
        g.setColor(255, 255, 255);
        if (ScreenConfig.isMega || ScreenConfig.isQvga) {
            g.drawRect(x - 1, y - 1, w + 2, h + 2);
        }
        g.setColor(255, 255, 255);
    }

    /**
     * Winner screen art: the cup at the top, then all five classmates smiling. Slots 1 and 3 are
     * drawn before the desk and 0, 2 and 4 after it, so the desk covers the lower part of the
     * first two only.
     */
    private void drawCupAndClassmates(Graphics g) {
        int headerY = 0;
        headerY += horizontalBorderImage.getHeight() << 1;
        if (ScreenConfig.isSmall)
            headerY = 0;
        if (ScreenConfig.isQcif) {
            headerY = 0;
            gapC = 10;
            bottomMargin = 10;
        }
        g.drawImage(cupImage, (screenWidth - cupImage.getWidth()) / 2, headerY, 20);
        // Shifted down by a third of the desk height; the last line undoes it.
        g.translate(0, deskImage.getHeight() / 3);
        classmateHeight = frames[1].getHeight();
        classmateWidth = frames[1].getWidth();
        deskHeight = deskImage.getHeight();
        deskWidth = deskImage.getWidth();
        slot0X = (screenWidth / 2) - (deskWidth / 2) - gapA - 10;
        slot1X = (screenWidth / 2) - (classmateWidth / 2) - gridTop;
        slot2X = (screenWidth / 2) - (classmateWidth / 2);
        slot3X = (screenWidth / 2) - (classmateWidth / 2) + centerShift;
        slot4X = (screenWidth / 2) + (deskWidth / 2) - classmateWidth + gapA + 10;
        g.drawImage(altFrames[1], slot1X + gapC,
                screenHeight - deskHeight - classmateHeight + iconOffsetY, 20);
        g.drawImage(altFrames[3], slot3X - bottomMargin,
                screenHeight - deskHeight - classmateHeight + iconOffsetY, 20);
        int panelY = screenHeight - deskImage.getHeight();
        g.drawImage(deskImage, (screenWidth - deskImage.getWidth()) / 2, panelY, 20);
        g.drawImage(altFrames[2], slot2X,
                screenHeight - deskHeight - classmateHeight + iconOffsetY, 20);
        g.drawImage(altFrames[0], slot0X,
                screenHeight - deskHeight - classmateHeight + iconOffsetY, 20);
        g.drawImage(altFrames[4], slot4X,
                screenHeight - deskHeight - classmateHeight + iconOffsetY, 20);
        g.translate(0, -(deskImage.getHeight() / 3));
    }

    /**
     * Category menu: the title, then the rows. Small and hybrid screens show statusBarOffset rows
     * from firstVisible, with scroll arrows.
     */
    private void drawGameScreen(Graphics g) {
        switch (subState) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                if (transitionPhase == 2) {
                    return;
                }
                if (transitionPhase != 1 && transitionPhase != 4) {
                    clearScreen(g);
                    drawBorder(g);
                    g.setColor(255, 255, 255);
                    lines = wrapText(labels[50], screenWidth, fontSize);
                    int nl = lines.length;
                    if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                        g.setColor(255, 251, 171);
                        lines = textRenderer.wrapText(labels[50], screenWidth - 40, 0, 15);
                        for (int i = 0; i < lines.length; i++) {
                            textRenderer.drawText(g, lines[i], 0,
                                    ScreenConfig.textTop + i * (lineHeight + ScreenConfig.lineSpacing),
                                    screenWidth, 1, 0);
                        }
                    } else {
                        g.setColor(255, 251, 171);
                        for (int i = 0; i < nl; i++) {
                            int w = font.stringWidth(lines[i], fontSize, 20);
                            int x = (screenWidth - w) / 2;
                            font.drawString(g, lines[i], x,
                                    ScreenConfig.textTop + i * (lineHeight + ScreenConfig.lineSpacing),
                                    fontSize, 20);
                        }
                    }
                    if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                        // Only a window of the items is shown, with scroll indicators
                        for (int i = firstVisible; i < firstVisible + ScreenConfig.statusBarOffset && i < 10; i++) {
                            if (menuItems[i] != null) {
                                menuItems[i].paintCappedBar(g);
                            }
                        }
                        if (firstVisible > 0) {
                            drawSubtitle(g, ScreenConfig.textTop + 2);
                        }
                        textY = screenHeight - ScreenConfig.softkeyBarHeight - arrowDown.getHeight() - 2;
                        if (ScreenConfig.isSmall) {
                            if (firstVisible < visibleCount) {
                                drawFooterImage(g, textY);
                            }
                        } else if (firstVisible < visibleCount - 1) {
                            drawFooterImage(g, textY);
                        }
                    } else {
                        for (int i = 0; i < itemCount; i++) {
                            if (menuItems[i] != null) {
                                menuItems[i].paintCappedBar(g);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Splash screen before quitting, with the image loaded on first use.
     */
    private void drawSplash(Graphics g) {
        if (splashImage == null) {
            splashImage = loadImage("/res/splash_screen.png");
        }
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        int x = (screenWidth - splashImage.getWidth()) / 2;
        int y = ScreenConfig.splashY;
        drawImage(g, splashImage, x, y);

        g.setColor(0, 0, 0);
        currentText = labels[96];
        lines = wrapText(currentText, screenWidth - ScreenConfig.textMargin, fontSize);
        lineCount = lines.length;
        textY = ScreenConfig.splashTextY;
        for (int i = 0; i < lineCount; i++) {
            int w = font.stringWidth(lines[i], fontSize, 20);
            textX = (screenWidth - w) / 2;
            font.drawString(g, lines[i], textX, textY + i * (lineHeight + ScreenConfig.lineSpacing), fontSize, 20);
        }
    }

    /**
     * Bottom strip: on the main menu the desk, the logo and the best score; elsewhere the desk
     * image at the bottom. Not drawn on the classmate or winner screens.
     */
    private void drawStatusScreen(Graphics g) {
        if ((phase == 5) || (phase == 14)) {
            return;
        }

        int backButtonHeight = backSoftkeyImage.getHeight();
        int yy = 0;
        if (phase == 3) {
            g.drawImage(deskImage, (screenWidth - deskImage.getWidth()) / 2, screenHeight - ((deskImage.getHeight() / 3) << 1), 20);
            drawImage(g, publisherLogo, screenWidth / 2 - publisherLogo.getWidth() / 2, screenHeight - backSoftkeyImage.getHeight() / 2 - publisherLogo.getHeight() / 2);
            currentText = labels[97] + " " + bestScore;

            if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                int gameOverY = screenHeight - backButtonHeight - backButtonHeight / 2 - BitmapFontLoader.getLineHeight(0) / 2;
                textRenderer.drawText(g, currentText, 0, gameOverY, screenWidth, 1, 0);
            }
            if (ScreenConfig.isSmall || ScreenConfig.isQcif) {
                currentText = labels[97] + " " + bestScore;
                g.setColor(255, 251, 171);
                int gameOverY = screenHeight - backButtonHeight - backButtonHeight / 2 - FontRenderer.getSpacing(fontSize) / 2;
                int w = font.stringWidth(currentText, fontSize, 20);
                textX = (screenWidth - w) / 2;
                font.drawString(g, currentText, textX, gameOverY + 1, fontSize, 20);
            }
        } else {
            g.drawImage(deskImage, 0, screenHeight - backSoftkeyImage.getHeight(), 20);
        }
    }

    /**
     * Soft key images: 0 back, 1 menu, 2 quit, 3 select. keyLeft is drawn at the left edge and
     * keyRight at the right; any other value draws nothing on that side.
     */
    private void drawArrows(Graphics g, int keyLeft, int keyRight) {
        if (keyRight == 0) {
            drawImage(g, backSoftkeyImage, screenWidth - backSoftkeyImage.getWidth() - edgeMargin, screenHeight - backSoftkeyImage.getHeight());
        } else if (keyRight == 1) {
            drawImage(g, menuSoftkeyImage, screenWidth - menuSoftkeyImage.getWidth() - edgeMargin, screenHeight - menuSoftkeyImage.getHeight());
        } else if (keyRight == 2) {
            drawImage(g, quitSoftkeyImage, screenWidth - quitSoftkeyImage.getWidth() - edgeMargin, screenHeight - quitSoftkeyImage.getHeight());
        } else if (keyRight == 3) {
            drawImage(g, selectSoftkeyImage, screenWidth - selectSoftkeyImage.getWidth() - edgeMargin, screenHeight - selectSoftkeyImage.getHeight());
        }
        if (keyLeft == 0) {
            drawImage(g, backSoftkeyImage, edgeMargin, screenHeight - backSoftkeyImage.getHeight());
        } else if (keyLeft == 1) {
            drawImage(g, menuSoftkeyImage, edgeMargin, screenHeight - menuSoftkeyImage.getHeight());
        } else if (keyLeft == 2) {
            drawImage(g, quitSoftkeyImage, edgeMargin, screenHeight - quitSoftkeyImage.getHeight());
        } else if (keyLeft == 3) {
            drawImage(g, selectSoftkeyImage, edgeMargin, screenHeight - selectSoftkeyImage.getHeight());
        }
    }

    /**
     * Scrolled text, starting two rows below textTop. visibleCount becomes lineCount - maxLines,
     * the limit scrollByKeys keeps. Example: 20 lines with maxLines 8 give 12 scroll positions and
     * 9 lines shown at a time.
     */
    private void drawScrollText(Graphics g, boolean centered) {
        if (!centered) {
            lines = wrapText(currentText, screenWidth - 18 - ScreenConfig.textLeft, fontSize);
        } else {
            lines = wrapText(currentText, screenWidth - 18, fontSize);
        }
        lineCount = lines.length;
        int top = ScreenConfig.textTop + 2 * (lineHeight + ScreenConfig.lineSpacing);
        int shown = 0;
        visibleCount = (byte) (lineCount - ScreenConfig.maxLines);
        int index = firstVisible;
        // Draws the lines from the first visible one, at most maxLines + 1 of them
        for (; index < lineCount && shown <= ScreenConfig.maxLines; shown++, index++) {
            if (centered) {
                textX = (screenWidth - font.stringWidth(lines[index], defaultFontSize, 20)) / 2;
            } else {
                textX = ScreenConfig.textLeft;
            }
            font.drawString(g, lines[index], textX, top + shown * (lineHeight + ScreenConfig.lineSpacing), defaultFontSize, 20);
        }
        if (firstVisible > 0) {
            drawSubtitle(g, ScreenConfig.textTop + 2);
        }
        if (!ScreenConfig.isMega && !ScreenConfig.isHybrid && !ScreenConfig.isQcif
                && firstVisible < visibleCount - 1) {
            drawFooterImage(g, -1);
        }
    }

    private void drawMenu(Graphics g) {
        // Outside phase 3, while the menu is pre-rendered for the way back, the selection moves to
        // the row that leads to the screen being left, and the soft keys become quit and select.
        if (phase != 3) {
            switch (phase) {
                case 4:
                    menuSelection = 4;
                    break;
                case 6:
                    menuSelection = 1;
                    break;
                case 15:
                    menuSelection = 3;
                    break;
                case 16:
                    menuSelection = 2;
                    break;
                default:
                    menuSelection = 0;
                    break;
            }
            setSoftKey(1, bootText[0]);
            setSoftKey(0, labels[10]);
        }
        switch (subState) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                if (transitionPhase == 2) {
                    menuSelection = 0;
                    return;
                }
                if (transitionPhase != 1 && transitionPhase != 4) {
                    clearScreen(g);
                    for (int x = 0; x < screenWidth; x += wallImage.getWidth()) {
                        g.drawImage(wallImage, x, 0, 20);
                    }
                    if (!ScreenConfig.isQcif && !ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
                        drawHeader(g);
                    }
                    // Bottom of the blackboard frame: the window, the banner, the apple frame and
                    // the series image stacked.
                    int frameBottom = horizontalBorderImage.getHeight() + windowHeight + seriesImage.getHeight() + appleFrame00.getHeight();
                    int xx1 = screenWidth - 10;
                    for (int x = 10; x < xx1; x++) {
                        drawImage(g, blackboardImage, x, windowHeight + horizontalBorderImage.getHeight());
                    }

                    // Top border
                    textX = bottomLeftImage.getWidth() + 10;
                    int limit = xx1 - horizontalBorderImage.getWidth();
                    if (ScreenConfig.isMega || ScreenConfig.isHybrid) {
                        limit = xx1 - bottomRightImage.getWidth();
                    }
                    while (textX < limit) {
                        drawImage(g, horizontalBorderImage, textX, windowHeight);
                        textX += horizontalBorderImage.getWidth();
                    }
                    drawImage(g, horizontalBorderImage, xx1 - bottomRightImage.getWidth() - horizontalBorderImage.getWidth(), windowHeight);

                    // Bottom border
                    textX = bottomLeftImage.getWidth() + 10;
                    int limit2 = xx1 - horizontalBorderImage.getWidth();
                    if (ScreenConfig.isMega || ScreenConfig.isHybrid) {
                        limit2 = xx1 - bottomRightImage.getWidth();
                    }
                    while (textX < limit2) {
                        drawImage(g, horizontalBorderImage, textX, windowHeight + horizontalBorderImage.getHeight() + seriesImage.getHeight() + appleFrame00.getHeight());
                        textX += horizontalBorderImage.getWidth();
                    }
                    drawImage(g, horizontalBorderImage, xx1 - bottomRightImage.getWidth() - horizontalBorderImage.getWidth(),
                            windowHeight + horizontalBorderImage.getHeight() + seriesImage.getHeight() + appleFrame00.getHeight());

                    // Left border
                    textY = contentTop;
                    int sideLimit = frameBottom - sideBorderImage.getHeight();
                    if (ScreenConfig.isMega || ScreenConfig.isHybrid) {
                        sideLimit = frameBottom;
                    }
                    while (textY < sideLimit) {
                        drawImage(g, sideBorderImage, 10, textY);
                        textY += sideBorderImage.getHeight();
                    }
                    drawImage(g, sideBorderImage, 10, frameBottom - bottomRightImage.getHeight() - horizontalBorderImage.getHeight());

                    // Right border
                    textY = contentTop;
                    int sideLimit2 = frameBottom - sideBorderImage.getHeight();
                    if (ScreenConfig.isMega || ScreenConfig.isHybrid) {
                        sideLimit2 = frameBottom;
                    }
                    while (textY < sideLimit2) {
                        drawImage(g, sideBorderImage, xx1 - sideBorderImage.getWidth(), textY);
                        textY += sideBorderImage.getHeight();
                    }
                    drawImage(g, sideBorderImage, xx1 - sideBorderImage.getWidth(), frameBottom - bottomRightImage.getHeight() - horizontalBorderImage.getHeight());

                    // Corners
                    drawImage(g, cornerTopLeftImage, 10, windowHeight);
                    drawImage(g, cornerTopRightImage, xx1 - cornerTopRightImage.getWidth(), windowHeight);
                    drawImage(g, bottomRightImage, xx1 - bottomRightImage.getWidth(),
                            windowHeight + horizontalBorderImage.getHeight() + seriesImage.getHeight() + appleFrame00.getHeight() - bottomLeftImage.getHeight() + horizontalBorderImage.getHeight());
                    drawImage(g, bottomLeftImage, 10,
                            windowHeight + horizontalBorderImage.getHeight() + seriesImage.getHeight() + appleFrame00.getHeight() - bottomLeftImage.getHeight() + horizontalBorderImage.getHeight());
                    g.setColor(255, 255, 255);
                    if (appleFrame00 != null) {
                        int n = 1;
                        // The first frame is held for firstFrameHold ticks, the others for frameHold ticks
                        if (appleFrame == 0 && firstFrameTicks < firstFrameHold) {
                            drawImage(g, appleFrames[appleFrame], (screenWidth - appleFrames[appleFrame].getWidth()) / 2, contentTop);
                            firstFrameTicks++;
                        } else if (frameTicks < frameHold) {
                            drawImage(g, appleFrames[appleFrame], (screenWidth - appleFrames[appleFrame].getWidth()) / 2, contentTop);
                            frameTicks++;
                        } else {
                            // Advances on paint calls, not on frames. Wrapping at
                            // appleFrames.length - 1 plays indices 0 to 9. After a wrap, frame 0
                            // stays for 11 paints and each later frame for 3.
                            appleFrame++;
                            if (appleFrame == appleFrames.length - 1) {
                                appleFrame = 0;
                            }
                            frameTicks = 0;
                            firstFrameTicks = 0;
                            drawImage(g, appleFrames[appleFrame], (screenWidth - appleFrames[appleFrame].getWidth()) / 2, contentTop);
                        }
                    }
                    if (seriesImage != null) {
                        int offsetY = 0;
                        offsetY += windowHeight;
                        offsetY += horizontalBorderImage.getHeight();
                        offsetY += appleFrame00.getHeight();
                        g.drawImage(seriesImage, (screenWidth - seriesImage.getWidth()) / 2, offsetY, 20);
                    }
                    if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
                        appleFrame00.getHeight();
                        for (int i = 0; i < menuItemCount; i++) {
                            if (i == menuSelection) {
                                g.setColor(255, 157, 57);
                            } else {
                                g.setColor(255, 255, 255);
                            }
                            currentText = labels[i + 22];
                            int w = font.stringWidth(currentText, fontSize, 20);
                            textX = (screenWidth - w) / 2;
                        }
                        if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                            contentY = windowHeight + (horizontalBorderImage.getHeight() << 1) + seriesImage.getHeight() + appleFrame00.getHeight();
                            int h = screenHeight - (backSoftkeyImage.getHeight() << 1) - contentY;
                            int halfSpace = h / 2;
                            int unusedOffset = 0;
                            int halfBlock = ((BitmapFontLoader.getLineHeight(0) + 4 << 1) + 12 + BitmapFontLoader.getLineHeight(0) + 6 + 4) / 2;
                            contentY = windowHeight + (horizontalBorderImage.getHeight() << 1) + seriesImage.getHeight() + appleFrame00.getHeight() + halfSpace - halfBlock;
                            drawArrowHead(g, getWidth() / 2 - 4, contentY - 1, 0, arrowFrameLeft, 0);
                            drawArrowHead(g, getWidth() / 2 - 4, contentY, 0, arrowFrameRight, arrowColor);
                            for (int i = 0; i < currentOptions.length; i++) {
                                if (i == 0) {
                                    contentY += 10;
                                } else {
                                    contentY += BitmapFontLoader.getLineHeight(0) + 4;
                                }
                                int w = font.stringWidth(currentOptions[i], fontSize, 20);
                                textX = (screenWidth - w) / 2;

                                g.setColor(255, 255, 255);
                                if (i == 1) {
                                    g.setColor(255, 0, 0);
                                }
                                textRenderer.drawText(g, currentOptions[i], 0, contentY,
                                        screenWidth, 1, 0);
                            }
                            contentY += BitmapFontLoader.getLineHeight(0);
                            contentY += 6;
                            drawArrowHead(g, getWidth() / 2 - 4, contentY - 1, 1, arrowFrameLeft, 0);
                            drawArrowHead(g, getWidth() / 2 - 4, contentY, 1, arrowFrameRight, arrowColor);
                        }
                        if (ScreenConfig.isQcif) {
                            contentY = windowHeight + (horizontalBorderImage.getHeight() << 1) + seriesImage.getHeight() + appleFrame00.getHeight();
                            int h = screenHeight - (backSoftkeyImage.getHeight() << 1) - contentY;
                            int halfSpace = h / 2;
                            contentY = contentY + halfSpace - ((FontRenderer.getSpacing(defaultFontSize) + 2 << 2) + 7) / 2;
                            drawArrowHead(g, getWidth() / 2 - 4, contentY - 1, 0, arrowFrameLeft, 0);
                            drawArrowHead(g, getWidth() / 2 - 4, contentY, 0, arrowFrameRight, arrowColor);
                            for (int i = 0; i < currentOptions.length; i++) {
                                int w = font.stringWidth(currentOptions[i], fontSize, 20);
                                textX = (screenWidth - w) / 2;
                                g.setColor(255, 255, 255);
                                if (i == 1) {
                                    g.setColor(255, 0, 0);
                                }
                                font.drawString(g, currentOptions[i], textX, contentY += FontRenderer.getSpacing(defaultFontSize) + 2, defaultFontSize, 20);
                            }
                            contentY += FontRenderer.getSpacing(defaultFontSize) + 4;
                            drawArrowHead(g, getWidth() / 2 - 4, contentY - 1, 1, arrowFrameLeft, 0);
                            drawArrowHead(g, getWidth() / 2 - 4, contentY, 1, arrowFrameRight, arrowColor);
                        }
                        textY = screenHeight - ScreenConfig.softkeyBarHeight - ScreenConfig.footerHeight;
                        g.setColor(255, 251, 171);
                        currentText = labels[97] + " " + bestScore;
                        if (ScreenConfig.isQcif) {
                            textX = (screenWidth - font.stringWidth(currentText, fontSize, 20)) / 2;
                        }

                        if (ScreenConfig.isMega || ScreenConfig.isQvga) {
                            textY = screenHeight - (backSoftkeyImage.getHeight() << 1);
                            textRenderer.drawText(g, currentText, 0, textY,
                                    screenWidth, 1, 0);
                        }
                        currentText = bestScore + "";
                        textX = (screenWidth - font.stringWidth(currentText, fontSize, 20)) / 2;
                        if (!ScreenConfig.isSmall) {
                            textX = (screenWidth - publisherLogo.getWidth()) / 2;
                        }
                        return;
                    }
                    // Small and hybrid screens show only the selected caption, between a left and
                    // a right arrow, centred in the space below the frame.
                    int offsetYLogo = ScreenConfig.logoTop + appleFrame00.getHeight();
                    int endYLogo = screenHeight - ScreenConfig.softkeyBarHeight - ScreenConfig.footerHeight;
                    int limitLogo = endYLogo - offsetYLogo;
                    int optionsH = lineHeight + ScreenConfig.lineSpacing + ScreenConfig.optionSpacing;
                    int offsetYLogo2 = offsetYLogo + (limitLogo - optionsH) / 2;
                    contentY = windowHeight + (horizontalBorderImage.getHeight() << 1) + seriesImage.getHeight() + appleFrame00.getHeight();
                    int spaceVertical = screenHeight - (backSoftkeyImage.getHeight() << 1) - contentY;
                    int offsetYLogo3 = contentY + spaceVertical / 2;
                    g.setColor(255, 0, 0);
                    currentText = labels[22 + menuSelection];
                    int w = font.stringWidth(currentText, fontSize, 20);
                    textX = (screenWidth - w) / 2;
                    textY = offsetYLogo2 + 0 * (lineHeight + ScreenConfig.lineSpacing + ScreenConfig.optionSpacing);
                    font.drawString(g, currentText, textX, offsetYLogo3, fontSize, 20);
                    int dyArrow = FontRenderer.getSpacing(defaultFontSize) / 2;
                    drawArrowHead(g, textX - 8 - 1 + -4, offsetYLogo3 + dyArrow, 2, arrowFrameLeft, 0);
                    drawArrowHead(g, textX - 8 - 1 + -3, offsetYLogo3 + dyArrow, 2, arrowFrameRight, arrowColor);
                    drawArrowHead(g, textX + w + 1 + 4 - 1, offsetYLogo3 + dyArrow, 3, arrowFrameLeft, 0);
                    drawArrowHead(g, textX + w + 1 + 4, offsetYLogo3 + dyArrow, 3, arrowFrameRight, arrowColor);
                    currentText = labels[97] + " " + bestScore;
                    g.setColor(255, 255, 255);
                    g.setColor(255, 251, 171);
                    textY = screenHeight - backSoftkeyImage.getHeight() - FontRenderer.getSpacing(fontSize);
                    textX = (screenWidth - font.stringWidth(currentText, fontSize, 20)) / 2;
                    font.drawString(g, currentText, textX, textY, fontSize, 20);
                }
                break;
            default:
                break;
        }
    }

    // Draws the current text centred line by line below the icon area
    private void drawMessage(Graphics gg) {
        clearScreen(gg);
        drawBorder(gg);
        gg.setColor(255, 251, 171);
        lines = wrapText(currentText, screenWidth, fontSize);

        if (!ScreenConfig.isQvga && !ScreenConfig.isMega) {
            lineCount = lines.length;
            int tmpX = 0;
            for (int i = 0; i < lineCount; i++) {
                tmpX = (screenWidth - font.stringWidth(lines[i], fontSize, Graphics.TOP | Graphics.LEFT))
                        / 2;
                font.drawString(gg, lines[i], tmpX, ScreenConfig.textTop + i
                        * (lineHeight + ScreenConfig.lineSpacing), fontSize, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            lines = textRenderer.wrapText(currentText, screenWidth - 40, 0, 15);

            for (int i = 0; i < lines.length; i++) {
                textRenderer.drawText(gg, lines[i], 0, ScreenConfig.textTop + i
                        * (lineHeight + ScreenConfig.lineSpacing), screenWidth, 1, 0);
            }
        }
    }

    /**
     * Reset confirmation over the options: the question, then yes and no, with choiceIndex
     * highlighted.
     */
    private void drawResetConfirm(Graphics gg) {
        if (transitionPhase == 2) {
            menuSelection = 0;
            return;
        } else if (transitionPhase != 0 && transitionPhase != 3) {
            return;
        }

        paintFrame(gg);
        currentText = labels[43];
        lines = wrapText(currentText, ScreenConfig.dialogWidth - ScreenConfig.textMargin, fontSize);

        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            lines = textRenderer.wrapText(currentText, screenWidth - 40, 0, 15);
        }

        lineCount = lines.length;
        int drawH;
        int drawW = (screenHeight - ScreenConfig.dialogHeight)
                / 2;
        drawH = drawW + ScreenConfig.dialogHeight;

        // Centre the text block plus the choice row vertically inside the frame
        drawW = (drawH - drawW - (lineCount + 3) * (lineHeight + ScreenConfig.lineSpacing)) / 2;
        textY = drawW + (screenHeight - ScreenConfig.dialogHeight) / 2;
        gg.setColor(255, 251, 171);

        for (int i = 0; i < lineCount; i++) {
            textX = (screenWidth - font.stringWidth(lines[i], fontSize, Graphics.TOP | Graphics.LEFT))
                    / 2;

            if (ScreenConfig.isSmall || ScreenConfig.isQcif) {
                font.drawString(gg, lines[i], textX, textY + i * (lineHeight + ScreenConfig.lineSpacing),
                        fontSize, Graphics.TOP | Graphics.LEFT);
            }

            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                textRenderer.drawText(gg, lines[i], 0, textY + i * (lineHeight + ScreenConfig.lineSpacing), screenWidth, 1, 0);
            }
        }

        gg.setColor(0xffffff);
        // The choices sit two rows below the text.
        drawW = textY + (lineCount + 2) * (lineHeight + ScreenConfig.lineSpacing);
        drawH = font.stringWidth(labels[35], fontSize, Graphics.TOP | Graphics.LEFT);
        int secondWidth = font.stringWidth(labels[36], fontSize, Graphics.TOP | Graphics.LEFT);
        textX = (screenWidth - drawH - secondWidth - ScreenConfig.buttonGap) / 2;

        if (choiceIndex == 0) {
            gg.setColor(255, 157, 57);
        } else {
            gg.setColor(0xffffff);
        }

        if (ScreenConfig.isSmall || ScreenConfig.isQcif) {
            font.drawString(gg, labels[35], textX, drawW, fontSize, Graphics.TOP | Graphics.LEFT);
        }

        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            textRenderer.drawText(gg, labels[35], textX, drawW, screenWidth, 4, 0);
        }

        if (choiceIndex == 1) {
            gg.setColor(255, 157, 57);
        } else {
            gg.setColor(0xffffff);
        }

        textX += drawH + ScreenConfig.buttonGap;

        if (ScreenConfig.isSmall || ScreenConfig.isQcif) {
            font.drawString(gg, labels[36], textX, drawW, fontSize, Graphics.TOP | Graphics.LEFT);
        }

        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            textRenderer.drawText(gg, labels[36], textX, drawW, screenWidth, 4, 0);
        }
    }

    /**
     * The total shown is 250000 plus bonus, plus 25000 without helpers, matching what saveScore
     * adds.
     */
    private void drawWinner(Graphics gg) {
        if (transitionPhase == 2) {
            menuSelection = 0;
            return;
        } else if (transitionPhase == 1 || transitionPhase == 4) {
            return;
        }

        // Scroll reset only while pre-rendering.
        if (phase != 14) {
            firstVisible = 0;
        }

        clearScreen(gg);

        for (int i = 0; i < screenWidth; i += wallImage.getWidth()) {
            gg.drawImage(wallImage, i, 0, Graphics.TOP | Graphics.LEFT);
        }

        gg.setColor(0xffffff);

        currentText = new StringBuffer().append(labels[75]).append("\n\n").append(labels[68]).append("\n\n").toString();
        boolean newBest = false;
        // Extra 25000 when none of buttons 0, 1 and 3 was pressed
        if (!buttonList[0].isPressed() && !buttonList[1].isPressed() && !buttonList[3].isPressed()) {
            newBest = true;
            currentText = new StringBuffer().append(currentText).append(labels[78]).append(" ").append(labels[122]).append("\n\n").toString();
        }
        if (bonus > 0) {
            currentText = new StringBuffer().append(currentText).append(labels[79]).append(" ").append(bonus).append("\n\n").toString();
        }
        int finalBonus = 250000 + bonus;
        if (newBest) {
            finalBonus += 25000;
        }
        currentText = new StringBuffer().append(currentText).append(labels[76]).append(" ").append(finalBonus).append("\n\n").append(labels[9]).toString();

        if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
            lines = wrapText(currentText, screenWidth - ScreenConfig.textMargin, defaultFontSize);
            lineCount = lines.length;
        }
        drawCupAndClassmates(gg);
        // the winner's text, under the cup
        textY = (horizontalBorderImage.getHeight() << 1) + cupImage.getHeight() + 4;
        for (int i = 0; i < lineCount; i++) {
            textX = (screenWidth - font.stringWidth(lines[i], defaultFontSize, 20)) / 2;
            font.drawString(gg, lines[i], textX, textY + i * (FontRenderer.getSpacing(defaultFontSize) + ScreenConfig.lineSpacing), defaultFontSize, 20);
        }
    }

    /**
     * Maps the handset's negative direction and FIRE codes, and the number keys 2, 4, 5, 6 and 8
     * (key codes 50 to 56), to Canvas actions. Other codes, such as the soft keys, come back
     * unchanged.
     */
    public final int getGameAction(int key) {
        switch (key) {
            case -1:
            case 50:
                return Canvas.UP;
            case -2:
            case 56:
                return Canvas.DOWN;
            case -3:
            case 52:
                return Canvas.LEFT;
            case -4:
            case 54:
                return Canvas.RIGHT;
            case -5:
            case 53:
                return Canvas.FIRE;
        }
        return key;
    }

    /**
     * Same key set as getGameAction. Presses between frames add up in keyState until run clears
     * it.
     */
    protected final void keyPressed(int key) {
        if (key == -3 || key == 52) { // LEFT
            keyState |= LEFT_MASK;
        } else if (key == -4 || key == 54) { // RIGHT
            keyState |= RIGHT_MASK;
        } else if (key == -1 || key == 50) { // UP
            keyState |= UP_MASK;
        } else if (key == -2 || key == 56) { // DOWN
            keyState |= DOWN_MASK;
        } else if (key == -5 || key == 53) { // FIRE
            keyState |= FIRE_MASK;
        }
        lastKey = key;
    }

    /**
     * Greedy word wrap. Once the text since the line start is at least maxWidth wide, the line is
     * cut at the last space or line break seen, and each '\n' also ends a line. Returns null for
     * null input. Lines collect in the static lines buffer of 64 entries, so a text may give at
     * most 64 lines; a copy of the right length is returned.
     */
    private static String[] wrapText(String source, int maxWidth, int fontSize) {
        String fullText = source; // Text to be wrapped
        if (fullText == null) {
            return null;
        }

        int linesPos = 0; // index of the last space or line break seen
        int pos = 0; // start of the current line in the string
        int numLines = 0;

        lines = new String[64];

        for (int x = 0; x < fullText.length(); x++) {
            char test = fullText.charAt(x);
            if (test == ' ' || test == '\n') {
                if (test == '\n') {
                    // Before a forced break, a line that is too wide is first cut at the previous
                    // space.
                    if (font.stringWidth(fullText.substring(pos, x), fontSize, Graphics.TOP | Graphics.LEFT) >= maxWidth) {
                        lines[numLines++] = fullText.substring(pos, linesPos);
                        pos = linesPos + 1;
                    }
                    lines[numLines++] = fullText.substring(pos, x);
                    pos = x + 1;
                } else if (font.stringWidth(fullText.substring(pos, x), fontSize, Graphics.TOP | Graphics.LEFT) >= maxWidth) {
                    lines[numLines++] = fullText.substring(pos, linesPos);
                    pos = linesPos + 1;
                }
                linesPos = x;
            }
        }

        // The tail after the last break gets the same width check before it becomes the last line.
        if (font.stringWidth(fullText.substring(pos), fontSize,
                Graphics.TOP | Graphics.LEFT) >= maxWidth) {
            lines[numLines++] = fullText.substring(pos, linesPos);
            pos = linesPos + 1;
        }

        lines[numLines++] = fullText.substring(pos);

        final String[] newLines = new String[numLines];
        System.arraycopy(lines, 0, newLines, 0, newLines.length);

        return newLines;
    }

    /**
     * Reads the settings record written by saveRecord. Returns false when none exists or reading
     * fails.
     */
    private boolean loadSettings() {
        String rms = "smarterd";
        RecordStore recordStore = null;
        DataInputStream ds = null;
        byte buff[] = null;
        ByteArrayInputStream inData = null;
        try {
            recordStore = RecordStore.openRecordStore(rms, true);
            // An empty store means a first start. The caller then turns music on and sets answered
            // so the rules are shown before the first game.
            if (recordStore.getNumRecords() == 0) {
                return false;
            }

            buff = recordStore.getRecord(1);

            inData = new ByteArrayInputStream(buff);
            ds = new DataInputStream(inData);
            musicToggle = ds.readByte();
            answered = ds.readBoolean();
            bestScore = ds.readInt();

            return true;
        } catch (Exception e) {
            // Any read error ends in the return false below, so the caller applies the first-start
            // defaults.
            System.out.println(new StringBuffer().append("readRMS - openRecordStore: ").append(e).toString());
        } finally {
            try {
                if (ds != null)
                    ds.close();
                if (recordStore != null)
                    recordStore.closeRecordStore();
            } catch (Exception e) {
                System.out.println(new StringBuffer().append("readRMS: ").append(e).toString());
            }
        }
        return false;
    }

    /**
     * Writes the music toggle, the answered flag and the best score as the single record.
     */
    private void saveRecord() {
        String rms = "smarterd";
        RecordStore recordStore = null;
        DataOutputStream dos = null;
        // delete recordstore if exists
        try {
            // The store is deleted and created again, so the single settings record is always
            // added as record 1 of a fresh store, the id loadSettings reads. A failed delete, as
            // when no store exists yet, is only logged.
            RecordStore.deleteRecordStore(rms);
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("saveRMS - deleteRecordStore: ").append(e).toString());
        }

        // create / open recordstore
        try {
            try {
                // save data
                recordStore = RecordStore.openRecordStore(rms, true);
                ByteArrayOutputStream outData = new ByteArrayOutputStream();
                dos = new DataOutputStream(outData);
                // Record layout, read back in the same order by loadSettings: the music toggle
                // byte, the answered flag, then the best score as an int.
                dos.writeByte(musicToggle);
                dos.writeBoolean(answered);
                dos.writeInt(bestScore);
                byte[] buff = outData.toByteArray();
                recordStore.addRecord(buff, 0, buff.length);
            } finally {
                // Close the record store
                if (dos != null) {
                    dos.close();
                }
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("saveRMS: ").append(e).toString());
        }
    }

    /**
     * Returns 0 to number - 1. The remainder takes the sign of nextInt(), so abs is needed. number
     * must be positive, since 0 makes % throw ArithmeticException.
     */
    private static int randomInt(int number) {
        return java.lang.Math.abs(random.nextInt() % number);
    }

    /**
     * Index 0 is the left soft key, 1 the right.
     */
    private void setSoftKey(int index, String value) {
        softKeyLabels[index] = value;
    }

    /**
     * Picks a face for each classmate by matching its label text against the eight names from
     * labels[51] to labels[58]. Classmates already done, or matching no name, get null.
     */
    private Image[] loadFrontImages(boolean normalFace) {
        roseName = labels[51];
        lucyName = labels[52];
        benName = labels[53];
        kamiName = labels[54];
        emmaName = labels[55];
        alexName = labels[56];
        zoeName = labels[57];
        liamName = labels[58];

        Image[] result = new Image[5];
        int i;
        if (normalFace) {
            for (i = 0; i < 5; i++) {
                if (!boxes[i].isDone()) {
                    if (labels[boxes[i].getState()].equals(roseName)) {
                        result[i] = child01Image;
                    } else if (labels[boxes[i].getState()].equals(benName)) {
                        result[i] = child04Image;
                    } else if (labels[boxes[i].getState()].equals(kamiName)) {
                        result[i] = child05Image;
                    } else if (labels[boxes[i].getState()].equals(lucyName)) {
                        result[i] = child08Image;
                    } else if (labels[boxes[i].getState()].equals(emmaName)) {
                        result[i] = child03Image;
                    } else if (labels[boxes[i].getState()].equals(alexName)) {
                        result[i] = child07Image;
                    } else if (labels[boxes[i].getState()].equals(zoeName)) {
                        result[i] = child02Image;
                    } else if (labels[boxes[i].getState()].equals(liamName)) {
                        result[i] = child06Image;
                    }
                }
            }
        } else {
            for (i = 0; i < 5; i++) {
                if (!boxes[i].isDone()) {
                    if (labels[boxes[i].getState()].equals(roseName)) {
                        result[i] = child01SmilingImage;
                    } else if (labels[boxes[i].getState()].equals(benName)) {
                        result[i] = child04SmilingImage;
                    } else if (labels[boxes[i].getState()].equals(kamiName)) {
                        result[i] = child05SmilingImage;
                    } else if (labels[boxes[i].getState()].equals(lucyName)) {
                        result[i] = child08SmilingImage;
                    } else if (labels[boxes[i].getState()].equals(emmaName)) {
                        result[i] = child03SmilingImage;
                    } else if (labels[boxes[i].getState()].equals(alexName)) {
                        result[i] = child07SmilingImage;
                    } else if (labels[boxes[i].getState()].equals(zoeName)) {
                        result[i] = child02SmilingImage;
                    } else if (labels[boxes[i].getState()].equals(liamName)) {
                        result[i] = child06SmilingImage;
                    }
                }
            }
        }
        return result;
    }

    public static void logMessage(String logMessage) {
        System.out.println(logMessage);
    }

    /**
     * Replaces the canvas with an error alert for 4 seconds.
     */
    public static void showError(String errorMsg) {
        Alert errorAlert = new Alert("", errorMsg, null, AlertType.ERROR);
        errorAlert.setTimeout(4000);
        Display.getDisplay(midlet).setCurrent(errorAlert);
    }

    /**
     * Returns null when the image cannot be loaded. drawImage skips null, but code that asks the
     * image for its size does not.
     */
    private static Image loadImage(String imageName) {
        Image image = null;
        try {
            image = Image.createImage(imageName);
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("Failed to load img ").append(imageName).toString());
        }
        return image;
    }

    /**
     * Anchored at the top left; a null image draws nothing.
     */
    private static void drawImage(Graphics gg, Image image, int x, int y) {
        if (image != null) {
            gg.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
