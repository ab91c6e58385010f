/*
 * Receives the parsed community detail when that query succeeds; failures arrive through onError.
 */
package com.garrilix.search.net.model.callback;

import com.garrilix.search.net.response.CommunityInfoResponse;

public interface ICommunityInfoCallback extends IBaseCallback {

    void onCommunityInfoQuerySuccess(CommunityInfoResponse response);
}
