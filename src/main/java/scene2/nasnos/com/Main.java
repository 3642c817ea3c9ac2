/*
 * Turns taps and holds on this screen's image buttons into fixed command strings and writes them
 * through one TCPIP object to the host in globals.IpAddress and globals.Port. onCreate first
 * copies connection settings and the twenty-five saved curtain types from the "myprefs"
 * preferences into Globals when its IpAddress check passes, then registers listeners: clicks for
 * every button, long clicks for the light and curtain buttons, and touch listeners that swap
 * images and end holds. A scene CALL button sends five scene strings, then one open or close
 * string for each curtain whose saved type asks for one. A hold is split across three callers that
 * must run in order: onLongClick connects and arms TimerStatus, the 50 ms timer task repeats the
 * matching string on the UI thread, and the touch release clears that state, sends the Release
 * string and closes. Any failed connect closes the object and opens a Japanese or English error
 * screen, chosen by globals.CurrentLocation.
 */
package scene2.nasnos.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Portrait control screen with five scene CALL buttons, five light up/down pairs and five curtain
 * open/close pairs. Each button sends fixed command strings through the single tcpipclass
 * instance. A tap sends one command on a short-lived connection. A long press sends an On command,
 * then lets MainTimerTask repeat On and later Continuous every 50 ms, and ends with a Release when
 * the finger lifts. Long-press state lives in Globals (flagLongPress, TimerStatus,
 * MainRepeatCounter), so the touch listeners, click listeners and timer ticks all see the same
 * values.
 */
public class Main extends Activity {
	
	//IntentとボタンのID宣言
	private Intent intent;
	/**
	 * Reassigned from findViewById just before each image change, by the touch listeners and by
	 * onClick and onLongClick alike, so it holds whichever button was handled last; no handler
	 * relies on a value left here by an earlier event.
	 */
	private ImageButton imgBtn;
	
	private TextView countText;
	
	
	/**
	 * Holds the Timer started in onCreate or by the latest MainTimerStart. The scene button
	 * cancels it and sets it to null, which is why onDestroy and MainTimerStart test for null
	 * before they call cancel.
	 */
	private Timer mainTimer;	//タイマー用
	/**
	 * Replaced together with mainTimer each time MainTimerStart runs, because a TimerTask can be
	 * scheduled only once.
	 */
	private MainTimerTask mainTimerTask;					//タイマータスククラス
	/**
	 * Built while the Activity object is constructed, which Android does on the main thread, so it
	 * is bound to the main looper; every Runnable the timer task posts therefore runs on the same
	 * thread as the click, long-click and touch listeners.
	 */
	private Handler mHandler = new Handler();		//UI Threadへのpost用ハンドラ
	
	//TCP/IP宣言
	private String sendstrings;
	/**
	 * One instance shared by every button and by the timer ticks. A single tap or CALL opens and
	 * closes it within one handler. A long press keeps it open from onLongClick until the release.
	 */
	private TCPIP tcpipclass = new TCPIP();
	/**
	 * Scratch buffer overwritten before every send, by UI handlers and by the timer ticks alike.
	 */
	private byte byte_sendstrings[];
	/**
	 * Result of the most recent tcpipclass.connect call. Every handler assigns it right before
	 * testing it, so no value carries over from one handler to the next.
	 */
	private boolean tcpip_answer;
    
    
    
	/**
	 * Returns false for every key without calling super.onKeyDown, so none of Activity's own
	 * key-down handling runs here and the event is reported as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		return false;
	}
	 
	
	
    /**
     * Application-wide state, cast from getApplication() in onCreate before any listener is
     * registered. Listeners and timer ticks read and write its long-press fields (flagLongPress,
     * TimerStatus, MainRepeatCounter), its connection settings and its saved curtain types through
     * this one reference.
     */
    Globals globals;

	//******************************************************************************************************************
   	// An Body of OnCreate
   	//******************************************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        setContentView(R.layout.activity_main);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        // グローバル変数利用の設定
        globals = (Globals)getApplication();
        // Marks Globals.ScreenMode with def_ScreenMain each time this activity is created; nothing
        // in this class reads it back.
        globals.ScreenMode = Globals.def_ScreenMain;
        
        
        //Timer init
		mainTimerTask = new MainTimerTask();
		mainTimer = new Timer();
		// Starts ticking at once, every 50 ms. While globals.TimerStatus is 0 a tick neither
		// raises MainRepeatCounter nor matches a case in the switch, so this first timer stays
		// idle until a long press; MainTimerStart then swaps it for a new one.
		mainTimer.schedule(mainTimerTask, 0, 50);	
    	
        
        
     // IP, MASK, GATEWAYの読み込み
        if (globals.IpAddress == ""){
			// Reads the settings saved under the private "myprefs" name. A missing int key yields
			// 0, and a missing string key yields the second argument passed to getString.
			SharedPreferences prefs = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
			String IpAddress      = prefs.getString("IP_ADDRESS","192.168.2.1");
			String SubnetMask     = prefs.getString("SUBNET_MASK","");
			String DefaultGateway = prefs.getString("DEFAULT_GATEWAY","");
			String DnsServer      = prefs.getString("DNS_SERVER","");
			String Ssid           = prefs.getString("SSID","");
			String Encryption     = prefs.getString("ENCRYPTION","");
			int    KeyIndex       = prefs.getInt("KEY_INDEX", 0);
			String EncryptionKey  = prefs.getString("ENCRYPTION_KEY","");
			
			// The twenty-five curtain types follow the key pattern SCENEn_CRm, with scene n and
			// curtain m each from 1 to 5, so SCENE3_CR2 holds scene 3, curtain 2; each reads as 0
			// when it was never saved.
			int    Scene1Cr1Type  = prefs.getInt("SCENE1_CR1", 0);
			int    Scene1Cr2Type  = prefs.getInt("SCENE1_CR2", 0);
			int    Scene1Cr3Type  = prefs.getInt("SCENE1_CR3", 0);
			int    Scene1Cr4Type  = prefs.getInt("SCENE1_CR4", 0);
			int    Scene1Cr5Type  = prefs.getInt("SCENE1_CR5", 0);
			
			int    Scene2Cr1Type  = prefs.getInt("SCENE2_CR1", 0);
			int    Scene2Cr2Type  = prefs.getInt("SCENE2_CR2", 0);
			int    Scene2Cr3Type  = prefs.getInt("SCENE2_CR3", 0);
			int    Scene2Cr4Type  = prefs.getInt("SCENE2_CR4", 0);
			int    Scene2Cr5Type  = prefs.getInt("SCENE2_CR5", 0);
			
			int    Scene3Cr1Type  = prefs.getInt("SCENE3_CR1", 0);
			int    Scene3Cr2Type  = prefs.getInt("SCENE3_CR2", 0);
			int    Scene3Cr3Type  = prefs.getInt("SCENE3_CR3", 0);
			int    Scene3Cr4Type  = prefs.getInt("SCENE3_CR4", 0);
			int    Scene3Cr5Type  = prefs.getInt("SCENE3_CR5", 0);
			
			int    Scene4Cr1Type  = prefs.getInt("SCENE4_CR1", 0);
			int    Scene4Cr2Type  = prefs.getInt("SCENE4_CR2", 0);
			int    Scene4Cr3Type  = prefs.getInt("SCENE4_CR3", 0);
			int    Scene4Cr4Type  = prefs.getInt("SCENE4_CR4", 0);
			int    Scene4Cr5Type  = prefs.getInt("SCENE4_CR5", 0);
			
			int    Scene5Cr1Type  = prefs.getInt("SCENE5_CR1", 0);
			int    Scene5Cr2Type  = prefs.getInt("SCENE5_CR2", 0);
			int    Scene5Cr3Type  = prefs.getInt("SCENE5_CR3", 0);
			int    Scene5Cr4Type  = prefs.getInt("SCENE5_CR4", 0);
			int    Scene5Cr5Type  = prefs.getInt("SCENE5_CR5", 0);
			
			
			// Copies into Globals so that the handlers below, and other screens reading Globals,
			// see the values without opening the preferences again. globals.Port, which every
			// connect call in this class uses, is not among the values read here.
			globals.IpAddress      = new String(IpAddress);
			globals.SubnetMask     = new String(SubnetMask);
			globals.DefaultGateway = new String(DefaultGateway);
			globals.DnsServer      = new String(DnsServer);
			
			// The wireless settings are stored in Globals only; no code in this class reads Ssid,
			// Encryption, KeyIndex or EncryptionKey, nor SubnetMask, DefaultGateway or DnsServer.
			globals.Ssid        = new String(Ssid);
			globals.Encryption  = new String(Encryption);
			globals.KeyIndex    = KeyIndex;
			globals.EncryptionKey   = new String(EncryptionKey);
			
			
		   	// シーン1ボタンの種別を読み込み
			globals.Scene1Cr1Type  = Scene1Cr1Type;
			globals.Scene1Cr2Type  = Scene1Cr2Type;
			globals.Scene1Cr3Type  = Scene1Cr3Type;
			globals.Scene1Cr4Type  = Scene1Cr4Type;
			globals.Scene1Cr5Type  = Scene1Cr5Type;
			
			// シーン2ボタンの種別を読み込み
			globals.Scene2Cr1Type  = Scene2Cr1Type;
			globals.Scene2Cr2Type  = Scene2Cr2Type;
			globals.Scene2Cr3Type  = Scene2Cr3Type;
			globals.Scene2Cr4Type  = Scene2Cr4Type;
			globals.Scene2Cr5Type  = Scene2Cr5Type;
			
			// シーン3ボタンの種別を読み込み
			globals.Scene3Cr1Type  = Scene3Cr1Type;
			globals.Scene3Cr2Type  = Scene3Cr2Type;
			globals.Scene3Cr3Type  = Scene3Cr3Type;
			globals.Scene3Cr4Type  = Scene3Cr4Type;
			globals.Scene3Cr5Type  = Scene3Cr5Type;
			
			// シーン4ボタンの種別を読み込み
			globals.Scene4Cr1Type  = Scene4Cr1Type;
			globals.Scene4Cr2Type  = Scene4Cr2Type;
			globals.Scene4Cr3Type  = Scene4Cr3Type;
			globals.Scene4Cr4Type  = Scene4Cr4Type;
			globals.Scene4Cr5Type  = Scene4Cr5Type;
			
			// シーン5ボタンの種別を読み込み
			globals.Scene5Cr1Type  = Scene5Cr1Type;
			globals.Scene5Cr2Type  = Scene5Cr2Type;
			globals.Scene5Cr3Type  = Scene5Cr3Type;
			globals.Scene5Cr4Type  = Scene5Cr4Type;
			globals.Scene5Cr5Type  = Scene5Cr5Type;
        }
        
        
	    //********************************************************
	    //シーンボタン
	    //********************************************************
        //次へ押下時の処理
	    ImageButton imgbtn_scene = (ImageButton)findViewById(R.id.go_to_scene_r);
	    imgbtn_scene.setOnClickListener(new View.OnClickListener() {
	    	// Cancelling first stops this screen's ticks before Scene opens. Timer.cancel only
	    	// prevents future runs; a Runnable the task already posted to mHandler still runs
	    	// afterwards.
	    	public void onClick(View v) {	
	    		// Timerタスクキャンセル
	    		if (mainTimer != null) mainTimer.cancel();
	    		// With mainTimer null, onDestroy skips its cancel, and the next long press on this
	    		// same instance builds a fresh Timer through MainTimerStart.
	    		mainTimer = null;
	    		
	    		// シーンページへ遷移
	    		intent = new Intent(Main.this, Scene.class);	    		
	    	    // Main is not finished, so it stays below Scene on the back stack. If this same
	    	    // instance is shown again, onCreate does not rerun, and no timer exists until a
	    	    // long press starts one.
	    	    startActivity(intent);
	    	}
	    });
	    
