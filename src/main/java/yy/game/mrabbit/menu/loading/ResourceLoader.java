/*
 * Background task started by LoadingScreen. It loads each sprite in the config's preload list,
 * then runs the game's data loading, and sets the owner's loaded flag only after both, so the
 * splash cannot leave early.
 */
package yy.game.mrabbit.menu.loading;

import java.util.Vector;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.util.resource.ResourceManager;
import yy.game.mrabbit.data.GameConfig;
import yy.game.mrabbit.data.GameInit;

final class ResourceLoader implements Runnable
{

	final LoadingScreen owner;

	ResourceLoader(LoadingScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{

		// One timestamp shared by every preload request.
		final long now = System.currentTimeMillis();

		GameEngine.version = "1.0.28";

		final Vector v = GameConfig.getInstance().preloadFiles;

		int count = v.size();
		for (int i = 0; i < count; i++) {
			ResourceManager.getInstance().getSprite((String) v.elementAt(i), now);
		}

		GameInit.load();

		owner.loaded = true;
	}

}
