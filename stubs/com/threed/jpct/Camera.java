// Stand-in for the jPCT-AE engine (served by no registry here): keeps state, draws nothing.
package com.threed.jpct;

public class Camera {

	private final SimpleVector position = new SimpleVector();

	public void setPosition(float x, float y, float z) {
		position.set(x, y, z);
	}

	public SimpleVector getPosition() {
		return new SimpleVector(position);
	}

	/**
	 * Target is ignored; jPCT turns toward it.
	 */
	public void lookAt(SimpleVector target) {
	}
}
