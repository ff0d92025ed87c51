/* Stand-in for the maker's library ca.pelvirex.repository.util. */
package ca.pelvirex.repository.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field offered for completion in queries.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JSQLComplete {}
