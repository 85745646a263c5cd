/*
 * onTouch feeds the close button and takes every touch. Subclasses add buttons from newButton at
 * box-relative spots and draw them with drawButton, passing the box origin. The box position is
 * fixed at construction from GameEngine's layout size.
 */
package yy.game.mrabbit.ui.town.panel;

import android.graphics.Canvas;
import android.graphics.Paint;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.ui.Button;
import yy.engine.core.game.ui.Layer;
import yy.engine.core.game.ui.event.ActionHandler;
import yy.engine.core.game.ui.event.TouchEvent;

/**
 * A box centred on the screen with a title and a close button, drawn with the Canvas. Button
 * positions are relative to the box.
 */
public class Panel extends Layer
{
	protected final int w;
	protected final int h;
	protected String title;
	protected final Button close;

	public Panel(final String title, final int w, final int h)
	{
		this.title = title;
		this.w = w;
		this.h = h;
		// Subtraction binds before the shift: (480 - 440) >> 1 gives x 20, and (800 - 500) >> 1
		// gives y 150.
		x = GameEngine.screenWidth - w >> 1;
		y = GameEngine.screenHeight - h >> 1;
		// For 440x500 this is (320, 430), leaving 20 pixels to the right and bottom edges.
		close = newButton(w - 120, h - 70);
	}

	/** A 100x50 button at (x, y) in the box that shades while pressed. */
	protected static Button newButton(final int x, final int y)
	{
		final Button b = new Button(x, y, 100, 50);
		b.enablePressEffect();
		// State 1 stays 0, so an unpressed button draws no overlay.
		b.setStateColor(0, 0x66000000);
		return b;
	}

	/** Draws a button's face and label, then its pressed shade. */
	protected static void drawButton(final Canvas g, final Paint p, final Button b, final int ox, final int oy, final String label, final long time)
	{
		p.setColor(0xff2e6fc0);
		g.drawRect(ox + b.x, oy + b.y, ox + b.x + b.w, oy + b.y + b.h, p);
		p.setColor(0xffffffff);
		p.setTextSize(24);
		p.setTextAlign(Paint.Align.CENTER);
		g.drawText(label, ox + b.x + b.w / 2f, oy + b.y + b.h / 2f + 8, p);
		p.setTextAlign(Paint.Align.LEFT);
		// Drawn last so the pressed shade lies over the face and label.
		b.draw(g, p, ox, oy, time);
	}

	public void setCloseCallback(final ActionHandler handler)
	{
		close.setHandler(handler);
	}

	@Override
	public void render(final Canvas g, final Paint p, final long time)
	{
		p.setColor(0xf0263238);
		g.drawRect(x, y, x + w, y + h, p);
		p.setColor(0xffffe082);
		p.setTextSize(30);
		g.drawText(title, x + 20, y + 46, p);
		drawButton(g, p, close, x, y, "关闭", time);
	}

	/** Takes every touch, so nothing behind the panel reacts. */
	@Override
	public boolean onTouch(final TouchEvent touch, final long time)
	{
		close.onTouch(touch, x, y, time);
		return true;
	}
}
