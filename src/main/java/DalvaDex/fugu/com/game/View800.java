/*
 * A single Android view runs every screen of the game, chosen by theMidlet.canvasIndex: loading
 * logo, sound prompt, splash, main menu, intro demo, play, pause, total score and score
 * submission. A background thread in run() posts an invalidate about every 60 ms. onDraw creates
 * the shared static Paint once and calls paint(), which draws the current screen and, during play,
 * advances the world through Level.cycle. onTouchEvent highlights buttons on press and acts on
 * release by changing canvasIndex or menu.pageNo. Score lookups and submissions run on their own
 * threads through doGetAction and fill globalScores for the menu to show.
 */
package DalvaDex.fugu.com.game;

import DalvaDex.fugu.com.Animal.Car;
import DalvaDex.fugu.com.Animal.Dog_Pamda_Bird_child_ufo;
import DalvaDex.fugu.com.BackGround.BackGround;
import DalvaDex.fugu.com.BackGround.Cloudy;
import DalvaDex.fugu.com.BackGround.Map;
import DalvaDex.fugu.com.BackGround.Mark;
import DalvaDex.fugu.com.BackGround.Mast;
import DalvaDex.fugu.com.BackGround.Speed;
import DalvaDex.fugu.com.BackGround.Sun;
import DalvaDex.fugu.com.GameObject.GameObject;
import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.Rect;
import DalvaDex.fugu.com.RushHourTokyoActivity;
import DalvaDex.fugu.com.people.Actor;
import DalvaDex.fugu.com.people.Woman_Man;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Implements Runnable so that this object is also the frame-pacing loop started in start(); the
 * ischange and Timecount values that loop writes are read by the drawing code on the UI thread.
 */
public class View800 extends View implements Runnable {

	public static final int FIRE =  1;
	public static final int POUND = 2;
	public static final int STAR =  3;

	/**
	 * Anchor bits for drawBitmap: one horizontal flag (LEFT, HCENTER, RIGHT) ORed with one
	 * vertical flag (TOP, VCENTER, BOTTOM); for example LEFT | TOP is 20 and HCENTER | TOP is 17.
	 */
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int VCENTER = 2;
	public static final int HCENTER = 1;
	/**
	 * scoreReply holds the raw body of the last global-score reply, which formatScore consumes;
	 * globalScores has ten rank slots, and while the first slot is empty the Global page shows
	 * LOADING.
	 */
	String  scoreReply="",globalScores[]={"","","","","","","","","",""};
	int fontsize=28;
	int fontsize2=15;
	/**
	 * Shared by every drawing helper, including the static ones; it stays null until the first
	 * onDraw, so those helpers must not run before then.
	 */
	public static Paint paint = null;
	Paint.FontMetrics fm;
	private HttpClient httpClient;
	public HttpParams httpParameters;
	HttpGet httpGet;
	/**
	 * Runs one network action off the UI thread; kind selects GetScore (0) or SubmitScore (1), and
	 * any other value does nothing.
	 */
	public class SendActionInfo implements Runnable {

		private int kind;

		public SendActionInfo(int kind) {
			this.kind = kind;
		}

		public void run() {
			this.sendRequest();
		}

