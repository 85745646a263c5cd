/*
 * Small integer helper for per-frame animation.
 */
package yy.engine.core.game.util;

public final class MathUtil
{
	private MathUtil()
	{
	}

	/** Moves value by step towards target without passing it. */
	public static int approach(final int value, final int target, final int step)
	{
		// approach(250, 255, 32) gives 255, approach(10, 0, 4) gives 6, and a value already at
		// target stays there.
		return value < target ? Math.min(value + step, target) : Math.max(value - step, target);
	}
}
