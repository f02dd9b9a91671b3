/*
 * Scrolls a mast image on one of two layers, each with its own height and speed, and wraps it from
 * one edge to the other.
 */
package DalvaDex.fugu.com.BackGround;

import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.BitmapFactory;

public class Mast extends AbstractBackGround {

	int[] mastid = { R.drawable.l0, R.drawable.l1 };

	public Mast(RushHourTokyoActivity midlet) {
		super(midlet);
		image = BitmapFactory.decodeResource(midlet.res, 
				 mastid[0]);
	}

	public void initMast(int t) {
		switch (t) {
		case 0:
			// Layer 0 sits at y = h - 25 and moves 9 px per tick; layer 1 sits at mastH and moves
			// 3 px per tick.
			setObjy(midlet.h + 5 - 50 + 20);
			setVx(direction * -9);
			break;
		case 1:
			setObjy(midlet.mastH);
			setVx(direction * -3);
			break;
		}

		setFrameTime(0);
		switch (direction) {
		case -1:
			setObjx(-10);
			break;
		case 1:
			setObjx(midlet.w * 3 / 2);
			break;
		}
	}

	public void changeFrame() {
		super.changeFrame();
		if (!isChange)
			return;

		if (Speed.length == 0) { 
			setFrameTime(0);
		} else {
			setFrameTime(0);
		}
		switch (direction) {
		case -1:
			if (getObjx() > midlet.w + 10)
				setObjx(-20);
			break;

		case 1:
			if (getObjx() < -20)
				setObjx(midlet.w + 10);
			break;
		}
		// Unlike the other scenery, vx is applied whole here rather than divided by 10.
		setObjx(getObjx() + getVx());
	}

}
