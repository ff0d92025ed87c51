package ca.pelvirex.meta;

import ca.pelvirex.util.NamedImpl;

/**
 * A Named contactable class.
 */
public class ContactableImpl extends NamedImpl implements Contactable {
  private static final long serialVersionUID = 1L;

/**
 * Every contact field starts as null, and the setters accept null, so callers must handle null
 * from each getter.
 */
private String addr1 = null;
  private String addr2 = null;
  private String country = null;
  private String webAddress = null;
  private String email = null;
  private String description = null;

  /**
   * Create an unnamed Contactable.
   */
  public ContactableImpl() {
    // Nothing
  }
  /**
   * Create a named Contactable.
   * @param name the Contactable's name.
   */
  public ContactableImpl(String name) {
    super(name);
  }

  /**
   * {@inheritDoc}
   */
  public String getAddress1() {
    return addr1;
  }
  /**
   * Set the first address line
   * @param item the address line to set.
   */
  public void setAddress1(String item) {
    addr1 = item;
  }

	/**
	 * {@inheritDoc}
	 */
	public String getAddress2() {
		return addr2;
	}
	/**
	 * Set the second address line
	 * @param item the address line to set.
	 */
	public void setAddress2(String item) {
		addr2 = item;
	}

  /**
   * {@inheritDoc}
   */
  public String getCountry() {
    return country;
  }
  /**
   * Sets the Country
   * @param item the country to set.
   */
  public void setCountry(String item) {
    country = item;
  }

  /**
   * {@inheritDoc}
   */
  public String getEmail() {
    return email;
  }
  /**
   * Set the email address
   * @param item the email address to set.
   */
  public void setEmail(String item) {
    this.email = item;
  }
  /**
   * Get the Website
   * @return the web address
   */
  public String getWebAddress() {
    return webAddress;
  }
  /**
   * Set the Website
   * @param item the Website
   */
  public void setWebAddress(String item) {
    this.webAddress = item;
  }


  /**
   * The description is not part of Contactable and is not included in toString.
   */
  public String getDescription() {
    return description;
  }
  /**
   * Set the description
   * @param description the description
   */
  public void setDescription(String description) {
    this.description = description;
  }

  public String toString() {
    // Prints null fields as "null". The name comes from the inherited name field.
    return super.toString() + " "
      + "name: " + name + " "
      + "addr1:" + addr1 + " "
      + "addr2:" + addr2 + " "
      + "country:" + country + " "
      + "email:" + email + " "
      + "web:" + webAddress;
  }
}
