/*
 * Drives the player sprite. The constructor decodes each bitmap set once, initActor picks the set
 * for the facing direction and places the actor, changeFrame moves the actor when isChange is set,
 * and paint draws the frame for the current state. Run, jump and death phases are chosen by state
 * plus currentFrame, and each frame adds its own vx and vy to the position. Jumps write
 * midlet.jumping and midlet.height, and initRun clears both. life is static, so every Actor shares
 * it.
 */
package DalvaDex.fugu.com.people;

import DalvaDex.fugu.com.BackGround.Map;
import DalvaDex.fugu.com.BackGround.Mark;
import DalvaDex.fugu.com.BackGround.Speed;
import DalvaDex.fugu.com.R;
import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * Player character. getState holds its state: 1 and the other run codes loop the run cycle, 2
 * is a jump, 3 is dying and 4 is blinking after a respawn.
 */
public class Actor extends People {
	/**
	 * initLife sets this to 5, and initDown never takes it below 0.
	 */
	public static int life;

	/**
	 * Base timing for jumps, written only through setChangeJumpFrameTime; 600 gives a first jump
	 * frame time of 600/6+120 = 220 in initJump.
	 */
	private int changeJumpFrameTime;
	/**
	 * Counts ticks spent on jump frame 1 when canvasIndex is 3. Starting at 1 lets the first jump
	 * leave frame 1 on its first tick; later visits start from the reset value 0 and need two
	 * ticks.
	 */
	private int jumpFram2time = 1;
	private int jumpType;
	/**
	 * -1 while rising and 1 while falling; initJump sets -1 and jump frame 3 sets 1.
	 */
	private int isUp;
	private int jumpWidth;
	/**
	 * run, jump and dead point at the left or right arrays; they stay null until changeDirection
	 * runs.
	 */
	Bitmap[] run, jump, dead;
	Bitmap[] runRight, runLeft, jumpRight, jumpLeft, deadRight, deadLeft,
			star;
	public int cnt;
	/**
	 * Hides People.pos. paint reads this field, which changeDirection sets.
	 */
	int pos;

	int[] runrid = new int[] { R.drawable.rr0, R.drawable.rr1, R.drawable.rr2,
			R.drawable.rr3, R.drawable.rr4, R.drawable.rr5, };
	int[] runlid = new int[] { R.drawable.rl0, R.drawable.rl1, R.drawable.rl2,
			R.drawable.rl3, R.drawable.rl4, R.drawable.rl5, };
	int[] jumprid = new int[] { R.drawable.jr0, R.drawable.jr1, R.drawable.jr2,
			R.drawable.jr3, R.drawable.jr4 };
	int[] jumplid = new int[] { R.drawable.jl0, R.drawable.jl1, R.drawable.jl2,
			R.drawable.jl3, R.drawable.jl4 };
	int[] frid = new int[] { R.drawable.fr0, R.drawable.fr1, R.drawable.fr2,
			R.drawable.fr3, R.drawable.fr4, R.drawable.fr5, R.drawable.fr6 };
	int[] flid = new int[] { R.drawable.fl0, R.drawable.fl1, R.drawable.fl2,
			R.drawable.fl3, R.drawable.fl4, R.drawable.fl5, R.drawable.fl6 };

	int[] stid = new int[] { R.drawable.st0, R.drawable.st1 };

	/**
	 * Picks the star image and sets its height step over the last death frame; it resets to 0 when
	 * death frame 6 begins.
	 */
	int starCount;

