/*
 * Carries one recommended community as read from JSON by field name. The getters of tagList,
 * h5Scores and upvotes replace null with an empty list and keep it, so callers can loop without
 * checks. sellList and h5ScoresEncodeList are returned as stored. The vote fields can be replaced
 * through setters. getRealUserUpvote and getUpvoteValue derive the shown direction and counts from
 * whatever is held at the time of the call.
 */
package com.garrilix.findhouse.model.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮我找房推荐方案: one recommended community with its houses on sale that fit the answers, its AI
 * scores and the votes for it.
 */
public class HouseRecommendBean {

    /**
     * These two values are compared against UpvoteBean directions; a direction string from the
     * server that is neither matches neither value.
     */
    public static final String UP_VOTE_POSITIVE = "UP_VOTE_POSITIVE";
    public static final String UP_VOTE_NEGATIVE = "UP_VOTE_NEGATIVE";

    private String communityId;
    private String name;
    private String firstPicImageUrl;
    private String housesDescribeStr;
    private String avgPriceDesc;
    private String checkState;
    private String checkStateDesc;
    private int sellCount;
    private List<BaseHouseListBean> sellList;
    private List<TagBean> tagList;
    private List<String> h5Scores;
    /**
     * One score page URL per entry of h5Scores.
     */
    private List<String> h5ScoresEncodeList;
    private CommentBean totalValueOuterCommentListBean;
    /**
     * The vote count of each direction.
     */
    private List<UpvoteBean> upvotes;
    /**
     * The logged-in user's vote, null when there is none.
     */
    private UpvoteBean userUpvote;

    public String getCommunityId() {
        return communityId;
    }

    public String getName() {
        return name;
    }

    public String getFirstPicImageUrl() {
        return firstPicImageUrl;
    }

    public String getHousesDescribeStr() {
        return housesDescribeStr;
    }

    public String getAvgPriceDesc() {
        return avgPriceDesc;
    }

    public String getCheckState() {
        return checkState;
    }

    public String getCheckStateDesc() {
        return checkStateDesc;
    }

    public int getSellCount() {
        return sellCount;
    }

    public List<BaseHouseListBean> getSellList() {
        return sellList;
    }

    /**
     * The empty list is stored in the field, so items added to the returned list stay in the bean.
     */
    public List<TagBean> getTagList() {
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        return tagList;
    }

    public List<String> getH5Scores() {
        if (h5Scores == null) {
            h5Scores = new ArrayList<>();
        }
        return h5Scores;
    }

    /**
     * May return null, unlike the lazily filled lists above.
     */
    public List<String> getH5ScoresEncodeList() {
        return h5ScoresEncodeList;
    }

    public CommentBean getTotalValueOuterCommentListBean() {
        return totalValueOuterCommentListBean;
    }

    /**
     * Because getUpvoteValue loops over this getter, a response without upvotes reads as zero in
     * every direction.
     */
    public List<UpvoteBean> getUpvotes() {
        if (upvotes == null) {
            upvotes = new ArrayList<>();
        }
        return upvotes;
    }

    /**
     * Lets vote counts from a later answer replace those from the list load. Null is accepted and
     * reads back as an empty list.
     */
    public void setUpvotes(List<UpvoteBean> upvotes) {
        this.upvotes = upvotes;
    }

    public UpvoteBean getUserUpvote() {
        return userUpvote;
    }

    public void setUserUpvote(UpvoteBean userUpvote) {
        this.userUpvote = userUpvote;
    }

    /**
     * The user's vote direction as it stands, null when the user has not voted.
     */
    public String getRealUserUpvote() {
        // Guards only against a null userUpvote; a null direction inside it is passed through
        // unchanged.
        return userUpvote == null ? null : userUpvote.getUpvoteDirection();
    }

    /**
     * The number of votes in a direction, as text; "0" when there are none.
     */
    public String getUpvoteValue(String upvoteDirection) {
        // The first entry whose direction matches wins, and later duplicates are ignored. The
        // argument must be non-null, since equals is called on it.
        for (UpvoteBean upvote : getUpvotes()) {
            if (upvoteDirection.equals(upvote.getUpvoteDirection())) {
                // For example, with entries UP_VOTE_POSITIVE 12 and UP_VOTE_NEGATIVE 3, asking for
                // UP_VOTE_NEGATIVE returns "3".
                return String.valueOf(upvote.getUpvoteCount());
            }
        }
        // Also returned for a direction missing from a non-empty list.
        return "0";
    }

    public static class TagBean {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }

    public static class CommentBean {
        private String score;

        public String getScore() {
            return score;
        }
    }

    public static class UpvoteBean {
        private String communityId;
        private String upvoteDirection;
        private int upvoteCount;

        public String getCommunityId() {
            return communityId;
        }

        public String getUpvoteDirection() {
            return upvoteDirection;
        }

        public int getUpvoteCount() {
            return upvoteCount;
        }
    }
}
