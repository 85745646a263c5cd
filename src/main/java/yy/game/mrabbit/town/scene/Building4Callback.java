/*
 * Building handler fixed to level 5, otherwise as Building0Callback.
 */
package yy.game.mrabbit.town.scene;

final class Building4Callback extends Building0Callback{
	Building4Callback(TownScene ts){ super(ts,5); }
}
