/**
 * Holds layout constants chosen at class load for a screen profile. Each profile flag compares the
 * literal "qvga" with a profile name, so isQvga is true and the other four flags are false. Every
 * conditional chain then yields the branch of the first true flag, or else its final value. Fields
 * initialise in textual order, so a field that reads another, such as dialogHeight, must stay
 * below it.
 */
public final class ScreenConfig
{
  public static boolean isMega = "qvga".equals("mega");
  public static boolean isQvga = "qvga".equals("qvga");
  public static boolean isQcif = "qvga".equals("qcif");
  public static boolean isHybrid = "qvga".equals("hybrid");
  public static boolean isSmall = "qvga".equals("small");

  /**
   * With the qvga profile this yields 120; qcif would get 88 and the remaining profiles 64.
   */
  public static int headerHeight = isMega ? 120 : isQvga ? 120 : isQcif ? 88 : 64;
  public static int lineGap = isMega ? 14 : isQvga ? 14 : isQcif ? 10 : 7;
  /**
   * Yields 25 for every profile except hybrid and small, which get 7.
   */
  public static int logoGap = isMega ? 25 : (isMega) ? 25 : isQvga ? 25 : isQcif ? 25 : 7;
  public static int rowHeight = isMega ? 20 : isQvga ? 20 : isQcif ? 14 : 4;
  /**
   * Mega and qvga get 1, every other profile 2.
   */
  public static int lineSpacing = isMega ? 1 : isQvga ? 1 : 2;
  public static int textMargin = isMega ? 20 : isQvga ? 20 : isQcif ? 14 : 10;
  public static int listRowHeight = isMega ? 30 : isQvga ? 30 : isQcif ? 30 : 14;
  public static int textTop = isMega ? 20 : isQvga ? 20 : isQcif ? 14 : 10;
  /**
   * Only mega gets 15, so qvga uses 10.
   */
  public static int titleHeight = isMega ? 15 : 10;
  public static byte cursorThickness = 2;
  public static int marginX = isMega ? 20 : isQvga ? 20 : isQcif ? 20 : 10;
  public static int imageMaxSize = isMega ? 300 : isQvga ? 160 : isQcif ? 160 : 128;

  /**
   * Every branch gives 10, so the profile does not matter here.
   */
  public static int tickInterval = isMega ? 10 : (isMega) ? 10 : 10;
  /**
   * Hybrid gets 11 only when neither qvga nor qcif is set; with qvga the chain falls through to 8.
   */
  public static int scrollStep = isMega ? 23 : !isQvga && !isQcif && isHybrid ? 11 : 8;
  /**
   * Final but not a compile-time constant, since it reads the non-final flags; qvga gives 0.
   */
  public static final int bottomPad = isMega ? 0 : isQvga ? 0 : isQcif ? 0 : 60;
  public static int softkeyBarHeight = isMega ? 22 : isQvga ? 22 : isQcif ? 22 : 12;
  public static int marginY = isMega ? 20 : isQvga ? 20 : 10;
  public static int dividerWidth = isMega ? 7 : isQvga ? 7 : isQcif ? 5 : 2;
  public static int thumbHeight = isMega ? 80 : isQvga ? 50 : isQcif ? 40 : 25;
  public static int thumbWidth = isMega ? 40 : isQvga ? 40 : isQcif ? 40 : 20;
  public static int offsetX = isMega ? 4 : isQvga ? 4 : isQcif ? 3 : isHybrid ? 0 : 0;
  public static int offsetY = isMega ? 15 : isQvga ? 15 : isQcif ? 9 : 12;
  public static int fieldHeight = isMega ? 40 : isQvga ? 40 : isQcif ? 35 : 22;
  public static int textWidth = isMega ? 180 : isQvga ? 130 : isQcif ? 95 : 75;
  public static int selectionBorder = isMega ? 2 : isQvga ? 2 : isQcif ? 1 : isHybrid ? 1 : 1;
  public static int columnMargin = isMega ? 15 : isQvga ? 15 : isQcif ? 15 : 5;
  public static int columnGap = isMega ? 4 : isQvga ? 4 : isQcif ? 4 : isHybrid ? 0 : 0;
  public static int rowSpacing = isMega ? 15 : isQvga ? 15 : isQcif ? 4 : 2;
  public static int labelWidth = isMega ? 20 : isQvga ? 20 : isQcif ? 6 : 14;
  public static int popupOffset = isMega ? 60 : isQvga ? 0 : isQcif ? 8 : 4;
  public static int tabWidth = isMega ? 25 : isQvga ? 25 : isQcif ? 15 : 10;
  public static final int statusBarOffset = isMega ? 0 : isQvga ? 0 : isQcif ? 0 : isHybrid ? 4 : 3;
  public static byte scrollDelay = 5;
  public static int dialogWidth = isMega ? 300 : isQvga ? 200 : isQcif ? 140 : 128;
  /**
   * For hybrid and small this is 320 minus softkeyBarHeight, giving 298, which relies on
   * softkeyBarHeight being initialised above. Qvga gives 200.
   */
  public static int dialogHeight = isMega ? 300 : isQvga ? 200 : isQcif ? 140 : 320 - softkeyBarHeight;
  public static int cellPadding = isMega ? 8 : isQvga ? 8 : isQcif ? 8 : 4;
  public static int gridSpacing = isMega ? 10 : isQvga ? 10 : isQcif ? 10 : 6;
  public static int iconOffset = isMega ? 15 : isQvga ? 15 : isQcif ? 15 : 6;
  public static int dialogTextMargin = 16;
  public static int repaintInterval = 50;
  /**
   * Negative in every profile: -6 for mega, qvga and qcif, -5 otherwise.
   */
  public static int baselineShift = isMega ? -6 : isQvga ? -6 : isQcif ? -6 : -5;

  /**
   * From here on the values do not depend on the profile, except hintWidth and listHeight.
   */
  public static int mainMenuHeight = 120;
  public static int fullCircleDegrees = 360;
  public static int tileRows = 6;
  public static int tileCols = 5;

  public static byte listTop = 25;
  public static byte buttonGap = 40;
  public static byte longPressDelay = 6;
  public static byte flickSpeed = 15;
  public static int slideDuration = 60;

  /**
   * Mega gets 100, every other profile 10.
   */
  public static int hintWidth = isMega ? 100 : isQvga ? 10 : isQcif ? 10 : isHybrid ? 10 : 10;
  /**
   * Qvga and qcif get 160, mega 260, hybrid and small 60.
   */
  public static int listHeight = isMega ? 260 : isQvga ? 160 : isQcif ? 160 : isHybrid ? 60 : 60;

  public static int buttonSpacing = 40;
  public static int buttonPadding = 0;
  public static int compactButtonWidth = 40;
  public static int overlayMargin = 0;
  public static int footerHeight = 40;
  public static int maxLines = 16;
  public static int textLeft = 10;
  public static int helpTextTop = 120;
  public static int dialogPadding = 10;
  public static int footerLabelY = 0;
  public static int splashY = 20;
  public static int splashTextY = 200;
  public static int logoTop = 0;
  public static int optionSpacing = 0;
  public static int slideSpeed = 24;
  public static int slideMargin = 10;
  public static int slideInset = 0;
  public static byte bounceStep = 1;
}
