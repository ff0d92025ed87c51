package ca.pelvirex.meta;

import ca.pelvirex.meta.classification.Classified;
import ca.pelvirex.meta.picture.Photographed;
import ca.pelvirex.meta.review.Reviewed;
import ca.pelvirex.util.Named;

/**
 * A baseline managed item: {@link Named}, {@link Classified},
 * {@link Reviewed}, {@link Photographed} and {@link Dated}.
 */
public interface ManagedItem extends
  Named,
  Classified,
  Reviewed,
 Photographed,
  Dated
	{
}
