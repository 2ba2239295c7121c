/*
 * Sets up the award podium model: it loads, orients, textures and positions the podium at its
 * AwardConstant slot offset by startZPos, then hides it until setVisible(true). While shown,
 * process() spins the first podium one degree per call, and add() must place the objects into the
 * world.
 */
package com.valtedor.camera.jump;

import android.content.res.Resources;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.valtedor.jump.constant.AwardConstant;

public class Podium {

	
 	/**
 	 * Per-podium model, texture and texture-name tables; the constructor reads only the first
 	 * mPodiums.length entries.
 	 */
 	private static final int[] modelIds = new int[] {R.raw.ljt, R.raw.ljt, R.raw.ljt};
	
	private static final int[] texs = new int[] {R.raw.ljtp, R.raw.ljtp, R.raw.ljtp};

	private static final String[] texName = new String[] {"first","second","third" };
	
	private Object3D[] mPodiums = new Object3D[1];
	
	
	/**
	 * Each model is the first object of its 3DS file at scale 0.5. The -90° turns about X and Y
	 * are baked into the mesh, and the Z offset is the same startZPos shift Player.changeToAward
	 * applies.
	 */
	public Podium(Resources res, final int startZPos) {
		for (int i = 0; i < mPodiums.length; i++) {
			mPodiums[i] = Loader.load3DS(res.openRawResource(modelIds[i]), 0.5f)[0];
			mPodiums[i].rotateX((float) (Math.PI / -2));
			mPodiums[i].rotateY((float) (Math.PI / -2));
			mPodiums[i].rotateMesh();
			mPodiums[i].clearRotation();
			
			Texture tex = new Texture(res.openRawResource(texs[i]), true);
			tex.setMipmap(false);
			tex.setFiltering(true);
			TextureManager.getInstance().addTexture(texName[i], tex);
			mPodiums[i].setTexture(texName[i]);
			mPodiums[i].setTransparency(-1);
			mPodiums[i].setAdditionalColor(new RGBColor(50, 50, 50));
			mPodiums[i].build();
			mPodiums[i].strip();
			
			SimpleVector pos = AwardConstant.PODIUM_POS[i];
			mPodiums[i].clearTranslation();
			mPodiums[i].translate(pos.x, pos.y, pos.z + startZPos);
			mPodiums[i].setVisibility(false);
		}		
	}

	float angle = 0;
	public void process() {
		// Rotation is cleared first, so the angle is absolute rather than added to the previous
		// turn.
		mPodiums[0].clearRotation();
		mPodiums[0].rotateY((float)(angle * Math.PI / 180));
		angle++;
	}

	/**
	 * 重置为刚加载阶段
	 */
	public void reset() {
		setVisible(false);
	}

	public void setVisible(boolean mode) {
		for (int i = 0; i < mPodiums.length; i++) {
			mPodiums[i].setVisibility(mode);
		}
	}

	public void add(World world) {
		world.addObjects(mPodiums);
	}

}
