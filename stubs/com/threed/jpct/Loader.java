// Stand-in for the jPCT-AE engine (served by no registry here): models load as empty objects.
package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;

public class Loader {

	/**
	 * Empty model; jPCT parses the stream.
	 */
	public static Object3D loadMD2(InputStream stream, float scale) {
		close(stream);
		return new Object3D(new Mesh());
	}

	public static Object3D[] load3DS(InputStream stream, float scale) {
		close(stream);
		return new Object3D[] {new Object3D(new Mesh())};
	}

	private static void close(InputStream stream) {
		try {
			stream.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