	public Actor(RushHourTokyoActivity midlet) {
		super(midlet);

		// Each array length matches its id table, and the two dead arrays hold seven frames,
		// indices 0 to 6.
		runRight = new Bitmap[6];
		for (int i = 0; i < runRight.length; i++) {
			runRight[i] = (BitmapFactory.decodeResource(midlet.res, runrid[i]));
		}
		runLeft = new Bitmap[6];
		for (int i = 0; i < runLeft.length; i++) {
			runLeft[i] = (BitmapFactory.decodeResource(midlet.res, runlid[i]));
		}
		jumpRight = new Bitmap[5];
		for (int i = 0; i < jumpRight.length; i++) {
			jumpRight[i] = (BitmapFactory.decodeResource(midlet.res, jumprid[i]));
		}
		jumpLeft = new Bitmap[5];
		for (int i = 0; i < jumpLeft.length; i++) {
			jumpLeft[i] = (BitmapFactory.decodeResource(midlet.res, jumplid[i]));
		}
		deadRight = new Bitmap[7];
		for (int i = 0; i < deadRight.length; i++) {
			deadRight[i] = (BitmapFactory.decodeResource(midlet.res, frid[i]));
		}
		deadLeft = new Bitmap[7];
		for (int i = 0; i < deadLeft.length; i++) {
			deadLeft[i] = (BitmapFactory.decodeResource(midlet.res, flid[i]));
		}

		star = new Bitmap[2];
		for (int i = 0; i < star.length; i++) {
			star[i] = (BitmapFactory.decodeResource(midlet.res, stid[i]));
		}

	}

	/**
	 * changeDirection must run first so that run, jump and dead point at bitmaps before paint.
	 * initRun then overwrites its state and vx, leaving only the arrays and pos.
	 */
	public void initActor() {
		changeDirection();
		initLife();
		initRun();

		isPressedRight = 0;
		cnt = 0;
		setObjx(midlet.actorStartX1);
	}

	public void initLife() {
		life = 5;
	}

	/**
	 * Restarts the run cycle on the ground. vx is set against direction, so -1 gives 10, and any
	 * other direction leaves vx unchanged. Ground y is 175+10-20 = 165 when view320flag is 1 and
	 * canvasIndex is -3, otherwise midlet.actorh, and y moves only for gameMode -1 or 1.
	 */
	public void initRun() {
		setState(1);
		setCurrentFrame(0);
		switch (direction) {
		case -1:
			setVx(10);
			break;
		case 1:
			setVx(-10);
			break;
		}
		setVy(0);
		switch (RushHourTokyoActivity.gameMode) {
		case -1:
			if (midlet.view320flag == 1 && midlet.canvasIndex == -3) {
				setObjy(175 + 10 - 20);
			} else {
				setObjy(midlet.actorh);
			}
			break;
		case 1:
			if (midlet.view320flag == 1 && midlet.canvasIndex == -3) {
				setObjy(175 + 10 - 20);
			} else {
				setObjy(midlet.actorh);
			}
			break;
		}
		// The frame time shrinks as Speed.length grows: a length of 10 gives 200 - 10*20/5 = 160
		// ms.
		setFrameTime(200 - Speed.length * 20 / 5);
		// Clearing these ends any held jump, so the next jump starts from height 0.
		midlet.jumping = false;
		midlet.height = 0;
	}

	/**
	 * Only direction -1 or 1 selects a sprite set. -1 faces left with anchor gBR and state -111,
	 * and 1 faces right with gBL and state 111; changeFrame then walks the actor into place.
	 */
	public void changeDirection() {
		switch (direction) {
		case -1:
			run = runLeft;
			jump = jumpLeft;
			dead = deadLeft;
			pos = RushHourTokyoActivity.gBR;
			setState(-111);
			setVx(10);
			break;

		case 1:
			run = runRight;
			jump = jumpRight;
			dead = deadRight;
			pos = RushHourTokyoActivity.gBL;
			setState(111);
			setVx(-10);
			break;
		}
	}

	/**
	 * vx comes from width, not from the vx argument: a width of 50 gives (50/5+3) = 13 times
	 * direction. height becomes the vy applied on the first jump tick.
	 */
	public void initJump(int tp, int width, int height, int vx) {
		setJumpType(tp);
		setCurrentFrame(0);
		setState(2);
		setIsUp(-1);
		jumpWidth = width;
		setVx((jumpWidth / 5 + 3) * direction);
		setVy(height);
		setFrameTime(changeJumpFrameTime / 6 + 120);
	}

	/**
	 * life drops by one unless it is already 0.
	 */
	public void initDown(int vx) {
		if (life >= 1) {
			life--;
		}
		setState(3);
		setCurrentFrame(0);
		setFrameTime(150);
		setTotalFrame(7);
		backSpeed = vx;
	}

	private int backSpeed;

