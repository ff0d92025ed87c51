/*
 * Extends the casted show with a current track. Setting a track stores it, then walks the
 * inherited listener list and passes the track to each listener that is a MusicShowListener,
 * skipping other ShowListeners. Registering a listener only adds a debug log before deferring to
 * the inherited list.
 */
package ca.pelvirex.meta.broadcast;

import ca.pelvirex.meta.music.Track;

import java.rmi.RemoteException;
import java.util.Iterator;

import org.apache.log4j.Category;

/**
 * A CastedShow which tracks the currently playing Track.
 */
public class CastedMusicShow extends CastedShowImpl implements MusicShow {
  private static Category log = Category.getInstance(CastedMusicShow.class.getName());

  protected CastedMusicShow() throws RemoteException {
    // nothing
  }

  /**
   * Create a named CastedMusicShow with no Caster.
   * @param name the CastedMusicShow's name.
   */
  public CastedMusicShow(String name) {
    super(name);
  }

  public CastedMusicShow(String name, Caster caster) {
    super(name, caster);
  }

  /**
   * The track currently playing
   */
  protected Track currentTrack = null;
  /**
   * {@inheritDoc}
   */
  public Track getCurrentTrack() throws RemoteException {
    return currentTrack;
  }

  /**
   * The track is stored before listeners are told, so a listener that reads getCurrentTrack inside
   * onTrackChange sees the new track; null is stored and sent as is.
   */
  public void setCurrentTrack(Track track) throws BroadcastException, RemoteException {
    currentTrack = track;
    notifyTrackChange(track);
  }

  /**
   * {@inheritDoc}
   */

  public void registerListener(ShowListener listener) throws java.rmi.RemoteException, ClassCastException {
    log.debug("Registered listener: " +  listener);
    super.registerListener(listener);
  }

  private void notifyTrackChange(Track track) throws java.rmi.RemoteException {
    log.debug("Notifying track change: " + track);
    // This loop runs over the live list, so a RemoteException from one listener ends the loop and
    // reaches the caller, and later listeners are not told; the listener is also left registered.
    for (Iterator i = listeners.iterator(); i.hasNext();  ) {
      ShowListener listener = (ShowListener)i.next();
      if (listener instanceof MusicShowListener) {
        ((MusicShowListener)listener).onTrackChange(track);
      }
    }

  }

}
