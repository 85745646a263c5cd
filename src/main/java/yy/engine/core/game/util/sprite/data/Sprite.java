/*
 * One image plus a map from packed (action, frame) keys to rectangles in it. addFrame fills the
 * map from text lines, getFrameRect reports a frame's size and drawFrame copies the rectangle to
 * the canvas.
 */
package yy.engine.core.game.util.sprite.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;

/**
 * A sheet of frames cut from one image. A .mo file is text: its first line names the image in
 * the assets, and each further line gives a frame as "action frame left top right bottom", the
 * frame's rectangle in the image.
 */
public final class Sprite
{
	private final Bitmap image;
	private final HashMap<Integer, Rect> frames = new HashMap<Integer, Rect>();

	public Sprite(final Bitmap image)
	{
		this.image = image;
	}

	/** Adds a frame from one line of a .mo file. */
	public void addFrame(final String line)
	{
		// Fewer than six fields or a non-integer field throws, which getSprite turns into null; a
		// repeated action and frame replaces the earlier rectangle.
		final String[] f = line.trim().split("\\s+");
		frames.put(key(Integer.parseInt(f[0]), Integer.parseInt(f[1])), new Rect(Integer.parseInt(f[2]),
				Integer.parseInt(f[3]), Integer.parseInt(f[4]), Integer.parseInt(f[5])));
	}

	private static Integer key(final int action, final int frame)
	{
		// Action goes in the high 16 bits: action 1, frame 2 gives 65538. Keys stay distinct while
		// frames are within 0 to 65535.
		return action << 16 | frame;
	}

	/** The frame's size as Rect(0, 0, width, height), or null when the file lacks the frame. */
	public Rect getFrameRect(final int action, final int frame)
	{
		final Rect r = frames.get(key(action, frame));
		return r == null ? null : new Rect(0, 0, r.width(), r.height());
	}

	/** Draws the frame opaque, whatever the paint's colour, with its top left corner at (x, y). */
	public void drawFrame(final Canvas g, final Paint p, final int action, final int frame, final int x, final int y)
	{
		final Rect r = frames.get(key(action, frame));
		if (r != null) {
			final int alpha = p.getAlpha();
			// Full alpha for the copy, then the shared paint's alpha is put back for later
			// drawing.
			p.setAlpha(255);
			g.drawBitmap(image, r, new Rect(x, y, x + r.width(), y + r.height()), p);
			p.setAlpha(alpha);
		}
	}
}
