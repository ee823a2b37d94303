/*
 * Checks the pause menu opened by the left soft key, pausing when another screen replaces the
 * canvas, and the sounds. Methods run in name order on the shared game: b_ plays a new game from
 * the menu that a_ returned to, and c_ continues that game. gameHidden is read as the pause flag.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The pause menu, an interruption of the game, and the sound. */
@FixMethodOrder( MethodSorters.NAME_ASCENDING )
public class PauseTest
{
	static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6;

	static boolean paused() throws Exception
	{
		return ( (Boolean)Emulator.get( "gameHidden" ) ).booleanValue();
	}

	static SoundPlayer sound() throws Exception
	{
		return (SoundPlayer)Emulator.get( "soundPlayer" );
	}

	@Test
	public void a_theMenuKeyPausesResumesAndQuits() throws Exception
	{
		Emulator.start();
		assertTrue( Emulator.waitForScreen( 3 ) );
		// Track 1 plays on the menu.
		assertEquals( "the theme on the menu", 1, sound().getTrack() );
		GameTest.play();
		Emulator.press( LEFT_SOFT );
		assertTrue( paused() );
		int cursor = Emulator.getInt( "boxCursor" );
		// While paused, keys go to the pause menu, not to the classmate cursor.
		Emulator.press( RIGHT );
		assertEquals( "the game waits", cursor, Emulator.getInt( "boxCursor" ) );
		int sound = Emulator.getInt( "musicToggle" );
		// Entry 1 of the pause menu flips the sound; entry 0 resumes on phase 5 with the new
		// setting stored.
		Emulator.press( DOWN );
		Emulator.press( FIRE );
		assertEquals( 1 - sound, Emulator.getInt( "musicToggle" ) );
		Emulator.press( UP );
		Emulator.press( FIRE );
		assertFalse( paused() );
		assertEquals( 5, Emulator.getInt( "phase" ) );
		assertEquals( 1 - sound, Emulator.record()[0] );
		Emulator.press( LEFT_SOFT );
		// UP from entry 0 wraps to 2, which quits to the menu with the score reset and track 1
		// back.
		Emulator.press( UP );
		assertEquals( 2, Emulator.getInt( "menuCursor" ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
		assertFalse( paused() );
		assertEquals( 0, Emulator.getInt( "score" ) );
		assertEquals( 1, sound().getTrack() );
	}

	@Test
	public void b_hidingTheGamePausesIt() throws Exception
	{
		GameTest.play();
		MIDlet midlet = (MIDlet)Emulator.get( "midlet" );
		GameCanvas canvas = Emulator.start();
		// A Form made current hides the canvas, which both pauses the game and sets midletHidden.
		Display.getDisplay( midlet ).setCurrent( new Form( "Call" ) );
		Thread.sleep( 300 );
		assertTrue( paused() );
		assertTrue( ( (Boolean)Emulator.get( "midletHidden" ) ).booleanValue() );
		// Showing the canvas again clears midletHidden, but the pause stays until FIRE.
		Display.getDisplay( midlet ).setCurrent( canvas );
		Thread.sleep( 300 );
		assertFalse( ( (Boolean)Emulator.get( "midletHidden" ) ).booleanValue() );
		assertTrue( "the pause menu waits for the player", paused() );
		Emulator.press( FIRE );
		assertFalse( paused() );
	}

	@Test
	public void c_answersHaveTheirSoundsAndAnUnplayableTrackLeavesTheGameRunning() throws Exception
	{
		// sound on again (the first test switched it off), as a player with sound hears it
		Emulator.set( "musicToggle", new Byte( (byte)1 ) );
		GameTest.toQuestion();
		GameTest.choose( Emulator.getInt( "correctAnswer" ) );
		Thread.sleep( 300 );
		// Track 5 follows a right answer.
		assertEquals( "the right-answer sound", 5, sound().getTrack() );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 18 ) );
		// no sound device here: the MIDI player cannot be realized
		sound().requestTrack( 6 );
		sound().run();
		int frames = Emulator.getInt( "frameCounter" );
		Thread.sleep( 300 );
		assertTrue( Emulator.getInt( "frameCounter" ) > frames );
		assertTrue( "no error screen", MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() == Emulator.start() );
	}
}
