/*
 * Animates a car sprite that crosses the road, cycling through 14 pre-loaded frames for each
 * vehicle kind. The constructor decodes all three image sets once. initCar points frames at one
 * set and sets type, speed and timing. changeFrame advances the frame each tick, resizes the
 * hitbox at fixed frames and, after frame 14, picks a random kind and restarts through initCar.
 * The jump frame time from the shared Actor shortens the frame time, so the car's pace depends on
 * that value.
 */
package DalvaDex.fugu.com.Animal;

import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;
import DalvaDex.fugu.com.people.Actor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Car extends Animal {
	public int px;

	int carType;
	/**
	 * Each id table holds 14 entries to match the 14-slot frame arrays filled in the constructor;
	 * the loops index both with the same i, so tables and arrays must stay the same length.
	 */
	int[] carid = { R.drawable.t0, R.drawable.t1, R.drawable.t2,R.drawable.t3, 
			R.drawable.t4,R.drawable.t5, R.drawable.t6, R.drawable.t7, R.drawable.t8,
			R.drawable.t9, R.drawable.t10, R.drawable.t11, R.drawable.t12,R.drawable.t13 };
	int[] busid = { R.drawable.k0, R.drawable.k1, R.drawable.k2,R.drawable.k3,
			R.drawable.k4,R.drawable.k5, R.drawable.k6, R.drawable.k7, R.drawable.k8,
			R.drawable.k9, R.drawable.k10, R.drawable.k11, R.drawable.k12, R.drawable.k13 };
	int[] doublecarid = { R.drawable.p0, R.drawable.p1, R.drawable.p2,R.drawable.p3,
			R.drawable.p4,R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8,
			R.drawable.p9, R.drawable.p10, R.drawable.p11, R.drawable.p12, R.drawable.p13 };

	public Bitmap[] carFrames = new Bitmap[14];
	public Bitmap[] busFrames;
	public Bitmap[] doubleCarFrames;

	Actor actor;
	int isScreen;

	public Car(RushHourTokyoActivity midlet, Actor a) {
		super(midlet);

		for (int i = 0; i < carFrames.length; i++) {
			carFrames[i] = BitmapFactory
					.decodeResource(midlet.res, carid[i]);
		}

		busFrames = new Bitmap[14];
		for (int i = 0; i < busFrames.length; i++) {
			busFrames[i] = BitmapFactory.decodeResource(midlet.res,
					busid[i]);
		}

		doubleCarFrames = new Bitmap[14];
		for (int i = 0; i < doubleCarFrames.length; i++) {
			doubleCarFrames[i] = BitmapFactory.decodeResource(midlet.res,
					doublecarid[i]);

		}

		this.actor = a;
	}

	public void firstInitialCar() {
		// The kind is fixed at 1, so this path starts with the small car and px becomes 40.
		int i = 1;
		initCar(i);
		switch (direction) {
		case -1:
			pos = RushHourTokyoActivity.gBR;
			break;

		case 1:
			pos = RushHourTokyoActivity.gBL;
			break;
		}

		setVx(direction * midlet.carVx);
		// Overrides the x that initCar just set, so the first car starts 40 px right of centre
		// whatever the direction.
		setObjx(midlet.w / 2 +20*2);

		switch (i) {
		case 1:
			px = 10*4;
			break;
		case 2:
			px = 15*5;
			break;
		case 3:
			px = 10*5;
			break;
		}
		
		setTotalFrame(14);
		setWidth(40);
		setHeight(35);
		
	}

	public void initCar(int type) {
		setVy(-2);
		setCurrentFrame(0);
		// If getChangeJumpFrameTime() returns 500, for example, the frame time is 250 - 50 = 200.
		setFrameTime(250 - actor.getChangeJumpFrameTime()/10);

		setObjy(midlet.carh);

		// 1 = small car, 2 = double car, 3 = bus
		switch (type) {
		case 1:
			frames = carFrames;
			setObjectType(4);
			carType = 4;
			break;
		case 2:
			frames = doubleCarFrames;
			setObjectType(5);
			carType = 5;
			break;
		case 3:
			frames = busFrames;
			setObjectType(6);
			carType = 6;
			break;
		}
		// Places the car 40 px from centre on the side given by direction; with w = 480 and
		// direction -1 that is x = 200.
		setObjx(midlet.w / 2 + direction * 40);
	}

	public void changeDirection() {

		switch (direction) {
		case -1:
			pos = RushHourTokyoActivity.gBR;
			setVx(Math.abs(getVx()));
			break;
		case 1:
			pos = RushHourTokyoActivity.gBL;
			setVx(Math.abs(getVx()) * -1);
			break;
		}
		setFrameTime(250);

		setCurrentFrame(0);
		setObjy(midlet.carh);
		setObjx(midlet.w / 2 + direction * 40);

	}

	public void paint(Canvas g) {
		// Frames 0, 14 and 15 are never drawn, and 13 is the last valid index into frames.
		if(getCurrentFrame()<=13&&getCurrentFrame()>0){
			switch (direction) {
			case -1:
				if (getObjx() < midlet.w - 30) {
					midlet.drawBitmap(g, frames[getCurrentFrame()], getObjx()-5,
							getObjy(), pos);
				}
				break;

			case 1:
				if (getObjx() > 30) {
					midlet.drawBitmap(g, frames[getCurrentFrame()], getObjx()+5,
							getObjy(), pos);
				}
				break;
			}
		}
		
	}

	public void changeFrame() {
		super.changeFrame();
		if (!isChange)
			return;
		if (getObjy() > midlet.carh && getObjx() > 30)
			setObjy(getObjy() + getVy());
		else {
			setObjy(midlet.carh);
		}
		// Frame 0 set by initCar becomes 1 here before paint runs, so the first image drawn is
		// index 1.
		setCurrentFrame(getCurrentFrame() + 1);

		switch (getCurrentFrame()) {
		case 5:
			switch (carType) {
			case 4:
				setHeight(35);
				break;
			case 5:
				setHeight(28);
				break;
			case 6:
				setHeight(45);
				break;
			}

			switch (carType) {
			case 4:
				setWidth(40);
				break;
			case 5:
				setWidth(75);
				break;

			case 6:
				setWidth(50);
				break;
			}
			setFrameTime(150 + actor.getChangeJumpFrameTime());
			break;

		case 12:	
			setFrameTime(60 + actor.getChangeJumpFrameTime()/15);
			// A negative width and height stay in force from frame 12 until frame 5 of the next
			// car sets a real size again.
			setWidth(-100);
			setHeight(-100);
			break;
		case 14:
			setFrameTime(100);
			break;

		case 15:
			setChangeObject(true);
			// Clearing the sign bit keeps the value non-negative before % 3, giving a kind of 1, 2
			// or 3; initCar also puts the frame back to 0.
			int i=(RushHourTokyoActivity.random.nextInt()& 0x7fffffff)%3+1;
			initCar(i);
			setFrameTime(250);
		
			break;
		}
		
		// Integer division truncates toward zero: a vx of -8 gives -200 / 100 = -2 px per tick.
		setObjx(getObjx() + getVx() * 25 / 100);
	}
}
