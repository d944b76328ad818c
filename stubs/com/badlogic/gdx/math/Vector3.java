// Stand-in for libGDX's Vector3: only what the game calls; see README.
package com.badlogic.gdx.math;

public class Vector3 {
	public float x, y, z;
}
