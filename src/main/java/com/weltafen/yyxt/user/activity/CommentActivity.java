/*
 * Sends a written review and a star rating for one reservation. initBundle turns the extra into an
 * int id and returns false when it can't. commentSubmit checks the text and sends content and
 * score for that id with mHandler. setData closes the screen on "ok" or toasts the server's msg.
 */
package com.weltafen.yyxt.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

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
 * Comments on a finished course, opened with the reservation id as text under "reservation_id"
 * (FinishOrderHolder, MyFinishOrderHolder; "12.0" and "12" both work). Sends "content" and a 1–5
 * "score"; empty content is refused on screen. Sets no result.
 */
public class CommentActivity extends BaseDetailActivity<Map> {

    @BindView(R.id.pinglun)
    EditText pinglun;
    @BindView(R.id.pingfen)
    RatingBar pingfen;

    /**
     * Set once in initBundle and used by every submit.
     */
    private int reservationId;

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        try {
            // Parsing as a Double and then truncating accepts both forms: "12.0" becomes 12.0 and
            // then 12, and "12" becomes 12. A missing extra or a non-number throws a
            // RuntimeException, which is caught below.
            reservationId = Double.valueOf(bundle.getString("reservation_id")).intValue();
        } catch (RuntimeException e) {
            SimplexToast.show(getApplicationContext(), "课程不存在");
            return false;
        }
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The layout has its own back view wired to onback, so the base title bar is hidden.
        mTitleBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.comment_submit)
    void commentSubmit() {
        // The text is trimmed, so a review of only spaces is refused.
        String content = pinglun.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            SimplexToast.show(getApplicationContext(), "请输入评价内容");
            return;
        }
        Params params = new Params();
        params.put("content", content);
        // getRating is a float. Math.round gives an int, and max lifts 0 to 1. For example, 3.5
        // stars send 4 and 0 stars send 1.
        params.put("score", Math.max(1, Math.round(pingfen.getRating())));
        try {
            // A failure to send is only printed, and the screen stays open.
            YuanbaoApi.comment(reservationId, params, mHandler);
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
        // On any msg other than "ok", the typed review stays so the user can resend.
        if ("ok".equals(result.getMsg())) {
            SimplexToast.show(getApplicationContext(), "评价成功！");
            finish();
        } else {
            SimplexToast.show(getApplicationContext(), result.getMsg());
        }
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment;
    }
}
