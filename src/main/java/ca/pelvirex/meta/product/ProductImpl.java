/*
 * Product holding a code, quantity and price fixed at construction, with the price kept only in
 * the default currency.
 */
package ca.pelvirex.meta.product;

import ca.pelvirex.java.throwable.NotImplementedException;
import ca.pelvirex.meta.ManagedItemImpl;

public class ProductImpl 
extends ManagedItemImpl
implements Product{
	private static final long serialVersionUID = 1L;
	
	private static final Currency DEFAULT_CURRENCY =
		Currency.CA_DOLLAR;
	
	private double price;
	private int quantity;
	private String code;
	
	protected ProductImpl(String name){
		super(name);
	}
	
	protected ProductImpl(){}

	/**
	 * Delegates the name to the protected constructor, then stores the product fields as given.
	 */
	public ProductImpl(String name, String code, int quantity, double price){
		this(name);
		this.code = code;
		this.quantity = quantity;
		this.price = price;
	}
	
	public double getPrice() {
		return getPrice(DEFAULT_CURRENCY);
	}

	public double getPrice(Currency currency) {
		// Any currency other than CA_DOLLAR throws NotImplementedException, e.g. asking for
		// US_DOLLAR fails rather than converting.
		if(currency != DEFAULT_CURRENCY) {
			throw new NotImplementedException(
					"Currency conversion not supported.");
		}
		return this.price;
	}
	
	public int getQuantity() {
		return quantity;
	}
	
	public String getCode() { return code; }

}
