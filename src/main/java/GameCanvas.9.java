import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
    public static Image[] categoryLeftImages;
    public static Image[] iconImages;
    private Image backgroundImage3;
    private Image bannerImage2;
    private static Image[] cachedImages = null;
    private static Image appleFrame00 = null;
    private static Image appleFrame01 = null;
    private static Image tileImage = null;
    private static Image backgroundImage4 = null;
    private static Image bannerImage4 = null;
    private static Image backSoftkeyImage = null;
    private String roseName = "Rose";
    public static int screenHeight;
    public static int screenWidth;
    private byte phase;
    private byte subState;
    private static byte gameState = 0;
    private BitmapFontLoader textRenderer = null;
    private String[] labels;
    private static String[] lines;
    private int lineY;
    private static Sequencer[] boxes;
    private static byte boxCursor;
    public static FontRenderer font;
    private static byte fontSize;
    public static byte defaultSeed = 0;
    private int lineHeight;
    private byte firstVisible;
    private int textX;
    private int arrowFrameLeft;
    private int arrowFrameRight;
    private Image[] frames;
    private Image[] altFrames;
    private int arrowColor;
    private int hintCount;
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
    private int gapB;
    private int gapC;
    private int bottomMargin;
    private int iconOffsetY;
    private int panelHeight;
    private int offsetX;

    private void paintScreen(Graphics graphics) {
        switch (subState) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                if (gameState == 2) {
                    return;
                }
                if (phase != 20) {
                    firstVisible = 0;
                }
                if (gameState == 1 || gameState == 4) {
                    return;
                }
                clearScreen(graphics);
                try {
                    int tileX = 0;
                    while (tileX < screenWidth) {
                        graphics.drawImage(tileImage, tileX, 0, 20);
                        tileX += tileImage.getWidth();
                    }
                    drawHeader(graphics);
                    if (DeviceProfile.carouselLayout) {
                        graphics.drawImage(backgroundImage4, (screenWidth - backgroundImage4.getWidth()) / 2, screenHeight - backSoftkeyImage.getHeight(), 20);
                    }
                    graphics.translate(0, backgroundImage4.getHeight() / 3);
                    if (!DeviceProfile.carouselLayout) {
                        graphics.drawImage(backgroundImage4, (screenWidth - backgroundImage4.getWidth()) / 2, screenHeight - backgroundImage4.getHeight(), 20);
                        graphics.drawImage(backgroundImage4, (screenWidth - backgroundImage4.getWidth()) / 2, screenHeight - (backgroundImage4.getHeight() << 1), 20);
                    }
                    Graphics canvasGraphics1 = graphics;
                    for (int index = 0; index < 5; index++) {
                        font.stringWidth(labels[boxes[index].getNameIndex()], fontSize, 20);
                        textX = textRenderer.stringWidth(labels[boxes[index].getNameIndex()], 0);
                        if (DeviceProfile.fontLayout) {
                            int slot = remapIndex(index);
                            hintCount = FontRenderer.getFontHeight(defaultSeed);
                            int labelWidth = font.stringWidth(labels[boxes[slot].getNameIndex()], fontSize, 20);
                            Image[] imageArr = frames;
                            if (boxCursor == slot) {
                                imageArr = altFrames;
                            }
                            if (DeviceProfile.fontLayout) {
                                iconOffsetY = 14;
                                gapA = 15;
                                gapB = 18;
                            }
                            buttonHeight = imageArr[1].getHeight();
                            buttonWidth = imageArr[1].getWidth();
                            panelHeight = backgroundImage4.getHeight();
                            offsetX = backgroundImage4.getWidth();
                            row = (screenWidth / 2) - (offsetX / 2) - gapB;
                            col = (screenWidth / 2) - (buttonWidth / 2) - (buttonWidth / 2);
                            rowCount = (screenWidth / 2) - (buttonWidth / 2);
                            colCount = (screenWidth / 2) - (buttonWidth / 2) + (buttonWidth / 2);
                            slotRightX = ((screenWidth / 2) + (offsetX / 2)) - buttonWidth + gapA;
                            if (slot != 28) {
                                if (slot == 3) {
                                    canvasGraphics1.drawImage(imageArr[3], colCount, (screenHeight - (panelHeight << 1)) - buttonHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(204, 102, 102);
                                        fillBox(canvasGraphics1, (colCount + (buttonWidth / 2)) - (labelWidth / 2), (screenHeight - (panelHeight << 1)) - 1, labelWidth + 3, hintCount + 4);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, ((colCount + (buttonWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - (panelHeight << 1)) - 2, labelWidth + 4, hintCount + 5);
                                        }
                                        font.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], ((colCount + (buttonWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - (panelHeight << 1)) + 1, fontSize, 20);
                                    }
                                } else if (slot == 1) {
                                    canvasGraphics1.drawImage(imageArr[1], col, (screenHeight - (panelHeight << 1)) - buttonHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(204, 102, 0);
                                        fillBox(canvasGraphics1, (col + (buttonWidth / 2)) - (labelWidth / 2), (screenHeight - (panelHeight << 1)) - 1, labelWidth + 3, hintCount + 4);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, ((col + (buttonWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - (panelHeight << 1)) - 2, labelWidth + 4, hintCount + 5);
                                        }
                                        font.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], ((col + (buttonWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - (panelHeight << 1)) + 1, fontSize, 20);
                                    }
                                } else if (slot == 0) {
                                    canvasGraphics1.drawImage(imageArr[0], row, (screenHeight - panelHeight) - buttonHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(51, 102, 153);
                                        fillBox(canvasGraphics1, (row + (buttonWidth / 2)) - (labelWidth / 2), screenHeight - panelHeight - 1, labelWidth + 3, hintCount + 4);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, ((row + (buttonWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - panelHeight) - 2, labelWidth + 4, hintCount + 5);
                                        }
                                        font.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], ((row + (buttonWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - panelHeight) + 1, fontSize, 20);
                                    }
                                } else if (slot == 2) {
                                    canvasGraphics1.drawImage(imageArr[2], rowCount, (screenHeight - panelHeight) - buttonHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(204, 51, 153);
                                        fillBox(canvasGraphics1, (rowCount + (buttonWidth / 2)) - (labelWidth / 2), screenHeight - panelHeight - 1, labelWidth + 3, hintCount + 4);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, ((rowCount + (buttonWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - panelHeight) - 2, labelWidth + 4, hintCount + 5);
                                        }
                                        font.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], ((rowCount + (buttonWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - panelHeight) + 1, fontSize, 20);
                                    }
                                } else if (slot == 4) {
                                    canvasGraphics1.drawImage(imageArr[4], slotRightX, (screenHeight - panelHeight) - buttonHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(153, 51, 204);
                                        fillBox(canvasGraphics1, (slotRightX + (buttonWidth / 2)) - (labelWidth / 2), screenHeight - panelHeight - 1, labelWidth + 3, hintCount + 4);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, ((slotRightX + (buttonWidth / 2)) - (labelWidth / 2)) - 1, (screenHeight - panelHeight) - 2, labelWidth + 4, hintCount + 5);
                                        }
                                        font.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], ((slotRightX + (buttonWidth / 2)) - (labelWidth / 2)) + 2, (screenHeight - panelHeight) + 1, fontSize, 20);
                                    }
                                }
                            }
                        }
                        if (DeviceProfile.bitmapLayoutAlt || DeviceProfile.bitmapLayout) {
                            int slot = remapIndex(index);
                            Image[] imageArr2 = frames;
                            if (boxCursor == slot) {
                                imageArr2 = altFrames;
                            }
                            if (DeviceProfile.fontLayout) {
                                iconOffsetY = 14;
                            }
                            if (DeviceProfile.fontLayout) {
                                gapA = 15;
                            }
                            if (DeviceProfile.fontLayout) {
                                gapB = 18;
                            }
                            buttonHeight = imageArr2[1].getHeight();
                            buttonWidth = imageArr2[1].getWidth();
                            panelHeight = backgroundImage4.getHeight();
                            offsetX = backgroundImage4.getWidth();
                            row = (screenWidth / 2) - (offsetX / 2) - gapB;
                            col = (screenWidth / 2) - (buttonWidth / 2) - (buttonWidth / 2);
                            rowCount = (screenWidth / 2) - (buttonWidth / 2);
                            colCount = (screenWidth / 2) - (buttonWidth / 2) + (buttonWidth / 2);
                            slotRightX = ((screenWidth / 2) + (offsetX / 2)) - buttonWidth + gapA;
                            hintCount = BitmapFontLoader.getFontHeight(0);
                            if (slot != 28) {
                                if (slot == 3) {
                                    canvasGraphics1.drawImage(imageArr2[3], colCount, ((screenHeight - (panelHeight << 1)) - buttonHeight) + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(204, 102, 102);
                                        fillBox(canvasGraphics1, ((colCount + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2)) - 3, screenHeight - (panelHeight << 1), textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, ((colCount + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2)) - 3, screenHeight - (panelHeight << 1), textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        }
                                        textRenderer.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], (((colCount + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2)) + 2) - 3, screenHeight - (panelHeight << 1), screenWidth, 4, 0);
                                    }
                                } else if (slot == 1) {
                                    canvasGraphics1.drawImage(imageArr2[1], col, ((screenHeight - (panelHeight << 1)) - buttonHeight) + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(204, 102, 0);
                                        fillBox(canvasGraphics1, ((col + (buttonWidth / 2)) + 7) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2), screenHeight - (panelHeight << 1), textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, ((col + (buttonWidth / 2)) + 7) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2), screenHeight - (panelHeight << 1), textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        }
                                        textRenderer.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], (((col + (buttonWidth / 2)) + 7) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2)) + 2, screenHeight - (panelHeight << 1), screenWidth, 4, 0);
                                    }
                                } else if (slot == 0) {
                                    canvasGraphics1.drawImage(imageArr2[0], row, (screenHeight - panelHeight) - buttonHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(51, 102, 153);
                                        fillBox(canvasGraphics1, (row + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2), screenHeight - panelHeight, textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, (row + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2), screenHeight - panelHeight, textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        }
                                        textRenderer.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], ((row + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2)) + 2, screenHeight - panelHeight, screenWidth, 4, 0);
                                    }
                                } else if (slot == 2) {
                                    canvasGraphics1.drawImage(imageArr2[2], rowCount, (screenHeight - panelHeight) - buttonHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(204, 51, 153);
                                        fillBox(canvasGraphics1, (rowCount + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2), screenHeight - panelHeight, textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, (rowCount + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2), screenHeight - panelHeight, textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        }
                                        textRenderer.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], ((rowCount + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2)) + 2, screenHeight - panelHeight, screenWidth, 4, 0);
                                    }
                                } else if (slot == 4) {
                                    canvasGraphics1.drawImage(imageArr2[4], slotRightX, (screenHeight - panelHeight) - buttonHeight + iconOffsetY, 20);
                                    if (!boxes[slot].isHidden()) {
                                        canvasGraphics1.setColor(153, 51, 204);
                                        fillBox(canvasGraphics1, ((slotRightX + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2)) + 1, screenHeight - panelHeight, textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        canvasGraphics1.setColor(0, 0, 0);
                                        if (slot == boxCursor) {
                                            drawFrame(canvasGraphics1, ((slotRightX + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2)) + 1, screenHeight - panelHeight, textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) + 3, hintCount + 2);
                                        }
                                        textRenderer.drawString(canvasGraphics1, labels[boxes[slot].getNameIndex()], ((slotRightX + (buttonWidth / 2)) - (textRenderer.stringWidth(labels[boxes[slot].getNameIndex()], 0) / 2)) + 3, screenHeight - panelHeight, screenWidth, 4, 0);
                                    }
                                }
                            }
                        }
                        if (DeviceProfile.carouselLayout) {
                            int current = index;
                            int nextIndex;
                            int prevIndex;
                            if (DeviceProfile.carouselLayout) {
                                iconOffsetY = 22;
                                gapA = 6;
                                gapB = 7;
                                gapC = 10;
                                bottomMargin = 10;
                            }
                            gridTop = 32;
                            centerShift = 22;
                            hintCount = FontRenderer.getFontHeight(defaultSeed);
                            int labelWidth = font.stringWidth(labels[boxes[current].getNameIndex()], fontSize, 20);
                            Image[] imageArr3 = frames;
                            buttonHeight = imageArr3[1].getHeight();
                            buttonWidth = imageArr3[1].getWidth();
                            panelHeight = backgroundImage4.getHeight();
                            offsetX = backgroundImage4.getWidth();
                            row = (screenWidth / 2) - (offsetX / 2);
                            col = (screenWidth / 2) - (buttonWidth / 2) - (buttonWidth / 2);
                            rowCount = (screenWidth / 2) - (buttonWidth / 2);
                            colCount = (screenWidth / 2) - (buttonWidth / 2) + (buttonWidth / 2);
                            slotRightX = ((screenWidth / 2) + (offsetX / 2)) - buttonWidth;
                            // selected box in the middle
                            if (current == boxCursor) {
                                canvasGraphics1.drawImage(altFrames[boxCursor], rowCount, ((screenHeight - panelHeight) - buttonHeight) + iconOffsetY, 20);
                                if (!boxes[current].isHidden()) {
                                    setThemeColor(canvasGraphics1, current);
                                    fillBox(canvasGraphics1, (rowCount + (buttonWidth / 2)) - (labelWidth / 2), (7 + screenHeight) - panelHeight - 1, labelWidth + 3, hintCount + 4);
                                    canvasGraphics1.setColor(0, 0, 0);
                                    if (current == boxCursor) {
                                        drawFrame(canvasGraphics1, ((rowCount + (buttonWidth / 2)) - (labelWidth / 2)) - 1, (7 + screenHeight) - panelHeight - 2, labelWidth + 4, hintCount + 5);
                                    }
                                    font.drawString(canvasGraphics1, labels[boxes[current].getNameIndex()], ((rowCount + (buttonWidth / 2)) - (labelWidth / 2)) + 2, (7 + screenHeight) - panelHeight + 1, fontSize, 20);
                                }
                            }
                            // next box, wrapping around, on the right
                            if (boxCursor + 1 > 4) {
                                nextIndex = 0;
                            } else {
                                nextIndex = boxCursor + 1;
                            }
                            int nextWidth = font.stringWidth(labels[boxes[nextIndex].getNameIndex()], fontSize, 20);
                            canvasGraphics1.drawImage(imageArr3[nextIndex], slotRightX, (screenHeight - panelHeight) - buttonHeight + iconOffsetY, 20);
                            if (!boxes[nextIndex].isHidden()) {
                                setThemeColor(canvasGraphics1, nextIndex);
                                fillBox(canvasGraphics1, (slotRightX + (buttonWidth / 2)) - (nextWidth / 2), (7 + screenHeight) - panelHeight - 1, nextWidth + 3, hintCount + 4);
                                canvasGraphics1.setColor(0, 0, 0);
                                font.drawString(canvasGraphics1, labels[boxes[nextIndex].getNameIndex()], ((slotRightX + (buttonWidth / 2)) - (nextWidth / 2)) + 2, (7 + screenHeight) - panelHeight + 1, fontSize, 20);
                            }
                            // previous box, wrapping around, on the left
                            if (boxCursor - 1 < 0) {
                                prevIndex = 4;
                            } else {
                                prevIndex = boxCursor - 1;
                            }
                            int prevWidth = font.stringWidth(labels[boxes[prevIndex].getNameIndex()], fontSize, 20);
                            canvasGraphics1.drawImage(imageArr3[prevIndex], row, (screenHeight - panelHeight) - buttonHeight + iconOffsetY, 20);
                            if (!boxes[prevIndex].isHidden()) {
                                setThemeColor(canvasGraphics1, prevIndex);
                                fillBox(canvasGraphics1, (row + (buttonWidth / 2)) - (prevWidth / 2), (7 + screenHeight) - panelHeight - 1, prevWidth + 3, hintCount + 4);
                                canvasGraphics1.setColor(0, 0, 0);
                                font.drawString(canvasGraphics1, labels[boxes[prevIndex].getNameIndex()], ((row + (buttonWidth / 2)) - (prevWidth / 2)) + 2, (7 + screenHeight) - panelHeight + 1, fontSize, 20);
                            }
                        }
                    }
                    if (DeviceProfile.carouselLayout) {
                        drawArrowHead(graphics, 0, screenHeight / 2, 2, arrowFrameLeft, 0);
                        drawArrowHead(graphics, 1, screenHeight / 2, 2, arrowFrameRight, arrowColor);
                        drawArrowHead(graphics, screenWidth - 7, screenHeight / 2, 3, arrowFrameLeft, 0);
                        drawArrowHead(graphics, screenWidth - 6, screenHeight / 2, 3, arrowFrameRight, arrowColor);
                    }
                    graphics.translate(0, -(backgroundImage4.getHeight() / 3));
                } catch (Exception e) {
                }
                graphics.setColor(255, 255, 255);
                lines = wrapText(labels[44], screenWidth, fontSize);
                lineY = DeviceProfile.textTop;
                if (DeviceProfile.carouselLayout) {
                    lineY = 0;
                }
                graphics.setColor(255, 251, 171);
                if (DeviceProfile.fontLayout || DeviceProfile.carouselLayout) {
                    for (int line = 0; line < lines.length; line++) {
                        int lineX = (screenWidth - font.stringWidth(lines[line], fontSize, 20)) / 2;
                        font.drawString(graphics, lines[line], lineX, lineY += (line * (lineHeight + DeviceProfile.lineSpacing)), fontSize, 20);
                    }
                }
                if (DeviceProfile.bitmapLayoutAlt || DeviceProfile.bitmapLayout) {
                    lines = textRenderer.wrapText(labels[44], screenWidth - 40, 0, 15);
                    for (int line = 0; line < lines.length; line++) {
                        textRenderer.drawString(graphics, lines[line], 0, lineY += (line * (lineHeight + DeviceProfile.lineSpacing)), screenWidth, 1, 0);
                    }
                }
                graphics.setColor(255, 255, 255);
                graphics.setColor(255, 255, 255);
                int length = (lines = wrapText(labels[45], screenWidth, defaultSeed)).length;
                for (int line = 0; line < length; line++) {
                    graphics.setColor(65, 222, 106);
                }
                if (DeviceProfile.bitmapLayoutAlt || DeviceProfile.bitmapLayout) {
                    lineY += 1 * FontRenderer.getFontHeight(defaultSeed) + 4 + DeviceProfile.lineSpacing;
                }
                if (DeviceProfile.fontLayout) {
                    lineY += 1 * (FontRenderer.getFontHeight(defaultSeed) / 2);
                }
                graphics.setColor(65, 222, 106);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultSeed, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += 1 * FontRenderer.getFontHeight(defaultSeed) + DeviceProfile.lineSpacing, defaultSeed, 20);
                }
                if (DeviceProfile.bitmapLayoutAlt || DeviceProfile.bitmapLayout) {
                    lineY += 1 * FontRenderer.getFontHeight(defaultSeed);
                }
                graphics.setColor(255, 255, 255);
                lines = textRenderer.wrapText(labels[boxes[boxCursor].getTitleIndex()], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultSeed, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += 1 * FontRenderer.getFontHeight(defaultSeed) + DeviceProfile.lineSpacing, defaultSeed, 20);
                }
                int extraLineGap = 0;
                if (DeviceProfile.bitmapLayoutAlt || DeviceProfile.bitmapLayout) {
                    extraLineGap = 3;
                }
                if (DeviceProfile.fontLayout) {
                    extraLineGap = 0;
                }
                graphics.setColor(255, 255, 255);
                lines = textRenderer.wrapText(labels[boxes[boxCursor].getSubtitleIndex()], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultSeed, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += 1 * FontRenderer.getFontHeight(defaultSeed) + extraLineGap + DeviceProfile.lineSpacing, defaultSeed, 20);
                }
                if (DeviceProfile.bitmapLayoutAlt || DeviceProfile.bitmapLayout) {
                    lineY += 1 * FontRenderer.getFontHeight(defaultSeed) + DeviceProfile.lineSpacing;
                }
                if (DeviceProfile.fontLayout) {
                    lineY += 1 * (FontRenderer.getFontHeight(defaultSeed) / 2);
                }
                graphics.setColor(255, 157, 57);
                lines = textRenderer.wrapText(labels[46], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultSeed, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += 1 * FontRenderer.getFontHeight(defaultSeed) + DeviceProfile.lineSpacing, defaultSeed, 20);
                }
                if (DeviceProfile.bitmapLayoutAlt || DeviceProfile.bitmapLayout) {
                    lineY += 1 * FontRenderer.getFontHeight(defaultSeed);
                }
                graphics.setColor(255, 255, 255);
                lines = textRenderer.wrapText(labels[boxes[boxCursor].getDescriptionIndex()], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultSeed, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += 1 * FontRenderer.getFontHeight(defaultSeed) + DeviceProfile.lineSpacing, defaultSeed, 20);
                }
                graphics.setColor(255, 255, 255);
                lines = textRenderer.wrapText(labels[boxes[boxCursor].getExtraIndex()], screenWidth - 40, 0, 15);
                for (int line = 0; line < lines.length; line++) {
                    textX = (screenWidth - font.stringWidth(lines[line], defaultSeed, 20)) / 2;
                    font.drawString(graphics, lines[line], textX, lineY += 1 * FontRenderer.getFontHeight(defaultSeed) + extraLineGap + DeviceProfile.lineSpacing, defaultSeed, 20);
                }
                if (!DeviceProfile.hideFooterHint) {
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

}
