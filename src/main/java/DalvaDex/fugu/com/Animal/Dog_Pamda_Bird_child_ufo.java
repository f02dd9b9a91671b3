/*
 * Drives one ambient creature, chosen by tp, that walks across the screen and reappears on the far
 * side. The constructor loads one image, or two for the dog. initAnimal sets speed, timing, hitbox
 * and height for that kind. Each changeFrame steps the frame and moves x by a tenth of vx. Once
 * the sprite is 30 px past an edge, it is put back on the opposite edge and the change-object flag
 * is raised.
 */
package DalvaDex.fugu.com.Animal;

import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Dog_Pamda_Bird_child_ufo extends Animal {

	int[] dogid = { R.drawable.d0, R.drawable.d1 };

	int[] pd = { R.drawable.pd };
	int[] bd = { R.drawable.bd };
	int[] cd = { R.drawable.cd0, R.drawable.cd1 };
	int[] ufo = { R.drawable.ufo };

	// tp: 1 = dog, 2 = panda, 3 = bird, 4 = child, 5 = child (second), 6 = ufo
	public Dog_Pamda_Bird_child_ufo(RushHourTokyoActivity midlet, int tp) {
		super(midlet);

		switch (tp) {
		case 6:
			frames = new Bitmap[1];
			frames[0] = BitmapFactory.decodeResource(midlet.res,
					ufo[0]);
			break;
		case 2:
			frames = new Bitmap[1];
			frames[0] = BitmapFactory.decodeResource(midlet.res,
					pd[0]);
			break;
		case 4:
			frames = new Bitmap[1];
			frames[0] = BitmapFactory.decodeResource(midlet.res,
					cd[0]);
			break;
		case 5:
			frames = new Bitmap[1];
			frames[0] = BitmapFactory.decodeResource(midlet.res,
					cd[1]);
			break;
		case 3:
			frames = new Bitmap[1];
			frames[0] = BitmapFactory.decodeResource(midlet.res,
					bd[0]);
			break;
		case 1:
			frames = new Bitmap[2];
			for (int i = 0; i < frames.length; i++) {
				frames[i] = BitmapFactory.decodeResource(midlet.res,
						dogid[i]);
			}
			break;
		}
		// New animals face left until changeDirection mirrors them.
		pos = RushHourTokyoActivity.gBL;
	}

	public void initAnimal(int pt) {
		// Every kind starts at the right edge; only the dog, bird and ufo replace this default
		// height of animalH - 2 below.
		setObjx(midlet.w);
		setObjy(midlet.animalH -2);
		setCurrentFrame(0);

		switch (pt) {
		case 1:
			setTotalFrame(2);
			setFrameTime(100);
			setObjy(midlet.animalH);
			setVx(midlet.dogsp * direction);
			setWidth(35);
			setHeight(20);
			setObjectType(4);
			break;

		case 2:
			setTotalFrame(1);
			setFrameTime(60);
			setVx(midlet.pandasp * direction);
			setObjx(midlet.w);
			setWidth(35);
			setHeight(30);
			setObjectType(4);
			break;

		case 3:
			// The bird sets no total frame count, and neither the bird nor the ufo sets a size or
			// object type, so those keep their earlier values.
			setFrameTime(70);
			setVx(midlet.birdsp * direction);
			setObjy(midlet.birdH);
			break;

		case 4:
			setTotalFrame(1);
			setFrameTime(20);
			setVx(midlet.childsp * direction);
			setObjx(midlet.w);
			setWidth(25);
			setHeight(30);
			setObjectType(4);
			
			break;
			
		case 5:
			setTotalFrame(1);
			setFrameTime(50);
			setVx(midlet.child1sp * direction);
			setObjx(midlet.w);
			setWidth(25);
			setHeight(28);
			setObjectType(4);
			
			break;
			
		case 6:
			setTotalFrame(1);
			setFrameTime(60);
			setVx(midlet.ufosp * direction);
			setObjy(midlet.ufoH);
			break;
		}

	}

	public void paint(Canvas g) {
		// The current frame must stay below the length of frames. Only the dog has 2 images; every
		// other type has 1.
		midlet.drawBitmap(g, frames[getCurrentFrame()], getObjx(), getObjy(),
				pos);
	}

	public void changeDirection() {
		// Puts the sprite just off the edge it enters from and points it inward: direction -1
		// starts at x = -30 with a positive vx.
		switch (direction) {
		case -1:
			setObjx(-30);
			pos = RushHourTokyoActivity.gBR;
			setVx(Math.abs(getVx()));
			break;
		case 1:
			setObjx(midlet.w + 30);
			pos = RushHourTokyoActivity.gBL;
			setVx(Math.abs(getVx()) * -1);
			break;
		}
	}

	public void changeFrame() {
		super.changeFrame();
		if (!isChange)
			return;
		nextFrame();
		switch (direction) {
		case -1:
			// The wrap check runs before the move, so a sprite can end one step beyond the 30 px
			// margin before the next tick moves it back.
			if (getObjx() > midlet.w + 30) {
				setObjx(-30);
				setChangeObject(true);
			}
			break;
		case 1:
			if (getObjx() < -30) {
				setObjx(midlet.w + 30);
				setChangeObject(true);

			}
			break;
		}

		// Division truncates, so a vx below 10 in magnitude leaves the sprite standing still; a vx
		// of 25 moves it 2 px per tick.
		setObjx(getObjx() + getVx() / 10);
	} 
}
