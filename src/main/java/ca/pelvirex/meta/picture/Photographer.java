package ca.pelvirex.meta.picture;

import ca.pelvirex.meta.Person;

import java.util.List;

/**
 * Interface to describe the captor (and owner) of photographs.
 */
public interface Photographer extends Person {
	/**
	 * PhotographerImpl returns its live list, so additions made through it are kept.
	 */
	public List<Photograph> getPortfolio();
}
