import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts Smarter once in MicroEmulator, in this JVM, and reads and drives the running game. */
public final class Emulator
{
	/**
	 * One game for the whole JVM: every test class drives the same running MIDlet, so state
	 * carries over between tests.
	 */
	private static GameCanvas canvas = null;

	/** What the game printed since the last call of errors(): paint and frame errors end up there. */
	private static StringBuffer printed = new StringBuffer();

	public static synchronized GameCanvas start() throws Exception
	{
		if( canvas == null )
		{
			final PrintStream out = System.out;
			// Echoes every byte and keeps a copy. Bytes are appended as single chars, so only
			// ASCII text can be matched.
			System.setOut( new PrintStream( new OutputStream()
			{
				public void write( int b )
				{
					out.write( b );
					printed.append( (char)b );
				}
			}, true ) );
			// With the system class loader, the shown canvas is the same GameCanvas class these
			// tests use, which the instanceof below needs. RMS in memory means each run starts
			// with no record.
			Headless.main( new String[] { "--usesystemclassloader", "--rms", "memory",
				"--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "240", "320",
				"--propertiesjad", "target/smarter.jad", "Smarter" } );
			long end = System.currentTimeMillis() + 10000;
			// Waits up to 10 s for the canvas. If it never shows, null is returned and the next
			// call launches again.
			while( canvas == null && System.currentTimeMillis() < end )
			{
				Displayable current = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
				if( current instanceof GameCanvas )
					canvas = (GameCanvas)current;
				else
					Thread.sleep( 10 );
			}
		}
		return canvas;
	}

	/** The lines the game printed about exceptions since the last call. */
	public static synchronized String errors()
	{
		String all = printed.toString();
		// Emptied on every call, so callers call once to discard, wait, then call again.
		printed.setLength( 0 );
		StringBuffer errors = new StringBuffer();
		String[] lines = all.split( "\n" );
		for( int i = 0; i < lines.length; i++ )
		{
			if( lines[i].indexOf( "Exception in Paint" ) >= 0 || lines[i].indexOf( "run error" ) >= 0 )
				errors.append( lines[i] ).append( '\n' );
		}
		return errors.toString();
	}

	public static Object get( String name ) throws Exception
	{
		Field field = GameCanvas.class.getDeclaredField( name );
		field.setAccessible( true );
		return field.get( canvas );
	}

	/**
	 * Field.set unwraps and can only widen, so byte fields need a Byte.
	 */
	public static void set( String name, Object value ) throws Exception
	{
		Field field = GameCanvas.class.getDeclaredField( name );
		field.setAccessible( true );
		field.set( canvas, value );
	}

	public static int getInt( String name ) throws Exception
	{
		return ( (Number)get( name ) ).intValue();
	}

	public static Object call( String name, Class[] types, Object[] args ) throws Exception
	{
		// Exact parameter types are needed: int.class, not Integer.class.
		Method method = GameCanvas.class.getDeclaredMethod( name, types );
		method.setAccessible( true );
		return method.invoke( canvas, args );
	}

	/** Waits until the game has left the phase and the next screen has slid in. */
	public static void waitForNext( int phase ) throws Exception
	{
		long end = System.currentTimeMillis() + 5000;
		while( getInt( "phase" ) == phase && System.currentTimeMillis() < end )
			Thread.sleep( 10 );
		// Waits on whatever phase came next, or on the same one once the 5 s are up.
		waitForScreen( getInt( "phase" ) );
	}

	/** Waits until the screen of the phase has slid in and reads keys. */
	public static boolean waitForScreen( int phase ) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while( System.currentTimeMillis() < end )
		{
			int transition = getInt( "transitionPhase" );
			// The phase alone is not enough: keys are read only once the slide-in has ended.
			if( getInt( "phase" ) == phase && ( transition == 0 || transition == 3 ) )
			{
				Thread.sleep( 200 );
				return true;
			}
			Thread.sleep( 10 );
		}
		return false;
	}

	/** The game's record in the RecordStore "smarterd": sound flag, rules flag, best score; null when there is none. */
	public static int[] record() throws Exception
	{
		RecordStore store = RecordStore.openRecordStore( "smarterd", true );
		try
		{
			if( store.getNumRecords() == 0 )
				return null;
			// The first record added to a store has id 1.
			DataInputStream in = new DataInputStream( new ByteArrayInputStream( store.getRecord( 1 ) ) );
			return new int[] { in.readByte(), in.readBoolean() ? 1 : 0, in.readInt() };
		}
		finally
		{
			store.closeRecordStore();
		}
	}

	/** A key press as the phone delivers it, then time for the game to handle it. */
	public static void press( int keyCode ) throws Exception
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed( keyCode );
		// Keys are handled on the game's thread, and 150 ms lets it act before the next read.
		Thread.sleep( 150 );
	}
}
