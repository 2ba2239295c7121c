// Stand-in for the jPCT-AE engine (served by no registry here): keeps state, draws nothing.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {

	private final int width;

	/**
	 * The height is dropped.
	 */
	public FrameBuffer(GL10 gl, int width, int height) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void clear() {
	}

	public void display() {
	}

	public void dispose() {
	}
}
