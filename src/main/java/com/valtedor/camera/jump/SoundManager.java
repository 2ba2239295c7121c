/*
 * Loads the six sound resources into one SoundPool and plays them by index. Each public constant
 * indexes both RES_IDS and the ids returned by load, so their order must match. init must run
 * before play.
 */
package com.valtedor.camera.jump;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 音效管理
 *
 */
public class SoundManager {

	// 音效编号，即RES_IDS的索引
	public static final int WIN = 0;
	public static final int LOSE = 1;
	public static final int RIGHT = 2;
	public static final int JUMP = 3;
	public static final int DOWN = 4;
	public static final int FALL = 5;

	static final int[] RES_IDS = new int[] {
		R.raw.shengli, R.raw.shibai, R.raw.right, R.raw.qitiao, R.raw.luodi, R.raw.sd };

	private static final SoundManager instance = new SoundManager();

	SoundPool pool;
	private int[] soundIds = new int[RES_IDS.length];

	public static SoundManager getInstance() {
		return instance;
	}

	/**
	 * 加载所有音效，JumpActivity启动时调用一次
	 */
	@SuppressWarnings("deprecation")
	public void init(Context context) {
		// At most 4 streams play at once.
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < RES_IDS.length; i++) {
			soundIds[i] = pool.load(context, RES_IDS[i], 1);
		}
	}

	/**
	 * 播放一次
	 */
	public void play(int sound) {
		// Plays at full volume on both channels, priority 1, with no loop and at normal rate.
		pool.play(soundIds[sound], 1f, 1f, 1, 0, 1f);
	}
}
