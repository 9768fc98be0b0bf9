/*
 * Puts type, date type, page and page size into a RequestParam and posts them to the rank list
 * endpoint through the shared OkHttpHelper instance. The caller's BaseCallback receives the
 * outcome.
 */
package io.dcloud.H5A9C1555.code.home.heroes.fragment;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class HeroModel implements HeroContract.Model {
    @Override
    public void requestRankList(Activity activity, int type, int date_type, int page, int pagesize, BaseCallback baseCallback) {
        RequestParam requestParam=new RequestParam();
        requestParam.putInt("type",type);
        requestParam.putInt("date_type",date_type);
        requestParam.putInt("page",page);
        requestParam.putInt("pagesize",pagesize);
        OkHttpHelper.getInstance().post(activity,"/api/m1/rank/list",requestParam,baseCallback);
    }
}
