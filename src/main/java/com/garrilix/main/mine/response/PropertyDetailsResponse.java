/*
 * Holds the detail data for one property: prices in several units, the address, the area, a
 * price-history series and a list of community score entries. In outerComments, the entry whose
 * key is "FINAL" holds the overall score and the other entries are per-item scores. getFinalScore,
 * getOuterComments and getH5Scores each split that list in a different way, and the first two also
 * cache the overall score in finalScore. getH5ScoresEncodeStr turns the per-item scores into
 * URL-encoded JSON text that can be used as a query parameter.
 */
package com.garrilix.main.mine.response;

import com.google.gson.Gson;
import com.wellerel.library.view.evaluation.CommunityScore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PropertyDetailsResponse {
    private String price;
    private String address;
    private String totalPriceYuan;
    private String totalPriceWan;
    private String priceYuan;
    private String priceWan;
    private String area;
    /**
     * Overwritten by getFinalScore and getOuterComments whenever they find a FINAL entry, so the
     * value from deserialization lasts only until one of those calls.
     */
    private String finalScore;
    private String totalPrice;
    private String communityName;
    private boolean saleFlag;
    private List<HousePricePointVoBean> housePricePointVo;
    private List<CommunityScore> outerComments;

    public boolean isSaleFlag() {
        return saleFlag;
    }

    public void setSaleFlag(boolean saleFlag) {
        this.saleFlag = saleFlag;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public void setPriceWan(String priceWan) {
        this.priceWan = priceWan;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTotalPriceWan() {
        return totalPriceWan;
    }

    public void setTotalPriceWan(String totalPriceWan) {
        this.totalPriceWan = totalPriceWan;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFinalScore() {
        // Takes the first FINAL entry's score and caches it. If the list is null or has no FINAL
        // entry, it returns whatever finalScore already held. Each entry needs a non-null key,
        // because equals is called on it.
        if(outerComments != null){
            for (CommunityScore communityScore : outerComments){
                if(communityScore.getDicKey().equals("FINAL")){
                    finalScore = communityScore.getScore();
                    break;
                }
            }
        }
        return finalScore;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getPriceYuan() {
        return priceYuan;
    }

    public void setPriceYuan(String priceYuan) {
        this.priceYuan = priceYuan;
    }

    public String getTotalPriceYuan() {
        return totalPriceYuan;
    }

    public void setTotalPriceYuan(String totalPriceYuan) {
        this.totalPriceYuan = totalPriceYuan;
    }

    public List<CommunityScore> getOuterComments() {
        // Returns a new list of the non-FINAL entries in their original order. As a side effect,
        // each FINAL entry's score is written into finalScore, so if there are several the last
        // one wins, whereas getFinalScore stops at the first. Example: [A, FINAL(8.5), B] returns
        // [A, B] and sets finalScore to "8.5".
        List<CommunityScore> communityScores = new ArrayList<>();
        if(outerComments != null){
            for (CommunityScore communityScore : outerComments){
                if(!communityScore.getDicKey().equals("FINAL")){
                    communityScores.add(communityScore);
                }else {
                    finalScore = communityScore.getScore();
                }
            }
        }
        return communityScores;
    }

    public List<CommunityH5Score> getH5Scores(){
        // Uses the same filter as getOuterComments but keeps only each entry's score and
        // description, and leaves finalScore unchanged.
        List<CommunityH5Score> communityScores = new ArrayList<>();
        if(outerComments != null){
            for (CommunityScore communityScore : outerComments){
                if(!communityScore.getDicKey().equals("FINAL")){
                    communityScores.add(new CommunityH5Score(communityScore.getScore(),communityScore.getDicKeyDesc()));
                }
            }
        }
        return communityScores;
    }

    public String getH5ScoresEncodeStr(){
        // Gson uses the field names score and dicKeyDesc as JSON keys, so the result is an array
        // of objects with those two keys, encoded as UTF-8 URL text. An empty list gives "[]",
        // which encodes to "%5B%5D".
        List<CommunityH5Score> communityH5Scores = getH5Scores();
        String scores = "";
        // Java always supports UTF-8, so the catch is not reached in practice. If it were, the
        // empty string would be returned.
        try {
            scores = URLEncoder.encode(new Gson().toJson(communityH5Scores),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return scores;
    }

    public void setOuterComments(List<CommunityScore> outerComments) {
        this.outerComments = outerComments;
    }

    public List<HousePricePointVoBean> getHousePricePointVo() {
        return housePricePointVo;
    }

    public void setHousePricePointVo(List<HousePricePointVoBean> housePricePointVo) {
        this.housePricePointVo = housePricePointVo;
    }

    /**
     * One point of the price-history series for a given year and month, with every value kept as a
     * string.
     */
    public static class HousePricePointVoBean {
        private String price;
        private String name;
        private String year;
        private String month;
        private String priceYuan;
        private String monthDesc;
        private String priceWan;

        public String getPriceWan() {
            return priceWan;
        }

        public void setPriceWan(String priceWan) {
            this.priceWan = priceWan;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPriceYuan() {
            return priceYuan;
        }

        public void setPriceYuan(String priceYuan) {
            this.priceYuan = priceYuan;
        }

        public String getMonthDesc() {
            return monthDesc;
        }

        public void setMonthDesc(String monthDesc) {
            this.monthDesc = monthDesc;
        }
    }

    /**
     * Only the score and its description, which form the JSON that getH5ScoresEncodeStr sends.
     * Renaming these fields changes the JSON keys.
     */
    public static class CommunityH5Score{
        private String score;
        private String dicKeyDesc;

        public CommunityH5Score(String score, String dicKeyDesc) {
            this.score = score;
            this.dicKeyDesc = dicKeyDesc;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getDicKeyDesc() {
            return dicKeyDesc;
        }

        public void setDicKeyDesc(String dicKeyDesc) {
            this.dicKeyDesc = dicKeyDesc;
        }
    }
}
