/*
 * Runs a portrait screen with two buttons that open other screens and ten device buttons, five in
 * an LC row and five in a CR row, each of which drives a long-press command sequence over TCP. A
 * long press connects to the address and port held in the shared Globals object and sends an
 * IO-form command at once. It then records the device in globals.TimerStatus and restarts a 50 ms
 * timer, whose ticks send further IO-form and then IC-form commands for that device. Lifting or
 * cancelling the touch sends the IR form and closes the connection. The listeners and the timer
 * share globals.flagLongPress, TimerStatus, SetupRepeatCounter, the send buffers and one TCPIP
 * object, and all of their work runs on the main thread. A failed connect clears the flag and
 * opens one of two error screens, chosen by locale.
 */
package scene2.nasnos.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Every handler below is an inner class or anonymous class, so they all read and write this
 * activity's fields and the one Globals object directly.
 */
public class Setup extends Activity {

	/**
	 * Holds the application object cast to Globals, assigned in onCreate; its flags are the state
	 * shared between the button handlers and the timer ticks.
	 */
	Globals globals;
	/**
	 * Holds whichever button a handler last looked up by id; each handler reassigns it before use,
	 * so it carries no meaning between calls.
	 */
	private ImageButton imgBtn;
	//Intent接続関連
	private Intent intent;
	/**
	 * For the back key this opens Scene and then passes the key to the default Activity handling,
	 * returning its result. Any other key returns false, so it is left unconsumed here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// This local intent is separate from the intent field that the error paths use.
			Intent intent = new Intent(this,Scene.class);
			startActivity(intent);
			// The default handling runs after Scene has been started, so its result decides
			// whether the back key counts as handled.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);
		// Fixes the screen to portrait, so a rotation cannot rebuild the activity while a long
		// press is active.
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The cast succeeds only if the application object is a Globals; otherwise onCreate throws
		// before any listener is attached.
		globals = (Globals)getApplication();
		// Records in the shared object that the current screen is this setup screen.
		globals.ScreenMode = Globals.def_ScreenSetupId;

		//************************
		//画面転送ボタン
		//************************
		//Scene

		//** Timer Start
		setupTimer = new Timer();
		// This first timer ticks every 50 ms from the start, but each tick does nothing while
		// TimerStatus is 0. Each successful long press replaces it through SetupTimerStart.
		setupTimerTask = new SetupTimerTask();
		setupTimer.schedule(setupTimerTask, 0, 50);

		// Button that opens Scene; a plain tap does this, and it takes part in no long-press
		// sequence.
		ImageButton imgbtn_scene = (ImageButton) findViewById(R.id.go_to_scene_l);
		imgbtn_scene.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Setup.this,Scene.class);
				startActivity(intent);
			}
		});

		// Swaps in the grey image while the finger is down and restores the normal image on lift.
		// Returning false lets the button's own click handling still run and open Scene.
		imgbtn_scene.setOnTouchListener(new OnTouchListener() {			
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.go_to_scene_l);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.go_to_scene_l_gray);
						 break;
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.go_to_scene_l);
						 break; 
				}
				return false;
			}
		});

		//WiFiSetup
		ImageButton imgbtn_wifisetup = (ImageButton) findViewById(R.id.go_to_wifisetup_r);
		// Button that opens WiFiSetup. Its touch listener below follows the same grey-on-press
		// pattern.
		imgbtn_wifisetup.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Setup.this,WiFiSetup.class);
				startActivity(intent);
			}
		});
		imgbtn_wifisetup.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.go_to_wifisetup_r);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.go_to_wifi_setup_r_gray);
						 break;
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.go_to_wifi_setup_r);
						 break;
				}
				return false;
			}
		});
	    //************************
	    //照明ID
	    //************************
	    //LC1
	    ImageButton imgbtn_lc1_id = (ImageButton) findViewById(R.id.lc1_id);
	    // One listener object serves as both the click and the long-click handler, so a long press
	    // and the click on release reach the same inner class and its flag check.
	    OnCheckAndLongClickListener_lc1_id clickListener_lc1_id=new OnCheckAndLongClickListener_lc1_id();
	    imgbtn_lc1_id.setOnClickListener(clickListener_lc1_id);
	    imgbtn_lc1_id.setOnLongClickListener(clickListener_lc1_id);
	    // Besides restoring the image, this listener ends the long-press sequence when the finger
	    // lifts. It returns false, so the button's own long-click and click detection still run
	    // after it on each event.
	    imgbtn_lc1_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc1_id);
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						imgBtn.setImageResource(R.drawable.light_id_no_1_gray);
						break;
					// ACTION_CANCEL shares the ACTION_UP path, so a touch taken away mid-gesture
					// still sends the release and closes the connection rather than leaving the
					// timer sending.
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						imgBtn.setImageResource(R.drawable.light_id_no_1);
						// The flag is nonzero only after onLongClick succeeded in connecting, so a
						// short tap or a failed long press sends nothing here and does not touch
						// the closed connection.
						if(globals.flagLongPress != 0){
							// Clearing TimerStatus before sending means any tick still waiting in
							// the main thread's queue will find 0 and send nothing after the
							// release.
							globals.flagLongPress = 0;
							globals.TimerStatus = 0;
							// The digit is the button number minus one, so the LC1 button uses
							// index 0. The IR form goes out as the last command of the sequence.
							sendstrings="@LC0IR000";						
							System.out.println("Long Press Release "+sendstrings);
							byte_sendstrings=tcpipclass.encodeString(sendstrings);
							// The connection opened by onLongClick is closed right after the
							// release, so the next long press must connect again.
							tcpipclass.sendData(byte_sendstrings);
							tcpipclass.close();
						}
				}
				return false;
			}
		});
	    
	    //LC2
	    ImageButton imgbtn_lc2_id = (ImageButton) findViewById(R.id.lc2_id);
	    // Same wiring as LC1, for index 1: the release string is @LC1IR000.
	    OnCheckAndLongClickListener_lc2_id clickListener_lc2_id=new OnCheckAndLongClickListener_lc2_id();
	    imgbtn_lc2_id.setOnClickListener(clickListener_lc2_id);
	    imgbtn_lc2_id.setOnLongClickListener(clickListener_lc2_id);
	    imgbtn_lc2_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc2_id);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.light_id_no_2_gray);
						 break;
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.light_id_no_2);
						 if(globals.flagLongPress != 0){
							 globals.flagLongPress = 0;
							 globals.TimerStatus = 0;
							 // Index 1 for the second LC button, matching the IO and IC strings
							 // its long-click handler and the timer use.
							 sendstrings="@LC1IR000";						
							 System.out.println("Long Press Release "+sendstrings);
							 byte_sendstrings=tcpipclass.encodeString(sendstrings);
							 tcpipclass.sendData(byte_sendstrings);
							 tcpipclass.close();
						 }
				}
				return false;
			}
		});
	    //LC3
	    ImageButton imgbtn_lc3_id = (ImageButton) findViewById(R.id.lc3_id);
	    // Same wiring for the third LC button, index 2.
	    OnCheckAndLongClickListener_lc3_id clickListener_lc3_id=new OnCheckAndLongClickListener_lc3_id();
	    imgbtn_lc3_id.setOnClickListener(clickListener_lc3_id);
	    imgbtn_lc3_id.setOnLongClickListener(clickListener_lc3_id);
	    imgbtn_lc3_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc3_id);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.light_id_no_3_gray);
						 break;
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.light_id_no_3);
						 if(globals.flagLongPress != 0){
							 globals.flagLongPress = 0;
							 globals.TimerStatus = 0;
							 sendstrings="@LC2IR000";						
							 System.out.println("Long Press Release "+sendstrings);
							 byte_sendstrings=tcpipclass.encodeString(sendstrings);
							 tcpipclass.sendData(byte_sendstrings);
							 tcpipclass.close();
						 }
				}
				return false;
			}
		});
	    //LC4
	    ImageButton imgbtn_lc4_id = (ImageButton) findViewById(R.id.lc4_id);
	    // Same wiring for the fourth LC button, index 3.
	    OnCheckAndLongClickListener_lc4_id clickListener_lc4_id=new OnCheckAndLongClickListener_lc4_id();
	    imgbtn_lc4_id.setOnClickListener(clickListener_lc4_id);
	    imgbtn_lc4_id.setOnLongClickListener(clickListener_lc4_id);
	    imgbtn_lc4_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc4_id);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.light_id_no_4_gray);
						 break;
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.light_id_no_4);
						 if(globals.flagLongPress != 0){
							 globals.flagLongPress = 0;
							 globals.TimerStatus = 0;
							 sendstrings="@LC3IR000";						
							 System.out.println("Long Press Release "+sendstrings);
							 byte_sendstrings=tcpipclass.encodeString(sendstrings);
							 tcpipclass.sendData(byte_sendstrings);
							 tcpipclass.close();
						 }
				}
				return false;
			}
		});
	    //LC5
	    ImageButton imgbtn_lc5_id = (ImageButton) findViewById(R.id.lc5_id);
	    // Same wiring for the fifth LC button, index 4.
	    OnCheckAndLongClickListener_lc5_id clickListener_lc5_id=new OnCheckAndLongClickListener_lc5_id();
	    imgbtn_lc5_id.setOnClickListener(clickListener_lc5_id);
	    imgbtn_lc5_id.setOnLongClickListener(clickListener_lc5_id);
	    imgbtn_lc5_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc5_id);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.light_id_no_5_gray);
						 break;
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.light_id_no_5);
						 if(globals.flagLongPress != 0){
							 globals.flagLongPress = 0;
							 globals.TimerStatus = 0;
							 sendstrings="@LC4IR000";						
							 System.out.println("Long Press Release "+sendstrings);
							 byte_sendstrings=tcpipclass.encodeString(sendstrings);
							 tcpipclass.sendData(byte_sendstrings);
							 tcpipclass.close();
						 }
				}
				return false;
			}
		});

	    //************************
	    //カーテンID
	    //************************
	    //CR1
	    ImageButton imgbtn_cr1_id = (ImageButton) findViewById(R.id.cr1_id);
	    // The CR buttons repeat the LC pattern with the CR prefix. This first one uses index 0, so
	    // its release string is @CR0IR000.
	    OnCheckAndLongClickListener_cr1_id clickListener_cr1_id=new OnCheckAndLongClickListener_cr1_id();
	    imgbtn_cr1_id.setOnClickListener(clickListener_cr1_id);
	    imgbtn_cr1_id.setOnLongClickListener(clickListener_cr1_id);
	    imgbtn_cr1_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr1_id);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_1_gray);
						 break;
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_1);
						 // As in the LC rows, the release is sent only while a successful long
						 // press is active.
						 if(globals.flagLongPress != 0){
							 globals.flagLongPress = 0;
							 globals.TimerStatus = 0;
							 sendstrings="@CR0IR000";						
							 System.out.println("Long Press Release "+sendstrings);
							 byte_sendstrings=tcpipclass.encodeString(sendstrings);
							 tcpipclass.sendData(byte_sendstrings);
							 tcpipclass.close();
						 }
				}
				return false;
			}
		});
	    //CR2
	    ImageButton imgbtn_cr2_id = (ImageButton) findViewById(R.id.cr2_id);
	    // Second CR button, index 1.
	    OnCheckAndLongClickListener_cr2_id clickListener_cr2_id=new OnCheckAndLongClickListener_cr2_id();
	    imgbtn_cr2_id.setOnClickListener(clickListener_cr2_id);
	    imgbtn_cr2_id.setOnLongClickListener(clickListener_cr2_id);
	    imgbtn_cr2_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr2_id);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_2_gray);
						 break;
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_2);
						 if(globals.flagLongPress != 0){
							 globals.flagLongPress = 0;
							 globals.TimerStatus = 0;
							 sendstrings="@CR1IR000";						
							 System.out.println("Long Press Release "+sendstrings);
							 byte_sendstrings=tcpipclass.encodeString(sendstrings);
							 tcpipclass.sendData(byte_sendstrings);
							 tcpipclass.close();
						 }
				}
				return false;
			}
		});
	    //CR3
	    ImageButton imgbtn_cr3_id = (ImageButton) findViewById(R.id.cr3_id);
	    // Third CR button, index 2.
	    OnCheckAndLongClickListener_cr3_id clickListener_cr3_id=new OnCheckAndLongClickListener_cr3_id();
	    imgbtn_cr3_id.setOnClickListener(clickListener_cr3_id);
	    imgbtn_cr3_id.setOnLongClickListener(clickListener_cr3_id);
	    imgbtn_cr3_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr3_id);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_3_gray);
						 break;
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_3);
						 if(globals.flagLongPress != 0){
							 globals.flagLongPress = 0;
							 globals.TimerStatus = 0;
							 sendstrings="@CR2IR000";						
							 System.out.println("Long Press Release "+sendstrings);
							 byte_sendstrings=tcpipclass.encodeString(sendstrings);
							 tcpipclass.sendData(byte_sendstrings);
							 tcpipclass.close();
						 }
				}
				return false;
			}
		});
	    //CR4
	    ImageButton imgbtn_cr4_id = (ImageButton) findViewById(R.id.cr4_id);
	    // Fourth CR button, index 3.
	    OnCheckAndLongClickListener_cr4_id clickListener_cr4_id=new OnCheckAndLongClickListener_cr4_id();
	    imgbtn_cr4_id.setOnClickListener(clickListener_cr4_id);
	    imgbtn_cr4_id.setOnLongClickListener(clickListener_cr4_id);
	    imgbtn_cr4_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr4_id);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_4_gray);
						 break;
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_4);
						 if(globals.flagLongPress != 0){
							 globals.flagLongPress = 0;
							 globals.TimerStatus = 0;
							 sendstrings="@CR3IR000";						
							 System.out.println("Long Press Release "+sendstrings);
							 byte_sendstrings=tcpipclass.encodeString(sendstrings);
							 tcpipclass.sendData(byte_sendstrings);
							 tcpipclass.close();
						 }
				}
				return false;
			}
		});	
	    //CR5
	    ImageButton imgbtn_cr5_id = (ImageButton) findViewById(R.id.cr5_id);
	    // Fifth CR button, index 4.
	    OnCheckAndLongClickListener_cr5_id clickListener_cr5_id=new OnCheckAndLongClickListener_cr5_id();
	    imgbtn_cr5_id.setOnClickListener(clickListener_cr5_id);
	    imgbtn_cr5_id.setOnLongClickListener(clickListener_cr5_id);
	    imgbtn_cr5_id.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr5_id);
				switch (event.getAction()) {
					 case MotionEvent.ACTION_DOWN:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_5_gray);
						 break;
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_UP:
						 imgBtn.setImageResource(R.drawable.curtain_id_no_5);
						 if(globals.flagLongPress != 0){
							 globals.flagLongPress = 0;
							 globals.TimerStatus = 0;
							 sendstrings="@CR4IR000";						
							 System.out.println("Long Press Release "+sendstrings);
							 byte_sendstrings=tcpipclass.encodeString(sendstrings);
							 tcpipclass.sendData(byte_sendstrings);
							 tcpipclass.close();
						 }
				}
				return false;
			}
		});
	}
	
	//************************
	//各種宣言
	//************************
	private String		sendstrings;
	/**
	 * Holds the encoded bytes of sendstrings. It is refilled before every send, so it only ever
	 * holds the most recent command.
	 */
	private byte[]		byte_sendstrings;
	/**
	 * A single TCPIP instance is used by both the UI listeners and the timer ticks. sendstrings
	 * and byte_sendstrings are also written by both.
	 */
	private TCPIP		tcpipclass=new TCPIP();
	/**
	 * Holds the result of the most recent connect attempt. Only the long-click handlers read it,
	 * right after setting it.
	 */
	private boolean 	tcpip_answer;
	//ロングプレス送信用のタイマー
	private Timer 			setupTimer;
	/**
	 * Holds the task scheduled on setupTimer. It is replaced together with the timer, because a
	 * TimerTask cannot be scheduled a second time.
	 */
	private SetupTimerTask	setupTimerTask;
	private TextView 		countText;
	//UI Threadに対するHandler
	private Handler mHandler = new Handler();

