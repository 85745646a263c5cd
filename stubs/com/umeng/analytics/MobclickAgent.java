/*
 * MainScreenTest reads these entries through ShadowLog.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK, which is not served: each event is only written to the log
 * under the tag "MobclickAgent".
 */
public final class MobclickAgent
{
	private MobclickAgent()
	{
	}

	public static void onEvent(final Context context, final String event)
	{
		Log.i("MobclickAgent", event);
	}
}
