/*
 * Loads two textured copies of one 3DS model and places them at z 1500, one at x -50 and one at x
 * 50, so they flank the runway inside the take-off check zone. The caller puts both into the world
 * with add, and can read them through getBarriers.
 */
package com.valtedor.camera.jump;

import android.content.res.Resources;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

/**
 * 起跳区两侧的障碍
 *
 */
public class Barrier {

	// 障碍的z位置，在起跳检查区(1400..1590)内，两个共用
	private static final int POS_Z = 1500;
	// 障碍离跑道中心的距离，在可通过区(-30..30)以外
	private static final int POS_X = 50;

	private Object3D[] mBarriers = new Object3D[2];

	public Barrier(Resources res) {
		TextureManager.getInstance().addTexture("barrier",
				new Texture(res.openRawResource(R.raw.sjzp), true));
		for (int i = 0; i < mBarriers.length; i++) {
			// Each pass loads the model again, so the two barriers are separate objects that can
			// be translated independently; 0.5 is the load scale.
			mBarriers[i] = Loader.load3DS(res.openRawResource(R.raw.sjz), 0.5f)[0];
			mBarriers[i].setTexture("barrier");
			mBarriers[i].build();
			mBarriers[i].strip();
			// 左边一个，右边一个
			mBarriers[i].translate(i == 0 ? -POS_X : POS_X, 0, POS_Z);
		}
	}

	public Object3D[] getBarriers() {
		return mBarriers;
	}

	public void add(World world) {
		world.addObjects(mBarriers);
	}
}
