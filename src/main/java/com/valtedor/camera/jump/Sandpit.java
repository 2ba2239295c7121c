/*
 * Places the sand pit at the take-off line, z 1590, and a hidden measuring line. Repeated calls to
 * setMisLine slide the line from 1590 toward the runner by 2 per call. When it reaches the runner,
 * the distance is stored as the score at 8 cm per unit. reset hides the line, so the next call
 * starts again from 1590.
 */
package com.valtedor.camera.jump;

import android.content.res.Resources;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

/**
 * 沙坑和测量线
 *
 */
public class Sandpit {

	// 起跳线
	private static final float LINE_Z = 1590f;
	// 测量线每次移动的距离
	private static final float MIS_STEP = 2f;
	// 每个世界单位的厘米数
	private static final int CM_PER_UNIT = 8;

	private Object3D mSandpit;
	private Object3D mMisLine;

	public Sandpit(Resources res) {
		mSandpit = Loader.load3DS(res.openRawResource(R.raw.sk), 0.5f)[0];
		mSandpit.build();
		mSandpit.strip();
		mSandpit.translate(0, 0, LINE_Z);

		TextureManager.getInstance().addTexture("misline",
				new Texture(res.openRawResource(R.raw.misp), true));
		mMisLine = Loader.load3DS(res.openRawResource(R.raw.mis), 0.5f)[0];
		mMisLine.setTexture("misline");
		mMisLine.build();
		mMisLine.strip();
		mMisLine.setVisibility(false);
	}

	public void add(World world) {
		world.addObject(mSandpit);
		world.addObject(mMisLine);
	}

	/**
	 * 隐藏测量线，准备下一轮
	 */
	public void reset() {
		mMisLine.setVisibility(false);
	}

	/**
	 * 测量线从起跳线向主角移动，到达时记下成绩(cm)并返回true
	 */
	public boolean setMisLine(Player player) {
		float playerZ = player.getTranslation().z;
		SimpleVector line = mMisLine.getTranslation();
		// Visibility doubles as the flag that measuring has started.
		if (mMisLine.getVisibility()) {
			line.z += MIS_STEP;
		} else {
			line.z = LINE_Z;
			mMisLine.setVisibility(true);
		}
		// Example: with the runner at 1607, calls place the line at 1590, 1592 and so on up to
		// 1606. The tenth call reaches 1608, is clamped to 1607 and scores 17 × 8 = 136.
		boolean reached = line.z >= playerZ;
		if (reached) {
			line.z = playerZ;
			ScoreManager.getInstance().setScore(Math.round((playerZ - LINE_Z) * CM_PER_UNIT));
		}
		mMisLine.clearTranslation();
		mMisLine.translate(line);
		return reached;
	}
}