		/**
		 * An exception thrown by either request is caught here and ends the worker thread with no
		 * further action.
		 */
		public void sendRequest() {
			try {
				switch(kind){
				case GetScore:
					getscore();
					break;
				case SubmitScore:
					subscore();
					break;
				}
				
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Sends name, email and levelScore as query parameters of one GET request, with subst at 1
	 * while it runs. A failure returns early, but the finally block still shuts down the client's
	 * connection manager, sets subst back to 0 and closes the reader if one was opened.
	 */
	public void subscore() {
		subst= 1;
		BufferedReader in = null;  
		HttpClient client = new DefaultHttpClient();  
		try {
			try {  
				// URL-encoding keeps spaces and symbols in the name or email from breaking the
				// query string; the score is an int and is appended as is.
				HttpGet request = new HttpGet("http://scores.example/backend/scoresubmission.asp?game=RushHourTokyo" +
						"&name="+URLEncoder.encode(theMidlet.name)+
						"&email="+URLEncoder.encode(theMidlet.email)+"&score="+levelScore);  
				HttpResponse response = client.execute(request);
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				in = new BufferedReader(new InputStreamReader(is));  
			} catch (Exception e) {  
				return;
			}
		} catch (Exception e) {
		} finally {  
			client.getConnectionManager().shutdown();  
			subst= 0;
			if (in != null) {  
				try {  
					in.close();  
				} catch (IOException ex) {  
				}  
			}  
		}  
	}
	/**
	 * Fetches the global table and parses it through formatScore. Being synchronized, two fetches
	 * started by repeated taps cannot use httpClient, httpGet and scoreReply at the same time.
	 */
	public synchronized void getscore() {
		try{
			subst= 1;
			 httpParameters = new BasicHttpParams();
			      // Set the timeout in milliseconds until a connection is established.
			    int timeoutConnection = 30000;
			    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			    // Set the default socket timeout (SO_TIMEOUT)
			    // in milliseconds which is the timeout for waiting for data.
			    int timeoutSocket = 30000;
			    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			    HttpClientParams.setRedirecting(httpParameters, true);
			    httpClient  = new DefaultHttpClient(httpParameters);
				httpGet = new HttpGet("http://scores.example/backend/globalhighscore1.asp?game=RushHourTokyo" +
						"&name="+URLEncoder.encode(theMidlet.name)+
						"&email="+URLEncoder.encode(theMidlet.email));
				  HttpResponse httpResponse = httpClient.execute(httpGet);
				  // Cleared before the status check, so a reply other than 200 is never parsed and
				  // globalScores keeps its previous contents.
				  scoreReply="";
				  if (httpResponse.getStatusLine().getStatusCode() == 200) {
				  scoreReply = EntityUtils.toString(httpResponse.getEntity());
				  formatScore();
				  }
				  subst= 0;
				}catch(Exception e){
					
					subst= 0;
					e.printStackTrace();
				}finally{
					
					// subst returns to 0 on every path, and shutting down the connection manager
					// releases the client built for this request.
					subst= 0;
					try {
						httpClient.getConnectionManager().shutdown();
				        System.gc();
				    } catch (Exception ex) {
				    	
				    	ex.printStackTrace();
				    }
				}
	}
	// Splits the server reply on "~~" into the global score lines
	private void formatScore() {
		int r=0;
        try {
        	
        	// Example: the reply "A~~B~~C" puts A in slot 0 and B in slot 1; C has no trailing
        	// separator and stays in scoreReply. The index stops at 9, so any pieces past the
        	// tenth all land in globalScores[9] and the last one wins.
        	while(scoreReply.indexOf("~~")!=-1){	
        		globalScores[r]=scoreReply.substring( 0, scoreReply.indexOf("~~"));
        		scoreReply=scoreReply.substring(scoreReply.indexOf("~~")+2);
        	if(r<9)r++;
        	}

        } catch (Exception ex) {
        	
        	ex.printStackTrace();
        }
    }
    /**
     * Action kinds passed to doGetAction and switched on in SendActionInfo.
     */
    public static final int GetScore =0;
    public static final int SubmitScore = 1;
	public RushHourTokyoActivity theMidlet;
	/**
	 * Builds every long-lived object and starts the frame thread; canvasIndex -1 makes the loading
	 * logo, drawn from the bigImage loaded here, the first screen. The order of objectVector
	 * matters: indices 0 to 3 are dog, pamda, child0 and child1, 4 and 5 are the Woman_Man pair,
	 * and 6 is the car, and later code picks and casts by these indices.
	 */
	public View800(Context context , RushHourTokyoActivity midlet) {
		super(context);
		theMidlet = midlet;
		// Direction 1 makes EXIT 0. EXIT multiplies collision x offsets: it is 0 while direction
		// is 1 and -1 while direction is -1.
		GameObject.direction = 1;
		if (GameObject.direction == 1)
			RushHourTokyoActivity.EXIT = 0;
		else
			RushHourTokyoActivity.EXIT = -1;
		theMidlet.canvasIndex = -1;

		menu = new Menu();
		
		gameobj = new GameObject(theMidlet);
		speed = new Speed(theMidlet);

		bigImage = BitmapFactory.decodeResource(theMidlet.res, R.drawable.l_s60);

		// scr[d] holds the bitmap for digit d, so paintScore can use each decimal digit directly
		// as an index.
		scr = new Bitmap[10];
		int digitIds[] = {R.drawable.z0,
				R.drawable.z1,
				R.drawable.z2,
				R.drawable.z3,
				R.drawable.z4,
				R.drawable.z5,
				R.drawable.z6,
				R.drawable.z7,
				R.drawable.z8,
				R.drawable.z9,
				
		};
		for (int i = 0; i < scr.length; i++) {
			scr[i] = BitmapFactory.decodeResource(theMidlet.res,digitIds[i]);
		}
		soundoff = BitmapFactory.decodeResource(theMidlet.res, R.drawable.sound_off);
		soundon = BitmapFactory.decodeResource(theMidlet.res, R.drawable.sound_on);
		distance = BitmapFactory.decodeResource(theMidlet.res, R.drawable.d);
		distance2 = BitmapFactory.decodeResource(theMidlet.res, R.drawable.do1);
		dot = BitmapFactory.decodeResource(theMidlet.res, R.drawable.do0);
		speed1 = BitmapFactory.decodeResource(theMidlet.res, R.drawable.sp);
		speed0 = BitmapFactory.decodeResource(theMidlet.res, R.drawable.so0);
		speed2 = BitmapFactory.decodeResource(theMidlet.res, R.drawable.s2);

		lifeImage = BitmapFactory.decodeResource(theMidlet.res, R.drawable.l);
		f0 = BitmapFactory.decodeResource(theMidlet.res, R.drawable.f0);
		f1 = BitmapFactory.decodeResource(theMidlet.res, R.drawable.f1);
		panelbg= BitmapFactory.decodeResource(theMidlet.res,R.drawable.panelbg);
		yes_btn0 = BitmapFactory.decodeResource(theMidlet.res,
				R.drawable.btn_yes0);
		yes_btn1 = BitmapFactory.decodeResource(theMidlet.res,
				R.drawable.btn_yes1);
		mbtn0 = BitmapFactory.decodeResource(theMidlet.res,R.drawable.btn0);
		mbtn1 = BitmapFactory.decodeResource(theMidlet.res,R.drawable.btn1);
		no_btn0 = BitmapFactory.decodeResource(theMidlet.res,
				R.drawable.btn_no0);
		no_btn1 = BitmapFactory.decodeResource(theMidlet.res,
				R.drawable.btn_no1);
		scoreImage = BitmapFactory.decodeResource(theMidlet.res, R.drawable.sc);

		sound = BitmapFactory.decodeResource(theMidlet.res, R.drawable.sound);
		btn_menu0 = BitmapFactory.decodeResource(theMidlet.res, R.drawable.btn_menu0);
		btn_menu1 = BitmapFactory.decodeResource(theMidlet.res, R.drawable.btn_menu1);
		objectVector = new Vector();
		actor = new Actor(theMidlet);
		bg = new BackGround(theMidlet);
		map = new Map(theMidlet);
		mark = new Mark(theMidlet);
		actor.setMap(map, mark);
		sun = new Sun(theMidlet);
		cloudy = new Cloudy(theMidlet);
		// bird and ufo are drawn and advanced by Level but never added to objectVector, so
		// obstacle selection, direction reversal and speed changes that loop over the vector leave
		// them out.
		bird = new Dog_Pamda_Bird_child_ufo(theMidlet, 3);
		ufo = new Dog_Pamda_Bird_child_ufo(theMidlet, 6);
		dog = new Dog_Pamda_Bird_child_ufo(theMidlet, 1);
		objectVector.addElement(dog);
		pamda = new Dog_Pamda_Bird_child_ufo(theMidlet, 2);
		objectVector.addElement(pamda);
		child0 = new Dog_Pamda_Bird_child_ufo(theMidlet, 4);
		objectVector.addElement(child0);
		child1 = new Dog_Pamda_Bird_child_ufo(theMidlet, 5);
		objectVector.addElement(child1);
		woman = new Woman_Man(theMidlet, 1);
		objectVector.addElement(woman);
		man = new Woman_Man(theMidlet, 2);
		objectVector.addElement(man);
		car = new Car(theMidlet, actor);
		objectVector.addElement(car);

		start();
	}

	int Timecount;

	/**
	 * Creates the frame thread only when called from another thread; gameThread starts as null, so
	 * the first call, from the constructor, always starts one.
	 */
	void start() {

		if (Thread.currentThread() != gameThread) {
			gameThread = new Thread(this);
			gameThread.start();
		}
	}

	// Stops the game thread once the view leaves the closed activity's window.
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The interrupt ends run(): either the loop test sees the flag, or the sleep throws and
		// run returns.
		gameThread.interrupt();
	}

	/**
	 * When the current obstacle asks to be changed, picks the next one. k uses nextInt() &
	 * 0x7fffffff to drop the sign bit, so k falls in 0..5 and is never the car. On map types 3 and
	 * 4, or right after the car, a random non-car object follows; otherwise the car (index 6)
	 * comes next, so obstacles alternate with the car.
	 */
	void setRandomObject() {
		if (gameobj.isChangeObject()) {
			int k = (RushHourTokyoActivity.random.nextInt() & 0x7fffffff) % 6;
			if ((map.mapType == 3 || map.mapType == 4
					|| objectVector.indexOf(gameobj) == 6)) {
				gameobj = ((GameObject) objectVector.elementAt(k));
				gameobj.setChangeObject(false);
			} else {
				gameobj = ((GameObject) objectVector.elementAt(6));
				gameobj.setChangeObject(false);
			}
		}
	}

	/**
	 * count1 is shared by the logo loading bar, the intro screen, the banner animation and
	 * judgeIsOk's run of successes, and each of them reads and resets it.
	 */
	int count1;
	Level Lev;
	/**
	 * Score of the current run; paintScore shows it, checktopscore compares it and subscore sends
	 * it.
	 */
	int levelScore;

	/**
	 * Resets everything for a new run and switches to the play screen (canvasIndex 3). bigImage
	 * becomes the bonus banner that paintGame slides up while IsPaintBS is set, and a fresh Level
	 * replaces the old one. mapType -1 and Map.length 0 restart the route, and the first obstacle
	 * is picked at random from indices 0 to 3.
	 */
	void publicGameInit() {
		count1 = 0;
		theMidlet.canvasIndex = 3;
		Timecount = 0;

		RushHourTokyoActivity.gameMode = 1;
		GameObject.direction = 1;
		RushHourTokyoActivity.EXIT = 0;
		mark.setVx(-40);
		bg.initBackGround();

		levelScore = 0;
		bigImage = null;
		bigImage = BitmapFactory.decodeResource(theMidlet.res, R.drawable.bs);
		LevBack();
		Lev = new Level();
		bird.initAnimal(3);
		ufo.initAnimal(6);

		woman.initWoman_Man(1);
		man.initWoman_Man(2);
		dog.initAnimal(1);
		pamda.initAnimal(2);
		child0.initAnimal(4);
		child1.initAnimal(5);

		car.firstInitialCar();
		speed.initSpeed();
		actor.initActor();
		mast = new Mast(theMidlet);
		mast.initMast(1);

		map.init();
		map.mapType = -1;
		Map.length = 0;
		mark.init();
		int k = (RushHourTokyoActivity.random.nextInt() & 0x7fffffff) % 4;
		gameobj = (GameObject) objectVector.elementAt(k);
	}

	void LevBack() {
		Lev = null;
		System.gc();
	}

	/**
	 * Play-screen logic: paint() calls paintGame to draw one frame and then cycle to advance the
	 * world, once per draw while canvasIndex is 3.
	 */
	class Level {
		int gameIndex;

		/**
		 * Draws back to front: white fill, sky objects, background, HUD panel and mast, then
		 * either the mark (while map.isLength) or the current obstacle, and the actor last, on
		 * top.
		 */
		void paintGame(Canvas g) {
			doSetColorRgb(255, 255, 255);
			fillRect(g, 0, 0, theMidlet.w, theMidlet.h);
			sun.paint(g);
			cloudy.paint(g);
			bird.paint(g);
			ufo.paint(g);
			bg.paint(g);
			paintpanel(g);
			mast.paint(g);
			if (map.isLength) {
				mark.paint(g);
			} else {
				gameobj.paint(g);
			}
			actor.paint(g);

			// Banner animation: each frame raises the bitmap by 2 px, from h/2-2 at count1 1 to
			// h/2-60 at 30; on the frame after that it stops and adds 50 points.
			if (IsPaintBS) {
				if (count1++ < 30) {
					drawBitmap(g, bigImage, theMidlet.w / 2, theMidlet.h / 2
							- count1 * 2, RushHourTokyoActivity.gHV);

				} else {
					IsPaintBS = false;
					count1 = 0;
					levelScore += 50;
				}
			}
			// Once no lives remain, actor.cnt counts frames: at 5 bigImage becomes the game-over
			// bitmap, and from frame 7 on it is drawn centred. A touch release in this state leads
			// to the score screens.
			if (Actor.life <= 0) {
				actor.cnt++;
				switch (actor.cnt) {
				case 5:
					bigImage = null;
					bigImage = BitmapFactory.decodeResource(theMidlet.res,
							R.drawable.go);
					break;
				}
				if (actor.cnt > 6) {
					drawBitmap(g, bigImage, theMidlet.w / 2, theMidlet.h / 2,
							RushHourTokyoActivity.gHV);
				}
			}
		}

		/**
		 * HUD drawn at fixed pixel positions over the panel background, with the score's right
		 * edge at x 160.
		 */
		void paintpanel(Canvas g) {
			drawBitmap(g, panelbg, 58, 16, RushHourTokyoActivity.gTL);
			paintLife(g);
			paintSpeed(g);
			paintDis(g);
			paintScore(g, 160, 65);
		}

		/**
		 * Starts the next map section. The mapType 4 test runs before initMapType, so it checks
		 * the section being left and raises every object's vx by 50 along the current direction.
		 * If the new type is 3, a random non-car obstacle is chosen and every vx is lowered by 60
		 * along the direction.
		 */
		void changeMap() {
			mark.init();
			map.init();
			if (map.mapType == 4) {
				for (int i = 0; i < objectVector.size(); i++) {
					((GameObject) objectVector.elementAt(i)).setVx(((GameObject) objectVector
							.elementAt(i)).getVx()
							+ GameObject.direction * 50);
				}
			}
			map.initMapType();
			switch (map.mapType) {
			case 3:

				int k = (RushHourTokyoActivity.random.nextInt() & 0x7fffffff) % 6;
				gameobj = ((GameObject) objectVector.elementAt(k));
				gameobj.setChangeObject(false);
				for (int i = 0; i < objectVector.size(); i++) {
					((GameObject) objectVector.elementAt(i)).setVx(((GameObject) objectVector
							.elementAt(i)).getVx()
							- GameObject.direction * 60);
				}

				break;
			}
			actor.setState(1);
		}

		/**
		 * Advances one frame. The change() calls run only while ischange is false, which run()
		 * sets once per elapsed second, while the changeFrame() calls run on every frame.
		 */
		void cycle() {
			if (!ischange) {
				if (Actor.life >= 1) {
					actor.change();
				}
				bg.change();
				sun.change();
				cloudy.change();
				mast.change();
				bird.change();
				ufo.change();
			}
			actor.changeFrame();
			bg.changeFrame();
			sun.changeFrame();
			cloudy.changeFrame();
			mast.changeFrame();
			bird.changeFrame();
			ufo.changeFrame();
			speed.changeFrame(actor.getState());

			// While map.isLength, the actor is tested against the mark. The actor's probe is a 5
			// by 30 box 25 px ahead in the current direction and 35 px above its y, and the mark's
			// box moves left by its width plus 50 when EXIT is -1.
			if (map.isLength) {
				if (actor.isCollidingWith(actor.getObjx() + GameObject.direction
						* 25, actor.getObjy() - 35, 5, 30, mark.getObjx()
						+ (mark.getWidth() + 50) * RushHourTokyoActivity.EXIT,
						mark.getObjy() - 20, mark.getWidth(), mark.getHeight())) {
					// Hitting the mark reverses the run: direction, mark speed, background, mast,
					// actor and every object in objectVector all flip, EXIT is recomputed to
					// match, and the mark's size is set to -10 by -10.
					GameObject.direction = -1 * GameObject.direction;
					mark.setVx(-1 * mark.getVx());
					mast.initMast(1);
					bg.initBackGround();
					actor.changeDirection();
					for (int i = 0; i < objectVector.size(); i++) {
						((GameObject) objectVector.elementAt(i))
								.changeDirection();
					}
					if (GameObject.direction == 1) {
						RushHourTokyoActivity.EXIT = 0;
					} else {
						RushHourTokyoActivity.EXIT = -1;
					}
					mark.setWidth(-10);
					mark.setHeight(-10);
				}
				if (!ischange) {
					mark.change();
				}
				mark.changeFrame();

				// In state 9 the map changes once the mark passes the screen edge chosen by
				// direction: below x 0 for direction 1, and beyond w+20 for direction -1.
				if (actor.getState() == 9) {
					switch (GameObject.direction) {

					case 1:
						if (mark.getObjx() < 0) {
							changeMap();
						}
						break;
					case -1:
						if (mark.getObjx() > theMidlet.w + 20) {
							changeMap();
						}
						break;
					}
					actor.isPressedRight = 0;
				}
			} else {
				if (!ischange) {
					gameobj.change();
					map.change();
				}
				setRandomObject();

				gameobj.changeFrame();
				// There is no collision test in actor state 4. On contact, isPressedRight decides
				// the outcome: 1, set by judgeIsOk(true), starts a jump sized by the obstacle
				// unless the actor is already in state 2; 0 or -1 starts initDown with the
				// obstacle's speed unless the actor is already in state 3.
				if (actor.getState() != 4
						&& actor.isCollidingWith(actor.getObjx()
								+ GameObject.direction * 25,
								actor.getObjy() - 35, 5, 30,
								gameobj.getObjx() + (gameobj.getWidth())
										* RushHourTokyoActivity.EXIT,
								gameobj.getObjy() - 20, gameobj.getWidth(),
								gameobj.getHeight())) {
					switch (actor.isPressedRight) {
					case 1:
						if (actor.getState() != 2) {
							actor.initJump(gameobj.getObjectType(),
									gameobj.getWidth(), -gameobj.getHeight(),
									gameobj.getVx());
							
						}
						break;
					case 0:
					case -1:
						if (actor.getState() != 3) {
							actor.initDown(gameobj.getVx());
						}
						break;
					}

				}
				map.changeFrame();
			}
			// Runs when Timecount is a multiple of 6 and then sets it to 1, so after the first
			// pass at 0 it repeats about every five seconds (1 up to 6, then it triggers). Each
			// pass adds a point while the actor is alive, lowers frame times by 10 while they are
			// above 80 and the jump frame time by 20 while it is above -600, steps the background
			// vx by 2 toward -30 or +30 with direction, and speeds non-car obstacles by 3.
			if ((Timecount % 6 == 0) && map.mapType != 3) {
				if (Actor.life > 0) {
					levelScore++;
				}

				if (gameobj.getFrameTime() > 80)
					gameobj.setFrameTime(gameobj.getFrameTime() - 10);
				if (actor.getChangeJumpFrameTime() > -600) {
					actor.setChangeJumpFrameTime(actor
							.getChangeJumpFrameTime() - 20);
				}
				if (bg.getFrameTime() > 80)
					bg.setFrameTime(bg.getFrameTime() - 10);
				if (GameObject.direction == 1) {

					if (bg.getVx() > -30) {
						bg.setVx(bg.getVx() - 2);
					}
					if (!(gameobj instanceof Car)) {
						gameobj.setVx(gameobj.getVx() - 3);
					}

				} else {

					if (bg.getVx() < 30) {
						bg.setVx(bg.getVx() + 2);
					}
					if (!(gameobj instanceof Car)) {
						gameobj.setVx(gameobj.getVx() + 3);
					}

				}
				Timecount = 1;

			}

		}

		void keyR(int keyCode) {
		}
	}

	Sun sun;
	Cloudy cloudy;
	Dog_Pamda_Bird_child_ufo bird;
	Dog_Pamda_Bird_child_ufo ufo;
	Dog_Pamda_Bird_child_ufo dog;
	Dog_Pamda_Bird_child_ufo pamda;
	Dog_Pamda_Bird_child_ufo child0;
	Dog_Pamda_Bird_child_ufo child1;
	Woman_Man woman;
	Woman_Man man;
	Car car;
	/**
	 * setRandomObject, changeMap and the intro code reassign this to an element of objectVector;
	 * the constructor starts it as a plain GameObject.
	 */
	GameObject gameobj;
	Speed speed;
	/**
	 * Reused for the logo, splash, bonus banner and game-over bitmaps; each screen change decodes
	 * the next image into it.
	 */
	Bitmap bigImage;
	Bitmap scr[];
	Bitmap soundoff;
	Bitmap soundon;
	Bitmap distance;
	Bitmap distance2;
	Bitmap dot;
	Bitmap speed1;
	Bitmap speed0;
	Bitmap speed2;
	Bitmap lifeImage;
	Bitmap f0, f1, panelbg;
	Bitmap yes_btn0, yes_btn1, mbtn0, mbtn1, no_btn0, no_btn1, scoreImage,
			sound,btn_menu0,btn_menu1;

	/**
	 * judgeIsOk sets this after ten successes in a row, and paintGame clears it when the banner
	 * animation finishes.
	 */
	boolean IsPaintBS;
	Menu menu;
	int selectIndex;
	/**
	 * Screen codes stored in theMidlet.canvasIndex, next to the bare numbers used elsewhere: -1
	 * logo, -2 sound prompt, 0 splash, 1 menu, -3 intro, 3 play, 99 pause.
	 */
	static final int SUBMITSCORE = 6, TOPSCORE = 11, HELP = 10;
	/**
	 * run() clears this once a second has passed since secondStart and sets it again on the loop's
	 * next pass; the drawing code runs the change() calls only while it is false.
	 */
	boolean ischange;
	Mast mast;
	Vector objectVector;
	Actor actor;
	BackGround bg;
	Map map;
	Mark mark;
	/**
	 * Scroll offsets for the instructions, about and global lists, plus subst, which is 1 while a
	 * score request is in progress.
	 */
	int infoScrollY, aboutScrollY, globalScrollY, subst;

	/**
	 * Main-menu screen. pageNo picks the panel drawn beside the buttons: 1 scrolling instructions
	 * text, 2 local top five, 4 global scores, 5 about, -20 buttons only, -200 the intro view.
	 */
	class Menu {

		int pageNo = 1;
		/**
		 * mainmenu[0] switches between "Start" and "Continue", and the touch handler tests this
		 * label to decide whether to resume a run or begin the intro.
		 */
		public String[] mainmenu = { 
				"Start",
				"Instructions", "Top Score", "Global",
				"About" };
		public String[] mainmenu1 = { "Continue", 
				"New Game",
				"Main Menu", "Exit", };
		int mainlength, selectIndex;

		void paint(Canvas g) {
				doSetColorRgb(0, 0, 0);
				fillRect(g, 0, 0, theMidlet.w,theMidlet.h);
			paintTitle(g);
			
			switch (pageNo) {
			case -200:
				paintLevelIntro(g);
				break;
			case -20:
				// space1 is the button pitch, the button height plus 3 px. It is set only in this
				// method, and the touch hit tests and the pause menu reuse it.
				space1 = mbtn0.getHeight() + 3;
				paintMenu(g, mainmenu, mx, my, space1, mbtnFlag);
				break;
			case 1:
				setClip(g, 0, 0, theMidlet.w, theMidlet.h);
				space1 = mbtn0.getHeight() + 3;
				paintMenu(g, mainmenu, mx, my, space1, mbtnFlag);
				int bdsize=30;
				doSetColorRgb(255, 255, 255);
				View800.paint.setTextAlign(Paint.Align.CENTER);
				View800.paint.setTextSize(fontsize);
				// Text outside the 300 px band that starts at y 110 is clipped, so the scrolling
				// lines appear only inside that band.
				setClip(g, 0, 110, theMidlet.w, 300);
				
				for (int i = 0; i < theMidlet.infotxt.length; i++) {
					g.drawText(theMidlet.infotxt[i],
							theMidlet.w  / 2+50 + 30,
							200 + bdsize * i + infoScrollY, View800.paint);
				}
				// The text moves up 2 px per frame and wraps from below -500 back to 220, which
				// puts the first line at y 420, just below the band.
				infoScrollY-=2;
				if (infoScrollY<-500)infoScrollY=220;

				break;
			case 2: {
				space1 = mbtn0.getHeight() + 3;
				paintMenu(g, mainmenu, mx, my, space1, mbtnFlag);
				int i;
				int space=30;
				doSetColorRgb(255, 255, 255);
				View800.paint.setTextAlign(Paint.Align.CENTER);
				View800.paint.setTextSize(fontsize);
				g.drawText("Top Score", theMidlet.w/2 + 15+ 20+8+ 10 , 145, View800.paint);
				g.drawText("Top 5", theMidlet.w/ 3 + 15 + 20+ 10 , 170, View800.paint);
				g.drawText("Score", theMidlet.w/3*2 + 15 + 20+ 10 , 170, View800.paint);
				doSetColorRgb(255, 255, 255);
				// Five divider lines and rows 30 px apart; theMidlet.topscore1 holds the five
				// scores that checktopscore keeps in descending order.
				for ( i = 0; i < 5; i++) {
					fillRect(g,  260,
							95 + space * i + 10 + 40 - 17 - 10 + 33+50+30, 390, 2);
				}
				for (i = 0; i < 5; i++) {
					g.drawText(i + 1 + "", theMidlet.w/ 3 + 15 + 20 + 10,
							space * i + 39 + 60 + 10 + 40+80, View800.paint);
				}
				for (i = 0; i < 5; i++) {
					g.drawText(theMidlet.topscore1[i] + "",theMidlet.w/3*2 + 15 + 20 + 10, space
							* i + 39 + 60 + 10 + 40+80, View800.paint);

				}
				break;
			}
			case 4:
				space1 = mbtn0.getHeight() + 3;
				setClip(g, 0, 0, theMidlet.w,theMidlet.h);
				paintMenu(g, mainmenu, mx, my, space1, mbtnFlag);
				int fontWidth=30;
				doSetColorRgb(255, 255, 255);
				View800.paint.setTextAlign(Paint.Align.CENTER);
				View800.paint.setTextSize(fontsize);
				// Shows LOADING until formatScore fills the first slot; an empty reply or a failed
				// fetch leaves it showing if nothing was loaded before.
				if(globalScores[0].length()!=0){
				g.drawText("Global Scroecard", theMidlet.w / 2 +18+ 20 , 140, View800.paint);
				g.drawText("Rank", 
						theMidlet.w / 2 - 20 - 2 * 10 - fontWidth+20, 180, View800.paint);
				g.drawText("Score", 
						theMidlet.w / 2 + 50+20 + 2 * 10 + fontWidth+20, 180, View800.paint);
				 
				setClip(g, theMidlet.w/2-100, 200, 400, 200);
				// Row i sits at globalScrollY + 270 + 30*i. With offset 0, rank 1 is at y 270 and
				// rank 10 at 540, and the clip shows only y 200 to 400.
				for (int i = 0; i < globalScores.length; i++) {
					g.drawText( ""+(i+1),
							theMidlet.w / 2 - 20 - 2 * 10 - fontWidth+20,
							globalScrollY + 20 + 30 * i + 100 + 50 + 100, View800.paint);
					g.drawText(
							 globalScores[i],
							theMidlet.w / 2 + 50+20 + 2 * 10 + fontWidth+20,
							globalScrollY + 20 + 30 * i + 100 + 50 + 100, View800.paint);
				
				fillRect(g,theMidlet.w/2-50-100+20,globalScrollY+50+30*i+220,325,2);
				
				}
				}else{
					g.drawText("LOADING....", theMidlet.w / 2 + 20 + 10 + 30, 260, View800.paint);
				}
				// Scrolls 1 px per frame and wraps from below -350 back to 160.
				globalScrollY--;
				if (globalScrollY<-350)globalScrollY=160;

				break;
			case 5:
				space1 = mbtn0.getHeight() + 3;
				setClip(g, 0, 0, theMidlet.w,theMidlet.h);
				paintMenu(g, mainmenu, mx, my, space1, mbtnFlag);
				doSetColorRgb(255, 255, 255);
				View800.paint.setTextAlign(Paint.Align.CENTER);
				View800.paint.setTextSize(fontsize);
				setClip(g, 0, 120, theMidlet.w, 300);
				
				for (int i = 0; i < theMidlet.abouttxt.length; i++) {
					g.drawText(theMidlet.abouttxt[i],
							theMidlet.w  / 2+30 + 50,
							200 + 30 * i + aboutScrollY, View800.paint);
				}
				aboutScrollY-=2;
				if (aboutScrollY<-350)aboutScrollY=220;
				break;
			}
			
		}

		/**
		 * Draws one button per label at my + i*space1. When flag[i] is true it uses the pressed
		 * bitmap with white text; otherwise it uses the normal bitmap with black text. Labels are
		 * left-aligned at x 10, 35 px below the button top, and the sound icon at (soundx, soundy)
		 * reflects soundFlag.
		 */
		public void paintMenu(Canvas g, String[] menu, int mx, int my,
				int space1, boolean[] flag) {
			for (int i = 0; i < menu.length; i++) {
				if (flag[i]) {

					drawBitmap(g, mbtn0, mx, my + i * space1, LEFT
							| TOP);
					doSetColorRgb(255, 255, 255);
				} else {

					drawBitmap(g, mbtn1, mx, my + i * space1, LEFT
							| TOP);
					doSetColorRgb(0, 0, 0);
				}
				View800.paint.setTextAlign(Paint.Align.LEFT);
				View800.paint.setTextSize(fontsize);
				g.drawText(menu[i], 10, i * space1 + my + 35, View800.paint);
			}
			if (soundFlag) {

				drawBitmap(g, soundon, soundx, soundy, LEFT
						| TOP);
			} else {

				drawBitmap(g, soundoff, soundx, soundy, LEFT
						| TOP);
			}
		}
	}

	/**
	 * Touches outside the w by h game area are consumed and ignored. ACTION_DOWN only sets
	 * highlight flags; ACTION_UP performs the action for the current canvasIndex and then clears
	 * the pause and dialog highlights. Returning true keeps the rest of each gesture coming to
	 * this view.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		if(x<0||x>theMidlet.w||y<0||y>theMidlet.h)return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			switch (theMidlet.canvasIndex) {
			// Releasing on the total-score screen moves on to the submit prompt.
			case TOPSCORE:
				theMidlet.canvasIndex = SUBMITSCORE;
				break;
			case 0:
				bigImage = null;
				menuBG= BitmapFactory.decodeResource(theMidlet.res,
				R.drawable.mbg);
				theMidlet.canvasIndex = 1;
				break;
			case SUBMITSCORE:
				 // The yes button's top is at h-200, centred on x 85, and the no button sits above
				 // it; both hit boxes use yes_btn0's size.
				 if (Rect.isPointInRect(x, y,85-yes_btn0.getWidth()/2,theMidlet.h-200,yes_btn0.getWidth(),yes_btn0.getHeight())) {
					 theMidlet.showDialog(RushHourTokyoActivity.DIALOG3);
					}else if (Rect.isPointInRect(x, y,85-yes_btn0.getWidth()/2,theMidlet.h-no_btn0.getHeight()-20-200,yes_btn0.getWidth(),yes_btn0.getHeight())) {
						theMidlet.canvasIndex = 1;
					}
				break;

			case 1:
				for (int i = 0; i < menu.mainmenu.length; i++) {
					if (Rect.isPointInRect(x, y, mx, my + space1 * i,
							mbtn0.getWidth(), mbtn0.getHeight())) {
						switch (i) {
						// Item 0 with "Continue" reads each object's speed and the car's height
						// from theMidlet, sets the car's anchor by Car.direction and returns to
						// play. With "Start" it runs the intro demo with pageNo 1, so a tap during
						// the demo starts the game.
						case 0:
							menu.pageNo = 1;
							menu.selectIndex=1;
							if (menu.mainmenu[0].equals("Continue")) {
								woman.setVx(theMidlet.mansp);
								man.setVx(theMidlet.mansp);
								dog.setVx(theMidlet.dogsp);
								child0.setVx(theMidlet.childsp);
								child1.setVx(theMidlet.child1sp);
								pamda.setVx(theMidlet.pandasp);
								car.setVx(theMidlet.carVx);
								car.setObjy(theMidlet.carh);
								car.setVy(-2);
								switch (Car.direction) {
								case -1:
									car.pos = RushHourTokyoActivity.gBR;
									break;
								case 1:
									car.pos = RushHourTokyoActivity.gBL;
									break;
								}
								theMidlet.canvasIndex = 3;
							} else {
								RushHourTokyoActivity.gameMode = -1;
								GameObject.direction = 1;
								theMidlet.canvasIndex = -3;
								theMidlet.count = 0;
								actor.initActor();
								actor.initLife();
								actor.setObjy(theMidlet.actorh);
								actor.setObjx(theMidlet.actorStartX1 - 30);
								initIntroObject();
							}
							for (int n = 0; n < mbtnFlag.length; n++) {
								mbtnFlag[n] = false;
							}
							return true;
						// Item 1 shows the same intro demo with pageNo 99; there the demo loops,
						// and a tap returns to the menu.
						case 1:
							menu.pageNo = 99;
							theMidlet.canvasIndex = -3;
							menu.selectIndex = 1;
							RushHourTokyoActivity.gameMode = -1;
							GameObject.direction = 1;
							theMidlet.count = 0;
							actor.initActor();
							actor.initLife();
							actor.setObjy(theMidlet.actorh);
							actor.setObjx(theMidlet.actorStartX1 - 30);
							initIntroObject();
							return true;
						case 2:
							menu.pageNo = 2;
							return true;
						case 3:
							// The fetch runs on its own thread, and page 4 shows LOADING until the
							// fetch fills globalScores.
							doGetAction(GetScore);
							menu.pageNo = 4;
							return true;
						case 4:
							menu.pageNo = 5;
							return true;
						}
					}
				}
				// The sound icon toggles playback and soundFlag; its hit box uses soundoff's size.
				if (Rect.isPointInRect(x, y, soundx, soundy,soundoff.getWidth(),soundoff.getHeight())) {
				if(soundFlag==false){
					soundFlag=true;
					theMidlet.playSound();
				}else{
					soundFlag=false;
					theMidlet.stopSound();
				}
					
				}
				break;
			case 99:
				if (Rect.isPointInRect(x, y, soundx, soundy,soundoff.getWidth(),soundoff.getHeight())) {
					if(soundFlag==false){
						soundFlag=true;
						theMidlet.playSound();
					}else{
						soundFlag=false;
						theMidlet.stopSound();
					}
						
					}
				// Pause buttons at (mx1, my1), in order Continue, New Game, Main Menu and Exit;
				// only the first button hit is handled.
				for (int i = 0; i < menu.mainmenu1.length; i++) {
					if (Rect.isPointInRect(x, y, mx1, my1 + space1 * i,
							mbtn0.getWidth(), mbtn0.getHeight())) {
						switch (i) {
						case 0:
							theMidlet.canvasIndex = 3;
							break;
						case 1:
							publicGameInit();
							break;
						case 2:
							theMidlet.canvasIndex = 1;
							menu.pageNo = 1;
							for (int m = 0; m < mbtnFlag.length; m++) {
								mbtnFlag[m] = false;
							}
							// canvasIndex was just set to 1, so the label depends only on whether
							// lives remain, which lets the main menu resume the run.
							if (theMidlet.canvasIndex == 1
									&& Actor.life != 0) {
								menu.mainmenu[0] = "Continue";
							} else {
								menu.mainmenu[0] = "Start";
							}
							break;
						case 3:
							theMidlet.finish();
							break;
						}
						break;
					}

				}
				break;

			// A release ends a held jump; once the lives are gone, it also saves any new top score
			// and shows the total.
			case 3:
				theMidlet.jumping=false;
				if (Actor.life <= 0) {
					checktopscore();
					theMidlet.canvasIndex = TOPSCORE;
				}
				break;
			case -3:
				if (menu.pageNo == 1) {
					publicGameInit();
				}else{
				if (Rect.isPointInRect(x, y, 0, 0,theMidlet.w,theMidlet.h)) {
					menu.pageNo = 1;
					theMidlet.canvasIndex =1;
					for (int i = 0; i < mbtnFlag.length; i++) {
						mbtnFlag[i] = false;
					}
				}
				}
				break;
			case -2:
				// Sound prompt: the upper button (y 141) turns sound off and the lower one (y 277)
				// turns it on, and both continue to the splash screen.
				if (Rect.isPointInRect(x, y, 174-yes_btn0.getWidth()/2,141,yes_btn0.getWidth(),yes_btn0.getHeight())) {
					noFlag=false;
					soundFlag=false;
					theMidlet.canvasIndex = 0;

				} else if (Rect.isPointInRect(x, y, 174-yes_btn0.getWidth()/2,277,yes_btn0.getWidth(),yes_btn0.getHeight())) {
					theMidlet.playSound();	
					soundFlag=true;
					theMidlet.canvasIndex = 0;
				}
				break;
			}

			for (int i = 0; i < mbtnFlag1.length; i++) {
				mbtnFlag1[i] = false;
			}
			yesFlag = false;
			noFlag = false;
			instrFlag = false;
			
			break;
		case MotionEvent.ACTION_DOWN:
			switch (theMidlet.canvasIndex) {
			case -3:
				
				// Highlights the menu button in the bottom-right corner, but only while the intro
				// runs from Instructions (pageNo 99).
				if(Rect.isPointInRect(x, y,theMidlet.w-30,theMidlet.h-30,btn_menu0.getWidth(),btn_menu0.getHeight())&&menu.pageNo == 99)instrFlag = true;
				
				break;
			case -2:
				
				if (Rect.isPointInRect(x, y, 174-yes_btn0.getWidth()/2,141,yes_btn0.getWidth(),yes_btn0.getHeight())) {

					noFlag = true;
				} else if (Rect.isPointInRect(x, y, 174-yes_btn0.getWidth()/2,277,yes_btn0.getWidth(),yes_btn0.getHeight())) {

					yesFlag = true;
				}
				return true;
			case SUBMITSCORE:
				if (Rect.isPointInRect(x, y,85-yes_btn0.getWidth()/2,theMidlet.h-200,yes_btn0.getWidth(),yes_btn0.getHeight())) {
					yesFlag = true;
				} else if (Rect.isPointInRect(x, y,85-yes_btn0.getWidth()/2,theMidlet.h-no_btn0.getHeight()-20-200,yes_btn0.getWidth(),yes_btn0.getHeight())) {  

					noFlag = true;
				}
				// Any press on the submit prompt resets the first menu label to "Start", because
				// the run has ended.
				menu.mainmenu[0] = "Start";
				break;
			case 1:
				 
				// Pages 1, 2, 4 and 5 highlight buttons the same way: every flag is cleared, then
				// only the pressed one is set.
				switch (menu.pageNo) {
				case 1:
					for (int i = 0; i < menu.mainmenu.length; i++) {
						if (Rect.isPointInRect(x, y, mx, my + space1 * i,
								mbtn0.getWidth(), mbtn0.getHeight())) {
							for (int j = 0; j < menu.mainmenu.length; j++) {
								mbtnFlag[j] = false;
							}
							mbtnFlag[i] = true;
							break;
						}
					}
					break;
				case 2:
					for (int i = 0; i < menu.mainmenu.length; i++) {
						if (Rect.isPointInRect(x, y, mx, my + space1 * i,
								mbtn0.getWidth(), mbtn0.getHeight())) {
							for (int j = 0; j < menu.mainmenu.length; j++) {
								mbtnFlag[j] = false;
							}
							mbtnFlag[i] = true;
							break;
						}
					}

					break;

				case 4:

					for (int i = 0; i < menu.mainmenu.length; i++) {
						if (Rect.isPointInRect(x, y, mx, my + space1 * i,
								mbtn0.getWidth(), mbtn0.getHeight())) {
							for (int j = 0; j < menu.mainmenu.length; j++) {
								mbtnFlag[j] = false;
							}
							mbtnFlag[i] = true;
							break;
						}
					}

					break;

				case 5:
					for (int i = 0; i < menu.mainmenu.length; i++) {
						if (Rect.isPointInRect(x, y, mx, my + space1 * i,
								mbtn0.getWidth(), mbtn0.getHeight())) {
							for (int j = 0; j < menu.mainmenu.length; j++) {
								mbtnFlag[j] = false;
							}
							mbtnFlag[i] = true;
							break;
						}
					}

					break;
				}
				break;

			case 3:

				// A jump can start only in actor states 1 and 11. jumping is set while
				// theMidlet.height is below maxheight, and the touch release clears it.
				if (actor.getState() == 1
						|| actor.getState() == 11) {
					actor.initJump(gameobj.getObjectType(), 0, 0, 0);
					if(theMidlet.height<theMidlet.maxheight)theMidlet.jumping=true;
				}
				return true;
			case 99:
				for (int i = 0; i < menu.mainmenu1.length; i++) {

					if (Rect.isPointInRect(x, y, mx1, my1 + space1 * i,
							mbtn0.getWidth(), mbtn0.getHeight())) {
						for (int j = 0; j < menu.mainmenu1.length; j++) {
							mbtnFlag1[j] = false;
						}
						mbtnFlag1[i] = true;
						break;
					}
				}
				break;

			}
			break;
		}
		return true;
	}

	public void clearScreen(Canvas g) {

	}

	/**
	 * Draws the screen named by canvasIndex. On the play screen the world advances right after it
	 * is drawn, so game speed follows the frame rate. A black 40 px strip is always painted just
	 * below the h-high game area.
	 */
	public void paint(Canvas g) {

		switch (theMidlet.canvasIndex) {
		case SUBMITSCORE:
			paintTitle(g);	
			paintSubmitScore(g);
			break;
		case TOPSCORE:
			
			paintTitle(g);	
			doSetColorRgb(255, 255, 255);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(fontsize);
			g.drawText("Total Score: " + levelScore,theMidlet.w/2, theMidlet.h/2, this.paint);
			break;
		case HELP:
			paintTitle(g);	
			break;
		case 3:
			Lev.paintGame(g);
			Lev.cycle();
			break;
		case 0:
			
			drawBitmap(g, bigImage, 0, 0, RushHourTokyoActivity.gTL);
			
			break;
		case 1:
			menu.paint(g);
			break;
		case 99:
			setClip(g, 0, 0, theMidlet.w, theMidlet.h);
			paintTitle(g);
			menu.paintMenu(g, menu.mainmenu1, mx1, my1, space1, mbtnFlag1);	
			int bdsize=30;
			doSetColorRgb(255, 255, 255);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(fontsize);
			setClip(g, 0, 110, theMidlet.w, 300);
			
			for (int i = 0; i < theMidlet.infotxt.length; i++) {
				g.drawText(theMidlet.infotxt[i],
						theMidlet.w  / 2+50 + 30,
						200 + bdsize * i + infoScrollY, paint);
			}
			infoScrollY-=2;
			if (infoScrollY<-500)infoScrollY=220;
			break;
		case -1:
			paintLogo(g);
			break;
		case -2:
			paintSound(g);
			break;
		// count1 rises each frame here and is held at 20 once it reaches 21.
		case -3:
			doSetColorRgb(0, 0, 0);
			fillRect(g, 0, 0, theMidlet.w,theMidlet.h);
			count1++;
			switch (count1) {
			case 21:
				count1--;
				break;
			}
			paintLevelIntro(g);
			break;
		case -5:
			paintLevelIntro(g);
			break;
		}
		doSetColorRgb(0, 0, 0);
		
		fillRect(g, 0, theMidlet.h, theMidlet.w, 40);
	}

	/**
	 * Intro view: a white background, a 2 px vertical divider at mid-screen and a ground line at y
	 * 362. The actor's x is reset every frame, so it jumps in place while paintPressNumber runs
	 * the demo.
	 */
	void paintLevelIntro(Canvas g) {
		doSetColorRgb(255, 255, 255);
		fillRect(g, 0, 0,theMidlet.w,theMidlet.h);
		doSetColorRgb(0, 0, 0);
		fillRect(g, theMidlet.w / 2-1, 0,2,362);
		if (!ischange) {
			actor.change();
		}
		actor.paint(g);
		actor.changeFrame();
		actor.setObjx(theMidlet.actorStartX1 - 30);
		doSetColorRgb(0, 0, 0);
		fillRect(g, 0, 362,theMidlet.w, 2);
		paintPressNumber(g);

		if(menu.pageNo == 99){
		if(instrFlag){
			drawBitmap(g, btn_menu0,theMidlet.w,theMidlet.h,RIGHT | BOTTOM);
			
		}else{
			drawBitmap(g, btn_menu1,theMidlet.w,theMidlet.h,RIGHT | BOTTOM);
			
		}
		}
	}

	
	/**
	 * Runs the intro demo, with theMidlet.count as a frame counter and menu.selectIndex as the
	 * stage, 1 to 4. Up to frame 200 the actor jumps every 30th frame unless it is already in
	 * state 2. Past 200 the stage advances and initIntroObject lays out the next set. Stage 4
	 * waits until the count passes 220, then loops back to stage 1 when opened from Instructions
	 * (pageNo 99) or starts the game otherwise.
	 */
	public void paintPressNumber(Canvas g) {
		theMidlet.count++;
		if (theMidlet.count > 200) {
			switch (menu.selectIndex) {
			case 1:
				menu.selectIndex = 2;
				theMidlet.count = 0;
				initIntroObject();

				break;
			case 2:
				menu.selectIndex = 3;
				theMidlet.count = 0;
				initIntroObject();
				break;
			case 3:
				menu.selectIndex = 4;
				break;
			case 4:
				if (theMidlet.count > 220) {
					switch(menu.pageNo) {
					case 99:
						menu.selectIndex = 1;
						theMidlet.count = 0;
						initIntroObject();
						break;
					default:
						publicGameInit();
						break;
					}
				}
				break;
			}
		} else {
			if (theMidlet.count % 30 == 0 && actor.getState() != 2) {
				actor.setState(2);
				actor.initJump(4, 10, -40, -10);
			}
		}
		// Stage 1 switches objects in vector order every 30 frames, from index 1 at 30 to index 5
		// at 150. The car appears at 180, shrinks to 30 by 30 at 190 and is moved below the screen
		// after 200.
		switch (menu.selectIndex) {
		case 1:

			if (theMidlet.count == 30) {
				gameobj = (GameObject) objectVector.elementAt(1);
			} else if (theMidlet.count == 60) {
				gameobj = (GameObject) objectVector.elementAt(2);
			} else if (theMidlet.count == 90) {
				gameobj = (GameObject) objectVector.elementAt(3);
			} else if (theMidlet.count == 120) {
				gameobj = (GameObject) objectVector.elementAt(4);
				((Woman_Man) gameobj).Num = 1;
			} else if (theMidlet.count == 150) {
				gameobj = (GameObject) objectVector.elementAt(5);
				((Woman_Man) gameobj).Num = 1;
			} else if (theMidlet.count >= 180) {
				if (theMidlet.count == 180) {
					gameobj = (GameObject) objectVector.elementAt(6);
					gameobj.setCurrentFrame(11);
				}

				if (theMidlet.count == 190) {
					gameobj.setWidth(30);
					gameobj.setHeight(30);
				}

				if (theMidlet.count > 200) {
					gameobj.setObjy(theMidlet.h + 100);
				}
			}

			break;
		case 2:
		case 3:
			// Stages 2 and 3 show index 5 at 30 and the car at 60. After 80 the count jumps to
			// 210, so the next call passes 200 and advances the stage. In stage 3, for example,
			// the count goes from 81 to 210, at 211 the stage becomes 4, and at 221 the demo loops
			// or the game begins.
			if (theMidlet.count == 30) {
				gameobj = (GameObject) objectVector.elementAt(5);
			} else if (theMidlet.count >= 60) {
				if (theMidlet.count == 60) {
					gameobj = (GameObject) objectVector.elementAt(6);
					gameobj.setCurrentFrame(11);
				}
				if (theMidlet.count == 70) {
					gameobj.setWidth(30);
					gameobj.setHeight(30);
				}

				if (theMidlet.count > 80) {
					gameobj.setObjy(theMidlet.h + 100);
					theMidlet.count = 210;
				}
			}
			break;
		}

		// The current object moves by its own vx each frame; initIntroObject gives the walkers -3,
		// so they move left, while the car's vx is 0.
		gameobj.setObjx(gameobj.getObjx() + gameobj.getVx());
		gameobj.paint(g);
	}

	/**
	 * Lays out the objects for the current intro stage. Stage 1 places all six non-car objects 200
	 * px from the right edge at 20 by 20. Stages 2 and 3 place only the Woman_Man pair, at 180 and
	 * 150 px with widths 30 and 45. Each stage sets up the car variant matching its number,
	 * standing still at a fixed x. The current object ends on dog for stage 1 and woman otherwise.
	 */
	void initIntroObject() {
		switch (menu.selectIndex) {
		case 1:
			for (int i = 0; i < objectVector.size(); i++) {
				gameobj = (GameObject) objectVector.elementAt(i);
				switch (i) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					gameobj.setVx(-3);
					gameobj.setObjy(theMidlet.animalH);
					gameobj.setObjx(theMidlet.w - 200);
					gameobj.setWidth(20);
					gameobj.setHeight(20);
					break;
				case 6:
					((Car) gameobj).initCar(1);
					gameobj.setObjy(theMidlet.carh - 70);
					gameobj.setObjx(587);
					gameobj.setVx(0);
					((Car) gameobj).pos = RushHourTokyoActivity.gTL;
					break;
				}
			}
			gameobj = (GameObject) objectVector.elementAt(0);
			break;
		case 2:
			for (int i = 0; i < objectVector.size(); i++) {
				gameobj = (GameObject) objectVector.elementAt(i);
				switch (i) {
				case 4:
				case 5:
					gameobj.setVx(-3);
					gameobj.setObjy(theMidlet.animalH);
					gameobj.setObjx(theMidlet.w - 180);
					gameobj.setWidth(30);
					gameobj.setHeight(20);
					((Woman_Man) gameobj).Num = 2;
					break;
				case 6:
					((Car) gameobj).initCar(2);
					gameobj.setObjy(theMidlet.carh - 60);
					gameobj.setObjx(544);
					gameobj.setVx(0);
					((Car) gameobj).pos = RushHourTokyoActivity.gTL;
					break;
				}
			}
			gameobj = (GameObject) objectVector.elementAt(4);
			((Woman_Man) gameobj).Num = 2;
			break;
		case 3:
			for (int i = 0; i < objectVector.size(); i++) {
				gameobj = (GameObject) objectVector.elementAt(i);
				switch (i) {
				case 4:
				case 5:
					gameobj.setVx(-3);
					gameobj.setObjy(theMidlet.animalH);
					gameobj.setObjx(theMidlet.w - 150);
					gameobj.setWidth(45);
					gameobj.setHeight(20);
					((Woman_Man) gameobj).Num = 3;
					break;
				case 6:
					((Car) gameobj).initCar(3);
					gameobj.setObjy(theMidlet.carh - 105);
					gameobj.setObjx(583);
					gameobj.setVx(0);
					((Car) gameobj).pos = RushHourTokyoActivity.gTL;
					break;
				}
			}

			gameobj = (GameObject) objectVector.elementAt(4);
			((Woman_Man) gameobj).Num = 3;
			break;

		}
	}

