package DalvaDex.fugu.com.GameObject;

import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Canvas;

/**
 * Base of every sprite and scenery piece: position, speed, size, frames and the step timer.
 * frameTime is the number of milliseconds between steps; 0 or less steps on every call.
 */
public class GameObject {
	/**
	 * 1 while the runner heads right, -1 after a turn round.
	 */
	public static int direction = 1;

	protected RushHourTokyoActivity midlet;
	protected boolean isChange;

	private int objx, objy, vx, vy, width, height;
	private int frameTime, currentFrame, totalFrame, objectType;
	private boolean changeObject;
	private long lastStep = System.currentTimeMillis();

	public GameObject(RushHourTokyoActivity midlet) {
		this.midlet = midlet;
	}

	/**
	 * Sets isChange from the time passed since the last step.
	 */
	public void isChangeFrame() {
		isChange = System.currentTimeMillis() - lastStep >= frameTime;
	}

	public void change() {
		isChangeFrame();
	}

	/**
	 * Sets isChange and restarts the timer when a step is due; subclasses then step themselves.
	 */
	public void changeFrame() {
		isChangeFrame();
		if (isChange) {
			lastStep = System.currentTimeMillis();
		}
	}

	/**
	 * Advances to the next frame, back to 0 at totalFrame.
	 */
	public void nextFrame() {
		currentFrame++;
		if (currentFrame >= totalFrame) {
			currentFrame = 0;
		}
	}

	public void paint(Canvas g) {
	}

	public void changeDirection() {
	}

	/**
	 * Whether two boxes (top-left corner, width, height) overlap; a box with no positive width
	 * or height overlaps nothing.
	 */
	public boolean isCollidingWith(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		if (w1 <= 0 || h1 <= 0 || w2 <= 0 || h2 <= 0) {
			return false;
		}
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	public int getObjx() {
		return objx;
	}

	public void setObjx(int objx) {
		this.objx = objx;
	}

	public int getObjy() {
		return objy;
	}

	public void setObjy(int objy) {
		this.objy = objy;
	}

	public int getVx() {
		return vx;
	}

	public void setVx(int vx) {
		this.vx = vx;
	}

	public int getVy() {
		return vy;
	}

	public void setVy(int vy) {
		this.vy = vy;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getFrameTime() {
		return frameTime;
	}

	public void setFrameTime(int frameTime) {
		this.frameTime = frameTime;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	public void setCurrentFrame(int currentFrame) {
		this.currentFrame = currentFrame;
	}

	public void setTotalFrame(int totalFrame) {
		this.totalFrame = totalFrame;
	}

	public int getObjectType() {
		return objectType;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}

	public boolean isChangeObject() {
		return changeObject;
	}

	public void setChangeObject(boolean changeObject) {
		this.changeObject = changeObject;
	}
}
