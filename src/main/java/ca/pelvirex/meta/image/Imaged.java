package ca.pelvirex.meta.image;

import java.util.List;

/**
 * 
 * An object which has associated images.
 *
 */
public interface Imaged
{
	/**
	 * Primary image of object to show on search listing
	 */
	public Image getPrimaryImage();
	
	/**
	 * Return all additional images excluding the primary image
	 */
	public List<Image> getOtherImages();
	
	
}
