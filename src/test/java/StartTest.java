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
		assertTrue( "the loop leaves the start-up logos", Emulator.waitFor( "phase", 2, 10000 ) );
		int frames = Emulator.getInt( "frameCounter" );
		Thread.sleep( 300 );
		assertTrue( "the loop still runs", Emulator.getInt( "frameCounter" ) > frames );
	}
}
