/*
 * A comment that also carries a rating and its reviewed target.
 */
package ca.pelvirex.meta.review;

import ca.pelvirex.meta.comment.Comment;

public interface Review extends Comment {

    public Reviewed getReviewed();

    public double getRating();

}
