/* Stand-in for the maker's library ca.pelvirex.util. */
package ca.pelvirex.util.net.rmi;

import java.rmi.registry.LocateRegistry;

/**
 * RMI registry helpers.
 */
public class RMI {

	/**
	 * Unbinds name from the registry at host:port, ignoring any failure (such as no registry).
	 */
	public static void unbindQuiet(String name, String host, int port) {
		try {
			LocateRegistry.getRegistry(host, port).unbind(name);
		} catch (Exception e) {
			// quiet by design
		}
	}
}
