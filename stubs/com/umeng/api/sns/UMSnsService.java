/*
 * The listener runs on a later main-looper turn, so callers must idle the looper.
 */
package com.umeng.api.sns;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the share SDK, which is not served, and its Weibo service, which is not rebuilt
 * here. A share posts nothing anywhere: on the main thread it reports finished for a non-empty
 * text and failed with an exception for an empty one.
 */
public final class UMSnsService
{
	public enum RETURN_STATUS { UPDATED }

	public enum SHARE_TO { SINA }

	public interface DataSendCallbackListener
	{
		void onDataSendFailedWithException(UMSNSException e, SHARE_TO to);

		void onDataSendFinished(RETURN_STATUS status, SHARE_TO to);
	}

	private UMSnsService()
	{
	}

	public static void share(final Context context, final String text, final DataSendCallbackListener listener)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (text == null || text.isEmpty()) {
				listener.onDataSendFailedWithException(new UMSNSException("empty text"), SHARE_TO.SINA);
			} else {
				listener.onDataSendFinished(RETURN_STATUS.UPDATED, SHARE_TO.SINA);
			}
		});
	}
}
