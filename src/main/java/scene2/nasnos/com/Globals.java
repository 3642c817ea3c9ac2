/*
 * Holds process-wide state as the Application subclass: activities cast getApplication() to
 * Globals, so every screen reads and writes the same instance. Most of the class is int constants
 * grouped by numeric range. ConnectError compares ScreenMode against the def_Screen* values, and
 * Splash fills CurrentLocation. Values repeat across groups (def_ScreenMain and def_go_to_scene_R
 * are both 1, and so is def_CR_CLOSE), so a number only has meaning together with the group it
 * came from.
 */
package scene2.nasnos.com;

import android.app.Application;

public class Globals extends Application {
	/**
	 * Navigation codes run 1 to 4 here, then 210 and 211, which open the contiguous 210–232 block
	 * shared with the WiFi setup codes below.
	 */
	public final static int def_go_to_main_L = 2;
	public final static int def_go_to_scene_R = 1;
	public final static int def_go_to_setup_R = 3;
	public final static int def_go_to_scene_L = 4;
	public final static int def_go_to_wifisetup_R = 210;
	public final static int def_go_to_setup_L = 211;
	/**
	 * EDITn and ENTERn alternate from 212, so EDITn = 210 + 2n and ENTERn = 211 + 2n; for n = 8
	 * that gives 226 and 227, and the block goes on with 228–229 for the tags and 230–232 for read
	 * and save.
	 */
	public final static int def_WIFISETUP_EDIT1 = 212;
	public final static int def_WIFISETUP_ENTER1 = 213;

	public final static int def_WIFISETUP_EDIT2 = 214;
	public final static int def_WIFISETUP_ENTER2 = 215;
	public final static int def_WIFISETUP_EDIT3 = 216;
	public final static int def_WIFISETUP_ENTER3 = 217;
	public final static int def_WIFISETUP_EDIT4 = 218;
	public final static int def_WIFISETUP_ENTER4 = 219;
	public final static int def_WIFISETUP_EDIT5 = 220;
	public final static int def_WIFISETUP_ENTER5 = 221;
	public final static int def_WIFISETUP_EDIT6 = 222;
	public final static int def_WIFISETUP_ENTER6 = 223;
	public final static int def_WIFISETUP_EDIT7 = 224;
	public final static int def_WIFISETUP_ENTER7 = 225;
	public final static int def_WIFISETUP_EDIT8 = 226;
	public final static int def_WIFISETUP_ENTER8 = 227;

	/**
	 * Screen identifiers stored in ScreenMode; ConnectError maps exactly these four to Main,
	 * Setup, Scene and WiFiSetup and treats any other value as no target.
	 */
	public final static int def_ScreenMain = 1;
	public final static int def_ScreenSetupId = 2;
	public final static int def_ScreenScene = 3;
	public final static int def_ScreenWiFiSetup = 4;

	public final static int def_WiFiOK = 9;

	/**
	 * Sits between the SCENEn_CALL range (50–54) and the LC ID range (60–64).
	 */
	public final static int def_SCENE5_OFF = 59;

	/**
	 * LCn_ID = 59 + n and CRn_ID = 69 + n, so LC3 is 62 and CR3 is 72.
	 */
	public final static int def_LC1_ID = 60;
	public final static int def_LC2_ID = 61;
	public final static int def_LC3_ID = 62;
	public final static int def_LC4_ID = 63;
	public final static int def_LC5_ID = 64;
	public final static int def_CR1_ID = 70;
	public final static int def_CR2_ID = 71;
	public final static int def_CR3_ID = 72;
	public final static int def_CR4_ID = 73;
	public final static int def_CR5_ID = 74;

