/*
 * Drifts one cloud image across the top of the screen, then respawns it at the right edge with a
 * random shape and height once it passes x = 0.
 */
package DalvaDex.fugu.com.BackGround;

import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;

public class Cloudy extends BackGround {
	int[] cldid = {R.drawable.c0,R.drawable.c1,R.drawable.c2};
	Bitmap[] cloudy = new Bitmap[3]; 

	public Cloudy(RushHourTokyoActivity midlet) {
		super(midlet);
		for (int i = 0; i < cloudy.length; i++) {
			cloudy[i] = BitmapFactory.decodeResource(midlet.res, cldid[i]);
		}
		setFrameTime(30);
		setCurrentFrame(0);
		setTotalFrame(3);
		setObjx(midlet.w);
		setObjy(30);
	}
	
	public void changeCloudyFrame(int i){
		setCurrentFrame(i);
	}

	public void paint(Canvas g) {
		midlet.drawBitmap(g, cloudy[getCurrentFrame()], getObjx(), getObjy(), RushHourTokyoActivity.gTH);
	}
	
	public void changeFrame() {
		// super.changeFrame is BackGround's, so it also shifts objx by vx / 10 and may wrap it, on
		// top of the 1 px step below.
		super.changeFrame();
		if (!isChange)
			return;
		if(getObjx()<0){ 
			initCloudy();
		}else{
			setObjx(getObjx()-1);
		}
		
		
	}
	
	public void initCloudy(){
		random = new Random();
		// Gives a frame of 0 to 2 and a y of 20 to 59.
		setCurrentFrame((random.nextInt() & 0x7fffffff)%3);
		setObjx(midlet.w);
		setObjy((random.nextInt() & 0x7fffffff)%40+20);
	}

}
