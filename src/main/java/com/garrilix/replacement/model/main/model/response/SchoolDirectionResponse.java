/*
 * A read-only model of one district's code and name with its list of schools, each school an id
 * and a name. No setters are given.
 */
package com.garrilix.replacement.model.main.model.response;

import java.util.List;

/**
 * 学区: a district of the city and the schools in it.
 */
public class SchoolDirectionResponse {

    private String areaCode;
    private String areaName;
    private List<SchoolBean> schoolList;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<SchoolBean> getSchoolList() {
        return schoolList;
    }

    /**
     * One school of the district, exposed only through getters.
     */
    public static class SchoolBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
