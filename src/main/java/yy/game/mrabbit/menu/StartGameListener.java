/*
 * Start button handler that replaces the menu with a new TownScene through MainScreen.startGame.
 */
package yy.game.mrabbit.menu;

import yy.engine.core.game.ui.event.ActionHandler;

final class StartGameListener implements ActionHandler
{
	final MainScreen screen;

	StartGameListener(MainScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final Object handle(final Object param)
	{
		MainScreen.startGame();
		return null;
	}
}
