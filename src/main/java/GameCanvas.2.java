import java.io.DataInputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Main game canvas: menu rendering, category selection, answer boxes and scoreboard.
 */
public final class GameCanvas extends Canvas implements Runnable {

    // =====================================================================
    //  FIELDS
    // =====================================================================

    /* ---- Image slices for categories left/centre/right ---- */
    public static Image[] categoryLeftImages;
    public static Image[] categoryCentreImages;
    public static Image[] timeImages;
    private Image[] slotImages;

    /* ---- Selection bracket artwork ---- */
    public static Image logoImage;
    public static Image backgroundImage;
    public static Image borderImage;

    /* ---- Correct / wrong overlays ---- */
    private Image backgroundImage2;
    private Image backgroundImage3;
    private Image overlayImage;
    private Image panelImage;

    private static Image maskImage = null;
    private static Image headingImage = null;
    private static Image disabledBackgroundImage = null;
    private static Image teamImage = null;
    private static Image arrowDownImage = null;
    private static Image arrowUpImage = null;
    private static Image frameImage = null;
    private static Image shadowImage = null;
    private static Image iconImage = null;
    private static Image cursorImage = null;
    private static Image titleImage = null;
    private static Image footerImage = null;
    private static Image bannerImage = null;

    private String madAnswer = "Lucy";
    private String creditName = "Ben";

    /* ---- Offscreen buffer & screen size ---- */
    private Image offscreenImage = null;
    private int backgroundOffset = 0;
    public static int screenHeight;
    public static int screenWidth;

    /* ---- game state variables ---- */
    private static int respStreakA = 0;
    private static int answerRevealDelay = 0;
    private static byte gameState = 0;
    private SoundPlayer displayHelper = null;
    private String[] labels;
    private static String[] lines;
    private static String[] labelsB;
    private int lineCount;
    private static byte itemCount = 10;

    /* --- question pool & slot state --- */
    private SelectionState[] slotEntries;
    private byte currentSlot;
    private byte correctAnswer;
    private String playerAnswer;
    private String currentCategory;
    private String[][] categoryTable;
    private MessageState[] answerChoices;
    private AnswerBox[] answerBoxes;
    private boolean answerPending = false;
    private static SlotItem[] slotItems;
    private static byte slotCursor;
    private static byte fontSize;
    private int lineHeight;

    /* ---- menu & scoreboard rows ---- */
    private ScrollingLabel[] menuItems;
    private byte hintIndex;
    private ScrollingLabel[] items;
    private static int colX = 0;
    private byte classId;
    private byte tableIndex;
    private byte visibleCount;
    private int semiColonIndex;
    private byte menuSelection;
    private String scoreText;
    private int index;
    private boolean answered;

    // =====================================================================
    //  MENU BUILDER
    // =====================================================================

