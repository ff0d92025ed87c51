/*
 * Checks that ProductImpl gives its price only in the default currency, so asking for US dollars
 * ends the test with NotImplementedException.
 */
package ca.pelvirex.meta.product;

import static org.junit.Assert.assertEquals;

import ca.pelvirex.java.throwable.NotImplementedException;

import org.junit.Test;

public class ProductTest {

	@Test(expected = NotImplementedException.class)
	public void priceIsInTheDefaultCurrencyOnly() {
		ProductImpl product = new ProductImpl("Widget", "W-1", 3, 9.5);
		assertEquals(9.5, product.getPrice(), 0.0);
		assertEquals(product.getPrice(), product.getPrice(Currency.CA_DOLLAR), 0.0);
		// This call must come last: the expected exception ends the test, and the assertions above
		// run first.
		product.getPrice(Currency.US_DOLLAR);
	}
}
