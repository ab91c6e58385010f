package com.wellerel.library.view.label;

/**
 * One tag shown by a LabelView.
 */
public class LabelEntity {
    private String name;

    public LabelEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
