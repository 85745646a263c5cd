/*
 * Two steps that must run in order. load builds the LevelInfo list and hands it to ScoreManager.
 * start then fills in saved scores and coins and works out the locks, so it needs load first.
 */
package yy.game.mrabbit.data;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import yy.engine.core.game.GameEngine;

/**
 * Loads the levels, and applies the saved scores to them.
 */
public final class GameInit
{
	private GameInit()
	{
	}

	/**
	 * Reads data/levels.txt, one level a line in order:
	 * name|description|mapFile|requiredLevel|requiredScore.
	 */
	public static void load()
	{
		final Vector<LevelInfo> levels = new Vector<LevelInfo>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(GameEngine.context.getAssets().open("data/levels.txt"), "UTF-8"))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// The pipe is escaped because split takes a regex; trailing empty fields are
				// dropped, so "a|b|c|1|" gives four fields and is skipped.
				final String[] f = line.split("\\|");
				if (f.length == 5) {
					final LevelInfo level = new LevelInfo();
					level.name = f[0];
					level.description = f[1];
					level.mapFile = f[2];
					level.requiredLevel = Integer.parseInt(f[3].trim());
					level.requiredScore = Integer.parseInt(f[4].trim());
					levels.add(level);
				}
			}
		} catch (Exception e) {
			Log.e("GameInit", "levels not loaded", e);
		}
		// Runs after the catch, so a parse failure midway keeps the levels read before that line.
		ScoreManager.getInstance().levels = levels;
	}

	/** Reads the saved scores and coins, and locks each level whose requirement is not met. */
	public static void start()
	{
		final ScoreManager sm = ScoreManager.getInstance();
		sm.load();
		final Vector levels = sm.levels;
		for (int i = 0; i < levels.size(); i++) {
			final LevelInfo level = (LevelInfo) levels.get(i);
			final int r = level.requiredLevel - 1;
			// requiredLevel 0 gives r = -1 and an unlocked level. A level needing 100 on level 1,
			// where 80 is saved, stays locked.
			level.locked = r >= 0 && r < levels.size() && ((LevelInfo) levels.get(r)).score < level.requiredScore;
		}
	}
}
