package ca.pelvirex.meta.broadcast;

import ca.pelvirex.meta.classification.Classified;
import ca.pelvirex.schedule.meta.Event;

import java.rmi.RemoteException;

/**
 * A Kind of Schedulable Object which plays back music or audio for some duration.
 */
public interface Show extends Event,
Classified {
  /**
   * @return the performer for this show
   */
  public Performer getPerformer() throws RemoteException;
  /**
   * Set the url;
   */
  public void setURL(String url) throws RemoteException;
  /**
   * Get the url which points to this Show.
   */
  public String getURL() throws RemoteException;


  /**
   * Unlike the other setters it declares no RemoteException, so implementations cannot throw it.
   */
  public void setDescription(String description);

  /**
   * Sets the performer for this show.
   * @param performer the performer for this show.
   */
  public void setPerformer(Performer performer) throws RemoteException;

  /**
   * Registers a ShowListener for events which occur during playback of this show.
   * @param listener the {@link ShowListener} to add to this Show's internal
   * list of listeners
   */
  public void registerListener(ShowListener listener)
    throws RemoteException;

  /**
 * Removes a ShowListener from this Show's listener list.
 */
  public void removeListener(ShowListener listener)
    throws RemoteException;
}
