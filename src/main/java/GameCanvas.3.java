import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    //Properties

    public static int screenHeight, screenWidth;
    private static Image tileImage = null, appleFrame01 = null;


    // help section attributes
    // stage in the showing helper screen process
    private byte helpStage = 0;
    // lines of words
    private static String[] labelsB;
    private int lineCount;
    private String pendingText;
    private static byte fontSize;
    private int lineHeight;
    private byte firstLine;
    private byte listEnd;
    private byte firstVisible;
    private byte visibleCount;
    private byte buttonMode;
    // language support
    private String[] labels;
    private Topic[] questions;



    /**
     * @description builds the help text and, for paged help, works out how the
     * wrapped lines fit on the screen
     */
    private void buildHelpText() {
        if (Config.combinedHelp || Config.singlePageHelp
                || Config.noHelpPaging) {
            // all help pages joined into one text
            pendingText = labels[12];
            pendingText += "\n\n";
            pendingText += labels[14];
            pendingText += "\n\n";
            pendingText += labels[15];
            pendingText += "\n\n";
            pendingText += labels[16];
            pendingText += "\n\n";
            pendingText += labels[18];
            pendingText += "\n\n";
            pendingText += labels[19];
            pendingText += "\n\n";
            pendingText += labels[20];
            pendingText += "\n\n";
            pendingText += labels[21];
            pendingText += "\n\n";
            pendingText += labels[9];


        } else {

            switch (helpStage) {
                case 0:
                    // first help page
                    pendingText = labels[12];
                    break;

                case 1:
                    // second help page
                    pendingText = labels[14];
                    pendingText += "\n\n";
                    pendingText += labels[15];
                    pendingText += "\n\n";
                    pendingText += labels[16];
                    break;

                case 2:
                    // third help page
                    pendingText = labels[18];
                    pendingText += "\n\n";
                    pendingText += labels[19];
                    pendingText += "\n\n";
                    pendingText += labels[20];
                    pendingText += "\n\n";
                    pendingText += labels[21];
                    break;
            }

            if (!Config.combinedHelp) {

                //get the space of the main drawing section
                int maxHeadY = screenHeight - Config.headerHeight - Config.footerHeight;

                // set the first visible line
                firstVisible = 0;

                // get the maximum number of lines that fit in the drawing section
                visibleCount = (byte) (maxHeadY / (lineHeight + Config.borderWidth));

                // wrap the text into lines that fit the screen width
                labelsB = wrapText(pendingText, screenWidth - Config.buttonHeight, fontSize);

                lineCount = labelsB.length;


                // more lines than fit on the screen
                if (lineCount > visibleCount) {
                    listEnd++;
                }
                firstLine = 0;
                // number of scroll positions: hidden lines plus one
                buttonMode = (byte) (lineCount - visibleCount
                        + 1);

            }
        }
    }

    /**
     * @param topicNumber index of the topic whose questions are loaded; the
     * topic names the binary resource file the questions are read from
     * @param grade the grade whose questions are read
     * @return the loaded questions, or null if they could not be read
     */
    private String[][] loadQuestions(int topicNumber, int grade) {
        String[][] questions = null;
        DataInputStream dis = null;
        int topicIndex = this.questions[topicNumber].getFileIndex();
        String questionFile = ("/" + labels[topicIndex]);
        try {
            dis = new DataInputStream(getClass().getResourceAsStream(questionFile));
        } catch (Exception e) {
            System.out.println("Error Creating Data Input Stream: " + e);
        }
        try {
            questions = readQuestions(dis, grade);
        } catch (Exception e) {
            System.out.println("Could not load questions binary file: " + e);
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {
                    System.out.println("Could not Read Questions: " + e);
                }
            }
        }
        return questions;
    }

    /**
     ** @param dis the InputStream of questions
     *
     * @param grade tells the read question from which grade
     *
     * @return returns a 2d array of string which holds the read questions. each
     * row of the array is an individual question made of 5 strings
     */
    private static String[][] readQuestions(DataInputStream dis, int grade) throws IOException {
        // skip the offset table, or use it to jump to the wanted grade
        if (grade == 0) {
            dis.skip(5 * 4);
        } else {
            dis.skip(4 * (grade - 1));
            dis.skip(4 * (5 - grade) + dis.readInt());
        }
        int numberOfQuestions = dis.readByte();
        String[][] questions = new String[numberOfQuestions][];
        for (int i = 0; i < questions.length; i++) {
            questions[i] = new String[5];
            for (int j = 0; j < 5; j++) {
                questions[i][j] = dis.readUTF();
            }
        }
        return questions;
    }
}
