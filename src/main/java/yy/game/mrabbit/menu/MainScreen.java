/*
 * Title menu drawn from frames of one sprite sheet: a background, a centered title, four buttons
 * (start, rankings, popup, share), a tip panel and a black fade-in. Button handlers either switch
 * screens at once or queue a state through the static pushState. render drains that queue and
 * opens or closes the popup, so popup changes take effect on a render pass. While the state holder
 * reports inGame, the buttons are hidden and ignore touches, and only the effect layer updates and
 * draws.
 */
package yy.game.mrabbit.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.api.sns.UMSnsService;

import java.util.Vector;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.ui.Button;
import yy.engine.core.game.ui.Layer;
import yy.engine.core.game.ui.Screen;
import yy.engine.core.game.ui.event.TouchEvent;
import yy.engine.core.game.util.MathUtil;
import yy.engine.core.game.util.SoundPlayer;
import yy.engine.core.game.util.resource.ResourceManager;
import yy.engine.core.game.util.sprite.data.Sprite;
import yy.game.mrabbit.data.GameConfig;
import yy.game.mrabbit.data.GameInit;
import yy.game.mrabbit.town.scene.MenuPanel;
import yy.game.mrabbit.town.scene.TownScene;
import yy.game.mrabbit.menu.loading.widget.PopupPanel;
import yy.game.mrabbit.menu.loading.widget.TipPanel;
import yy.game.mrabbit.state.GameState;
import yy.game.mrabbit.state.GameStateHolder;

public final class MainScreen extends Screen
{
	// state changes queued by the button handlers, applied on the next render
	private static Vector pendingStates = new Vector();
	private Button startButton;
	private Button rankButton;
	private Button playButton;
	private Button shareButton;
	private Layer effectLayer;
	private PopupPanel popup;
	/**
	 * Created by openRanking on first use; RankingCloseListener releases and clears it, so the
	 * next opening builds a new panel.
	 */
	MenuPanel rankingScreen;
	/**
	 * Shown by ShareCallback after a rewarded share and hidden by update once shareCooldownEnd
	 * passes.
	 */
	TipPanel tipPanel;
	/**
	 * Deadline in milliseconds, set by ShareCallback. update hides the tip once its time
	 * argument passes this value.
	 */
	long shareCooldownEnd;
	/**
	 * fadingIn and alpha drive the black overlay in render; alpha starts at 255, and update clears
	 * fadingIn once render has brought alpha to 0.
	 */
	private boolean fadingIn;
	private int alpha;

