/*
 * Tests music meta types. An album with its artist, label and child album is stored through the
 * child and read back by key as the same objects. In memory an album keeps its tracks by number
 * and keeps its child albums, and each track takes the album's artist.
 */
package ca.pelvirex.meta.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.pelvirex.meta.RepositoryTransaction;
import ca.pelvirex.repository.Repo;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

public class MusicTest {
	@Rule
	public RepositoryTransaction transaction = new RepositoryTransaction();

	@Test
	public void albumsAndTheirArtistAreStoredAndReadBackByKey() throws Exception {
		ArtistImpl artist = new ArtistImpl("Band");
		AlbumImpl album = new AlbumImpl("First", artist);
		album.setLabel(new LabelImpl("Label"));
		Album live = album.createChildAlbum("Live");
		// Only the child album is updated, yet the parent, its artist and label are found
		// afterwards, so storing reaches them through the child.
		Repo.update(live);

		// An unstored title change that the key look-up undoes.
		album.setTitle("Not stored");
		assertSame(album, AlbumImpl.getAlbumByKey(album.getKey(), transaction.tx()));
		assertEquals("First", album.getTitle());
		assertEquals("Label", album.getLabel().getName());
		assertEquals(Collections.singletonList(live), AlbumImpl.getChildAlbumsForParent(album, transaction.tx()));
		// A child album counts as a compilation; its parent does not.
		assertTrue(live.isCompilation());
		assertFalse(album.isCompilation());

		// Emptying the in-memory album list shows that the artist's key look-up refills it from
		// the repository.
		artist.getAlbums().clear();
		assertSame(artist, ArtistImpl.getArtistByKey(artist.getKey().toString(), transaction.tx()));
		assertEquals(Collections.singletonList(album), artist.getAlbums());
	}

	@Test
	public void tracksAndChildAlbumsAreKeptByTheirAlbum() {
		ArtistImpl artist = new ArtistImpl("Singer");
		Album album = new AlbumImpl("Songs", artist);
		Track track = album.createTrack("Hit", 4);
		assertSame(artist, track.getArtist());
		assertSame(album, track.getAlbum());
		assertEquals(4, track.getPosition());
		assertTrue(album.toString().contains("title:Songs"));
		// Tracks are found by the position given when they were created, here 4.
		assertSame(track, album.getTrackByNumber(4));
		assertEquals(Collections.singletonList(track), album.getTracks());

		Album disc = album.createChildAlbum("Disc 2");
		assertEquals(Collections.singletonList(disc), album.getChildAlbums());
	}
}
