package ca.pelvirex.meta.picture;

/**
 * Subject Matter of a photograph.
 */
public interface Subject extends Photographed {
    // no operations.
}
