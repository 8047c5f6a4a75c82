package com.weltafen.yyxt.util;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 轮询: runs a task on the given Handler again and again, interval ms apart.
 */
public class PollingUtil {

    private final Handler mHandler;
    // 每个任务对应一个会重新投递自己的 Runnable
    private final Map<Runnable, Runnable> mTasks = new HashMap<>();

    public PollingUtil(Handler handler) {
        mHandler = handler;
    }

    /**
     * @param interval 间隔(毫秒)
     * @param runNow   true: 立即执行一次，否则等一个间隔后第一次执行
     */
    public void startPolling(final Runnable runnable, final long interval, boolean runNow) {
        Runnable old = mTasks.remove(runnable);
        if (old != null) {
            // 同一个任务再次开始时替换原来的轮询，不会叠加
            mHandler.removeCallbacks(old);
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                mHandler.postDelayed(this, interval);
            }
        };
        mTasks.put(runnable, task);
        if (runNow) {
            mHandler.post(task);
        } else {
            mHandler.postDelayed(task, interval);
        }
    }
}
