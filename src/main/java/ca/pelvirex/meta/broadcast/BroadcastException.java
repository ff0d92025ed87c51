package ca.pelvirex.meta.broadcast;

import ca.pelvirex.util.NestableException;

/**
 * Thrown when a broadcast problem is encountered
 */
public class BroadcastException extends NestableException {

  /**
   * Create a BroadcastException with message
   */
  public BroadcastException(String message) {
    super(message);
  }

  /**
   * Create a BroadcastException with message and a nested exception
   */
  public BroadcastException(String message, Throwable nested) {
    // Keeps the underlying cause so it can be reported along with this message.
    super(message, nested);
  }
}
