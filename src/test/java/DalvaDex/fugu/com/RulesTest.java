/*
 * Checks single rules of the game, mostly on the 480x320 screen, by calling activity, view and
 * sprite members directly (some private ones by reflection) instead of drawing frames. The rules
 * are the list parsing, the top five, jumping, hits and respawn, the ends of the distance bar, the
 * marker, and views for widths outside Play.SCREENS. Actor.life, Map.length and
 * GameObject.direction are static, so each test sets the values it needs first, and the last
 * direction is put back to 1.
 */
package DalvaDex.fugu.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;

import DalvaDex.fugu.com.BackGround.Map;
import DalvaDex.fugu.com.BackGround.Mark;
import DalvaDex.fugu.com.GameObject.GameObject;
import DalvaDex.fugu.com.people.Actor;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the jobs rest on: the saved list format, the top five, the runner's states, the
 * end of the distance bar and the marker, and the screen fit and keys on other widths.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void formatSplitsOnBarsAndDropsEmptyParts() throws Exception {
		RushHourTokyoActivity game = new Play("480x320").launch().game;
		// Empty parts from doubled, leading or trailing bars are dropped, and an empty string
		// gives no parts at all.
		assertArrayEquals(new String[] { "0", "0", "0", "0", "0" }, game.format("0|0|0|0|0"));
		assertArrayEquals(new String[] { "a", "b" }, game.format("a||b"));
		assertArrayEquals(new String[] { "a", "b" }, game.format("|a|b|"));
		assertArrayEquals(new String[] { "12" }, game.format("12"));
		assertEquals(0, game.format("").length);
	}

	@Test
	public void topFiveKeepsTheBestInOrderOnEveryScreen() throws Exception {
		for (String screen : Play.SCREENS) {
			Play play = new Play(screen).launch();
			Method check = play.view.getClass().getDeclaredMethod("checktopscore");
			check.setAccessible(true);
			// From 50..10, a score of 35 lands third and pushes 10 out, while 15, being below the
			// fifth, changes nothing, and the list is then joined with bars and saved.
			play.game.topscore1 = new String[] { "50", "40", "30", "20", "10" };
			play.set("levelScore", 35);
			check.invoke(play.view);
			assertArrayEquals(screen, new String[] { "50", "40", "35", "30", "20" }, play.game.topscore1);
			play.set("levelScore", 15);
			check.invoke(play.view);
			assertEquals(screen, "50|40|35|30|20", play.game.top5score);
			assertEquals(screen, "50|40|35|30|20",
					play.game.getSharedPreferences("TokyoChaos", 0).getString("top5score", ""));
		}
	}

	/** One step of the runner, whatever its frame time. */
	static void step(Actor actor) {
		// Frame time 0 makes the due check pass at once, so each changeFrame takes exactly one
		// step.
		actor.setFrameTime(0);
		actor.changeFrame();
	}

	@Test
	public void heldJumpRisesToItsLimitAndLands() throws Exception {
		Play play = new Play("480x320").launch();
		RushHourTokyoActivity game = play.game;
		Actor actor = (Actor) play.get("actor");
		// The game is put into play by hand, a jump is started, and jumping stays true as if the
		// screen were held.
		game.canvasIndex = 3;
		RushHourTokyoActivity.gameMode = 1;
		actor.initActor();
		actor.initJump(4, 0, 0, 0);
		game.jumping = true;
		// y grows downward, so the smallest y is the peak, and it must rise above actorh, the
		// ground y, while height never passes actorJumplimitedH.
		int lowest = actor.getObjy();
		for (int i = 0; i < 12 && actor.getState() == 2; i++) {
			step(actor);
			lowest = Math.min(lowest, actor.getObjy());
			assertTrue(game.height <= game.actorJumplimitedH);
		}
		assertTrue(lowest < game.actorh);
		// Once released, the jump ends within 12 steps, back in state 1 on the ground with height
		// reset to 0.
		game.jumping = false;
		for (int i = 0; i < 12 && actor.getState() == 2; i++)
			step(actor);
		assertEquals(1, actor.getState());
		assertEquals(game.actorh, actor.getObjy());
		assertEquals(0, game.height);
	}

	@Test
	public void aHitCostsALifeThenTheRunnerRespawnsBlinking() throws Exception {
		Play play = new Play("480x320").launch();
		Actor actor = (Actor) play.get("actor");
		RushHourTokyoActivity.gameMode = 1;
		actor.initActor();
		// A hit leaves 4 lives and state 3, and seven steps later the runner is back at its start
		// point in state 4.
		actor.initDown(0);
		assertEquals(4, Actor.life);
		assertEquals(3, actor.getState());
		for (int i = 0; i < 7; i++)
			step(actor);
		assertEquals(4, actor.getState());
		assertEquals(play.game.actorStartX1, actor.getObjx());
		assertEquals(play.game.actorh, actor.getObjy());

		// Starting from one life, two hits still leave 0, so life never drops below zero.
		Actor.life = 1;
		actor.initDown(0);
		actor.initDown(0);
		assertEquals(0, Actor.life);
	}

	@Test
	public void distanceStopsAtEitherEndOfTheBar() throws Exception {
		Play play = new Play("480x320").launch();
		Map map = (Map) play.get("map");
		int end = ((Bitmap) play.get("distance2")).getWidth();
		Actor.life = 5;
		GameObject.direction = 1;
		// One short of the end, a step fills the bar without flagging it, and the next step keeps
		// it at the end and sets isLength.
		map.init();
		Map.length = end - 1;
		map.setFrameTime(0);
		map.changeFrame();
		assertEquals(end, Map.length);
		assertEquals(false, map.isLength);
		map.changeFrame();
		assertEquals(end, Map.length);
		assertTrue(map.isLength);

		// Running back, a bar already at 0 stays at 0 and is flagged at once.
		GameObject.direction = -1;
		map.init();
		map.setFrameTime(0);
		Map.length = 0;
		map.changeFrame();
		assertEquals(0, Map.length);
		assertTrue(map.isLength);

		// With no lives left, a step leaves the length as it is.
		Actor.life = 0;
		map.init();
		map.setFrameTime(0);
		Map.length = 3;
		map.changeFrame();
		assertEquals(3, Map.length);

		// After the turn the marker moves right, and direction is then set back to 1 because it is
		// static.
		GameObject.direction = -1;
		Mark mark = new Mark(play.game);
		int x = mark.getObjx();
		mark.changeFrame();
		assertTrue(mark.getObjx() > x);
		GameObject.direction = 1;
	}

	@Test
	public void screensOfOtherWidthsGetAViewThatTakesBackAndOnlyBack() throws Exception {
		// This Play is built only for its setup of the host, and its launcher is not used.
		new Play("800x480");
		for (String screen : new String[] { "w521dp-h320dp-land-hdpi", "w560dp-h360dp-land-xhdpi" }) {
			// Two widths outside Play.SCREENS must still get a view, and on the menu Back finishes
			// the activity and returns true, while volume up is left unhandled.
			RuntimeEnvironment.setQualifiers(screen);
			RushHourTokyoActivity game = Robolectric.buildActivity(RushHourTokyoActivity.class).setup().get();
			assertNotNull(screen, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
			game.canvasIndex = 1;
			assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertTrue(screen, game.isFinishing());
			KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
			assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
		}
	}
}
