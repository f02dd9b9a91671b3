/*
 * Sets up the game's single activity. On creation it reads the display density and width, picks
 * one of five screen-size views, and fills a shared set of layout heights, obstacle speeds and
 * jump heights for that size before showing the view. The chosen view calls back into the activity
 * for music control, anchor-based bitmap drawing, stored scores and level, and the name-and-email
 * dialog that starts score submission. Back presses and the dialog's result go to whichever view
 * was built, using the same density and width tests as onCreate. One preferences file holds the
 * top-five score string, the last level and the user details.
 */
package DalvaDex.fugu.com;

import DalvaDex.fugu.com.game.View1280;
import DalvaDex.fugu.com.game.View320;
import DalvaDex.fugu.com.game.View480;
import DalvaDex.fugu.com.game.View800;
import DalvaDex.fugu.com.game.View854;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evsalin.sdk.lib.and.EvsalinAdStart;

import java.util.Random;
import java.util.Vector;

public class RushHourTokyoActivity extends Activity {
	/**
	 * Set to this activity in onCreate and used to build the views and dialog 3.
	 */
	public static Context context = null;
	public RushHourTokyoActivity midlet = null;
	public Resources res = null;
	public MediaPlayer sound1;
	/**
	 * Assigned per screen class in onCreate; w and h are the logical game size for that class,
	 * e.g. a fixed 320 by 240 under 160 dpi, not the device's pixel size.
	 */
	public int w, h, carh, actorh, markH;
	public int actorStartX1, actorStartX2, carVx, animalH, mastH, sunH,
			starH, backgroundH, birdH, ufoH, maxheight = 30;
	/**
	 * These defaults equal the values the two lower-density branches assign.
	 */
	public int dogsp = -130, pandasp = -90, birdsp = -70, childsp = -120,
			child1sp = -68, ufosp = -100,mansp=-100, minheight=0,actorJumpH1, actorJumpH2,
			actorJumpH3, actorJumplimitedH;
	public int pastlevel;
	// How high the held jump has risen, and whether the touch is still held.
	public int height;
	public boolean jumping;
	public int view320flag = 0;
	public String name = "", email = "", top5score;
	String dataname = "TokyoChaos";
	public String[] topscore1;

	int screenWidth, densityDpi;

	public static int EXIT = 0;

	/**
	 * VCENTER, HCENTER, LEFT, RIGHT, TOP and BOTTOM are bit flags ORed together for the align
	 * argument of drawBitmap, e.g. TOP|LEFT is 16|4 = 20.
	 */
	public static final int VCENTER = 2;

	public static final int HCENTER = 1;

	public static final int FIRE = 1;

	public static final int LEFT = 4;

	public static final int RIGHT = 8;

	public static final int TOP = 16;

	public static final int BOTTOM = 32;

	public static final int POUND = 2;

	public static final int STAR = 3;

	public int canvasIndex;
	public static final int DIALOG3 = 3;

	public View320 view320;
	public View480 view480;
	public View854 view854;
	public View800 view800;
	public View1280 view1280;

	EditText ename, eemail;

	public String[] subtext = { "Submit your score to ",

	"compete with gamers all ", "around the globe. (This ", "feature will depend on ",
			"carrier networks and ", "handset compatibility)" };

	public String[] infotxt = { "Its rush hour in Tokyo ",

	"and Yoshimoro San is ", "late on the first day ", "of his job! Help ",
			"Yoshimoro San to sprint", "through the chaotic ",
			"Tokyo streets to ", "reach on time.Jump ",
			"over the various ", "obstacles on the ", "road by pressing ",
			"key 4, 5 or 6. ", "The more he runs, ",
			"the faster he runs!" };

	public String[] globaltxt = { "Retrieval of Global ",

	"Scorecard depends on ", "carrier network and ",
			"handset compatibility" };

	public String[] abouttxt = { "Did you know that ",

	"Fugu is a fatal ", "delicacy? Now ", "experience the same ",
			"heart pounding but ", "yet deliciously ", "prepared menu of ",
			"games @", "www.gamestudio.example. ",
			"What r u waiting ", "for? Get Hooked!" };
	public String[] wintxt = { "Congratulation!All ",

	"Mission Completed!Thanks For Playing" };

	public String[] submittxt = { "Submit your score to ",

	"compete with gamers all ", "around the globe. (This ", "feature will depend on ",
			"carrier networks and ", "handset compatibility)" };

