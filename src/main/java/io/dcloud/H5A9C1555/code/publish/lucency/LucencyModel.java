/*
 * Model side of the contract; requestPopupWindow receives an activity and callback, runs nothing.
 */
package io.dcloud.H5A9C1555.code.publish.lucency;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;

public class LucencyModel implements LucencyContract.Model{

    @Override
    public void requestPopupWindow(Activity context, BaseCallback callback) {

    }
}
