/*
 * Counts down a fixed span, driven by delayed messages on a Handler. It calls onTick about once
 * per interval with the time left, and onFinish once the deadline passes. start records the
 * deadline and posts the first message; each message schedules the next until time runs out, and
 * cancel removes the pending one. start, cancel and message handling share the object's lock, so
 * calls from other threads cannot interleave with a tick.
 */
package kr.co.telbera.bpdiary.helper;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTicker {
    private final long totalMillis;
    private final long intervalMillis;
    private long deadlineMillis;
    private boolean cancelled = false;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the ticker, and the callbacks run on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTicker.this) {
                final long millisLeft = deadlineMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < intervalMillis) {
                    // With less than one interval left, it waits out the remainder without a tick.
                    // Example: with 400 ms left and a 1000 ms interval, one message is posted 400
                    // ms later and it ends in onFinish.
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    // Example: with a 1000 ms interval, an onTick that takes 2500 ms gives a delay
                    // of -1500, which is raised to 500, so the missed ticks are dropped.
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + intervalMillis - SystemClock.elapsedRealtime();

                    // if onTick took longer than an interval, skip ahead to the next tick
                    while (delay < 0) delay += intervalMillis;
                    // Checked here because cancel() called from inside onTick finds no pending
                    // message to remove; this flag is what stops the reschedule.
                    if (cancelled == false) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }

                }
            }
        }
    };

    public CountdownTicker(long millisInFuture, long countDownInterval) {
        totalMillis = millisInFuture;
        intervalMillis = countDownInterval;
    }

    public final synchronized void cancel() {
        handler.removeMessages(1);
        this.cancelled = true;
    }

    public final synchronized CountdownTicker start() {
        // A zero or negative span finishes at once on the calling thread, with no onTick.
        if (totalMillis <= 0) {
            onFinish();
            return this;
        }
        deadlineMillis = SystemClock.elapsedRealtime() + totalMillis;
        handler.sendMessage(handler.obtainMessage(1));
        this.cancelled = false;
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

}
