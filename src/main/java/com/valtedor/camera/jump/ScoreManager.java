/*
 * Single shared store for the round's score in centimetres; Sandpit writes it and newRound resets
 * it to 0.
 */
package com.valtedor.camera.jump;

/**
 * 本轮的成绩：跳远的长度(cm)，失败为-1
 *
 */
public class ScoreManager {

	private static final ScoreManager instance = new ScoreManager();

	private int score = 0;

	public static ScoreManager getInstance() {
		return instance;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
