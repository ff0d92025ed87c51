package ca.pelvirex.meta.broadcast;

import ca.pelvirex.meta.music.Track;

import java.rmi.RemoteException;

/**
 * A listener for Music Show events
 */
public interface MusicShowListener extends ShowListener {
  /**
   * Called when the current track changes
   * @param track the new track
   */
  public void onTrackChange(Track track) throws RemoteException;
}
