/*
 * Button handler that ignores its argument and calls the scene's openRanking.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.ui.event.ActionHandler;

//任务按钮：打开排行榜
final class TaskButtonCallback implements ActionHandler{
	final TownScene scene;
	TaskButtonCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object handle(Object f){
		scene.openRanking();
		return null;
	}
}
