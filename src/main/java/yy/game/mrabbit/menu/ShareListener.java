/*
 * Share button handler; the share request and its failure logging live in MainScreen.shareToWeibo.
 */
package yy.game.mrabbit.menu;

import yy.engine.core.game.ui.event.ActionHandler;

final class ShareListener implements ActionHandler
{

	final MainScreen screen;

	ShareListener(MainScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final Object handle(final Object param)
	{
		screen.shareToWeibo();
		return null;
	}

}