	/**
	 * Cancelling the timer stops its thread and any later ticks once the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		setupTimer.cancel();
		super.onDestroy();
	}

	//タイマーのスタート
	private void SetupTimerStart() {
		// Cancels the running timer so two timers never tick at once. A cancelled Timer cannot
		// schedule again, so a new one is built below.
		setupTimer.cancel();
		setupTimer = null;
		// Resetting the counter makes the new sequence start in the IO phase, even when a previous
		// long press had already reached the IC phase.
		globals.SetupRepeatCounter = 0;
		
		// A new task object is required, because scheduling a TimerTask that was already scheduled
		// throws IllegalStateException.
		setupTimerTask = new SetupTimerTask();
		setupTimer = new Timer();
		// A delay of 0 makes the first tick run at once. Together with the IO send already made in
		// onLongClick, at least two IO commands go out in quick succession. With MaxRepeatCounter
		// at 5, the device receives six IO commands in total before the first IC.
		setupTimer.schedule(setupTimerTask, 0, 50);
	}
	
	/**
	 * This task runs every 50 ms and posts its work to the UI thread, where the buttons' handlers
	 * run too, so the two never use the send buffers and the connection at once. TimerStatus
	 * selects the device: 60 to 64 for LC1 to LC5, and 70 to 74 for CR1 to CR5. A value of 0, or
	 * any value not listed, sends nothing.
	 */
	private class SetupTimerTask extends TimerTask {
		/**
		 * This runs on the Timer's own thread, so it only queues work and reads no shared state
		 * itself.
		 */
		public void run() {
            // One Runnable is queued per tick. If the main thread is busy, queued ticks wait and
            // then run back to back.
            mHandler.post(new Runnable(){
                public void run(){
			// TimerStatus is 0 whenever no long press is active: at start, after a release, and
			// after a failed connect. So this check keeps the timer idle.
			if(globals.TimerStatus != 0){
				// The counter only increments while it is at most 10, so it stops at 11. If
				// MaxRepeatCounter is 11 or more, every tick sends the IO form.
				if(globals.SetupRepeatCounter <= 10){
					// The counter grows once per tick while the press lasts, and SetupTimerStart
					// resets it on each new long press.
					globals.SetupRepeatCounter = globals.SetupRepeatCounter+1;
				}
				// Each case repeats one pattern: the device index is the button number minus one,
				// and only the letters LC or CR and that digit differ between cases.
				switch(globals.TimerStatus){
					case Globals.def_LC1_ID:		//LC1
						// Ticks up to MaxRepeatCounter send the IO command, and later ticks send
						// the IC command. With MaxRepeatCounter at 5, the ticks at 0 to 200 ms
						// send IO, and every tick from 250 ms on sends IC.
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter ){
							sendstrings="@LC0IO000";									
							System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@LC0IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						// Encoding and sending happen on every tick in both phases, over the
						// connection opened by onLongClick, which stays open until release.
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// Second LC device, index 1. It has the same IO-then-IC phases as the first.
					case Globals.def_LC2_ID:	//LC2
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter){
							sendstrings="@LC1IO000";									
							System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@LC1IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// Third LC device, index 2.
					case Globals.def_LC3_ID:	//LC3
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter){
							sendstrings="@LC2IO000";									
							System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@LC2IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// Fourth LC device, index 3.
					case Globals.def_LC4_ID:	//LC4
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter){
							sendstrings="@LC3IO000";									
							System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@LC3IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// Fifth LC device, index 4.
					case Globals.def_LC5_ID:	//LC5
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter){
							sendstrings="@LC4IO000";									
							System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@LC4IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// First CR device, index 0. It has the same IO-then-IC phases as the LC cases.
					case Globals.def_CR1_ID:		//CR1
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter){
						sendstrings="@CR0IO000";									
						System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@CR0IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// Second CR device, index 1.
					case Globals.def_CR2_ID:	//CR2
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter){
							sendstrings="@CR1IO000";									
							System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@CR1IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// Third CR device, index 2.
					case Globals.def_CR3_ID:	//CR3
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter){
							sendstrings="@CR2IO000";									
							System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@CR2IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// Fourth CR device, index 3.
					case Globals.def_CR4_ID:	//CR4
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter){
							sendstrings="@CR3IO000";									
							System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@CR3IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// Fifth CR device, index 4.
					case Globals.def_CR5_ID:	//CR5
						if(globals.SetupRepeatCounter <= globals.MaxRepeatCounter){
							sendstrings="@CR4IO000";									
							System.out.println("Long Press On "+sendstrings);					
						}else{
							sendstrings="@CR4IC000" ;
							System.out.println("Long Press Continuous "+sendstrings);							
						}					
						byte_sendstrings=tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
						break;
					// A nonzero TimerStatus that matches no device constant sends nothing, but the
					// counter above still advances.
					default:
						break;
				}
			}
                }
            });
		}
	}
	/**
	 * Long-press handler for the first LC button, index 0. The other nine classes below follow the
	 * same steps with their own index, image and TimerStatus value.
	 */
	private class OnCheckAndLongClickListener_lc1_id implements OnClickListener, OnLongClickListener{
		/**
		 * Runs after a tap, and after a long press once the finger lifts, because onLongClick
		 * returns false. It sends the release only if the flag is still set, so a touch listener
		 * that already sent it makes this a no-op.
		 */
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;
		
