package DalvaDex.fugu.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evsalin.sdk.lib.and.EvsalinAdStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import scoreserver.ScoreServer;

/**
 * The host's part for the tests and the start: launches the app on one screen as its manifest
 * joins it, follows the activities it starts, draws frames and taps what it shows.
 */
public class Play {
	public static final String[] SCREENS = { "320x240", "480x320", "800x480", "854x480", "1280x720" };
	static final String[] QUALIFIERS = { "w427dp-h320dp-land-ldpi", "w480dp-h320dp-land-mdpi",
			"w533dp-h320dp-land-hdpi", "w569dp-h320dp-land-hdpi", "w640dp-h360dp-land-xhdpi" };

	/**
	 * Colours of the placeholder art: Yes, No, an unpressed menu button, the menu-page button
	 * and the speaker icon off / on.
	 */
	public static final int YES = 0x78dc78, NO = 0xf08282, BUTTON = 0xf0dc78, SOUND_OFF = 0x787878,
			SOUND_ON = 0x00b400;

	public final ActivityController<EvsalinAdStart> ad;
	public ActivityController<RushHourTokyoActivity> gameController;
	public RushHourTokyoActivity game;
	public View view;
	public Bitmap frame;
	/**
	 * The texts the last frame drew, and where (y).
	 */
	public final java.util.List<String> texts = new java.util.ArrayList<String>();
	public final java.util.List<Float> textY = new java.util.ArrayList<Float>();

	/**
	 * Sets the screen and the host up, and creates the launcher, which shows the ad.
	 */
	public Play(String screen) throws Exception {
		try {
			ScoreServer.start();
		} catch (java.net.BindException e) {
			// already up, started from another sandbox of this JVM
		}
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		RuntimeEnvironment.setQualifiers(QUALIFIERS[java.util.Arrays.asList(SCREENS).indexOf(screen)]);
		ad = Robolectric.buildActivity(EvsalinAdStart.class).create();
	}

	/**
	 * Puts the ad on screen and starts the game activity it asks for.
	 */
	public Play launch() {
		ad.start().postCreate(null).resume().visible();
		idle();
		Intent next = shadowOf(ad.get()).getNextStartedActivity();
		gameController = Robolectric.buildActivity(RushHourTokyoActivity.class, next).setup();
		game = gameController.get();
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		return this;
	}

	/**
	 * Closes the game that has finished, as the system does, and returns the intent it started.
	 */
	public Intent close() {
		assertTrue(game.isFinishing());
		gameController.pause().stop().destroy();
		return shadowOf(ad.get()).getNextStartedActivity();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Draws one frame of the view, as the screen would; the game steps in its drawing.
	 */
	public Bitmap draw(View v) {
		int w = v.getResources().getDisplayMetrics().widthPixels;
		int h = v.getResources().getDisplayMetrics().heightPixels;
		if (v.getWidth() != w) {
			v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			v.layout(0, 0, w, h);
		}
		if (frame == null || frame.getWidth() != w) {
			frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			frame.setDensity(v.getResources().getDisplayMetrics().densityDpi);
		}
		texts.clear();
		textY.clear();
		v.draw(new Canvas(frame) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				textY.add(y);
				super.drawText(text, x, y, paint);
			}
		});
		return frame;
	}

	public Bitmap draw() {
		return draw(view);
	}

	/**
	 * Draws frames until the game shows canvasIndex, at most max frames.
	 */
	public boolean drawUntil(int canvasIndex, int max) {
		for (int i = 0; i < max && game.canvasIndex != canvasIndex; i++)
			draw();
		return game.canvasIndex == canvasIndex;
	}

	/**
	 * The centre of the n-th (from the top) block of the last frame's pixels in that colour, or
	 * null.
	 */
	public float[] find(int rgb, int n) {
		int top = -1, left = Integer.MAX_VALUE, right = -1, block = -1;
		for (int y = 0; y <= frame.getHeight(); y++) {
			int l = Integer.MAX_VALUE, r = -1;
			for (int x = 0; y < frame.getHeight() && x < frame.getWidth(); x++)
				if ((frame.getPixel(x, y) & 0xffffff) == rgb) {
					l = Math.min(l, x);
					r = x;
				}
			if (r >= 0 && top < 0) {
				top = y;
				block++;
			}
			if (r >= 0) {
				left = Math.min(left, l);
				right = Math.max(right, r);
			} else if (top >= 0) {
				if (block == n)
					return new float[] { (left + right + 1) / 2f, (top + y) / 2f };
				top = -1;
				left = Integer.MAX_VALUE;
				right = -1;
			}
		}
		return null;
	}

	/**
	 * Draws a frame each 60 ms, as the views' own thread asks, for about that many milliseconds.
	 */
	public void run(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			draw();
			Thread.sleep(60);
		} while (System.currentTimeMillis() < end);
	}

	/**
	 * From the sound question (Yes or No) through the title to the main menu.
	 */
	public Play toMenu(boolean sound) {
		drawUntil(-2, 400);
		draw();
		tap(find(sound ? YES : NO));
		draw();
		tap(new float[] { 10, 10 });
		draw();
		return this;
	}

	/**
	 * Taps the main menu's n-th button (Start, Instructions, Top Score, Global, About), or the
	 * pause menu's (Continue, New Game, Main Menu, Exit).
	 */
	public void menu(int n) {
		draw();
		tap(find(BUTTON, n));
	}

	/**
	 * From the main menu to the game, skipping the intro with a tap.
	 */
	public void startGame() {
		menu(0);
		tap(new float[] { 10, 10 });
		draw();
	}

	public Object get(String field) {
		return get(view, field);
	}

	public static Object get(Object owner, String field) {
		try {
			return field(owner, field).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public void set(String field, Object value) {
		try {
			field(view, field).set(view, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static java.lang.reflect.Field field(Object owner, String name) throws NoSuchFieldException {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	public float[] find(int rgb) {
		return find(rgb, 0);
	}

	public void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float[] at) {
		down(at[0], at[1]);
		up(at[0], at[1]);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
