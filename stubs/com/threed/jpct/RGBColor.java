// Stand-in for the jPCT-AE engine (served by no registry here): keeps state, draws nothing.
package com.threed.jpct;

public class RGBColor {

	/**
	 * Components are dropped here.
	 */
	public RGBColor(int red, int green, int blue) {
	}
}
