/*
 * Checks which screen each arrow, back key or failed send starts, that the error screen follows
 * the default locale, and that destroying a screen ends its timer threads. Starts are read from
 * the next-started intent, and a target screen is built only where a test goes on from it.
 */
package scene2.nasnos.com;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTest {

	@Test
	public void withNoControllerEachSendingButtonOpensTheErrorScreenWhoseOkReturns() throws IOException {
		// With the controller closed every TCP connection fails, so each sending button starts the
		// error screen.
		stopController();
		Main main = openMain();
		click(main, R.id.lc1_up);
		next(main, ConnectErrorEng.class);
		// A hold fails at its first send, just as a tap does.
		hold(main, R.id.cr2_open);
		next(main, ConnectErrorEng.class);
		click(main, R.id.scene1_call);
		ConnectErrorEng error = next(main, ConnectErrorEng.class);

		// The error screen's OK button starts Main.
		click(error, R.id.error_ok);
		next(error, Main.class);
	}

	@Test
	public void underJaJpTheJapaneseErrorScreenOpensAndBackReturnsToTheScreenItCameFrom() throws IOException {
		Locale before = Locale.getDefault();
		// Locale.JAPAN is ja_JP, which selects ConnectError over ConnectErrorEng; the finally
		// block puts the old default back for the tests that follow.
		Locale.setDefault(Locale.JAPAN);
		try {
			stopController();
			Scene scene = openScene();
			click(scene, R.id.scene2_reg);
			ConnectError error = next(scene, ConnectError.class);

			// Back on the error screen starts Scene, the screen whose send failed.
			back(error);
			next(error, Scene.class);
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void arrowsMoveBetweenNeighbourScreens() {
		// Main, Scene, Setup and WiFiSetup, each opened by the right arrow of the screen before.
		WiFiSetup wifi = openWiFiSetup();
		// Each left arrow starts the neighbouring screen one step toward Main.
		click(wifi, R.id.go_to_setup_l);
		Setup setup = next(wifi, Setup.class);
		click(setup, R.id.go_to_scene_l);
		Scene scene = next(setup, Scene.class);
		click(scene, R.id.go_to_main_l);
		next(scene, Main.class);
	}

	@Test
	public void backGoesOneScreenTowardsMainAndMainIgnoresIt() {
		WiFiSetup wifi = openWiFiSetup();
		back(wifi);
		next(wifi, Setup.class);
		Setup setup = openSetup();
		back(setup);
		next(setup, Scene.class);
		Scene scene = openScene();
		back(scene);
		next(scene, Main.class);

		Main main = openMain();
		back(main);
		// On Main the back key starts nothing and does not finish the screen.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}

	@Test
	public void aDestroyedScreenStopsItsTimer() throws InterruptedException {
		for (Class<? extends Activity> screen : Arrays.asList(Main.class, Scene.class, Setup.class)) {
			// Threads that existed before the build are removed below, leaving only new ones whose
			// names start with Timer, as java.util.Timer names its threads.
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			ActivityController<? extends Activity> shown = Robolectric.buildActivity(screen).setup();
			List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
			timers.removeAll(before);
			timers.removeIf(thread -> !thread.getName().startsWith("Timer"));
			assertFalse(screen.getName(), timers.isEmpty());

			// Destroying the screen must end every one of its timer threads; join allows each up
			// to 2 s before the check.
			shown.pause().stop().destroy();
			for (Thread timer : timers) timer.join(2000);
			assertTrue(screen.getName(), timers.stream().noneMatch(Thread::isAlive));
		}
	}
}
