/*
 * Plays MIDI sound effects and a theme from bundled resources through one static MMAPI Player
 * shared by every instance. Callers queue a track index with requestTrack, and a later run call
 * plays it and clears the queue; index -1 stops playback at once. Playing a track closes the
 * previous player, then creates, realizes, prefetches, sets the volume on and starts a new one.
 */
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer implements Runnable {

	private static Player player = null; //General class for playing sounds
	private static GameCanvas gameScreen = null;
	/**
	 * Index queued by requestTrack for the next run call; -1 means nothing is queued.
	 */
	private int pendingTrack = -1;
	private int track = -1;
	/**
	 * Resource names indexed by track id; an id past the end throws inside the load try, is only
	 * logged, and leaves player null so nothing plays.
	 */
	private static final String[] trackFiles ={"mh_se_001.mid",
			"theme.mid",
			"mh_se_002.mid",
			"move_cursor.mid",
			"up_down.mid",
			"correct.mid",
			"wrong.mid",
			"21.mid",
			"mh_se_005.mid",
			"mh_se_006.mid",
			"mh_se_007.mid"};

	private static final byte[] volumeLevels ={30,30, 30, 30};



	SoundPlayer(GameCanvas app){

		gameScreen=app;
	}


	public final void run(){
		if(this.pendingTrack != -1){
			this.playTrack(pendingTrack);
			this.pendingTrack=-1;
		}
	}


	public final void requestTrack(int id){


		if(id==-1){ /* Proxy for stop */
			stopPlayer();
			this.pendingTrack=-1;
		}
		else
			this.pendingTrack=id;
	}

	private synchronized void playTrack(int id){

		// Id 0 never plays and leaves any current sound running.
		if(id == 0)
			return;

		try{
			stopPlayer();

			try{
				player = Manager.createPlayer(this.getClass().getResourceAsStream("/res/"+trackFiles[id]),"audio/midi");
				player.realize();
				// wait briefly for the player to reach the realized state
				for(int cIndex =0;cIndex < 5 && player.getState() !=200; cIndex++)
					Thread.sleep(1);
			}
			catch(Exception g){ // Sound not found
				GameCanvas.logMessage("Load Expcetion: "+g);
				GameCanvas.logMessage("ID is: "+id);
			}

			if(player ==null)
				return;

			// 200 is the realized state; if about five one-millisecond waits didn't reach it, the
			// player stays open but silent.
			if(player.getState() != 200)
			{
				return;
			}


			try{
				if(id == 1){ // loop the theme
					// A loop count of -1 repeats the theme indefinitely.
					player.setLoopCount(-1);
				}

				player.prefetch();

				VolumeControl vol_control = 

						(VolumeControl) ((Controllable)player).getControl("VolumeControl");
				// Volume is taken from the first level entry, 30 on the 0 to 100 scale.
				vol_control.setLevel(volumeLevels[0]);
				player.start();
			}
			catch(MediaException md )
			{
				GameCanvas.logMessage("Media Excpetion "+md);
				GameCanvas.showError(GameCanvas.bootText[7]);
			}
		}
		catch(Exception ex)
		{
			GameCanvas.logMessage("Play Excpetion "+ex);

			GameCanvas.showError("MP Exception: "+ex);
		}

	}

	public static void stopPlayer(){

		if(player !=null){

			// Only a started player (state 400) is stopped before closing.
			if(player.getState() == 400){
				try{player.stop();
				}
				catch(Exception e){
					GameCanvas.logMessage("Stop Exception: "+e);
				}
			}

			try{
				player.close();
			}
			catch(Exception ex){
				GameCanvas.logMessage("Exception Closing SOund Player");
				GameCanvas.showError("Sound Player Close Exception: "+ex);
			}

		}
		// Cleared even if close failed, so the next play starts from no player.
		player=null;

	}

	public final int getTrack(){
		return track;
	}

	public final void setTrack(int track)
	{
		this.track = track;
	}

}
