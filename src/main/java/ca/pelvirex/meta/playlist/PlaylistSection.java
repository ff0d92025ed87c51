/*
 * Sublist contract for playlist sections, adding nothing beyond SubList itself.
 */
package ca.pelvirex.meta.playlist;

import ca.pelvirex.java.collection.SubList;

public interface PlaylistSection extends SubList {
}
