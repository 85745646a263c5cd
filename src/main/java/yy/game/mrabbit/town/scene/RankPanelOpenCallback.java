/*
 * Posts GameState.MSTATE_1001, which makes the town scene's next render create a rank panel wired
 * with close and build callbacks.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.game.mrabbit.state.GameState;

//打开排行榜
final class RankPanelOpenCallback implements ActionHandler{
	final TownScene scene;
	RankPanelOpenCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object handle(Object f){
		TownScene.postEvent(GameState.MSTATE_1001);
		return null;
	}
}