	    //押下, 離し時の処理
		imgbtn_scene.setOnTouchListener(new View.OnTouchListener() {
			// Only swaps between the gray and the normal image on ACTION_DOWN and ACTION_UP.
			// Returning false leaves the event to the button's own handling, and that handling is
			// what still delivers the onClick registered above.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.go_to_scene_r);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.go_to_scene_r_gray);
					break;
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.go_to_scene_r);
					break;
				}
				return false;
			}
		});
		
		
		//********************************************************
		//Scene1のCALLボタン
		//********************************************************
        //タッチ時の処理
	    ImageButton imgbtn_scene1_call = (ImageButton)findViewById(R.id.scene1_call);
	    imgbtn_scene1_call.setOnClickListener(new View.OnClickListener() {
	    	// The whole CALL runs inside one click on the UI thread: connect, five LC strings, up
	    	// to five CR strings, close. So one click sends between five and ten strings over a
	    	// single short connection, depending on how many of scene 1's curtain types equal
	    	// def_CR_CLOSE or def_CR_OPEN.
	    	public void onClick(View v) {	
		        // connect reports success as a boolean. Both branches below call close, so
		        // tcpipclass has been closed by the time this handler returns, whatever connect
		        // answered.
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// The five LC strings differ only in the digit after LC, 0 to 4, and all end
		        	// in SC001 for scene 1. Each is encoded and passed to sendDataWithWait before
		        	// the next is built, so they go out in index order 0, 1, 2, 3, 4.
		        	sendstrings = "@LC0SC001";
		        	// Each string is printed with its scene label before it is encoded, so
		        	// standard output shows the exact order in which a CALL sent its strings.
		        	System.out.println("SCENE1 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	// A CALL uses sendDataWithWait for every string, as single taps do; only the
		        	// long-press strings go through sendData.
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC1SC001";
		        	System.out.println("SCENE1 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC2SC001";
		        	System.out.println("SCENE1 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC3SC001";
		        	System.out.println("SCENE1 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC4SC001";
		        	System.out.println("SCENE1 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	
		        	// 種別1ならクローズ、2ならオープンを送信（それ以外は送信しない）
		        	if((globals.Scene1Cr1Type==Globals.def_CR_CLOSE) || (globals.Scene1Cr1Type==Globals.def_CR_OPEN)){
			        	// Curtain m maps to index m-1 in the string. Scene1Cr1Type equal to
			        	// def_CR_CLOSE gives @CR0CL000; def_CR_OPEN reaches the else and gives
			        	// @CR0OP000; any other value skips curtain 1 and sends nothing for it.
			        	if(globals.Scene1Cr1Type==Globals.def_CR_CLOSE) sendstrings = "@CR0CL000";
			        	else				     sendstrings = "@CR0OP000";
			        	System.out.println("SCENE1 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 2 reads Scene1Cr2Type and uses index 1: def_CR_CLOSE sends
		        	// @CR1CL000, def_CR_OPEN sends @CR1OP000. The outer test already limits the
		        	// type to those two, so the else is always the open case.
		        	if((globals.Scene1Cr2Type==Globals.def_CR_CLOSE) || (globals.Scene1Cr2Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene1Cr2Type==Globals.def_CR_CLOSE) sendstrings = "@CR1CL000";
			        	else				     sendstrings = "@CR1OP000";
			        	System.out.println("SCENE1 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 3 of scene 1 uses index 2: @CR2CL000 for def_CR_CLOSE, @CR2OP000 for
		        	// def_CR_OPEN.
		        	if((globals.Scene1Cr3Type==Globals.def_CR_CLOSE) || (globals.Scene1Cr3Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene1Cr3Type==Globals.def_CR_CLOSE) sendstrings = "@CR2CL000";
			        	else				     sendstrings = "@CR2OP000";
			        	System.out.println("SCENE1 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 4 of scene 1 uses index 3: @CR3CL000 or @CR3OP000, sent after
		        	// curtains 1 to 3 have been handled.
		        	if((globals.Scene1Cr4Type==Globals.def_CR_CLOSE) || (globals.Scene1Cr4Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene1Cr4Type==Globals.def_CR_CLOSE) sendstrings = "@CR3CL000";
			        	else				     sendstrings = "@CR3OP000";
			        	System.out.println("SCENE1 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 5 of scene 1 uses index 4 and is the last string before close:
		        	// @CR4CL000 or @CR4OP000.
		        	if((globals.Scene1Cr5Type==Globals.def_CR_CLOSE) || (globals.Scene1Cr5Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene1Cr5Type==Globals.def_CR_CLOSE) sendstrings = "@CR4CL000";
			        	else				     sendstrings = "@CR4OP000";
			        	System.out.println("SCENE1 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		            
		        	// 通信切断
		        	tcpipclass.close();
		        }
		        else {
		        	// close is called on the failed path too, so every CALL ends with a close call
		        	// whatever connect returned.
		        	tcpipclass.close();
		        	// equals is called on globals.CurrentLocation, so it must not be null here.
		        	// Only the exact text "ja_JP" selects ConnectError; any other locale string,
		        	// such as "en_US", selects ConnectErrorEng.
		        	if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		        	else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		// The error screen is started on top of Main without finishing it, and the
		    		// timer is left running.
		    		startActivity(intent);
		        }
	    	}
	    });
	    
	    //押下, 離し時の処理
		imgbtn_scene1_call.setOnTouchListener(new View.OnTouchListener() {
			// Image swap only, as on the scene button: gray on ACTION_DOWN, scene_no_1 on
			// ACTION_UP. Returning false keeps the CALL onClick above working.
			public boolean onTouch(View v, MotionEvent event) {	
				imgBtn = (ImageButton) findViewById(R.id.scene1_call);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.scene_no_1_gray);
					break;
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.scene_no_1);
					break;
				}
				return false;
			}
		});
	    
		
		 //********************************************************
	    //Scene2のCALLボタン
	    //********************************************************
        //タッチ時の処理
	    ImageButton imgbtn_scene2_call = (ImageButton)findViewById(R.id.scene2_call);
	    imgbtn_scene2_call.setOnClickListener(new View.OnClickListener() {
	    	// Same sequence as scene 1's CALL, built from SC002 and the five Scene2 curtain types
	    	// instead; it shares the same tcpipclass and scratch fields, which every handler
	    	// overwrites before use.
	    	public void onClick(View v) {	
		        // Each CALL opens a new connection of its own and closes it again before the
		        // handler ends, so a CALL never depends on one left open by another handler.
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Scene 2's strings run @LC0SC002 to @LC4SC002, index digit first and scene
		        	// number last, each sent and waited on in turn.
		        	sendstrings = "@LC0SC002";
		        	System.out.println("SCENE2 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC1SC002";
		        	System.out.println("SCENE2 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC2SC002";
		        	System.out.println("SCENE2 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC3SC002";
		        	System.out.println("SCENE2 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC4SC002";
		        	System.out.println("SCENE2 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	// 種別1ならクローズ、2ならオープンを送信（それ以外は送信しない）
		        	if((globals.Scene2Cr1Type==Globals.def_CR_CLOSE) || (globals.Scene2Cr1Type==Globals.def_CR_OPEN)){
			        	// Scene2Cr1Type picks curtain index 0: def_CR_CLOSE sends @CR0CL000,
			        	// def_CR_OPEN sends @CR0OP000, any other value sends nothing for curtain
			        	// 1.
			        	if(globals.Scene2Cr1Type==Globals.def_CR_CLOSE) sendstrings = "@CR0CL000";
			        	else				     sendstrings = "@CR0OP000";
			        	System.out.println("SCENE2 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// For example, with Scene2Cr2Type set to def_CR_OPEN the outer test passes,
		        	// the inner test fails, and @CR1OP000 is sent.
		        	if((globals.Scene2Cr2Type==Globals.def_CR_CLOSE) || (globals.Scene2Cr2Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene2Cr2Type==Globals.def_CR_CLOSE) sendstrings = "@CR1CL000";
			        	else				     sendstrings = "@CR1OP000";
			        	System.out.println("SCENE2 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 3 of scene 2: @CR2CL000 or @CR2OP000, decided by Scene2Cr3Type.
		        	if((globals.Scene2Cr3Type==Globals.def_CR_CLOSE) || (globals.Scene2Cr3Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene2Cr3Type==Globals.def_CR_CLOSE) sendstrings = "@CR2CL000";
			        	else				     sendstrings = "@CR2OP000";
			        	System.out.println("SCENE2 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 4 of scene 2: @CR3CL000 or @CR3OP000, decided by Scene2Cr4Type.
		        	if((globals.Scene2Cr4Type==Globals.def_CR_CLOSE) || (globals.Scene2Cr4Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene2Cr4Type==Globals.def_CR_CLOSE) sendstrings = "@CR3CL000";
			        	else				     sendstrings = "@CR3OP000";
			        	System.out.println("SCENE2 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        	
		        	// Curtain 5 of scene 2: @CR4CL000 or @CR4OP000; the connection is closed right
		        	// after this block.
		        	if((globals.Scene2Cr5Type==Globals.def_CR_CLOSE) || (globals.Scene2Cr5Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene2Cr5Type==Globals.def_CR_CLOSE) sendstrings = "@CR4CL000";
			        	else				     sendstrings = "@CR4OP000";
			        	System.out.println("SCENE2 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		            
		        	// 通信切断
		        	tcpipclass.close();
		        }
		        else {
		        	// The failed connect is closed here as well before the error screen starts.
		        	tcpipclass.close();
		        	// Same error routing as every other handler: "ja_JP" picks ConnectError,
		        	// anything else ConnectErrorEng, and CurrentLocation must be non-null.
		        	if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		        	else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
	    	}
	    });
	    
	    //押下, 離し時の処理
		imgbtn_scene2_call.setOnTouchListener(new View.OnTouchListener() {
			// Shows scene_no_2_gray while pressed and scene_no_2 after lifting; returning false
			// lets the CALL click above still run.
			public boolean onTouch(View v, MotionEvent event) {	
				imgBtn = (ImageButton) findViewById(R.id.scene2_call);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.scene_no_2_gray);
					break;
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.scene_no_2);
					break;
				}
				return false;
			}
		});
       
		
	    //********************************************************
	    //Scene3のCALLボタン
	    //********************************************************
        //タッチ時の処理
	    ImageButton imgbtn_scene3_call = (ImageButton)findViewById(R.id.scene3_call);
	    imgbtn_scene3_call.setOnClickListener(new View.OnClickListener() {
	    	// Scene 3's CALL: five LC strings ending in SC003, then the curtain strings chosen by
	    	// Scene3Cr1Type to Scene3Cr5Type, all on one connection.
	    	public void onClick(View v) {	
		        // connect uses the IpAddress that onCreate copied from preferences and
		        // globals.Port.
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// @LC0SC003 goes first; the digit after LC then rises to 4 while the SC003
		        	// part stays the same.
		        	sendstrings = "@LC0SC003";
		        	System.out.println("SCENE3 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC1SC003";
		        	System.out.println("SCENE3 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC2SC003";
		        	System.out.println("SCENE3 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC3SC003";
		        	System.out.println("SCENE3 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC4SC003";
		        	System.out.println("SCENE3 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	// 種別1ならクローズ、2ならオープンを送信（それ以外は送信しない）
		        	if((globals.Scene3Cr1Type==Globals.def_CR_CLOSE) || (globals.Scene3Cr1Type==Globals.def_CR_OPEN)){
			        	// Scene3Cr1Type equal to def_CR_CLOSE sends @CR0CL000; def_CR_OPEN sends
			        	// @CR0OP000.
			        	if(globals.Scene3Cr1Type==Globals.def_CR_CLOSE) sendstrings = "@CR0CL000";
			        	else				     sendstrings = "@CR0OP000";
			        	System.out.println("SCENE3 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 2 of scene 3 uses index 1: @CR1CL000 or @CR1OP000.
		        	if((globals.Scene3Cr2Type==Globals.def_CR_CLOSE) || (globals.Scene3Cr2Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene3Cr2Type==Globals.def_CR_CLOSE) sendstrings = "@CR1CL000";
			        	else				     sendstrings = "@CR1OP000";
			        	System.out.println("SCENE3 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 3 of scene 3 uses index 2: @CR2CL000 or @CR2OP000.
		        	if((globals.Scene3Cr3Type==Globals.def_CR_CLOSE) || (globals.Scene3Cr3Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene3Cr3Type==Globals.def_CR_CLOSE) sendstrings = "@CR2CL000";
			        	else				     sendstrings = "@CR2OP000";
			        	System.out.println("SCENE3 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 4 of scene 3 uses index 3: @CR3CL000 or @CR3OP000.
		        	if((globals.Scene3Cr4Type==Globals.def_CR_CLOSE) || (globals.Scene3Cr4Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene3Cr4Type==Globals.def_CR_CLOSE) sendstrings = "@CR3CL000";
			        	else				     sendstrings = "@CR3OP000";
			        	System.out.println("SCENE3 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 5 of scene 3 uses index 4: @CR4CL000 or @CR4OP000.
		        	if((globals.Scene3Cr5Type==Globals.def_CR_CLOSE) || (globals.Scene3Cr5Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene3Cr5Type==Globals.def_CR_CLOSE) sendstrings = "@CR4CL000";
			        	else				     sendstrings = "@CR4OP000";
			        	System.out.println("SCENE3 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		            
		        	// 通信切断
		        	tcpipclass.close();
		        }
		        else {
		        	// close runs even though connect failed, so every path through this handler
		        	// ends with close.
		        	tcpipclass.close();
		        	if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		        	else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
	    	}
	    });
	    
	    //押下, 離し時の処理
		imgbtn_scene3_call.setOnTouchListener(new View.OnTouchListener() {
			// Swaps scene_no_3 and its gray form on press and release only; returning false keeps
			// the click working.
			public boolean onTouch(View v, MotionEvent event) {	
				imgBtn = (ImageButton) findViewById(R.id.scene3_call);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.scene_no_3_gray);
					break;
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.scene_no_3);
					break;
				}
				return false;
			}
		});
		
		
		//********************************************************
	    //Scene4のCALLボタン
	    //********************************************************
        //タッチ時の処理
	    ImageButton imgbtn_scene4_call = (ImageButton)findViewById(R.id.scene4_call);
	    imgbtn_scene4_call.setOnClickListener(new View.OnClickListener() {
	    	// Scene 4's CALL follows the same pattern with SC004 and the Scene4 curtain types.
	    	public void onClick(View v) {	
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Strings @LC0SC004 to @LC4SC004 are sent in index order, each through
		        	// sendDataWithWait.
		        	sendstrings = "@LC0SC004";
		        	System.out.println("SCENE4 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC1SC004";
		        	System.out.println("SCENE4 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC2SC004";
		        	System.out.println("SCENE4 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC3SC004";
		        	System.out.println("SCENE4 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC4SC004";
		        	System.out.println("SCENE4 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	// 種別1ならクローズ、2ならオープンを送信（それ以外は送信しない）
		        	if((globals.Scene4Cr1Type==Globals.def_CR_CLOSE) || (globals.Scene4Cr1Type==Globals.def_CR_OPEN)){
			        	// Scene4Cr1Type selects curtain index 0: @CR0CL000 for def_CR_CLOSE,
			        	// @CR0OP000 for def_CR_OPEN.
			        	if(globals.Scene4Cr1Type==Globals.def_CR_CLOSE) sendstrings = "@CR0CL000";
			        	else				     sendstrings = "@CR0OP000";
			        	System.out.println("SCENE4 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 2 of scene 4: @CR1CL000 or @CR1OP000.
		        	if((globals.Scene4Cr2Type==Globals.def_CR_CLOSE) || (globals.Scene4Cr2Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene4Cr2Type==Globals.def_CR_CLOSE) sendstrings = "@CR1CL000";
			        	else				     sendstrings = "@CR1OP000";
			        	System.out.println("SCENE4 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 3 of scene 4: @CR2CL000 or @CR2OP000.
		        	if((globals.Scene4Cr3Type==Globals.def_CR_CLOSE) || (globals.Scene4Cr3Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene4Cr3Type==Globals.def_CR_CLOSE) sendstrings = "@CR2CL000";
			        	else				     sendstrings = "@CR2OP000";
			        	System.out.println("SCENE4 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 4 of scene 4: @CR3CL000 or @CR3OP000.
		        	if((globals.Scene4Cr4Type==Globals.def_CR_CLOSE) || (globals.Scene4Cr4Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene4Cr4Type==Globals.def_CR_CLOSE) sendstrings = "@CR3CL000";
			        	else				     sendstrings = "@CR3OP000";
			        	System.out.println("SCENE4 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 5 of scene 4: @CR4CL000 or @CR4OP000.
		        	if((globals.Scene4Cr5Type==Globals.def_CR_CLOSE) || (globals.Scene4Cr5Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene4Cr5Type==Globals.def_CR_CLOSE) sendstrings = "@CR4CL000";
			        	else				     sendstrings = "@CR4OP000";
			        	System.out.println("SCENE4 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		            
		        	// 通信切断
		        	tcpipclass.close();
		        }
		        else {
		        	// The failed path closes before switching screens, as in the other CALL
		        	// handlers.
		        	tcpipclass.close();
		        	if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		        	else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
	    	}
	    });
	    
	    //押下, 離し時の処理
		imgbtn_scene4_call.setOnTouchListener(new View.OnTouchListener() {
			// Toggles scene_no_4 and scene_no_4_gray; returning false lets the button still
			// produce its click.
			public boolean onTouch(View v, MotionEvent event) {	
				imgBtn = (ImageButton) findViewById(R.id.scene4_call);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.scene_no_4_gray);
					break;
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.scene_no_4);
					break;
				}
				return false;
			}
		});
	    
		
		//********************************************************
	    //Scene5のCALLボタン
	    //********************************************************
        //タッチ時の処理
	    ImageButton imgbtn_scene5_call = (ImageButton)findViewById(R.id.scene5_call);
	    imgbtn_scene5_call.setOnClickListener(new View.OnClickListener() {
	    	// Scene 5's CALL: SC005 strings and the Scene5 curtain types, one connection opened
	    	// and closed within this click.
	    	public void onClick(View v) {	
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// @LC0SC005 through @LC4SC005 go out in order; only after all five come the
		        	// optional curtain strings.
		        	sendstrings = "@LC0SC005";
		        	System.out.println("SCENE5 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC1SC005";
		        	System.out.println("SCENE5 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC2SC005";
		        	System.out.println("SCENE5 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC3SC005";
		        	System.out.println("SCENE5 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	sendstrings = "@LC4SC005";
		        	System.out.println("SCENE5 CALL "+sendstrings);
		        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
		        	tcpipclass.sendDataWithWait(byte_sendstrings);
		        	
		        	// 種別1ならクローズ、2ならオープンを送信（それ以外は送信しない）
		        	if((globals.Scene5Cr1Type==Globals.def_CR_CLOSE) || (globals.Scene5Cr1Type==Globals.def_CR_OPEN)){
			        	// Scene5Cr1Type picks curtain index 0: @CR0CL000 or @CR0OP000, or nothing
			        	// for any other type.
			        	if(globals.Scene5Cr1Type==Globals.def_CR_CLOSE) sendstrings = "@CR0CL000";
			        	else				     sendstrings = "@CR0OP000";
			        	System.out.println("SCENE5 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 2 of scene 5: @CR1CL000 or @CR1OP000.
		        	if((globals.Scene5Cr2Type==Globals.def_CR_CLOSE) || (globals.Scene5Cr2Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene5Cr2Type==Globals.def_CR_CLOSE) sendstrings = "@CR1CL000";
			        	else				     sendstrings = "@CR1OP000";
			        	System.out.println("SCENE5 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 3 of scene 5: @CR2CL000 or @CR2OP000.
		        	if((globals.Scene5Cr3Type==Globals.def_CR_CLOSE) || (globals.Scene5Cr3Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene5Cr3Type==Globals.def_CR_CLOSE) sendstrings = "@CR2CL000";
			        	else				     sendstrings = "@CR2OP000";
			        	System.out.println("SCENE5 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 4 of scene 5: @CR3CL000 or @CR3OP000.
		        	if((globals.Scene5Cr4Type==Globals.def_CR_CLOSE) || (globals.Scene5Cr4Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene5Cr4Type==Globals.def_CR_CLOSE) sendstrings = "@CR3CL000";
			        	else				     sendstrings = "@CR3OP000";
			        	System.out.println("SCENE5 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		        				
		        	// Curtain 5 of scene 5, the last possible string of the CALL: @CR4CL000 or
		        	// @CR4OP000.
		        	if((globals.Scene5Cr5Type==Globals.def_CR_CLOSE) || (globals.Scene5Cr5Type==Globals.def_CR_OPEN)){
			        	if(globals.Scene5Cr5Type==Globals.def_CR_CLOSE) sendstrings = "@CR4CL000";
			        	else				     sendstrings = "@CR4OP000";
			        	System.out.println("SCENE5 CALL "+sendstrings);
			        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
			            tcpipclass.sendDataWithWait(byte_sendstrings);
		        	}	
		            
		        	// 通信切断
		        	tcpipclass.close();
		        }
		        else {
		        	// Closed on failure too, then the error screen is chosen by CurrentLocation.
		        	tcpipclass.close();
		        	if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		        	else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
	    	}
	    });
	    
	    //押下, 離し時の処理
		imgbtn_scene5_call.setOnTouchListener(new View.OnTouchListener() {
			// Toggles scene_no_5 and its gray image; returning false lets the click reach the CALL
			// handler.
			public boolean onTouch(View v, MotionEvent event) {	
				imgBtn = (ImageButton) findViewById(R.id.scene5_call);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.scene_no_5_gray);
					break;
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.scene_no_5);
					break;
				}
				return false;
			}
		});
	    
		
		//***************************************
		// コントロールレスポンスボタンを登録
		//***************************************
		//lc1 up
	    ImageButton imgbtn_lc1_up = (ImageButton)findViewById(R.id.lc1_up);
	    // One listener instance is registered for both click and long click on lc1_up, so its two
	    // methods act on the same button and share the long-press fields kept in Globals.
	    OnCheckAndLongClickListener_lc1_up clickListener_lc1_up = new OnCheckAndLongClickListener_lc1_up();
	    imgbtn_lc1_up.setOnClickListener(clickListener_lc1_up);                        // 1回クリックのリスナー登録
	    imgbtn_lc1_up.setOnLongClickListener(clickListener_lc1_up);                    // 長押しのリスナー登録
	    imgbtn_lc1_up.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			// This runs before the button's own touch handling. Because it returns false, that
			// handling still goes on, so onClick and onLongClick of the shared listener still
			// fire. Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL change anything; a cancelled hold
			// is released as a lifted one is, and other actions leave the image as it is.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc1_up);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_up_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_up);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Light 1 up's Release string goes over the connection onLongClick opened,
						// and then that connection is closed. The timer is not cancelled; its
						// ticks keep firing and send nothing while TimerStatus stays 0.
						sendstrings = "@LC0UR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						// Release goes through sendData, the same call the On and Continuous
						// strings of the hold use.
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				// The flag is not tied to one button: any of these touch listeners that finds it
				// set sends its own Release string and closes the shared connection.
				return false;
			}
		});
	    
		//lc2 up
	    ImageButton imgbtn_lc2_up = (ImageButton)findViewById(R.id.lc2_up);
	    // lc2_up gets the same wiring: one object for click and long click, plus a touch listener
	    // for images and release.
	    OnCheckAndLongClickListener_lc2_up clickListener_lc2_up = new OnCheckAndLongClickListener_lc2_up();
	    imgbtn_lc2_up.setOnClickListener(clickListener_lc2_up);                        // 1回クリックのリスナー登録
	    imgbtn_lc2_up.setOnLongClickListener(clickListener_lc2_up);                    // 長押しのリスナー登録
	    imgbtn_lc2_up.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			// Same handling as lc1_up's touch listener, for index 1: gray on ACTION_DOWN; on
			// ACTION_UP or ACTION_CANCEL the plain image and, if a hold is recorded, the release.
			// Returning false keeps the click and long-click listeners firing.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc2_up);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_up_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_up);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						// Both fields are cleared before the send, so a tick already queued on
						// mHandler finds TimerStatus 0 and sends nothing after the release.
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// @LC1UR000 ends a hold on light 2 up; the On and Continuous strings of
						// that hold used the same LC1 index.
						sendstrings = "@LC1UR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
		
		//lc3 up
	    ImageButton imgbtn_lc3_up = (ImageButton)findViewById(R.id.lc3_up);
	    // lc3_up's click and long-click listener, registered once for both events.
	    OnCheckAndLongClickListener_lc3_up clickListener_lc3_up = new OnCheckAndLongClickListener_lc3_up();
	    imgbtn_lc3_up.setOnClickListener(clickListener_lc3_up);                        // 1回クリックのリスナー登録
	    imgbtn_lc3_up.setOnLongClickListener(clickListener_lc3_up);                    // 長押しのリスナー登録
	    imgbtn_lc3_up.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			// Touch listener for lc3_up. ACTION_CANCEL falls through to ACTION_UP, so a hold that
			// the view cancels is released as if the finger had lifted.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc3_up);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_up_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_up);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						// Clearing flagLongPress first means a later onClick for this gesture
						// takes the tap branch instead of releasing a second time.
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for light 3 up, index 2, followed by close of the connection the
						// hold used.
						sendstrings = "@LC2UR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
		
		//lc4 up
	    ImageButton imgbtn_lc4_up = (ImageButton)findViewById(R.id.lc4_up);
	    // lc4_up's listener object, shared by its click and long-click registrations.
	    OnCheckAndLongClickListener_lc4_up clickListener_lc4_up = new OnCheckAndLongClickListener_lc4_up();
	    imgbtn_lc4_up.setOnClickListener(clickListener_lc4_up);                        // 1回クリックのリスナー登録
	    imgbtn_lc4_up.setOnLongClickListener(clickListener_lc4_up);                    // 長押しのリスナー登録
	    imgbtn_lc4_up.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			// Same release logic for lc4_up: normal image on lift or cancel, and a Release only
			// while a hold is recorded.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc4_up);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_up_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_up);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						// TimerStatus back to 0 turns every later tick into a no-op until the next
						// onLongClick arms it again.
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for light 4 up uses index 3, matching @LC3UO000 and @LC3UC000
						// sent during the hold.
						sendstrings = "@LC3UR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
		
		//lc5 up
	    ImageButton imgbtn_lc5_up = (ImageButton)findViewById(R.id.lc5_up);
	    // lc5_up's listener object, shared by its click and long-click registrations.
	    OnCheckAndLongClickListener_lc5_up clickListener_lc5_up = new OnCheckAndLongClickListener_lc5_up();
	    imgbtn_lc5_up.setOnClickListener(clickListener_lc5_up);                        // 1回クリックのリスナー登録
	    imgbtn_lc5_up.setOnLongClickListener(clickListener_lc5_up);                    // 長押しのリスナー登録
	    imgbtn_lc5_up.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			// lc5_up touch handling; returning false leaves the event to the view so click and
			// long click are still detected.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc5_up);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_up_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_up);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for light 5 up, index 4, sent before close so it travels on the
						// hold's connection.
						sendstrings = "@LC4UR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
		
		
		//lc1 down
	    ImageButton imgbtn_lc1_down = (ImageButton)findViewById(R.id.lc1_down);
	    // lc1_down gets its own listener object; down buttons use D where up buttons use U in
	    // every string.
	    OnCheckAndLongClickListener_lc1_down clickListener_lc1_down = new OnCheckAndLongClickListener_lc1_down();
	    imgbtn_lc1_down.setOnClickListener(clickListener_lc1_down);                        // 1回クリックのリスナー登録
	    imgbtn_lc1_down.setOnLongClickListener(clickListener_lc1_down);                    // 長押しのリスナー登録
	    imgbtn_lc1_down.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			// Gray light_down image while pressed; on lift or cancel the plain image, plus a
			// release if a hold is recorded.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc1_down);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_down_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_down);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						// Clearing both Globals fields before sending keeps queued ticks from
						// sending @LC0DC000 after the release.
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for light 1 down, index 0, D in place of U compared with
						// @LC0UR000.
						sendstrings = "@LC0DR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
		//lc2 down
	    ImageButton imgbtn_lc2_down = (ImageButton)findViewById(R.id.lc2_down);
	    // lc2_down's listener object, shared by its click and long-click registrations.
	    OnCheckAndLongClickListener_lc2_down clickListener_lc2_down = new OnCheckAndLongClickListener_lc2_down();
	    imgbtn_lc2_down.setOnClickListener(clickListener_lc2_down);                        // 1回クリックのリスナー登録
	    imgbtn_lc2_down.setOnLongClickListener(clickListener_lc2_down);                    // 長押しのリスナー登録
	    imgbtn_lc2_down.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			// Same lift-or-cancel release for lc2_down; ACTION_MOVE and other actions change
			// nothing.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc2_down);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_down_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_down);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for light 2 down, index 1.
						sendstrings = "@LC1DR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
		
		//lc3 down
	    ImageButton imgbtn_lc3_down = (ImageButton)findViewById(R.id.lc3_down);
	    // lc3_down's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_lc3_down clickListener_lc3_down = new OnCheckAndLongClickListener_lc3_down();
	    imgbtn_lc3_down.setOnClickListener(clickListener_lc3_down);                        // 1回クリックのリスナー登録
	    imgbtn_lc3_down.setOnLongClickListener(clickListener_lc3_down);                    // 長押しのリスナー登録
	    imgbtn_lc3_down.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc3_down);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_down_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_down);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for light 3 down, index 2, followed by close.
						sendstrings = "@LC2DR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
		
		//lc4 down
	    ImageButton imgbtn_lc4_down = (ImageButton)findViewById(R.id.lc4_down);
	    // lc4_down's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_lc4_down clickListener_lc4_down = new OnCheckAndLongClickListener_lc4_down();
	    imgbtn_lc4_down.setOnClickListener(clickListener_lc4_down);                        // 1回クリックのリスナー登録
	    imgbtn_lc4_down.setOnLongClickListener(clickListener_lc4_down);                    // 長押しのリスナー登録
	    imgbtn_lc4_down.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc4_down);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_down_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_down);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for light 4 down, index 3.
						sendstrings = "@LC3DR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
		
		//lc5 down
	    ImageButton imgbtn_lc5_down = (ImageButton)findViewById(R.id.lc5_down);
	    // lc5_down's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_lc5_down clickListener_lc5_down = new OnCheckAndLongClickListener_lc5_down();
	    imgbtn_lc5_down.setOnClickListener(clickListener_lc5_down);                        // 1回クリックのリスナー登録
	    imgbtn_lc5_down.setOnLongClickListener(clickListener_lc5_down);                    // 長押しのリスナー登録
	    imgbtn_lc5_down.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.lc5_down);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.light_down_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.light_down);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for light 5 down, index 4, closing the connection its hold
						// opened.
						sendstrings = "@LC4DR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
		
		
		//cr1 open
	    ImageButton imgbtn_cr1_open = (ImageButton)findViewById(R.id.cr1_open);
	    // cr1_open gets the same three listeners as the light buttons; curtain strings use CR and
	    // the curtain index 0 to 4.
	    OnCheckAndLongClickListener_cr1_open clickListener_cr1_open = new OnCheckAndLongClickListener_cr1_open();
	    imgbtn_cr1_open.setOnClickListener(clickListener_cr1_open);                        // 1回クリックのリスナー登録
	    imgbtn_cr1_open.setOnLongClickListener(clickListener_cr1_open);                    // 長押しのリスナー登録
	    imgbtn_cr1_open.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			// cr1_open touch handling: curtain_open_gray while pressed, curtain_open after;
			// release only while a hold is recorded.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr1_open);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_open_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_open);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						// Fields cleared first so a tick queued on mHandler sends neither
						// @CR0OO000 nor @CR0OC000 after this point.
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 1 open: @CR0OR000, with OR where the hold sent OO
						// and then OC.
						sendstrings = "@CR0OR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
	    
	    //cr2 open
	    ImageButton imgbtn_cr2_open = (ImageButton)findViewById(R.id.cr2_open);
	    // cr2_open's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_cr2_open clickListener_cr2_open = new OnCheckAndLongClickListener_cr2_open();
	    imgbtn_cr2_open.setOnClickListener(clickListener_cr2_open);                        // 1回クリックのリスナー登録
	    imgbtn_cr2_open.setOnLongClickListener(clickListener_cr2_open);                    // 長押しのリスナー登録
	    imgbtn_cr2_open.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr2_open);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_open_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_open);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 2 open, index 1.
						sendstrings = "@CR1OR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
	    
	    //cr3 open
	    ImageButton imgbtn_cr3_open = (ImageButton)findViewById(R.id.cr3_open);
	    // cr3_open's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_cr3_open clickListener_cr3_open = new OnCheckAndLongClickListener_cr3_open();
	    imgbtn_cr3_open.setOnClickListener(clickListener_cr3_open);                        // 1回クリックのリスナー登録
	    imgbtn_cr3_open.setOnLongClickListener(clickListener_cr3_open);                    // 長押しのリスナー登録
	    imgbtn_cr3_open.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr3_open);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_open_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_open);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 3 open, index 2.
						sendstrings = "@CR2OR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
	    
	    //cr4 open
	    ImageButton imgbtn_cr4_open = (ImageButton)findViewById(R.id.cr4_open);
	    // cr4_open's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_cr4_open clickListener_cr4_open = new OnCheckAndLongClickListener_cr4_open();
	    imgbtn_cr4_open.setOnClickListener(clickListener_cr4_open);                        // 1回クリックのリスナー登録
	    imgbtn_cr4_open.setOnLongClickListener(clickListener_cr4_open);                    // 長押しのリスナー登録
	    imgbtn_cr4_open.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr4_open);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_open_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_open);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 4 open, index 3.
						sendstrings = "@CR3OR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
	    
	    //cr5 open
	    ImageButton imgbtn_cr5_open = (ImageButton)findViewById(R.id.cr5_open);
	    // cr5_open's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_cr5_open clickListener_cr5_open = new OnCheckAndLongClickListener_cr5_open();
	    imgbtn_cr5_open.setOnClickListener(clickListener_cr5_open);                        // 1回クリックのリスナー登録
	    imgbtn_cr5_open.setOnLongClickListener(clickListener_cr5_open);                    // 長押しのリスナー登録
	    imgbtn_cr5_open.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr5_open);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_open_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_open);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 5 open, index 4, sent and then closed.
						sendstrings = "@CR4OR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
	    
		//cr1 close
	    ImageButton imgbtn_cr1_close = (ImageButton)findViewById(R.id.cr1_close);
	    // cr1_close's listener object; close strings use C in the sixth character where open
	    // strings use O.
	    OnCheckAndLongClickListener_cr1_close clickListener_cr1_close = new OnCheckAndLongClickListener_cr1_close();
	    imgbtn_cr1_close.setOnClickListener(clickListener_cr1_close);                        // 1回クリックのリスナー登録
	    imgbtn_cr1_close.setOnLongClickListener(clickListener_cr1_close);                    // 長押しのリスナー登録
	    imgbtn_cr1_close.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			// cr1_close touch handling: curtain_close_gray while pressed, curtain_close after a
			// lift or cancel.
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr1_close);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_close_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_close);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 1 close: @CR0CR000, ending a hold that sent
						// @CR0CO000 and then @CR0CC000.
						sendstrings = "@CR0CR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
	    
	    //cr2 close
	    ImageButton imgbtn_cr2_close = (ImageButton)findViewById(R.id.cr2_close);
	    // cr2_close's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_cr2_close clickListener_cr2_close = new OnCheckAndLongClickListener_cr2_close();
	    imgbtn_cr2_close.setOnClickListener(clickListener_cr2_close);                        // 1回クリックのリスナー登録
	    imgbtn_cr2_close.setOnLongClickListener(clickListener_cr2_close);                    // 長押しのリスナー登録
	    imgbtn_cr2_close.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr2_close);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_close_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_close);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 2 close, index 1.
						sendstrings = "@CR1CR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
	    
	    //cr3 close
	    ImageButton imgbtn_cr3_close = (ImageButton)findViewById(R.id.cr3_close);
	    // cr3_close's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_cr3_close clickListener_cr3_close = new OnCheckAndLongClickListener_cr3_close();
	    imgbtn_cr3_close.setOnClickListener(clickListener_cr3_close);                        // 1回クリックのリスナー登録
	    imgbtn_cr3_close.setOnLongClickListener(clickListener_cr3_close);                    // 長押しのリスナー登録
	    imgbtn_cr3_close.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr3_close);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_close_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_close);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 3 close, index 2.
						sendstrings = "@CR2CR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
	    
	    //cr4 close
	    ImageButton imgbtn_cr4_close = (ImageButton)findViewById(R.id.cr4_close);
	    // cr4_close's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_cr4_close clickListener_cr4_close = new OnCheckAndLongClickListener_cr4_close();
	    imgbtn_cr4_close.setOnClickListener(clickListener_cr4_close);                        // 1回クリックのリスナー登録
	    imgbtn_cr4_close.setOnLongClickListener(clickListener_cr4_close);                    // 長押しのリスナー登録
	    imgbtn_cr4_close.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr4_close);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_close_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_close);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 4 close, index 3.
						sendstrings = "@CR3CR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
	    
	    
	    //cr5 close
	    ImageButton imgbtn_cr5_close = (ImageButton)findViewById(R.id.cr5_close);
	    // cr5_close's listener object, registered for both click and long click.
	    OnCheckAndLongClickListener_cr5_close clickListener_cr5_close = new OnCheckAndLongClickListener_cr5_close();
	    imgbtn_cr5_close.setOnClickListener(clickListener_cr5_close);                        // 1回クリックのリスナー登録
	    imgbtn_cr5_close.setOnLongClickListener(clickListener_cr5_close);                    // 長押しのリスナー登録
	    imgbtn_cr5_close.setOnTouchListener(new View.OnTouchListener() {                         // 離した時のリスナー登録
			public boolean onTouch(View v, MotionEvent event) {
				imgBtn = (ImageButton) findViewById(R.id.cr5_close);
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN: 
					imgBtn.setImageResource(R.drawable.curtain_close_gray);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					imgBtn.setImageResource(R.drawable.curtain_close);
					
					// 長押し時なのでRelease送信
					if(globals.flagLongPress!=0){
						globals.flagLongPress = 0;		// 長押し動作フラグOFF
						globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
					
						// Release for curtain 5 close, index 4, the last touch listener registered
						// in onCreate.
						sendstrings = "@CR4CR000";
						System.out.println("Long Press Release "+sendstrings);
						byte_sendstrings = tcpipclass.encodeString(sendstrings);
						tcpipclass.sendData(byte_sendstrings);
			    		
						// 通信切断
						tcpipclass.close();
					}
					break;
				}
				return false;
			}
		});
        
    }
    
    

    /**
     * Stops the timer when the activity is destroyed; the cancel is skipped when the scene button
     * has already set mainTimer to null.
     */
    @Override
    protected void onDestroy() {
    	// Timerタスクキャンセル
    	if (mainTimer != null) mainTimer.cancel();
    	// super.onDestroy runs after the cancel, so no new tick starts once the activity's own
    	// teardown has begun.
    	super.onDestroy();
    }

    /*
     * Timerタスクの開始　
     */
    private void MainTimerStart(){
    	
		
    	// A cancelled java.util.Timer cannot be scheduled again, and a TimerTask can be scheduled
    	// only once. So both are replaced rather than rescheduled. After the scene button there is
    	// no timer to cancel.
    	if (mainTimer != null) mainTimer.cancel();
		// Cleared before the replacement is built, so mainTimer never refers to a cancelled Timer
		// once this method returns.
		mainTimer = null;
		
		// Reset here rather than at release, so each hold starts its On phase from zero whatever
		// count the previous hold reached.
		globals.MainRepeatCounter = 0;
		// MainTimerTask reads only Globals and the outer fields, so a fresh instance starts with
		// no state of its own.
		mainTimerTask = new MainTimerTask();
		mainTimer = new Timer();
		// The 0 ms delay posts the first tick almost at once; it runs on the UI thread after
		// onLongClick returns and sends a second On string right behind the one onLongClick sent.
		mainTimer.schedule(mainTimerTask,  0, 50);	
   	}
    
    
    /*
     * Timerタスク時の処理
     */
	private class MainTimerTask extends TimerTask {
		/**
		 * Runs once every 50 ms for as long as the timer lives and posts its work to the UI
		 * thread, where the buttons' handlers run too, so the two never use sendstrings,
		 * byte_sendstrings and the connection at once. It sends over the connection that
		 * onLongClick opened and left open. It never opens or closes that connection itself.
		 */
		@Override
		public void run() {
			// UI Threadへpost
			mHandler.post(new Runnable(){
				// TimerStatus and MainRepeatCounter are read when this Runnable runs on the UI
				// thread, not when the timer fired, so a release handled in between makes a queued
				// tick send nothing.
				public void run(){
   			
		        // 長押しフラグが設定されているとき2回目以降の送信CountUP
   				if(globals.TimerStatus!=0){
   					// The counter rises only while a long press is active, and it stops at 11
   					// because it is incremented only while it is 10 or less. The increment comes
   					// before the switch, so the first tick after MainTimerStart already sees 1.
   					// With MaxRepeatCounter at 3, the ticks at about 0, 50 and 100 ms send the On
   					// string, and from the tick at 150 ms the Continuous string is sent. The
   					// Continuous branch can be reached only when MaxRepeatCounter is 10 or less.
   					if(globals.MainRepeatCounter<=10) globals.MainRepeatCounter = globals.MainRepeatCounter + 1;
   				}
           			   		
   				// TimerStatus holds the def_ constant set by the onLongClick of the button being
   				// held. 0, and any value without a case, falls through the switch and sends
   				// nothing, since there is no default.
   				switch(globals.TimerStatus) {
   					
   				// ライト Up/Down 長押し時の処理
   				case Globals.def_LC1_UP:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						// Status 10 is light 1 up. It sends UO while the counter is at or below
   						// MaxRepeatCounter, and UC after that.
   						sendstrings = "@LC0UO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						// Once MainRepeatCounter passes MaxRepeatCounter, every later tick of this
   						// hold sends @LC0UC000 until a release clears TimerStatus.
   						sendstrings = "@LC0UC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					// Encoding and sending follow the if so both branches share them; sendData
   					// writes to the connection onLongClick left open.
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   				// Light 2 up repeats index 1: @LC1UO000 while the counter is at most
   				// MaxRepeatCounter, @LC1UC000 afterwards.
   				case Globals.def_LC2_UP:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@LC1UO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@LC1UC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   				// Light 3 up repeats index 2: @LC2UO000, then @LC2UC000.
   				case Globals.def_LC3_UP:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@LC2UO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@LC2UC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   				// Light 4 up repeats index 3: @LC3UO000, then @LC3UC000.
   				case Globals.def_LC4_UP:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@LC3UO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@LC3UC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   				// Light 5 up repeats index 4: @LC4UO000, then @LC4UC000.
   				case Globals.def_LC5_UP:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@LC4UO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@LC4UC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   					
   				// Down cases put D where up cases put U: light 1 down repeats @LC0DO000 and later
   				// @LC0DC000.
   				case Globals.def_LC1_DOWN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@LC0DO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@LC0DC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   				// Light 2 down repeats index 1: @LC1DO000, then @LC1DC000.
   				case Globals.def_LC2_DOWN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@LC1DO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@LC1DC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   				// Light 3 down repeats index 2: @LC2DO000, then @LC2DC000.
   				case Globals.def_LC3_DOWN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@LC2DO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@LC2DC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   				// Light 4 down repeats index 3: @LC3DO000, then @LC3DC000.
   				case Globals.def_LC4_DOWN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@LC3DO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@LC3DC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   				// Light 5 down repeats index 4: @LC4DO000, then @LC4DC000.
   				case Globals.def_LC5_DOWN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@LC4DO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@LC4DC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   				
   					
   				// カーテン 長押し時の処理
   				case Globals.def_CR1_OPEN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						// Curtain cases follow the light pattern with CR and an O for open:
   						// curtain 1 open repeats @CR0OO000 during the On phase.
   						sendstrings = "@CR0OO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						// After the counter passes MaxRepeatCounter, curtain 1 open sends
   						// @CR0OC000 on each tick.
   						sendstrings = "@CR0OC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   				// Curtain 2 open repeats index 1: @CR1OO000, then @CR1OC000.
   				case Globals.def_CR2_OPEN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@CR1OO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@CR1OC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   				// Curtain 3 open repeats index 2: @CR2OO000, then @CR2OC000.
   				case Globals.def_CR3_OPEN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@CR2OO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@CR2OC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   				// Curtain 4 open repeats index 3: @CR3OO000, then @CR3OC000.
   				case Globals.def_CR4_OPEN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@CR3OO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@CR3OC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   				// Curtain 5 open repeats index 4: @CR4OO000, then @CR4OC000.
   				case Globals.def_CR5_OPEN:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@CR4OO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@CR4OC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   					
   				// Close cases put C where open cases put O: curtain 1 close repeats @CR0CO000,
   				// then @CR0CC000.
   				case Globals.def_CR1_CLOSE:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@CR0CO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						// Continuous string for curtain 1 close, sent on each tick after the On
   						// phase ends.
   						sendstrings = "@CR0CC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   				// Curtain 2 close repeats index 1: @CR1CO000, then @CR1CC000.
   				case Globals.def_CR2_CLOSE:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@CR1CO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@CR1CC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   				// Curtain 3 close repeats index 2: @CR2CO000, then @CR2CC000.
   				case Globals.def_CR3_CLOSE:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@CR2CO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@CR2CC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   				// Curtain 4 close repeats index 3: @CR3CO000, then @CR3CC000.
   				case Globals.def_CR4_CLOSE:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@CR3CO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@CR3CC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   				// Curtain 5 close repeats index 4: @CR4CO000, then @CR4CC000.
   				case Globals.def_CR5_CLOSE:
   					// 最大リピートカウンタ以下なのでOn送信
   					if(globals.MainRepeatCounter<=globals.MaxRepeatCounter){
   						sendstrings = "@CR4CO000";
   						System.out.println("Long Press On "+sendstrings);
   					}
   					// 最大リピートカウンタ越えなのでContinuous送信
   					else{
   						sendstrings = "@CR4CC000";
   						System.out.println("Long Press Continuous "+sendstrings);
   					}
   					byte_sendstrings = tcpipclass.encodeString(sendstrings);
   					tcpipclass.sendData(byte_sendstrings);
   					break;
   					
   				}           			
				}
			});
		}
	}
    
	
	/*
	 * OnCheckAndLongClickListenerクラス
	 * 1回クリックと長押し、離し時の処理を行う。
	 */
	// lc1 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc1_up implements OnClickListener, OnLongClickListener {
		/**
		 * With flagLongPress at 0 a tap is a one-shot command: connect, send one string, close,
		 * all before returning. A set flag means a hold is still recorded, and the click then acts
		 * as that hold's release instead.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        // The tap path connects on its own and closes before returning, so it leaves no
		        // open connection for the timer ticks.
		        if (tcpip_answer == true) {
		        	// @LC0UP000 is light 1 up's tap string; it differs from the hold strings
		        	// @LC0UO000, @LC0UC000 and @LC0UR000 only in its sixth character.
		        	sendstrings = "@LC0UP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    // Taps use sendDataWithWait, as the CALL buttons do; the hold strings use
                    // sendData.
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	// A failed tap closes the object, leaves flagLongPress at 0 and opens the
		        	// error screen chosen by CurrentLocation.
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				// Ends a recorded hold from the click path: both Globals fields are cleared first
				// so queued ticks send nothing, then the image, the Release and close follow, with
				// the same effect as the touch listener's release.
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				// Puts back the plain light_up image that onLongClick replaced with the yellow
				// one.
				imgBtn = (ImageButton) findViewById(R.id.lc1_up);
				imgBtn.setImageResource(R.drawable.light_up);
	    		
				// Same Release string that lc1_up's touch listener sends, followed by close of the
				// hold's connection.
				sendstrings = "@LC0UR000";
				System.out.println("Long Press Release "+sendstrings);
                byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc1_up);
			// flagLongPress is set before connecting, so a failed connect must clear it again
			// below. The yellow image shows the hold until a release path puts light_up back.
			imgBtn.setImageResource(R.drawable.light_up_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        // On success the connection stays open after this method returns; the timer ticks send
	        // over it, and it is closed by a release in the touch listener or in onClick.
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC1_UP;
	    		// TimerStatus is armed before the first On string and before MainTimerStart, so
	    		// the first tick of the new timer already has a case to run.
	    		sendstrings = "@LC0UO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	// This first On string is sent directly; with the first tick following at once,
	        	// two On strings go out close together at the start of each successful hold.
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	// On failure flagLongPress returns to 0, so the later ACTION_UP only restores the
	        	// image and sends no Release. MainTimerStart is not called, so the counter keeps
	        	// its old value.
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    // Returning true consumes the long click, so lifting the finger delivers no onClick after
    	    // the touch listener's release.
    	    return true;
		}
	}
	
	
	// lc2 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc2_up implements OnClickListener, OnLongClickListener {
		/**
		 * Same tap-or-release choice as lc1_up's listener, for light 2 up, index 1.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for light 2 up; a successful tap sends exactly this one string
		        	// and closes.
		        	sendstrings = "@LC1UP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				// Release path for light 2 up: both Globals fields are cleared before @LC1UR000 is
				// sent, so a tick still queued on mHandler sends nothing after it.
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.lc2_up);
				imgBtn.setImageResource(R.drawable.light_up);
	    		
				sendstrings = "@LC1UR000";
				System.out.println("Long Press Release "+sendstrings);
                byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc2_up);
			// Yellow light_up image marks the hold on lc2_up while it lasts.
			imgBtn.setImageResource(R.drawable.light_up_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        // Only a successful connect arms the timer; on failure no string is sent and
	        // TimerStatus is left unchanged.
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC2_UP;
	    		// First On string for light 2 up, sent before MainTimerStart, whose first tick
	    		// repeats it.
	    		sendstrings = "@LC1UO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	// The flag is cleared so the coming lift does not send @LC1UR000 over a connection
	        	// that was never opened.
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    // Returning true marks the long click as handled, which is what keeps this press from
    	    // also triggering onClick when the finger lifts.
    	    return true;
		}
	}
	
	
	// lc3 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc3_up implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for light 3 up, index 2, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for light 3 up, sent once with sendDataWithWait.
		        	sendstrings = "@LC2UP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				// Release branch for light 3 up: fields cleared, image restored, @LC2UR000 sent,
				// connection closed.
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.lc3_up);
				imgBtn.setImageResource(R.drawable.light_up);
	    		
				sendstrings = "@LC2UR000";
				System.out.println("Long Press Release "+sendstrings);
                byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc3_up);
			imgBtn.setImageResource(R.drawable.light_up_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        // A successful connect arms TimerStatus with def_LC3_UP and restarts the timer; a
	        // failed one shows the error screen instead.
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC3_UP;
	    		// First On string for light 3 up; the ticks then repeat it until the counter
	    		// passes MaxRepeatCounter.
	    		sendstrings = "@LC2UO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    // True consumes the long click for lc3_up, so its onClick is not delivered for this
    	    // press.
    	    return true;
		}
	}
	
	// lc4 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc4_up implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for light 4 up, index 3, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for light 4 up, sent once on its own connection.
		        	sendstrings = "@LC3UP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.lc4_up);
				imgBtn.setImageResource(R.drawable.light_up);
	    		
				// Release for light 4 up, sent over the hold's connection before it is closed.
				sendstrings = "@LC3UR000";
				System.out.println("Long Press Release "+sendstrings);
                byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc4_up);
			imgBtn.setImageResource(R.drawable.light_up_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        // Success arms def_LC4_UP and the timer; failure clears the flag and shows the error
	        // screen.
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC4_UP;
	    		// First On string for light 4 up, repeated by the ticks that follow.
	    		sendstrings = "@LC3UO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// lc5 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc5_up implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for light 5 up, index 4, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for light 5 up, sent once on its own connection.
		        	sendstrings = "@LC4UP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.lc5_up);
				imgBtn.setImageResource(R.drawable.light_up);
	    		
				// Release for light 5 up, followed by close.
				sendstrings = "@LC4UR000";
				System.out.println("Long Press Release "+sendstrings);
                byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc5_up);
			imgBtn.setImageResource(R.drawable.light_up_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC5_UP;
	    		// First On string for light 5 up, sent after TimerStatus is set to def_LC5_UP.
	    		sendstrings = "@LC4UO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	// Clearing the flag on failure keeps the lift from sending a Release on a closed
	        	// connection.
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	
	// lc1 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc1_down implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for light 1 down, index 0; down buttons use D where up buttons use U.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for light 1 down: DW, where the up tap used UP.
		        	sendstrings = "@LC0DW000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.lc1_down);
				imgBtn.setImageResource(R.drawable.light_down);
	    		
				// Release for light 1 down, sent after both Globals fields are cleared, then
				// close.
				sendstrings = "@LC0DR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc1_down);
			// Yellow light_down image marks the hold on lc1_down until a release path restores
			// light_down.
			imgBtn.setImageResource(R.drawable.light_down_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC1_DOWN;
	    		// First On string for light 1 down; the ticks repeat @LC0DO000 and then switch to
	    		// @LC0DC000.
	    		sendstrings = "@LC0DO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	// The flag returns to 0 on failure so the touch listener's lift sends nothing.
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	
	// lc2 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc2_down implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for light 2 down, index 1, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for light 2 down, sent once with sendDataWithWait.
		        	sendstrings = "@LC1DW000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.lc2_down);
				imgBtn.setImageResource(R.drawable.light_down);
	    		
				// Release for light 2 down, sent after the fields are cleared, followed by close.
				sendstrings = "@LC1DR000";
				System.out.println("Long Press Release "+sendstrings);
                byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc2_down);
			imgBtn.setImageResource(R.drawable.light_down_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC2_DOWN;
	    		// First On string for light 2 down, sent before MainTimerStart.
	    		sendstrings = "@LC1DO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// lc3 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc3_down implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for light 3 down, index 2, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for light 3 down, sent once on its own connection.
		        	sendstrings = "@LC2DW000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.lc3_down);
				imgBtn.setImageResource(R.drawable.light_down);
	    		
				// Release for light 3 down, sent over the hold's connection before close.
				sendstrings = "@LC2DR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc3_down);
			imgBtn.setImageResource(R.drawable.light_down_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC3_DOWN;
	    		// First On string for light 3 down; def_LC3_DOWN in TimerStatus selects the
	    		// matching tick case.
	    		sendstrings = "@LC2DO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// lc4 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc4_down implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for light 4 down, index 3, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for light 4 down, sent once on its own connection.
		        	sendstrings = "@LC3DW000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.lc4_down);
				imgBtn.setImageResource(R.drawable.light_down);
	    		
				// Release for light 4 down, followed by close.
				sendstrings = "@LC3DR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc4_down);
			imgBtn.setImageResource(R.drawable.light_down_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC4_DOWN;
	    		// First On string for light 4 down; the ticks continue from here.
	    		sendstrings = "@LC3DO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// lc5 タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_lc5_down implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for light 5 down, index 4, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for light 5 down, sent once on its own connection.
		        	sendstrings = "@LC4DW000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.lc5_down);
				imgBtn.setImageResource(R.drawable.light_down);
	    		
				// Release for light 5 down, followed by close.
				sendstrings = "@LC4DR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.lc5_down);
			imgBtn.setImageResource(R.drawable.light_down_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_LC5_DOWN;
	    		// First On string for light 5 down, sent after TimerStatus is armed.
	    		sendstrings = "@LC4DO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	
	// cr1_open タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr1_open implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 1 open, index 0; curtain strings use CR in place of LC.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 1 open; a CALL sends this same string when a scene's
		        	// first curtain type is def_CR_OPEN.
		        	sendstrings = "@CR0OP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr1_open);
				imgBtn.setImageResource(R.drawable.curtain_open);
	    		
				// Release for curtain 1 open, sent after both Globals fields are cleared, then
				// close.
				sendstrings = "@CR0OR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr1_open);
			// Yellow curtain_open image marks the hold on cr1_open.
			imgBtn.setImageResource(R.drawable.curtain_open_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR1_OPEN;
	    		// First On string for curtain 1 open; the ticks repeat @CR0OO000, then send
	    		// @CR0OC000.
	    		sendstrings = "@CR0OO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	// On failure the flag returns to 0, so lifting only restores curtain_open.
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// cr2_open タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr2_open implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 2 open, index 1, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 2 open, the same string a CALL sends for def_CR_OPEN
		        	// on curtain 2.
		        	sendstrings = "@CR1OP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr2_open);
				imgBtn.setImageResource(R.drawable.curtain_open);
	    		
				// Release for curtain 2 open, followed by close.
				sendstrings = "@CR1OR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr2_open);
			imgBtn.setImageResource(R.drawable.curtain_open_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR2_OPEN;
	    		// First On string for curtain 2 open, sent before MainTimerStart.
	    		sendstrings = "@CR1OO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// cr3_open タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr3_open implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 3 open, index 2, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 3 open, sent once on its own connection.
		        	sendstrings = "@CR2OP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr3_open);
				imgBtn.setImageResource(R.drawable.curtain_open);
	    		
				// Release for curtain 3 open, followed by close.
				sendstrings = "@CR2OR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr3_open);
			imgBtn.setImageResource(R.drawable.curtain_open_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR3_OPEN;
	    		// First On string for curtain 3 open; def_CR3_OPEN selects the matching tick case.
	    		sendstrings = "@CR2OO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// cr4_open タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr4_open implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 4 open, index 3, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 4 open, sent once on its own connection.
		        	sendstrings = "@CR3OP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr4_open);
				imgBtn.setImageResource(R.drawable.curtain_open);
	    		
				// Release for curtain 4 open, followed by close.
				sendstrings = "@CR3OR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr4_open);
			imgBtn.setImageResource(R.drawable.curtain_open_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR4_OPEN;
	    		// First On string for curtain 4 open, sent after TimerStatus is armed.
	    		sendstrings = "@CR3OO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// cr5_open タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr5_open implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 5 open, index 4, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 5 open, sent once on its own connection.
		        	sendstrings = "@CR4OP000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr5_open);
				imgBtn.setImageResource(R.drawable.curtain_open);
	    		
				// Release for curtain 5 open, followed by close.
				sendstrings = "@CR4OR000";
				System.out.println("Long Press Release "+sendstrings);
                byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr5_open);
			imgBtn.setImageResource(R.drawable.curtain_open_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR5_OPEN;
	    		// First On string for curtain 5 open; the ticks repeat it and then switch to
	    		// @CR4OC000.
	    		sendstrings = "@CR4OO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}

	
	// cr1_close タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr1_close implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 1 close, index 0; close strings use C where open strings use
		 * O.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 1 close, the same string a CALL sends when a scene's
		        	// first curtain type is def_CR_CLOSE.
		        	sendstrings = "@CR0CL000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr1_close);
				imgBtn.setImageResource(R.drawable.curtain_close);
	    		
				// Release for curtain 1 close, sent after both Globals fields are cleared, then
				// close.
				sendstrings = "@CR0CR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr1_close);
			// Yellow curtain_close image marks the hold on cr1_close.
			imgBtn.setImageResource(R.drawable.curtain_close_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR1_CLOSE;
	    		// First On string for curtain 1 close; the ticks repeat @CR0CO000, then send
	    		// @CR0CC000.
	    		sendstrings = "@CR0CO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	// On failure the flag returns to 0, so the lift sends no Release.
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// cr2_close タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr2_close implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 2 close, index 1, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 2 close, sent once on its own connection.
		        	sendstrings = "@CR1CL000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr2_close);
				imgBtn.setImageResource(R.drawable.curtain_close);
	    		
				// Release for curtain 2 close, followed by close.
				sendstrings = "@CR1CR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr2_close);
			imgBtn.setImageResource(R.drawable.curtain_close_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR2_CLOSE;
	    		// First On string for curtain 2 close, sent before MainTimerStart.
	    		sendstrings = "@CR1CO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// cr3_close タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr3_close implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 3 close, index 2, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 3 close, sent once on its own connection.
		        	sendstrings = "@CR2CL000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr3_close);
				imgBtn.setImageResource(R.drawable.curtain_close);
	    		
				// Release for curtain 3 close, followed by close.
				sendstrings = "@CR2CR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr3_close);
			imgBtn.setImageResource(R.drawable.curtain_close_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR3_CLOSE;
	    		// First On string for curtain 3 close; def_CR3_CLOSE selects the matching tick
	    		// case.
	    		sendstrings = "@CR2CO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// cr4_close タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr4_close implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 4 close, index 3, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 4 close, sent once on its own connection.
		        	sendstrings = "@CR3CL000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr4_close);
				imgBtn.setImageResource(R.drawable.curtain_close);
	    		
				// Release for curtain 4 close, followed by close.
				sendstrings = "@CR3CR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr4_close);
			imgBtn.setImageResource(R.drawable.curtain_close_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR4_CLOSE;
	    		// First On string for curtain 4 close, sent after TimerStatus is armed.
	    		sendstrings = "@CR3CO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    return true;
		}
	}
	
	// cr5_close タッチ処理（制御種別は配下参照）
	private class OnCheckAndLongClickListener_cr5_close implements OnClickListener, OnLongClickListener {
		/**
		 * Tap or release for curtain 5 close, index 4, decided by flagLongPress.
		 */
		public void onClick(View v) {
			// 送信フラグがOFFなので1Clickの送信
			if(globals.flagLongPress == 0){
				
				// TCPIP接続
		        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
		        if (tcpip_answer == true) {
		        	// Tap string for curtain 5 close, sent once on its own connection.
		        	sendstrings = "@CR4CL000";
		        	System.out.println("Single Click "+sendstrings);
                	byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    tcpipclass.sendDataWithWait(byte_sendstrings);
                    
                    // 通信切断
                    tcpipclass.close();
		        }
		        else {
		        	tcpipclass.close();
		        	// エラーページへ遷移
		    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
		    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
		    		startActivity(intent);
		        }
			}
			// 送信フラグがONなのでリリースの送信
			else{
				globals.flagLongPress = 0;		// 長押し駆動フラグを設定
				globals.TimerStatus   = 0;		// Timerタスクの送信データ種類を初期化
				imgBtn = (ImageButton) findViewById(R.id.cr5_close);
				imgBtn.setImageResource(R.drawable.curtain_close);
	    		
				// Release for curtain 5 close, followed by close.
				sendstrings = "@CR4CR000";
				System.out.println("Long Press Release "+sendstrings);
               byte_sendstrings = tcpipclass.encodeString(sendstrings);
				tcpipclass.sendData(byte_sendstrings);
	    		
	    		// 通信切断
	    		tcpipclass.close();
			}
		}
		
		// 長押し動作
		public boolean onLongClick(View v) {

			// 長押し動作ステータスのON
			globals.flagLongPress = 1;
			// イメージボタンを長押し表示に切り替え
			imgBtn = (ImageButton) findViewById(R.id.cr5_close);
			imgBtn.setImageResource(R.drawable.curtain_close_yellow);
			
    		// TCPIP接続
	        tcpip_answer=tcpipclass.connect(globals.IpAddress, globals.Port);
	        if (tcpip_answer == true) {
	        	//TimerStautsの設定
	    		globals.TimerStatus = Globals.def_CR5_CLOSE;
	    		// First On string for curtain 5 close; the ticks repeat it and then switch to
	    		// @CR4CC000.
	    		sendstrings = "@CR4CO000";
	        	System.out.println("Long Press On "+sendstrings);
	        	byte_sendstrings = tcpipclass.encodeString(sendstrings);
	        	tcpipclass.sendData(byte_sendstrings);
	        	
	        	// 長押し動作用のタイマスタート
	        	MainTimerStart();
	        }
	        else {
	        	tcpipclass.close();
	        	// The flag returns to 0 on failure so the coming lift only restores curtain_close.
	        	globals.flagLongPress = 0;
	        	// エラーページへ遷移
	    		if(globals.CurrentLocation.equals("ja_JP")) intent = new Intent(Main.this, ConnectError.class);
	    		else							   			intent = new Intent(Main.this, ConnectErrorEng.class);
	    		startActivity(intent);
	        }
    	    // True consumes the long click for cr5_close, so no onClick follows when this press
    	    // ends.
    	    return true;
		}
	}
	
}
