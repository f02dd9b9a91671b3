/*
 * Scrolls a randomly chosen background image as three copies laid side by side, so the strip keeps
 * covering the screen while it moves. initBackGround picks the image and places the copies
 * according to direction. Each changeFrame first moves any copy that has left the screen back
 * behind the others, then shifts all three by a tenth of vx. paint skips copies that lie fully
 * outside the screen width.
 */
package DalvaDex.fugu.com.BackGround;

import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;

public class BackGround extends AbstractBackGround {

	Bitmap bg1;
	Bitmap bg2;
	Bitmap bg3;
	private int secondX;
	private int thirdX;
	Random random;

	public BackGround(RushHourTokyoActivity midlet) {
		super(midlet);
		bg1 = BitmapFactory.decodeResource(midlet.res, R.drawable.bg1);
		bg2 = BitmapFactory.decodeResource(midlet.res, R.drawable.bg2);
		bg3 = BitmapFactory.decodeResource(midlet.res, R.drawable.bg3);
		setFrameTime(0);
		setCurrentFrame(0);
		setObjy(midlet.backgroundH);
		
		try {
			// Blocks the calling thread for 20 ms before the first image is chosen.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		initBackGround();
	}

	public void initBackGround() {
		// Masking off the sign bit makes the value non-negative, so the result is 1, 2 or 3.
		int i=(RushHourTokyoActivity.random.nextInt()& 0x7fffffff)%3+1;		
		switch (i) {
		case 1:
			image = BitmapFactory.decodeResource(midlet.res, 
					R.drawable.bg1);
			setWidth(image.getWidth());
			break;
		case 2:
			image = BitmapFactory.decodeResource(midlet.res, 
					R.drawable.bg2);
			setWidth(image.getWidth());
			break;
		case 3:
			image = BitmapFactory.decodeResource(midlet.res, 
					R.drawable.bg3);
			setWidth(image.getWidth());
			break;
		}
		
		switch(direction){
		case -1:
			setObjx(midlet.w - getWidth());
			// With w = 480 and width 200, the copies start at 280, 70 and -130 for direction -1,
			// or at 0, 210 and 410 for direction 1.
			setSecondX(midlet.w - 10 - getWidth()* 2);		
			setThirdX(midlet.w - 10 - getWidth() * 3);
			break;
		case 1:
			setObjx(0);
			setSecondX( getObjx() + image.getWidth() + 10);
			setThirdX( getObjx() + image.getWidth() *2 + 10);
			break;
		}
		
		// Since vx is -10 or 10, each changeFrame moves the copies 1 px against direction.
		setVx(direction * -10);

	}

	public void paint(Canvas g) {

		if (getObjx()+ image.getWidth() >= 0 && getObjx() <= midlet.w)
			midlet.drawBitmap(g, image, getObjx(), getObjy(),
					RushHourTokyoActivity.gBL);

		if (getSecondX()+ image.getWidth() >= 0 && getSecondX() <= midlet.w)
			midlet.drawBitmap(g, image, getSecondX(), getObjy(),
					RushHourTokyoActivity.gBL);

		if (getThirdX()+ image.getWidth() >= 0 && getThirdX() <= midlet.w)
			midlet.drawBitmap(g, image, getThirdX(), getObjy(),
					RushHourTokyoActivity.gBL);

	}

	public void changeFrame() {
		super.changeFrame();
		if(!isChange)
			return;
		switch (direction) {
		case -1:
			// Moving right, a copy that reaches w + 10 jumps to the leftmost start position, three
			// widths left of the right edge.
			if (getObjx() >= midlet.w + 10)
				setObjx(midlet.w - 10 - getWidth() * 3);
			if (getSecondX() >= midlet.w + 10)
				setSecondX(midlet.w - 10 - getWidth()* 3);

			if (getThirdX() >= midlet.w + 10)
				setThirdX(midlet.w - 10 - getWidth() * 3);
			break;

		case 1:
			// Moving left, a copy whose right edge passes -10 jumps to 2 * width + 10, the third
			// slot from the left.
			if (getObjx() + image.getWidth() <= -10)
				setObjx(image.getWidth() * 2 + 10);
			if (getSecondX() + image.getWidth() <= -10)
				setSecondX(image.getWidth() * 2 + 10);

			if (getThirdX() + image.getWidth() <= -10)
				setThirdX(image.getWidth()* 2 + 10);
			break;
		}

		setObjx(getObjx()+ getVx() / 10);
		setSecondX(getSecondX()+ getVx() / 10);

		setThirdX(getThirdX() + getVx() / 10);

	}
	
	

	public int getSecondX() {
		return secondX;
	}

	public int getThirdX() {
		return thirdX;
	}

	public void setSecondX(int secondX) {
		this.secondX = secondX;
	}

	public void setThirdX(int thirdX) {
		this.thirdX = thirdX;
	}

}
