package ca.pelvirex.meta.broadcast;

/**
 * A broadcast object whose sole responsibility is to accept data (audio)
 * and to cast it (broadcast it) (although potentially fixing format
 * incompatabilities along the way).  A Caster accepts input, and
 * reflects it to output.  A CasterStation permits external parties to configure
 * its Caster
 */
public interface Caster {
  /**
   * Establish the Destination of this Caster
   * @param dest the destination for this circuit
   * @throws BroadcastException if anything goes wrong
   */
  public void setDestination(Caster dest) throws BroadcastException;

  /**
   * Return the current destination in this broadcast circuit
   * @return the current destination in this broadcast circuit
   */
  public Caster getDestination();
  /**
   * Establish the Source of this Caster
   * @param source the source for this circuit
   * @throws BroadcastException if anything goes wrong
   */
  public void setSource(Caster source) throws BroadcastException;

  /**
   * Return the current source in this broadcast circuit
   * @return the current source in this broadcast circuit
   */
  public Caster getSource();


  /**
   * Throws an exception if this Caster is not in a position to receive source info.
   * @throws BroadcastException if something is wrong.
   */
  public void assertIsReadyAsDest() throws BroadcastException;
  /**
   * Counterpart of assertIsReadyAsDest, for acting as a source. Throws BroadcastException when not
   * ready.
   */
  public void assertIsReadyAsSrc() throws BroadcastException;
  /**
   * Readiness for both roles. CasterStation checks the source side first, then the destination
   * side.
   */
  public void assertIsReady() throws BroadcastException;


}
