package ca.pelvirex.meta.mime;

import ca.pelvirex.java.throwable.NotImplementedException;

import java.io.File;

/**
 * Creates streamables for source objects.
 * 
 * Conversion of a streamable into another mime-type is not yet implemented.
 * 
 */
public class StreamableManager 
{
	
	private StreamableManager()
	{

	}
	
	public static Streamable getStreamableFor(Object source) throws CouldNotDevineMimeTypeException, ClassNotFoundException {
		if (source instanceof File) 
		{
			File file = (File)source;
			return new FileStreamable(MimeTypeManager.getMimeTypeFor(file), file);
		}
		else 
			throw new ClassNotFoundException("Could not create streamables for objects of class: " + source.getClass().getName());
	}
	
	public static MimeType[] getPossibleTypesFor(MimeType type) {
		//TODO: handle dictionaries
		return new MimeType[] { type };
	}

	public static Streamable getStreamableFor(Object obj, MimeType asType) 
	{
		//TODO: handle dictionaries
		throw new NotImplementedException("Conversion goes here");
	}


}