	public void paint(Canvas g) {
		// All run-type states share the run frames, and nothing is drawn once life is 0.
		switch (getState()) {
		case 1:
		case -111:
		case 111:
		case 8:
		case 9:
		case 11:
		case -11:
		case -222:
		case 222:
			if (life > 0) {
				midlet.drawBitmap(g, run[getCurrentFrame()], getObjx(),
						getObjy(), pos);
			}
			break;
		case 2:
			midlet.drawBitmap(g, jump[getCurrentFrame()], getObjx(), getObjy(),
					pos);
			break;
		case 3:
			// Guards dead[], whose last index is 6.
			if (getCurrentFrame() == 7) {
				midlet.drawBitmap(g, dead[6], getObjx(), getObjy(), pos);
				break;
			}
			midlet.drawBitmap(g, dead[getCurrentFrame()], getObjx(), getObjy(),
					pos);
			// starCount++ < 20 shows the star on 20 paints, alternating images and climbing starH
			// higher each paint. On the first paint starCount becomes 1, so star[1] is drawn starH
			// above the actor and 10 px against direction.
			if (getCurrentFrame() == 6 && starCount++ < 20) {
				midlet.drawBitmap(g, star[starCount % 2], getObjx() - 10
						* direction, getObjy() - midlet.starH * starCount, pos);
			}
			break;
		case 4:
			// blink for a while after respawning
			if (life > 0) {
				// The actor is drawn only on even counts, so it appears on every other paint for
				// 20 paints. After that, paint itself sets cnt back to 0 and state back to 1.
				if (cnt++ < 20) {
					if (cnt % 2 == 0) {
						midlet.drawBitmap(g, run[getCurrentFrame()], getObjx(),
								getObjy(), pos);
					}
					break;
				}
				cnt = 0;
				setState(1);
			}
			break;

		}
	}

	public void change() {
		isChangeFrame();
	};

