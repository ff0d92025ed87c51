package ca.pelvirex.meta;

import ca.pelvirex.meta.comment.Commented;
import ca.pelvirex.meta.picture.Photographed;

/**
 * A person: contactable, commented and photographed.
 */
public interface Person extends
	Contactable,
	Commented,
	Photographed {
}
