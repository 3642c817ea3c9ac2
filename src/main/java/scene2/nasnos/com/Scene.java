/*
 * Drives a screen that recalls and registers five lighting scenes over TCP, with step and hold
 * dimming for each light and per-scene curtain types. Picking a scene button sets SceneMode, sends
 * one recall command per light channel 0 to 4, and makes the light and curtain buttons respond.
 * The enter button sends the matching register commands, stores the five curtain types in
 * SharedPreferences and in Globals, dims the screen and returns SceneMode, LcMode and CrMode to 0.
 * A light's up or down button sends one step on a tap; a long press opens a connection that a 50
 * ms timer keeps sending on until the finger lifts, when a release is sent and the connection
 * closed. The handlers and the timer's posted work share one TCPIP object, the send buffers and
 * the mode fields on the UI thread, while the hold state lives in Globals.
 */
package scene2.nasnos.com;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The screen's state is a small mode machine. SceneMode 0 means no scene is chosen, and only the
 * scene buttons respond; 1 to 5 name the scene being edited. LcMode and CrMode name the selected
 * light or curtain, 1 to 5, and at most one of them is nonzero, because each light select handler
 * zeroes CrMode and each curtain select handler zeroes LcMode. Enter sets all three back to 0.
 */
public class Scene extends Activity {

    /**
     * Scratch reference reused by almost every handler and helper. Each use assigns it from
     * findViewById just before setting an image, so no code depends on what it held before.
     */
    private ImageButton imgBtn;
    /**
     * Holds the error-screen intent that is built after a failed connect. The navigation handlers
     * and onKeyDown build their own local intents instead.
     */
    private Intent intent;
    /**
     * Set to 1 to 5 by a scene button and reset to 0 only by enter. While it is nonzero the scene
     * buttons ignore both clicks and touch feedback, so no other scene can be picked until the
     * current one is registered.
     */
    private int SceneMode = 0;
    private int LcMode = 0;
    /**
     * Selected curtain, 1 to 5, or 0 for none. Only the type button whose number equals CrMode
     * responds to clicks and touches, and CrTypeEnable draws only that one in full colour.
     */
    private int CrMode = 0;
    /**
     * Working copies of the five curtain types for the scene being edited. A scene button loads
     * them from Globals, the type buttons cycle them, and enter writes them to SharedPreferences
     * and back to Globals.
     */
    private int cr1type;
    private int cr2type;
    private int cr3type;
    private int cr4type;
    private int cr5type;
    /**
     * One TCPIP object serves every command on this screen, including the timer's repeats.
     */
    private TCPIP tcpipclass = new TCPIP();
    /**
     * Result of the latest connect. Each branch reads it right after assigning it, so it carries
     * nothing from one handler to the next.
     */
    private boolean tcpip_answer;
    /**
     * The most recent command text. The timer ticks write it as well as the UI handlers.
     */
    private String sendstrings;
    /**
     * Encoded form of sendstrings. It is refilled by encodeString right before every send, so it
     * always matches the command that was just chosen.
     */
    private byte byte_sendstrings[];
    /**
     * Built while the activity is constructed on the main thread, so the Runnables that the timer
     * task posts run on the UI thread in turn with the click and touch handlers.
     */
    private Handler mHandler = new Handler();
    /**
     * The application object, shared with other screens. This class reads the address, port,
     * locale, stored curtain types and MaxRepeatCounter from it and keeps the long-press state in
     * it.
     */
    Globals globals;
    /**
     * Replaced as a pair in SceneTimerStart: a cancelled Timer cannot schedule again, and a
     * TimerTask can be scheduled only once, so each restart needs a new task and a new timer.
     */
    private SceneTimerTask sceneTimerTask;
    private Timer sceneTimer;
    private TextView countText;

