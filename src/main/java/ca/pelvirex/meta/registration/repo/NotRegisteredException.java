/*
 * Checked exception that resolveItem throws when an object has no registration record.
 */
package ca.pelvirex.meta.registration.repo;

public class NotRegisteredException extends Exception {

    public NotRegisteredException(String obj) {
        super(obj);
    }

}
