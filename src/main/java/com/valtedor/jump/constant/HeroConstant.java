package com.valtedor.jump.constant;

/**
 * 主角的常量
 *
 */
public class HeroConstant {

	/**
	 * 动画子序列，编号从1开始：1站立 2跑步 3起跳 4下落 5沙坑中站起 6未起跳停下 7摔倒 8领奖
	 */
	public static class Anim {
		// 子序列的名字
		public static final String[] SUB_SEQUENCE_NAMES = new String[] {
			"stand", "run", "jumpup", "jumpdown", "standup", "stop", "fall", "award" };
		// 子序列的起始关键帧
		public static final int[] SUB_SEQUENCE_START_FRAMES = new int[] {
			0, 10, 20, 26, 32, 42, 50, 60 };
		// 是否循环，按子序列编号
		public static final boolean[] ANIM_LOOP = new boolean[] {
			false, true, true, false, false, false, false, false, true };
		// 每tick的动画速度，按子序列编号
		public static final float[] ANIM_SPEED = new float[] {
			0f, 0.02f, 0.05f, 0.05f, 0.05f, 0.03f, 0.04f, 0.04f, 0.02f };
	}
}
