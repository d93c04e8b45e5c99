/*
 * Bridges Android biometric checks to Unity, where results go back as UnitySendMessage calls that
 * name a game object and method. CanAuthenticate reports availability at once. Authenticate stores
 * the target names and header in static fields and then starts this activity. This activity's
 * onCreate shows a BiometricPrompt that reads those fields, so Authenticate must run before the
 * activity is created. An error or success finishes the activity, while a failed attempt leaves
 * the prompt open.
 */
package com.zenlelin.touchid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Executor;

public class TouchIDUtils extends AppCompatActivity{
	/**
	 * These fields are static so that the values set by Authenticate reach the new activity
	 * instance, and a later Authenticate call overwrites them.
	 */
	private static String mSendMessageGOName;
	private static String mSuccessMethodName;
	private static String mErrorMethodName;
	private static String mHeaderText;

	public static void CanAuthenticate(Activity activity, String sendMessageGOName,String successMethodName, String errorMethodName){
		BiometricManager biometricManager = BiometricManager.from(activity);
		// Any result code not listed below, such as a security update being required, falls to the
		// generic default message.
		switch (biometricManager.canAuthenticate()) {
			case BiometricManager.BIOMETRIC_SUCCESS:
				UnityPlayer.UnitySendMessage(sendMessageGOName, successMethodName, "App can authenticate using biometrics.");
				break;
			case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
				UnityPlayer.UnitySendMessage(sendMessageGOName, errorMethodName, "This device does not support fingerprint.");
				break;
			case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
				UnityPlayer.UnitySendMessage(sendMessageGOName, errorMethodName, "Biometric features are currently unavailable.");
				break;
			case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
				UnityPlayer.UnitySendMessage(sendMessageGOName, errorMethodName, "To use, please add a fingerprint in your device settings.");
				break;
			default:
				UnityPlayer.UnitySendMessage(sendMessageGOName, errorMethodName, "Biometric authentication is not available on this device.");
				break;
		}
	}

	public static void Authenticate(Activity activity, String sendMessageGOName,String successMethodName, String errorMethodName, String headerText){ 
		mSendMessageGOName = sendMessageGOName;
		mSuccessMethodName = successMethodName;
		mErrorMethodName = errorMethodName;
		mHeaderText = headerText;

		// Starting this class by an explicit intent needs it to be declared as an activity in the
		// manifest.
		Intent intent = new Intent(activity, TouchIDUtils.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The main executor runs the callbacks on the UI thread, where finish is called.
		Executor executor = ContextCompat.getMainExecutor(this);
		BiometricPrompt biometricPrompt = new BiometricPrompt(TouchIDUtils.this, executor, new BiometricPrompt.AuthenticationCallback() {
			@Override
			public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
				super.onAuthenticationError(errorCode, errString);

				if(errorCode != BiometricPrompt.ERROR_CANCELED)
				{
					//if canceled don't send message back
					UnityPlayer.UnitySendMessage(mSendMessageGOName, mErrorMethodName, errString.toString());
				}	
				
				// Finishing happens for every error code, including cancel, so the empty activity
				// never stays on screen.
				finish();
			}

			@Override
			public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
				super.onAuthenticationSucceeded(result);
				UnityPlayer.UnitySendMessage(mSendMessageGOName, mSuccessMethodName, "Authentication succeeded!");
				finish();
			}

			@Override
			public void onAuthenticationFailed() {
				super.onAuthenticationFailed();
				UnityPlayer.UnitySendMessage(mSendMessageGOName, mErrorMethodName, "Sorry couldn't authenticate");

				// activity is not finished so the prompt stays open for another try
			}
		});
		
	    // build rejects a missing title or negative button text, so mHeaderText must already be
	    // set by Authenticate.
	    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
			.setTitle(mHeaderText)
			.setNegativeButtonText("Cancel")
			.build();

		biometricPrompt.authenticate(promptInfo);
	}
}
