// Stand-in for libGDX's Audio (old API): checks the file exists, decodes nothing; see README.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.UncheckedIOException;

public class Audio {
	public Music newMusic(FileHandle file) {
		return new Music(check(file));
	}

	public Sound newSound(FileHandle file) {
		return new Sound(check(file));
	}

	private static String check(FileHandle file) {
		try {
			file.read().close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return file.path();
	}
}
