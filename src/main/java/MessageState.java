public final class MessageState
{
  private boolean done = false;
  private String text = "";

  public final boolean isDone()
  {
    return this.done;
  }

  public final String getText()
  {
    return this.text;
  }

  public final void markDone(boolean flag)
  {
    this.done = true;
  }

  public final void setText(String text)
  {
    this.text = text;
  }
}
