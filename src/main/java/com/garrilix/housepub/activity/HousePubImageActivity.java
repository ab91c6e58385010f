/*
 * Lets the user gather indoor photos and floor-plan photos for a house listing, uploads the newly
 * picked local files, and writes the resulting image URLs back into a HousePubRequest that arrives
 * through a sticky EventBus message. The request's existing URLs seed both photo galleries in
 * initView. Each gallery's add button opens the image picker, and onActivityResult replaces that
 * gallery's local selection with the picker's result. Commit checks the counts, then uploads
 * indoor images first and floor-plan images second, chaining through showResult. onBackPressed
 * posts the filled request back and closes the screen.
 */
package com.garrilix.housepub.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.housepub.R;
import com.garrilix.housepub.databinding.PubActivityAddImageBinding;
import com.garrilix.housepub.request.HousePubRequest;
import com.garrilix.network.presenter.FileUploadEntity;
import com.garrilix.network.presenter.IUploadView;
import com.garrilix.network.presenter.UploadImagePresenter;
import com.kongzue.dialog.v3.WaitDialog;
import com.lcw.library.imagepicker.ImagePicker;
import com.wellerel.library.imagepicker.GlideLoader;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.evaluation.EvaluationPhotoView;
import com.wellerel.library.view.evaluation.GalleryEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HousePubImageActivity extends BaseActivity<PubActivityAddImageBinding> implements View.OnClickListener,
        IUploadView {
    private final static String TAG = HousePubImageActivity.class.getSimpleName();
    /**
     * One request code serves both pickers; addType, not the code, tells onActivityResult which
     * gallery the result belongs to.
     */
    private static final int RESULT_LOAD_IMAGE = 0x2765;

    private HousePubRequest housePubRequest;
    private UploadImagePresenter uploadImagePresenter;

    /**
     * Local file paths picked for each gallery. They are handed to the picker as the current
     * selection and later become the upload input, so they must match the gallery's local list
     * after every pick or delete.
     */
    private List<String> roomList = new ArrayList<>();
    private List<String> unitTypeList = new ArrayList<>();

    private static final int ADD_ROOM_IMAGE = 0;
    private static final int ADD_UNIT_TYPE = 1;
    /**
     * Set just before a picker opens and -1 until the first pick, so a result that arrives while
     * it is still -1 updates neither gallery.
     */
    private int addType = -1;

    private final static String TYPE_ROOM = "ROOM";
    private final static String TYPE_UNIT = "UNIT";

    @Override
    protected int getContentViewId() {
        return R.layout.pub_activity_add_image;
    }

    @Override
    protected void initBundleData() {
        uploadImagePresenter = new UploadImagePresenter(this, this);
        presentersList.add(uploadImagePresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityAddImageTitleBar);
        binding.activityAddImageTitleBar.setAutoBack(false);
        binding.activityAddImageTitleBar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBack() {

                finish();
            }
        });


        binding.addImageCommit.setOnClickListener(this);

        binding.addImageRoomTitle.setText(Utils.handleTextSizeAndColor(
                "室内图 (最少3张)",
                3,
                12, ContextCompat.getColor(this, R.color.color_main_text_light)));

        binding.addImageUnitTypeTitle.setText(Utils.handleTextSizeAndColor(
                "户型图 (最多3张)",
                3,
                12, ContextCompat.getColor(this, R.color.color_main_text_light)));

        // housePubRequest is filled only by the sticky event handler; while it is still null, no
        // existing URLs are shown.
        if (housePubRequest != null) {
            List<GalleryEntity> innerList = new ArrayList<>();
            if (housePubRequest.getInnerImageList() != null
                    && housePubRequest.getInnerImageList().size() > 0) {
                for (String image : housePubRequest.getInnerImageList()) {
                    // Each existing URL goes in as a remote entry. Remote entries are later copied
                    // back into the request unchanged, while only the local list is uploaded.
                    innerList.add(new GalleryEntity(image, ""));
                }
            }
            binding.addImageRoom.addRemoteList(innerList);

            List<GalleryEntity> unitList = new ArrayList<>();
            if (housePubRequest.getHouseTypeImageList() != null
                    && housePubRequest.getHouseTypeImageList().size() > 0) {
                for (String image : housePubRequest.getHouseTypeImageList()) {
                    unitList.add(new GalleryEntity(image, ""));
                }
            }
            binding.addImageUnitType.addRemoteList(unitList);
        }

        binding.addImageRoom.setOnTakePhoto(new EvaluationPhotoView.OnTakePhoto() {
            @Override
            public void onTakePhoto() {
                addType = ADD_ROOM_IMAGE;
                // Indoor images are capped at 9 in total, so the picker may return at most 9 minus
                // the remote count; for example, 4 existing URLs leave room for 5 new picks.
                // roomList is handed over as the current selection, and onActivityResult replaces
                // roomList with whatever comes back.
                int remainCount = 9 - binding.addImageRoom.getRemoteSize();
                ImagePicker.getInstance()
                        .setTitle("选择室内图")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setMaxCount(remainCount)
                        .setImagePaths(roomList)
                        .setImageLoader(new GlideLoader())
                        .start(HousePubImageActivity.this, RESULT_LOAD_IMAGE);
            }
        });

        binding.addImageRoom.setOnGalleryDelete(new EvaluationPhotoView.OnGalleryDeleteListener() {
            @Override
            public void onGalleryDelete(int position) {
                // roomList is re-read from the gallery after a delete, so the next picker launch
                // and the upload leave out the removed file.
                checkState();
                roomList = binding.addImageRoom.getGalleryLocalList();
            }
        });

        binding.addImageUnitType.setOnTakePhoto(new EvaluationPhotoView.OnTakePhoto() {
            @Override
            public void onTakePhoto() {
                addType = ADD_UNIT_TYPE;
                // Floor plans are capped at 3 in total; with 1 existing URL the picker allows 2
                // more.
                int remainCount = 3 - binding.addImageUnitType.getRemoteSize();
                ImagePicker.getInstance()
                        .setTitle("选择户型图")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .setMaxCount(remainCount)
                        .setImagePaths(unitTypeList)
                        .setImageLoader(new GlideLoader())
                        .start(HousePubImageActivity.this, RESULT_LOAD_IMAGE);
            }
        });

        binding.addImageUnitType.setOnGalleryDelete(new EvaluationPhotoView.OnGalleryDeleteListener() {
            @Override
            public void onGalleryDelete(int position) {
                checkState();

                unitTypeList = binding.addImageUnitType.getGalleryLocalList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both lists and both galleries unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_LOAD_IMAGE:
                    ArrayList<String> imagePathList = new ArrayList<>();
                    // A missing selectItems extra yields an empty list, which clears that
                    // gallery's local images.
                    if (data.getStringArrayListExtra("selectItems") != null) {
                        imagePathList = data.getStringArrayListExtra("selectItems");
                    }
                    if (addType == ADD_UNIT_TYPE) {
                        unitTypeList = imagePathList;

                        binding.addImageUnitType.updateLocalList(
                                unitTypeList
                        );

                    } else if (addType == ADD_ROOM_IMAGE) {
                        roomList = imagePathList;

                        binding.addImageRoom.updateLocalList(
                                roomList
                        );
                    }
                    break;
            }
        }
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    /**
     * Results are routed by data[0], the name of the reporting class. data[2] is compared against
     * the same TYPE_ROOM and TYPE_UNIT tags passed to uploadImage, and data[1] holds the uploaded
     * URLs.
     */
    @Override
    public void showResult(Object[] data) {
        String imp = (String) data[0];
        if (imp.equals(UploadImagePresenter.class.getName())) {
            String type = (String) data[2];
            if (type.equals(TYPE_ROOM)) {
                FileUploadEntity fileUploadEntity = (FileUploadEntity) data[1];
                // Uploaded URLs are appended to the gallery's remaining remote indoor images.
                housePubRequest.getInnerImageList().clear();
                housePubRequest.getInnerImageList().addAll(binding.addImageRoom.getGalleryRemoteList());
                housePubRequest.getInnerImageList().addAll(fileUploadEntity.getData());

                // Floor plans are uploaded only after the indoor result has arrived. With no new
                // floor-plan files, the request just keeps the gallery's remote floor-plan URLs
                // and the screen closes.
                if (unitTypeList.size() < 1) {
                    housePubRequest.getHouseTypeImageList().clear();
                    housePubRequest.getHouseTypeImageList().addAll(binding.addImageUnitType.getGalleryRemoteList());

                    onBackPressed();
                } else {
                    WaitDialog.show(this, "图片上传中....");
                    uploadImagePresenter.uploadImage(unitTypeList, this, TYPE_UNIT, false);
                }
            } else if (type.equals(TYPE_UNIT)) {
                FileUploadEntity fileUploadEntity = (FileUploadEntity) data[1];
                // The floor-plan list is rebuilt the same way as the indoor one: the remaining
                // remote URLs first, then the uploaded ones.
                housePubRequest.getHouseTypeImageList().clear();
                housePubRequest.getHouseTypeImageList().addAll(binding.addImageUnitType.getGalleryRemoteList());
                housePubRequest.getHouseTypeImageList().addAll(fileUploadEntity.getData());

                onBackPressed();
            }
        }
    }

    @Override
    public void showErrorResult(String code, String msg) {

    }

    @Override
    public void onUpLoad() {

    }

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void process(int position) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.addImageCommit.getId()) {
            // Limits are checked on getGalleryList rather than on the local lists. The order of
            // checks only decides which message shows, since an empty gallery would also fail the
            // 3-image check.
            if (binding.addImageRoom.getGalleryList().size() == 0) {
                showToast("请上传室内图");
                return;
            }

            if (binding.addImageRoom.getGalleryList().size() < 3) {
                showToast("请上传至少3张室内图");
                return;
            }

            if (binding.addImageRoom.getGalleryList().size() > 9) {
                showToast("最多上传9张室内图");
                return;
            }

            if (binding.addImageUnitType.getGalleryList().size() < 1) {
                showToast("请上传至少1张户型图");
                return;
            }

            // The local lists are re-read here so the upload uses exactly what the galleries hold
            // at commit time.
            roomList = binding.addImageRoom.getGalleryLocalList();
            unitTypeList = binding.addImageUnitType.getGalleryLocalList();

            // With no new indoor files, the indoor upload is skipped: the request takes the remote
            // indoor URLs directly, and the flow either uploads floor plans or closes.
            if (roomList.size() < 1) {
                housePubRequest.getInnerImageList().clear();
                housePubRequest.getInnerImageList().addAll(binding.addImageRoom.getGalleryRemoteList());

                if (unitTypeList.size() < 1) {
                    housePubRequest.getHouseTypeImageList().clear();
                    housePubRequest.getHouseTypeImageList().addAll(binding.addImageUnitType.getGalleryRemoteList());

                    onBackPressed();
                    finish();
                } else {
                    WaitDialog.show(this, "图片上传中....");
                    uploadImagePresenter.uploadImage(
                            unitTypeList,
                            this,
                            TYPE_UNIT,
                            true);
                }

                return;
            }

            // Otherwise indoor images go first, and showResult continues with floor plans once
            // that result arrives.
            WaitDialog.show(this, "图片上传中....");
            uploadImagePresenter.uploadImage(
                    roomList,
                    this,
                    TYPE_ROOM,
                    true);
        }
    }

    @Override
    public void onBackPressed() {
        WaitDialog.dismiss();
        EventBus.getDefault().post(new EventMessage("PUB_MESSAGE_RESULT_UPLOAD_IMAGE", housePubRequest));
        finish();
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Sticky, so a request posted before this activity registers is still delivered to it. The
     * event is not removed here, so it stays in the bus's sticky store.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        String target = eventMessage.getTarget();
        if (target.equals("PUB_MESSAGE_START_UPLOAD_IMAGE")) {
            housePubRequest = (HousePubRequest) eventMessage.getValue();
        }
    }

    private void checkState() {
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }
}
