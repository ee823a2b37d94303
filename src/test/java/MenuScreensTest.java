/*
 * Each test starts at the menu, opens one of its screens by keys and checks where the cursor lands
 * on the way back and what the stored record holds. @Before also empties the error buffer so a
 * test sees only its own errors.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class MenuScreensTest
{
	/**
	 * QuitTest and MoreGamesTest use these constants too.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;

	@Before
	public void atTheMenu() throws Exception
	{
		Emulator.start();
		assertTrue( Emulator.waitForScreen( 3 ) );
		Emulator.errors();
	}

	/** Moves the main menu's cursor to the entry and presses FIRE. */
	static void open( int entry, int phase ) throws Exception
	{
		// DOWN at most five times until the cursor is on the entry; the failure message shows the
		// phase and selection reached.
		for( int i = 0; i < 5 && Emulator.getInt( "menuSelection" ) != entry; i++ )
			Emulator.press( DOWN );
		Emulator.press( FIRE );
		assertTrue( "phase " + Emulator.getInt( "phase" ) + " sel " + Emulator.getInt( "menuSelection" ), Emulator.waitForScreen( phase ) );
	}

	@Test
	public void optionsToggleTheSoundAndBackSavesIt() throws Exception
	{
		// Options, phase 6: LEFT on entry 0 flips the sound, UP from 0 wraps to 2, Back, and the
		// menu comes back on entry 1 with the new sound in the record.
		open( 1, 6 );
		int sound = Emulator.getInt( "musicToggle" );
		assertEquals( 0, Emulator.getInt( "menuSelection" ) );
		Emulator.press( LEFT );
		assertEquals( 1 - sound, Emulator.getInt( "musicToggle" ) );
		Emulator.press( UP );
		assertEquals( "the wheel wraps to Back", 2, Emulator.getInt( "menuSelection" ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
		assertEquals( 1, Emulator.getInt( "menuSelection" ) );
		assertEquals( 1 - sound, Emulator.record()[0] );
	}

	@Test
	public void resetHighScoreNoKeepsItYesClearsIt() throws Exception
	{
		// A best score to clear; entry 1 of Options opens the confirmation, phase 22, where RIGHT
		// picks No and LEFT picks Yes.
		Emulator.set( "bestScore", new Integer( 50000 ) );
		open( 1, 6 );
		Emulator.press( DOWN );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 22 ) );
		Emulator.press( RIGHT );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 6 ) );
		assertEquals( 1, Emulator.getInt( "menuSelection" ) );
		assertEquals( 50000, Emulator.getInt( "bestScore" ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 22 ) );
		Emulator.press( LEFT );
		assertEquals( "Yes", 0, Emulator.getInt( "choiceIndex" ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 6 ) );
		assertEquals( 1, Emulator.getInt( "menuSelection" ) );
		assertEquals( 0, Emulator.getInt( "bestScore" ) );
		// Yes writes 0 to the stored best score too.
		assertEquals( 0, Emulator.record()[2] );
		Emulator.press( DOWN );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
	}

	@Test
	public void helpAndAboutReturnToTheirEntry() throws Exception
	{
		open( 2, 16 );
		// RIGHT_SOFT leaves Help and returns the cursor to entry 2.
		Emulator.press( RIGHT_SOFT );
		assertTrue( Emulator.waitForScreen( 3 ) );
		assertEquals( 2, Emulator.getInt( "menuSelection" ) );
		open( 3, 15 );
		// Time for the About text to be set before currentText is read.
		Thread.sleep( 100 );
		String about = (String)Emulator.get( "currentText" );
		assertTrue( about, about.startsWith( "Are You Smarter Than a 5th Grader\n\nVersion 1.0.0" ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
		assertEquals( 3, Emulator.getInt( "menuSelection" ) );
		assertEquals( "", Emulator.errors() );
	}

	@Test
	public void exitNoReturnsToTheMenu() throws Exception
	{
		// RIGHT_SOFT on the menu opens phase 17; RIGHT moves to No.
		Emulator.press( RIGHT_SOFT );
		assertTrue( Emulator.waitForScreen( 17 ) );
		Emulator.press( RIGHT );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
	}
}
