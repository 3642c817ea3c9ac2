/*
 * Behaves like ConnectError but inflates activity_connect_error_eng. OK or back starts the
 * activity chosen by the shared Globals.ScreenMode, and a value other than the four def_Screen*
 * constants leaves the user on this screen. The OK image turns to ok_gray on press and back to ok
 * on release.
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

public class ConnectErrorEng extends Activity {
	Intent intent;
	private ImageButton imgBtn;
	Globals globals;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The application object is fetched again here, so the switch below reads the live shared
		// ScreenMode.
		globals = (Globals) getApplication();

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (globals.ScreenMode) {
			case Globals.def_ScreenMain:
				intent = new Intent(ConnectErrorEng.this, Main.class);
				startActivity(intent);
				break;
			case Globals.def_ScreenSetupId:
				intent = new Intent(ConnectErrorEng.this, Setup.class);
				startActivity(intent);
				break;
			case Globals.def_ScreenScene:
				intent = new Intent(ConnectErrorEng.this, Scene.class);
				startActivity(intent);
				break;
			case Globals.def_ScreenWiFiSetup:
				intent = new Intent(ConnectErrorEng.this, WiFiSetup.class);
				startActivity(intent);
				break;
			default:
				break;
			}
			// Only the back key reaches super, which lets the default back handling run after the
			// target has been started; every other key returns false.
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connect_error_eng);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		globals = (Globals) getApplication();

		ImageButton imgbtn_error_ok = (ImageButton)findViewById(R.id.error_ok);

		imgbtn_error_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (globals.ScreenMode) {
				case Globals.def_ScreenMain:
					intent = new Intent(ConnectErrorEng.this, Main.class);
					startActivity(intent);
					break;
				case Globals.def_ScreenSetupId:
					intent = new Intent(ConnectErrorEng.this, Setup.class);
					startActivity(intent);
					break;
				case Globals.def_ScreenScene:
					intent = new Intent(ConnectErrorEng.this, Scene.class);
					startActivity(intent);
					break;
				case Globals.def_ScreenWiFiSetup:
					intent = new Intent(ConnectErrorEng.this, WiFiSetup.class);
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

				// Only ACTION_DOWN and ACTION_UP change the image; every other action leaves it as
				// it is.
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					imgBtn.setImageResource(R.drawable.ok_gray);
					break;
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.ok);
					break;
				}
				// Not consuming the touch keeps the click listener above working.
				return false;
			}

		});

	}
}
