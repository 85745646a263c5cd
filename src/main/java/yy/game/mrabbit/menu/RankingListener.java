/*
 * Rank button handler that hands control to MainScreen.openRanking, which builds or reuses the
 * ranking panel.
 */
package yy.game.mrabbit.menu;

import yy.engine.core.game.ui.event.ActionHandler;

final class RankingListener implements ActionHandler
{
	final MainScreen screen;

	RankingListener(MainScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final Object handle(final Object param)
	{
		screen.openRanking();
		return null;
	}

}
