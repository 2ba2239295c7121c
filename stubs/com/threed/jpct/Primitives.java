// Stand-in for the jPCT-AE engine (served by no registry here): keeps state, draws nothing.
package com.threed.jpct;

public class Primitives {

	// A square of quads x quads cells, 2 * scale wide, in the x-y plane.
	public static Object3D getPlane(int quads, float scale) {
		// quads is ignored here.
		return new Object3D(new Mesh(-scale, -scale, 0, scale, scale, 0));
	}
}
