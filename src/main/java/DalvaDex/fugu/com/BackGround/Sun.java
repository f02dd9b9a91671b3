/*
 * Animates a two-frame sun at x 50 and y midlet.sunH: the constructor decodes the frames and sets
 * a 70 ms frame time, changeFrame steps to the next frame when isChange is set, and paint draws
 * the current frame anchored top-left.
 */
package DalvaDex.fugu.com.BackGround;

import DalvaDex.fugu.com.GameObject.GameObject;
import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Sun extends GameObject {
	Bitmap[] sun;
	
	int[] s = new int[]{R.drawable.s0, R.drawable.s1, R.drawable.s2};
	public Sun(RushHourTokyoActivity midlet) {
		super(midlet);
		sun= new Bitmap[2]; 
		for (int i = 0; i < sun.length; i++) {
			sun[i] = (BitmapFactory.decodeResource(midlet.res, s[i]));
		}
		setCurrentFrame(0);
		setFrameTime(70);
		setTotalFrame(2);
		setObjx(50);
		setObjy(midlet.sunH);
	}

	@Override
	public void paint(Canvas g) {
		midlet.drawBitmap(g, sun[getCurrentFrame()], getObjx(), getObjy(), RushHourTokyoActivity.gTL);
	}
	
	@Override
	public void changeFrame() {
		super.changeFrame();
			if(isChange){
				nextFrame();
			}
	}
}
