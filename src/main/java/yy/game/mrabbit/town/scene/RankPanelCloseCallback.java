/*
 * Posts GameState.MSTATE_1002; on its next render the town scene releases its rank panel and sets
 * the field to null.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.ui.event.ActionHandler;
import yy.game.mrabbit.state.GameState;

//排行榜回调
final class RankPanelCloseCallback implements ActionHandler{
	final TownScene scene;
	RankPanelCloseCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object handle(Object f){
		TownScene.postEvent(GameState.MSTATE_1002);
		return null;
	}
}
