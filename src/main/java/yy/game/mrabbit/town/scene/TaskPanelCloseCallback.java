package yy.game.mrabbit.town.scene;

import yy.engine.core.app.scene.event.Callback;
import yy.game.mrabbit.state.GameState;

final class TaskPanelCloseCallback implements Callback{
	final TownScene scene;
	TaskPanelCloseCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object call(Object f){
		// Disposal waits for render, and a later event in the same frame replaces this one.
		TownScene.postEvent(GameState.MSTATE_1062);
		return null;
	}
}
