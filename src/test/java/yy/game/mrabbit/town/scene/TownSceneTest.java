/*
 * Robolectric tests of the town map. They seed the "score" preferences between launch and entering
 * the town, then tap buildings and the top bar to check level panels, unlocks, rankings and
 * entering or leaving a level. Every test must call launch before toTown, which does not launch,
 * so that preferences can be written in between.
 */
package yy.game.mrabbit.town.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static yy.game.mrabbiten.Play.*;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.util.SoundPlayer;
import yy.game.mrabbit.state.GameStateHolder;

@RunWith(RobolectricTestRunner.class)
public class TownSceneTest
{
	/**
	 * ANEW is the tip shown when a level starts anew, and RESUMED is the one shown when saved
	 * progress is resumed.
	 */
	private static final String ANEW = "镇长大人，卷起您的袖子，赶快建设小镇吧！";
	private static final String RESUMED = "欢迎您继续建设美丽的小镇！";

	private static SharedPreferences prefs()
	{
		// This is the same private "score" file the game reads; mode 0 is MODE_PRIVATE.
		return activity.getSharedPreferences("score", 0);
	}

	private static void toTown() throws Exception
	{
		untilMenu();
		tapFrames(300, 230);
	}

	/** Taps building 1 and then the level panel's enter button, and returns the level's tip. */
	private static String enterLevelOne()
	{
		// Tapping building 1 opens its panel, and tapFrames draws it so that the enter button can
		// take the next tap.
		tapFrames(340, 620);
		tap(70, 605);
		assertEquals("GameStateHolder", screen());
		assertTrue(GameStateHolder.getInstance().inGame);
		frame();
		return texts;
	}

	@Test
	public void drawsMapBuildingsLocksAndTopBar() throws Exception
	{
		launch();
		toTown();
		assertEquals(0x7cb342, frame.getPixel(240, 700) & 0xffffff);
		assertEquals(0x8d6e63, frame.getPixel(342, 600) & 0xffffff);
		assertEquals(0xb71c1c, frame.getPixel(151, 547) & 0xffffff);
		assertEquals(0xc49000, frame.getPixel(412, 66) & 0xffffff);
		assertEquals(0x00796b, frame.getPixel(340, 66) & 0xffffff);
		assertEquals(0xad1457, frame.getPixel(268, 66) & 0xffffff);
	}

	@Test
	public void buildingsOpenTheirLevelPanel() throws Exception
	{
		launch();
		toTown();
		tapFrames(340, 620);
		assertTrue(texts.contains("青草坡\n关闭\n小镇的第一块地，绿草连着小河。分数：0\n进入"));
		tapFrames(390, 605);
		assertFalse(texts.contains("青草坡"));
		tapFrames(150, 540);
		// With no score saved for the first level, the second level's panel shows the 1000-point
		// requirement and has no enter button.
		assertTrue(texts.contains("小河湾\n关闭\n需要在 [青草坡] 达到1000分，才能解锁分数：0"));
		assertFalse(texts.contains("进入"));
		// On a locked panel, a tap where the enter button would be leaves the game in TownScene.
		tap(70, 605);
		tapFrames(60, 130);
		assertEquals("TownScene", screen());
		assertTrue(texts.contains("小河湾"));
	}

	@Test
	public void savedScoreUnlocksTheNextLevel() throws Exception
	{
		launch();
		// A score of exactly 1000 meets the requirement, so the second building is drawn in a
		// different colour and its panel gains the enter button.
		prefs().edit().putInt("score1", 1000).commit();
		toTown();
		assertEquals(0x5c6bc0, frame.getPixel(151, 547) & 0xffffff);
		tapFrames(150, 540);
		assertTrue(texts.contains("沿河建起码头和小屋。分数：0\n进入"));
	}

	@Test
	public void topBarOpensRankBuildTaskAndRanking() throws Exception
	{
		launch();
		toTown();
		final Object town = GameEngine.getScreen();
		tapFrames(440, 40);
		assertTrue(texts.contains("排行榜\n关闭\n1. 青草坡\n0\n"));
		tapFrames(70, 605);
		assertTrue(texts.endsWith("建设\n建设\n关闭\n"));
		tapFrames(390, 605);
		assertTrue(texts.endsWith("城堡\n0\n建设\n"));
		tapFrames(390, 605);
		assertFalse(texts.contains("排行榜"));
		tapFrames(368, 40);
		assertTrue(texts.endsWith("任务\n关闭\n"));
		tapFrames(390, 605);
		assertFalse(texts.contains("任务"));
		// The top-bar button opens a MenuPanel over the town; closing it returns the same town
		// instance.
		tap(296, 40);
		assertEquals("MenuPanel", screen());
		tap(390, 605);
		assertSame(town, GameEngine.getScreen());
	}

	@Test
	public void backInTheTownOpensANewMenu() throws Exception
	{
		launch();
		untilMenu();
		final Object menu = GameEngine.getScreen();
		tap(300, 230);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("MainScreen", screen());
		// Unlike closing a panel, back from the town builds a new MainScreen instead of reusing
		// the old one.
		assertNotSame(menu, GameEngine.getScreen());
	}

	@Test
	public void levelStartsAnewThenResumesAfterLeaving() throws Exception
	{
		launch();
		toTown();
		final Object menuTrack = SoundPlayer.getInstance().player;
		String shown = enterLevelOne();
		assertTrue(shown.contains(ANEW));
		assertEquals(0x9ccc65, frame.getPixel(240, 300) & 0xffffff);
		// The level starts its own track, replacing the menu's player.
		assertNotSame(menuTrack, SoundPlayer.getInstance().player);
		assertTrue(SoundPlayer.getInstance().player.isPlaying());
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("TownScene", screen());
		assertFalse(GameStateHolder.getInstance().inGame);
		// The default is true, so reading false proves that leaving an unfinished level stored
		// progress1 as false.
		assertFalse(prefs().getBoolean("progress1", true));
		shown = enterLevelOne();
		assertTrue(shown.contains(RESUMED));
		key(KeyEvent.KEYCODE_BACK);
	}

	@Test
	public void finishedLevelStartsAnew() throws Exception
	{
		launch();
		// A stored progress1 of true marks the level as finished, so entering it starts anew
		// instead of resuming.
		prefs().edit().putBoolean("progress1", true).commit();
		toTown();
		assertTrue(enterLevelOne().contains(ANEW));
		key(KeyEvent.KEYCODE_BACK);
	}
}
