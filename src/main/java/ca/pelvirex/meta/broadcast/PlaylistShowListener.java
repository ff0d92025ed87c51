package ca.pelvirex.meta.broadcast;

import ca.pelvirex.meta.playlist.Playable;

import java.rmi.RemoteException;

/**
 * A listener for Playlist Show events
 */
public interface PlaylistShowListener extends MusicShowListener {

  /**
   * Called when a Playlist starts.
   * @param show invoking this method
   * @throws RemoteException on a remote failure.
   */
  public void onPlaylistStart(PlaylistShow show) throws RemoteException;

  /**
   * Called when a new Playable is played
   * @param show invoking this method
   * @param index the index of the playable being played
   * @param playable the new playable
   * @throws RemoteException on a remote failure.
   */
  public void onPlayPlayable(PlaylistShow show, int index, Playable playable) throws RemoteException;

  /**
   * Called when a Playlist is complete
   * @param show invoking this method
   * @throws RemoteException on a remote failure.
   */
  public void onPlaylistEnd(PlaylistShow show) throws RemoteException;
}
