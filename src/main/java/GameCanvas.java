import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable
{
	/** Holds the original object of MIDlet class */
	private static Smarter midlet;
	
	private int mode = 1;
	
	public static Image[] categoryLeftImages;
	
	public static Image[] categoryCentreImages;
	
	public static Image[] iconImages;
	
	private Image[] boxImages;
	
	public static Image logoImage;
	
	public static Image backgroundImage;
	
	public static Image borderImage;
	
	private Image backgroundImage2;
	private Image backgroundImage3;
	private Image splashLogo;
	private Image bannerImage2;
	
	private static Image[] cachedImages = null;
	
	private static Image appleFrame00 = null;
	private static Image appleFrame01 = null;
	private static Image appleFrame02 = null;
	private static Image appleFrame03 = null;
	private static Image appleFrame04 = null;
	private static Image appleFrame05 = null;
	private static Image starImage = null;
	private static Image appleFrame07 = null;
	private static Image appleFrame08 = null;
	private static Image appleFrame09 = null;
	private static Image appleFrame10 = null;	
	
	private static Image arrowDownImage = null;
	
	private static Image tileImage = null;
	private static Image bannerImage3 = null;
	private static Image backgroundImage4 = null;
	
	private static Image bannerImage4 = null;
	
	private static Image child01SmilingImage = null;	
	private static Image child02Image = null;
	private static Image child02SmilingImage = null;	
	
	private static Image arrowImage = null;	
	private static Image arrowSelectedImage = null;
	
	private static Image benImage = null;			
	private static Image benImageAlt = null;
	
	private static Image child05Image = null;
	private static Image child05SmilingImage = null;
	
	private static Image child06Image = null;
	private static Image child06SmilingImage = null;
	
	private static Image alexImage = null;
	private static Image alexImageAlt = null;
	
	private static Image bootImage = null;
	private static Image child08SmilingImage = null;
	private static Image cupImage = null;
	
	private static Image backSoftkeyImage = null;	
	private static Image quitSoftkeyImage = null;
	private static Image menuSoftkeyImage = null;	

	private static Image downArrowImage = null;
	private static Image ringImage = null;
	
	private static Image sideBorderImage = null;
	private static Image bannerImage = null;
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
	private static Image footerImage = null;
	
	private Image offscreenImage = null;
		
	/** The offset by which the overlay image has to be drawn down */
	private int overlayOffset = 0;

	/** The height of the canvas */
	public static int screenHeight;
	
	/** The width of the canvas */
	public static int screenWidth;
	
	/** Each game will use this as a delay counter */
	public static int frameCounter;

	private static int divisor = 0;
	
	private static int pauseTicks = 0;
	
	private static int answerCounterH = 0;
	
	/** Indicates whether the game is hidden or not. */
	private boolean gameHidden = false;
	
	private boolean cancelPressed = false;
	
	private byte menuCursor = 0;
	
	private byte choiceIndex = 0;
	
	private long startTime;

	private long lastTime;
	
	private long elapsedTime;
	
	private long pausedTime;
	
	private int cursorX;

	private int cursorY;
	
	/** phase of the game */
	private byte phase;

	/** Each phase is divided into several sub states */
	private byte subState;

	/** Next state to go to */
	private byte nextState;

	/** General purpose flag */
	private boolean flagA = false;

	/** General purpose flag */
	private boolean flagB = false;

	/** General purpose flag */
	private boolean flagC = false;

	private boolean pauseFlag = false;
	
	private byte helpStage = 0;
	
	private static byte gameState = 0;
	
	private boolean paused = false;
	
	/** Holds the sound helper object */
	private SoundPlayer displayHelper = null;
	
	private byte menuMode;
	
	private byte musicToggle;
	
	/** Indicates whether the application is hidden or not. */
	private boolean midletHidden = false;
	
	/** Holds the bitmap font loader */
	private BitmapFontLoader textRenderer = null;
	
	/** Holds the interface texts */
	private String[] labels;
	
	/** Texts loaded from boot.txt */
	public static String[] bootText;
	
	private static String[] lines;
	
	private static String[] labelsB;
	
	private int lineCount;
	
	private int lineY;
	
	private static byte itemCount = 10;
	
	private byte levelCounter;
	
	private SelectionState[] questions;
	
	private boolean[] questionDone;
	
	private boolean[] boxDone;
	
	private byte categoryIndex;
	
	private byte correctAnswer;
	
	private String chosenAnswer;
	
	private String currentCategory;
	
	private String[][] categoryTable;

	private MessageState[] answerOptions;
	
	private HighlightLabel[] buttonList;
	
	private int footerY = 0;	
	
	private boolean answerPending = false;	
	
	private boolean confirmLatch = false;	
	
	private static Sequencer[] boxes;
	
	private static byte boxCursor;
	
	private static int lastBox = -1;
	
	private boolean boxSelected = false;
	
	private byte selectedBox = 0;
	
	public static FontRenderer font;
	
	private static byte fontSize;
	
	public static byte defaultSeed = 0;
	
	/** The spacing between the text lines for the chosen font size */
	private int lineHeight;
	
	private ScrollingLabel[] menuItems;
	
	private static byte frameBudget;
	
	private static Random random;
	
	private int score;
	
	private byte hintIndex = 0;
	
	private int bonus = 0;
	
	private ScrollingLabel[] items;
	
	private static int columnOffset = 0;
	
	private byte firstLine;
	
	private byte listEnd;	
	
	private byte firstVisible;	
	
	private byte visibleCount;	
	
	private byte buttonMode;	
	
	private int buttonGap;	
	
	private byte buttonIndex = 5;	
	
	private byte buttonRows = 3;	
	
	private byte menuSelection;
	
	private byte cursorCount;	
	
	private byte lastSelected;	
	
	private int barY;		
	
	private String currentText;
	
	private String pendingText = null;	
	
	private int textX = 0;
	
	private int textY = 0;
	
	private static byte FLAG_ONE = 1;
	
	private static byte DOWN_MASK = 2;
	
	private static byte FLAG_FOUR = 4;	
	
	private static byte FLAG_EIGHT = 8;
	
	private static byte FIRE_MASK = 16;
	
	private int minX;
	
	private int minY;		
	
	private String[] currentOptions = new String[3];	
	
	private byte keyState;		
	
	private int lastKey;	
	
	private String[] inputLines;
	
	private boolean answered = false;	
	
	private int bestScore = 0;	
	
	private int arrowFrameLeft = 8;	
	
	private int arrowFrameRight = 6;	
	
	private boolean barHidden = false;
	
	private int fade = 0;
	
	private Image[] frames = new Image[5];
	
	private Image[] altFrames = new Image[5];
	
	private boolean fireQueued = false;
	
	private String[] captions = new String[4];
	
	private int assetsLoaded = 0;
	
	private int introTimer = 0;
	
	private int arrowColor = 0xFFFBAB;
	
	private boolean showHeader = true;		
	
	private int hintHeight = 0;
	
	private String optionText = "";
	
	private boolean soundOn = false;		
	
	private boolean vibrate = false;
	
	private int hintCount = 0;	
	
	private int gridTop = 0x34;
	
	private int gapX = 0x2A;
	
	private int row = 0x00;

	private int col = 0x00;	
	
	private int rowCount = 0;	
	
	private int colCount = 0;	
	
	private int slotRightX = 0;	
	
	private int buttonHeight = 0;	
	
	private int buttonWidth = 0;	
	
	private int gapA = 0x14;	
	
	private int gapB = 0x12;	
	
	private int gapC = 0;	
	
	private int bottomMargin = 0;	
	
	private int iconOffsetY = 0x13;	
	
	private int panelHeight = 0;		
	
	private int offsetX = 0;		
	
	private int edgeMargin = 2;		
	
	private int contentY = 0;
		
	private int dragY = 2;
	
	private int cellSize = 8;
	
	private int cellX = 0x00;
	
	private int cellY = 0x00;	
	
	private int cellFlags = 0;
	
	private int cellCount = 0;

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
		
		if( !ScreenConfig.mediumLayout && !ScreenConfig.largeLayout )	
		{
			fontSize = defaultSeed;
		}
		else
		{
			fontSize = 1;
		}

		if( !ScreenConfig.mediumLayout && !ScreenConfig.largeLayout )	
			lineHeight = FontRenderer.getSpacing( defaultSeed );
		else
			lineHeight = FontRenderer.getSpacing( fontSize );


		if( ScreenConfig.largeLayout )
		  defaultSeed = fontSize;

		/** Initializing User interface related values */
		minY = -7; 
		minX = -6;
		
		inputLines = new String[2];
		inputLines[0] = null;
		inputLines[1] = null;
		
		labels = new String[140];
		menuSelection = 0;
		cursorCount = 0;
		lastSelected = 0;
		barY = 0;
		
		frameBudget = 0;
		
		//Fire not pressed
		answerPending = false;

		menuCursor = 0;
		
		random = new Random();
		
		setupBoxes();
		boxCursor = 0;
		categoryIndex = 0;

		menuMode = -1;
		score = 0;
		items = null;
		firstLine = 0;
		listEnd = 1;
		
		currentText = "";
		
		levelCounter = 3 + 2 + 4 + 1;
		
		phase = 1;
		
		if( assetsLoaded == 0 )
		{
			textRenderer = new BitmapFontLoader( mode );
			textRenderer.loadFont( 0, "fontlib3", (byte)1, (byte)5, (byte)11, (short)56, (byte)1 );
			assetsLoaded = 1;
			
			if( ScreenConfig.smallLayout || ScreenConfig.compactLayout )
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
		if( ( propertyString = ( (MIDlet)midlet ).getAppProperty( "CAPCOM-GMG-Display" ) ) != null
		     && propertyString.equals( "true" ) )
		{
		}
		
		displayHelper = new SoundPlayer( this );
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
	  if( displayHelper.getTrack() == 1 )
	  {
	  	//Set the sound status to enabled
	  	menuMode = 1;
	  	
	  	displayHelper.setTrack( 1 );
	  }
	}

	
	/** 
	 * Creates the boxes and gives each one a distinct random state
	 */	
	private void setupBoxes() {
	  
	  if( boxes != null) {
	    boxes = null;
	  }
	  System.gc();
	  
	  boxes = new Sequencer[5];
	  boxDone = new boolean[5];
	  
	  for( int i = 0; i < 5; i++ ) {
	    boxes[i] = new Sequencer();
	    boxDone[i] = false;
	  }
	  
	  //Assign individual random states to all boxes
	  for( int i = 0; i < 5; i++ ) {
	    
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
	    boxes[i].applyPattern( boxes[i].getState() );
	  }  
	  
	}
	
	/**
	 * Creates the offscreen image and draws the screen for the current phase
	 */ 
	private void renderFrame()
	{
		barY = screenHeight - ScreenConfig.softkeyBarHeight;
		
		offscreenImage = Image.createImage( screenWidth, screenHeight );

		overlayOffset =
		        (screenHeight - ScreenConfig.softkeyBarHeight + ScreenConfig.overlayMargin);
		
		Graphics temp = offscreenImage.getGraphics();
		
		drawBorder( temp );
		
		lastSelected = menuSelection;
		switch( phase )
		{
		case 3:
			{
				switch (menuSelection) {
				case 0x0:
					if( answered ) {
						drawOptionList(temp);
					} else {
						SoundPlayer.stopPlayer();
						menuMode = 0;
						displayHelper.setTrack(0);
						loadClassmateImages();
					}
					break;
				case 0x1:
					paintOptions(temp);
					break;
				case 0x2:
					paintIntroText(temp);
					break;
				case 0x3:
					paintAbout(temp);
					break;
				case 0x4:
					drawVideoGamesNotice(temp);
					break;
				case 0x5:
					drawAnswers(temp);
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
					
					gameState = 2;
					
					buttonList = null;
					System.gc();
					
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
			  menuSelection = 0;
		      boxCursor = 0;
		      loadClassmateImages();
		      advanceBox();
		      drawScreen( temp );
		      break;
		    }
		  case 8:
		    {
		      drawGameScreen( temp );
		      break;
		    }
		  case 9:
		    {
			  scrollMenuTrial();
		      prepareQuestion( categoryIndex );
		      layoutButtons();
		      
		      drawPlayState( temp );
		      break;
		    }
		  case 19:
		    {
		      layoutScoreRows();
		      paintState( temp );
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
		      drawScreen( temp );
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
			  paintScreen( temp );
		      break;
		    }
		  case 12:
		    {
			  menuSelection = 0;
			  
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
	          questions[0].setCount( 4 );

		  	  categoryIndex = 0;
	          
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
	        		  answerOptions[j].markDone( true );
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
	        	  if( answerOptions[k].isDone() )
	        	  {
	        		  chosenAnswer = answerOptions[k].getText();
	        	  }
	          }
	          
	          layoutAnswerBoxes();
	          
	          drawResults( temp );
		      break;
		    }
		  case 18:
		    {
		      layoutScoreRows();
		      paintState( temp );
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
		        paintScreen( temp );
		        break;
		      }
		    case 13:
		      {
		        drawResultText( temp );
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
		        paintScreen( temp );
		        break;
		      }
		    case 14:
		      {
		        drawGameView( temp );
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
			    drawScreen( temp );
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
			    paintScreen( temp );
			    break;
			  }
			case 12:
			  {
			    menuSelection = 0;
			    drawResults( temp );
			    break;
			  }
			case 18:
			  {
			    layoutScoreRows();
			    paintState( temp );
			    break;
			  }
			default:
			}	    
			break;
		  }
	  
		case 19:
		  {
			clearScoreRows();
			switch( nextState ) {
			case 9:
			  {
			  	scrollMenuTrial();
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
			SoundPlayer.stopPlayer();
			menuMode = 0;
			displayHelper.setTrack( 0 );
			loadClassmateImages();
			break;
		  }
	  
		default:
		}   
		gameState = 2;
	}	
	
	/**
	 * Sets the phase and resets the phase counters
	 */
	private void setState( byte newState ) {
		this.phase = newState;
		subState = 0;

		frameBudget = -( 20 );
		frameCounter = 0;
	}	
	
	/** 
	 * Clears the general purpose flags
	 */
	private void resetFlags() {
	  flagA = false;
	  flagB = false;
	  flagC = false;
	}

	/**
	 * Moves the box cursor to the first box that is not done
	 */
	private static void advanceBox() {
	  boxCursor = 0;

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
	private static String getGameName()
	{
		String ret = null;
		String gameName = null;

		if ((gameName = ( (MIDlet)midlet ).getAppProperty( "CAPCOM-GMG-Name" )) != null )
		{
			ret = ( (MIDlet) midlet ).getAppProperty( gameName );
		}

		return ret;
	}	
	
	/**
	 * Loads a URL in a browser (the default one)
	 * @param aUrl Url to be loaded
	 * @returns Was application able to open the URL and browser
	 */
	private static boolean openUrl( String aUrl ) {
		//Load the web site
		try
		{
			( (MIDlet)midlet ).platformRequest( aUrl );
		}
		catch( Exception e )
		{
			return false;
		}
		
		return true;
	}
	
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
		
		bonus += ( (double)score * (double)0.1 ) / divisor;
		
		hintIndex++;
	}
	
	private boolean checkAnswer() {
		if( answerPending == true )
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
		
		saveRecord();
	}
	
	private void resetGame() {
		//Reset all the variables to their default state
		System.out.println("RGV");
		saveScore();
		
		boxes = null;
		System.gc();
		
		setupBoxes();
		
		resetQuestions();
		
		levelCounter = 3 + 2 + 4 + 1;
		
		score = 0;
		hintIndex = 0;
		bonus = 0;
		
		pauseFlag = false;
		confirmLatch = false;
		clearScoreRows();
		answerPending = false;
	}
	
	private void layoutButtons() {

		int buttonWidth;
		int startOffset;
		int horizontalGap;
		int baseX;
		int endReference;

		if (!ScreenConfig.smallLayout && !ScreenConfig.narrowLayout) {

			buttonWidth = columnOffset / 2;
			startOffset = (screenHeight - (categoryLeftImages[0].getHeight() << 1) - ScreenConfig.verticalGap) / 2;
			horizontalGap = (categoryLeftImages[0].getWidth() << 2) + (buttonWidth << 1) + ScreenConfig.buttonSpacing
					+ (ScreenConfig.buttonPadding << 1);

			baseX = (screenWidth - horizontalGap) / 2;

			buttonList[0].setColumnOffset(buttonWidth);
			buttonList[1].setColumnOffset(buttonWidth);

			// Bottom of the two rows of category images
			int rowBottom = startOffset + ScreenConfig.verticalGap + (categoryLeftImages[0].getHeight() << 1);
			endReference = screenHeight - ScreenConfig.softkeyBarHeight - rowBottom;

			int rowHeight = lineHeight + ScreenConfig.lineSpacing;
			int buttonY = rowBottom + rowHeight + (endReference - categoryLeftImages[0].getHeight()) / 2;
			footerY = buttonY - (rowHeight << 1);

			buttonList[0].setY(buttonY);
			buttonList[1].setY(buttonY);

			buttonList[0].setX(baseX + ScreenConfig.buttonPadding);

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
			startOffset = (screenHeight - ScreenConfig.softkeyBarHeight - ScreenConfig.compactButtonHeight - 2);
			horizontalGap = (buttonWidth << 1) + ScreenConfig.buttonSpacing;

			baseX = (screenWidth - horizontalGap) / 2;

			buttonList[0].setColumnOffset(buttonWidth);
			buttonList[1].setColumnOffset(buttonWidth);

			buttonList[0].setOffsetY(ScreenConfig.compactButtonHeight);
			buttonList[1].setOffsetY(ScreenConfig.compactButtonHeight);
			buttonList[0].setY(startOffset);
			buttonList[1].setY(startOffset);

			buttonList[0].setX(baseX);

			baseX += buttonWidth + ScreenConfig.buttonSpacing;
			buttonList[1].setX(baseX);

			currentText = labels[59];
			buttonList[0].setDisplayText(currentText);
			currentText = labels[60];
			buttonList[1].setDisplayText(currentText);

			buttonList[0].setActive(true);
			buttonList[1].setActive(true);
		}
	}	
}
