/*
 * Puts communityId and upvoteDirection into the shared params from getParams and registers a
 * parser before sending the POST. The parser writes the server's vote counts and the user's vote
 * back onto the same request object. So the caller gets back the request it passed, and
 * getPosition still tells which list row to refresh.
 */
package com.garrilix.findhouse.model.biz;

import com.google.gson.JsonElement;
import com.garrilix.findhouse.model.request.LocalChangeVoteRequest;
import com.garrilix.findhouse.model.response.HouseRecommendBean;
import com.garrilix.network.base.BaseParamsBiz;
import com.garrilix.network.helper.ParseHelper;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.network.retrofit.HttpRequest;
import com.wellerel.library.utils.GsonClient;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.TreeMap;

/**
 * POSTs a vote on a community (no direction withdraws it). The answer, the community's votes, is
 * put into the request, which comes back at index 1 after this class's name.
 */
public class VoteSaveOrUpdateBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/communityUpvote/saveOrUpdate";
    }

    public void query(LocalChangeVoteRequest request, LifecycleProvider lifecycle, HttpRxCallback httpRxCallback) {
        // The params from getParams are sent along with the two keys added below.
        TreeMap params = getParams();
        params.put("communityId", request.getCommunityId());
        // The value can be null. For example, if the user holds UP_VOTE_POSITIVE and votes 赞
        // again, the direction equals realUserUpvote, so null is put here.
        params.put("upvoteDirection", request.getUpvoteDirection());
        httpRxCallback.setParseHelper(new ParseHelper() {
            @Override
            public Object[] parse(JsonElement json) {
                // Only upvotes and userUpvote are read from the answer; its other
                // HouseRecommendBean fields are dropped.
                HouseRecommendBean votes = GsonClient.fromJson(json, HouseRecommendBean.class);
                request.setUpvotes(votes.getUpvotes());
                request.setUserUpvote(votes.getUserUpvote());
                return new Object[]{VoteSaveOrUpdateBiz.class.getName(), request};
            }
        });
        getRequest().request(HttpRequest.Method.POST, "TEST", params, lifecycle, httpRxCallback);
    }
}
