package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK (cn.sharesdk, not served by any registry here): a sharing / sign-in
 * platform. The real SDK talks to the platform's app with the app's registered keys; this build
 * has neither, so each platform reports through the listener what the SDK reports when it cannot
 * reach the platform (see the subclasses). Results arrive later on the main thread, as with the SDK.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    /**
     * Action codes passed to the listener.
     */
    protected static final int ACTION_USER_INFOR = 8;
    protected static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    /**
     * Fetches the signed-in user's info (userId null: the user's own), signing in first.
     */
    public abstract void showUser(String userId);

    public abstract void share(ShareParams params);

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * @param disable true: sign in through a web page instead of the platform's app
     */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    protected void reportError(final int action, final Throwable throwable) {
        final PlatformActionListener l = listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onError(Platform.this, action, throwable);
                }
            }
        });
    }

    protected void reportComplete(final int action) {
        final PlatformActionListener l = listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, action, new HashMap<String, Object>());
                }
            }
        });
    }

    /**
     * What to share.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private Bitmap imageData;
        private String url;
        private String wxUserName;
        private String wxPath;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The WeChat mini-program to open (its original id).
         */
        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
