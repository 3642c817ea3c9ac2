/*
 * Checks that the launcher's intent opens Splash, which records the locale in Globals, shows the
 * app name for that locale and starts Main after three seconds.
 */
package scene2.nasnos.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * Taken when the test instance is built, before any test changes the default locale.
	 */
	private final Locale before = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(before);
	}

	private static Splash launch(Locale locale) {
		Locale.setDefault(locale);
		return AppTest.launch();
	}

	private static String shownName(Splash splash) {
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The name is read from the first child of the first view inside the content frame.
		return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void launcherOpensSplashAndMainThreeSecondsLater() {
		Splash splash = launch(Locale.US);
		assertSame(Globals.class, splash.getApplication().getClass());
		assertEquals("en_US", AppTest.globals().CurrentLocation);
		assertEquals(splash.getString(R.string.app_name), shownName(splash));

		// At 2.9 s nothing has started yet; another 0.1 s reaches 3 s, when Main starts and Splash
		// finishes.
		AppTest.idle(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		AppTest.idle(Duration.ofMillis(100));
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void onlyJaJpShowsTheJapaneseSplash() {
		assertEquals(AppTest.globals().getString(R.string.app_name_ja), shownName(launch(Locale.JAPAN)));
		// Plain Japanese with no country shows the default name, so only ja_JP picks the Japanese
		// one.
		assertEquals(AppTest.globals().getString(R.string.app_name), shownName(launch(Locale.JAPANESE)));
	}
}
