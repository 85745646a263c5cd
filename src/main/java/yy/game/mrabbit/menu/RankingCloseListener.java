/*
 * Ranking panel close handler: releases the panel, clears MainScreen's reference so the next
 * opening builds a new one, then returns to that same MainScreen.
 */
package yy.game.mrabbit.menu;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.ui.event.ActionHandler;

final class RankingCloseListener implements ActionHandler
{

	final MainScreen screen;

	RankingCloseListener(MainScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final Object handle(final Object param)
	{
		if (screen.rankingScreen != null) {
			screen.rankingScreen.release();
			screen.rankingScreen = null;
		}
		GameEngine.setScreen(screen, false);
		return null;
	}

}
