package com.lcw.library.imagepicker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the rest of the lcw ImagePicker library (com.lcw.library.imagepicker; not served by
 * any registry here; the first commit holds crop.ClipImageActivity):
 * the base of its screens: shows bindLayout(), then runs initView, initListener and getData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayout());
        initView();
        initListener();
        getData();
    }

    protected abstract int bindLayout();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void getData();
}
