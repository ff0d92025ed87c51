/* Stand-in for the maker's object repository ca.pelvirex.repository: a small reflective mapper over JDBC (H2). */
package ca.pelvirex.repository.query;

/**
 * Constraints over several fields. A type only: its callers are not implemented.
 */
public interface CompoundFieldSpecification {
}
