/*
 * Checks the money ladder and what saveScore keeps, both through direct calls, and a played game
 * lost on a wrong answer. Name order runs a_ before b_, although b_ is written first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The rules of the score: the money ladder, a wrong answer, what is kept, the best score. */
@FixMethodOrder( MethodSorters.NAME_ASCENDING )
public class ScoreTest
{
	@Test
	public void b_theLadderAndWhatSaveScoreKeeps() throws Exception
	{
		Emulator.start();
		assertTrue( Emulator.waitForScreen( 3 ) );
		int[] ladder = { 1000, 2000, 5000, 10000, 25000, 50000, 75000, 100000, 125000, 150000, 250000 };
		Emulator.set( "divisor", new Integer( 100 ) );
		Object buttons = Emulator.get( "buttonList" );
		// Four new unpressed labels replace the cheats so saveScore sees no cheat used; the
		// finally block restores them and the best score, and zeroes score and bonus.
		HighlightLabel[] unused = new HighlightLabel[4];
		for( int i = 0; i < 4; i++ )
			unused[i] = new HighlightLabel( i );
		Emulator.set( "buttonList", unused );
		Object best = Emulator.get( "bestScore" );
		try
		{
			Emulator.set( "score", new Integer( 0 ) );
			// Eleven advanceScore calls from 0 climb the ladder one rung each.
			for( int i = 0; i < ladder.length; i++ )
			{
				Emulator.call( "advanceScore", new Class[0], new Object[0] );
				assertEquals( ladder[i], Emulator.getInt( "score" ) );
			}
			// Score before saveScore and after: 10000 keeps 0, 100000 keeps 25000, and 150000
			// keeps all of it.
			int[][] kept = { { 10000, 0 }, { 100000, 25000 }, { 150000, 150000 } };
			for( int i = 0; i < kept.length; i++ )
			{
				Emulator.set( "score", new Integer( kept[i][0] ) );
				Emulator.call( "saveScore", new Class[0], new Object[0] );
				assertEquals( kept[i][1], Emulator.getInt( "score" ) );
			}
			// the winner: the bonus, and 25000 more where no cheat was used
			Emulator.set( "score", new Integer( 250000 ) );
			Emulator.set( "bonus", new Integer( 500 ) );
			Emulator.call( "saveScore", new Class[0], new Object[0] );
			assertEquals( 250000 + 25000 + 500, Emulator.getInt( "score" ) );
			// One pressed cheat takes the 25000 away: 250500.
			unused[0].setPressed( true );
			Emulator.set( "score", new Integer( 250000 ) );
			Emulator.call( "saveScore", new Class[0], new Object[0] );
			assertEquals( 250000 + 500, Emulator.getInt( "score" ) );
		}
		finally
		{
			Emulator.set( "buttonList", buttons );
			Emulator.set( "bestScore", best );
			Emulator.set( "score", new Integer( 0 ) );
			Emulator.set( "bonus", new Integer( 0 ) );
		}
	}
	@Test
	public void a_aWrongAnswerEndsTheGameAndTheBestScoreIsKept() throws Exception
	{
		Emulator.start();
		GameTest.play();
		GameTest.toQuestion();
		// Five right answers reach 25000, the fifth rung.
		for( int q = 0; q < 5; q++ )
		{
			GameTest.answer( Emulator.getInt( "correctAnswer" ) );
			assertTrue( Emulator.waitForScreen( 18 ) );
			Emulator.press( GameTest.FIRE );
			GameTest.toQuestion();
		}
		assertEquals( 25000, Emulator.getInt( "score" ) );
		// the save is used up, so a wrong answer ends the game
		( (HighlightLabel[])Emulator.get( "buttonList" ) )[3].setPressed( true );
		GameTest.answer( ( Emulator.getInt( "correctAnswer" ) + 1 ) % 4 );
		Thread.sleep( 300 );
		assertTrue( "the right answer revealed", ( (Boolean)Emulator.get( "roundOver" ) ).booleanValue() );
		Emulator.press( GameTest.FIRE );
		assertTrue( Emulator.waitForScreen( 10 ) );
		Emulator.press( GameTest.FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
		assertEquals( 25000, Emulator.getInt( "bestScore" ) );
		assertEquals( 25000, Emulator.record()[2] );
		assertEquals( 0, Emulator.getInt( "score" ) );
		// bestScore is zeroed so that loadSettings must read 25000 back from the record.
		Emulator.set( "bestScore", new Integer( 0 ) );
		assertTrue( ( (Boolean)Emulator.call( "loadSettings", new Class[0], new Object[0] ) ).booleanValue() );
		assertEquals( "read back", 25000, Emulator.getInt( "bestScore" ) );
	}

}
