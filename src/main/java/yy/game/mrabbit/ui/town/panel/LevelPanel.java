/*
 * Filled through setters before it is shown. render adds the wrapped description, the score and,
 * unless locked, the enter button, which onTouch likewise skips while locked.
 */
package yy.game.mrabbit.ui.town.panel;

import android.graphics.Canvas;
import android.graphics.Paint;

import yy.engine.core.game.ui.Button;
import yy.engine.core.game.ui.event.ActionHandler;
import yy.engine.core.game.ui.event.TouchEvent;

/**
 * One level's name, description and score. Its close button hands the callback this panel, and
 * its enter button, shown for an unlocked level, the level number.
 */
public final class LevelPanel extends Panel
{
	private final Button enter = newButton(20, 430);
	private int level;
	private String description = "";
	private int score;
	private boolean locked;

	public LevelPanel()
	{
		super("", 440, 500);
	}

	public void setLevel(final int level)
	{
		this.level = level;
	}

	public void setTitle(final String title)
	{
		this.title = title;
	}

	public void setDescription(final String description)
	{
		this.description = description == null ? "" : description;
	}

	public void setScore(final int score)
	{
		this.score = score;
	}

	public void setLocked(final boolean locked)
	{
		this.locked = locked;
	}

	@Override
	public void setCloseCallback(final ActionHandler handler)
	{
		close.setHandler(o -> handler.handle(this));
		// Each lambda reads level when tapped, so setLevel may come before or after this call.
		enter.setHandler(o -> handler.handle(Integer.valueOf(level)));
	}

	@Override
	public void render(final Canvas g, final Paint p, final long time)
	{
		super.render(g, p, time);
		p.setColor(0xffffffff);
		p.setTextSize(24);
		int line = y + 100;
		// wraps the description to the width of the box
		for (int i = 0; i < description.length(); line += 34) {
			// breakText counts the characters that fit in w - 40 = 400 pixels. Advancing by at
			// least 1 ends the loop even when a single character is wider.
			final int n = p.breakText(description, i, description.length(), true, w - 40, null);
			g.drawText(description, i, i + n, x + 20, line, p);
			i += Math.max(n, 1);
		}
		// One line below the last text line: with no description the score sits at y + 134.
		g.drawText("分数：" + score, x + 20, line + 34, p);
		if (!locked) {
			drawButton(g, p, enter, x, y, "进入", time);
		}
	}

	@Override
	public boolean onTouch(final TouchEvent touch, final long time)
	{
		if (!locked) {
			enter.onTouch(touch, x, y, time);
		}
		return super.onTouch(touch, time);
	}
}
