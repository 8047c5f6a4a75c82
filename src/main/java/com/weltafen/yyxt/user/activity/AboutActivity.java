/*
 * Shows the about screen. initData sends the request with empty params and mHandler. setData takes
 * the Result<Map> reply, of the type getType returns, and fills the three text views from its map.
 */
package com.weltafen.yyxt.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.widget.SimplexToast;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 关于我们 (from UserInfoFragment, no extras): the app config's "name", "version" and "content"
 * texts; a missing key shows empty. Sets no result.
 */
public class AboutActivity extends BaseDetailActivity<Map> {

    @BindView(R.id.about_name)
    TextView name;
    @BindView(R.id.about_version)
    TextView version;
    @BindView(R.id.about_content)
    TextView content;

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The layout has its own back view (R.id.back, wired to onback), so the base title bar is
        // hidden.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // A failure to send is only printed, and the texts stay blank.
            YuanbaoApi.about(new Params(), mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    void onback() {
        finish();
    }

    @Override
    protected void setData(Result<Map> result) {
        // A msg other than "ok", or a reply without data, is toasted, and the views keep what they
        // showed.
        if (!"ok".equals(result.getMsg()) || result.getData() == null) {
            SimplexToast.show(getApplicationContext(), result.getMsg());
            return;
        }
        Map data = result.getData();
        name.setText(text(data, "name"));
        String v = text(data, "version");
        // The prefix is added only when a version exists. A missing or null version leaves the
        // line empty instead of showing a bare "版本 ".
        version.setText(v.isEmpty() ? "" : "版本 " + v);
        content.setText(text(data, "content"));
    }

    /**
     * Absent keys and null values both give "", so no view shows null. Any other value shows its
     * toString() text.
     */
    private static String text(Map data, String key) {
        return data.get(key) == null ? "" : data.get(key).toString();
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }
}
