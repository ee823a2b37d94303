/**
 * Holds a message text, initially empty, and a correct flag that markCorrect sets to true whatever
 * argument it gets.
 */
public final class MessageState
{
  private boolean correct = false;
  private String text = "";

  public final boolean isCorrect()
  {
    return this.correct;
  }

  public final String getText()
  {
    return this.text;
  }

  public final void markCorrect(boolean flag)
  {
    this.correct = true;
  }

  public final void setText(String text)
  {
    this.text = text;
  }
}
