/*
 * Dialog fragment that shows an app update notice built from a JSON string passed in its
 * arguments. initBundleData parses that JSON, records whether the update is forced and sizes the
 * window; initView wires the close and update buttons and fills the list with the release remark.
 * The update button opens the store details page for this app, and if the dialog stops while a
 * forced update is still pending, onStop posts a sticky close-app event.
 */
package com.garrilix.common.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilix.base.base.BaseDialogFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.common.R;
import com.garrilix.common.databinding.CommonDialogUpdateBinding;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateDialog extends BaseDialogFragment<CommonDialogUpdateBinding> {

    /**
     * Captured in dialogConfig; the close button dismisses through it.
     */
    private Dialog dialog;
    private String updateInfo;
    private UpdateResponse updateResponse;
    private List<String> appMarketList = new ArrayList<>();
    private UpdateAdapter updateAdapter;
    private static final String TAG = "UpdateDialog";

    /**
     * Callers must put the update JSON under the "updateInfo" key of bundle, since initBundleData
     * reads it from there.
     */
    public static UpdateDialog newInstance(Bundle bundle) {
        UpdateDialog difficultyDialog = new UpdateDialog();
        difficultyDialog.setArguments(bundle);
        return difficultyDialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.common_dialog_update;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected void initBundleData() {
        updateInfo = getArguments().getString("updateInfo");
        updateResponse = GsonClient.fromJson(updateInfo, UpdateResponse.class);
        // Arms the close-app flag for a forced update; tapping update clears it and a failed store
        // launch re-arms it.
        isCloseApp=updateResponse.isForcedUpdate();
        dialogConfig();
    }

    @Override
    protected void initView() {
        binding.updateExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });

        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before leaving for the store so the app is not closed when this dialog
                // stops as the store opens.
                isCloseApp=false;
                jumpToAppMarket(getActivity().getPackageName());
            }
        });
        binding.updateContent.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        updateAdapter = new UpdateAdapter(getContext());
        binding.updateContent.setAdapter(updateAdapter);
        // Either branch gives the adapter exactly one line: the remark when it is non-empty,
        // otherwise a fixed no-update-info placeholder.
        if (updateResponse==null){
            List<String> list=new ArrayList<>();
            list.add("暂无更新信息");
            updateAdapter.updateData(list);
        }else {
            List<String> list=new ArrayList<>();
            if (Utils.isNotNullOrZeroLength(updateResponse.getRemark())){
                list.add(updateResponse.getRemark());
            }else {
                list.add("暂无更新信息");
            }
            updateAdapter.updateData(list);
        }
    }

    @Override
    protected void initData() {
        // Enables outside-touch cancel; dialogConfig sets the opposite, so whichever of the two
        // runs later decides.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * True while closing this dialog should also close the app; read in onStop.
     */
    private boolean isCloseApp = false;

    @Override
    public void onStop() {
        if (isCloseApp){
            // Sticky, so a subscriber that registers after this post still receives the close-app
            // event.
            EventBus.getDefault().postSticky(new EventMessage("EVENT_CLOSE_APP",null));
        }
        super.onStop();
    }

    /**
     * Places the dialog at the top at 80% of the screen width, with a transparent background and
     * 50% dim; a 1080 px wide screen gives 864 px. Relies on mContext and getDialog() already
     * being set.
     */
    private void dialogConfig(){
        if(dialog == null){
             dialog = getDialog();
        }
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.TOP);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (width * 0.8);
        lp.height =WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
    }
    @Override
    public boolean registerEventBus() {
        return false;
    }


    /**
     * 跳转到 应用市场的应用详情页
     *
     * @param pkgName    安装的包名或者自己应用的包名
     * @param marketPkg  应用市场的包名，如果为空打开系统默认的应用市场 这样就出现一个选择框 可选择的应用市场。
     */
    public static void launchAppDetail(Context context,String pkgName, String marketPkg) {
        try {
            if (TextUtils.isEmpty(pkgName))
                return;
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // NEW_TASK is required when context is not an Activity, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {

            // Any failure, such as no app handling market: links (ActivityNotFoundException), is
            // only logged.
            e.printStackTrace();
        }
    }


    //跳转到应用市场的应用详情页，未指定应用市场
    private void jumpToAppMarket(String packageName) {
        LogUtils.d(TAG, "jumpToAppMarket: "+packageName);
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent it = new Intent(Intent.ACTION_VIEW,uri);
        try {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(it);

        }catch (Exception e) {
            // When no store can open the link the user stays in the app, so a forced update
            // re-arms the close flag.
            isCloseApp=updateResponse.isForcedUpdate();
            e.printStackTrace();
        }
    }

    /**
     * Same steps as launchAppDetail but starts through the fragment itself, so the fragment must
     * be attached.
     */
    private void jumpToAppMarket(String pkgName, String marketPkg) {
        try {
            if (TextUtils.isEmpty(pkgName))
                return;
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
