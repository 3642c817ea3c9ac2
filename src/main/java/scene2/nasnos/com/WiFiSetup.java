/*
 * Lets the user view, read back and rewrite the network settings of a device reached over UDP: IP
 * address, subnet, gateway, DNS, SSID, encryption type, key index and key. onCreate fills
 * read-only fields from Globals and wires one toggle edit button per field, and CheckEnterButton
 * judges whether the confirmed values are complete. The download button starts DelayReadTimerTask
 * and the enter button starts DelayWriteTimerTask. Each runs on a Timer thread, sends one command
 * at a time through a fresh Client thread and polls the shared SendStart flag for the reply.
 * Results are posted through mHandler to DisplayReadEnd or DisplayWriteEnd, which update the views
 * on the UI thread.
 */
package scene2.nasnos.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;


/**
 * Every handler in this activity is gated by shared state: WiFiSetupStatus says which field is
 * open, WiFiWriteMode tracks write progress, and DownloadStart, EnterStart and wifidownload track
 * sends. Most clicks check these before doing anything.
 */
public class WiFiSetup extends Activity
{

      /**
       * Scratch count of an adapter's entries. 5 means the list still starts with the blank
       * placeholder; 4 means it holds only real choices.
       */
      private int item_count;

	/**
	 * Reused for whichever of the two spinners is being handled, and reassigned by findViewById
	 * before each use.
	 */
	private Spinner spinner;
	/**
	 * Encryption choices OPEN, WEP64, WEP128 and WPA1/WPA2 PSK Auto, preceded by a blank entry
	 * while no encryption is known. Position-based selections elsewhere expect the blank to be
	 * gone, so that OPEN sits at 0.
	 */
	public ArrayAdapter<String> adapter_encryption;
	/**
	 * Key index choices 1 to 4, with a leading blank while the index is 0 or not applicable.
	 */
	public ArrayAdapter<String> adapter_keyindex;
	/**
	 * Holds an item just read from an adapter so that it can be removed by value.
	 */
	private String removeitem;
	/**
	 * Last confirmed encryption name. CheckEnterButton and the enter handler read this field, not
	 * the spinner, so a spinner change counts only after its edit button is pressed again.
	 */
	private String get_encryption = "";
	/**
	 * Last confirmed key index as text. The value 0 means no index and makes CheckEnterButton
	 * reject WEP settings.
	 */
	private String get_keyindex = "";

	/**
	 * True when the confirmed encryption is WEP64 or WEP128. It unlocks the key index edit button
	 * and picks that button's icon in EnableEditButton.
	 */
	private boolean flgKeyIndex;

	/**
	 * Result of CheckEnterButton; the enter click starts a write only while this is true.
	 */
	private boolean flgEnterButton;

	/**
	 * Shared by every handler for whichever text field is being read or written at the moment.
	 */
	private EditText editText;
	private CharSequence textValue;

	/**
	 * Scratch reference for whichever image button's icon is being changed.
	 */
	private ImageButton imgBtn;

	/**
	 * 0 when no field is open. Values 1 to 8 mean the IP address, subnet, gateway, DNS, SSID,
	 * encryption, key index or key field, in that order, is unlocked. Each edit button acts only
	 * at 0 or at its own number, so only one field can be open at a time.
	 */
	private int WiFiSetupStatus;

	/**
	 * Set when a read succeeds or a write starts. It blocks any later download and keeps the
	 * download icon gray.
	 */
	private boolean wifidownload = false;

	/**
	 * Holds the error screen intent started when a read or write fails.
	 */
	private Intent intent;
    /**
     * Application object shared with other screens. It holds the stored settings, the IP used to
     * reach the device, and the locale checked before an error screen is shown.
     */
    Globals globals;

	/**
	 * 0 before a write, 1 while the write sequence runs, 2 after it ends. Back and the setup
	 * button work only at 0 or 2, while editing, download and enter need 0, so one screen instance
	 * writes at most once.
	 */
	private int WiFiWriteMode = 0;

	/**
	 * Prepended to every command, which is then ended by the carriage return below. For example,
	 * the SSID home is sent as the header followed by SSID=home and the carriage return.
	 */
	private String sendstringsheader = "123456AT+";
	private String sendstringsterminate = "\r";
	/**
	 * Command currently being sent. The timer task sets it before each Client thread starts, and
	 * that thread reads it.
	 */
	private String sendstrings;
	/**
	 * Latest reply text, or exception text. The Client thread writes it, and the timer task reads
	 * it once SendStart drops.
	 */
	private String receivestrings;

	/**
	 * Complete commands built by the enter handler and sent in field order by DelayWriteTimerTask.
	 */
	public String sendstringsSSID;
	public String sendstringsAPMode;
	public String sendstringsEncryption;
	public String sendstringsEncryptionKey;
	public String sendstringsAddress;
	public String sendstringsWrite;
	public String sendstringsReset;
	/**
	 * Raw +OK replies kept by DelayReadTimerTask for DisplayReadEnd to parse.
	 */
	public String receivestringsNIP;
	public String receivestringsSSID;
	public String receivestringsENCRY;
	public String receivestringsKEY;

	/**
	 * Values cut out of the read replies by DisplayReadEnd before they are placed in the views.
	 */
	private String readipaddress;
	private String readsubnet;
	private String readgateway;
	private String readdns;
	private String readssid;
	private String readencryption;
	private String readkeyindex;
	private String readencryptionkey;
	/**
	 * Position of the next quote or comma while DisplayReadEnd cuts a reply apart.
	 */
	private int readsearchindex;
	private int readlength;

	/**
	 * Outcome of the last step run in a sequence: no reply within the wait, or three replies that
	 * did not start with +OK. Either one stops the sequence and makes the display method open the
	 * error screen.
	 */
	private boolean SendWaitTimerError;
	private boolean SendRetryError;
	private boolean SendOk;

	/**
	 * Single-shot timers. Each task cancels its own timer as soon as it starts, so it runs once
	 * after the one-second delay.
	 */
	private Timer delayWriteTimer;
	private Timer delayReadTimer;

	private DelayWriteTimerTask delayWriteTimerTask;
	private DelayReadTimerTask delayReadTimerTask;

	/**
	 * UDP port that every command datagram is sent to.
	 */
	private static final int SERVERPORT = 988;
	/**
	 * Device address used by Client. It is taken from the IP field when a read starts and
	 * refreshed after a successful read or write.
	 */
	private String SERVERIP;
	/**
	 * Socket of the most recent Client attempt; the timer task closes it when its sequence
	 * finishes.
	 */
	DatagramSocket socket;

	/**
	 * Handshake flag. The timer task sets it before starting a Client thread and polls it, and the
	 * Client clears it once it has stored a reply or an error.
	 */
	private boolean SendStart = false;
	/**
	 * Counts half-second waits for the current attempt.
	 */
	private int WaitTimerCounter;
	/**
	 * Counts replies without +OK for the current command.
	 */
	private int SendRetryCounter;
	private String CheckChar;
	/**
	 * A reply is accepted when its first three characters match this.
	 */
	private String CheckCharOk = "+OK";

	/**
	 * True from a download click until a successful read; it blocks edits, enter and a second
	 * download.
	 */
	private boolean DownloadStart = false;

	/**
	 * True from an enter click until a successful write.
	 */
	private boolean EnterStart = false;

