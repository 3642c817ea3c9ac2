/*
 * Shows a locale-dependent splash layout for three seconds, then opens Main and finishes itself,
 * recording the locale in Globals along the way.
 */
package scene2.nasnos.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

import java.util.Locale;

public class Splash extends Activity
{
	Globals globals;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		globals = (Globals) getApplication();

		globals.CurrentLocation = Locale.getDefault().toString();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// requestWindowFeature has to come before setContentView, because Android rejects it once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Only an exact match counts: a locale such as "ja" without a country gets the _en layout.
		if (globals.CurrentLocation.equals("ja_JP")) {
			setContentView(R.layout.activity_splash);
		} else {
			setContentView(R.layout.activity_splash_en);
		}

		Handler hdl = new Handler();

		hdl.postDelayed(new splashHandler(), 3000);
	}

	/**
	 * Returning false without calling super leaves every key unhandled, the back key included, so
	 * the splash stays up until the timer fires.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	class splashHandler implements Runnable
	{
		public void run()
		{
			Intent intent = new Intent(getApplication(), Main.class);

			startActivity(intent);
			// Finishing removes the splash from the back stack, so pressing back in Main does not
			// return here.
			Splash.this.finish();
		}
	}
}
