/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.config.entry;

/**
 * A setting naming a class, which must be a requiredType.
 */
public class ClassConfigurationEntry extends StringConfigurationEntry {
	private final Class<?> requiredType;

	public ClassConfigurationEntry(String name, Class<?> defaultClass, Class<?> requiredType, String description) {
		super(name, defaultClass.getName(), description);
		this.requiredType = requiredType;
	}

	/**
	 * A new instance of the configured class.
	 */
	public Object getInstance() throws ClassNotFoundException {
		Class<?> configured = Class.forName(getStringValue());
		if (!requiredType.isAssignableFrom(configured)) {
			throw new ClassCastException(configured.getName() + " is not a " + requiredType.getName());
		}
		try {
			return configured.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not create " + configured.getName(), e);
		}
	}
}
