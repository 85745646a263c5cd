/*
 * Posts GameState.MSTATE_1012 to the town scene's queue; the scene's next render then releases its
 * build panel and clears the field.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.game.mrabbit.state.GameState;

//建造
final class BuildPanelCloseCallback implements ActionHandler{
	final TownScene scene;
	BuildPanelCloseCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object handle(Object f){
		TownScene.postEvent(GameState.MSTATE_1012);
		return null;
	}
}
