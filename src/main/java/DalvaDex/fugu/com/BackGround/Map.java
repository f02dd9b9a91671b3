/*
 * Tracks progress along the route in the static length, stepping it by direction once per frame
 * time while Actor.life is above zero. Length is clamped to the range from 0 to the width of the
 * distance image. isLength turns true the first time a clamp applies.
 */
package DalvaDex.fugu.com.BackGround;

import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;
import DalvaDex.fugu.com.people.Actor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Map extends AbstractBackGround{
	static public int length;

	public int mapType;
	public boolean isLength;
	Bitmap distance2;
	
	public Map(RushHourTokyoActivity midlet) {
		super(midlet);
		distance2 = BitmapFactory.decodeResource(midlet.res, R.drawable.do1);
		
		init();
	}
	
	public void init(){
		setFrameTime(2000);
		setVx(direction * -1);
		isLength = false;
	}
	
	/**
	 * Cycles 1 or -1 to 2, 2 to 3, 3 to 4 and 4 back to 1; the steps into 3 and 4 shorten the
	 * frame time to 800.
	 */
	public void initMapType(){
		switch(mapType){
		case 1:
		case -1:
			mapType = 2;
			break;
		case 2:
			mapType = 3;
			setFrameTime(800);
			break;
		case 3:
			mapType = 4;
         	setFrameTime(800);
			break;
		case 4:
			mapType = 1;
			break;
		}
	}

	public void paint(Canvas g) {
	}
	
	public void changeFrame() {
		super.changeFrame();
		if(!isChange)
			return;
		if(Actor.life>0){
		   length += direction;
		   switch(direction){
		  case -1:
				 if(length<0){
					 length = 0;
					 if(!isLength)
					 isLength = true;
				 }
				 break;
		  case 1:
				 if(length > distance2.getWidth()){ 
				     length = distance2.getWidth();
				     if(!isLength)
					 isLength = true;
				 }
				 break;
			}
			
		}
		
	}


}
