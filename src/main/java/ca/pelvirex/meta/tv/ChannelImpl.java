/*
 * A named channel with a number, and a lookup that finds a stored channel by that number through a
 * repository field query.
 */
package ca.pelvirex.meta.tv;

import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.util.NamedImpl;

public class ChannelImpl extends NamedImpl implements Channel {
    /**
     * Field name used by getChannelByNumber's query; it must match the number field for the query
     * to match anything.
     */
    public static final String FIELD_NUMBER = "number";
	private int number = 0;
	
	public ChannelImpl() {
	}

	public ChannelImpl(int number, String name) {
		super(name);
		this.number = number;
	}

	public String toString() {
		return "Channel:" + name + " num:" + number;
	}

	public int getNumber() {
		return number;
	}
	
	/**
	 * Runs the query inside the given transaction and casts its result to Channel.
	 */
	public static Channel getChannelByNumber(int num, Transaction tx) throws ObjectRepositoryException {
		return (Channel)JSQLQuery.getObjectByFieldQuery(ChannelImpl.class,
				FIELD_NUMBER, num).getObject(tx);
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
