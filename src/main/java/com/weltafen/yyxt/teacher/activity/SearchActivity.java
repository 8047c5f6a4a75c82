/*
 * Collects teacher search criteria on one screen and returns them to the calling activity as an
 * Intent result, then finishes. The date and time text views open picker dialogs. The shared
 * fields date and time record whether the start or the end view was clicked, and the single
 * onDateSet/onTimeSet callback reads them, so each click must come before its callback. The gender
 * buttons and the lang buttons form two exclusive groups: a click stores a code string and
 * restyles its group so only the chosen button is highlighted. The keyword button returns only the
 * keyword with result code 3, while the filter button returns every criterion with result code 4.
 */
package com.weltafen.yyxt.teacher.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.result.Result;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Map;

/**
 * 功能 导师搜索界面
 */

public class SearchActivity extends BaseDetailActivity<Map> implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.startDate)
    TextView startDate;
    @BindView(R.id.endDate)
    TextView endDate;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.all_sex)
    Button allSex;
    @BindView(R.id.man)
    Button man;
    @BindView(R.id.woman)
    Button woman;
    @BindView(R.id.all_wrod)
    Button allWrod;
    @BindView(R.id.job)
    Button job;
    @BindView(R.id.fuxiu)
    Button fuxiu;
    @BindView(R.id.search_text)
    EditText keyword;
    /**
     * Tells onDateSet which view to fill: 0 for startDate, 1 for endDate. It starts at 0 as an int
     * field and is set just before each dialog opens.
     */
    private int date;
    /**
     * Tells onTimeSet which view to fill: 0 for startTime, 1 for endTime. It is set by startTime()
     * and endTime() before their dialogs show.
     */
    private int time;
    /**
     * Code sent as the "gender" extra: "3" from allSex, "1" from man, "0" from woman.
     */
    private String gender;//性别
    /**
     * Code sent as the "lang" extra: "3" from allWrod, "1" from job, "0" from fuxiu.
     */
    private String lang;//语言


    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_teacher;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The base title bar is hidden, and the layout's guanbi button closes the screen instead.
        mTitleBar.setVisibility(View.GONE);
        // These defaults equal the codes of the "all" buttons, so shaixuan sends "3" for both when
        // the user never taps a choice.
        gender = "3";
        lang = "3";
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * 开始日期
     */
    @OnClick(R.id.startDate)
    void statDate() {
        // The mode is set before the dialog shows, because this activity is the shared listener
        // and onDateSet routes by this value.
        date = 0;
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date. Calendar.MONTH is zero-based, like the picker's month,
        // so it passes through unchanged.
        DatePickerDialog dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * 结束日期
     */
    @OnClick(R.id.endDate)
    void endDate() {
        date = 1;
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * 开始时间
     */
    @OnClick(R.id.startTime)
    void startTime() {
        // Routes the next onTimeSet result to startTime.
        time = 0;
        Calendar calendar = Calendar.getInstance();
        // true selects a 24-hour clock, which matches the HH:mm text built in onTimeSet.
        TimePickerDialog dialog = new TimePickerDialog(this, this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.show();

    }

    /**
     * 结束时间
     */
    @OnClick(R.id.endTime)
    void endTime() {
        time = 1;
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(this, this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.show();
    }

    /**
     * 全部性别
     */
    @OnClick(R.id.all_sex)
    void allSex() {
        // The chosen button gets bg_submit_bank with white text, and the other two go back to
        // bg_input_bank with user_bank text. The other five group handlers follow the same
        // pattern.
        gender = "3";
        allSex.setBackgroundResource(R.drawable.bg_submit_bank);
        allSex.setTextColor(getApplicationContext().getResources().getColor(R.color.white));

        woman.setBackgroundResource(R.drawable.bg_input_bank);
        woman.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        man.setBackgroundResource(R.drawable.bg_input_bank);
        man.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));
    }

    /**
     * 男
     */
    @OnClick(R.id.man)
    void man() {
        gender = "1";
        allSex.setBackgroundResource(R.drawable.bg_input_bank);
        allSex.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        woman.setBackgroundResource(R.drawable.bg_input_bank);
        woman.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        man.setBackgroundResource(R.drawable.bg_submit_bank);
        man.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
    }

    /**
     * 女
     */
    @OnClick(R.id.woman)
    void woman() {
        gender = "0";
        allSex.setBackgroundResource(R.drawable.bg_input_bank);
        allSex.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        man.setBackgroundResource(R.drawable.bg_input_bank);
        man.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        woman.setBackgroundResource(R.drawable.bg_submit_bank);
        woman.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
    }

    /**
     * 全部语言
     */
    @OnClick(R.id.all_wrod)
    void allWrod() {
        // Restyles only the lang group and leaves the gender buttons untouched.
        lang = "3";
        job.setBackgroundResource(R.drawable.bg_input_bank);
        job.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        fuxiu.setBackgroundResource(R.drawable.bg_input_bank);
        fuxiu.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        allWrod.setBackgroundResource(R.drawable.bg_submit_bank);
        allWrod.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
    }

    @OnClick(R.id.job)
    void job() {
        lang = "1";
        allWrod.setBackgroundResource(R.drawable.bg_input_bank);
        allWrod.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        fuxiu.setBackgroundResource(R.drawable.bg_input_bank);
        fuxiu.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        job.setBackgroundResource(R.drawable.bg_submit_bank);
        job.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
    }

    /**
     * 复修
     */
    @OnClick(R.id.fuxiu)
    void fuxiu() {
        lang = "0";
        allWrod.setBackgroundResource(R.drawable.bg_input_bank);
        allWrod.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        job.setBackgroundResource(R.drawable.bg_input_bank);
        job.setTextColor(getApplicationContext().getResources().getColor(R.color.user_bank));

        fuxiu.setBackgroundResource(R.drawable.bg_submit_bank);
        fuxiu.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
    }

    /**
     * 关键字搜索
     */
    @OnClick(R.id.sousuo)
    void sousuo() {
        Intent intent = new Intent();
        // An empty box still writes the key, so the caller always finds a "keyword" extra.
        if (TextUtils.isEmpty(keyword.getText().toString())) {
            intent.putExtra("keyword", "");
        } else {
            intent.putExtra("keyword", keyword.getText().toString());
        }
        // Result code 3 marks a keyword-only result, as opposed to the filter result, which uses
        // 4.
        setResult(3, intent);
        finish();
    }

    /**
     * 筛选
     */
    @OnClick(R.id.shaixuan)
    void shaixuan() {
        Intent intent = new Intent();
        // Unlike sousuo, this puts the keyword text with no emptiness check.
        intent.putExtra("keyword", keyword.getText().toString());
        intent.putExtra("gender", gender);
        intent.putExtra("lang", lang);
        // These four extras are the CharSequence values from getText(). Each holds whatever a
        // picker last wrote, or the view's layout text if no picker ran.
        intent.putExtra("date_start", startDate.getText());
        intent.putExtra("date_end", endDate.getText());
        intent.putExtra("time_start", startTime.getText());
        intent.putExtra("time_end", endTime.getText());
        // The caller receives code 4 together with all seven extras.
        setResult(4, intent);
        finish();
    }

    /**
     * 关闭窗口
     */
    @OnClick(R.id.guanbi)
    void close() {
        finish();
    }


    @Override
    protected void setData(Result<Map> result) {

    }

    @Override
    protected Type getType() {
        return null;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String m = "";
        String d = "";
        // The picker's month is zero-based, so 1 is added before padding. For example, month 2 and
        // day 7 become "03" and "07", which gives the text year-03-07.
        if (month + 1 < 10) {
            m = "0" + (month + 1);
        } else {
            m += (month + 1);
        }
        if (dayOfMonth < 10) {
            d = "0" + dayOfMonth;
        } else {
            d += dayOfMonth;
        }

        // Values other than 0 or 1 would update neither view. The click handlers only ever set 0
        // or 1.
        if (0 == date) {
            startDate.setText(year + "-" + m + "-" + d);// 开始日期
        } else if (1 == date) {
            endDate.setText(year + "-" + m + "-" + d);// 结束日期
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String h = "";
        String mi = "";
        // Hour and minute are padded to two digits. For example, 9 and 5 become "09:05".
        if (hourOfDay < 10) {
            h = "0" + hourOfDay;
        } else {
            h += hourOfDay;
        }
        if (minute < 10) {
            mi = "0" + minute;
        } else {
            mi += minute;
        }
        // Routes to the view whose click last opened the dialog.
        if (0 == time) {
            startTime.setText(h + ":" + mi);// 开始时间
        } else if (1 == time) {
            endTime.setText(h + ":" + mi);// 结束时间
        }

    }
}