	public MainScreen()
	{
		final int w = GameEngine.screenWidth;
		final int h = GameEngine.screenHeight;
		effectLayer = new Layer();
		// Anchors the effect layer 32 px from the right edge and 128 px from the bottom.
		effectLayer.x = w - 32;
		effectLayer.y = h - 128;
		effectLayer.setVisible(true);
		// Frames 2 to 5 of this sheet give the sizes of the four buttons; a missing frame leaves
		// that button null.
		Sprite mo = ResourceManager.getInstance().getSprite("mo/i002.mo", System.currentTimeMillis());
		Rect prect = mo.getFrameRect(0, 2);
		if (prect != null) {
			// Height is trimmed by 8 px; render draws the start button at its frame's top but the
			// rank button 8 px below its frame.
			startButton = new Button(0, 0, prect.right, prect.bottom - 8);
			startButton.enablePressEffect();
			startButton.setStateColor(0, 0x66999999);
			startButton.setHandler(new StartGameListener(this));
		}
		prect = mo.getFrameRect(0, 3);
		if (prect != null) {
			rankButton = new Button(0, 0, prect.right, prect.bottom - 8);
			rankButton.setStateColor(0, 0x66999999);
			rankButton.enablePressEffect();
			rankButton.setHandler(new RankingListener(this));
		}
		prect = mo.getFrameRect(0, 4);
		if (prect != null) {
			playButton = new Button(0, 0, prect.right, prect.bottom);
			playButton.setStateColor(0, 0x66999999);
			playButton.enablePressEffect();
			playButton.setHandler(new PopupOpenListener(this));
		}
		prect = mo.getFrameRect(0, 5);
		if (prect != null) {
			shareButton = new Button(0, 0, prect.right, prect.bottom);
			shareButton.setStateColor(0, 0x66999999);
			shareButton.enablePressEffect();
			shareButton.setHandler(new ShareListener(this));
		}
		tipPanel = new TipPanel();
		tipPanel.setVisible(false);
		fadingIn = true;
		alpha = 255;
		if (GameEngine.activity != null) {
				try {
					final Package pak = GameEngine.activity.getClass().getPackage();
					final String pn = pak.getName();
					// quit when the app runs under a different package name
					if (!pn.equals("yy.game.mrabbiten")) {
						GameEngine.exit();
					}
				} catch (Exception exception) {

				}
		}
		// With sound on, the first listed track plays at once; with sound off, it is only
		// prepared. An empty list throws inside the try and is ignored.
		GameConfig config = GameConfig.getInstance();
		if (config.soundOn) {
			if (config.soundFiles != null) {
				try {
					SoundPlayer.getInstance().play((String)config.soundFiles.get(0));
				} catch (Exception exception) {
			
				}
			}
		} else if (config.soundFiles != null) {
			try {
				SoundPlayer.getInstance().prepare((String)config.soundFiles.get(0));
			} catch (Exception exception) {
		
			}
		}
		GameInit.start();

	}

	public static void pushState(final GameState state)
	{
		// The state goes in slot 0 of a two-slot bag whose second slot is null; render reads only
		// slot 0. The add holds the queue's lock, which render also holds while draining.
		final Vector bags = new Vector();
		bags.addElement(state);
		bags.addElement(null);
		synchronized (pendingStates) {
			pendingStates.addElement(bags);
		}
	}

	protected final void shareToWeibo()
	{
		// The callback rewards the player only when the service reports the post as updated; a
		// thrown exception is logged as an analytics event instead.
		try {
			UMSnsService.share(GameEngine.context, "@examplestudio\u6363\u86cb\u5154\u9006\u88ad\uff0c\u5206\u4eab\u5f97\u91d1\u5e01 www.examplestudio.example/g/rabbit/", new ShareCallback(this));
		} catch (Exception exception) {
			try {
				MobclickAgent.onEvent(GameEngine.context, "ShareWeiBoExceptionF");
			} catch (Exception e) {

			}
		}
	}

	protected  static void startGame()
	{
		GameEngine.setScreen(new TownScene(), true);
	}
	
	
	@Override
	public final void update(final long time)
	{
		// In game, only the effect layer advances; otherwise a visible popup advances, and the
		// fade is marked finished once alpha has reached 0.
		final boolean ingame = GameStateHolder.getInstance().inGame;
		if (ingame) {
			if (effectLayer != null) {
				effectLayer.update(time);
			}
		} else {
			if (popup != null && popup.isVisible()) {
				popup.update(time);
			}
			if (fadingIn) {
				if (alpha <= 0) {
					fadingIn = false;
				}
			}
		}
		if (tipPanel != null && tipPanel.isVisible()) {
			tipPanel.update(time);
			// ShareCallback sets this deadline three seconds after a successful share, so the tip
			// stays up about that long.
			if (time > shareCooldownEnd) {
				tipPanel.hide();
			}
		}
	}

