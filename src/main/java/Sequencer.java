/**
 * Holds one of eleven preset patterns: applyPattern fills four slot values, a bonus and a state
 * code from the pattern number, and getters expose them. setSlot maps a subject number from 0 to
 * 14 to a slot value and stores it at a position. Because positions 1 and 2 fall through into the
 * later slots, applyPattern must set positions in the order 0, 1, 2, 3, so each later call
 * overwrites what the earlier one spilled over. The state can also be replaced with setState, and
 * a done flag is set by markDone and read with isDone.
 */
public final class Sequencer 
{

    /**
     * Slot values and bonus stay 0 until a pattern sets them.
     */
    private int firstSlot;
    private int secondSlot;
    private int thirdSlot;
    private int fourthSlot;
    private int bonus;
    /**
     * Stays -1 until a pattern is applied or setState is called.
     */
    private int state = -1;
    private boolean done = false;

    public final void applyPattern(int pattern)
    {
        // Set even for a pattern number outside 0 to 10, which leaves the slots and bonus
        // unchanged.
        state = pattern + 51;
        switch(pattern)
        {
            case 0:
                // Pattern 0 traced: 101 into slot one, then 112 into slots two to four, then 107
                // into slots three and four, then 105 into slot four, giving 101, 112, 107, 105
                // with bonus 9 and state 51.
                setSlot(1, 0);
                setSlot(12, 1);
                setSlot(7, 2);
                setSlot(5, 3);
                bonus = 9;
                break;

            case 1:
                setSlot(8, 0);
                setSlot(6, 1);
                setSlot(1, 2);
                setSlot(10, 3);
                bonus = 8;
                break;

            case 2:
                setSlot(12, 0);
                setSlot(5, 1);
                setSlot(10, 2);
                setSlot(9, 3);
                bonus = 7;
                break;

            case 3:
                setSlot(11, 0);
                setSlot(9, 1);
                setSlot(8, 2);
                setSlot(6, 3);
                bonus = 7;
                break;

            case 4:
                setSlot(7, 0);
                setSlot(5, 1);
                setSlot(2, 2);
                setSlot(11, 3);
                bonus = 7;
                break;

            case 5:
                setSlot(3, 0);
                setSlot(1, 1);
                setSlot(5, 2);
                setSlot(9, 3);
                bonus = 7;
                break;

            case 6:
                setSlot(5, 0);
                setSlot(10, 1);
                setSlot(7, 2);
                setSlot(3, 3);
                bonus = 7;
                break;

            case 7:
                setSlot(7, 0);
                setSlot(14, 1);
                setSlot(5, 2);
                setSlot(3, 3);
                bonus = 7;
                break;

            case 8:
                setSlot(13, 0);
                setSlot(6, 1);
                setSlot(12, 2);
                setSlot(8, 3);
                bonus = 7;
                break;

            case 9:
                setSlot(12, 0);
                setSlot(0, 1);
                setSlot(6, 2);
                setSlot(13, 3);
                bonus = 7;
                break;

            case 10:
                setSlot(4, 0);
                setSlot(8, 1);
                setSlot(11, 2);
                setSlot(9, 3);
                bonus = 7;
                break;
        }
    }

    private void setSlot(int subject, int position)
    {
        // Stays -1 for a subject outside 0 to 14, and that -1 is then stored.
        int value = -1;
        switch(subject)
        {
            // Subjects 0 to 13 map to 100 plus the subject; subject 14 maps to 115.
            case 0:
                value = 100;
                break;

            case 1:
                value = 101;
                break;

            case 2:
                value = 102;
                break;

            case 3:
                value = 103;
                break;

            case 4:
                value = 104;
                break;

            case 5:
                value = 105;
                break;

            case 6:
                value = 106;
                break;

            case 7:
                value = 107;
                break;

            case 8:
                value = 108;
                break;

            case 9:
                value = 109;
                break;

            case 10:
                value = 110;
                break;

            case 11:
                value = 111;
                break;

            case 12:
                value = 112;
                break;

            case 13:
                value = 113;
                break;

            case 14:
                value = 115;
                break;
        }
        // A position outside 0 to 3 stores nothing.
        switch(position)
        {
            case 0:
                firstSlot = value;
                break;

            // falls through: slot 1 also fills the later slots
            case 1:
                secondSlot = value;

            case 2:
                thirdSlot = value;

            case 3:
                fourthSlot = value;
                break;
        }
    }

    public final boolean isDone()
    {
        return done;
    }

    public final int getState()
    {
        return state;
    }

    public final int getFirstSlot()
    {
        return firstSlot;
    }

    public final int getSecondSlot()
    {
        return secondSlot;
    }

    public final int getThirdSlot()
    {
        return thirdSlot;
    }

    public final int getFourthSlot()
    {
        return fourthSlot;
    }

    public final int getBonus()
    {
        return bonus;
    }

    public final void markDone(boolean flag)
    {
        done = true;
    }

    public final void setState(int s)
    {
        // Replaces the state derived by applyPattern; a later applyPattern replaces it again.
        state = s;
    }
}
