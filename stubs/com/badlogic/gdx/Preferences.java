// Stand-in for libGDX's Preferences (old API): a java.util.Properties file, ${user.home}/.prefs/NAME; see README.
package com.badlogic.gdx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * A class built on a file, where libGDX's Preferences is an interface; plain properties text,
 * where libGDX's desktop backend keeps XML.
 */
public class Preferences {
	private final File file;
	private final Properties props = new Properties();

	public Preferences(File file) {
		this.file = file;
		if (file.exists())
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
	}

	public int getInteger(String key, int defValue) {
		String v = props.getProperty(key);
		return v == null ? defValue : Integer.parseInt(v);
	}

	public boolean getBoolean(String key, boolean defValue) {
		String v = props.getProperty(key);
		return v == null ? defValue : Boolean.parseBoolean(v);
	}

	public long getLong(String key, long defValue) {
		String v = props.getProperty(key);
		return v == null ? defValue : Long.parseLong(v);
	}

	public void putInteger(String key, int value) {
		props.setProperty(key, "" + value);
	}

	public void putBoolean(String key, boolean value) {
		props.setProperty(key, "" + value);
	}

	public void putLong(String key, long value) {
		props.setProperty(key, "" + value);
	}

	public void flush() {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			props.store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
