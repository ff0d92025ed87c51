/*
 * Array-backed playlist section that stamps each added PlaylistItem with its index and renumbers
 * later items after an insert.
 */
package ca.pelvirex.meta.playlist;

import ca.pelvirex.java.collection.ArraySubList;

public class PlaylistSectionImpl 
extends ArraySubList
implements PlaylistSection {

	public PlaylistSectionImpl(){
		super();
	}
	
	public PlaylistSectionImpl(PlaylistSection parent){
		super();
		// A follow-on section starts where its parent ends, e.g. a parent starting at 10 with 4
		// items gives 14.
		this.startPos = parent.getStartPos() + parent.size();
	}
	
	public void add(int index, Object obj) {
		if(obj instanceof PlaylistItem) {
			((PlaylistItem)obj).pos = index;
		}
		super.add(index, obj);
		if(size() > index) {
			for(int i=index+1; i<size(); i++) {
				((PlaylistItem)get(i)).pos++;
			}
		}
	}
	
	public boolean add(Object obj) {
		if(obj instanceof PlaylistItem) {
			((PlaylistItem)obj).pos = size();
		}
		return super.add(obj);
	}

}
