/*
 * Compresses a list of local images into a cache directory, then sends all the compressed files in
 * one request to the batch upload endpoint and reports the parsed FileUploadEntity to the view.
 * Compression callbacks collect files in cacheList, and upLoad runs only when its size equals the
 * number of input paths. OkHttp results are posted to a Handler, which clears the cache directory
 * and then updates the view with the result or a failure toast. The fields cacheList and type hold
 * the state of the latest uploadImage call.
 */
package com.garrilix.network.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.base.base.BasePresenter;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.garrilix.base.utils.Utils;
import com.garrilix.base.utils.luban.CompressionPredicate;
import com.garrilix.base.utils.luban.Luban;
import com.garrilix.base.utils.luban.OnCompressListener;
import com.garrilix.network.upload.listener.impl.UIProgressListener;
import com.garrilix.network.upload.utils.OKHttpUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UploadImagePresenter extends BasePresenter<IUploadView, LifecycleProvider> {
    private static final String TAG = "UploadImage";
    /**
     * Path passed to OKHttpUtils.doPostRequestFile for the batch upload.
     */
    private static final String API = "app/file/batchUpload";
    /**
     * Compressed output files of the current call; it is cleared at the start of each uploadImage
     * call, so a new call discards the files of an unfinished one.
     */
    private List<File> cacheList = new ArrayList<>();
    /**
     * Returned to the view as the third element of the success result.
     */
    private String type;
    /**
     * Values for Message.what that are sent to the handler below.
     */
    public static final int HANDLE_SUCCESS = 0;
    public static final int HANDLE_FAILED = 1;
    public static final int HANDLE_PROCESS = 2;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the presenter, so
     * results from OkHttp's threads reach the view on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The cache directory is emptied for every message, before the view check, so the
            // compressed copies are removed after both success and failure.
            Utils.clearDir(Utils.CACHE_PATH);
            switch (msg.what) {
                case HANDLE_SUCCESS:
                    if (getView() == null) {
                        return false;
                    }
                    getView().closeLoading();
                    try {
                        // If the body did not match FileUploadEntity or showResult throws, the
                        // user gets a failure toast instead.
                        FileUploadEntity obj = (FileUploadEntity) msg.obj;
                        // The result array holds this class's name, the parsed entity and the type
                        // given to uploadImage.
                        getView().showResult(new Object[]{UploadImagePresenter.class.getName(), obj, type});
                    } catch (Exception e) {
                        getView().showToast("图片上传失败");
                        e.printStackTrace();
                    }
                    break;
                case HANDLE_FAILED:
                    if (getView() == null) {
                        return false;
                    }
                    getView().closeLoading();
                    getView().showToast("文件上传失败");
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    public UploadImagePresenter(IUploadView view, LifecycleProvider provider) {
        super(view, provider);
    }

    public void uploadImage(List<String> sourceFilePath, Context context) {
        // Uses type "-1" and shows the loading dialog.
        uploadImage(sourceFilePath, context, "-1", true);
    }

    public void uploadImage(List<String> sourceFilePath, Context context, String type, boolean needLoad) {
        this.type = type;
        Log.d(TAG, "uploadImage: " + sourceFilePath);
        // cacheList is cleared before the empty check, so an empty list returns without
        // compressing, showing loading or calling the view.
        cacheList.clear();
        if (sourceFilePath.size() < 1) {
            return;
        }
        Utils.createDir(Utils.CACHE_PATH);
        Luban.with(context)
                .load(sourceFilePath)
                .ignoreBy(100)
                .setTargetDir(Utils.CACHE_PATH)
                .filter(new CompressionPredicate() {

                    @Override
                    public boolean apply(String path) {
                        // Returns false for null or empty paths and for names ending in .gif in
                        // any letter case.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // needLoad only controls the loading dialog; compression and upload run
                        // either way.
                        if (needLoad) {
                            getView().showLoading("图片上传中....");
                        }
                        LogUtils.e(TAG, "图片开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e(TAG, "图片压缩成功" + file.length());
                        // A reported file that does not exist is not counted, so, like a
                        // compression error, it keeps the upload from starting; with three paths,
                        // the upload starts on the third counted file.
                        if (file.exists()) {
                            cacheList.add(file);
                            // Upload starts only when every input has a compressed file. onError
                            // below reports a failure, so one failed image means the count is
                            // never reached and no upload starts.
                            if (cacheList.size() == sourceFilePath.size()) {
                                upLoad(cacheList, type);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "图片压缩报错:" + e.getMessage());
                        // The handler then closes loading, shows the failure toast and clears the
                        // cache directory.
                        handler.sendEmptyMessage(HANDLE_FAILED);

                    }
                }).launch();
    }

    private void upLoad(List<File> cacheList, final String type) {
        // The total size is only logged and does not affect the request.
        double totalLength = 0;
        for (File file : cacheList) {
            Log.d(TAG, "upLoad: " + file.length() / 1024 + "kb");
            totalLength += file.length();
        }
        Log.d(TAG, "upLoad: " + totalLength);
        OKHttpUtils.doPostRequestFile(API, cacheList, new UIProgressListener() {
            @Override
            public void onUIProgress(long currentBytes, long totalBytes, boolean done) {
            }

            @Override
            public void onUIStart(long currentBytes, long totalBytes, boolean done) {
                super.onUIStart(currentBytes, totalBytes, done);
                if (getView() != null) {
                    getView().onUpLoad();
                }
            }

            @Override
            public void onUIFinish(long currentBytes, long totalBytes, boolean done) {
                super.onUIFinish(currentBytes, totalBytes, done);
            }
        }, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(HANDLE_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The HTTP status is not checked: any body that Gson turns into a FileUploadEntity
                // counts as success, while a missing body or unparsable JSON is sent as
                // HANDLE_FAILED.
                try {
                    FileUploadEntity entity = GsonClient.fromJson(response.body().string(), FileUploadEntity.class);
                    Message message = handler.obtainMessage();
                    message.what = HANDLE_SUCCESS;
                    message.obj = entity;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = handler.obtainMessage();
                    message.what = HANDLE_FAILED;
                    handler.sendMessage(message);
                }
            }


        });
    }
}
