/*
 * Shows one prize entry and lets the user pick a delivery address for it, then asks the server to
 * bind that address to the prize. initData reads a serialized list and a position from the intent
 * extras and fills the shop and prize views from the chosen entry. It also keeps that entry's id.
 * Tapping either address area starts MyAddressActivity for a result, and onActivityResult stores
 * the returned address id, name and phone. The exchange button sends the request through the
 * presenter only when all three are present. On a successful reply setBindAddressResult opens
 * MyHarvestActivity, posts an EventBus event and finishes this screen.
 */
package io.dcloud.H5A9C1555.code.home.draw.exchage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.bean.UnconvertedBean;
import io.dcloud.H5A9C1555.code.home.draw.bean.FreeExchageBean;
import io.dcloud.H5A9C1555.code.home.draw.harvest.MyHarvestActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.activity.MyAddressActivity;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class FreeExchageActivity extends BaseMvpActivity<FreeExchagePresenter, FreeExchageModel> implements View.OnClickListener, FreeExchageContract.View {

    /**
     * Must match the request code checked in onActivityResult, or the picked address is ignored.
     */
    private static final int REQUEST_ADDRESS_CODE = 1;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.get_location)
    RelativeLayout getLocation;
    @BindView(R.id.set_location)
    LinearLayout setLocation;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tx_shop_name)
    TextView txShopName;
    @BindView(R.id.rl_shop_data)
    RelativeLayout rlShopData;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.free_exchage)
    ImageView freeExchage;
    @BindView(R.id.create_time)
    TextView createTime;
    private List<UnconvertedBean.DataBean> beanData;
    /**
     * Set only by onActivityResult, and all three must be non-empty before the exchange request is
     * sent.
     */
    private String reciveName,reciveMoble,addressId;
    /**
     * Prize record id taken from the selected entry in initData and sent as the "id" parameter.
     */
    private String id;

    @Override
    public int getLayout() {
        return R.layout.activity_free_exchage;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        // The caller supplies "position" as an index into the serialized "beanData" list, and only
        // that one entry is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int position = (int) bundle.get("position");
            beanData = (List<UnconvertedBean.DataBean>) bundle.getSerializable("beanData");
            if (beanData != null) {
                UnconvertedBean.DataBean harvestBean = beanData.get(position);
                if(harvestBean != null){
                    // Each text field is written only when its value is non-empty, so the layout's
                    // default text stays otherwise.
                    if(!StringUtils.isEmpty(harvestBean.getGtitle())){
                        shopName.setText(harvestBean.getGtitle());
                    }

                    GlideUtils.intoDefault(this,harvestBean.getGimage(),shopImage);

                    if(!StringUtils.isEmpty(harvestBean.getCreated_at())){
                        createTime.setText(MyDateUtils.time(harvestBean.getCreated_at()));
                    }
                    if(!StringUtils.isEmpty(harvestBean.getShop_name())){
                        txShopName.setText(harvestBean.getShop_name());
                    }

                  // Kept for the exchange request, which goes out after the user has chosen an
                  // address.
                  id =   harvestBean.getId();

                }

            }

        }

    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        setLocation.setOnClickListener(this);
        getLocation.setOnClickListener(this);
        freeExchage.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 under this request code is taken. Any other result, such as the
        // picker being cancelled, keeps the address chosen earlier.
        if (resultCode == 2 && requestCode == REQUEST_ADDRESS_CODE) {
            if(data !=null ){
                Bundle extras = data.getExtras();
                if(extras != null){
                    // Hides the "choose address" prompt and shows the filled-in address row in its
                    // place.
                    getLocation.setVisibility(View.GONE);
                    setLocation.setVisibility(View.VISIBLE);

                    addressId = extras.getString("id");
                    reciveName = extras.getString("reciveName");
                    reciveMoble = extras.getString("reciveMoble");
                    String address = extras.getString("reciveAddress");
                    nickname.setText(reciveName);
                    phone.setText(reciveMoble);
                    txLocation.setText(address);

                }

            }

        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.left:
                finish();
                break;
            case R.id.set_location:
            // The empty prompt and the filled row open the same picker, so an address already
            // chosen can still be changed.
            case R.id.get_location:
                 intent.putExtra("from",1);
                 intent.setClass(FreeExchageActivity.this, MyAddressActivity.class);
                 startActivityForResult(intent,REQUEST_ADDRESS_CODE);
                 break;

            case R.id.free_exchage:

               // The toast asks the user to select detailed delivery information when any of the
               // address fields is missing.
               if(StringUtils.isEmpty(addressId) || StringUtils.isEmpty(reciveName) || StringUtils.isEmpty(reciveMoble)){
                   T.showShort("请选择详细的收货信息");
               }else{
                   // The presenter calls setBindAddressResult only when the server answers with
                   // code 0.
                   mPresenter.bindAddress(this,id,addressId);
               }

                break;
        }

    }

    /**
     * Reached only after a successful reply: it shows the server message, moves to the harvest
     * screen and closes this one.
     */
    @Override
    public void setBindAddressResult(FreeExchageBean data) {
        T.showShort(data.getMsg());

        //跳转我的收获界面
        Intent intent = new Intent();
        intent.setClass(FreeExchageActivity.this, MyHarvestActivity.class);
        intent.putExtra("from","1");
        startActivity(intent);

        // Lets subscribers elsewhere react to the finished exchange; both event fields carry the
        // same class-name string.
        EventBus.getDefault().post((new MessageEvents("FreeExchageActivity.class","FreeExchageActivity.class")));
        // Finishing here means going back from the harvest screen does not return to this
        // already-used exchange form.
        finish();
    }
}
