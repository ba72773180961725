/*
 * Common base for the app's activities, giving each one initView hook in onCreate.
 */
package com.open.likehelper.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of every screen. onCreate hands over to initView, which a screen may override to build its
 * views; screens that build them in their own onCreate leave it empty.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs inside a subclass's super.onCreate call, so before any code that follows that
        // call.
        initView(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
    }
}
