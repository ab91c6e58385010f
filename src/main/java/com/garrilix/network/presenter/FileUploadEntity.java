package com.garrilix.network.presenter;

import java.util.List;

/**
 * The upload answer's data: the stored files' URLs, in the order the files were sent.
 */
public class FileUploadEntity {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
