/*
 * Builds an animated group of one to three walkers that crosses the screen horizontally and
 * re-enters from the far side. The constructor picks a random sprite set by kind and decodes its
 * frames. initWoman_Man then sets the frame count, size and start position for that kind.
 * changeFrame advances the animation, moves the group and, once it is off screen, rerolls the
 * group size through initNum. paint draws the same current frame once per member, spaced 15 pixels
 * apart.
 */
package DalvaDex.fugu.com.people;

import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;

public class Woman_Man extends People {
	 
	 int type;
	 /**
	  * Shared by every instance, so all walkers draw from one random sequence.
	  */
	 public static final Random random = new Random();
	 public int Num;
	 /**
	  * Animation frames; this stays null if the constructor gets a kind other than 1 or 2.
	  */
	 Bitmap image[];
	 
	 int[] img41id = new int[] {
				R.drawable.g0,
				R.drawable.g1,
				R.drawable.g2,
				R.drawable.g3
		};
	 int[] img42id = new int[] {
				R.drawable.e0,
				R.drawable.e1,
				R.drawable.e2,
				R.drawable.e3
		};
	 int[] img61id = new int[] {
				R.drawable.m0,
				R.drawable.m1,
				R.drawable.m2,
				R.drawable.m3,
				R.drawable.m4,
				R.drawable.m5,
		};
	 int[] img62id = new int[] {
				R.drawable.a0,
				R.drawable.a1,
				R.drawable.a2,
				R.drawable.a3,
				R.drawable.a4,
				R.drawable.a5,
		};
	 int[] img63id = new int[] {
				R.drawable.b0,
				R.drawable.b1,
				R.drawable.b2,
				R.drawable.b3,
				R.drawable.b4,
				R.drawable.b5,
		};
	 int[] img64id = new int[] {
				R.drawable.cp0,
				R.drawable.cp1,
				R.drawable.cp2,
				R.drawable.cp3,
				R.drawable.cp4,
				R.drawable.cp5,
		};
	 int[] img65id = new int[] {
				R.drawable.dp0,
				R.drawable.dp1,
				R.drawable.dp2,
				R.drawable.dp3,
				R.drawable.dp4,
				R.drawable.dp5,
		};

	public Woman_Man(RushHourTokyoActivity midlet,int kind) {
		super(midlet);
		switch (kind) {
		case 1:
			
			image=new Bitmap[4];
			// Masking off the sign bit keeps the remainder non-negative, so type is always 41 or
			// 42, each selecting a four-frame set.
			type = random.nextInt() & Integer.MAX_VALUE;
			type = type % 2 + 41;
			
			switch (type) {
			case 41:
				for(int i=0;i<image.length;i++){
					image[i]=BitmapFactory.decodeResource(midlet.res, img41id[i]);
				}
				break;
			case 42:
				for(int i=0;i<image.length;i++){
					image[i]=BitmapFactory.decodeResource(midlet.res, img42id[i]);
				}
				break;
			default:
				break;
			}
			
			break;
		case 2:
			image=new Bitmap[6];
			type = random.nextInt() & Integer.MAX_VALUE;
			// Same masking, giving one of 61 to 65, each selecting a six-frame set.
			type = type % 5 + 61;
			switch (type) {
			case 61:
				for(int i=0;i<image.length;i++){
					image[i]=BitmapFactory.decodeResource(midlet.res, img61id[i]);
				}
				break;
			case 62:
				for(int i=0;i<image.length;i++){
					image[i]=BitmapFactory.decodeResource(midlet.res, img62id[i]);
				}
				break;
			case 63:
				for(int i=0;i<image.length;i++){
					image[i]=BitmapFactory.decodeResource(midlet.res, img63id[i]);
				}
				break;
			case 64:
				for(int i=0;i<image.length;i++){
					image[i]=BitmapFactory.decodeResource(midlet.res, img64id[i]);
				}
				break;
			case 65:
				for(int i=0;i<image.length;i++){
					image[i]=BitmapFactory.decodeResource(midlet.res, img65id[i]);
				}
				break;
			default:
				break;
			}
			break;
		}
	}
	/**
	 * Must be called with the same kind as the constructor, because the frame count set here (4 or
	 * 6) has to match the length of image or getCurrentFrame can index past it.
	 */
	public void initWoman_Man(int kind){
		// Starts as a pair: Num 2 matches object type 5 and width 30, the same values initNum
		// assigns for two people.
		Num=2;
		setObjectType(5);
		setHeight(40);
		setWidth(30);		
		switch(kind){
		case 1:
			setTotalFrame(4);//图象帧数
			setSex(1);//此处设定sex为1,为女人
			setFrameTime(100);//设置动画效果，延迟
			break;
		case 2:
			setTotalFrame(6);//图象帧数
			setSex(2);
			setFrameTime(100);//设置动画效果，延迟
			break;
		}
		
		setCurrentFrame(0);

		setObjy(midlet.animalH);
		setObjx(midlet.w);
		setVx(midlet.mansp * direction);
	}
	// group of 1 to 3 people, 15 pixels wide each
	public void initNum() {
	     // Maps group size to object type 4, 5 or 6; for example Num 3 gives type 6 and width 45.
	     Num = (random.nextInt() & Integer.MAX_VALUE) % 3 + 1;
	     switch (Num) {
	      case 1:
	    	   setObjectType(4);
	    	   break;
	      case 2:
	    	  setObjectType(5);
	    	  break;
	      case 3:
	    	  setObjectType(6);
	    	  break;
	     }
	     setWidth(Num*15);
	}
	/**
	 * Puts the group 30 pixels beyond the edge it enters from and gives the velocity the sign of
	 * direction.
	 */
	public void changeDirection(){
		switch (direction) {
		case -1:
			setObjx(-30);
			setVx(midlet.mansp * direction);
			break;
		case 1:
			setObjx(midlet.w + 30);
			setVx(midlet.mansp * direction);
			break;
		}
	}
	public void paint(Canvas g) {
		switch (direction) {
		case -1:
			for (int i = 0; i < Num; i++) {
				// For direction -1 the members trail leftward from objx: with Num 3 they are drawn
				// at objx, objx-15 and objx-30.
				midlet.drawBitmap(g, image[getCurrentFrame()], getObjx() - i * 15, getObjy(), RushHourTokyoActivity.gBR);
			}
			break;
		case 1:
			for (int i = 0; i < Num; i++) {
				// For direction 1 the same row is shifted right by the group width.
				midlet.drawBitmap(g, image[getCurrentFrame()], getObjx() - i * 15+getWidth(), getObjy(), RushHourTokyoActivity.gBR);
			}
			break;

		}
	}
	public void changeFrame() {
		super.changeFrame();
		// Acts only on ticks where the base class flagged a frame change.
		if (isChange) {
			nextFrame();
			switch (direction) {
			case -1:
				// Once the group is more than 30 pixels past the edge it is heading for, it wraps
				// to the opposite side, gets a new size and sets the change-object flag.
				if (getObjx() > midlet.w+30) {
					setObjx(-30);
					initNum();
					setChangeObject(true);
				}
				break;
			case 1:
				if (getObjx() < -30) {
					setObjx(midlet.w + 30);
					initNum();
					setChangeObject(true);
				}
				break;
			}
			// Moves by a tenth of the velocity on each changed frame.
			setObjx(getObjx() + getVx() / 10);

		}
	} 

}
