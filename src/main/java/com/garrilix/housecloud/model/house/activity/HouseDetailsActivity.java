/*
 * Shows one house's details in a refreshable list and acts on the presenter's results. Each
 * refresh runs automatically in onStart and again after a recommended house is tapped. It resets
 * the adapter to four empty sections, then asks the presenter for the house details and for nearby
 * recommendations. showResult routes each answer by the class name of the biz that produced it.
 * The loaded HouseOneResponse is shared state: calling, sharing, reservations, the agent page and
 * the EventBus call events all read it, and they stop or show a toast while it is null.
 */
package com.garrilix.housecloud.model.house.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.common.phone.presenter.TIPhonePresenter;
import com.garrilix.common.phone.response.GetVirtualNumberLinkResponse;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppActivityHouseDetailsBinding;
import com.garrilix.housecloud.model.house.adapter.HouseDetailsAdapter;
import com.garrilix.housecloud.model.house.biz.AddHouseOrderBiz;
import com.garrilix.housecloud.model.house.biz.GetVirtualNumberLinkBiz;
import com.garrilix.housecloud.model.house.biz.HouseRecommendBiz;
import com.garrilix.housecloud.model.house.biz.HouseReservationBiz;
import com.garrilix.housecloud.model.house.biz.QueryHouseOneBiz;
import com.garrilix.housecloud.model.house.dialog.ReservationDialog;
import com.garrilix.housecloud.model.house.entity.HouseShowEntity;
import com.garrilix.housecloud.model.house.impl.IAddOrderView;
import com.garrilix.housecloud.model.house.impl.IHouseView;
import com.garrilix.housecloud.model.house.persenter.HouseDetailsPresenter;
import com.garrilix.housecloud.model.house.response.HouseOneResponse;
import com.garrilix.main.home.response.HouseRecommendResponse;
import com.garrilix.housecloud.model.house.view.IDetailsView;
import com.garrilix.housecloud.model.login.actvity.LoginPhoneActivity;
import com.garrilix.main.mine.fragment.CallChooseDialogFragment;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.dialog.CommonDialog;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.recyclerview.RecyclerViewNoBugLinearLayoutManager;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.PQUtils;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.webview.WebViewBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房源详情
 */
