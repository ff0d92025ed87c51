/*
 * A photo whose image lives on disk, found first under IMAGE_ROOT and then by its name as given.
 * The same two-step lookup is used when setting the file, opening streams, naming the thumbnail
 * and generating it. Thumbnails are written beside the original with a "tn_" prefix, created on
 * demand by getThumbnail, and returned as a new PhotographImpl. Static query helpers load photos
 * through JSQLQuery within a caller's Transaction.
 */
package ca.pelvirex.meta.picture;

import ca.pelvirex.java.collection.SubList;
import ca.pelvirex.java.util.IOUtil;
import ca.pelvirex.meta.ManagedItemImpl;
import ca.pelvirex.meta.mime.MimeType;
import ca.pelvirex.meta.mime.MimeTypeImpl;
import ca.pelvirex.repository.ObjectRepositoryException;
import ca.pelvirex.repository.Transaction;
import ca.pelvirex.repository.mapping.JSQLQuery;
import ca.pelvirex.util.PictureUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

public class PhotographImpl extends ManagedItemImpl implements Photograph {

	private static Logger log = Logger.getLogger( PhotographImpl.class );

    /**
     * A mutable static, so changing it shifts where every instance looks for its image afterwards.
     */
    public static String IMAGE_ROOT="/tmp/";
    /**
     * Bounds used by the no-argument generateThumbnail.
     */
    public static int THUMB_MAX_HEIGHT=150;
    public static int THUMB_MAX_WIDTH=150;

    /**
     * Holds the name exactly as given, not the resolved path, so every later access repeats the
     * lookup. Stays null for photos built without a file name.
     */
    private String imageFileName=null;

	public static final String FIELD_NAME_PHOTOGRAPHER_KEY          = "photographerKey";
	public static final String FIELD_NAME_SUBJECT_KEY               = "subjectKey";
	public static final String FIELD_NAME_LOCATION_KEY              = "locationKey";
	public static final String FIELD_PHOTOGRAPHABLE_CLASS_KEY		= "photographableClassKey";
	public static final String FIELD_PHOTOGRAPHABLE_KEY				= "photographableKey";
	
	protected   LocationImpl     location     = null;
    protected   SubjectImpl      subject      = null;
    protected   PhotographerImpl photographer = null;
    /**
     * Set only by the constructor that takes it; no setter changes it.
     */
    private 	Photographed	 photographable = null; 
    
    private PhotographImpl() {
        this("Unnamed");
    }

    public PhotographImpl( String name ) {
        super(name);
    }

    public PhotographImpl( Photographed photographable, String name ) {
        super(name);
        this.photographable = photographable;
    }

    public PhotographImpl( String name, String fileName ) throws IOException {
        this(name, null, fileName);
    }

    public PhotographImpl( String name, String description, String fileName ) throws IOException {
        super(name);

        setDescription(description);
        setImageFile(fileName);
    }
    
    public Photographed getPhotographable() {
    	return photographable;
    }
    
    public String getPhotographableClassAsString() {
    	return (photographable != null ? photographable.getClass().getName() : null);
    }
    /**
     * The class name is always derived from photographable, so any value passed here is discarded.
     */
    public void setPhotographableClassAsString(String className) {
    	// nop.
    }

    /**
     * Tries IMAGE_ROOT joined with the name, then the name itself. If neither exists, it throws
     * and the old file name is kept.
     */
    public void setImageFile( String fileName ) throws IOException {
        File tryFile = new File(IMAGE_ROOT,fileName);
        if(!tryFile.exists()) {
            tryFile = new File(fileName);
            if(!tryFile.exists())
                throw new IOException("Could not find image file for absolute path, or within IMAGE_ROOT (" + IMAGE_ROOT + "): " + fileName);
        }
        imageFileName = fileName;
    }

    
    public void setImageFile( File file ) throws IOException {
        // Passes the absolute path, so the IMAGE_ROOT join is tried first and the path as given is
        // the usual match.
        setImageFile(file.getAbsolutePath());
    }

    @Override
    public MimeType getMimeType() {
        String minor = null;

        // The extension is compared in upper case. "a.JPEG" gives image/jpeg, while "a.bmp" gives
        // image/unknown and logs a warning.
        String ext = IOUtil.getFileExtension(imageFileName);
        if(ext==null)
            throw new RuntimeException( "Could not determine mime type for: " + imageFileName );

        if( ext.toUpperCase().equals("PNG") ) {
            minor = "png";
        } else if( ext.toUpperCase().equals("GIF") ) {
            minor = "gif";
        } else if( ext.toUpperCase().equals("JPG") || ext.toUpperCase().equals("JPEG") ) {
            minor = "jpeg";
        } else {
            minor = "unknown";
            log.warn( "Unable to map image to mime minor: " + imageFileName + ".  returning minor of '" + minor + "'" );
        }
        
        return new MimeTypeImpl( "image", minor );
    }

    
    public void generateThumbnail() throws IOException {
        generateThumbnail( THUMB_MAX_HEIGHT, THUMB_MAX_WIDTH );
    }

    
    public void generateThumbnail( int maxHeight, int maxWidth ) throws IOException {
        // The output name comes from the same lookup as the original, so the thumbnail is written
        // in the original's folder.
        String thumbFile = getThumbFileName(imageFileName);
        String imgPath =new File(IMAGE_ROOT,imageFileName).getAbsolutePath(); 
        if( !new File(imgPath).exists() ) {
            imgPath = new File(imageFileName).getAbsolutePath();
        }
        // Height comes before width, in the order PictureUtil.resize takes them.
        PictureUtil.resize(imgPath,maxHeight,maxWidth,thumbFile);
    }

