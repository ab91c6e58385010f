package com.wellerel.library.view.evaluation;

/**
 * One score of a community's evaluation: the dictionary key of the aspect ("FINAL" for the overall
 * score), its description and the score.
 */
public class CommunityScore {
    private String dicKey;
    private String dicKeyDesc;
    private String score;

    public String getDicKey() {
        return dicKey;
    }

    public String getDicKeyDesc() {
        return dicKeyDesc;
    }

    public String getScore() {
        return score;
    }
}
