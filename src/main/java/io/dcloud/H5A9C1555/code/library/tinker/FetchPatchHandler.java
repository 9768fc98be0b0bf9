/*
 * Fetches patch updates from TinkerPatch on a repeating timer. fetchPatchWithInterval sets the
 * interval and posts a message at once, and each handled message fetches once and then schedules
 * the next one.
 */
package io.dcloud.H5A9C1555.code.library.tinker;

import android.os.Handler;
import android.os.Message;

import com.tinkerpatch.sdk.TinkerPatch;

public class FetchPatchHandler extends Handler {
	private long checkInterval;
	public static final long HOUR_INTERVAL = 1 * 60 * 60 * 1000L;

	public void fetchPatchWithInterval(int hours) {
		TinkerPatch.with().setFetchPatchIntervalByHours(hours);


		//设置tinkerpatch的自动拉取，
		//每隔一段时间去后台拉取补丁信息
		checkInterval = hours * HOUR_INTERVAL;
		sendEmptyMessage(0);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		TinkerPatch.with().fetchPatchUpdate(false);
		// 下次拉取在检查间隔之外再延后10分钟
		long internalDelay = checkInterval + 600*1000;
		sendEmptyMessageDelayed(0, internalDelay);
	}
}
