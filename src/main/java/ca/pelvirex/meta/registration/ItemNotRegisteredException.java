/*
 * Registration failure for a lookup key that has no registered object.
 */
package ca.pelvirex.meta.registration;

public class ItemNotRegisteredException extends RegistrationException {
	public ItemNotRegisteredException(Object forKey) {
		super("The given item is not registered: " + forKey);
	}
}
