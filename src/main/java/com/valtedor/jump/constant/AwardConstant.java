package com.valtedor.jump.constant;

import com.threed.jpct.SimpleVector;

/**
 * 领奖的常量，z相对于领奖台的起始位置
 *
 */
public class AwardConstant {

	// 领奖台的位置
	public static final SimpleVector[] PODIUM_POS = new SimpleVector[] {
		new SimpleVector(0, 0, 0) };

	// 按等级站的位置：1最高台 2、3两侧的低台 4台前的地上
	public static final SimpleVector[] PODIUM_PLAYER_POS = new SimpleVector[] {
		new SimpleVector(0, -15, 0),
		new SimpleVector(-12, -11, 0),
		new SimpleVector(12, -8, 0),
		new SimpleVector(0, -3, -20) };
}
