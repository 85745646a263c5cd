package yy.game.mrabbit.state;

/**
 * Requests that the menu and the town queue for their next render.
 */
public enum GameState
{
	/** Open and close the town's rank panel. */
	MSTATE_1001, MSTATE_1002,
	/** Open and close the town's build panel. */
	MSTATE_1011, MSTATE_1012,
	/** Open and close the town's task panel. */
	MSTATE_1061, MSTATE_1062,
	/** Open and close the menu's popup. */
	MSTATE_1071, MSTATE_1072
}
