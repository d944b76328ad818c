// Stand-in for libGDX's Files (old API): internal files are classpath resources; see README.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Files {
	public FileHandle internal(String path) {
		return new FileHandle(path);
	}
}
