/*
 * Drives the real-name step of house publishing, where the user enters a certificate type, a
 * certificate number and certificate photos. The working HousePubRequest arrives as a sticky
 * EventBus event and is handed to RealNamePresenter in initBundleData. The presenter then handles
 * clicks and certificate-type selection, calling back cancel or goToNext. Photos picked on another
 * screen come back through onActivityResult and are uploaded by UploadImagePresenter; when
 * showResult reports the upload, the request's certificate image list is rebuilt from the gallery.
 * goToNext forwards the request to the next step as a sticky event.
 */
package com.garrilix.housepub.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.housepub.R;
import com.garrilix.housepub.databinding.PubFragmentRealNameBinding;
import com.garrilix.housepub.enums.PubEnums;
import com.garrilix.housepub.presenter.GetPositionImagePresenter;
import com.garrilix.housepub.presenter.RealNamePresenter;
import com.garrilix.housepub.request.HousePubRequest;
import com.garrilix.housepub.response.PubHouseDetailResponse;
import com.garrilix.housepub.view.IPositionImageView;
import com.garrilix.housepub.view.IRealNameView;
import com.garrilix.network.presenter.FileUploadEntity;
import com.garrilix.network.presenter.IUploadView;
import com.garrilix.network.presenter.UploadImagePresenter;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.evaluation.GalleryEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameFragment extends BaseFragment<PubFragmentRealNameBinding>
        implements IRealNameView, IUploadView, IPositionImageView {
    private static final String TAG = "RealNameFragment";
    private RealNamePresenter realNamePresenter;
    private List<String> UploadImageList = new ArrayList<>();
    private UploadImagePresenter uploadImagePresenter;

    private GetPositionImagePresenter mGetPositionImagePresenter;
    /**
     * Set only by onEvent; initBundleData passes this reference to the presenter, so a later
     * reassignment here reaches readLocal but not the presenter.
     */
    private HousePubRequest housePubRequest;
    private int pubType;

    public static RealNameFragment newInstance(Bundle args) {

        RealNameFragment fragment = new RealNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.pub_fragment_real_name;
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    protected void initBundleData() {
        realNamePresenter = new RealNamePresenter(this, this, binding, getActivity());
        uploadImagePresenter = new UploadImagePresenter(this, this);
        mGetPositionImagePresenter = new GetPositionImagePresenter(this, this);

        // Only realNamePresenter is added to presentersList; the upload and position-image
        // presenters are kept solely in their fields.
        presentersList.add(realNamePresenter);
        realNamePresenter.setHousePubRequest(housePubRequest);

    }

    @Override
    protected void initView() {
        initTitleBar(binding.realNameTitleBar);
        binding.realNameCancel.setOnClickListener(realNamePresenter);
        binding.realNameNext.setOnClickListener(realNamePresenter);
        binding.realNameCertificateType.setOnSelect(realNamePresenter);//证件类型
    }

    @Override
    protected void initData() {
        // The key selects which explanatory image the position presenter fetches; the result comes
        // back through showImage.
        mGetPositionImagePresenter.queryPositionImage("PUBLISH_HOUSE_CHECKING");
    }

    /**
     * Fills the form from a saved listing for editing: the views get the server values, the
     * presenter gets the house id, and the request copies type, number and image URLs before
     * checkNext runs. A null or empty image list gives an empty gallery, and each URL becomes a
     * GalleryEntity with an empty second field.
     */
    public void setHouseResponse(PubHouseDetailResponse response) {//回显用
        realNamePresenter.setHouseId(response.getId());
        binding.realNameCertificateType.setText(response.getCertificateTypeDesc());
        binding.realNameId.setText(response.getCertificateNo());
        List<GalleryEntity> list = new ArrayList<>();
        if (null != response.getCertificateImageList() && response.getCertificateImageList().size() > 0) {
            for (String url : response.getCertificateImageList()) {
                list.add(new GalleryEntity(url, ""));
            }
        }
        binding.realNamePhoto.addRemoteList(list);
        realNamePresenter.getHousePubRequest().setCertificateType(response.getCertificateType());
        realNamePresenter.getHousePubRequest().setCertificateNo(response.getCertificateNo());
        realNamePresenter.getHousePubRequest().setCertificateImageList(response.getCertificateImageList());
        realNamePresenter.checkNext();
    }


    @Override
    public void cancel() {
        EventBus.getDefault().post(new EventMessage(PubEnums.EventTarget.MESSAGE_HOUSE_PUB_EXIT));
    }

    @Override
    public void goToNext(HousePubRequest housePubRequest) {
        // Replaces the list contents in place from the gallery's remote list, so anything sharing
        // this list sees the current photos; the list must already be non-null.
        realNamePresenter.getHousePubRequest().getCertificateImageList().clear();
        realNamePresenter.getHousePubRequest().getCertificateImageList().addAll(binding.realNamePhoto.getGalleryRemoteList());

        // Posted sticky so a subscriber that registers after this post still receives the request.
        EventBus.getDefault().postSticky(new EventMessage("START_UP_FRAGMENT_PUB_ADD_INFO", realNamePresenter.getHousePubRequest()));
    }

    @Override
    public void showLoading(String desc) {
        // The cast requires the host activity to be an AppCompatActivity.
        WaitDialog.show((AppCompatActivity) getActivity(), desc);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();

    }

    @Override
    public void showErrorResult(String code, String msg) {

    }

    @Override
    public void showToast(String desc) {
        Toasts.showToast(getActivity(), desc);
    }

    @Override
    public void showResult(Object[] obj) {
        /**
         * UploadImagePresenter
         * 0:String UploadImagePresenter name
         * 1:FileUploadEntity result
         * */
        if (((String) obj[0]).equals(UploadImagePresenter.class.getName())) {

            FileUploadEntity fileUploadEntity = (FileUploadEntity) obj[1];
            // Records the upload data in the gallery, then rebuilds the request's image list from
            // the gallery's remote list so the two match.
            binding.realNamePhoto.insertRemoteToLocal(fileUploadEntity.getData());//图片
            realNamePresenter.getHousePubRequest().getCertificateImageList().clear();
            realNamePresenter.getHousePubRequest().getCertificateImageList().addAll(binding.realNamePhoto.getGalleryRemoteList());

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 10087) {

            ArrayList<String> list = new ArrayList<>();
            // A missing selectItems extra leaves an empty list, so the upload and gallery update
            // still run with nothing selected.
            if (null != data.getStringArrayListExtra("selectItems")) {
                list = data.getStringArrayListExtra("selectItems");
            }
            // The outcome of this upload arrives later through showResult.
            uploadImagePresenter.uploadImage(list, getActivity());
            binding.realNamePhoto.updateLocalList(list);
        }
    }

    @Override
    public void onUpLoad() {

    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void process(int currentBytes) {

    }

    @Override
    public void showImage(String url) {
        // A null or empty URL hides the introduction image instead of showing the placeholder; the
        // placeholder appears only while loading or after a failed load.
        if (Utils.isNotNullOrZeroLength(url)) {
            GlideApp.with(getActivity())
                    .load(url)
                    .placeholder(R.mipmap.ic_place_holder_normal)
                    .error(R.mipmap.ic_place_holder_normal)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.realNameIntroductionImage);
        } else {
            binding.realNameIntroductionImage.setVisibility(View.GONE);
        }
    }


    /**
     * Restores the form from the request delivered by onEvent; housePubRequest must be non-null,
     * and checkNext runs after the views are filled.
     */
    public void readLocal() {
        binding.realNameCertificateType.setText(housePubRequest.getCertificateTypeDesc());
        binding.realNameId.setText(housePubRequest.getCertificateNo());

        binding.realNamePhoto.updateRemoteList(housePubRequest.getCertificateImageList());
        realNamePresenter.checkNext();
    }

    /**
     * As a sticky subscriber this also receives the last matching event posted before
     * registration, delivered on the main thread; events with other targets are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        Log.d(TAG, "onEvent: ");
        if (event.getTarget().equals(PubEnums.EventTarget.MESSAGE_HOUSE_PUB_REQUEST)) {
            housePubRequest = (HousePubRequest) event.getValue();
        }
    }
}
