/*
 * Shows the earnings ranking board for rank list type 1. It requests the board as soon as its view
 * is built, then again with a new date type each time an EventBus MessageEvents with tag "0"
 * arrives. The presenter parses each reply and calls setHeroResult. That method fills the current
 * user's header in this fragment's layout, the top-three podium in the host activity, and the
 * recycler rows through jsonBeanList, then notifies the adapter.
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

/**
 * Describe:收益榜
 */

public class IncomeStatementFragment extends BaseMvpFragment<HeroPresenter, HeroModel> implements HeroContract.View {


    //这个是适配器
    private HeroListAdapter receieAdapter;

    /**
     * Header views for the current user, looked up in this fragment's own layout.
     */
    private ImageView headimage;
    private TextView isWin;
    private TextView nickname;
    private TextView content;

    //这个是存放了列表整个item需要显示的数据
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    RecyclerView mRecycleView;
    /**
     * The podium slots for ranks one to three are found in the host activity's layout, not in this
     * fragment's. Every board hosted there writes into the same views, and those views must
     * already exist when initView runs.
     */
    private ImageView oneImage;
    private ImageView twoImage;
    private ImageView threeImage;
    private TextView nameWin1;
    private TextView nameWin2;
    private TextView nameWin3;
    /**
     * Rank list type sent with every request from this board; the same number is passed to the
     * adapter.
     */
    private int type = 1;
    /**
     * Used only for the first request in initView; later requests take their date type from the
     * event.
     */
    private int date_type = 2;
    /**
     * Page and page size never change here, so each request asks for page 1 with 20 entries, and
     * each reply replaces the rows instead of extending them.
     */
    private int page = 1;
    private int pagesize = 20;

    @Override
    public View initView() {
        // The check keeps a repeated call from registering this instance twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = View.inflate(activity, R.layout.income_statement_layout, null);
        headimage = (ImageView) view.findViewById(R.id.headimage);
        isWin = (TextView) view.findViewById(R.id.is_win);
        nickname = (TextView) view.findViewById(R.id.nickname);
        content = (TextView) view.findViewById(R.id.content);
        oneImage = (ImageView) getActivity().findViewById(R.id.one);
        twoImage = (ImageView) getActivity().findViewById(R.id.two);
        threeImage = (ImageView) getActivity().findViewById(R.id.three);
        nameWin1 = (TextView) getActivity().findViewById(R.id.name_win1);
        nameWin2 = (TextView) getActivity().findViewById(R.id.name_win2);
        nameWin3 = (TextView) getActivity().findViewById(R.id.name_win3);
        mRecycleView = (RecyclerView) view.findViewById(R.id.recycler);
        initRecyclerView();
        // Loads the board once, right after the view is built, using the default date type.
        mPresenter.requestRankList(activity,type,date_type, page,pagesize);

        return view;
    }

