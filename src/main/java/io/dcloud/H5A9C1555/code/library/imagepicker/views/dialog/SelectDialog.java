/*
 * Builds a bottom-anchored, full-width selection dialog with an optional title, a list of option
 * strings and a cancel control. The constructors only store their arguments; the views are built
 * in onCreate. A tapped option is passed unchanged to the listener, and then the dialog dismisses
 * itself. Cancel, or a touch outside the dialog, only dismisses it.
 */
package io.dcloud.H5A9C1555.code.library.imagepicker.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

import java.util.List;

/**
 * 底部弹出的选择框：可选标题、若干选项、"取消"。点中一项后回调并关闭
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final Activity mActivity;
    private final SelectDialogListener mListener;
    private final List<String> mNames;//选项文字
    private final String mTitle;//标题，为空时不显示

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        // Delegates with a null title, which onCreate treats as having no title.
        this(activity, theme, listener, names, null);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names, String title) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
        mTitle = title;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog);
        Window window = getWindow();
        if (window != null) {
            // 贴底、全宽
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        TextView tvTitle = findViewById(R.id.select_dialog_title);
        View titleLine = findViewById(R.id.select_dialog_title_line);
        // TextUtils.isEmpty is true for both null and an empty string; the divider is hidden along
        // with the title so no stray line shows above the options.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        ListView listView = findViewById(R.id.select_dialog_list);
        // Option strings fill dialog_item_bt in select_dialog_item, so the position reported to
        // the listener is the index into mNames.
        listView.setAdapter(new ArrayAdapter<>(mActivity, R.layout.select_dialog_item, R.id.dialog_item_bt, mNames));
        listView.setOnItemClickListener(this);
        findViewById(R.id.select_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Registered only on the cancel view, so it closes the dialog without notifying the
        // listener.
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListener != null) {
            // The listener is called before dismiss; a null listener leaves only the dismiss.
            mListener.onItemClick(parent, view, position, id);
        }
        dismiss();
    }

    // 选项点击回调
    public interface SelectDialogListener {
        /**
         * Same signature as PictureChooseDialog.SelectDialogListener, but a distinct type, so a
         * listener written for one dialog cannot be passed to the other.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
