/*
 * Callbacks a station drives: start when it goes from no show to one, stop, every change of
 * current show, and each track change passed on from its current music show.
 */
package ca.pelvirex.meta.broadcast;

import ca.pelvirex.meta.music.Track;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Listens for changes on a Station.
 */
public interface StationListener
    extends Remote
{

    public void onStationStop(Station station)
        throws RemoteException;

    public void onStationStart(Station station)
        throws RemoteException;

    public void onShowChange(Station station, Show show)
        throws RemoteException;

    public void onTrackChange(Track track)
        throws RemoteException;
}
