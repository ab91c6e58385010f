package com.garrilix.findhouse.model.request;

import com.garrilix.findhouse.model.response.HouseRecommendBean;

import java.util.List;

/**
 * 点赞/点踩: a vote on the recommended community at a list position. Voting the direction the user
 * already holds withdraws the vote. After the request it carries the community's vote counts and
 * the user's vote as the server keeps them.
 */
public class LocalChangeVoteRequest {

    private final int position;
    /**
     * The user's vote before this one, null when none.
     */
    private final String realUserUpvote;
    private boolean addVote;
    private String communityId;
    private List<HouseRecommendBean.UpvoteBean> upvotes;
    private HouseRecommendBean.UpvoteBean userUpvote;

    public LocalChangeVoteRequest(int position, String realUserUpvote) {
        this.position = position;
        this.realUserUpvote = realUserUpvote;
    }

    public int getPosition() {
        return position;
    }

    /**
     * true: 赞, false: 踩.
     */
    public void setAddVote(boolean addVote) {
        this.addVote = addVote;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * The direction to keep, or null to withdraw the vote the user holds.
     */
    public String getUpvoteDirection() {
        String direction = addVote ? HouseRecommendBean.UP_VOTE_POSITIVE : HouseRecommendBean.UP_VOTE_NEGATIVE;
        return direction.equals(realUserUpvote) ? null : direction;
    }

    public List<HouseRecommendBean.UpvoteBean> getUpvotes() {
        return upvotes;
    }

    public void setUpvotes(List<HouseRecommendBean.UpvoteBean> upvotes) {
        this.upvotes = upvotes;
    }

    public HouseRecommendBean.UpvoteBean getUserUpvote() {
        return userUpvote;
    }

    public void setUserUpvote(HouseRecommendBean.UpvoteBean userUpvote) {
        this.userUpvote = userUpvote;
    }
}
