/*
 * Shows the red-envelope ranking board. An EventBus event with tag "1", delivered on the main
 * thread, triggers a rank request through the presenter, and setHeroResult paints the reply. The
 * reply fills three places: the signed-in user's card from this fragment's own layout, the
 * top-three podium views looked up in the host activity, and the RecyclerView rows, built as
 * JsonBeanRecycler items in jsonBeanList. Paging is fixed at page 1 with 20 rows, and the board
 * kind sent is always 2. EventBus registration happens in initView and is undone in onDestroy.
 */
package io.dcloud.H5A9C1555.code.home.heroes.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.adapter.HeroListAdapter;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.bean.HeroListBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedEnvelopeListFragment extends BaseMvpFragment<HeroPresenter, HeroModel>
        implements HeroContract.View{
    private View inflate;
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private HeroListAdapter receieAdapter;
    private TextView nickname;
    private TextView content;
    private ImageView headimage;
    private ImageView oneImage,twoImage,threeImage;
    private TextView nameWin1,nameWin2,nameWin3;
    private TextView isWin;
    private RecyclerView mRecycleView;
    /**
     * Paging arguments sent with every rank request. Nothing in this class changes them, so only
     * the first page of 20 rows is ever asked for.
     */
    private int pagesize = 20;
    private  int page =1;
    /**
     * Passed unchanged as the board kind in each rank request.
     */
    private int type = 2;

    @Override
    public View initView() {

        // The guard keeps a repeated initView from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        inflate = View.inflate(activity, R.layout.red_list_layout, null);

        headimage = inflate.findViewById(R.id.headimage);
        isWin = inflate.findViewById(R.id.is_win);
        nickname = inflate.findViewById(R.id.nickname);
        content = inflate.findViewById(R.id.content);
        // The podium views come from the host activity's layout, not from inflate. They must exist
        // there when initView runs, because setHeroResult writes to them without null checks.
        oneImage = getActivity().findViewById(R.id.one);
        twoImage = getActivity().findViewById(R.id.two);
        threeImage = getActivity().findViewById(R.id.three);
        nameWin1 = getActivity().findViewById(R.id.name_win1);
        nameWin2 = getActivity().findViewById(R.id.name_win2);
        nameWin3 = getActivity().findViewById(R.id.name_win3);

        mRecycleView = inflate.findViewById(R.id.recycler);
        initRecyclerView();

        return inflate;
    }

    private void initRecyclerView() {
        // The first argument, 2, makes the adapter show totals without the ¥ prefix.
        // hero_item_layout supplies the row views the adapter looks up.
        receieAdapter = new HeroListAdapter(2, activity, jsonBeanList, R.layout.hero_item_layout);
        mRecycleView.setAdapter(receieAdapter);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Delivered on the main thread because the result path writes to views. Tag "1" addresses
     * this board and other events are ignored; the message must be an Integer for the cast;
     * date_type is forwarded as the third request argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvents){
        // String.valueOf turns a null tag into the text "null", so an event without a tag is
        // ignored rather than throwing.
        if (String.valueOf(messageEvents.getTag()).equals("1")){
            int  date_type = (int) messageEvents.getMessage();
            XLog.i("红包榜请求");
            mPresenter.requestRankList(activity,type,date_type,page,pagesize);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Glide.with needs the main thread, so the pause is skipped off it. Pausing the
        // application-scoped request manager holds back its pending loads once the board is gone.
        if (Util.isOnMainThread()){
            Glide.with(MyApplication.getInstances().getApplicationContext()).pauseRequests();
        }
    }

    @Override
    public void onRequestError(String msg) {
        // Errors are only toasted; the views keep whatever the last successful reply showed.
        T.showShort(msg);

    }

    @Override
    public void setHeroResult(HeroListBean resultBean) {

        // A null data block skips every view update, yet the adapter refresh at the end still
        // runs.
        if (resultBean.getData() != null) {
            HeroListBean.DataBean.UserBean user = resultBean.getData().getUser();
            List<HeroListBean.DataBean.ListBean> listBeans = resultBean.getData().getList();

            // The user card is filled only when the list is present. The user object is read
            // without a null check, so the reply must carry it together with the list.
            if (listBeans != null) {
                String avatar = user.getAvatar();
                String userNickname = user.getNickname();
                int  ranking = user .getRanking();
                String total = user.getTotal();
                nickname.setText(userNickname);
                // A ranking of -1 marks a user outside the board. Any other value is shown as 上榜
                // at first and may be replaced by the exact rank in the loop below.
                if (ranking==-1){
                    isWin.setText("未上榜");
                }else {
                    isWin.setText("上榜");
                }
                if (TextUtils.isEmpty(total)){
                    content.setText("0");
                }else {
                    content.setText(total);

                }
                // Off the main thread the avatar load is skipped, while the texts above are still
                // set.
                if (Util.isOnMainThread()) {
                    Glide.with(activity)
                            .load(avatar)
                            .centerCrop()
                            .transform(new GlideCircleTransform())
                            .into(headimage);
                }
            }



            if (resultBean.getData() != null && resultBean.getData().getList() != null) {
                List<HeroListBean.DataBean.ListBean> list = resultBean.getData().getList();
                 // Each size threshold fills one more podium slot, and later branches set the
                 // earlier slots again. With 2 entries, slots 1 and 2 are set and slot 3 goes back
                 // to the layout's empty look (虚位以待 and the default head).
                 jsonBeanList.clear();
                 // Clearing the Glide target first cancels any load still running from an earlier
                 // reply, so that load cannot replace the default head once it is set.
                 if (list.size() < 3) { nameWin3.setText("虚位以待"); Glide.with(activity).clear(threeImage); threeImage.setImageResource(R.drawable.utils_head_default); }
                 if (list.size() < 2) { nameWin2.setText("虚位以待"); Glide.with(activity).clear(twoImage); twoImage.setImageResource(R.drawable.utils_head_default); }
                 if (list.size() < 1) { nameWin1.setText("虚位以待"); Glide.with(activity).clear(oneImage); oneImage.setImageResource(R.drawable.utils_head_default); }
                 if (list != null && list.size() != 0){
                     if (list.size()>0){
                         nameWin1.setText(resultBean.getData().getList().get(0).getNickname());
                         Glide.with(activity)
                                 .load(resultBean.getData().getList().get(0).getAvatar())
                                 .centerCrop()
                                 .transform(new GlideCircleTransform())
                                 .into(oneImage);
                     }
                     if (list.size()>1){
                         nameWin1.setText(resultBean.getData().getList().get(0).getNickname());
                         nameWin2.setText(resultBean.getData().getList().get(1).getNickname());
                         Glide.with(activity)
                                 .load(resultBean.getData().getList().get(0).getAvatar())
                                 .centerCrop()
                                 .transform(new GlideCircleTransform())
                                 .into(oneImage);

                         Glide.with(activity)
                                 .load(resultBean.getData().getList().get(1).getAvatar())
                                 .centerCrop()
                                 .transform(new GlideCircleTransform())
                                 .into(twoImage);
                     }
                     if (list.size()>2){
                         Glide.with(activity)
                                 .load(resultBean.getData().getList().get(0).getAvatar())
                                 .centerCrop()
                                 .transform(new GlideCircleTransform())
                                 .into(oneImage);
                         Glide.with(activity)
                                 .load(resultBean.getData().getList().get(1).getAvatar())
                                 .centerCrop()
                                 .transform(new GlideCircleTransform())
                                 .into(twoImage);
                         Glide.with(activity)
                                 .load(resultBean.getData().getList().get(2).getAvatar())
                                 .centerCrop()
                                 .transform(new GlideCircleTransform())
                                 .into(threeImage);

                         nameWin1.setText(resultBean.getData().getList().get(0).getNickname());
                         nameWin2.setText(resultBean.getData().getList().get(1).getNickname());
                         nameWin3.setText(resultBean.getData().getList().get(2).getNickname());
                     }

                     // The rows are rebuilt from scratch on every reply, so a new response
                     // replaces the old rows rather than adding to them.
                     jsonBeanList.clear();
                     for (int i = 0;i<list.size();i++){

                         // When an entry has the user's ranking, the status text becomes that
                         // number. For example, a user ranked 7 with an entry ranked 7 shows 7
                         // instead of 上榜. A user at -1 keeps 未上榜 unless some entry also carries
                         // -1.
                         if (list.get(i).getRanking() == resultBean.getData().getUser().getRanking())
                         { isWin.setText(String.valueOf(list.get(i).getRanking()));}

                         JsonBeanRecycler jsonBean = new JsonBeanRecycler();

                         int ranking = list.get(i).getRanking();
                         String nickname = list.get(i).getNickname();
                         String avatar = list.get(i).getAvatar();
                         String level = list.get(i).getLevel();
                         String totalSum= list.get(i).getTotal();

                         // level arrives as text and must hold an integer. Otherwise
                         // Integer.parseInt throws NumberFormatException, and the remaining rows
                         // are not built.
                         jsonBean.setLevel(Integer.parseInt(level));
                         jsonBean.setNickName( nickname);
                         jsonBean.setImageUrl(avatar);
                         jsonBean.setRanking(ranking);
                         jsonBean.setTotalSum(totalSum);
                         jsonBeanList.add(jsonBean);
                     }



                 }

            }
            }
             // Runs after every reply, including one with null data. In that case jsonBeanList was
             // not touched, so the rows from the previous reply stay.
             receieAdapter.notifyDataSetChanged();

        }


}
