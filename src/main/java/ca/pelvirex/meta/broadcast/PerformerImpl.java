package ca.pelvirex.meta.broadcast;

import ca.pelvirex.util.NamedImpl;

/**
 * A named performer.
 */
public class PerformerImpl extends NamedImpl implements Performer {

  /**
   * Create a new Performer with a name.
   * @param name the Performer's name
   */
  public PerformerImpl(String name) {
    // A performer has no state beyond the name held by NamedImpl.
    super(name);
  }
}
