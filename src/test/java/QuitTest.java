/*
 * Checks that Yes on the exit screen shows phase 21 and then ends the MIDlet; quits is also used
 * by MoreGamesTest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit: the goodbye screen, then the MIDlet ends. */
public class QuitTest
{
	/**
	 * Polls for up to five seconds until MIDletBridge no longer has a context for the MIDlet, the
	 * sign that it has ended.
	 */
	static boolean quits() throws Exception
	{
		MIDlet midlet = (MIDlet)Emulator.get( "midlet" );
		long end = System.currentTimeMillis() + 5000;
		while( MIDletBridge.getMIDletContext( midlet ) != null && System.currentTimeMillis() < end )
			Thread.sleep( 10 );
		return MIDletBridge.getMIDletContext( midlet ) == null;
	}

	@Test
	public void exitYesSaysGoodbyeAndQuits() throws Exception
	{
		Emulator.start();
		assertTrue( Emulator.waitForScreen( 3 ) );
		Emulator.press( MenuScreensTest.RIGHT_SOFT );
		assertTrue( Emulator.waitForScreen( 17 ) );
		assertEquals( "Yes", 0, Emulator.getInt( "choiceIndex" ) );
		Emulator.press( MenuScreensTest.FIRE );
		// Polls every 5 ms so phase 21 is seen before the MIDlet ends.
		long end = System.currentTimeMillis() + 5000;
		while( Emulator.getInt( "phase" ) != 21 && System.currentTimeMillis() < end )
			Thread.sleep( 5 );
		assertEquals( "the goodbye screen", 21, Emulator.getInt( "phase" ) );
		assertTrue( quits() );
	}
}
