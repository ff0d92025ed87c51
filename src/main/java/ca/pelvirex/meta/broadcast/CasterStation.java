/*
 * Acts as a Caster by delegating to an internal Caster. Source and readiness calls go to that
 * delegate. The destination is also kept here, so a caster assigned later is wired to the same
 * destination. Readiness checks throw BroadcastException when no caster is set, whereas setSource
 * throws IllegalStateException. The caster URL is only stored.
 */
package ca.pelvirex.meta.broadcast;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Category;

/**
 * A Station which delegates casting to an internal Caster.
 */
public class CasterStation extends StationImpl implements Caster {
  private static Category log = Category.getInstance(CasterStation.class.getName());

  /**
   * This is the delegate; it stays null unless set by the two-argument constructor or setCaster.
   */
  private Caster caster = null;

  /**
   * Kept apart from the caster so a destination set before any caster exists is not lost;
   * setCaster passes it on.
   */
  private Caster dest = null;
  private String destURL = null;
  private String url = null;

  protected CasterStation() throws RemoteException  {
    // nothing
  }

    public CasterStation(String name) throws RemoteException {
    super(name);
  }

  public CasterStation(String name, Caster internalCaster) throws RemoteException {
    super(name);
    this.caster = internalCaster;
  }


  /**
   * {@inheritDoc}
   */
  public String getCasterURL() {
    return destURL;
  }
  /**
   * {@inheritDoc}
   */
  public void setCasterURL(String casterURL) {
    this.destURL = casterURL;
  }

  /**
   * Get the URL which points to this broadcast mechanism.
   * @return a URL which points to this broadcast mechanism.
   */
  public String getURL() {
    return url;
  }
  /**
   * {@inheritDoc}
   */
  public void setName(String name){
    this.name = name;
  }
  /**
   * {@inheritDoc}
   */
  public void setURL(String url){
    this.url = url;
  }


  /**
   * {@inheritDoc}
   */
  public void setCaster(Caster caster) throws BroadcastException {
    // The caster must be non-null, because the stored destination is passed to it directly; a null
    // destination is passed on as is.
    this.caster = caster;
    caster.setDestination(dest);
  }

  /**
   * Retrieves the caster for this Station
   * @return the caster for this Station
   */
  public Caster getCaster() {
    return caster;
  }
  private void assertCaster() throws BroadcastException {
    if (caster == null) {
      throw new IllegalStateException("Caster may not be null.  If assigning a url "
      + "with setCasterURL(String) ensure to create and assign a new Caster to this Station via "
      + "setCaster(new ShoutCaster(getCasterURL())) or similar.");
    }
  }

  public void setDestination(Caster dest) throws BroadcastException {
    this.dest = dest;
    if (caster != null) {
      caster.setDestination(dest);
    }
  }

  public Caster getDestination() {
    return dest;
  }

  /**
   * With no caster this fails with IllegalStateException rather than BroadcastException, and it
   * does so before the warnings are logged.
   */
  public void setSource(Caster source) throws BroadcastException {
    assertCaster();
    log.warn("Initiating hard stream from " + source);
    log.warn("Stream may be unexpectedly interrupted by a scheduled show.");
    caster.setSource(source);
  }

  public Caster getSource() {
    return (caster == null) ? null : caster.getSource();
  }

  public void assertIsReadyAsDest() throws BroadcastException {
    if (caster == null) {
      throw new BroadcastException("There is no caster assigned to this station and it is therefor not ready to host broadcasts");
    }
    caster.assertIsReadyAsDest();
  }
  public void assertIsReadyAsSrc() throws BroadcastException {
    if (caster == null) {
      throw new BroadcastException("There is no caster assigned to this station and it is therefor not ready to host broadcasts");
    }
    caster.assertIsReadyAsSrc();
  }

  /**
   * The caster is checked once here, then the source check runs before the destination check, so a
   * source-side failure is the one reported.
   */
  public void assertIsReady() throws BroadcastException {
    if (caster == null) {
      throw new BroadcastException("There is no caster assigned to this station and it is therefore not ready.");
    }
    assertIsReadyAsSrc();
    assertIsReadyAsDest();
  }

  /**
   * Returns a list of StationShows, one for each show of this station.
   */
  private List getStationShows() {
    log.debug("Getting shows: " + shows.size());
    ArrayList result = new ArrayList();
    for (Iterator i = shows.iterator(); i.hasNext();  ) {
      log.debug("Creating StationShow");
      // Each show is cast to CastedShowImpl, so any other show type in the list throws
      // ClassCastException.
      result.add(new StationShow(this, (CastedShowImpl)i.next()));
    }
    log.debug("Created StationShows: " + result.size());
    return result;
  }

  private void setStationShows(List ss) {
    log.debug("Setting shows");
    this.setStationShows((Collection) ss);
  }
  /**
   * Adds the show of each StationShow to this station's shows
   */
  private void setStationShows(Collection ss) {
    log.debug("Setting shows");
    // Shows are appended without clearing the existing ones, so passing the same list twice
    // duplicates entries.
    for (Iterator i = ss.iterator(); i.hasNext(); ) {
      shows.add(((StationShow)i.next()).show);
    }
  }

  @Override
  public void clearCurrentShow() throws BroadcastException {
    // The caster is detached from the outgoing show before the inherited clear runs.
    if (currentShow != null) {
      currentShow.clearCaster();
    }
    super.clearCurrentShow();
  }

  @Override
  public void setCurrentShow(Show show) throws RemoteException, BroadcastException {
    // This does not call super, so the given show is not recorded as current; only a debug line is
    // logged.
    log.debug("CasterStation.setCurrentShow()");
    // accept
    ;
  }
  /**
   * A handler for CasterListener events.  They are only logged here.
   */
  public void onCasterStart(Caster caster) {
    log.debug("Caster start: " + caster);
  }
}
