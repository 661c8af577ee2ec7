/*
 * Static helpers for log collection that run shell commands, copy single files or whole directory
 * trees with an optional age filter, zip a file or tree, delete recursively, and describe a file's
 * existence and permission bits. Most operations report progress and failures through a Printer,
 * and the overloads without one fall back to a debug-level LogPrinter. Most failures are caught
 * and logged rather than thrown, so callers learn of them only through a boolean result where one
 * exists. copyDirectory recurses down to copyFile, which vets the source with checkFileAccessible,
 * and zip walks its tree through zipEntryDirectory.
 */
package com.samsung.android.voc.engine.log;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Implement file utils
 */

public class FileUtil
{
	/**
	 * A zero-length array has no elements to change, so one instance can be shared by every
	 * caller.
	 */
	public static final File EMPTY_FILE_ARRAY[] = new File[0];
	private static final String _TAG = FileUtil.class.getSimpleName();

	private FileUtil()
	{
	}

	/**
	 * Do shell command
	 *
	 * @param cmd
	 * :command to do
	 * @return true if the command was run and waited for without exception
	 */
	public static boolean doShellCmd(final String cmd)
	{
		return doShellCmd(cmd, new LogPrinter(Log.DEBUG, _TAG));
	}

	public static boolean doShellCmd(final String cmd, final Printer printer)
	{
		boolean ret = false;
		printer.println("doShellCmd : " + cmd);

		// Running through sh -c lets cmd be a full shell line, with pipes and redirections,
		// instead of a single program and its arguments.
		String[] shell_command = { "/system/bin/sh", "-c", cmd };
		Process p;

		try
		{
			// Merging stderr into stdout means the single drain loop below empties both streams;
			// the child cannot stall on a full stderr pipe that nobody reads.
			p = new ProcessBuilder(shell_command).redirectErrorStream(true).start();
			// Closing stdin gives the child end-of-input at once if it tries to read.
			p.getOutputStream().close();
			try (InputStream in = p.getInputStream())
			{
				byte[] buffer = new byte[4096];
				// The output is drained before waitFor because a child blocked writing to a full
				// pipe would never exit, and waitFor would then never return.
				while (in.read(buffer) != -1)
				{
					// output is discarded
				}
			}
			p.waitFor();
			// True only means the command ran and was waited for; the exit code is never checked,
			// so a command that exits with a nonzero status still yields true.
			ret = true;
		}
		catch (IOException e)
		{
			printer.println("doShellCmd" + " - IOException");
			ret = false;
		}
		catch (SecurityException e)
		{
			printer.println("doShellCmd" + " - SecurityException");
			ret = false;
		}
		catch (InterruptedException e)
		{
			printer.println("doShellCmd " + e);
			ret = false;
		}
		return ret;
	}

	/**
	 * Copy from file to file
	 *
	 * @param srcfile
	 *            src file
	 * @param destfile
	 *            destination file
	 */
	public static void copyFile(final File srcfile, final File destfile)
	{
		copyFile(srcfile, destfile, new LogPrinter(Log.DEBUG, _TAG));
	}

	public static void copyFile(final File srcfile, final File destfile, final Printer printer)
	{
		// An includingPeriod of 0 turns the age filter off, so the file is copied whatever its
		// modification time.
		copyFile(srcfile, destfile, printer, 0);
	}

	public static void copyFile(final File srcfile, final File destfile, final Printer printer, final long includingPeriod)
	{
		if (srcfile == null)
		{
			printer.println("copy :src is null");
			return;
		}

		if (!checkFileAccessible(srcfile, printer))
		{
			return;
		}

		if (srcfile.length() < 0)
		{
			printer.println("copy :length is " + srcfile.length());
			return;
		}

		if (destfile == null)
		{
			printer.println("copy :dest is null");
			return;
		}

		// With includingPeriod = 86400000 (one day), a source last modified more than a day before
		// now is skipped without a log line.
		final long limitDateTime = System.currentTimeMillis() - includingPeriod;
		if (includingPeriod != 0 && srcfile.lastModified() < limitDateTime)
		{
			return;
		}

		try
		{
			// The destination is created or truncated, but its parent directory must already
			// exist; otherwise the open fails and the exception is only logged.
			try (FileInputStream fis = new FileInputStream(srcfile); FileOutputStream fos = new FileOutputStream(destfile))
			{
				int length = 0;
				final byte[] buf = new byte[4096];

				while ((length = fis.read(buf)) != -1)
				{
					fos.write(buf, 0, length);
				}

				fos.flush();
				printer.println("copy :from : " + srcfile + ", to : " + destfile);
			}
		}
		catch (Exception e)
		{
			printer.println("copy :fail : " + e.getMessage());
		}
	}

