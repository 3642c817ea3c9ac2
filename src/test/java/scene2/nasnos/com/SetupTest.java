/*
 * Checks that Setup's ID buttons send only when held: a tap sends nothing, while a hold sends that
 * unit's IO repeats, IC lines and an IR release.
 */
package scene2.nasnos.com;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetupTest extends AppTest {

	@Test
	public void holdingAnIdButtonSendsItsIdCommandsAndATapSendsNothing() throws InterruptedException {
		Setup setup = openSetup();

		click(setup, R.id.lc1_id);
		assertTrue(settled().isEmpty());
		assertHold(setup, R.id.lc2_id, MotionEvent.ACTION_UP, "@LC1IO000", "@LC1IC000", "@LC1IR000");
		assertHold(setup, R.id.cr5_id, MotionEvent.ACTION_CANCEL, "@CR4IO000", "@CR4IC000", "@CR4IR000");
	}
}
