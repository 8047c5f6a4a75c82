/*
 * Builds every titled screen from one base layout. onCreate sets that layout, inflates the
 * subclass content into lay_content, binds the views, then fills the title bar from the
 * overridable getters. A getter returning 0 means that part is not set: no content layout, the
 * title left as in the layout, or the icon hidden. The left icon closes the screen unless a
 * subclass supplies another listener.
 */
package com.weltafen.yyxt.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltafen.yyxt.R;

import butterknife.ButterKnife;

/**
 * 带标题栏的页面：标题栏（左图标、标题、右图标）在上，子类的内容布局放在 lay_content 中。
 */
public abstract class BaseTitleActivity extends AppCompatActivity {
    protected View mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title);
        // A content layout id of 0 skips inflation, leaving only the title bar.
        if (getContentLayoutId() != 0) {
            getLayoutInflater().inflate(getContentLayoutId(), findViewById(R.id.lay_content), true);
        }
        // Binding comes after the content is inflated into lay_content; otherwise the subclass's
        // views would not be found.
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        TextView title = findViewById(R.id.tv_title);
        if (getTitleRes() != 0) {
            title.setText(getTitleRes());
        }
        setIcon(findViewById(R.id.iv_left), getLeftIconRes(), getLeftIconClickListener());
        setIcon(findViewById(R.id.iv_right), getRightIconRes(), getRightIconClickListener());
    }

    private void setIcon(ImageView icon, int res, View.OnClickListener listener) {
        // A 0 resource hides the icon and leaves its listener unset.
        if (res == 0) {
            icon.setVisibility(View.GONE);
            return;
        }
        icon.setImageResource(res);
        icon.setOnClickListener(listener);
    }

    protected abstract int getContentLayoutId();

    protected int getTitleRes() {
        return 0;
    }

    protected int getLeftIconRes() {
        return 0;
    }

    protected int getRightIconRes() {
        return 0;
    }

    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    protected View.OnClickListener getRightIconClickListener() {
        // null leaves the right icon without a click action.
        return null;
    }
}
