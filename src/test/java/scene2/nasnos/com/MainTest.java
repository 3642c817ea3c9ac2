/*
 * Checks how stored settings reach Globals and which TCP lines Main's taps, holds and scene calls
 * send. Each test opens Main through Splash, presses buttons, then reads the controller's log of
 * 9-character commands, where CLOSED marks the end of one connection.
 */
package scene2.nasnos.com;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {

	@Test
	public void storedSettingsReachGlobalsOncePerProcess() {
		// Scene1Cr1Type gets no stored value, so the 0 expected for it shows what Globals holds
		// for a curtain type that was never stored.
		prefs().edit().putString("SUBNET_MASK", "255.255.255.0").putString("DEFAULT_GATEWAY", "gateway")
				.putString("DNS_SERVER", "dns").putString("SSID", "home").putString("ENCRYPTION", "WEP64")
				.putInt("KEY_INDEX", 2).putString("ENCRYPTION_KEY", "abcde")
				.putInt("SCENE2_CR3", 1).putInt("SCENE5_CR5", 2).commit();
		openMain();
		Globals g = globals();
		assertEquals(Arrays.asList("127.0.0.1", "255.255.255.0", "gateway", "dns", "home", "WEP64", 2, "abcde", 1, 2, 0),
				Arrays.asList(g.IpAddress, g.SubnetMask, g.DefaultGateway, g.DnsServer, g.Ssid, g.Encryption,
						g.KeyIndex, g.EncryptionKey, g.Scene2Cr3Type, g.Scene5Cr5Type, g.Scene1Cr1Type));

		// A second Main in the same process keeps what Globals holds.
		prefs().edit().putString("SSID", "other").commit();
		// This Main is built directly, without Splash, after the SSID was changed; g.Ssid staying
		// "home" shows that Main does not load the stored settings into Globals a second time.
		Robolectric.buildActivity(Main.class).setup();
		assertEquals("home", g.Ssid);
	}

	@Test
	public void withNothingStoredGlobalsTakeTheCodesDefaults() {
		launchMain();
		Globals g = globals();
		assertEquals(Arrays.asList("192.168.2.1", "", "", "", "", "", 0, "", 0),
				Arrays.asList(g.IpAddress, g.SubnetMask, g.DefaultGateway, g.DnsServer, g.Ssid, g.Encryption,
						g.KeyIndex, g.EncryptionKey, g.Scene3Cr4Type));
	}

	@Test
	public void lightTapsSendOneStepEachOnItsOwnConnection() throws InterruptedException {
		Main main = openMain();
		click(main, R.id.lc2_up);
		click(main, R.id.lc4_down);
		// Each tap has its own connection, hence a CLOSED after each command. The channel is one
		// below the id's number: lc2 sends LC1, lc4 sends LC3.
		assertEquals(Arrays.asList("@LC1UP000", CLOSED, "@LC3DW000", CLOSED), awaitReceived(4));
	}

	@Test
	public void lightHoldSendsOnThenContinuousThenReleaseWhenLifted() throws InterruptedException {
		Main main = openMain();
		// Lifting the finger (ACTION_UP) ends this hold.
		assertHold(main, R.id.lc3_down, MotionEvent.ACTION_UP, "@LC2DO000", "@LC2DC000", "@LC2DR000");
	}

	@Test
	public void curtainTapAndHold() throws InterruptedException {
		Main main = openMain();
		click(main, R.id.cr1_open);
		assertEquals(Arrays.asList("@CR0OP000", CLOSED), awaitReceived(2));
		// This hold ends by ACTION_CANCEL instead, which must still send the Release; cr5 maps to
		// CR4.
		assertHold(main, R.id.cr5_close, MotionEvent.ACTION_CANCEL, "@CR4CO000", "@CR4CC000", "@CR4CR000");
	}

	@Test
	public void afterSceneMainStillOpensSceneAndHolds() throws InterruptedException {
		Main main = openMain();
		click(main, R.id.go_to_scene_r);
		// Back on the same Main, which Scene left under it.
		click(main, R.id.go_to_scene_r);
		// After Main has started Scene twice, a hold on Main must still give the full On,
		// Continuous, Release sequence.
		assertHold(main, R.id.lc1_up, MotionEvent.ACTION_UP, "@LC0UO000", "@LC0UC000", "@LC0UR000");
	}

	@Test
	public void aTapDuringAHoldSendsTheReleaseInsteadOfAStep() throws InterruptedException {
		Main main = openMain();
		hold(main, R.id.lc1_up);
		// Waiting for only the first three lines makes the tap below land while the hold's repeat
		// timer is still running.
		awaitReceived(3);
		click(main, R.id.lc1_up);
		List<String> got = settled();
		// The tap ends the hold with its Release and a close instead of an @LC0UP000 step, and
		// TimerStatus goes back to 0.
		assertEquals(Arrays.asList("@LC0UR000", CLOSED), got.subList(got.size() - 2, got.size()));
		assertEquals(0, globals().TimerStatus);
	}

	@Test
	public void sceneCallSendsTheLightsThenTheStoredCurtainTypes() throws InterruptedException {
		// Type 1 sends a close and type 2 an open, on the curtain one below the key's number;
		// types 0 and 3 send nothing.
		prefs().edit().putInt("SCENE4_CR1", 1).putInt("SCENE4_CR2", 2).putInt("SCENE4_CR3", 0)
				.putInt("SCENE4_CR4", 3).commit();
		Main main = openMain();
		click(main, R.id.scene4_call);
		// All five light calls and both curtain commands share one connection, so a single CLOSED
		// follows them.
		assertEquals(Arrays.asList("@LC0SC004", "@LC1SC004", "@LC2SC004", "@LC3SC004", "@LC4SC004",
				"@CR0CL000", "@CR1OP000", CLOSED), awaitReceived(8));
	}
}
