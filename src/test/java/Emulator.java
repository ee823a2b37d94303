import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts Smarter once in MicroEmulator, in this JVM, and reads and drives the running game. */
public final class Emulator
{
	private static GameCanvas canvas = null;

	public static synchronized GameCanvas start() throws Exception
	{
		if( canvas == null )
		{
			Headless.main( new String[] { "--usesystemclassloader", "--rms", "memory",
				"--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "240", "320", "Smarter" } );
			long end = System.currentTimeMillis() + 10000;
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

	public static Object get( String name ) throws Exception
	{
		Field field = GameCanvas.class.getDeclaredField( name );
		field.setAccessible( true );
		return field.get( canvas );
	}

	public static int getInt( String name ) throws Exception
	{
		return ( (Number)get( name ) ).intValue();
	}

	/** Waits until the field holds the value; false when it does not within the time. */
	public static boolean waitFor( String name, int value, long millis ) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		while( System.currentTimeMillis() < end )
		{
			if( getInt( name ) == value )
				return true;
			Thread.sleep( 10 );
		}
		return false;
	}

	public static void press( int keyCode ) throws Exception
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed( keyCode );
	}
}
