/*
 * A jPCT character model whose movement is run by an integer state machine inside move(). Each
 * elapsed tick dispatches on state: the on* handler adjusts the shared speed vector and may call a
 * changeTo* method, which sets the next state and the animation sequence. Then the sideways
 * steering toward the touch point is applied, the model is translated by speed, and it is clamped
 * to the ground. The normal path is stand (1), run (2), check jump (4) from z 1400, then jump (8,
 * 32) or slow (24) at z 1590, sit (16), stand up (17) and end (20). A barrier hit during state 4
 * goes to fallen (18) and then end. After the tick loop the animation frame and the blob shadow
 * are updated once; add() must put both objects into the world.
 */
package com.valtedor.camera.jump;

import android.content.res.Resources;
import android.util.Log;

import com.threed.jpct.Animation;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Loader;
import com.threed.jpct.Mesh;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.valtedor.jump.constant.AwardConstant;
import com.valtedor.jump.constant.HeroConstant;
import com.valtedor.jump.until.MyInteract2D;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

import mb.vmg.TouchHelp;

/**
 * 主角类
 *
 */
public class Player extends Object3D {

	private static final long serialVersionUID = 1L;
	private static final String TAG = "Player";
	
	
	/**
	 * Name under which the body texture is registered in the TextureManager singleton and then
	 * applied with setTexture.
	 */
	public static final String texName = "alien";

	// 下落溅射粒子的方向
    private static SimpleVector BASE_DROP_DIR = new SimpleVector(0, -1/4f, 0);
    // 方向的常量
    private static SimpleVector BASE_DIR = new SimpleVector(0, -3/4f, 0);
    // 尘土粒子的方向
    private static SimpleVector BASE_DUST_DIR = new SimpleVector(0, -1/2f, 0);
    // 平面位移基数，避免人物的阴影错位
    private static final int PLANE_POS_Y = 0;
    // 重力加速度
    private static final float G = 0.15f;
	// 加速度的大小
	private static final float SPEED_Z_UP_A = 0.025f;
	// 减速度的大小
	private static final float SPEED_Z_DOWN_A = 0.15f;
	// 减速度的大小-慢慢停
	private static final float SPEED_Z_DOWN_A_SLOW = 0.20f;
	// 最大前进速度
	private static final float MAX_SPEED_Z = 4f;
	// 横向(X轴)的移动速度
	private static final float SPEED_X = 3.0f;
	
	// 人物的大小
	private static final float PLAYER_SIZE = 3.0f;
	// 人物站立时的高度
	private static final float PLAYER_PLANE_POS = -PLAYER_SIZE;
	// X轴的放大倍数
	private static final float X_SCALE = 16.0f;

	private static final double FALLEN_ANGLE = 45D;
	private static final float FALLEN_SPEED_MIN = 2.0f;
	private static final float JUMP_ANGLE = 45F;
	private static final float JUMP_SPEED_MIN = 2.7f;
	private static final float JUMP_SPEED_MAX = 4.2f;
	/**
	 * Divides forward speed into extra jump length: at MAX_SPEED_Z 4, 4 / 2.666667 is about 1.5,
	 * so the jump length is 2.7 + 1.5 = 4.2, which equals JUMP_SPEED_MAX.
	 */
	private static final float SPEED_TO_JUMP_MUL = 2.666667f;
	
	// 底座阴影对象
	private Object3D 				shadowPlane = null;
	// 是否显示平面在其原地基础上移动位置的阴影
	private boolean  				shadowPlaneOffset = false;
	// 渲染的动画编号
	private int						sequence = 1;
	// 上一次渲染的动画编号
	private int						lastSequence = 1;
	// 当前渲染的动画编号是否是循环的
	private boolean					animLoop = true;
	// 当前动画的索引
	private float					index = 0.0f;
	// 主角当前的状态
	private int 					state = 1;
	// 刷新计数器
	private int 					tickCnt = 0;
	// 横向移动的标识
	private boolean 				xAxisMoveFlag = false;
	// 移动速度
	private SimpleVector 			speed = null;
	// 临时位置向量
	private SimpleVector 			temp = new SimpleVector();
	/**
	 * Scratch vector for dust emitter positions, so the translation vector passed to createDust is
	 * not shifted sideways.
	 */
	private SimpleVector 			posBefMove = new SimpleVector();
	// 阴影纹理
	private Texture 				shadowTex = null;
	
	
	
