/*
 * Drives JumpActivity under Robolectric the way a phone would. start registers a front camera,
 * sets the activity up, fires the preview surface callbacks so the tracker opens the camera, and
 * calls onSurfaceChanged to build the world, since no GL thread runs. draw advances the main
 * looper clock by ticks × 20 ms before calling onDrawFrame, so exactly that many ticks pass. frame
 * builds YUV420SP-sized preview buffers. The tests cover building the world, the camera's lifetime
 * and errors, the path from tracker to inputs, and a full round through the award to a new round.
 */
package com.valtedor.camera.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.valtedor.jump.constant.AwardConstant;

import mb.vmg.Res;
import mb.vmg.Touch;
import mb.vmg.TouchHelp;

/**
 * The game started as on the phone: a front camera, the preview surface created, and the GL
 * thread's part done by calling the renderer.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpActivityTest {

	/**
	 * A fixed seed keeps the noise frames the same on every run.
	 */
	private static final Random random = new Random(1);

	/**
	 * Tracker and score state are static and survive between tests, so each test first stops Touch
	 * and zeroes the mode, run flag and score; other test classes call this directly too.
	 */
	@Before
	public void clear() {
		Touch.onStop();
		TouchHelp.setTouchMode(0);
		TouchHelp.RunFlag = false;
		ScoreManager.getInstance().setScore(0);
	}

	/**
	 * Registers a front-facing camera under id; the error test shows the game needs one at id 0.
	 */
	static void addFrontCamera(int id) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(id, info);
	}

	static ActivityController<JumpActivity> start() {
		addFrontCamera(0);
		ActivityController<JumpActivity> controller = Robolectric.buildActivity(JumpActivity.class).setup();
		SurfaceView preview = controller.get().findViewById(R.id.sufaceView1);
		// Tells each callback registered on the preview holder that the surface exists;
		// JumpActivity's callback hands the holder to Touch and starts the preview.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		// No GL thread runs, so the renderer callback is called directly with null for the GL
		// interface; it creates the frame buffer and the world at screen size.
		controller.get().onSurfaceChanged(null, Res.SCR_WIDTH, Res.SCR_HEIGHT);
		// Steering starts at the screen centre, so the runner heads straight.
		TouchHelp.TouchX = Res.SCR_WIDTH / 2;
		return controller;
	}

	// A GL frame after ticks have passed.
	static void draw(JumpActivity activity, int ticks) {
		// Idling the main looper moves Robolectric's clock, which SystemClock.uptimeMillis reads,
		// so onDrawFrame sees exactly ticks whole ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ticks * 20L));
		activity.onDrawFrame(null);
	}

	// A preview frame: a noisy patch, a player moving, whose top is at grid row top; none is still.
	static byte[] frame(int top) {
		int w = Touch.CameraSize.width;
		int h = Touch.CameraSize.height;
		byte[] data = new byte[w * h * 3 / 2];
		// top is counted in grid rows and scaled by h / BLOCK_HEIGHT into pixel rows. Rows from
		// there down to five sixths of the image, in the middle quarter of the columns, get random
		// luma. A negative top leaves the whole buffer zero, which gives a still scene; the chroma
		// bytes after w*h stay zero.
		for (int y = top * h / Touch.BLOCK_HEIGHT; top >= 0 && y < h * 5 / 6; y++) {
			for (int x = w * 3 / 8; x < w * 5 / 8; x++) {
				data[y * w + x] = (byte) random.nextInt(256);
			}
		}
		return data;
	}

	static boolean played(int resId) {
		// Asks the SoundPool shadow whether that raw resource was ever played through
		// SoundManager's pool.
		return shadowOf(SoundManager.getInstance().pool).wasResourcePlayed(resId);
	}

	static Object field(Object obj, String name) {
		try {
			// Only fields declared on the object's own class are found; any reflection failure
			// becomes an AssertionError, so the test fails.
			Field f = obj.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(obj);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void startBuildsTheWorldOnceAndMovesItByTicks() {
		JumpActivity activity = start().get();
		assertTrue(activity.findViewById(R.id.surface_view) instanceof GLSurfaceView);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		assertEquals(dm.widthPixels, Res.SCR_WIDTH);
		assertEquals(dm.heightPixels, Res.SCR_HEIGHT);
		// Runner and shadow, podium, two barriers, sandpit and line, 64 particles.
		World world = activity.world;
		assertEquals(71, world.getSize());
		// A second surface change must keep the same world and must not add its objects again.
		activity.onSurfaceChanged(null, Res.SCR_WIDTH, Res.SCR_HEIGHT);
		assertSame(world, activity.world);
		assertEquals(71, world.getSize());

		TouchHelp.RunFlag = true;
		draw(activity, 10);
		// Ten ticks of speeding up by 0.025.
		float z = activity.player.getTranslation().z;
		// Speed rises by 0.025 each tick from zero, so ten ticks cover 0.025 × (1 + … + 10) =
		// 0.025 × 55 beyond z 500.
		assertEquals(500 + 0.025f * 55, z, 0.001f);
		// The camera follows the runner, 80 behind it in z.
		assertEquals(z - 80, world.getCamera().getPosition().z, 0.001f);
	}

	@Test
	public void cameraOpensPreviewsFeedsTheTrackerAndIsReleased() {
		ActivityController<JumpActivity> controller = start();
		ShadowCamera camera = shadowOf(Touch.camera);
		assertTrue(camera.isPreviewing());
		// The tracker state stays false until the first preview frame seeds it.
		assertFalse(Touch.state);
		camera.invokePreviewCallback(frame(-1));
		assertTrue(Touch.state);
		// Pausing runs onPause, which stops Touch; the camera must then be released and its
		// reference cleared.
		controller.pause();
		assertTrue(camera.isReleased());
		assertNull(Touch.camera);
	}

	/**
	 * A camera whose setParameters always throws, so that the preview-size error can be reached.
	 */
	@Implements(Camera.class)
	public static class RefusingCamera extends ShadowCamera {
		@Implementation
		protected void setParameters(Camera.Parameters parameters) {
			throw new RuntimeException("preview size refused");
		}
	}

	@Test
	@Config(shadows = RefusingCamera.class)
	public void cameraErrorsTellThePlayer() {
		// With the refusing shadow but no camera info at all, setup finds no front camera.
		JumpActivity activity = Robolectric.buildActivity(JumpActivity.class).setup().get();
		assertEquals("No front camera", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());

		// Only camera 1 is known, so asking for camera 0 fails.
		addFrontCamera(1);
		activity = Robolectric.buildActivity(JumpActivity.class).setup().get();
		assertEquals("The camera could not be opened", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// Clearing the info lets start register camera 0 afresh; then only setParameters fails,
		// which warns without finishing.
		ShadowCamera.clearCameraInfo();

		activity = start().get();
		assertEquals("The camera refused the preview size", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void framesBecomeTheRunnersInputs() {
		JumpActivity activity = start().get();
		for (int i = 0; i < 10; i++) {
			// Ten moving frames with their top at grid row 20, each followed by one tick, turn the
			// tracker's motion into the run flag and the hand x, and move the runner forward.
			shadowOf(Touch.camera).invokePreviewCallback(frame(20));
			draw(activity, 1);
		}
		assertTrue(TouchHelp.RunFlag);
		assertTrue(Touch.HandFlag);
		assertEquals(Touch.HandX, TouchHelp.TouchX);
		assertTrue(activity.player.getTranslation().z > 500);

		byte[] still = frame(-1);
		// After two still frames the run flag and the hand are gone, and steering falls back to
		// the screen centre.
		shadowOf(Touch.camera).invokePreviewCallback(still);
		shadowOf(Touch.camera).invokePreviewCallback(still);
		assertFalse(TouchHelp.RunFlag);
		assertEquals(Res.SCR_WIDTH / 2, TouchHelp.TouchX);
		assertFalse(TouchHelp.JumpKey);
		// Switching to mode 3 clears the key; one more still frame then sets it.
		TouchHelp.setTouchMode(3);
		shadowOf(Touch.camera).invokePreviewCallback(still);
		assertTrue(TouchHelp.JumpKey);
	}

	@Test
	public void roundEndsOnThePodiumThenANewRoundStarts() {
		JumpActivity activity = start().get();
		TouchHelp.RunFlag = true;
		// Frames of 10 ticks bring the runner into the take-off check zone; the jump key is held
		// from there on.
		while (!activity.player.isCheckJump()) {
			draw(activity, 10);
		}
		TouchHelp.JumpKey = true;
		// Frames of one tick stop the test on the very frame the award starts, with awardTicks at
		// 0.
		while (activity.awardTicks < 0) {
			draw(activity, 1);
		}
		Object3D podium = ((Object3D[]) field(activity.podium, "mPodiums"))[0];
		assertTrue(podium.getVisibility());
		int grade = RecordManager.assess(ScoreManager.getInstance().getScore());
		assertEquals(1, grade);
		SimpleVector pos = AwardConstant.PODIUM_PLAYER_POS[0];
		// Grade 1 stands on PODIUM_PLAYER_POS[0], measured from the podium at z 1800.
		assertEquals(pos.z + 1800, activity.player.getTranslation().z, 0.001f);
		assertEquals(pos.y, activity.player.getTranslation().y, 0.001f);
		assertTrue(played(R.raw.shengli));
		draw(activity, 1);
		draw(activity, 1);
		// Two award frames of one tick each leave the podium angle at 2.
		assertEquals(2, activity.podium.angle, 0);

		// With 2 ticks counted, 200 more make 202, past the 200-tick limit, so this frame starts a
		// new round.
		draw(activity, 200);
		assertEquals(-1, activity.awardTicks);
		assertEquals(500, activity.player.getTranslation().z, 0);
		assertFalse(podium.getVisibility());
		assertFalse(((Object3D) field(activity.sandpit, "mMisLine")).getVisibility());
		assertEquals(0, Touch.TouchMode);
		assertFalse(TouchHelp.JumpKey);
		assertEquals(0, ScoreManager.getInstance().getScore());

		// A failed round loses and stands in front.
		ScoreManager.getInstance().setScore(-1);
		// A score of -1 makes changeToAward play the losing sound and place the runner at
		// PODIUM_PLAYER_POS[3], on the ground in front.
		activity.player.changeToAward(1800);
		assertTrue(played(R.raw.shibai));
		assertEquals(AwardConstant.PODIUM_PLAYER_POS[3].z + 1800, activity.player.getTranslation().z, 0.001f);
	}
}