    /**
     * The back key first starts Main and then passes the key to the base class for its usual back
     * handling. Other keys return false without calling super, so this activity neither handles
     * them nor runs the base class handling for them.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only KEYCODE_BACK is acted on here; all other key codes fall through to the false return
        // below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Intent intent = new Intent(this, Main.class);
            startActivity(intent);
            // Main is started before super runs, so the new screen is requested whatever the base
            // class then does with this one.
            return super.onKeyDown(keyCode, event);
        }
        // Returning false reports the key as not handled by this activity.
        return false;
    }

    /**
     * Builds the whole screen: fixes portrait orientation, records this screen in Globals, starts
     * the first repeating timer and wires a click and a touch listener to every button. The touch
     * listeners only swap images and return false, so the view's own handling still runs and the
     * click and long-click listeners still receive each gesture.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups would return
        // null.
        setContentView(R.layout.activity_scene);
        // 画面をポートレートに固定
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The cast requires the application class to be Globals. ScreenMode records that the scene
        // screen is the one now showing.
        globals = (Globals) getApplication();
        globals.ScreenMode = Globals.def_ScreenScene;

        //ここでリピートするTimerTaskを作成する
        sceneTimer = new Timer();
        // Scheduled with no delay and a 50 ms period, and left running for the life of the
        // activity. SceneTimerStart cancels and replaces it on every long press, and onDestroy
        // cancels whichever timer is current at that point.
        sceneTimerTask = new SceneTimerTask();
        sceneTimer.schedule(sceneTimerTask, 0, 50);

        /**
         * トップ画面へ移動
         */
        final ImageButton imgbtn_main = (ImageButton) findViewById(R.id.go_to_main_l);
        // Opens Main on top without finishing this activity, so this screen and its timer stay
        // alive in the back stack.
        imgbtn_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names Scene.this because plain this inside the anonymous listener
                // would be the listener, not a Context.
                final Intent intent = new Intent(Scene.this, Main.class);
                startActivity(intent);
            }
        });
        // Press feedback for the Main button; it has no mode guard, so it works at any time. Only
        // DOWN and UP swap the image; other actions, including CANCEL, leave it as it is.
        imgbtn_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Looks the button up again instead of using v or imgbtn_main; all three name the
                // same view.
                imgBtn = (ImageButton) findViewById(R.id.go_to_main_l);

                // getAction is compared whole here, which matches single-finger DOWN and UP
                // events.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 押している時の処理
                        imgBtn.setImageResource(R.drawable.go_to_main_l_gray);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 離した時の処理
                        imgBtn.setImageResource(R.drawable.go_to_main_l);
                        break;
                }
                return false; //イベントを下位に受け渡す
            }
        });

        /**
         * セットアップ画面へ移動
         */
        final ImageButton imgbtn_setup = (ImageButton) findViewById(R.id.go_to_setup_r);
        // Opens Setup on top in the same way, leaving this screen and its timer in the back stack.
        imgbtn_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(Scene.this, Setup.class);
                startActivity(intent);
            }
        });
        // Gray while pressed and normal on release, with no mode guard, as on the Main button.
        imgbtn_setup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same lookup pattern as the Main button; v would give the same view.
                imgBtn = (ImageButton) findViewById(R.id.go_to_setup_r);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imgBtn.setImageResource(R.drawable.go_to_setup_r_gray);
                        break;
                    case MotionEvent.ACTION_UP:
                        imgBtn.setImageResource(R.drawable.go_to_setup_r);
                        break;
                }
                return false; //イベントを下位に受け渡す
            }
        });

        /**
         * シーン呼び出し
         */
        final ImageButton imgbtn_scene1_call = (ImageButton) findViewById(R.id.scene1_reg);
        // Recall of scene 1. It runs only while no scene is chosen, then marks scene 1 as the one
        // being edited, loads its curtain types and sends a recall command to each of the five
        // light channels on one connection.
        imgbtn_scene1_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter is the only code that sets SceneMode back to 0, so after this click the
                // scene buttons stay inert until the scene is registered.
                if (SceneMode == 0) {
                    // Set before the connect below, so the light and curtain buttons become
                    // selectable even when the connection fails and nothing is sent.
                    SceneMode = 1;
                    // Scene 1 turns yellow and the other four gray, showing which scene the edit
                    // applies to.
                    imgBtn = (ImageButton) findViewById(R.id.scene1_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_1_yellow);
                    imgBtn = (ImageButton) findViewById(R.id.scene2_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_2_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene3_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_3_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene4_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_4_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene5_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_5_gray);
                    // The light and curtain buttons get their normal images to show they can be
                    // selected now. After an earlier enter, SceneScreenDisable had left them gray.
                    imgBtn = (ImageButton) findViewById(R.id.lc1);
                    imgBtn.setImageResource(R.drawable.light_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.lc2);
                    imgBtn.setImageResource(R.drawable.light_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.lc3);
                    imgBtn.setImageResource(R.drawable.light_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.lc4);
                    imgBtn.setImageResource(R.drawable.light_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.lc5);
                    imgBtn.setImageResource(R.drawable.light_id_no_5);
                    imgBtn = (ImageButton) findViewById(R.id.cr1);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.cr2);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.cr3);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.cr4);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.cr5);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_5);

                    // Copies scene 1's stored curtain types into the working fields. CrTypeDisable
                    // then draws all five type buttons in their gray form, because no curtain is
                    // selected yet.
                    cr1type = globals.Scene1Cr1Type;
                    cr2type = globals.Scene1Cr2Type;
                    cr3type = globals.Scene1Cr3Type;
                    cr4type = globals.Scene1Cr4Type;
                    cr5type = globals.Scene1Cr5Type;
                    // CrTypeDisable reads the five working fields, so it has to run after they are
                    // loaded above, not before.
                    CrTypeDisable();

                    // Enter gets its normal image. SceneScreenDisable turns it black again once
                    // this scene has been registered.
                    imgBtn = (ImageButton) findViewById(R.id.scene_enter);
                    imgBtn.setImageResource(R.drawable.enter);

                    //送信処理
                    tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                    // A false result skips every send and goes to the error branch.
                    if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                        // 送信するメッセージを入力
                        sendstrings = "@LC0SC001";
                        // Each command is echoed to standard output before it is encoded and sent.
                        System.out.println("SCENE1 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        // Each of the five recall commands goes out with sendDataWithWait, one
                        // after another on the same open connection.
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC1SC001";
                        System.out.println("SCENE1 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC2SC001";
                        System.out.println("SCENE1 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC3SC001";
                        System.out.println("SCENE1 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC4SC001";
                        System.out.println("SCENE1 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);
                        // Closed after the fifth command, so every recall opens and closes its own
                        // connection and leaves none open for the timer.
                        tcpipclass.close();
                    } else {
                        // close is also called on the failure path before the error screen opens.
                        // SceneMode stays 1, so the scene remains selected for editing even though
                        // no recall was sent.
                        tcpipclass.close();
                        // Any CurrentLocation other than exactly ja_JP gets the English error
                        // screen. CurrentLocation must not be null here, because equals is called
                        // on it.
                        if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                            intent = new Intent(Scene.this, ConnectError.class);
                        } else {
                            intent = new Intent(Scene.this, ConnectErrorEng.class);
                        }
                        // The error screen opens on top of this one; this activity is not
                        // finished, and its modes keep their values.
                        startActivity(intent);
                    }
                }
            }
        });
        // Press feedback for scene 1, shown only while no scene is chosen. The click runs after
        // this UP handler, so its yellow image replaces the normal one set here.
        imgbtn_scene1_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once a scene is chosen, touches leave the yellow and gray images that the click
                // set untouched.
                if (SceneMode == 0) {
                    imgBtn = (ImageButton) findViewById(R.id.scene1_reg);
                    // DOWN shows gray and UP shows the normal image; CANCEL is not handled.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //「シーン呼び出し」ボタンを押している時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_1_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            //「シーン呼び出し」ボタンを離した時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_1);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_scene2_call = (ImageButton) findViewById(R.id.scene2_reg);
        // Recall of scene 2: the same steps as scene 1, with SceneMode 2, scene 2 drawn yellow,
        // the Scene2 curtain types loaded and every recall command ending in 002.
        imgbtn_scene2_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode == 0) {
                    // Set before the images and the connect, so the selection holds even if the
                    // connect below fails.
                    SceneMode = 2;
                    imgBtn = (ImageButton) findViewById(R.id.scene1_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_1_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene2_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_2_yellow);
                    imgBtn = (ImageButton) findViewById(R.id.scene3_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_3_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene4_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_4_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene5_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_5_gray);
                    imgBtn = (ImageButton) findViewById(R.id.lc1);
                    imgBtn.setImageResource(R.drawable.light_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.lc2);
                    imgBtn.setImageResource(R.drawable.light_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.lc3);
                    imgBtn.setImageResource(R.drawable.light_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.lc4);
                    imgBtn.setImageResource(R.drawable.light_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.lc5);
                    imgBtn.setImageResource(R.drawable.light_id_no_5);
                    imgBtn = (ImageButton) findViewById(R.id.cr1);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.cr2);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.cr3);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.cr4);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.cr5);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_5);

                    // Loads scene 2's stored curtain types. The types for each scene are kept
                    // apart in Globals, so editing one scene leaves the others unchanged.
                    cr1type = globals.Scene2Cr1Type;
                    cr2type = globals.Scene2Cr2Type;
                    cr3type = globals.Scene2Cr3Type;
                    cr4type = globals.Scene2Cr4Type;
                    cr5type = globals.Scene2Cr5Type;
                    CrTypeDisable();

                    imgBtn = (ImageButton) findViewById(R.id.scene_enter);
                    imgBtn.setImageResource(R.drawable.enter);

                    //送信処理
                    tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                    if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                        // 送信するメッセージを入力
                        sendstrings = "@LC0SC002";
                        System.out.println("SCENE2 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC1SC002";
                        System.out.println("SCENE2 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC2SC002";
                        System.out.println("SCENE2 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC3SC002";
                        System.out.println("SCENE2 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC4SC002";
                        System.out.println("SCENE2 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);
                        // Closed after the last command, as in every recall.
                        tcpipclass.close();
                    } else {
                        // The failure path closes, opens the error screen for the locale, and
                        // keeps SceneMode 2.
                        tcpipclass.close();
                        if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                            intent = new Intent(Scene.this, ConnectError.class);
                        } else {
                            intent = new Intent(Scene.this, ConnectErrorEng.class);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        // Press feedback for scene 2, shown only while no scene is chosen; the click's yellow
        // image follows the UP.
        imgbtn_scene2_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ignored while a scene is being edited, in step with the click guard.
                if (SceneMode == 0) {
                    imgBtn = (ImageButton) findViewById(R.id.scene2_reg);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_2_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_2);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_scene3_call = (ImageButton) findViewById(R.id.scene3_reg);
        // Recall of scene 3: SceneMode 3, scene 3 drawn yellow, the Scene3 curtain types loaded
        // and recall commands ending in 003.
        imgbtn_scene3_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode == 0) {
                    // After this, only enter can make the scene buttons respond again.
                    SceneMode = 3;
                    imgBtn = (ImageButton) findViewById(R.id.scene1_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_1_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene2_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_2_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene3_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_3_yellow);
                    imgBtn = (ImageButton) findViewById(R.id.scene4_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_4_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene5_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_5_gray);
                    imgBtn = (ImageButton) findViewById(R.id.lc1);
                    imgBtn.setImageResource(R.drawable.light_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.lc2);
                    imgBtn.setImageResource(R.drawable.light_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.lc3);
                    imgBtn.setImageResource(R.drawable.light_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.lc4);
                    imgBtn.setImageResource(R.drawable.light_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.lc5);
                    imgBtn.setImageResource(R.drawable.light_id_no_5);
                    imgBtn = (ImageButton) findViewById(R.id.cr1);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.cr2);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.cr3);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.cr4);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.cr5);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_5);

                    // Working copies now hold scene 3's curtain types until enter stores them or a
                    // later scene pick replaces them.
                    cr1type = globals.Scene3Cr1Type;
                    cr2type = globals.Scene3Cr2Type;
                    cr3type = globals.Scene3Cr3Type;
                    cr4type = globals.Scene3Cr4Type;
                    cr5type = globals.Scene3Cr5Type;
                    CrTypeDisable();

                    imgBtn = (ImageButton) findViewById(R.id.scene_enter);
                    imgBtn.setImageResource(R.drawable.enter);

                    //送信処理
                    tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                    if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                        // 送信するメッセージを入力
                        sendstrings = "@LC0SC003";
                        System.out.println("SCENE3 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC1SC003";
                        System.out.println("SCENE3 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC2SC003";
                        System.out.println("SCENE3 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC3SC003";
                        System.out.println("SCENE3 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC4SC003";
                        System.out.println("SCENE3 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);
                        // The connection is closed at once after the last send.
                        tcpipclass.close();
                    } else {
                        // On failure: close, error screen by locale, and SceneMode stays 3.
                        tcpipclass.close();
                        if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                            intent = new Intent(Scene.this, ConnectError.class);
                        } else {
                            intent = new Intent(Scene.this, ConnectErrorEng.class);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        // Scene 3 press feedback, guarded by SceneMode 0 like the click.
        imgbtn_scene3_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode == 0) {
                    imgBtn = (ImageButton) findViewById(R.id.scene3_reg);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_3_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_3);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_scene4_call = (ImageButton) findViewById(R.id.scene4_reg);
        // Recall of scene 4: SceneMode 4, scene 4 drawn yellow, the Scene4 curtain types loaded
        // and recall commands ending in 004.
        imgbtn_scene4_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode == 0) {
                    // Marks scene 4 as the one that enter will register.
                    SceneMode = 4;
                    imgBtn = (ImageButton) findViewById(R.id.scene1_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_1_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene2_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_2_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene3_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_3_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene4_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_4_yellow);
                    imgBtn = (ImageButton) findViewById(R.id.scene5_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_5_gray);
                    imgBtn = (ImageButton) findViewById(R.id.lc1);
                    imgBtn.setImageResource(R.drawable.light_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.lc2);
                    imgBtn.setImageResource(R.drawable.light_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.lc3);
                    imgBtn.setImageResource(R.drawable.light_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.lc4);
                    imgBtn.setImageResource(R.drawable.light_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.lc5);
                    imgBtn.setImageResource(R.drawable.light_id_no_5);
                    imgBtn = (ImageButton) findViewById(R.id.cr1);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.cr2);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.cr3);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.cr4);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.cr5);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_5);

                    // Loads scene 4's curtain types and grays all five type buttons.
                    cr1type = globals.Scene4Cr1Type;
                    cr2type = globals.Scene4Cr2Type;
                    cr3type = globals.Scene4Cr3Type;
                    cr4type = globals.Scene4Cr4Type;
                    cr5type = globals.Scene4Cr5Type;
                    CrTypeDisable();

                    imgBtn = (ImageButton) findViewById(R.id.scene_enter);
                    imgBtn.setImageResource(R.drawable.enter);

                    //送信処理
                    tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                    if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                        // 送信するメッセージを入力
                        sendstrings = "@LC0SC004";
                        System.out.println("SCENE4 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC1SC004";
                        System.out.println("SCENE4 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC2SC004";
                        System.out.println("SCENE4 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC3SC004";
                        System.out.println("SCENE4 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC4SC004";
                        System.out.println("SCENE4 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);
                        // The connection closes here, so the timer path never sees it open.
                        tcpipclass.close();
                    } else {
                        tcpipclass.close();
                        if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                            intent = new Intent(Scene.this, ConnectError.class);
                        } else {
                            intent = new Intent(Scene.this, ConnectErrorEng.class);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        // Scene 4 press feedback, shown only while no scene is chosen.
        imgbtn_scene4_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode == 0) {
                    imgBtn = (ImageButton) findViewById(R.id.scene4_reg);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_4_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_4);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_scene5_call = (ImageButton) findViewById(R.id.scene5_reg);
        // Recall of scene 5: SceneMode 5, scene 5 drawn yellow, the Scene5 curtain types loaded
        // and recall commands ending in 005.
        imgbtn_scene5_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode == 0) {
                    // Marks scene 5 as the one that enter will register.
                    SceneMode = 5;
                    imgBtn = (ImageButton) findViewById(R.id.scene1_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_1_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene2_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_2_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene3_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_3_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene4_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_4_gray);
                    imgBtn = (ImageButton) findViewById(R.id.scene5_reg);
                    imgBtn.setImageResource(R.drawable.scene_no_5_yellow);
                    imgBtn = (ImageButton) findViewById(R.id.lc1);
                    imgBtn.setImageResource(R.drawable.light_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.lc2);
                    imgBtn.setImageResource(R.drawable.light_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.lc3);
                    imgBtn.setImageResource(R.drawable.light_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.lc4);
                    imgBtn.setImageResource(R.drawable.light_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.lc5);
                    imgBtn.setImageResource(R.drawable.light_id_no_5);
                    imgBtn = (ImageButton) findViewById(R.id.cr1);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_1);
                    imgBtn = (ImageButton) findViewById(R.id.cr2);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_2);
                    imgBtn = (ImageButton) findViewById(R.id.cr3);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_3);
                    imgBtn = (ImageButton) findViewById(R.id.cr4);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_4);
                    imgBtn = (ImageButton) findViewById(R.id.cr5);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_5);

                    // Loads scene 5's stored curtain types into the working fields.
                    cr1type = globals.Scene5Cr1Type;
                    cr2type = globals.Scene5Cr2Type;
                    cr3type = globals.Scene5Cr3Type;
                    cr4type = globals.Scene5Cr4Type;
                    cr5type = globals.Scene5Cr5Type;
                    CrTypeDisable();

                    imgBtn = (ImageButton) findViewById(R.id.scene_enter);
                    imgBtn.setImageResource(R.drawable.enter);

                    //送信処理
                    tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                    if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                        // 送信するメッセージを入力
                        sendstrings = "@LC0SC005";
                        System.out.println("SCENE5 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC1SC005";
                        System.out.println("SCENE5 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC2SC005";
                        System.out.println("SCENE5 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC3SC005";
                        System.out.println("SCENE5 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);

                        sendstrings = "@LC4SC005";
                        System.out.println("SCENE5 CALL " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendDataWithWait(byte_sendstrings);
                        // Closed after the last recall command.
                        tcpipclass.close();
                    } else {
                        tcpipclass.close();
                        if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                            intent = new Intent(Scene.this, ConnectError.class);
                        } else {
                            intent = new Intent(Scene.this, ConnectErrorEng.class);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        // Scene 5 press feedback, shown only while no scene is chosen.
        imgbtn_scene5_call.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode == 0) {
                    imgBtn = (ImageButton) findViewById(R.id.scene5_reg);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_5_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.scene_no_5);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });

        /**
         * 照明select
         */
        final ImageButton imgbtn_lc1 = (ImageButton) findViewById(R.id.lc1);
        // Selects light 1 as the target of the up and down buttons. It needs a chosen scene, and
        // it clears any curtain selection, so the type buttons fall back to gray and the up and
        // down buttons get their active images.
        imgbtn_lc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a scene is picked, the light buttons do nothing, and their touch feedback
                // is off too.
                if (SceneMode != 0) {
                    // LcMode 1 becomes channel 0 in the up and down commands, for example
                    // @LC0UP000 for a tap on up.
                    LcMode = 1;
                    CrMode = 0;
                    // Both resets run before the highlight, so only light 1 ends up yellow,
                    // whatever light or curtain was selected before.
                    LcButtonColorReset();
                    CrButtonColorReset();
                    // Drawn after the touch listener's UP image, so the yellow highlight is what
                    // remains.
                    imgBtn = (ImageButton) findViewById(R.id.lc1);
                    imgBtn.setImageResource(R.drawable.light_id_no_1_yellow);
                    // LcEnable gives the up and down buttons their active images; CrTypeDisable
                    // grays all five type buttons, since CrMode is now 0.
                    LcEnable();
                    // With CrMode 0 no type button passes its guard, so the gray images match
                    // buttons that ignore clicks.
                    CrTypeDisable();
                }
            }
        });
        // Press feedback for light 1, shown only after a scene is chosen; the click sets yellow
        // after this UP.
        imgbtn_lc1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same guard as the click, so before a scene is picked the button keeps its gray
                // image on touch.
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.lc1);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_1_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_1);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });

        final ImageButton imgbtn_lc2 = (ImageButton) findViewById(R.id.lc2);
        // Selects light 2: LcMode 2 (channel 1 in commands), clears CrMode, highlights light 2 and
        // enables up and down.
        imgbtn_lc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode != 0) {
                    // Any earlier light or curtain selection is replaced; only one target is
                    // active at a time.
                    LcMode = 2;
                    CrMode = 0;
                    LcButtonColorReset();
                    CrButtonColorReset();
                    imgBtn = (ImageButton) findViewById(R.id.lc2);
                    imgBtn.setImageResource(R.drawable.light_id_no_2_yellow);
                    // Up and down become active and the type buttons gray, as for every light
                    // selection.
                    LcEnable();
                    CrTypeDisable();
                }
            }
        });
        // Press feedback for light 2 while a scene is chosen.
        imgbtn_lc2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.lc2);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_2_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_2);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_lc3 = (ImageButton) findViewById(R.id.lc3);
        // Selects light 3: LcMode 3, so commands use channel 2, for example @LC2DW000 for a tap on
        // down.
        imgbtn_lc3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode != 0) {
                    // Zeroing CrMode here makes the curtain type buttons ignore clicks.
                    LcMode = 3;
                    CrMode = 0;
                    LcButtonColorReset();
                    CrButtonColorReset();
                    imgBtn = (ImageButton) findViewById(R.id.lc3);
                    imgBtn.setImageResource(R.drawable.light_id_no_3_yellow);
                    // Active up and down images, gray type buttons.
                    LcEnable();
                    CrTypeDisable();
                }
            }
        });
        // Press feedback for light 3 while a scene is chosen.
        imgbtn_lc3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.lc3);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_3_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_3);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_lc4 = (ImageButton) findViewById(R.id.lc4);
        // Selects light 4: LcMode 4, so commands use channel 3.
        imgbtn_lc4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode != 0) {
                    // Clears the curtain selection so only light 4 is targeted.
                    LcMode = 4;
                    CrMode = 0;
                    LcButtonColorReset();
                    CrButtonColorReset();
                    imgBtn = (ImageButton) findViewById(R.id.lc4);
                    imgBtn.setImageResource(R.drawable.light_id_no_4_yellow);
                    // Enables the up and down images and grays the type buttons.
                    LcEnable();
                    CrTypeDisable();
                }
            }
        });
        // Press feedback for light 4 while a scene is chosen.
        imgbtn_lc4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.lc4);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_4_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_4);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_lc5 = (ImageButton) findViewById(R.id.lc5);
        // Selects light 5: LcMode 5, the highest value, so commands use channel 4, for example
        // @LC4UP000.
        imgbtn_lc5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode != 0) {
                    // Clears any curtain selection as the other light buttons do.
                    LcMode = 5;
                    CrMode = 0;
                    LcButtonColorReset();
                    CrButtonColorReset();
                    imgBtn = (ImageButton) findViewById(R.id.lc5);
                    imgBtn.setImageResource(R.drawable.light_id_no_5_yellow);
                    // Enables the up and down images and grays the type buttons.
                    LcEnable();
                    CrTypeDisable();
                }
            }
        });
        // Press feedback for light 5 while a scene is chosen.
        imgbtn_lc5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.lc5);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_5_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.light_id_no_5);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });

        /**
         * 照明操作
         */
        final ImageButton imgbtn_lc_down = (ImageButton) findViewById(R.id.scene_light_down);
        // One object serves as both the click and the long-click listener, so the tap path and the
        // hold path share the flagLongPress handling.
        final OnCheckAndLongClickListener_lc_down clickListener_lc_down = new OnCheckAndLongClickListener_lc_down();
        // The click fires only for a tap, because onLongClick returns true and that stops the
        // click after a hold.
        imgbtn_lc_down.setOnClickListener(clickListener_lc_down);
        // The long click fires while the finger is still down and starts the repeating timer.
        imgbtn_lc_down.setOnLongClickListener(clickListener_lc_down);

        // Swaps the down button's image and, after a hold, sends the release. It uses the same
        // scene-and-light guard as the click and long-click paths.
        imgbtn_lc_down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a chosen scene and light the button ignores touches, and the release
                // below is skipped too.
                if (SceneMode != 0 && LcMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.scene_light_down);

                    // Only DOWN, CANCEL and UP are handled; other actions such as MOVE fall
                    // through and change nothing.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.scene_light_down_gray);

                            break;
                        // CANCEL shares the UP branch, so a hold whose gesture is cancelled still
                        // stops the repeats, sends its release and closes the connection.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.scene_light_down);

                            // After a hold, this ACTION_UP, or the ACTION_CANCEL of a cancelled
                            // gesture, is where the release is sent; no click follows. Clearing
                            // flagLongPress and TimerStatus first stops the timer's repeats before
                            // the release goes out.
                            if (globals.flagLongPress != 0) {
                                globals.flagLongPress = 0;
                                globals.TimerStatus = 0;

                                // Builds the release command for the held light from LcMode: 1
                                // gives @LC0DR000 and 5 gives @LC4DR000.
                                switch (LcMode) {
                                    case 1:
                                        sendstrings = "@LC0DR000";
                                        break;
                                    case 2:
                                        sendstrings = "@LC1DR000";
                                        break;
                                    case 3:
                                        sendstrings = "@LC2DR000";
                                        break;
                                    case 4:
                                        sendstrings = "@LC3DR000";
                                        break;
                                    case 5:
                                        sendstrings = "@LC4DR000";
                                        break;
                                    // LcMode is 1 to 5 under the guard above, since nothing
                                    // assigns any other nonzero value, so default is not reached.
                                    default:
                                        break;
                                }
                                // Logged as a release, separate from the On and Continuous
                                // messages the timer prints.
                                System.out.println("Long Press Release " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                // Sent on the connection that onLongClick opened and left open for
                                // the whole hold; the timer's ticks used the same one.
                                tcpipclass.sendData(byte_sendstrings);
                                // Closing here ends the hold's connection, so the next tap or hold
                                // opens its own.
                                tcpipclass.close();
                            }
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });

        final ImageButton imgbtn_lc_up = (ImageButton) findViewById(R.id.scene_light_up);
        // The up button's combined click and long-click listener, mirroring the down button with U
        // commands.
        final OnCheckAndLongClickListener_lc_up clickListener_lc_up = new OnCheckAndLongClickListener_lc_up();
        imgbtn_lc_up.setOnClickListener(clickListener_lc_up);
        imgbtn_lc_up.setOnLongClickListener(clickListener_lc_up);

        // Up button image swap and hold release, with the same guard and structure as the down
        // button's listener.
        imgbtn_lc_up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ignored until both a scene and a light are chosen.
                if (SceneMode != 0 && LcMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.scene_light_up);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.scene_light_up_gray);

                            break;
                        // CANCEL is treated as UP, so a cancelled hold still gets its release.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.scene_light_up);

                            // It clears the hold state so the timer stops, then sends the release
                            // for the selected light.
                            if (globals.flagLongPress != 0) {
                                globals.flagLongPress = 0;
                                globals.TimerStatus = 0;

                                // Release command for the held light: LcMode 2 gives @LC1UR000.
                                switch (LcMode) {
                                    case 1:
                                        sendstrings = "@LC0UR000";
                                        break;
                                    case 2:
                                        sendstrings = "@LC1UR000";
                                        break;
                                    case 3:
                                        sendstrings = "@LC2UR000";
                                        break;
                                    case 4:
                                        sendstrings = "@LC3UR000";
                                        break;
                                    case 5:
                                        sendstrings = "@LC4UR000";
                                        break;
                                    default:
                                        break;
                                }
                                System.out.println("Long Press Release " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                // Sent on the connection the hold left open.
                                tcpipclass.sendData(byte_sendstrings);
                                // Closes that connection at the end of the hold.
                                tcpipclass.close();
                            }
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        /**
         * カーテンselect
         */
        final ImageButton imgbtn_cr1 = (ImageButton) findViewById(R.id.cr1);
        // Selects curtain 1 for type editing. It clears the light selection, grays the up and down
        // buttons and shows curtain 1's type button in full colour.
        imgbtn_cr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a scene is picked, like the light buttons.
                if (SceneMode != 0) {
                    // With LcMode 0 the up and down buttons fail their guard and stay inert.
                    LcMode = 0;
                    CrMode = 1;
                    LcButtonColorReset();
                    CrButtonColorReset();
                    imgBtn = (ImageButton) findViewById(R.id.cr1);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_1_yellow);
                    // CrTypeDisable grays all five type buttons, then CrTypeEnable redraws only
                    // curtain 1's, so the other four stay gray.
                    LcDisable();
                    CrTypeDisable();
                    // CrTypeEnable resets the curtain buttons and draws curtain 1 yellow again
                    // itself, so the highlight above is set a second time.
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 1 while a scene is chosen; the click's yellow image follows
        // the UP.
        imgbtn_cr1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same guard as the click, so the image changes only while a scene is chosen.
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.cr1);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_1_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_1);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_cr2 = (ImageButton) findViewById(R.id.cr2);
        // Selects curtain 2: CrMode 2 makes only the cr2 type button respond.
        imgbtn_cr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode != 0) {
                    // Zeroing LcMode turns off the up and down buttons while a curtain is
                    // selected.
                    LcMode = 0;
                    CrMode = 2;
                    LcButtonColorReset();
                    CrButtonColorReset();
                    imgBtn = (ImageButton) findViewById(R.id.cr2);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_2_yellow);
                    LcDisable();
                    CrTypeDisable();
                    // Gray for all type buttons, then full colour for curtain 2's.
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 2 while a scene is chosen.
        imgbtn_cr2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.cr2);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_2_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_2);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_cr3 = (ImageButton) findViewById(R.id.cr3);
        // Selects curtain 3 for type editing and clears the light selection.
        imgbtn_cr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode != 0) {
                    // LcMode 0 disables the light up and down buttons.
                    LcMode = 0;
                    CrMode = 3;
                    LcButtonColorReset();
                    CrButtonColorReset();
                    imgBtn = (ImageButton) findViewById(R.id.cr3);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_3_yellow);
                    LcDisable();
                    CrTypeDisable();
                    // Only curtain 3's type button ends in full colour.
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 3 while a scene is chosen.
        imgbtn_cr3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.cr3);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_3_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_3);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_cr4 = (ImageButton) findViewById(R.id.cr4);
        // Selects curtain 4 for type editing and clears the light selection.
        imgbtn_cr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode != 0) {
                    // LcMode 0 keeps the up and down buttons inert.
                    LcMode = 0;
                    CrMode = 4;
                    LcButtonColorReset();
                    CrButtonColorReset();
                    imgBtn = (ImageButton) findViewById(R.id.cr4);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_4_yellow);
                    LcDisable();
                    CrTypeDisable();
                    // Redraws the type buttons with curtain 4's in full colour.
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 4 while a scene is chosen.
        imgbtn_cr4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.cr4);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_4_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_4);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_cr5 = (ImageButton) findViewById(R.id.cr5);
        // Selects curtain 5 for type editing and clears the light selection.
        imgbtn_cr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SceneMode != 0) {
                    // LcMode 0 keeps the up and down buttons inert.
                    LcMode = 0;
                    CrMode = 5;
                    LcButtonColorReset();
                    CrButtonColorReset();
                    imgBtn = (ImageButton) findViewById(R.id.cr5);
                    imgBtn.setImageResource(R.drawable.curtain_id_no_5_yellow);
                    LcDisable();
                    CrTypeDisable();
                    // Redraws the type buttons with curtain 5's in full colour.
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 5 while a scene is chosen.
        imgbtn_cr5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (SceneMode != 0) {
                    imgBtn = (ImageButton) findViewById(R.id.cr5);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_5_gray);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            imgBtn.setImageResource(R.drawable.curtain_id_no_5);
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_cr1type = (ImageButton) findViewById(R.id.cr1_select);
        // Steps curtain 1's working type, but only while curtain 1 is selected. The new value is
        // saved only when enter is pressed.
        imgbtn_cr1type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CrMode is nonzero only when a scene is chosen, so this guard also covers
                // SceneMode.
                if (CrMode == 1) {
                    // One press moves the type on by one. From 0 or 1 the result just goes up by
                    // one.
                    cr1type++;
                    // Any value of 3 or more wraps around: from 2 the increment gives 3, which is
                    // replaced by Globals.def_CR_NON. A value already 3 or more, loaded from
                    // Globals, also wraps on the next press.
                    if (cr1type >= 3) {
                        cr1type = Globals.def_CR_NON;
                    }
                    // Redraws all type buttons gray and then curtain 1's in colour, so the new
                    // type's image shows at once.
                    CrTypeDisable();
                    // CrTypeEnable draws the image for the value just computed, replacing the one
                    // the touch listener set on UP.
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 1's type button, active only while curtain 1 is selected. The
        // image follows the current type, and the click then redraws it for the next type.
        imgbtn_cr1type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on a type button for an unselected curtain leave its gray image alone.
                if (CrMode == 1) {
                    imgBtn = (ImageButton) findViewById(R.id.cr1_select);

                    // Picks the gray or the full-colour image for the current type. Any value
                    // other than def_CR_CLOSE or def_CR_OPEN is shown as no_use_curtain.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            if (cr1type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close_gray);
                            } else if (cr1type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open_gray);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
                            }
                            break;
                        // UP shows the full-colour image of the current type; the click that
                        // follows redraws it for the new type.
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            if (cr1type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close);
                            } else if (cr1type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain);
                            }
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_cr2type = (ImageButton) findViewById(R.id.cr2_select);
        // Steps curtain 2's working type while curtain 2 is selected, wrapping 3 or more to
        // def_CR_NON.
        imgbtn_cr2type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CrMode == 2) {
                    // Stored in cr2type only; enter copies it to SCENEn_CR2 and Globals.
                    cr2type++;
                    if (cr2type >= 3) {
                        cr2type = Globals.def_CR_NON;
                    }
                    CrTypeDisable();
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 2's type button, using the same three-way image choice.
        imgbtn_cr2type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CrMode == 2) {
                    imgBtn = (ImageButton) findViewById(R.id.cr2_select);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            if (cr2type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close_gray);
                            } else if (cr2type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open_gray);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            if (cr2type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close);
                            } else if (cr2type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain);
                            }
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_cr3type = (ImageButton) findViewById(R.id.cr3_select);
        // Steps curtain 3's working type while curtain 3 is selected, with the same wrap at 3.
        imgbtn_cr3type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CrMode == 3) {
                    // Wrapped below when it reaches 3 or more.
                    cr3type++;
                    if (cr3type >= 3) {
                        cr3type = Globals.def_CR_NON;
                    }
                    CrTypeDisable();
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 3's type button while it is selected.
        imgbtn_cr3type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CrMode == 3) {
                    imgBtn = (ImageButton) findViewById(R.id.cr3_select);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            if (cr3type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close_gray);
                            } else if (cr3type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open_gray);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            if (cr3type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close);
                            } else if (cr3type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain);
                            }
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_cr4type = (ImageButton) findViewById(R.id.cr4_select);
        // Steps curtain 4's working type while curtain 4 is selected, with the same wrap at 3.
        imgbtn_cr4type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CrMode == 4) {
                    // Wrapped below when it reaches 3 or more.
                    cr4type++;
                    if (cr4type >= 3) {
                        cr4type = Globals.def_CR_NON;
                    }
                    CrTypeDisable();
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 4's type button while it is selected.
        imgbtn_cr4type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CrMode == 4) {
                    imgBtn = (ImageButton) findViewById(R.id.cr4_select);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            if (cr4type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close_gray);
                            } else if (cr4type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open_gray);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            if (cr4type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close);
                            } else if (cr4type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain);
                            }
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });
        final ImageButton imgbtn_cr5type = (ImageButton) findViewById(R.id.cr5_select);
        // Steps curtain 5's working type while curtain 5 is selected, with the same wrap at 3.
        imgbtn_cr5type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CrMode == 5) {
                    // Wrapped below when it reaches 3 or more.
                    cr5type++;
                    if (cr5type >= 3) {
                        cr5type = Globals.def_CR_NON;
                    }
                    CrTypeDisable();
                    CrTypeEnable();
                }
            }
        });
        // Press feedback for curtain 5's type button while it is selected.
        imgbtn_cr5type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CrMode == 5) {
                    imgBtn = (ImageButton) findViewById(R.id.cr5_select);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 押している時の処理
                            if (cr5type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close_gray);
                            } else if (cr5type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open_gray);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // 離した時の処理
                            if (cr5type == Globals.def_CR_CLOSE) {
                                imgBtn.setImageResource(R.drawable.curtain_close);
                            } else if (cr5type == Globals.def_CR_OPEN) {
                                imgBtn.setImageResource(R.drawable.curtain_open);
                            } else {
                                imgBtn.setImageResource(R.drawable.no_use_curtain);
                            }
                            break;
                    }
                }
                return false; //イベントを下位に受け渡す
            }
        });

        /**
         * シーン登録
         */
        final ImageButton imgbtn_enter = (ImageButton) findViewById(R.id.scene_enter);
        // Registers the chosen scene and ends the edit. For scene n it sends @LC0SR00n to
        // @LC4SR00n on one connection, stores the five working curtain types under SCENEn_CR1 to
        // SCENEn_CR5 in myprefs and in Globals, dims the screen and clears all three modes.
        imgbtn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a scene is picked, so pressing enter on an idle screen does
                // nothing except the touch feedback.
                if (SceneMode != 0) {
                    // (1) SharedPreferencesオブジェクトの取得（アプリ内で共通）
                    final SharedPreferences prefs = getSharedPreferences("myprefs", MODE_PRIVATE);

                    // (2)Editorオブジェクトの生成
                    final SharedPreferences.Editor editor = prefs.edit();

                    // SceneMode is 1 to 5 under the guard, so one of the five cases always runs;
                    // each differs from the others only in its scene number and key prefix.
                    switch (SceneMode) {
                        case 1:
                            // A failed connection opens the error screen, but it does not stop the
                            // steps after this if: the curtain types are still stored and the
                            // modes reset.
                            tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                            // Success sends the five register commands for scene 1, channels 0 to
                            // 4.
                            if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                                // 送信するメッセージを入力
                                sendstrings = "@LC0SR001";
                                System.out.println("SCENE1 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC1SR001";
                                System.out.println("SCENE1 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC2SR001";
                                System.out.println("SCENE1 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC3SR001";
                                System.out.println("SCENE1 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC4SR001";
                                System.out.println("SCENE1 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);
                                // Closed after the fifth register command.
                                tcpipclass.close();
                            } else {
                                // On failure the connection is closed and the error screen opened.
                                // Execution then carries on to storage and the reset below.
                                tcpipclass.close();
                                if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                                    intent = new Intent(Scene.this, ConnectError.class);
                                } else {
                                    intent = new Intent(Scene.this, ConnectErrorEng.class);
                                }
                                // startActivity only queues the new screen, so the rest of this
                                // case still runs before it appears.
                                startActivity(intent);
                            }

                            // (3) 値の書き込み
                            editor.putInt("SCENE1_CR1", cr1type);
                            editor.putInt("SCENE1_CR2", cr2type);
                            editor.putInt("SCENE1_CR3", cr3type);
                            editor.putInt("SCENE1_CR4", cr4type);
                            editor.putInt("SCENE1_CR5", cr5type);

                            // (4) 確定
                            editor.apply();

                            // apply saves to disk in the background. The same values go into
                            // Globals at once, so a later scene pick in this app run reads the new
                            // types straight away.
                            globals.Scene1Cr1Type = cr1type;
                            globals.Scene1Cr2Type = cr2type;
                            globals.Scene1Cr3Type = cr3type;
                            globals.Scene1Cr4Type = cr4type;
                            globals.Scene1Cr5Type = cr5type;

                            // Grays every light, curtain and type control and blacks out enter,
                            // leaving only the scene buttons in normal colour.
                            SceneScreenDisable();

                            // Resetting SceneMode makes the scene buttons respond again; LcMode
                            // and CrMode 0 keep the up, down and type buttons inert until the next
                            // scene and selection.
                            SceneMode = 0;
                            LcMode = 0;
                            CrMode = 0;
                            // Each case breaks here, so only one scene's keys are written.
                            break;
                        // Registers scene 2: commands ending in 002 and keys SCENE2_CR1 to
                        // SCENE2_CR5.
                        case 2:
                            // As in case 1, a failed connect does not skip the storage and reset
                            // below.
                            tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                            if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                                // 送信するメッセージを入力
                                sendstrings = "@LC0SR002";
                                System.out.println("SCENE2 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC1SR002";
                                System.out.println("SCENE2 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC2SR002";
                                System.out.println("SCENE2 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC3SR002";
                                System.out.println("SCENE2 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC4SR002";
                                System.out.println("SCENE2 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);
                                // Closed after the last register command.
                                tcpipclass.close();
                            } else {
                                tcpipclass.close();
                                if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                                    intent = new Intent(Scene.this, ConnectError.class);
                                } else {
                                    intent = new Intent(Scene.this, ConnectErrorEng.class);
                                }
                                startActivity(intent);
                            }

                            // (3) 値の書き込み
                            editor.putInt("SCENE2_CR1", cr1type);
                            // Keys follow the pattern SCENEn_CRk, so scene 2, curtain 2 uses
                            // SCENE2_CR2.
                            editor.putInt("SCENE2_CR2", cr2type);
                            editor.putInt("SCENE2_CR3", cr3type);
                            editor.putInt("SCENE2_CR4", cr4type);
                            editor.putInt("SCENE2_CR5", cr5type);

                            // (4) 確定
                            editor.apply();

                            // Writes the types into Globals, which is where the scene 2 button
                            // reads them the next time it is picked.
                            globals.Scene2Cr1Type = cr1type;
                            globals.Scene2Cr2Type = cr2type;
                            globals.Scene2Cr3Type = cr3type;
                            globals.Scene2Cr4Type = cr4type;
                            globals.Scene2Cr5Type = cr5type;

                            // Dims the screen once scene 2 has been registered.
                            SceneScreenDisable();

                            // All modes return to 0, ending the edit.
                            SceneMode = 0;
                            LcMode = 0;
                            CrMode = 0;
                            break;
                        // Registers scene 3: commands ending in 003 and keys SCENE3_CR1 to
                        // SCENE3_CR5.
                        case 3:
                            // Same connect, five sends and close, with the error screen on
                            // failure.
                            tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                            if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                                // 送信するメッセージを入力
                                sendstrings = "@LC0SR003";
                                System.out.println("SCENE3 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC1SR003";
                                System.out.println("SCENE3 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC2SR003";
                                System.out.println("SCENE3 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC3SR003";
                                System.out.println("SCENE3 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC4SR003";
                                System.out.println("SCENE3 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);
                                tcpipclass.close();
                            } else {
                                tcpipclass.close();
                                if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                                    intent = new Intent(Scene.this, ConnectError.class);
                                } else {
                                    intent = new Intent(Scene.this, ConnectErrorEng.class);
                                }
                                startActivity(intent);
                            }

                            // (3) 値の書き込み
                            editor.putInt("SCENE3_CR1", cr1type);
                            // Stored from the working copies, including any changes made with the
                            // type buttons since the scene was picked.
                            editor.putInt("SCENE3_CR2", cr2type);
                            editor.putInt("SCENE3_CR3", cr3type);
                            editor.putInt("SCENE3_CR4", cr4type);
                            editor.putInt("SCENE3_CR5", cr5type);

                            // (4) 確定
                            editor.apply();

                            // Globals mirror of the values just saved.
                            globals.Scene3Cr1Type = cr1type;
                            globals.Scene3Cr2Type = cr2type;
                            globals.Scene3Cr3Type = cr3type;
                            globals.Scene3Cr4Type = cr4type;
                            globals.Scene3Cr5Type = cr5type;

                            SceneScreenDisable();

                            // Clears the modes so that another scene can be picked.
                            SceneMode = 0;
                            LcMode = 0;
                            CrMode = 0;
                            break;
                        // Registers scene 4: commands ending in 004 and keys SCENE4_CR1 to
                        // SCENE4_CR5.
                        case 4:
                            // Same send sequence; storage follows whether or not it succeeds.
                            tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                            if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                                // 送信するメッセージを入力
                                sendstrings = "@LC0SR004";
                                System.out.println("SCENE4 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC1SR004";
                                System.out.println("SCENE4 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC2SR004";
                                System.out.println("SCENE4 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC3SR004";
                                System.out.println("SCENE4 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC4SR004";
                                System.out.println("SCENE4 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);
                                tcpipclass.close();
                            } else {
                                tcpipclass.close();
                                if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                                    intent = new Intent(Scene.this, ConnectError.class);
                                } else {
                                    intent = new Intent(Scene.this, ConnectErrorEng.class);
                                }
                                startActivity(intent);
                            }

                            // (3) 値の書き込み
                            editor.putInt("SCENE4_CR1", cr1type);
                            // The five putInt calls go through one editor and are committed
                            // together by the single apply below.
                            editor.putInt("SCENE4_CR2", cr2type);
                            editor.putInt("SCENE4_CR3", cr3type);
                            editor.putInt("SCENE4_CR4", cr4type);
                            editor.putInt("SCENE4_CR5", cr5type);

                            // (4) 確定
                            editor.apply();

                            // Globals mirror of scene 4's types.
                            globals.Scene4Cr1Type = cr1type;
                            globals.Scene4Cr2Type = cr2type;
                            globals.Scene4Cr3Type = cr3type;
                            globals.Scene4Cr4Type = cr4type;
                            globals.Scene4Cr5Type = cr5type;

                            SceneScreenDisable();

                            // Ends the scene 4 edit.
                            SceneMode = 0;
                            LcMode = 0;
                            CrMode = 0;
                            break;
                        // Registers scene 5: commands ending in 005 and keys SCENE5_CR1 to
                        // SCENE5_CR5.
                        case 5:
                            // Same send sequence as the other scenes.
                            tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                            if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                                // 送信するメッセージを入力
                                sendstrings = "@LC0SR005";
                                System.out.println("SCENE5 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC1SR005";
                                System.out.println("SCENE5 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC2SR005";
                                System.out.println("SCENE5 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC3SR005";
                                System.out.println("SCENE5 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);

                                sendstrings = "@LC4SR005";
                                System.out.println("SCENE5 REG " + sendstrings);
                                byte_sendstrings = tcpipclass.encodeString(sendstrings);
                                tcpipclass.sendDataWithWait(byte_sendstrings);
                                tcpipclass.close();
                            } else {
                                tcpipclass.close();
                                if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                                    intent = new Intent(Scene.this, ConnectError.class);
                                } else {
                                    intent = new Intent(Scene.this, ConnectErrorEng.class);
                                }
                                startActivity(intent);
                            }

                            // (3) 値の書き込み
                            editor.putInt("SCENE5_CR1", cr1type);
                            // Writes the remaining scene 5 keys from the working copies.
                            editor.putInt("SCENE5_CR2", cr2type);
                            editor.putInt("SCENE5_CR3", cr3type);
                            editor.putInt("SCENE5_CR4", cr4type);
                            editor.putInt("SCENE5_CR5", cr5type);

                            // (4) 確定
                            editor.apply();

                            // Globals mirror of scene 5's types.
                            globals.Scene5Cr1Type = cr1type;
                            globals.Scene5Cr2Type = cr2type;
                            globals.Scene5Cr3Type = cr3type;
                            globals.Scene5Cr4Type = cr4type;
                            globals.Scene5Cr5Type = cr5type;

                            SceneScreenDisable();

                            // Ends the scene 5 edit.
                            SceneMode = 0;
                            LcMode = 0;
                            CrMode = 0;
                            // Last case; a SceneMode outside 1 to 5 would match none, but the
                            // guard and the scene buttons allow only these five values.
                            break;
                    }
                }
            }
        });
        // Enter press feedback. Unlike most buttons here it has no mode guard, so touching enter
        // while no scene is chosen replaces the enter_black image with enter_gray and then enter.
        imgbtn_enter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Looked up again; v is the same view.
                imgBtn = (ImageButton) findViewById(R.id.scene_enter);

                // DOWN and UP only; CANCEL leaves whichever image was last set.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 押している時の処理
                        imgBtn.setImageResource(R.drawable.enter_gray);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 離した時の処理
                        imgBtn.setImageResource(R.drawable.enter);
                        break;
                }
                return false; //イベントを下位に受け渡す
            }
        });
    }

    /**
     * Gives all five light buttons their normal image. The select handlers call it before drawing
     * the chosen light yellow, so an earlier highlight does not remain.
     */
    private void LcButtonColorReset() {
        imgBtn = (ImageButton) findViewById(R.id.lc1);
        imgBtn.setImageResource(R.drawable.light_id_no_1);
        imgBtn = (ImageButton) findViewById(R.id.lc2);
        imgBtn.setImageResource(R.drawable.light_id_no_2);
        imgBtn = (ImageButton) findViewById(R.id.lc3);
        imgBtn.setImageResource(R.drawable.light_id_no_3);
        imgBtn = (ImageButton) findViewById(R.id.lc4);
        imgBtn.setImageResource(R.drawable.light_id_no_4);
        imgBtn = (ImageButton) findViewById(R.id.lc5);
        imgBtn.setImageResource(R.drawable.light_id_no_5);
    }

    /**
     * Gives all five curtain buttons their normal image, used before a new highlight and inside
     * CrTypeEnable.
     */
    private void CrButtonColorReset() {
        imgBtn = (ImageButton) findViewById(R.id.cr1);
        imgBtn.setImageResource(R.drawable.curtain_id_no_1);
        imgBtn = (ImageButton) findViewById(R.id.cr2);
        imgBtn.setImageResource(R.drawable.curtain_id_no_2);
        imgBtn = (ImageButton) findViewById(R.id.cr3);
        imgBtn.setImageResource(R.drawable.curtain_id_no_3);
        imgBtn = (ImageButton) findViewById(R.id.cr4);
        imgBtn.setImageResource(R.drawable.curtain_id_no_4);
        imgBtn = (ImageButton) findViewById(R.id.cr5);
        imgBtn.setImageResource(R.drawable.curtain_id_no_5);
    }

    /**
     * Active images for the up and down buttons. This only changes what is drawn; whether they act
     * is decided by the LcMode and SceneMode guards in their handlers.
     */
    private void LcEnable() {
        imgBtn = (ImageButton) findViewById(R.id.scene_light_down);
        imgBtn.setImageResource(R.drawable.scene_light_down);
        imgBtn = (ImageButton) findViewById(R.id.scene_light_up);
        imgBtn.setImageResource(R.drawable.scene_light_up);
    }

    /**
     * Gray images for the up and down buttons, used when a curtain is selected and when the screen
     * is dimmed after enter.
     */
    private void LcDisable() {
        imgBtn = (ImageButton) findViewById(R.id.scene_light_down);
        imgBtn.setImageResource(R.drawable.scene_light_down_gray);
        imgBtn = (ImageButton) findViewById(R.id.scene_light_up);
        imgBtn.setImageResource(R.drawable.scene_light_up_gray);
    }

    /**
     * Highlights curtain CrMode and draws its type button in full colour; with CrMode 0 it changes
     * nothing. It touches only the selected type button, so callers run CrTypeDisable first to
     * gray the other four.
     */
    private void CrTypeEnable() {
        // Each case reads only its own type field, so switching curtains leaves the other working
        // types as they were.
        switch (CrMode) {
            case 1:
                // Resets the curtain buttons first, so after this call exactly one curtain is
                // yellow, whichever curtain was highlighted before.
                CrButtonColorReset();
                imgBtn = (ImageButton) findViewById(R.id.cr1);
                imgBtn.setImageResource(R.drawable.curtain_id_no_1_yellow);

                // The type button's image matches the stored value for this curtain.
                imgBtn = (ImageButton) findViewById(R.id.cr1_select);
                // def_CR_CLOSE and def_CR_OPEN have their own images; every other value, including
                // def_CR_NON, shows no_use_curtain.
                if (cr1type == Globals.def_CR_CLOSE) {
                    imgBtn.setImageResource(R.drawable.curtain_close);
                } else if (cr1type == Globals.def_CR_OPEN) {
                    imgBtn.setImageResource(R.drawable.curtain_open);
                } else {
                    imgBtn.setImageResource(R.drawable.no_use_curtain);
                }
                break;
            // Curtain 2: same highlight and type image, read from cr2type.
            case 2:
                CrButtonColorReset();
                imgBtn = (ImageButton) findViewById(R.id.cr2);
                imgBtn.setImageResource(R.drawable.curtain_id_no_2_yellow);

                imgBtn = (ImageButton) findViewById(R.id.cr2_select);
                if (cr2type == Globals.def_CR_CLOSE) {
                    imgBtn.setImageResource(R.drawable.curtain_close);
                } else if (cr2type == Globals.def_CR_OPEN) {
                    imgBtn.setImageResource(R.drawable.curtain_open);
                } else {
                    imgBtn.setImageResource(R.drawable.no_use_curtain);
                }
                break;
            // Curtain 3: same highlight and type image, read from cr3type.
            case 3:
                CrButtonColorReset();
                imgBtn = (ImageButton) findViewById(R.id.cr3);
                imgBtn.setImageResource(R.drawable.curtain_id_no_3_yellow);

                imgBtn = (ImageButton) findViewById(R.id.cr3_select);
                if (cr3type == Globals.def_CR_CLOSE) {
                    imgBtn.setImageResource(R.drawable.curtain_close);
                } else if (cr3type == Globals.def_CR_OPEN) {
                    imgBtn.setImageResource(R.drawable.curtain_open);
                } else {
                    imgBtn.setImageResource(R.drawable.no_use_curtain);
                }
                break;
            // Curtain 4: same highlight and type image, read from cr4type.
            case 4:
                CrButtonColorReset();
                imgBtn = (ImageButton) findViewById(R.id.cr4);
                imgBtn.setImageResource(R.drawable.curtain_id_no_4_yellow);

                imgBtn = (ImageButton) findViewById(R.id.cr4_select);
                if (cr4type == Globals.def_CR_CLOSE) {
                    imgBtn.setImageResource(R.drawable.curtain_close);
                } else if (cr4type == Globals.def_CR_OPEN) {
                    imgBtn.setImageResource(R.drawable.curtain_open);
                } else {
                    imgBtn.setImageResource(R.drawable.no_use_curtain);
                }
                break;
            // Curtain 5: same highlight and type image, read from cr5type.
            case 5:
                CrButtonColorReset();
                imgBtn = (ImageButton) findViewById(R.id.cr5);
                imgBtn.setImageResource(R.drawable.curtain_id_no_5_yellow);

                imgBtn = (ImageButton) findViewById(R.id.cr5_select);
                if (cr5type == Globals.def_CR_CLOSE) {
                    imgBtn.setImageResource(R.drawable.curtain_close);
                } else if (cr5type == Globals.def_CR_OPEN) {
                    imgBtn.setImageResource(R.drawable.curtain_open);
                } else {
                    imgBtn.setImageResource(R.drawable.no_use_curtain);
                }
                break;
        }
    }

    /**
     * Draws all five type buttons in the gray form of their current working type, using the same
     * three-way mapping as CrTypeEnable. It is used when no curtain is selected and just before
     * CrTypeEnable redraws the selected one.
     */
    private void CrTypeDisable() {
        // Each block is independent: cr1_select follows cr1type, and so on down to cr5_select.
        imgBtn = (ImageButton) findViewById(R.id.cr1_select);
        // Gray close or open image for those two types; any other value gets no_use_curtain_gray.
        if (cr1type == Globals.def_CR_CLOSE) {
            imgBtn.setImageResource(R.drawable.curtain_close_gray);
        } else if (cr1type == Globals.def_CR_OPEN) {
            imgBtn.setImageResource(R.drawable.curtain_open_gray);
        } else {
            imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
        }
        // Curtain 2's type button, drawn gray from cr2type.
        imgBtn = (ImageButton) findViewById(R.id.cr2_select);
        if (cr2type == Globals.def_CR_CLOSE) {
            imgBtn.setImageResource(R.drawable.curtain_close_gray);
        } else if (cr2type == Globals.def_CR_OPEN) {
            imgBtn.setImageResource(R.drawable.curtain_open_gray);
        } else {
            imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
        }
        imgBtn = (ImageButton) findViewById(R.id.cr3_select);
        if (cr3type == Globals.def_CR_CLOSE) {
            imgBtn.setImageResource(R.drawable.curtain_close_gray);
        } else if (cr3type == Globals.def_CR_OPEN) {
            imgBtn.setImageResource(R.drawable.curtain_open_gray);
        } else {
            imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
        }
        imgBtn = (ImageButton) findViewById(R.id.cr4_select);
        if (cr4type == Globals.def_CR_CLOSE) {
            imgBtn.setImageResource(R.drawable.curtain_close_gray);
        } else if (cr4type == Globals.def_CR_OPEN) {
            imgBtn.setImageResource(R.drawable.curtain_open_gray);
        } else {
            imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
        }
        // Curtain 5's type button, the last of the five.
        imgBtn = (ImageButton) findViewById(R.id.cr5_select);
        if (cr5type == Globals.def_CR_CLOSE) {
            imgBtn.setImageResource(R.drawable.curtain_close_gray);
        } else if (cr5type == Globals.def_CR_OPEN) {
            imgBtn.setImageResource(R.drawable.curtain_open_gray);
        } else {
            imgBtn.setImageResource(R.drawable.no_use_curtain_gray);
        }
    }

    /**
     * Sets the look for the end of an edit: scene buttons normal, light and curtain buttons gray,
     * type buttons curtain_black and enter enter_black. It only changes images; the caller resets
     * the mode fields that actually turn the buttons off.
     */
    private void SceneScreenDisable() {
        // The scene buttons return to normal because they are the only ones that respond once
        // SceneMode is 0.
        imgBtn = (ImageButton) findViewById(R.id.scene1_reg);
        imgBtn.setImageResource(R.drawable.scene_no_1);
        imgBtn = (ImageButton) findViewById(R.id.scene2_reg);
        imgBtn.setImageResource(R.drawable.scene_no_2);
        imgBtn = (ImageButton) findViewById(R.id.scene3_reg);
        imgBtn.setImageResource(R.drawable.scene_no_3);
        imgBtn = (ImageButton) findViewById(R.id.scene4_reg);
        imgBtn.setImageResource(R.drawable.scene_no_4);
        imgBtn = (ImageButton) findViewById(R.id.scene5_reg);
        imgBtn.setImageResource(R.drawable.scene_no_5);
        // The light buttons go gray; their clicks are ignored until the next scene is picked.
        imgBtn = (ImageButton) findViewById(R.id.lc1);
        imgBtn.setImageResource(R.drawable.light_id_no_1_gray);
        imgBtn = (ImageButton) findViewById(R.id.lc2);
        imgBtn.setImageResource(R.drawable.light_id_no_2_gray);
        imgBtn = (ImageButton) findViewById(R.id.lc3);
        imgBtn.setImageResource(R.drawable.light_id_no_3_gray);
        imgBtn = (ImageButton) findViewById(R.id.lc4);
        imgBtn.setImageResource(R.drawable.light_id_no_4_gray);
        imgBtn = (ImageButton) findViewById(R.id.lc5);
        imgBtn.setImageResource(R.drawable.light_id_no_5_gray);
        // LcDisable grays the up and down buttons as well.
        LcDisable();
        imgBtn = (ImageButton) findViewById(R.id.cr1);
        imgBtn.setImageResource(R.drawable.curtain_id_no_1_gray);
        imgBtn = (ImageButton) findViewById(R.id.cr2);
        imgBtn.setImageResource(R.drawable.curtain_id_no_2_gray);
        imgBtn = (ImageButton) findViewById(R.id.cr3);
        imgBtn.setImageResource(R.drawable.curtain_id_no_3_gray);
        imgBtn = (ImageButton) findViewById(R.id.cr4);
        imgBtn.setImageResource(R.drawable.curtain_id_no_4_gray);
        imgBtn = (ImageButton) findViewById(R.id.cr5);
        imgBtn.setImageResource(R.drawable.curtain_id_no_5_gray);
        // The type buttons get curtain_black rather than a type image, so no curtain type is shown
        // while idle.
        imgBtn = (ImageButton) findViewById(R.id.cr1_select);
        imgBtn.setImageResource(R.drawable.curtain_black);
        imgBtn = (ImageButton) findViewById(R.id.cr2_select);
        imgBtn.setImageResource(R.drawable.curtain_black);
        imgBtn = (ImageButton) findViewById(R.id.cr3_select);
        imgBtn.setImageResource(R.drawable.curtain_black);
        imgBtn = (ImageButton) findViewById(R.id.cr4_select);
        imgBtn.setImageResource(R.drawable.curtain_black);
        imgBtn = (ImageButton) findViewById(R.id.cr5_select);
        imgBtn.setImageResource(R.drawable.curtain_black);
        // Enter goes black until a scene is picked and sets it back to enter.
        imgBtn = (ImageButton) findViewById(R.id.scene_enter);
        imgBtn.setImageResource(R.drawable.enter_black);
    }

    /**
     * Cancels whichever timer is current, so no further ticks post to the handler after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // sceneTimer always refers to the latest timer, because SceneTimerStart reassigns it each
        // time.
        sceneTimer.cancel();
        // The timer is cancelled before the base class tears the activity down.
        super.onDestroy();
    }

    /**
     * TimerTask
     */
    private void SceneTimerStart() {
        //リピートするTimerTaskを作成する
        sceneTimer.cancel();
        // The old timer is cancelled above before its reference is dropped, so two 50 ms schedules
        // never run at once.
        sceneTimer = null;
        // Resetting to 0 gives each hold a fresh On phase; a hold released and pressed again
        // counts from the start once more.
        globals.SceneRepeatCounter = 0;
        // A new task, since the old one belonged to the cancelled timer and cannot be scheduled
        // again.
        sceneTimerTask = new SceneTimerTask();
        // A fresh Timer, since a cancelled one rejects new schedules.
        sceneTimer = new Timer();
        // With no delay, the first tick is posted almost at once; it runs on the UI thread after
        // onLongClick returns, so its On command follows the one onLongClick sent itself.
        sceneTimer.schedule(sceneTimerTask, 0, 50);
    }

    /**
     * Runs every 50 ms for as long as the timer lives and posts its work to the UI thread, where
     * the buttons' handlers run too, so the two never use the send buffers and the connection at
     * once. It sends nothing while globals.TimerStatus is 0, so only a long press on the light up
     * or down button makes it transmit. TimerStatus carries both direction and light: 10 to 14
     * repeat the up command for LcMode 1 to 5, 20 to 24 repeat the down command, and any other
     * value sends nothing.
     */
    private class SceneTimerTask extends TimerTask {
        /**
         * Runs on the Timer's own thread and only posts work to mHandler, so every read of Globals
         * and every send happens on the UI thread.
         */
        @Override
        public void run() {
            // One Runnable is posted per tick, including idle ticks while TimerStatus is 0.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
            // 長押し中は定周期でコマンドを送信する
            if (globals.TimerStatus != 0) {
                // The counter is capped at 11. It is incremented only while it is 10 or less, so
                // after eleven ticks it stays at 11 for the rest of the hold; the first tick comes
                // at 0 ms and the eleventh at 500 ms. Comparisons with globals.MaxRepeatCounter
                // therefore only ever see the values 1 to 11. The Continuous command is picked
                // only once the count exceeds MaxRepeatCounter, so a limit of 11 or more keeps
                // every tick on the On command.
                if (globals.SceneRepeatCounter <= 10) {
                    globals.SceneRepeatCounter++;
                }

                // Each case pairs one TimerStatus constant, set by the matching onLongClick, with
                // one light and direction. The digit after LC is LcMode minus 1.
                switch (globals.TimerStatus) {
                    case Globals.def_LC1_UP:
                        // The count is 1 on the first tick after SceneTimerStart. Ticks 1 up to
                        // MaxRepeatCounter send the same On command that onLongClick sent, and
                        // later ticks switch to the Continuous command. For example, a limit of 4
                        // gives On at 0, 50, 100 and 150 ms and Continuous from 200 ms on.
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC0UO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC0UC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        // No connect or close happens here: every tick sends on the connection
                        // that onLongClick opened and that the release later closes.
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        // sendData, as on the rest of the hold path; taps use sendDataWithWait.
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Light 2 up: the same On-then-Continuous pattern on channel 1.
                    case Globals.def_LC2_UP:
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC1UO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC1UC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Light 3 up, channel 2.
                    case Globals.def_LC3_UP:
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC2UO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC2UC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Light 4 up, channel 3.
                    case Globals.def_LC4_UP:
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC3UO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC3UC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Light 5 up, channel 4.
                    case Globals.def_LC5_UP:
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC4UO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC4UC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Down cases mirror the up cases with D in place of U, so @LC0DO000 is logged
                    // as On and @LC0DC000 as Continuous.
                    case Globals.def_LC1_DOWN:
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC0DO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC0DC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Light 2 down, channel 1.
                    case Globals.def_LC2_DOWN:
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC1DO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC1DC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Light 3 down, channel 2.
                    case Globals.def_LC3_DOWN:
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC2DO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC2DC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Light 4 down, channel 3.
                    case Globals.def_LC4_DOWN:
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC3DO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC3DC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Light 5 down, channel 4.
                    case Globals.def_LC5_DOWN:
                        if (globals.SceneRepeatCounter <= globals.MaxRepeatCounter) {
                            sendstrings = "@LC4DO000";
                            System.out.println("Long Press On " + sendstrings);
                        } else {
                            sendstrings = "@LC4DC000";
                            System.out.println("Long Press Continuous " + sendstrings);
                        }
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        tcpipclass.sendData(byte_sendstrings);
                        break;
                    // Any other nonzero TimerStatus sends nothing, although the counter above has
                    // still moved on.
                    default:
                        break;
                }
            }
                }
            });
        }
    }
    /**
     * Tap and hold handling for the light down button. A tap opens a connection, sends one DW step
     * for the selected light and closes it. A hold sends DO, sets TimerStatus and restarts the
     * timer, leaving the connection open for the ticks and for the release.
     */
    private class OnCheckAndLongClickListener_lc_down
            implements View.OnClickListener, View.OnLongClickListener {
        // クリック時の処理
        @Override
        public void onClick(View v) {
            // The same guard as the touch listener, so a tap before a scene and a light are chosen
            // sends nothing.
            if (SceneMode != 0 && LcMode != 0) {
                // flagLongPress is 0 for an ordinary tap. After a hold the button's touch listener
                // clears the flag and sends the release itself, and no click follows. The else
                // branch handles a click that arrives while the flag is still set.
                if (globals.flagLongPress == 0) {
                    // A tap makes its own short connection, separate from any hold.
                    tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                    if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                        // LcMode is 1 to 5 here, because the guard excludes 0 and no code assigns
                        // any other value, so default is not reached. Each case uses channel
                        // LcMode minus 1.
                        switch (LcMode) {
                            case 1:
                                sendstrings = "@LC0DW000";
                                break;
                            case 2:
                                sendstrings = "@LC1DW000";
                                break;
                            case 3:
                                sendstrings = "@LC2DW000";
                                break;
                            case 4:
                                sendstrings = "@LC3DW000";
                                break;
                            case 5:
                                sendstrings = "@LC4DW000";
                                break;
                            // Unreachable under the guard; if it were reached, sendstrings would
                            // keep its previous command.
                            default:
                                break;
                        }
                        // Logged as a single click to tell it apart from the hold messages.
                        System.out.println("Single Click " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        // One step is sent with sendDataWithWait.
                        tcpipclass.sendDataWithWait(byte_sendstrings);
                        // Closed at once, so a tap leaves no connection open.
                        tcpipclass.close();
                    } else {
                        // The failed connection is closed before the error screen opens.
                        tcpipclass.close();
                        if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                            intent = new Intent(Scene.this, ConnectError.class);
                        } else {
                            intent = new Intent(Scene.this, ConnectErrorEng.class);
                        }
                        // Error screen chosen by locale, as in the other handlers.
                        startActivity(intent);
                    }
                } else {
                    // Clearing TimerStatus first means any later tick sends nothing, before the
                    // release goes out.
                    globals.flagLongPress = 0;
                    globals.TimerStatus = 0;

                    // Restores the normal image that onLongClick replaced with yellow.
                    imgBtn = (ImageButton) findViewById(R.id.scene_light_down);
                    imgBtn.setImageResource(R.drawable.scene_light_down);

                    // Release command for the held light, built from LcMode in the same way as in
                    // the touch listener.
                    switch (LcMode) {
                        case 1:
                            sendstrings = "@LC0DR000";
                            break;
                        case 2:
                            sendstrings = "@LC1DR000";
                            break;
                        case 3:
                            sendstrings = "@LC2DR000";
                            break;
                        case 4:
                            sendstrings = "@LC3DR000";
                            break;
                        case 5:
                            sendstrings = "@LC4DR000";
                            break;
                        default:
                            break;
                    }
                    System.out.println("Long Press Release " + sendstrings);
                    byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    // Sent on the connection the hold left open.
                    tcpipclass.sendData(byte_sendstrings);
                    // Ends that connection.
                    tcpipclass.close();
                }
            }
        }

        // ロング押し時の処理
        @Override
        public boolean onLongClick(View v) {
            // A hold before a scene and a light are chosen does nothing, but the return below
            // still consumes it.
            if (SceneMode != 0 && LcMode != 0) {
                // The flag is set before connecting; a failed connect below clears it again,
                // and otherwise the next ACTION_UP on this button, or the next click, clears it.
                globals.flagLongPress = 1;

                // Yellow marks a hold in progress; the touch listener's UP or CANCEL sets the
                // normal image again.
                imgBtn = (ImageButton) findViewById(R.id.scene_light_down);
                imgBtn.setImageResource(R.drawable.scene_light_down_yellow);

                // Connect happens once per hold rather than on each tick; on success the
                // connection is left open.
                tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                // Success sets the repeat state and sends the first On command.
                if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                    // Sets TimerStatus, which the timer reads, and the first On command for the
                    // light: LcMode 2 gives def_LC2_DOWN and @LC1DO000.
                    switch (LcMode) {
                        case 1:
                            globals.TimerStatus = Globals.def_LC1_DOWN;
                            sendstrings = "@LC0DO000";
                            break;
                        case 2:
                            globals.TimerStatus = Globals.def_LC2_DOWN;
                            sendstrings = "@LC1DO000";
                            break;
                        case 3:
                            globals.TimerStatus = Globals.def_LC3_DOWN;
                            sendstrings = "@LC2DO000";
                            break;
                        case 4:
                            globals.TimerStatus = Globals.def_LC4_DOWN;
                            sendstrings = "@LC3DO000";
                            break;
                        case 5:
                            globals.TimerStatus = Globals.def_LC5_DOWN;
                            sendstrings = "@LC4DO000";
                            break;
                        default:
                            // Unreachable under the guard, since LcMode is 1 to 5 here.
                            break;
                    }
                    // Same log text as the timer's first ticks, which repeat this command.
                    System.out.println("Long Press On " + sendstrings);
                    byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    // The first On goes out right away, before the timer's first tick.
                    tcpipclass.sendData(byte_sendstrings);
                    // Resets the count and restarts the 50 ms ticks, which take over sending from
                    // here until the release.
                    SceneTimerStart();
                } else {
                    // On failure the connection is closed, and neither TimerStatus nor the timer
                    // is touched, so no repeats start.
                    tcpipclass.close();
                    // With the flag cleared, the touch listener's UP sends no release.
                    globals.flagLongPress = 0;
                    if (globals.CurrentLocation.equals("ja_JP")) {
                        intent = new Intent(Scene.this, ConnectError.class);
                    } else {
                        intent = new Intent(Scene.this, ConnectErrorEng.class);
                    }
                    // Shows the error screen; the yellow image set above stays until the next UP
                    // or CANCEL on this button.
                    startActivity(intent);
                }
            }
            // Returning true consumes the long click, so no click follows the touch listener's
            // release when the finger lifts.
            return true;
        }
    }

    /**
     * Tap and hold handling for the light up button, mirroring the down button with UP, UO, UC and
     * UR commands and the def_LCn_UP states.
     */
    private class OnCheckAndLongClickListener_lc_up
            implements View.OnClickListener, View.OnLongClickListener {
        // クリック時の処理
        @Override
        public void onClick(View v) {
            // Needs a chosen scene and light, as on the down button.
            if (SceneMode != 0 && LcMode != 0) {
                // As on the down button: the touch listener's ACTION_UP clears the flag after a
                // hold. The else branch sends the release when a click finds the flag still set.
                if (globals.flagLongPress == 0) {
                    // Each tap makes its own connection.
                    tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                    if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                        // Picks the step command, @LC0UP000 to @LC4UP000, from LcMode.
                        switch (LcMode) {
                            case 1:
                                sendstrings = "@LC0UP000";
                                break;
                            case 2:
                                sendstrings = "@LC1UP000";
                                break;
                            case 3:
                                sendstrings = "@LC2UP000";
                                break;
                            case 4:
                                sendstrings = "@LC3UP000";
                                break;
                            case 5:
                                sendstrings = "@LC4UP000";
                                break;
                            default:
                                break;
                        }
                        System.out.println("Single Click " + sendstrings);
                        byte_sendstrings = tcpipclass.encodeString(sendstrings);
                        // One step is sent with sendDataWithWait.
                        tcpipclass.sendDataWithWait(byte_sendstrings);
                        // Closed at once after the step.
                        tcpipclass.close();
                    } else {
                        // Failure: close, then the error screen for the locale.
                        tcpipclass.close();
                        if (globals.CurrentLocation.equals("ja_JP")) { //現在の端末の言語が日本語なら
                            intent = new Intent(Scene.this, ConnectError.class);
                        } else {
                            intent = new Intent(Scene.this, ConnectErrorEng.class);
                        }
                        startActivity(intent);
                    }
                } else {
                    // Stops the repeats before the release is sent.
                    globals.flagLongPress = 0;
                    globals.TimerStatus = 0;

                    // Restores the normal up image after the yellow hold image.
                    imgBtn = (ImageButton) findViewById(R.id.scene_light_up);
                    imgBtn.setImageResource(R.drawable.scene_light_up);

                    // Release command for the held light, @LC0UR000 to @LC4UR000.
                    switch (LcMode) {
                        case 1:
                            sendstrings = "@LC0UR000";
                            break;
                        case 2:
                            sendstrings = "@LC1UR000";
                            break;
                        case 3:
                            sendstrings = "@LC2UR000";
                            break;
                        case 4:
                            sendstrings = "@LC3UR000";
                            break;
                        case 5:
                            sendstrings = "@LC4UR000";
                            break;
                        default:
                            break;
                    }
                    System.out.println("Long Press Release " + sendstrings);
                    byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    // Sent on the connection the hold opened.
                    tcpipclass.sendData(byte_sendstrings);
                    // Ends the hold's connection.
                    tcpipclass.close();
                }
            }
        }

        // ロング押し時の処理
        @Override
        public boolean onLongClick(View v) {
            // A hold is ignored until a scene and a light are chosen.
            if (SceneMode != 0 && LcMode != 0) {
                // Set before connecting; a failed connect clears it again, and otherwise the
                // next release or click clears it.
                globals.flagLongPress = 1;

                // Yellow while the hold lasts.
                imgBtn = (ImageButton) findViewById(R.id.scene_light_up);
                imgBtn.setImageResource(R.drawable.scene_light_up_yellow);

                // Opened once for the hold and kept open for the timer's sends.
                tcpip_answer = tcpipclass.connect(globals.IpAddress, globals.Port);
                if (tcpip_answer == true) { //接続先が存在するならそこと繋ぐ
                    // Sets TimerStatus to def_LCn_UP and the first On command: LcMode 5 gives
                    // def_LC5_UP and @LC4UO000.
                    switch (LcMode) {
                        case 1:
                            globals.TimerStatus = Globals.def_LC1_UP;
                            sendstrings = "@LC0UO000";
                            break;
                        case 2:
                            globals.TimerStatus = Globals.def_LC2_UP;
                            sendstrings = "@LC1UO000";
                            break;
                        case 3:
                            globals.TimerStatus = Globals.def_LC3_UP;
                            sendstrings = "@LC2UO000";
                            break;
                        case 4:
                            globals.TimerStatus = Globals.def_LC4_UP;
                            sendstrings = "@LC3UO000";
                            break;
                        case 5:
                            globals.TimerStatus = Globals.def_LC5_UP;
                            sendstrings = "@LC4UO000";
                            break;
                        default:
                            break;
                    }
                    System.out.println("Long Press On " + sendstrings);
                    byte_sendstrings = tcpipclass.encodeString(sendstrings);
                    // First On sent immediately.
                    tcpipclass.sendData(byte_sendstrings);
                    // Restarts the timer, whose ticks repeat On and then Continuous until the
                    // release.
                    SceneTimerStart();
                } else {
                    // The failure steps sit inside a switch on LcMode, but under the guard LcMode
                    // is 1 to 5, so the same steps always run.
                    switch (LcMode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            // Closes the failed connection; TimerStatus and the timer are left
                            // alone.
                            tcpipclass.close();
                            // Clears the flag so that the UP handler sends no release.
                            globals.flagLongPress = 0;
                            if (globals.CurrentLocation.equals("ja_JP")) {
                                intent = new Intent(Scene.this, ConnectError.class);
                            } else {
                                intent = new Intent(Scene.this, ConnectErrorEng.class);
                            }
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            }
            // true consumes the long click, so no click follows when the finger lifts.
            return true;
        }
    }
}
