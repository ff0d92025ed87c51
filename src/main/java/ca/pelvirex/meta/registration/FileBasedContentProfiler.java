/*
 * Profiler for File objects or existing path strings that, beyond the domain check, accepts
 * directories and files whose extension is in a configured list. profile builds the domain-tagged
 * base profile, resolves the input to a File, runs a file name parser on it when one is set, then
 * calls populateProfile for subclass-specific attributes.
 */
package ca.pelvirex.meta.registration;

import ca.pelvirex.java.throwable.NotImplementedException;

import java.io.File;

public abstract class FileBasedContentProfiler 
extends ContentProfilerImpl {

	/**
	 * Extensions without the dot, compared with the upper-cased file suffix, so entries must be
	 * upper case, e.g. MP3.
	 */
	private final String[] extensions;
	private final FileNameParser fileNameParser = null;
	
	public FileBasedContentProfiler(
			Package requiredDomain,
			String[] extensions) {
		super(requiredDomain);
		this.extensions = extensions;
	}

	public boolean canProfile(Object toProfile, RegistrationContext context) {
		if(!super.canProfile(toProfile, context)) return false;
		
		File profileFile = null;
		if(toProfile instanceof File){
			profileFile = (File) toProfile;
		}
		// A string counts only if it names an existing path; otherwise the object is rejected.
		if(toProfile instanceof String) {
			if(new File((String)toProfile).exists()){
				profileFile = new File((String)toProfile);
			}
		}
		if(profileFile != null) {
			
			if(profileFile.isDirectory()){
				return true;
			}
			
			// Takes the last dot in the whole absolute path, so for /a.b/file the suffix is
			// b/file, which matches no entry.
			int pos = profileFile.getAbsolutePath().lastIndexOf(".");
			if(pos == -1) {
				return false;
			}
				
			String ext = profileFile
				.getAbsolutePath()
				.substring(pos+1)
				.toUpperCase();
			for(int i=0; i<extensions.length; i++) {
				if(extensions[i].equals(ext)) {
					return true;
				}
			}
		}
		return false;
	}
	
	protected void populateProfile(
			ContentProfile result,
			Object toProfile,
			RegistrationContext using)
	throws CouldNotProfileException{
		throw new NotImplementedException();
	}
	
	public ContentProfile profile(Object toProfile, RegistrationContext using)
	throws CouldNotProfileException {
		ContentProfile result = super.profile(toProfile, using);
		
		File toProfileFile = null;
		if(toProfile instanceof String && new File((String)toProfile).exists()) {
			toProfileFile = new File((String)toProfile);
		}
		if (toProfile instanceof File) {
			toProfileFile = (File) toProfile;
		}
		if(toProfileFile != null && fileNameParser != null) {
			fileNameParser.parse(toProfileFile, result, using);
		}
		
		populateProfile(result, toProfile, using);
		
		return result;
	}
}