	/**
	 * Copy from directory and subDirectory to directory
	 *
	 * @param sourceDirectory
	 *            the source directory
	 * @param destinationDirectory
	 *            the target directory
	 */

	public static void copyDirectory(final File sourceDirectory, final File destinationDirectory, final Printer printer, final long includingPeriod)
	{

		// A missing source returns silently here, while copyFile logs each problem it finds.
		if (sourceDirectory == null || !sourceDirectory.exists() || destinationDirectory == null)
		{
			return;
		}

		// A plain file as source goes straight to copyFile, so this method also works for single
		// files, with destinationDirectory naming the target file.
		if (sourceDirectory.isDirectory())
		{
			printer.println("copyDirectory : from : " + sourceDirectory + ", to : " + destinationDirectory);

			if (!destinationDirectory.exists())
			{
				// The mkdirs result is ignored; if it fails, the problem shows up later as logged
				// copy failures for the children.
				destinationDirectory.mkdirs();
			}

			final java.lang.String[] fileNameList = sourceDirectory.list();
			if (fileNameList != null && fileNameList.length > 0)
			{
				for (String filename : fileNameList)
				{
					// Entries are recursed by name, so the tree is mirrored. The age filter
					// applies to files only, so directories are still created even when every file
					// in them is too old.
					copyDirectory(new File(sourceDirectory, filename), new File(destinationDirectory, filename), printer, includingPeriod);
				}
			}
		}
		else
		{
			copyFile(sourceDirectory, destinationDirectory, printer, includingPeriod);
		}
	}

	/**
	 * Copy from file to file by using NIO
	 *
	 * @param srcfile
	 * the source file to be copied
	 * @param destfile
	 * the target file
	 */
	public static void copyFileNio(final File srcfile, final File destfile, final Printer printer)
	{
		if (srcfile == null)
		{
			printer.println("src file is null");
			return;
		}

		if (!srcfile.exists())
		{
			printer.println("Not exist : " + srcfile.getPath());
			return;
		}

		// Unlike copyFile, an empty source is skipped here, so no zero-length destination is
		// created.
		if (srcfile.length() == 0)
		{
			printer.println("Empty file : " + srcfile.getPath());
			return;
		}

		if (destfile == null)
		{
			printer.println("dest file is null");
			return;
		}

		try (FileInputStream fis = new FileInputStream(srcfile); FileOutputStream fos = new FileOutputStream(destfile))
		{
			final FileChannel inChannel = fis.getChannel();
			final FileChannel outChannel = fos.getChannel();
			// The whole copy is a single transferFrom call, asked for inChannel.size() bytes
			// written from position 0 of the destination.
			outChannel.transferFrom(inChannel, 0, inChannel.size());
		}
		catch (Exception e)
		{
			printer.println("Copy fail : " + e);
		}
	}

	/**
	 * Add the file information to zip file
	 *
	 * @param srcFile
	 * file
	 * @param compressFile
	 * file
	 * @param printer
	 * printer
	 * @return true : file is zipped successfully
	 */
	public static boolean zip(final File srcFile, final File compressFile, final Printer printer)
	{
		boolean ret = false;
		// A missing path is neither a file nor a directory, so it returns false before
		// compressFile is created.
		if (srcFile == null || !(srcFile.isFile() || srcFile.isDirectory()))
		{
			return ret;
		}

		// Closing zos finishes the archive and flushes it through bos into fos, so reaching the
		// success line means that close succeeded.
		try (FileOutputStream fos = new FileOutputStream(compressFile);
				BufferedOutputStream bos = new BufferedOutputStream(fos); ZipOutputStream zos = new ZipOutputStream(bos))
		{
			zos.setLevel(Deflater.BEST_COMPRESSION);
			// Passing the same path as both fileName and basePath makes every entry name relative
			// to srcFile; the root directory gets no entry of its own.
			zipEntryDirectory(zos, srcFile.getAbsolutePath(), srcFile.getAbsolutePath(), printer);
		}
		catch (IOException e)
		{
			// Per-entry failures are caught inside zipEntryDirectory, so this catch only sees
			// errors from opening the output or finishing the archive.
			printer.println(e.getMessage() + e);
			return ret;
		}
		printer.println("zip success");
		ret = true;
		return ret;
	}

