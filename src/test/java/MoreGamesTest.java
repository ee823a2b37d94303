/*
 * Checks the More games entry by wrapping MicroEmulator's host: the wrapper supplies the link
 * properties and decides whether platformRequest fails. A failed request shows a notice screen,
 * phase 4, and a request that goes through ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

/** The "More games" entry, which the jad's CAPCOM-GMG-Name property turns on. */
public class MoreGamesTest
{
	/** The host with the link property of the jad, whose platformRequest fails while fail is set. */
	static class LinkHost implements MicroEmulator
	{
		/**
		 * Calls other than the two properties and platformRequest go to this real host.
		 */
		final MicroEmulator host;
		boolean fail = true;
		/**
		 * The last URL asked for, set even when the request throws.
		 */
		String requested = null;

		LinkHost( MicroEmulator host )
		{
			this.host = host;
		}

		public String getAppProperty( String key )
		{
			// CAPCOM-GMG-Name names the property that holds the link.
			if( "CAPCOM-GMG-Name".equals( key ) )
				return "More-Games-URL";
			if( "More-Games-URL".equals( key ) )
				return "http://127.0.0.1/games";
			return host.getAppProperty( key );
		}

		public boolean platformRequest( String url )
		{
			requested = url;
			if( fail )
				throw new RuntimeException( "no browser" );
			return false;
		}

		public RecordStoreManager getRecordStoreManager() { return host.getRecordStoreManager(); }
		public Launcher getLauncher() { return host.getLauncher(); }
		public InputStream getResourceAsStream( String name ) { return host.getResourceAsStream( name ); }
		public void notifyDestroyed( MIDletContext context ) { host.notifyDestroyed( context ); }
		public void destroyMIDletContext( MIDletContext context ) { host.destroyMIDletContext( context ); }
		public int checkPermission( String permission ) { return host.checkPermission( permission ); }
	}

	@Test
	public void moreGamesShowsTheNoticeWhenTheRequestFailsAndQuitsWhenItGoesThrough() throws Exception
	{
		Emulator.start();
		// the jad's properties, there before the menu counts its entries
		LinkHost host = new LinkHost( MIDletBridge.getMicroEmulator() );
		// Installed before the menu screen is awaited, so the menu counts five entries.
		MIDletBridge.setMicroEmulator( host );
		assertTrue( Emulator.waitForScreen( 3 ) );
		assertEquals( 5, Emulator.getInt( "menuItemCount" ) );
		// Entry 4 is More games; with fail set the request throws and the notice shows.
		MenuScreensTest.open( 4, 4 );
		assertEquals( "http://127.0.0.1/games", host.requested );
		Emulator.press( MenuScreensTest.FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
		assertEquals( 4, Emulator.getInt( "menuSelection" ) );
		// The request now goes through, and the MIDlet ends.
		host.fail = false;
		host.requested = null;
		Emulator.press( MenuScreensTest.FIRE );
		assertEquals( "http://127.0.0.1/games", host.requested );
		assertTrue( QuitTest.quits() );
	}
}
