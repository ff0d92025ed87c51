/* Stand-in for the maker's library ca.pelvirex.java.annotations.xml. */
package ca.pelvirex.java.annotations.xml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The XML node kind a field is written as.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XMLNodeType {
	String value();
}
