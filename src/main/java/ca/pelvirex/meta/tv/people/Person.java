package ca.pelvirex.meta.tv.people;

/**
 * Empty marker interface; Author extends ca.pelvirex.meta.Person, not this one.
 */
public interface Person {

}
