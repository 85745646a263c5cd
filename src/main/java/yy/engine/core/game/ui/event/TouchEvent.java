/*
 * Built by GameEngine from a MotionEvent with the position already scaled into the layout; only
 * consumed can change after construction.
 */
package yy.engine.core.game.ui.event;

/**
 * One touch in screen coordinates of the 480x800 layout. action is MotionEvent's ACTION_DOWN,
 * ACTION_MOVE or ACTION_UP.
 */
public final class TouchEvent
{
	public final int action;
	public final int x;
	public final int y;
	/** Set by whoever takes the touch, so that later receivers leave it alone. */
	public boolean consumed;

	public TouchEvent(final int action, final int x, final int y)
	{
		this.action = action;
		this.x = x;
		this.y = y;
	}
}
