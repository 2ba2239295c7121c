// Stand-in for the jPCT-AE engine (served by no registry here): keeps state, draws nothing.
package com.threed.jpct;

import java.io.Serializable;

public class Mesh implements Serializable {

	private static final long serialVersionUID = 1L;

	// x, y, z of each vertex
	final float[] vertices;

	Mesh(float... vertices) {
		this.vertices = vertices;
	}

	/**
	 * minX, maxX, minY, maxY, minZ, maxZ of the vertices; zeros when empty.
	 */
	public float[] getBoundingBox() {
		float[] box = new float[6];
		for (int i = 0; i < vertices.length; i++) {
			int axis = i % 3;
			if (i < 3 || vertices[i] < box[axis * 2]) box[axis * 2] = vertices[i];
			if (i < 3 || vertices[i] > box[axis * 2 + 1]) box[axis * 2 + 1] = vertices[i];
		}
		return box;
	}
}
