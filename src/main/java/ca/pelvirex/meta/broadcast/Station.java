package ca.pelvirex.meta.broadcast;

import ca.pelvirex.util.Named;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface of a Station.
 *
 * You can set the current playing show here by calling setCurrentShow()
 */
public interface Station
    extends Remote, Named
{

    /**
     * Sets the current show playing.
     */
    public void setCurrentShow(Show show)
        throws BroadcastException,
        RemoteException;

    /**
     * Returns the currently playing show, or null if nothing is being played.
     */
    public Show getCurrentShow()
        throws RemoteException;

    /**
     * Adds a listener that is told when the station starts or stops, when the current show changes
     * and when the track changes.
     */
    public void registerListener(StationListener listener)
        throws RemoteException;

    /**
     * Drops a listener added with registerListener so it gets no further calls.
     */
    public void forgetListener(StationListener listener)
        throws RemoteException;
}
