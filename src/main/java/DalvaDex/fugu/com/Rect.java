package DalvaDex.fugu.com;

/**
 * Hit test for the touch handlers.
 */
public class Rect {
	/**
	 * Whether the point lies in the box whose top-left corner is left, top.
	 */
	public static boolean isPointInRect(float x, float y, int left, int top,
			int width, int height) {
		return x >= left && x < left + width && y >= top && y < top + height;
	}
}