    private void initRecyclerView() {
        // jsonBeanList is the list handed to the adapter; setHeroResult refills it in place and
        // then calls notifyDataSetChanged.
        receieAdapter = new HeroListAdapter(1, activity, jsonBeanList, R.layout.hero_item_layout);
        mRecycleView.setAdapter(receieAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
    }

    //EventBus的接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents message) {
        // Tag "0" addresses this board; the invitation board listens for "2". Other events are
        // ignored. The payload must be an Integer for the cast below.
        if (String.valueOf(message.getTag()).equals("0")) {
            // This local date_type shadows the field, so events never change the field's default.
            int date_type = (int) message.getMessage();
            XLog.i("收益榜请求");
            mPresenter.requestRankList(activity, type, date_type, page, pagesize);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        // Pauses requests on the application-level Glide manager, and only on the main thread; the
        // avatars in setHeroResult load through the activity's manager instead.
        if (Util.isOnMainThread()) {
            Glide.with(MyApplication.getInstances().getApplicationContext()).pauseRequests();
        }
    }

    @Override
    public void onRequestError(String errorMsg) {
        T.showShort(errorMsg);
    }

    @Override
    public void setHeroResult(HeroListBean heroListBean) {
        // A null data block skips every view update, but the adapter is still notified at the end.
        if (heroListBean.getData() != null) {
            HeroListBean.DataBean.UserBean user = heroListBean.getData().getUser();
            List<HeroListBean.DataBean.ListBean> listBeans = heroListBean.getData().getList();
            // The header is filled only when the list is present, and in that case it expects a
            // user object in the same data block.
            if (listBeans != null) {
                String avatar = user.getAvatar();
                String userNickname = user.getNickname();
                int ranking = user.getRanking();
                String total = user.getTotal();
                nickname.setText(userNickname);
                // A ranking of -1 marks the user as off the board; the loop below may replace 上榜
                // with the exact rank number.
                if (ranking == -1) {
                    isWin.setText("未上榜");
                } else {
                    isWin.setText("上榜");
                }
                // A null or empty total shows as 0.
                if (TextUtils.isEmpty(total)) {
                    content.setText(0 + "");
                } else {
                    content.setText(total);
                }
                // The avatar loads only on the main thread; otherwise the header keeps its
                // previous image.
                if (Util.isOnMainThread()) {
                    Glide.with(activity)
                            .load(avatar)
                            .centerCrop()
                            .transform(new GlideCircleTransform())
                            .into(headimage);
                }
            }
            if (heroListBean.getData() != null && heroListBean.getData().getList() != null) {
                List<HeroListBean.DataBean.ListBean> rankList = heroListBean.getData().getList();
                // Each size check sets again the slots it covers, so 3 or more entries fill all
                // three slots. With 1 or 2 entries, the remaining slots go back to the layout's
                // empty look (虚位以待 and the default head); the podium is shared by all boards.
                jsonBeanList.clear();
                if (rankList.size() < 3) { nameWin3.setText("虚位以待"); Glide.with(activity).clear(threeImage); threeImage.setImageResource(R.drawable.utils_head_default); }
                if (rankList.size() < 2) { nameWin2.setText("虚位以待"); Glide.with(activity).clear(twoImage); twoImage.setImageResource(R.drawable.utils_head_default); }
                if (rankList.size() < 1) { nameWin1.setText("虚位以待"); Glide.with(activity).clear(oneImage); oneImage.setImageResource(R.drawable.utils_head_default); }
                // With an empty list the rows stay cleared, so the recycler shows nothing and all
                // three podium slots keep the reset look.
                if (rankList != null && rankList.size() != 0) {
                    if (rankList.size() > 0) {
                        nameWin1.setText(rankList.get(0).getNickname());
                        Glide.with(activity)
                                .load(rankList.get(0).getAvatar())
                                .centerCrop()
                                .transform(new GlideCircleTransform())
                                .into(oneImage);
                    }
                    // Example with two entries: the block above set slot 1, this block sets slot 1
                    // again and fills slot 2, and slot 3 keeps the reset from above.
                    if (rankList.size() > 1) {
                        nameWin1.setText(rankList.get(0).getNickname());
                        nameWin2.setText(rankList.get(1).getNickname());
                        Glide.with(activity)
                                .load(rankList.get(0).getAvatar())
                                .centerCrop()
                                .transform(new GlideCircleTransform())
                                .into(oneImage);
                        Glide.with(activity)
                                .load(rankList.get(1).getAvatar())
                                .centerCrop()
                                .transform(new GlideCircleTransform())
                                .into(twoImage);
                    }
                    // With three or more entries only the first three fill the podium; the rest
                    // appear only as rows.
                    if (rankList.size() > 2) {
                        Glide.with(activity)
                                .load(rankList.get(0).getAvatar())
                                .centerCrop()
                                .transform(new GlideCircleTransform())
                                .into(oneImage);
                        Glide.with(activity)
                                .load(rankList.get(1).getAvatar())
                                .centerCrop()
                                .transform(new GlideCircleTransform())
                                .into(twoImage);
                        Glide.with(activity)
                                .load(rankList.get(2).getAvatar())
                                .centerCrop()
                                .transform(new GlideCircleTransform())
                                .into(threeImage);
                        nameWin1.setText(rankList.get(0).getNickname());
                        nameWin2.setText(rankList.get(1).getNickname());
                        nameWin3.setText(rankList.get(2).getNickname());
                    }
                    jsonBeanList.clear();
                    for (int i = 0; i < rankList.size(); i++) {
                        // When an entry's rank equals the user's rank, the label shows that
                        // number. For example, a user rank of 5 and an entry ranked 5 turn 上榜 into
                        // 5. A user at -1 keeps 未上榜 unless some entry is also -1.
                        if (rankList.get(i).getRanking() == (heroListBean.getData().getUser().getRanking())) {
                            isWin.setText(String.valueOf(rankList.get(i).getRanking()));
                        }
                        JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                        int ranking = rankList.get(i).getRanking();
                        String entryNickname = rankList.get(i).getNickname();
                        String avatar = rankList.get(i).getAvatar();
                        String level = rankList.get(i).getLevel();
                        String total = rankList.get(i).getTotal();
                        // level must be a decimal integer string; anything else, null included,
                        // makes Integer.parseInt throw NumberFormatException and stops the rebuild
                        // partway.
                        jsonBeanRecycler.setLevel(Integer.parseInt(level));
                        jsonBeanRecycler.setNickName(entryNickname);
                        jsonBeanRecycler.setImageUrl(avatar);
                        jsonBeanRecycler.setRanking(ranking);
                        jsonBeanRecycler.setTotalSum(total);
                        // Rows keep the order in which the server sent them.
                        jsonBeanList.add(jsonBeanRecycler);
                    }
                }
            }

        }
        // Runs on every call, so the recycler redraws even when the data block was null.
        receieAdapter.notifyDataSetChanged();
    }
}
