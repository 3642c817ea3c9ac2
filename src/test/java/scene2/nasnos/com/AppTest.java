package scene2.nasnos.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import controller.ControllerStandIn;

/**
 * Starts the app as the launcher does, pointed at the controller stand-in on this machine, and
 * drives its screens the way a finger does.
 */
public abstract class AppTest {
	static final String CLOSED = ControllerStandIn.CLOSED;

	ControllerStandIn controller;

	@Before
	public void startController() throws IOException {
		controller = new ControllerStandIn("127.0.0.1");
	}

	@After
	public void stopController() throws IOException {
		if (controller != null) controller.close();
		controller = null;
	}

	static Globals globals() {
		return (Globals) RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return globals().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
	}

	static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Main as the launcher opens it, pointed at this machine by the address setting. */
	static Main openMain() {
		prefs().edit().putString("IP_ADDRESS", "127.0.0.1").commit();
		return launchMain();
	}

	/** Splash, opened by the intent that the package manager gives the launcher. */
	static Splash launch() {
		Intent launch = globals().getPackageManager().getLaunchIntentForPackage("scene2.nasnos.com");
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Splash.class, launch).setup().get();
	}

	/** The launcher's intent, Splash, and 3 s later Main, with whatever settings are stored. */
	static Main launchMain() {
		Splash splash = launch();
		idle(Duration.ofSeconds(3));
		return next(splash, Main.class);
	}

	static Scene openScene() {
		Main main = openMain();
		click(main, R.id.go_to_scene_r);
		return next(main, Scene.class);
	}

	static Setup openSetup() {
		Scene scene = openScene();
		click(scene, R.id.go_to_setup_r);
		return next(scene, Setup.class);
	}

	static WiFiSetup openWiFiSetup() {
		Setup setup = openSetup();
		click(setup, R.id.go_to_wifisetup_r);
		return next(setup, WiFiSetup.class);
	}

	/** Builds the screen that {@code from} started last, which must be {@code expected}. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The finger goes down on the button and stays past the long-press timeout. */
	static void hold(Activity activity, int id) {
		touch(activity, id, MotionEvent.ACTION_DOWN);
		idle(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()));
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * One touch on the button: the finger goes down (ACTION_DOWN) or leaves it (ACTION_UP), or the
	 * system takes the gesture away (ACTION_CANCEL).
	 */
	static void touch(Activity activity, int id, int action) {
		long now = SystemClock.uptimeMillis();
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
		idle(Duration.ZERO);
	}

	/**
	 * Runs what the app's timer threads post to the main thread until the controller has taken
	 * {@code count} TCP lines, then returns all of them.
	 */
	List<String> awaitReceived(int count) throws InterruptedException {
		List<String> received = controller.received;
		for (int i = 0; i < 200 && received.size() < count; i++) {
			idle(Duration.ZERO);
			Thread.sleep(50);
		}
		synchronized (received) {
			return new ArrayList<>(received);
		}
	}

	/** Waits until the controller has taken nothing new for half a second, then returns all. */
	List<String> settled() throws InterruptedException {
		int size = -1;
		for (int i = 0; i < 20 && size != controller.received.size(); i++) {
			size = controller.received.size();
			for (int j = 0; j < 10; j++) {
				idle(Duration.ZERO);
				Thread.sleep(50);
			}
		}
		return awaitReceived(0);
	}

	/**
	 * Holding the button sends On, then On again on each timer tick up to MaxRepeatCounter, then
	 * Continuous; the gesture's end ({@code end}) ends it with one Release on the same connection.
	 */
	void assertHold(Activity activity, int id, int end, String on, String continuous, String release)
			throws InterruptedException {
		settled();
		controller.received.clear();
		hold(activity, id);
		awaitReceived(globals().MaxRepeatCounter + 4);
		touch(activity, id, end);
		List<String> got = settled();
		int ons = Collections.frequency(got, on);
		// The screen's idle timer, which the hold replaces, may tick once more before it stops.
		assertTrue(got.toString(), ons == 1 + globals().MaxRepeatCounter || ons == 2 + globals().MaxRepeatCounter);
		List<String> expected = new ArrayList<>(Collections.nCopies(ons, on));
		expected.addAll(Collections.nCopies(got.size() - expected.size() - 2, continuous));
		expected.addAll(Arrays.asList(release, CLOSED));
		assertEquals(expected, got);
	}
}
