/*
 * Maps a score to a grade and returns the threshold score for each rank. assess uses strict
 * comparisons: 851 gives grade 1, exactly 850 gives 2, and 500 or less gives 4. getRecord returns
 * 850, 700 or 500 for ranks 1 to 3; any other rank is logged and returns 0.
 */
package com.valtedor.camera.jump;

import android.util.Log;

/**
 * 成绩为等级最高分
 *
 */
public class RecordManager {

	/*****************************************	评价等级分数	*******************************************/
	private static final String TAG = "RecordManager";
	public static final int FIRST = 850;
	public static final int SECOND = 700;
	public static final int THIRD = 500;
	/*****************************************	评价等级分数	*******************************************/


	/*****************************************	操作方法	*******************************************/
	public static int assess(int score) {
		return score > FIRST ? 1 : score > SECOND ? 2 : score > THIRD ? 3 : 4;
	}
	
	public static int getRecord(int rank) {
		int record = 0;
		switch (rank) {
		case 1:
			record = FIRST;
			break;
		case 2:
			record = SECOND;
			break;
		case 3:
			record = THIRD;
			break;
		default:
			Log.e(TAG, "参数错误!!");
			break;
		}
		return record;
	}
	/*****************************************	操作方法	*******************************************/
}
