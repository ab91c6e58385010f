/*
 * Delivers upload or download progress to a UI listener on the main thread. The constructor binds
 * the handler to the main Looper and holds the listener only through a weak reference. A sender
 * posts a Message whose what is START, UPDATE or FINISH and whose obj is a ProgressModel.
 * handleMessage reads the current bytes, total length and done flag from that model and passes
 * them, with the listener, to the matching abstract callback. If the listener has already been
 * collected, the message is dropped. Subclasses supply start, progress and finish, which then
 * always run on the UI thread.
 */
package com.garrilix.network.upload.listener.impl.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garrilix.network.upload.listener.impl.UIProgressListener;
import com.garrilix.network.upload.listener.impl.model.ProgressModel;

import java.lang.ref.WeakReference;

/**
 * 功能描述：上传下载处理类
 *
 *在业务层对上传（下载）进度在UI线程中进行回调处理
 */
public abstract class ProgressHandler extends Handler {

    /**
     * 开始
     */
    public static final int START = 2;

    /**
     * 更新
     */
    public static final int UPDATE = 1;

    /**
     * 完成
     */
    public static final int FINISH = 3;

    /**
     * 监听的弱引用
     */
    private final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;

    /**
     * 功能描述：构造方法
     *
     * @postil 绑定主线程Looper，并持有该监听的弱引用
     */
    public ProgressHandler(UIProgressListener mUIProgressListener) {
        // Binding to the main Looper means handleMessage runs on the UI thread, whichever thread
        // sent the message.
        super(Looper.getMainLooper());
        // The weak reference keeps a pending message from holding the listener in memory; once it
        // is collected, get() returns null and updates stop.
        mUIProgressListenerWeakReference = new WeakReference<>(mUIProgressListener);
    }

    /**
     * 功能描述：二级回调接口
     *
     * @postil 该接口的实现需要调用者自己实现
     */
    public abstract void start(UIProgressListener uiProgressListener, long bytesRead,
                                  long contentLength, boolean done);

    /**
     * 功能描述：二级回调接口
     *
     * @postil 该接口的实现需要调用者自己实现
     */
    public abstract void progress(UIProgressListener uiProgressListener, long bytesRead,
                                     long contentLength, boolean done);

    /**
     * 功能描述：二级回调接口
     *
     * @postil 该接口的实现需要调用者自己实现
     */
    public abstract void finish(UIProgressListener uiProgressListener, long bytesRead,
                                   long contentLength, boolean done);

    /**
     * Each branch re-reads the weak reference, because the listener can be collected between
     * messages; msg.obj must be a ProgressModel or the cast throws ClassCastException.
     */
    @Override
    public void handleMessage(Message msg) {
        UIProgressListener mUIProgressListener;
        ProgressModel mProgressModel;
        //判断消息的类型
        switch (msg.what) {
            case UPDATE:
                //更新进度
                mUIProgressListener = mUIProgressListenerWeakReference.get();
                // A null listener skips the callback silently, so a screen that is gone gets no
                // further progress calls.
                if (null != mUIProgressListener && null != mUIProgressListenerWeakReference) {
                    // currentBytes, contentLength and done are passed on unchanged; no percentage
                    // is worked out here.
                    mProgressModel = (ProgressModel) msg.obj;
                    //通过二级回调接口通知进度监听的类
                    progress(mUIProgressListener, mProgressModel.getCurrentBytes(), mProgressModel.getContentLength(), mProgressModel.isDone());
                }
                break;
            case START:
                //开始上传下载，初始化
                mUIProgressListener = mUIProgressListenerWeakReference.get();
                if (null != mUIProgressListener && null != mUIProgressListenerWeakReference) {
                    mProgressModel = (ProgressModel) msg.obj;
                    //通过二级回调接口通知进度监听的类
                    start(mUIProgressListener, mProgressModel.getCurrentBytes(), mProgressModel.getContentLength(), mProgressModel.isDone());
                }
                break;
            case FINISH:
                //上传下载完成
                mUIProgressListener = mUIProgressListenerWeakReference.get();
                if (null != mUIProgressListener && null != mUIProgressListenerWeakReference) {
                    mProgressModel = (ProgressModel) msg.obj;
                    //通过二级回调接口通知进度监听的类
                    finish(mUIProgressListener, mProgressModel.getCurrentBytes(), mProgressModel.getContentLength(), mProgressModel.isDone());
                }
                break;
            // Any what other than 1, 2 or 3 falls through to Handler's default handling.
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
