/*
 * Base profiler that accepts an object only when its registration context names the required
 * domain, returning a new profile tagged with that domain for subclasses to fill.
 */
package ca.pelvirex.meta.registration;

public class ContentProfilerImpl implements ContentProfiler{
	
	protected Package requiredDomain;
	
	public ContentProfilerImpl(Package requiredDomain) {
		this.requiredDomain = requiredDomain;
	}
	
	public ContentProfile profile(Object toProfile, RegistrationContext using)
	throws CouldNotProfileException {
		// Repeats the canProfile check so a direct call with the wrong domain still fails.
		if(!requiredDomain.equals(using.getDomain())) {
			throw new CouldNotProfileException(
					"Content domain ("
					+ using.getDomain()
					+ ") does not match required domain: "
					+ requiredDomain);
		}
		return new ContentProfileImpl(using.getDomain());
	}

	public boolean canProfile(Object toProfile, RegistrationContext using) {
		return
			requiredDomain.equals(using.getDomain());
	}

}
