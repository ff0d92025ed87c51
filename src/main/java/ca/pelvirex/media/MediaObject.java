/*
 * Models a media item whose file is found by name inside its container's directory rather than
 * held directly. setMediaName must succeed before getMediaFile or getMimeType can work; until then
 * getMediaFile throws. addRendition checks that a named file exists in the same directory and
 * records a MediaRenditionImpl pointing back to this object, which later resolves its own file
 * through this object's container. Comments are kept in an in-memory list that is returned as is.
 */
package ca.pelvirex.media;

import ca.pelvirex.java.annotations.xml.XMLIgnore;
import ca.pelvirex.java.throwable.NotYetImplementedException;
import ca.pelvirex.java.util.IOUtil;
import ca.pelvirex.meta.comment.Comment;
import ca.pelvirex.meta.comment.CommentImpl;
import ca.pelvirex.meta.comment.Commented;
import ca.pelvirex.meta.image.Image;
import ca.pelvirex.meta.image.Imaged;
import ca.pelvirex.meta.mime.CouldNotDevineMimeTypeException;
import ca.pelvirex.meta.mime.MimeType;
import ca.pelvirex.meta.mime.MimeTypeManager;
import ca.pelvirex.meta.relation.Related;
import ca.pelvirex.meta.relation.Relation;
import ca.pelvirex.meta.tag.Tag;
import ca.pelvirex.meta.tag.Tagged;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * @responsibility Model core functionality of the media repository.
 */
public class MediaObject implements MediaItem, Imaged, Related, Tagged, Commented {
  private final static Logger log = Logger.getLogger(MediaObject.class);
  
  private static final long serialVersionUID = 1L;
  
  /**
   * File name relative to the container directory; set only through setMediaName, after its
   * existence check.
   */
  protected String mediaName;
  @XMLIgnore
  protected MediaContainer container;
  private final List<CommentImpl> comments = new ArrayList<CommentImpl>();
  private final List<MediaRenditionImpl> renditions = new ArrayList<MediaRenditionImpl>();
  
  protected MediaObject() {
  }
  
  public MediaObject(MediaContainer container) {
    this.container = container;
  }
  
  /**
   * A missing container gives null with a warning, while a missing name throws, so callers see two
   * different failure forms.
   */
  public File getMediaFile() {
    if (this.container == null) {
      log.warn("null container");
      return null;
    }
    if (this.mediaName == null)
      throw new RuntimeException("Expected " + this.getClass().getName() + " to have a media name");
    return new File(this.container.getAsDirectory(), this.mediaName);
  }
  
  public MimeType getMimeType() throws CouldNotDevineMimeTypeException {
    return MimeTypeManager.getMimeTypeFor(this.getMediaFile());
  }
  
  public List<MediaRendition> getRenditions() {
    throw new NotYetImplementedException();
  }
  
  public MediaRendition getRendition(MimeType type) {
    throw new NotYetImplementedException();
  }
  
  public MediaRendition addRendition(String name) {
    // The type is taken from the last dot onward, dot included: "clip.final.mp4" gives ".mp4"; a
    // name with no dot is rejected.
    int pos = name.lastIndexOf(".");
    if (pos == -1) {
      throw new IllegalStateException("Expected rendition file name to have an extension, which becomes the type: " + name);
    }
    String ext = name.substring(pos, name.length());
    return this.addRendition(name, ext);
  }
  
  public MediaRendition addRendition(String name, String type) {
    // Existence is checked only here; the rendition rebuilds and rechecks its path on each
    // getMediaFile. A null container raises NullPointerException.
    File asFile = new File(this.container.getAsDirectory(), name);
    if (!asFile.exists()) {
      throw new RuntimeException("Expected rendition file to exist: " + asFile.getAbsolutePath());
    }
    MediaRenditionImpl rendition = new MediaRenditionImpl(this, name, type);
    this.renditions.add(rendition);
    return rendition;
  }
  
  public String setMediaName(String mediaName) throws FileNotFoundException {
    if (mediaName == null)
      throw new NullPointerException("Expected the media name to not be null");
    // The existence check, the stored value and the return value all use the converted name, which
    // may differ from the argument; on failure the previous name stays.
    mediaName = IOUtil.makeFileNameSafe(mediaName);
    File dirFile = this.container.getAsDirectory();
    File mediaFile = new File(dirFile, mediaName);
    if (!mediaFile.exists()) {
      throw new FileNotFoundException("Expected media file to exist: " + mediaFile.getAbsolutePath());
    }
    this.mediaName = mediaName;
    return mediaName;
  }
  
  public List<Tag> getTags() {
    throw new NotYetImplementedException();
  }
  
  public List<Relation> getRelations() {
    throw new NotYetImplementedException();
  }
  
  public URL getRelation(String type) {
    throw new NotYetImplementedException();
  }
  
  public Image getPrimaryImage() {
    throw new NotYetImplementedException();
  }
  
  public List<Image> getOtherImages() {
    throw new NotYetImplementedException();
  }
  
  /**
   * Returns the backing list itself, so changes made through it alter this object's comments.
   */
  public List getComments() {
    return this.comments;
  }
  
  public void addComment(Comment comment) {
    // Only CommentImpl instances are accepted; any other Comment implementation causes a
    // ClassCastException.
    this.comments.add((CommentImpl) comment);
  }

  public MediaContainer getContainer() {
    return this.container;
  }
  public MediaRendition getRendition(String type) {
    throw new NotYetImplementedException();
  }
  
}
