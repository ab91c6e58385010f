/*
 * Mutable holder for each parameter of a virtual-number request, all kept as strings with a getter
 * and setter each. Seven field names match GetVirtualNumberLinkResponse.ParamBean. telX,
 * callrecording and remark are not in it and are set separately.
 */
package com.garrilix.common.phone.request;

/**
 * Parameters of a virtual-number request: the signed values the app server handed out, the number
 * to bind (telX), whether to record the call and a remark.
 */
public class PhoneTransferRequest {

    private String appId;
    private String timestamp;
    /**
     * Stored as given; this class neither computes nor checks the signature.
     */
    private String sign;
    private String telX;
    /**
     * transferms, transfervoicecode, transfercalldisplay and expiration carry the values of the
     * same names in ParamBean, and none of them is parsed here.
     */
    private String transferms;
    private String transfervoicecode;
    private String transfercalldisplay;
    private String expiration;
    /**
     * A flag kept as a string; no format is imposed here.
     */
    private String callrecording;
    private String remark;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTelX() {
        return telX;
    }

    public void setTelX(String telX) {
        this.telX = telX;
    }

    public String getTransferms() {
        return transferms;
    }

    public void setTransferms(String transferms) {
        this.transferms = transferms;
    }

    public String getTransfervoicecode() {
        return transfervoicecode;
    }

    public void setTransfervoicecode(String transfervoicecode) {
        this.transfervoicecode = transfervoicecode;
    }

    public String getTransfercalldisplay() {
        return transfercalldisplay;
    }

    public void setTransfercalldisplay(String transfercalldisplay) {
        this.transfercalldisplay = transfercalldisplay;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getCallrecording() {
        return callrecording;
    }

    public void setCallrecording(String callrecording) {
        this.callrecording = callrecording;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
