// Stand-in for libGDX's OrthographicCamera (old API): its position is the centre of the view; see README.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();
}
