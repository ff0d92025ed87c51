package ca.pelvirex.meta;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.java.throwable.NotImplementedException;
import ca.pelvirex.meta.picture.PhotographImpl;
import ca.pelvirex.meta.picture.Photographed;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.repository.query.CompoundFieldSpecification;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Category;

/**
 * A commentable, photographed person.
 */
public class PersonImpl extends CommentableContactable implements Photographed, Person {
  private static Category log = Category.getInstance(PersonImpl.class.getName());

  /**
   * Each entry pairs a one-element label array with the first characters it covers. Upper and
   * lower case are both listed, so each case must appear to match. The "J-L" and "L-N" lists both
   * contain L and l.
   */
  public static final String[][][] PERSON_GROUPINGS = {
    { {"0-9",}, {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"}},
    { {"A-C",}, {"A", "a", "B", "b", "C", "c"}},
    { {"D-F",}, {"D", "d", "E", "e", "F", "f"}},
    { {"G-I",}, {"G", "g", "H", "h", "I", "i"}},
    { {"J-L",}, {"J", "j", "K", "k", "L", "l"}},
    { {"L-N",}, {"L", "l", "M", "m", "N", "n"}},
    { {"O-Q",}, {"O", "o", "P", "p", "Q", "q"}},
    { {"R-T",}, {"R", "r", "S", "s", "T", "t"}},
    { {"U-W",}, {"U", "u", "V", "v", "W", "w"}},
    { {"X-Z",}, {"X", "x", "Y", "y", "Z", "z"}},
  };

	/**
	 * Kept separately from any photo list in the superclasses; getPhotographs returns this one.
	 */
	private final List<PhotographImpl> photos = new ArrayList<>();

  /**
   * Create an unnamed person.
   */
  protected PersonImpl() {
    // nothing
  }
  /**
   * Create a named person.
   * @param name the person's name.
   */
  public PersonImpl(String name) {
    super(name);
  }


  /**
	 * Find Persons by Name.  Not implemented; always throws.
   * @param personClass the class to search; should be a subclass of PersonImpl.
	 * @param name the name to search for
	 * @param tx the transaction to use
	 * @return a List of persons whose name matches {@code name}
	 * @throws ObjectRepositoryException if the query fails
	 */
  public static List getPersonsByName(Class personClass, String name, Transaction tx)
    throws ObjectRepositoryException {
		throw new NotImplementedException("stale");
  }

  /**
	 * Find a Person by Name, or return null.
   * @param personClass the class to search; should be a subclass of PersonImpl.
	 * @param name the name to search for
	 * @param tx the transaction to use
	 * @return the first person found by {@link #getPersonsByName}, or null if none
	 * @throws ObjectRepositoryException if the query fails
	 */
	public static Person getPersonByName(Class personClass, String name, Transaction tx) throws ObjectRepositoryException {
		// Any exception from getPersonsByName passes through unchanged.
		List results = getPersonsByName(personClass, name, tx);
		// An empty result gives null. With several matches, only the first in list order is
		// returned.
		return (results.size() > 0) ? (Person)results.get(0) : null;
	}

	/**
	 * Get a list of persons whose names start with one of the given values,
	 * starting from the first result and spanning all results.
	 * @param personClass the class to search; should be a subclass of PersonImpl
	 * @param startsWith the prefixes which desired names might start with
   * @param tx the transaction to use for all queries
	 * @return a List of Person objects
	 * @throws ObjectRepositoryException if the query fails
	 */
  public static List getPersonsWithNamesStartingWith(Class personClass, String[] startsWith, Transaction tx)
    throws ObjectRepositoryException {
    // Start 0 with span -1 asks for every match.
    return getPersonsWithNamesStartingWith(personClass, startsWith, 0, -1, tx);
  }


	/**
	 * Get a sub list of persons whose names start with one of the given values.
	 * Not implemented; always throws.
	 * @param personClass the class to search; should be a subclass of PersonImpl
	 * @param startsWith the prefixes which desired names might start with
	 * @param start the index of the first result
	 * @param span the number of results, or -1 for all
	 * @param tx the transaction to use for this find operation
	 * @return a SubList of Person objects
	 * @throws ObjectRepositoryException if the query fails
	 */
  public static SubList getPersonsWithNamesStartingWith(Class personClass, String[] startsWith, int start, int span, Transaction tx)
    throws ObjectRepositoryException {
		throw new NotImplementedException("stale");
  }


	/**
	 * Find all Persons matching a given query.  Not implemented; always throws.
	 * @param personClass the class to search; should be a subclass of PersonImpl
	 * @param fqc the constraints that the objects must fulfill
   * @param tx the transaction to use
	 * @return a List result of Persons found
	 * @throws ObjectRepositoryException if the query fails
	 */
  public static List getPersons(Class personClass, CompoundFieldSpecification fqc, Transaction tx)
    throws ObjectRepositoryException {
		throw new NotImplementedException("stale");
  }

  /**
   * Get a Person who's key field has the given key.
   * @param personClass the Class to search; should be a subclass of PersonImpl
   * @param key the key value
   * @param tx the transaction to use
   * @return the Person found
	 * @throws ObjectRepositoryException if the query fails
   */
public static Person getPersonByKey(Class<?> personClass, Object key, Transaction tx) throws ObjectRepositoryException {
    // The result must implement Person, or the cast throws ClassCastException.
    return ((Person)JSQLQuery.getByKeyQuery(personClass, key).getObject(tx));
  }

	@Override
	public List getPhotographs() {
		// Returns the live list of this person's photographs.
		return photos;
	}

}
