import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    public static Image[] iconImages;
    private Image extraImage;
    private Image scoreImage;
    private Image splashImage;
    private static Image[] cachedImages = null;
    private static Image appleFrame00 = null;
    private static Image appleFrame01 = null;
    private static Image appleFrame07 = null;
    private static Image appleFrame08 = null;
    private static Image appleFrame09 = null;
    private static Image appleFrame10 = null;
    private static Image tileImage = null;
    private static Image bannerImage3 = null;
    private static Image backgroundImage4 = null;
    private static Image child01SmilingImage = null;
    private static Image child02Image = null;
    private static Image child02SmilingImage = null;
    private static Image arrowImage = null;
    private static Image arrowSelectedImage = null;
    private static Image cupImage = null;
    private static Image backSoftkeyImage = null;
    private static Image quitSoftkeyImage = null;
    private static Image menuSoftkeyImage = null;
    private static Image downArrowImage = null;
    private static Image sideBorderImage = null;
    private static Image bannerImage = null;
    private static Image cornerTopLeftImage = null;
    private static Image cornerTopRightImage = null;
    private static Image bottomLeftImage = null;
    private static Image bottomRightImage = null;
    private static Image blackboardImage = null;
    private String roseName = "Rose";
    private static Image footerImage = null;
    public static int screenHeight;
    public static int screenWidth;
    private long timestamp;
    private byte phase;
    private byte subState;
    private static byte gameState = 0;
    private BitmapFontLoader noDataFont = null;
    private String[] labels;
    public static String[] bootText;
    private static String[] lines;
    private int lineCount;
    private static byte labelCount = 10;
    public static FontRenderer font;
    private static byte fontSize;
    public static byte defaultSeed = 0;
    private int dualLineHeight;
    private ScrollingLabel[] menuItems;
    private byte firstVisible;
    private byte visibleCount;
    private byte buttonGap;
    private byte menuSelection;
    private String currentText;
    private int textX;
    private int textY;
    private String[] currentOptions;
    private int bestScore;
    private int arrowFrameLeft;
    private int arrowFrameRight;
    private Image[] frames;
    private Image[] altFrames;
    private int arrowColor;
    private int hintHeight;
    private int gridTop;
    private int centerShift;
    private int row;
    private int col;
    private int rowCount;
    private int colCount;
    private int slotRightX;
    private int buttonHeight;
    private int buttonWidth;
    private int gapA;
    private int gapC;
    private int bottomMargin;
    private int iconOffsetY;
    private int panelHeight;
    private int offsetX;
    private int edgeMargin;
    private int contentY;
    private int dragY;
    private int cellSize;
    private int cellX;
    private int cellY;
    private int cellFlags;
    private int cellCount;
    private Image[] appleFrames;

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

    private static void setThemeColor(Graphics g, int v) {
        switch (v) {
           case 3: g.setColor(204, 102, 102); break;
           case 1: g.setColor(204, 102, 0); break;
           case 0: g.setColor(51, 102, 153); break;
           case 2: g.setColor(204, 51, 153); break;
           case 4: g.setColor(153, 51, 204); break;
        }
    }

    private static void fillBox(Graphics g, int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
        g.setColor(0, 0, 0);
    }

    private static void drawFrame(Graphics g, int x, int y, int w, int h) {
        g.setColor(255, 255, 255);
        g.drawRect(x, y, w, h);
        g.setColor(255, 255, 255);
        if (DeviceProfile.largeBitmapFont || DeviceProfile.bitmapFont) {
            g.drawRect(x - 1, y - 1, w + 2, h + 2);
        }
        g.setColor(255, 255, 255);
    }

    private void drawHeader2(Graphics g) {
        int headerY = 0;
        headerY += bannerImage.getHeight() << 1;
        if (DeviceProfile.smallScreen)
            headerY = 0;
        if (DeviceProfile.compactScreen) {
            headerY = 0;
            gapC = 10;
            bottomMargin = 10;
        }
        g.drawImage(cupImage, (screenWidth - cupImage.getWidth()) / 2, headerY, 20);
        g.translate(0, backgroundImage4.getHeight() / 3);
        buttonHeight = frames[1].getHeight();
        buttonWidth = frames[1].getWidth();
        panelHeight = backgroundImage4.getHeight();
        offsetX = backgroundImage4.getWidth();
        row = (screenWidth / 2) - (offsetX / 2) - gapA - 10;
        col = (screenWidth / 2) - (buttonWidth / 2) - gridTop;
        rowCount = (screenWidth / 2) - (buttonWidth / 2);
        colCount = (screenWidth / 2) - (buttonWidth / 2) + centerShift;
        slotRightX = (screenWidth / 2) + (offsetX / 2) - buttonWidth + gapA + 10;
        g.drawImage(altFrames[1], col + gapC,
                screenHeight - panelHeight - buttonHeight + iconOffsetY, 20);
        g.drawImage(altFrames[3], colCount - bottomMargin,
                screenHeight - panelHeight - buttonHeight + iconOffsetY, 20);
        int panelY = screenHeight - backgroundImage4.getHeight();
        g.drawImage(backgroundImage4, (screenWidth - backgroundImage4.getWidth()) / 2, panelY, 20);
        g.drawImage(altFrames[2], rowCount,
                screenHeight - panelHeight - buttonHeight + iconOffsetY, 20);
        g.drawImage(altFrames[0], row,
                screenHeight - panelHeight - buttonHeight + iconOffsetY, 20);
        g.drawImage(altFrames[4], slotRightX,
                screenHeight - panelHeight - buttonHeight + iconOffsetY, 20);
        g.translate(0, -(backgroundImage4.getHeight() / 3));
    }

    private void drawGameScreen(Graphics g) {
        switch (subState) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                if (gameState == 2) {
                    return;
                }
                if (gameState != 1 && gameState != 4) {
                    clearScreen(g);
                    drawBorder(g);
                    g.setColor(255, 255, 255);
                    lines = wrapText(labels[50], screenWidth, fontSize);
                    int nl = lines.length;
                    if (DeviceProfile.largeBitmapFont || DeviceProfile.bitmapFont) {
                        g.setColor(255, 251, 171);
                        lines = noDataFont.wrapText(labels[50], screenWidth - 40, 0, 15);
                        for (int i = 0; i < lines.length; i++) {
                            noDataFont.drawText(g, lines[i], 0,
                                    DeviceProfile.textTop + i * (dualLineHeight + DeviceProfile.lineSpacing),
                                    screenWidth, 1, 0);
                        }
                    } else {
                        g.setColor(255, 251, 171);
                        for (int i = 0; i < nl; i++) {
                            int w = font.stringWidth(lines[i], fontSize, 20);
                            int x = (screenWidth - w) / 2;
                            font.drawString(g, lines[i], x,
                                    DeviceProfile.textTop + i * (dualLineHeight + DeviceProfile.lineSpacing),
                                    fontSize, 20);
                        }
                    }
                    if (DeviceProfile.smallScreen || DeviceProfile.pagedList) {
                        // Only a window of the items is shown, with scroll indicators
                        for (int i = firstVisible; i < firstVisible + DeviceProfile.visibleItems && i < 10; i++) {
                            if (menuItems[i] != null) {
                                menuItems[i].paintCappedBar(g);
                            }
                        }
                        if (firstVisible > 0) {
                            drawSubtitle(g, DeviceProfile.textTop + 2);
                        }
                        textY = screenHeight - DeviceProfile.softkeyMargin - footerImage.getHeight() - 2;
                        if (DeviceProfile.smallScreen) {
                            if (firstVisible < visibleCount) {
                                drawFooterImage(g, textY);
                            }
                        } else if (firstVisible < visibleCount - 1) {
                            drawFooterImage(g, textY);
                        }
                    } else {
                        for (int i = 0; i < labelCount; i++) {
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

    private void drawSplash(Graphics g) {
        if (splashImage == null) {
            splashImage = loadImage("/res/splash_screen.png");
        }
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        int x = (screenWidth - splashImage.getWidth()) / 2;
        int y = DeviceProfile.splashY;
        drawImage(g, splashImage, x, y);

        g.setColor(0, 0, 0);
        currentText = labels[96];
        lines = wrapText(currentText, screenWidth - DeviceProfile.textMargin, fontSize);
        lineCount = lines.length;
        textY = DeviceProfile.splashTextY;
        for (int i = 0; i < lineCount; i++) {
            int w = font.stringWidth(lines[i], fontSize, 20);
            textX = (screenWidth - w) / 2;
            font.drawString(g, lines[i], textX, textY + i * (dualLineHeight + DeviceProfile.lineSpacing), fontSize, 20);
        }
    }

    private void drawStatusScreen(Graphics g) {
        if ((phase == 5) || (phase == 14)) {
            return;
        }

        int backButtonHeight = backSoftkeyImage.getHeight();
        int yy = 0;
        if (phase == 3) {
            g.drawImage(backgroundImage4, (screenWidth - backgroundImage4.getWidth()) / 2, screenHeight - ((backgroundImage4.getHeight() / 3) << 1), 20);
            drawImage(g, scoreImage, screenWidth / 2 - scoreImage.getWidth() / 2, screenHeight - backSoftkeyImage.getHeight() / 2 - scoreImage.getHeight() / 2);
            currentText = labels[97] + " " + bestScore;

            if (DeviceProfile.largeBitmapFont || DeviceProfile.bitmapFont) {
                int gameOverY = screenHeight - backButtonHeight - backButtonHeight / 2 - BitmapFontLoader.getLineHeight(0) / 2;
                noDataFont.drawText(g, currentText, 0, gameOverY, screenWidth, 1, 0);
            }
            if (DeviceProfile.smallScreen || DeviceProfile.compactScreen) {
                currentText = labels[97] + " " + bestScore;
                g.setColor(255, 251, 171);
                int gameOverY = screenHeight - backButtonHeight - backButtonHeight / 2 - FontRenderer.getSpacing(fontSize) / 2;
                int w = font.stringWidth(currentText, fontSize, 20);
                textX = (screenWidth - w) / 2;
                font.drawString(g, currentText, textX, gameOverY + 1, fontSize, 20);
            }
        } else {
            g.drawImage(backgroundImage4, 0, screenHeight - backSoftkeyImage.getHeight(), 20);
        }
    }

    private void drawArrows(Graphics g, int keyLeft, int keyRight) {
        if (keyRight == 0) {
            drawImage(g, backSoftkeyImage, screenWidth - backSoftkeyImage.getWidth() - edgeMargin, screenHeight - backSoftkeyImage.getHeight());
        } else if (keyRight == 1) {
            drawImage(g, menuSoftkeyImage, screenWidth - menuSoftkeyImage.getWidth() - edgeMargin, screenHeight - menuSoftkeyImage.getHeight());
        } else if (keyRight == 2) {
            drawImage(g, quitSoftkeyImage, screenWidth - quitSoftkeyImage.getWidth() - edgeMargin, screenHeight - quitSoftkeyImage.getHeight());
        } else if (keyRight == 3) {
            drawImage(g, downArrowImage, screenWidth - downArrowImage.getWidth() - edgeMargin, screenHeight - downArrowImage.getHeight());
        }
        if (keyLeft == 0) {
            drawImage(g, backSoftkeyImage, edgeMargin, screenHeight - backSoftkeyImage.getHeight());
        } else if (keyLeft == 1) {
            drawImage(g, menuSoftkeyImage, edgeMargin, screenHeight - menuSoftkeyImage.getHeight());
        } else if (keyLeft == 2) {
            drawImage(g, quitSoftkeyImage, edgeMargin, screenHeight - quitSoftkeyImage.getHeight());
        } else if (keyLeft == 3) {
            drawImage(g, downArrowImage, edgeMargin, screenHeight - downArrowImage.getHeight());
        }
    }

    private void drawScrollText(Graphics g, boolean centered) {
        if (!centered) {
            lines = wrapText(currentText, screenWidth - 18 - DeviceProfile.textLeft, fontSize);
        } else {
            lines = wrapText(currentText, screenWidth - 18, fontSize);
        }
        lineCount = lines.length;
        int top = DeviceProfile.textTop + 2 * (dualLineHeight + DeviceProfile.lineSpacing);
        int shown = 0;
        visibleCount = (byte) (lineCount - DeviceProfile.maxLines);
        int index = firstVisible;
        // Draws the lines from the first visible one, at most maxLines + 1 of them
        for (; index < lineCount && shown <= DeviceProfile.maxLines; shown++, index++) {
            if (centered) {
                textX = (screenWidth - font.stringWidth(lines[index], defaultSeed, 20)) / 2;
            } else {
                textX = DeviceProfile.textLeft;
            }
            font.drawString(g, lines[index], textX, top + shown * (dualLineHeight + DeviceProfile.lineSpacing), defaultSeed, 20);
        }
        if (firstVisible > 0) {
            drawSubtitle(g, DeviceProfile.textTop + 2);
        }
        if (!DeviceProfile.largeBitmapFont && !DeviceProfile.pagedList && !DeviceProfile.compactScreen
                && firstVisible < visibleCount - 1) {
            drawFooterImage(g, -1);
        }
    }

    private void drawMenu(Graphics g) {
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
            setTextOverride(1, bootText[0]);
            setTextOverride(0, labels[10]);
        }
        switch (subState) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                if (gameState == 2) {
                    menuSelection = 0;
                    return;
                }
                if (gameState != 1 && gameState != 4) {
                    clearScreen(g);
                    for (int x = 0; x < screenWidth; x += tileImage.getWidth()) {
                        g.drawImage(tileImage, x, 0, 20);
                    }
                    if (!DeviceProfile.compactScreen && !DeviceProfile.smallScreen && !DeviceProfile.pagedList) {
                        drawHeader(g);
                    }
                    int frameBottom = bannerImage.getHeight() + hintHeight + bannerImage3.getHeight() + appleFrame00.getHeight();
                    int xx1 = screenWidth - 10;
                    for (int x = 10; x < xx1; x++) {
                        drawImage(g, blackboardImage, x, hintHeight + bannerImage.getHeight());
                    }

                    // Top border
                    textX = bottomLeftImage.getWidth() + 10;
                    int limit = xx1 - bannerImage.getWidth();
                    if (DeviceProfile.largeBitmapFont || DeviceProfile.pagedList) {
                        limit = xx1 - bottomRightImage.getWidth();
                    }
                    while (textX < limit) {
                        drawImage(g, bannerImage, textX, hintHeight);
                        textX += bannerImage.getWidth();
                    }
                    drawImage(g, bannerImage, xx1 - bottomRightImage.getWidth() - bannerImage.getWidth(), hintHeight);

                    // Bottom border
                    textX = bottomLeftImage.getWidth() + 10;
                    int limit2 = xx1 - bannerImage.getWidth();
                    if (DeviceProfile.largeBitmapFont || DeviceProfile.pagedList) {
                        limit2 = xx1 - bottomRightImage.getWidth();
                    }
                    while (textX < limit2) {
                        drawImage(g, bannerImage, textX, hintHeight + bannerImage.getHeight() + bannerImage3.getHeight() + appleFrame00.getHeight());
                        textX += bannerImage.getWidth();
                    }
                    drawImage(g, bannerImage, xx1 - bottomRightImage.getWidth() - bannerImage.getWidth(),
                            hintHeight + bannerImage.getHeight() + bannerImage3.getHeight() + appleFrame00.getHeight());

                    // Left border
                    textY = cellX;
                    int sideLimit = frameBottom - sideBorderImage.getHeight();
                    if (DeviceProfile.largeBitmapFont || DeviceProfile.pagedList) {
                        sideLimit = frameBottom;
                    }
                    while (textY < sideLimit) {
                        drawImage(g, sideBorderImage, 10, textY);
                        textY += sideBorderImage.getHeight();
                    }
                    drawImage(g, sideBorderImage, 10, frameBottom - bottomRightImage.getHeight() - bannerImage.getHeight());

                    // Right border
                    textY = cellX;
                    int sideLimit2 = frameBottom - sideBorderImage.getHeight();
                    if (DeviceProfile.largeBitmapFont || DeviceProfile.pagedList) {
                        sideLimit2 = frameBottom;
                    }
                    while (textY < sideLimit2) {
                        drawImage(g, sideBorderImage, xx1 - sideBorderImage.getWidth(), textY);
                        textY += sideBorderImage.getHeight();
                    }
                    drawImage(g, sideBorderImage, xx1 - sideBorderImage.getWidth(), frameBottom - bottomRightImage.getHeight() - bannerImage.getHeight());

                    // Corners
                    drawImage(g, cornerTopLeftImage, 10, hintHeight);
                    drawImage(g, cornerTopRightImage, xx1 - cornerTopRightImage.getWidth(), hintHeight);
                    drawImage(g, bottomRightImage, xx1 - bottomRightImage.getWidth(),
                            hintHeight + bannerImage.getHeight() + bannerImage3.getHeight() + appleFrame00.getHeight() - bottomLeftImage.getHeight() + bannerImage.getHeight());
                    drawImage(g, bottomLeftImage, 10,
                            hintHeight + bannerImage.getHeight() + bannerImage3.getHeight() + appleFrame00.getHeight() - bottomLeftImage.getHeight() + bannerImage.getHeight());
                    g.setColor(255, 255, 255);
                    if (appleFrame00 != null) {
                        int n = 1;
                        // The first frame is held for cellSize ticks, the others for dragY ticks
                        if (cellCount == 0 && cellY < cellSize) {
                            drawImage(g, appleFrames[cellCount], (screenWidth - appleFrames[cellCount].getWidth()) / 2, cellX);
                            cellY++;
                        } else if (cellFlags < dragY) {
                            drawImage(g, appleFrames[cellCount], (screenWidth - appleFrames[cellCount].getWidth()) / 2, cellX);
                            cellFlags++;
                        } else {
                            cellCount++;
                            if (cellCount == appleFrames.length - 1) {
                                cellCount = 0;
                            }
                            cellFlags = 0;
                            cellY = 0;
                            drawImage(g, appleFrames[cellCount], (screenWidth - appleFrames[cellCount].getWidth()) / 2, cellX);
                        }
                    }
                    if (bannerImage3 != null) {
                        int offsetY = 0;
                        offsetY += hintHeight;
                        offsetY += bannerImage.getHeight();
                        offsetY += appleFrame00.getHeight();
                        g.drawImage(bannerImage3, (screenWidth - bannerImage3.getWidth()) / 2, offsetY, 20);
                    }
                    if (!DeviceProfile.smallScreen && !DeviceProfile.pagedList) {
                        appleFrame00.getHeight();
                        for (int i = 0; i < buttonGap; i++) {
                            if (i == menuSelection) {
                                g.setColor(255, 157, 57);
                            } else {
                                g.setColor(255, 255, 255);
                            }
                            currentText = labels[i + 22];
                            int w = font.stringWidth(currentText, fontSize, 20);
                            textX = (screenWidth - w) / 2;
                        }
                        if (DeviceProfile.largeBitmapFont || DeviceProfile.bitmapFont) {
                            contentY = hintHeight + (bannerImage.getHeight() << 1) + bannerImage3.getHeight() + appleFrame00.getHeight();
                            int h = screenHeight - (backSoftkeyImage.getHeight() << 1) - contentY;
                            int halfSpace = h / 2;
                            int unusedOffset = 0;
                            int halfBlock = ((BitmapFontLoader.getLineHeight(0) + 4 << 1) + 12 + BitmapFontLoader.getLineHeight(0) + 6 + 4) / 2;
                            contentY = hintHeight + (bannerImage.getHeight() << 1) + bannerImage3.getHeight() + appleFrame00.getHeight() + halfSpace - halfBlock;
                            drawArrowHead(g, ((Displayable) this).getWidth() / 2 - 4, contentY - 1, 0, arrowFrameLeft, 0);
                            drawArrowHead(g, ((Displayable) this).getWidth() / 2 - 4, contentY, 0, arrowFrameRight, arrowColor);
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
                                noDataFont.drawText(g, currentOptions[i], 0, contentY,
                                        screenWidth, 1, 0);
                            }
                            contentY += BitmapFontLoader.getLineHeight(0);
                            contentY += 6;
                            drawArrowHead(g, ((Displayable) this).getWidth() / 2 - 4, contentY - 1, 1, arrowFrameLeft, 0);
                            drawArrowHead(g, ((Displayable) this).getWidth() / 2 - 4, contentY, 1, arrowFrameRight, arrowColor);
                        }
                        if (DeviceProfile.compactScreen) {
                            contentY = hintHeight + (bannerImage.getHeight() << 1) + bannerImage3.getHeight() + appleFrame00.getHeight();
                            int h = screenHeight - (backSoftkeyImage.getHeight() << 1) - contentY;
                            int halfSpace = h / 2;
                            contentY = contentY + halfSpace - ((FontRenderer.getSpacing(defaultSeed) + 2 << 2) + 7) / 2;
                            drawArrowHead(g, ((Displayable) this).getWidth() / 2 - 4, contentY - 1, 0, arrowFrameLeft, 0);
                            drawArrowHead(g, ((Displayable) this).getWidth() / 2 - 4, contentY, 0, arrowFrameRight, arrowColor);
                            for (int i = 0; i < currentOptions.length; i++) {
                                int w = font.stringWidth(currentOptions[i], fontSize, 20);
                                textX = (screenWidth - w) / 2;
                                g.setColor(255, 255, 255);
                                if (i == 1) {
                                    g.setColor(255, 0, 0);
                                }
                                font.drawString(g, currentOptions[i], textX, contentY += 1 * (FontRenderer.getSpacing(defaultSeed) + 2), defaultSeed, 20);
                            }
                            contentY += 1 * (FontRenderer.getSpacing(defaultSeed) + 4);
                            drawArrowHead(g, ((Displayable) this).getWidth() / 2 - 4, contentY - 1, 1, arrowFrameLeft, 0);
                            drawArrowHead(g, ((Displayable) this).getWidth() / 2 - 4, contentY, 1, arrowFrameRight, arrowColor);
                        }
                        textY = screenHeight - DeviceProfile.softkeyMargin - DeviceProfile.footerHeight;
                        g.setColor(255, 251, 171);
                        currentText = labels[97] + " " + bestScore;
                        if (DeviceProfile.compactScreen) {
                            textX = (screenWidth - font.stringWidth(currentText, fontSize, 20)) / 2;
                        }

                        if (DeviceProfile.largeBitmapFont || DeviceProfile.bitmapFont) {
                            textY = screenHeight - (backSoftkeyImage.getHeight() << 1);
                            noDataFont.drawText(g, currentText, 0, textY,
                                    screenWidth, 1, 0);
                        }
                        currentText = bestScore + "";
                        textX = (screenWidth - font.stringWidth(currentText, fontSize, 20)) / 2;
                        if (!DeviceProfile.smallScreen) {
                            textX = (screenWidth - scoreImage.getWidth()) / 2;
                        }
                        return;
                    }
                    int offsetYLogo = DeviceProfile.logoTop + appleFrame00.getHeight();
                    int endYLogo = screenHeight - DeviceProfile.softkeyMargin - DeviceProfile.footerHeight;
                    int limitLogo = endYLogo - offsetYLogo;
                    int optionsH = (1 * (dualLineHeight + DeviceProfile.lineSpacing + DeviceProfile.optionSpacing));
                    int offsetYLogo2 = offsetYLogo + (limitLogo - optionsH) / 2;
                    contentY = hintHeight + (bannerImage.getHeight() << 1) + bannerImage3.getHeight() + appleFrame00.getHeight();
                    int spaceVertical = screenHeight - (backSoftkeyImage.getHeight() << 1) - contentY;
                    int offsetYLogo3 = contentY + spaceVertical / 2;
                    g.setColor(255, 0, 0);
                    currentText = labels[22 + menuSelection];
                    int w = font.stringWidth(currentText, fontSize, 20);
                    textX = (screenWidth - w) / 2;
                    textY = offsetYLogo2 + 0 * (dualLineHeight + DeviceProfile.lineSpacing + DeviceProfile.optionSpacing);
                    font.drawString(g, currentText, textX, offsetYLogo3, fontSize, 20);
                    int dyArrow = FontRenderer.getSpacing(defaultSeed) / 2;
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
}
