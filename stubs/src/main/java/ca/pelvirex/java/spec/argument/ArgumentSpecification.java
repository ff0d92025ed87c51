/* Stand-in for the maker's library ca.pelvirex.java. */
package ca.pelvirex.java.spec.argument;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The flags a program takes, each followed by its value.
 */
public class ArgumentSpecification {
	private final Map<String, Argument> arguments = new LinkedHashMap<String, Argument>();

	public Argument specArg(String flag, String description) {
		return specArg(flag, description, String.class);
	}

	/**
	 * A File type gives a FileArgument, a Class type a ClassArgument.
	 */
	public Argument specArg(String flag, String description, Class<?> type) {
		Argument arg = type == File.class ? new FileArgument(flag, description)
				: type == Class.class ? new ClassArgument(flag, description) : new Argument(flag, description);
		arguments.put(flag, arg);
		return arg;
	}

	/**
	 * @throws IllegalArgumentException for an unknown flag or a flag without its value
	 */
	public ArgumentContext parse(String[] args) {
		ArgumentContext context = new ArgumentContext();
		for (int i = 0; i < args.length; i += 2) {
			Argument arg = arguments.get(args[i]);
			if (arg == null) {
				throw new IllegalArgumentException("Unknown argument: " + args[i]);
			}
			if (i + 1 == args.length) {
				throw new IllegalArgumentException("Expected a value after: " + args[i]);
			}
			context.values.put(arg, args[i + 1]);
		}
		return context;
	}

	public String getUsage() {
		String usage = "";
		for (Argument arg : arguments.values()) {
			usage += "  " + arg.flag + " <value>\t" + arg.description + "\n";
		}
		return usage;
	}
}
