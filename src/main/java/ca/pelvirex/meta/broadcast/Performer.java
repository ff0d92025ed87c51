package ca.pelvirex.meta.broadcast;

import ca.pelvirex.util.Named;

/**
 * A named performer.
 */
public interface Performer extends Named {
}
