/*
 * Checks the base sprite's step timer, frame counter and box overlap, and the touch hit test, on
 * one GameObject built without an activity, which none of these members read.
 */
package DalvaDex.fugu.com.GameObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DalvaDex.fugu.com.Rect;

import org.junit.Test;

/**
 * The step timer, the frame wrap, the overlap test and the touch box every sprite and view rests
 * on.
 */
public class GameObjectTest {
	/**
	 * JUnit builds a new test instance for each test, so each test starts from a zeroed object
	 * whose timer began when it was built.
	 */
	final GameObject o = new GameObject(null);

	@Test
	public void stepsOnlyWhenItsFrameTimeHasPassedAndRestartsTheTimer() throws Exception {
		// With frameTime 0 any elapsed time passes the check, so every call steps.
		o.setFrameTime(0);
		o.changeFrame();
		assertTrue(o.isChange);
		o.changeFrame();
		assertTrue(o.isChange);

		// The previous call has just restarted the timer, so 80 ms have not yet passed.
		o.setFrameTime(80);
		o.changeFrame();
		assertFalse(o.isChange);
		Thread.sleep(100);
		// isChangeFrame and change only set the flag and leave the timer alone, so the following
		// changeFrame still finds a step due.
		o.isChangeFrame();
		o.change();
		assertTrue(o.isChange);
		o.setObjx(7);
		o.setCurrentFrame(2);
		// Stepping restarts the timer but moves nothing and keeps the frame.
		o.changeFrame();
		assertTrue(o.isChange);
		assertEquals(7, o.getObjx());
		assertEquals(2, o.getCurrentFrame());
		o.changeFrame();
		assertFalse(o.isChange);
	}

	@Test
	public void framesWrapAtTheTotal() {
		o.setTotalFrame(3);
		o.setCurrentFrame(1);
		o.nextFrame();
		assertEquals(2, o.getCurrentFrame());
		o.nextFrame();
		assertEquals(0, o.getCurrentFrame());
		// With totalFrame 0 the counter still wraps: 0 becomes 1, then 1 >= 0 sends it back to 0.
		o.setTotalFrame(0);
		o.nextFrame();
		assertEquals(0, o.getCurrentFrame());
	}

	@Test
	public void boxesCollideOnlyWhenTheyOverlap() {
		assertTrue(o.isCollidingWith(0, 0, 10, 10, 9, 9, 5, 5));
		assertTrue(o.isCollidingWith(5, 5, 2, 2, 0, 0, 20, 20));
		// Edges that only touch do not overlap: x2 is 10 and x1 + w1 is 10, so 10 < 10 fails.
		assertFalse(o.isCollidingWith(0, 0, 10, 10, 10, 0, 5, 5));
		assertFalse(o.isCollidingWith(0, 0, 10, 10, 0, 10, 5, 5));
		assertFalse(o.isCollidingWith(0, 0, 10, 10, 3, 3, -2, 5));
		assertFalse(o.isCollidingWith(0, 0, 10, 10, 3, 3, 5, -100));
		assertFalse(o.isCollidingWith(3, 3, -10, -10, 0, 0, 10, 10));
	}

	@Test
	public void touchLiesInTheBoxFromItsTopLeftCorner() {
		// The left and top edges count as inside and the right and bottom edges do not: 10 + 5
		// gives 15, and 15 < 15 fails.
		assertTrue(Rect.isPointInRect(10, 20, 10, 20, 5, 5));
		assertTrue(Rect.isPointInRect(14.5f, 24.5f, 10, 20, 5, 5));
		assertFalse(Rect.isPointInRect(15, 22, 10, 20, 5, 5));
		assertFalse(Rect.isPointInRect(12, 19.9f, 10, 20, 5, 5));
	}
}