    @Override
    public InputStream getStream() throws IOException {
        return getStreamFor(imageFileName);
    }

    /**
     * The thumbnail is generated only when its file is absent. An existing file is reused as is.
     * A photo with no image file name, or whose original is missing, throws FileNotFoundException.
     */
    @Override
    public Photograph getThumbnail() throws IOException {
        String thumbFileName = getThumbFileName();
        if( thumbFileName == null )
            throw new FileNotFoundException( "Could not find original image file: " + imageFileName );
        if( !new File(thumbFileName).exists() ) {
            generateThumbnail();
        }
        // The thumbnail object gets the absolute thumbnail path, which its setImageFile finds
        // through the name-as-given fallback.
        return new PhotographImpl( name + " thumbnail", description, thumbFileName );
    }

    public InputStream getThumbnailStream() throws IOException {
        // Unlike getThumbnail, this does not generate a missing thumbnail, so an ungenerated one
        // fails when the stream is opened.
        return getStreamFor(getThumbFileName());
    }

    /**
     * Uses the same lookup order as setImageFile. If neither path exists, or there is no name,
     * it throws FileNotFoundException.
     */
    private InputStream getStreamFor(String imgFileName) throws FileNotFoundException {
        if(imgFileName == null)
            throw new FileNotFoundException( "No image file for: " + name );
        File in = new File(IMAGE_ROOT,imgFileName);
        if(!in.exists())
            in = new File(imgFileName);
        log.debug( "Delivering stream for:" + in.getAbsolutePath() );
        return new FileInputStream( in ); 
    }

    public static final String THUMB_PREFIX = "tn_";
    
    protected String getThumbFileName() {
        return getThumbFileName(imageFileName);
    }
    
    /**
     * For IMAGE_ROOT /tmp/ and a name "pics/a.jpg" that exists under it, the result is
     * "/tmp/pics/tn_a.jpg". It returns null when the name is null or the original cannot be found.
     */
    protected String getThumbFileName(String imgName) {
        // Parse full file name
        if( imgName != null ) {
            File orig = new File(IMAGE_ROOT,imgName);
            if( !orig.exists() ) {
                orig = new File(imgName);
            }
            if( !orig.exists() ) {
                log.warn( "Could not find original file: " + imgName + " (tried: " + new File(IMAGE_ROOT,imgName).getAbsolutePath() + " and " + orig.getAbsolutePath() + ") during thumbnail name fetching." );
                return null;
            }
            
            String path = orig.getParent();
            String fileName = orig.getName();
            File thumbFile = new File( path, THUMB_PREFIX + fileName );
            return thumbFile.getAbsolutePath();
        }
        log.info( "No thumbnail found for: " + imgName );
        return null;
    }

    
    @Override
    public String toString() {
        // Calls getThumbFileName, so printing a photo checks the file system and may log a
        // warning.
        return super.toString() + " name:" + name + " description:" + description + " fileName:" + imageFileName + " thumbnail:" + getThumbFileName();
    }

    @Override
    public boolean delete() {
    	return false;
    }

    
    @Override
    public long getLastModified() { return 0; }
    
    @Override
    public long getSize() { return 0; }

    
    /****************************************
     *          Query Methods               *
     ****************************************/
    
    static public final Photograph getPictureByKey( Object key, Transaction tx ) throws ObjectRepositoryException {
        // The result is cast to Photograph, so the key must identify a PhotographImpl row.
        return (Photograph) JSQLQuery.getByKeyQuery( PhotographImpl.class, key ).getObject(tx);
    }
    
    static public final SubList getPictures( int startingFrom, int spanning, Transaction tx ) throws ObjectRepositoryException {
        return JSQLQuery.getAllObjectsQuery( PhotographImpl.class ).getObjects(startingFrom,spanning,tx);
    }
    
    static public final SubList getPictures( Transaction tx ) throws ObjectRepositoryException {
        return getPictures(0,-1,tx);
    }
    
    static public final List getPicturesByPhotographer( Photographer photographer, Transaction tx ) throws ObjectRepositoryException {
        // The string "photographer" is the name of the protected field in this class, so the two
        // must be renamed together. The same holds for "subject" and "location" below.
        return JSQLQuery.getObjectByFieldQuery( PhotographImpl.class, "photographer", photographer ).getObjects(tx);
    }

	/**
	 * @return Returns the location.
	 */
	@Override
	public Location getLocation() {
		return location;
	}
    
	/**
	 * @return Returns the photographer.
	 */
	@Override
	public Photographer getPhotographer() {
		return photographer;
	}
    
	/**
	 * @return Returns the subject.
	 */
	@Override
	public Subject getSubject() {
		return subject;
	}

    /**
     * @param subject The subject to set.
     */
    public void setSubject(Subject subject) {
        // Only a SubjectImpl is accepted; any other Subject implementation throws
        // ClassCastException here.
        this.subject = (SubjectImpl) subject;
    }
    

    public static SubList getPhotographsWithSubject(Subject subject, int starting, int spanning, Transaction tx) throws ObjectRepositoryException {
        return JSQLQuery.getObjectByFieldQuery(PhotographImpl.class, "subject", subject).getObjects(starting,spanning,tx);
    }

    public static SubList getPhotographsWithLocation(Location location, int starting, int spanning, Transaction tx) throws ObjectRepositoryException {
        return JSQLQuery.getObjectByFieldQuery(PhotographImpl.class, "location", location).getObjects(starting,spanning,tx);
    }

	
}
