/*
 * Holds the game's shared state in static fields (the current screen, the activity and the
 * context) so screens and loaders reach it without references. Drawing paces itself by posting the
 * next invalidate 40 ms after each frame, about 25 frames a second. A screen given to setScreen
 * shows on the next onDraw, which reads the field afresh each time.
 */
package yy.engine.core.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import yy.engine.core.game.ui.Screen;
import yy.engine.core.game.ui.event.TouchEvent;

/**
 * The game's view and its one current screen. Each frame updates and then renders the screen,
 * scaled from the 480x800 layout to the view, and touches and keys go on to the screen.
 */
public final class GameEngine extends View
{
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static Activity activity;
	public static Context context;
	public static String version;
	private static Screen screen;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GameEngine(final Context context)
	{
		super(context);
	}

	/** Shows next from the coming frame on. With release set, the replaced screen is released. */
	public static void setScreen(final Screen next, final boolean release)
	{
		final Screen old = screen;
		screen = next;
		if (release && old != null && old != next) {
			old.release();
		}
	}

	public static Screen getScreen()
	{
		return screen;
	}

	public static void exit()
	{
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	protected void onDraw(final Canvas g)
	{
		final long now = System.currentTimeMillis();
		g.save();
		// Example: on a 1080x1920 view the scale is 2.25 by 2.4; restore undoes it before the
		// canvas goes back to the view.
		g.scale(getWidth() / (float) screenWidth, getHeight() / (float) screenHeight);
		if (screen != null) {
			screen.update(now);
			screen.render(g, paint, now);
		}
		g.restore();
		postInvalidateDelayed(40);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent e)
	{
		// The size checks avoid dividing by zero before layout; x 540 on a 1080-wide view becomes
		// 240 in the layout.
		if (screen != null && getWidth() > 0 && getHeight() > 0) {
			screen.onTouch(new TouchEvent(e.getActionMasked(), (int) (e.getX() * screenWidth / getWidth()),
					(int) (e.getY() * screenHeight / getHeight())), System.currentTimeMillis());
		}
		// Returning true, even with no screen, keeps the view receiving the rest of each gesture
		// after ACTION_DOWN.
		return true;
	}

	@Override
	public boolean onKeyDown(final int key, final KeyEvent event)
	{
		// False with no screen, so GameActivity falls back to the Activity's default key handling.
		return screen != null && screen.onKeyDown(key, event);
	}
}
