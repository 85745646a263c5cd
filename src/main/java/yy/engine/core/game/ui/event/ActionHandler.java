/*
 * Button hands over itself; LevelPanel wraps it to pass a panel or a level number.
 */
package yy.engine.core.game.ui.event;

/**
 * What a button or panel calls when it is used. The argument and result are the caller's own.
 */
public interface ActionHandler
{
	Object handle(Object param);
}
