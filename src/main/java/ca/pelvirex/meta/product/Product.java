/*
 * Managed item that also exposes a code, a quantity and a price.
 */
package ca.pelvirex.meta.product;

import ca.pelvirex.meta.ManagedItem;

public interface Product extends ManagedItem {
	public String getCode();
	public int getQuantity();
	public double getPrice();
}
