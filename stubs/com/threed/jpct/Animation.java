// Stand-in for the jPCT-AE engine (served by no registry here): keeps state, draws nothing.
package com.threed.jpct;

import java.io.Serializable;
import java.util.ArrayList;

public class Animation implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ArrayList<Mesh> keyFrames = new ArrayList<Mesh>();
	private final ArrayList<String> subSequences = new ArrayList<String>();

	public Animation(int keyFrames) {
		this.keyFrames.ensureCapacity(keyFrames);
	}

	public Mesh[] getKeyFrames() {
		return keyFrames.toArray(new Mesh[0]);
	}

	public void addKeyFrame(Mesh frame) {
		keyFrames.add(frame);
	}

	// Sub-sequences are numbered from 1 in the order they are created.
	public int createSubSequence(String name) {
		subSequences.add(name);
		return subSequences.size();
	}

	/**
	 * The mode is ignored here; jPCT applies it.
	 */
	public void setClampingMode(int mode) {
	}

	public void strip() {
		keyFrames.trimToSize();
	}
}
