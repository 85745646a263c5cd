/*
 * A Robolectric test of the loading screen. It checks that the logo holds for about three seconds
 * while the seven levels load, and that the screen fades out before the menu takes over.
 */
package yy.game.mrabbit.menu.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yy.game.mrabbiten.Play.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yy.game.mrabbit.data.ScoreManager;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest
{
	@Test
	public void showsLogoForThreeSecondsWhileLoadingThenFadesToMenu() throws Exception
	{
		// The start time is taken before launch, so the 3000 ms bound at the end covers launch as
		// well.
		final long start = System.currentTimeMillis();
		launch();
		waitMs(2500);
		assertEquals("LoadingScreen", screen());
		assertEquals(0xeeeeee, frame.getPixel(10, 10) & 0xffffff);
		assertEquals(0xff7043, frame.getPixel(240, 340) & 0xffffff);
		assertEquals(7, ScoreManager.getInstance().levels.size());
		boolean faded = false;
		// The 8000 ms cap stops the loop if the loading screen never leaves.
		while (screen().equals("LoadingScreen") && System.currentTimeMillis() < start + 8000) {
			frame();
			// A fade is detected when the blue channel at the corner drops below 0xee while the
			// screen is still LoadingScreen; one such frame is enough.
			faded |= screen().equals("LoadingScreen") && (frame.getPixel(10, 10) & 0xff) < 0xee;
		}
		assertTrue(faded);
		assertEquals("MainScreen", screen());
		assertTrue(System.currentTimeMillis() - start >= 3000);
	}
}
