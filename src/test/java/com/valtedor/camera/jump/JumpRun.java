package com.valtedor.camera.jump;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import mb.vmg.Touch;

/**
 * The start example: plays one round as a player would. The phone is Robolectric, its
 * ShadowCamera the front camera, and this loop does the GL thread's part.
 * Run it with: mvn -B test -Dtest=JumpRun
 */
@RunWith(RobolectricTestRunner.class)
public class JumpRun {

	// Named in SoundManager's order.
	private static final String[] SOUNDS = {"win", "lose", "step", "jump", "landing", "fall"};

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		JumpActivity activity = JumpActivityTest.start().get();
		int[] played = new int[SOUNDS.length];
		int mode = 0;
		int raise = 0;
		boolean awarded = false;
		// Stops one frame after the award ends, or after 2000 frames if no award comes.
		for (int frame = 0; frame < 2000 && !(awarded && activity.awardTicks < 0); frame++) {
			// A player running in place, then raising an arm once the take-off zone is reached.
			int top = 20;
			if (Touch.TouchMode == 3) {
				// Arm tops by grid row, each held for two frames. Rising and then dropping back
				// completes the raise, as TouchTest shows.
				int[] tops = {38, 24, 14, 30, 38};
				top = tops[Math.min(raise++ / 2, tops.length - 1)];
			}
			shadowOf(Touch.camera).invokePreviewCallback(JumpActivityTest.frame(top));
			JumpActivityTest.draw(activity, 1);

			// Prints only when the mode changes.
			if (Touch.TouchMode != mode) {
				mode = Touch.TouchMode;
				System.out.println("frame " + frame + ": tracker mode " + mode + " at z " + (int) activity.player.getTranslation().z);
			}
			for (int i = 0; i < SOUNDS.length; i++) {
				int n = shadowOf(SoundManager.getInstance().pool).getResourcePlaybacks(SoundManager.RES_IDS[i]).size();
				// Step sounds repeat through the whole run-up, so only their total is printed.
				if (n != played[i] && i != SoundManager.RIGHT) {
					System.out.println("frame " + frame + ": sound " + SOUNDS[i]);
				}
				played[i] = n;
			}
			// awardTicks is 0 only on the frame the award starts.
			if (activity.awardTicks == 0) {
				awarded = true;
				int score = ScoreManager.getInstance().getScore();
				System.out.println("frame " + frame + ": score " + score + " cm, grade " + RecordManager.assess(score) + ", steps heard " + played[SoundManager.RIGHT]);
			}
		}
		System.out.println("new round: runner at z " + (int) activity.player.getTranslation().z + ", tracker mode " + Touch.TouchMode);
	}
}
