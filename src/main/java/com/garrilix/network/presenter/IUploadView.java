/*
 * View contract for image uploads; UploadImagePresenter calls onUpLoad when the upload request
 * starts.
 */
package com.garrilix.network.presenter;

import com.garrilix.base.impl.IBaseView;

public interface IUploadView extends IBaseView {

    void process(int pro);

    void uploadSuccess();

    void uploadFailed();

    void onUpLoad();

}
