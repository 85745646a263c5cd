/*
 * Robolectric tests of Button's press-and-release rule and of sprite loading through
 * ResourceManager from the assets.
 */
package yy.engine.core.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yy.engine.core.game.ui.Button;
import yy.engine.core.game.ui.event.TouchEvent;
import yy.engine.core.game.util.resource.ResourceManager;
import yy.engine.core.game.util.sprite.data.Sprite;

@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	@Test
	public void buttonFiresOnlyOnPressAndReleaseInside()
	{
		final int[] calls = new int[1];
		final Button b = new Button(10, 10, 50, 50);
		b.setHandler(o -> calls[0]++);
		// down x, down y, up x, up y, origin x: only the first and the last press and release inside
		final int[][] touches = {{30, 30, 40, 40, 0}, {100, 30, 30, 30, 0}, {30, 30, 100, 30, 0}, {30, 30, 40, 40, 100}, {130, 30, 140, 40, 100}};
		for (int[] t : touches) {
			b.onTouch(new TouchEvent(MotionEvent.ACTION_DOWN, t[0], t[1]), t[4], 0, 0);
			b.onTouch(new TouchEvent(MotionEvent.ACTION_UP, t[2], t[3]), t[4], 0, 0);
		}
		// In the fourth pair, origin 100 moves the area to 110..159, so the press at 30 falls
		// outside.
		assertEquals(2, calls[0]);
	}

	@Test
	public void spritesGiveFrameSizesAndNullForWhatIsMissing()
	{
		// Assets are read through GameEngine.context, so it must be set before the first load.
		GameEngine.context = RuntimeEnvironment.getApplication();
		final Sprite mo = ResourceManager.getInstance().getSprite("mo/i001.mo", 0);
		assertEquals(new Rect(0, 0, 64, 64), mo.getFrameRect(0, 5));
		assertNull(mo.getFrameRect(0, 7));
		// A file that does not exist throws inside getSprite and comes back as null.
		assertNull(ResourceManager.getInstance().getSprite("mo/none.mo", 0));
	}
}
