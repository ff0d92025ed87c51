/*
 * An acted show that is a movie, adding no members.
 */
package ca.pelvirex.meta.tv;

public interface Movie
	extends ActedShow {
}
