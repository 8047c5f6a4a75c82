/*
 * Shows a teacher's bookable time slots, with a strip of up to seven day tabs and a grid of slots
 * for the chosen day, and lets the user pick slots to book. request() asks YuanbaoApi for the
 * teacher's schedule. setData receives each Result<Map> and branches on what the data holds: an
 * order_id after a free-trial booking, a user profile after initUser, or otherwise date-keyed slot
 * lists that build the tabs and the grid. The cached user's free_course picks the mode: when it is
 * nonzero, exactly one slot may be picked, tracked by currentNum and course_id, and submit books
 * it directly. When it is zero, several slots build up in courseList, which submit passes to
 * OrderPayActivity.
 */
package com.weltafen.yyxt.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.order.OrderPayActivity;
import com.weltafen.yyxt.teacher.HorizontalListView;
import com.weltafen.yyxt.teacher.adpter.HorizontalListViewAdapter;
import com.weltafen.yyxt.teacher.bean.TeacherTime;
import com.weltafen.yyxt.teacher.holder.TeacherTImeCourseHolder;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.activity.AllOrderActivity;
import com.weltafen.yyxt.user.activity.PaySuccessActivity;
import com.weltafen.yyxt.user.activity.fragment.OrderFragment;
import com.weltafen.yyxt.user.bean.User;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.SimplexToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.internal.StringUtil;

