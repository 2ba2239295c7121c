/*
 * Turns camera preview frames into motion readings on a coarse BLOCK_WIDTH x BLOCK_HEIGHT grid.
 * onResume opens the front-facing camera, surfaceCreated attaches the preview surface, and
 * StartPreview installs a callback that passes each frame to decodeYUV420SP. That method compares
 * one luma sample per cell with the previous frame's sample, and FindBlock groups the changed
 * cells into connected blocks. FindBlock then matches each block to an overlapping block from the
 * previous frame and, depending on TouchMode, updates the hand or person position or the key
 * fields before calling TouchHelp.checkKey. All state lives in static fields shared by these
 * calls.
 */
package mb.vmg;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.valtedor.camera.jump.JumpActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Touch{
	
	public static Touch touch = new Touch();
	
	public static Camera camera;
	
	public static boolean SurfaceState = false;
	public static boolean state = false;
	public static int camera_num = 0;
	/**
	 * Preview size read back from the camera in onResume; decodeYUV420SP uses it to locate samples
	 * in each frame.
	 */
	public static Camera.Size CameraSize;

	public static int BLOCK_WIDTH = 80;
	public static int BLOCK_HEIGHT = 60;
	static int BLOCK_DEATH_SIZE = 32;
	static int BLOCK_SHADE_SIZE = 0;
	static int BLOCK_MAX_SIZE = 16;
	static int KEY_BUFF_SIZE = 12;
	
	static int noise;
	
	/**
	 * Luma sample taken for each grid cell in the previous frame, so every frame is diffed against
	 * the one before it.
	 */
	static byte[] scoreTable = new byte[BLOCK_WIDTH*BLOCK_HEIGHT];

	/**
	 * Row 0 holds the changed-cell mask that FindBlock floods, rows 1 and 2 hold a toggle and its
	 * previous value, and row 3 holds each cell's rank label from FindBlock.
	 */
	static byte[][] BlockKey = new byte[6][BLOCK_WIDTH*BLOCK_HEIGHT];
	
	/**
	 * Two lists swapped by frame parity, so the list for the previous frame survives while the
	 * current one is rebuilt.
	 */
	static ArrayList<Block> TotalBlock0 = new ArrayList<Block>();
	static ArrayList<Block> TotalBlock1 = new ArrayList<Block>();
	static ArrayList<Block> TotalBlock2 = new ArrayList<Block>();
	
	static int frame = 0;
	/**
	 * Change threshold on a 0-255 luma difference, adapted in FindBlock within 8 to 30.
	 */
	static int differ = 25;
	
	/**
	 * A connected group of changed cells: ap holds its cells, z its extreme points, time the
	 * number of consecutive frames it was matched, and az the recent history of z.
	 */
	static class Block{

		Zoom z = new Zoom();
		int time;
		ArrayList<Zoom> az = new ArrayList<Zoom>();
		ArrayList<Point> ap = new ArrayList<Point>();
	}

	/**
	 * Leftmost, rightmost, topmost and bottommost cells of a block, each kept with both
	 * coordinates.
	 */
	static class Zoom{
		Point l = new Point();
		Point r = new Point();
		Point u = new Point();
		Point d = new Point();
	}
	
	public static int camera_resolution;
	public static int camera_data;

	public static boolean sign = true;
	
	public static int TouchMode = 0;
	
	public static int PersonX = 0;
	public static int PersonY = 0;

	public static boolean PersonFlag;
	public static Rect pr = new Rect();
	
	public static int HandX = 0;
	public static int HandY = 0;
	
	public static boolean HandFlag;
	public static Rect hr = new Rect();
	
	public static boolean KeyFlag;
	
	/**
	 * Single-bit key codes, so results can be tested with a bitwise AND.
	 */
	public static int KEY_LEFT = 0x01;
	public static int KEY_RIGHT = 0x02;
	public static int KEY_UP = 0x04;
	public static int KEY_DOWN = 0x08;
	public static int KEY_OPEN = 0x10;
	public static int KEY_CLOSE = 0x20;
	public static int KEY_TOWORD = 0x40;

	public static int key = 0;
	
	/**
	 * Edge positions carried from frame to frame by the list version of CheckBlock_lr and by
	 * CheckBlock_Up.
	 */
	static int key_lx_min;
	static int key_rx_min;
	static int key_y_min;
	public static int key_height = 0;
	static int key_height_base;
	public static int key_state = 0;
	public static int key_output = 0;
	
	static ArrayList<Point> key_list = new ArrayList<Point>();
	static ArrayList<Point> Newdot = new ArrayList<Point>();
	static ArrayList<Point> Olddot = new ArrayList<Point>();
	
	// Samples the luma plane on a BLOCK_WIDTH x BLOCK_HEIGHT grid and marks cells that changed since the previous frame.
	public static void decodeYUV420SP(byte[] yuv420sp, int width,int height) {

		if(camera_data == 0){
			for (int j = 0,k = 0; j < BLOCK_HEIGHT; j++) {
				// Start of the sampled row in the luma plane. With width 320 and height 240, j=10
				// gives row 40 and pp=12800; i=4 then adds column 16.
				int pp = ((j*height) / BLOCK_HEIGHT) * width;
				int ts;
				byte ss;
				for (int i = 0; i < BLOCK_WIDTH; i++,k++) {
					ts = pp+((i*width)/BLOCK_WIDTH);
					ss = yuv420sp[ts];
					// Masking with 0xff reads the signed byte as luma 0-255.
					int gray = ss & 0xff;
					int gray_bk = scoreTable[k] & 0xff;
					scoreTable[k] = ss;
					if(Math.abs(gray-gray_bk) > differ){
						BlockKey[0][k] = 1;
						// While a cell keeps changing, row 1 alternates 1, 0, 1 from frame to
						// frame, because it is the previous value XOR 1.
						BlockKey[1][k] = (byte)(BlockKey[2][k]^1);
						BlockKey[2][k] = BlockKey[1][k];
					}else{
						BlockKey[0][k] = 0;
						BlockKey[1][k] = 0;
						BlockKey[2][k] = 0;
					}
				}
			}
		}else{
			if(camera_data == 1){
				for (int j = 0,k = 0; j < BLOCK_HEIGHT; j++) {
					// Mirrored sampling: each row starts at the last sampled column and steps
					// leftward, so grid column 0 holds the right side of the frame.
					int pp = ((j*height) / BLOCK_HEIGHT) * width + width - width/BLOCK_WIDTH;
					int ts;
					byte ss;
					for (int i = 0; i < BLOCK_WIDTH; i++,k++) {
						ts = pp-((i*width)/BLOCK_WIDTH);
						ss = yuv420sp[ts];
						int gray = ss & 0xff;
						int gray_bk = scoreTable[k] & 0xff;
						scoreTable[k] = ss;
						if(Math.abs(gray-gray_bk) > differ){
							BlockKey[0][k] = 1;
							BlockKey[1][k] = (byte)(BlockKey[2][k]^1);
							BlockKey[2][k] = BlockKey[1][k];
						}else{
							BlockKey[0][k] = 0;
							BlockKey[1][k] = 0;
							BlockKey[2][k] = 0;
						}
					}
				}
			}else if(camera_data == 2){
				// Rows are visited bottom to top while k still counts up, which flips the grid
				// vertically; the next branch flips it both ways.
				for (int j = BLOCK_HEIGHT-1,k = 0; j >= 0; j--) {
					int pp = ((j*height) / BLOCK_HEIGHT) * width;
					int ts;
					byte ss;
					for (int i = 0; i < BLOCK_WIDTH; i++,k++) {
						ts = pp+((i*width)/BLOCK_WIDTH);
						ss = yuv420sp[ts];

						int gray = ss & 0xff;
						int gray_bk = scoreTable[k] & 0xff;
						scoreTable[k] = ss;
						if(Math.abs(gray-gray_bk) > differ){
							BlockKey[0][k] = 1;
							BlockKey[1][k] = (byte)(BlockKey[2][k]^1);
							BlockKey[2][k] = BlockKey[1][k];
						}else{
							BlockKey[0][k] = 0;
							BlockKey[1][k] = 0;
							BlockKey[2][k] = 0;
						}
					}
				}
			}else{
				for (int j = BLOCK_HEIGHT-1,k = 0; j >= 0; j--) {
					int pp = ((j*height) / BLOCK_HEIGHT) * width + width - width/BLOCK_WIDTH;
					int ts;
					byte ss;
					for (int i = 0; i < BLOCK_WIDTH; i++,k++) {
						ts = pp-((i*width)/BLOCK_WIDTH);
						ss = yuv420sp[ts];

						int gray = ss & 0xff;
						int gray_bk = scoreTable[k] & 0xff;
						scoreTable[k] = ss;
						if(Math.abs(gray-gray_bk) > differ){
							BlockKey[0][k] = 1;
							BlockKey[1][k] = (byte)(BlockKey[2][k]^1);
							BlockKey[2][k] = BlockKey[1][k];
						}else{
							BlockKey[0][k] = 0;
							BlockKey[1][k] = 0;
							BlockKey[2][k] = 0;
						}
					}
				}
			}
		}

		// The first frame after StartPreview only seeds scoreTable, because there is no earlier
		// frame for a valid difference.
		if(state){
			// Keep a cell only if more than two of its eight neighbours changed.
			for (int j = 1; j < BLOCK_HEIGHT-1; j++) {
				for (int i = 1; i < BLOCK_WIDTH-1; i++) {
					int data = 0;
					data += BlockKey[1][j*BLOCK_WIDTH + (i-1) - BLOCK_WIDTH];
					data += BlockKey[1][j*BLOCK_WIDTH + i - BLOCK_WIDTH];
					data += BlockKey[1][j*BLOCK_WIDTH + (i+1) - BLOCK_WIDTH];
					data += BlockKey[1][j*BLOCK_WIDTH + (i-1) + BLOCK_WIDTH];
					data += BlockKey[1][j*BLOCK_WIDTH + i + BLOCK_WIDTH];
					data += BlockKey[1][j*BLOCK_WIDTH + (i+1) + BLOCK_WIDTH];
					data += BlockKey[1][j*BLOCK_WIDTH + i - 1];
					data += BlockKey[1][j*BLOCK_WIDTH + i + 1];
					if(data > 2){
						BlockKey[0][j*BLOCK_WIDTH + i] = 1;
					}else{
						BlockKey[0][j*BLOCK_WIDTH + i] = 0;
					}
				}
			}
			FindBlock();
		}else{
			state = true;
		}		
	}

	static void FindBlock(){

		ArrayList<Block> TotalBlock = null;
		ArrayList<Block> TotalBlock_last = null;
		
		// frame is toggled at the end of each call, so the two lists alternate between current and
		// previous.
		if(frame % 2 == 0){
			TotalBlock = TotalBlock0;
			TotalBlock_last = TotalBlock1;
		}else if(frame % 2 == 1){
			TotalBlock = TotalBlock1;
			TotalBlock_last = TotalBlock0;
		}
		
		TotalBlock.clear();
		
		noise = 0;
		int BlockIndex = 0;
		
		// Mark starts at 1 for every cell and is set to 0 once a cell joins a block, so no cell is
		// taken twice.
		byte[] Mark = new byte[BLOCK_WIDTH*BLOCK_HEIGHT];
		Arrays.fill(Mark, (byte) 1);
		
		// Flood fill the changed cells into connected blocks.
		for(int j=0;j < BLOCK_HEIGHT;j++){
			for(int i=0;i < BLOCK_WIDTH;i++){
				if(Mark[j*BLOCK_WIDTH + i] != 0 && BlockKey[BlockIndex][j*BLOCK_WIDTH + i] != 0){
					Mark[j*BLOCK_WIDTH + i] = 0;
					Block block = new Block();
					Olddot.clear();
					Olddot.add(new Point(i,j));
					block.ap.add(new Point(i,j));

					// Breadth-first growth over the four direct neighbours: Olddot holds the
					// current frontier and Newdot the cells found from it.
					while(Olddot.size()>0){
						Newdot.clear();
						for(int loop=0;loop < Olddot.size();loop++){
							int x = Olddot.get(loop).x;
							int y = Olddot.get(loop).y;
							if(x != 0 && BlockKey[BlockIndex][y*BLOCK_WIDTH + x - 1] != 0 && Mark[y*BLOCK_WIDTH + x - 1] != 0){
								Mark[y*BLOCK_WIDTH + x - 1] = 0;
								Newdot.add(new Point(x-1,y));
								block.ap.add(new Point(x-1,y));
							}
							if(x != BLOCK_WIDTH-1 && BlockKey[BlockIndex][y*BLOCK_WIDTH + x + 1] != 0 && Mark[y*BLOCK_WIDTH + x + 1] != 0){
								Mark[y*BLOCK_WIDTH + x + 1] = 0;
								Newdot.add(new Point(x+1,y));
								block.ap.add(new Point(x+1,y));
							}
							if(y != 0 && BlockKey[BlockIndex][(y-1)*BLOCK_WIDTH + x] != 0 && Mark[(y-1)*BLOCK_WIDTH + x] != 0){
								Mark[(y-1)*BLOCK_WIDTH + x] = 0;
								Newdot.add(new Point(x,y-1));
								block.ap.add(new Point(x,y-1));
							}
							if(y != BLOCK_HEIGHT-1 && BlockKey[BlockIndex][(y+1)*BLOCK_WIDTH + x] != 0 && Mark[(y+1)*BLOCK_WIDTH + x] != 0){
								Mark[(y+1)*BLOCK_WIDTH + x] = 0;
								Newdot.add(new Point(x,y+1));
								block.ap.add(new Point(x,y+1));
							}
						}
						Olddot = new ArrayList<Point>(Newdot);
					}

					// Groups of BLOCK_DEATH_SIZE cells or fewer are dropped and counted as noise.
					if(block.ap.size() > BLOCK_DEATH_SIZE){
						TotalBlock.add(block);
					}else{
						noise += block.ap.size();
					}
				}
			}
		}
		
		// Adapt the change threshold to the amount of noise.
		if(noise < 100){
			if(differ > 8) differ--;
		}else{
			if(differ < 30) differ++;
		}

		for(int loop = 0;loop < TotalBlock.size();loop++){
			Block block = TotalBlock.get(loop);
			// Strict comparisons keep the first cell found among ties, so each extreme point is a
			// real cell of the block.
			for(int i=0;i < block.ap.size();i++){
				if(i == 0){
					block.z.l.x = block.z.r.x = block.z.u.x = block.z.d.x = block.ap.get(i).x;
					block.z.l.y = block.z.r.y = block.z.u.y = block.z.d.y = block.ap.get(i).y;
				}else{
					if(block.z.l.x > block.ap.get(i).x){
						block.z.l.x = block.ap.get(i).x;
						block.z.l.y = block.ap.get(i).y;
					}
					if(block.z.r.x < block.ap.get(i).x){
						block.z.r.x = block.ap.get(i).x;
						block.z.r.y = block.ap.get(i).y;
					}
					if(block.z.u.y > block.ap.get(i).y){
						block.z.u.y = block.ap.get(i).y;
						block.z.u.x = block.ap.get(i).x;
					}
					if(block.z.d.y < block.ap.get(i).y){
						block.z.d.y = block.ap.get(i).y;
						block.z.d.x = block.ap.get(i).x;
					}
				}
			}
		}

		boolean flag;

		// Merge overlapping blocks, restarting the scan after each merge.
		do{
			flag = false;
			for(int loop = 0;loop < TotalBlock.size();loop++){
				Block block = TotalBlock.get(loop);
				int left = block.z.l.x - BLOCK_SHADE_SIZE;
				int right = block.z.r.x + BLOCK_SHADE_SIZE;
				int up = block.z.u.y - BLOCK_SHADE_SIZE;
				int down = block.z.d.y + BLOCK_SHADE_SIZE;

				for(int z=0;z < TotalBlock.size();z++){
					if(z == loop) continue;
					Block b = TotalBlock.get(z);
					if(b.z.l.x <= right && b.z.r.x >= left && b.z.u.y <= down && b.z.d.y >= up){
						if(block.z.l.x > b.z.l.x){
							block.z.l.x = b.z.l.x;
							block.z.l.y = b.z.l.y;
						}
						if(block.z.r.x < b.z.r.x){
							block.z.r.x = b.z.r.x;
							block.z.r.y = b.z.r.y;
						}
						if(block.z.u.y > b.z.u.y){
							block.z.u.y = b.z.u.y;
							block.z.u.x = b.z.u.x;
						}
						if(block.z.d.y < b.z.d.y){
							block.z.d.y = b.z.d.y;
							block.z.d.x = b.z.d.x;
						}
						flag = true;
						// The absorbed block's cells move into this block, so ap stays consistent
						// with the widened extremes.
						block.ap.addAll(b.ap);
						TotalBlock.remove(z);
						break;
					}
				}
				if(flag) break;
			}
		}while(flag);
		
		// History length and base line per mode; key_height_base is set only in modes 2 and 3,
		// which use CheckBlock_Up.
		switch(TouchMode){
			case 0:
				KEY_BUFF_SIZE = 12;
				break;
			case 1:
				KEY_BUFF_SIZE = 6;
				break;
			case 2:
				KEY_BUFF_SIZE = 6;
				key_height_base = 30;
				break;
			case 3:
				KEY_BUFF_SIZE = 12;
				key_height_base = 30;
				break;
			case 4:
				KEY_BUFF_SIZE = 6;
				break;
			case 5:
				KEY_BUFF_SIZE = 12;
				break;
		}

		for(int loop = 0;loop < TotalBlock.size();loop++){
			Block block = TotalBlock.get(loop);
			int left = block.z.l.x - BLOCK_SHADE_SIZE;
			int right = block.z.r.x + BLOCK_SHADE_SIZE;
			int up = block.z.u.y - BLOCK_SHADE_SIZE;
			int down = block.z.d.y + BLOCK_SHADE_SIZE;

			// Check and assign the item in the last frame base some condition(e.g. position) to this block, if they are too near.

			flag = false;
			Block block_last = null;
			// Takes the first previous block whose box overlaps, so two current blocks can inherit
			// the same history.
			for(int loop2=0;loop2 < TotalBlock_last.size();loop2++){
				block_last = TotalBlock_last.get(loop2);
				if(block_last.z.l.x <= right && block_last.z.r.x >= left && block_last.z.u.y <= down && block_last.z.d.y >= up){
					flag = true;
					break;
				}
			}

			if(flag){
				block.time = block_last.time + 1;
				// The clone is shallow, so the Zoom entries are shared with the previous frame's
				// block.
				block.az = (ArrayList<Zoom>) block_last.az.clone();
				block.az.add(block.z);
				// Drops the oldest entry once the history passes KEY_BUFF_SIZE.
				if(block.az.size() > KEY_BUFF_SIZE) block.az.remove(0);
			}else{
				block.time = 0;
				block.az.add(block.z);
			}
		}
		
		// Sort blocks so that the longest tracked ones come first.
		do{
			flag = false;
			for(int loop = 0;loop < TotalBlock.size()-1;loop++){
				if(TotalBlock.get(loop).time < TotalBlock.get(loop+1).time){
					// Inserting a copy two places ahead and removing the original swaps
					// neighbours, giving a bubble sort by descending time.
					TotalBlock.add(loop+2,TotalBlock.get(loop));
					TotalBlock.remove(loop);
					flag = true;
				}
			}
		}while(flag);

		// Keeps only the BLOCK_MAX_SIZE longest-tracked blocks.
		while(TotalBlock.size() > BLOCK_MAX_SIZE){
			TotalBlock.remove(TotalBlock.size()-1);
		}

		// Mark is reused to record which cells got a rank label, so every other cell in row 3 can
		// be cleared below.
		Arrays.fill(Mark, (byte) 0);
		for(int loop = 0;loop < TotalBlock.size();loop++){
			Olddot = TotalBlock.get(loop).ap;
			for(int i=0;i < Olddot.size();i++){
				int x = Olddot.get(i).x;
				int y = Olddot.get(i).y;
				// The five longest-tracked blocks get labels 1 to 5, and every later block shares
				// label 5.
				if(loop < 5){
					BlockKey[3][y*BLOCK_WIDTH + x] = (byte) (loop + 1);
				}else{
					BlockKey[3][y*BLOCK_WIDTH + x] = 5;
				}
				Mark[y*BLOCK_WIDTH + x] = 1;
			}
		}

		for(int y=0;y < BLOCK_HEIGHT;y++){
			for(int x=0;x < BLOCK_WIDTH;x++){
				if(Mark[y*BLOCK_WIDTH + x] != 0) continue;
				BlockKey[3][y*BLOCK_WIDTH + x] = 0;
			}
		}

		switch(TouchMode){
			case 0:
				if(TotalBlock.size() > 0){
					KeyFlag = true;
				}else{
					KeyFlag = false;
				}
				GetHandBlock(TotalBlock);
				break;
			case 1:
				GetHandBlock(TotalBlock);
				break;
			case 2:
			case 3:
				if(TotalBlock.size() > 0){
					KeyFlag = true;
					CheckBlock_Up(TotalBlock.get(0));
				}else{
					// When no block is present and no key is pending, key_output is raised as
					// well.
					if(key_state == 0){
						key_output = 1;
					}
					key_state = 0;
					KeyFlag = false;
				}
				GetHandBlock(TotalBlock);
				break;
			case 4:
				GetPersonBlock(TotalBlock);
				break;
			case 5:
				if(TotalBlock.size() > 0){
					KeyFlag = true;
					key = CheckBlock_lroc(TotalBlock);
				}else{
					KeyFlag = false;
					key = 0;
				}
				GetHandBlock(TotalBlock);
				break;
		}

		// Swaps which list is current for the next frame.
		frame ^= 1;

		TouchHelp.checkKey();
	}
	
	/**
	 * Uses the top point of each history entry. Once its x spread passes 25 cells, motion from the
	 * oldest entry toward lower x gives KEY_LEFT if both points are below 25; otherwise KEY_RIGHT
	 * needs the current x above 55 and the oldest above 25. Tops at 20, 50, 10 give a spread of 40
	 * at the third entry and then KEY_LEFT.
	 */
	static int CheckBlock_lr(Block block){
		int Key = 0;
		int minX = 0;
		int maxX = 0;
		int minY = 0;
		int maxY = 0;
		for(int loop=0;loop < block.az.size();loop++){
			if(loop == 0){
				minX = maxX = block.az.get(loop).u.x;
				minY = maxY = block.az.get(loop).u.y;
			}else{
				if(minX > block.az.get(loop).u.x){
					minX = block.az.get(loop).u.x;
				}
				if(maxX < block.az.get(loop).u.x){
					maxX = block.az.get(loop).u.x;
				}
				if(minY > block.az.get(loop).u.y){
					minY = block.az.get(loop).u.y;
				}
				if(maxY < block.az.get(loop).u.y){
					maxY = block.az.get(loop).u.y;
				}
				if(maxX-minX > 25){
					if(block.az.get(0).u.x > block.az.get(loop).u.x){
						if(block.az.get(loop).u.x < 25 && block.az.get(0).u.x < 25){
							Key = KEY_LEFT;
							break;
						}
					}else{
						if(block.az.get(loop).u.x > 55 && block.az.get(0).u.x > 25){
							Key = KEY_RIGHT;
							break;
						}                                   
					}
				}
			}
		}
		return Key;
	}

	/**
	 * Compares each block's edges with stored values: KEY_LEFT when the left edge falls more than
	 * 25 cells below key_lx_min, KEY_RIGHT when the right edge rises more than 25 above
	 * key_rx_min. With key_lx_min 40, a left edge at 10 gives 30 and so KEY_LEFT, and 10 is
	 * stored. Both stored values are capped at 40.
	 */
	static int CheckBlock_lr(ArrayList<Block> block){
		int Key = 0;
		for(int loop=0;loop < block.size();loop++){
			if(key_lx_min - block.get(loop).z.l.x > 25){
				Key = KEY_LEFT;
				key_lx_min = block.get(loop).z.l.x;
				break;
			}else if(block.get(loop).z.l.x > key_lx_min){
				key_lx_min = block.get(loop).z.l.x;
			}
			if(key_lx_min > 40) key_lx_min = 40;
			if(block.get(loop).z.r.x - key_rx_min > 25){
				Key = KEY_RIGHT;
				key_rx_min = block.get(loop).z.r.x;
				break;
			}else if(block.get(loop).z.r.x < key_rx_min){
				key_rx_min = block.get(loop).z.r.x;
			}
			if(key_rx_min > 40) key_rx_min = 40;
		}
		return Key;
	}

	/**
	 * Called only for the longest-tracked block. A new block resets the search; otherwise
	 * key_state 0 collects top points and key_state 1 waits for the top to settle.
	 */
	static void CheckBlock_Up(Block block){
		if(block.time < 1){
			key_height = 0;
			key_list.clear();
		}else{
			if(key_state == 0){
				key_list.add(new Point(block.z.u.x,block.z.u.y));
				// The loop runs once, for the entry just added.
				for(int loop = key_list.size()-1;loop < key_list.size();loop++){
					if(loop == 0){
						key_y_min = key_height_base;
						// The first point must be at or below the base row; otherwise it is
						// discarded and collection restarts next frame.
						if(key_list.get(loop).y < key_height_base){
							key_height = 0;
							key_list.remove(0);
							break;
						}
					}else{
						if(loop == 1 && key_list.get(loop).y > key_height_base){
							key_height = 0;
							key_list.remove(0);
							key_y_min = key_height_base;
							break;
						}
						if(key_y_min > key_list.get(loop).y) key_y_min = key_list.get(loop).y;
						// key_height is the largest rise above the base row seen in this
						// collection.
						if(key_height_base - key_y_min > key_height) key_height = key_height_base - key_y_min;
						if(key_list.size() > 2){
							// Fires when the newest row is greater than both earlier ones. With
							// base 30 and rows 35, 28, 20, 22, 24, it fires at 24 with key_height
							// 10.
							if(key_list.get(loop-2).y < key_list.get(loop).y && key_list.get(loop-1).y < key_list.get(loop).y){
								key_output = 1;
								key_state = 1;
								key_list.clear();
								break;
							}
						}
					}
				}
			}else{
				// After firing, two consecutive frames with the top below the base row return to
				// key_state 0; a frame at or above it restarts that count.
				if(block.z.u.y > key_height_base){
					key_list.add(new Point(block.z.u.x,block.z.u.y));
				}else{
					key_list.clear();
				}
				if(key_list.size() > 1){
					key_state = 0;
					key_list.clear();
				}
			}
		}
	}
	
	/**
	 * A left or right move from CheckBlock_lr becomes KEY_OPEN when any block after the first lies
	 * toward the opposite side, as judged by CheckOpenBlock.
	 */
	static int CheckBlock_lroc(ArrayList<Block> block){
		int Key = CheckBlock_lr(block);
		if(block.size() > 1){
			if((KEY_LEFT & Key) != 0){
				for(int loop=1;loop < block.size();loop++){
					int openKey = CheckOpenBlock(block.get(loop));
					if((KEY_RIGHT & openKey) != 0){
						Key = KEY_OPEN;
						break;
					}
				}
			}else if((KEY_RIGHT & Key) != 0){
				for(int loop=1;loop < block.size();loop++){
					int openKey = CheckOpenBlock(block.get(loop));
					if((KEY_LEFT & openKey) != 0){
						Key = KEY_OPEN;
						break;
					}
				}
			}
		}
		return Key;
	}
	
	static int CheckOpenBlock(Block block){
		int Key = 0;
		// The left test is checked first, so a block reaching both sides counts as KEY_LEFT.
		if(block.z.l.x < 25){
			Key = KEY_LEFT;
		}else if(block.z.r.x > 55){
			Key = KEY_RIGHT;
		}
		return Key;
	}
	
	static void GetPersonBlock(ArrayList<Block> TotalBlock){
		PersonFlag = false;
		if(TotalBlock.size() > 0){
			int j = 0;
			int m = 0;
			int x = 0;
			for(int i=0;i < TotalBlock.size();i++){
				// Only blocks matched for more than one frame count, and together they need more
				// than 30 cells.
				if(TotalBlock.get(i).time > 1){
					x += TotalBlock.get(i).z.u.x;
					m += TotalBlock.get(i).ap.size();
					j++;
				}
			}
			if(j > 0 && m > 30){
				// The mean is truncated before scaling: tops at 30 and 41 give 35, which maps to
				// 35/80 of Res.SCR_WIDTH.
				PersonX = x/j * Res.SCR_WIDTH / BLOCK_WIDTH;
				PersonFlag = true;
			}
			
			// PersonY is set whenever any block exists, even when PersonFlag stays false; PersonX
			// keeps its old value in that case.
			PersonY = 20;
		}
	}

	static void GetHandBlock(ArrayList<Block> TotalBlock){
		HandFlag = false;
		// Needs the first block, the longest-tracked after sorting, to have been matched in at
		// least one earlier frame.
		if(TotalBlock.size() > 0 && TotalBlock.get(0).time > 0){
			// The hand point is the block's rightmost cell scaled from grid to screen; hr is its
			// bounding box scaled the same way.
			HandX = TotalBlock.get(0).z.r.x * Res.SCR_WIDTH / BLOCK_WIDTH;
			HandY = TotalBlock.get(0).z.r.y * Res.SCR_HEIGHT / BLOCK_HEIGHT;
			
			hr.left = TotalBlock.get(0).z.l.x * Res.SCR_WIDTH / BLOCK_WIDTH;
			hr.right = TotalBlock.get(0).z.r.x * Res.SCR_WIDTH / BLOCK_WIDTH;
			hr.top = TotalBlock.get(0).z.u.y * Res.SCR_HEIGHT / BLOCK_HEIGHT;
			hr.bottom = TotalBlock.get(0).z.d.y * Res.SCR_HEIGHT / BLOCK_HEIGHT;
			HandFlag = true;
		}
	}

	public static void onStop() {
		if (camera != null) {
			// The callback is removed first so no more frames reach decodeYUV420SP; setting camera
			// to null lets onResume reopen it.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public static void onResume(Context context) {
		if (camera == null) {
            SurfaceState = false;
			try{
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int numberOfCameras = Camera.getNumberOfCameras();
                // Each front-facing camera found replaces the one opened before it, so the last
                // one listed is kept.
                for (int i = 0;i < numberOfCameras;i++){
					Camera.getCameraInfo(i, cameraInfo);
					if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
						if (camera != null) {
							camera.release();
							camera = null;
						}
						camera = Camera.open(i);
					}
				}
				// Handler message 0 means no front-facing camera, 1 means opening threw, and 2
				// below means the parameters could not be applied.
				if (camera == null) {
					JumpActivity activity = (JumpActivity)context;
					activity.mHandler.sendEmptyMessage(0);
					return;
				}
			}catch(Exception e){
				JumpActivity activity = (JumpActivity)context;
				activity.mHandler.sendEmptyMessage(1);
				return;
			}
			try{
				Camera.Parameters p = camera.getParameters();
				// camera_resolution 0 keeps the camera's own preview size, 1 asks for 320x240, and
				// any other value asks for 640x480.
				if(camera_resolution == 1){
					p.setPreviewSize(320,240);
				}else if(camera_resolution != 0){
					p.setPreviewSize(640,480);
				}
				camera.setParameters(p);
			}catch (Exception e) {
				JumpActivity activity = (JumpActivity)context;
				activity.mHandler.sendEmptyMessage(2);
			}
			// Read back after setting, so decodeYUV420SP uses the size the camera reports and not
			// the one requested.
			CameraSize = camera.getParameters().getPreviewSize();
		}else{
			// Only an already open camera is restarted here; a freshly opened one gets no preview
			// from this method.
			StartPreview();
		}
	}
	
	/**
	 * Blocks the caller until surfaceCreated has set SurfaceState, so it must run on a thread
	 * other than the one that delivers surfaceCreated.
	 */
	public static void StartPreview(){
		// Wait until the preview surface has been created.
		while (!SurfaceState);
		if(camera != null){
			camera.startPreview();
			// Resetting state makes the first new frame only seed scoreTable.
			state = false;
			camera.setPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					decodeYUV420SP(data,CameraSize.width,CameraSize.height);
				}
			});
		}
	}

	public static void surfaceCreated(SurfaceHolder holder) {
		if(camera != null){
			try {
				// An IOException is only printed, and SurfaceState is still set so a waiting
				// StartPreview can go on.
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		SurfaceState = true;
	}

	public static void surfaceDestroyed(SurfaceHolder holder) {
		if(camera != null){
			// The camera stays open here, so a later onResume sees it and calls StartPreview, and
			// SurfaceState stays set.
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}
	}
}
