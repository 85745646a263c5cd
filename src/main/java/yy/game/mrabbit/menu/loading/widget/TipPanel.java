/*
 * showMessage replaces the text and sets the layer visible. render draws whatever the visibility,
 * so owners check isVisible first.
 */
package yy.game.mrabbit.menu.loading.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import yy.engine.core.game.ui.Layer;

/**
 * A one-line message in a box near the bottom of the screen.
 */
public final class TipPanel extends Layer
{
	private String text = "";

	public TipPanel()
	{
		x = 20;
		y = 640;
	}

	public void showMessage(final String text)
	{
		this.text = text;
		setVisible(true);
	}

	public void hide()
	{
		setVisible(false);
	}

	@Override
	public void render(final Canvas g, final Paint p, final long time)
	{
		p.setColor(0xe0000000);
		// A 440-wide box at x 20 is centred in the 480-wide layout, with its text centred at x +
		// 220.
		g.drawRect(x, y, x + 440, y + 60, p);
		p.setColor(0xffffffff);
		p.setTextSize(24);
		p.setTextAlign(Paint.Align.CENTER);
		g.drawText(text, x + 220, y + 38, p);
		// Reset because the frame's one Paint is shared with later drawing.
		p.setTextAlign(Paint.Align.LEFT);
	}
}
