/*
 * Runs a broadcast station that keeps one current show and passes its events on to registered
 * StationListeners. Scheduled event starts reach setCurrentShow, which swaps the show, stops
 * listening to the old one, starts listening to a new MusicShow and tells listeners of the change.
 * That show's end and track events come back through the MusicShowListener methods. The station's
 * shows are StationShow records read from the repository into the shows list, which getShow
 * searches and removeShow trims and deletes from. getShows must run first, since the list starts
 * empty and getShow and removeShow find nothing until it is filled.
 */
package ca.pelvirex.meta.broadcast;

import ca.pelvirex.meta.music.Track;
import ca.pelvirex.repository.ObjectRepository;
import ca.pelvirex.repository.ObjectRepositoryConnection;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.RepositoryManager;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.util.PersistentObject;
import ca.pelvirex.schedule.meta.ScheduleListener;
import ca.pelvirex.schedule.meta.ScheduledEvent;
import ca.pelvirex.schedule.meta.Scheduler;
import ca.pelvirex.schedule.meta.VenueImpl;
import ca.pelvirex.util.net.rmi.RMI;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Category;

public class StationImpl extends VenueImpl
implements Station,
ScheduleListener,
MusicShowListener
{

    private static Category log =
        Category.getInstance(StationImpl.class.getName());
    /**
     * Registry address stationStop unbinds the station's name from; 1099 is the standard RMI
     * registry port.
     */
    private static final String REGISTRY_HOST = "localhost";
    private static final int REGISTRY_PORT = 1099;

    private final String description = "";

    /**
     * Show currently on air, or null; replaced by setCurrentShow and set back to null by
     * clearCurrentShow, including when that show reports its own end.
     */
    protected CastedShowImpl currentShow = null;

    /**
     * Cache of this station's StationShow records; empty until getShows fills it, and getShow
     * searches only this list, never the repository.
     */
    protected List shows = new ArrayList();

    /**
     * Checked by assertScheduler, which throws BroadcastException while it is null.
     */
    protected Scheduler scheduler = null;

    /**
     * A plain list: registering the same listener twice makes it hear every event twice, and each
     * forgetListener call removes one occurrence.
     */
    protected List listeners = new ArrayList();

    public StationImpl()
        throws RemoteException
    {
        super();
    }

    public StationImpl(String name)
        throws RemoteException
    {
        super(name);
    }

    /**
     * Call this method to start the station.
     */
    private void stationStart()
        throws RemoteException
    {
        notifyStationStart();
    }

    /**
     * The name is unbound from the registry before listeners are told, so by the time
     * onStationStop runs the station can no longer be looked up there.
     */
    private void stationStop()
        throws RemoteException
    {
        RMI.unbindQuiet(getName(), REGISTRY_HOST, REGISTRY_PORT);
        notifyStationStop();
    }

    public void setScheduler(Scheduler scheduler)
    {
        this.scheduler = scheduler;
    }

    private void assertScheduler()
        throws BroadcastException
    {
        if (scheduler == null) {
            throw new BroadcastException("Scheduler may not be null.  " +
                "Assign a scheduler with setScheduler()");
        }
    }

    /**
     * Replaces the cache with every StationShow whose station field is this station and returns
     * that same list object, so a caller holding it sees later removeShow changes.
     */
    public List getShows(Transaction tx)
        throws ObjectRepositoryException
    {
        log.debug("Fetching shows");
        this.shows =
            JSQLQuery.getObjectByFieldQuery(
                StationShow.class, StationShow.FIELD_NAME_STATION, this).getObjects();
        log.debug("Fetched shows: " + shows.size());
        return shows;
    }

    /**
     * Linear search of the cached StationShow records for the show with that persistent key;
     * returns null when no entry matches.
     */
    public Show getShow(Object key)
    {
        CastedShowImpl currShow;
        for (Iterator i = shows.iterator(); i.hasNext(); ) {
            currShow = ((StationShow)i.next()).show;
            if (((PersistentObject)currShow).getKey().equals(key)) {
                return currShow;
            }
        }
        return null;
    }

    /**
     * Drops this station's StationShow record of the show from the cache and deletes it. The delete runs
     * in a new transaction on a newly taken connection, which is committed here even when no
     * record matched, and the connection is returned.
     */
    public void removeShow(Object key, Transaction tx)
        throws ObjectRepositoryException,
        RemoteException
    {
        log.debug("Removing show");
        // getShow looks only in the cache, so a show missing from it is not removed here even if
        // the repository still holds a record for it.
        CastedShowImpl show = (CastedShowImpl)getShow(key);
        if (show != null) {
            ObjectRepository repo = RepositoryManager.getRepository();
            ObjectRepositoryConnection conn = repo.takeConnection();
            try {
                Transaction tx2 = conn.getTransaction();
                StationShow toRemove = null;
                StationShow currSS = null;
                // Scans the records of all stations and matches both the key and this exact
                // station instance, so a record for the same show on another station is left
                // alone.
                for (Iterator i = StationShow.getShows(tx).iterator();
                    i.hasNext(); ) {
                    currSS = (StationShow)i.next();
                    if (currSS.show.getKey().equals(key) && currSS.station == this) {
                        toRemove = currSS;
                        break;
                    }
                }
                log.debug("Removing show: " + show);
                // When no record matched, null is passed here and the cached record stays in the
                // list.
                shows.remove(toRemove);
                if (toRemove != null) {
                    conn.remove(toRemove, tx2);
                }
                tx2.commitTransaction();
            } finally {
                repo.returnConnection(conn);
            }
        }
    }

    /**
     * Clears the current show.
     */
    public void clearCurrentShow()
        throws BroadcastException
    {
        // Clears the field and stops relaying the outgoing show's events: the station is not
        // stopped and no station listener is told.
        if (currentShow != null) {
            try {
                currentShow.removeListener(this);
            } catch (RemoteException re) {
                throw new BroadcastException("Could not stop listening to the current show", re);
            }
        }
        currentShow = null;
        if (log.isDebugEnabled()) {
            log.debug("Cleared the current show");
        }
    }

    /**
     * Sets the current show, removing the old one.
     */
    public void setCurrentShow(Show show)
        throws BroadcastException,
        RemoteException
    {
        // The old show is read before the field changes so that start, stop and listener hand-over
        // can compare the two; equals decides, so setting the same show again sends no events and
        // keeps the existing registration.
        Show oldShow = currentShow;
        log.debug("Attempting to start show: " + show.getName());
        log.debug("Started show: " + show.getName());
        currentShow = (CastedShowImpl)show;
        if (!currentShow.equals(oldShow)) {
            // Going from no show to a show starts the station, so listeners get onStationStart
            // before the onShowChange sent below.
            if (oldShow == null && currentShow != null) {
                stationStart();
            }
            if (oldShow != null && currentShow == null) {
                stationStop();
            }
            // The station stops relaying the events of the show it leaves.
            if (oldShow != null) {
                oldShow.removeListener(this);
            }
            // notifyShowChange also registers this station with a new MusicShow, which is how
            // onTrackChange and onShowEnd later reach it.
            notifyShowChange(currentShow);
        }
    }

    public Show getCurrentShow()
        throws RemoteException
    {
        return currentShow;
    }

    // implemented from ScheduleListener

    public void onScheduledEventStart(Scheduler scheduler,
        ScheduledEvent event)
    {
        // Only Show events change the current show; other event types are logged and dropped, and
        // failures are logged instead of being passed back to the scheduler.
        if (event.getEvent() instanceof Show) {
            try {
                setCurrentShow((Show)event.getEvent());
            } catch (RemoteException re) {
                log.error("Could not start scheduled event on '" +
                    getName() +
                    "': " + event, re);
            } catch (BroadcastException be) {
                log.error("Could not start scheduled event on '" +
                    getName() +
                    "': " + event, be);
            }
        } else {
            log.error("Expected a ScheduledEvent whos event was a" +
                " Show but was instead a " +
                event.getEvent().getClass() +
                ".  Ignoring it...");
        }
    }

    public void onScheduledEventEnd(Scheduler scheduler, ScheduledEvent event)
    {
        log.debug("Event ended: " + event.getEvent());
    }

    public void onAddScheduledEvent(Scheduler scheduler, ScheduledEvent event)
    {
        log.debug("Added scheduled event: " + event);
    }

    public void onSchedulerDeath(Scheduler scheduler)
    {

    }

    // Implemented from MusicShowListener.
    public void onShowStart(Show show)
        throws RemoteException
    {
        log.info("Show started: " + show.getName());
    }

    public void onShowEnd(Show show)
        throws RemoteException
    {
        log.info("Show stopped: " + show.getName());
        // Only the show that is still current is cleared, which also stops listening to it; the end
        // of an earlier show leaves the current one, or none, in place.
        if (show.equals(currentShow)) {
            try {
                clearCurrentShow();
            } catch (BroadcastException be) {
                log.error("BroadcastException clearing the current show on " +
                    "show stop: " + show.getName(), be);
            }
        }
    }

    public void registerListener(StationListener listener)
        throws RemoteException
    {
        listeners.add(listener);
    }

    public void forgetListener(StationListener listener)
    throws RemoteException
    {
        listeners.remove(listener);
    }

    private void notifyStationStop()
        throws RemoteException
    {
        for (Iterator i = listeners.iterator(); i.hasNext(); ) {
            ((StationListener)i.next()).onStationStop(this);
        }
    }

    private void notifyStationStart()
        throws RemoteException
    {
        for (Iterator i = listeners.iterator(); i.hasNext(); ) {
            ((StationListener)i.next()).onStationStart(this);
        }
    }

    private void notifyShowChange(Show show)
        throws RemoteException
    {
        if (show instanceof MusicShow) {
            ((MusicShow)show).registerListener(this);
        }
        // Listeners are called in registration order; a RemoteException from one ends the loop, so
        // later listeners miss the event and the exception reaches the caller.
        for (Iterator i = listeners.iterator(); i.hasNext(); ) {
            ((StationListener)i.next()).onShowChange(this, show);
        }
    }

    /**
     * Passes a track change from the current MusicShow on to every station listener as received.
     */
    public void onTrackChange(Track track)
        throws RemoteException
    {
        for (Iterator i = listeners.iterator(); i.hasNext(); ) {
            ((StationListener)i.next()).onTrackChange(track);
        }
    }
}
