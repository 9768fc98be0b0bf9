/*
 * Implements all three TextWatcher callbacks as no-ops, so a subclass overrides only the one it
 * needs.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher空实现，使用时只重写需要的回调
 */
public abstract class TextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
