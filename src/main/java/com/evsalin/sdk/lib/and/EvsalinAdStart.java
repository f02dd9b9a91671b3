/*
 * Launcher activity that shows an ad view before the game and again after it, then exits. onCreate
 * builds a full-screen layout and either loads the ad view or starts the game activity directly.
 * iCurrPos records whether the game has been launched: 0 before, 1 after. Ad callbacks arrive
 * through the EvsalinViewCallback methods and post messages to UIHandler, which starts the game at
 * position 0 or finishes at position 1. The static vRetFE brings this activity back to the front
 * and relies on ctx having been set by onCreate.
 */
package com.evsalin.sdk.lib.and;

import DalvaDex.fugu.com.RushHourTokyoActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class EvsalinAdStart extends Activity implements EvsalinViewCallback {
	EvsalinView mEvsalinView = null;
	private String mAppID = "YOUR_EVSALIN_APP_ID";
	private String sPartnerID="FgUFFhMPBh4NFA8bWlklMlpYUxYNCgUeWlgHRhEvOhAVdBZbQg==";
	/**
	 * Passed to EvsalinView.setTimeout before each ad load.
	 */
	private int iTimeOut = 20;
	LinearLayout llMain = null;
	private Handler uiHandler = null;
	private boolean bShowAtStart=true;
	private boolean bShowAtEnd=true;
	/**
	 * When true, a missing network at startup shows an error dialog instead of starting the game.
	 */
	private boolean bAdMandatory=false;
	/**
	 * Is 0 until nStart launches the game, then 1; it decides whether ad completion or an ad error
	 * starts the game or exits.
	 */
	private int iCurrPos=0;
	public static String GLO_APP_NAME="";
	/**
	 * Static so vRetFE can start activities without an instance; holds the activity from the
	 * latest onCreate.
	 */
	private static Context ctx = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		// Created in onCreate on the main thread, so its messages are handled on the UI thread.
		uiHandler = new UIHandler(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		iCurrPos=0;
		llMain = new LinearLayout(this);
		
		try {
			ApplicationInfo ai = this.getApplicationInfo();
			PackageManager pm = this.getPackageManager();
			CharSequence c = pm.getApplicationLabel(ai); 
			if (c!=null) {
				// The label gets a leading space; if the lookup throws, the name stays empty.
				GLO_APP_NAME=" " + c.toString();
			}else{
				GLO_APP_NAME = "Game";
			}
		} catch (Exception e) {
		}
		
		android.widget.LinearLayout.LayoutParams llMainPM = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		llMain.setLayoutParams(llMainPM);
		
		if (bShowAtStart) {
			this.vLoadViews();
			
		}else{
			this.nStart();
		}
		
		this.setContentView(llMain);
	}
	/**
	 * Clears the ad view and sets position 1 before launching the game, so later restarts and ad
	 * callbacks treat this as the end-of-game phase. CLEAR_TOP closes any activities above an
	 * existing game activity in the task.
	 */
	protected void nStart(){
		llMain.removeAllViews();
		mEvsalinView = null;
		iCurrPos=1;
	    Intent intent = new Intent(this, RushHourTokyoActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);     
	}
	/**
	 * Sets the static EvsalinView settings before the view is constructed, then adds the view as
	 * the only child of llMain.
	 */
	private void vLoadViews() {
		android.widget.LinearLayout.LayoutParams llMainP = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		
		llMain.removeAllViews();
		mEvsalinView = null;
		

		EvsalinView.setAppID(mAppID);
		EvsalinView.setAdType(2);
		EvsalinView.setTimeout(iTimeOut);
		EvsalinView.setEvsalinViewCallbackListener(this);
		EvsalinView.vSetParID(sPartnerID);

		this.mEvsalinView = new EvsalinView(this);
		this.mEvsalinView.setLayoutParams(llMainP);
		llMain.addView(this.mEvsalinView);
	}

	/**
	 * Holds the activity weakly, so a pending message does not keep a destroyed activity in
	 * memory.
	 */
	static class UIHandler extends Handler {
		private final static int SHOW_DIALOG_TOAST	= 1;
		private final static int UI_START_MAIN_GM	= 2;
		private final static int UI_DIALOG_ALERT 	= 3;
		private final static int UI_DIALOG_ERR_AND_EXIT	= 4;
		private final static int UI_EXIT	= 5;		
		
		private final WeakReference<EvsalinAdStart> mTarget;

		UIHandler(EvsalinAdStart target) {
			mTarget = new WeakReference<EvsalinAdStart>(target);
		}
		
		final void exitApp(){
			EvsalinAdStart target = mTarget.get();
			target.finish();
		}

		@Override
		public void handleMessage(Message msg) {
			EvsalinAdStart target = mTarget.get();
			switch (msg.what) {
			case SHOW_DIALOG_TOAST:
				target.showResultToast(msg.obj.toString());
				break;
			case UI_START_MAIN_GM:
				target.nStart();
				break;
			case UI_EXIT:
				exitApp();
				break;			
			case UI_DIALOG_ALERT:
				target.showAlert(msg.obj.toString());
				break;
			case UI_DIALOG_ERR_AND_EXIT:
				// Messages sent with an empty text end the activity without a dialog. Any other
				// text appears in a non-cancelable alert whose Ok button does nothing.
				if (msg.obj.toString() == ""){
					exitApp();
					break;
				}
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(target);
				alertDialogBuilder.setTitle(GLO_APP_NAME);
				alertDialogBuilder.setMessage(msg.obj.toString());
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				alertDialogBuilder.show();
				break;
			}

			super.handleMessage(msg);
		}
	}

	/**
	 * Each callback path routes through here so that UI work runs on the handler's main thread.
	 */
	private void sendUIMessage(String sText, int iID) {
		Message msg = Message.obtain(uiHandler, iID);
		msg.obj = sText;
		uiHandler.sendMessage(msg);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Coming back after the game (position 1) shows the end ad or finishes. Otherwise the game has
	 * not started yet, so it is launched.
	 */
	public void onRestart() {
		super.onRestart();
		if (iCurrPos==1) {
			if (bShowAtEnd) {
				this.vLoadViews();
			}else{
				finish();
			}
		}else{
			this.nStart();
		}
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onStop() {
		super.onStop();
	}
	@Override
    public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An exit extra of true closes the activity at once. Any other intent counts as a return
		// from the game and shows the end ad if that is enabled.
		if (intent.getBooleanExtra("exit", false) == true) {
			finish();
		}else{
			super.onNewIntent(intent);
			iCurrPos=1;
			if (bShowAtEnd) {
				this.vLoadViews();
			}else{
				finish();
			}
		}
	}

	public void onAdmCompleted() {
		Log.d("EvsalinAdStart", "onAdmCompleted");
		llMain.removeAllViews();
		// Same branch on iCurrPos as the HTTP and network errors: start the game before it has
		// run, exit after.
		if (iCurrPos==0) {
			sendUIMessage("", UIHandler.UI_START_MAIN_GM);
		}else{
			sendUIMessage("", UIHandler.UI_EXIT);			
		}
	}

	public void onAdmAdLoaded(final boolean succeed,
			final EvsalinView madView) {
		if (succeed)
			Log.d("EvsalinAdStart", "Ad successfully loaded");
		else
			Log.d("EvsalinAdStart", "Ad could not be loaded");
	}

	public void onAdmException(final Exception exception) {
		Log.d("EvsalinAdStart", "onAdmException");
	}

	public void onAdmIllegalHttpStatusCode(final int statusCode,
			final String message) {
		Log.d("EvsalinAdStart", "onAdmIllegalHttpStatusCode");
		if (iCurrPos==0) {			
			sendUIMessage("", UIHandler.UI_START_MAIN_GM);
		}else{
			sendUIMessage("", UIHandler.UI_EXIT);			
		}
	}

	public void onAdmAdClicked() {
		Log.d("EvsalinAdStart", "Ad clicked");
	}

	public void onAdmApplicationPause() {
		Log.d("EvsalinAdStart", "onAdmApplicationPause");
		onPause();
	}

	public void onAdmApplicationResume() {
		Log.d("EvsalinAdStart", "onAdmApplicationResume");
		onResume();
	}

	public void onAdmErrorNoNetwork() {
		Log.d("EvsalinAdStart", "onAdmErrorNoNetwork");
		// Only a mandatory ad blocks startup; at position 1 this error just exits.
		if ((bAdMandatory) && (iCurrPos==0)) {
			sendUIMessage(GLO_APP_NAME + " requires a valid internet connection", UIHandler.UI_DIALOG_ERR_AND_EXIT);
		}else{
			if (iCurrPos==0) {			
				sendUIMessage("", UIHandler.UI_START_MAIN_GM);
			}else{
				sendUIMessage("", UIHandler.UI_EXIT);			
			}
		}
	}
	/**
	 * Uses the static ctx, so onCreate must have run at least once; the method always returns
	 * true.
	 */
	public static boolean vRetFE(boolean bFi){
		Intent myIntent = new Intent(ctx, EvsalinAdStart.class);  
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(myIntent);		
		return true;
	}
	/**
	 * The int argument is ignored.
	 */
	public static void vRetFE(int bFi){
		vRetFE(true);
	}
	private void showResultToast(final String msg) {
		// Posts to the UI thread so it can be called from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(EvsalinAdStart.this, msg,
						Toast.LENGTH_LONG);
				toast.show();
			}
		});
	}
	private void showAlert(String msg) {
		// Failures while building or showing the dialog are swallowed.
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setTitle(GLO_APP_NAME);
			alertDialogBuilder
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
								}
							});
			alertDialogBuilder.show();
		} catch (Exception e) {			
		}
	}
}
