/*
 * Background job that waits out a ten-minute timer. When the timer finishes, it posts false to the
 * LiveEventBus channel "AUTH_TIME_OUT". onHandleWork blocks its worker thread on a latch, which is
 * released either by the timer's finish or by onDestroy.
 */
package com.garrilix.housecloud.service;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import java.util.concurrent.CountDownLatch;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class CountDownService extends JobIntentService {
    static final int JOB_ID = 10087;
    /**
     * 10 × 60 × 1000 = 600000 ms, which is ten minutes.
     */
    private final static long millsInFuture = 10 * 60 * 1000;
    private final static long millsInterval = 1000L;

    static void enqueueWork(Context context, Intent work) {
        // JobIntentService requires the same job id for every enqueue of this class.
        enqueueWork(context, CountDownService.class, JOB_ID, work);
    }

    /**
     * A counted-down latch cannot be reset, so each work item gets a new one. volatile makes that
     * new latch visible to the thread that runs onFinish.
     */
    private volatile CountDownLatch finishedLatch = new CountDownLatch(1);

    // 倒计时，结束时通知认证超时
    private final CountDownTimer countDownTimer = new CountDownTimer(millsInFuture, millsInterval) {
        @Override
        public void onTick(long millsUntilInFuture) {
            long seconds = millsUntilInFuture / 1000;
        }

        @Override
        public void onFinish() {
            LiveEventBus
                    .get("AUTH_TIME_OUT")
                    .post(false);
            finishedLatch.countDown();
        }
    };

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        finishedLatch = new CountDownLatch(1);
        countDownTimer.start();
        try {
            finishedLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        // cancel() alone never runs onFinish, so the latch is released here to let a waiting
        // worker return.
        finishedLatch.countDown();
        super.onDestroy();
    }
}
