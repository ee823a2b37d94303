import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable
{
    public static Image[] categoryLeftImages;
    private Image publisherLogo;
    private static Image appleFrame07 = null;
    private static Image appleFrame08 = null;
    private static Image appleFrame09 = null;
    private static Image appleFrame10 = null;
    private static Image arrowDownImage = null;
    private static Image tileImage = null;
    private static Image iconImage = null;
    private static Image cursorImage = null;
    private static Image backgroundImage = null;
    private static Image barLeft = null;
    private static Image barMiddle = null;
    private static Image barRight = null;
    private Image offscreenImage = null;
    private int overlayOffset = 0;
    public static int screenHeight;
    public static int screenWidth;
    public static int frameCounter;
    private boolean cancelPressed = false;
    private byte menuCursor = 0;
    private byte phase;
    private byte subState;
    private static byte gameState = 0;
    private byte musicToggle;
    private BitmapFontLoader textRenderer = null;
    private String[] labels;
    public static String[] bootText;
    private static String[] lines;
    private int lineCount;
    private int lineY;
    private SelectionState[] questions;
    private byte categoryIndex;
    private String currentCategory;
    public static FontRenderer font;
    private static byte fontSize;
    public static byte defaultSeed = 0;
    private int lineHeight;
    private int score;
    private byte hintIndex;
    private byte firstVisible;
    private byte buttonRows;
    private byte menuSelection;
    private int barY;
    private String currentText;
    private String pendingText;
    private int textX;
    private int textY;
    private int arrowFrameLeft;
    private int arrowFrameRight;
    private boolean barHidden;
    private int arrowColor;
    private String optionText;
    private int contentY;

    private void paintIntroText(final Graphics graphics) {
        if (this.phase != 16) {
            this.menuSelection = 0;
            this.firstVisible = 0;
        }
        if (GameCanvas.gameState == 2) {
            return;
        }
        if (GameCanvas.gameState != 1 && GameCanvas.gameState != 4) {
            if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                this.currentText = this.labels[24];
                this.drawMessage(graphics);
                graphics.setColor(255, 255, 255);
                this.currentText = String.valueOf(String.valueOf(this.labels[135])) + "\n\n" + this.labels[136];
                drawTextList(graphics, true);
                return;
            }
            clearScreen(graphics);
            this.drawBorder(graphics);
            graphics.setColor(255, 251, 171);
            GameCanvas.lines = wrapText(this.labels[24], GameCanvas.screenWidth - ScreenConfig.buttonHeight, GameCanvas.fontSize);
            final int length = GameCanvas.lines.length;
            if (ScreenConfig.isQcif) {
                for (int i = 0; i < length; ++i) {
                    this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20)) / 2;
                    GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, ScreenConfig.iconSize + i * (this.lineHeight + ScreenConfig.borderWidth), GameCanvas.fontSize, 20);
                }
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                GameCanvas.lines = this.textRenderer.wrapText(this.labels[24], GameCanvas.screenWidth - 40, 0, 15);
                for (int j = 0; j < GameCanvas.lines.length; ++j) {
                    this.textRenderer.drawText(graphics, GameCanvas.lines[j], 0, ScreenConfig.iconSize + j * (this.lineHeight + ScreenConfig.borderWidth), GameCanvas.screenWidth, 1, 0);
                }
            }
            graphics.setColor(255, 255, 255);
            final int n = ScreenConfig.iconSize + length * (this.lineHeight + ScreenConfig.borderWidth);
            final int n2 = n + 6 * (this.lineHeight + ScreenConfig.borderWidth);
            this.textX = 0;
            GameCanvas.lines = wrapText(this.labels[135], GameCanvas.screenWidth - ScreenConfig.buttonHeight, GameCanvas.fontSize);
            final int length2 = GameCanvas.lines.length;
            for (int k = 0; k < length2; ++k) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[k], GameCanvas.defaultSeed, 20)) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[k], this.textX, n2 + k * (this.lineHeight + ScreenConfig.borderWidth), GameCanvas.defaultSeed, 20);
            }
            final int n3 = n2 + (length2 + 1) * (this.lineHeight + ScreenConfig.borderWidth);
            GameCanvas.lines = wrapText(this.labels[136], GameCanvas.screenWidth - ScreenConfig.buttonHeight, GameCanvas.fontSize);
            for (int length3 = GameCanvas.lines.length, l = 0; l < length3; ++l) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[l], GameCanvas.defaultSeed, 20)) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[l], this.textX, n3 + l * (this.lineHeight + ScreenConfig.borderWidth), GameCanvas.defaultSeed, 20);
            }
        }
    }

    private void paintLoading(final Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        final int n = (GameCanvas.screenHeight - ScreenConfig.lineGap) / 2;
        graphics.setColor(255, 0, 0);
        graphics.fillRect((GameCanvas.screenWidth - ScreenConfig.headerHeight) / 2, n, ScreenConfig.headerHeight, ScreenConfig.lineGap);
        graphics.setColor(109, 143, 200);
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
        final int n2 = n - (this.lineHeight + ScreenConfig.borderWidth) * length - 5;
        graphics.setColor(0, 0, 0);
        for (int i = 0; i < length; ++i) {
            if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20)) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, n2 + (this.lineHeight + ScreenConfig.borderWidth) * i, GameCanvas.fontSize, 20);
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                this.textRenderer.drawText(graphics, GameCanvas.lines[i], GameCanvas.screenWidth / 2 - this.textRenderer.measureText(this.currentText, 0) / 2, n2 + (this.lineHeight + ScreenConfig.borderWidth) * i, GameCanvas.screenWidth, 4, 0);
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
            graphics.drawImage(this.publisherLogo, (GameCanvas.screenWidth - this.publisherLogo.getWidth()) / 2, GameCanvas.screenHeight - ScreenConfig.softKeyY - this.publisherLogo.getHeight() - 1, 20);
        }
        // Progress bar full: leave the loading screen
        if (ScreenConfig.headerHeight / 24 * this.subState >= ScreenConfig.headerHeight) {
            this.setState((byte)3);
            this.setTextOverride(1, GameCanvas.bootText[0]);
            this.setTextOverride(0, this.labels[10]);
        }
    }

    private void paintMenu(final Graphics graphics) {
        String[] array = new String[3];
        if (!this.cancelPressed) {
            this.menuCursor = 0;
            this.cancelPressed = true;
            this.setTextOverride(1, "");
            this.setTextOverride(0, "");
        }
        final int bufferSize = ScreenConfig.bufferSize;
        final int fullWidth = ScreenConfig.fullWidth;
        this.textX = (GameCanvas.screenWidth - bufferSize) / 2;
        int n = 0;
        if (!ScreenConfig.isSmall) {
            n = (GameCanvas.screenHeight - ScreenConfig.fullWidth) / 2;
        }
        this.paintFrame(graphics);
        this.currentText = this.labels[40];
        graphics.setColor(255, 255, 255);
        this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(this.currentText, GameCanvas.fontSize, 20)) / 2;
        this.lineY += 1 * FontRenderer.getSpacing(GameCanvas.defaultSeed) + ScreenConfig.borderWidth;
        if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
            GameCanvas.font.drawString(graphics, this.currentText, this.textX, n + (this.lineHeight + (ScreenConfig.borderWidth << 1)), GameCanvas.fontSize, 20);
        }
        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            this.textRenderer.drawText(graphics, this.currentText, GameCanvas.screenWidth / 2 - this.textRenderer.measureText(this.currentText, 0) / 2, n + (this.lineHeight + (ScreenConfig.borderWidth << 1)), GameCanvas.screenWidth, 4, 0);
        }
        final int n2 = n + fullWidth - (n + (this.lineHeight + (ScreenConfig.borderWidth << 1)));
        final int n3 = 3 * (this.lineHeight + ScreenConfig.borderWidth + ScreenConfig.scrollDelay);
        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
            this.textY = ScreenConfig.bottomPad;
        }
        else {
            this.textY = (n + n2 + n3) / 2;
        }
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
        array[0] = this.labels[41];
        array[1] = this.currentText;
        array[2] = (this.currentText = this.labels[33]);
        final String[] wrapNeighbors = wrapNeighbors(array, this.menuCursor, 3);
        if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
            this.contentY = GameCanvas.screenHeight / 2 - (FontRenderer.getSpacing(GameCanvas.defaultSeed) * 3 + 14) / 2;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1 - 2, 0, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 2, 0, this.arrowFrameRight, this.arrowColor);
            for (int j = 0; j < wrapNeighbors.length; ++j) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(wrapNeighbors[j], GameCanvas.fontSize, 20)) / 2;
                graphics.setColor(255, 255, 255);
                if (j == 1) {
                    graphics.setColor(255, 157, 57);
                }
                this.contentY += 1 * (FontRenderer.getSpacing(GameCanvas.defaultSeed) + 2);
                GameCanvas.font.drawString(graphics, wrapNeighbors[j], this.textX, this.contentY, GameCanvas.defaultSeed, 20);
            }
            this.contentY += 1 * (FontRenderer.getSpacing(GameCanvas.defaultSeed) + 4);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1 + 2, 1, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY + 2, 1, this.arrowFrameRight, this.arrowColor);
        }
        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            this.contentY = GameCanvas.screenHeight / 2 - ((BitmapFontLoader.getLineHeight(0) + 4 << 1) + 10 + BitmapFontLoader.getLineHeight(0) + 6 + 4) / 2;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1, 0, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY, 0, this.arrowFrameRight, this.arrowColor);
            for (int k = 0; k < wrapNeighbors.length; ++k) {
                if (k == 0) {
                    this.contentY += 10;
                }
                else {
                    this.contentY += BitmapFontLoader.getLineHeight(0) + 4;
                }
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(wrapNeighbors[k], GameCanvas.fontSize, 20)) / 2;
                graphics.setColor(255, 255, 255);
                if (k == 1) {
                    graphics.setColor(255, 157, 57);
                }
                this.textRenderer.drawText(graphics, wrapNeighbors[k], 0, this.contentY, GameCanvas.screenWidth, 1, 0);
            }
            this.contentY += BitmapFontLoader.getLineHeight(0);
            this.contentY += 6;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1, 1, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY, 1, this.arrowFrameRight, this.arrowColor);
        }
    }

    private void paintBar(final Graphics graphics) {
        if (this.barHidden) {
            return;
        }
        this.textX = 0;
        final int width = GameCanvas.barLeft.getWidth();
        final int width2 = GameCanvas.barMiddle.getWidth();
        final int width3 = GameCanvas.barRight.getWidth();
        final int n2 = GameCanvas.screenWidth - width - width3;
        if (GameCanvas.gameState == 1 && this.offscreenImage != null) {
            graphics.drawImage(this.offscreenImage, 0, this.overlayOffset, 20);
        }
        if (GameCanvas.gameState == 2 && this.offscreenImage != null) {
            graphics.drawImage(this.offscreenImage, 0, this.overlayOffset, 20);
        }
        graphics.drawImage(GameCanvas.barLeft, this.textX, this.barY, 20);
        for (int i = 0; i < n2; ++i) {
            graphics.drawImage(GameCanvas.barMiddle, this.textX + width + i, this.barY, 20);
        }
        graphics.drawImage(GameCanvas.barRight, this.textX + width + width2 * n2, this.barY, 20);
    }

    private void paintFrame(final Graphics graphics) {
        this.textX = (GameCanvas.screenWidth - ScreenConfig.bufferSize) / 2;
        int n = 0;
        if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
            n = (GameCanvas.screenHeight - ScreenConfig.fullWidth) / 2;
        }
        if (ScreenConfig.isHybrid) {
            this.textX = 0;
        }
        graphics.setColor(255, 255, 255);
        graphics.fillRect(this.textX, n, ScreenConfig.bufferSize, ScreenConfig.fullWidth);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(this.textX + 1, n + 1, ScreenConfig.bufferSize - 2, ScreenConfig.fullWidth - 2);
        graphics.setColor(255, 255, 255);
        graphics.fillRect(this.textX + 3, n + 3, ScreenConfig.bufferSize - 6, ScreenConfig.fullWidth - 6);
        graphics.setColor(5196349);
        graphics.fillRect(this.textX + 4, n + 4, ScreenConfig.bufferSize - 8, ScreenConfig.fullWidth - 8);
    }

    private void paintMessage(final Graphics graphics, final boolean b, final Image image) {
        int n = 0;
        int n2 = 0;
        if (!ScreenConfig.isSmall && !ScreenConfig.isHybrid) {
            n2 = (GameCanvas.screenHeight - ScreenConfig.fullWidth) / 2;
        }
        int n3 = n2;
        final int n4 = n2 + ScreenConfig.fullWidth - (this.lineHeight + ScreenConfig.borderWidth) + ScreenConfig.baselineShift;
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
            s2 = String.valueOf(s2) + s4 + this.labels[116 + (11 - this.hintIndex)];
        }
        if (this.pendingText != null) {
            String string = String.valueOf(s2) + s4;
            if (!b && !ScreenConfig.isSmall && ScreenConfig.isQcif) {
                string = String.valueOf(string) + s4;
            }
            s2 = String.valueOf(string) + this.pendingText;
        }
        GameCanvas.lines = wrapText(s2, ScreenConfig.bufferSize - ScreenConfig.colorDepth, GameCanvas.fontSize);
        this.lineCount = GameCanvas.lines.length;
        this.textY = (n3 + n + (n4 - (n3 + n) - this.lineCount * (this.lineHeight + ScreenConfig.borderWidth)) / 2);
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

    private void paintOptions(final Graphics graphics) {
        String[] array = new String[3];
        final String string = "-- " + this.menuSelection;
        System.out.println(string);
        if (this.phase != 6) {
            this.menuSelection = 0;
        }
        if (GameCanvas.gameState == 2) {
            return;
        }
        if (GameCanvas.gameState != 1 && GameCanvas.gameState != 4) {
            clearScreen(graphics);
            this.drawBorder(graphics);
            graphics.setColor(255, 251, 171);
            final int titleX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(this.labels[23], GameCanvas.fontSize, 20)) / 2;
            if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
                GameCanvas.font.drawString(graphics, this.labels[23], titleX, ScreenConfig.iconSize, GameCanvas.fontSize, 20);
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                this.textRenderer.drawText(graphics, this.labels[23], 0, ScreenConfig.iconSize, GameCanvas.screenWidth, 1, 0);
            }
            final int n = 0;
            final int n2 = 0;
            for (int i = 0; i < this.buttonRows; ++i) {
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
        final String[] wrapNeighbors = wrapNeighbors(array, this.menuSelection, 3);
        if (ScreenConfig.isQcif || ScreenConfig.isSmall) {
            this.contentY = GameCanvas.screenHeight / 2 - (FontRenderer.getSpacing(GameCanvas.defaultSeed) * 3 + 14) / 2;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1 - 2, 0, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 2, 0, this.arrowFrameRight, this.arrowColor);
            for (int j = 0; j < wrapNeighbors.length; ++j) {
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(wrapNeighbors[j], GameCanvas.fontSize, 20)) / 2;
                graphics.setColor(255, 255, 255);
                if (j == 1) {
                    graphics.setColor(255, 157, 57);
                }
                this.contentY += 1 * (FontRenderer.getSpacing(GameCanvas.defaultSeed) + 2);
                GameCanvas.font.drawString(graphics, wrapNeighbors[j], this.textX, this.contentY, GameCanvas.defaultSeed, 20);
            }
            this.contentY += 1 * (FontRenderer.getSpacing(GameCanvas.defaultSeed) + 4);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1 + 2, 1, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY + 2, 1, this.arrowFrameRight, this.arrowColor);
        }
        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            this.contentY = GameCanvas.screenHeight / 2 - ((BitmapFontLoader.getLineHeight(0) + 4 << 1) + 12 + BitmapFontLoader.getLineHeight(0) + 6 + 4) / 2;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1, 0, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY, 0, this.arrowFrameRight, this.arrowColor);
            for (int k = 0; k < wrapNeighbors.length; ++k) {
                if (k == 0) {
                    this.contentY += 10;
                }
                else {
                    this.contentY += BitmapFontLoader.getLineHeight(0) + 4;
                }
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(wrapNeighbors[k], GameCanvas.fontSize, 20)) / 2;
                graphics.setColor(255, 255, 255);
                if (k == 1) {
                    graphics.setColor(255, 157, 57);
                }
                this.textRenderer.drawText(graphics, wrapNeighbors[k], 0, this.contentY, GameCanvas.screenWidth, 1, 0);
            }
            this.contentY += BitmapFontLoader.getLineHeight(0);
            this.contentY += 6;
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY - 1, 1, this.arrowFrameLeft, 0);
            drawArrowHead(graphics, this.getWidth() / 2 - 4, this.contentY, 1, this.arrowFrameRight, this.arrowColor);
        }
    }

    private void paintQuestion(final Graphics graphics) {
        if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
            graphics.setColor(255, 255, 255);
            GameCanvas.lines = wrapText(this.currentCategory, GameCanvas.screenWidth - ScreenConfig.listRowHeight, GameCanvas.fontSize);
            this.lineCount = GameCanvas.lines.length;
            final int iconSize = ScreenConfig.iconSize;
            this.textX = 0;
            for (int i = 0; i < this.lineCount; ++i) {
                final int stringWidth = GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20);
                this.textX = (GameCanvas.screenWidth - stringWidth) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, iconSize + i * (this.lineHeight + ScreenConfig.borderWidth), GameCanvas.fontSize, 20);
            }
            return;
        }
        graphics.setColor(255, 255, 255);
        this.currentText = this.labels[47];
        this.currentText = String.valueOf(this.currentText) + " " + (this.questions[this.categoryIndex].getCount() + 4 + 2) + " ";
        this.currentText = String.valueOf(this.currentText) + this.labels[this.questions[this.categoryIndex].getCode()];
        GameCanvas.lines = wrapText(this.currentText, GameCanvas.screenWidth - ScreenConfig.buttonHeight, GameCanvas.fontSize);
        int n = GameCanvas.lines.length;
        if (ScreenConfig.isQcif) {
            for (int i = 0; i < n; ++i) {
                graphics.setColor(255, 251, 171);
                this.textX = (GameCanvas.screenWidth - GameCanvas.font.stringWidth(GameCanvas.lines[i], GameCanvas.fontSize, 20)) / 2;
                GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, ScreenConfig.iconSize + i * (this.lineHeight + ScreenConfig.borderWidth), GameCanvas.fontSize, 20);
            }
        }
        if (ScreenConfig.isQvga || ScreenConfig.isMega) {
            graphics.setColor(255, 251, 171);
            GameCanvas.lines = this.textRenderer.wrapText(this.currentText, GameCanvas.screenWidth - 40, 0, 15);
            for (int i = 0; i < GameCanvas.lines.length; ++i) {
                this.textRenderer.drawText(graphics, GameCanvas.lines[i], 0, ScreenConfig.iconSize + i * (this.lineHeight + ScreenConfig.borderWidth), GameCanvas.screenWidth, 1, 0);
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
        final int n2 = (GameCanvas.screenHeight - (GameCanvas.categoryLeftImages[0].getHeight() << 1) - ScreenConfig.labelOffset) / 2;
        final int n3 = (GameCanvas.screenHeight - ScreenConfig.iconSize - n2 - (n + 1) * (this.lineHeight + ScreenConfig.borderWidth)) / 2;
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
                    GameCanvas.font.drawString(graphics, GameCanvas.lines[i], this.textX, n3 + i * (this.lineHeight + ScreenConfig.borderWidth), GameCanvas.fontSize, 20);
                }
            }
            if (ScreenConfig.isQvga || ScreenConfig.isMega) {
                GameCanvas.lines = this.textRenderer.wrapText(this.currentCategory, GameCanvas.screenWidth - 40, 0, 15);
                for (int i = 0; i < GameCanvas.lines.length; ++i) {
                    this.textRenderer.drawText(graphics, GameCanvas.lines[i], 0, n3 + i * (this.lineHeight + ScreenConfig.borderWidth), GameCanvas.screenWidth, 1, 0);
                }
            }
        }
        catch (Exception ex3) {
            return;
        }
    }
}
