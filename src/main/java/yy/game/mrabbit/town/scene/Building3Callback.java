/*
 * Building handler fixed to level 4, otherwise as Building0Callback.
 */
package yy.game.mrabbit.town.scene;

final class Building3Callback extends Building0Callback{
	Building3Callback(TownScene ts){ super(ts,4); }
}
