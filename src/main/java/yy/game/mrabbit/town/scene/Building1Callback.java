/*
 * Building handler fixed to level 2, otherwise as Building0Callback.
 */
package yy.game.mrabbit.town.scene;

final class Building1Callback extends Building0Callback{
	Building1Callback(TownScene ts){ super(ts,2); }
}
