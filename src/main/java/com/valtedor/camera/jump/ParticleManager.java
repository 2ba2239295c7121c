/*
 * Keeps a fixed pool of 64 additive-blended planes, all added to the world once. The parallel
 * arrays share one index per particle: plane, velocity, gravity flag and remaining life.
 * addEmitter claims free slots, and move advances the live ones.
 */
package com.valtedor.camera.jump;

import java.util.Random;

import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * 粒子管理：固定数量的平面，空闲时隐藏
 *
 */
public class ParticleManager {

	// 粒子的总数
	private static final int MAX_PARTICLES = 64;
	// gravity为true时每tick的下落加速度
	private static final float G = 0.1f;

	private final Object3D[] planes = new Object3D[MAX_PARTICLES];
	private final SimpleVector[] dirs = new SimpleVector[MAX_PARTICLES];
	private final boolean[] gravitys = new boolean[MAX_PARTICLES];
	// 剩余的寿命(tick)，0为空闲
	private final int[] lives = new int[MAX_PARTICLES];
	private final Random random = new Random();

	public ParticleManager(World world) {
		for (int i = 0; i < MAX_PARTICLES; i++) {
			planes[i] = Primitives.getPlane(1, 1);
			planes[i].setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
			planes[i].setVisibility(false);
			planes[i].build();
			dirs[i] = new SimpleVector();
		}
		world.addObjects(planes);
	}

	/**
	 * 从pos发出count个粒子，沿dir每tick移动，每个方向随机偏移±spread/1000，
	 * 寿命life(tick)，透明度transparency，大小size，gravity为true时下落
	 */
	public void addEmitter(SimpleVector pos, SimpleVector dir, int count, String texName,
			int spread, int life, int transparency, int size, boolean gravity) {
		// Slots are scanned in order and the loop stops once count particles are placed; if no
		// free slot remains, the rest are dropped. For example, spread 500 offsets each axis by up
		// to ±0.5.
		for (int i = 0; i < MAX_PARTICLES && count > 0; i++) {
			if (lives[i] > 0) {
				continue;
			}
			count--;
			lives[i] = life;
			gravitys[i] = gravity;
			float s = spread / 1000f;
			dirs[i].set(dir.x + s * (random.nextFloat() * 2 - 1),
					dir.y + s * (random.nextFloat() * 2 - 1),
					dir.z + s * (random.nextFloat() * 2 - 1));
			Object3D p = planes[i];
			p.clearTranslation();
			p.translate(pos);
			p.setTexture(texName);
			p.setScale(size);
			p.setTransparency(transparency);
			p.setVisibility(true);
		}
	}

	/**
	 * 移动所有粒子，寿命到了就隐藏
	 */
	public void move(long ticks) {
		for (int i = 0; i < MAX_PARTICLES; i++) {
			if (lives[i] <= 0) {
				continue;
			}
			if (gravitys[i]) {
				// Gravity adds 0.1 per tick to the y velocity before the move, so with 5 ticks the
				// velocity grows by 0.5 and the step already uses the new value.
				dirs[i].y += G * ticks;
			}
			planes[i].translate(dirs[i].x * ticks, dirs[i].y * ticks, dirs[i].z * ticks);
			// Life can fall below zero when the ticks exceed it; such a slot still counts as free.
			lives[i] -= ticks;
			if (lives[i] <= 0) {
				planes[i].setVisibility(false);
			}
		}
	}
}
