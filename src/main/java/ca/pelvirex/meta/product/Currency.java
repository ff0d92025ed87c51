/*
 * Currencies a product price may be asked in; ProductImpl prices only CA_DOLLAR.
 */
package ca.pelvirex.meta.product;

public enum Currency {
	CA_DOLLAR, US_DOLLAR, UK_POUND, MALAY_RINGET;

}
