/*
 * Checks what start-up loads, how the menu wheel moves, and that every subject has questions at
 * each grade. Each test calls Emulator.start, which launches the game only once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest
{
	private static final int UP = -1, DOWN = -2, FIRE = -5, RIGHT_SOFT = -7;

	@Test
	public void startUpLoadsWhatTheMenuDraws() throws Exception
	{
		Emulator.start();
		assertTrue( Emulator.waitForScreen( 3 ) );
		// Entries of the loaded text tables at fixed indices.
		assertEquals( "Loading...", ( (String[])Emulator.get( "bootText" ) )[10] );
		assertEquals( "Play", ( (String[])Emulator.get( "labels" ) )[22] );
		String[] drawn = { "barLeft", "cornerTopLeftImage", "bottomRightImage", "child01Image", "child08SmilingImage",
			"deskImage", "windowImage", "selectSoftkeyImage", "backgroundStripImage", "arrowDown", "publisherLogo" };
		// Every named image field must hold a loaded image.
		for( int i = 0; i < drawn.length; i++ )
			assertNotNull( drawn[i], Emulator.get( drawn[i] ) );
		Object[] apple = (Object[])Emulator.get( "appleFrames" );
		for( int i = 0; i < apple.length; i++ )
			assertNotNull( "apple frame " + i, apple[i] );
		// Empties the buffer first, so only errors printed in the next 300 ms count.
		Emulator.errors();
		Thread.sleep( 300 );
		assertEquals( "", Emulator.errors() );
	}

	@Test
	public void menuWheelWrapsAndFireOpensTheEntry() throws Exception
	{
		Emulator.start();
		assertTrue( Emulator.waitForScreen( 3 ) );
		Emulator.errors();
		int entries = Emulator.getInt( "menuItemCount" );
		// Four entries without the More games property; MoreGamesTest sees five with it.
		assertEquals( 4, entries );
		for( int i = 0; i < 4 && Emulator.getInt( "menuSelection" ) != 0; i++ )
			Emulator.press( DOWN );
		// From entry 0, UP wraps to the last entry, 3.
		Emulator.press( UP );
		assertEquals( entries - 1, Emulator.getInt( "menuSelection" ) );
		String[] rows = (String[])Emulator.get( "currentOptions" );
		assertEquals( "Help", rows[0] );
		assertEquals( "About", rows[1] );
		assertEquals( "Play", rows[2] );
		// 3 to 0 to 1: Options, phase 6.
		Emulator.press( DOWN );
		Emulator.press( DOWN );
		assertEquals( 1, Emulator.getInt( "menuSelection" ) );
		Emulator.press( FIRE );
		assertTrue( "Options opens", Emulator.waitForScreen( 6 ) );
		assertEquals( "", Emulator.errors() );
		// Entry 2 leaves Options, back to the menu on entry 1.
		for( int i = 0; i < 3 && Emulator.getInt( "menuSelection" ) != 2; i++ )
			Emulator.press( DOWN );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
		assertEquals( 1, Emulator.getInt( "menuSelection" ) );
	}

	@Test
	public void everySubjectHasQuestionsForEveryGrade() throws Exception
	{
		Emulator.start();
		Object saved = Emulator.get( "questions" );
		// A single fresh subject replaces the board, so loadQuestions with index 0 reads it; the
		// finally block puts the real board back for later tests.
		SelectionState[] topics = { new SelectionState() };
		Emulator.set( "questions", topics );
		try
		{
			// 15 states times 5 grades: each load needs at least two rows, each with five
			// non-empty columns.
			for( int state = 0; state < 15; state++ )
			{
				topics[0].setState( state );
				for( int grade = 0; grade < 5; grade++ )
				{
					String[][] rows = (String[][])Emulator.call( "loadQuestions", new Class[] { int.class, int.class },
						new Object[] { new Integer( 0 ), new Integer( grade ) } );
					assertNotNull( "subject " + state + " grade " + grade, rows );
					assertTrue( rows.length >= 2 );
					for( int r = 0; r < rows.length; r++ )
						for( int c = 0; c < 5; c++ )
							assertTrue( rows[r][c].length() > 0 );
				}
			}
		}
		finally
		{
			Emulator.set( "questions", saved );
		}
	}
}