	@Override
	public final void render(final Canvas g, final Paint p, final long time)
	{
		final int w = GameEngine.screenWidth;
		g.clipRect(0, 0, w, GameEngine.screenHeight);
		final boolean ingame = GameStateHolder.getInstance().inGame;
		final Sprite mo = ResourceManager.getInstance().getSprite("mo/i002.mo", time);
		if (mo != null) {
			mo.drawFrame(g, p, 0, 0, 0, 0);
			// Centers frame 1 horizontally: the shift binds looser than the minus, so with w 480
			// and a frame 300 wide, x is 90.
			mo.drawFrame(g, p, 0, 1, w - mo.getFrameRect(0, 1).right >> 1, 64);
			if (!ingame) {
				// Each button is drawn at its frame's position, and onTouch must pass the same
				// offsets for hits to line up.
				mo.drawFrame(g, p, 0, 2, 230, 190);
				startButton.draw(g, p, 230, 190, time);
				mo.drawFrame(g, p, 0, 3, 220, 315);
				rankButton.draw(g, p, 220, 323, time);
				mo.drawFrame(g, p, 0, 4, 285, 400);
				playButton.draw(g, p, 285, 400, time);
				mo.drawFrame(g, p, 0, 5, 4, 4);
				shareButton.draw(g, p, 4, 4, time);
				if (tipPanel != null && tipPanel.isVisible()) {
					tipPanel.render(g, p, time);
				}
			}
		}
		if (!ingame && popup != null && popup.isVisible()) {
			popup.render(g, p, time);
		}

		if (fadingIn) {
			// black overlay whose alpha drops by 32 each frame
			int c = alpha << 24;
			p.setColor(c);
			g.drawColor(c);
			alpha = MathUtil.approach(alpha, 0, 32);
		}
		if (ingame) {
			if (effectLayer != null) {
				effectLayer.render(g, p, time);
			}
		}
		// Only the newest queued bag is applied and the others are dropped. An open request is
		// ignored while a popup exists, and a close request is ignored while none does.
		if (pendingStates.size() > 0) {
			final Vector bags;
			synchronized (pendingStates) {
				bags = (Vector)pendingStates.lastElement();
				pendingStates.removeAllElements();
			}
			final GameState status = (GameState)bags.elementAt(0);
			if (status == GameState.MSTATE_1071 && popup == null) {
				popup = new PopupPanel(new PopupCloseListener(this));
			} else if (status == GameState.MSTATE_1072 && popup != null) {
				popup.release();
				popup = null;
			}
		}
	}
	@Override
	public final boolean onKeyDown(final int key, final KeyEvent code)
	{
		// Back exits the game; every key, back included, is reported as handled.
		if (key == KeyEvent.KEYCODE_BACK) {
			GameEngine.exit();
		}
		return true;
	}
	@Override
	public final boolean onTouch(final TouchEvent touch, final long time)
	{
		// An already consumed touch is reported as handled without reaching the buttons.
		if (touch.consumed) {
			return true;
		}
		final boolean ingame = GameStateHolder.getInstance().inGame;
		if (ingame) {
			return false;
		}
		// A visible popup takes every touch, so the buttons behind it cannot fire.
		if (popup != null && popup.isVisible()) {
			popup.onTouch(touch, time);
			return true;
		}
		Sprite mo = ResourceManager.getInstance().getSprite("mo/i002.mo", time);
		if (mo != null) {
			// Offsets match those in render. The method returns false even when a button reacts.
			startButton.onTouch(touch, 230, 190, time);
			rankButton.onTouch(touch, 220, 323, time);
			playButton.onTouch(touch, 285, 400, time);
			shareButton.onTouch(touch, 4, 4, time);
		} else {
			return false;
		}
		return false;
	}
	protected final void openRanking()
	{
		if (rankingScreen == null) {
			rankingScreen = new MenuPanel(new RankingCloseListener(this));
		}
		if (rankingScreen != null) {
			GameEngine.setScreen(rankingScreen, false);
		}
		try {
			MobclickAgent.onEvent(GameEngine.context, "\u6253\u5f00\u6392\u884c\u699c");
		} catch (Exception e) {

		}

	}
	@Override
	public final void release()
	{
		// Unloads the sprite sheet that render and onTouch fetch on each call.
		ResourceManager.getInstance().unload("mo/i002.mo");
	}

	

}
