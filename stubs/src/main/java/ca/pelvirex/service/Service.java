/* Stand-in for the maker's library ca.pelvirex.service. */
package ca.pelvirex.service;

/**
 * Marks a service.
 */
public interface Service {
}
