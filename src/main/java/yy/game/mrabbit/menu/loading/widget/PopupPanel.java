/*
 * Titled 440x500 panel; its close button calls close with the Button as argument.
 */
package yy.game.mrabbit.menu.loading.widget;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.game.mrabbit.ui.town.panel.Panel;

/**
 * The menu's popup, opened by the play button.
 */
public final class PopupPanel extends Panel
{
	public PopupPanel(final ActionHandler close)
	{
		super("游戏玩法", 440, 500);
		setCloseCallback(close);
	}
}
