/*
 * A singleton screen reused for every level. startLevel or resumeLevel selects the LevelInfo and
 * sets inGame. render then draws frame 0 of action 0 of the level's map sprite at the origin, and
 * the tip box while it is visible. One of those methods must run before the screen is rendered,
 * since render reads info.
 */
package yy.game.mrabbit.state;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.ui.Screen;
import yy.engine.core.game.ui.event.TouchEvent;
import yy.engine.core.game.util.resource.ResourceManager;
import yy.engine.core.game.util.sprite.data.Sprite;
import yy.game.mrabbit.data.LevelInfo;
import yy.game.mrabbit.data.ScoreManager;
import yy.game.mrabbit.menu.loading.widget.TipPanel;
import yy.game.mrabbit.town.scene.TownScene;

/**
 * The level being played: the scene that shows its map, and its progress. Back saves the
 * progress and returns to the town.
 */
public final class GameStateHolder extends Screen
{
	/** How far a level has come. */
	public static final class Progress
	{
		public int level;
		public boolean finished;

		/**
		 * Used by startLevel before resumeLevel, so a fresh start drops the finished flag.
		 */
		public void reset()
		{
			level = 0;
			finished = false;
		}

		public boolean isFinished()
		{
			return finished;
		}
	}

	private static final GameStateHolder instance = new GameStateHolder();
	/** True while a level is played. */
	public boolean inGame;
	public final Progress progress = new Progress();
	private final TipPanel tip = new TipPanel();
	private LevelInfo info;

	public static GameStateHolder getInstance()
	{
		return instance;
	}

	/** Starts level (1-based) from the beginning. */
	public void startLevel(final int level)
	{
		progress.reset();
		resumeLevel(level);
	}

	/** Plays level (1-based) with the progress as it is. */
	public void resumeLevel(final int level)
	{
		progress.level = level;
		// level is 1-based; 0, or one past the list size, makes Vector.get throw.
		info = (LevelInfo) ScoreManager.getInstance().levels.get(level - 1);
		// Hidden because a new TipPanel starts visible with empty text.
		tip.hide();
		inGame = true;
	}

	public void showMessage(final String text)
	{
		tip.showMessage(text);
	}

	@Override
	public void update(final long time)
	{
	}

	@Override
	public void render(final Canvas g, final Paint p, final long time)
	{
		// Looked up every frame; after the first load the cache returns the same sprite.
		final Sprite map = ResourceManager.getInstance().getSprite("mo/" + info.mapFile, time);
		if (map != null) {
			map.drawFrame(g, p, 0, 0, 0, 0);
		}
		if (tip.isVisible()) {
			tip.render(g, p, time);
		}
	}

	@Override
	public boolean onTouch(final TouchEvent touch, final long time)
	{
		return false;
	}

	@Override
	public boolean onKeyDown(final int key, final KeyEvent event)
	{
		if (key == KeyEvent.KEYCODE_BACK) {
			ScoreManager.getInstance().saveProgress(progress);
			inGame = false;
			GameEngine.setScreen(new TownScene(), true);
		}
		// True for every key, so GameActivity's default handling never runs while a level is
		// shown.
		return true;
	}
}
