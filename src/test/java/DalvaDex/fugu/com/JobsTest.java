/*
 * Runs each job a player does, once for every size in Play.SCREENS: the launch through the ad, the
 * sound question, the menu, the intro, play, pause, game over, the saved and submitted scores, the
 * score pages and the exit. Each test builds its own Play, which launches the activities in
 * Robolectric and drives the view by drawing frames and tapping blocks of colour it finds in them.
 * Static game state such as Actor.life, Map.length and GameObject.direction carries from one step
 * to the next within a test, and the score tests talk to the score server that Play starts.
 */
package DalvaDex.fugu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import DalvaDex.fugu.com.BackGround.Map;
import DalvaDex.fugu.com.BackGround.Speed;
import DalvaDex.fugu.com.GameObject.GameObject;
import DalvaDex.fugu.com.people.Actor;

import com.evsalin.sdk.lib.and.EvsalinAdStart;
import com.evsalin.sdk.lib.and.EvsalinView;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * One test a job, on each of the five screens, through the launcher, the activity and the view
 * it builds.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
	/**
	 * The submit test polls this global list until the sent score appears in it, followed by "~~".
	 */
	static final String GLOBAL = "http://scores.example/backend/globalhighscore1.asp?game=RushHourTokyo";

	/**
	 * Each screen goes into a one-element array, the form the runner passes to the constructor,
	 * and {0} names each run after its screen, for example 800x480.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		Object[][] all = new Object[Play.SCREENS.length][];
		for (int i = 0; i < all.length; i++)
			all[i] = new Object[] { Play.SCREENS[i] };
		return Arrays.asList(all);
	}

	final String screen;

	public JobsTest(String screen) {
		this.screen = screen;
	}

	@Test
	public void launchShowsTheAdThenStartsTheGame() throws Exception {
		Play play = new Play(screen);
		// The ad view is the first child of the layout inside the launcher's content.
		ViewGroup shown = (ViewGroup) play.ad.get().findViewById(android.R.id.content);
		assertTrue(((ViewGroup) shown.getChildAt(0)).getChildAt(0) instanceof EvsalinView);
		// After launch the game activity exists, and the launcher has not been finished.
		play.launch();
		assertNotNull(play.game);
		assertFalse(play.ad.get().isFinishing());
	}

	@Test
	public void screenGetsItsView() throws Exception {
		Play play = new Play(screen).launch();
		// The view class takes its name from the screen width, so 854x480 gives View854, and
		// game.w holds that same width.
		assertEquals("View" + screen.substring(0, screen.indexOf('x')), play.view.getClass().getSimpleName());
		assertEquals(Integer.parseInt(screen.substring(0, screen.indexOf('x'))), play.game.w);
	}

	@Test
	public void logoThenSoundYesThenTitleThenMenu() throws Exception {
		Play play = new Play(screen).launch();
		// The game opens on screen -1 and, as frames are drawn, moves on to -2, the sound
		// question, within at most 400 frames.
		assertEquals(-1, play.game.canvasIndex);
		assertTrue(play.drawUntil(-2, 400));
		play.draw();
		float[] yes = play.find(Play.YES);
		// The tap lands a quarter of the yes_btn0 width left of the Yes block's centre, so the
		// button has to take a tap away from its centre.
		yes[0] -= ((Bitmap) play.get("yes_btn0")).getWidth() / 4f;
		play.tap(yes);
		assertTrue(play.game.sound1.isPlaying());
		assertTrue(play.game.sound1.isLooping());
		assertEquals(0, play.game.canvasIndex);
		// Any tap on the title screen, here at 10, 10, opens the menu.
		play.tap(new float[] { 10, 10 });
		assertEquals(1, play.game.canvasIndex);
		play.draw();
		assertTrue(play.texts.contains("Start"));
	}

	@Test
	public void soundNoThenSpeakerTogglesMusic() throws Exception {
		// toMenu(false) answers No, so the music starts out stopped.
		Play play = new Play(screen).launch().toMenu(false);
		assertFalse(play.game.sound1.isPlaying());
		play.tap(play.find(Play.SOUND_OFF));
		assertTrue(play.game.sound1.isPlaying());
		// A redraw is needed here because find reads the last frame, and the speaker icon has
		// changed from its off colour to its on colour.
		play.draw();
		play.tap(play.find(Play.SOUND_ON));
		assertFalse(play.game.sound1.isPlaying());
	}

	@Test
	public void startShowsTheIntroPagesThenTheGame() throws Exception {
		Play play = new Play(screen).launch().toMenu(true);
		play.menu(0);
		// Start opens the intro at -3, and the loop then draws up to 1200 frames until play begins
		// at 3.
		assertEquals(-3, play.game.canvasIndex);
		Actor actor = (Actor) play.get("actor");
		Set<Object> pages = new HashSet<Object>();
		boolean jumped = false;
		for (int i = 0; i < 1200 && play.game.canvasIndex == -3; i++) {
			// The menu's selectIndex names the intro page on show, and pages 1 to 4 must all
			// appear while the runner jumps (state 2) at least once.
			pages.add(Play.get(play.get("menu"), "selectIndex"));
			jumped |= actor.getState() == 2;
			play.draw();
		}
		assertEquals(3, play.game.canvasIndex);
		assertTrue(jumped);
		assertEquals(new HashSet<Object>(Arrays.asList(1, 2, 3, 4)), pages);
	}

	@Test
	public void playJumpsHitsScoresAndTurnsAtTheMarker() throws Exception {
		Play play = new Play(screen).launch().toMenu(true);
		play.startGame();
		Actor actor = (Actor) play.get("actor");
		GameObject bg = (GameObject) play.get("bg");
		int bgx = bg.getObjx(), speed = 0;
		boolean obstacleCame = false;
		Set<Integer> frames = new HashSet<Integer>();
		// Each run(0) draws a single frame and then sleeps 60 ms, so the timers of the sprites
		// have time to step.
		for (int i = 0; i < 16; i++) {
			GameObject obstacle = (GameObject) play.get("gameobj");
			int x = obstacle.getObjx();
			play.run(0);
			frames.add(actor.getCurrentFrame());
			speed = Math.max(speed, Speed.length);
			// Only the same obstacle object counts, so a newly swapped-in obstacle whose x is
			// larger is not taken as moving.
			obstacleCame |= play.get("gameobj") == obstacle && obstacle.getObjx() < x;
		}
		assertTrue(frames.size() > 2);
		assertNotEquals(bgx, bg.getObjx());
		assertTrue(obstacleCame);
		assertTrue(speed > 0);
		assertTrue((Integer) play.get("levelScore") > 0);
		// Map.length fills the distance bar, and its first growth must be exactly 1.
		for (int i = 0; i < 50 && Map.length == 0; i++)
			play.run(0);
		assertEquals(1, Map.length);

		// The runner must be running (state 1) before the jump, or the press would not start one.
		waitToRun(play, actor);
		play.down(10, 10);
		assertEquals(2, actor.getState());
		assertTrue(play.game.jumping);
		play.up(10, 10);
		assertFalse(play.game.jumping);

		waitToRun(play, actor);
		int lives = Actor.life;
		GameObject dog = (GameObject) play.get("dog");
		// The dog becomes the current obstacle, stopped and placed 20 px ahead at the runner's
		// height, so the next frame's overlap test costs one life and puts the runner in state 3.
		play.set("gameobj", dog);
		dog.setChangeObject(false);
		dog.setVx(0);
		dog.setObjx(actor.getObjx() + 20);
		dog.setObjy(actor.getObjy());
		play.draw();
		assertEquals(lives - 1, Actor.life);
		assertEquals(3, actor.getState());

		waitToRun(play, actor);
		// Filling the bar brings the marker, which turns the runner round, and EXIT also reads -1.
		runToTheTurn(play);
		assertEquals(-1, GameObject.direction);
		assertEquals(-1, RushHourTokyoActivity.EXIT);

		// Back opens the pause menu, and item 1 starts a new game, which must reach the turn
		// again.
		play.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play.menu(1);
		runToTheTurn(play);
		assertEquals(-1, GameObject.direction);
	}

	@Test
	public void gameOverShowsTotalAndKeepsTheTopFive() throws Exception {
		Play play = new Play(screen).launch().toMenu(true);
		play.startGame();
		play.set("levelScore", 321);
		// With no lives left a touch-up ends the game: screen 11 shows the total, a tap leads to
		// the submit question at 6, and No returns to the menu.
		Actor.life = 0;
		play.up(10, 10);
		assertEquals(11, play.game.canvasIndex);
		play.draw();
		assertTrue(play.texts.contains("Total Score: 321"));
		play.tap(new float[] { 10, 10 });
		assertEquals(6, play.game.canvasIndex);
		play.draw();
		play.tap(play.find(Play.NO));
		assertEquals(1, play.game.canvasIndex);

		// A second activity, built fresh, reads 321 first in its top five, so the saved list
		// outlives the activity that wrote it.
		RushHourTokyoActivity again = Robolectric.buildActivity(RushHourTokyoActivity.class).setup().get();
		assertEquals("321", again.topscore1[0]);
	}

	@Test
	public void submitAsksForTheDetailsThenSendsTheScore() throws Exception {
		Play play = new Play(screen).launch().toMenu(true);
		play.startGame();
		// Adding the screen's index makes the score unique to each run, so the poll below finds
		// this run's submission and no other.
		int score = 40000 + Arrays.asList(Play.SCREENS).indexOf(screen);
		play.set("levelScore", score);
		Actor.life = 0;
		play.up(10, 10);
		play.tap(new float[] { 10, 10 });
		play.draw();
		play.tap(play.find(Play.YES));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Sending with both fields empty shows a notice, and its negative button closes it while
		// the details dialog stays open.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please fill the fields", shadowOf(notice).getTitle());
		notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Play.idle();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.username_edit)).setText("Kenji");
		((EditText) dialog.findViewById(R.id.password_edit)).setText("kenji@mail.example");
		// With both fields filled the send returns to the menu and stores the name under "name" in
		// the TokyoChaos preferences.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle();
		assertEquals(1, play.game.canvasIndex);
		assertEquals("Kenji", play.game.getSharedPreferences("TokyoChaos", 0).getString("name", ""));
		String global = "";
		// The score may reach the server after the menu shows, so the list is fetched up to 100
		// times, 50 ms apart.
		for (int i = 0; i < 100 && !global.contains(score + "~~"); i++) {
			Thread.sleep(50);
			global = fetch(GLOBAL);
		}
		assertTrue(global.contains(score + "~~"));
	}

	@Test
	public void topScorePageShowsTheSavedFive() throws Exception {
		// The top five are stored as one bar-separated string before launch, so the activity loads
		// them when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("TokyoChaos", 0).edit()
				.putString("top5score", "90|70|50|30|10").commit();
		Play play = new Play(screen).launch().toMenu(true);
		play.menu(2);
		play.draw();
		int at = play.texts.indexOf("90");
		// at > 0 shows that other text is drawn before the scores, which then follow in a row in
		// their saved order.
		assertTrue(at > 0);
		assertEquals(Arrays.asList("90", "70", "50", "30", "10"), play.texts.subList(at, at + 5));
	}

	@Test
	public void globalPageListsTheServersScoresRanked() throws Exception {
		// Two scores one apart, unique to the screen as 900000 + 10 × index, are sent under two
		// host names before the page is opened.
		int high = 900000 + 10 * Arrays.asList(Play.SCREENS).indexOf(screen);
		fetch("http://www.highscores.example/backend/scoresubmission.asp?game=RushHourTokyo&name=a&email=b&score=" + high);
		fetch("http://highscores.example/backend/scoresubmission.asp?game=RushHourTokyo&name=a&email=b&score=" + (high - 1));
		Play play = new Play(screen).launch().toMenu(true);
		play.menu(3);
		play.draw();
		// Until the list arrives the page shows LOADING...., and frames keep running.
		for (int i = 0; i < 100 && !play.texts.contains("" + high); i++) {
			assertTrue(play.texts.contains("LOADING...."));
			play.run(0);
		}
		// Ranks and scores alternate, so the text before a score is its rank, high - 1 must rank
		// just below high, and every second text from high on must not rise until an empty text
		// ends the list.
		int first = play.texts.indexOf("" + high), rank = Integer.parseInt(play.texts.get(first - 1));
		assertEquals("" + (rank + 1), play.texts.get(play.texts.indexOf("" + (high - 1)) - 1));
		for (int i = first + 2; i < play.texts.size() && play.texts.get(i).length() > 0; i += 2)
			assertTrue(Integer.parseInt(play.texts.get(i)) <= Integer.parseInt(play.texts.get(i - 2)));
	}

	@Test
	public void instructionsScrollAndItsMenuButtonGoesBack() throws Exception {
		Play play = new Play(screen).launch().toMenu(true);
		// toMenu has already drawn a frame, so this y comes from before the next draw, and a
		// change of any size counts as scrolling.
		float y = play.textY.get(play.texts.indexOf(play.game.infotxt[0]));
		play.draw();
		assertNotEquals(y, play.textY.get(play.texts.indexOf(play.game.infotxt[0])), 0);
		play.menu(1);
		// Menu item 1 opens the instructions at -3, and after about 100 ms of frames its button
		// leads back to the menu.
		assertEquals(-3, play.game.canvasIndex);
		play.run(100);
		play.tap(play.find(Play.BUTTON));
		assertEquals(1, play.game.canvasIndex);
	}

	@Test
	public void aboutScrolls() throws Exception {
		Play play = new Play(screen).launch().toMenu(true);
		play.menu(4);
		play.draw();
		float y = play.textY.get(play.texts.indexOf(play.game.abouttxt[0]));
		play.draw();
		assertNotEquals(y, play.textY.get(play.texts.indexOf(play.game.abouttxt[0])), 0);
	}

	@Test
	public void backInTheGameOpensThePauseMenu() throws Exception {
		Play play = new Play(screen).launch().toMenu(true);
		play.startGame();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back during play opens the pause menu (99); Continue resumes, New Game resumes with
		// levelScore reset to 0, and Main Menu returns to a menu whose first text has become
		// Continue.
		play.game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(99, play.game.canvasIndex);
		play.menu(0);
		assertEquals(3, play.game.canvasIndex);
		play.set("levelScore", 77);
		play.game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		play.menu(1);
		assertEquals(3, play.game.canvasIndex);
		assertEquals(0, play.get("levelScore"));
		play.game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		play.menu(2);
		assertEquals(1, play.game.canvasIndex);
		play.draw();
		assertEquals("Continue", play.texts.get(0));
		play.menu(0);
		assertEquals(3, play.game.canvasIndex);
		play.game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// Exit finishes the game, and closing it shows that the launcher was started again.
		play.menu(3);
		Intent home = play.close();
		assertEquals(EvsalinAdStart.class.getName(), home.getComponent().getClassName());
	}

	@Test
	public void backOnTheMenuExitsThroughTheEndAd() throws Exception {
		Play play = new Play(screen).launch().toMenu(true);
		play.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back on the menu finishes the game, and once it is closed its drawing thread must end
		// within one second.
		Intent home = play.close();
		Thread thread = (Thread) play.get("gameThread");
		thread.join(1000);
		assertFalse(thread.isAlive());
		// The launcher, handed the intent, shows the ad again and is finishing once the main
		// looper goes idle.
		play.ad.newIntent(home);
		ViewGroup shown = (ViewGroup) play.ad.get().findViewById(android.R.id.content);
		assertTrue(((ViewGroup) shown.getChildAt(0)).getChildAt(0) instanceof EvsalinView);
		Play.idle();
		assertTrue(play.ad.get().isFinishing());
	}

	/** Fills the distance bar and draws till the marker turns the runner round. */
	static void runToTheTurn(Play play) throws InterruptedException {
		// Setting the fill to the full width of distance2 puts the bar at its end, and then up to
		// 400 frames run until the direction turns.
		Map.length = ((Bitmap) play.get("distance2")).getWidth();
		for (int i = 0; i < 400 && GameObject.direction == 1; i++)
			play.run(0);
	}

	/** Sends the obstacle back to the far side and waits till the runner runs. */
	static void waitToRun(Play play, Actor actor) throws InterruptedException {
		((GameObject) play.get("gameobj")).setObjx(play.game.w + 30);
		// The obstacle has been moved past the right edge, so up to 100 frames let the runner get
		// back to running (state 1).
		for (int i = 0; i < 100 && actor.getState() != 1; i++)
			play.run(0);
		assertEquals(1, actor.getState());
	}

	static String fetch(String url) throws Exception {
		// The whole reply is read as UTF-8 text, and the same call sends scores as well as reading
		// the list.
		InputStream in = new URL(url).openStream();
		String text = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return text;
	}
}
