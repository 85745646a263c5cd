/*
 * Posts GameState.MSTATE_1011, which the town scene's next render answers by creating a build
 * panel if none exists yet.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.game.mrabbit.state.GameState;

//建造
final class BuildPanelOpenCallback implements ActionHandler{
	final TownScene scene;
	BuildPanelOpenCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object handle(Object f){
		TownScene.postEvent(GameState.MSTATE_1011);
		return null;
	}
}
