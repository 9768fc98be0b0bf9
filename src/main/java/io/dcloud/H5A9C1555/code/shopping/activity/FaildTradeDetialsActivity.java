/*
 * Displays the detail page for a lapsed order item. getLayout names the layout resource, and the
 * @BindView fields hold that layout's receiver, address, shop, item, payment and customer-service
 * views. FaildTradeDetialsActivity_ViewBinding assigns these fields by id and sets them back to
 * null on unbind.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;

//失效宝贝订单详情页
public class FaildTradeDetialsActivity extends BaseActivity  {



    /**
     * Each field must stay non-private and keep its id, because
     * FaildTradeDetialsActivity_ViewBinding writes it directly by name, and a missing id makes
     * that lookup fail.
     */
    @BindView(R.id.left)
    LinearLayout left;//返回键

    @BindView(R.id.title)
    TextView title;//标题

    @BindView(R.id.iv_trade)
    ImageView ivTrade;//用户图标

    @BindView(R.id.line)
    ImageView line;//底部线条

    @BindView(R.id.consignee)
    TextView consignee;//收货人姓名

    @BindView(R.id.phone)
    TextView phone;//手机号码

    @BindView(R.id.tx_location)
    TextView txLocation;//收货地址

    @BindView(R.id.set_location)
    LinearLayout setLocation;//收货地址父布局

    @BindView(R.id.view)
    ImageView view;//虚线

    @BindView(R.id.iv_shop)
    ImageView ivShop;//店铺图标

    @BindView(R.id.tx_shop_name)
    TextView txShopName;//店铺名称

    @BindView(R.id.shop_image)
    ImageView shopImage;//店铺图片

    @BindView(R.id.shop_name)
    TextView shopName;//店铺名称

    @BindView(R.id.gold_coin)
    TextView goldCoin;//淘金币优惠

    @BindView(R.id.postage1)
    TextView postage1;//邮费

    @BindView(R.id.select_num)
    TextView selectNum;//多少件

    @BindView(R.id.ll_data)
    LinearLayout llData;//商品信息父布局

    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;//付款 多少金币

    @BindView(R.id.postage2)
    TextView postage2;//包含多少运费

    @BindView(R.id.ll_postage)
    LinearLayout llPostage;//付款信息父布局

    @BindView(R.id.kf)
    ImageView kf;//客服

    @BindView(R.id.contact_customer_service)
    RelativeLayout contactCustomerService;//联系客服父布局

    @BindView(R.id.delete)
    ImageView delete;//删除按钮





    /**
     * The views bound to the fields above are looked up under this layout, so every id they use
     * must exist in it.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_faild_trade_detials;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

}
