/*
 * Base class for on-screen characters: paint draws nothing and change only calls isChangeFrame, so
 * subclasses such as Actor supply the drawing.
 */
package DalvaDex.fugu.com.people;

import DalvaDex.fugu.com.GameObject.GameObject;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Canvas;

public class People extends GameObject{
	private int sex;
	public People(RushHourTokyoActivity midlet) {
		super(midlet);
	}
	public int pos;
	public void paint(Canvas g) {
	}
	public void change() {
		isChangeFrame();
	};

	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}

}
