package ca.pelvirex.meta.picture;

/**
 * Location at which a photo was taken.
 */
public interface Location extends Photographed {
    // no operations.
}
