package ca.pelvirex.media.mgmt;

import java.util.Collection;

/**
 * A node in a tree of categories. Both child categories and items are media entries.
 */
public interface MediaCategory extends MediaEntry {
	
	public MediaCategory getParent();
	
	public Collection<MediaCategory> getCategories();
	
	public Collection<MediaItem> getItems();
	
	/**
	 * Names are relative to this category, as in populateChildCategoryByName.
	 */
	public MediaCategory createCategory(String relativeName);
	
	/**
	 * The lookup is relative to this category.
	 */
	public MediaCategory getCategoryByName(String relativePathName);

	/**
	 * Add a child sub-category to this category. The specified category search
	 * will be completed relative to this category.
	 * 
	 * @param relativeName category name relative to this category.
	 * @return always non-null
	 */
	public MediaCategory populateChildCategoryByName(String relativeName) throws NoSuchEntryException;
	
	/**
	 * Iterate recursively up the tree to the root and construct a forward
	 * slash &quot;/&quot; separated name.  
	 * 
	 * @return when null, store is likely at depth 0, a leaf
	 */
	public String getAbsoluteName();
	
	/**
	 * @return does this category have child categories?
	 */
	public boolean hasChildCategories();
	
	/**
	 * @return an item in this category if contained
	 */
	public MediaItem getItemByName(String name) throws NoSuchEntryException;

}
