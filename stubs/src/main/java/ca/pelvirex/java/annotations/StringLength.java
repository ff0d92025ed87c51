/* Stand-in for the maker's library ca.pelvirex.java.annotations. */
package ca.pelvirex.java.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Maximum length of a text field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StringLength {
	int value();
}
