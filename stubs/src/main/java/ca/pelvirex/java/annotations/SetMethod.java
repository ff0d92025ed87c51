/* Stand-in for the maker's library ca.pelvirex.java.annotations. */
package ca.pelvirex.java.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the method that sets a field from its text.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SetMethod {
	String value();
}
