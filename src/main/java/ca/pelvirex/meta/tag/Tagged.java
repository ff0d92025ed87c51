/*
 * Exposes the tags attached to an object as a list.
 */
package ca.pelvirex.meta.tag;

import java.util.List;

public interface Tagged {
	List<Tag> getTags();
}
