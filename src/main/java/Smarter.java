/*
 * MIDlet entry point: builds one GameCanvas, shows it and queues it on the display thread;
 * quitting stops sound before notifying destruction.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class Smarter extends MIDlet
{
	private GameCanvas canvas = null;

	public final void startApp()
	{
		// startApp runs again after each resume, so this guard keeps the first canvas.
		if(canvas == null)
		{
			canvas = new GameCanvas(this);
			Display.getDisplay(this).setCurrent(canvas);
			Display.getDisplay(this).callSerially(canvas);
		}
	}

	public final void pauseApp()
	{
	}

	public final void destroyApp(boolean unconditional)
	{
		SoundPlayer.stopPlayer();
	}

	public final void quit()
	{
		destroyApp(true);
		notifyDestroyed();
	}
}
