/*
 * A true result from onKeyDown keeps the key from GameActivity's default handling. release runs
 * only when setScreen replaces this screen with release set.
 */
package yy.engine.core.game.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import yy.engine.core.game.ui.event.TouchEvent;

/**
 * What GameEngine shows: each frame it calls update, then render, with the current time in
 * milliseconds.
 */
public abstract class Screen
{
	public abstract void update(long time);

	public abstract void render(Canvas g, Paint p, long time);

	public abstract boolean onTouch(TouchEvent touch, long time);

	public abstract boolean onKeyDown(int key, KeyEvent event);

	/** Frees what the screen holds once the engine replaces it. */
	public void release()
	{
	}
}
