/*
 * Counts ticks in the static length, capped at 33 and reset to 0 whenever actorState is 3; from 8
 * on, the frame time grows from 200 to 450.
 */
package DalvaDex.fugu.com.BackGround;

import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Canvas;

public class Speed extends AbstractBackGround{
	static public int length;

	public Speed(RushHourTokyoActivity midlet) {
		super(midlet);
		setFrameTime(200);
		setCurrentFrame(0);
	}

	public void initSpeed(){
		length=0;
	}

	public void paint(Canvas g) {
	}
	
	public void changeFrame(int actorState) {
		super.changeFrame();
		if (!isChange) {
			return;
		}	
		if(actorState==3){
			length = 0;
		}else{
			length++;
		}
		if(length > 33){
			length = 33;
		}
		if(length>=8){
			setFrameTime(450);
		}
	}
}
