package ca.pelvirex.meta;

import ca.pelvirex.meta.classification.ClassificationImpl;
import ca.pelvirex.meta.picture.Photograph;
import ca.pelvirex.meta.review.Review;
import ca.pelvirex.util.NamedImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A content item with reviews, photographs and classifications.
 */
public abstract class ManagedItemImpl extends NamedImpl implements ManagedItem {
  private static final long serialVersionUID = 1L;
	/**
	 * Set once, at construction; stamp never changes it.
	 */
	private final Date created;
	private final List<Review> reviews = new ArrayList<>();
	/**
	 * Null until stamp is first called, so getModificationDate can return null.
	 */
	private Date modified;
	private double avgRating;
	private final List<Photograph> photos = new ArrayList<>();
	private final List<ClassificationImpl> classifications = new ArrayList<>();

  /**
   * Create an empty ManagedItem with no name.
   */
  protected ManagedItemImpl(){
    created = new Date();
  }

  /**
   * Create a new ManagedItem with only a name.
   * @param name the ManagedItems name
   */
  public ManagedItemImpl(String name){
    super(name);
    created = new Date();
  }

  /**
   * {@inheritDoc}
   */
	@Override
	public List<Review> getReviews() {
		// The live list is returned, so callers edit this item's reviews directly. getNumReviews
		// reflects those edits.
		return reviews;
	}
  /**
   * {@inheritDoc}
   */
	@Override
	public Date getModificationDate() {
		return modified;
	}
  /**
   * {@inheritDoc}
   */
	@Override
	public void stamp() {
		modified = new Date();
	}

  /**
   * {@inheritDoc}
   */
	@Override
	public double getAverageRating() {
		// The mean of the reviews' ratings, 0.0 with none.
		avgRating = reviews.stream().mapToDouble(Review::getRating).average().orElse(0.0);
		return avgRating;
	}

  /**
   * {@inheritDoc}
   */
	@Override
	public int getNumReviews() {
		return reviews.size();
	}

  /**
   * {@inheritDoc}
   */
	@Override
	public Date getCreationDate() {
		// Returns the stored Date itself, not a copy.
		return created;
	}

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Photograph> getPhotographs() {
    return photos;
  }


  /**
   * {@inheritDoc}
   */
	@Override
	public List getClassifications() {
		return classifications;
	}

}
