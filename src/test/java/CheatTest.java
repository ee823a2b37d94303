/*
 * Plays the classmate cheats, the offer at 150000 and the final question on the one shared
 * emulated game, through key presses and reflected fields. Methods run in name order, and each
 * picks up the game where the previous one stopped: c_ opens with FIRE on the screen that a_
 * finished on, while d_ and e_ start new games through GameTest.play. Where an outcome would
 * depend on chance, the tests first write the classmate's answer or the subject board into the
 * game's fields. toTheOffer also jumps the score and level so the offer comes after two answers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The classmate's cheats, the million-question offer, the final question and the winner. */
@FixMethodOrder( MethodSorters.NAME_ASCENDING )
public class CheatTest
{
	/**
	 * Negative key codes as handed to DisplayAccess.keyPressed; GameTest declares the same values.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	/**
	 * Reads buttonList anew on each call, so it returns whatever array the game holds now; these
	 * tests use index 0 as Peek, 1 as Copy and 3 as Save.
	 */
	static HighlightLabel cheat( int i ) throws Exception
	{
		return ( (HighlightLabel[])Emulator.get( "buttonList" ) )[i];
	}

	/** From the first answer, DOWN twice reaches Peek; RIGHT goes on to Copy. */
	static void toCheat( int i ) throws Exception
	{
		// Starts from menuSelection 0: two DOWNs put the cursor on 4, and for i 1 a RIGHT moves it
		// to 5, which the assertion checks as 4 + i; any i other than 0 or 1 fails it.
		Emulator.press( DOWN );
		Emulator.press( DOWN );
		if( i == 1 )
			Emulator.press( RIGHT );
		assertEquals( 4 + i, Emulator.getInt( "menuSelection" ) );
	}

	/** The next question answered right, through the ladder to the next question. */
	static void rightAnswer() throws Exception
	{
		// Ends on the next question screen, phase 9, as toQuestion does.
		GameTest.answer( Emulator.getInt( "correctAnswer" ) );
		assertTrue( Emulator.waitForScreen( 18 ) );
		Emulator.press( FIRE );
		GameTest.toQuestion();
	}

