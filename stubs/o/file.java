// Stand-in for the o library (not served by any registry): file system helpers. No call follows a
// symbolic link.
package o;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.stream.Stream;

public final class file {

	private static final LinkOption NOFOLLOW = LinkOption.NOFOLLOW_LINKS;

	/**
	 * A directory's entries; empty when it can't be read.
	 */
	public static Path[] list(Path directory) {
		try (Stream<Path> entries = Files.list(directory)) {
			return entries.toArray(Path[]::new);
		}
		catch (IOException | RuntimeException exception) {
			return new Path[0];
		}
	}

	public static Path[] listDirectories(Path directory) {
		return Arrays.stream(list(directory)).filter(file::isDirectory).toArray(Path[]::new);
	}

	public static boolean isDirectory(Path path) {
		return Files.isDirectory(path, NOFOLLOW);
	}

	/**
	 * True for a root, and for null (the parent of a root).
	 */
	public static boolean isRoot(Path path) {
		return path == null || path.equals(path.getRoot());
	}

	public static boolean checkPath(Path path) {
		return Files.exists(path, NOFOLLOW);
	}

	/**
	 * Null when the attributes can't be read.
	 */
	public static BasicFileAttributes attributes(Path path) {
		try {
			return Files.readAttributes(path, BasicFileAttributes.class, NOFOLLOW);
		}
		catch (IOException exception) {
			return null;
		}
	}

	public static String absolutePath(Path path) {
		return path.toAbsolutePath().toString();
	}

	public static String separator() {
		return File.separator;
	}

	public static long size(Path path) {
		BasicFileAttributes attributes = attributes(path);
		return attributes == null ? 0L : attributes.size();
	}

	/**
	 * The last modification time in milliseconds.
	 */
	public static long mdate(Path path) {
		BasicFileAttributes attributes = attributes(path);
		return attributes == null ? 0L : attributes.lastModifiedTime().toMillis();
	}

	public static String name(Path path) {
		return String.valueOf(path.getFileName());
	}

	/**
	 * Hands the file to the desktop's opener: xdg-open, or the command named by the system
	 * property o.opener.
	 */
	public static void open(String path) {
		try {
			new ProcessBuilder(System.getProperty("o.opener", "xdg-open"), path).inheritIO().start();
		}
		catch (IOException exception) {
			exception.printStackTrace(System.err);
		}
	}

	/**
	 * Opens the directory that holds the path.
	 */
	public static void openLocation(String path) {
		open(String.valueOf(Paths.get(path).toAbsolutePath().getParent()));
	}
}
