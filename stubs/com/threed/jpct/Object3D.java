// Stand-in for the jPCT-AE engine (served by no registry here): keeps state, draws nothing.
package com.threed.jpct;

import java.io.Serializable;

/**
 * Holds translation, texture, transparency, visibility and animation as plain fields; the rotate,
 * scale and animate calls have empty bodies in this stub, unlike jPCT, where they change how the
 * object is placed or posed.
 */
public class Object3D implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int TRANSPARENCY_MODE_ADD = 1;

	private final SimpleVector translation = new SimpleVector();
	private final Mesh mesh;
	private Animation animation;
	private String texture;
	private int transparency = -1;
	private boolean visible = true;

	Object3D(Mesh mesh) {
		this.mesh = mesh;
		animation = new Animation(0);
	}

	public Object3D(Object3D obj) {
		this(obj.mesh);
		animation = obj.animation;
		texture = obj.texture;
		translation.set(obj.translation);
	}

	public void translate(float x, float y, float z) {
		translation.set(translation.x + x, translation.y + y, translation.z + z);
	}

	public void translate(SimpleVector v) {
		translate(v.x, v.y, v.z);
	}

	public SimpleVector getTranslation() {
		return new SimpleVector(translation);
	}

	public SimpleVector getTranslation(SimpleVector toFill) {
		toFill.set(translation);
		return toFill;
	}

	public void clearTranslation() {
		translation.set(SimpleVector.ORIGIN);
	}

	public void rotateX(float angle) {
	}

	public void rotateY(float angle) {
	}

	public void rotateMesh() {
	}

	public void clearRotation() {
	}

	public void setScale(float scale) {
	}

	public void setTexture(String name) {
		texture = name;
	}

	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	public int getTransparency() {
		return transparency;
	}

	public void setTransparencyMode(int mode) {
	}

	public void setAdditionalColor(RGBColor color) {
	}

	public void setCollisionMode(int mode) {
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisibility() {
		return visible;
	}

	public void build() {
	}

	public void strip() {
	}

	public Mesh getMesh() {
		return mesh;
	}

	public Animation getAnimationSequence() {
		return animation;
	}

	public void setAnimationSequence(Animation animation) {
		this.animation = animation;
	}

	public void animate(float index, int sequence) {
	}
}
