import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

	
    public static Image[] categoryLeftImages;
    private Image logoImage;
    private static Image appleFrame00 = null, appleFrame01 = null, backgroundImage4 = null;
    private static Image benImage = null;
    private static Image bannerImage = null;
    private static Image arrowUp = null;    // arrow drawn below the banner
    private static Image footerImage = null;    // arrow drawn above the soft keys
    /** Screen dimensions */
    public static int screenHeight, screenWidth;
    /** Frame counter used for blinking */
    public static int frameCounter;
    private byte phase;
    /** Sub-state that selects what paintState draws */
    private byte subState;
    private static byte gameState = 0;
    /** Text label array */
    private String[] labels;
    /** Current wrapped text lines */
    private static String[] lines;
    /** Pixel font used for text rendering */
    public static FontRenderer font;
    /** Current font size */
    private static byte fontSize;
    private byte hintIndex;
    /** The eleven list items */
    private ScrollingLabel[] items;
    private byte firstLine;
    /** First visible item index */
    private byte firstVisible;
    /** First visible item index when scrolled to the end */
    private byte visibleCount;
    /** Current label text */
    private String currentText;
    /** Height of one item row */
    private int textY;

    /**
     * Draws the screen for the current sub-state.
     */
    private void paintState(Graphics g) {
        switch (subState) {
            case 0:
            break;
            case 1:
            break;
            case 2:
                if (gameState == 2) {
                    frameCounter = 0;
                    break;
                }
                if (phase != 18 && phase != 19) {
                    if (ScreenConfig.isSmall || ScreenConfig.isHybrid) {
                        firstVisible = (byte)(11 - hintIndex - ScreenConfig.statusBarOffset);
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
                if (gameState != 1 && gameState != 4) {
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
                                                    bannerImage.getHeight() +  5, 20);
                                }
                                for (int index = ScreenConfig.tileRows; index < 11; ++index) {
                                    items[index].paintCappedBar(g);
                                }
                            } else {
                                if (frameCounter % 15 != 0) {
                                    g.drawImage(footerImage,
                                    (screenWidth - footerImage.getWidth()) / 2,
                                                    screenHeight - ScreenConfig.softKeyY - bannerImage.getHeight() - 2, 20);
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
    
    
}