	public static AssetManager manager = null;
	public static Context acontext = null;
	/**
	 * Each value matches a flag combination accepted by drawBitmap: gTL 20 = TOP|LEFT, gTR 24 =
	 * TOP|RIGHT, gTH 17 = TOP|HCENTER, gBL 36 = BOTTOM|LEFT, gBR 40 = BOTTOM|RIGHT, gBH 33 =
	 * BOTTOM|HCENTER, gHV 3 = HCENTER|VCENTER; FONT_ALIGN_CENTER copies gTL's 20.
	 */
	public static int gTL = 20, gTR = 24, gTH = 17, gBL = 36, gBR = 40,
			gBH = 33, gHV = 3, FONT_ALIGN_CENTER = gTL;
	public static Paint paint = null;
	public static final Random random = new Random();
	public static int gameMode = -1;
	public int count;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		context = this;
		midlet = this;
		res = this.getResources();
		densityDpi = dm.densityDpi;

		// The looping track is only prepared here; playback begins when playSound is called.
		sound1 = MediaPlayer.create(context, R.raw.bgs);
		sound1.setLooping(true);
		sound1.setVolume(100, 100);

		view320flag = 0;

		// Below code For handle of 320:240 Screen
		if (densityDpi < 160) {
			// view320flag is set to 1 only in this branch and stays 0 for every other screen
			// class.
			w = 320;
			h = 240;
			carh = 208;
			actorh = 208;
			animalH = 212;
			mastH = 212;
			sunH = 80;
			starH = 2;
			carVx = -50;

			backgroundH = 210;
			markH = 210;
			dogsp = -130;
			pandasp = -90;
			birdsp = -70;
			childsp = -120;
			child1sp = -68;
			actorJumpH1 = 10;
			actorJumpH2 = 15;
			actorJumpH3 = 30;
			actorJumplimitedH = 70;
			ufosp = -100;
			mansp = -100;
			birdH = 130;
			ufoH = 60;
			// With w = 320 the two start positions are 320/3 - 30 = 76 and 106*2 + 30 = 242.
			actorStartX1 = w / 3 - 30;
			actorStartX2 = (w / 3) * 2 + 30;
			view320flag = 1;
			view320 = new View320(context, this);
			setContentView(view320);

		}
		// Below code For handle of 480:320 Screen
		if (densityDpi >= 160 && densityDpi < 240) {
			// This test is a separate if, but it excludes densities under 160, so exactly one view
			// is built for any density.
			w = 480;
			h = 320;
			carh = 250;
			sunH = 80;
			actorh = 247;
			animalH = 252;
			mastH = 252;
			markH = 253;
			birdH = 130;
			ufoH = 60;
			starH = 2;
			dogsp = -130;
			carVx = -50;
			pandasp = -90;
			birdsp = -70;
			childsp = -120;
			child1sp = -68;
			actorJumpH1 = 10;
			actorJumpH2 = 15;
			actorJumpH3 = 30;
			actorJumplimitedH = 70;
			ufosp = -100;
			mansp = -100;
			backgroundH = 250;
			// With w = 480 the start positions are 160 - 30 = 130 and 160*2 + 30 = 350.
			actorStartX1 = w / 3 - 30;
			actorStartX2 = (w / 3) * 2 + 30;
			view480 = new View480(context, this);
			setContentView(view480);

		}
		// Below code For handle of 854:480 and 800:480 Screens
		else if (densityDpi >= 240 && densityDpi < 320) {
			// Widths over 800 are forced to 854, so w is 854 even on wider screens; both
			// sub-branches share the same heights and speeds and differ only in w and the view
			// class.
			if (screenWidth > 800) {
				screenWidth = 854;
				w = screenWidth;
				h = 480;
				carh = 365;
				actorh = 358;
				animalH = 365;
				mastH = 360;
				sunH = 80;
				starH = 2;

				backgroundH = 360;
				markH = 365;
				birdH = 160;
				ufoH = 110;
				dogsp = -220;
				carVx = -100;
				pandasp = -200;
				birdsp = -180;
				childsp = -220;
				child1sp = -160;
				actorJumpH1 = 15;
				actorJumpH2 = 20;
				actorJumpH3 = 40;
				actorJumplimitedH = 110;
				ufosp = -270;
				mansp = -200;
				// With w = 854 the start positions are 284 - 30 = 254 and 284*2 + 30 = 598.
				actorStartX1 = w / 3 - 30;
				actorStartX2 = (w / 3) * 2 + 30;
				view854 = new View854(context, this);
				setContentView(view854);
			} else {
				// Widths of 800 and below are treated as exactly 800.
				if (screenWidth <= 800) {
					screenWidth = 800;
					w = screenWidth;
					h = 480;
					carh = 365;
					actorh = 358;
					animalH = 365;
					mastH = 360;
					sunH = 80;
					starH = 2;

					backgroundH = 360;
					markH = 365;
					birdH = 160;
					ufoH = 110;
					dogsp = -220;
					carVx = -100;
					pandasp = -200;
					birdsp = -180;
					childsp = -220;
					child1sp = -160;
					actorJumpH1 = 15;
					actorJumpH2 = 20;
					actorJumpH3 = 40;
					actorJumplimitedH = 110;
					ufosp = -270;
					mansp = -200;
					actorStartX1 = w / 3 - 30;
					actorStartX2 = (w / 3) * 2 + 30;
					view800 = new View800(context, this);
					setContentView(view800);
				}
			}

		}

