package com.garrilix.main.home.response;

/**
 * 金牌经纪人: one broker of app/goldMedalBroker/getGoldMedalBroker.
 */
public class AgentResponse {

    private String name;
    private String avatar;
    private String integral;
    private String orgName;
    private String phone;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The broker's points, shown as the rank.
     */
    public String getIntegral() {
        return integral;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhone() {
        return phone;
    }
}
