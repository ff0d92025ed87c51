/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.spec.argument;

/**
 * A flag whose value names a class.
 */
public class ClassArgument extends Argument {

	ClassArgument(String flag, String description) {
		super(flag, description);
	}

	public Class<?> getClassValue(ArgumentContext context) throws ClassNotFoundException {
		return Class.forName(getStringValue(context));
	}

	/**
	 * A new instance of the named class, made through its no-argument constructor.
	 */
	public Object getClassInstance(ArgumentContext context) throws ReflectiveOperationException {
		return getClassValue(context).getDeclaredConstructor().newInstance();
	}
}