	/**
	 * 构造函数
	 */
	public Player(Resources res) {
		// The MD2 model is loaded at scale 0.5, and its keyframes are regrouped into the named
		// subsequences before build(), because animate(index, sequence) looks those subsequences
		// up by number.
		super(Loader.loadMD2(res.openRawResource(R.raw.xuan), 0.5F));
		regrouping(this);
		
        //角色
        TextureManager texMan=TextureManager.getInstance();
        texMan.addTexture(texName,new Texture(res.openRawResource(R.raw.xuanp), true));
        //粒子
        texMan.addTexture("dust", new Texture( res.openRawResource(R.raw.dustcloud), true));
        texMan.addTexture("drop", new Texture(res.openRawResource(R.raw.drop),true));
        //阴影
        shadowTex = new Texture(res.openRawResource(R.raw.blobb), true);
        texMan.addTexture("shadow", shadowTex);
        
		// A single 20-unit quad is turned by pi/2 about X to lie flat. rotateMesh bakes that turn
		// into the vertices and clearRotation drops it, so later translations move the plane
		// without rotating it.
		shadowPlane = Primitives.getPlane(1, 20f);
		shadowPlane.rotateX((float) (Math.PI / 2));
		shadowPlane.rotateMesh();
		shadowPlane.clearRotation();
		shadowPlane.setTexture("shadow");
		// The shadow is blended additively; its transparency level is rewritten on every
		// updateShadowPlane call.
		shadowPlane.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		shadowPlane.setTransparency(200);
		shadowPlane.build();
		shadowPlane.strip();
        
        
        
		
        setTexture(texName);
        setCollisionMode(2);
        strip();
        build();
        
        // The player starts at x 2 on the ground height -3 at z 500, while reset() places it at x
        // 0.
        translate(2, PLAYER_PLANE_POS, 500);
        
		speed = new SimpleVector(0,0,0);
		this.getMesh().getBoundingBox();
		updateShadowPlane();
	}
	
