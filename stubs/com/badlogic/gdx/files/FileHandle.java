// Stand-in for libGDX's FileHandle (old API): an internal file read from the classpath; see README.
package com.badlogic.gdx.files;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class FileHandle {
	private final String path;

	public FileHandle(String path) {
		this.path = path;
	}

	public String path() {
		return path;
	}

	/**
	 * Classpath only; libGDX reads an internal file from disk first when one exists.
	 */
	public InputStream read() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		InputStream in = cl == null ? null : cl.getResourceAsStream(path);
		if (in == null)
			in = FileHandle.class.getClassLoader().getResourceAsStream(path);
		if (in == null)
			throw new RuntimeException("File not found: " + path);
		return in;
	}

	public String readString(String charset) {
		try (InputStream in = read()) {
			return new String(in.readAllBytes(), charset);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