	/**
	 * Codes come in decades by kind, with the unit number in the last digit: LCn_UP = 9 + n,
	 * LCn_DOWN = 19 + n, CRn_OPEN = 29 + n, CRn_CLOSE = 39 + n, SCENEn_CALL = 49 + n and
	 * SCENEn_REG = 79 + n; for example, CR2_CLOSE is 41.
	 */
	public final static int def_LC1_UP = 10;
	public final static int def_LC2_UP = 11;
	public final static int def_LC3_UP = 12;
	public final static int def_LC4_UP = 13;
	public final static int def_LC5_UP = 14;
	public final static int def_LC1_DOWN = 20;
	public final static int def_LC2_DOWN = 21;
	public final static int def_LC3_DOWN = 22;
	public final static int def_LC4_DOWN = 23;
	public final static int def_LC5_DOWN = 24;
	public final static int def_CR1_OPEN = 30;
	public final static int def_CR2_OPEN = 31;
	public final static int def_CR3_OPEN = 32;
	public final static int def_CR4_OPEN = 33;
	public final static int def_CR5_OPEN = 34;
	public final static int def_CR1_CLOSE = 40;
	public final static int def_CR2_CLOSE = 41;
	public final static int def_CR3_CLOSE = 42;
	public final static int def_CR4_CLOSE = 43;
	public final static int def_CR5_CLOSE = 44;
	public final static int def_SCENE1_CALL = 50;
	public final static int def_SCENE2_CALL = 51;
	public final static int def_SCENE3_CALL = 52;
	public final static int def_SCENE4_CALL = 53;
	public final static int def_SCENE5_CALL = 54;
	public final static int def_SCENE1_REG = 80;
	public final static int def_SCENE2_REG = 81;
	public final static int def_SCENE3_REG = 82;
	public final static int def_SCENE4_REG = 83;
	public final static int def_SCENE5_REG = 84;
	public final static int def_LC_SCENE_DOWN = 85;
	public final static int def_LC_SCENE_UP = 86;
	/**
	 * LCn_SCENE runs 90–94 and its YELLOW variants 95–99; the CR counterparts follow at 100–104
	 * and 105–109, with the three def_CR_* state values declared between them.
	 */
	public final static int def_LC1_SCENE = 90;
	public final static int def_LC2_SCENE = 91;
	public final static int def_LC3_SCENE = 92;
	public final static int def_LC4_SCENE = 93;
	public final static int def_LC5_SCENE = 94;
	public final static int def_LC1_SCENE_YELLOW = 95;
	public final static int def_LC2_SCENE_YELLOW = 96;
	public final static int def_LC3_SCENE_YELLOW = 97;
	public final static int def_LC4_SCENE_YELLOW = 98;
	public final static int def_LC5_SCENE_YELLOW = 99;
	public final static int def_CR1_SCENE = 100;
	public final static int def_CR2_SCENE = 101;
	public final static int def_CR3_SCENE = 102;
	public final static int def_CR4_SCENE = 103;
	public final static int def_CR5_SCENE = 104;
	/**
	 * A separate range, 0–2, that overlaps other groups; 0 is also the starting value of every
	 * unassigned int field, such as the Scene1Cr1Type fields below.
	 */
	public final static int def_CR_NON = 0;
	public final static int def_CR_CLOSE = 1;
	public final static int def_CR_OPEN = 2;
	public final static int def_CR1_SCENE_YELLOW = 105;
	public final static int def_CR2_SCENE_YELLOW = 106;
	public final static int def_CR3_SCENE_YELLOW = 107;
	public final static int def_CR4_SCENE_YELLOW = 108;
	public final static int def_CR5_SCENE_YELLOW = 109;
	/**
	 * Per-scene type codes follow 110 + 20 × (scene − 1) + offset + (CR number − 1), with offset 0
	 * for NON, 5 for CLOSE and 10 for OPEN. For CR3, scene 4, CLOSE this gives 110 + 60 + 5 + 2 =
	 * 177, which matches def_CR3_SCENE4_CLOSE_TYPE; each scene uses 15 of its 20 slots, leaving
	 * gaps such as 125–129.
	 */
	public final static int def_CR1_SCENE1_NON_TYPE = 110;
	public final static int def_CR2_SCENE1_NON_TYPE = 111;
	public final static int def_CR3_SCENE1_NON_TYPE = 112;
	public final static int def_CR4_SCENE1_NON_TYPE = 113;
	public final static int def_CR5_SCENE1_NON_TYPE = 114;
	public final static int def_CR1_SCENE1_CLOSE_TYPE = 115;
	public final static int def_CR2_SCENE1_CLOSE_TYPE = 116;
	public final static int def_CR3_SCENE1_CLOSE_TYPE = 117;
	public final static int def_CR4_SCENE1_CLOSE_TYPE = 118;
	public final static int def_CR5_SCENE1_CLOSE_TYPE = 119;
	public final static int def_CR1_SCENE1_OPEN_TYPE = 120;
	public final static int def_CR2_SCENE1_OPEN_TYPE = 121;
	public final static int def_CR3_SCENE1_OPEN_TYPE = 122;
	public final static int def_CR4_SCENE1_OPEN_TYPE = 123;
	public final static int def_CR5_SCENE1_OPEN_TYPE = 124;

