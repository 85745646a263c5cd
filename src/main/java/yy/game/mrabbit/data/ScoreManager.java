/*
 * Singleton holding the level list and the coin count, read from and written to a private
 * SharedPreferences file. Level numbers in keys are 1-based, the list position plus one. load only
 * fills scores for levels already in the list, so it must follow GameInit.load.
 */
package yy.game.mrabbit.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Vector;

import yy.engine.core.game.GameEngine;
import yy.game.mrabbit.state.GameStateHolder;

/**
 * The levels with their scores, the coins, and each level's progress, saved in
 * SharedPreferences: "coins", "score" + level and "progress" + level (true once finished).
 */
public final class ScoreManager
{
	private static final ScoreManager instance = new ScoreManager();
	/** LevelInfo of level i at index i - 1. */
	public Vector levels = new Vector();
	public int coins;

	public static ScoreManager getInstance()
	{
		return instance;
	}

	private static SharedPreferences prefs()
	{
		return GameEngine.context.getSharedPreferences("score", Context.MODE_PRIVATE);
	}

	/** Reads the saved coins and the score of each level. */
	public void load()
	{
		final SharedPreferences sp = prefs();
		coins = sp.getInt("coins", 0);
		for (int i = 0; i < levels.size(); i++) {
			((LevelInfo) levels.get(i)).score = sp.getInt("score" + (i + 1), 0);
		}
	}

	public void addCoins(final int n)
	{
		coins += n;
		// apply updates the value in memory at once and writes it to disk in the background.
		prefs().edit().putInt("coins", coins).apply();
	}

	/** Reads the saved progress of level into progress; false when none is saved. */
	public boolean loadProgress(final GameStateHolder.Progress progress, final int level)
	{
		final SharedPreferences sp = prefs();
		// Checked first because getBoolean alone cannot tell a saved false from nothing saved.
		if (!sp.contains("progress" + level)) {
			return false;
		}
		progress.finished = sp.getBoolean("progress" + level, false);
		return true;
	}

	public void saveProgress(final GameStateHolder.Progress progress)
	{
		prefs().edit().putBoolean("progress" + progress.level, progress.finished).apply();
	}
}