	@Test
	public void a_peekCopyAndSaveOnceAGameOneAQuestion() throws Exception
	{
		Emulator.start();
		GameTest.play();
		GameTest.toQuestion();

		// Peek: the classmate's answer shown; then the player answers
		toCheat( 0 );
		// Using Peek marks it pressed and attaches the classmate's answer as its label.
		Emulator.press( FIRE );
		assertTrue( cheat( 0 ).isPressed() );
		assertTrue( cheat( 0 ).getLabel() != null );
		// Trying Copy on the same question must leave it unpressed.
		Emulator.press( RIGHT );
		Emulator.press( FIRE );
		assertFalse( "one cheat a question", cheat( 1 ).isPressed() );
		Emulator.press( FIRE );
		assertFalse( "closed", ( (Boolean)Emulator.get( "actionTaken" ) ).booleanValue() );
		// Two UPs undo the two DOWNs of toCheat, back to answer 0.
		Emulator.press( UP );
		Emulator.press( UP );
		assertEquals( 0, Emulator.getInt( "menuSelection" ) );
		rightAnswer();

		// Copy: the classmate's answer, here the right one, becomes the player's
		cheat( 1 ).setKind( (byte)Emulator.getInt( "correctAnswer" ) );
		cheat( 1 ).setLabel( (String)Emulator.get( "correctAnswerText" ) );
		cheat( 1 ).setLocked( true );
		toCheat( 1 );
		Emulator.press( FIRE );
		assertTrue( cheat( 1 ).isPressed() );
		// The second FIRE takes over the copied answer by moving the cursor to it; the FIRE after
		// the pause submits it.
		Emulator.press( FIRE );
		assertEquals( Emulator.getInt( "correctAnswer" ), Emulator.getInt( "menuSelection" ) );
		// The same pause that answer() leaves before its closing FIRE, so the answer's message is
		// up before it is closed.
		Thread.sleep( 300 );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 18 ) );
		// Two right answers: the second rung of the ladder, 1000 then 2000.
		assertEquals( 2000, Emulator.getInt( "score" ) );
		Emulator.press( FIRE );
		GameTest.toQuestion();

		// Save: a wrong answer, the classmate knows the right one
		cheat( 3 ).setKind( (byte)Emulator.getInt( "correctAnswer" ) );
		cheat( 3 ).setLocked( true );
		GameTest.answer( ( Emulator.getInt( "correctAnswer" ) + 1 ) % 4 );
		// A wrong answer with Save unspent still reaches phase 18, and Save is now used.
		assertTrue( "saved", Emulator.waitForScreen( 18 ) );
		assertTrue( cheat( 3 ).isPressed() );
		assertEquals( 5000, Emulator.getInt( "score" ) );
		// levelCounter reads 9 after the first question and drops by one for each, so 7 after the
		// third.
		assertEquals( 7, Emulator.getInt( "levelCounter" ) );
	}

	@Test
	public void b_theClassmateKnowsTheStrongSubjects() throws Exception
	{
		// A seeded Random makes the 400 draws below repeatable.
		Emulator.set( "random", new Random( 7 ) );
		Sequencer mate = ( (Sequencer[])Emulator.get( "boxes" ) )[Emulator.getInt( "boxCursor" )];
		SelectionState[] subjects = (SelectionState[])Emulator.get( "questions" );
		int category = Emulator.getInt( "categoryIndex" );
		// The subject's state is kept here and restored in finally, so the board is as before for
		// later tests.
		int state = subjects[category].getState();
		int right = Emulator.getInt( "correctAnswer" );
		int[] hits = new int[2];
		try
		{
			// Pass 0 looks for a subject code equal to neither of the classmate's two slots, pass
			// 1 for one equal to the first slot but not the second, trying states 0 to 14 and
			// stopping at the first fit.
			for( int strong = 0; strong < 2; strong++ )
			{
				// a subject of the classmate's first slot, or one of neither of the first two
				for( int s = 0; s < 15; s++ )
				{
					subjects[category].setState( s );
					int code = subjects[category].getCode();
					if( ( strong == 1 ) == ( code == mate.getFirstSlot() ) && code != mate.getSecondSlot() )
						break;
				}
				for( int i = 0; i < 200; i++ )
				{
					HighlightLabel[] buttons = (HighlightLabel[])Emulator.get( "buttonList" );
					// A fresh label in slot 2 each round, so every call of setAnswerBox draws onto
					// a new box and not one left by the round before.
					buttons[2] = new HighlightLabel( 2 );
					Emulator.call( "setAnswerBox", new Class[] { int.class }, new Object[] { new Integer( 2 ) } );
					if( buttons[2].getKind() == right )
						hits[strong]++;
				}
			}
		}
		finally
		{
			subjects[category].setState( state );
		}
		// 200 blind guesses at one in four average 50, so 20 to 90 allows for chance; a strong
		// subject must be right more than 120 times, over 60%.
		assertTrue( "weak: one of four at random " + hits[0], hits[0] > 20 && hits[0] < 90 );
		assertTrue( "strong: mostly right " + hits[1], hits[1] > 120 );
	}

	/** Sets the game to its ninth question with one subject left, and answers both right: the offer. */
	static void toTheOffer() throws Exception
	{
		assertTrue( Emulator.waitForScreen( 9 ) );
		Emulator.set( "levelCounter", new Byte( (byte)2 ) );
		Emulator.set( "score", new Integer( 100000 ) );
		SelectionState[] subjects = (SelectionState[])Emulator.get( "questions" );
		boolean left = false;
		for( int i = 0; i < 10; i++ )
		{
			// Keeps the first subject still open and marks each later open one done, so at most
			// one subject is left for the question after this.
			if( !subjects[i].isDone() && left )
				subjects[i].markDone( true );
			left |= !subjects[i].isDone();
		}
		// Answers the current question and then the next one, both right: the ladder goes 100000,
		// 125000, 150000, and the game shows the offer, phase 12.
		rightAnswer();
		GameTest.answer( Emulator.getInt( "correctAnswer" ) );
		assertTrue( Emulator.waitForScreen( 12 ) );
		assertEquals( 150000, Emulator.getInt( "score" ) );
	}

	@Test
	public void c_theOfferNoKeeps150000() throws Exception
	{
		// Leaves the phase 18 screen that a_ ended on.
		Emulator.press( FIRE );
		GameTest.toQuestion();
		toTheOffer();
		// The offer's cursor starts on Yes; RIGHT moves it to No, and taking No ends the game with
		// 150000 kept as the best score.
		assertEquals( "Yes first", 0, Emulator.getInt( "menuSelection" ) );
		Emulator.press( RIGHT );
		assertEquals( 1, Emulator.getInt( "menuSelection" ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 10 ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
		assertEquals( 150000, Emulator.getInt( "bestScore" ) );
	}

	@Test
	public void d_theFinalQuestionWrongDropsTo25000() throws Exception
	{
		GameTest.play();
		GameTest.toQuestion();
		toTheOffer();
		// FIRE with the cursor on 0 takes the offer and opens the final question, phase 13.
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 13 ) );
		// If the cursor starts on the right answer, one DOWN moves it off so the answer is wrong.
		if( Emulator.getInt( "menuSelection" ) == Emulator.getInt( "correctAnswer" ) )
			Emulator.press( DOWN );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 10 ) );
		assertEquals( 25000, Emulator.getInt( "score" ) );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
	}

	@Test
	public void e_theFinalQuestionRightWins() throws Exception
	{
		GameTest.play();
		GameTest.toQuestion();
		toTheOffer();
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 13 ) );
		// At most four DOWNs, stopping once the cursor is on the right answer.
		for( int i = 0; i < 4 && Emulator.getInt( "menuSelection" ) != Emulator.getInt( "correctAnswer" ); i++ )
			Emulator.press( DOWN );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 14 ) );
		assertEquals( 250000, Emulator.getInt( "score" ) );
		Thread.sleep( 200 );
		// The pause lets the result text be built before bonus and currentText are read; with
		// bonus 500, as in ScoreTest, the total would read 275500.
		int bonus = Emulator.getInt( "bonus" );
		String text = (String)Emulator.get( "currentText" );
		// No cheat was used in this game, so the text must name the 25000 bonus.
		assertTrue( text, text.indexOf( "No cheat bonus: $25,000" ) >= 0 );
		assertTrue( text, text.indexOf( "Total: " + ( 250000 + 25000 + bonus ) ) >= 0 );
		// The first errors() call empties the buffer; only what the game prints in the next 200 ms
		// counts.
		Emulator.errors();
		Thread.sleep( 200 );
		assertEquals( "", Emulator.errors() );
		Emulator.press( FIRE );
		assertTrue( Emulator.waitForScreen( 3 ) );
		// The full total, bonus included, becomes the best score.
		assertEquals( 250000 + 25000 + bonus, Emulator.getInt( "bestScore" ) );
	}
}
