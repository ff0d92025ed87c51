package ca.pelvirex.meta.picture;

import ca.pelvirex.meta.classification.Classified;
import ca.pelvirex.meta.mime.Streamable;
import ca.pelvirex.util.Named;

import java.io.IOException;

/**
 * A streamable, classified photo with its subject, location and photographer.
 */
public interface Photograph extends Named, Classified, Streamable {
    /**
     * The thumbnail is itself a Photograph, so it streams and reports a mime type like the
     * original.
     */
    public Photograph getThumbnail() throws IOException;

    public Subject getSubject();

    public Location getLocation();

    public Photographer getPhotographer();
}
