/*
 * Posts GameState.MSTATE_1061's counterpart MSTATE_1062, after which the town scene's next render
 * releases the task panel and clears its field.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.game.mrabbit.state.GameState;

final class TaskPanelCloseCallback implements ActionHandler{
	final TownScene scene;
	TaskPanelCloseCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object handle(Object f){
		TownScene.postEvent(GameState.MSTATE_1062);
		return null;
	}
}
