/* Stand-in for the maker's library ca.pelvirex.java.annotations.xml. */
package ca.pelvirex.java.annotations.xml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field left out of XML.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XMLIgnore {}
