import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {
    private static Smarter midlet;
    public static Image[] ATar;
    public static Image backgroundImage;
    private Image logoImage;

    private static Image appleFrame01 = null;
    private static Image arrowDownImage = null;
    private static Image tileImage = null;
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
    private String roseName = "Rose";
    private String lucyName = "Lucy";
    private String benName = "Ben";
    private String kamiName = "Kami";
    private String emmaName = "Emma";
    private String alexName = "Alex";
    private String zoeName = "Zoe";
    private String liamName = "Liam";
    public static int screenHeight;
    public static int screenWidth;
    private boolean confirmPressed = false;
    private byte choiceIndex = 0;

    private long startTime;
    private byte phase;

    private static byte gameState = 0;

    private byte musicToggle;

    private BitmapFontLoader textRenderer = null;

    private String[] labels;
    private static String[] lines;

    private int lineCount;
    private HighlightLabel[] buttonList;

    private static Sequencer[] boxes;

    public static FontRenderer font;

    private static byte fontSize;
    public static byte defaultSeed = 0;
    private int lineHeight;

    private static Random random;
    private int bonus;
    private byte firstVisible;
    private byte menuSelection;
    private String currentText;
    private int textX;
    private int textY;

    private static byte LEFT_MASK = 1;
    private static byte RIGHT_MASK = 2;
    private static byte UP_MASK = 4;
    private static byte DOWN_MASK = 8;
    private static byte FIRE_MASK = 16;
    private byte keyState;
    private int lastKey;
    private String[] inputLines;

    private boolean answered;
    private int bestScore;

    // Draws the current text centred line by line below the icon area
    private void drawMessage(Graphics gg) {
        clearScreen(gg);
        drawBorder(gg);
        gg.setColor(255, 251, 171);
        lines = wrapText(currentText, screenWidth, fontSize);

        if (!ScreenConfig.bitmapTextCompactLayout && !ScreenConfig.bitmapTextLayout) {
            lineCount = lines.length;
            int tmpX = 0;
            for (int i = 0; i < lineCount; i++) {
                tmpX = (screenWidth - font.stringWidth(lines[i], fontSize, Graphics.TOP | Graphics.LEFT))
                        / 2;
                font.drawString(gg, lines[i], tmpX, ScreenConfig.iconSize + i
                        * (lineHeight + ScreenConfig.borderWidth), fontSize, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            lines = textRenderer.wrapText(currentText, screenWidth - 40, 0, 15);

            for (int i = 0; i < lines.length; i++) {
                textRenderer.drawText(gg, lines[i], 0, ScreenConfig.iconSize + i
                        * (lineHeight + ScreenConfig.borderWidth), screenWidth, 1, 0);
            }
        }
    }

    private void drawMenu2(Graphics gg) {
        if (gameState == 2) {
            menuSelection = 0;
            return;
        } else if (gameState != 0 && gameState != 3) {
            return;
        }

        paintFrame(gg);
        currentText = labels[43];
        lines = wrapText(currentText, ScreenConfig.bufferSize - ScreenConfig.buttonHeight, fontSize);

        if (ScreenConfig.bitmapTextCompactLayout || ScreenConfig.bitmapTextLayout) {
            lines = textRenderer.wrapText(currentText, screenWidth - 40, 0, 15);
        }

        lineCount = lines.length;
        int drawH;
        int drawW = (screenHeight - ScreenConfig.fullWidth)
                / 2;
        drawH = drawW + ScreenConfig.fullWidth;

        // Centre the text block plus the choice row vertically inside the frame
        drawW = (drawH - drawW - (lineCount + 3) * (lineHeight + ScreenConfig.borderWidth)) / 2;
        textY = drawW + (screenHeight - ScreenConfig.fullWidth) / 2;
        gg.setColor(255, 251, 171);

        for (int i = 0; i < lineCount; i++) {
            textX = (screenWidth - font.stringWidth(lines[i], fontSize, Graphics.TOP | Graphics.LEFT))
                    / 2;

            if (ScreenConfig.fontTextCompactLayout || ScreenConfig.fontTextLayout) {
                font.drawString(gg, lines[i], textX, textY + i * (lineHeight + ScreenConfig.borderWidth),
                        fontSize, Graphics.TOP | Graphics.LEFT);
            }

            if (ScreenConfig.bitmapTextCompactLayout || ScreenConfig.bitmapTextLayout) {
                textRenderer.drawText(gg, lines[i], 0, textY + i * (lineHeight + ScreenConfig.borderWidth), screenWidth, 1, 0);
            }
        }

        gg.setColor(0xffffff);
        drawW = textY + (lineCount + 2) * (lineHeight + ScreenConfig.borderWidth);
        drawH = font.stringWidth(labels[35], fontSize, Graphics.TOP | Graphics.LEFT);
        int secondWidth = font.stringWidth(labels[36], fontSize, Graphics.TOP | Graphics.LEFT);
        textX = (screenWidth - drawH - secondWidth - ScreenConfig.swipeDistance) / 2;

        if (choiceIndex == 0) {
            gg.setColor(255, 157, 57);
        } else {
            gg.setColor(0xffffff);
        }

        if (ScreenConfig.fontTextCompactLayout || ScreenConfig.fontTextLayout) {
            font.drawString(gg, labels[35], textX, drawW, fontSize, Graphics.TOP | Graphics.LEFT);
        }

        if (ScreenConfig.bitmapTextCompactLayout || ScreenConfig.bitmapTextLayout) {
            textRenderer.drawText(gg, labels[35], textX, drawW, screenWidth, 4, 0);
        }

        if (choiceIndex == 1) {
            gg.setColor(255, 157, 57);
        } else {
            gg.setColor(0xffffff);
        }

        textX += drawH + ScreenConfig.swipeDistance;

        if (ScreenConfig.fontTextCompactLayout || ScreenConfig.fontTextLayout) {
            font.drawString(gg, labels[36], textX, drawW, fontSize, Graphics.TOP | Graphics.LEFT);
        }

        if (ScreenConfig.bitmapTextCompactLayout || ScreenConfig.bitmapTextLayout) {
            textRenderer.drawText(gg, labels[36], textX, drawW, screenWidth, 4, 0);
        }
    }

    private void drawResults(Graphics gg) {
        if (gameState == 2) {
            menuSelection = 0;
            return;
        } else if (gameState == 1 || gameState == 4) {
            return;
        }

        if (phase != 14) {
            firstVisible = 0;
        }

        clearScreen(gg);

        for (int i = 0; i < screenWidth; i += tileImage.getWidth()) {
            gg.drawImage(tileImage, i, 0, Graphics.TOP | Graphics.LEFT);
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

        if (!ScreenConfig.fontTextCompactLayout && !ScreenConfig.plainResultsLayout) {
            lines = wrapText(currentText, screenWidth - ScreenConfig.buttonHeight, defaultSeed);
            lineCount = lines.length;
        }
        drawHeader2(gg);
    }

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

        if (font.stringWidth(fullText.substring(pos, fullText.length() - 1), fontSize,
                Graphics.TOP | Graphics.LEFT) >= maxWidth) {
            lines[numLines++] = fullText.substring(pos, linesPos);
            pos = linesPos + 1;
        }

        lines[numLines++] = fullText.substring(pos);

        final String[] newLines = new String[numLines];
        System.arraycopy(lines, 0, newLines, 0, newLines.length);

        return newLines;
    }

    private boolean loadRecord() {
        String rms = "smarterd";
        RecordStore recordStore = null;
        DataInputStream ds = null;
        byte buff[] = null;
        ByteArrayInputStream inData = null;
        try {
            recordStore = RecordStore.openRecordStore(rms, true);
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

    private void saveRecord() {
        String rms = "smarterd";
        RecordStore recordStore = null;
        DataOutputStream dos = null;
        // delete recordstore if exists
        try {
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

    private static int randomInt(int number) {
        return java.lang.Math.abs(random.nextInt() % number);
    }

    private void setTextOverride(int index, String value) {
        inputLines[index] = value;
    }

    private Image[] loadCharacterImages(boolean isLargeViewport) {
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
        if (isLargeViewport) {
            for (i = 0; i < 5; i++) {
                if (!boxes[i].isDone()) {
                    if (labels[boxes[i].getState()].equals(roseName)) {
                        result[i] = bannerImage4;
                    } else if (labels[boxes[i].getState()].equals(benName)) {
                        result[i] = benImage;
                    } else if (labels[boxes[i].getState()].equals(kamiName)) {
                        result[i] = child05Image;
                    } else if (labels[boxes[i].getState()].equals(lucyName)) {
                        result[i] = bootImage;
                    } else if (labels[boxes[i].getState()].equals(emmaName)) {
                        result[i] = arrowImage;
                    } else if (labels[boxes[i].getState()].equals(alexName)) {
                        result[i] = alexImage;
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
                        result[i] = benImageAlt;
                    } else if (labels[boxes[i].getState()].equals(kamiName)) {
                        result[i] = child05SmilingImage;
                    } else if (labels[boxes[i].getState()].equals(lucyName)) {
                        result[i] = child08SmilingImage;
                    } else if (labels[boxes[i].getState()].equals(emmaName)) {
                        result[i] = arrowSelectedImage;
                    } else if (labels[boxes[i].getState()].equals(alexName)) {
                        result[i] = alexImageAlt;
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

    public static void showError(String errorMsg) {
        Alert errorAlert = new Alert("", errorMsg, null, AlertType.ERROR);
        errorAlert.setTimeout(4000);
        Display.getDisplay(midlet).setCurrent(errorAlert);
    }

    private static Image loadImage(String imageName) {
        Image image = null;
        try {
            image = Image.createImage(imageName);
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("Failed to load img ").append(imageName).toString());
        }
        return image;
    }

    private static void drawImage(Graphics gg, Image image, int x, int y) {
        if (image != null) {
            gg.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
