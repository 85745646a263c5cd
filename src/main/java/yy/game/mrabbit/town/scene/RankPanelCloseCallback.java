package yy.game.mrabbit.town.scene;

import yy.engine.core.app.scene.event.Callback;
import yy.game.mrabbit.state.GameState;

//排行榜回调
final class RankPanelCloseCallback implements Callback{
	final TownScene scene;
	RankPanelCloseCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object call(Object f){
		// The panel is disposed later, when render takes this event, not during this call.
		TownScene.postEvent(GameState.MSTATE_1002);
		return null;
	}
}
