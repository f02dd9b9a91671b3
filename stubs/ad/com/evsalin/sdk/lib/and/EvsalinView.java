package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the ad SDK's EvsalinView (the SDK can't be had here). It shows a plain placeholder
 * and, once on screen, reports on the main thread that the ad loaded and then that it completed.
 */
public class EvsalinView extends View {
	static String appID, partnerID;
	static int adType, timeout;
	static EvsalinViewCallback callback;

	public EvsalinView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(40, 90, 160));
	}

	public static void setAppID(String id) {
		appID = id;
	}

	public static void setAdType(int type) {
		adType = type;
	}

	public static void setTimeout(int seconds) {
		timeout = seconds;
	}

	public static void setEvsalinViewCallbackListener(EvsalinViewCallback listener) {
		callback = listener;
	}

	/**
	 * Kept as given.
	 */
	public static void vSetParID(String id) {
		partnerID = id;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(getHeight() / 8f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("AD", getWidth() / 2f, getHeight() / 2f, paint);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			public void run() {
				callback.onAdmAdLoaded(true, EvsalinView.this);
				callback.onAdmCompleted();
			}
		});
	}
}
