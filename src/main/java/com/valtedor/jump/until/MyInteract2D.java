/*
 * Maps screen x linearly onto -range..range: width 800, range 80 and x 600 give 40.
 */
package com.valtedor.jump.until;

/**
 * 2D屏幕与3D世界的交互
 *
 */
public class MyInteract2D {

	/**
	 * 屏幕x(0..width)线性映射到世界的-range..range，屏幕中心为0
	 */
	public static float project2D3DX(float x, int width, float range) {
		return (x * 2 / width - 1) * range;
	}
}
