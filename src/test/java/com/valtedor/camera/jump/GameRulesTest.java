/*
 * Checks the scoring rules directly: the three record distances and the grade a score earns, the
 * stepping and centimetre score of the measuring line, and the mapping from screen x to the
 * runway.
 */
package com.valtedor.camera.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.threed.jpct.Object3D;
import com.valtedor.jump.until.MyInteract2D;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	@Test
	public void recordsOfTheThreeRanks() {
		assertEquals(850, RecordManager.getRecord(1));
		assertEquals(700, RecordManager.getRecord(2));
		assertEquals(500, RecordManager.getRecord(3));
		assertEquals(0, RecordManager.getRecord(4));
		// Asking for rank 4 yields 0 and must log exactly one error under the RecordManager tag.
		assertEquals(1, ShadowLog.getLogsForTag("RecordManager").size());
		assertEquals(android.util.Log.ERROR, ShadowLog.getLogsForTag("RecordManager").get(0).type);
	}

	@Test
	public void gradesAreStrictlyAboveEachRecord() {
		// Each pair sits on a boundary: a score equal to a record gets the next lower grade, so
		// 851 is grade 1 and 850 grade 2, and a failed -1 gets 4.
		int[] scores = {851, 850, 701, 700, 501, 500, -1};
		int[] grades = {1, 2, 2, 3, 3, 4, 4};
		for (int i = 0; i < scores.length; i++) {
			assertEquals("score " + scores[i], grades[i], RecordManager.assess(scores[i]));
		}
	}

	@Test
	public void measuringLineStepsToTheRunnerAndScoresInCm() {
		// Reuses the shared reset so that a score left by another test cannot leak in.
		new JumpActivityTest().clear();
		JumpActivity game = JumpActivityTest.start().get();
		Object3D line = (Object3D) JumpActivityTest.field(game.sandpit, "mMisLine");
		assertFalse(line.getVisibility());
		// The runner starts at z 500, so this translation moves it to 1607.
		game.player.translate(0, 0, 1107);
		// The runner at z 1607: the line shows at 1590 and steps 2 a call.
		for (int call = 0; call < 9; call++) {
			assertFalse(game.sandpit.setMisLine(game.player));
			assertTrue(line.getVisibility());
			assertEquals(1590 + 2 * call, line.getTranslation().z, 0);
		}
		assertTrue(game.sandpit.setMisLine(game.player));
		assertEquals(1607, line.getTranslation().z, 0);
		assertEquals(17 * 8, ScoreManager.getInstance().getScore());
		// After reset, the next call starts again at 1590 and, with the runner 17 ahead, does not
		// reach it.
		game.sandpit.reset();
		assertFalse(line.getVisibility());
		assertFalse(game.sandpit.setMisLine(game.player));
		assertEquals(1590, line.getTranslation().z, 0);
	}

	@Test
	public void screenXMapsOntoTheRunway() {
		assertEquals(-80, MyInteract2D.project2D3DX(0, 800, 80), 0);
		assertEquals(0, MyInteract2D.project2D3DX(400, 800, 80), 0);
		assertEquals(40, MyInteract2D.project2D3DX(600, 800, 80), 0);
	}
}
