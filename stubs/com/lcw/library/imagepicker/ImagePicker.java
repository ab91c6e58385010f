package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.List;

/**
 * Stand-in for the rest of the lcw ImagePicker library (com.lcw.library.imagepicker; not served by
 * any registry here; the first commit holds crop.ClipImageActivity):
 * sets up and opens the picker. The picked paths come back in the result Intent as a string
 * ArrayList under EXTRA_SELECT_IMAGES ("selectItems"); with singleWithCrop and a max count of 1
 * the picked image is cropped first and the cropped file's path comes back under "crop".
 * Each start() takes the settings made since the previous one; unset ones are the defaults.
 */
public class ImagePicker {

    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private Config config = new Config();

    /**
     * The settings of the picker last started; its screen reads them.
     */
    private static Config startedConfig = new Config();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        config.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        config.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        config.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        config.showVideo = showVideo;
        return this;
    }

    public ImagePicker singleWithCrop(boolean singleWithCrop) {
        config.singleWithCrop = singleWithCrop;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        config.maxCount = maxCount;
        return this;
    }

    /**
     * Paths shown as already selected.
     */
    public ImagePicker setImagePaths(List<String> imagePaths) {
        config.imagePaths = imagePaths;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        config.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        startedConfig = config;
        config = new Config();
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }

    public static Config getStartedConfig() {
        return startedConfig;
    }

    /**
     * One picker's settings.
     */
    public static class Config {
        public String title = "图片选择";
        public boolean showCamera;
        public boolean showImage = true;
        public boolean showVideo;
        public boolean singleWithCrop;
        public int maxCount = 1;
        public List<String> imagePaths;
        public ImageLoader imageLoader;
    }
}
