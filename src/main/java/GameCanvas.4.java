import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
    private static Smarter midlet;
    public static Image[] sharedImages;
    public static Image[] iconImages;
    public static Image titleImage;
    public static Image splashImage;
    private Image introImage;
    private Image publisherLogo;
    private static Image[] introFrames = null;
    private static Image appleFrame0 = null;
    private static Image appleFrame1 = null;
    private static Image appleFrame2 = null;
    private static Image appleFrame3 = null;
    private static Image appleFrame4 = null;
    private static Image appleFrame5 = null;
    private static Image appleFrame6 = null;
    private static Image appleFrame7 = null;
    private static Image appleFrame8 = null;
    private static Image appleFrame9 = null;
    private static Image appleFrame10 = null;
    private static Image windowImage = null;
    private static Image wallImage = null;
    private static Image seriesImage = null;
    private static Image deskImage = null;
    private static Image child01 = null;
    private static Image child01Smiling = null;
    private static Image child02 = null;
    private static Image child02Smiling = null;
    private static Image child03 = null;
    private static Image child03Smiling = null;
    private static Image child04 = null;
    private static Image child04Smiling = null;
    private static Image child05 = null;
    private static Image child05Smiling = null;
    private static Image child06 = null;
    private static Image child06Smiling = null;
    private static Image child07 = null;
    private static Image child07Smiling = null;
    private static Image child08 = null;
    private static Image child08Smiling = null;
    private static Image cupImage = null;
    private static Image backSoftkey = null;
    private static Image quitSoftkey = null;
    private static Image menuSoftkey = null;
    private static Image selectSoftkey = null;
    private static Image backgroundImage = null;
    private static Image verticalBorder = null;
    private static Image horizontalBorder = null;
    private static Image cornerUpperLeft = null;
    private static Image cornerUpperRight = null;
    private static Image cornerBottomLeft = null;
    private static Image cornerBottomRight = null;
    private static Image blackboardImage = null;
    private String firstChildName = "Emma";
    private String secondChildName = "Alex";
    private static Image pencilLeft = null;
    private static Image pencilMiddle = null;
    private static Image pencilRight = null;
    private static Image arrowUp = null;
    private static Image arrowDown = null;
    private Image overlayImage = null;
    private int overlayOffset = 0;
    public static int screenWidth;
    public static int tickCount;
    private static int slowCounter = 0;
    private static int slowTicks = 0;
    private static int tickDivider = 0;
    private boolean paused = false;
    private boolean pauseDrawn = false;
    private byte pauseSelection = 0;
    private byte confirmSelection = 0;
    private long frameTime;
    private long lastFrameTime;
    private long frameEndTime;
    private long sleepTime;
    private int frameDuration;
    private int introFrameCounter;
    private byte state;
    private byte introSubState;
    private byte nextState;
    private boolean actionTaken = false;
    private boolean waitingForResult = false;
    private boolean resultAnimating = false;
    private boolean roundOver = false;
    private byte helpPage = 0;
    // 0 = idle, 1 = sliding out, 2 = sliding in, 3 = finished
    private static byte transitionPhase = 0;
    private boolean pencilLoaded = false;
    private SoundPlayer soundPlayer = null;
    private byte pendingTrack;
    private byte soundOn;
    private boolean soundDisabled = false;
    private String[] bootText;
    public static String[] loadingText;
    private byte remainingQuestions;
    private byte correctAnswer;
    private HintButton[] hintButtons;
    private boolean hintUsed = false;
    private boolean answerLocked = false;
    private AnswerBox[] answerBoxes;
    private static byte bounceOffset;
    private int menuScroll;
    private byte helpSection;
    private byte helpLastSection;
    private byte helpLine;
    private byte helpLineCount;
    private byte helpMaxLine;
    private int focusArea;
    private byte menuItemCount;
    private byte optionItemCount;
    private byte selection;
    private byte savedSelection;
    private byte chosenItem;
    private int transitionOffset;
    private String helpText;
    // Bit flags for the keys pressed during the current frame
    private static byte KEY_LEFT = 1;
    private static byte KEY_RIGHT = 2;
    private static byte KEY_UP = 4;
    private static byte KEY_DOWN = 8;
    private static byte KEY_FIRE = 16;
    private int leftSoftKey;
    private int rightSoftKey;
    private String[] visibleItems;
    private byte keyFlags;
    private int pressedKey;
    private boolean showHelpFirst;
    private int progress;
    private boolean instantTransition;
    private int layoutReady;
    private String[] menuItems;
    private int menuOffset;
    private boolean showWindow;
    private int windowHeight;
    private int contentTop;
    private Image[] appleFrames;

    /**
     * Main loop: advances the current screen, handles screen transitions and sound,
     * then schedules itself again.
     */
    public final void run() {
        try {
            lastFrameTime = frameTime;
            frameTime = System.currentTimeMillis();
            tickCount++;
            if (pressedKey != 0) {
                pressedKey = getGameAction(pressedKey);
            }
            if (!paused) {
                switch (state) {
                    case 1:
                        switch (introSubState) {
                            case 0:
                                if (state == 1) {
                                    introSubState = 1;
                                    break;
                                }
                                setTextOverride(1, loadingText[0]);
                                setTextOverride(0, "");
                                introSubState = 2;
                                break;
                            case 1:
                                introSubState = 2;
                                break;
                            case 2:
                                introFrameCounter += frameDuration;
                                if (introFrameCounter >= 2400) {
                                    introFrameCounter = 0;
                                    introFrames = null;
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
                        switch (introSubState) {
                            case 0:
                                if (!loadSettings()) {
                                    soundOn = 1;
                                    showHelpFirst = true;
                                }
                                break;
                            case 1:
                                loadStrings(bootText, "all.txt", 1, 140);
                                break;
                            case 2:
                                if (!pencilLoaded) {
                                    try {
                                        pencilLeft = Image.createImage("/res/pencil_left.png");
                                    } catch (IOException e) {
                                        System.out.println("Error when trying to load Pencil Left Image: " + e);
                                    }
                                    try {
                                        pencilMiddle = Image.createImage("/res/pencil_middle.png");
                                    } catch (Exception e) {
                                        System.out.println("Error when trying to load Pencil Centre Image: " + e);
                                    }
                                    try {
                                        pencilRight = Image.createImage("/res/pencil_right.png");
                                    } catch (Exception e) {
                                        System.out.println("Error trying to load pencil Right Image: " + e);
                                    }
                                    pencilLoaded = true;
                                }
                                break;
                            case 3:
                                if (!DeviceConfig.enableFlick) {
                                    publisherLogo = loadImage("/res/capcom2007.png");
                                }
                                break;
                            case 4:
                                if (backgroundImage == null) {
                                    blackboardImage = loadImage("/res/blackboard.png");
                                    backgroundImage = loadImage("/res/background.png");
                                    verticalBorder = loadImage("/res/vertical.png");
                                    horizontalBorder = loadImage("/res/horizontal.png");
                                }
                                break;
                            case 5:
                                cornerUpperLeft = loadImage("/res/upper_left.png");
                                cornerUpperRight = loadImage("/res/upper_right.png");
                                cornerBottomLeft = loadImage("/res/bottom_left.png");
                                cornerBottomRight = loadImage("/res/bottom_right.png");
                                break;
                            case 6:
                                arrowUp = loadImage("/res/arrow_up.png");
                                arrowDown = loadImage("/res/arrow_down.png");
                                break;
                            case 7:
                                backSoftkey = loadImage("/res/back_softkey.png");
                                menuSoftkey = loadImage("/res/menu_softkey.png");
                                quitSoftkey = loadImage("/res/quit_softkey.png");
                                selectSoftkey = loadImage("/res/selection_softkey.png");
                                break;
                            case 8:
                                appleFrame0 = loadImage("/res/glaring apple 02_00000.png");
                                appleFrames[0] = appleFrame0;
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
                                appleFrame1 = loadImage("/res/glaring apple 02_00001.png");
                                appleFrames[1] = appleFrame1;
                                break;
                            case 12:
                                System.out.println("SPINNING_APPLE6666 SPINNING_APPLE SPINNING_APPLE");
                                appleFrame2 = loadImage("/res/glaring apple 02_00002.png");
                                appleFrames[2] = appleFrame2;
                                break;
                            case 13:
                                appleFrame3 = loadImage("/res/glaring apple 02_00003.png");
                                appleFrames[3] = appleFrame3;
                                break;
                            case 14:
                                appleFrame4 = loadImage("/res/glaring apple 02_00004.png");
                                appleFrames[4] = appleFrame4;
                                break;
                            case 15:
                                appleFrame5 = loadImage("/res/glaring apple 02_00005.png");
                                appleFrames[5] = appleFrame5;
                                break;
                            case 16:
                                appleFrame6 = loadImage("/res/glaring apple 02_00006.png");
                                appleFrames[6] = appleFrame6;
                                break;
                            case 17:
                                appleFrame7 = loadImage("/res/glaring apple 02_00007.png");
                                appleFrames[7] = appleFrame7;
                                break;
                            case 18:
                                appleFrame8 = loadImage("/res/glaring apple 02_00008.png");
                                appleFrames[8] = appleFrame8;
                                break;
                            case 19:
                                appleFrame9 = loadImage("/res/glaring apple 02_00009.png");
                                appleFrames[9] = appleFrame9;
                                break;
                            case 20:
                                appleFrame10 = loadImage("/res/glaring apple 02_00010.png");
                                appleFrames[10] = appleFrame10;
                                break;
                            case 21:
                                child01 = loadImage("/res/child01_SMALL.png");
                                child01Smiling = loadImage("/res/child01_smiling_SMALL.png");
                                child02 = loadImage("/res/child02_SMALL.png");
                                child02Smiling = loadImage("/res/child02_smiling_SMALL.png");
                                break;
                            case 22:
                                child03 = loadImage("/res/child03_SMALL.png");
                                child03Smiling = loadImage("/res/child03_smiling_SMALL.png");
                                child04 = loadImage("/res/child04_SMALL.png");
                                child04Smiling = loadImage("/res/child04_smiling_SMALL.png");
                                child05 = loadImage("/res/child05_SMALL.png");
                                child05Smiling = loadImage("/res/child05_smiling_SMALL.png");
                                break;
                            case 23:
                                child06 = loadImage("/res/child06_SMALL.png");
                                child06Smiling = loadImage("/res/child06_smiling_SMALL.png");
                                child07 = loadImage("/res/child07_SMALL.png");
                                child07Smiling = loadImage("/res/child07_smiling_SMALL.png");
                                child08 = loadImage("/res/child08_SMALL.png");
                                child08Smiling = loadImage("/res/child08_smiling_SMALL.png");
                                break;
                            default:
                                break;
                        }
                        introSubState++;
                        break;
                    case 3:
                        // Main menu
                        if (layoutReady == 0) {
                            if (DeviceConfig.compactLayout || DeviceConfig.enableFlick || DeviceConfig.enableThreeKeyNav) {
                                showWindow = false;
                            }
                            if (showWindow) {
                                windowHeight = windowImage.getHeight();
                            }
                            contentTop = 0 + (horizontalBorder.getHeight() + windowHeight);
                            layoutReady = 1;
                        }
                        menuOffset = 0;
                        instantTransition = true;
                        switch (introSubState) {
                            case 0:
                                if (transitionPhase == 0) {
                                    System.out.println("Screen Size: qvga");
                                    selection = savedSelection;
                                    menuItemCount = 4;
                                    boolean hasLink = false;
                                    if (getLinkUrl() != null) {
                                        menuItemCount = 5;
                                        hasLink = true;
                                    }
                                    if (!hasLink) {
                                        menuItems = new String[4];
                                    } else {
                                        menuItems = new String[5];
                                    }
                                    menuItems[0] = bootText[22];
                                    menuItems[1] = bootText[23];
                                    menuItems[2] = bootText[24];
                                    menuItems[3] = bootText[25];
                                    if (hasLink) {
                                        menuItems[4] = bootText[26];
                                    }
                                    menuScroll = 0;
                                }
                                if (soundPlayer.getTrack() != 1) {
                                    pendingTrack = 1;
                                    soundPlayer.setTrack(1);
                                }
                                introSubState = 1;
                                break;
                            case 1:
                                introSubState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                visibleItems = getVisibleItems(menuItems, selection, 3);
                                if (!DeviceConfig.enableFlick && !DeviceConfig.enableThreeKeyNav) {
                                    if ((keyFlags & KEY_UP) != 0) {
                                        selection = selection == 0 ? (byte) (menuItemCount - 1) : (byte) (selection - 1);
                                        visibleItems = getVisibleItems(menuItems, selection, 3);
                                    }
                                    if ((keyFlags & KEY_DOWN) != 0) {
                                        selection = selection < menuItemCount - 1 ? (byte) (selection + 1) : (byte) 0;
                                        visibleItems = getVisibleItems(menuItems, selection, 3);
                                    }
                                } else {
                                    if ((keyFlags & KEY_LEFT) != 0) {
                                        selection = selection == 0 ? (byte) (menuItemCount - 1) : (byte) (selection - 1);
                                    }
                                    if ((keyFlags & KEY_RIGHT) != 0) {
                                        selection = selection < menuItemCount - 1 ? (byte) (selection + 1) : (byte) 0;
                                    }
                                }
                                if (pressedKey == rightSoftKey) {
                                    selection = 5;
                                    introSubState = 0;
                                    startTransition(true);
                                }
                                if ((keyFlags & KEY_FIRE) == 0 && pressedKey != leftSoftKey) {
                                    break;
                                }
                                setTextOverride(0, "");
                                setTextOverride(1, "");
                                if (selection == 4 && getLinkUrl() != null && openLink(getLinkUrl())) {
                                    midlet.quit();
                                }
                                introSubState = 0;
                                chosenItem = 0;
                                startTransition(true);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 4:
                        switch (introSubState) {
                            case 0:
                                introSubState++;
                                break;
                            case 1:
                                introSubState = 2;
                                setTextOverride(1, bootText[39]);
                                break;
                            case 2:
                                if ((keyFlags & KEY_FIRE) == 0 && pressedKey != rightSoftKey) {
                                    break;
                                }
                                nextState = 3;
                                introSubState = 0;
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
                        instantTransition = false;
                        switch (introSubState) {
                            case 0:
                                selection = 0;
                                savedSelection = 1;
                                setTextOverride(0, "");
                                setTextOverride(0, "");
                                introSubState++;
                                break;
                            case 1:
                                introSubState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if ((keyFlags & KEY_UP) != 0) {
                                    selection = selection == 0 ? (byte) (optionItemCount - 1) : (byte) (selection - 1);
                                }
                                if ((keyFlags & KEY_DOWN) != 0) {
                                    selection = selection < optionItemCount - 1 ? (byte) (selection + 1) : (byte) 0;
                                }
                                if (((keyFlags & KEY_LEFT) != 0 || (keyFlags & KEY_RIGHT) != 0) && selection == 0) {
                                    if (soundOn == 0) {
                                        soundOn = 1;
                                        pendingTrack = 1;
                                    } else {
                                        soundOn = 0;
                                    }
                                }
                                if ((keyFlags & KEY_FIRE) != 0) {
                                    if (selection == 0) {
                                        if (soundOn == 0) {
                                            soundOn = 1;
                                            pendingTrack = 1;
                                        } else {
                                            soundOn = 0;
                                        }
                                    }
                                    if (selection == 1) {
                                        state = 22;
                                    }
                                    if (selection == 2) {
                                        saveRecord();
                                        introSubState = 0;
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
                        switch (introSubState) {
                            case 0:
                                selection = 0;
                                answerBoxes[selection].setSelected(true);
                                setTextOverride(1, "");
                                setTextOverride(0, bootText[8]);
                                introSubState = 1;
                                break;
                            case 1:
                                introSubState = 2;
                                break;
                            case 2: {
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if (!DeviceConfig.enableFlick && !DeviceConfig.enableThreeKeyNav) {
                                    if (pressedKey == leftSoftKey) {
                                        paused = true;
                                    }
                                    if (roundOver) {
                                        if ((keyFlags & KEY_FIRE) != 0) {
                                            introSubState = 0;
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
                                    if ((keyFlags & KEY_UP) != 0) {
                                        switch (selection) {
                                            case 0:
                                            case 1:
                                            case 4:
                                                if (selection != 4) {
                                                    answerBoxes[selection].setSelected(false);
                                                } else {
                                                    hintButtons[0].setSelected(false);
                                                }
                                                if (selection == 4) {
                                                    selection = 1;
                                                } else {
                                                    selection--;
                                                }
                                                if (selection < 0) {
                                                    selection = 4;
                                                    hintButtons[0].setSelected(true);
                                                    break;
                                                }
                                                answerBoxes[selection].setSelected(true);
                                                break;
                                            case 2:
                                            case 3:
                                            case 5:
                                                if (selection != 5) {
                                                    answerBoxes[selection].setSelected(false);
                                                } else {
                                                    hintButtons[1].setSelected(false);
                                                }
                                                if (selection == 5) {
                                                    selection = 3;
                                                } else if (selection == 3) {
                                                    selection = 2;
                                                } else if (selection == 2) {
                                                    selection = 5;
                                                    hintButtons[1].setSelected(true);
                                                }
                                                if (selection < 4) {
                                                    answerBoxes[selection].setSelected(true);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if ((keyFlags & KEY_DOWN) != 0) {
                                        switch (selection) {
                                            case 0:
                                            case 1:
                                            case 4:
                                                if (selection < 4) {
                                                    answerBoxes[selection].setSelected(false);
                                                } else {
                                                    hintButtons[selection - 4].setSelected(false);
                                                }
                                                if (selection == 4) {
                                                    selection = 0;
                                                } else if (selection == 1) {
                                                    selection = 4;
                                                } else {
                                                    selection++;
                                                }
                                                if (selection > 3) {
                                                    hintButtons[selection - 4].setSelected(true);
                                                    break;
                                                }
                                                answerBoxes[selection].setSelected(true);
                                                break;
                                            case 2:
                                            case 3:
                                            case 5:
                                                if (selection < 5) {
                                                    answerBoxes[selection].setSelected(false);
                                                } else {
                                                    hintButtons[selection - 4].setSelected(false);
                                                }
                                                if (selection == 5) {
                                                    selection = 2;
                                                } else if (selection == 2) {
                                                    selection = 3;
                                                } else if (selection == 3) {
                                                    selection = 5;
                                                }
                                                if (selection > 3) {
                                                    hintButtons[selection - 4].setSelected(true);
                                                    break;
                                                }
                                                answerBoxes[selection].setSelected(true);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if ((keyFlags & KEY_RIGHT) != 0) {
                                        switch (selection) {
                                            case 0:
                                            case 1:
                                            case 2:
                                            case 3:
                                                answerBoxes[selection].setSelected(false);
                                                if (selection == 2) {
                                                    selection = 0;
                                                } else if (selection == 3) {
                                                    selection = 1;
                                                } else {
                                                    selection += 2;
                                                }
                                                answerBoxes[selection].setSelected(true);
                                                break;
                                            case 4:
                                                selection = 5;
                                                hintButtons[0].setSelected(false);
                                                hintButtons[1].setSelected(true);
                                                break;
                                            case 5:
                                                selection = 4;
                                                hintButtons[0].setSelected(true);
                                                hintButtons[1].setSelected(false);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if ((keyFlags & KEY_LEFT) != 0) {
                                        switch (selection) {
                                            case 0:
                                            case 1:
                                            case 2:
                                            case 3:
                                                answerBoxes[selection].setSelected(false);
                                                if (selection == 0) {
                                                    selection = 2;
                                                } else if (selection == 1) {
                                                    selection = 3;
                                                } else {
                                                    selection -= 2;
                                                }
                                                answerBoxes[selection].setSelected(true);
                                                break;
                                            case 4:
                                                selection = 5;
                                                hintButtons[0].setSelected(false);
                                                hintButtons[1].setSelected(true);
                                                break;
                                            case 5:
                                                selection = 4;
                                                hintButtons[0].setSelected(true);
                                                hintButtons[1].setSelected(false);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if ((keyFlags & KEY_FIRE) != 0) {
                                        if (selection < 4) {
                                            actionTaken = true;
                                            if (selection == correctAnswer) {
                                                remainingQuestions--;
                                                onCorrectAnswer();
                                            }
                                        } else {
                                            switch (selection) {
                                                case 4:
                                                    if (!hintUsed && !hintButtons[0].isUsed()) {
                                                        hintUsed = true;
                                                        actionTaken = true;
                                                        hintButtons[0].setUsed(true);
                                                        useHint(0);
                                                    }
                                                    break;
                                                case 5:
                                                    if (!hintUsed && !hintButtons[1].isUsed()) {
                                                        hintUsed = true;
                                                        actionTaken = true;
                                                        hintButtons[1].setUsed(true);
                                                        useHint(1);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (selection < 4) {
                                            if (selection == correctAnswer) {
                                                answerBoxes[selection].showResult(2);
                                            } else {
                                                answerBoxes[selection].showResult(3);
                                            }
                                            tickCount = 0;
                                        } else {
                                            tickCount = 20;
                                        }
                                    }
                                    break;
                                }
                                if (pressedKey == leftSoftKey) {
                                    paused = true;
                                }
                                if (roundOver) {
                                    if ((keyFlags & KEY_FIRE) != 0) {
                                        introSubState = 0;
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
                                if (focusArea == 0) {
                                    if ((keyFlags & KEY_DOWN) != 0) {
                                        focusArea = 1;
                                    }
                                    break;
                                }
                                if ((keyFlags & KEY_UP) != 0) {
                                    if (selection == 0) {
                                        focusArea = 0;
                                    } else if (selection < 4) {
                                        answerBoxes[selection].setSelected(false);
                                        selection--;
                                        answerBoxes[selection].setSelected(true);
                                    } else {
                                        hintButtons[0].setSelected(false);
                                        hintButtons[1].setSelected(false);
                                        selection = 3;
                                        answerBoxes[selection].setSelected(true);
                                    }
                                }
                                if ((keyFlags & KEY_DOWN) != 0) {
                                    if (selection < 3) {
                                        answerBoxes[selection].setSelected(false);
                                        selection++;
                                        answerBoxes[selection].setSelected(true);
                                    } else if (selection == 3) {
                                        answerBoxes[selection].setSelected(false);
                                        selection++;
                                        hintButtons[0].setSelected(true);
                                    }
                                }
                                if ((keyFlags & KEY_RIGHT) != 0) {
                                    if (selection == 4) {
                                        selection = 5;
                                        hintButtons[0].setSelected(false);
                                        hintButtons[1].setSelected(true);
                                    } else if (selection == 5) {
                                        selection = 4;
                                        hintButtons[0].setSelected(true);
                                        hintButtons[1].setSelected(false);
                                    }
                                }
                                if ((keyFlags & KEY_LEFT) != 0) {
                                    if (selection == 4) {
                                        selection = 5;
                                        hintButtons[0].setSelected(false);
                                        hintButtons[1].setSelected(true);
                                    } else if (selection == 5) {
                                        selection = 4;
                                        hintButtons[0].setSelected(true);
                                        hintButtons[1].setSelected(false);
                                    }
                                }
                                if ((keyFlags & KEY_FIRE) != 0) {
                                    if (selection < 4) {
                                        actionTaken = true;
                                        if (selection == correctAnswer) {
                                            remainingQuestions--;
                                            onCorrectAnswer();
                                        }
                                    } else {
                                        switch (selection) {
                                            case 4:
                                                if (!hintUsed && !hintButtons[0].isUsed()) {
                                                    hintUsed = true;
                                                    actionTaken = true;
                                                    hintButtons[0].setUsed(true);
                                                    useHint(0);
                                                }
                                                break;
                                            case 5:
                                                if (!hintUsed && !hintButtons[1].isUsed()) {
                                                    hintUsed = true;
                                                    actionTaken = true;
                                                    hintButtons[1].setUsed(true);
                                                    useHint(1);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (selection < 4) {
                                        if (selection == correctAnswer) {
                                            answerBoxes[selection].showResult(2);
                                        } else {
                                            answerBoxes[selection].showResult(3);
                                        }
                                        tickCount = 0;
                                    } else {
                                        tickCount = 20;
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    case 10:
                        switch (introSubState) {
                            case 0:
                                selection = 0;
                                introSubState = 1;
                                break;
                            case 1:
                                introSubState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if (DeviceConfig.enableFlick || DeviceConfig.enableThreeKeyNav) {
                                    scrollByKeys();
                                }
                                if ((keyFlags & KEY_FIRE) != 0) {
                                    introSubState = 0;
                                    startTransition(true);
                                    resetGame();
                                    nextState = 3;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 12:
                        switch (introSubState) {
                            case 0:
                                if (!DeviceConfig.enableFlick && !DeviceConfig.enableThreeKeyNav) {
                                    setTextOverride(1, "");
                                    setTextOverride(0, bootText[8]);
                                }
                                introSubState++;
                                break;
                            case 1:
                                introSubState++;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if (!DeviceConfig.enableFlick && !DeviceConfig.enableThreeKeyNav) {
                                    if ((keyFlags & KEY_RIGHT) != 0) {
                                        selection++;
                                        if (selection > 1) {
                                            selection = 0;
                                        }
                                    }
                                    if ((keyFlags & KEY_LEFT) != 0) {
                                        selection--;
                                        if (selection < 0) {
                                            selection = 1;
                                        }
                                    }
                                    if (pressedKey == leftSoftKey) {
                                        paused = true;
                                    }
                                    if ((keyFlags & KEY_FIRE) != 0) {
                                        if (selection == 0) {
                                            introSubState = 0;
                                            nextState = 13;
                                            startTransition(true);
                                        } else {
                                            introSubState = 0;
                                            nextState = 10;
                                            startTransition(true);
                                        }
                                    }
                                    break;
                                }
                                scrollByKeys();
                                if (pressedKey == leftSoftKey) {
                                    introSubState = 0;
                                    nextState = 13;
                                    startTransition(true);
                                }
                                if (pressedKey == rightSoftKey) {
                                    introSubState = 0;
                                    nextState = 10;
                                    startTransition(true);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 13:
                        switch (introSubState) {
                            case 0:
                                setTextOverride(1, "");
                                setTextOverride(0, bootText[8]);
                                introSubState++;
                                break;
                            case 1:
                                introSubState++;
                                break;
                            case 2: {
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    selection = 0;
                                    answerLocked = false;
                                    break;
                                }
                                if (!DeviceConfig.enableFlick && !DeviceConfig.enableThreeKeyNav) {
                                    if (answerLocked && tickCount > 20) {
                                        if (selection == correctAnswer) {
                                            onCorrectAnswer();
                                            introSubState = 0;
                                            nextState = 14;
                                            startTransition(true);
                                        } else {
                                            onWrongAnswer();
                                            introSubState = 0;
                                            nextState = 10;
                                            startTransition(true);
                                        }
                                    }
                                    if ((keyFlags & KEY_UP) != 0) {
                                        if (selection < 4) {
                                            answerBoxes[selection].setSelected(false);
                                        }
                                        selection--;
                                        if (selection < 0) {
                                            selection = 0;
                                        }
                                        if (selection < 4) {
                                            answerBoxes[selection].setSelected(true);
                                        }
                                    }
                                    if ((keyFlags & KEY_DOWN) != 0) {
                                        if (selection < 4) {
                                            answerBoxes[selection].setSelected(false);
                                        }
                                        selection++;
                                        if (selection >= 4) {
                                            selection = 0;
                                        }
                                        if (selection < 4) {
                                            answerBoxes[selection].setSelected(true);
                                        }
                                    }
                                    if ((keyFlags & KEY_RIGHT) != 0) {
                                        if (selection < 4) {
                                            answerBoxes[selection].setSelected(false);
                                        }
                                        selection += 2;
                                        if (selection >= 4) {
                                            selection -= 4;
                                        }
                                        if (selection < 4) {
                                            answerBoxes[selection].setSelected(true);
                                        }
                                    }
                                    if ((keyFlags & KEY_LEFT) != 0) {
                                        if (selection < 4) {
                                            answerBoxes[selection].setSelected(false);
                                        }
                                        selection -= 2;
                                        if (selection < 0) {
                                            selection += 4;
                                        }
                                        if (selection < 4) {
                                            answerBoxes[selection].setSelected(true);
                                        }
                                    }
                                    if (pressedKey == leftSoftKey) {
                                        paused = true;
                                    }
                                    if ((keyFlags & KEY_FIRE) != 0 && !answerLocked) {
                                        if (selection == correctAnswer) {
                                            answerBoxes[selection].showResult(2);
                                        } else {
                                            answerBoxes[selection].showResult(3);
                                        }
                                        tickCount = 0;
                                        answerLocked = true;
                                    }
                                    break;
                                }
                                if (answerLocked) {
                                    if (tickCount > 20) {
                                        if (selection == correctAnswer) {
                                            onCorrectAnswer();
                                            introSubState = 0;
                                            nextState = 14;
                                            startTransition(true);
                                        } else {
                                            onWrongAnswer();
                                            introSubState = 0;
                                            nextState = 10;
                                            startTransition(true);
                                        }
                                    }
                                    break;
                                }
                                if ((keyFlags & KEY_UP) != 0 && focusArea == 1) {
                                    if (selection == 0) {
                                        focusArea = 0;
                                        break;
                                    }
                                    if (selection < 4) {
                                        answerBoxes[selection].setSelected(false);
                                    }
                                    selection--;
                                    if (selection < 0) {
                                        selection = 0;
                                    }
                                    if (selection < 4) {
                                        answerBoxes[selection].setSelected(true);
                                    }
                                }
                                if ((keyFlags & KEY_DOWN) != 0) {
                                    if (focusArea == 0) {
                                        focusArea = 1;
                                        break;
                                    }
                                    if (selection < 4) {
                                        answerBoxes[selection].setSelected(false);
                                    }
                                    selection++;
                                    if (selection >= 4) {
                                        selection = 0;
                                    }
                                    if (selection < 4) {
                                        answerBoxes[selection].setSelected(true);
                                    }
                                }
                                if (pressedKey == leftSoftKey) {
                                    paused = true;
                                }
                                if ((keyFlags & KEY_FIRE) != 0 && !answerLocked) {
                                    if (selection == correctAnswer) {
                                        answerBoxes[selection].showResult(2);
                                    } else {
                                        answerBoxes[selection].showResult(3);
                                    }
                                    tickCount = 0;
                                    answerLocked = true;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    case 14:
                        instantTransition = true;
                        if (transitionPhase != 0 && transitionPhase != 3) {
                            break;
                        }
                        if (introSubState == 0) {
                            introSubState++;
                        }
                        if (DeviceConfig.enableFlick || DeviceConfig.enableThreeKeyNav) {
                            scrollByKeys();
                        }
                        if ((keyFlags & KEY_FIRE) != 0) {
                            introSubState = 0;
                            nextState = 3;
                            startTransition(true);
                            resetGame();
                        }
                        break;
                    case 15:
                        instantTransition = false;
                        if (introSubState == 0) {
                            setTextOverride(0, "");
                            setTextOverride(1, bootText[39]);
                        }
                        if (transitionPhase != 0 && transitionPhase != 3) {
                            System.out.println("--RETURN--");
                            break;
                        }
                        if (DeviceConfig.enableFlick || DeviceConfig.enableThreeKeyNav) {
                            scrollByKeys();
                        }
                        if (pressedKey != rightSoftKey && (keyFlags & KEY_FIRE) == 0) {
                            break;
                        }
                        introSubState = 0;
                        nextState = 3;
                        startTransition(true);
                        break;
                    case 16:
                        instantTransition = false;
                        if (introSubState == 0) {
                            setTextOverride(1, bootText[39]);
                        }
                        if (transitionPhase != 0 && transitionPhase != 3) {
                            break;
                        }
                        if (DeviceConfig.enableFlick || DeviceConfig.enableThreeKeyNav) {
                            scrollByKeys();
                        }
                        if (pressedKey != rightSoftKey && (keyFlags & KEY_FIRE) == 0) {
                            break;
                        }
                        introSubState = 0;
                        nextState = 3;
                        startTransition(true);
                        break;
                    case 17:
                        // Exit confirmation
                        switch (introSubState) {
                            case 0:
                                setTextOverride(1, "");
                                setTextOverride(0, "");
                                introSubState++;
                                break;
                            case 1:
                                introSubState++;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if ((keyFlags & KEY_RIGHT) != 0) {
                                    selection++;
                                    if (selection > 1) {
                                        selection = 0;
                                    }
                                }
                                if ((keyFlags & KEY_LEFT) != 0) {
                                    selection--;
                                    if (selection < 0) {
                                        selection = 1;
                                    }
                                }
                                if ((keyFlags & KEY_FIRE) != 0) {
                                    if (selection == 0) {
                                        setState((byte) 21);
                                    } else {
                                        introSubState = 0;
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
                        switch (introSubState) {
                            case 0:
                                setTextOverride(1, "");
                                setTextOverride(0, "");
                                helpSection = 0;
                                helpLastSection = 0;
                                introSubState = 1;
                                break;
                            case 1:
                                introSubState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if (!DeviceConfig.enableFlick && !DeviceConfig.enableVolumeKeyNav && !DeviceConfig.enableThreeKeyNav) {
                                    if (helpText == null) {
                                        buildHelpText();
                                    }
                                    if ((keyFlags & KEY_DOWN) != 0) {
                                        if (helpSection == helpLastSection) {
                                            if (helpPage < 2) {
                                                helpPage++;
                                                buildHelpText();
                                            }
                                        } else if (helpLine < helpMaxLine) {
                                            helpLine++;
                                        } else if (helpPage + 1 <= 2) {
                                            helpPage++;
                                            helpSection++;
                                            buildHelpText();
                                        }
                                    }
                                    if ((keyFlags & KEY_UP) != 0) {
                                        if (helpLine - 1 >= 0) {
                                            helpLine--;
                                        } else {
                                            helpPage--;
                                            if (helpPage == -1) {
                                                helpPage = 0;
                                            }
                                            buildHelpText();
                                        }
                                    }
                                    if ((keyFlags & KEY_FIRE) != 0 && helpPage == 2 && helpLine == helpMaxLine && introSubState != 0) {
                                        introSubState = 0;
                                        startTransition(true);
                                        nextState = 5;
                                    }
                                    break;
                                }
                                scrollByKeys();
                                if (helpLine >= helpLineCount - 1 && (keyFlags & KEY_FIRE) != 0) {
                                    introSubState = 0;
                                    startTransition(true);
                                    nextState = 5;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 21:
                        if (introSubState == 0) {
                            slowTicks = 0;
                            introSubState++;
                        }
                        if (slowTicks > 7) {
                            midlet.quit();
                        }
                        break;
                    case 22:
                        switch (introSubState) {
                            case 0:
                                introSubState = 1;
                                break;
                            case 1:
                                introSubState = 2;
                                break;
                            case 2:
                                if (transitionPhase != 0 && transitionPhase != 3) {
                                    break;
                                }
                                if ((keyFlags & KEY_RIGHT) != 0) {
                                    confirmSelection++;
                                    if (confirmSelection > 1) {
                                        confirmSelection = 0;
                                    }
                                }
                                if ((keyFlags & KEY_LEFT) != 0) {
                                    confirmSelection--;
                                    if (confirmSelection < 0) {
                                        confirmSelection = 1;
                                    }
                                }
                                if ((keyFlags & KEY_FIRE) != 0) {
                                    if (confirmSelection == 0) {
                                        progress = 0;
                                        saveRecord();
                                    }
                                    selection = 1;
                                    state = 6;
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
                    if (instantTransition) {
                        switch (introSubState) {
                            case 0:
                                introSubState = 1;
                                break;
                            case 1:
                                introSubState = 2;
                                break;
                            case 2:
                                switch (transitionPhase) {
                                    case 1:
                                        transitionPhase = 3;
                                        switch (state) {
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
                                        transitionOffset = 0;
                                        switch (state) {
                                            case 3:
                                                switch (chosenItem) {
                                                    case 0:
                                                        if (showHelpFirst) {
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
                        switch (introSubState) {
                            case 0:
                                introSubState = 1;
                                break;
                            case 1:
                                introSubState = 2;
                                break;
                            case 2:
                                switch (transitionPhase) {
                                    case 1: {
                                        transitionOffset += DeviceConfig.slideSpeed;
                                        if (overlayImage != null) {
                                            overlayOffset += DeviceConfig.slideSpeed;
                                        }
                                        int limit;
                                        if (DeviceConfig.singleMarginSlide) {
                                            limit = screenWidth + DeviceConfig.slideMargin - DeviceConfig.slideInset;
                                        } else {
                                            limit = screenWidth + (DeviceConfig.slideMargin << 1) - DeviceConfig.slideInset;
                                        }
                                        if (transitionOffset > limit) {
                                            transitionPhase = 3;
                                            switch (state) {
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
                                        transitionOffset -= DeviceConfig.slideSpeed;
                                        if (overlayImage != null) {
                                            overlayOffset -= DeviceConfig.slideSpeed;
                                        }
                                        if (transitionPhase == 2 && transitionOffset < -DeviceConfig.slideMargin) {
                                            transitionPhase = 3;
                                            transitionOffset = 0;
                                            switch (state) {
                                                case 3:
                                                    switch (chosenItem) {
                                                        case 0:
                                                            if (showHelpFirst) {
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
                if (actionTaken) {
                    waitingForResult = true;
                    resultAnimating = true;
                }
            } else {
                // Pause menu
                if (transitionPhase == 0 || transitionPhase == 3) {
                    if ((keyFlags & KEY_UP) != 0) {
                        pauseSelection = pauseSelection == 0 ? (byte) 2 : (byte) (pauseSelection - 1);
                    }
                    if ((keyFlags & KEY_DOWN) != 0) {
                        pauseSelection = pauseSelection < 2 ? (byte) (pauseSelection + 1) : (byte) 0;
                    }
                    if (((keyFlags & KEY_LEFT) != 0 || (keyFlags & KEY_RIGHT) != 0) && pauseSelection == 1) {
                        if (soundOn == 0) {
                            soundOn = 1;
                            if (!DeviceConfig.enableFlick && !DeviceConfig.enableThreeKeyNav) {}
                        } else {
                            soundOn = 0;
                        }
                    }
                    if ((keyFlags & KEY_FIRE) != 0) {
                        switch (pauseSelection) {
                            case 0:
                                paused = false;
                                pauseDrawn = false;
                                setTextOverride(1, "");
                                setTextOverride(0, bootText[8]);
                                saveRecord();
                                break;
                            case 1:
                                if (soundOn == 0) {
                                    soundOn = 1;
                                    break;
                                }
                                soundOn = 0;
                                break;
                            case 2:
                                paused = false;
                                pauseDrawn = false;
                                introSubState = 0;
                                startTransition(true);
                                state = 11;
                                saveRecord();
                                resetGame();
                                if (soundPlayer.getTrack() != 1) {
                                    pendingTrack = 1;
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
            bounceOffset += DeviceConfig.bounceStep;
            keyFlags = 0;
            pressedKey = 0;
            frameDuration = (int) (frameTime - lastFrameTime);
            if (tickDivider < 0) {
                tickDivider = 0;
            }
            if (++tickDivider > 5) {
                if (slowCounter < 100) {
                    slowCounter++;
                }
                slowTicks++;
                tickDivider = 0;
            }
            repaint();
            serviceRepaints();
            Thread.sleep(1L);
            if (!soundDisabled) {
                if (soundPlayer != null) {
                    try {
                        if (soundOn == 0) {
                            SoundPlayer.stopAll();
                            pendingTrack = -1;
                        } else {
                            soundPlayer.requestTrack(pendingTrack);
                            pendingTrack = 0;
                        }
                    } catch (Exception e) {
                        showError("Sound Exception: " + e);
                    }
                }
                new Thread(soundPlayer).start();
            }
            // Keep roughly a constant frame rate without hogging the CPU
            frameEndTime = System.currentTimeMillis();
            if (state == 2) {
                sleepTime = 3L;
            } else {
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
            Display.getDisplay(midlet).callSerially(this);
        } catch (Exception e) {
            String s = "run error: " + e;
            System.out.println(s);
        }
    }
}
