/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.run;

import ca.pelvirex.java.spec.argument.ArgumentContext;
import ca.pelvirex.java.spec.argument.ArgumentSpecification;

import org.apache.log4j.Logger;

/**
 * A command line program. A subclass names itself in mainClass from a static initializer and is
 * started through this class's main: it is created, specifies its arguments, and is run with the
 * parsed command line (-x value ...).
 */
public abstract class Application {
	protected static Class<? extends Application> mainClass;

	protected final Logger log = Logger.getLogger(getClass());

	private final String description;

	protected Application(String description) {
		this.description = description;
	}

	protected void specifyArguments(ArgumentSpecification spec) {
	}

	protected abstract void run(ArgumentContext context) throws Throwable;

	public static void main(String[] args) throws ReflectiveOperationException {
		Application app = mainClass.getDeclaredConstructor().newInstance();
		ArgumentSpecification spec = new ArgumentSpecification();
		app.specifyArguments(spec);
		ArgumentContext context = null;
		try {
			context = spec.parse(args);
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			System.err.println("Usage: " + mainClass.getName() + " - " + app.description + "\n" + spec.getUsage());
			System.exit(2);
		}
		try {
			app.run(context);
		} catch (Throwable t) {
			app.log.error(mainClass.getSimpleName() + " failed: " + t, t);
			System.exit(1);
		}
	}
}
