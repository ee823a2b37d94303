import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable {
    private static Smarter midlet;
    public static Image[] categoryLeftImages;
    public static Image[] iconImages;
    public static Image logoImage;
    public static Image borderImage;
    private Image correctImage;
    private Image lifelineImage;
    private Image spareImage;
    private static Image[] logoImages = null;
    private static Image cachedImage1 = null;
    private static Image cachedImage2 = null;
    private static Image cachedImage3 = null;
    private static Image cachedImage4 = null;
    private static Image cachedImage5 = null;
    private static Image cachedImage6 = null;
    private static Image cachedImage7 = null;
    private static Image cachedImage8 = null;
    private static Image cachedImage9 = null;
    private static Image cachedImage10 = null;
    private static Image cachedImage11 = null;
    private static Image cachedImage12 = null;
    private static Image cachedImage13 = null;
    private static Image cachedImage14 = null;
    private static Image cachedImage15 = null;
    private static Image cachedImage16 = null;
    private static Image cachedImage17 = null;
    private static Image cachedImage18 = null;
    private static Image cachedImage19 = null;
    private static Image cachedImage20 = null;
    private static Image cachedImage21 = null;
    private static Image cachedImage22 = null;
    private String title = "Rose";
    public static int screenHeight;
    public static int screenWidth;
    public static int frameCounter;
    private boolean menuShown = false;

    // state transitions
    private byte state;
    private byte subState;
    private byte nextState;
    private boolean resultShown = false;
    private boolean lifelineActive = false;
    private boolean answerConfirmed = false;
    private boolean answersRevealed = false;
    private static byte gameState = 0;

    private SoundPlayer player = null;

    // menu screen
    private byte menuMode;
    private String[] labels;
    public static String[] bootText;
    private static byte numButtons = 10;
    private byte teamNo;
    private SelectionState[] levels;
    private byte backNo;
    private byte correctAnswer;
    private MessageState[] multiChoiceAnswers;
    private HighlightLabel[] inputLabels;
    private static Sequencer[] slots;
    private static byte slotNumber;
    public static FontRenderer font;
    private static byte fontSize;
    private ScrollingLabel[] buttons;
    private int score;

    // "About" and "Help" screens
    private ScrollingLabel[] menuButtons;
    private byte topLine;
    private byte endLine;
    private byte firstLine;
    private byte numLines;
    private byte selected;
    private byte selectionMode;
    private String currentText;
    private String detailText;
    private int textY;
    private static byte UP_BIT_FLAG = 1;
    private static byte DOWN_BIT_FLAG = 2;
    private static byte LEFT_BIT_FLAG = 4;
    private static byte RIGHT_BIT_FLAG = 8;
    private static byte ENTER_BIT_FLAG = 16;

    private int menuTime;
    private byte keys;
    private int keyTime;

    private String[] inputLines;
    private boolean slotSelectActive;
    private Image[] frontImages;
    private Image[] frontImagesInverted;
    private boolean slotConfirmed;
    private int frontImagesLoaded;

    private void updateAnswerResult() {
        if (frameCounter < 20) {
            return;
        }
        if ((keys & ENTER_BIT_FLAG) != 0) {
            if (answersRevealed) {
                return;
            }
            if (answerConfirmed) {
                switch (selected) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        if (selected != correctAnswer) {
                            if (checkAnswer()) {
                                teamNo--;
                                inputLabels[3].setPressed(true);
                                if (teamNo == 0) {
                                    nextState = 12;
                                    return;
                                }
                                nextQuestion();
                                subState = 0;
                                startTransition(true);
                                nextState = 18;
                                return;
                            }
                            finishQuestion();
                            // mark the correct answers and grey out the rest
                            for (int index = 0; index < 4; index++) {
                                if (multiChoiceAnswers[index].isCorrect()) {
                                    buttons[index].setSelected(true);
                                    buttons[index].setHighlighted(true);
                                    buttons[index].setColorIndex(2);
                                } else {
                                    buttons[index].setColorIndex(4);
                                    buttons[index].setSelected(false);
                                }
                            }
                            answersRevealed = true;
                            showResult();
                            return;
                        }
                        if ((keys & ENTER_BIT_FLAG) != 0) {
                            subState = 0;
                            startTransition(true);
                            if (teamNo == 0) {
                                nextState = 12;
                                return;
                            }
                            nextState = 18;
                            return;
                        }
                        break;
                    case 4:
                        finishQuestion();
                        return;
                    case 5:
                        inputLabels[1].setActive(false);
                        lifelineActive = false;
                        answerConfirmed = false;
                        selected = inputLabels[1].getSelection();
                        if (selected == correctAnswer) {
                            teamNo--;
                            nextQuestion();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void updateInfoScreen() {
        switch (subState) {
            case 0:
                endLine = 1;
                setSoftKey(1, "");
                setSoftKey(0, labels[8]);
                subState = 1;
                return;
            case 1:
                subState = 2;
                return;
            case 2:
                if (gameState != 0 && gameState != 3) {
                    return;
                }
                if (!Device.isSmall && !Device.isHybrid) {
                    if (keyTime == menuTime) {
                        menuShown = true;
                    }
                    if (Device.scrollEnabled) {
                        if ((keys & RIGHT_BIT_FLAG) != 0) {
                            topLine++;
                            if (topLine > endLine) {
                                topLine = endLine;
                            }
                        }
                        if ((keys & LEFT_BIT_FLAG) != 0) {
                            topLine--;
                            if (topLine < 0) {
                                topLine = 0;
                            }
                        }
                    }
                    if ((keys & ENTER_BIT_FLAG) != 0) {
                        subState = 0;
                        if (state == 18) {
                            if (teamNo % 2 == 0) {
                                nextState = 5;
                            } else {
                                nextState = 8;
                            }
                        } else {
                            nextState = 9;
                        }
                        startTransition(true);
                        selected = 0;
                    }
                    break;
                }
                // scroll the rows by one row height
                if ((keys & RIGHT_BIT_FLAG) != 0 && firstLine + 1 <= numLines) {
                    firstLine++;
                    textY = categoryLeftImages[0].getHeight();
                    for (int row = 0; row < 11; row++) {
                        if (menuButtons[row] != null) {
                            menuButtons[row].setY(menuButtons[row].getY() - textY);
                        }
                    }
                }
                if ((keys & LEFT_BIT_FLAG) != 0 && firstLine - 1 >= 0) {
                    firstLine--;
                    textY = categoryLeftImages[0].getHeight();
                    for (int row = 0; row < 11; row++) {
                        if (menuButtons[row] != null) {
                            menuButtons[row].setY(menuButtons[row].getY() + textY);
                        }
                    }
                }
                if (keyTime == menuTime) {
                    menuShown = true;
                }
                if ((keys & ENTER_BIT_FLAG) != 0) {
                    subState = 0;
                    if (state == 18) {
                        if (teamNo % 2 == 0) {
                            nextState = 5;
                        } else {
                            nextState = 8;
                        }
                    } else {
                        nextState = 9;
                    }
                    startTransition(true);
                    selected = 0;
                }
                return;
            default:
                break;
        }
    }

    private void updateLevelSelect() {
        slotConfirmed = false;
        slotSelectActive = false;
        switch (subState) {
            case 0:
                selectionMode = 1;
                setSoftKey(1, "");
                setSoftKey(0, labels[8]);
                subState++;
                return;
            case 1:
                subState = 2;
                return;
            case 2:
                if (gameState != 0 && gameState != 3) {
                    return;
                }
                if (Device.isHybrid) {
                    GameCanvas canvas = this;
                    if ((keys & RIGHT_BIT_FLAG) != 0) {
                        if (canvas.selected == 0 || canvas.selected == numButtons - 3 || canvas.selected == numButtons - 2) {
                            canvas.buttons[canvas.selected].setSelected(false);
                            canvas.selected++;
                            canvas.buttons[canvas.selected].setSelected(true);
                            return;
                        }
                        if (canvas.selected == numButtons - 1) {
                            return;
                        }
                        if (canvas.firstLine + 1 <= canvas.numLines) {
                            canvas.buttons[canvas.selected].setSelected(false);
                            canvas.firstLine++;
                            canvas.selected++;
                            canvas.buttons[canvas.selected].setSelected(true);
                            canvas.textY = categoryLeftImages[0].getHeight() + Device.rowSpacing;
                            for (int row = 0; row < numButtons; row++) {
                                if (canvas.buttons[row] != null) {
                                    canvas.buttons[row].setY(canvas.buttons[row].getY() - canvas.textY);
                                }
                            }
                        }
                    }
                    if ((canvas.keys & LEFT_BIT_FLAG) != 0) {
                        if (canvas.selected == 1 || canvas.selected == numButtons - 2 || canvas.selected == numButtons - 1) {
                            canvas.buttons[canvas.selected].setSelected(false);
                            canvas.selected--;
                            canvas.buttons[canvas.selected].setSelected(true);
                            return;
                        }
                        if (canvas.firstLine - 1 >= 0) {
                            canvas.buttons[canvas.selected].setSelected(false);
                            canvas.firstLine--;
                            canvas.selected--;
                            canvas.buttons[canvas.selected].setSelected(true);
                            canvas.textY = categoryLeftImages[0].getHeight() + Device.rowSpacing;
                            for (int row = 0; row < numButtons; row++) {
                                if (canvas.buttons[row] != null) {
                                    canvas.buttons[row].setY(canvas.buttons[row].getY() + canvas.textY);
                                }
                            }
                        }
                    }
                    if (canvas.keyTime == canvas.menuTime) {
                        canvas.menuShown = true;
                    }
                    if ((canvas.keys & ENTER_BIT_FLAG) != 0 && !canvas.levels[canvas.selected].isUsed()) {
                        canvas.backNo = canvas.selected;
                        canvas.levels[canvas.selected].setUsed(true);
                        canvas.subState = 0;
                        if (canvas.score == 0) {
                            canvas.nextState = 19;
                        } else {
                            canvas.nextState = 9;
                        }
                        canvas.startTransition(true);
                        canvas.selected = 0;
                    }
                    return;
                }
                if (Device.isSmall) {
                    if ((keys & RIGHT_BIT_FLAG) != 0) {
                        if (selected == 0 || selected == numButtons - 2) {
                            buttons[selected].setSelected(false);
                            selected++;
                            buttons[selected].setSelected(true);
                            return;
                        }
                        if (firstLine + 1 <= numLines) {
                            buttons[selected].setSelected(false);
                            firstLine++;
                            selected++;
                            buttons[selected].setSelected(true);
                            textY = categoryLeftImages[0].getHeight() + Device.rowSpacing;
                            for (int row = 0; row < numButtons; row++) {
                                if (buttons[row] != null) {
                                    buttons[row].setY(buttons[row].getY() - textY);
                                }
                            }
                        }
                    }
                    if ((keys & LEFT_BIT_FLAG) != 0) {
                        if (selected == 1 || selected == numButtons - 1) {
                            buttons[selected].setSelected(false);
                            selected--;
                            buttons[selected].setSelected(true);
                            return;
                        }
                        if (firstLine - 1 >= 0) {
                            buttons[selected].setSelected(false);
                            firstLine--;
                            selected--;
                            buttons[selected].setSelected(true);
                            textY = categoryLeftImages[0].getHeight() + Device.rowSpacing;
                            for (int row = 0; row < numButtons; row++) {
                                if (buttons[row] != null) {
                                    buttons[row].setY(buttons[row].getY() + textY);
                                }
                            }
                        }
                    }
                    if (keyTime == menuTime) {
                        menuShown = true;
                    }
                    if ((keys & ENTER_BIT_FLAG) != 0 && !levels[selected].isUsed()) {
                        backNo = selected;
                        levels[selected].setUsed(true);
                        subState = 0;
                        if (score == 0) {
                            nextState = 19;
                        } else {
                            nextState = 9;
                        }
                        startTransition(true);
                        selected = 0;
                    }
                    return;
                }
                // two columns of five: step by one within the list, by five across columns
                if ((keys & LEFT_BIT_FLAG) != 0) {
                    buttons[selected].setSelected(false);
                    selected = selected == 0 ? (byte) 9 : (byte) (selected - 1);
                    buttons[selected].setSelected(true);
                }
                if ((keys & RIGHT_BIT_FLAG) != 0) {
                    buttons[selected].setSelected(false);
                    selected = selected < 9 ? (byte) (selected + 1) : (byte) 0;
                    buttons[selected].setSelected(true);
                }
                if ((keys & DOWN_BIT_FLAG) != 0) {
                    buttons[selected].setSelected(false);
                    selected += 5;
                    if (selected >= 10) {
                        selected -= 10;
                    }
                    buttons[selected].setSelected(true);
                }
                if ((keys & UP_BIT_FLAG) != 0) {
                    buttons[selected].setSelected(false);
                    selected -= 5;
                    if (selected < 0) {
                        selected += 10;
                    }
                    buttons[selected].setSelected(true);
                }
                if (keyTime == menuTime) {
                    menuShown = true;
                }
                if ((keys & ENTER_BIT_FLAG) != 0 && !levels[selected].isUsed()) {
                    backNo = selected;
                    levels[selected].setUsed(true);
                    subState = 0;
                    if (score == 0) {
                        nextState = 19;
                    } else {
                        nextState = 9;
                    }
                    startTransition(true);
                    selected = 0;
                }
                break;
            default:
                break;
        }
    }

    private void updateSlotSelect() {
        slotSelectActive = true;
        if (frontImagesLoaded == 0) {
            frontImages = loadFrontImages(true);
            frontImagesInverted = loadFrontImages(false);
            frontImagesLoaded = 1;
        }
        switch (subState) {
            case 0:
                prepareSlots();
                setSoftKey(1, "");
                setSoftKey(0, labels[8]);
                subState = 1;
                return;
            case 1:
                subState = 2;
                return;
            case 2:
                if (slotConfirmed && !slots[slotNumber].isDone()) {
                    subState = 0;
                    startTransition(true);
                    nextState = 8;
                    slots[slotNumber].setDone(true);
                }
                if (gameState != 0 && gameState != 3) {
                    return;
                }
                // move to the previous slot that is not done yet, wrapping around
                if ((keys & UP_BIT_FLAG) != 0) {
                    int searching = 1;
                    while (searching != 0) {
                        if (--slotNumber < 0) {
                            slotNumber = 4;
                        }
                        if (!slots[slotNumber].isDone()) {
                            searching = 0;
                        }
                    }
                }
                // move to the next slot that is not done yet, wrapping around
                if ((keys & DOWN_BIT_FLAG) != 0) {
                    int searching = 1;
                    while (searching != 0) {
                        if (++slotNumber > 4) {
                            slotNumber = 0;
                        }
                        if (!slots[slotNumber].isDone()) {
                            searching = 0;
                        }
                    }
                }
                if (keyTime == menuTime) {
                    menuShown = true;
                }
                if ((keys & ENTER_BIT_FLAG) != 0) {
                    slotConfirmed = true;
                }
                break;
            default:
                break;
        }
    }

    private void scrollByKeys() {
        if ((keys & RIGHT_BIT_FLAG) != 0) {
            firstLine++;
            if (firstLine >= numLines) {
                firstLine--;
            }
        }
        if ((keys & LEFT_BIT_FLAG) != 0) {
            firstLine--;
            if (firstLine < 0) {
                firstLine = 0;
            }
        }
    }

    // returns the previous, current and next entry, wrapping at both ends
    private static String[] getRowContents(String[] wordGrid, int menuStartIndex, int visibleRows) {
        String[] partWord = new String[3];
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

    public final void paint(Graphics graphics) {
        try {
            switch (state) {
                case 1:
                    {
                        Graphics g = graphics;
                        GameCanvas canvas = this;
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
                        g.setColor(255, 255, 255);
                        g.fillRect(0, 0, screenWidth, screenHeight);
                        canvas.textY = (screenHeight - logoImages[0].getHeight() - logoImages[1].getHeight() - logoImages[2].getHeight() - (Device.panelWidth << 1)) / 2;
                        drawImage(g, logoImages[0], (screenWidth - logoImages[0].getWidth()) / 2, canvas.textY);
                        g.drawImage(logoImages[1], (screenWidth - logoImages[1].getWidth()) / 2, canvas.textY + logoImages[0].getHeight() + Device.panelWidth,
                                20);
                        g.drawImage(logoImages[2], (screenWidth - logoImages[2].getWidth()) / 2,
                                canvas.textY + logoImages[0].getHeight() + logoImages[1].getHeight() + (Device.panelWidth << 1), 20);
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
                    paintScreen(graphics);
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
                    drawQuestionScreen(graphics);
                    break;
                case 13:
                    drawGameView(graphics);
                    break;
                case 14:
                    drawResults(graphics);
                    break;
                case 15:
                    paintAbout(graphics);
                    break;
                case 16:
                    paintIntroText(graphics);
                    break;
                case 17:
                    drawAnswers(graphics);
                    break;
                case 18:
                case 19:
                    paintState(graphics);
                    break;
                case 20:
                    drawOptionList(graphics);
                    break;
                case 21:
                    drawSplash(graphics);
                    break;
                case 22:
                    paintOptions(graphics);
                    drawMenu2(graphics);
                    break;
                default:
                    break;
            }
            if (gameState == 1 || gameState == 2 || gameState == 4) {
                paintBar(graphics);
            }
            if (resultShown) {
                Graphics g = graphics;
                GameCanvas canvas = this;
                if (frameCounter >= 20) {
                    canvas.paintFrame(g);
                    if (canvas.answerConfirmed) {
                        switch (canvas.selected) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                if (canvas.selected != canvas.correctAnswer) {
                                    int displayCorrect = 1;
                                    int displayLifeLine = 0;
                                    if (canvas.inputLabels[3].isPressed()) {
                                        displayCorrect = 0;
                                        displayLifeLine = 1;
                                    }
                                    if (!canvas.checkAnswer()) {
                                        displayCorrect = 0;
                                    }
                                    if (displayCorrect == 0) {
                                        if (displayLifeLine != 0) {
                                            canvas.currentText = canvas.labels[64] + "\n\n" + canvas.labels[89] + " "
                                                    + canvas.labels[slots[slotNumber].getState()] + " " + canvas.labels[90];
                                            canvas.detailText = null;
                                            canvas.paintMessage(g, false, canvas.lifelineImage);
                                        } else {
                                            canvas.currentText = canvas.labels[88] + "\n\n" + canvas.labels[95];
                                            canvas.detailText = null;
                                            canvas.paintMessage(g, false, null);
                                        }
                                        if (canvas.player.getTrack() != 6) {
                                            canvas.menuMode = 6;
                                            canvas.player.setTrack(6);
                                        }
                                        break;
                                    }
                                    canvas.buttons[canvas.selected].setColorIndex(1);
                                    canvas.buttons[canvas.correctAnswer].setColorIndex(2);
                                    canvas.currentText = canvas.labels[65] + "\n\n" + canvas.labels[slots[slotNumber].getState()] + " "
                                            + canvas.labels[66];
                                    canvas.detailText = canvas.inputLabels[3].getLabel();
                                    canvas.paintMessage(g, false, null);
                                    if (canvas.player.getTrack() != 5) {
                                        canvas.menuMode = 5;
                                        canvas.player.setTrack(5);
                                    }
                                    break;
                                }
                                canvas.currentText = canvas.labels[63];
                                canvas.detailText = canvas.labels[93];
                                canvas.paintMessage(g, true, canvas.correctImage);
                                if (canvas.player.getTrack() != 5) {
                                    canvas.menuMode = 5;
                                    canvas.player.setTrack(5);
                                }
                                break;
                            case 4:
                                canvas.currentText = canvas.labels[59] + "\n\n" + canvas.labels[slots[slotNumber].getState()] + " "
                                        + canvas.labels[85];
                                canvas.detailText = canvas.inputLabels[0].getLabel() + "\n\n" + canvas.labels[86];
                                canvas.paintMessage(g, false, null);
                                break;
                            case 5:
                                canvas.currentText = canvas.labels[60] + "\n\n" + canvas.labels[slots[slotNumber].getState()] + " "
                                        + canvas.labels[85];
                                canvas.detailText = canvas.inputLabels[1].getLabel() + "\n\n" + canvas.labels[87];
                                canvas.paintMessage(g, false, null);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            if (menuShown) {
                paintMenu(graphics);
            }
            Graphics g = graphics;
            GameCanvas canvas = this;
            if (state == 21) {
                return;
            }
            if (canvas.state >= 3) {
                if (canvas.state == 3 && canvas.subState < 2) {
                    return;
                }
                if (!Device.isSmall && !Device.isHybrid) {
                    canvas.drawStatusScreen(g);
                }
                if (Device.isSmall) {
                    canvas.drawStatusScreen(g);
                }
            }
            // soft key labels: known labels are drawn as arrows, others as text
            Graphics g2 = g;
            GameCanvas owner = canvas;
            if (canvas.inputLines[0] != null) {
                g2.setColor(255, 255, 255);
                if (owner.inputLines[0].equals(owner.labels[8])) {
                    owner.drawArrows(g2, 1, -13);
                } else if (owner.inputLines[0].equals(owner.labels[39])) {
                    owner.drawArrows(g2, 0, -13);
                } else if (owner.inputLines[0].equals(bootText[0])) {
                    owner.drawArrows(g2, 2, -13);
                } else if (owner.inputLines[0].equals(owner.labels[10])) {
                    owner.drawArrows(g2, 3, -13);
                } else {
                    font.drawString(g2, owner.inputLines[0], 1, screenHeight - FontRenderer.getSpacing(fontSize) - Device.borderWidth, fontSize, 20);
                }
            }
            if (owner.inputLines[1] == null) {
                return;
            }
            g2.setColor(255, 255, 255);
            if (owner.inputLines[1].equals(owner.labels[8])) {
                owner.drawArrows(g2, -13, 1);
            } else if (owner.inputLines[1].equals(owner.labels[39])) {
                owner.drawArrows(g2, -13, 0);
            } else if (owner.inputLines[1].equals(bootText[0])) {
                owner.drawArrows(g2, -13, 2);
            } else {
                if (!owner.inputLines[1].equals(owner.labels[10])) {
                    font.drawString(g2, owner.inputLines[1], screenWidth - font.stringWidth(owner.inputLines[1], fontSize, 20),
                            screenHeight - FontRenderer.getSpacing(fontSize) - Device.borderWidth, fontSize, 20);
                    return;
                }
                owner.drawArrows(g2, -13, 3);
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
        if (state != 15) {
            selected = 0;
            firstLine = 0;
        }
        if (gameState == 2) {
            return;
        }
        if (gameState != 1 && gameState != 4) {
            currentText = labels[25];
            paintTitle(g);
            g.setColor(255, 255, 255);
            currentText = ((MIDlet) midlet).getAppProperty("MIDlet-Name") + "\n\n"
                    + labels[128] + " " + ((MIDlet) midlet).getAppProperty("MIDlet-Version") + "\n\n"
                    + labels[130] + "\n\n" + labels[131] + "\n\n" + labels[132] + "\n"
                    + labels[133];
            if (Device.isSmall || Device.scrollEnabled || Device.isHybrid) {
                currentText = currentText + " ";
            }
            currentText = currentText + labels[134];
            if (Device.isHybrid || Device.isSmall) {
                currentText = currentText + "\n\n" + labels[9];
            }
            drawText(g, true);
        }
    }
}
