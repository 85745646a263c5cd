/*
 * Plain data record: GameInit fills it from the levels file and sets locked, and ScoreManager sets
 * score.
 */
package yy.game.mrabbit.data;

/**
 * One level of the town. A level is locked until the score of level requiredLevel (1-based, 0
 * for none) reaches requiredScore.
 */
public final class LevelInfo
{
	public String name;
	public String description;
	/** The level's map, a .mo file under mo/. */
	public String mapFile;
	public boolean locked;
	public int requiredLevel;
	public int requiredScore;
	/** The best score saved for the level. */
	public int score;
}
