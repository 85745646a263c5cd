/*
 * Splash screen that shows a logo while a background thread preloads resources. It moves on to
 * MainScreen only after the loader has set loaded and the fade-out has run to 255. The fade waits
 * until at least three seconds after construction, so the logo stays up that long even when
 * loading is quicker. Touch and key input are ignored.
 */
package yy.game.mrabbit.menu.loading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.ui.Screen;
import yy.engine.core.game.ui.event.TouchEvent;
import yy.engine.core.game.util.FadeUtil;
import yy.engine.core.game.util.resource.ResourceManager;
import yy.game.mrabbit.menu.MainScreen;

public final class LoadingScreen extends Screen
{
	private int fadeAlpha;

	private long startTime;

	/**
	 * Set to true by ResourceLoader on its own thread, as its last step.
	 */
	boolean loaded;

	public LoadingScreen()
	{
		Thread thread = new Thread(new ResourceLoader(this));
		thread.setName("TGameLoading");
		thread.start();

		// Earliest time the fade-out may begin.
		startTime = System.currentTimeMillis() + 3000;

	}

	@Override
	public final void update(final long time)
	{
		// fadeAlpha grows through the FadeUtil.fadeOut calls in render; reaching 255 ends the fade
		// and triggers the switch.
		if (loaded && fadeAlpha >= 255) {
			GameEngine.setScreen(new MainScreen(), true);
		}
	}

	@Override
	public final void render(final Canvas g, final Paint p, final long time)
	{
		final int w = GameEngine.screenWidth;
		final int h = GameEngine.screenHeight;
		g.drawColor(0xffeeeeee);
		Bitmap bmp = ResourceManager.getInstance().getBitmap("mo/LOGO.png", time);
		if (bmp != null) {
			// Centered horizontally, with the logo's bottom edge on the vertical center line: with
			// h 800 and a logo 200 tall, its top is at 200.
			g.drawBitmap(bmp, w - bmp.getWidth() >> 1, (h >> 1) - bmp.getHeight(), p);
		}
		// fade out once loading is done and the logo has been shown long enough
		if (loaded && time >= startTime) {
			fadeAlpha = FadeUtil.fadeOut(g, p, fadeAlpha);
		}
	}

	@Override
	public final boolean onTouch(final TouchEvent touch, final long time)
	{
		return false;
	}

	@Override
	public final boolean onKeyDown(final int key, final KeyEvent code)
	{
		return false;
	}

}
