package yy.game.mrabbit.town.scene;

import yy.engine.core.app.GameEngine;
import yy.engine.core.app.scene.event.Callback;

//关闭菜单面板并返回小镇
final class ExitCallback implements Callback{
	final TownScene scene;
	
	ExitCallback(TownScene ts){ scene=ts; }
	
	@Override
	public final Object call(Object f){
		// Disposing here makes openRanking build a fresh menu panel the next time.
		if(scene.mp!=null){
			scene.mp.dispose();
			scene.mp=null;
		}
		GameEngine.switchTo(scene,false);
		return null;
	}
}
