/*
 * Declares no members.
 */
package ca.pelvirex.meta.tv;

public interface Serial {
}
