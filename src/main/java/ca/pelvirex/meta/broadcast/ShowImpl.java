/*
 * Holds a show's performer, URL and duration, along with the ShowListener list that subclasses
 * notify. Duration is given in minutes and stored in milliseconds. Both notify methods drop
 * listeners whose callback throws RemoteException, but start removes them through the live
 * iterator, while end walks a copy and removes from the original.
 */
package ca.pelvirex.meta.broadcast;

import ca.pelvirex.meta.classification.NamedClassified;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Category;

/**
 * A Kind of Schedulable Object which plays back music or audio for some duration.
 */
public class ShowImpl extends NamedClassified implements Show {
  private static Category log = Category.getInstance(ShowImpl.class.getName());

  /**
   * The list of ShowListeners currently listening.
   */
  protected List listeners = new ArrayList();

  private long duration = 0;
  private Performer performer = null;
  private String url = "";
  private List genres = new ArrayList<>();


  protected ShowImpl() {
    // nothing
  }

  public ShowImpl(String name) {
    super(name);
  }
  public ShowImpl(String name, Performer performer, long durationInMinutes) {
    super(name);
    this.setPerformer(performer);
    setDurationInMinutes(durationInMinutes);
  }

  public ShowImpl(String name, String description, Performer performer, long durationInMinutes) {
    super(name);
    this.setDescription(description);
    this.setPerformer(performer);
    this.setDurationInMinutes(durationInMinutes);
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDurationInMinutes(long durationInMinutes) {
    // Converts minutes to milliseconds: for example, 90 minutes gives 90 * 60 * 1000 = 5,400,000,
    // computed in long arithmetic.
    this.duration = durationInMinutes * 60 * 1000;
  }

  public void setURL(String url) {
    this.url = url;
  }

  public String getURL() {
    return this.url;
  }
  /**
   * This private overload wraps a name in a new PerformerImpl.
   */
  private void setPerformer(String performerName) {
    this.performer = new PerformerImpl(performerName);
  }
  private String getPerformerAsString() throws RemoteException{
    // Returns null when no performer is set.
    return (performer == null) ? null : performer.getName();
  }

  /**
   * Get the duration for this show, in milliseconds.
   * @return the duration for this show
   */
  public long getDuration() {
    return duration;
  }

  /**
   * {@inheritDoc}
   */
  public void setPerformer(Performer performer) {
    this.performer = performer;
  }

  /**
     * {@inheritDoc}
   */
  public Performer getPerformer() {
    return performer;
  }

  /**
   * {@inheritDoc}
   */
  public void registerListener(ShowListener listener) throws RemoteException{
    listeners.add(listener);
  }

  /**
   * {@inheritDoc}
   */
  public void removeListener(ShowListener listener) throws RemoteException{
    listeners.remove(listener);
  }

  /*
   * Listeners failing with a RemoteException are logged and removed.
   */
  protected void notifyShowStart() {
    // The live iterator is used so that i.remove() can drop a failing listener; a callback that
    // itself adds or removes listeners would still break this loop.
    for (Iterator i = listeners.iterator(); i.hasNext();  ) {
      try {
        ((ShowListener)i.next()).onShowStart(this);
      }
      catch (RemoteException re) {
        log.error("Caught remote exception notifying ShowListener.  Removing offender.");
        i.remove();
      }
    }
  }

  protected void notifyShowEnd() {
		// A snapshot is iterated, so removals and any list changes made by callbacks do not
		// disturb the loop; a listener added during the loop is not notified.
		List currListeners = new ArrayList<>(listeners);
    for (Iterator i = currListeners.iterator(); i.hasNext();  ) {
      ShowListener listener = (ShowListener)i.next();
      try {
        listener.onShowEnd(this);
      }
      catch (RemoteException re) {
        log.error("Caught remote exception notifying ShowListener.  Removing offender.");
        listeners.remove(listener);
      }
    }
  }



}
