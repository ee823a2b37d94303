/*
 * Starts the emulator, checks for a 240 by 320 canvas, waits up to ten seconds for phase to leave
 * 1, then checks that frameCounter still rises.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
	@Test
	public void frameLoopLeavesTheStartUpLogos() throws Exception
	{
		GameCanvas canvas = Emulator.start();
		assertEquals( 240, canvas.getWidth() );
		assertEquals( 320, canvas.getHeight() );
		long end = System.currentTimeMillis() + 10000;
		// Polls every 10 ms, and the deadline stops a stuck phase from hanging the test so that
		// the next assert fails instead.
		while( Emulator.getInt( "phase" ) == 1 && System.currentTimeMillis() < end )
			Thread.sleep( 10 );
		assertTrue( "the loop leaves the start-up logos", Emulator.getInt( "phase" ) != 1 );
		int frames = Emulator.getInt( "frameCounter" );
		Thread.sleep( 300 );
		assertTrue( "the loop still runs", Emulator.getInt( "frameCounter" ) > frames );
	}
}
