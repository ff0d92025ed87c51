package ca.pelvirex.meta;

import java.io.Serializable;
import java.rmi.Remote;
import java.util.Date;

/**
 * An object which is 'dated'; that is to say, it has created and edited date stamps.
 */
public interface Dated extends Remote, Serializable {

  /**
   * Stamp this object's modification date field
   */
  void stamp();

  /**
   * Get the date this object was created
   * @return a date object representing the creation date
   */
  Date getCreationDate();

  /**
   * Get the date this object was modified
   * @return a date object representing the modification date
   */
  Date getModificationDate();
}
