/*
 * Global screen size in pixels; it is zero until JumpActivity.onCreate sets it.
 */
package mb.vmg;

/**
 * 屏幕尺寸，JumpActivity启动时设置
 */
public class Res {

	public static int SCR_WIDTH = 0;
	public static int SCR_HEIGHT = 0;
}
