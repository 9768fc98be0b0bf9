/*
 * Opens a game ad list screen. After the views are bound, the "id" extra from the launching intent
 * goes to DyAdApi.jumpAdList with 0, and tapping the rl_finish row closes the activity.
 */
package io.dcloud.H5A9C1555.code.home.home.task;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duoyou.ad.openapi.DyAdApi;

import io.dcloud.H5A9C1555.R;

public class GameActivity extends AppCompatActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        // If the intent carried no "id" extra this is null, and it is passed on as is.
        String id = getIntent().getStringExtra("id");
        DyAdApi.getDyAdApi().jumpAdList(this, id, 0);
        // Only the finish row gets a listener here; tvTitle and tvRight are bound but not touched
        // by this class.
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
