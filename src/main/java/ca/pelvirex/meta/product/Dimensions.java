/*
 * Mutable size record of three measurements sharing one unit label, with no checks on values or
 * units.
 */
package ca.pelvirex.meta.product;

public class Dimensions {
	public double width;
	public double length;
	public double height;
	public String units;
	
	public Dimensions(
			double width,
			double length,
			double height,
			String units) {
		this.width = width;
		this.length = length;
		this.height = height;
		this.units = units;
	}
}
