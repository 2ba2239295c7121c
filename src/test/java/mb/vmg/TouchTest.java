package mb.vmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Touch's tracking rules, on 80x60 frames: one pixel a grid cell.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchTest {

	private static final int W = Touch.BLOCK_WIDTH;
	private static final int H = Touch.BLOCK_HEIGHT;

	private final byte[] img = new byte[W * H];
	private int f;

	@Before
	public void reset() {
		// Touch keeps its grid state in statics, so every table and counter is zeroed between
		// tests.
		Arrays.fill(Touch.scoreTable, (byte) 0);
		for (byte[] plane : Touch.BlockKey) {
			Arrays.fill(plane, (byte) 0);
		}
		Touch.TotalBlock0.clear();
		Touch.TotalBlock1.clear();
		Touch.differ = 25;
		Touch.camera_data = 0;
		Touch.key_state = 0;
		Touch.key_output = 0;
		Touch.key_lx_min = 0;
		Touch.key_rx_min = 0;
		Touch.KeyFlag = false;
		TouchHelp.setTouchMode(0);
		// 800 pixels over 80 columns is 10 pixels a grid cell.
		Res.SCR_WIDTH = 800;
		Res.SCR_HEIGHT = 600;
		// state true skips the seeding frame.
		Touch.state = true;
	}

	// A moving body: half of the rectangle's cells change each frame, in a checkerboard.
	private void frame(int[]... rects) {
		for (int[] r : rects) {
			for (int y = r[1]; y <= r[3]; y++) {
				for (int x = r[0]; x <= r[2]; x++) {
					// The pattern alternates with f, so each cell of the rectangle changes every
					// other frame.
					if ((x + y + f) % 2 == 0) {
						// XOR 200 moves a byte far past any threshold between 8 and 30.
						img[y * W + x] ^= (byte) 200;
					}
				}
			}
		}
		f++;
		Touch.decodeYUV420SP(img, W, H);
	}

	// One change of every cell of the rectangle.
	private void flip(int x0, int y0, int x1, int y1) {
		for (int y = y0; y <= y1; y++) {
			for (int x = x0; x <= x1; x++) {
				img[y * W + x] ^= (byte) 200;
			}
		}
		Touch.decodeYUV420SP(img, W, H);
	}

	@Test
	public void motionGivesTheFlagAndTheHand() {
		frame(new int[] {30, 10, 49, 40});
		assertTrue(Touch.KeyFlag);
		// A new block is not a hand yet.
		assertFalse(Touch.HandFlag);
		frame(new int[] {30, 10, 49, 40});
		assertTrue(Touch.HandFlag);
		// HandX is the rectangle's right-edge column scaled to the screen: 49 * 10 = 490.
		assertEquals(49 * 800 / W, Touch.HandX);
		frame();
		assertFalse(Touch.KeyFlag);
		assertFalse(Touch.HandFlag);

		// Mode 1 follows the hand alone.
		frame(new int[] {30, 10, 49, 40});
		TouchHelp.setTouchMode(1);
		frame();
		assertTrue(Touch.KeyFlag);
		assertFalse(Touch.HandFlag);
	}

	@Test
	public void theFirstFrameAfterAStartOnlySeeds() {
		Touch.state = false;
		flip(30, 10, 49, 40);
		assertTrue(Touch.state);
		assertFalse(Touch.KeyFlag);
		flip(5, 45, 20, 55);
		assertTrue(Touch.KeyFlag);
	}

	@Test
	public void smallBlocksAndLonelyCellsAreNoise() {
		// Two cells: each has one changed neighbour, the cells beside them two.
		flip(10, 10, 11, 10);
		assertEquals(0, Touch.noise);
		// A square of four: each has three.
		flip(20, 20, 21, 21);
		assertEquals(4, Touch.noise);
		// 32 cells stay noise, 33 make a block.
		flip(30, 10, 31, 18);
		assertEquals(32, Touch.noise);
		assertFalse(Touch.KeyFlag);
		flip(50, 10, 52, 16);
		assertEquals(0, Touch.noise);
		assertTrue(Touch.KeyFlag);
	}

	@Test
	public void theThresholdFollowsTheNoiseWithinItsBounds() {
		for (int i = 0; i < 30; i++) {
			frame();
		}
		// With nothing moving, the threshold falls to 8. With specks every frame, it rises to 30.
		assertEquals(8, Touch.differ);
		int[][] specks = new int[12][];
		for (int i = 0; i < specks.length; i++) {
			// Twelve 5x5 specks, each 25 cells, under the 33 needed for a block, so all of them
			// count as noise.
			int x = 4 + (i % 6) * 12;
			int y = 10 + (i / 6) * 20;
			specks[i] = new int[] {x, y, x + 4, y + 4};
		}
		for (int i = 0; i < 30; i++) {
			frame(specks);
		}
		assertEquals(30, Touch.differ);
	}

	@Test
	public void cameraDataMirrorsAndTurnsTheGrid() {
		// Cell (10, 10) of the image lands here for camera_data 0 to 3.
		int[] cells = {10 * W + 10, 10 * W + 69, 49 * W + 10, 49 * W + 69};
		// camera_data 1 mirrors x, 2 mirrors y, 3 mirrors both: 79 - 10 = 69 and 59 - 10 = 49.
		for (int data = 0; data < 4; data++) {
			reset();
			Touch.camera_data = data;
			flip(5, 5, 15, 15);
			for (int i = 0; i < 4; i++) {
				assertEquals("camera_data " + data, i == data ? 1 : 0, Touch.BlockKey[3][cells[i]]);
			}
			// Flipped back, so the next pass starts from a blank image.
			flip(5, 5, 15, 15);
		}
	}

	@Test
	public void armRaiseAndStillSceneGiveTheKey() {
		TouchHelp.setTouchMode(3);
		// Tops rising from row 35 to 12 give no key yet. Dropping back to 28 completes the raise.
		for (int top : new int[] {35, 35, 22, 12}) {
			frame(new int[] {30, top, 50, 50});
			assertFalse(TouchHelp.JumpKey);
		}
		frame(new int[] {30, 28, 50, 50});
		assertTrue(TouchHelp.JumpKey);
		// checkKey has already consumed key_output.
		assertEquals(0, Touch.key_output);
		// Held until the mode changes.
		frame(new int[] {30, 38, 50, 50});
		assertTrue(TouchHelp.JumpKey);

		TouchHelp.setTouchMode(2);
		assertFalse(TouchHelp.JumpKey);
		// A still scene ends the raise, then gives the key.
		frame();
		assertFalse(TouchHelp.JumpKey);
		frame();
		assertTrue(TouchHelp.JumpKey);
	}

	@Test
	public void personPosition() {
		TouchHelp.setTouchMode(4);
		// Two frames are not enough; the third confirms the person.
		frame(new int[] {40, 10, 60, 50});
		frame(new int[] {40, 10, 60, 50});
		assertFalse(Touch.PersonFlag);
		frame(new int[] {40, 10, 60, 50});
		assertTrue(Touch.PersonFlag);
		assertEquals(400, Touch.PersonX, 10);
	}

	@Test
	public void swipesLeftRightAndOpen() {
		TouchHelp.setTouchMode(5);
		frame(new int[] {30, 20, 60, 40});
		assertEquals(Touch.KEY_RIGHT, Touch.key);
		frame(new int[] {2, 20, 32, 40});
		assertEquals(Touch.KEY_LEFT, Touch.key);
		frame(new int[] {30, 20, 60, 40});
		assertEquals(0, Touch.key);
		// A swipe while another body stands at the other edge.
		frame(new int[] {2, 20, 32, 40}, new int[] {64, 20, 74, 40});
		assertEquals(Touch.KEY_OPEN, Touch.key);
		frame();
		assertEquals(0, Touch.key);
	}
}
