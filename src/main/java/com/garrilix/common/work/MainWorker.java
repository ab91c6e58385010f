/*
 * WorkManager worker that runs a 60-second countdown and broadcasts it over EventBus. doWork
 * registers the worker as a subscriber and starts the timer, which keeps ticking on the main
 * looper after doWork has returned. Each tick posts the remaining seconds and sets a
 * shared-preferences flag, and the finish clears it. START_TIMER events restart or cancel the same
 * timer.
 */
package com.garrilix.common.work;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.sp.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class MainWorker extends Worker {
    private boolean inCountDown = false;
    private String smsCodeTypeEnum = "";
    private static final long millsInterval=1000;
    private static final long millsInFuture=60000;
    /**
     * Built through onMainThread because a CountDownTimer delivers its ticks on the looper of the
     * thread that created it, and worker threads have none.
     */
    private CountDownTimer countDownTimer=onMainThread(() -> new CountDownTimer(millsInFuture, millsInterval) {
        @Override
        public void onTick(long millisUntilFinished) {
            inCountDown = true;
            SPUtil.putData("SP_KEY_MESSAGE_COUNT_DOWN", true);
            // Whole seconds, truncated: 59400 ms left gives "59S".
            String str = (int) (millisUntilFinished / 1000) + "S";
            EventBus.getDefault().post(new EventMessage("START_TIMER_MILLIS", str));
        }

        @Override
        public void onFinish() {
            inCountDown = false;
            SPUtil.putData("SP_KEY_MESSAGE_COUNT_DOWN", false);
            EventBus.getDefault().post(new EventMessage("STOP_TIMER", ""));
        }
    });

    public MainWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs callable on the main thread and blocks until it returns; on the main thread it runs
     * inline, since posting and then waiting there would deadlock. Failures come back wrapped in
     * IllegalStateException.
     */
    private static <T> T onMainThread(Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @NonNull
    @Override
    public Result doWork() {
        EventBus.getDefault().register(this);
        countDownTimer.start();
        // Returns success at once; the countdown continues on the main looper.
        return Result.success();
    }
    @Subscribe
    public void onEvent(EventMessage msg) {
        switch (msg.getTarget()) {
            case "START_TIMER":
                // The event value must be a Boolean; anything else throws here.
                boolean start_timer = (boolean) msg.getValue();
                if (start_timer) {
                    if(smsCodeTypeEnum.equals(start_timer)){
                        if (inCountDown) {
                            EventBus.getDefault().post(new EventMessage("START_TIMER_ERROR", "发送验证码过于频繁，请稍后重试"));
                            return;
                        }
                        countDownTimer.start();
                    }else {
                        // Cancel then start restarts the full 60-second countdown.
                        countDownTimer.cancel();
                        countDownTimer.start();
                    }
                } else {
                    // cancel() does not call onFinish, so the flag is cleared here by hand.
                    SPUtil.putData("SP_KEY_MESSAGE_COUNT_DOWN", false);
                    countDownTimer.cancel();
                }
                break;
            default:
                break;
        }
    }
}
