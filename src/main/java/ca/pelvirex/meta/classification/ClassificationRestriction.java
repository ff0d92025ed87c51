/*
 * Exposes which class a classification's type restriction names; ClassificationImpl keeps a list
 * of them.
 */
package ca.pelvirex.meta.classification;

public interface ClassificationRestriction
{
    public Class getRestrictionClass();
}