	/**
	 * Nothing moves unless isChange is set after super.changeFrame. Run states step through frames
	 * 1 to 5 and wrap from 6 back to 0.
	 */
	public void changeFrame() {
		super.changeFrame();
		if (isChange) {
			switch (getState()) {
			case 1:
			case -111:
			case 111:
			case 8:
			case 9:
			case 11:
			case -11:
			case -222:
			case 222:
			case 4:
				setFrameTime(200 - Speed.length * 20 / 5);
				setCurrentFrame(getCurrentFrame() + 1);
				switch (getCurrentFrame()) {
				// Over one six-frame cycle vx sums to (15-3+3-15) = 0 times direction and vy to
				// 5-5+5-5 = 0, so the bobbing causes no drift.
				case 1:
					setVx(15 * direction);
					setVy(5);
					break;
				case 2:
					setVx(0);
					setVy(0);
					break;
				case 3:
					setVx(-3 * direction);
					setVy(-5);
					break;
				case 4:
					setVx(3 * direction);
					setVy(5);
					break;
				case 5:
					setVx(0);
					setVy(0);
					break;
				case 6:
					setCurrentFrame(0);
					setVx(-15 * direction);
					setVy(-5);
					break;
				}
				setObjx(getObjx() + getVx());
				setObjy(getObjy() + getVy());
				// State 11 walks right 2 px per frame until it reaches w/2-30, then becomes state
				// 1.
				if (getState() == 11) {
					if (getObjx() < midlet.w / 2 - 30) {
						setObjx(getObjx() + 2);
					} else {
						setState(1);
					}
				} else if (getState() == 111) {
					if (getObjx() > midlet.actorStartX1) {
						setObjx(getObjx() - 2);
					} else {
						setState(8);
					}
				} else if (getState() == -111) {
					setState(8);
				} else if (getState() == 8) {
					switch (direction) {
					case -1:
						if (getObjx() < midlet.actorStartX2) {
							setObjx(getObjx() + 2);
						} else {
							setState(9);
						}
						break;
					case 1:
						if (getObjx() > midlet.actorStartX1) {
							setObjx(getObjx() - 2);
						} else {
							setState(9);
						}
						break;
					}

				} else if (getState() == 1) {
					switch (direction) {
					case -1:
						if (getObjx() < midlet.actorStartX2 - 5) {
							setObjx(midlet.actorStartX2);
						} else if (getObjx() > midlet.actorStartX2 + 5) {
							setObjx(midlet.actorStartX2);
						}
						break;
					case 1:
						if (getObjx() > midlet.actorStartX1 + 5) {
							setObjx(midlet.actorStartX1);
						} else if (getObjx() < midlet.actorStartX1 - 5) {
							setObjx(midlet.actorStartX1);
						}
						break;
					}
				} else if (getState() == 222) {
					setObjx(getObjx() + 2);
				} else if (getState() == -222) {
					if (getObjx() > midlet.actorStartX2) {
						setObjx(getObjx() - 2);
					} else if (getObjx() > midlet.actorStartX2) {
						setObjx(getObjx() - 2);
					} else {
						setState(8);
					}
				} else if (getState() == 4) {
					switch (direction) {
					case -1:
						setObjx(midlet.actorStartX2);
						break;
					case 1:
						setObjx(midlet.actorStartX1);
						break;
					}
				}
				break;
			case 2:
				// Only canvasIndex -3 and 3 are handled; any other value leaves the jump frame and
				// position unchanged.
				switch (midlet.canvasIndex) {
				case -3:

					// Fixed arc: frame 0 applies initJump's vy, frame 1 rises at -20/-25/-30 for
					// jump types 4/5/6, frame 2 hangs for an extra 800/900/1000 ms, and frame 3
					// returns to frame 1 falling. On that second visit to frame 1 the actor lands,
					// and frame 4 restarts the run.
					switch (getCurrentFrame()) {
					case 0:
						setCurrentFrame(1);
						setObjy(getObjy() + getVy());
						break;
					case 1:
						setCurrentFrame(2);
						switch (getIsUp()) {
						case -1:
							switch (getJumpType()) {
							case 4:
								setVy(-20);
								break;
							case 5:
								setVy(-25);
								break;
							case 6:
								setVy(-30);
								break;
							}
							setObjy(getObjy() + getVy());
							break;
						// Landing: the frame 2 set above is overwritten with 4, and y snaps to the
						// same ground that initRun uses.
						case 1:
							switch (RushHourTokyoActivity.gameMode) {
							case -1:
								if (midlet.view320flag == 1 && midlet.canvasIndex == -3) {
									setObjy(175 + 10 - 20);
								} else {
									setObjy(midlet.actorh);
								}
								break;
							case 1:
								if (midlet.view320flag == 1 && midlet.canvasIndex == -3) {
									setObjy(175 + 10 - 20);
								} else {
									setObjy(midlet.actorh);
								}
								break;
							}
							setCurrentFrame(4);
							// frame cuoi cung
							setFrameTime(changeJumpFrameTime / 15 + 160);
							break;
						}

						break;
					case 2:
						setCurrentFrame(3);
						switch (getJumpType()) {
						case 4:
							setFrameTime(changeJumpFrameTime + 800);
							break;
						case 5:
							setFrameTime(changeJumpFrameTime + 900);
							break;
						case 6:
							setFrameTime(changeJumpFrameTime + 1000);
							break;
						}
						setVy(0);
						break;
					case 3:
						setCurrentFrame(1);
						setIsUp(1);
						switch (getJumpType()) {
						case 4:
							setVy(20);
							setFrameTime(changeJumpFrameTime / 15 + 120);
							break;
						case 5:
							setVy(25);
							setFrameTime(changeJumpFrameTime / 15 + 100);
							break;
						case 6:
							setVy(30);
							setFrameTime(changeJumpFrameTime / 15 + 80);
							break;
						}
						setObjy(getObjy() + getVy());
						break;
					case 4:
						initRun();
						isPressedRight = 0;
						break;
					}
					// Every jump tick in this mode adds vx, including the landing tick, where
					// initRun has already reset vx.
					setObjx(getObjx() + getVx());
					break;
				case 3:

					// While midlet.jumping stays true, height grows by actorJumpH1 at frame 0 and
					// by actorJumpH2 on each rising frame-1 tick. vy is set to -height, so the
					// rise speeds up while the jump is held; x does not move in this mode.
					switch (getCurrentFrame()) {
					case 0:
						setCurrentFrame(1);
						if (midlet.jumping) {
							midlet.height += midlet.actorJumpH1;
							setVy(-midlet.height);
							setFrameTime(changeJumpFrameTime / 15 + 160);
						}
						setObjy(getObjy() + getVy());
						break;
					case 1:
						jumpFram2time++;
						if (jumpFram2time >= 2) {
							setCurrentFrame(2);
							jumpFram2time = 0;
						}

						switch (getIsUp()) {
						case -1:
							if (midlet.jumping) {
								midlet.height += midlet.actorJumpH2;
								setVy(-midlet.height);
								setFrameTime(changeJumpFrameTime / 15 + 250);
							}
							setObjy(getObjy() + getVy());
							break;
						case 1:
							switch (RushHourTokyoActivity.gameMode) {
							case -1:
								setObjy(midlet.actorh);
								break;
							case 1:
								setObjy(midlet.actorh);
								break;
							}
							setCurrentFrame(4);
							// frame cuoi cung
							setFrameTime(changeJumpFrameTime / 15 + 160);
							break;
						}
						break;
					case 2:
						setCurrentFrame(3);
						if (midlet.jumping) {
							switch (getJumpType()) {
							case 4:
								setFrameTime(changeJumpFrameTime + 1000);
								break;
							case 5:
								setFrameTime(changeJumpFrameTime + 1200);
								break;
							case 6:
								setFrameTime(changeJumpFrameTime + 1400);
								break;
							}
							// H3 is added only if the result stays under actorJumplimitedH: with a
							// limit of 100, a height of 90 and an H3 of 15, the step is skipped.
							if (midlet.height + midlet.actorJumpH3 < midlet.actorJumplimitedH) {
								midlet.height += midlet.actorJumpH3;
							}

							setVy(-midlet.height);
							setObjy(getObjy() + getVy());
						} else {
							setVy(0);
						}
						break;
					case 3:
						setCurrentFrame(1);
						setIsUp(1);
						setFrameTime(changeJumpFrameTime / 15 + 120);
						setVy(0);
						setObjy(getObjy() + getVy());
						break;
					case 4:
						initRun();
						isPressedRight = 0;
						break;
					}

					// Once height passes the limit, jumping is cleared and no further height is
					// added.
					if (midlet.height > midlet.actorJumplimitedH) {
						midlet.jumping = false;
					}

					break;
				}

				break;
			case 3:
				// Frames 1 to 4 make a hop: vx becomes 15 times direction and vy goes -20, -15,
				// 16, 12. Frame 5 keeps vy at 12.
				setCurrentFrame(getCurrentFrame() + 1);
				switch (getCurrentFrame()) {
				case 1:
					setVx(15 * direction);
					setVy(-20);
					break;
				case 2:
					setVy(-15);
					break;
				case 3:
					setVy(16);
					break;
				case 4:
					setVy(12);
					break;
				// Puts the actor on the ground, restarts the star count and holds this frame for
				// 1000 ms. The return skips the move below, so the ground y set here stays.
				case 6:
					setVx(7 * direction);
					setVy(7);
					setObjy(midlet.actorh);
					starCount = 0;
					setFrameTime(1000);
					return;
				case 7:
					// While life is at least 0, the actor respawns blinking in state 4 at its
					// start x; otherwise frame 0 replays.
					if (life >= 0) {
						initRun();
						setState(4);
						switch (direction) {
						case -1:
							setObjx(midlet.actorStartX2);
							break;
						case 1:
							setObjx(midlet.actorStartX1);
							break;
						}
						isPressedRight = 0;
					} else {
						setCurrentFrame(0);
					}
					return;
				}
				setObjx(getObjx() + getVx());
				setObjy(getObjy() + getVy());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * map and mark are set together by setMap.
	 */
	Map map;
	Mark mark;
	/**
	 * Reset to 0 by initActor, on landing and on respawn.
	 */
	public int isPressedRight;
	/**
	 * Holds Actor's own state value, which paint and changeFrame read through getState.
	 */
	private int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getIsUp() {
		return isUp;
	}

	public void setIsUp(int isUp) {
		this.isUp = isUp;
	}

	public int getJumpType() {
		return jumpType;
	}

	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}

	public int getChangeJumpFrameTime() {
		return changeJumpFrameTime;
	}

	public void setChangeJumpFrameTime(int changeJumpFrameTime) {
		this.changeJumpFrameTime = changeJumpFrameTime;
	}

	public void setMap(Map map, Mark mark) {
		this.map = map;
		this.mark = mark;
	}
}
