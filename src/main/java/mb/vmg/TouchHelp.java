package mb.vmg;

/**
 * Turns the tracker's output into the runner's three inputs after each frame.
 */
public class TouchHelp {

	// Motion in front of the camera: running in place.
	public static boolean RunFlag = false;
	// Steer x on screen: the hand while it is tracked, else the screen centre.
	public static int TouchX = 0;
	// The arm-raise key, held until the next setTouchMode.
	public static boolean JumpKey = false;

	/**
	 * Clears JumpKey, so a key from the previous mode is not carried over.
	 */
	public static void setTouchMode(int mode) {
		Touch.TouchMode = mode;
		JumpKey = false;
	}

	public static void checkKey() {
		RunFlag = Touch.KeyFlag;
		TouchX = Touch.HandFlag ? Touch.HandX : Res.SCR_WIDTH / 2;
		// Consumed here by setting it back to 0, so one arm raise sets the key only once.
		if (Touch.key_output == 1) {
			Touch.key_output = 0;
			JumpKey = true;
		}
	}
}