	/**
	 * Recursively add the file or directory to the zip stream, naming entries relative to basePath
	 */
	static void zipEntryDirectory(final ZipOutputStream zos, final String fileName, final String basePath, final Printer printer)
	{
		final File baseFile = new File(fileName);

		if (!baseFile.exists())
		{
			return;
		}

		if (baseFile.isDirectory())
		{
			// The root directory itself is not added as an entry; only its descendants are.
			if (!fileName.equalsIgnoreCase(basePath))
			{
				// For basePath /data/log and fileName /data/log/a/b, the entry is "a/b/". The +1
				// drops the leading separator, and the trailing separator marks the entry as a
				// directory.
				final String entryName = fileName.substring(basePath.length() + 1, fileName.length()) + File.separatorChar;
				try
				{
					final ZipEntry ze = new ZipEntry(entryName);
					zos.putNextEntry(ze);
				}
				catch (IOException e)
				{
					e.printStackTrace();
					printer.println("Zip Exception : " + e);
				}
			}

			// listFiles returns null when the directory cannot be listed; that subtree is then
			// skipped.
			final File[] fileList = baseFile.listFiles();
			if (fileList == null)
			{
				return;
			}

			for (File file : fileList)
			{
				zipEntryDirectory(zos, file.getAbsolutePath(), basePath, printer);
			}
		}
		else
		{
			// When a single file is zipped, fileName equals basePath, so /data/log/x.txt becomes
			// "x.txt". Inside a tree, /data/log/a/x.txt becomes "a/x.txt".
			final String entryName = fileName.equals(basePath) ? baseFile.getName() : fileName.substring(basePath.length() + 1, fileName.length());
			try (FileInputStream in = new FileInputStream(fileName))
			{
				printer.println("Zip : add entry : " + entryName);
				final ZipEntry ze = new ZipEntry(entryName);
				zos.putNextEntry(ze);

				final byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) > 0)
				{
					zos.write(buffer, 0, len);
				}
				// Directory entries are never closed explicitly, because the next putNextEntry
				// closes any entry that is still open.
				zos.closeEntry();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				printer.println("Zip Exception : " + e);
			}
		}
	}

	/**
	 * Remove the file
	 *
	 * @param file
	 * The File object of file
	 * @return true if the file is removed
	 */
	public static boolean remove(File file)
	{
		return remove(file, new LogPrinter(Log.DEBUG, _TAG));
	}

	/**
	 * Children are deleted before their parent because File.delete fails on a non-empty directory.
	 * The result reflects only the final delete of file itself.
	 */
	public static boolean remove(File file, Printer printer)
	{
		boolean ret = false;
		if (file == null)
		{
			return false;
		}
		else if (file.exists() == false)
		{
			return false;
		}
		else if (file.isDirectory())
		{
			// A null listing (unreadable directory or I/O error) is logged, and the delete below
			// is still attempted; it fails if the directory still holds entries.
			if (file.listFiles() != null)
			{
				for (File currentFile : file.listFiles())
				{
					try
					{
						if (currentFile != null)
						{
							if (currentFile.isDirectory())
							{
								// The nested result is ignored; a failure inside the subtree
								// surfaces as a failed delete of this directory.
								remove(currentFile, printer);
							}
							else
							{
								if (currentFile.delete())
								{
									printer.println("removed : " + currentFile.getAbsolutePath());
								}
								else
								{
									printer.println("remove failed : " + currentFile.getAbsolutePath());
								}
							}
						}
					}
					catch (NullPointerException e)
					{
						printer.println(e.getMessage() + e);
						// This path returns false without trying to delete file itself.
						return false;
					}
				}
			}
			else
			{
				printer.println("file.listFiles() is null!!");
			}
		}

		// Plain files reach this delete directly, skipping the directory branch.
		if (file.delete())
		{
			printer.println("removed : " + file.getAbsolutePath());
			ret = true;
		}
		else
		{
			printer.println("remove failed : " + file.getAbsolutePath());
			ret = false;
		}
		return ret;
	}

	/**
	 * Check that the file exists, logging when it is missing or not readable
	 *
	 * @return true if the file exists
	 */
	@CheckResult

	public static boolean checkFileAccessible(final File file, Printer printer)
	{
		// A null printer falls back to DumpCollector.LOG_PRINTER, so callers may pass null.
		if (printer == null)
		{
			printer = DumpCollector.LOG_PRINTER;
		}

		boolean ret = false;

		if (file == null)
		{
			printer.println("NULL file");
		}
		else
		{
			try
			{
				// A SecurityException leaves ret false, so the file is then also logged as not
				// existing.
				ret = file.exists();
			}
			catch (SecurityException se)
			{
				printer.println("Exception : " + se);
			}

			// An existing but unreadable file still returns true; its permission string is only
			// logged.
			if (!ret)
			{
				printer.println("Not exist " + file.getAbsolutePath());
			}
			else if (!file.canRead())
			{
				printer.println("Can`t readable " + file.getAbsolutePath() + " : " + getPermission(file));
			}
		}

		return ret;
	}

	/**
	 * Builds an ls-style string: a regular file with mode 0640, uid 1000 and gid 1007 gives
	 * "-rw-r----- 1000 1007". If stat fails, the errno name, such as ENOENT, is returned instead.
	 */
	@NonNull
	public static String getPermission(@NonNull File file)
	{
		String s;
		StructStat st;
		try
		{
			st = Os.stat(file.getAbsolutePath());
			// Only directories get 'd'; every other file type is shown as '-'.
			final int type = OsConstants.S_ISDIR(st.st_mode) ? 'd' : '-';
			// usr
			final char usr_r = bitEqual(OsConstants.S_IRUSR, st.st_mode, 'r', '-');
			final char usr_w = bitEqual(OsConstants.S_IWUSR, st.st_mode, 'w', '-');
			final char usr_x = bitEqual(OsConstants.S_IXUSR, st.st_mode, 'x', '-');
			// grp
			final char grp_r = bitEqual(OsConstants.S_IRGRP, st.st_mode, 'r', '-');
			final char grp_w = bitEqual(OsConstants.S_IWGRP, st.st_mode, 'w', '-');
			final char grp_x = bitEqual(OsConstants.S_IXGRP, st.st_mode, 'x', '-');
			// oth
			final char oth_r = bitEqual(OsConstants.S_IROTH, st.st_mode, 'r', '-');
			final char oth_w = bitEqual(OsConstants.S_IWOTH, st.st_mode, 'w', '-');
			final char oth_x = bitEqual(OsConstants.S_IXOTH, st.st_mode, 'x', '-');

			final StringBuilder permBuilder = new StringBuilder();
			permBuilder.append((char) type);
			permBuilder.append(usr_r).append(usr_w).append(usr_x);
			permBuilder.append(grp_r).append(grp_w).append(grp_x);
			permBuilder.append(oth_r).append(oth_w).append(oth_x);
			permBuilder.append(" ");
			permBuilder.append(st.st_uid).append(" ").append(st.st_gid);

			s = permBuilder.toString();
		}
		catch (ErrnoException e)
		{
			s = OsConstants.errnoName(e.errno);
		}

		return s;
	}

	/**
	 * Returns equal only when every bit of src is set in target. With src S_IRUSR (0400) and
	 * target 0640, 0640 & 0400 equals 0400, so the result is 'r'.
	 */
	static char bitEqual(int src, int target, char equal, char notequal)
	{
		return (src & target) != src ? notequal : equal;
	}
}
