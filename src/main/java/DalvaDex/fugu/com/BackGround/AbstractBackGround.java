/*
 * Base for scenery objects: holds one image drawn at the object's position with the gBL anchor,
 * and ticks frames through isChangeFrame.
 */
package DalvaDex.fugu.com.BackGround;

import DalvaDex.fugu.com.GameObject.GameObject;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class AbstractBackGround extends GameObject{

	Bitmap image;

	AbstractBackGround(RushHourTokyoActivity midlet){
		super(midlet);
	}
	public void paint(Canvas g) {
		midlet.drawBitmap(g, image, getObjx(), getObjy(), RushHourTokyoActivity.gBL);
	}

	public void change() {
		isChangeFrame();
	}
	
}
