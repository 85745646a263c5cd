/*
 * Eager singleton holding the sound switch and two lists of asset names, filled in the
 * constructor.
 */
package yy.game.mrabbit.data;

import java.util.Vector;

/**
 * The game's settings.
 */
public final class GameConfig
{
	private static final GameConfig instance = new GameConfig();
	public boolean soundOn = true;
	/** Music tracks in the assets: 0 plays on the menu, 1 in a level. */
	public Vector soundFiles = new Vector();
	/** Sprite files that the loading screen loads before GameInit.load. */
	public Vector preloadFiles = new Vector();

	private GameConfig()
	{
		// Insertion order sets the indices the field comment gives: the menu track at 0, the level
		// track at 1.
		soundFiles.add("sound/menu.wav");
		soundFiles.add("sound/level.wav");
		preloadFiles.add("mo/i002.mo");
		preloadFiles.add("mo/b003.mo");
		preloadFiles.add("mo/i001.mo");
	}

	public static GameConfig getInstance()
	{
		return instance;
	}
}
