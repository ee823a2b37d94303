import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    public static Image[] iconImages;
    private Image backgroundImage2;
    private Image backgroundImage3;
    private Image logoImage;
    private Image bannerImage2;
    private static Image[] cachedImages = null;
    private static Image appleFrame00 = null;
    private static Image appleFrame01 = null;
    private static Image appleFrame03 = null;
    private static Image appleFrame04 = null;
    private static Image appleFrame05 = null;
    private static Image starImage = null;
    private static Image arrowDownImage = null;
    private static Image tileImage = null;
    private static Image bannerImage3 = null;
    private static Image benImage = null;
    private static Image topBorderImage = null;
    private static Image sideBorderImage = null;
    private static Image bannerImage = null;
    private static Image cornerTopLeftImage = null;
    private static Image cornerTopRightImage = null;
    private static Image arrowUp = null;
    private static Image footerImage = null;
    public static int screenHeight;
    public static int screenWidth;
    public static int frameCounter;
    private boolean confirmPressed = false;
    private byte phase;
    private byte subState;
    private byte helpStage = 0;
    private static byte gameState = 0;
    private BitmapFontLoader textRenderer = null;
    private String[] labels;
    private static String[] lines;
    private static String[] labelsB;
    private int lineCount;
    private SelectionState[] questions;
    private HighlightLabel[] buttonList;
    private int footerY = 0;
    public static FontRenderer font;
    private static byte fontSize;
    public static byte defaultSeed = 0;
    private int lineHeight;
    private ScrollingLabel[] menuItems;
    private int score;
    private byte firstVisible;
    private byte visibleCount;
    private byte buttonMode;
    private int buttonIndex;
    private byte menuSelection;
    private String currentText;
    private String pendingText;
    private int textX;
    private int textY;
    private boolean barHidden;
    private boolean showHeader;

    private void drawQuestionScreen(Graphics graphics) {
        if (gameState == 2) {
            return;
        }

        if (gameState != 1 && gameState != 4) {
            if (phase != 12) {
                firstVisible = 0;
                if (ScreenConfig.compactProfile || ScreenConfig.compactProfileAlt) {
                    setTextOverride(1, labels[36]);
                    setTextOverride(0, labels[35]);
                }
            }

            clearScreen(graphics);
            drawBorder(graphics);
            graphics.setColor(255, 255, 255);
            if (ScreenConfig.compactProfile || ScreenConfig.compactProfileAlt) {
                currentText = labels[71] + "\n\n" + labels[74] + "\n\n" + labels[72] + "\n\n"
                        + labels[questions[0].getCode()] + "\n\n" + labels[73];
                drawMessage(graphics, true);
                return;
            }

            lines = wrapText(labels[71], screenWidth - 20, defaultSeed);
            int count = lines.length;
            for (int i = 0; i < count; ++i) {
                int x = (screenWidth - font.stringWidth(lines[i], defaultSeed, 20)) / 2;
                font.drawString(graphics, lines[i], x,
                        ScreenConfig.textTop + i * (lineHeight + ScreenConfig.lineSpacing), defaultSeed, 20);
            }

            int y = ScreenConfig.textTop + count * (lineHeight + ScreenConfig.lineSpacing)
                    + (lineHeight + ScreenConfig.lineSpacing);
            lines = wrapText(labels[74], screenWidth - 20, defaultSeed);
            count = lines.length;
            for (int i = 0; i < count; ++i) {
                int x = (screenWidth - font.stringWidth(lines[i], defaultSeed, 20)) / 2;
                font.drawString(graphics, lines[i], x, y + i * (lineHeight + ScreenConfig.lineSpacing), defaultSeed, 20);
            }

            y += count * (lineHeight + ScreenConfig.lineSpacing) + (lineHeight + ScreenConfig.lineSpacing);
            lines = wrapText(labels[72], screenWidth - 20, defaultSeed);
            count = lines.length;
            for (int i = 0; i < count; ++i) {
                int x = (screenWidth - font.stringWidth(lines[i], defaultSeed, 20)) / 2;
                font.drawString(graphics, lines[i], x, y + i * (lineHeight + ScreenConfig.lineSpacing), defaultSeed, 20);
            }

            y += count * (lineHeight + ScreenConfig.lineSpacing);
            if (ScreenConfig.bitmapProfileLarge || ScreenConfig.bitmapProfileSmall) {
                y += lineHeight + ScreenConfig.lineSpacing;
            }

            currentText = labels[questions[0].getCode()];
            int codeX = (screenWidth - font.stringWidth(currentText, defaultSeed, 20)) / 2;
            font.drawString(graphics, currentText, codeX, y + (lineHeight + ScreenConfig.lineSpacing), defaultSeed, 20);

            y += count * (lineHeight + ScreenConfig.lineSpacing);
            if (!ScreenConfig.bitmapProfileLarge && !ScreenConfig.bitmapProfileSmall) {
                if (ScreenConfig.fontProfile) {
                    y += lineHeight + ScreenConfig.lineSpacing;
                }
            } else {
                y += (lineHeight + ScreenConfig.lineSpacing) << 1;
            }

            lines = wrapText(labels[73], screenWidth - 20, defaultSeed);
            count = lines.length;
            for (int i = 0; i < count; ++i) {
                int x = (screenWidth - font.stringWidth(lines[i], defaultSeed, 20)) / 2;
                font.drawString(graphics, lines[i], x, y + i * (lineHeight + ScreenConfig.lineSpacing), defaultSeed, 20);
            }

            y += count * (lineHeight + ScreenConfig.lineSpacing) + (lineHeight + ScreenConfig.lineSpacing);
            int l = font.stringWidth(labels[35], defaultSeed, 20);
            int j = font.stringWidth(labels[36], defaultSeed, 20);
            int x = (screenWidth - l - j - ScreenConfig.buttonGap) / 2;
            if (menuSelection == 0) {
                graphics.setColor(255, 157, 57);
            } else {
                graphics.setColor(255, 255, 255);
            }

            font.drawString(graphics, labels[35], x, y, defaultSeed, 20);
            if (menuSelection == 1) {
                graphics.setColor(255, 157, 57);
            } else {
                graphics.setColor(255, 255, 255);
            }

            x += l + ScreenConfig.buttonGap;
            font.drawString(graphics, labels[36], x, y, defaultSeed, 20);
        }
    }

    private void drawIndicators(Graphics graphics) {
        for (int i = 0; i < 4; ++i) {
            if (menuItems[i] != null) {
                if (ScreenConfig.compactProfile || ScreenConfig.compactProfileAlt) {
                    menuItems[i].paintPlainBox(graphics);
                } else {
                    menuItems[i].paintCappedBar(graphics);
                }
            }
        }
    }

    private void drawPlayState(Graphics graphics) {
        switch (subState) {
            case 0:
            case 1:
                return;
            case 2:
                if (gameState == 2) {
                    menuSelection = 0;
                    return;
                } else if (gameState != 1 && gameState != 4) {
                    try {
                        if (ScreenConfig.compactProfile || ScreenConfig.compactProfileAlt) {
                            if (buttonIndex == 0) {
                                clearScreen(graphics);
                                drawBorder(graphics);
                                paintQuestion(graphics);
                                drawFooterImage(graphics, -1);
                                return;
                            }

                            currentText = labels[98];
                            drawTitleBar(graphics);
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
                textY = screenHeight - ScreenConfig.footerOffset - footerImage.getHeight() - 3;
            } else {
                textY = y;
            }

            drawImage(graphics, footerImage, (screenWidth - footerImage.getWidth()) / 2, textY);
        }
    }

    private void drawSubtitle(Graphics g, int k) {
        int ayy = frameCounter;
        if (ayy % 15 != 0) {
            drawImage(g, arrowUp, (screenWidth - arrowUp.getWidth()) / 2, bannerImage.getHeight() + 2 + k);
        }
    }

    private void drawBorder(Graphics graphics) {
        for (int i = 0; i < screenWidth; ++i) {
            drawImage(graphics, topBorderImage, i, 0);
        }

        drawImage(graphics, cornerTopLeftImage, 0, 0);

        for (textX = cornerTopLeftImage.getWidth(); textX <= screenWidth - cornerTopRightImage.getWidth();
             textX += bannerImage.getWidth()) {
            drawImage(graphics, bannerImage, textX, 0);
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

    private void drawHeader(Graphics g) {
        if (!showHeader) {
            return;
        }

        drawImage(g, arrowDownImage, screenWidth - arrowDownImage.getWidth(), 0);
        drawImage(g, arrowDownImage, (screenWidth - arrowDownImage.getWidth()) / 2, 0);
        drawImage(g, arrowDownImage, 0, 0);
    }

    private void drawDialogBox(Graphics graphics) {
        if (ScreenConfig.bitmapProfileSmall) {
            return;
        }
        if (!confirmPressed) {
            currentText = labels[9];
            lines = wrapText(currentText, ScreenConfig.dialogWidth - ScreenConfig.textMargin, fontSize);
            lineCount = lines.length;
            int i = lineCount * (lineHeight + ScreenConfig.lineSpacing);
            textX = (screenWidth - ScreenConfig.dialogWidth) / 2;
            textY = (screenHeight - i - (ScreenConfig.dialogPadding << 1)) / 2;
            if (ScreenConfig.compactProfile || ScreenConfig.compactProfileAlt) {
                textX = 0;
            }
            int l = i + (ScreenConfig.dialogPadding << 1);
            graphics.setColor(255, 255, 255);
            graphics.fillRect(textX, textY, ScreenConfig.dialogWidth, l);
            graphics.setColor(0, 0, 0);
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
                    if (!ScreenConfig.bitmapProfileLarge && !ScreenConfig.bitmapProfileSmall) {
                        font.drawString(graphics, lines[j], textX, textY + j * (lineHeight + ScreenConfig.lineSpacing), fontSize, 20);
                    } else {
                        textRenderer.drawText(graphics, lines[j], 0, textY + j * (lineHeight + ScreenConfig.lineSpacing) - 2, screenWidth, 1, 0);
                    }

                    ++j;
                }
            }
        }

    }

    private void drawAnswers(Graphics graphics) {
        switch (subState) {
            case 0:
            case 1:
                return;
            case 2:
                if (gameState == 2) {
                    menuSelection = 0;
                    return;
                } else if (gameState != 1 && gameState != 4) {
                    clearScreen(graphics);
                    drawBorder(graphics);
                    graphics.setColor(255, 255, 255);
                    graphics.setColor(255, 251, 171);
                    lines = wrapText(labels[28], screenWidth - ScreenConfig.textMargin, fontSize);
                    int length = lines.length;
                    textX = 0;

                    for (int i = 0; i < length; ++i) {
                        textX = (screenWidth - font.stringWidth(lines[i], fontSize, 20)) / 2;
                        if (ScreenConfig.compactProfile || ScreenConfig.fontProfile) {
                            font.drawString(graphics, lines[i], textX, ScreenConfig.textTop + i * (lineHeight + ScreenConfig.lineSpacing),
                                    fontSize, 20);
                        }

                        if (ScreenConfig.bitmapProfileLarge || ScreenConfig.bitmapProfileSmall) {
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
                    if (ScreenConfig.compactProfile || ScreenConfig.fontProfile) {
                        font.drawString(graphics, labels[35], textX, k, fontSize, 20);
                    }

                    if (ScreenConfig.bitmapProfileLarge || ScreenConfig.bitmapProfileSmall) {
                        textRenderer.drawText(graphics, labels[35], textX, k, screenWidth, 4, 0);
                    }

                    if (menuSelection == 1) {
                        graphics.setColor(255, 157, 57);
                    } else {
                        graphics.setColor(255, 255, 255);
                    }

                    textX = textX + l + ScreenConfig.buttonGap;
                    if (ScreenConfig.compactProfile || ScreenConfig.fontProfile) {
                        font.drawString(graphics, labels[36], textX, k, fontSize, 20);
                    }

                    if (ScreenConfig.bitmapProfileLarge || ScreenConfig.bitmapProfileSmall) {
                        textRenderer.drawText(graphics, labels[36], textX, k, screenWidth, 4, 0);
                    }
                }
                break;
        }

    }

    private void drawGameView(Graphics g) {
        if (gameState == 2) {
            menuSelection = 0;
            return;
        }

        if (gameState != 1 && gameState != 4) {
            if (phase != 13) {
                buttonIndex = 0;
            }

            if (ScreenConfig.compactProfile || ScreenConfig.compactProfileAlt) {
                if (buttonIndex == 0) {
                    clearScreen(g);
                    drawBorder(g);
                    paintQuestion(g);
                    drawFooterImage(g, -1);
                    return;
                }

                currentText = labels[98];
                drawTitleBar(g);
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

    private void drawResultText(Graphics graphics) {
        switch (subState) {
            case 0:
            case 1:
                return;
            case 2:
                if (gameState == 2) {
                    menuSelection = 0;
                    frameCounter = 0;
                    return;
                } else if (gameState == 1 || gameState == 4) {
                    return;
                }

                if (phase != 10) {
                    firstVisible = 0;
                }

                currentText = labels[84];
                drawTitleBar(graphics);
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
                if (ScreenConfig.compactProfile || ScreenConfig.compactProfileAlt) {
                    drawMessage(graphics, true);
                    return;
                }

                lines = wrapText(currentText, screenWidth - ScreenConfig.textMargin, fontSize);
                if (ScreenConfig.bitmapProfileLarge || ScreenConfig.bitmapProfileSmall) {
                    lines = textRenderer.wrapText(currentText, screenWidth - 40, 0, 15);
                }

                lineCount = lines.length;
                int l = (screenHeight - lines.length * (lineHeight + ScreenConfig.lineSpacing)) / 2;

                for (int i = 0; i < lineCount; ++i) {
                    textX = (screenWidth - font.stringWidth(lines[i], fontSize, 20)) / 2;
                    if (ScreenConfig.bitmapProfileLarge || ScreenConfig.bitmapProfileSmall) {
                        textRenderer.drawText(graphics, lines[i], 0, l + i * (lineHeight + ScreenConfig.lineSpacing),
                                screenWidth, 1, 0);
                    }

                    if (ScreenConfig.fontProfile) {
                        font.drawString(graphics, lines[i], textX, l + i * (lineHeight + ScreenConfig.lineSpacing),
                                fontSize, 20);
                    }
                }

                return;
        }

    }

    private void drawOptionList(Graphics graphics) {
        barHidden = false;
        switch (subState) {
            case 0:
            case 1:
                return;
            case 2:
                if (ScreenConfig.compactProfile || ScreenConfig.bitmapProfileSmall || ScreenConfig.compactProfileAlt) {
                    if (phase != 20 && pendingText == null) {
                        buildHelpText();
                        firstVisible = 0;
                    }
                }

                if (gameState == 2) {
                    menuSelection = 0;
                    return;
                } else if (gameState != 1 && gameState != 4) {
                    if (!ScreenConfig.compactProfile && !ScreenConfig.bitmapProfileSmall && !ScreenConfig.compactProfileAlt) {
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

                        drawTitleBar(graphics);
                        graphics.setColor(255, 255, 255);
                        textY = ScreenConfig.helpTextTop;
                        if (phase != 20) {
                            if (!ScreenConfig.bitmapProfileLarge && !ScreenConfig.bitmapProfileSmall) {
                                labelsB = wrapText(labels[12], screenWidth - ScreenConfig.textMargin, fontSize);
                            } else {
                                lines = labelsB = textRenderer.wrapText(labels[12], screenWidth - 40, 0, 15);
                            }

                            lineCount = labelsB.length;

                            for (int i1 = 0; i1 < lineCount; ++i1) {
                                textX = ScreenConfig.helpTextLeft;
                                if (!ScreenConfig.bitmapProfileLarge && !ScreenConfig.bitmapProfileSmall) {
                                    font.drawString(graphics, labelsB[i1], textX, textY
                                            + i1 * (lineHeight + ScreenConfig.lineSpacing), fontSize, 20);
                                } else {
                                    textRenderer.drawText(graphics, labelsB[i1], 0,
                                            textY + i1 * (lineHeight + ScreenConfig.lineSpacing), screenWidth, 1, 0);
                                }
                            }
                            return;
                        }

                        lineCount = labelsB.length;
                        int i = firstVisible;

                        for (int si = 0; i < lineCount && si < visibleCount - 1; ++si) {
                            textX = ScreenConfig.helpTextLeft;
                            if (!ScreenConfig.bitmapProfileLarge && !ScreenConfig.bitmapProfileSmall) {
                                font.drawString(graphics, labelsB[i], textX, textY
                                        + si * (lineHeight + ScreenConfig.lineSpacing), fontSize, 20);
                            } else {
                                textRenderer.drawText(graphics, labelsB[i], 0, textY
                                        + si * (lineHeight + ScreenConfig.lineSpacing), screenWidth, 1, 0);
                            }

                            ++i;
                        }

                        if (helpStage < 2) {
                            drawFooterImage(graphics, -1);
                        } else if (firstVisible < buttonMode) {
                            drawFooterImage(graphics, -1);
                        }

                        if (helpStage > 0) {
                            drawSubtitle(graphics, ScreenConfig.textTop + (lineHeight + ScreenConfig.lineSpacing));
                        }

                        if (helpStage == 2 && firstVisible == buttonMode) {
                            drawDialogBox(graphics);
                        }
                        return;
                    }

                    currentText = labels[24];
                    drawTitleBar(graphics);
                    currentText = pendingText;
                    drawMessage(graphics, false);
                }
                break;
        }
    }

    private void drawNavButtons(Graphics graphics) {
        for (int i = 0; i < 4; ++i) {
            if (ScreenConfig.compactProfile || ScreenConfig.compactProfileAlt) {
                buttonList[i].paintActiveBox(graphics);
            } else {
                buttonList[i].paintActiveBar(graphics);
            }
        }

        graphics.setColor(255, 157, 57);
        if (!ScreenConfig.compactProfile && !ScreenConfig.compactProfileAlt) {
            currentText = labels[77];
            textX = (screenWidth - font.stringWidth(currentText, fontSize, 20)) / 2;
            if (ScreenConfig.bitmapProfileLarge || ScreenConfig.bitmapProfileSmall) {
                textRenderer.drawText(graphics, currentText, 0, footerY, screenWidth, 1, 0);
            }

            if (ScreenConfig.fontProfile) {
                font.drawString(graphics, currentText, textX, footerY, fontSize, 20);
            }
        }

        if (ScreenConfig.compactProfileAlt) {
            currentText = labels[77];
            textX = (screenWidth - font.stringWidth(currentText, fontSize, 20)) / 2;
            textY = ScreenConfig.footerLabelY;
            if (ScreenConfig.bitmapProfileLarge || ScreenConfig.bitmapProfileSmall) {
                textRenderer.drawText(graphics, currentText, 0, footerY, screenWidth, 1, 0);
            }

            if (ScreenConfig.fontProfile) {
                font.drawString(graphics, currentText, textX, textY, fontSize, 20);
            }
        }

        graphics.setColor(255, 255, 255);
    }

    private void drawVideoGamesNotice(Graphics graphics) {
        if (phase != 4) {
            menuSelection = 0;
        }

        if (gameState == 2) {
            return;
        }

        if (gameState != 1 && gameState != 4) {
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

}