    private void buildMenu() {

        menuItems = null;
        System.gc();
        menuItems = new ScrollingLabel[10];

        // Compute where the menu starts vertically, accounting for icon + popup
        int menuStartY = 0;
        if (ScreenConfig.isQvga)
            menuStartY = ScreenConfig.iconSize + ScreenConfig.rowHeight + ScreenConfig.popupOffset;
        else
            menuStartY = ScreenConfig.iconSize + ScreenConfig.popupOffset;

        int r;

        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {

            //  *** Small / Hybrid form-factor — single-column list ***
            int colWidth = (screenWidth - ScreenConfig.shadowOffset - (ScreenConfig.focusOffset << 1)) / 2;
            int l = 0; // rows since the number last changed
            int n = 10; // number label counter (counts down every two rows)
            for (r = 0; r < 10; r++) {
                index = 0;

                // Create the ScrollingLabel for this row
                menuItems[r] = new ScrollingLabel(r);
                menuItems[r].setMiddleCount(colWidth);
                menuItems[r].forceScroll(true);
                menuItems[r].disableBlink(true);

                // Stack rows vertically, centred horizontally
                index = (ScreenConfig.labelWidth) + (r * categoryLeftImages[0].getHeight()) + (ScreenConfig.labelOffset * r) + menuStartY;
                int labelX = (screenWidth - (colWidth + (categoryLeftImages[0].getWidth() << 1))) / 2;

                menuItems[r].setX(labelX);
                menuItems[r].setY(index);
                if (l > 1) {
                    n--;
                    l = 0;
                }

                // Build the label string: prefix + countdown number + category name
                scoreText = labels[47];
                scoreText = scoreText + " " + n + " ";

                scoreText = scoreText + labels[slotEntries[r].getCode()];

                menuItems[r].setText(scoreText);
                slotEntries[r].setCount(n - 6);
                l++;
            }
        } else {

            // Pick spacing so text fits inside the category bracket artwork
            int colWidth = (screenWidth - ScreenConfig.shadowOffset - (ScreenConfig.focusOffset << 1) - (categoryLeftImages[0].getWidth() << 2)) / 2;
            int l = 0; // right-column row counter
            int n; // countdown number

            for (r = 0; r < 10; r++) {
                index = 0;

                // Create the ScrollingLabel for this row
                menuItems[r] = new ScrollingLabel(r);
                menuItems[r].setMiddleCount(colWidth);
                menuItems[r].forceScroll(true);
                menuItems[r].disableBlink(true);

                if (r < 5) {
                    // Left column — items 0..4
                    index = (ScreenConfig.labelWidth) + (r * categoryLeftImages[0].getHeight()) + (ScreenConfig.labelOffset * r) + menuStartY;
                    menuItems[r].setX(ScreenConfig.focusOffset);
                    menuItems[r].setY(index);

                    n = 10 - r;
                } else {
                    // Right column — items 5..9
                    int startX = ScreenConfig.focusOffset + (categoryLeftImages[0].getWidth() << 1) + colWidth + ScreenConfig.shadowOffset;
                    index = (ScreenConfig.labelWidth) + (l * categoryLeftImages[0].getHeight()) + (ScreenConfig.labelOffset * l) + menuStartY;
                    menuItems[r].setX(startX);
                    menuItems[r].setY(index);
                    n = 10 - l;
                    l++;
                }

                // Build the label string: prefix + countdown number + category name
                scoreText = labels[47];
                scoreText = scoreText + " " + n + " ";

                scoreText = scoreText + labels[slotEntries[r].getCode()];

                menuItems[r].setText(scoreText);
                slotEntries[r].setCount(n - 6);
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
            if (slotEntries[r].isDone()) {
                menuItems[r].setText((String) null);
            }
        }

        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
            if (ScreenConfig.isSmall)
                scrollMenuPlain();
            else
                scrollMenuTrial();
        } else
            cycleSelection();
    }

    // =====================================================================
    //  SCROLL HELPERS
    // =====================================================================

    // Scrolls the menu list so the current selection is visible (hybrid screens)
    private void scrollMenuTrial() {

        visibleCount = (byte) (10 - ScreenConfig.statusBarOffset);
        visibleCount++;
        cycleSelection();

        String scroll = "Menu Selection is: " + menuSelection;
        System.out.println(scroll);

        if (menuSelection < 2) {
            tableIndex = 0;
        } else if (menuSelection == 2) {
            tableIndex = 1;
        } else if (menuSelection > 2 && menuSelection < visibleCount + 1) {
            System.out.println("CHECK");
            tableIndex = (byte) (menuSelection - 1);

        } else {
            if (menuSelection == visibleCount + 1) {
                menuItems[menuSelection - 1].setHasBorder(false);
                menuItems[menuSelection].setHasBorder(true);
            }
            System.out.println("HERE..");
            tableIndex = 6;
        }

        menuItems[menuSelection].setHasBorder(true);
        index = categoryLeftImages[0].getHeight() + ScreenConfig.labelOffset;
        for (int scroller = 0; scroller < tableIndex; scroller++) {
            for (int i = 0; i < itemCount; i++) {
                if (menuItems[i] != null)
                    menuItems[i].setY((menuItems[i].getY() - index));
            }
        }
    }

