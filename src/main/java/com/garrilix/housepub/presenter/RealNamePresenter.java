/*
 * Drives the real-name step of house publishing. It collects a certificate type, a certificate
 * number and certificate photos from the bound fragment layout, validates them, and asks
 * HouseVerificationBiz to verify the house. The constructor attaches listeners to the binding and
 * then loads the certificate-type options from the local database. Picker choices, text edits and
 * gallery deletions write straight into the shared HousePubRequest, so it must be set through
 * setHousePubRequest before any of these events fire. When the next button passes validation,
 * realName is called, and on success the updated request is handed to the view's goToNext.
 */
package com.garrilix.housepub.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import cn.addapp.pickers.PickerBuilder;
import cn.addapp.pickers.listeners.OnItemPickListener;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.housepub.biz.HouseVerificationBiz;
import com.garrilix.housepub.databinding.PubFragmentRealNameBinding;
import com.garrilix.housepub.request.HousePubRequest;
import com.garrilix.housepub.view.IRealNameView;
import com.garrilix.network.observer.HttpRxCallback;
import com.lcw.library.imagepicker.ImagePicker;
import com.wellerel.library.imagepicker.GlideLoader;
import com.wellerel.library.view.evaluation.EvaluationPhotoView;
import com.wellerel.library.view.form.TableItemView;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RealNamePresenter extends BasePresenter<IRealNameView, LifecycleProvider> implements View.OnClickListener, EvaluationPhotoView.OnTakePhoto, TableItemView.OnSelect, EvaluationPhotoView.OnGalleryDeleteListener {
    private static final String TAG = "RealNamePresenter";

    /**
     * Request code passed to ImagePicker.start in onTakePhoto so that the picker's result can be
     * identified.
     */
    public static final int RESULT_LOAD_IMAGE = 10087;
    private Activity context;
    private PubFragmentRealNameBinding binding;

    /**
     * Index of the chosen entry in certificateList. It starts at 0, serves as the picker's initial
     * selection, and a change to it clears the typed ID number.
     */
    private int certificateTypeItem = 0;
    private HousePubRequest housePubRequest;
    /**
     * Defaults to an empty string, so realName sends "" rather than null if setHouseId was never
     * called.
     */
    private String houseId = "";

    public HousePubRequest getHousePubRequest() {
        return housePubRequest;
    }

    public void setHousePubRequest(HousePubRequest housePubRequest) {
        this.housePubRequest = housePubRequest;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    /**
     * Options for the certificate-type picker, filled asynchronously by initData; a picker opened
     * before the query emits shows only what has arrived so far.
     */
    private List<HousePubPresenter.FloorBean> certificateList = new ArrayList<>();

    private List<String> imageList = new ArrayList<>();

    public RealNamePresenter(IRealNameView view, LifecycleProvider provider, PubFragmentRealNameBinding binding, Activity context) {
        super(view, provider);
        this.context = context;
        this.binding = binding;
        initView();
        initData();
    }

    private void initData() {
        // Queries enum rows of type "certificate_type" on the IO scheduler and delivers them on
        // the main thread, where the list is touched. Each emission is appended without clearing,
        // so repeated emissions accumulate entries. Errors are only printed, which leaves the
        // picker list empty.
        AppDatabase.getInstance().enumEntityDao().queryByType("certificate_type").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<EnumEntity>>() {
                    @Override
                    public void onNext(List<EnumEntity> enumEntities) {
                        Log.d(TAG, "onNext: ");
                        for (EnumEntity enumEntity : enumEntities) {
                            certificateList.add(new HousePubPresenter.FloorBean(enumEntity.getEnumKey(), enumEntity.getEnumValue()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView() {
        binding.realNamePhoto.setOnTakePhoto(this);
        binding.realNamePhoto.setOnGalleryDelete(this);
        // The watcher mirrors every change of the ID field into housePubRequest.certificateNo.
        binding.realNameId.addTextWatcher(idCardWatcher);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored once no view is attached. The next button validates and submits; the
        // cancel button defers to the view.
        if (getView() == null) return;
        if (v.getId() == binding.realNameNext.getId()) {
            updateRequest();
        } else if (v.getId() == binding.realNameCancel.getId()) {
            getView().cancel();
        }
    }

    /**
     * Checks run in order: a certificate type is chosen, the ID text is non-empty, and at least
     * one gallery photo exists. The first failing check shows its toast and returns false, so only
     * one message appears at a time. For example, with a type chosen, an empty ID and two photos,
     * only the ID-number prompt is shown.
     */
    private boolean updateRequest() {

        if (TextUtils.isEmpty(housePubRequest.getCertificateType())) {
            getView().showToast("请选择证件类型");
            return false;
        } else if (binding.realNameId.getText().length() < 1) {
            getView().showToast("请输入证件号");
            return false;
        } else if (binding.realNamePhoto.getGalleryList().size() < 1) {
            getView().showToast("请上传证件照片");
            return false;
        } else {
            // The certificate number comes from housePubRequest, which idCardWatcher keeps in step
            // with the ID field.
            realName(housePubRequest.getCertificateNo(), housePubRequest.getCertificateType(),houseId);
            return true;
        }
    }

    /**
     * 核实房源
     */
    public void realName(String certificateNo, String certificateType, String houseId) {
        // Success writes the field's current text into the request again and passes the whole
        // request to goToNext. Error and cancel close the loading indicator, and error also toasts
        // the server message.
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] response) {
                housePubRequest.setCertificateNo(binding.realNameId.getText());
                getView().goToNext(housePubRequest);
            }

            @Override
            public void onError(String code, String message) {
                if(getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                }
            }

            @Override
            public void onCancel() {
                if(getView() != null) {
                    getView().closeLoading();
                }
            }
        };

        // As in the other presenters, the activity must implement LifecycleProvider for this cast
        // to succeed.
        new HouseVerificationBiz().request(certificateNo, certificateType, houseId, (LifecycleProvider) getActivity(), httpRxCallback);
    }


    @Override
    public void onTakePhoto() {
        checkNext();
        // The selection is capped at 5 minus the photos already uploaded, floored at 0. With 2
        // remote photos the picker allows 3, and with 6 it allows 0. The preselection starts as an
        // empty list every time.
        ImagePicker.getInstance()
                .setTitle("图片选择器")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setMaxCount(Math.max(5 - binding.realNamePhoto.getRemoteSize(), 0))
                .setImagePaths(new ArrayList<>())
                .setImageLoader(new GlideLoader())
                .start(context, RESULT_LOAD_IMAGE);
    }

    @Override
    public void onSelect(View view) {
        // Only the certificate-type row opens a picker; selections on other rows are ignored.
        if (view.getId() == binding.realNameCertificateType.getId()) {
            new PickerBuilder<HousePubPresenter.FloorBean>().optionPicker(context, certificateList, new OnItemPickListener<HousePubPresenter.FloorBean>() {
                @Override
                public void onItemPicked(int index, HousePubPresenter.FloorBean item) {
                    // Choosing a different type clears the typed number, and that setText fires
                    // idCardWatcher, which resets certificateNo to "". Picking the same index
                    // again keeps the number.
                    if (certificateTypeItem != index) {
                        binding.realNameId.setText("");
                    }
                    certificateTypeItem = index;
                    binding.realNameCertificateType.setText(item.getName());
                    // The type code and its display name are stored together, so the request
                    // carries both.
                    housePubRequest.setCertificateType(item.getType());
                    housePubRequest.setCertificateTypeDesc(item.getName());

                    checkNext();
                }
            }, certificateTypeItem);

        }


    }

    /**
     * Only afterTextChanged acts. It runs on user edits and on programmatic setText calls, such as
     * the clear in onItemPicked.
     */
    private TextWatcher idCardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This dereference throws if housePubRequest has not been set before the first edit.
            housePubRequest.setCertificateNo(editable.toString());
            checkNext();
        }
    };

    @Override
    public void onGalleryDelete(int position) {
        // The request's own list is edited in place and rebuilt from the gallery's remote list, so
        // after a deletion it holds exactly what the gallery reports.
        housePubRequest.getCertificateImageList().clear();
        housePubRequest.getCertificateImageList().addAll(binding.realNamePhoto.getGalleryRemoteList());
        checkNext();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkNext();
    }

    public void checkNext() {
    }
}
