/*
 * Hosts a two-step house-publishing flow in one container: a real-name fragment and a
 * house-details fragment, switched by show/hide transactions in response to EventBus messages.
 * `pubType` decides which step shows first. It also decides whether a draft is restored from
 * preferences and whether existing house details are fetched through the presenter. One
 * `HousePubRequest` object is shared by several steps: it is posted as a sticky event, filled by
 * `houseDetails`, and saved or cleared by the exit dialog. In new-publish mode, leaving through
 * back or the exit event offers to save that object as a draft keyed by the login phone.
 */
package com.garrilix.housepub.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housepub.R;
import com.garrilix.housepub.databinding.PubActivityMainBinding;
import com.garrilix.housepub.fragment.HousePubFragment;
import com.garrilix.housepub.fragment.RealNameFragment;
import com.garrilix.housepub.presenter.HousePubMainPresenter;
import com.garrilix.housepub.request.HousePubRequest;
import com.garrilix.housepub.response.PubHouseDetailResponse;
import com.garrilix.housepub.view.IPubMainView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class HousePubActivity extends BaseActivity<PubActivityMainBinding> implements IPubMainView {

    private static final String TAG = "HousePubActivity";

    /**
     * Replaced in `initView` by the restored draft or a fresh instance, and that same object is
     * the one later posted, filled and saved.
     */
    private HousePubRequest housePubRequest = new HousePubRequest();

    private RealNameFragment realNameFragment;
    private HousePubFragment housePubFragment;

    /**
     * Set from the intent extras by the generated injector; passed to `HousePubFragment` and used
     * to fetch details in edit and republish modes.
     */
    public String houseId;

    /**
     * 0新增1为修改,2为重新发布
     */
    public int pubType = 0;

    public String requestJsonData;

    private HousePubMainPresenter housePubMainPresenter;

    public static final int TYPE_HOUSE_PUB = 0;
    public static final int TYPE_HOUSE_EDIT = 1;
    public static final int TYPE_HOUSE_REPUBLISH = 2;

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundleData() {
        // Added to the base class's presenter list after creation; `initView` later calls it to
        // fetch details.
        housePubMainPresenter = new HousePubMainPresenter(this,this);
        presentersList.add(housePubMainPresenter);
    }

    /**
     * Handles message 0, sent only from `initView` when a draft was restored, so both fragments
     * reload the draft. The 500 ms delay lets the fragment additions committed just before run
     * first.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                realNameFragment.readLocal();
                housePubFragment.readLocal();
            }
            // Returning false also lets the Handler's own `handleMessage` run.
            return false;
        }
    });

    @Override
    protected int getContentViewId() {
        return R.layout.pub_activity_main;
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {

        // Draft key is the stored login phone plus a fixed suffix, so each phone number has its
        // own draft. For example, phone "138" gives "138SP_KEY_HOUSE_PUB_DATA".
        String spKey = SPUtil.getString("sp.key.login.phone", "") + "SP_KEY_HOUSE_PUB_DATA";
        // Only new-publish mode restores a draft; edit and republish start from an empty string.
        String dataString = pubType == TYPE_HOUSE_PUB ? SPUtil.getString(spKey, "") : "";
        housePubRequest = GsonClient.fromJson(dataString, HousePubRequest.class);
        // When parsing yields null, a fresh request is used so later code never dereferences null.
        if (housePubRequest == null) {
            housePubRequest = new HousePubRequest();
        }

        // Posted as sticky, so any subscriber that registers after this point still receives the
        // request object.
        EventBus.getDefault().postSticky(new EventMessage("PUB_MESSAGE_HOUSE_PUB_REQUEST", housePubRequest));

        Bundle bundle = new Bundle();
        bundle.putInt("pubType", pubType);
        realNameFragment = RealNameFragment.newInstance(bundle);

        // The details fragment gets all three extras, while the real-name fragment above gets only
        // `pubType`.
        Bundle bundle1 = new Bundle();
        bundle1.putString("houseId", houseId);
        bundle1.putInt("pubType", pubType);
        bundle1.putString("requestJsonData", requestJsonData);

        housePubFragment = HousePubFragment.newInstance(bundle1);
        // Edit mode opens on the details step; new and republish modes open on the real-name step.
        // Both edit and republish fetch existing details first.
        if (pubType == TYPE_HOUSE_PUB) {
            getSupportFragmentManager().beginTransaction().add(R.id.pub_main_container, realNameFragment, "realNameFragment").show(realNameFragment).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.pub_main_container, housePubFragment, "housePubFragment").hide(housePubFragment).commit();

            if (!TextUtils.isEmpty(dataString)) {
                // Draft reload is scheduled only when a non-empty draft string was found.
                handler.sendEmptyMessageDelayed(0, 500);
            }

        } else if (pubType == TYPE_HOUSE_EDIT) {
            // The fetched result comes back through `houseDetails`.
            housePubMainPresenter.getHouseDetails(houseId);
            getSupportFragmentManager().beginTransaction().add(R.id.pub_main_container, realNameFragment, "realNameFragment").hide(realNameFragment).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.pub_main_container, housePubFragment, "housePubFragment").show(housePubFragment).commit();
        } else if (pubType == TYPE_HOUSE_REPUBLISH) {
            housePubMainPresenter.getHouseDetails(houseId);
            getSupportFragmentManager().beginTransaction().add(R.id.pub_main_container, realNameFragment, "realNameFragment").show(realNameFragment).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.pub_main_container, housePubFragment, "housePubFragment").hide(housePubFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes activity results on to every attached fragment, whether hidden or shown.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            List<Fragment> list = getSupportFragmentManager().getFragments();
            for (Fragment item :
                    list) {
                item.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Sticky subscription on the main thread. The sticky request event posted in `initView`, if
     * delivered here, matches no branch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getTarget().equals("START_UP_FRAGMENT_PUB_ADD_INFO")) {
            Log.d(TAG, "onEvent: START_UP_FRAGMENT_PUB_ADD_INFO");
            // Moves forward to the house-details step.
            switchFragment(0);
        } else if (eventMessage.getTarget().equals("START_UP_FRAGMENT_REAL_NAME")) {
            Log.d(TAG, "onEvent: START_UP_FRAGMENT_REAL_NAME");
            // In edit mode, stepping back to the real-name step leaves the screen instead, without
            // touching the stored draft.
            if (pubType == TYPE_HOUSE_EDIT) {
                HousePubActivity.this.finish();
            } else {
                switchFragment(1);
            }
        } else if (eventMessage.getTarget().equals("PUB_MESSAGE_HOUSE_PUB_SUCCESS")) {
            // Calling `onBackPressed` directly bypasses the `onKeyDown` override, so success
            // closes without the save prompt.
            HousePubActivity.this.onBackPressed();
        } else if (eventMessage.getTarget().equals("PUB_MESSAGE_HOUSE_PUB_EXIT")) {
            // Behaves the same as the back key: prompt in new-publish mode, otherwise finish.
            if (pubType == TYPE_HOUSE_PUB) {
                showDialog();
            } else {
                HousePubActivity.this.finish();
            }
        } else if (eventMessage.getTarget().equals("PUB_MESSAGE_MAIN_GO_BACK")) {
            // Returns from the details step to the real-name step.
            switchFragment(1);
        }
    }

    /**
     * Type 0 shows the details step and hides the real-name step; type 1 does the reverse; other
     * values do nothing. Each show and hide is a separate transaction.
     */
    private void switchFragment(int type) {
        if (type == 0) {
            getSupportFragmentManager().beginTransaction().show(housePubFragment).commit();
            getSupportFragmentManager().beginTransaction().hide(realNameFragment).commit();
        } else if (type == 1) {
            getSupportFragmentManager().beginTransaction().hide(housePubFragment).commit();
            getSupportFragmentManager().beginTransaction().show(realNameFragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in every mode, so the default back handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pubType == TYPE_HOUSE_PUB) {
                showDialog();
            } else {
                HousePubActivity.this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        // With nothing entered, the activity closes without asking and leaves the stored draft
        // unchanged.
        if (!housePubRequest.haveData()) {
            HousePubActivity.this.finish();
            return;
        }

        new BaseDialog.Builder(HousePubActivity.this)
                .setTitle("提示")
                .setMessage("是否保存当前信息？")
                .setPositiveButton("确定", getResources().getColor(com.wellerel.library.R.color.colorPrimary), new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Serializes the shared request, which includes any details merged in by
                        // `houseDetails`.
                        String json = GsonClient.toJson(housePubRequest);
                        String spKey = SPUtil.getString("sp.key.login.phone", "") + "SP_KEY_HOUSE_PUB_DATA";
                        SPUtil.putData(spKey, json);
                        dialog.dismiss();
                        HousePubActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", getResources().getColor(com.wellerel.library.R.color.color_main_text_light), new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        String spKey = SPUtil.getString("sp.key.login.phone", "") + "SP_KEY_HOUSE_PUB_DATA";
                        // Writing an empty string discards the draft, so the next new-publish
                        // start finds it empty and skips the delayed reload.
                        SPUtil.putData(spKey, "");
                        dialog.dismiss();
                        HousePubActivity.this.finish();
                    }
                })
                .build().showDialog();

    }


    @Override
    public void showResult(Object[] result) {

    }

    @Override
    public void showErrorResult(String errorCode, String errorMsg) {

    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    /**
     * Copies the fetched house into the shared request and then hands the response to both
     * fragments. The image lists are appended to the request's existing lists rather than
     * replaced.
     */
    @Override
    public void houseDetails(PubHouseDetailResponse pubHouseDetailResponse) {
        housePubRequest.setId(pubHouseDetailResponse.getId());
        housePubRequest.setArea(pubHouseDetailResponse.getArea());
        housePubRequest.getCertificateImageList().addAll(pubHouseDetailResponse.getCertificateImageList());
        housePubRequest.setCertificateType(pubHouseDetailResponse.getCertificateType());
        housePubRequest.setCertificateNo(pubHouseDetailResponse.getCertificateNo());
        housePubRequest.setCommunityId(pubHouseDetailResponse.getCommunityId());
        housePubRequest.setCommunityName(pubHouseDetailResponse.getCommunityName());
        housePubRequest.setDecoration(pubHouseDetailResponse.getDecoration());

        housePubRequest.setFloorNo(pubHouseDetailResponse.getFloorNo());
        housePubRequest.setFloorTotalNo(pubHouseDetailResponse.getFloorTotalNo());
        // String concatenation turns the value into text, for example 3 becomes "3"; `price`,
        // `roomNumber` and `toiletNumber` below are converted the same way.
        housePubRequest.setHallNumber(pubHouseDetailResponse.getHallNumber() + "");
        housePubRequest.setHouseDescription(pubHouseDetailResponse.getHouseDescription());
        housePubRequest.setHouseTitle(pubHouseDetailResponse.getHouseTitle());
        housePubRequest.setHouseYears(pubHouseDetailResponse.getHouseYears());
        housePubRequest.getInnerImageList().addAll(pubHouseDetailResponse.getInnerImageList());
        housePubRequest.getHouseTypeImageList().addAll(pubHouseDetailResponse.getHouseTypeImageList());
        housePubRequest.setIsOnly(pubHouseDetailResponse.getIsOnly());
        housePubRequest.setPrice(pubHouseDetailResponse.getPrice() + "");
        housePubRequest.setPropertyType(pubHouseDetailResponse.getPropertyType());
        housePubRequest.setRentType(pubHouseDetailResponse.getRentType());
        housePubRequest.setRoomNumber(pubHouseDetailResponse.getRoomNumber() + "");
        housePubRequest.setToiletNumber(pubHouseDetailResponse.getToiletNumber() + "");
        housePubRequest.setTowards(pubHouseDetailResponse.getTowards());

        realNameFragment.setHouseResponse(pubHouseDetailResponse);
        // The details fragment receives both the raw response and the now-filled shared request.
        housePubFragment.requestHouseDetails(pubHouseDetailResponse, housePubRequest);
    }

}