	private static InputStream loadZip(Resources res) {
		ZipInputStream zis = new ZipInputStream(res.openRawResource(R.raw.xuan));
		try {
			zis.getNextEntry();
			return zis;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void add(World world) {
		world.addObject(this);
		world.addObject(shadowPlane);
	}
	
	/**
	 * 重置为初始状态
	 */
	public void reset() {
		// Restores every field to its starting value. updateAnim(1) runs with sequence equal to
		// lastSequence, so frame 0 of sequence 1 is applied at once without reloading the loop
		// flag.
		speed.set(SimpleVector.ORIGIN);
		sequence = 1;
		lastSequence = 1;
		index = 0.0f;
		animLoop = true;
		updateAnim(1);
		xAxisMoveFlag = false;
		shadowPlaneOffset = false;
		state = 1;
		tickCnt = 0;
		clearTranslation();
		clearRotation();
		translate(0, PLAYER_PLANE_POS, 500);
		shadowPlane.setVisibility(true);
		updateShadowPlane();
	}
	
	/**
	 * 移动
	 */
	public void move(long ticks, FrameBuffer buffer,
			World world, ParticleManager partMan,
			Barrier barrier, Sandpit sandpit,
			float touchX, boolean jumpKey, boolean speedZUp) {
		
		// Runs one state step per elapsed tick, so distance travelled scales with ticks; animation
		// and shadow are advanced only once, after the loop.
		for (int i = 0; i < ticks; i++) {
			tickCnt++;
			//进入状态机解析
			switch (state) {
			case 1:
				onStanding(speedZUp);
				break;
			case 2:
				onRunning(speedZUp, partMan);
				break;
			case 4:
				onCheckJump(jumpKey, barrier, partMan);
				break;
			case 8:
				onJumpUp();
				break;
			case 32:
				onJumpDown(partMan);
				break;
			case 16:
				onSit(sandpit);
				break;
			case 17:
				onUp();
				break;
			case 18:
				onFallen();
				break;
			case 20:
				onEnd();
				break;
			case 24:
				onSlow(partMan);
				break;
			case 33:
				onAward();
				break;
			}
			
			//x轴移动模拟
			speed.x = 0;
			if(xAxisMoveFlag) {
				xAxisMove(world, buffer, touchX);
			}
			translate(speed);
			
			//位置修正
			posRevise(getTranslation(temp));
		}
		updateAnim(ticks);
		updateShadowPlane();
	}
	
	/**
	 * The grade from RecordManager.assess is 1 to 4 and selects PODIUM_PLAYER_POS[grade-1]; for
	 * example, a score of 720 gives grade 2 and index 1. Only grade 4 plays LOSE.
	 */
	public void changeToAward(final int startZPos) {
		sequence = 8;
		state = 33;
		int score = ScoreManager.getInstance().getScore();
		int grade = RecordManager.assess(score);
		SimpleVector pos = AwardConstant.PODIUM_PLAYER_POS[grade-1];
		clearTranslation();
		translate(pos.x, pos.y, pos.z + startZPos);
		shadowPlaneOffset = false;
		
		if (grade > 3) {
			SoundManager.getInstance().play(SoundManager.LOSE);
		} else {
			SoundManager.getInstance().play(SoundManager.WIN);
		}
	}
	
	/**
	 * 领奖状态
	 */
	private void onAward() {
		
	}
	
	/**
	 * 转化为加速状态
	 */
	private void changeToRunning() {
		// One acceleration step is added at once, so speed.z is already positive when onRunning
		// first runs.
		sequence = 2;
		// 要迅速有加速度，先加一点速度类
		speed.z += SPEED_Z_UP_A;
		state = 2;
		xAxisMoveFlag = true;
	}
	
	/**
	 * 加速
	 */
	private void onRunning(boolean speedUpZ, ParticleManager partMan) {
		SimpleVector s = getTranslation(temp);
		// Below z 1400 the player accelerates by 0.025 per tick while speedUpZ is held, reaching
		// the cap of 4 after 160 ticks. Otherwise speed drops by 0.15 per tick until it goes
		// negative and the player stands again.
		if (s.z < 1400f) {
			if (speedUpZ) {
				// 加速中
				speed.z += SPEED_Z_UP_A;
				// 最大速度是自己设定的
				if (speed.z > MAX_SPEED_Z) {
					speed.z = MAX_SPEED_Z;
				}
				//增加粒子
				createDust(partMan, s);
			} else {
				// 减速中(模拟重力和加速度)
				speed.z -= SPEED_Z_DOWN_A;
				// 减速中时也有粒子效果
				createDust(partMan, s);
				if (speed.z < 0) {
					// 已经减速到0.那么回到陆地
					changeToStand();
				}
			}
		} else {
			// 已经超越了可起点
			changeToCheckJump();
		}
	}
	
	/**
	 * 生成粒子
	 */
	private void createDust(ParticleManager partMan, SimpleVector s) {
		if (partMan != null) {
			// 粒子的效果使用的坐标是用posBefMove变量
			posBefMove.set(s);
			// 左右交替偏移x坐标
			if((tickCnt & 1) == 0){
				posBefMove.x -= PLAYER_SIZE;
			} else {
				posBefMove.x += PLAYER_SIZE;
			}
			partMan.addEmitter(posBefMove, BASE_DUST_DIR, 1, "dust", 90, 11, 100, 6, false);
		}
		// tickCnt advances on every tick in every state, so this sound plays on each tenth tick
		// that happens to create dust.
		if (tickCnt % 10 == 0) {
			SoundManager.getInstance().play(SoundManager.RIGHT);
		}
	}
	
	/**
	 * 转化为检查跳跃点状态
	 */
	private void changeToCheckJump() {
		state = 4;
		TouchHelp.setTouchMode(3);
		
		// 到达跳跃点后的最小速度
		if (speed.z < 1.3333334f) {
			speed.z = 1.3333334f;
		}
	}
	
	/**
	 * 检查跳跃
	 */
	private void onCheckJump(boolean jumpKey, Barrier barrier, ParticleManager partMan) {
		//加速至起跳区，需考虑障碍
		//1.如果已经过了起跳区
		//1.1如果点击了
		//1.2没有点，减速中
		//2如果没有越过起跳区
		SimpleVector s = getTranslation(temp);
		// Between z 1400 and 1590 speed stays constant and only the barrier is tested. On the
		// first tick past 1590, jumpKey alone decides between jumping and slowing down.
		if (s.z < 1590f) {
			createDust(partMan, s);
			if (checkCollision(s, barrier)) {
				changeToFallen();
			}
		} else {
			if (jumpKey) {
				changeToJumpUp(partMan);
			} else {
				changeToSlow();
			}
		}
	}
	
	private void changeToSlow() {
		state = 24;
		ScoreManager.getInstance().setScore(-1);
	}
	
	private void onSlow(ParticleManager partMan) {
		SimpleVector s = getTranslation(temp);
		createDust(partMan, s);
		
		// Brakes by 0.20 per tick; from full speed 4, speed.z first drops below 0 after 21 ticks.
		speed.z -= SPEED_Z_DOWN_A_SLOW;
		
		if (speed.z < 0) {
			sequence = 6;
			changeToEnd();
		}
	}
	
	/**
	 * 转化成起跳的时的状态
	 */
	private void changeToJumpUp(ParticleManager partMan) {
		SimpleVector jumpSpeed = new SimpleVector(0, 0, 0);
		// With speed.z 4 the jump length is 4.2, giving y = -4.2 * sin 45° ≈ -2.97 (negative y is
		// up) and z ≈ 2.97.
		float jumpLength = JUMP_SPEED_MIN + speed.z / SPEED_TO_JUMP_MUL;
		xAxisMoveFlag = false;

		// y方向向上
		jumpSpeed.y = (float) -(jumpLength * Math.sin((JUMP_ANGLE * Math.PI / 180)));
		// z方向
		jumpSpeed.z = (float) (jumpLength * Math.cos((JUMP_ANGLE * Math.PI / 180)));
		// 已经起跳了
		speed.set(jumpSpeed);
		sequence = 3;
		state = 8;
		SoundManager.getInstance().play(SoundManager.JUMP);
	}
	
	/**
	 * 起跳时的状态
	 */
	private void onJumpUp() {
		// 上升速度减到0时开始下落
		speed.y += G;
		// Gravity 0.15 per tick brings a vertical speed of -2.97 to 0 or above after 20 ticks.
		if (speed.y >= 0) {
			changeToJumpDown();
		}
	}
	
	/**
	 * 变化到下滑状态
	 */
	private void changeToJumpDown() {
		sequence = 4;
		state = 32;
	}
	
	/**
	 * 起跳降落中的状态
	 */
	private void onJumpDown(ParticleManager partMan) {
		// 下落时，判断当前的位置比地面的高度低时
		SimpleVector s = getTranslation(temp);
		// Positive y points down and the ground is at -3, so the fall continues until y reaches -3
		// or more.
		if (s.y < PLAYER_PLANE_POS) {
			// 下落中
			speed.y += G;
		} else {
			changeToSit(partMan);
		}
	}
	
	/**
	 * 变化到地上状态
	 */
	private void changeToSit(ParticleManager partMan) {
		// Speed is zeroed and y is snapped back to exactly -3, which removes any overshoot from
		// the last gravity step.
		speed.set(0, 0, 0);
		state = 16;
		SimpleVector sv = getTranslation();
		sv.y = PLAYER_PLANE_POS;
		clearTranslation();
		translate(sv);
		// 生成沉坑时的降落爆炸效果
        // Uses partMan without a null check, unlike createDust.
        partMan.addEmitter(getTranslation(),BASE_DROP_DIR, 15, "drop", 1000,6, 70, 2,false);
        SoundManager.getInstance().play(SoundManager.DOWN);
	}
	
	/**
	 * 地上状态
	 */
	private void onSit(Sandpit sandpit) {
		// The player stays sitting until sandpit.setMisLine(this) returns true.
		if (sandpit.setMisLine(this)) {
			changeToUp();
		}
	}
	
	/**
	 * 变换到站起状态
	 */
	private void changeToUp() {
		// State 17 has no per-tick work; updateAnim moves it to end once the stand-up animation
		// index reaches 1.
		sequence = 5;
		state = 17;
	}
	
	/**
	 * 站起状态
	 */
	private void onUp() {
		
	}
	
	/**
	 * 下降状态
	 */
	private void changeToFallen() {
		// A fixed launch of 2 at 45° gives y ≈ -1.41 and z ≈ 1.41. The shadow also switches to its
		// farther z offset.
		speed.set(0, 0, 0);
		SimpleVector jumpSpeed = new SimpleVector(0, 0, 0);
		xAxisMoveFlag = false;
		// y方向向上
		jumpSpeed.y = (float) -(FALLEN_SPEED_MIN * Math.sin((FALLEN_ANGLE * Math.PI / 180)));
		// z方向
		jumpSpeed.z = (float) (FALLEN_SPEED_MIN * Math.cos((FALLEN_ANGLE * Math.PI / 180)));
		speed.set(jumpSpeed);
		state = 18;
		sequence = 7;
		shadowPlaneOffset  = true;
		ScoreManager.getInstance().setScore(-1);
		SoundManager.getInstance().play(SoundManager.FALL);
	}
	
	/**
	 * 下降中
	 */
	private void onFallen() {
		SimpleVector s = getTranslation(temp);
		if (s.y < PLAYER_PLANE_POS) {
			speed.y += G;
		} else {
			changeToEnd();
		}
	}
	
	/**
	 * 变化到结束状态
	 */
	private void changeToEnd() {
		// Stops all motion and steering; the end state does nothing per tick.
		speed.set(0, 0, 0);
		xAxisMoveFlag = false;
		state = 20;
	}
	
	/**
	 * 结束状态
	 */
	private void onEnd() {
		
	}
	
	/**
	 * 变化到站立在地上状态
	 */
	private void changeToStand() {
		speed.set(0, 0, 0);
		sequence = 1;
		state = 1;
		xAxisMoveFlag = false;
	}
	
	/**
	 * 站在地上状态
	 */
	private void onStanding(boolean speedUpZ) {
		if (speedUpZ) {
			changeToRunning();
		}
	}
	
	/**
	 * 位置修正
	 */
	private void posRevise(SimpleVector s) {
		// A y greater than -3 would be below the ground, so it is clamped back to the standing
		// height.
		if (s.y > PLAYER_PLANE_POS) {
			s.y = PLAYER_PLANE_POS;
			clearTranslation();
			translate(s);
		}
		s.x = s.x / X_SCALE * X_SCALE;
        clearTranslation();
        translate(s);
	}
	
	/**
	 * 是否撞到障碍
	 */
	private boolean checkCollision(SimpleVector pos, Barrier barrier) {
		//因为位移保持一致，取首个做位置判断便可
		Object3D bar = barrier.getBarriers()[0];
		float[] box = bar.getMesh().getBoundingBox();
		float endZ = bar.getTranslation().z - box[5] - 5f;
		// 如果当前的z轴上的坐标大于该值，那么在下面进行判断，是否有能在其间走动
		if (pos.z > endZ) {
			if (pos.x < -30f || 
					pos.x > 30f) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * X轴移动
	 */
	private void xAxisMove(World world, FrameBuffer buffer, float touchX) {
		// 当前的位置。这个是在整个画面中心位置的移动距离
		SimpleVector pos = getTranslation();
		// touchX, the buffer width and 80f are passed to MyInteract2D.project2D3DX to get a world
		// x target.
		float targetX = MyInteract2D.project2D3DX(touchX,
				buffer.getWidth(), 80f);
		// 如果目标点比当前点的位置大（右侧的值大）的情况下，向右移动(右移)
		if (targetX > pos.x) {
			moveRight(pos, targetX);
		}
		// 左移
		if (targetX < pos.x) {
			moveLeft(pos, targetX);
		}
	}
	
	
	/**
	 * 右移
	 */
	private void moveRight(SimpleVector pos, float targetX) {
		// Sideways steps are capped at SPEED_X: from x 0, a target of 10 gives a step of 3, while
		// a target of 2 gives a step of 2, which lands exactly on it.
		if (targetX > pos.x + SPEED_X) {
			speed.x = SPEED_X;
		} else {
			speed.x = targetX - pos.x;
		}
	}
	
	/**
	 * 左移
	 */
	private void moveLeft(SimpleVector pos, float targetX) {
		if (targetX < pos.x - SPEED_X) {
			speed.x = -SPEED_X;
		} else {
			speed.x = targetX - pos.x;
		}
	}

	/**
	 * 更新动画
	 */
	private void updateAnim(long ticks) {
		// When the sequence changes, playback restarts at 0 and the loop flag is read from
		// ANIM_LOOP at the sequence number, so that table must cover every sequence value used (up
		// to 8).
		if (lastSequence != sequence) {
			index = 0f;
			lastSequence = sequence;
			//取得循环与否的索引表
			animLoop = HeroConstant.Anim.ANIM_LOOP[sequence];
			Log.i(TAG, "动画组" + sequence + "循环" + animLoop);
		}
		//取得动画信息（就算更新也要取得动画数据）
		animate(index, sequence);
		// The test uses the index from before this call's increment, so standing up ends one
		// update after the animation has clamped at 1.
		if (index >= 1f && state == 17) {
			changeToEnd();
		}
		float animSpeed = HeroConstant.Anim.ANIM_SPEED[sequence];
		index += ticks * animSpeed;
		// Looping sequences wrap, for example 1.2 becomes 0.2; others hold at the last frame, 1.
		if (index > 1f) {
			if (animLoop) {
				index -= 1f;
			} else {
				index = 1f;
			}
		}
	}
	
	/**
	 * 更新影子
	 */
    private void updateShadowPlane() {
        SimpleVector lp = getTranslation(temp);

        shadowPlane.clearTranslation();

        // Transparency is 200 + 20 * y. Standing at y -3 gives 140, and rising fades the shadow: y
        // -12 gives -40, which is raised to 1.
        float yd = (lp.y - PLANE_POS_Y);
        yd=200+(20*yd);
        if(yd<1) yd=1;
        shadowPlane.setTransparency((int)yd);

        // The shadow stays at y -0.5 whatever the player's height. It sits 18 units ahead in z
        // after a fall and 6 units ahead otherwise.
        if (shadowPlaneOffset) {
        	lp.y = - PLAYER_SIZE / 6;
			lp.z += PLAYER_SIZE * 6;
		} else {
			lp.y = - PLAYER_SIZE / 6;
    		lp.z += PLAYER_SIZE * 2;
		}
        shadowPlane.translate(lp);
    }
    
	/**
	 * 把关键帧重新组织为动画子序列
	 */
	private void regrouping(Object3D model) {
		// Copies the keyframes in order and opens a new named subsequence whenever the frame index
		// equals the next entry of SUB_SEQUENCE_START_FRAMES. The start frames must therefore be
		// ascending, and null frames are skipped.
		Animation srcAnim = model.getAnimationSequence();
		Mesh[] srcMeshes = srcAnim.getKeyFrames();
		int keyframeCount = srcMeshes.length;
		Animation tarAnim = new Animation(keyframeCount);
		int curSubIndex = 0;
		for (int i = 0; i < keyframeCount; i++) {
			//如果当前索引值为下一个子序列的起始帧
			if (curSubIndex < HeroConstant.Anim.SUB_SEQUENCE_START_FRAMES.length &&
					i == HeroConstant.Anim.SUB_SEQUENCE_START_FRAMES[curSubIndex]) {
				tarAnim.createSubSequence(HeroConstant.Anim.SUB_SEQUENCE_NAMES[curSubIndex]);
				curSubIndex++;
			}
			if (srcMeshes[i] != null) {
				tarAnim.addKeyFrame(srcMeshes[i]);
			}
		}
		tarAnim.setClampingMode(1);
		//使用新的动画
		model.setAnimationSequence(tarAnim);
		srcAnim.strip();
		tarAnim.strip();
	}
	
	/**
	 * 加速系数的百分比（倍数）
	 */
	public float getSpeedZMul() {
		// Returns forward speed as a fraction of the maximum; for example, a speed of 2 gives 0.5.
		return speed.z / MAX_SPEED_Z;
	}
	
	/**
	 * 现在是否在检测跳跃
	 */
	public boolean isCheckJump() {
		return state == 4;
	}

	/**
	 * 沉坑中状态
	 * @return
	 */
	public boolean isOnSit() {
		return state == 16;
	}

	/**
	 * 游戏结束-要进入主页界面了
	 * @return
	 */
	public boolean isEnd() {
		return state == 20;
	}

}
