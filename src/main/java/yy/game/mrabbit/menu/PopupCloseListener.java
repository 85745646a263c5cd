/*
 * Popup close handler that queues the close state, so MainScreen's next render releases and drops
 * the popup.
 */
package yy.game.mrabbit.menu;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.game.mrabbit.state.GameState;

final class PopupCloseListener implements ActionHandler
{

	final MainScreen screen;

	PopupCloseListener(MainScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final Object handle(final Object param)
	{
	    MainScreen.pushState(GameState.MSTATE_1072);
		return null;
	}

}
