/*
 * Fills an inflated native ad layout from a TTNativeAd: text fields with fallbacks, the first
 * valid image, the icon, and a button label chosen by interaction type. It then registers the
 * whole view for clicks with the button as the creative action, wires the dislike icon to empty
 * and hide the container, and finally shows that container. The container passed at construction
 * is shared by every setAdData call.
 */
package io.dcloud.H5A9C1555.code.publicBean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 穿山甲原生广告的展示：把广告的标题、描述、大图、图标、按钮填进native_ad布局，并注册点击；
 * 点"不喜欢"(iv_native_dislike)时清空并隐藏广告容器
 */
public class ADSetData {
    private final Context context;
    private final ViewGroup container;//放广告的容器

    public ADSetData(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    // 把广告ad填进已加到容器里的adView(native_ad布局)
    public void setAdData(View adView, TTNativeAd ad) {
        // With a missing view or ad, nothing is filled and the container's visibility is left as
        // it was.
        if (adView == null || ad == null) {
            return;
        }
        // Each id must exist in adView's layout; a missing one gives null and the setText below
        // throws.
        TextView tvTitle = adView.findViewById(R.id.tv_native_ad_title);
        TextView tvDesc = adView.findViewById(R.id.tv_native_ad_desc);
        TextView tvSource = adView.findViewById(R.id.tv_native_ad_from);
        ImageView ivImage = adView.findViewById(R.id.iv_native_image);
        ImageView ivIcon = adView.findViewById(R.id.iv_native_icon);
        Button btnCreative = adView.findViewById(R.id.btn_native_creative);
        ImageView ivClose = adView.findViewById(R.id.iv_native_dislike);

        tvTitle.setText(StringUtils.isEmpty(ad.getTitle()) ? "" : ad.getTitle());
        tvDesc.setText(StringUtils.isEmpty(ad.getDescription()) ? "" : ad.getDescription());
        // An empty source shows the default label instead of a blank.
        tvSource.setText(StringUtils.isEmpty(ad.getSource()) ? "广告" : ad.getSource());

        // 大图取第一张有效的
        List<TTImage> imageList = ad.getImageList();
        if (imageList != null) {
            for (TTImage image : imageList) {
                // When no image is valid, ivImage keeps whatever it showed before.
                if (image != null && image.isValid()) {
                    Glide.with(context).load(image.getImageUrl()).into(ivImage);
                    break;
                }
            }
        }
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ivIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(icon.getImageUrl()).into(ivIcon);
        } else {
            // Hidden rather than left with a stale image when the icon is absent or invalid.
            ivIcon.setVisibility(View.GONE);
        }

        // 按钮文字：广告自带的优先，否则下载类为"立即下载"，其它为"查看详情"
        String buttonText = ad.getButtonText();
        if (StringUtils.isEmpty(buttonText)) {
            buttonText = ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? "立即下载" : "查看详情";
        }
        btnCreative.setText(buttonText);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing all views drops this ad and any other child of the container.
                if (container != null) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
            }
        });

        // 整个广告可点击，按钮触发创意动作（下载/打开）
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(btnCreative);
        // Registration needs a ViewGroup; when adView is a single view, the outer container stands
        // in.
        ViewGroup adContainer = adView instanceof ViewGroup ? (ViewGroup) adView : container;
        // The listener only logs these events.
        ad.registerViewForInteraction(adContainer, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                XLog.i("广告被点击：" + ad.getTitle());
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                XLog.i("广告创意按钮被点击：" + ad.getTitle());
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                XLog.i("广告展示：" + ad.getTitle());
            }
        });
        if (container != null) {
            // Shown last, so a container hidden by an earlier dislike becomes visible again on the
            // next ad.
            container.setVisibility(View.VISIBLE);
        }
    }
}
