/*
 * Builds request parameters for red packet requests and posts them through the shared OkHttpHelper
 * instance, leaving parsing to the callback supplied by the presenter.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;

public class RedPcktSysModel implements RedPcktSysContract.Model {


    @Override
    public void requestRedDynamic(Activity mContext,String id, String type,int way,BaseCallback baseCallback) {
        RequestParam requestParam=new RequestParam();
        requestParam.putStr("id",id);
        requestParam.putStr("type",type);
        requestParam.putInt("way",way);
        OkHttpHelper.getInstance().post(mContext, "/api/m1/redbag/get-detail",requestParam,baseCallback);
    }

    @Override
    public void requestSystemNtw(Activity mContext, String location, String id,
                                 String token,String flag,String type,String encrypted,BaseCallback baseCallback) {
        // type "4" goes to the gold endpoint with location passed in the token slot, so location
        // becomes the sign value; any other type goes to the system endpoint. A null type throws
        // NullPointerException here.
        if (type.equals("4")){
            requestGoldMoney(mContext, id, location, baseCallback);
        }else {
            requestSystemMoney(mContext, location, id, token, flag, type, encrypted, baseCallback);
        }
    }

    @Override
    public void requestGoldMoney(Activity mContext, String id, String token, BaseCallback baseCallback) {
        RequestParam requestParam=new RequestParam();
        requestParam.putStr("sign",token);
        requestParam.putStr("id",id);
        OkHttpHelper.getInstance().post(mContext, "/api/m1/redbag/new-gold-receive",requestParam,baseCallback);
    }

    @Override
    public void requestSystemMoney(Activity mContext, String location, String id,
                                   String token,String flag,String type,String encrypted,BaseCallback baseCallback) {
        RequestParam requestParam=new RequestParam();
        // location, not token, is sent as sign.
        requestParam.putStr("sign",location);
        requestParam.putStr("id",id);
        requestParam.putStr("encrypted",encrypted);
        // flag "have" sends token as from_id and forces type to 3, ignoring the given type; any
        // other flag sends the given type and no from_id. A null flag throws NullPointerException.
        if(flag.equals("have")){
            requestParam.putStr("from_id",token);
            requestParam.putStr("type",String.valueOf(3));
        }else {
            requestParam.putStr("type",type);
        }
        OkHttpHelper.getInstance().post(mContext, "/api/m1/redbag/new-sys-receive",requestParam,baseCallback);
    }


}
