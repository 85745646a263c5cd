/*
 * Titled 440x500 panel whose close button calls the given handler with the button.
 */
package yy.game.mrabbit.ui.town.panel;

import yy.engine.core.game.ui.event.ActionHandler;

public final class TaskPanel extends Panel
{
	public TaskPanel(final ActionHandler close)
	{
		super("任务", 440, 500);
		setCloseCallback(close);
	}
}
