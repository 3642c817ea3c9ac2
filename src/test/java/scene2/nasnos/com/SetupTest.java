package scene2.nasnos.com;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetupTest extends AppTest {

	@Test
	public void holdingAnIdButtonSendsItsIdCommandsAndATapSendsNothing() throws InterruptedException {
		Main main = openMain();
		click(main, R.id.go_to_scene_r);
		Scene scene = next(main, Scene.class);
		click(scene, R.id.go_to_setup_r);
		Setup setup = next(scene, Setup.class);

		click(setup, R.id.lc1_id);
		assertTrue(settled().isEmpty());
		assertHold(setup, R.id.lc2_id, "@LC1IO000", "@LC1IC000", "@LC1IR000");
		assertHold(setup, R.id.cr5_id, "@CR4IO000", "@CR4IC000", "@CR4IR000");
	}
}
