/* Stand-in for the maker's library ca.pelvirex.java.annotations. */
package ca.pelvirex.java.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the method that gives a field's value as text.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface GetMethod {
	String value();
}
