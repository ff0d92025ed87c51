/*
 * Read-only pair of the URL that content comes from and the package domain that profilers match
 * against.
 */
package ca.pelvirex.meta.registration;

import java.net.URL;

public class RegistrationContext {
	private URL registrationSource;
	private Package domain;
	
	public RegistrationContext(
			URL registrationSource, Package domain){
		this.registrationSource = registrationSource;
		this.domain = domain;
	}
	
	public URL getRegistrationSource() {
		return registrationSource;
	}
	
	public Package getDomain() {
		return domain;
	}
}
