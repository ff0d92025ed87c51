/*
 * Base for named Photographed types that keep their own photo list. The list is declared to hold
 * PhotographImpl but is returned through a raw List, and callers change it in place.
 */
package ca.pelvirex.meta.picture;

import ca.pelvirex.util.NamedImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract implementation of Photographed interface.
 */
public abstract class PhotographedImpl extends NamedImpl implements Photographed {

	private static final long serialVersionUID = 1L;
	
	private final List<PhotographImpl> photos = new ArrayList<PhotographImpl>(); // Type association
	
	protected PhotographedImpl(String name) {
		super(name);
	}
	
	protected PhotographedImpl() {
	}
	
	@Override
	public List getPhotographs() {
		return photos;
	}
}
