/*
 * Key-press helpers that the other test classes use to reach a question, plus tests of the first
 * round and of text measuring. Each helper polls phase and other fields through Emulator and works
 * from more than one starting point. play skips the menu when the rules are already showing, and
 * skips the rules when they do not appear. toQuestion skips the classmate choice and the phase 19
 * screen once the game is past them. All tests share the one game that Emulator.start launches, so
 * state carries over from test to test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** A game from the main menu: rules, classmates, subject board, ladder, questions, results, best score. */
public class GameTest
{
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	/**
	 * start launches the game only on the first call; later calls return the same canvas.
	 */
	@Before
	public void started() throws Exception
	{
		Emulator.start();
	}

	/** From the menu through the rules (first game only) to the classmates. */
	static void play() throws Exception
	{
		// Unless the rules are already up, goes from the menu: DOWN until entry 0, FIRE, then wait
		// until phase 3 is left.
		if( Emulator.getInt( "phase" ) != 20 )
		{
			assertTrue( Emulator.waitForScreen( 3 ) );
			for( int i = 0; i < 5 && Emulator.getInt( "menuSelection" ) != 0; i++ )
				Emulator.press( DOWN );
			Emulator.press( FIRE );
			Emulator.waitForNext( 3 );
		}
		if( Emulator.getInt( "phase" ) == 20 )
		{
			// The rules can only be left from their end, so DOWN is pressed, at most 30 times,
			// until helpStage is 2 and firstVisible has reached helpMaxLine.
			for( int i = 0; i < 30 && ( Emulator.getInt( "helpStage" ) != 2 || Emulator.getInt( "firstVisible" ) != Emulator.getInt( "helpMaxLine" ) ); i++ )
				Emulator.press( DOWN );
			Emulator.press( FIRE );
		}
		assertTrue( Emulator.waitForScreen( 5 ) );
	}

	/** Answers, then closes the message that follows. */
	static void answer( int choice ) throws Exception
	{
		// The pause lets the answer's message appear before FIRE closes it.
		choose( choice );
		Thread.sleep( 300 );
		Emulator.press( FIRE );
	}

	/** From the question screen: moves to the answer (0, 1 left column, 2, 3 right column) and fires once. */
	static void choose( int choice ) throws Exception
	{
		// Assumes the cursor is on 0: answer 3, for one, takes DOWN then RIGHT; the assertion
		// stops the test if the cursor landed elsewhere.
		if( choice % 2 == 1 )
			Emulator.press( DOWN );
		if( choice >= 2 )
			Emulator.press( RIGHT );
		assertEquals( choice, Emulator.getInt( "menuSelection" ) );
		Emulator.press( FIRE );
	}

	/** Chooses the classmate under the cursor, the first free subject, and goes on to the question. */
	static void toQuestion() throws Exception
	{
		// Leaves phase 18 if the game is on it; phase 5 means a classmate must be chosen,
		// otherwise the game is already on the board, phase 8.
		Emulator.waitForNext( 18 );
		if( Emulator.getInt( "phase" ) == 5 )
		{
			Emulator.press( FIRE );
			assertTrue( Emulator.waitForScreen( 8 ) );
		}
		SelectionState[] subjects = (SelectionState[])Emulator.get( "questions" );
		// Steps DOWN past subjects already done, at most ten times.
		for( int i = 0; i < 10 && subjects[Emulator.getInt( "menuSelection" )].isDone(); i++ )
			Emulator.press( DOWN );
		Emulator.press( FIRE );
		// A score of 0 means the game's first question, which shows phase 19 before the question.
		if( Emulator.getInt( "score" ) == 0 )
		{
			assertTrue( Emulator.waitForScreen( 19 ) );
			Emulator.press( FIRE );
		}
		assertTrue( Emulator.waitForScreen( 9 ) );
	}

