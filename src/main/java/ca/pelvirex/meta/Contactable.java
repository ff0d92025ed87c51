package ca.pelvirex.meta;

import ca.pelvirex.util.Named;

/**
 * Contact details for a named item. In ContactableImpl any value never set comes back as null.
 */
public interface Contactable extends Named {
  /**
   * Get the first address line
   * @return the first address line
   */
  public String getAddress1();
  /**
   * Get the second address line
   * @return the second address line
   */
  public String getAddress2();
  /**
   * Get the country
   * @return the country
   */
  public String getCountry();
  /**
   * Get the email address of this contactable
   * @return the email address of this contactable
   */
  public String getEmail();

  /**
   * Get the Website
   * @return the web address
   */
  public String getWebAddress();
}
