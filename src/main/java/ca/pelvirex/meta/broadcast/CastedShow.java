package ca.pelvirex.meta.broadcast;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A Show which is airing on a Station.
 */
public interface CastedShow extends
Show,
Remote {
  /**
   * @return a URL for this Show's Caster
   */
  String getCasterURL() throws RemoteException;
  /**
   * Set the Caster URL for this show
   * @param casterURL the URL to set
   */
  void setCasterURL(String casterURL) throws RemoteException;
  /**
   * @return the Caster for this show
   */
  Caster getCaster() throws RemoteException;
  /**
   * Set the Caster for this show
   * @param caster the caster to set
   */
  void setCaster(Caster caster) throws RemoteException;
  /**
   * Clear the Caster for this show
   */
  void clearCaster() throws RemoteException;
}
