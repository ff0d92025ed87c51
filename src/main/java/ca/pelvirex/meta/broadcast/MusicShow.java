package ca.pelvirex.meta.broadcast;

import ca.pelvirex.meta.music.Track;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A show which plays music tracks.
 */
public interface MusicShow extends Show, Remote {

  /**
   * @return the current track for this music show
   */
  public Track getCurrentTrack() throws RemoteException;
}
