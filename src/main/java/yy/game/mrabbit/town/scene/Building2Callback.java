/*
 * Building handler fixed to level 3, otherwise as Building0Callback.
 */
package yy.game.mrabbit.town.scene;

final class Building2Callback extends Building0Callback{
	Building2Callback(TownScene ts){ super(ts,3); }
}
