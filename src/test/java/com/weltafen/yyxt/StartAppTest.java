/*
 * Runs the first-launch path. A MainActivity built with no extras starts GuideActivity and
 * finishes itself. The guide's start button, clicked on pager page 2, starts MainActivity again,
 * whose tabs must then show the signed-out state. show prints each screen's texts to standard
 * output and returns them for the assertions.
 */
package com.weltafen.yyxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.weltafen.yyxt.myapplication.GuideActivity;
import com.weltafen.yyxt.myapplication.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/**
 * The app's start, and its start command (README): launches MainActivity as a first launch does,
 * walks through the guide and prints what each screen shows.
 */
public class StartAppTest extends AppTestCase {

    @Test
    public void firstLaunchShowsGuideThenTheThreeTabsSignedOut() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toGuide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        // The first launch hands over to the guide and closes itself.
        assertTrue(first.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        show(guide);
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
        // The start button is clicked after the guide pager is moved to page 2.
        guide.findViewById(R.id.guide_start).performClick();
        Intent toMain = shadowOf(guide).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Waits until 我的 appears, meaning the tab strip has been laid out.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("我的"));
        List<String> shown = show(main);
        assertTrue(shown.containsAll(Arrays.asList("首页", "老师", "我的", "未登录")));
    }

    private static List<String> show(Activity activity) {
        // Collects the shown strings of the whole window.
        List<String> shown = texts(activity.getWindow().getDecorView());
        System.out.println(activity.getClass().getSimpleName() + " shows: " + shown);
        return shown;
    }
}
