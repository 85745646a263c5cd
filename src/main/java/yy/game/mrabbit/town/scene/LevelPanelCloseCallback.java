/*
 * Meant for LevelPanel. An Integer argument goes to TownScene.enterLevel; anything else is cast to
 * Layer and hidden, so other callers must pass a Layer.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.ui.Layer;
import yy.engine.core.game.ui.event.ActionHandler;

//关卡面板：关闭时得到面板，进入时得到关卡号
final class LevelPanelCloseCallback implements ActionHandler{
	final TownScene scene;
	LevelPanelCloseCallback(TownScene ts){ scene=ts; }
	@Override
	public final Object handle(Object f){
		if(f instanceof Integer){
			TownScene.enterLevel((Integer)f);
		}else{
			((Layer)f).setVisible(false);
		}
		return null;
	}
}
