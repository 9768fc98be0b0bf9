/*
 * Presenter side of the contract; requestPopupWindow runs no code.
 */
package io.dcloud.H5A9C1555.code.publish.lucency;

import android.app.Activity;

public class LucencyPresenter extends LucencyContract.Presenter {
    @Override
    public void requestPopupWindow(Activity context) {

    }

}