public class TimeActivity extends BaseDetailActivity<Map> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.touxiang)
    CircleImageView touxiang;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.lv_cource)
    GridView listView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.horizon_listview)
    HorizontalListView hListView;
    @BindView(R.id.main_refresh)
    SwipeRefreshLayout mMainRefresh;
    @BindView(R.id.courseNum)
    TextView courseNum;
    /**
     * Guards onRefresh so a second pull does not start another reload while one is still running.
     */
    private boolean isRefresh = false;

    /**
     * Slots of the day now shown in the grid. setData fills it for the first tab and each day-tab
     * click rebuilds it, so onRefresh must clear it before reloading.
     */
    private List<TeacherTime> data = new ArrayList<>();
    /**
     * Adapter for the day strip, built in setData. The tab click listener moves its highlight.
     */
    HorizontalListViewAdapter hListViewAdapter;
    private String num = "";
    /**
     * Id of the current free-trial pick. submit sends it with its last two characters cut off.
     */
    private String course_id;
    /**
     * Grid adapter built in setData over data. The grid click handler reads every slot through
     * this adapter by position, even after a tab click has installed a different adapter, which
     * was built over the same data list.
     */
    private TeacherTImeCourseHolder listViewAdapterWithViewHolder;
    private List<String> arrList = new ArrayList<String>();
    /**
     * Paid-mode picks gathered across all days. Its size feeds the count label, and on a tab click
     * any slot it contains is shown as selected again.
     */
    private List<TeacherTime> courseList = new ArrayList<>();
    /**
     * The free-trial pick's grid position on the shown day; -1 means nothing is picked there.
     * initData and every day-tab click reset it to -1.
     */
    private int currentNum = -1;
    /**
     * Nick, sex, prices, avatar and teacher id come from the launching intent in initData. setData
     * and submit read them later.
     */
    private String nc;
    private String sex;
    private String coin_price;
    private String price;
    private String tx;
    private int teacher_id;
    /**
     * Date-keyed entries from the last schedule response. The tab listener scans them again on
     * every click to find the slots of the tapped day.
     */
    private Set<Map.Entry<String, TeacherTime>> entries;
    /**
     * Day-of-month strings, one per tab. The tab listener matches them against the third
     * dash-separated part of each date key.
     */
    private String[] titles;
    /**
     * Weekday labels in the same order as titles, so index i of both arrays describes the same
     * tab.
     */
    private String[] ids;
    private String[] nn;
    private int count;
    /**
     * Request code used when opening PaySuccessActivity after a free trial has been booked.
     */
    private static final int REQUEST_CODE_SUCCESS = 0x10;
    private OrderFragment orderFragment;

    @OnClick(R.id.back)
    void onback(){
        finish();
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_teacher_time;
    }

    @Override
    protected Type getType() {
        // Tells the base class to parse replies as Result<Map>. Gson fills an untyped map with its
        // own generic maps, lists and Double numbers, so the slot lists are turned back into
        // TeacherTime objects later, and whole numbers arrive as text such as "1.0".
        return new TypeToken<Result<Map>>() {}.getType();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Accepts any bundle. This screen reads its inputs from getIntent() in initData instead.
        super.initBundle(bundle);
        return true;
    }

    @Override
    protected int getTitleRes() {
        return R.string.time_course;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mMainRefresh.setOnRefreshListener(this);
        mTitleBar.setVisibility(View.GONE);

       // Assumes a cached user. When free_course is zero the grid switches to multiple choice for
       // paid booking. Otherwise it keeps its default choice mode, and the click handler tracks
       // the single free-trial pick by hand.
       if(AccountHelper.getUser().getFree_course()==0){
           submit.setText("立即支付");
           listView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
       }else{
           submit.setText("免费体验");
       }

    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected View.OnClickListener getRightIconClickListener() {
        // The right icon resource is 0. The listener is still defined: it clears the cached
        // account and returns result code 1 with a "setting" extra before closing.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //删除掉登录账号
                AccountHelper.clearUserCache();
                Intent i=new Intent();
                i.putExtra("setting","setting");
                setResult(1, i);
                finish();
            }
        };
    }

    @Override
    protected View.OnClickListener getLeftIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    @Override
    public void onRefresh() {
        // The flag blocks a second refresh while one is running. Both lists are cleared first, so
        // paid-mode picks are dropped on refresh, and the count label goes back to none.
        if (!isRefresh) {
            isRefresh = true;
            // setData appends the first day's slots to data, so clearing first stops a refresh
            // from showing every slot twice.
            data.clear();
            courseList.clear();
            courseNum.setText("未选择");
            initData();
            // The spinner is stopped as soon as initData returns, not when setData later runs.
            mMainRefresh.setRefreshing(false);
            isRefresh = false;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The schedule request is sent first. The header, the slot prices and the tab listener all
        // use the extras read just below.
        request();
        coin_price = getIntent().getStringExtra("coin_price");
        price = getIntent().getStringExtra("price");
        tx = getIntent().getStringExtra("touxiang");
        nc = getIntent().getStringExtra("nick");
        sex = getIntent().getStringExtra("sex");
        // A missing teacherId becomes 0 here and is then used for booking and payment. request()
        // reads the same extra with a default of 1.
        teacher_id = getIntent().getIntExtra("teacherId",0);
        hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Moves the strip highlight to the tapped tab before the grid is rebuilt for that
                // day.
                hListViewAdapter.setCurrentItem(position);
                hListViewAdapter.setClick(true);
                hListViewAdapter.notifyDataSetChanged();
                data.clear();
                // The free-trial position belonged to the previous day's grid, so it is cleared.
                // course_id and the count label keep their old values.
                currentNum = -1;
                for (Map.Entry entry:entries) {
                    // Matches on the day of month only. A key of the form yyyy-MM-dd gives its
                    // third part, so two keys with the same day in different months would both
                    // feed this grid.
                    if(((String) entry.getKey()).split("-")[2].equals(titles[position])){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<TeacherTime>>() {}.getType();
                        // Round-trips through JSON to turn Gson's generic maps into real
                        // TeacherTime objects, and stamps each one with the prices from the
                        // intent.
                        String json = gson.toJson(entry.getValue());
                        List<TeacherTime> todo = gson.fromJson(json, type);
                        for (int i = 0;i<todo.size();i++) {
                            TeacherTime t = todo.get(i);
                            t.setCoin_price(coin_price);
                            t.setPrice(price);

                            // These are new objects, so contains relies on TeacherTime.equals to
                            // recognise a slot that was picked earlier, possibly on another visit
                            // to this day.
                            if(courseList.size()>0 && courseList.contains(t)) {
                                t.setSelected(true);
                                data.add(t);
                            } else {
                                t.setSelected(false);
                                data.add(t);
                            }
                        }
                    }
                }

                // Each tab click builds a fresh adapter over data and installs it. The click
                // handler below still reads items through listViewAdapterWithViewHolder.
                TeacherTImeCourseHolder dayAdapter = new TeacherTImeCourseHolder(getApplicationContext(),data);
                dayAdapter.notifyDataSetChanged();
                listView.setAdapter(dayAdapter);

            }
        });

        // No free-trial pick exists when the grid is first loaded.
        currentNum = -1;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Free-trial mode has three cases: no pick yet, so the tapped slot becomes the
                // pick; the pick is tapped again, so it is cleared; another slot is tapped, so the
                // pick moves to it.
                if(AccountHelper.getUser().getFree_course()!=0) {
                    // 免费体验只能选一节课
                    if (currentNum == -1) {
                        // getChildAt counts from the first visible child, so the adapter
                        // position is taken relative to it.
                        FrameLayout item = (FrameLayout) listView.getChildAt(position - listView.getFirstVisiblePosition());
                        LinearLayout lin = (LinearLayout) item.findViewById(R.id.lay_login_container);
                        View dogx = item.findViewById(R.id.dygx);
                        TextView xuexiao = (TextView) item.findViewById(R.id.fz);
                        View degx = item.findViewById(R.id.degx);
                        View dsgx = item.findViewById(R.id.dsgx);
                        TextView xuebi = (TextView) item.findViewById(R.id.xuebi);
                        TextView renminbi = (TextView) item.findViewById(R.id.renminbi);
                        // Highlighted look: white separators and text on the bg_course_item
                        // background. The unpicked look uses bg_input_bank, course_yuyue text and
                        // teacher_list_line separators.
                        dogx.setBackgroundResource(R.color.white);
                        degx.setBackgroundResource(R.color.white);
                        dsgx.setBackgroundResource(R.color.white);
                        xuexiao.setTextColor(getResources().getColor(R.color.white));
                        xuebi.setTextColor(getResources().getColor(R.color.white));
                        renminbi.setTextColor(getResources().getColor(R.color.white));
                        TextView start = (TextView) item.findViewById(R.id.start);
                        TextView end = (TextView) item.findViewById(R.id.end);
                        lin.setBackgroundResource(R.drawable.bg_course_item);
                        start.setTextColor(getResources().getColor(R.color.white));
                        end.setTextColor(getResources().getColor(R.color.white));

                        TeacherTime teacherTime = listViewAdapterWithViewHolder.getItem(position);
                        // The model flag is set as well as the cell colours, then the adapter is
                        // notified and set again so the redrawn cells agree with the model.
                        teacherTime.setSelected(true);
                        listViewAdapterWithViewHolder.notifyDataSetChanged();
                        listView.setAdapter(listViewAdapterWithViewHolder);
                        course_id = teacherTime.getId();
                        // submit checks this exact label text to decide whether a slot has been
                        // chosen.
                        courseNum.setText("已选择1节课程");
                        currentNum = position;
                        //如果 pickedItem和之前的不同   就恢复其他的带淡色边框的item
                    } else if (currentNum == position) {
                        // The tapped cell is the current pick, and it is on screen because it was
                        // just tapped.
                        FrameLayout item = (FrameLayout) listView.getChildAt(currentNum - listView.getFirstVisiblePosition());
                        LinearLayout lin = (LinearLayout) item.findViewById(R.id.lay_login_container);
                        TextView start = (TextView) item.findViewById(R.id.start);
                        TextView end = (TextView) item.findViewById(R.id.end);
                        lin.setBackgroundResource(R.drawable.bg_input_bank);
                        start.setTextColor(getResources().getColor(R.color.course_yuyue));
                        end.setTextColor(getResources().getColor(R.color.course_yuyue));
                        View dogx = item.findViewById(R.id.dygx);
                        TextView xuexiao = (TextView) item.findViewById(R.id.fz);
                        View degx = item.findViewById(R.id.degx);
                        View dsgx = item.findViewById(R.id.dsgx);
                        TextView xuebi = (TextView) item.findViewById(R.id.xuebi);
                        TextView renminbi = (TextView) item.findViewById(R.id.renminbi);
                        dogx.setBackgroundResource(R.color.teacher_list_line);
                        degx.setBackgroundResource(R.color.teacher_list_line);
                        dsgx.setBackgroundResource(R.color.teacher_list_line);
                        xuexiao.setTextColor(getResources().getColor(R.color.course_yuyue));
                        xuebi.setTextColor(getResources().getColor(R.color.course_yuyue));
                        renminbi.setTextColor(getResources().getColor(R.color.course_yuyue));
                        TeacherTime teacherTime = listViewAdapterWithViewHolder.getItem(position);
                        teacherTime.setSelected(false);

                        listViewAdapterWithViewHolder.notifyDataSetChanged();
                        listView.setAdapter(listViewAdapterWithViewHolder);
                        // Clearing the pick leaves course_id set. The "0" label is what makes
                        // submit refuse to book.
                        currentNum = -1;
                        // submit treats this exact text the same as "未选择", meaning nothing chosen.
                        courseNum.setText("已选择0节课程");
                    } else if (currentNum != position) {
                        //恢复之前 item中的淡色边框
                        FrameLayout item = (FrameLayout) listView.getChildAt(currentNum - listView.getFirstVisiblePosition());
                        // The earlier pick's cell exists only while it is on screen; the adapter
                        // redraws it either way.
                        if (item != null) {
                            LinearLayout lin = (LinearLayout) item.findViewById(R.id.lay_login_container);
                            TextView start = (TextView) item.findViewById(R.id.start);
                            TextView end = (TextView) item.findViewById(R.id.end);
                            lin.setBackgroundResource(R.drawable.bg_input_bank);
                            start.setTextColor(getResources().getColor(R.color.course_yuyue));
                            end.setTextColor(getResources().getColor(R.color.course_yuyue));
                            View dogx = item.findViewById(R.id.dygx);
                            TextView xuexiao = (TextView) item.findViewById(R.id.fz);
                            View degx = item.findViewById(R.id.degx);
                            View dsgx = item.findViewById(R.id.dsgx);
                            TextView xuebi = (TextView) item.findViewById(R.id.xuebi);
                            TextView renminbi = (TextView) item.findViewById(R.id.renminbi);
                            dogx.setBackgroundResource(R.color.teacher_list_line);
                            degx.setBackgroundResource(R.color.teacher_list_line);
                            dsgx.setBackgroundResource(R.color.teacher_list_line);
                            xuexiao.setTextColor(getResources().getColor(R.color.course_yuyue));
                            xuebi.setTextColor(getResources().getColor(R.color.course_yuyue));
                            renminbi.setTextColor(getResources().getColor(R.color.course_yuyue));
                        }


                        // The previous slot is read from the adapter by position, so its flag is
                        // cleared even when its cell has scrolled away. Example: pick 2, then tap
                        // 5. Cell 2 is repainted if visible, slot 2 loses its flag, slot 5 gains
                        // it, and currentNum becomes 5.
                        TeacherTime previousTime = listViewAdapterWithViewHolder.getItem(currentNum);
                        TeacherTime teacherTime = listViewAdapterWithViewHolder.getItem(position);
                        course_id = teacherTime.getId();

                        FrameLayout pickedItem = (FrameLayout) listView.getChildAt(position - listView.getFirstVisiblePosition());
                        LinearLayout lin = (LinearLayout) pickedItem.findViewById(R.id.lay_login_container);
                        View dogx = pickedItem.findViewById(R.id.dygx);
                        TextView xuexiao = (TextView) pickedItem.findViewById(R.id.fz);
                        View degx = pickedItem.findViewById(R.id.degx);
                        View dsgx = pickedItem.findViewById(R.id.dsgx);
                        TextView xuebi = (TextView) pickedItem.findViewById(R.id.xuebi);
                        TextView renminbi = (TextView) pickedItem.findViewById(R.id.renminbi);
                        dogx.setBackgroundResource(R.color.white);
                        degx.setBackgroundResource(R.color.white);
                        dsgx.setBackgroundResource(R.color.white);
                        xuexiao.setTextColor(getResources().getColor(R.color.white));
                        xuebi.setTextColor(getResources().getColor(R.color.white));
                        renminbi.setTextColor(getResources().getColor(R.color.white));
                        TextView start = (TextView) pickedItem.findViewById(R.id.start);
                        TextView end = (TextView) pickedItem.findViewById(R.id.end);
                        lin.setBackgroundResource(R.drawable.bg_course_item);
                        start.setTextColor(getResources().getColor(R.color.white));
                        end.setTextColor(getResources().getColor(R.color.white));
                        currentNum = position;

                        teacherTime.setSelected(true);
                        previousTime.setSelected(false);
                        listViewAdapterWithViewHolder.notifyDataSetChanged();
                        listView.setAdapter(listViewAdapterWithViewHolder);
                    }
                }else{
                    // Paid mode: in both outer branches the slot's own isSelected flag decides the
                    // outcome, not the grid's checked state. A selected slot is unpicked and
                    // removed from courseList, and any other slot is picked and added.
                    if (listView.isItemChecked(position)) { // 如果第position项是选中状态
                        TeacherTime teacherTime = listViewAdapterWithViewHolder.getItem(position);
                        if (teacherTime.isSelected()) {
                            FrameLayout item = (FrameLayout) listView.getChildAt(position - listView.getFirstVisiblePosition());
                            LinearLayout lin = (LinearLayout) item.findViewById(R.id.lay_login_container);
                            TextView start = (TextView) item.findViewById(R.id.start);
                            TextView end = (TextView) item.findViewById(R.id.end);
                            lin.setBackgroundResource(R.drawable.bg_input_bank);
                            start.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            end.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            View dogx = item.findViewById(R.id.dygx);
                            TextView xuexiao = (TextView) item.findViewById(R.id.fz);
                            View degx = item.findViewById(R.id.degx);
                            View dsgx = item.findViewById(R.id.dsgx);
                            TextView xuebi = (TextView) item.findViewById(R.id.xuebi);
                            TextView renminbi = (TextView) item.findViewById(R.id.renminbi);
                            dogx.setBackgroundResource(R.color.teacher_list_line);
                            degx.setBackgroundResource(R.color.teacher_list_line);
                            dsgx.setBackgroundResource(R.color.teacher_list_line);
                            xuexiao.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            xuebi.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            renminbi.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            teacherTime.setSelected(false);
                            // remove also goes through TeacherTime.equals, because after a tab
                            // click the slot in data is a different object from the one stored in
                            // courseList.
                            courseList.remove(teacherTime);
                            // The label always shows courseList's size. Example: three picks show
                            // "已选择3节课程", and tapping one of them again shows 2.
                            courseNum.setText("已选择" + courseList.size() + "节课程");
                            listViewAdapterWithViewHolder.notifyDataSetChanged();
                            listView.setAdapter(listViewAdapterWithViewHolder);
                        }
                        else{
                            FrameLayout item = (FrameLayout) listView.getChildAt(position - listView.getFirstVisiblePosition());
                            LinearLayout lin = (LinearLayout) item.findViewById(R.id.lay_login_container);
                            View dogx = item.findViewById(R.id.dygx);
                            TextView xuexiao = (TextView) item.findViewById(R.id.fz);
                            View degx = item.findViewById(R.id.degx);
                            View dsgx = item.findViewById(R.id.dsgx);
                            TextView xuebi = (TextView) item.findViewById(R.id.xuebi);
                            TextView renminbi = (TextView) item.findViewById(R.id.renminbi);
                            dogx.setBackgroundResource(R.color.white);
                            degx.setBackgroundResource(R.color.white);
                            dsgx.setBackgroundResource(R.color.white);
                            xuexiao.setTextColor(getResources().getColor(R.color.white));
                            xuebi.setTextColor(getResources().getColor(R.color.white));
                            renminbi.setTextColor(getResources().getColor(R.color.white));
                            TextView start = (TextView) item.findViewById(R.id.start);
                            TextView end = (TextView) item.findViewById(R.id.end);
                            lin.setBackgroundResource(R.drawable.bg_course_item);
                            start.setTextColor(getResources().getColor(R.color.white));
                            end.setTextColor(getResources().getColor(R.color.white));
                            teacherTime.setSelected(true);
                            // The isSelected check in front of this add keeps the same slot object
                            // from being added twice.
                            courseList.add(teacherTime);
                            courseNum.setText("已选择" + courseList.size() + "节课程");
                            listViewAdapterWithViewHolder.notifyDataSetChanged();
                            listView.setAdapter(listViewAdapterWithViewHolder);
                        }

                    } else {
                        TeacherTime teacherTime = listViewAdapterWithViewHolder.getItem(position);
                        if (teacherTime.isSelected()) {
                            FrameLayout item = (FrameLayout) listView.getChildAt(position - listView.getFirstVisiblePosition());
                            LinearLayout lin = (LinearLayout) item.findViewById(R.id.lay_login_container);
                            View dogx = item.findViewById(R.id.dygx);
                            TextView xuexiao = (TextView) item.findViewById(R.id.fz);
                            View degx = item.findViewById(R.id.degx);
                            View dsgx = item.findViewById(R.id.dsgx);
                            TextView xuebi = (TextView) item.findViewById(R.id.xuebi);
                            TextView renminbi = (TextView) item.findViewById(R.id.renminbi);
                            dogx.setBackgroundResource(R.color.white);
                            degx.setBackgroundResource(R.color.white);
                            dsgx.setBackgroundResource(R.color.white);
                            xuexiao.setTextColor(getResources().getColor(R.color.white));
                            xuebi.setTextColor(getResources().getColor(R.color.white));
                            renminbi.setTextColor(getResources().getColor(R.color.white));
                            TextView start = (TextView) item.findViewById(R.id.start);
                            TextView end = (TextView) item.findViewById(R.id.end);
                            lin.setBackgroundResource(R.drawable.bg_course_item);
                            start.setTextColor(getResources().getColor(R.color.white));
                            end.setTextColor(getResources().getColor(R.color.white));
                            teacherTime.setSelected(true);
                            // Same toggle as the checked branch: an unselected slot is added and
                            // the label is recounted from courseList.
                            courseList.add(teacherTime);
                            courseNum.setText("已选择" + courseList.size() + "节课程");
                            listViewAdapterWithViewHolder.notifyDataSetChanged();
                            listView.setAdapter(listViewAdapterWithViewHolder);
                        }
                        else {
                            FrameLayout item = (FrameLayout) listView.getChildAt(position - listView.getFirstVisiblePosition());
                            LinearLayout lin = (LinearLayout) item.findViewById(R.id.lay_login_container);
                            TextView start = (TextView) item.findViewById(R.id.start);
                            TextView end = (TextView) item.findViewById(R.id.end);
                            lin.setBackgroundResource(R.drawable.bg_input_bank);
                            start.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            end.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            View dogx = item.findViewById(R.id.dygx);
                            TextView xuexiao = (TextView) item.findViewById(R.id.fz);
                            View degx = item.findViewById(R.id.degx);
                            View dsgx = item.findViewById(R.id.dsgx);
                            TextView xuebi = (TextView) item.findViewById(R.id.xuebi);
                            TextView renminbi = (TextView) item.findViewById(R.id.renminbi);
                            dogx.setBackgroundResource(R.color.teacher_list_line);
                            degx.setBackgroundResource(R.color.teacher_list_line);
                            dsgx.setBackgroundResource(R.color.teacher_list_line);
                            xuexiao.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            xuebi.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            renminbi.setTextColor(getResources().getColor(R.color.teacher_list_line));
                            teacherTime.setSelected(false);
                            // Unpicking removes the slot and recounts, so the label can fall to
                            // "已选择0节课程", which submit rejects.
                            courseList.remove(teacherTime);
                            courseNum.setText("已选择" + courseList.size() + "节课程");
                            listViewAdapterWithViewHolder.notifyDataSetChanged();
                            listView.setAdapter(listViewAdapterWithViewHolder);
                        }

                    }

                }

            }
        });



    }

    @OnClick(R.id.submit)
    void submit() {
        // 提交预约课程
        if(courseNum.getText().toString().equals("未选择") || courseNum.getText().toString().equals("已选择0节课程")){
            SimplexToast.show(getApplicationContext(), "请选择课程");
        }else{
            // Free-trial mode books the single pick at once. Paid mode hands the whole list to the
            // payment screen.
            if(AccountHelper.getUser().getFree_course()!=0){
                // The token is refreshed before the booking request is sent.
                RefreshToken.token();
                Params params = new Params();
                params.put("teacher_id",teacher_id);
                // Cuts the last two characters, so an id held as "12.0" is sent as "12". course_id
                // must have been set by a free-trial pick.
                params.put("course_id",course_id.substring(0,course_id.length()-2));
                try {
                    YuanbaoApi.reservationsexp(params,mHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else {
                Intent intent = new Intent(TimeActivity.this,OrderPayActivity.class);
                // The price extras are trimmed the same way, so "30.0" becomes 30.
                intent.putExtra("coin_price",Integer.parseInt((coin_price).substring(0,(coin_price).length()-2)));
                intent.putExtra("price",Integer.parseInt((price).substring(0,(price).length()-2)));
                intent.putExtra("touxiang",tx);
                intent.putExtra("nick",nc);
                intent.putExtra("sex",sex);
                // ArrayList is Serializable. Passing it as an extra also needs every TeacherTime
                // in it to be serializable.
                intent.putExtra("courseList", (Serializable) courseList);
                intent.putExtra("teacherId",teacher_id);
                // Opens the payment screen with request code 10, which is not
                // REQUEST_CODE_SUCCESS.
                startActivityForResult(intent,10);
            }
        }

    }

    private void request(){
        // Uses a default of 1 when the extra is missing, unlike the 0 that initData stores in the
        // field.
        int teacher_id = getIntent().getIntExtra("teacherId",1);
        try {
            // The reply is expected in setData's final branch, which builds the day tabs and the
            // grid.
            YuanbaoApi.getTeacherCourse(teacher_id,mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, AllOrderActivity.class));
    }

    /**
     * Requests a fresh profile only when a cached user with a token exists. Its reply is handled
     * by the avatar branch of setData, which rewrites the cached user.
     */
    public void initUser() {
        Params params = new Params();
        if (AccountHelper.getUser() != null) {
          if(AccountHelper.getUser().getToken()!=null) {
              params.put("token", AccountHelper.getUser().getToken());
              try {
                  YuanbaoApi.getUser(params, mHandler);
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }
        }
    }

    @Override
    protected void setData(Result<Map> response) {
        // The header is filled from the intent extras on every reply, whatever the reply holds.
        // Without an avatar URL a local placeholder image is shown.
        nick.setText(nc);
        if (tx != null && !tx.isEmpty()) {
            Glide.with(getApplicationContext()).load(tx).into(touxiang);
        } else {
            Glide.with(getApplicationContext()).load(R.mipmap.weidenglu).into(touxiang);
        }

        // A map whose text is "{}" is empty. Excluding it here means the schedule branch always
        // has at least one entry to trim and split.
        if (response.getData() != null && !response.getData().toString().equals("{}")) {
            if (response.getData().containsKey("order_id")) {
                String order_id = (String) response.getData().get("order_id");
                // After a free-trial booking the profile is reloaded, so the cached free_course
                // can change before PaySuccessActivity opens.
                initUser();
                Intent intent = new Intent(TimeActivity.this,PaySuccessActivity.class);
                intent.putExtra("teacherId",teacher_id);
                startActivityForResult(intent,REQUEST_CODE_SUCCESS);
            } else if(response.getData().containsKey("avatar")){
                //返回这个用户信息
                Map map = response.getData();
                // Builds a new User: the credentials are copied from the cache and the rest comes
                // from the reply. Any field missing from the reply keeps the User default.
                User user = new User();
                user.setToken(AccountHelper.getUser().getToken());
                user.setExpiredAt(AccountHelper.getUser().getExpiredAt());
                user.setLogin_name(AccountHelper.getUser().getLogin_name());
                user.setLogin_pwd(AccountHelper.getUser().getLogin_pwd());
                // The reply must contain id, because its toString is called without a null check.
                if(!StringUtil.isBlank(map.get("id").toString())){
                    user.setId(map.get("id").toString());
                }
                if(map.get("avatar") != null && !"".equals(map.get("avatar"))){
                    user.setAvatar(map.get("avatar").toString());
                }
                if(map.get("name") != null && !"".equals(map.get("name"))){
                    user.setName(map.get("name").toString());
                }
                if(map.get("type") != null && !"".equals(map.get("type"))){
                    String type = map.get("type").toString();
                    // Gson stores JSON numbers in an untyped map as Double, so 1 comes through as
                    // "1.0". Cutting the last two characters gives "1" for parseInt. gender,
                    // free_course and coins are handled the same way.
                    user.setType(Integer.parseInt(map.get("type").toString().substring(0,type.length()-2)));
                }
                if(map.get("gender") != null && !"".equals(map.get("gender"))){
                    String gender = map.get("gender").toString();
                    user.setGender(Integer.parseInt(map.get("gender").toString().substring(0,gender.length()-2)));
                }
                if(map.get("free_course") != null && !"".equals(map.get("free_course"))){
                    String free_course = map.get("free_course").toString();
                    // The cached free_course sets the mode the next time initWidget runs. Example:
                    // "0.0" becomes 0, which is paid mode.
                    user.setFree_course(Integer.parseInt(map.get("free_course").toString().substring(0,free_course.length()-2)));
                }
                if(map.get("coins") != null && !"".equals(map.get("coins"))){
                    String coins = map.get("coins").toString();
                    user.setCoins(Integer.parseInt(map.get("coins").toString().substring(0,coins.length()-2)));
                }
                // 且更新缓存
                AccountHelper.updateUserCache(user);
            } else{
                // Slot lists keyed by date. The entries are kept so day-tab clicks can look them
                // up again.
                entries = response.getData().entrySet();
                // 日期中的日 与 星期几, 以逗号拼接
                String days = "";
                String weeks = "";
                for (Map.Entry entry : entries) {
                    List<TeacherTime> todo = (List<TeacherTime>) entry.getValue();
                    days += ((String) entry.getKey()).split("-")[2]+",";
                    // Each key must parse as yyyy-MM-dd for the weekday to be worked out.
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = sdf.parse((String) entry.getKey());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);

                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 maps
                    // Sunday to 0 and Monday to 1.
                    int ws =cal.get(Calendar.DAY_OF_WEEK) - 1;
                    if(ws == 0){
                        weeks += ("周日"+",");
                    } else if(1==ws) {
                        weeks += ("周一"+",");
                    }else if(2==ws) {
                        weeks += ("周二"+",");
                    }else if(3==ws) {
                        weeks += ("周三"+",");
                    }else if(4==ws) {
                        weeks += ("周四"+",");
                    }else if(5==ws) {
                        weeks += ("周五"+",");
                    }else if(6==ws) {
                        weeks += ("周六"+",");
                    }
                }
                // Both strings end with a comma, which is dropped before splitting. Example: days
                // "07,08," and weeks "周一,周二," give titles ["07","08"] and ids ["周一","周二"].
                String dayText = days.substring(0,days.length()-1);
                String weekText = weeks.substring(0,weeks.length()-1);
                titles = dayText.split(",");
                ids = weekText.split(",");
                // Keeps the first seven dates in the map's iteration order, or all of them if
                // there are fewer.
                titles = Arrays.copyOfRange(titles, 0, Math.min(7, titles.length));
                ids = Arrays.copyOfRange(ids, 0, Math.min(7, ids.length));
                hListView = (HorizontalListView) findViewById(R.id.horizon_listview);
                hListViewAdapter = new HorizontalListViewAdapter(getApplicationContext(), titles,ids);
                // The first tab starts highlighted, and the loop below fills the grid with that
                // day's slots.
                hListViewAdapter.setCurrentItem(0);
                hListViewAdapter.setClick(true);
                hListView.setAdapter(hListViewAdapter);
                // Entries come in the order Gson kept from the JSON. Unlike a tab click, this
                // first fill does not check courseList.
                for (Map.Entry<String, TeacherTime> entry:entries){
                    if(entry.getKey().split("-")[2].equals(titles[0])){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<TeacherTime>>() {}.getType();
                        String json = gson.toJson(entry.getValue());
                        List<TeacherTime> todo = gson.fromJson(json, type);
                        for (int i = 0;i<todo.size();i++) {
                            TeacherTime t = todo.get(i);
                            t.setCoin_price(coin_price);
                            t.setPrice(price);
                            data.add(t);
                        }
                    }
                }
                // This adapter is the one the grid click handler reads from.
                listViewAdapterWithViewHolder = new TeacherTImeCourseHolder(this, data);
                listView.setAdapter(listViewAdapterWithViewHolder);
            }
        } else {
            // An empty reply with the message "ok" is passed over silently. Any other message is
            // shown in a toast.
            if(!"ok".equals(response.getMsg()))
            {
                SimplexToast.show(getApplicationContext(), response.getMsg());
            }
        }

    }


}
