/*
 * Popup button handler that queues the open state; MainScreen's next render creates the popup if
 * none is open.
 */
package yy.game.mrabbit.menu;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.game.mrabbit.state.GameState;

final class PopupOpenListener implements ActionHandler
{

	final MainScreen screen;

	PopupOpenListener(MainScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final Object handle(final Object param)
	{
		MainScreen.pushState(GameState.MSTATE_1071);
		return null;
	}

}
