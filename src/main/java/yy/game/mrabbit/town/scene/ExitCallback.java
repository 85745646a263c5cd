/*
 * Releases and clears the town scene's menu panel, if there is one. It then makes that scene the
 * engine's screen again, passing false to setScreen.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.ui.event.ActionHandler;

//关闭菜单面板并返回小镇
final class ExitCallback implements ActionHandler{
	final TownScene scene;
	
	ExitCallback(TownScene ts){ scene=ts; }
	
	@Override
	public final Object handle(Object f){
		if(scene.mp!=null){
			scene.mp.release();
			scene.mp=null;
		}
		GameEngine.setScreen(scene,false);
		return null;
	}
}
