package ca.pelvirex.meta.tv;

import ca.pelvirex.util.Named;

/**
 * Scheme to rate a show.
 */
public interface Rating extends Named {
}
