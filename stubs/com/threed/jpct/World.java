// Stand-in for the jPCT-AE engine (served by no registry here): keeps state, draws nothing.
package com.threed.jpct;

import java.util.ArrayList;

public class World {

	private final ArrayList<Object3D> objects = new ArrayList<Object3D>();
	private final Camera camera = new Camera();

	public void addObject(Object3D obj) {
		objects.add(obj);
	}

	public void addObjects(Object3D[] objs) {
		for (Object3D obj : objs) {
			addObject(obj);
		}
	}

	public int getSize() {
		return objects.size();
	}

	public Camera getCamera() {
		return camera;
	}

	public void renderScene(FrameBuffer buffer) {
	}

	public void draw(FrameBuffer buffer) {
	}
}
