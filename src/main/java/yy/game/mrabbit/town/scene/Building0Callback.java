/*
 * Building handler that ignores its argument and passes its fixed level number, 1 by default, to
 * the scene's showLevelInfo.
 */
package yy.game.mrabbit.town.scene;

import yy.engine.core.game.ui.event.ActionHandler;

//建筑物：显示对应关卡的信息
class Building0Callback implements ActionHandler{
	final TownScene scene;
	final int level;
	Building0Callback(TownScene ts){ this(ts,1); }
	Building0Callback(TownScene ts,int level){ scene=ts; this.level=level; }
	@Override
	public final Object handle(Object f){
		scene.showLevelInfo(level);
		return null;
	}
}