	/**
	 * Created with the activity on the UI thread, so runnables posted from timer threads run where
	 * views may be touched.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Back returns to Setup only when no write is running (mode 0 or 2), and then falls through to
	 * default handling. In mode 1, and for every other key, super is not called and false is
	 * returned.
	 */
	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{
			boolean result = false;

			if ((keyCode == KeyEvent.KEYCODE_BACK) && ((WiFiWriteMode == 0) || (WiFiWriteMode == 2)))
			{
				Intent intent = new Intent(WiFiSetup.this, Setup.class);
				startActivity(intent);
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}

	/**
	 * Builds the screen from Globals with every field and spinner locked and gray, then attaches
	 * click and touch handlers. The touch handlers only swap pressed and released icons and return
	 * false, so the click handler still runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_setup);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Globals also records that this screen is the one showing.
		globals = (Globals)getApplication();
		globals.ScreenMode = Globals.def_ScreenWiFiSetup;

		// Until a download starts, datagrams go to the stored address.
		SERVERIP = globals.IpAddress;

		editText = (EditText)findViewById(R.id.text_ipaddress);
		editText.setText(globals.IpAddress);
		// A null key listener makes the field read-only while still showing its text. The edit
		// buttons later restore a listener borrowed from a fresh EditText.
		editText.setKeyListener(null);
		editText.setBackgroundColor(Color.GRAY);

		editText = (EditText)findViewById(R.id.text_subnet);
		editText.setText(globals.SubnetMask);
		editText.setKeyListener(null);
		editText.setBackgroundColor(Color.GRAY);

		editText = (EditText)findViewById(R.id.text_gateway);
		editText.setText(globals.DefaultGateway);
		editText.setKeyListener(null);
		editText.setBackgroundColor(Color.GRAY);

		editText = (EditText)findViewById(R.id.text_dns);
		editText.setText(globals.DnsServer);
		editText.setKeyListener(null);
		editText.setBackgroundColor(Color.GRAY);

		editText = (EditText)findViewById(R.id.text_ssid);
		editText.setText(globals.Ssid);
		editText.setKeyListener(null);
		editText.setBackgroundColor(Color.GRAY);

		spinner = (Spinner)findViewById(R.id.spinner_encryption);
		spinner.setBackgroundColor(Color.GRAY);
		ArrayList<String> items_encryption = new ArrayList<String>();
		// A blank first entry is kept only when no encryption is stored, so the spinner does not
		// show a choice that was never made.
		if (globals.Encryption.equals("")) items_encryption.add("");
		items_encryption.add("OPEN");
		items_encryption.add("WEP64");
		items_encryption.add("WEP128");
		items_encryption.add("WPA1/WPA2 PSK Auto");
		adapter_encryption = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items_encryption);
		adapter_encryption.notifyDataSetChanged();
		adapter_encryption.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter_encryption);
		spinner.setPrompt("Encryption");
        // Positions 0 to 3 line up with the names only when the blank entry is absent. With an
        // empty stored value the else branch selects position 0, which is then the blank.
        if (globals.Encryption.equals("OPEN"))
        {
            spinner.setSelection(0);
            flgKeyIndex = false;
            imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
            imgBtn.setImageResource(R.drawable.edit_pen_gray);
        }
        else if (globals.Encryption.equals("WEP64"))
        {
            spinner.setSelection(1);
            flgKeyIndex = true;
            imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
            imgBtn.setImageResource(R.drawable.edit_pen);
        }
        else if (globals.Encryption.equals("WEP128"))
        {
            spinner.setSelection(2);
            flgKeyIndex = true;
            imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
            imgBtn.setImageResource(R.drawable.edit_pen);
        }
        else if (globals.Encryption.equals("WPA1/WPA2 PSK Auto"))
        {
            spinner.setSelection(3);
            flgKeyIndex = false;
            imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
            imgBtn.setImageResource(R.drawable.edit_pen_gray);
        }
        else
        {
            spinner.setSelection(0);
            flgKeyIndex = false;
            imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
            imgBtn.setImageResource(R.drawable.edit_pen_gray);
        }
		// The stored value, not the spinner, seeds the confirmed encryption used by
		// CheckEnterButton.
		get_encryption = globals.Encryption;
		spinner.setEnabled(false);

		spinner = (Spinner)findViewById(R.id.spinner_keyindex);
		spinner.setBackgroundColor(Color.GRAY);
		ArrayList<String> items_keyindex = new ArrayList<String>();
		// Same blank-placeholder rule as the encryption list, with KeyIndex 0 meaning none.
		if (globals.KeyIndex == 0) items_keyindex.add("");
		items_keyindex.add("1");
		items_keyindex.add("2");
		items_keyindex.add("3");
		items_keyindex.add("4");
		adapter_keyindex = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items_keyindex);
		adapter_keyindex.notifyDataSetChanged();
		adapter_keyindex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter_keyindex);
		spinner.setPrompt("Key Index");
        // Stored indices 1 to 4 map to positions 0 to 3; for example, KeyIndex 3 selects 3 at
        // position 2. Index 0 selects the blank and records 0 as the confirmed index.
        if (globals.KeyIndex != 0)
        {
            spinner.setSelection(globals.KeyIndex-1);
            get_keyindex = Integer.toString(globals.KeyIndex);
        }
        else
        {
            spinner.setSelection(0);
            get_keyindex = "0";
        }
		spinner.setEnabled(false);

		editText = (EditText)findViewById(R.id.text_encryptionkey);
		editText.setText(globals.EncryptionKey);
		editText.setKeyListener(null);
		editText.setBackgroundColor(Color.GRAY);
        // Password input type masks the stored key.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		// Sets the enter icon according to whether the stored values are complete.
		CheckEnterButton();

		ImageButton imgbtn_setup = (ImageButton)findViewById(R.id.go_to_setup_l);
		imgbtn_setup.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The setup button is ignored while a write is in progress.
						if ((WiFiWriteMode == 0) || (WiFiWriteMode == 2))
						{
							Intent intent = new Intent(WiFiSetup.this, Setup.class);
							startActivity(intent);
						}
					}
				});
		// Swaps the setup icon on press and release regardless of state.
		imgbtn_setup.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						imgBtn = (ImageButton)findViewById(R.id.go_to_setup_l);
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								{
									imgBtn.setImageResource(R.drawable.go_to_setup_l_gray);
									break;
								}
							case MotionEvent.ACTION_UP:
								{
									imgBtn.setImageResource(R.drawable.go_to_setup_l);
									break;
								}
						}
						return false;
					}
				});

		ImageButton imgbtn_download = (ImageButton)findViewById(R.id.download);
		imgbtn_download.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// A download needs no write, no read in progress and no open field, and
						// only one successful read is allowed per screen. It also needs a
						// non-empty IP to aim at.
						if ((WiFiWriteMode == 0) && (!DownloadStart) && (WiFiSetupStatus == 0) && (!wifidownload))
						{
							editText = (EditText)findViewById(R.id.text_ipaddress);
							textValue = editText.getText();
							if (!textValue.toString().equals(""))
							{
								// The address in the field, not the stored one, becomes the target
								// of the read.
								SERVERIP = textValue.toString();
								DisableEditButton();
								DownloadStart = true;
								imgBtn = (ImageButton)findViewById(R.id.download);
								// The yellow download icon marks a read in progress, and enter is
								// shown gray until the read ends.
								imgBtn.setImageResource(R.drawable.download_yellow);
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter_gray);

								// The read runs on a Timer thread starting after one second, so
								// its half-second polling never blocks the UI thread.
								delayReadTimerTask = new DelayReadTimerTask();
								delayReadTimer = new Timer();
								delayReadTimer.schedule(delayReadTimerTask, 1000, 50);
							}
						}
					}
				});
		imgbtn_download.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						// The pressed icon appears only when a download could start; otherwise the
						// gray or yellow state set elsewhere is kept.
						if ((!wifidownload) && (WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.download);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										imgBtn.setImageResource(R.drawable.download_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										imgBtn.setImageResource(R.drawable.download);
										break;
									}
							}
						}
						return false;
					}
				});

		ImageButton imgbtn_ipaddress = (ImageButton)findViewById(R.id.edit_ipaddress);
		imgbtn_ipaddress.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						// The IP edit button toggles. At status 0 it unlocks the field, and at
						// status 1 it locks it again. Any other status means another field is
						// open, so the click does nothing.
						if ((WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							if (WiFiSetupStatus == 0)
							{
								editText = (EditText)findViewById(R.id.text_ipaddress);
								// A new EditText's key listener restores normal typing on the
								// field that onCreate made read-only.
								editText.setKeyListener(new EditText(getApplicationContext()).getKeyListener());
								editText.setBackgroundColor(Color.WHITE);
								editText.setFocusable(true);
								textValue = editText.getText();
								// Places the cursor after the existing text.
								editText.setSelection(textValue.length());
								// While one field is open, all edit pens, download and enter are
								// shown gray.
								DisableEditButton();
								imgBtn = (ImageButton)findViewById(R.id.edit_ipaddress);
								imgBtn.setImageResource(R.drawable.edit_enter);
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
								imgBtn = (ImageButton)findViewById(R.id.download);
								imgBtn.setImageResource(R.drawable.download_gray);
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter_gray);
								WiFiSetupStatus = 1;
							}
							else if (WiFiSetupStatus == 1)
							{
								editText = (EditText)findViewById(R.id.text_ipaddress);
								textValue = editText.getText();
								// Only this handler records the typed IP as SendIpAddress. The
								// other confirm handlers read it to choose the download icon.
								globals.SendIpAddress = textValue.toString();
								editText.setKeyListener(null);
								editText.setBackgroundColor(Color.GRAY);
								// EnableEditButton restores the pens, keeping the key index pen
								// gray unless WEP is confirmed.
								EnableEditButton();
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
								// After a read or write, the download icon is left gray; otherwise
								// it is gray only while no IP has been confirmed.
								if (!wifidownload)
								{
									imgBtn = (ImageButton)findViewById(R.id.download);
									if (globals.SendIpAddress.equals("")) imgBtn.setImageResource(R.drawable.download_gray);
									else imgBtn.setImageResource(R.drawable.download);
								}
								// CheckEnterButton recomputes flgEnterButton and sets the enter
								// icon, and the lines that follow set the plain enter icon. The
								// enter click itself still refuses to send while the flag is
								// false.
								CheckEnterButton();
								WiFiSetupStatus = 0;
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter);
							}
						}
					}
				});
		imgbtn_ipaddress.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						// Swaps between the gray and normal pen on press and release, but only
						// when no field is open and nothing is being sent.
						if ((WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.edit_ipaddress);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen_gray);
										else imgBtn.setImageResource(R.drawable.edit_enter_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen);
										else imgBtn.setImageResource(R.drawable.edit_enter);
										break;
									}
							}
						}
						return false;
					}
				});

		ImageButton imgbtn_subnet = (ImageButton)findViewById(R.id.edit_subnet);
		imgbtn_subnet.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						// Same toggle as the IP field, using status 2. Confirming copies the
						// subnet nowhere, because the write reads it from the field.
						if ((WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							if (WiFiSetupStatus == 0)
							{
								editText = (EditText)findViewById(R.id.text_subnet);
								editText.setKeyListener(new EditText(getApplicationContext()).getKeyListener());
								editText.setBackgroundColor(Color.WHITE);
								editText.setFocusable(true);
								textValue = editText.getText();
								editText.setSelection(textValue.length());
								DisableEditButton();
								imgBtn = (ImageButton)findViewById(R.id.edit_subnet);
								imgBtn.setImageResource(R.drawable.edit_enter);
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
								imgBtn = (ImageButton)findViewById(R.id.download);
								imgBtn.setImageResource(R.drawable.download_gray);
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter_gray);
								WiFiSetupStatus = 2;
							}
							else if (WiFiSetupStatus == 2)
							{
								editText = (EditText)findViewById(R.id.text_subnet);
								editText.setKeyListener(null);
								editText.setBackgroundColor(Color.GRAY);
								EnableEditButton();
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
								if (!wifidownload)
								{
									imgBtn = (ImageButton)findViewById(R.id.download);
									if (globals.SendIpAddress.equals("")) imgBtn.setImageResource(R.drawable.download_gray);
									else imgBtn.setImageResource(R.drawable.download);
								}
								CheckEnterButton();
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter);
								WiFiSetupStatus = 0;
							}
						}
					}
				});
		imgbtn_subnet.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						if ((WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.edit_subnet);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen_gray);
										else imgBtn.setImageResource(R.drawable.edit_enter_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen);
										else imgBtn.setImageResource(R.drawable.edit_enter);
										break;
									}
							}
						}
						return false;
					}
				});

		ImageButton imgbtn_gateway = (ImageButton)findViewById(R.id.edit_gateway);
		imgbtn_gateway.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						// Same toggle as the IP field, using status 3 for the gateway field.
						if ((WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							if (WiFiSetupStatus == 0)
							{
								editText = (EditText)findViewById(R.id.text_gateway);
								editText.setKeyListener(new EditText(getApplicationContext()).getKeyListener());
								editText.setBackgroundColor(Color.WHITE);
								editText.setFocusable(true);
								textValue = editText.getText();
								editText.setSelection(textValue.length());
								DisableEditButton();
								imgBtn = (ImageButton)findViewById(R.id.edit_gateway);
								imgBtn.setImageResource(R.drawable.edit_enter);
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
								imgBtn = (ImageButton)findViewById(R.id.download);
								imgBtn.setImageResource(R.drawable.download_gray);
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter_gray);
								WiFiSetupStatus = 3;
							}
							else if (WiFiSetupStatus == 3)
							{
								editText = (EditText)findViewById(R.id.text_gateway);
								editText.setKeyListener(null);
								editText.setBackgroundColor(Color.GRAY);
								EnableEditButton();
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
								if (!wifidownload)
								{
									imgBtn = (ImageButton)findViewById(R.id.download);
									if (globals.SendIpAddress.equals("")) imgBtn.setImageResource(R.drawable.download_gray);
									else imgBtn.setImageResource(R.drawable.download);
								}
								CheckEnterButton();
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter);
								WiFiSetupStatus = 0;
							}
						}
					}
				});
		imgbtn_gateway.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						if ((WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.edit_gateway);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen_gray);
										else imgBtn.setImageResource(R.drawable.edit_enter_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen);
										else imgBtn.setImageResource(R.drawable.edit_enter);
										break;
									}
							}
						}
						return false;
					}
				});

		ImageButton imgbtn_dns = (ImageButton)findViewById(R.id.edit_dns);
		imgbtn_dns.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						// Same toggle as the IP field, using status 4 for the DNS field.
						if ((WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							if (WiFiSetupStatus == 0)
							{
								editText = (EditText)findViewById(R.id.text_dns);
								editText.setKeyListener(new EditText(getApplicationContext()).getKeyListener());
								editText.setBackgroundColor(Color.WHITE);
								editText.setFocusable(true);
								textValue = editText.getText();
								editText.setSelection(textValue.length());
								DisableEditButton();
								imgBtn = (ImageButton)findViewById(R.id.edit_dns);
								imgBtn.setImageResource(R.drawable.edit_enter);
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
								imgBtn = (ImageButton)findViewById(R.id.download);
								imgBtn.setImageResource(R.drawable.download_gray);
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter_gray);
								WiFiSetupStatus = 4;
							}
							else if (WiFiSetupStatus == 4)
							{
								editText = (EditText)findViewById(R.id.text_dns);
								editText.setKeyListener(null);
								editText.setBackgroundColor(Color.GRAY);
								EnableEditButton();
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
								if (!wifidownload)
								{
									imgBtn = (ImageButton)findViewById(R.id.download);
									if (globals.SendIpAddress.equals("")) imgBtn.setImageResource(R.drawable.download_gray);
									else imgBtn.setImageResource(R.drawable.download);
								}
								CheckEnterButton();
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter);
								WiFiSetupStatus = 0;
							}
						}
					}
				});
		imgbtn_dns.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						if ((WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.edit_dns);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen_gray);
										else imgBtn.setImageResource(R.drawable.edit_enter_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen);
										else imgBtn.setImageResource(R.drawable.edit_enter);
										break;
									}
							}
						}
						return false;
					}
				});

		ImageButton imgbtn_ssid = (ImageButton)findViewById(R.id.edit_ssid);
		imgbtn_ssid.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						// Same toggle as the IP field, using status 5 for the SSID field.
						if ((WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							if (WiFiSetupStatus == 0)
							{
								editText = (EditText)findViewById(R.id.text_ssid);
								editText.setKeyListener(new EditText(getApplicationContext()).getKeyListener());
								editText.setBackgroundColor(Color.WHITE);
								editText.setFocusable(true);
								textValue = editText.getText();
								editText.setSelection(textValue.length());
								DisableEditButton();
								imgBtn = (ImageButton)findViewById(R.id.edit_ssid);
								imgBtn.setImageResource(R.drawable.edit_enter);
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
								imgBtn = (ImageButton)findViewById(R.id.download);
								imgBtn.setImageResource(R.drawable.download_gray);
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter_gray);
								WiFiSetupStatus = 5;
							}
							else if (WiFiSetupStatus == 5)
							{
								editText = (EditText)findViewById(R.id.text_ssid);
								editText.setKeyListener(null);
								editText.setBackgroundColor(Color.GRAY);
								EnableEditButton();
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
								if (!wifidownload)
								{
									imgBtn = (ImageButton)findViewById(R.id.download);
									if (globals.SendIpAddress.equals("")) imgBtn.setImageResource(R.drawable.download_gray);
									else imgBtn.setImageResource(R.drawable.download);
								}
								CheckEnterButton();
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter);
								WiFiSetupStatus = 0;
							}
						}
					}
				});
		imgbtn_ssid.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						if ((WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.edit_ssid);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen_gray);
										else imgBtn.setImageResource(R.drawable.edit_enter_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen);
										else imgBtn.setImageResource(R.drawable.edit_enter);
										break;
									}
							}
						}
						return false;
					}
				});

		ImageButton imgbtn_encryption = (ImageButton)findViewById(R.id.edit_encryption);
		imgbtn_encryption.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						// Encryption editing uses status 6 and the spinner instead of a keyboard.
						if ((WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							if (WiFiSetupStatus == 0)
							{
								spinner = (Spinner)findViewById(R.id.spinner_encryption);
								// Opening drops the blank first entry, so the choices are exactly
								// the four names. If the blank was showing, OPEN becomes selected.
								item_count = adapter_encryption.getCount();
								if (item_count == 5)
								{
									removeitem = adapter_encryption.getItem(0);
									adapter_encryption.remove(removeitem);
									adapter_encryption.notifyDataSetChanged();
									spinner.setSelection(0);
								}
								spinner.setEnabled(true);
								spinner.setBackgroundColor(Color.WHITE);
								DisableEditButton();
								imgBtn = (ImageButton)findViewById(R.id.edit_encryption);
								imgBtn.setImageResource(R.drawable.edit_enter);
								imgBtn = (ImageButton)findViewById(R.id.download);
								imgBtn.setImageResource(R.drawable.download_gray);
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter_gray);
								WiFiSetupStatus = 6;
							}
							else if (WiFiSetupStatus == 6)
							{
								spinner = (Spinner)findViewById(R.id.spinner_encryption);
								// Confirming copies the selection into get_encryption, which is
								// what CheckEnterButton and the enter handler use.
								get_encryption = (String)spinner.getSelectedItem();
								spinner.setEnabled(false);
								spinner.setBackgroundColor(Color.GRAY);
								// WEP needs a key index, so the blank is dropped from the index
								// list and 1 to 4 remain. get_keyindex keeps its previous value
								// until the key index edit is confirmed, so a stored 0 still keeps
								// enter refused.
								if ((get_encryption.equals("WEP64")) || (get_encryption.equals("WEP128")))
								{
									flgKeyIndex = true;
									spinner = (Spinner)findViewById(R.id.spinner_keyindex);
									item_count = adapter_keyindex.getCount();
									if (item_count == 5)
									{
										removeitem = adapter_keyindex.getItem(0);
										adapter_keyindex.remove(removeitem);
										adapter_keyindex.notifyDataSetChanged();
										spinner.setSelection(0);
									}
								}
								else
								{
									// Other encryptions take no key index. A four-entry list is
									// rebuilt as blank plus 1 to 4, with the blank selected.
									// get_keyindex is left as it was, because CheckEnterButton
									// ignores it for these types and the KEY command does not use
									// it.
									flgKeyIndex = false;
									spinner = (Spinner)findViewById(R.id.spinner_keyindex);
									item_count = adapter_keyindex.getCount();
									if (item_count == 4)
									{
										// Items are removed from the end, so the indices 2, 1 and
										// 0 used next are still valid after each removal.
										removeitem = adapter_keyindex.getItem(3);
										adapter_keyindex.remove(removeitem);
										removeitem = adapter_keyindex.getItem(2);
										adapter_keyindex.remove(removeitem);
										removeitem = adapter_keyindex.getItem(1);
										adapter_keyindex.remove(removeitem);
										removeitem = adapter_keyindex.getItem(0);
										adapter_keyindex.remove(removeitem);
										adapter_keyindex.add("");
										adapter_keyindex.add("1");
										adapter_keyindex.add("2");
										adapter_keyindex.add("3");
										adapter_keyindex.add("4");
										adapter_keyindex.notifyDataSetChanged();
										spinner.setSelection(0);
									}
								}
								EnableEditButton();
								if (!wifidownload)
								{
									imgBtn = (ImageButton)findViewById(R.id.download);
									if (globals.SendIpAddress.equals("")) imgBtn.setImageResource(R.drawable.download_gray);
									else imgBtn.setImageResource(R.drawable.download);
								}
								CheckEnterButton();
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter);
								WiFiSetupStatus = 0;
							}
						}
					}
				});
		imgbtn_encryption.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						if ((WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.edit_encryption);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen_gray);
										else imgBtn.setImageResource(R.drawable.edit_enter_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen);
										else imgBtn.setImageResource(R.drawable.edit_enter);
										break;
									}
							}
						}
						return false;
					}
				});

		ImageButton imgbtn_keyindex = (ImageButton)findViewById(R.id.edit_keyindex);
		imgbtn_keyindex.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						if ((WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							// The key index button acts only while WEP is the confirmed
							// encryption; it uses status 7.
							if (flgKeyIndex)
							{
								if (WiFiSetupStatus == 0)
								{
									spinner = (Spinner)findViewById(R.id.spinner_keyindex);
									item_count = adapter_keyindex.getCount();
									// Opening drops the blank so only 1 to 4 can be chosen. If the
									// blank was showing, the selection moves to 1.
									if (item_count == 5)
									{
										removeitem = adapter_keyindex.getItem(0);
										adapter_keyindex.remove(removeitem);
										adapter_keyindex.notifyDataSetChanged();
										spinner.setSelection(0);
									}
									spinner.setEnabled(true);
									spinner.setBackgroundColor(Color.WHITE);
									DisableEditButton();
									imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
									imgBtn.setImageResource(R.drawable.edit_enter);
									imgBtn = (ImageButton)findViewById(R.id.download);
									imgBtn.setImageResource(R.drawable.download_gray);
									imgBtn = (ImageButton)findViewById(R.id.enter);
									imgBtn.setImageResource(R.drawable.wifi_enter_gray);
									WiFiSetupStatus = 7;
								}
								else if (WiFiSetupStatus == 7)
								{
									spinner = (Spinner)findViewById(R.id.spinner_keyindex);
									// The chosen text, 1 to 4, becomes get_keyindex and later goes
									// into the KEY command.
									get_keyindex = (String)spinner.getSelectedItem();
									spinner.setEnabled(false);
									spinner.setBackgroundColor(Color.GRAY);
									EnableEditButton();
									if (!wifidownload)
									{
										imgBtn = (ImageButton)findViewById(R.id.download);
										if (globals.SendIpAddress.equals("")) imgBtn.setImageResource(R.drawable.download_gray);
										else imgBtn.setImageResource(R.drawable.download);
									}
									CheckEnterButton();
									imgBtn = (ImageButton)findViewById(R.id.enter);
									imgBtn.setImageResource(R.drawable.wifi_enter);
									WiFiSetupStatus = 0;
								}
							}
						}
					}
				});
		imgbtn_keyindex.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						if ((WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen_gray);
										else imgBtn.setImageResource(R.drawable.edit_enter_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen);
										else imgBtn.setImageResource(R.drawable.edit_enter);
										break;
									}
							}
						}
						return false;
					}
				});

		ImageButton imgbtn_encryptionkey = (ImageButton)findViewById(R.id.edit_encryptionkey);
		imgbtn_encryptionkey.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						// Same toggle as the IP field, using status 8 for the key field.
						if ((WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							if (WiFiSetupStatus == 0)
							{
								editText = (EditText)findViewById(R.id.text_encryptionkey);
								editText.setKeyListener(new EditText(getApplicationContext()).getKeyListener());
								editText.setBackgroundColor(Color.WHITE);
								editText.setFocusable(true);
								textValue = editText.getText();
								editText.setSelection(textValue.length());
								DisableEditButton();
								imgBtn = (ImageButton)findViewById(R.id.edit_encryptionkey);
								imgBtn.setImageResource(R.drawable.edit_enter);
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
								imgBtn = (ImageButton)findViewById(R.id.download);
								imgBtn.setImageResource(R.drawable.download_gray);
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter_gray);
								WiFiSetupStatus = 8;
							}
							else if (WiFiSetupStatus == 8)
							{
								editText = (EditText)findViewById(R.id.text_encryptionkey);
								editText.setKeyListener(null);
								editText.setBackgroundColor(Color.GRAY);
								EnableEditButton();
								InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
								mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
								if (!wifidownload)
								{
									imgBtn = (ImageButton)findViewById(R.id.download);
									if (globals.SendIpAddress.equals("")) imgBtn.setImageResource(R.drawable.download_gray);
									else imgBtn.setImageResource(R.drawable.download);
								}
								CheckEnterButton();
								imgBtn = (ImageButton)findViewById(R.id.enter);
								imgBtn.setImageResource(R.drawable.wifi_enter);
								WiFiSetupStatus = 0;
							}
						}
					}
				});
		imgbtn_encryptionkey.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						if ((WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.edit_encryptionkey);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen_gray);
										else imgBtn.setImageResource(R.drawable.edit_enter_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										if (WiFiSetupStatus == 0) imgBtn.setImageResource(R.drawable.edit_pen);
										else imgBtn.setImageResource(R.drawable.edit_enter);
										break;
									}
							}
						}
						return false;
					}
				});

		ImageButton imgbtn_enter = (ImageButton)findViewById(R.id.enter);
		imgbtn_enter.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v)
					{
						// A write starts only when idle: no earlier write, no read, no open field,
						// and CheckEnterButton found the values complete.
						if ((WiFiWriteMode == 0) && (!EnterStart))
						{
							if ((WiFiWriteMode == 0) && (!DownloadStart) && (WiFiSetupStatus == 0) && (flgEnterButton))
							{
								// These flags lock every edit, download and back action for the
								// length of the write. wifidownload also blocks any later
								// download.
								EnterStart = true;
								wifidownload = true;
								WiFiWriteMode = 1;
								DisableEditButton();
								imgBtn = (ImageButton)findViewById(R.id.download);
								imgBtn.setImageResource(R.drawable.download_gray);
								imgBtn = (ImageButton)findViewById(R.id.enter);
								// The yellow enter icon marks the write in progress until
								// DisplayWriteEnd grays it.
								imgBtn.setImageResource(R.drawable.wifi_enter_yellow);

								editText = (EditText)findViewById(R.id.text_ssid);
								textValue = editText.getText();
								// Each command is the header, a body and a carriage return. The
								// SSID is taken as typed, without quotes.
								sendstrings = sendstringsheader + "SSID=" + textValue + sendstringsterminate;
								sendstringsSSID = sendstrings;

								// WPRT is sent as 0 in every write.
								sendstrings = sendstringsheader + "WPRT=0" + sendstringsterminate;
								sendstringsAPMode = sendstrings;

								// Encryption codes are 1 for WEP64, 2 for WEP128 and 7 for
								// WPA1/WPA2 PSK Auto. Anything else, such as OPEN, is sent as 0.
								if (get_encryption.equals("WEP64"))
								{
									textValue = "ENCRY=1";
								}
								else
								{
									if (get_encryption.equals("WEP128"))
									{
										textValue = "ENCRY=2";
									}
									else
									{
										if (get_encryption.equals("WPA1/WPA2 PSK Auto"))
										{
											textValue = "ENCRY=7";
										}
										else
										{
											textValue = "ENCRY=0";
										}
									}
								}
								sendstrings = sendstringsheader + textValue + sendstringsterminate;
								sendstringsEncryption = sendstrings;

								editText = (EditText)findViewById(R.id.text_encryptionkey);
								textValue = editText.getText();
								// KEY carries three values: whether a key is used, the key index,
								// and the quoted key. WEP sends the confirmed index, so index 2
								// with key abcde gives KEY=1,2,"abcde". WPA always sends index 0.
								if (get_encryption.equals("WEP64"))
								{
									textValue = "KEY=1," + get_keyindex + ",\"" + textValue + "\"";
								}
								else
								{
									if (get_encryption.equals("WEP128"))
									{
										textValue = "KEY=1," + get_keyindex + ",\"" + textValue + "\"";
									}
									else
									{
										if (get_encryption.equals("WPA1/WPA2 PSK Auto"))
										{
											textValue = "KEY=1,0,\"" + textValue + "\"";
										}
										else
										{
											// OPEN sends an empty quoted key and ignores whatever
											// is in the key field.
											textValue = "KEY=0,0,\"\"";
										}
									}
								}
								sendstrings = sendstringsheader + textValue + sendstringsterminate;
								sendstringsEncryptionKey = sendstrings;

								editText = (EditText)findViewById(R.id.text_ipaddress);
								CharSequence ipadrs = editText.getText();
								editText = (EditText)findViewById(R.id.text_subnet);
								CharSequence sbnt = editText.getText();
								editText = (EditText)findViewById(R.id.text_gateway);
								CharSequence gtwy = editText.getText();
								editText = (EditText)findViewById(R.id.text_dns);
								CharSequence dnss = editText.getText();
								textValue = "NIP=1," + ipadrs + "," + sbnt + "," + gtwy + "," + dnss;
								sendstrings = sendstringsheader + textValue + sendstringsterminate;
								sendstringsAddress = sendstrings;

								// PMTF and Z are the last two steps. The write task logs them as
								// the flash write and the reset and gives them a longer wait.
								textValue = "PMTF";
								sendstrings = sendstringsheader + textValue + sendstringsterminate;
								sendstringsWrite = sendstrings;

								textValue = "Z";
								sendstrings = sendstringsheader + textValue + sendstringsterminate;
								sendstringsReset = sendstrings;

								// The sequence runs on a Timer thread starting after one second,
								// so the blocking waits stay off the UI thread.
								delayWriteTimerTask = new DelayWriteTimerTask();
								delayWriteTimer = new Timer();
								delayWriteTimer.schedule(delayWriteTimerTask, 1000, 50);
							}
						}
					}
				});
		imgbtn_enter.setOnTouchListener(new OnTouchListener()
				{
					public boolean onTouch(View v, MotionEvent event)
					{
						if ((WiFiSetupStatus == 0) && (WiFiWriteMode == 0) && (!EnterStart) && (!DownloadStart))
						{
							imgBtn = (ImageButton)findViewById(R.id.enter);
							switch (event.getAction())
							{
								case MotionEvent.ACTION_DOWN:
									{
										imgBtn.setImageResource(R.drawable.wifi_enter_gray);
										break;
									}
								case MotionEvent.ACTION_UP:
									{
										imgBtn.setImageResource(R.drawable.wifi_enter);
										break;
									}
							}
						}
						return false;
					}
				});
	}

	/**
	 * Only grays the icons. The click handlers, not the icons, enforce the lock through
	 * WiFiSetupStatus and the mode flags.
	 */
	private void DisableEditButton()
	{
		imgBtn = (ImageButton)findViewById(R.id.edit_ipaddress);
		imgBtn.setImageResource(R.drawable.edit_pen_gray);
		imgBtn = (ImageButton)findViewById(R.id.edit_subnet);
		imgBtn.setImageResource(R.drawable.edit_pen_gray);
		imgBtn = (ImageButton)findViewById(R.id.edit_gateway);
		imgBtn.setImageResource(R.drawable.edit_pen_gray);
		imgBtn = (ImageButton)findViewById(R.id.edit_dns);
		imgBtn.setImageResource(R.drawable.edit_pen_gray);
		imgBtn = (ImageButton)findViewById(R.id.edit_ssid);
		imgBtn.setImageResource(R.drawable.edit_pen_gray);
		imgBtn = (ImageButton)findViewById(R.id.edit_encryption);
		imgBtn.setImageResource(R.drawable.edit_pen_gray);
		imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
		imgBtn.setImageResource(R.drawable.edit_pen_gray);
		imgBtn = (ImageButton)findViewById(R.id.edit_encryptionkey);
		imgBtn.setImageResource(R.drawable.edit_pen_gray);
	}

	/**
	 * Restores the pen icons. The key index pen follows flgKeyIndex, so it stays gray for OPEN,
	 * WPA and an unset encryption.
	 */
	private void EnableEditButton()
	{
		imgBtn = (ImageButton)findViewById(R.id.edit_ipaddress);
		imgBtn.setImageResource(R.drawable.edit_pen);
		imgBtn = (ImageButton)findViewById(R.id.edit_subnet);
		imgBtn.setImageResource(R.drawable.edit_pen);
		imgBtn = (ImageButton)findViewById(R.id.edit_gateway);
		imgBtn.setImageResource(R.drawable.edit_pen);
		imgBtn = (ImageButton)findViewById(R.id.edit_dns);
		imgBtn.setImageResource(R.drawable.edit_pen);
		imgBtn = (ImageButton)findViewById(R.id.edit_ssid);
		imgBtn.setImageResource(R.drawable.edit_pen);
		imgBtn = (ImageButton)findViewById(R.id.edit_encryption);
		imgBtn.setImageResource(R.drawable.edit_pen);
		if (flgKeyIndex)
		{
			imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
			imgBtn.setImageResource(R.drawable.edit_pen);
		}
		else
		{
			imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
			imgBtn.setImageResource(R.drawable.edit_pen_gray);
		}
		imgBtn = (ImageButton)findViewById(R.id.edit_encryptionkey);
		imgBtn.setImageResource(R.drawable.edit_pen);
	}

	/**
	 * Sets flgEnterButton from the current field texts and the confirmed encryption and key index,
	 * then shows the enter icon or its pen variant. All five address and SSID fields must be
	 * non-empty. OPEN needs nothing more; WEP also needs a key index other than 0 and a key; WPA
	 * needs a key.
	 */
	public void CheckEnterButton()
	{
		String fieldText;
		flgEnterButton = true;

		editText = (EditText)findViewById(R.id.text_ipaddress);
		textValue = editText.getText();
		fieldText = textValue.toString();
		// An empty field clears the flag, and later checks in this method only ever clear it,
		// never set it back.
		if ((fieldText.equals("")) || (fieldText.equals(null))) flgEnterButton = false;

		editText = (EditText)findViewById(R.id.text_subnet);
		textValue = editText.getText();
		fieldText = textValue.toString();
		if ((fieldText.equals("")) || (fieldText.equals(null))) flgEnterButton = false;

		editText = (EditText)findViewById(R.id.text_gateway);
		textValue = editText.getText();
		fieldText = textValue.toString();
		if ((fieldText.equals("")) || (fieldText.equals(null))) flgEnterButton = false;

		editText = (EditText)findViewById(R.id.text_dns);
		textValue = editText.getText();
		fieldText = textValue.toString();
		if ((fieldText.equals("")) || (fieldText.equals(null))) flgEnterButton = false;

		editText = (EditText)findViewById(R.id.text_ssid);
		textValue = editText.getText();
		fieldText = textValue.toString();
		if ((fieldText.equals("")) || (fieldText.equals(null))) flgEnterButton = false;
 
		// For example, WEP64 with get_keyindex 0 fails even with a key typed, while WEP64 with 2
		// and a key passes.
		if (!get_encryption.equals("OPEN"))
		{
			if (get_encryption.equals("WEP64"))
			{
				if (get_keyindex.equals("0")) flgEnterButton = false;

				editText = (EditText)findViewById(R.id.text_encryptionkey);
				textValue = editText.getText();
				fieldText = textValue.toString();
				if ((fieldText.equals("")) || (fieldText.equals(null))) flgEnterButton = false;
			}
			else
			{
				if (get_encryption.equals("WEP128"))
				{
					if (get_keyindex.equals("0")) flgEnterButton = false;

					editText = (EditText)findViewById(R.id.text_encryptionkey);
					textValue = editText.getText();
					fieldText = textValue.toString();
					if ((fieldText.equals("")) || (fieldText.equals(null))) flgEnterButton = false;
				}
				else
				{
					if (get_encryption.equals("WPA1/WPA2 PSK Auto"))
					{
						editText = (EditText)findViewById(R.id.text_encryptionkey);
						textValue = editText.getText();
						fieldText = textValue.toString();
						if ((fieldText.equals("")) || (fieldText.equals(null))) flgEnterButton = false;
					}
					else
					{
						// Reached when get_encryption is empty or any other unknown value, so no
						// encryption has been chosen yet.
						flgEnterButton = false;
					}
				}
			}
		}

		// The pen variant of the enter icon signals that something is still missing.
		if (flgEnterButton)
		{
			imgBtn = (ImageButton)findViewById(R.id.enter);
			imgBtn.setImageResource(R.drawable.wifi_enter);
		}
		else
		{
			imgBtn = (ImageButton)findViewById(R.id.enter);
			imgBtn.setImageResource(R.drawable.wifi_enter_pen);
		}
	}

	/**
	 * Pauses the calling thread for up to msec milliseconds by waiting on this activity's monitor.
	 * An interrupt ends the wait early and is ignored.
	 */
	synchronized public void sleep(long msec) {
	    try {
	    	wait(msec);
	    } catch (InterruptedException e) {
	    }
	}

	// Sends each AT command in turn; a step stops the sequence after a timeout or three rejected replies.
	private class DelayWriteTimerTask extends TimerTask
	{
		/**
		 * Runs up to seven steps in order: SSID, WPRT, ENCRY, KEY, NIP, PMTF, Z. The error flags
		 * left by the last step run are what DisplayWriteEnd reads.
		 */
		public void run()
		{
			// Cancelling first makes this 50 ms periodic timer run the task only once.
			delayWriteTimer.cancel();

			sendstrings = sendstringsSSID;
			System.out.println("UDP Send:SSID "+sendstrings);
			SendRetryCounter = 0;
			SendOk = false;
			SendRetryError = false;
			SendWaitTimerError = false;
			// One attempt per loop pass: a new Client thread sends sendstrings and waits for a
			// single reply.
			while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
			{
				Thread cThread = new Thread(new Client());
				// SendStart is set before start so that the Client's run sees it and the poll
				// below waits.
				SendStart = true;
				cThread.start();
				WaitTimerCounter = 0;
				// Polls every 500 ms. The loop stops when the Client clears SendStart, or after 11
				// ticks, about 5.5 s.
				while ((SendStart) && (WaitTimerCounter <= 10))
				{
					try
					{
						Thread.sleep(500);
						WaitTimerCounter += 1;
					}
					catch (InterruptedException e)
					{
					}
				}
				// Success needs the reply before the tenth tick, about 5 s. A reply seen on tick 4
				// is checked for +OK. A missing reply sets the wait error, and that is not
				// retried.
				if ((WaitTimerCounter < 10) && (!SendStart))
				{
					// Only the first three characters are compared, so any reply starting with +OK
					// passes. An exception text stored by Client does not.
					CheckChar = receivestrings.substring(0, 3);
					if (CheckChar.equals(CheckCharOk))
					{
						System.out.println("UDP Send End:SSID");
						SendOk = true;
					}
					else
					{
						// A reply without +OK causes the same command to be sent again on a new
						// thread. The third such reply ends the step with a retry error.
						SendRetryCounter += 1;
						if (SendRetryCounter >= 3)
						{
							System.out.println("UDP Send Retry Error:SSID");
							SendRetryError = true;
						}
					}
				}
				else
				{
					System.out.println("UDP Send Wait Error:SSID");
					SendWaitTimerError = true;
				}
			}

			// Runs only if the SSID step succeeded; the same gate guards every later step, so one
			// failure skips the rest.
			if ((!SendWaitTimerError) && (!SendRetryError))
			{
				sendstrings = sendstringsAPMode;
				System.out.println("UDP Send:Network Mode "+sendstrings);
				SendRetryCounter = 0;
				SendOk = false;
				SendRetryError = false;
				SendWaitTimerError = false;
				while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
				{
					Thread cThread = new Thread(new Client());
					SendStart = true;
					cThread.start();
					WaitTimerCounter = 0;
					while ((SendStart) && (WaitTimerCounter <= 10))
					{
						try
						{
							Thread.sleep(500);
							WaitTimerCounter += 1;
						}
						catch (InterruptedException e)
						{
						}
					}
					if ((WaitTimerCounter < 10) && (!SendStart))
					{
						CheckChar = receivestrings.substring(0, 3);
						if (CheckChar.equals(CheckCharOk))
						{
							System.out.println("UDP Send End:Network Mode");
							SendOk = true;
						}
						else
						{
							SendRetryCounter += 1;
							if (SendRetryCounter >= 3)
							{
								System.out.println("UDP Send Retry Error:Network Mode");
								SendRetryError = true;
							}
						}
					}
					else
					{
						System.out.println("UDP Send Wait Error:Network Mode");
						SendWaitTimerError = true;
					}
				}
			}

			if ((!SendWaitTimerError) && (!SendRetryError))
			{
				sendstrings = sendstringsEncryption;
				System.out.println("UDP Send:Encryption "+sendstrings);
				SendRetryCounter = 0;
				SendOk = false;
				SendRetryError = false;
				SendWaitTimerError = false;
				while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
				{
					Thread cThread = new Thread(new Client());
					SendStart = true;
					cThread.start();
					WaitTimerCounter = 0;
					while ((SendStart) && (WaitTimerCounter <= 10))
					{
						try
						{
							Thread.sleep(500);
							WaitTimerCounter += 1;
						}
						catch (InterruptedException e)
						{
						}
					}
					if ((WaitTimerCounter < 10) && (!SendStart))
					{
						CheckChar = receivestrings.substring(0, 3);
						if (CheckChar.equals(CheckCharOk))
						{
							System.out.println("UDP Send End:Encryption");
							SendOk = true;
						}
						else
						{
							SendRetryCounter += 1;
							if (SendRetryCounter >= 3)
							{
								System.out.println("UDP Send Retry Error:Encryption");
								SendRetryError = true;
							}
						}
					}
					else
					{
						System.out.println("UDP Send Wait Error:Encryption");
						SendWaitTimerError = true;
					}
				}
			}

			if ((!SendWaitTimerError) && (!SendRetryError))
			{
				sendstrings = sendstringsEncryptionKey;
				// The key is not printed, unlike the commands of the other steps.
				System.out.println("UDP Send:Encryption Key");
				SendRetryCounter = 0;
				SendOk = false;
				SendRetryError = false;
				SendWaitTimerError = false;
				while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
				{
					Thread cThread = new Thread(new Client());
					SendStart = true;
					cThread.start();
					WaitTimerCounter = 0;
					while ((SendStart) && (WaitTimerCounter <= 10))
					{
						try
						{
							Thread.sleep(500);
							WaitTimerCounter += 1;
						}
						catch (InterruptedException e)
						{
						}
					}
					if ((WaitTimerCounter < 10) && (!SendStart))
					{
						CheckChar = receivestrings.substring(0, 3);
						if (CheckChar.equals(CheckCharOk))
						{
							System.out.println("UDP Send End:Encryption Key");
							SendOk = true;
						}
						else
						{
							SendRetryCounter += 1;
							if (SendRetryCounter >= 3)
							{
								System.out.println("UDP Send Retry Error:Encryption Key");
								SendRetryError = true;
							}
						}
					}
					else
					{
						System.out.println("UDP Send Wait Error:Encryption Key");
						SendWaitTimerError = true;
					}
				}
			}

			if ((!SendWaitTimerError) && (!SendRetryError))
			{
				sendstrings = sendstringsAddress;
				System.out.println("UDP Send:Address "+sendstrings);
				SendRetryCounter = 0;
				SendOk = false;
				SendRetryError = false;
				SendWaitTimerError = false;
				while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
				{
					Thread cThread = new Thread(new Client());
					SendStart = true;
					cThread.start();
					WaitTimerCounter = 0;
					while ((SendStart) && (WaitTimerCounter <= 10))
					{
						try
						{
							Thread.sleep(500);
							WaitTimerCounter += 1;
						}
						catch (InterruptedException e)
						{
						}
					}
					if ((WaitTimerCounter < 10) && (!SendStart))
					{
						CheckChar = receivestrings.substring(0, 3);
						if (CheckChar.equals(CheckCharOk))
						{
							System.out.println("UDP Send End:Address");
							SendOk = true;
						}
						else
						{
							SendRetryCounter += 1;
							if (SendRetryCounter >= 3)
							{
								System.out.println("UDP Send Retry Error:Address");
								SendRetryError = true;
							}
						}
					}
					else
					{
						System.out.println("UDP Send Wait Error:Address");
						SendWaitTimerError = true;
					}
				}
			}

			if ((!SendWaitTimerError) && (!SendRetryError))
			{
				sendstrings = sendstringsWrite;
				System.out.println("UDP Send:Write Flash "+sendstrings);
				SendRetryCounter = 0;
				SendOk = false;
				SendRetryError = false;
				SendWaitTimerError = false;
				while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
				{
					Thread cThread = new Thread(new Client());
					SendStart = true;
					cThread.start();
					WaitTimerCounter = 0;
					// The flash write waits up to 41 ticks and accepts replies seen before tick
					// 40, about 20 s.
					while ((SendStart) && (WaitTimerCounter <= 40))
					{
						try
						{
							Thread.sleep(500);
							WaitTimerCounter += 1;
						}
						catch (InterruptedException e)
						{
						}
					}
					if ((WaitTimerCounter < 40) && (!SendStart))
					{
						CheckChar = receivestrings.substring(0, 3);
						if (CheckChar.equals(CheckCharOk))
						{
							System.out.println("UDP Send End:Write Flash");
							SendOk = true;
						}
						else
						{
							SendRetryCounter += 1;
							if (SendRetryCounter >= 3)
							{
								System.out.println("UDP Send Retry Error:Write Flash");
								SendRetryError = true;
							}
						}
					}
					else
					{
						System.out.println("UDP Send Wait Error:Write Flash");
						SendWaitTimerError = true;
					}
				}
			}

			if ((!SendWaitTimerError) && (!SendRetryError))
			{
				sendstrings = sendstringsReset;
				System.out.println("UDP Send:Reset "+sendstrings);
				SendRetryCounter = 0;
				SendOk = false;
				SendRetryError = false;
				SendWaitTimerError = false;
				while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
				{
					Thread cThread = new Thread(new Client());
					SendStart = true;
					cThread.start();
					WaitTimerCounter = 0;
					// The reset also uses the longer 20 s wait.
					while ((SendStart) && (WaitTimerCounter <= 40))
					{
						try
						{
							Thread.sleep(500);
							WaitTimerCounter += 1;
						}
						catch (InterruptedException e)
						{
						}
					}
					if ((WaitTimerCounter < 40) && (!SendStart))
					{
						CheckChar = receivestrings.substring(0, 3);
						if (CheckChar.equals(CheckCharOk))
						{
							System.out.println("UDP Send End:Reset");
							SendOk = true;
						}
						else
						{
							SendRetryCounter += 1;
							if (SendRetryCounter >= 3)
							{
								System.out.println("UDP Send Retry Error:Reset");
								SendRetryError = true;
							}
						}
					}
					else
					{
						System.out.println("UDP Send Wait Error:Reset");
						SendWaitTimerError = true;
					}
				}
			}

			// Closes the last attempt's socket, which also ends a receive still blocked in that
			// Client thread.
			if (socket != null) socket.close();
			// The result handling touches views, so it is handed to the UI thread.
			DisplayWriteEndForAsync();
		}
	}

	/**
	 * Makes one send-and-receive attempt on its own thread. It sends sendstrings as UTF-8 from a
	 * new socket to SERVERIP on SERVERPORT, waits for one datagram, stores its text in
	 * receivestrings and then clears SendStart.
	 */
	public class Client implements Runnable
	{
		@Override
		public void run()
		{
			if (SendStart)
			{
				try
				{
					// Resolves the address text. A malformed or unresolvable address throws and
					// lands in the catch below.
					InetAddress serverAddr = InetAddress.getByName(SERVERIP);
					System.out.println("Client: Start connecting");
					socket = new DatagramSocket();

					// Replies longer than 128 bytes are cut to this size.
					byte[] receiveData = new byte[128];

					byte[] buf = sendstrings.getBytes("UTF-8");
					DatagramPacket packet = new DatagramPacket(buf, buf.length, serverAddr, SERVERPORT);
					System.out.println("Client: Sending");
					socket.send(packet);
					System.out.println("Client: Message sent");

					System.out.println("Client: Succeed!");

					DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
					// No timeout is set, so this blocks until a datagram arrives or the socket is
					// closed. The timer task bounds the wait from outside.
					socket.receive(receivePacket);

					// The whole 128-byte buffer is decoded, so a shorter reply is followed by zero
					// characters. The parsers stop at quotes and commas before reaching them.
					receivestrings = new String(receivePacket.getData());
					socket.close();

					System.out.println("Client: Received");
					// Cleared last, after receivestrings is set, because the timer task reads the
					// reply as soon as this flag drops.
					SendStart = false;
				}
				catch (Exception e)
				{
					System.out.println("Client: Error!\n");
					if (socket != null) socket.close();
					// The error stands as the reply, so the step counts it as a rejection and
					// reads no earlier command's answer.
					receivestrings = e.toString();
					SendStart = false;
				}
			}
		}
	}

	/**
	 * Runs on the UI thread after the write task. On success the field values become the new
	 * Globals and are saved to the myprefs preferences. On failure an error screen opens, the
	 * Japanese one when the locale is ja_JP.
	 */
	private void DisplayWriteEnd()
	{
		// Mode 2 leaves only the back and setup buttons working on this screen.
		WiFiWriteMode = 2;
		SharedPreferences prefs;
		SharedPreferences.Editor editor;

		imgBtn = (ImageButton)findViewById(R.id.enter);
		imgBtn.setImageResource(R.drawable.wifi_enter_gray);
		
		if ((!SendWaitTimerError) && (!SendRetryError))
		{
			editText = (EditText)findViewById(R.id.text_ipaddress);
			textValue = editText.getText();
			globals.IpAddress = textValue.toString();
			// Later datagrams go to the address that was just written.
			SERVERIP = globals.IpAddress;
			prefs = getSharedPreferences("myprefs", MODE_PRIVATE);
			editor = prefs.edit();
			editText = (EditText)findViewById(R.id.text_ipaddress);
			textValue = editText.getText();
			globals.IpAddress = textValue.toString();
			editor.putString("IP_ADDRESS", globals.IpAddress);

			editText = (EditText)findViewById(R.id.text_subnet);
			textValue = editText.getText();
			globals.SubnetMask = textValue.toString();
			editor.putString("SUBNET_MASK", globals.SubnetMask);

			editText = (EditText)findViewById(R.id.text_gateway);
			textValue = editText.getText();
			globals.DefaultGateway = textValue.toString();
			editor.putString("DEFAULT_GATEWAY", globals.DefaultGateway);

			editText = (EditText)findViewById(R.id.text_dns);
			textValue = editText.getText();
			globals.DnsServer = textValue.toString();
			editor.putString("DNS_SERVER", globals.DnsServer);

			editText = (EditText)findViewById(R.id.text_ssid);
			textValue = editText.getText();
			globals.Ssid = textValue.toString();
			editor.putString("SSID", globals.Ssid);

			spinner = (Spinner)findViewById(R.id.spinner_encryption);
			// The spinner's selected text is saved, and the selection is then re-set by name so
			// that OPEN is at position 0 through WPA at 3.
			get_encryption = (String)spinner.getSelectedItem();
			globals.Encryption = get_encryption;
			editor.putString("ENCRYPTION", globals.Encryption);
			if (globals.Encryption.equals("OPEN"))
			{
				spinner.setSelection(0);
				flgKeyIndex = false;
				imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
				imgBtn.setImageResource(R.drawable.edit_pen_gray);
			}
			else
			{
				if (globals.Encryption.equals("WEP64"))
				{
					spinner.setSelection(1);
					flgKeyIndex = true;
					imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
					imgBtn.setImageResource(R.drawable.edit_pen);
				}
				else
				{
					if (globals.Encryption.equals("WEP128"))
					{
						spinner.setSelection(2);
						flgKeyIndex = true;
						imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
						imgBtn.setImageResource(R.drawable.edit_pen);
					}
					else
					{
						if (globals.Encryption.equals("WPA1/WPA2 PSK Auto"))
						{
							spinner.setSelection(3);
							flgKeyIndex = false;
							imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
							imgBtn.setImageResource(R.drawable.edit_pen_gray);
						}
                        else
                        {
                            spinner.setSelection(0);
                            flgKeyIndex = false;
                            imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
                            imgBtn.setImageResource(R.drawable.edit_pen_gray);
                        }
					}
				}
			}

			spinner = (Spinner)findViewById(R.id.spinner_keyindex);
			get_keyindex = (String)spinner.getSelectedItem();
			// A blank key index is stored as 0. For example, OPEN with the blank selected saves
			// KEY_INDEX 0, while a selected 2 saves 2.
			if ((get_keyindex.equals("")) || (get_keyindex.equals(null))) get_keyindex = "0";
			globals.KeyIndex = Integer.parseInt(get_keyindex);
			editor.putInt("KEY_INDEX", globals.KeyIndex);
			// WEP keeps the list without the blank and reselects the saved index; KeyIndex 2
			// selects position 1. Other types go back to blank plus 1 to 4 with the blank
			// selected.
			if ((get_encryption.equals("WEP64")) || (get_encryption.equals("WEP128")))
			{
				flgKeyIndex = true;
				spinner = (Spinner)findViewById(R.id.spinner_keyindex);
				item_count = adapter_keyindex.getCount();
				if (item_count == 5)
				{
					removeitem = adapter_keyindex.getItem(0);
					adapter_keyindex.remove(removeitem);
					adapter_keyindex.notifyDataSetChanged();
					spinner.setSelection(0);
				}
				else
				{
					spinner.setSelection(globals.KeyIndex-1);
				}
			}
			else
			{
				flgKeyIndex = false;
				spinner = (Spinner)findViewById(R.id.spinner_keyindex);
				item_count = adapter_keyindex.getCount();
				if (item_count == 4)
				{
					removeitem = adapter_keyindex.getItem(3);
					adapter_keyindex.remove(removeitem);
					removeitem = adapter_keyindex.getItem(2);
					adapter_keyindex.remove(removeitem);
					removeitem = adapter_keyindex.getItem(1);
					adapter_keyindex.remove(removeitem);
					removeitem = adapter_keyindex.getItem(0);
					adapter_keyindex.remove(removeitem);
					adapter_keyindex.add("");
					adapter_keyindex.add("1");
					adapter_keyindex.add("2");
					adapter_keyindex.add("3");
					adapter_keyindex.add("4");
					adapter_keyindex.notifyDataSetChanged();
					spinner.setSelection(0);
				}
			}

			editText = (EditText)findViewById(R.id.text_encryptionkey);
			textValue = editText.getText();
			globals.EncryptionKey = textValue.toString();
			editor.putString("ENCRYPTION_KEY", globals.EncryptionKey);

			// apply queues the preference write without waiting for it to finish.
			editor.apply();

			// EnterStart is cleared only here, so after a failure it stays set and the edit
			// buttons stay blocked.
			EnterStart = false;
		}
		else
		{
            // The locale string chooses between the Japanese and English error screens.
            if (globals.CurrentLocation.equals("ja_JP")) intent = new Intent(WiFiSetup.this, ConnectError.class);
            else intent = new Intent(WiFiSetup.this, ConnectErrorEng.class);
            startActivity(intent);
		}
	}

	/**
	 * Asks the device for its settings with four queries, using the same send, wait and retry
	 * scheme as the write task. Each +OK reply is kept in its own field for DisplayReadEnd.
	 */
	private class DelayReadTimerTask extends TimerTask
	{
		public void run()
		{
			// Cancelling first makes the periodic timer run this task only once.
			delayReadTimer.cancel();

			// The first query asks for the four address values in one NIP reply.
			sendstrings = sendstringsheader + "NIP=?" + sendstringsterminate;
			System.out.println("UDP Send:Read NIP "+sendstrings);
			SendRetryCounter = 0;
			SendOk = false;
			SendRetryError = false;
			SendWaitTimerError = false;
			while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
			{
				Thread cThread = new Thread(new Client());
				SendStart = true;
				cThread.start();
				WaitTimerCounter = 0;
				// Polls every 500 ms for up to 11 ticks; a reply must arrive before tick 10 to be
				// checked.
				while ((SendStart) && (WaitTimerCounter <= 10))
				{
					try
					{
						Thread.sleep(500);
						WaitTimerCounter += 1;
					}
					catch (InterruptedException e)
					{
					}
				}
				if ((WaitTimerCounter < 10) && (!SendStart))
				{
					CheckChar = receivestrings.substring(0, 3);
					if (CheckChar.equals(CheckCharOk))
					{
						// The reply is copied because the next query overwrites receivestrings.
						receivestringsNIP = receivestrings;
						System.out.println("UDP Send End:Read NIP");
						SendOk = true;
					}
					else
					{
						SendRetryCounter += 1;
						if (SendRetryCounter >= 3)
						{
							System.out.println("UDP Send Retry Error:Read NIP");
							SendRetryError = true;
						}
					}
				}
				else
				{
					System.out.println("UDP Send Wait Error:Read NIP");
					SendWaitTimerError = true;
				}
			}

			if ((!SendWaitTimerError) && (!SendRetryError))
			{
				// Runs only if the NIP query succeeded; each later query is gated the same way.
				sendstrings = sendstringsheader + "SSID=?" + sendstringsterminate;
				System.out.println("UDP Send:Read SSID "+sendstrings);
				SendRetryCounter = 0;
				SendOk = false;
				SendRetryError = false;
				SendWaitTimerError = false;
				while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
				{
					Thread cThread = new Thread(new Client());
					SendStart = true;
					cThread.start();
					WaitTimerCounter = 0;
					while ((SendStart) && (WaitTimerCounter <= 10))
					{
						try
						{
							Thread.sleep(500);
							WaitTimerCounter += 1;
						}
						catch (InterruptedException e)
						{
						}
					}
					if ((WaitTimerCounter < 10) && (!SendStart))
					{
						CheckChar = receivestrings.substring(0, 3);
						if (CheckChar.equals(CheckCharOk))
						{
							// Kept for the SSID parsing in DisplayReadEnd.
							receivestringsSSID = receivestrings;
							System.out.println("UDP Send End:Read SSID");
							SendOk = true;
						}
						else
						{
							SendRetryCounter += 1;
							if (SendRetryCounter >= 3)
							{
								System.out.println("UDP Send Retry Error:Read SSID");
								SendRetryError = true;
							}
						}
					}
					else
					{
						System.out.println("UDP Send Wait Error:Read SSID");
						SendWaitTimerError = true;
					}
				}
			}

			if ((!SendWaitTimerError) && (!SendRetryError))
			{
				sendstrings = sendstringsheader + "ENCRY=?" + sendstringsterminate;
				System.out.println("UDP Send:Read Encryption "+sendstrings);
				SendRetryCounter = 0;
				SendOk = false;
				SendRetryError = false;
				SendWaitTimerError = false;
				while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
				{
					Thread cThread = new Thread(new Client());
					SendStart = true;
					cThread.start();
					WaitTimerCounter = 0;
					while ((SendStart) && (WaitTimerCounter <= 10))
					{
						try
						{
							Thread.sleep(500);
							WaitTimerCounter += 1;
						}
						catch (InterruptedException e)
						{
						}
					}
					if ((WaitTimerCounter < 10) && (!SendStart))
					{
						CheckChar = receivestrings.substring(0, 3);
						if (CheckChar.equals(CheckCharOk))
						{
							// Kept for the encryption code check in DisplayReadEnd.
							receivestringsENCRY = receivestrings;
							System.out.println("UDP Send End: Read Encryption");
							SendOk = true;
						}
						else
						{
							SendRetryCounter += 1;
							if (SendRetryCounter >= 3)
							{
								System.out.println("UDP Send Retry Error:Read Encryption");
								SendRetryError = true;
							}
						}
					}
					else
					{
						System.out.println("UDP Send Wait Error:Read Encryption");
						SendWaitTimerError = true;
					}
				}
			}

			if ((!SendWaitTimerError) && (!SendRetryError))
			{
				sendstrings = sendstringsheader + "KEY=?" + sendstringsterminate;
				System.out.println("UDP Send:Read Encryption Key, Key Index "+sendstrings);
				SendRetryCounter = 0;
				SendOk = false;
				SendRetryError = false;
				SendWaitTimerError = false;
				while ((!SendOk) && (!SendWaitTimerError) && (!SendRetryError))
				{
					Thread cThread = new Thread(new Client());
					SendStart = true;
					cThread.start();
					WaitTimerCounter = 0;
					while ((SendStart) && (WaitTimerCounter <= 10))
					{
						try
						{
							Thread.sleep(500);
							WaitTimerCounter += 1;
						}
						catch (InterruptedException e)
						{
						}
					}
					if ((WaitTimerCounter < 10) && (!SendStart))
					{
						CheckChar = receivestrings.substring(0, 3);
						if (CheckChar.equals(CheckCharOk))
						{
							// Kept for the key index and key parsing in DisplayReadEnd.
							receivestringsKEY = receivestrings;
							System.out.println("UDP Send End:Read Encryption Key, Key Index");
							SendOk = true;
						}
						else
						{
							SendRetryCounter += 1;
							if (SendRetryCounter >= 3)
							{
								System.out.println("UDP Send Retry Error:Read Encryption Key, Key Index");
								SendRetryError = true;
							}
						}
					}
					else
					{
						System.out.println("UDP Send Wait Error:Read Encryption Key, Key Index");
						SendWaitTimerError = true;
					}
				}
			}

			// Closes the last socket, which also ends any receive still blocked in a Client
			// thread.
			if (socket != null) socket.close();
			// Parsing and view updates are handed to the UI thread.
			DisplayReadEndForAsync();
		}
	}

	/**
	 * Runs on the UI thread after the read task. On success it cuts the replies apart by fixed
	 * offsets, quotes and commas, fills the fields and spinners, and marks the read as done. On
	 * failure it opens the error screen and leaves DownloadStart set.
	 */
	private void DisplayReadEnd()
	{
		if ((!SendWaitTimerError) && (!SendRetryError))
		{
			// Edit pens come back before the flags change, so the key index pen reflects the old
			// flgKeyIndex until the read encryption is applied below.
			EnableEditButton();

			receivestrings = receivestringsNIP;
			readlength = receivestrings.length();
			receivestrings = receivestrings.substring(7, readlength);
			readsearchindex = receivestrings.indexOf("\"");
			readipaddress = receivestrings.substring(0, readsearchindex);
			readlength = receivestrings.length();
			receivestrings = receivestrings.substring(readsearchindex+3, readlength);
			readsearchindex = receivestrings.indexOf("\"");
			readsubnet = receivestrings.substring(0, readsearchindex);
			readlength = receivestrings.length();
			receivestrings = receivestrings.substring(readsearchindex+3, readlength);
			readsearchindex = receivestrings.indexOf("\"");
			readgateway = receivestrings.substring(0, readsearchindex);
			readlength = receivestrings.length();
			receivestrings = receivestrings.substring(readsearchindex+3, readlength);
			readsearchindex = receivestrings.indexOf("\"");
			readdns = receivestrings.substring(0, readsearchindex);

			receivestrings = receivestringsSSID;
			// The SSID reply loses its first 5 characters and ends at the next quote, so
			// +OK="home" yields home.
			readlength = receivestrings.length();
			receivestrings = receivestrings.substring(5, readlength);
			readsearchindex = receivestrings.indexOf("\"");
			readssid = receivestrings.substring(0, readsearchindex);

			receivestrings = receivestringsENCRY;
			// Only the first five characters are compared. Codes 0, 1, 2 and 7 map to the four
			// spinner names, and any other code is shown as OPEN.
			textValue = receivestrings.substring(0, 5);
			if (textValue.equals("+OK=0"))
			{
				readencryption = "OPEN";
			}
			else
			{
				if (textValue.equals("+OK=1"))
				{
					readencryption = "WEP64";
				}
				else
				{
					if (textValue.equals("+OK=2"))
					{
						readencryption = "WEP128";
					}
					else
					{
						if (textValue.equals("+OK=7"))
						{
							readencryption = "WPA1/WPA2 PSK Auto";
						}
                        else
                        {
                            readencryption = "OPEN";
                        }
					}
				}
			}

			receivestrings = receivestringsKEY;
			// KEY parsing skips 6 characters and takes the index up to the first comma. It then
			// skips 3 characters from the start of the index and takes the key up to the next
			// quote. For +OK=1,2,"abcde" the index is 2 and the key is abcde. The 3-character skip
			// expects a one-digit index.
			readlength = receivestrings.length();
			receivestrings = receivestrings.substring(6, readlength);
			readsearchindex = receivestrings.indexOf(",");
			readkeyindex = receivestrings.substring(0, readsearchindex);
			readlength = receivestrings.length();
			receivestrings = receivestrings.substring(3, readlength);
			readsearchindex = receivestrings.indexOf("\"");
			readencryptionkey = receivestrings.substring(0, readsearchindex);

			// SERVERIP is taken from the field before the read values overwrite it, so it stays
			// the address that answered the read.
			editText = (EditText)findViewById(R.id.text_ipaddress);
			textValue = editText.getText();
			SERVERIP = textValue.toString();

            if ((!SendWaitTimerError) && (!SendRetryError))
			{
				editText = (EditText)findViewById(R.id.text_ipaddress);
				// The parsed values replace the field texts; the fields themselves stay read-only.
				editText.setText(readipaddress);

				editText = (EditText)findViewById(R.id.text_subnet);
				editText.setText(readsubnet);

				editText = (EditText)findViewById(R.id.text_gateway);
				editText.setText(readgateway);

				editText = (EditText)findViewById(R.id.text_dns);
				editText.setText(readdns);

				editText = (EditText)findViewById(R.id.text_ssid);
				editText.setText(readssid);

				spinner = (Spinner)findViewById(R.id.spinner_encryption);
                if (readencryption.equals(""))
                {
                    get_encryption = "";
                    item_count = adapter_encryption.getCount();
                    if (item_count == 4)
                    {
                        removeitem = adapter_keyindex.getItem(3);
                        adapter_encryption.remove(removeitem);
                        removeitem = adapter_encryption.getItem(2);
                        adapter_encryption.remove(removeitem);
                        removeitem = adapter_encryption.getItem(1);
                        adapter_encryption.remove(removeitem);
                        removeitem = adapter_encryption.getItem(0);
                        adapter_encryption.remove(removeitem);
                        adapter_encryption.add("");
                        adapter_encryption.add("OPEN");
                        adapter_encryption.add("WEP64");
                        adapter_encryption.add("WEP128");
                        adapter_encryption.add("WPA1/WPA2 PSK Auto");
                        adapter_encryption.notifyDataSetChanged();
                        spinner.setSelection(0);
                    }
                    else
                    {
                        spinner.setSelection(0);
                    }
                }
                else
                {
                    // A known name is shown on the four-entry list, so the blank entry is dropped
                    // first. get_encryption and flgKeyIndex then follow the read value.
                    item_count = adapter_encryption.getCount();
                    if (item_count == 5)
                    {
                        removeitem = adapter_encryption.getItem(0);
                        adapter_encryption.remove(removeitem);
                        adapter_encryption.notifyDataSetChanged();
                    }
                    if (readencryption.equals("OPEN"))
                    {
                        spinner.setSelection(0);
                        get_encryption = "OPEN";
                        flgKeyIndex = false;
                        imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
                        imgBtn.setImageResource(R.drawable.edit_pen_gray);
                    }
                    else if (readencryption.equals("WEP64"))
                    {
                        spinner.setSelection(1);
                        get_encryption = "WEP64";
                        flgKeyIndex = true;
                        imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
                        imgBtn.setImageResource(R.drawable.edit_pen);
                    }
                    else if (readencryption.equals("WEP128"))
                    {
                        spinner.setSelection(2);
                        get_encryption = "WEP128";
                        flgKeyIndex = true;
                        imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
                        imgBtn.setImageResource(R.drawable.edit_pen);
                    }
                    else if (readencryption.equals("WPA1/WPA2 PSK Auto"))
                    {
                        spinner.setSelection(3);
                        get_encryption = "WPA1/WPA2 PSK Auto";
                        flgKeyIndex = false;
                        imgBtn = (ImageButton)findViewById(R.id.edit_keyindex);
                        imgBtn.setImageResource(R.drawable.edit_pen_gray);
                    }
                }

                spinner = (Spinner)findViewById(R.id.spinner_keyindex);
                // An index of 0 or an empty one means no key index, so get_keyindex becomes 0 and
                // the list shows the blank first.
                if ((readkeyindex.equals("")) || (readkeyindex.equals("0")))
                {
                    get_keyindex = "0";
                    item_count = adapter_keyindex.getCount();
                    if (item_count == 4)
                    {
                        removeitem = adapter_keyindex.getItem(3);
                        adapter_keyindex.remove(removeitem);
                        removeitem = adapter_keyindex.getItem(2);
                        adapter_keyindex.remove(removeitem);
                        removeitem = adapter_keyindex.getItem(1);
                        adapter_keyindex.remove(removeitem);
                        removeitem = adapter_keyindex.getItem(0);
                        adapter_keyindex.remove(removeitem);
                        adapter_keyindex.add("");
                        adapter_keyindex.add("1");
                        adapter_keyindex.add("2");
                        adapter_keyindex.add("3");
                        adapter_keyindex.add("4");
                        adapter_keyindex.notifyDataSetChanged();
                        spinner.setSelection(0);
                    }
                    else
                    {
                        spinner.setSelection(0);
                    }
                }
                else
                {
                    // Indices 1 to 4 select positions 0 to 3 on the list without the blank; 3
                    // selects position 2. Any other text is stored in get_keyindex without a
                    // matching selection.
                    get_keyindex = readkeyindex;
                    item_count = adapter_keyindex.getCount();
                    if (item_count == 5)
                    {
                        removeitem = adapter_keyindex.getItem(0);
                        adapter_keyindex.remove(removeitem);
                        adapter_keyindex.notifyDataSetChanged();
                        spinner.setSelection(0);
                    }
                    if (readkeyindex.equals("1"))
                    {
                        spinner.setSelection(0);
                    }
                    else if (readkeyindex.equals("2"))
                    {
                        spinner.setSelection(1);
                    }
                    else if (readkeyindex.equals("3"))
                    {
                        spinner.setSelection(2);
                    }
                    else if (readkeyindex.equals("4"))
                    {
                        spinner.setSelection(3);
                    }
                }

                editText = (EditText)findViewById(R.id.text_encryptionkey);
                editText.setText(readencryptionkey);
                // The download icon stays gray and wifidownload becomes true, so the screen
                // performs only one read.
                imgBtn = (ImageButton)findViewById(R.id.download);
                imgBtn.setImageResource(R.drawable.download_gray);
                DownloadStart = false;
				wifidownload = true;

				// Judges the values just read, so enter becomes usable only when they are
				// complete.
				CheckEnterButton();
			}
			else
			{
                if (globals.CurrentLocation.equals("ja_JP")) intent = new Intent(WiFiSetup.this, ConnectError.class);
                else intent = new Intent(WiFiSetup.this, ConnectErrorEng.class);
                startActivity(intent);
			}
		}
		else
		{
            if (globals.CurrentLocation.equals("ja_JP")) intent = new Intent(WiFiSetup.this, ConnectError.class);
            else intent = new Intent(WiFiSetup.this, ConnectErrorEng.class);
            startActivity(intent);
		}
	}

	/**
	 * Posts DisplayReadEnd to mHandler, because the read task runs on a Timer thread and views may
	 * be changed only on the UI thread.
	 */
	private void DisplayReadEndForAsync()
		{
			mHandler.post
				(
				 new Runnable()
				 {
					 @Override
					 public void run()
					 {
						 DisplayReadEnd();
					 }
				 }
				);
		}


	/**
	 * Posts DisplayWriteEnd to mHandler for the same reason: the write task runs on a Timer
	 * thread.
	 */
	private void DisplayWriteEndForAsync()
		{
			mHandler.post
				(
				 new Runnable()
				 {
					 @Override
					 public void run()
					 {
						 DisplayWriteEnd();
					 }
				 }
				);
		}
}
