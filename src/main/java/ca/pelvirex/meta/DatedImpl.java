package ca.pelvirex.meta;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * An object which is 'dated'; that is to say, it has created and edited date stamps.
 */
public class DatedImpl implements Dated {
  public static final String FIELD_CREATION_DATE = "creationDate";

  /**
   * Stamps the creation and modification dates with the current time
   */
  public DatedImpl() {
    // The first stamp sets both dates to the same instant.
    stamp();
  }

  /**
   * {@inheritDoc}
   */
  public void stamp() {
    long now = new Date().getTime();
    // A creation time of 0 counts as unset, so only the first stamp records it. A later
    // setCreateDate(0) lets the next stamp overwrite it.
    if (creationDate == 0) {
      creationDate = now;
    }
    modificationDate = now;
  }


  private long creationDate = 0;
  /**
   * Get the epoch MS value of the date this item was created
   * @return the creation date as MS since epoch
   */
  public long getCreationTime() {
    return creationDate;
  }
  /**
   * Get the date created as a String.
   * @return toString of the date this time was created
   */
  public String getCreationDateAsString() {
    // A time of 0 gives the epoch date rather than an empty value.
    return new Date(creationDate).toString();
  }
  /**
   * Setter for a String representing the creation date.  This method does nothing.
   * @param s ignored
   */
  private void setCreationDateAsString(String s) {
  }

  private long modificationDate = 0;
  /**
   * Get the epoch MS value of the date this item was modified
   * @return the modification date as MS since epoch
   */
  public long getModificationTime() {
    return modificationDate;
  }

  /**
   * {@inheritDoc}
   */
  public Date getModificationDate() {
		// A new Date each call, so callers cannot change the stored time.
		return new Date(modificationDate);
  }

  public String getModificationDateAsString() {
    // Uses the default locale's short date and time style, which drops seconds. For example,
    // 12:34:56 is shown as 12:34.
    return DateFormat.getInstance().format(new Date(modificationDate));
  }

  public void setModificationDate(String newDate, NumberFormat numFormat) throws ParseException {
    DateFormat format = DateFormat.getInstance();
    if (numFormat != null) {
      format.setNumberFormat(numFormat);
    }
    // The text must match the short style; otherwise ParseException is thrown and the old value is
    // kept.
    modificationDate = format.parse(newDate).getTime();
  }
  public void setModificationDate(String newDate) throws ParseException {
    this.setModificationDate(newDate, null);
  }

  /**
   * Set the creation date.
   * @param time the epoc MS time value
   */
  public void setCreateDate(long time) {
    this.creationDate = time;
  }

  /**
   * Set the modification date.
   * @param time the epoc MS time value
   */
  public void setModificationDate(long time) {
    this.modificationDate = time;
  }


  public String toString() {
    // 0 is shown as "NULL", matching the unset rule in stamp.
    return super.toString() + "CreationDate: "
      + ((creationDate == 0) ? "NULL" : "" + new Date(creationDate)) + " "
      + "ModificationDate: "
      + ((modificationDate == 0) ? "NULL" : "" + new Date(modificationDate)) + " ";
  }
	public Date getCreationDate() {
		return new Date(creationDate);
	}
}
