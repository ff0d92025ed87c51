/*
 * Populates a content profile from a file within a registration context.
 */
package ca.pelvirex.meta.registration;

import java.io.File;

public interface FileNameParser {
	void parse(
			File fileToParse,
			ContentProfile toPopulate,
			RegistrationContext using)
	throws CouldNotProfileException;
}