    // Scrolls the menu list so the current selection is visible (small screens)
    private void scrollMenuPlain() {
        visibleCount = (byte) (10 - ScreenConfig.statusBarOffset);
        if (ScreenConfig.isHybrid)
            visibleCount++;
        cycleSelection();

        String scroll = "Menu Selection is: " + menuSelection;
        System.out.println(scroll);

        if (menuSelection < 2) {
            tableIndex = 0;
        } else if (menuSelection == 2) {
            tableIndex = 1;
        } else if (menuSelection > 2 && menuSelection < visibleCount) {
            tableIndex = (byte) (menuSelection - 1);
        } else
            tableIndex = 7;

        menuItems[menuSelection].setHasBorder(true);
        index = categoryLeftImages[0].getHeight() + ScreenConfig.labelOffset;
        for (int scroller = 0; scroller < tableIndex; scroller++) {
            for (int i = 0; i < itemCount; i++) {
                if (menuItems[i] != null)
                    menuItems[i].setY((menuItems[i].getY() - index));
            }
        }
    }

    // =====================================================================
    //  OFFSCREEN BUFFER
    // =====================================================================

    private void createOffscreenBuffer(boolean TRUE) {
        offscreenImage = Image.createImage(screenWidth, screenHeight);
        backgroundOffset = 0 - screenHeight;
        drawBorder(offscreenImage.getGraphics());
        setTextOverride(1, "");
        setTextOverride(0, "");
        refreshLayout();
        gameState = 1;
    }

    // =====================================================================
    //  ANSWER BOX CONTENT
    // =====================================================================

    /**
     * Assigns the answer box at {@code index} either the correct answer or a
     * random one from the current {@link #answerChoices} set.
     * <p>
     * When the current category matches one of the two codes of the active
     * slot item, its delay value is added to the roll, making the correct
     * answer more likely.
     *
     * @param index the answer box to populate; nothing happens if it is already locked.
     */
    private void setAnswerBox(int index) {

        // Don't touch boxes that are already locked in
        if (answerBoxes[index].isLocked())
            return;

        int sentence1, sentence2;
        int wordCount = 0;

        scoreText = labels[slotItems[slotCursor].getState()];
        // The two category codes associated with the current slot item
        sentence1 = slotItems[slotCursor].getFirstSlot();
        scoreText = labels[sentence1];
        sentence2 = slotItems[slotCursor].getSecondSlot();
        scoreText = labels[sentence2];
        scoreText = labels[slotEntries[currentSlot].getCode()];
        // A matching category adds the slot's bonus to the roll
        if ((slotEntries[currentSlot].getCode() == sentence1 || slotEntries[currentSlot].getCode() == sentence2))
            wordCount = slotItems[slotCursor].getDelay() + randomInt(10);
        else
            wordCount = randomInt(10);

        if (wordCount >= 10) {
            answerBoxes[index].setLabel(playerAnswer);
            answerBoxes[index].setKind(correctAnswer);
            String s = "Setting Answer to: " + playerAnswer;
            System.out.println(s);
        } else {
            // Show a random answer from the current answer set.
            byte choiceIndex = (byte) randomInt(4);
            scoreText = answerChoices[choiceIndex].getText();
            answerBoxes[index].setLabel(scoreText);
            answerBoxes[index].setKind(choiceIndex);
            String s = "Setting Answer to: " + scoreText;
            System.out.println(s);
        }
        answerBoxes[index].setLocked(true);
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
            backgroundImage2 = Image.createImage("/res/correct.png");
            backgroundImage3 = Image.createImage("/res/wrong.png");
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
        timeImages = new Image[6];

        int folder = 0;

        for (int i = 0; i < 6; i++) {
            try {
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
                timeImages[i] = Image.createImage("/res/category_" + folder + "_" + "right" + ".png");
            } catch (Exception ex) {
                System.out.println("Failed to load Right Category Images");
            }

            folder++;
        }

        // Load the shared selection-bracket artwork used on the category menu
        try {
            logoImage = Image.createImage("/res/selection_bracket_left.png");
        } catch (Exception ex) {
            String str = "Failed to load Selection Bracket Left: " + ex;
            System.out.println(str);
        }

        try {
            backgroundImage = Image.createImage("/res/selection_bracket_centre.png");
        } catch (Exception ex) {
            String str = "Failed to load Selection Bracket Centre: " + ex;
            System.out.println(str);
        }

        try {
            borderImage = Image.createImage("/res/selection_bracket_right.png");
        } catch (Exception ex) {
            String str = "Failed to load Selection Bracket Right: " + ex;
            System.out.println(str);
        }

        int sum = screenWidth - ScreenConfig.shadowOffset
                - (ScreenConfig.focusOffset << 1)
                - (categoryLeftImages[0].getWidth() << 2);
        colX = sum / 2;
    }