	public final static int def_CR1_SCENE2_NON_TYPE = 130;
	public final static int def_CR2_SCENE2_NON_TYPE = 131;
	public final static int def_CR3_SCENE2_NON_TYPE = 132;
	public final static int def_CR4_SCENE2_NON_TYPE = 133;
	public final static int def_CR5_SCENE2_NON_TYPE = 134;
	public final static int def_CR1_SCENE2_CLOSE_TYPE = 135;
	public final static int def_CR2_SCENE2_CLOSE_TYPE = 136;
	public final static int def_CR3_SCENE2_CLOSE_TYPE = 137;
	public final static int def_CR4_SCENE2_CLOSE_TYPE = 138;
	public final static int def_CR5_SCENE2_CLOSE_TYPE = 139;
	public final static int def_CR1_SCENE2_OPEN_TYPE = 140;
	public final static int def_CR2_SCENE2_OPEN_TYPE = 141;
	public final static int def_CR3_SCENE2_OPEN_TYPE = 142;
	public final static int def_CR4_SCENE2_OPEN_TYPE = 143;
	public final static int def_CR5_SCENE2_OPEN_TYPE = 144;

	public final static int def_CR1_SCENE3_NON_TYPE = 150;
	public final static int def_CR2_SCENE3_NON_TYPE = 151;
	public final static int def_CR3_SCENE3_NON_TYPE = 152;
	public final static int def_CR4_SCENE3_NON_TYPE = 153;
	public final static int def_CR5_SCENE3_NON_TYPE = 154;
	public final static int def_CR1_SCENE3_CLOSE_TYPE = 155;
	public final static int def_CR2_SCENE3_CLOSE_TYPE = 156;
	public final static int def_CR3_SCENE3_CLOSE_TYPE = 157;
	public final static int def_CR4_SCENE3_CLOSE_TYPE = 158;
	public final static int def_CR5_SCENE3_CLOSE_TYPE = 159;
	public final static int def_CR1_SCENE3_OPEN_TYPE = 160;
	public final static int def_CR2_SCENE3_OPEN_TYPE = 161;
	public final static int def_CR3_SCENE3_OPEN_TYPE = 162;
	public final static int def_CR4_SCENE3_OPEN_TYPE = 163;
	public final static int def_CR5_SCENE3_OPEN_TYPE = 164;

	public final static int def_CR1_SCENE4_NON_TYPE = 170;
	public final static int def_CR2_SCENE4_NON_TYPE = 171;
	public final static int def_CR3_SCENE4_NON_TYPE = 172;
	public final static int def_CR4_SCENE4_NON_TYPE = 173;
	public final static int def_CR5_SCENE4_NON_TYPE = 174;
	public final static int def_CR1_SCENE4_CLOSE_TYPE = 175;
	public final static int def_CR2_SCENE4_CLOSE_TYPE = 176;
	public final static int def_CR3_SCENE4_CLOSE_TYPE = 177;
	public final static int def_CR4_SCENE4_CLOSE_TYPE = 178;
	public final static int def_CR5_SCENE4_CLOSE_TYPE = 179;
	public final static int def_CR1_SCENE4_OPEN_TYPE = 180;
	public final static int def_CR2_SCENE4_OPEN_TYPE = 181;
	public final static int def_CR3_SCENE4_OPEN_TYPE = 182;
	public final static int def_CR4_SCENE4_OPEN_TYPE = 183;
	public final static int def_CR5_SCENE4_OPEN_TYPE = 184;

