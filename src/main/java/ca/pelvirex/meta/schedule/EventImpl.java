package ca.pelvirex.meta.schedule;

import ca.pelvirex.util.NamedImpl;

/**
 * A named, described event, stored with the schedules that place it.
 */
public class EventImpl extends NamedImpl implements Event {
	private static final long serialVersionUID = 1L;

	protected EventImpl() {
	}

	public EventImpl(String name) {
		super(name);
	}
}
