/*
 * onCreate sets GameEngine's activity and context before creating the view and the first screen,
 * because loaders read GameEngine.context from the start.
 */
package yy.game.mrabbiten;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import yy.engine.core.game.GameEngine;
import yy.game.mrabbit.menu.loading.LoadingScreen;

/**
 * Starts the game: the engine's view, full screen, showing the loading screen first.
 */
public final class GameActivity extends Activity
{
	private GameEngine view;

	@Override
	protected void onCreate(final Bundle state)
	{
		super.onCreate(state);
		GameEngine.activity = this;
		GameEngine.context = getApplicationContext();
		view = new GameEngine(this);
		setContentView(view);
		GameEngine.setScreen(new LoadingScreen(), true);
	}

	@Override
	public boolean onKeyDown(final int key, final KeyEvent event)
	{
		// A key the screen does not take, or any key while no screen is set, falls through to the
		// Activity's default handling.
		return view.onKeyDown(key, event) || super.onKeyDown(key, event);
	}
}
