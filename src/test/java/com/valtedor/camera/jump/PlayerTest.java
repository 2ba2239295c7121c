/*
 * Calls Player.move directly on a started game, one tick at a time, followed each time by a
 * particle update in the same order onDrawFrame uses. Private state, sequence and index are read
 * through reflection. The tests cover the run-up's speed, steering and stop, the take-off zone
 * with its barriers and fall, a missed take-off, a full jump with landing, measurement and
 * stand-up, a shorter jump from a closer start, and the shadow and animation.
 */
package com.valtedor.camera.jump;

import static com.valtedor.camera.jump.JumpActivityTest.field;
import static com.valtedor.camera.jump.JumpActivityTest.played;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.valtedor.jump.constant.HeroConstant;

import mb.vmg.Touch;

/**
 * The runner in the started game, moved tick by tick as onDrawFrame moves it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private JumpActivity game;
	private Player player;
	private float centre;

	@Before
	public void start() {
		new JumpActivityTest().clear();
		game = JumpActivityTest.start().get();
		player = game.player;
		// Half the frame buffer width steers straight ahead.
		centre = game.buffer.getWidth() / 2f;
	}

	private void move(int ticks, float touchX, boolean jump, boolean run) {
		for (int i = 0; i < ticks; i++) {
			// One tick per call lets a test stop on any tick, while the real loop may pass several
			// ticks at once.
			player.move(1, game.buffer, game.world, game.partMan, game.barrier, game.sandpit, touchX, jump, run);
			game.partMan.move(1);
		}
	}

	// Moves until the runner reaches the state, at most 1000 ticks.
	private void moveTo(int state, float touchX, boolean jump, boolean run) {
		// Stops as soon as the state matches; the assertion fails the test if 1000 ticks are not
		// enough.
		for (int i = 0; i < 1000 && state() != state; i++) {
			move(1, touchX, jump, run);
		}
		assertEquals(state, state());
	}

	private int state() {
		return (Integer) field(player, "state");
	}

	private int particles() {
		int n = 0;
		// Visible planes are the live particles.
		for (Object3D p : (Object3D[]) field(game.partMan, "planes")) {
			n += p.getVisibility() ? 1 : 0;
		}
		return n;
	}

	@Test
	public void runUpSpeedsUpToFourFollowsTheHandAndStops() {
		// Steering to the right edge: after ten ticks x is expected at 2 plus 3 per tick.
		move(10, game.buffer.getWidth(), false, true);
		assertEquals(2 + 3 * 10, player.getTranslation().x, 0.001f);
		move(200, game.buffer.getWidth(), false, true);
		// After 210 ticks the speed multiplier has reached 1, and x is held at 80.
		assertEquals(1, player.getSpeedZMul(), 0);
		assertEquals(80, player.getTranslation().x, 0.001f);
		assertTrue(particles() > 0);
		assertTrue(played(R.raw.right));

		// Releasing the run flag for 40 ticks gives state 1, no particles and speed 0; the next 5
		// ticks leave z unchanged.
		move(40, centre, false, false);
		assertEquals(1, state());
		assertEquals(0, particles());
		assertEquals(0, player.getSpeedZMul(), 0);
		float z = player.getTranslation().z;
		move(5, centre, false, false);
		assertEquals(z, player.getTranslation().z, 0);
	}

	@Test
	public void takeOffZoneSwitchesTheTrackerAndARunnerOutsideFalls() {
		// Running straight to state 4 reaches z 1400, the start of the check zone, and switches
		// the tracker to mode 3.
		moveTo(4, centre, false, true);
		assertTrue(player.getTranslation().z >= 1400);
		assertEquals(3, Touch.TouchMode);
		// Steering to x 0 takes the runner past x -30, outside the barriers. Between z 1495 and
		// 1590 it falls into state 18, scoring -1 and playing the fall sound.
		moveTo(18, 0, false, true);
		SimpleVector pos = player.getTranslation();
		assertTrue(pos.x < -30 && pos.z > 1495 && pos.z < 1590);
		assertEquals(-1, ScoreManager.getInstance().getScore());
		assertTrue(played(R.raw.sd));
		// State 20 ends with the runner at y -3.
		moveTo(20, 0, false, true);
		assertEquals(-3, player.getTranslation().y, 0);
	}

	@Test
	public void insideTheBarriersAMissedTakeOffSlowsToAStop() {
		// Without a jump the runner passes the line at 1590 and reaches state 24, with no fall
		// sound and a score of -1.
		moveTo(24, centre, false, true);
		assertTrue(player.getTranslation().z >= 1590);
		assertFalse(played(R.raw.sd));
		assertEquals(-1, ScoreManager.getInstance().getScore());
		float z = player.getTranslation().z;
		moveTo(20, centre, false, true);
		// 4 slowing by 0.2 a tick covers about 40.
		assertEquals(z + 40, player.getTranslation().z, 4);
	}

	@Test
	public void fullSpeedJumpLandsIsMeasuredAndStandsUpOnce() {
		// With the jump key held from the start, state 8 is the take-off.
		moveTo(8, centre, true, true);
		float takeOff = player.getTranslation().z;
		assertTrue(played(R.raw.qitiao));
		float top = 0;
		// Tracks the lowest y, which is the highest point since y grows downward, until the
		// landing in state 16.
		while (state() != 16) {
			move(1, centre, true, true);
			top = Math.min(top, player.getTranslation().y);
		}
		assertTrue(top < -20);
		assertEquals(-3, player.getTranslation().y, 0);
		assertTrue(played(R.raw.luodi));
		// Landing leaves exactly 15 live particles.
		assertEquals(15, particles());
		float length = player.getTranslation().z - takeOff;
		assertTrue(length > 110 && length < 125);

		// By state 17 the distance past 1590 has been measured at 8 cm per unit, and it grades 1.
		moveTo(17, centre, true, true);
		int score = ScoreManager.getInstance().getScore();
		assertEquals(Math.round((player.getTranslation().z - 1590) * 8), score);
		assertEquals(1, RecordManager.assess(score));
		// Standing up plays once, then the round ends.
		int standUp = (int) Math.ceil(1 / HeroConstant.Anim.ANIM_SPEED[5]);
		move(standUp - 1, centre, true, true);
		assertFalse(player.isEnd());
		move(2, centre, true, true);
		assertTrue(player.isEnd());
		move(100, centre, true, true);
		assertTrue(player.isEnd());
		assertEquals(score, ScoreManager.getInstance().getScore());
	}

	@Test
	public void aSlowRunUpJumpsShorter() {
		// Starting 899 further on leaves a shorter run-up before the zone, and the shorter jump
		// grades 3.
		player.translate(0, 0, 899);
		moveTo(17, centre, true, true);
		assertEquals(3, RecordManager.assess(ScoreManager.getInstance().getScore()));
	}

	@Test
	public void shadowFollowsAndAnimationLoopsOrHolds() {
		Object3D shadow = (Object3D) field(player, "shadowPlane");
		move(30, centre, false, true);
		SimpleVector pos = player.getTranslation();
		assertEquals(pos.x, shadow.getTranslation().x, 0);
		// While running, the shadow sits 6 ahead in z at transparency 140.
		assertEquals(pos.z + 6, shadow.getTranslation().z, 0);
		assertEquals(140, shadow.getTransparency());
		assertEquals(2, field(player, "sequence"));
		// Running loops: 30 ticks at 0.05 wrap to 0.5.
		assertEquals(0.5f, (Float) field(player, "index"), 0.01f);

		moveTo(18, 0, false, true);
		move(3, 0, false, true);
		pos = player.getTranslation();
		// After the fall the shadow sits 18 ahead and is fainter.
		assertEquals(pos.z + 18, shadow.getTranslation().z, 0);
		assertTrue(shadow.getTransparency() < 140);
		move(60, 0, false, true);
		// Sequence 7 does not loop, so 60 more ticks hold its index at 1.
		assertEquals(7, field(player, "sequence"));
		assertEquals(1f, (Float) field(player, "index"), 0);
	}
}
