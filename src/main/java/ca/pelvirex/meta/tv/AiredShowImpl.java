/*
 * A named, classified show that keeps its airings in an ArrayList, appended by addAiring in call
 * order. getAirings hands back that same list, so changes made through it change the show.
 */
package ca.pelvirex.meta.tv;

import ca.pelvirex.meta.classification.NamedClassified;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AiredShowImpl
	extends NamedClassified
	implements AiredShow {

	private List airings = new ArrayList();

	protected AiredShowImpl() {
		super();
	}

	public AiredShowImpl(String name) {
		super(name);
	}

	public void addAiring(Airing airing) {
		airings.add(airing);
	}

	public List getAirings() {
		return airings;
	}

	public String toString() {
		String airingsStr = "";
		Iterator i = airings.iterator();
		while (i.hasNext()) {
			Airing currAiring = (Airing) i.next();
			// Each airing prints as name(number) @ start for duration mins, joined by commas; an
			// airing without a channel throws NullPointerException.
			airingsStr += currAiring.getChannel().getName() + "(" + currAiring.getChannel().getNumber()
						+ ") @ " + DateFormat.getInstance().format(currAiring.startTime())
						+ " for " + currAiring.getDuration() + " mins";
			if (i.hasNext()) {
				airingsStr += ",";
			}
		}

		return super.toString() + " airings:[" + airingsStr + "]";
	}

}
