/*
 * Posts GameState.MSTATE_1061; the town scene's next render creates the task panel if needed and
 * makes it visible.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.game.mrabbit.state.GameState;

//打开任务面板
final class TaskPanelOpenCallback implements ActionHandler{
	final TownScene scene;
	TaskPanelOpenCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object handle(Object f){
		TownScene.postEvent(GameState.MSTATE_1061);
		return null;
	}
}