	public final static int def_CR1_SCENE5_NON_TYPE = 190;
	public final static int def_CR2_SCENE5_NON_TYPE = 191;
	public final static int def_CR3_SCENE5_NON_TYPE = 192;
	public final static int def_CR4_SCENE5_NON_TYPE = 193;
	public final static int def_CR5_SCENE5_NON_TYPE = 194;
	public final static int def_CR1_SCENE5_CLOSE_TYPE = 195;
	public final static int def_CR2_SCENE5_CLOSE_TYPE = 196;
	public final static int def_CR3_SCENE5_CLOSE_TYPE = 197;
	public final static int def_CR4_SCENE5_CLOSE_TYPE = 198;
	public final static int def_CR5_SCENE5_CLOSE_TYPE = 199;
	public final static int def_CR1_SCENE5_OPEN_TYPE = 200;
	public final static int def_CR2_SCENE5_OPEN_TYPE = 201;
	public final static int def_CR3_SCENE5_OPEN_TYPE = 202;
	public final static int def_CR4_SCENE5_OPEN_TYPE = 203;
	public final static int def_CR5_SCENE5_OPEN_TYPE = 204;

	public final static int def_WIFISETUP_READ = 230;
	public final static int def_WIFISETUP_SAVE = 231;
	public final static int def_WIFISETUP_SAVEREBOOT = 232;

	public final static int def_ENTER = 8;

	public final static int def_ENCRYPTION_TAG = 228;
	public final static int def_KEY_INDEX_TAG = 229;

	/**
	 * IpAddress starts empty and Port at 8000 until something assigns them.
	 */
	public String IpAddress = "";
	public int Port = 8000;
	/**
	 * Encryption, EncryptionKey and the network Strings further down start as null, and KeyIndex
	 * starts at 0, so readers must allow for unset values.
	 */
	public String Encryption;
	public String EncryptionKey;
	public int KeyIndex;

	public int flagLongPress = 0;

	/**
	 * The three repeat counters start at 0 and MaxRepeatCounter at 7; this class only stores them
	 * and does no counting itself.
	 */
	public int MainRepeatCounter;
	public int SetupRepeatCounter;
	public int SceneRepeatCounter;

	public int MaxRepeatCounter = 7;

	public int TimerStatus = 0;

	/**
	 * Written by the current screen and read by the ConnectError screens to choose where OK or
	 * back leads; because it starts at def_ScreenMain, Main is the return target until a screen
	 * sets it.
	 */
	public int ScreenMode = def_ScreenMain;

	public String SendIpAddress = "";

	/**
	 * Set by Splash from Locale.getDefault().toString() and compared there with "ja_JP"; it is
	 * null before Splash runs.
	 */
	public String CurrentLocation;

	public String Ssid;
	public String DefaultGateway;
	public String SubnetMask;
	public String DnsServer;

	/**
	 * There are twenty-five SceneNCrNType fields, one for each scene 1–5 and CR 1–5; as ints they
	 * start at 0, which is the value of def_CR_NON.
	 */
	public int Scene1Cr1Type;
	public int Scene1Cr2Type;
	public int Scene1Cr3Type;
	public int Scene1Cr4Type;
	public int Scene1Cr5Type;

	public int Scene2Cr1Type;
	public int Scene2Cr2Type;
	public int Scene2Cr3Type;
	public int Scene2Cr4Type;
	public int Scene2Cr5Type;

	public int Scene3Cr1Type;
	public int Scene3Cr2Type;
	public int Scene3Cr3Type;
	public int Scene3Cr4Type;
	public int Scene3Cr5Type;

	public int Scene4Cr1Type;
	public int Scene4Cr2Type;
	public int Scene4Cr3Type;
	public int Scene4Cr4Type;
	public int Scene4Cr5Type;

	public int Scene5Cr1Type;
	public int Scene5Cr2Type;
	public int Scene5Cr3Type;
	public int Scene5Cr4Type;
	public int Scene5Cr5Type;

}
