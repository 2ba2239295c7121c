package com.valtedor.camera.jump;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Random;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

import mb.vmg.Res;
import mb.vmg.Touch;

/**
 * The start example: plays one round as a player would. The phone is Robolectric, its
 * ShadowCamera the front camera, and this loop does the GL thread's part.
 * Run it with: mvn -B test -Dtest=JumpRun
 */
@RunWith(RobolectricTestRunner.class)
public class JumpRun {

	private static final String[] SOUNDS = {"win", "lose", "step", "jump", "landing", "fall"};
	private static final int[] SOUND_IDS = {R.raw.shengli, R.raw.shibai, R.raw.right, R.raw.qitiao, R.raw.luodi, R.raw.sd};

	private final Random random = new Random(1);

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, info);
		JumpActivity activity = Robolectric.buildActivity(JumpActivity.class).setup().get();
		SurfaceView preview = activity.findViewById(R.id.sufaceView1);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		activity.onSurfaceChanged(null, Res.SCR_WIDTH, Res.SCR_HEIGHT);

		int[] played = new int[SOUNDS.length];
		int mode = 0;
		int raise = 0;
		boolean awarded = false;
		for (int frame = 0; frame < 2000 && !(awarded && activity.awardTicks < 0); frame++) {
			// A player running in place, then raising an arm once the take-off zone is reached.
			int top = 20;
			if (Touch.TouchMode == 3) {
				int[] tops = {38, 24, 14, 30, 38};
				top = tops[Math.min(raise++ / 2, tops.length - 1)];
			}
			shadowOf(Touch.camera).invokePreviewCallback(frame(top));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			activity.onDrawFrame(null);

			if (Touch.TouchMode != mode) {
				mode = Touch.TouchMode;
				System.out.println("frame " + frame + ": tracker mode " + mode + " at z " + (int) activity.player.getTranslation().z);
			}
			for (int i = 0; i < SOUNDS.length; i++) {
				int n = shadowOf(SoundManager.getInstance().pool).getResourcePlaybacks(SOUND_IDS[i]).size();
				if (n != played[i] && i != SoundManager.RIGHT) {
					System.out.println("frame " + frame + ": sound " + SOUNDS[i]);
				}
				played[i] = n;
			}
			if (activity.awardTicks == 0) {
				awarded = true;
				int score = ScoreManager.getInstance().getScore();
				System.out.println("frame " + frame + ": score " + score + " cm, grade " + RecordManager.assess(score) + ", steps heard " + played[SoundManager.RIGHT]);
			}
		}
		System.out.println("new round: runner at z " + (int) activity.player.getTranslation().z + ", tracker mode " + Touch.TouchMode);
	}

	// A frame of the preview's size with a noisy patch whose top is at grid row top.
	private byte[] frame(int top) {
		int w = Touch.CameraSize.width;
		int h = Touch.CameraSize.height;
		byte[] data = new byte[w * h * 3 / 2];
		for (int y = top * h / Touch.BLOCK_HEIGHT; y < h * 5 / 6; y++) {
			for (int x = w * 3 / 8; x < w * 5 / 8; x++) {
				data[y * w + x] = (byte) random.nextInt(256);
			}
		}
		return data;
	}
}
