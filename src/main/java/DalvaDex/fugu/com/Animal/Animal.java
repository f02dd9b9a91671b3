package DalvaDex.fugu.com.Animal;

import DalvaDex.fugu.com.GameObject.GameObject;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base for moving sprites: subclasses keep their images in frames and pass pos to drawBitmap as
 * the anchor.
 */
public class Animal extends GameObject {

	public static Paint paint = null;

	public int pos;
	public Bitmap[] frames;

	public Animal(RushHourTokyoActivity midlet) {
		super(midlet);
	}

	@Override
	public void paint(Canvas g) {
	}

	@Override
	public void change() {
		isChangeFrame();
	}
}
