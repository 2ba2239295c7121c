// Stand-in for the jPCT-AE engine (served by no registry here): keeps state, draws nothing.
package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;

public class Texture {

	// The image is only read through, nothing is uploaded.
	public Texture(InputStream image, boolean useAlpha) {
		try {
			image.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void setMipmap(boolean mipmap) {
	}

	public void setFiltering(boolean filtering) {
	}
}
