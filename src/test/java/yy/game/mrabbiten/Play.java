/*
 * Drives the game under Robolectric: launch builds the activity and finds the engine view, frame
 * draws into a fixed 480x800 bitmap while recording every drawn text and advancing the main
 * looper, and tap, key and screen act on or read the current state. The static fields are shared
 * by all test classes and are replaced on each launch. The play test reads a semicolon-separated
 * script from the steps property and prints the current screen after each step.
 */
package yy.game.mrabbiten;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import yy.engine.core.game.GameEngine;

/**
 * Plays the device: starts the real activity and runs steps on it. Run as the README says, with
 * -Dsteps="wait 6000; tap 240 220; key back; shot f.png"; the tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	/**
	 * Set by launch; every other helper needs launch to have run first.
	 */
	public static GameActivity activity;
	static GameEngine view;
	/**
	 * The bitmap matches the 480x800 logical screen that tap scales from, so pixel checks use the
	 * same coordinates as taps.
	 */
	public static final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	/** The texts drawn in the last frame. */
	public static String texts = "";

	public static void launch()
	{
		// Every media data source gets a 1000 ms duration and no preparation delay, so the game's
		// players can prepare under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The engine is the first child of the content frame.
		view = (GameEngine) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws frames until the loading screen has given way to the menu's first frame. */
	public static void untilMenu() throws InterruptedException
	{
		// After 10 s the loop ends without error; callers see the failure only through their own
		// later assertions.
		final long end = System.currentTimeMillis() + 10000;
		while (!screen().equals("MainScreen") && System.currentTimeMillis() < end) {
			frame();
			// The sleep lets the real clock advance, since the screens time themselves by it.
			Thread.sleep(20);
		}
	}

	/** Draws one frame of the game's view and lets the main thread run what is due. */
	public static void frame()
	{
		final StringBuilder drawn = new StringBuilder();
		view.draw(new Canvas(frame) {
			@Override
			public void drawText(String text, float x, float y, Paint p)
			{
				drawn.append(text).append('\n');
				super.drawText(text, x, y, p);
			}

			@Override
			public void drawText(String text, int start, int end, float x, float y, Paint p)
			{
				// The range overload appends no newline, so its text runs straight into the next
				// entry.
				drawn.append(text, start, end);
				super.drawText(text, start, end, x, y, p);
			}
		});
		texts = drawn.toString();
		// Advancing the looper by 40 ms runs anything posted, such as share callbacks, before the
		// next frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
	}

	/** Draws frames until ms of real time have passed: the screens time themselves by the clock. */
	public static void waitMs(final long ms) throws InterruptedException
	{
		final long end = System.currentTimeMillis() + ms;
		do {
			frame();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** Presses and releases at (x, y) of the 480x800 screen. */
	public static void tap(final int x, final int y)
	{
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			final long t = SystemClock.uptimeMillis();
			// Coordinates are scaled from 480x800 to the view's real size; for example, with a
			// 960-pixel-wide view, x 240 becomes 480. DOWN and UP each get a fresh uptime.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0));
		}
	}

	/** Taps, then draws two frames: what a tap queues shows from the frame after the next. */
	public static void tapFrames(final int x, final int y)
	{
		tap(x, y);
		// Two frames are needed: the first runs what the tap queued, and the second draws the
		// result.
		frame();
		frame();
	}

	public static void key(final int code)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	public static String screen()
	{
		return GameEngine.getScreen().getClass().getSimpleName();
	}

	@Test
	public void play() throws Exception
	{
		ShadowLog.stream = System.out;
		launch();
		// With no steps property, the default waits 6 s and saves a screenshot.
		for (String step : System.getProperty("steps", "wait 6000; shot f.png").split(";")) {
			final String[] w = step.trim().split("\\s+");
			if (w[0].equals("wait")) {
				waitMs(Long.parseLong(w[1]));
			} else if (w[0].equals("tap")) {
				tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			} else if (w[0].equals("key") && w[1].equals("back")) {
				key(KeyEvent.KEYCODE_BACK);
			} else if (w[0].equals("shot")) {
				// A new frame is drawn first so the PNG shows the current state rather than the
				// last waitMs frame.
				frame();
				try (FileOutputStream out = new FileOutputStream(w[1])) {
					frame.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
			} else {
				throw new IllegalArgumentException("unknown step: " + step);
			}
			// The current screen is printed after each step, so a script can be followed from the
			// console.
			System.out.println("[" + step.trim() + "] screen: " + screen() + (activity.isFinishing() ? ", activity finished" : ""));
		}
	}
}
