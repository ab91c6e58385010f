package com.garrilix.main.user_center.response;

/**
 * One system message (app/notification/view). jumpType names the page a tap opens, refId the
 * house it is about.
 */
public class SystemMessageResponse {

    private String title;
    private String content;
    private String type;
    private String jumpType;
    private String refId;
    private boolean viewFlag;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getRefId() {
        return refId;
    }

    public boolean isViewFlag() {
        return viewFlag;
    }
}
