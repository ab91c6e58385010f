package com.garrilix.common.phone.response;

/**
 * Answer of the virtual-number service: the virtual number to dial (telX), or a description of why
 * there is none.
 */
public class VirtualPhoneNumberResponse {

    private String telX;
    private String description;

    public String getTelX() {
        return telX;
    }

    public String getDescription() {
        return description;
    }
}
