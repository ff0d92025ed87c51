package ca.pelvirex.meta.broadcast;

/**
 * An interface which listens for Caster events
 */
public interface CasterListener {
  /**
   * Notified of all caster start events.
   * @param caster the caster that is starting.
   */
  public void onCasterStart(Caster caster);
}
