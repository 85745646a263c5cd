/*
 * Base class of empty hooks for subclasses to override; visibility is only a flag, read through
 * isVisible by whatever calls the hooks.
 */
package yy.engine.core.game.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import yy.engine.core.game.ui.event.TouchEvent;

/**
 * A part of a screen at (x, y) that the screen updates, draws and hands touches to while it is
 * visible. It does nothing by itself.
 */
public class Layer
{
	public int x;
	public int y;
	/**
	 * Starts true, and none of the hooks checks it, so a new layer counts as shown until hidden.
	 */
	private boolean visible = true;

	public void setVisible(final boolean visible)
	{
		this.visible = visible;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void update(final long time)
	{
	}

	public void render(final Canvas g, final Paint p, final long time)
	{
	}

	public boolean onTouch(final TouchEvent touch, final long time)
	{
		return false;
	}

	public void release()
	{
	}
}
