/*
 * Shows three guide images in a ViewPager with a start button that becomes visible on the last
 * page. Pressing the button opens MainActivity and closes the guide.
 */
package com.weltafen.yyxt.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页: swipes through the guide images; the button on the last page opens
 * MainActivity and closes the guide.
 */
public class GuideActivity extends Activity {

    private ViewPager mPager;
    private Button mStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mPager = findViewById(R.id.guide_pager);
        mStart = findViewById(R.id.guide_start);

        // Pages appear in the order they are added, and the listener below treats the last index
        // (2) as the final page.
        final List<Integer> pages = new ArrayList<>();
        pages.add(R.drawable.img1);
        pages.add(R.drawable.img2);
        pages.add(R.drawable.img3);
        mPager.setAdapter(new MyVpAdater(this, pages));
        // Called only on page changes, so before any swipe the button keeps the visibility set in
        // the layout.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 只在最后一页显示"立即体验"
                mStart.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });

        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing after startActivity keeps the guide out of the back stack, so Back
                // from MainActivity does not return here.
                finish();
            }
        });
    }
}
