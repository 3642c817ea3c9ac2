/*
 * Checks Scene's editing flow of recalling a scene, stepping a chosen light, cycling the chosen
 * curtain's type and registering. Results are read from the controller's TCP log, the stored
 * SCENEn_CRm settings and Globals, and Main's call of the scene is checked afterwards.
 */
package scene2.nasnos.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneTest extends AppTest {

	/**
	 * Reads the five curtain types of one scene, with -1 where nothing is stored, so a scene never
	 * registered reads as five -1s.
	 */
	private static List<Integer> stored(int scene) {
		Integer[] types = new Integer[5];
		for (int n = 1; n <= 5; n++) types[n - 1] = prefs().getInt("SCENE" + scene + "_CR" + n, -1);
		return Arrays.asList(types);
	}

	@Test
	public void editARecalledSceneAndRegisterIt() throws InterruptedException {
		Scene scene = openScene();
		// Choosing scene 3 recalls it: one SC003 line for each light from LC0 to LC4, all on one
		// connection.
		click(scene, R.id.scene3_reg);
		assertEquals(Arrays.asList("@LC0SC003", "@LC1SC003", "@LC2SC003", "@LC3SC003", "@LC4SC003", CLOSED),
				awaitReceived(6));

		// lc2 picks light LC1, so the up and down buttons below act on that light only.
		click(scene, R.id.lc2);
		click(scene, R.id.scene_light_up);
		// awaitReceived returns the whole log, so entries 6 and 7 are this tap's line and its
		// close.
		assertEquals(Arrays.asList("@LC1UP000", CLOSED), awaitReceived(8).subList(6, 8));
		assertHold(scene, R.id.scene_light_down, MotionEvent.ACTION_UP, "@LC1DO000", "@LC1DC000", "@LC1DR000");

		// cr1's select pressed once gives type 1 and cr2's pressed twice gives type 2; the three
		// curtains left untouched stay at 0.
		click(scene, R.id.cr1);
		click(scene, R.id.cr1_select);
		click(scene, R.id.cr2);
		click(scene, R.id.cr2_select);
		click(scene, R.id.cr2_select);
		controller.received.clear();
		// Enter registers the scene with SR003 to each light and writes the five curtain types to
		// the settings and to Globals.
		click(scene, R.id.scene_enter);
		assertEquals(Arrays.asList("@LC0SR003", "@LC1SR003", "@LC2SR003", "@LC3SR003", "@LC4SR003", CLOSED),
				awaitReceived(6));
		assertEquals(Arrays.asList(1, 2, 0, 0, 0), stored(3));
		Globals g = globals();
		assertEquals(Arrays.asList(1, 2, 0, 0, 0),
				Arrays.asList(g.Scene3Cr1Type, g.Scene3Cr2Type, g.Scene3Cr3Type, g.Scene3Cr4Type, g.Scene3Cr5Type));

		click(scene, R.id.go_to_main_l);
		Main main = next(scene, Main.class);
		controller.received.clear();
		// Main's call now sends the registered types: type 1 on CR1 gives CR0 close and type 2 on
		// CR2 gives CR1 open.
		click(main, R.id.scene3_call);
		assertEquals(Arrays.asList("@LC0SC003", "@LC1SC003", "@LC2SC003", "@LC3SC003", "@LC4SC003",
				"@CR0CL000", "@CR1OP000", CLOSED), awaitReceived(8));
	}

	@Test
	public void withNoSceneChosenLightCurtainTypeAndEnterButtonsDoNothing() throws InterruptedException {
		// No scene has been chosen on this Scene, so none of these buttons may send or store
		// anything.
		Scene scene = openScene();
		click(scene, R.id.lc1);
		click(scene, R.id.scene_light_up);
		hold(scene, R.id.scene_light_down);
		click(scene, R.id.cr1);
		click(scene, R.id.cr1_select);
		click(scene, R.id.scene_enter);
		assertTrue(settled().isEmpty());
		assertEquals(Arrays.asList(-1, -1, -1, -1, -1), stored(1));
	}

	@Test
	public void onlyTheChosenCurtainsTypeCyclesNotUsedCloseOpenNotUsed() {
		// Recalling scene 5 loads CR3 as 2 and CR5 as 1.
		prefs().edit().putInt("SCENE5_CR3", 2).putInt("SCENE5_CR5", 1).commit();
		Scene scene = openScene();
		click(scene, R.id.scene5_reg);
		click(scene, R.id.cr3);
		// cr4_select does nothing while cr3 is chosen; only cr3_select moves CR3, from 2 back to
		// 0.
		click(scene, R.id.cr4_select);
		click(scene, R.id.cr3_select);
		click(scene, R.id.cr4);
		// CR4 goes from 0 to 1 and CR5 from 1 to 2, one step of the cycle each.
		click(scene, R.id.cr4_select);
		click(scene, R.id.cr5);
		click(scene, R.id.cr5_select);
		click(scene, R.id.scene_enter);
		assertEquals(Arrays.asList(0, 0, 0, 1, 2), stored(5));
	}
}
