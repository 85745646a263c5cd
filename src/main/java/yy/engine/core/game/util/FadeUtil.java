/*
 * Fade-to-black helper meant for per-frame use.
 */
package yy.engine.core.game.util;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class FadeUtil
{
	private FadeUtil()
	{
	}

	/** Covers the canvas with black at alpha and returns the alpha for the next frame. */
	public static int fadeOut(final Canvas g, final Paint p, final int alpha)
	{
		// Example: alpha 128 shifts to 0x80000000, half-transparent black.
		g.drawColor(alpha << 24);
		// Fed its own result each frame from 0, it returns 32, 64 and so on, reaching 255 on the
		// eighth call.
		return MathUtil.approach(alpha, 255, 32);
	}
}