		// Below code For handle of 1280:720 Screen
		else if (densityDpi >= 320) {
			// Widths are capped at 1280 but narrower ones are kept, e.g. a width of 1184 gives w =
			// 1184, actorStartX1 = 394 - 30 = 364 and actorStartX2 = 394*2 + 30 = 818.
			if (screenWidth > 1280) {
				screenWidth = 1280;
			}
			w = screenWidth;
			h = 720;
			carh = 590;
			actorh = 590;
			animalH = 593;
			mastH = 576;
			starH = 9;
			backgroundH = 544;
			markH = 599;

			birdH = 194;
			ufoH = 134;
			sunH = 95;

			dogsp = -310;
			carVx = -150;
			pandasp = -290;
			birdsp = -420;
			childsp = -300;
			child1sp = -280;
			actorJumpH1 = 30;
			actorJumpH2 = 40;
			actorJumpH3 = 50;
			actorJumplimitedH = 200;
			ufosp = -400;
			mansp = -300;
			actorStartX1 = w / 3 - 30;
			actorStartX2 = (w / 3) * 2 + 30;
			view1280 = new View1280(context, this);
			setContentView(view1280);
		}

		context = this;
		// Stored scores, level and user details are loaded only after the view is built and shown.
		getdata();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

		// Pausing instead of stopping lets a later playSound resume the track from where it left
		// off.
		if (sound1 != null && sound1.isPlaying()) {

			sound1.pause();
		}
	}

	public void playSound() {

		// Starting only when idle means repeated calls never restart the track; after onDestroy
		// sound1 is null, so this does nothing.
		if (sound1 != null && !sound1.isPlaying()) {
			sound1.start();
		}
	}

	public void stopSound() {

		if (sound1 != null && sound1.isPlaying()) {

			sound1.pause();
		}
	}

	void saveuserinfo() {

		// commit() writes synchronously before returning.
		SharedPreferences sharedata = this.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		// Only name and email are written here; savedata writes the score and level keys to the
		// same file, so neither method overwrites the other's keys.
		SharedPreferences.Editor sharedatab = sharedata.edit();
		sharedatab.putString("name", name);
		sharedatab.putString("email", email);
		sharedatab.commit();
	}

	void getdata() {

		SharedPreferences sharedata = this.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		// With the default string, format returns five entries, each "0".
		top5score = sharedata.getString("top5score", "0|0|0|0|0");
		pastlevel = sharedata.getInt("pastlevel", 0);
		name = sharedata.getString("name", "");
		email = sharedata.getString("email", "");
		topscore1 = format(top5score);
	}

	public void savedata() {

		SharedPreferences sharedata = this.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedatab = sharedata.edit();
		// topscore1 is not saved, so the top5score string must already hold the new scores before
		// this call.
		sharedatab.putString("top5score", top5score);
		sharedatab.putInt("pastlevel", pastlevel);
		sharedatab.commit();
	}

	// Splits a '|'-separated string into its non-empty parts
	public String[] format(String t) {
		// Worked trace for "0|0": at index 1 the '|' sets cp to 2 and end to 1, so "0" is added
		// and ep moves to 2; after the loop the tail from 2 to 3 adds the second "0". An empty
		// input gives a zero-length array.
		int len = t.length();
		int bp = -1;
		int ep = 0;
		int cp = -1;

		Vector v = new Vector();
		while (++bp < len) {
			char c = t.charAt(bp);
			if (c == '|')
				cp = bp + 1;
			// cp is positive only on the step that just met a separator, so each part is cut
			// exactly once.
			if (cp > 0) {
				int end = cp;
				if (c == '|')
					end--;
				// Adjacent separators give ep equal to end, so "a||b" yields just "a" and "b".
				if (ep < end)
					v.addElement(t.substring(ep, end));

				ep = cp;
				cp = -1;
			}
		}
		// Adds the part after the last separator, or the whole string when it has no separator.
		if (ep < len)
			v.addElement(t.substring(ep, len));
		String[] ret = new String[v.size()];
		v.copyInto(ret);
		return ret;
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (sound1 != null) {
			// Releasing and then nulling sound1 turns later playSound and stopSound calls into
			// no-ops.
			sound1.release();
			sound1 = null;
		}
		System.gc();
		EvsalinAdStart.vRetFE(0);
		finish();
	}

	protected void exitdialog() {

		// Cancel only closes the dialog and leaves the game as it was.
		AlertDialog.Builder builder = new AlertDialog.Builder(midlet);
		builder.setMessage("Do you want to exit?");
		builder.setTitle("Warning");
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// OK finishes the activity; onDestroy then runs once, as for any exit.
						finish();
					}
				});
		builder.setNegativeButton("CANCEL",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create().show();
	}

	public void drawBitmap(Canvas g, Bitmap bm, int x, int y, int align) {
		// x and y are the anchor point named by the flags; an align value matching no branch draws
		// nothing. For example, BOTTOM|HCENTER with a 40 by 20 bitmap at (100, 200) draws its
		// top-left corner at (80, 180).
		if (align == (TOP | LEFT)) { // 20
			g.drawBitmap(bm, x, y, paint);
		} else if (align == (BOTTOM | LEFT)) { // 36
			g.drawBitmap(bm, x, y - bm.getHeight(), paint);
		} else if (align == (TOP | HCENTER)) { // 17
			g.drawBitmap(bm, x - (bm.getWidth() / 2), y, paint);
		} else if ((align == (BOTTOM | HCENTER))) {
			g.drawBitmap(bm, x - (bm.getWidth() / 2), y - bm.getHeight(),
					paint);
		} else if (align == (TOP | RIGHT)) { // 24

			g.drawBitmap(bm, x - bm.getWidth(), y, paint);
		} else if (align == (BOTTOM | RIGHT)) {
			g.drawBitmap(bm, x - bm.getWidth(), y - bm.getHeight(), paint);
		} else if (align == (VCENTER | LEFT)) { // 6
			g.drawBitmap(bm, x, y - (bm.getHeight() / 2), paint);
		} else if (align == (VCENTER | RIGHT)) { // 10
			g.drawBitmap(bm, x - bm.getWidth(), y - (bm.getHeight() / 2),
					paint);
		} else if (align == (HCENTER | VCENTER)) { // 3
			g.drawBitmap(bm, x - (bm.getWidth() / 2),
					y - (bm.getHeight() / 2), paint);
		}
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only DIALOG3 is built; any other id returns null.
		switch (id) {

		case DIALOG3:
			dialog = buildDialog3(context);
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is forwarded only to the view built in onCreate.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (densityDpi < 160)
				view320.KeyBack();
			if (densityDpi >= 160 && densityDpi < 240)
				view480.KeyBack();
			else if (densityDpi >= 240 && densityDpi < 320) {
				if (screenWidth > 800) {
					view854.KeyBack();
				} else {
					view800.KeyBack();
				}
			} else if (densityDpi >= 320) {
				view1280.KeyBack();
			}
			// Back is reported as handled, so it never closes the activity by default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private Dialog buildDialog3(Context context) {
		// The EditText references are kept in fields so the OK handler can read them; showDialog
		// reuses the dialog built for an id, so the prefilled name and email come from when it was
		// first built.
		final View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.main, null);

		ename = textEntryView.findViewById(R.id.username_edit);
		eemail = textEntryView.findViewById(R.id.password_edit);
		ename.setText(name);
		eemail.setText(email);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Please Enter");
		builder.setView(textEntryView);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				name = ename.getText().toString();
				email = eemail.getText().toString();
				// Both fields must be non-empty; otherwise a notice appears whose button reopens
				// dialog 3.
				if (name.length() > 0 && email.length() > 0) {
					saveuserinfo();
					if (densityDpi < 160) {
						view320.doGetAction(View320.SubmitScore);
					}
					if (densityDpi >= 160 && densityDpi < 240) {
						view480.doGetAction(View480.SubmitScore);
					} else if (densityDpi >= 240 && densityDpi < 320) {
						if (screenWidth > 800) {
							view854.doGetAction(View854.SubmitScore);
						} else {
							view800.doGetAction(View800.SubmitScore);
						}
					} else if (densityDpi >= 320) {
						view1280.doGetAction(View1280.SubmitScore);
					}
					// canvasIndex becomes 1 after a submission and on Cancel alike, but not when
					// the fields were left empty.
					canvasIndex = 1;
				} else {

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							midlet);
					alertDialog.setTitle("Please fill the fields");
					alertDialog.setNegativeButton("Ok",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									showDialog(DIALOG3);

								}
							});
					alertDialog.show();
				}

			}
		});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						canvasIndex = 1;

					}
				});
		return builder.create();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Only the superclass handling runs; the activity's fields and the chosen view are left
	    // unchanged here.
	    super.onConfigurationChanged(newConfig);

	}

}
