package ca.pelvirex.meta.broadcast;

import java.io.Serializable;

/**
 * A Show with a Caster and a Caster URL.
 */
public class CastedShowImpl extends ShowImpl implements CastedShow, Serializable {

  /**
   * Defaults to an empty string, not null. The URL and the caster are set independently.
   */
  private String casterURL = "";

  protected CastedShowImpl() {
    // nothing
  }

  /**
   * Create a named CastedShow with no Caster.
   * @param name the CastedShow's name.
   */
  public CastedShowImpl(String name) {
    super(name);
  }

  public CastedShowImpl(String name, Caster caster) {
    super(name);
    // The caster URL stays empty here; setting a caster does not change it.
    this.caster = caster;
  }

  /**
   * Create a CastedShow with description, performer, duration (in minutes) and Caster URL.
   */
  public CastedShowImpl(String name, String description, Performer performer, long duration, String casterURL) {
    // The duration is in minutes; ShowImpl stores it in milliseconds.
    super(name, description, performer, duration);
    this.casterURL = casterURL;
  }

  /**
   * {@inheritDoc}
   */
  public String getCasterURL(){
    return this.casterURL;
  }
  /**
   * {@inheritDoc}
   */
  public void setCasterURL(String url){
    this.casterURL = url;
  }



  private Caster caster = null;
  /**
   * {@inheritDoc}
   */
  public Caster getCaster() {
    return caster;
  }

  /**
   * {@inheritDoc}
   */
  public void setCaster(Caster caster) {
    this.caster = caster;
  }

  /**
   * {@inheritDoc}
   */
  public void clearCaster() {
    // Leaves the caster URL untouched.
    caster = null;
  }

}
