/*
 * Holds the filter controls: gender and language button groups, date and time picker fields, a
 * keyword box and a collapsible filter panel. Each gender or language button stores a code string
 * ("1", "0", or "3" for all). It then repaints its group so that only the pressed button has the
 * highlighted drawable and white text. Both date fields share one date callback and both time
 * fields share one time callback, and the date and time fields decide which text view the next
 * callback fills. The filter press sends gender, language and the four picker texts, while the
 * search press sends only the keyword.
 */
package com.weltafen.yyxt.teacher;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseFragment;

import java.util.Calendar;

/**
 * Filter and search screen. It shows a TeacherFragment in main_container and replaces it with a new
 * one, with new arguments, on each filter or search press.
 */
public class TeacherViewFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Refers to the TeacherFragment most recently put into a transaction for main_container.
     */
    private TeacherFragment teacherFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.teacher_fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        teacherFragment = new TeacherFragment();
        // The first list starts with no arguments, so it loads with no filters at all.
        getChildFragmentManager().beginTransaction().add(R.id.main_container, teacherFragment).commit();
    }

    @OnClick(R.id.shaixuan)
    void shaixuan() {
        // A new fragment is built on each press instead of changing the old one, because
        // TeacherFragment sets its filters only from its arguments.
        teacherFragment = new TeacherFragment();
        Bundle bundle = new Bundle();


        // gender and lang stay null until a button in their group is pressed. A null string
        // reaches TeacherFragment as null and adds no condition.
        bundle.putString("gender", gender);
        bundle.putString("lang", lang);
        // Each picker text view holds either a picked value or its placeholder text, and
        // TeacherFragment drops the placeholders. No keyword goes in, so this list ignores the
        // search box.
        bundle.putString("date_start", startDate.getText().toString());
        bundle.putString("date_end", endDate.getText().toString());
        bundle.putString("time_start", startTime.getText().toString());
        bundle.putString("time_end", endTime.getText().toString());

        teacherFragment.setArguments(bundle);
        // replace removes the earlier TeacherFragment, so main_container holds only this one.
        getChildFragmentManager().beginTransaction().replace(R.id.main_container, teacherFragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();
    }



    @BindView(R.id.startDate)
    TextView startDate;
    @OnClick(R.id.startDate)
    void statDate(){
        // date picks the text view that onDateSet fills: 0 for startDate, 1 for endDate. It must
        // be set before the dialog shows, because both date dialogs report to the same onDateSet.
        date = 0;


        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the current date in the device's default time zone.
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                TeacherViewFragment.this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();



    }
    @BindView(R.id.endDate)
    TextView endDate;
    @OnClick(R.id.endDate)
    void endDate(){
        date = 1;

        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                TeacherViewFragment.this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();


    }
    @BindView(R.id.startTime)
    TextView startTime;
    @OnClick(R.id.startTime)
    void startTime(){
        // time works the same way for onTimeSet: 0 fills startTime and 1 fills endTime.
        time = 0;


        Calendar calendar = Calendar.getInstance();
        // The final true asks for a 24-hour picker, which matches the HH:mm text that onTimeSet
        // writes.
        TimePickerDialog dialog = new TimePickerDialog(getContext(),
                TeacherViewFragment.this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);
        dialog.show();

    }
    @BindView(R.id.endTime)
    TextView endTime;
    @OnClick(R.id.endTime)
    void endTime(){
        time = 1;

        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(getContext(),
                TeacherViewFragment.this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);
        dialog.show();

    }
    @BindView(R.id.sv_search)
    EditText keyword;
    @BindView(R.id.all_sex)
    Button allSex;
    @OnClick(R.id.all_sex)
    void allSex(){
        // Code "3" means all, and TeacherFragment sends no gender condition for it.
        gender = "3";

        // Selected style is bg_submit_bank with white text; unselected style is bg_shaixuan with
        // user_bank text. Every handler in a group repaints all three buttons, which keeps exactly
        // one of them highlighted.
        allSex.setBackgroundResource(R.drawable.bg_submit_bank);
        allSex.setTextColor(getActivity().getResources().getColor(R.color.white));

        woman.setBackgroundResource(R.drawable.bg_shaixuan);
        woman.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        man.setBackgroundResource(R.drawable.bg_shaixuan);
        man.setTextColor(getActivity().getResources().getColor(R.color.user_bank));
    }
    @BindView(R.id.man)
    Button man;
    @OnClick(R.id.man)
    void man(){
        // Sets code "1"; the woman button sets "0". TeacherFragment sends these codes as integers.
        gender = "1";

        allSex.setBackgroundResource(R.drawable.bg_shaixuan);
        allSex.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        woman.setBackgroundResource(R.drawable.bg_shaixuan);
        woman.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        man.setBackgroundResource(R.drawable.bg_submit_bank);
        man.setTextColor(getActivity().getResources().getColor(R.color.white));
    }
    @BindView(R.id.woman)
    Button woman;
    @OnClick(R.id.woman)
    void woman(){
        gender = "0";

        allSex.setBackgroundResource(R.drawable.bg_shaixuan);
        allSex.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        man.setBackgroundResource(R.drawable.bg_shaixuan);
        man.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        woman.setBackgroundResource(R.drawable.bg_submit_bank);
        woman.setTextColor(getActivity().getResources().getColor(R.color.white));

    }
    @BindView(R.id.all_wrod)
    Button allWrod;
    @OnClick(R.id.all_wrod)
    void allWrod(){
        // Language code "3" means all and adds no lang condition to the request.
        lang = "3";

        job.setBackgroundResource(R.drawable.bg_shaixuan);
        job.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        fuxiu.setBackgroundResource(R.drawable.bg_shaixuan);
        fuxiu.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        allWrod.setBackgroundResource(R.drawable.bg_submit_bank);
        allWrod.setTextColor(getActivity().getResources().getColor(R.color.white));
    }
    @BindView(R.id.job)
    Button job;
    @OnClick(R.id.job)
    void job(){
        // Sets language code "1"; fuxiu sets "0". Both are sent as strings.
        lang = "1";

        allWrod.setBackgroundResource(R.drawable.bg_shaixuan);
        allWrod.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        fuxiu.setBackgroundResource(R.drawable.bg_shaixuan);
        fuxiu.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        job.setBackgroundResource(R.drawable.bg_submit_bank);
        job.setTextColor(getActivity().getResources().getColor(R.color.white));
    }
    @BindView(R.id.fuxiu)
    Button fuxiu;
    @OnClick(R.id.fuxiu)
    void fuxiu(){
        lang = "0";

        allWrod.setBackgroundResource(R.drawable.bg_shaixuan);
        allWrod.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        job.setBackgroundResource(R.drawable.bg_shaixuan);
        job.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        fuxiu.setBackgroundResource(R.drawable.bg_submit_bank);
        fuxiu.setTextColor(getActivity().getResources().getColor(R.color.white));
    }


    @BindView(R.id.shaixunbufen)
    LinearLayout shaixuanbufen;
    @BindView(R.id.chouti)
    ImageView chouti;
    /**
     * 1 means the filter panel is shown, which is the starting state; 2 means it is hidden.
     */
    private int isOpen = 1;
    @OnClick(R.id.chouti)
    void chouti(){
        // Each press flips between the two states and swaps the handle icon along with the panel's
        // visibility.
        if(isOpen==1){
            isOpen = 2;
            chouti.setImageResource(R.mipmap.chouti);
            shaixuanbufen.setVisibility(View.GONE);
        }else{
            isOpen = 1;
            shaixuanbufen.setVisibility(View.VISIBLE);
            chouti.setImageResource(R.mipmap.leftchouti);
        }
    }
    @OnClick(R.id.chongzhi)
    void chongzhi(){
        // Resets gender and language to "3" and restores the four placeholder texts, which
        // TeacherFragment skips. The keyword box is left as it is. No new list loads until the
        // next filter or search press.
        gender = "3";

        allSex.setBackgroundResource(R.drawable.bg_submit_bank);
        allSex.setTextColor(getActivity().getResources().getColor(R.color.white));

        woman.setBackgroundResource(R.drawable.bg_shaixuan);
        woman.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        man.setBackgroundResource(R.drawable.bg_shaixuan);
        man.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        lang = "3";

        job.setBackgroundResource(R.drawable.bg_shaixuan);
        job.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        fuxiu.setBackgroundResource(R.drawable.bg_shaixuan);
        fuxiu.setTextColor(getActivity().getResources().getColor(R.color.user_bank));

        allWrod.setBackgroundResource(R.drawable.bg_submit_bank);
        allWrod.setTextColor(getActivity().getResources().getColor(R.color.white));

        startDate.setText("开始日期");
        endDate.setText("结束日期");

        startTime.setText("开始时间");
        endTime.setText("结束时间");
    }

    @OnClick(R.id.sousuo)
    void sousuo(){
        teacherFragment = new TeacherFragment();
        Bundle bundle = new Bundle();

        // Only the keyword goes in, so this list has no gender, language, date or time filter,
        // even if those controls are set.
        bundle.putString("keyword", keyword.getText().toString());
        teacherFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.main_container, teacherFragment).commit();
    }

    //性别选项
    private String gender;
    /**
     * Holds "1", "0" or "3" from the language buttons, or null before any of them is pressed.
     */
    private String lang;

    /**
     * Set by the picker field handlers and read by the shared callbacks. Their default of 0
     * targets the start fields.
     */
    private int date;
    private int time;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker counts months from 0, so 1 is added. Month and day are padded to two digits:
        // month index 2 becomes "03" and day 7 becomes "07", giving year-MM-dd text.
        month = month+1;
        String string_month;
        if(month<10){
            string_month = "0"+month;
        }else{
            string_month = ""+month;
        }

        String string_dayOfMonth;
        if(dayOfMonth<10){
            string_dayOfMonth = "0"+dayOfMonth;
        }else{
            string_dayOfMonth = ""+dayOfMonth;
        }
        if(date==0){
            startDate.setText(year+"-"+string_month+"-"+string_dayOfMonth);
        }else if(1==date){
            endDate.setText(year+"-"+string_month+"-"+string_dayOfMonth);
        }
    }

    /**
     * 选择时间之后回调的方法
     *
     * @param view      TimePicker
     * @param hourOfDay 选择的小时
     * @param minute    选择的分钟
     */

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // Hour and minute are padded the same way, so hour 9 and minute 5 give "09:05".
        String string_hourOfDay;
        if(hourOfDay<10){
            string_hourOfDay = "0"+hourOfDay;
        }else{
            string_hourOfDay = ""+hourOfDay;
        }
        String string_minute;
        if(minute<10){
            string_minute = "0"+minute;
        }else{
            string_minute = ""+minute;
        }
        if(time==0){
            startTime.setText(string_hourOfDay+":"+string_minute);
        }else if(1==time){
            endTime.setText(string_hourOfDay+":"+string_minute);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The method only writes a debug log for result codes 3 and 4. It leaves the screen and
        // the list unchanged.
        if (resultCode == 3) {
            Log.d("11111111", "1111");
        }
        if (resultCode == 4) {
            Log.d("11111111", "1111");
        }

    }



}
