/*
 * A movie built on ActedShowImpl, so its performers, director and rating come back null.
 */
package ca.pelvirex.meta.tv;

public class MovieImpl
	extends ActedShowImpl
	implements Movie {

	 public MovieImpl(String name) {
		 super(name);
	 }
}
