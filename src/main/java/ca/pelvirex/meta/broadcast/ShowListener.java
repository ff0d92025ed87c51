package ca.pelvirex.meta.broadcast;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Listener for show events.
 */
public interface ShowListener extends Remote {

  /**
   * Called when a show starts. The argument
   * is the show from which the event is being sent.
   */
  void onShowStart(Show show) throws RemoteException;

  /**
   * Called when a show ends. The argument
   * is the show from which the event is being sent.
   */
  void onShowEnd(Show show) throws RemoteException;

}
