/*
 * Command-line tool that loads a FileNameParser class by name, runs it on one file and logs the
 * resulting ContentProfile. specifyArguments registers four options that run later reads from the
 * same ArgumentContext: the parser class, a package name used as the domain for both the profile
 * and the RegistrationContext, the file to parse, and a root directory turned into a URL.
 */
package test.ca.pelvirex.meta.registration;

import ca.pelvirex.java.run.Application;
import ca.pelvirex.java.spec.argument.Argument;
import ca.pelvirex.java.spec.argument.ArgumentContext;
import ca.pelvirex.java.spec.argument.ArgumentSpecification;
import ca.pelvirex.java.spec.argument.ClassArgument;
import ca.pelvirex.java.spec.argument.FileArgument;
import ca.pelvirex.meta.registration.ContentProfile;
import ca.pelvirex.meta.registration.ContentProfileImpl;
import ca.pelvirex.meta.registration.FileNameParser;
import ca.pelvirex.meta.registration.RegistrationContext;

import java.io.File;

public class FileNameParserTester
		extends Application {

	private Argument domainArg;
	private FileArgument rootDirArg;
	private FileArgument nameToTestArg;
	private ClassArgument parserClassArg;
	static {
		// Sets the inherited mainClass when this class loads, before any instance exists.
		mainClass = FileNameParserTester.class;
	}

	public FileNameParserTester() {
		super("Tests a file name parser");
	}

	@Override
	protected void specifyArguments(ArgumentSpecification spec) {
		// These casts assume specArg returns a ClassArgument for Class.class and a FileArgument
		// for File.class.
		parserClassArg = (ClassArgument) spec.specArg("-c",
				"FileNameParser class to test.", Class.class);
		domainArg = spec.specArg("-d", "Context domain (package) of created arguments.");

		nameToTestArg =
				(FileArgument) spec.specArg("-n", "Name of file to test", File.class);
		rootDirArg =
				(FileArgument) spec.specArg("-r", "Root directory.", File.class);
	}

	@Override
	protected void run(ArgumentContext ctx) throws Throwable {

		log.info("Parser Class\t:  " + parserClassArg.getClassValue(ctx));
		log.info("Context domain:  " + domainArg.getStringValue(ctx));
		log.info("File to test\t: " + nameToTestArg.getFileValue(ctx).getAbsolutePath());
		log.info("Root directory: " + rootDirArg.getStringValue(ctx));

		// Package.getPackage returns null when no class of that package is known to this class
		// loader, so an unloaded domain yields a null package here and in the context below.
		ContentProfile profile = new ContentProfileImpl(
				Package.getPackage(domainArg.getStringValue(ctx)));
		// Instantiates the named class; one that is not a FileNameParser throws
		// ClassCastException.
		FileNameParser parser =
				(FileNameParser) parserClassArg.getClassInstance(ctx);
		RegistrationContext using = new RegistrationContext(
				rootDirArg.getFileValue(ctx).toURL(),
				Package.getPackage(domainArg.getStringValue(ctx)));
		parser.parse(nameToTestArg.getFileValue(ctx), profile, using);
		log.info("Parsed Profile: " + profile);

	}

}
