/*
 * Bottom dialog fragment that shows either a grid of share targets or a vertical list of map
 * navigation apps, picked by the int stored under `type` (share by default). initBundleData reads
 * the serialized WebViewEntity, the mode and a JSON location string from the fragment arguments,
 * so those arguments must be set, as newInstance does, before it runs. initView then builds the
 * adapter and click handling that match the mode, using those fields. Share clicks pass the
 * entity's URL, image and title to ShareSDK platforms or copy the URL to the clipboard. Navigation
 * clicks parse the JSON location and pass it to a NavigationUtils opener.
 */
package com.wellerel.library.webview.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garrilix.base.base.BaseDialogFragment;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.databinding.ItemDialogShareBinding;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.webview.NavigationUtils;
import com.wellerel.library.webview.adapter.NavigationAdapter;
import com.wellerel.library.webview.adapter.ShareAdapter;
import com.wellerel.library.webview.entity.WebViewEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ShareDialog extends BaseDialogFragment<ItemDialogShareBinding> {

    /**
     * Argument key for the serialized WebViewEntity; `type` below is the key for the dialog mode,
     * compared with TYPE_SHARE or TYPE_NAVI.
     */
    public static final String key = "key";
    public static final String type = "type";
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_NAVI = 0;
    /**
     * Stays TYPE_SHARE unless the arguments hold another int under `type`; any value other than
     * TYPE_SHARE takes the navigation branch in initView.
     */
    private int dialogType = TYPE_SHARE;
    /**
     * Argument key for a JSON string describing the destination, kept in GPS_DATA and parsed only
     * when a navigation row is clicked.
     */
    public static final String GPS_KEY = "GPS_KEY";
    private String GPS_DATA = "";
    private WebViewEntity webViewEntity;

    /**
     * Callers put the entity, mode and location in the bundle under key, type and GPS_KEY.
     */
    public static ShareDialog newInstance(Bundle bundle) {
        ShareDialog messageBoxDialog = new ShareDialog();
        messageBoxDialog.setArguments(bundle);
        return messageBoxDialog;
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_dialog_share;
    }

    @Override
    protected void initBundleData() {
        webViewEntity = (WebViewEntity) getArguments().getSerializable(key);
        dialogType = getArguments().getInt(type, TYPE_SHARE);
        // getString yields null when GPS_KEY is absent, replacing the empty default.
        GPS_DATA = getArguments().getString(GPS_KEY);
    }

    private ShareAdapter shareAdapter;
    private NavigationAdapter navigationAdapter;

    @Override
    protected void initView() {
        binding.itemDialogShareExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        // Share mode uses a four-column grid over ShareAdapter.titles; the clicked position
        // selects the switch case, so the order of the titles decides which target each cell
        // opens.
        if (dialogType == TYPE_SHARE) {
            shareAdapter = new ShareAdapter(getContext(), Arrays.asList(ShareAdapter.titles));
            binding.itemDialogShareList.setAdapter(shareAdapter);
            binding.itemDialogShareList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            shareAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (position) {
                        case 0:
                            // Cases 0 and 1 share a web page card with URL, image and title; both
                            // need a non-null News on the entity, since getNews() is dereferenced
                            // directly.
                            Platform platform0 = ShareSDK.getPlatform(Wechat.NAME);
                            Platform.ShareParams sp0 = new Platform.ShareParams();
                            sp0.setUrl(webViewEntity.getUrl());
                            sp0.setImageUrl(webViewEntity.getNews().getMainImg());
                            sp0.setTitle(webViewEntity.getNews().getArticle());
                            sp0.setShareType(Platform.SHARE_WEBPAGE);
                            platform0.share(sp0);
                            break;
                        case 1:
                            Platform platform1 = ShareSDK.getPlatform(WechatMoments.NAME);
                            Platform.ShareParams sp1 = new Platform.ShareParams();
                            sp1.setUrl(webViewEntity.getUrl());
                            sp1.setImageUrl(webViewEntity.getNews().getMainImg());
                            sp1.setTitle(webViewEntity.getNews().getArticle());
                            sp1.setShareType(Platform.SHARE_WEBPAGE);
                            platform1.share(sp1);
                            break;
                        case 2:
                            // ShortMessage gets the URL as body text instead of through setUrl,
                            // and no share type is set.
                            Platform platform2 = ShareSDK.getPlatform(ShortMessage.NAME);
                            Platform.ShareParams sp2 = new Platform.ShareParams();
                            sp2.setText(webViewEntity.getUrl());
                            sp2.setImageUrl(webViewEntity.getNews().getMainImg());
                            sp2.setTitle(webViewEntity.getNews().getArticle());
                            platform2.share(sp2);
                            break;
                        case 3:
                            // Only the copy option puts the URL on the clipboard, shows a toast
                            // and closes the dialog; the ShareSDK cases leave it open.
                            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("【示例分享】", webViewEntity.getUrl());
                            cm.setPrimaryClip(clipData);
                            Toasts.showToast(getContext(), "复制完成");
                            ShareDialog.this.dismiss();
                            break;
                    }
                }
            });
        } else {
            // Navigation mode shows one vertical row per entry returned by
            // NavigationUtils.getAllMap, with clicks handled by navigationClick.
            List<NavigationUtils.Navigation> tabEntityList = NavigationUtils.getAllMap();
            navigationAdapter = new NavigationAdapter(getContext(), tabEntityList);
            binding.itemDialogShareList.setAdapter(navigationAdapter);
            binding.itemDialogShareList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            navigationAdapter.setOnItemClickListener(navigationClick);
        }
    }

    /**
     * Parses GPS_DATA again on every click; latitude, longitude and name must be strings, and the
     * map must hold a Double under "scale" or the cast fails.
     */
    private BaseBindingAdapter.OnItemClickListener navigationClick = new BaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Map<String, Object> map = GsonClient.jsonToMap(GPS_DATA);
            String latitude = (String) map.get("latitude");
            String longitude = (String) map.get("longitude");
            String address = (String) map.get("name");
            String place = (String) map.get("address");
            double scale = (double) map.get("scale");
            switch (position) {
                case 0:
                    // Position 0 passes the saved own location from preferences, with "0" for any
                    // coordinate not saved; positions 1 and 2 pass the parsed destination
                    // coordinates. All three use the parsed name as the destination label.
                    String selfLatitude = SPUtil.getString("sp.key.locate.lat", "0");
                    String selfLongitude = SPUtil.getString("sp.key.locate.lng", "0");
                    NavigationUtils.openBaiduMap(getContext(), selfLatitude, selfLongitude, "我的位置", address);
                    break;
                case 1:
                    NavigationUtils.openGaodeMap(getContext(), latitude, longitude, "我的位置", address);
                    break;
                case 2:
                    NavigationUtils.openTencentMap(getContext(), latitude, longitude, "我的位置", address);
                    break;
            }
            // Runs for every click, including positions that match no case.
            ShareDialog.this.dismiss();
        }
    };

    @Override
    protected void initData() {
        initDialog(R.style.bottom_share_dialog);
        // Lets a touch outside the dialog cancel it, in addition to the exit button.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onLazyLoad() {

    }
}
