package ca.pelvirex.media;

import java.io.File;

/**
 * Anything which stores media objects. Usually a directory
 */
public interface MediaContainer {

	/**
	 * Retrieve the full path of this container.
	 * 
	 * @return the full path of this container.
	 */
	public abstract String getAbsolutePath();

	/**
	 * Retrieve the short name of the container.
	 * 
	 * @return the short name of this container.
	 */
	public abstract String getContainerName();

	/**
	 * Retrieve the container as as a directory
	 * 
	 * @return The container as a directory
	 */
	public abstract File getAsDirectory();

	/**
	 * Retrieve the store which owns this item
	 * 
	 * @return the owner media store.
	 */
	public abstract MediaStore getStore();



}