				// This path also restores the normal image, because the yellow image set by
				// onLongClick would otherwise remain.
				imgBtn = (ImageButton) findViewById(R.id.lc1_id);
				imgBtn.setImageResource(R.drawable.light_id_no_1);
				
				sendstrings="@LC0IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();
			}
		}
		public boolean onLongClick(View v) {
			// The flag is set before connecting; a failed connection clears it again.
			globals.flagLongPress = 1;
			// The yellow image marks an active long press; the touch listener's release path swaps
			// the normal image back in.
			imgBtn = (ImageButton) findViewById(R.id.lc1_id);
			imgBtn.setImageResource(R.drawable.light_id_no_1_yellow);

			//接続可能ならば接続します。
			tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
			// On success the order matters: TimerStatus must be set before the timer restarts, or
			// its immediate first tick would find 0 and send nothing.
			if(tcpip_answer == true){
				//成功時は、ロングのサーチを開始
				globals.TimerStatus = Globals.def_LC1_ID;
				// The first IO command is sent here directly, before the timer's first tick.
				sendstrings="@LC0IO000";						
				System.out.println("Long Press On "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);	
				// Restarting resets SetupRepeatCounter, so the IO-then-IC count begins again for
				// this press.
				SetupTimerStart();
			}else{
				// Closing here and clearing the flag below make the later release find flag 0, so
				// no IR is sent over the closed connection. TimerStatus keeps its previous value.
				tcpipclass.close();
				globals.flagLongPress = 0;
				//インテントの設定
				if(globals.CurrentLocation.equals("ja_JP")){
					intent = new Intent(Setup.this , ConnectError.class);
				}else{
					intent = new Intent(Setup.this , ConnectErrorEng.class);
				}
				startActivity(intent);
			}
		    // Returning false leaves the long press unconsumed, so the button still performs its
		    // click when the finger lifts and onClick runs its flag check.
		    return false;
		}
    }
	/**
	 * Handler for the second LC button, index 1. Its onClick sends the release without resetting
	 * the image; the touch listener does that.
	 */
	private class OnCheckAndLongClickListener_lc2_id implements OnClickListener, OnLongClickListener{
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;
		
				sendstrings="@LC1IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();
			}
		}
		/**
		 * Same long-press steps as the first LC button, with TimerStatus set to the second LC
		 * constant.
		 */
		public boolean onLongClick(View v) {
			globals.flagLongPress = 1;
			imgBtn = (ImageButton) findViewById(R.id.lc2_id);
			imgBtn.setImageResource(R.drawable.light_id_no_2_yellow);

            //接続可能ならば接続します。
            tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
			// The success path sets TimerStatus before SetupTimerStart, for the same reason as in
			// the first handler.
			if(tcpip_answer == true){
				//成功時は、ロングのサーチを開始
				globals.TimerStatus = Globals.def_LC2_ID;
				sendstrings="@LC1IO000";						
				System.out.println("Long Press On "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);	
				SetupTimerStart();
			}else{
				tcpipclass.close();
				globals.flagLongPress = 0;
				//インテントの設定
				if(globals.CurrentLocation.equals("ja_JP")){
					intent = new Intent(Setup.this , ConnectError.class);
				}else{
					intent = new Intent(Setup.this , ConnectErrorEng.class);
				}
				startActivity(intent);
			}
		    return false;
		}
    }
	/**
	 * Handler for the third LC button, index 2.
	 */
	private class OnCheckAndLongClickListener_lc3_id implements OnClickListener, OnLongClickListener{
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;

				sendstrings="@LC2IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();
			}
		}
		public boolean onLongClick(View v) {
			globals.flagLongPress = 1;
			imgBtn = (ImageButton) findViewById(R.id.lc3_id);
			imgBtn.setImageResource(R.drawable.light_id_no_3_yellow);

			//接続可能ならば接続します。
			tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
			// Success sends @LC2IO000 at once, and the timer takes over from there.
			if(tcpip_answer == true){
				//成功時は、ロングのサーチを開始
				globals.TimerStatus = Globals.def_LC3_ID;
				sendstrings="@LC2IO000";						
				System.out.println("Long Press On "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);	
				SetupTimerStart();
			}else{
				tcpipclass.close();
				globals.flagLongPress = 0;
				//インテントの設定
				if(globals.CurrentLocation.equals("ja_JP")){
					intent = new Intent(Setup.this , ConnectError.class);
				}else{
					intent = new Intent(Setup.this , ConnectErrorEng.class);
				}
				startActivity(intent);
			}
		    return false;
		}
    }
	/**
	 * Handler for the fourth LC button, index 3.
	 */
	private class OnCheckAndLongClickListener_lc4_id implements OnClickListener, OnLongClickListener{
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;
				
				sendstrings="@LC3IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();
			}
		}
		public boolean onLongClick(View v) {
			globals.flagLongPress = 1;
			imgBtn = (ImageButton) findViewById(R.id.lc4_id);
			imgBtn.setImageResource(R.drawable.light_id_no_4_yellow);

			//接続可能ならば接続します。
			tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
			// Failure closes the connection, clears the flag and opens the locale-selected error
			// screen, as in the other handlers.
			if(tcpip_answer == true){
				//成功時は、ロングのサーチを開始
				globals.TimerStatus = Globals.def_LC4_ID;
				sendstrings="@LC3IO000";						
				System.out.println("Long Press On "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);	
				SetupTimerStart();
			}else{
				tcpipclass.close();
				globals.flagLongPress = 0;
			//インテントの設定
			if(globals.CurrentLocation.equals("ja_JP")){
				intent = new Intent(Setup.this , ConnectError.class);
			}else{
				intent = new Intent(Setup.this , ConnectErrorEng.class);
			}
				startActivity(intent);
			}
		    return false;
		}
    }
	/**
	 * Handler for the fifth LC button, index 4.
	 */
	private class OnCheckAndLongClickListener_lc5_id implements OnClickListener, OnLongClickListener{
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;
				
				sendstrings="@LC4IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();
			}
		}
		public boolean onLongClick(View v) {
			globals.flagLongPress = 1;
			imgBtn = (ImageButton) findViewById(R.id.lc5_id);
			imgBtn.setImageResource(R.drawable.light_id_no_5_yellow);

			//接続可能ならば接続します。
			tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
			// Success records the fifth LC constant, which the timer's switch maps to the @LC4
			// strings.
			if(tcpip_answer == true){
				//成功時は、ロングのサーチを開始
				globals.TimerStatus = Globals.def_LC5_ID;
				sendstrings="@LC4IO000";						
				System.out.println("Long Press On "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);	
				SetupTimerStart();
			}else{
				tcpipclass.close();
				globals.flagLongPress = 0;
				//インテントの設定
				if(globals.CurrentLocation.equals("ja_JP")){
					intent = new Intent(Setup.this , ConnectError.class);
				}else{
					intent = new Intent(Setup.this , ConnectErrorEng.class);
				}
				startActivity(intent);
			}
		    return false;
		}
    }
	/**
	 * Handler for the first CR button, index 0. It follows the LC pattern with the CR prefix.
	 */
	private class OnCheckAndLongClickListener_cr1_id implements OnClickListener, OnLongClickListener{
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;

				sendstrings="@CR0IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();
			}
		}
		public boolean onLongClick(View v) {
			globals.flagLongPress = 1;
			imgBtn = (ImageButton) findViewById(R.id.cr1_id);
			imgBtn.setImageResource(R.drawable.curtain_id_no_1_yellow);

            //接続可能ならば接続します。
            tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
            // On success the first CR device's IO command is sent once here before the timer
            // repeats it.
            if(tcpip_answer == true){
                //成功時は、ロングのサーチを開始
                globals.TimerStatus = Globals.def_CR1_ID;
                sendstrings="@CR0IO000";
                System.out.println("Long Press On "+sendstrings);
                byte_sendstrings=tcpipclass.encodeString(sendstrings);
                tcpipclass.sendData(byte_sendstrings);
				SetupTimerStart();
            }else{
            	tcpipclass.close();
            	globals.flagLongPress = 0;
                //インテントの設定
                if(globals.CurrentLocation.equals("ja_JP")){
                	intent = new Intent(Setup.this , ConnectError.class);
                }else{
                	intent = new Intent(Setup.this , ConnectErrorEng.class);
                }
                startActivity(intent);
            }
		    return false;
		}
    }
	/**
	 * Handler for the second CR button, index 1.
	 */
	private class OnCheckAndLongClickListener_cr2_id implements OnClickListener, OnLongClickListener{
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;

				sendstrings="@CR1IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();
			}
		}
		public boolean onLongClick(View v) {
			globals.flagLongPress = 1;
			imgBtn = (ImageButton) findViewById(R.id.cr2_id);
			imgBtn.setImageResource(R.drawable.curtain_id_no_2_yellow);

			//接続可能ならば接続します。
			tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
			// Success sets TimerStatus to the second CR constant before the timer restarts.
			if(tcpip_answer == true){
				//成功時は、ロングのサーチを開始
				globals.TimerStatus = Globals.def_CR2_ID;
				sendstrings="@CR1IO000";						
				System.out.println("Long Press On "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);	
				SetupTimerStart();
			}else{
				tcpipclass.close();
				globals.flagLongPress = 0;
				//インテントの設定
				if(globals.CurrentLocation.equals("ja_JP")){
					intent = new Intent(Setup.this , ConnectError.class);
				}else{
					intent = new Intent(Setup.this , ConnectErrorEng.class);
				}
				startActivity(intent);
			}
		    return false;
		}
    }
	/**
	 * Handler for the third CR button, index 2.
	 */
	private class OnCheckAndLongClickListener_cr3_id implements OnClickListener, OnLongClickListener{
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;

				sendstrings="@CR2IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();
			}
		}
		public boolean onLongClick(View v) {
			globals.flagLongPress = 1;
			imgBtn = (ImageButton) findViewById(R.id.cr3_id);
			imgBtn.setImageResource(R.drawable.curtain_id_no_3_yellow);

			//接続可能ならば接続します。
			tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
			// Success sends @CR2IO000 and restarts the timer for this device.
			if(tcpip_answer == true){
				//成功時は、ロングのサーチを開始
				globals.TimerStatus = Globals.def_CR3_ID;
				sendstrings="@CR2IO000";						
				System.out.println("Long Press On "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);	
				SetupTimerStart();
			}else{
				tcpipclass.close();
				globals.flagLongPress = 0;
				//インテントの設定
				if(globals.CurrentLocation.equals("ja_JP")){
					intent = new Intent(Setup.this , ConnectError.class);
				}else{
					intent = new Intent(Setup.this , ConnectErrorEng.class);
				}
				startActivity(intent);
			}
		    return false;
		}
    }
	/**
	 * Handler for the fourth CR button, index 3.
	 */
	private class OnCheckAndLongClickListener_cr4_id implements OnClickListener, OnLongClickListener{
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;

				sendstrings="@CR3IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();					
			}
		}
		public boolean onLongClick(View v) {
			globals.flagLongPress = 1;
			imgBtn = (ImageButton) findViewById(R.id.cr4_id);
			imgBtn.setImageResource(R.drawable.curtain_id_no_4_yellow);

			//接続可能ならば接続します。
			tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
			// The same connect-or-error branch as in every other long-click handler, here for
			// index 3.
			if(tcpip_answer == true){
				//成功時は、ロングのサーチを開始
				globals.TimerStatus = Globals.def_CR4_ID;
				sendstrings="@CR3IO000";						
				System.out.println("Long Press On "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);	
				SetupTimerStart();
			}else{
				tcpipclass.close();
				globals.flagLongPress = 0;
				//インテントの設定
				if(globals.CurrentLocation.equals("ja_JP")){
					intent = new Intent(Setup.this , ConnectError.class);
				}else{
					intent = new Intent(Setup.this , ConnectErrorEng.class);
				}
				startActivity(intent);
			}
		    return false;
		}
    }
	/**
	 * Handler for the fifth CR button, index 4.
	 */
	private class OnCheckAndLongClickListener_cr5_id implements OnClickListener, OnLongClickListener{
		public void onClick(View v) {
			if(globals.flagLongPress != 0){
				globals.flagLongPress = 0;
				globals.TimerStatus = 0;

				sendstrings="@CR4IR000";						
				System.out.println("Long Press Release "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
				tcpipclass.close();
			}
		}
		public boolean onLongClick(View v) {
			globals.flagLongPress = 1;
			imgBtn = (ImageButton) findViewById(R.id.cr5_id);
			imgBtn.setImageResource(R.drawable.curtain_id_no_5_yellow);

			//接続可能ならば接続します。
			tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
			// Success records the fifth CR constant, which the timer maps to the @CR4 strings, and
			// sends the first IO command.
			if(tcpip_answer == true){
				//成功時は、ロングのサーチを開始
				globals.TimerStatus = Globals.def_CR5_ID;
				sendstrings="@CR4IO000";						
				System.out.println("Long Press On "+sendstrings);
				byte_sendstrings=tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);	
				SetupTimerStart();
			}else{
				tcpipclass.close();
				globals.flagLongPress = 0;
				//インテントの設定
				if(globals.CurrentLocation.equals("ja_JP")){
					intent = new Intent(Setup.this , ConnectError.class);
				}else{
					intent = new Intent(Setup.this , ConnectErrorEng.class);
				}
				startActivity(intent);
			}
		    return false;
		}
    }
}
