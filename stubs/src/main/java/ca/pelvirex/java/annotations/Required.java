/* Stand-in for the maker's library ca.pelvirex.java.annotations. */
package ca.pelvirex.java.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field that must have a value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Required {}
