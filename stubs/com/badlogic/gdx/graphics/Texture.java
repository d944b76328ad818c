// Stand-in for libGDX's Texture: a PNG read with ImageIO; see README.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public class Texture {
	public final BufferedImage image;

	public Texture(FileHandle file) {
		try (InputStream in = file.read()) {
			image = ImageIO.read(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
