package ca.pelvirex.meta.tv;

import ca.pelvirex.meta.classification.Classified;
import ca.pelvirex.util.Named;

/**
 * Defines a show. May have airings, if it also implements the Aired interface
 */

public interface Show extends Named, Classified{
}
