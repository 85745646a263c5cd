/*
 * A full screen that wraps a Panel. render clears to a solid colour, then draws the panel and the
 * shared ranking list inside it. Every touch goes to the panel, which takes them all.
 */
package yy.game.mrabbit.town.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import yy.engine.core.game.ui.Screen;
import yy.engine.core.game.ui.event.ActionHandler;
import yy.engine.core.game.ui.event.TouchEvent;
import yy.game.mrabbit.ui.town.panel.Panel;
import yy.game.mrabbit.ui.town.panel.RankPanel;

/**
 * The ranking screen, opened from the menu and from the town. Its close button and the back key
 * call the handler, which returns to the screen that opened it.
 */
public final class MenuPanel extends Screen
{
	private final ActionHandler handler;
	private final Panel panel = new Panel("排行榜", 440, 500);

	public MenuPanel(final ActionHandler handler)
	{
		this.handler = handler;
		// The handler gets the close Button from the panel but this MenuPanel from the back key,
		// so it cannot rely on the argument's type.
		panel.setCloseCallback(handler);
	}

	@Override
	public void update(final long time)
	{
	}

	@Override
	public void render(final Canvas g, final Paint p, final long time)
	{
		g.drawColor(0xff1b4332);
		panel.render(g, p, time);
		RankPanel.drawRanking(g, p, panel.x + 20, panel.y + 60);
	}

	@Override
	public boolean onTouch(final TouchEvent touch, final long time)
	{
		return panel.onTouch(touch, time);
	}

	@Override
	public boolean onKeyDown(final int key, final KeyEvent event)
	{
		if (key == KeyEvent.KEYCODE_BACK) {
			handler.handle(this);
		}
		return true;
	}
}
