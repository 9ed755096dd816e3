/*
 * Holds an archive's name and date plus either path entries or raw contents. The first constructor
 * takes values directly and leaves contents and file null. The second parses the file with
 * ArchiveReader and leaves entries null. The hash uses only name and date, which agrees with
 * equals because equal objects share both.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

public final class Archive
{
	private final String     fileName;
	private final Date       date;
	private final PathLicense[] entries;
	private final byte[]     contents;
	private final File       file;

	public Archive(final String fileName,
				   final Date date,
				   final PathLicense[] entries)
	{
		Assertions2.requireNonNull(fileName, entries);

		this.fileName = fileName;
		this.date     = date;
		this.entries  = entries;
		this.contents = null;
		this.file     = null;
	}

	public Archive(final File file)
	{
		Assertions2.requireNonNull(file);

		try
		{
			// Parse the archive for its date, file name and contents.
			ArchiveReader archive = new ArchiveReader(file.getAbsolutePath());

			// Assign fields.
			this.date         = archive.getDate().getTime();
			this.fileName     = archive.getFileName();
			this.entries      = null;
			this.contents     = archive.getContents();
			this.file         = file;
		}
		catch(Exception e)
		{
			// Any failure while reading, including a null date from the reader, surfaces here as
			// an exception with no cause or message.
			throw new IllegalArgumentException();
		}
	}

	public String getName()
	{
		return fileName;
	}

	public Date getDate()
	{
		return date;
	}

	public PathLicense[] getEntries()
	{
		return entries;
	}

	public byte[] getContents()
	{
		return contents;
	}

	/**
	 * This is the backing file's own name, not the name recorded inside the archive, and it is
	 * null for instances built from entries.
	 */
	public String getFileName()
	{
		String name = null;

		if(file != null)
			name = file.getName();

		return name;
	}

	public boolean equals( Object obj )
	{
		if( this == obj )
			return true;
		if( ! ( obj instanceof Archive ) )
			return false;
		Archive rhs = (Archive) obj;
		if( date != null ? !date.equals(rhs.date) : rhs.date != null )
			return false;
		if( ! Arrays.equals( contents, rhs.contents ) )
			return false;
		if( ! Arrays.equals( entries, rhs.entries ) )
			return false;
		if( fileName != null ? !fileName.equals(rhs.fileName) : rhs.fileName != null)
			return false;
		return true;
	}

	public int hashCode()
	{
		int hash = 0;
		hash     = 29 * hash + (fileName != null ? fileName.hashCode() : 0);
		hash     = 29 * hash + (date != null ? date.hashCode() : 0);
		return hash;
	}
}
