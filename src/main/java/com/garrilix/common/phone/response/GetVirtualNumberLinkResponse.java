package com.garrilix.common.phone.response;

/**
 * Where to ask the virtual-number service for a number: its host (ending in "/"), the full path
 * of the request, and the signed parameters of that request.
 */
public class GetVirtualNumberLinkResponse {

    private String host;
    private String fullPath;
    private ParamBean param;

    public String getHost() {
        return host;
    }

    public String getFullPath() {
        return fullPath;
    }

    public ParamBean getParam() {
        return param;
    }

    public static class ParamBean {
        private String appId;
        private String timestamp;
        private String sign;
        private String transferms;
        private String transfervoicecode;
        private String transfercalldisplay;
        private String expiration;

        public String getAppId() {
            return appId;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getTransferms() {
            return transferms;
        }

        public String getTransfervoicecode() {
            return transfervoicecode;
        }

        public String getTransfercalldisplay() {
            return transfercalldisplay;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