	@Test
	public void rulesThenClassmatesBoardLadderAndAQuestion() throws Exception
	{
		assertTrue( Emulator.waitForScreen( 3 ) );
		// answered set on the menu means the rules will be shown.
		assertTrue( "rules first", ( (Boolean)Emulator.get( "answered" ) ).booleanValue() );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 20 ) );
		Emulator.press( DOWN );
		assertEquals( "the first page fits: DOWN turns it", 1, Emulator.getInt( "helpStage" ) );
		Emulator.press( UP );
		assertEquals( 0, Emulator.getInt( "helpStage" ) );
		Emulator.press( FIRE );
		assertEquals( "FIRE leaves only at the end", 20, Emulator.getInt( "phase" ) );
		play();
		// Leaving the rules clears the rules flag in the stored record.
		assertEquals( "the rules are shown once", 0, Emulator.record()[1] );

		// classmates: LEFT and RIGHT skip those already chosen
		Sequencer[] mates = (Sequencer[])Emulator.get( "boxes" );
		int first = Emulator.getInt( "boxCursor" );
		// The classmate right of the cursor is marked chosen, so RIGHT jumps two: with first at 4,
		// 0 is done and the cursor lands on 1; LEFT then skips 0 back to 4.
		mates[( first + 1 ) % 5].markDone( true );
		Emulator.press( RIGHT );
		assertEquals( ( first + 2 ) % 5, Emulator.getInt( "boxCursor" ) );
		Emulator.press( LEFT );
		assertEquals( first, Emulator.getInt( "boxCursor" ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 8 ) );
		assertTrue( mates[first].isDone() );

		// the board: two columns of five
		Emulator.press( RIGHT );
		assertEquals( 5, Emulator.getInt( "menuSelection" ) );
		Emulator.press( UP );
		assertEquals( 4, Emulator.getInt( "menuSelection" ) );
		Emulator.press( DOWN );
		Emulator.press( LEFT );
		assertEquals( 0, Emulator.getInt( "menuSelection" ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 19 ) );
		assertTrue( ( (SelectionState[])Emulator.get( "questions" ) )[0].isDone() );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 9 ) );

		// the question of the subject at its grade, its answers shuffled
		String[][] table = (String[][])Emulator.get( "categoryTable" );
		String question = (String)Emulator.get( "currentCategory" );
		MessageState[] answers = (MessageState[])Emulator.get( "answerOptions" );
		int right = Emulator.getInt( "correctAnswer" );
		String shown = "";
		for( int i = 0; i < 4; i++ )
			shown += "|" + answers[i].getText();
		boolean found = false;
		for( int i = 0; i < table.length; i++ )
		{
			boolean all = table[i][0].equals( question ) && table[i][1].equals( answers[right].getText() );
			for( int j = 1; j < 5; j++ )
				all &= shown.indexOf( "|" + table[i][j] ) >= 0;
			found |= all;
		}
		assertTrue( "a question of the file, its right answer marked", found );
		assertEquals( 5 - 1, ( (SelectionState[])Emulator.get( "questions" ) )[0].getGrade() );
		answer( right );
		assertTrue( Emulator.waitForScreen( 18 ) );
		// The first rung, and levelCounter at 9.
		assertEquals( 1000, Emulator.getInt( "score" ) );
		assertEquals( 9, Emulator.getInt( "levelCounter" ) );
		Emulator.press( FIRE );
		assertTrue( "one more question before a new classmate", Emulator.waitForScreen( 8 ) );
		// Lines that mention String.toCharArray are removed before the check.
		assertEquals( "", Emulator.errors().replaceAll( ".*String.toCharArray.*\n", "" ) );
	}

	/** Texts with a character the fonts lack (an answer in °C), a line break at the end, more than fifteen lines. */
	@Test
	public void textsAreMeasuredAndWrappedWhole() throws Exception
	{
		// The font lacks '°': stringWidth and drawString treat it as a space, so they equal "100
		// C", while measureText skips it, so it equals "100C".
		FontRenderer font = (FontRenderer)Emulator.get( "font" );
		Graphics g = Image.createImage( 240, 20 ).getGraphics();
		assertEquals( font.stringWidth( "100 C", 0, 20 ), font.stringWidth( "100°C", 0, 20 ) );
		assertEquals( font.drawString( g, "100 C", 0, 0, 0, 20 ), font.drawString( g, "100°C", 0, 0, 0, 20 ) );
		BitmapFontLoader text = (BitmapFontLoader)Emulator.get( "textRenderer" );
		assertEquals( "drawText skips it", text.measureText( "100C", 0 ), text.measureText( "100°C", 0 ) );
		// A trailing line break yields an empty second line; a width one pixel less than the
		// text's forces a second line; sixteen lines come back as sixteen with 15 as the last
		// argument.
		assertEquals( 2, text.wrapText( "Press fire\n", 200, 0, 15 ).length );
		assertEquals( "the last letter counts", 2, text.wrapText( "Press fire", text.measureText( "Press fire", 0 ) - 1, 0, 15 ).length );
		assertEquals( 16, text.wrapText( "1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15\n16", 200, 0, 15 ).length );
		// The canvas's own three-argument wrapText gives the same two lines.
		Object lines = Emulator.call( "wrapText", new Class[] { String.class, int.class, int.class },
			new Object[] { "Press fire\n", new Integer( 200 ), new Integer( 0 ) } );
		assertEquals( 2, ( (String[])lines ).length );
	}
}
