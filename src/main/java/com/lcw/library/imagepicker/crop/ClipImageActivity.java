/*
 * Shows the image from the launching Intent's data Uri in a crop layout. On confirm it writes the
 * cropped bitmap as a JPEG into the app cache directory and returns that file's path under the
 * "crop" extra with RESULT_OK. It then calls removeAll on the SelectionManager singleton and
 * closes. getData uses clipView, so it needs initView to have run first.
 */
package com.lcw.library.imagepicker.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcw.library.imagepicker.R;
import com.lcw.library.imagepicker.activity.BaseActivity;
import com.lcw.library.imagepicker.crop.view.ClipViewLayout;
import com.lcw.library.imagepicker.manager.SelectionManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * [图片裁剪界面]
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ClipImageActivity";
    /**
     * [裁剪界面]
     */
    private ClipViewLayout clipView;
    /**
     * [返回按钮]
     */
    private ImageView back;
    /**
     * [取消按钮]
     */
    private TextView cancel;
    /**
     * [确定按钮]
     */
    private TextView confirm;

    private int type;

    /**
     * [布局]
     */
    @Override
    protected int bindLayout() {
        return R.layout.activity_clip_image;
    }

    /**
     * [初始化控件]
     */
    @Override
    public void initView() {
        clipView = (ClipViewLayout)findViewById(R.id.clip_view);
        back = (ImageView)findViewById(R.id.clip_back);
        cancel = (TextView)findViewById(R.id.clip_cancel);
        confirm = (TextView)findViewById(R.id.clip_confirm);
        back.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * [获取数据]
     */
    @Override
    protected void getData() {
        Intent intent = getIntent();
        // The image comes from the Intent's data Uri, not from an extra.
        clipView.setImageSrc(intent.getData());
    }

    /**
     * [初始化监听器]
     */
    @Override
    protected void initListener() {

    }

    /**
     * [点击事件]
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Back and cancel both close without setting a result, so the caller receives
        // RESULT_CANCELED.
        if (v.getId() == R.id.clip_back) {
            finish();
        } else if (v.getId() == R.id.clip_cancel) {
            finish();
        } else if (v.getId() == R.id.clip_confirm) {
            generateUriAndReturn();
        }
    }

    /**
     * [裁剪图片生成Uri并返回]
     */
    private void generateUriAndReturn() {
        // 调用返回Uri
        Bitmap zoomedCropBitmap = clipView.clip();
        // If clipping fails, the screen stays open and nothing is returned.
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // 裁剪后的图片保存到本地文件
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_" +
                        System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                // The file name carries the current time in milliseconds, so each confirm writes a
                // new file in the cache directory.
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // JPEG quality 90 out of 100 gives a smaller file at the cost of some detail.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                // On failure no result is sent and the screen stays open so the user can retry.
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
                return;
            } finally {
                // The stream is closed on success and on the early return alike. A failure to
                // close is only printed, and the result is still sent.
                if(null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            Intent intent = new Intent();
            // The caller gets a file-system path string, not the Uri.
            intent.putExtra("crop", mSaveUri.getPath());


            setResult(RESULT_OK, intent);
            // removeAll runs only on this successful path; back, cancel and a failed clip leave
            // the singleton untouched.
            SelectionManager.getInstance().removeAll();
            finish();
        }
    }


}
