/*
 * Connects the turntable screen's view to its model for three requests: lottery details, a draw,
 * and rule text. Each method passes the activity to the model along with a callback. That callback
 * reports failed connections through onInternetError and error responses through onRequestError.
 * On success it parses the JSON with GsonUtils. A parsed body with code 0 and non-null data goes
 * to the matching view method, and any other code has its msg passed to T.showShort. If parsing
 * yields null, nothing happens.
 */
package io.dcloud.H5A9C1555.code.home.draw;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.draw.bean.DrawnBean;
import io.dcloud.H5A9C1555.code.home.draw.bean.TurnTableBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.RuleBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class TurnTablePresenter extends TurnTableContract.Presenter {

    @Override
    public void requestLotteryDetials(Activity context) {
        mModel.requestLotteryDetials(context, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A request that got no response goes to the view's network-error handling, not to
                // T.showShort.
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                TurnTableBean turnTableBean = GsonUtils.gsonFrom(result, TurnTableBean.class);
                if (turnTableBean != null) {
                    // Code 0 counts as success. If data is then null, there is no view call and no
                    // message.
                    if (turnTableBean.getCode() == 0) {
                        TurnTableBean.DataBean data = turnTableBean.getData();
                        if (data != null) {
                            mView.setLotteryDetials(data);
                        }
                    } else {
                        T.showShort(turnTableBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String result) {
                // The raw response body is passed to the view as the error text.
                mView.onRequestError(result);
            }
        });
    }

    @Override
    public void requestLottery(Activity context) {
        mModel.requestLottery(context, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                // Logs the draw response before parsing, so the raw body is recorded even if
                // parsing yields nothing usable.
                XLog.i("中奖数据接口：" + result);

                DrawnBean drawnBean = GsonUtils.gsonFrom(result, DrawnBean.class);
                if (drawnBean != null) {
                    if (drawnBean.getCode() == 0) {
                        if (drawnBean.getData() != null) {
                            // setBegin receives the draw data only after the same code-0 and
                            // non-null checks used for the details request.
                            mView.setBegin(drawnBean.getData());
                        }
                    } else {
                        T.showShort(drawnBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
            }
        });
    }

    @Override
    public void showWinningDialog(Activity context, String congratulation, String tips) {

    }

    @Override
    public void requestRule(Activity context, String type) {
        mModel.requestRule(context, type, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                RuleBean ruleBean = GsonUtils.gsonFrom(result, RuleBean.class);
                if (ruleBean != null) {
                    if (ruleBean.getCode() == 0) {
                        RuleBean.DataBean data = ruleBean.getData();
                        if (data != null) {
                            String title = data.getTitle();
                            String content = data.getContent();
                            // The view receives the rule's title and content as two separate
                            // strings, not the bean itself.
                            mView.setRuleResult(title, content);
                        }
                    } else {
                        T.showShort(ruleBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                // As with the other two requests, the unparsed body goes to onRequestError.
                mView.onRequestError(result);
            }
        });
    }

}
