/*
 * Moves a marker image across the screen from the side given by direction, drawn 25 px left of its
 * x and only while it overlaps the screen.
 */
package DalvaDex.fugu.com.BackGround;

import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Mark extends AbstractBackGround {

	public Mark(RushHourTokyoActivity midlet) {
		super(midlet);

		image = BitmapFactory.decodeResource(midlet.res, R.drawable.gp);
		setWidth(16);
		setHeight(50);
		init();
		// Moves 4 px per tick towards the runner, from the side it starts on.
		setVx(-40 * direction);
		setObjy(midlet.markH);
		setFrameTime(0);
	}

	public void init() {
		// Starts off-screen: x = -20 for direction -1, x = w + 30 for direction 1.
		switch (direction) {
		case -1:
			setObjx(-20);
			break;
		case 1:
			setObjx(midlet.w + 30);
			break;
		}
		setWidth(16);
		setHeight(50);
	}

	public void paint(Canvas g) {
		switch (direction) {
		case -1:
			if (getObjx() + image.getWidth() > 0 && getObjx() < midlet.w)
				midlet.drawBitmap(g, image, getObjx() - 25, getObjy(),
						RushHourTokyoActivity.gBL);
			break;
		case 1:
			if (getObjx() + image.getWidth() > 0 && getObjx() < midlet.w)
				midlet.drawBitmap(g, image, getObjx() - 25, getObjy(),
						RushHourTokyoActivity.gBL);
			break;
		}
	}

	public void changeFrame() {
		super.changeFrame();
		if (!isChange)
			return;
		// With vx = -40 this is -4 px per tick; init does not reset vx, so calling it again keeps
		// the speed set by the constructor.
		setObjx(getObjx() + getVx() / 10);
	}

}
