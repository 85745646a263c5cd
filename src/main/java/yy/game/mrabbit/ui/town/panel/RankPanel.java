/*
 * render draws the base box, the level list and a build button, and touches reach build before the
 * close button. drawRanking is static so MenuPanel can draw the same list.
 */
package yy.game.mrabbit.ui.town.panel;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

import yy.engine.core.game.ui.Button;
import yy.engine.core.game.ui.event.ActionHandler;
import yy.engine.core.game.ui.event.TouchEvent;
import yy.game.mrabbit.data.LevelInfo;
import yy.game.mrabbit.data.ScoreManager;

/**
 * The ranking: each level's name and score, with a build button.
 */
public final class RankPanel extends Panel
{
	private final Button build = newButton(20, 430);

	public RankPanel()
	{
		super("排行榜", 440, 500);
	}

	public void setBuildCallback(final ActionHandler handler)
	{
		build.setHandler(handler);
	}

	/** Draws each level's name and score, one a line, below (x, y). */
	public static void drawRanking(final Canvas g, final Paint p, final int x, final int y)
	{
		final Vector levels = ScoreManager.getInstance().levels;
		p.setColor(0xffffffff);
		p.setTextSize(24);
		for (int i = 0; i < levels.size(); i++) {
			final LevelInfo level = (LevelInfo) levels.get(i);
			// Numbers are list index + 1, matching level numbers; rows are 36 apart starting at y
			// + 36, with scores at x + 300.
			g.drawText((i + 1) + ". " + level.name, x, y + 36 * (i + 1), p);
			g.drawText(String.valueOf(level.score), x + 300, y + 36 * (i + 1), p);
		}
	}

	@Override
	public void render(final Canvas g, final Paint p, final long time)
	{
		super.render(g, p, time);
		drawRanking(g, p, x + 20, y + 60);
		drawButton(g, p, build, x, y, "建设", time);
	}

	@Override
	public boolean onTouch(final TouchEvent touch, final long time)
	{
		// Not returned; super feeds close and consumes the touch.
		build.onTouch(touch, x, y, time);
		return super.onTouch(touch, time);
	}
}