public class HouseDetailsActivity extends BaseActivity<AppActivityHouseDetailsBinding>
        implements IHouseView, IAddOrderView, IDetailsView, OnRefreshLoadMoreListener {
    private static final String[] TAB_ITEM = {"房屋展示", "房屋详情", "学区信息", "小区概况"};
    private static final String TAG = "HouseDetailsActivity";
    /**
     * Id of the house on screen. onRefresh reads it each time, and a tap on a recommended house
     * replaces it, so this same activity reloads for the new house instead of opening another
     * screen.
     */
    public String houseId;
    private LinearLayoutManager linearLayoutManager;
    private HouseDetailsAdapter houseDetailsAdapter;
    /**
     * Holds four placeholder entries of types 0 to 3 with no data. onRefresh rebuilds it and hands
     * it to the adapter before any network result arrives.
     */
    private List<HouseShowEntity> houseShowEntities = new ArrayList<>();
    private HouseDetailsPresenter houseDetailsPresenter;
    private TIPhonePresenter tiPhonePresenter;
    private boolean isCollect = false;
    /**
     * Assigned from every QueryHouseOneBiz result, including a null one. After such a load, every
     * guard below treats the house as not loaded.
     */
    private HouseOneResponse houseOneResponse;


    @Override
    protected int getContentViewId() {
        return R.layout.app_activity_house_details;
    }

    /**
     * Sticky, so the last posted EventMessage is delivered again when this activity registers, and
     * it runs on the main thread. The target string picks the action. CALL_WITH_VIRTUAL_NUMBER
     * sends the linkman phone to the presenter for a virtual link. CALL_WITH_REAL_NUMBER dials the
     * linkman phone directly. TPHONE dials the number carried in the event value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getTarget().equals("CALL_WITH_VIRTUAL_NUMBER")) {
            if (houseOneResponse == null) return;
            String virtualNumber = houseOneResponse.getLinkman().getPhone();
            // The answer comes back through showResult under GetVirtualNumberLinkBiz and is passed
            // to tiPhonePresenter.
            houseDetailsPresenter.getVirtualNumberLink(virtualNumber);
        } else if (event.getTarget().equals("CALL_WITH_REAL_NUMBER")) {
            if (houseOneResponse == null) return;
            String realNumber = houseOneResponse.getLinkman().getPhone();
            PQUtils.callPhoneWithOutCheck(this, realNumber);
        } else if (event.getTarget().equals("TPHONE")) {
            // The event value must be a String. A null or empty number is ignored, so nothing is
            // dialed.
            String virtualNumber = (String) event.getValue();
            if (Utils.isNotNullOrZeroLength(virtualNumber)) {
                PQUtils.callPhoneWithOutCheck(this, virtualNumber);
            }
        }
    }


    @Override
    protected void initBundleData() {
        // initView registers this presenter as the click listener for the back, collect, share and
        // agent-bar views, so it has to exist before initView runs.
        houseDetailsPresenter = new HouseDetailsPresenter(this, this, binding, this);
        tiPhonePresenter = new TIPhonePresenter(this, this);
        presentersList.add(houseDetailsPresenter);
    }


    @Override
    protected void initView() {
        initTitleBar(binding.detailsTitleBar);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen width in pixels, handed to the adapter for its own layout use.
        int width = metrics.widthPixels;       // 屏幕宽度（像素）
        houseDetailsAdapter = new HouseDetailsAdapter(this, width);
        linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.detailsRecyclerview.setLayoutManager(linearLayoutManager);
        binding.detailsRecyclerview.setAdapter(houseDetailsAdapter);
        houseDetailsAdapter.setOnItemClickListener(onRecommendClick);
        // Only pull-to-refresh is used here; onLoadMore does nothing.
        binding.detailsRefresh.setEnableLoadMore(false);
        binding.detailsRefresh.setOnRefreshLoadMoreListener(this);
        binding.detailsBack.setOnClickListener(houseDetailsPresenter);
        binding.detailsCollect.setOnClickListener(houseDetailsPresenter);
        binding.detailsShare.setOnClickListener(houseDetailsPresenter);
        binding.detailsAgentBottomParent.setOnClickListener(houseDetailsPresenter);

    }


    @Override
    protected void initData() {
        // Same four empty section entries that onRefresh rebuilds, one for each of types 0 to 3.
        houseShowEntities.add(new HouseShowEntity(0, null));
        houseShowEntities.add(new HouseShowEntity(1, null));
        houseShowEntities.add(new HouseShowEntity(2, null));
        houseShowEntities.add(new HouseShowEntity(3, null));
    }

    @Override
    protected void onStart() {
        // Refreshing here reloads the house every time the activity starts, including when the
        // user comes back from another screen such as login.
        super.onStart();
        //刷新存储内容
        binding.detailsRefresh.autoRefresh();
    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        // Ends both the refresh and the load-more states, so the pull indicator stops whichever
        // request called this.
        binding.detailsRefresh.finishLoadMore();
        binding.detailsRefresh.finishRefresh();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getApplicationContext(), msg);
    }


    @Override
    public void showErrorResult(String name, String msg) {

    }

    @Override
    public void showResult(Object[] data) {
        // data[0] is the fully qualified class name of the biz that produced data[1]. Each branch
        // matches one biz class and reads data[1] as that biz's response type.
        String functionName = (String) data[0];
        if (functionName.equals(QueryHouseOneBiz.class.getName())) {
            //获取房屋详情
            houseOneResponse = (HouseOneResponse) data[1];
            //刷新界面
            if (houseOneResponse == null) {
                return;
            }
            // Adds the loaded response to the adapter. The bottom contact bar is then chosen from
            // the same response.
            houseDetailsAdapter.addData(houseOneResponse);
            //更新界面
            updateView(houseOneResponse);
            setBottomConnectView();
            // Jumps back to the first section, so after a tap on a recommendation near the bottom
            // the new house is shown from its top.
            binding.detailsRecyclerview.smoothScrollToPosition(0);
            binding.detailsRecyclerview.setVisibility(View.VISIBLE);
        } else if (functionName.equals(AddHouseOrderBiz.class.getName())) {
            //创建订单
            showToast("房源订单创建成功");
        } else if (functionName.equals(HouseRecommendBiz.class.getName())) {
            // Recommendations go into the adapter after the detail sections. They start with one
            // header entry of type 5, then one type-4 entry per row, each carrying the total row
            // count. With 3 rows the adapter gets 4 entries: the header and 3 houses, each with
            // count 3. With no rows an empty list is inserted.
            HouseRecommendResponse recommendResponse = (HouseRecommendResponse) data[1];
            List<HouseShowEntity> insertData = new ArrayList<>();

            //判断是否有内容
            if (recommendResponse.getRows().size() > 0) {
                //添加分割线，显示-附近好房
                insertData.add(new HouseShowEntity(5, "附近好房", true, 0));
                //添加元素
                for (int i = 0; i < recommendResponse.getRows().size(); i++) {
                    BaseHouseListBean recommendHouse = recommendResponse.getRows().get(i);
                    insertData.add(new HouseShowEntity(4, recommendHouse, false, recommendResponse.getRows().size()));
                }
            }
            //添加数据
            houseDetailsAdapter.insetData(insertData);
        } else if (functionName.equals(HouseReservationBiz.class.getName())) {
            // The reservation succeeded. The dialog has one button, and that button only dismisses
            // the dialog.
            new ReservationDialog.Builder(this).setTitle("预约成功").setMessage("最快2小时内会有客服联系您").onConfirmCLick("我知道了", new CommonDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialogs) {
                    dialogs.dismiss();
                }
            }).builder().showDialog();
        } else if (functionName.equals(GetVirtualNumberLinkBiz.class.getName())) {
            // Unlike the other branches, data[1] is turned into a string and parsed as JSON before
            // it reaches the phone presenter.
            GetVirtualNumberLinkResponse getVirtualNumberLinkResponse = GsonClient.fromJson(data[1].toString(), GetVirtualNumberLinkResponse.class);
            tiPhonePresenter.requestTIPhoneAlone(getVirtualNumberLinkResponse);
        }
    }




    /**
     * 设置底部link 的view
     */
    private void setBottomConnectView() {
        // isMySelfHouse decides which bottom bar is shown. The owner bar shows the masked name
        // from getHideName. The agent bar shows the full name and the organisation. Afterwards
        // exactly one of the two bars is visible. Only called from showResult after
        // houseOneResponse was checked for null.
        HouseOneResponse.LinkmanBean linkmanBean = houseOneResponse.getLinkman();
        if (houseOneResponse.isMySelfHouse()) {
            Utils.setImage(this, binding.detailsOwnerImage, linkmanBean.getAvatar(), R.mipmap.ic_default_avatar_agent, R.mipmap.ic_default_avatar_agent);
            binding.detailsAgentBottomParent.setVisibility(View.GONE);
            binding.detailsOwnerBottomParent.setVisibility(View.VISIBLE);
            binding.detailsOwnerName.setText(linkmanBean.getHideName());

        } else {
            binding.detailsAgentBottomParent.setVisibility(View.VISIBLE);
            binding.detailsOwnerBottomParent.setVisibility(View.GONE);
            Utils.setImage(this, binding.detailsAgentImage, linkmanBean.getAvatar(), R.mipmap.ic_default_avatar_agent, R.mipmap.ic_default_avatar_agent);
            binding.detailsAgentName.setText(linkmanBean.getName());
            binding.detailsAgentCompanyName.setText(linkmanBean.getOrgName());
        }
    }

    private void updateView(HouseOneResponse houseOneResponse) {
        if (houseOneResponse == null) {
            return;
        }
        // The agent avatar, with the default avatar as placeholder and error image, and the agent
        // name are set only when an avatar URL exists. For a house that is not the user's own,
        // setBottomConnectView sets these views again right after.
        if (houseOneResponse.getLinkman().getAvatar() != null) {
            GlideApp.with(getApplicationContext()).load(houseOneResponse.getLinkman().getAvatar()).error(R.mipmap.ic_default_avatar_agent).
                    placeholder(R.mipmap.ic_default_avatar_agent).into(binding.detailsAgentImage);
            binding.detailsAgentName.setText(houseOneResponse.getLinkman().getName());
        }
    }

    /**
     * Handles the agent-area views by id. Before using the house, each branch checks the
     * SP_KEY_IS_LOGIN flag and sends a logged-out user to login: through an Activity intent here,
     * and through an ARouter route for reservations.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.details_agent_image || view.getId() == R.id.details_agent_company_touch) {
            if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
                showToast("请先登录");
                Intent intent = new Intent(this, LoginPhoneActivity.class);
                startActivity(intent);
                return;
            }
            if (houseOneResponse == null) return;
            // Uses tenantId, or createTenantId when tenantId is null or empty.
            String tenantId = TextUtils.isEmpty(houseOneResponse.getTenantId()) ? houseOneResponse.getCreateTenantId() : houseOneResponse.getTenantId();
            // The agent page URL carries the encoded auth, the linkman id as brokerId and the
            // chosen tenant id. It opens as an H5 page whose callbacks do nothing.
            String agentUrl = "https://map.agent-portal.example/#/agent?Auth=" + WebViewBuilder.getEncodeAuth() + "&brokerId=" + houseOneResponse.getLinkman().getId() + "&tenantId=" + tenantId;
            new WebViewBuilder.Builder(this)
                    .setCallback(new WebViewBuilder.Callback() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void failed(String errorMsg) {

                        }
                    }).build().jumpToH5("经纪人店铺", agentUrl);
        } else if (view.getId() == R.id.details_agent_call) {
            // A missing house, a missing linkman or an empty phone shows a toast and stops.
            if (houseOneResponse == null || houseOneResponse.getLinkman() == null || houseOneResponse.getLinkman().getPhone().equals("")) {
                showToast("中介未提供联系方式");
                return;
            }
            if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
                showToast("请先登录");
                Intent intent = new Intent(this, LoginPhoneActivity.class);
                startActivity(intent);
                return;
            }

        } else if (view.getId() == R.id.details_agent_reservation) {
            if (houseOneResponse == null) {
                showToast("未获取房源信息！");
                return;
            }
            if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
                showToast("请先登录");
                ARouter.getInstance().build("/app/app_login")
                        .navigation();
                return;
            }
            //发起预约申请
            houseDetailsPresenter.houseReservation(houseOneResponse.getId());
        } else if (view.getId() == R.id.details_connect_owner || view.getId() == R.id.details_agent_phone_call) {
            // Both the owner-contact view and the agent-phone view go through callMethod and its
            // permission check.
            callMethod();
        }

    }

    @Override
    public void share() {
        Log.d(TAG, "share: ");
        // Builds share params from the loaded house. The text is the community name, or a fixed
        // text when that name is null. The image is the main image URL, or a bundled placeholder
        // bitmap when that URL is empty. The path carries the house id. The params are shared
        // through the ShareSDK Wechat platform. Only errors are handled, by printing the stack
        // trace.
        if (houseOneResponse == null) return;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("房源分享");
        if (houseOneResponse.getCommunityName() != null) {
            sp.setText(houseOneResponse.getCommunityName());
        } else {
            sp.setText("佩齐房源");
        }
        if (!TextUtils.isEmpty(houseOneResponse.getMainImage())) {
            sp.setImageUrl(houseOneResponse.getMainImage());
        } else {
            sp.setImageData(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_place_holder_normal));
        }

        sp.setWxUserName("gh_000000000000");
        sp.setWxPath("pages/house-detail/houseDetail?id=" + houseOneResponse.getId());
        sp.setUrl("https://www.mob.com");

        sp.setShareType(11);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        wechat.share(sp);
    }

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        houseShowEntities.clear();
        // The adapter is reset to empty sections before the two requests run, so data from the
        // previous house is not shown while the new one loads.
        houseShowEntities.add(new HouseShowEntity(0, null));
        houseShowEntities.add(new HouseShowEntity(1, null));
        houseShowEntities.add(new HouseShowEntity(2, null));
        houseShowEntities.add(new HouseShowEntity(3, null));
        houseDetailsAdapter.updateData(houseShowEntities);
        houseDetailsPresenter.requestHouseDetails(houseId);
        houseDetailsPresenter.requestHouseRecommend(houseId);
        houseDetailsPresenter.resetScrollDy();
    }


    private NBaseBindingAdapter.OnItemClickListener onRecommendClick = new NBaseBindingAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // A click that yields no recommended house is ignored. Otherwise the screen switches
            // to that house id and refreshes in place.
            BaseHouseListBean baseHouseListBean = houseDetailsAdapter.getRecommendHouse(position);
            if (baseHouseListBean != null) {
                houseId = baseHouseListBean.getId();
                binding.detailsRefresh.autoRefresh();
            }
        }
    };

    /**
     * Request code that onRequestPermissionsResult matches to resume a call.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    // 判断当前是否已有指定权限，没有则发起申请
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it starts the system
        // request and returns false, and the caller stops; the answer arrives in
        // onRequestPermissionsResult.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    // 在用户选择完是否允许权限请求后的回调函数中实现拨打电话
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // A denial with a non-empty permissions array shows a toast. Any other outcome,
                // including the empty arrays of an interrupted request, runs callMethod again, and
                // callMethod checks the permission once more.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toasts.showToast(HouseDetailsActivity.this, "请允许拨号权限后再试");
                } else {
                    callMethod();

                }
                break;
        }
    }

    /**
     * Needs a loaded house and the CALL_PHONE permission. For the user's own house: with number
     * protection on, the presenter is asked for a virtual-number link, which is handled in
     * showResult; otherwise CallChooseDialogFragment is shown. For any other house,
     * PQUtils.callPhone dials the linkman phone.
     */
    public void callMethod() {
        if (houseOneResponse == null) {
            showToast("未获取房源信息！");
            return;
        }
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            if (houseOneResponse.isMySelfHouse()) {
                if (houseOneResponse.isOpenNumProtect()) {
                    houseDetailsPresenter.getVirtualNumberLink(houseOneResponse.getLinkman().getPhone());
                } else {
                    DialogFragment mCallChooseDialogFragment = CallChooseDialogFragment.newInstance(new Bundle());
                    mCallChooseDialogFragment.show(getFragmentManager(), "mCallChooseDialogFragment");
                }
            } else {
                PQUtils.callPhone(this, houseOneResponse.getLinkman().getPhone());
            }
        }
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public boolean registerEventBus() {
        // Returning true lets onEvent receive EventMessage posts.
        return true;
    }


}
