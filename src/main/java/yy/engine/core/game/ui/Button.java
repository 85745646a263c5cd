/*
 * Keeps one pressed flag across a gesture. ACTION_DOWN sets it from the hit test, and ACTION_UP
 * fires the handler when it is set and the release is also inside, then clears it. ACTION_MOVE
 * changes nothing. draw picks one of the two state colours from the same flag.
 */
package yy.engine.core.game.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.engine.core.game.ui.event.TouchEvent;

/**
 * A touch area at (x, y) with size w x h, placed by the origin that draw and onTouch are given.
 * A press inside followed by a release inside calls the handler with the button.
 */
public class Button
{
	public final int x;
	public final int y;
	public final int w;
	public final int h;
	/** Colour drawn over the area per state: 0 pressed, 1 released. */
	private final int[] stateColors = new int[2];
	private boolean pressEffect;
	private boolean pressed;
	private ActionHandler handler;

	public Button(final int x, final int y, final int w, final int h)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public void enablePressEffect()
	{
		pressEffect = true;
	}

	public void setStateColor(final int state, final int argb)
	{
		stateColors[state] = argb;
	}

	public void setHandler(final ActionHandler handler)
	{
		this.handler = handler;
	}

	public void draw(final Canvas g, final Paint p, final int ox, final int oy, final long time)
	{
		// Without the press effect the released colour is always used; a colour of 0 is fully
		// transparent, so nothing is drawn.
		final int c = stateColors[pressed && pressEffect ? 0 : 1];
		if (c != 0) {
			p.setColor(c);
			g.drawRect(ox + x, oy + y, ox + x + w, oy + y + h, p);
		}
	}

	/** Never consumes the touch, so every button under it sees it. */
	public boolean onTouch(final TouchEvent touch, final int ox, final int oy, final long time)
	{
		// Right and bottom edges are exclusive: at origin 0, x 10 with w 50 covers 10 to 59.
		final boolean inside = touch.x >= ox + x && touch.x < ox + x + w && touch.y >= oy + y && touch.y < oy + y + h;
		if (touch.action == MotionEvent.ACTION_DOWN) {
			pressed = inside;
		} else if (touch.action == MotionEvent.ACTION_UP) {
			if (pressed && inside && handler != null) {
				handler.handle(this);
			}
			pressed = false;
		}
		return false;
	}
}
