package ca.pelvirex.meta;

import ca.pelvirex.java.annotations.StringLength;
import ca.pelvirex.util.Named;

/**
 * A Named Dated class.
 */
public abstract class NamedDated extends DatedImpl implements Named {

  /**
   * The name for this NamedDated
   */
  @StringLength(256)
  private String name;

  /**
   * The desc string field
   */
  private String desc;

  /**
   * Create an unnamed NamedDated object.
   */
  protected NamedDated() {
    // nothing
  }

  /**
   * Create a named NamedDated object.
   * @param name the NamedDated's name.
   */
  protected NamedDated(String name) {
    // The name is set only here; this class has no name setter.
    this.name = name;
  }

  /**
   * The description starts as null and is not tied to the name.
   */
  public String getDescription() {
    return desc;
  }

  /**
   * {@inheritDoc}
   */
  public String getName () {
    return name;
  }

  public void setDescription(String description) {
    this.desc = description;
  }
}
