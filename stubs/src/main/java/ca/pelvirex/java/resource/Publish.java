/* Stand-in for the maker's library ca.pelvirex.java.resource. */
package ca.pelvirex.java.resource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a service published to clients.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Publish {}
