/*
 * Gives a tag its name and a description.
 */
package ca.pelvirex.meta.tag;

public interface Tag {
	String getName();
	String getDescription();
}