	Thread gameThread;

	/**
	 * Frame pacing: each pass times cycle() and sleeps for the rest of 60 ms, so 15 ms of work
	 * gives a 45 ms sleep and a slower pass does not sleep at all. Once 1000 ms have passed since
	 * secondStart, Timecount goes up and ischange is cleared for the drawing code.
	 */
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			cycleStart = System.currentTimeMillis();
			if (!ischange) {
				secondStart = System.currentTimeMillis();
				ischange = true;
			}

			cycle(); // paint the scene
			
			cycleTime = System.currentTimeMillis() - cycleStart;
			if (cycleTime < 60 )
				try {
					Thread.sleep(60 - cycleTime);
				} catch (InterruptedException e) {
					return;
				}
			if (System.currentTimeMillis() - secondStart >= 1000) {
				Timecount++;
				ischange = false;
			}
		}
	}

	// draw background
	public void paintTitle(Canvas g) {
		// The bitmap is decoded only while still null; the splash-screen tap may already have
		// loaded it.
		if(menuBG==null)menuBG=BitmapFactory.decodeResource(theMidlet.res,
		R.drawable.mbg);
			drawBitmap(g, menuBG, 0, 0, RushHourTokyoActivity.gTL);
	}

	/**
	 * Only a score above the fifth entry counts. It replaces that entry, and a bubble sort
	 * restores descending order, stopping after a pass with no swaps. Example: 90,70,50,30,10 with
	 * score 60 becomes 90,70,50,30,60, then 90,70,50,60,30, then 90,70,60,50,30, and the third
	 * pass breaks. The list is saved joined with "|", and every entry must parse as an integer.
	 */
	void checktopscore() {
		if (Integer.parseInt(theMidlet.topscore1[4]) < levelScore) {
			theMidlet.topscore1[4] =  levelScore  + "";
			String temp;
			for (int i = 0; i < theMidlet.topscore1.length; i++) {
				int xch1 = 0;
				for (int j = 0; j < theMidlet.topscore1.length - i - 1; j++) {
					if (Integer.parseInt(theMidlet.topscore1[j]) < Integer.parseInt(theMidlet.topscore1[j + 1])) {
						temp = theMidlet.topscore1[j];
						theMidlet.topscore1[j] = theMidlet.topscore1[j + 1];
						theMidlet.topscore1[j + 1] = temp;
						xch1++;
					}
				}
				if (xch1 == 0) {
					break;
				}
			}
			theMidlet.top5score = "";
			
		for (int i = 0; i < theMidlet.topscore1.length; i++) {
			if (i < theMidlet.topscore1.length - 1)
				theMidlet.top5score += theMidlet.topscore1[i] + "|";
			else
				theMidlet.top5score += theMidlet.topscore1[i];
					}
		theMidlet.savedata();
		}
		
	}

	/**
	 * postInvalidate may be called from the frame thread; it queues a redraw, so onDraw runs on
	 * the UI thread.
	 */
	void cycle() {
		postInvalidate();
	}

	Bitmap menuBG;
	/**
	 * mbtnFlag marks the pressed main-menu button and mbtnFlag1 the pressed pause button; (mx, my)
	 * and (mx1, my1) are the top-left corners of those two button columns.
	 */
	boolean[] mbtnFlag = new boolean[7], mbtnFlag1 = new boolean[4];
	int mx = 3, my = 120, mx1 = 4, my1 = 107, space1;
	boolean soundFlag, yesFlag, noFlag, instrFlag;
	/**
	 * Each call starts a new thread for one request, so the caller never waits for the reply.
	 */
	public void doGetAction(int kind) {
		SendActionInfo sendInfo = new SendActionInfo(kind);
		Thread thread = new Thread(sendInfo);
		thread.start();
	}

	/**
	 * Prompt lines are centred at x 480 and spaced 30 px apart from y 180. Each button shows its
	 * pressed bitmap while ACTION_DOWN has set its flag.
	 */
	void paintSubmitScore(Canvas g) {

		doSetColorRgb(255, 255, 255);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(fontsize);
		for (int i = 0; i < theMidlet.subtext.length; i++) {
			g.drawText(theMidlet.subtext[i], 480, i * 30 + 180, this.paint);
		}
		if(yesFlag) {
			drawBitmap(g, yes_btn0, 85, theMidlet.h-200,TOP | HCENTER);
		} else {

			drawBitmap(g, yes_btn1, 85, theMidlet.h-200,TOP | HCENTER);

		}
		if (noFlag) {
			drawBitmap(g,no_btn0, 85,theMidlet.h-no_btn0.getHeight()-20-200,TOP | HCENTER);
		} else {
			drawBitmap(g, no_btn1, 85,theMidlet.h-no_btn0.getHeight()-20-200,TOP | HCENTER);
		}

	}

	/**
	 * Buttons are centred on x 174, with the no button at y 141 and the yes button at y 277, the
	 * same rectangles onTouchEvent tests.
	 */
	void paintSound(Canvas g) {
		doSetColorRgb(255, 255, 255);
		fillRect(g, 0, 0,theMidlet.w,theMidlet.h);
		drawBitmap(g, sound, 411, 97, LEFT | TOP);
		doSetColorRgb(0, 0, 0);
		if (yesFlag) {
			drawBitmap(g, yes_btn0, 174, 277, TOP | HCENTER);

		} else {

			drawBitmap(g, yes_btn1, 174, 277, TOP | HCENTER);

		}
		if (noFlag) {
			drawBitmap(g, no_btn0, 174, 141, TOP | HCENTER);
		} else {
			drawBitmap(g, no_btn1, 174, 141, TOP | HCENTER);

		}
	}

	/**
	 * Progress bar that grows 8 px per count1 step and is drawn only while count1 is below 17.
	 */
	void changeCount1(Canvas g) {
		if (count1 < 17) {
			doSetColorRgb(255, 255, 255);
			fillRect(g, 20, theMidlet.h - 20, theMidlet.w - 40, 5);
			doSetColorRgb(255, 0, 0);
			fillRect(g, 20, theMidlet.h - 20, count1 * 8, 5);
		}
	}

	/**
	 * Loading logo: count1 counts frames, and the red bar width is count1*2-10 over a 200 px
	 * track. Most frames add one step, but a few early frames and those from 59 up to 90 add two
	 * (10 becomes 12, 59 becomes 61). The last stretch goes one step at a time, so count1 lands
	 * exactly on 106, which switches to the sound prompt and loads the splash bitmap.
	 */
	void paintLogo(Canvas g) {

		doSetColorRgb(255, 255, 255);
		fillRect(g, 0, 0,theMidlet.w,theMidlet.h);
		drawBitmap(g, bigImage, theMidlet.w / 2, theMidlet.h / 2,
				RushHourTokyoActivity.gHV);
		count1++;
		// loading bar
		if (count1 < 105) {
			doSetColorRgb(0, 0, 0);
			fillRect(g, (theMidlet.w - 200) / 2, theMidlet.h - 40, 200, 20);
		}
		if (count1 <= 105 && count1 >= 5) {
			if (count1 > 10 && count1 <= 90) {
				count1++;
			}
			if (count1 > 15 && count1 <= 60) {
				count1--;
			}
			doSetColorRgb(255, 0, 0);
			fillRect(g, (theMidlet.w - 200) / 2, theMidlet.h - 40,
					count1 * 2 - 10, 20);
		}
		switch (count1) {
		case 106:
			theMidlet.canvasIndex = -2;
			count1 = 0;
			bigImage = null;
			bigImage = BitmapFactory.decodeResource(theMidlet.res,R.drawable.it);
			break;
		}
	}

	/**
	 * Draws levelScore as five digits, most significant leftmost, ending one digit width left of
	 * x, so 1234 shows as 01234. The score must stay below 100000, because its first digit indexes
	 * the ten-entry scr array.
	 */
	void paintScore(Canvas g, int x, int y) {
		drawBitmap(g, scoreImage, x + 3, y, RushHourTokyoActivity.gTL);
		int num = levelScore;
		drawBitmap(g, scr[num / 10000], x - scr[0].getWidth() * 5, y,
				RushHourTokyoActivity.gTL);
		num %= 10000;
		drawBitmap(g, scr[num / 1000], x - scr[0].getWidth() * 4, y,
				RushHourTokyoActivity.gTL);
		num %= 1000;
		drawBitmap(g, scr[num / 100], x - scr[0].getWidth() * 3, y,
				RushHourTokyoActivity.gTL);
		num %= 100;
		drawBitmap(g, scr[num / 10], x - scr[0].getWidth() * 2, y,
				RushHourTokyoActivity.gTL);
		num %= 10;
		drawBitmap(g, scr[num], x - scr[0].getWidth() * 1, y,
				RushHourTokyoActivity.gTL);
	}

	/**
	 * Five life slots 15 px apart starting at x 86; full icons fill from the right and empty ones
	 * from the left. With 3 lives, the full icons go to x 146, 131 and 116 and the empty ones to
	 * 86 and 101.
	 */
	public void paintLife(Canvas g) {
		if (Actor.life > 0) {
			for (int i = 0; i < Actor.life; i++) {
				drawBitmap(g, f1, (5 - 1 - i) * 15 + 28 + 30 + 28, 30,
						RushHourTokyoActivity.gTL);
			}
		}
		for (int i = 0; i < 5 - Actor.life; i++) {
			drawBitmap(g, f0, i * 15 + 28 + 30 + 28,
					30, RushHourTokyoActivity.gTL);
		}
		drawBitmap(g, lifeImage, 163, 30, RushHourTokyoActivity.gTL);
	}

	/**
	 * The dot's x follows Map.length, starting at 418 along the distance track.
	 */
	void paintDis(Canvas g) {
		drawBitmap(g, distance, 315,33, RushHourTokyoActivity.gTL);
		drawBitmap(g, distance2, 416, 38, RushHourTokyoActivity.gTL);
		drawBitmap(g, dot, Map.length + 418, 36, RushHourTokyoActivity.gTH);

	}

	/**
	 * The first eight speed units draw as 16 px blocks of four 4 px strips starting at x 399, and
	 * each unit past eight adds a single strip from x 527. Speed.length 10 fills all eight blocks
	 * plus strips at 527 and 531.
	 */
	void paintSpeed(Canvas g) {
		drawBitmap(g, speed1, 322, 66, RushHourTokyoActivity.gTL);
		drawBitmap(g, speed0, 396, 62, RushHourTokyoActivity.gTL);
		if (Speed.length < 8) {
			for (int i = 0; i < Speed.length; i++) {
				for (int j = 0; j < 4; j++) {
					drawBitmap(g, speed2, 399 + j * 4 + i * 16, 65,
							RushHourTokyoActivity.gTL);
				}
			}
		} else {
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 4; j++) {
					drawBitmap(g, speed2, 399 + j * 4 + i * 16, 65,
							RushHourTokyoActivity.gTL);
				}
			}
			for (int i = 8; i < Speed.length; i++) {
				drawBitmap(g, speed2, 527 + (i-8) * 4, 65,
						RushHourTokyoActivity.gTL);
			}
		}
	}

	// align combines one horizontal and one vertical anchor flag
	public void drawBitmap(Canvas g, Bitmap bm, int x, int y, int align) {
		// Anchor combinations not listed here draw nothing. For example, HCENTER | VCENTER centres
		// a 40 by 20 bitmap on (100, 50) by drawing it at (80, 40).
		switch (align) {
		case HCENTER | VCENTER:
			g.drawBitmap(bm, x - bm.getWidth() / 2, y - bm.getHeight() / 2, paint);
			break;
		case RIGHT |VCENTER:
			g.drawBitmap(bm, x - bm.getWidth() , y- bm.getHeight() / 2, paint);
			break;
		case LEFT | VCENTER:
			g.drawBitmap(bm, x,  y - bm.getHeight() / 2,paint);
			break;
		
		case LEFT | BOTTOM:
			g.drawBitmap(bm, x, y - bm.getHeight(), paint);
			break;			
		case HCENTER |BOTTOM:
			g.drawBitmap(bm, x - bm.getWidth() / 2, y - bm.getHeight(), paint);
			break;
		case RIGHT |BOTTOM:
			g.drawBitmap(bm, x - bm.getWidth() , y- bm.getHeight(), paint);
			break;
		case HCENTER |TOP:
			g.drawBitmap(bm, x - bm.getWidth() / 2, y, paint);
			break;
		case LEFT | TOP:
			g.drawBitmap(bm, x, y, paint);
			break;	
		case RIGHT |TOP:
			g.drawBitmap(bm, x - bm.getWidth() , y, paint);
			break;	
		}
	}

	/**
	 * Back key: quits from the main menu or the pause menu and pauses a run in play; other screens
	 * ignore it.
	 */
	public void KeyBack(){
		switch(theMidlet.canvasIndex){
		case 1:
			theMidlet.finish();
			break;
		case 3:
			theMidlet.canvasIndex = 99;
			break;
		case 99:
			theMidlet.finish();
			break;
		}	
		
	}

	/**
	 * true sets isPressedRight to 1 and counts consecutive true calls in count1; the tenth one in
	 * a row starts the bonus banner and resets the count. false sets isPressedRight to -1 and
	 * restarts the count.
	 */
	public void judgeIsOk(boolean b) {
		if (b) {
			actor.isPressedRight = 1;
			if (count1 < 9) {
				count1++;
			} else {
				IsPaintBS = true;
				count1 = 0;
			}
		} else {
			actor.isPressedRight = -1;
			count1 = 0;
		}
	}

	int soundx = 11, soundy = 15;

	/**
	 * Saves the canvas state before clipping, so the clip stays in force for later drawing on this
	 * canvas until a matching restore.
	 */
	public static void setClip(Canvas c, int x, int y, int width, int height) {
		c.save();
		c.clipRect(x, y, x + width, y + height);
	}

	public static void doSetColorRgb(int r, int g, int b) {
		paint.setColor(Color.rgb(r, g, b));
	}

	/**
	 * Width and height are turned into the right and bottom edges that Canvas.drawRect takes.
	 */
	public static void fillRect(Canvas c, int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		c.drawRect(x, y, x + width, y + height, paint);
	}

	public static void drawRect(Canvas c, int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		c.drawRect(x, y, x + width, y + height, paint);
	}

	/**
	 * Creates the static paint on the first draw, shared by all the static helpers, then draws the
	 * current screen.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setTextSize(fontsize);
			fm = paint.getFontMetrics();
			setLongClickable(true);
		}

		paint(canvas);
	}

	/**
	 * Millisecond timestamps for run(): the start of the current pass, its duration and the start
	 * of the current one-second window.
	 */
	long cycleStart,cycleTime,secondStart;
}
