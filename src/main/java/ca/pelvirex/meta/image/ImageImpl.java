/*
 * Image built on MediaItemImpl that passes the image file as the second constructor argument. Only
 * the thumbnail has a setter, and the code here sets neither author nor description.
 */
package ca.pelvirex.meta.image;

import ca.pelvirex.media.MediaItemImpl;

import java.io.File;

public class ImageImpl extends MediaItemImpl implements Image
{

    private File thumb;
    
    private String author, description;

    protected ImageImpl() {
        super();
    }

    public ImageImpl(File saveImage)
    {
        super(null, saveImage);
    }

    @Override
    public File getThumbnail()
    {
        return thumb;
    }

    @Override
    public String getAuthor()
    {
        return author;
    }

    @Override
    public String getDescription()
    {
        return description;
    }
    
	public void setThumbnail(File thumb) 
	{
		this.thumb = thumb;
	}

}
