package com.evsalin.sdk.lib.and;

/**
 * Stand-in for the ad SDK's callback interface (the SDK can't be had here): the callbacks
 * EvsalinAdStart implements.
 */
public interface EvsalinViewCallback {
	void onAdmCompleted();

	void onAdmAdLoaded(boolean succeed, EvsalinView madView);

	void onAdmException(Exception exception);

	void onAdmIllegalHttpStatusCode(int statusCode, String message);

	void onAdmAdClicked();

	void onAdmApplicationPause();

	void onAdmApplicationResume();

	void onAdmErrorNoNetwork();
}
