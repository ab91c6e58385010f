package com.garrilix.common.phone.biz;

import com.garrilix.common.phone.response.VirtualPhoneNumberResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The virtual-number service: the path (with its signed query) that the app server handed out binds
 * a virtual number to the real one and answers with it.
 */
public interface VirtualNumberAPI {

    @GET
    Call<VirtualPhoneNumberResponse> getVirtualPhone(@Url String path);
}
