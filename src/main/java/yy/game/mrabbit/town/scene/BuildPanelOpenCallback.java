package yy.game.mrabbit.town.scene;

import yy.engine.core.app.scene.event.Callback;
import yy.game.mrabbit.state.GameState;

//建造
final class BuildPanelOpenCallback implements Callback{
	final TownScene scene;
	BuildPanelOpenCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object call(Object f){
		// Posting defers creating the build panel to the scene's next render.
		TownScene.postEvent(GameState.MSTATE_1011);
		return null;
	}
}