    // =====================================================================
    //  CLASSMATE IMAGES
    // =====================================================================

    // Loads the 6 classmate background gradient images and repaints the offscreen buffer
    private void loadClassmateImages() {

        if (answered) {
            answered = false;
            saveRecord();
        }
        labelsB = null;
        System.gc();
        slotImages = new Image[6];
        for (int i = 0; i < 6; i++) {
            try {
                slotImages[i] = Image.createImage("/res/classmate_gradient_" + i + ".png");
            } catch (Exception ex) {
                String str = "Excpetion loading Classmate Images: " + ex;
                System.out.println(str);
            }
        }
        advanceBox();
        paintScreen(offscreenImage.getGraphics());
    }

    // =====================================================================
    //  UNLOAD SCORE ROWS
    // =====================================================================

    private void clearScoreRows() {
        items = null;
        System.gc();
    }

    private void layoutAnswerBoxes() {

        menuItems = null;
        System.gc();
        menuItems = new ScrollingLabel[4];

        int i, colWidth, labelY;

        if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
            // 2×2 grid.

            // half the gap between the 2 columns
            colWidth = (screenWidth - ScreenConfig.shadowOffset - (ScreenConfig.focusOffset << 1) - (categoryLeftImages[0].getWidth() << 2)) / 2;
            int l = 0; // 2nd column row counter
            // Centre the grid vertically on the screen
            labelY = (screenHeight - (categoryLeftImages[0].getHeight() << 1) - ScreenConfig.labelOffset) / 2;
            int labelTempX = 0;

            for (i = 0; i < 4; i++) {
                labelTempX = 0;

                index = 0;
                menuItems[i] = new ScrollingLabel(i);

                menuItems[i].setMiddleCount(colWidth);

                scoreText = answerChoices[i].getText();

                menuItems[i].setText(scoreText);
                menuItems[i].setColorIndex(1);
                menuItems[i].disableBlink(true);
                if (i < 2) {
                    // Left column
                    index = labelY + ((ScreenConfig.labelOffset + categoryLeftImages[0].getHeight()) * i);
                    menuItems[i].setX(ScreenConfig.focusOffset);
                    menuItems[i].setY(index);
                } else {
                    // Right column
                    labelTempX = ScreenConfig.focusOffset + (categoryLeftImages[0].getWidth() << 1) + colWidth + ScreenConfig.shadowOffset;
                    index = labelY + ((ScreenConfig.labelOffset + categoryLeftImages[0].getHeight()) * l);
                    menuItems[i].setX(labelTempX);
                    menuItems[i].setY(index);
                    l++;
                }
            }
        } else {
            // Mobile-style: 4 answer buttons stacked vertically
            int labelTempX = 0;
            // Word-wrap the question text to the screen width
            lines = wrapText(currentCategory, screenWidth - ScreenConfig.listRowHeight, fontSize);
            lineCount = lines.length;
            // First answer button sits below popup + 2 text lines
            labelY = ScreenConfig.iconSize + (2 * (lineHeight + ScreenConfig.dividerWidth + 2));

            labelTempX = screenWidth - (ScreenConfig.thumbWidth << 1);

            for (i = 0; i < 4; i++) {
                index = 0;
                menuItems[i] = new ScrollingLabel(i);

                menuItems[i].setMiddleCount(labelTempX);
                menuItems[i].setHeight(ScreenConfig.offsetY);

                scoreText = answerChoices[i].getText();

                menuItems[i].setText(scoreText);
                menuItems[i].setColorIndex(1);
                menuItems[i].disableBlink(true);
                index = labelY + ((ScreenConfig.offsetY + 2) * i);

                menuItems[i].setX(ScreenConfig.thumbWidth);
                menuItems[i].setY(index);
            }
            semiColonIndex = 0;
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
     * The four answers are placed into {@link #answerChoices} in a random order.
     * {@link #correctAnswer} records which slot holds the right answer, and
     * {@link #playerAnswer} holds its text for use by {@link #setAnswerBox}.
     *
     * @param index the category index passed through to {@link #loadQuestions}.
     */
    private void prepareQuestion(int index) {
        respStreakA = 0;
        answerRevealDelay = 0;

        // Load all questions for this category and pick one at random
        categoryTable = loadQuestions(index, slotEntries[index].getCount());
        int i;

        int row = randomInt(categoryTable.length);
        currentCategory = categoryTable[row][0];

        // Build the four answer slots
        answerChoices = new MessageState[4];
        // 'used' tracks which answer columns have already been placed
        boolean[] used = new boolean[4];
        for (i = 0; i < 4; i++) {
            answerChoices[i] = new MessageState();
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
            answerChoices[i].setText(categoryTable[row][j + 1]);
            if (j == 0) {
                // Column 0 is always the correct answer in the raw data
                answerChoices[i].markDone(true);
                correctAnswer = (byte) i; // remember the shuffled slot index
            }
        }

        // Retrieve the text of the correct answer for reference
        for (i = 0; i < 4; i++) {
            if (answerChoices[i].isDone()) {
                playerAnswer = answerChoices[i].getText();
            }
        }

        System.out.println("");
        String s = "Correct Answer is: " + correctAnswer + ".  " + playerAnswer;
        System.out.println(s);
        System.out.println("***********************");

        // Lay out the four answer boxes
        layoutAnswerBoxes();
        System.out.println("Answer Boxes OK");
        answerPending = false;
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
     * The row at the player's position ({@link #hintIndex}) gets a border, and
     * the rows after it get a border and colour index 0.
     */
    private void layoutScoreRows() {

        displayHelper.setTrack(-1);
        loadCategoryImages();

        items = new ScrollingLabel[11];
        // Same column-width formula as buildMenu so text aligns with brackets
        colX = (screenWidth - ScreenConfig.shadowOffset - (ScreenConfig.focusOffset << 1) - (categoryLeftImages[0].getWidth() << 2)) / 2;

        int lx, dy;

        if (ScreenConfig.isMega) {
            // Rows start 52px below the banner image
            int megaScoreTop = bannerImage.getHeight() + 52;
            for (int m = 0; m < 11; m++) {
                lx = colX + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                if (m == 0) {
                    items[m].setMiddleCount(lx);
                    lx = colX + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleCount(colX);
                lx = (screenWidth - lx) / 2;
                scoreText = labels[m + 116];

                items[m].setText(scoreText);
                items[m].setColorIndex(1);
                index = megaScoreTop + (m * categoryLeftImages[0].getHeight());

                items[m].setX(lx);
                items[m].setY(index);
            }
        }

        if (ScreenConfig.isQvga) {
            // Rows start just below the banner image with a 2px gap.
            int qvgaScoreTop = bannerImage.getHeight() + 2;
            for (int m = 0; m < 11; m++) {
                lx = colX + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                if (m == 0) {
                    items[m].setMiddleCount(lx);
                    lx = colX + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleCount(colX);
                lx = (screenWidth - lx) / 2;
                scoreText = labels[m + 116];

                items[m].setText(scoreText);
                items[m].setColorIndex(1);
                index = qvgaScoreTop + (m * categoryLeftImages[0].getHeight());

                items[m].setX(lx);
                items[m].setY(index);
            }
        }

        else if (ScreenConfig.isQcif) {
            // Rows 0..tileRows-1 form the first group, the rest the second;
            // each group is centred between the banner image and the soft keys.
            if (hintIndex < 5)
                classId = 1;
            else
                classId = 0;

            int offset = 0;
            int adjustedY = 0;
            int numRows = ScreenConfig.tileRows;
            int lowerBannerHeight = bannerImage.getHeight();
            adjustedY = screenHeight - ScreenConfig.softKeyY;
            adjustedY -= lowerBannerHeight;

            dy = (adjustedY - (numRows * categoryLeftImages[0].getHeight())) / 2;
            dy = (dy + lowerBannerHeight);
            for (int m = 0; m < ScreenConfig.tileRows; m++) {
                lx = colX + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                if (m == 0) {
                    items[m].setMiddleCount(lx);
                    lx = colX + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleCount(colX);
                lx = (screenWidth - lx) / 2;
                scoreText = labels[m + 116];

                items[m].setText(scoreText);
                items[m].setColorIndex(1);

                index = dy + (m * (categoryLeftImages[0].getHeight()));

                items[m].setX(lx);
                items[m].setY(index);
            }

            // Second group, centred in the same vertical space
            numRows = ScreenConfig.tileCols;
            dy = (adjustedY - (numRows * categoryLeftImages[0].getHeight())) / 2;
            dy = (dy + lowerBannerHeight);

            int k = 0;
            for (int m = ScreenConfig.tileRows; m < 11; m++) {
                lx = colX + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                if (m == 0) {
                    items[m].setMiddleCount(lx);
                    lx = colX + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleCount(colX);
                lx = (screenWidth - lx) / 2;
                scoreText = labels[m + 116];

                items[m].setText(scoreText);
                items[m].setColorIndex(1);

                int newY = dy + (k * (categoryLeftImages[0].getHeight()));

                items[m].setX(lx);
                items[m].setY(newY);
                k++;
            }
        }

        if (ScreenConfig.isHybrid || ScreenConfig.isSmall) {
            // Mobile-style: single list
            byte listTop = ScreenConfig.touchRadius;
            for (int m = 0; m < 11; m++) {
                lx = colX + (categoryLeftImages[0].getWidth() << 1);
                items[m] = new ScrollingLabel(m);
                if (m == 0) {
                    items[m].setMiddleCount(lx);
                    lx = colX + (categoryLeftImages[0].getWidth() << 2);
                } else
                    items[m].setMiddleCount(colX);
                lx = (screenWidth - lx) / 2;
                scoreText = labels[m + 116];

                items[m].setText(scoreText);
                items[m].setColorIndex(1);
                index = listTop + (m * categoryLeftImages[0].getHeight());

                items[m].setX(lx);
                items[m].setY(index);
            }
        }

        // Give the player's row a border, and the rows after it a border and colour 0
        for (int i = 0; i < 11; i++) {
            if (i == 11 - hintIndex - 1) {
                items[i].setHasBorder(true);
                items[i].disableBlink(true);
            }

            if (i > 11 - hintIndex - 1) {
                items[i].setHasBorder(true);
                items[i].setColorIndex(0);
            }
        }
    }

}
