/*
 * Runs the game. The camera preview surface feeds the Touch tracker, and its results are read each
 * frame from TouchHelp as steering x, jump key and run flag. The GL renderer callbacks build the
 * scene once and then advance it on every frame. onDrawFrame turns elapsed time into whole 20 ms
 * ticks and moves the runner and the particles. When the runner reports the end, it shows the
 * podium and counts award ticks until newRound resets every piece. Messages 0 to 2 on mHandler
 * become toasts, and 0 and 1 also finish the activity.
 */
package com.valtedor.camera.jump;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.valtedor.jump.constant.AwardConstant;

import mb.vmg.Res;
import mb.vmg.Touch;
import mb.vmg.TouchHelp;

/**
 * 主界面：摄像头预览驱动Touch，GL线程驱动游戏
 *
 */
public class JumpActivity extends Activity implements GLSurfaceView.Renderer, SurfaceHolder.Callback {

	// 领奖台的起始位置，在沙坑之后
	private static final int PODIUM_Z = 1800;
	// 每个tick的毫秒数
	private static final long TICK_MS = 20;
	// 领奖持续的tick数
	private static final int AWARD_TICKS = 200;

	/**
	 * Touch的摄像头消息：0没有前置摄像头，1打开失败，2预览尺寸被拒绝
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Code 2 only warns and the activity keeps running; any other code is ignored.
			switch (msg.what) {
			case 0:
				Toast.makeText(JumpActivity.this, "No front camera", Toast.LENGTH_LONG).show();
				finish();
				break;
			case 1:
				Toast.makeText(JumpActivity.this, "The camera could not be opened", Toast.LENGTH_LONG).show();
				finish();
				break;
			case 2:
				Toast.makeText(JumpActivity.this, "The camera refused the preview size", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	private GLSurfaceView mGLView;
	FrameBuffer buffer;
	World world;
	Player player;
	Podium podium;
	Barrier barrier;
	Sandpit sandpit;
	ParticleManager partMan;
	private long lastTime;
	// 领奖已过的tick数，-1为比赛中
	long awardTicks = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The screen size is stored globally before the game starts; TouchHelp centres the
		// steering x on half of this width.
		Res.SCR_WIDTH = dm.widthPixels;
		Res.SCR_HEIGHT = dm.heightPixels;
		SoundManager.getInstance().init(this);
		mGLView = findViewById(R.id.surface_view);
		mGLView.setRenderer(this);
		((SurfaceView) findViewById(R.id.sufaceView1)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Touch.onResume(this);
		mGLView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Touch.onStop();
		mGLView.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Touch.surfaceCreated(holder);
		Touch.StartPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Touch.surfaceDestroyed(holder);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// A resize replaces the frame buffer, disposing the old one first, but keeps the existing
		// world.
		if (buffer != null) {
			buffer.dispose();
		}
		buffer = new FrameBuffer(gl, width, height);
		// 纹理名是全局的，世界只建一次
		if (world == null) {
			Resources res = getResources();
			world = new World();
			player = new Player(res);
			player.add(world);
			podium = new Podium(res, PODIUM_Z);
			podium.add(world);
			barrier = new Barrier(res);
			barrier.add(world);
			sandpit = new Sandpit(res);
			sandpit.add(world);
			partMan = new ParticleManager(world);
			// lastTime starts here, so the first frame counts its ticks from the moment the world
			// was created.
			lastTime = SystemClock.uptimeMillis();
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Only whole ticks are taken, and lastTime advances by exactly those ticks, so the
		// remainder carries over: 45 ms gives 2 ticks and leaves 5 ms for the next frame, while a
		// frame under 20 ms gives 0 ticks.
		long ticks = (SystemClock.uptimeMillis() - lastTime) / TICK_MS;
		lastTime += ticks * TICK_MS;

		player.move(ticks, buffer, world, partMan, barrier, sandpit,
				TouchHelp.TouchX, TouchHelp.JumpKey, TouchHelp.RunFlag);
		partMan.move(ticks);
		// Any frame in which isEnd holds restarts the award at tick 0. Otherwise a non-negative
		// awardTicks means the award is running: the podium turns and the ticks are counted.
		if (player.isEnd()) {
			podium.setVisible(true);
			player.changeToAward(PODIUM_Z);
			awardTicks = 0;
		} else if (awardTicks >= 0) {
			podium.process();
			awardTicks += ticks;
			// Starting from 0, the round resets once more than 200 ticks have passed, for example
			// after 201.
			if (awardTicks > AWARD_TICKS) {
				newRound();
			}
		}

		// 摄像机跟着主角，领奖时看着领奖台
		SimpleVector target = player.getTranslation();
		// During the award the camera target moves to the podium position; the award constants are
		// relative to the podium, so PODIUM_Z is added.
		if (awardTicks >= 0) {
			target.set(AwardConstant.PODIUM_POS[0]);
			target.z += PODIUM_Z;
		}
		// The camera sits 30 along negative y and 80 back in z from the target, then turns toward
		// it.
		world.getCamera().setPosition(target.x, target.y - 30, target.z - 80);
		world.getCamera().lookAt(target);

		buffer.clear();
		world.renderScene(buffer);
		world.draw(buffer);
		buffer.display();
	}

	/**
	 * 新的一轮
	 */
	private void newRound() {
		// awardTicks returns to -1 so the next frame runs the race again; tracker mode 0 also
		// clears the held jump key.
		awardTicks = -1;
		player.reset();
		podium.reset();
		sandpit.reset();
		ScoreManager.getInstance().setScore(0);
		TouchHelp.setTouchMode(0);
	}
}
