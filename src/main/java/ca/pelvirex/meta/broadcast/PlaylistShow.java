package ca.pelvirex.meta.broadcast;

import ca.pelvirex.meta.playlist.Playlist;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A show which plays a Playlist.
 */
public interface PlaylistShow extends Show, Remote {

  /**
   * Set the playlist to show
   * @param pl the playlist to play.
   */
  public void setPlaylist(Playlist pl) throws RemoteException, BroadcastException;

  /**
   * Gets this show's Playlist
   * @return the show's Playlist, or null if none
   */
  public Playlist getPlaylist() throws RemoteException;
}
