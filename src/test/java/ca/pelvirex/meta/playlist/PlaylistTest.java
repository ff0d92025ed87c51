/*
 * Checks that a playlist section numbers its items by position and that a following section starts
 * after its parent. It also checks that PlayableClass can be looked up again by item class and
 * that a stored playlist is found by its key within the transaction rule.
 */
package ca.pelvirex.meta.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.repository.Transaction;

import org.junit.Rule;
import org.junit.Test;

public class PlaylistTest {
	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	@Test
	public void sectionNumbersItemsAndFollowsItsParent() {
		PlaylistImpl playlist = new PlaylistImpl("Mix");
		PlaylistSectionImpl section = new PlaylistSectionImpl();
		PlaylistItem a = new PlaylistItem(playlist, null);
		PlaylistItem b = new PlaylistItem(playlist, null);
		PlaylistItem c = new PlaylistItem(playlist, null);
		section.add(a);
		section.add(b);
		// Inserting c at index 1 shifts b, so positions are renumbered to a=0, c=1, b=2.
		section.add(1, c);
		assertEquals(0, a.pos);
		assertEquals(1, c.pos);
		assertEquals(2, b.pos);
		// The parent holds three items at positions 0 to 2, so a section built from it starts at
		// 3.
		assertEquals(3, new PlaylistSectionImpl(section).getStartPos());
		PlayableClass playable = new PlayableClass(a);
		assertSame(PlaylistItem.class, playable.getPlaylistItemClass());
		// getForClass must return the instance just built, so construction is expected to record
		// it under its item class.
		assertSame(playable, PlayableClass.getForClass(PlaylistItem.class));
	}

	@Test
	public void playlistIsFoundByKey() throws Exception {
		PlaylistImpl playlist = new PlaylistImpl("Stored mix");
		// update stores the playlist, and the lookup by key must then return this same instance.
		playlist.update();
		Transaction tx = transaction.tx();
		assertSame(playlist, PlaylistImpl.getPlaylistByKey(playlist.getKey(), tx));
	}
}
