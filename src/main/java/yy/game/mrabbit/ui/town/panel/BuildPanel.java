/*
 * Titled 440x500 panel with only the inherited close button.
 */
package yy.game.mrabbit.ui.town.panel;

public final class BuildPanel extends Panel
{
	public BuildPanel()
	{
		super("建设", 440, 500);
	}
}
