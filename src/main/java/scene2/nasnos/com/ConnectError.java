/*
 * Shows a connection error screen in portrait and sends the user back to the screen recorded in
 * the shared Globals.ScreenMode, both from the OK button and from the back key. Both paths map the
 * four def_Screen* values to Main, Setup, Scene and WiFiSetup, and any other value starts nothing.
 * A touch listener swaps the OK image while it is pressed without consuming the event, so the
 * click still fires.
 */
package scene2.nasnos.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class ConnectError extends Activity {
	Intent intent;
	private ImageButton imgBtn;
	Globals globals;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		globals = (Globals) getApplication();

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (globals.ScreenMode) {
			case Globals.def_ScreenMain:
				intent = new Intent(ConnectError.this, Main.class);
				startActivity(intent);
				break;
			case Globals.def_ScreenSetupId:
				intent = new Intent(ConnectError.this, Setup.class);
				startActivity(intent);
				break;
			case Globals.def_ScreenScene:
				intent = new Intent(ConnectError.this, Scene.class);
				startActivity(intent);
				break;
			case Globals.def_ScreenWiFiSetup:
				intent = new Intent(ConnectError.this, WiFiSetup.class);
				startActivity(intent);
				break;
			default:
				break;
			}
			// After the target has been started, passing the back key to super keeps the default
			// back handling, which closes this screen; other keys return false and are left
			// unhandled.
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connect_error);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		globals = (Globals) getApplication();

		ImageButton imgbtn_error_ok = (ImageButton)findViewById(R.id.error_ok);

		imgbtn_error_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ScreenMode is read at click time rather than at creation, so a value written by
				// another screen in the meantime is the one used.
				switch (globals.ScreenMode) {
				case Globals.def_ScreenMain:
					intent = new Intent(ConnectError.this, Main.class);
					startActivity(intent);
					break;
				case Globals.def_ScreenSetupId:
					intent = new Intent(ConnectError.this, Setup.class);
					startActivity(intent);
					break;
				case Globals.def_ScreenScene:
					intent = new Intent(ConnectError.this, Scene.class);
					startActivity(intent);
					break;
				case Globals.def_ScreenWiFiSetup:
					intent = new Intent(ConnectError.this, WiFiSetup.class);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});

		imgbtn_error_ok.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				imgBtn = (ImageButton)findViewById(R.id.error_ok);

				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					imgBtn.setImageResource(R.drawable.ok_gray);
					break;
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.ok);
					break;
				}
				// Returning false leaves the event unconsumed, so the button's own press handling
				// and the click listener above still run.
				return false;
			}

		});

	}
}
