/*
 * Robolectric tests that launch the real game activity through the Play helpers, bring it to the
 * main menu, and then check its fade-in pixels, its music, the level lock, its popups, sharing and
 * the back key. Each test calls launch again, but SoundPlayer, ScoreManager and GameConfig are
 * singletons shared across tests, so any test that changes one of them must restore it. Taps use
 * the 480x800 screen space, and texts only reflects a frame drawn after the tap.
 */
package yy.game.mrabbit.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yy.game.mrabbiten.Play.*;

import android.os.Looper;
import android.view.KeyEvent;

import com.umeng.api.sns.UMSnsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.util.SoundPlayer;
import yy.game.mrabbit.data.GameConfig;
import yy.game.mrabbit.data.LevelInfo;
import yy.game.mrabbit.data.ScoreManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
	private static void toMenu() throws Exception
	{
		launch();
		untilMenu();
	}

	@Test
	public void fadesInFromBlackWithMusicAndStartedLevels() throws Exception
	{
		// The player is captured before launch so that assertNotSame can prove the menu started a
		// new track.
		final Object track = SoundPlayer.getInstance().player;
		toMenu();
		// The first menu frame is still black because the fade-in starts from black; the 0xffffff
		// mask drops alpha so only RGB is compared.
		assertEquals(0, frame.getPixel(240, 600) & 0xffffff);
		for (int i = 0; i < 9; i++) {
			frame();
		}
		assertEquals(0x87ceeb, frame.getPixel(240, 600) & 0xffffff);
		assertEquals(0x2e7d32, frame.getPixel(235, 195) & 0xffffff);
		assertEquals(0x6a1b9a, frame.getPixel(6, 6) & 0xffffff);
		assertNotSame(track, SoundPlayer.getInstance().player);
		assertTrue(SoundPlayer.getInstance().player.isPlaying());
		// On fresh data no score is saved, so the second level (index 1) stays locked.
		assertTrue(((LevelInfo) ScoreManager.getInstance().levels.get(1)).locked);
	}

	@Test
	public void soundOffOnlyPreparesTheTrack() throws Exception
	{
		// soundOn lives on a shared singleton, so the finally block resets it even when an
		// assertion fails; otherwise later tests would run silent.
		GameConfig.getInstance().soundOn = false;
		try {
			toMenu();
			assertFalse(SoundPlayer.getInstance().player.isPlaying());
		} finally {
			GameConfig.getInstance().soundOn = true;
		}
	}

	@Test
	public void startOpensTheTown() throws Exception
	{
		toMenu();
		tap(300, 230);
		assertEquals("TownScene", screen());
	}

	@Test
	public void rankingClosesByButtonOrBackToTheSameMenu() throws Exception
	{
		toMenu();
		// The menu instance is kept so the test can prove that closing the ranking returns to this
		// same object rather than a fresh menu.
		final Object menu = GameEngine.getScreen();
		tap(300, 327);
		assertEquals("MenuPanel", screen());
		// The tap draws nothing, so one frame is needed before texts holds the panel's labels.
		frame();
		assertTrue(texts.contains("青草坡"));
		tap(390, 605);
		assertSame(menu, GameEngine.getScreen());
		tap(300, 380);
		assertEquals("MenuPanel", screen());
		key(KeyEvent.KEYCODE_BACK);
		assertSame(menu, GameEngine.getScreen());
	}

	@Test
	public void popupTakesAllTouchesUntilClosed() throws Exception
	{
		toMenu();
		tapFrames(360, 440);
		assertTrue(texts.contains("游戏玩法"));
		// While the popup is open, this tap on Start is swallowed and the screen stays MainScreen.
		tap(300, 230);
		assertEquals("MainScreen", screen());
		tapFrames(390, 605);
		assertFalse(texts.contains("游戏玩法"));
		tap(300, 230);
		assertEquals("TownScene", screen());
	}

	@Test
	public void shareSuccessAddsSavedCoinsAndShowsTipForThreeSeconds() throws Exception
	{
		toMenu();
		// The top-left button shares a non-empty text, which the UMSnsService stub reports as
		// finished on the main looper; tapFrames idles that looper.
		tapFrames(50, 25);
		assertEquals(50, ScoreManager.getInstance().coins);
		assertTrue(texts.contains("分享成功！获得50金币！"));
		waitMs(3100);
		assertFalse(texts.contains("分享成功"));
		// A second launch shows the 50 coins were saved, not just held in memory.
		toMenu();
		assertEquals(50, ScoreManager.getInstance().coins);
	}

	@Test
	public void shareFailureOnlySendsTheEvent() throws Exception
	{
		toMenu();
		// Sharing an empty string goes straight to the failure path; the stub posts its callback,
		// so the looper must idle before frame.
		UMSnsService.share(GameEngine.context, "", new ShareCallback((MainScreen) GameEngine.getScreen()));
		shadowOf(Looper.getMainLooper()).idle();
		frame();
		assertEquals(0, ScoreManager.getInstance().coins);
		assertFalse(texts.contains("分享成功"));
		// The first log entry under the MobclickAgent tag is the only effect of a failed share.
		assertEquals("ShareWeiBoExceptionF", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
	}

	@Test
	public void backFinishesTheActivity() throws Exception
	{
		toMenu();
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}
}
