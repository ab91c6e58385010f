/*
 * Holds one gallery image as a remote URL and a local path, plus an optional type.
 * EvaluationPhotoView builds each entry with an empty string on the side the image lacks and tells
 * remote entries from local ones by that.
 */
package com.wellerel.library.view.evaluation;

public class GalleryEntity {

    private String fileRemoteUrl;

    private String fileLocalPath;

    /**
     * Null unless it is passed to the three-argument constructor or set through setImageType.
     */
    private String imageType;

    public GalleryEntity(String fileRemoteUrl, String fileLocalPath) {
        this.fileRemoteUrl = fileRemoteUrl;
        this.fileLocalPath = fileLocalPath;
    }


    public GalleryEntity(String fileRemoteUrl, String fileLocalPath, String imageType) {
        this.fileRemoteUrl = fileRemoteUrl;
        this.fileLocalPath = fileLocalPath;
        this.imageType = imageType;
    }

    public String getFileRemoteUrl() {
        return fileRemoteUrl;
    }

    public void setFileRemoteUrl(String fileRemoteUrl) {
        this.fileRemoteUrl = fileRemoteUrl;
    }

    /**
     * The Url-named accessors read and write the fileLocalPath field.
     */
    public String getFileLocalUrl() {
        return fileLocalPath;
    }

    public void setFileLocalUrl(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    @Override
    public String toString() {
        return "GalleryEntity{" +
                "fileRemoteUrl='" + fileRemoteUrl + '\'' +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", imageType='" + imageType + '\'' +
                '}';
    }
}
