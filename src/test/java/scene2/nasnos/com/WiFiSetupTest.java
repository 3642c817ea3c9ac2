package scene2.nasnos.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WiFiSetupTest extends AppTest {
	/**
	 * Writing this item sends ENCRY=7 with key index 0.
	 */
	private static final String WPA = "WPA1/WPA2 PSK Auto";

	/** The field's pen opens it, the text is typed, and the pen again commits it. */
	private static void type(Activity screen, int pen, int field, String text) {
		click(screen, pen);
		((EditText) screen.findViewById(field)).setText(text);
		click(screen, pen);
	}

	/**
	 * Works like type, but picks the spinner item by its adapter text; getPosition returns -1 for
	 * text that is not in the list.
	 */
	private static void choose(Activity screen, int pen, int spinner, String item) {
		click(screen, pen);
		Spinner view = screen.findViewById(spinner);
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> items = (ArrayAdapter<String>) view.getAdapter();
		view.setSelection(items.getPosition(item));
		click(screen, pen);
	}

	/**
	 * Fills the four address fields that enter needs besides the IP address, which openMain has
	 * already set.
	 */
	private static void fillAddresses(Activity screen, String ssid) {
		type(screen, R.id.edit_subnet, R.id.text_subnet, "255.0.0.0");
		type(screen, R.id.edit_gateway, R.id.text_gateway, "127.0.0.254");
		type(screen, R.id.edit_dns, R.id.text_dns, "127.0.0.53");
		type(screen, R.id.edit_ssid, R.id.text_ssid, ssid);
	}

	/** Runs what the app's timer threads post to the main thread until {@code done}. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Runs up to 300 rounds of 100 ms, about 30 s, before the last check fails with "timed
		// out".
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			idle(Duration.ZERO);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static void awaitWrite() throws InterruptedException {
		// openMain stores only IP_ADDRESS, so a stored SSID shows that a write has finished
		// storing its settings.
		await(() -> prefs().contains("SSID"));
	}

	/**
	 * Returns the eight values in the same order as the stored settings, with each spinner's
	 * selected item.
	 */
	private static List<Object> shown(Activity screen) {
		return Arrays.asList(text(screen, R.id.text_ipaddress), text(screen, R.id.text_subnet),
				text(screen, R.id.text_gateway), text(screen, R.id.text_dns), text(screen, R.id.text_ssid),
				((Spinner) screen.findViewById(R.id.spinner_encryption)).getSelectedItem(),
				((Spinner) screen.findViewById(R.id.spinner_keyindex)).getSelectedItem(),
				text(screen, R.id.text_encryptionkey));
	}

	private static String text(Activity screen, int id) {
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void enterWritesTheSettingsAndStoresThemWhenAllAreAnswered() throws InterruptedException {
		WiFiSetup screen = openWiFiSetup();
		fillAddresses(screen, "home");
		choose(screen, R.id.edit_encryption, R.id.spinner_encryption, WPA);
		type(screen, R.id.edit_encryptionkey, R.id.text_encryptionkey, "key");
		click(screen, R.id.enter);
		awaitWrite();

		// WPA gives ENCRY=7 and key index 0; the NIP body puts a 1 before the address, mask,
		// gateway and DNS, and PMTF and Z end the write.
		assertEquals(Arrays.asList("SSID=home", "WPRT=0", "ENCRY=7", "KEY=1,0,\"key\"",
				"NIP=1,127.0.0.1,255.0.0.0,127.0.0.254,127.0.0.53", "PMTF", "Z"), controller.requests);
		Globals g = globals();
		assertEquals(Arrays.asList("127.0.0.1", "255.0.0.0", "127.0.0.254", "127.0.0.53", "home", WPA, 0, "key"),
				Arrays.asList(g.IpAddress, g.SubnetMask, g.DefaultGateway, g.DnsServer, g.Ssid, g.Encryption,
						g.KeyIndex, g.EncryptionKey));
		assertEquals(Arrays.asList("127.0.0.1", "255.0.0.0", "127.0.0.254", "127.0.0.53", "home", WPA, 0, "key"),
				Arrays.asList(prefs().getString("IP_ADDRESS", null), prefs().getString("SUBNET_MASK", null),
						prefs().getString("DEFAULT_GATEWAY", null), prefs().getString("DNS_SERVER", null),
						prefs().getString("SSID", null), prefs().getString("ENCRYPTION", null),
						prefs().getInt("KEY_INDEX", -1), prefs().getString("ENCRYPTION_KEY", null)));
	}

	@Test
	public void enterWaitsForEveryNeededFieldAndAWepKeyIndexAndHoldsTheScreenWhileWriting()
			throws InterruptedException {
		WiFiSetup screen = openWiFiSetup();
		// An empty SSID with OPEN encryption: the enter below must send nothing.
		fillAddresses(screen, "");
		choose(screen, R.id.edit_encryption, R.id.spinner_encryption, "OPEN");
		click(screen, R.id.enter);
		type(screen, R.id.edit_ssid, R.id.text_ssid, "home");
		choose(screen, R.id.edit_encryption, R.id.spinner_encryption, "WEP64");
		type(screen, R.id.edit_encryptionkey, R.id.text_encryptionkey, "abcde");
		// The SSID and key are set now, but WEP64 still has no key index, so this enter sends
		// nothing either; the 1.5 s sleep gives any write time to appear.
		click(screen, R.id.enter);
		Thread.sleep(1500);
		assertTrue(controller.requests.isEmpty());

		// With key index 3 chosen, this enter starts the write.
		choose(screen, R.id.edit_keyindex, R.id.spinner_keyindex, "3");
		click(screen, R.id.enter);
		// While the write is running, back and the left arrow both start nothing.
		back(screen);
		click(screen, R.id.go_to_setup_l);
		assertNull(shadowOf(screen).getNextStartedActivity());
		awaitWrite();
		// WEP64 gives ENCRY=1, and the KEY body carries index 3 between the leading 1 and the
		// quoted key.
		assertEquals(Arrays.asList("ENCRY=1", "KEY=1,3,\"abcde\""), controller.requests.subList(2, 4));
		assertEquals(3, globals().KeyIndex);

		// Once the write has finished, back leaves for Setup again.
		back(screen);
		next(screen, Setup.class);
	}

	@Test
	public void downloadOnANewScreenShowsWhatTheControllerHolds() throws InterruptedException {
		WiFiSetup screen = openWiFiSetup();
		fillAddresses(screen, "home");
		choose(screen, R.id.edit_encryption, R.id.spinner_encryption, "WEP128");
		choose(screen, R.id.edit_keyindex, R.id.spinner_keyindex, "2");
		type(screen, R.id.edit_encryptionkey, R.id.text_encryptionkey, "abcdefghijklm");
		click(screen, R.id.enter);
		awaitWrite();

		// Leaving for Setup and coming back gives a new WiFiSetup, built from Setup's intent.
		click(screen, R.id.go_to_setup_l);
		Setup setup = next(screen, Setup.class);
		click(setup, R.id.go_to_wifisetup_r);
		WiFiSetup again = next(setup, WiFiSetup.class);
		// Edits that are not written; the read replaces them.
		type(again, R.id.edit_ssid, R.id.text_ssid, "other");
		choose(again, R.id.edit_encryption, R.id.spinner_encryption, "OPEN");
		type(again, R.id.edit_encryptionkey, R.id.text_encryptionkey, "other");
		controller.requests.clear();
		// Download sends the four queries in order and fills the fields from the answers.
		click(again, R.id.download);
		await(() -> text(again, R.id.text_ssid).equals("home"));

		assertEquals(Arrays.asList("NIP=?", "SSID=?", "ENCRY=?", "KEY=?"), controller.requests);
		// The screen turns the ENCRY number and the KEY fields that were written earlier back into
		// the WEP128 item, key index 2 and the key.
		assertEquals(Arrays.asList("127.0.0.1", "255.0.0.0", "127.0.0.254", "127.0.0.53", "home", "WEP128", "2",
				"abcdefghijklm"), shown(again));
	}

	@Test
	public void downloadWithNoControllerAnsweringEndsOnTheErrorScreen() throws InterruptedException, IOException {
		// With the controller closed nothing answers the queries, and download ends by starting
		// the error screen.
		stopController();
		WiFiSetup screen = openWiFiSetup();
		click(screen, R.id.download);
		// peekNextStartedActivity leaves the intent in place, so next can still take it below.
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		next(screen, ConnectErrorEng.class);

		// An address that cannot be looked up fails each query at once.
		WiFiSetup again = openWiFiSetup();
		type(again, R.id.edit_ipaddress, R.id.text_ipaddress, "[127.0.0.1]");
		click(again, R.id.download);
		await(() -> shadowOf(again).peekNextStartedActivity() != null);
		next(again, ConnectErrorEng.class);
	}
}
