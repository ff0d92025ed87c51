/*
 * Maps file names to mime types by extension, searching mime.types-style dictionary files whose
 * lines hold a type followed by its extensions. Matches are cached per extension in a static map.
 * A name with no match falls back to the VOX type if it ends in VOX, and to text/plain otherwise,
 * so the lookup returns a type instead of throwing. getMimeTypes reads the same files and lists
 * the type column of each entry line.
 */
package ca.pelvirex.meta.mime;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Interprets mime-types with meaning
 * 
 */
public class MimeTypeManager 
{
	public static final MimeType MIME_VOX = new MimeTypeImpl("audio", "vox");
	
	static final String[] dictFiles = {
		"/etc/mime.types",
	};
	
	private static final Logger log = Logger.getLogger(MimeTypeManager.class);

	/**
	 * Keyed by uppercased extension; only found types are stored, so an unknown extension rereads
	 * the files on every call.
	 */
	private static Map<String, MimeType> mimeByExt = new HashMap<String, MimeType>();
	
	public static MimeType getMimeTypeFor(File file) throws CouldNotDevineMimeTypeException
	{
		return getMimeTypeFor(file.getName());
	}
	
	public static MimeType getMimeTypeFor(String filename) throws CouldNotDevineMimeTypeException
	{
		// The last dot decides the extension: "a.tar.gz" looks up GZ.
		int pos = filename.lastIndexOf(".");
		if (pos > -1) {
			String ext = filename.substring(pos+1).toUpperCase();
			MimeType mime = mimeByExt.get(ext);
			if (mime==null) {
				mime = lookupFromExt(ext);
				if (mime != null)
					mimeByExt.put(ext, mime);
			}
			if (mime != null) 
				return mime;
		}
		// Reached only without a dictionary match, so it also covers names with no dot, such as
		// "msgVOX".
		if (filename.toUpperCase().endsWith("VOX"))
			return MIME_VOX;
		
		return MimeType.TEXT_PLAIN;
	}
	
	private static MimeType lookupFromExt(String ext)
	{
		try 
		{
			for (int i=0; i<dictFiles.length; i++) 
			{
				File dictFile = new File(dictFiles[i]);
				if (dictFile.exists()) 
				{
					try (BufferedReader in = new BufferedReader(new FileReader(dictFile))) 
					{
						String line = in.readLine();
						while (line !=null) 
						{
							line = line.trim();
							if (!line.startsWith("#") && line.length() > 0) 
							{
								// The type column ends at whichever comes first, the first space
								// or the first tab.
								int pos1 = line.indexOf(" ");
								int pos2 = line.indexOf("\t");
								int pos;
								if (pos1 == -1) 
									pos = pos2;
								else if (pos2== -1) 
									pos = pos1;
								else
									pos = pos1 < pos2?pos1:pos2;
								
								if (pos>-1) 
								{
									// The remaining text is split on single spaces. The first line
									// in the first existing file that lists the extension, in any
									// letter case, decides the type.
									String[] exts = line.substring(pos).trim().split(" ");
									for (int ei=0; ei<exts.length; ei++) 
									{
										if (exts[ei].toUpperCase().equals(ext)) 
											return new MimeTypeImpl(line.substring(0, pos).trim());
									}
								}
							}
							line = in.readLine();
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			// Read errors are printed and treated as no match.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<MimeType> getMimeTypes()
	{
		List<MimeType> mimes = new ArrayList<MimeType>();
		
		try {
			for (int i=0; i<dictFiles.length; i++) 
			{
				File dictFile = new File(dictFiles[i]);
				if (dictFile.exists()) 
				{
					try (BufferedReader in = new BufferedReader(new FileReader(dictFile))) 
					{
						String line = in.readLine();
						while (line !=null) 
						{
							line = line.trim();
							if (!line.startsWith("#") && line.length() > 0) 
							{
								int pos = line.indexOf(" ");
								int pos2 = line.indexOf("\t");
								// Uses the same earliest-separator rule as the lookup; a line with
								// no separator is taken whole as a type.
								if ((pos2>-1 && pos2<pos) || pos == -1) pos = pos2; 

								if (pos > -1) 
									mimes.add(new MimeTypeImpl(line.substring(0, pos).trim()));
								else 
									mimes.add(new MimeTypeImpl(line));
									
							}
							line = in.readLine();
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return mimes;
	}

	
}
