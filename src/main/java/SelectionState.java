/**
 * Holds a state number, a grade and a done flag. State starts at -1 and grade at 0. markDone sets
 * done to true whatever argument it gets, and nothing here clears it. getCode turns state into a
 * code: states 0 to 13 become 100 to 113, state 14 becomes 115, and any other value, including the
 * initial -1, gives -1.
 */
public final class SelectionState
{
  private int state;
  private int grade;
  private boolean done;

  public SelectionState()
  {
    this.state = -1;
    this.grade = 0;
    this.done = false;
  }

  public final boolean isDone()
  {
    return this.done;
  }

  public final int getState()
  {
    return this.state;
  }

  public final int getGrade()
  {
    return this.grade;
  }

  public final int getCode()
  {
    int i = -1;
    switch (this.state)
    {
    case 0:
      i = 100; break;
    case 1:
      i = 101; break;
    case 2:
      i = 102; break;
    case 3:
      i = 103; break;
    case 4:
      i = 104; break;
    case 5:
      i = 105; break;
    case 6:
      i = 106; break;
    case 7:
      i = 107; break;
    case 8:
      i = 108; break;
    case 9:
      i = 109; break;
    case 10:
      i = 110; break;
    case 11:
      i = 111; break;
    case 12:
      i = 112; break;
    case 13:
      i = 113; break;
    case 14:
      i = 115;
    }

    return i;
  }

  public final void markDone(boolean flag)
  {
    this.done = true;
  }

  public final void setState(int state)
  {
    this.state = state;
  }

  public final void setGrade(int grade)
  {
    this.grade = grade;
  }
}
