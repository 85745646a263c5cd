/*
 * Building handler fixed to level 7, otherwise as Building0Callback.
 */
package yy.game.mrabbit.town.scene;

final class Building6Callback extends Building0Callback{
	Building6Callback(TownScene ts){ super(ts,7); }
}
