package ca.pelvirex.media.mgmt;

/**
 * An entry in a {@link MediaCategory} collection of MediaEntry objects. 
 *
 */
public interface MediaEntry {

	/**
	 * Common to categories and items.
	 */
	public MediaMetadata getMetadata();
	
	public String getName();
	
	public void setName(String newName);
	
	public boolean delete();
	
}
