package ca.pelvirex.meta.playlist;

import ca.pelvirex.repository.util.PersistentObjectImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Persistent record of a playlist item class.</p>
 * 
 * <p>A static lookup maps each class to its PlayableClass instance,
 * so instances can be looked up by class with {@link #getForClass(Class)}.</p>
 */
public class PlayableClass extends PersistentObjectImpl {
	private Class playlistItemClass = null;

	private PlayableClass(){}
	
	public PlayableClass(PlaylistItem item) {
		setClass(item.getClass());
	}

	public Class getPlaylistItemClass() {
		return playlistItemClass;
	}
	
	private String getClassAsString() {
		return playlistItemClass == null ? null : playlistItemClass.getName();
	}
	
	/**
	 * Drops the lookup entry for the previous class, then registers this instance under the new
	 * class, so the instance stays listed only under its current class.
	 */
	private void setClass(Class playlistItemClass) {
		if(this.playlistItemClass != null) {
			removeClass(this.playlistItemClass);
		}
		this.playlistItemClass = playlistItemClass;
		
		addClass(playlistItemClass, this);
	}

	private void setClass(String className) throws ClassNotFoundException {
		setClass(Class.forName(className));
	}
	
	/**
	 * Shared by all instances. A later registration of the same class replaces the earlier one.
	 */
	private static final Map classes = new HashMap();
	private static void removeClass(Class toRemove) {
		classes.remove(toRemove);
	}
	
	private static void addClass(
			Class itemClass,
			PlayableClass lookup) {
		classes.put(itemClass, lookup);
	}
	
	/**
	 * Returns null if no instance is registered for the class. The public constructor registers
	 * through setClass.
	 */
	public static PlayableClass getForClass(Class toFetch){
		return (PlayableClass) classes.get(toFetch);
	}
}
