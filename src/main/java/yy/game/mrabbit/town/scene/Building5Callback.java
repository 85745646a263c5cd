/*
 * Building handler fixed to level 6, otherwise as Building0Callback.
 */
package yy.game.mrabbit.town.scene;

final class Building5Callback extends Building0Callback{
	Building5Callback(TownScene ts){ super(ts,6); }
}
