/*
 * Receives the result of a share request from the social service. A failure is only logged as an
 * analytics event. A post reported as updated adds 50 coins, shows a tip on MainScreen for three
 * seconds and logs a success event.
 */
package yy.game.mrabbit.menu;

import com.umeng.analytics.MobclickAgent;
import com.umeng.api.sns.UMSNSException;
import com.umeng.api.sns.UMSnsService.DataSendCallbackListener;
import com.umeng.api.sns.UMSnsService.RETURN_STATUS;
import com.umeng.api.sns.UMSnsService.SHARE_TO;

import yy.engine.core.game.GameEngine;
import yy.game.mrabbit.data.ScoreManager;

final class ShareCallback implements DataSendCallbackListener
{
	final MainScreen screen;

	ShareCallback(MainScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onDataSendFailedWithException(UMSNSException exception, SHARE_TO to)
	{
		try {
			MobclickAgent.onEvent(GameEngine.context, "ShareWeiBoExceptionF");
		} catch (Exception e) {

		}
	}

	@Override
	public void onDataSendFinished(RETURN_STATUS status, SHARE_TO to)
	{
		// Only the UPDATED status pays out; any other status returns without logging.
		if (status != RETURN_STATUS.UPDATED) {
			return;
		}
		//更新用户分币
		ScoreManager.getInstance().addCoins(50);
		
		// MainScreen.update hides the tip once its time argument passes this deadline, 3000 ms
		// from now.
		screen.shareCooldownEnd = System.currentTimeMillis() + 3000;
		
		screen.tipPanel.showMessage("\u5206\u4eab\u6210\u529f\uff01\u83b7\u5f9750\u91d1\u5e01\uff01");
		
		try {
			MobclickAgent.onEvent(GameEngine.context, "ShareWeiBoF");
		} catch (Exception e) {

		}
	}
}
