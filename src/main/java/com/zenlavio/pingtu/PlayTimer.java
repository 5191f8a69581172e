/*
 * Counts play seconds on a daemon timer thread and hands each new count, as a decimal string, to
 * the callback. Pausing cancels the timer but keeps mSeconds, so the next start carries on from
 * the same count.
 */
package com.zenlavio.pingtu;

import java.util.Timer;
import java.util.TimerTask;

/** Counts the seconds of play on its own thread and reports each one to its callback. */
public class PlayTimer {
    public interface TimerCallBack {
        boolean updateTime(String time);
    }

    private TimerCallBack mCallback;
    private Timer mTimer;
    private int mSeconds = 0;

    public void setCallback(TimerCallBack callback) {
        mCallback = callback;
    }

    // 开始或继续计时
    public synchronized void startTimer() {
        // A start while the clock is already running does nothing, so this instance never has two
        // ticking tasks.
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer(true);
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The callback is called with no null check, so setCallback must come before the
                // first tick.
                mCallback.updateTime(String.valueOf(tick()));
            }
        }, 1000, 1000);
    }

    private synchronized int tick() {
        return ++mSeconds;
    }

    // 暂停计时
    public synchronized void pauseTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
