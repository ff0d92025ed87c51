/*
 * Something with reviews, their count and their average rating.
 */
package ca.pelvirex.meta.review;

import java.util.List;

public interface Reviewed {

    public List<Review> getReviews();

    public int getNumReviews();

    public double getAverageRating();

}
