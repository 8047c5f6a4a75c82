/*
 * The app's main screen: a vertical tab bar and a view pager of three fragments kept on the same
 * page, under a header with avatar, name and level badge. On start it asks a version endpoint
 * whether a newer APK exists, and can download it on a worker thread behind a progress dialog and
 * hand it to the system installer. It also fetches the current course and the user profile through
 * YuanbaoApi with the base class's mHandler, and re-fetches the course every three minutes.
 * setData takes each Result<Map>: a course record is serialized into the "course" preferences
 * under "person", and a profile rebuilds the cached User and the header. Login and settings
 * screens report back through onActivityResult by result code.
 */
package com.weltafen.yyxt.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.activity.LoginActivity;
import com.weltafen.yyxt.user.activity.SettingActivity;
import com.weltafen.yyxt.user.bean.Coursing;
import com.weltafen.yyxt.user.bean.User;
import com.weltafen.yyxt.util.PollingUtil;
import com.weltafen.yyxt.util.SharedPreferencesList;
import com.weltafen.yyxt.widget.GsonUtils;
import com.weltafen.yyxt.widget.SimplexToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.internal.StringUtil;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Implements both listener interfaces so tab taps move the pager and pager changes select the tab;
 * SendMessageCommunitor lets another component ask for the second page with the message "open".
 */
public class MainActivity extends BaseDetailActivity<Map> implements VerticalTabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, SendMessageCommunitor {

    @BindView(R.id.tab)
    VerticalTabLayout mTab;
    @BindView(R.id.vp)
    NoScrollViewPager mVp;
    /**
     * Level badge, set from the user type in setData and hidden whenever no token is present.
     */
    @BindView(R.id.dengji)
    ImageView dengji;
    @BindView(R.id.touxiang)
    CircleImageView touxiang;
    @BindView(R.id.name)
    TextView name;
    private TabPagerAdapter pagerAdapter;
    /**
     * Tab titles; both the tab adapter and the pager adapter take their count and titles from this
     * list, so they always have the same length.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always count as a first press.
     */
    private long firstTime = 0;
    public SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * onActivityResult branches on the result code alone, so these request codes only label the
     * launches.
     */
    public static final int REQUEST_CODE_LOGIN = 2;
    public static final int REQUEST_CODE_SETTING = 3;
    SharedPreferencesList dataSave;
    private FragmentManager manager;
    /**
     * APK link written by updateApp's callback and read later by DownloadApk on its worker thread;
     * it is a field because downloadApk takes no arguments.
     */
    private String newurl;
    /**
     * Bound to the main looper so every polling tick runs on the UI thread; onDestroy clears it.
     */
    private final Handler pollingHandler = new Handler(Looper.getMainLooper());
    /**
     * initView runs right after super so the bound views exist, and updateApp starts its request
     * before the first-start check can finish the activity.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initView();
        updateApp();
        preferences = getSharedPreferences("guideActivity", Activity.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install counts as a first start.
        Boolean user_first = preferences.getBoolean("firstStart", true);// 取出键为firstStart的值
        if (user_first) {// 是第一次进入
            // 取消第一次进入程序的标识
            editor = preferences.edit();
            editor.putBoolean("firstStart", false);
            // commit writes synchronously, so the flag is stored before this activity finishes and
            // the next launch skips the guide.
            editor.commit();
            Intent intent=new Intent();
            intent.setClass(MainActivity.this, GuideActivity.class);
            startActivity(intent);
            // The guide replaces this screen on first start; the code after the if/else still
            // runs.
            finish();
        } else{
            // mTitleBar comes from the base class; this screen shows its own header instead.
            mTitleBar.setVisibility(View.GONE);
            manager = getSupportFragmentManager();
        }
        dataSave=new SharedPreferencesList(getApplicationContext(),"course");

    }

    /**
     * The titles must be added before the adapters are attached, because both read their counts
     * from datas.
     */
    private void initView() {
        datas.add("首页");
        datas.add("老师");
        datas.add("我的");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(pagerAdapter);
        mTab.setupWithViewPager(mVp);
        // Registered alongside the tab listener below: onPageSelected selects the tab and
        // onTabSelected sets the page, keeping both in step.
        mVp.setOnPageChangeListener(this);
        mTab.addOnTabSelectedListener(this);
        // Replaces the default tab views with text-only titles taken from datas at the same
        // position; no icons or badges.
        mTab.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }
            @Override
            public ITabView.TabTitle getTitle(int position) {
                return new ITabView.TabTitle.Builder()
                        .setContent(datas.get(position))
                        .setTextColor(0xffeb6877,0xffffffff)
                        .setTextSize(24)
                        .build();
            }

            @Override
            public int getBackground(int position) {
                new ITabView.TabTitle.Builder()
                        .setContent(datas.get(position))
                        .setTextColor(0xffeb6877,0xffffffff)
                        .setTextSize(24)
                        .build();
                return 0;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }
        });

    }

    /**
     * FragmentPagerAdapter calls getItem only for a position that has no fragment yet, so each
     * page is a vcount built once, carrying its tab title under the argument "name".
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return datas.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment temp;
                temp =new vcount();
                Bundle bundle=new Bundle();
                bundle.putString("name",datas.get(position));
                temp.setArguments(bundle);

            return temp;
        }

        @Override
        public int getCount() {
            return datas.size();
        }
    }



    /**
     * The URL comes from the system property "yyxt.version" when set, else the built-in default;
     * the request is asynchronous and the callback compares the server's version with the
     * installed versionCode. Example: new_version "12" against an installed 11 shows the upgrade
     * dialog; 11 or less does nothing.
     */
    public void updateApp(){
        OkHttpUtils.get().url(System.getProperty("yyxt.version", "https://www.app-host.example/api/v1/app/version?type=2")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                // A failed request only prints the error; no dialog is shown.
                System.out.println("错误信息："+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                int versionCode = getVersionCode(getApplicationContext());
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // optString returns the text form of "data" whether the server sends an object
                    // or a JSON string, so it is parsed a second time below.
                    String data = jsonObject.optString("data");
                    JSONObject dataObject=new JSONObject(data);
                    String newv= dataObject.optString("new_version");
                    // An absent new_version becomes "" through optString, Integer.valueOf throws
                    // NumberFormatException, and the catch below skips the dialog.
                    int newversion=Integer.valueOf(newv.trim());
                    String newsize= dataObject.optString("target_size");
                    String newcontext= dataObject.optString("update_log");
                    // Stored in the field, not only passed on, because downloadApk reads the link
                    // from newurl.
                    newurl= dataObject.optString("apk_links");
                    if(versionCode<newversion){
                        //升级
                        showDiyDialog(newsize,newcontext,newurl);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * 获取版本号
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

      /**
       * The message is the size line, a blank line, then the update log; either part is dropped
       * when empty, and with both empty the dialog has only its title.
       */
      private void showDiyDialog(String newsize,String newcontext,String newurl) {
        String message = "";

        if (!TextUtils.isEmpty(newsize)) {
            message += "新版本大小：" + newsize + "\n\n";
        }

        if (!TextUtils.isEmpty(newcontext)) {
            message += newcontext;
        }
                 AlertDialog.Builder builder = new AlertDialog.Builder(this);
                 builder.setTitle(String.format("是否升级到最新版本？"))
                         .setMessage(message)
                         .setPositiveButton("升级", new DialogInterface.OnClickListener() {

                             public void onClick(DialogInterface dialog, int which) {
                                // The download starts first; the dialog is dismissed after the
                                // progress dialog is already shown.
                                downloadApk();
                                 dialog.dismiss();
                             }
                         })
                         .setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {

                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                             }
                         });
                 builder.create().show();
             }

    /**
     * The progress dialog cannot be cancelled by the user; the DownloadApk runnable dismisses it
     * on each of its exit paths.
     */
    private void downloadApk() {
        ProgressDialog progressDialog=new ProgressDialog(MainActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new DownloadApk(progressDialog)).start();

    }

    /**
     * The streams are fields so the finally block in run can close whichever of them was opened.
     */
    private class DownloadApk implements Runnable {

        private ProgressDialog progressdialog;
        FileOutputStream fos; // 输出
        InputStream is;
        public DownloadApk(ProgressDialog progressDialog) {
            progressdialog = progressDialog;
        }

        @Override
        public void run() {
            // Without mounted external storage it stops before any network work and reports on the
            // UI thread.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressdialog.dismiss();
                        new AlertDialog.Builder(MainActivity.this).setMessage("无法读取内存卡！").show();
                    }
                });
                return;
            }
            // From API 26 installing another APK needs the user's install permission; the request
            // is asynchronous and the download goes on without waiting for the answer.
            if (Build.VERSION.SDK_INT >= 26) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {//有权限
                } else {//无权限
                    //请求权限
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1);
                }
            }
            OkHttpClient client = new OkHttpClient();
            String url = newurl;
            // Besides an empty link, the literal text "null" is rejected, which is what optString
            // yields for a JSON null.
            if("null".equals(url) || TextUtils.isEmpty(url)){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimplexToast.show(MainActivity.this.getApplicationContext(), "下载链接暂时还没有");
                        progressdialog.dismiss();
                    }
                });
                return ;
            }

        Request request = new Request.Builder()
                .get()
                    .url(url)
                .build();
            try {
                // execute is a blocking call, which is acceptable here because run is on its own
                // thread.
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) { // 如果连接服务器成功
                    // contentLength is the declared size in bytes, which becomes the bar's
                    // maximum. Example: 10485760 bytes gives a target text of "10.0".
                    long length = response.body().contentLength();
                    String targetSize = bytes2kb(length);
                    progressdialog.setMax((int) length);
                    // 0 — MODE_PRIVATE 只有程序本身可以写入文件内，进行文件内容替换
                    fos = openFileOutput("56.apk", MODE_PRIVATE);
                    is= response.body().byteStream();
                    int len = -1;
                    int count = 0; // 记录已经下载的大小
                    byte[] data = new byte[1024];
                    // Reads at most 1024 bytes per pass; count is the running total in bytes, used
                    // for both the bar and the text.
                    while ((len = is.read(data)) != -1) {
                        try {
                            Thread.sleep(1);
                            fos.write(data, 0, len);
                            // 从内存刷到硬盘
                            fos.flush();
                            String currentSize;
                            count += len;
                            currentSize = bytes2kb(count); // 已经下载的大小
                            progressdialog.setProgress(count); // 更新进度条
                            new BigDecimal(targetSize);
                            new BigDecimal(currentSize);
                            // The label shows both sizes in megabytes, for example "2.5MB/10.0MB".
                            progressdialog.setProgressNumberFormat(currentSize + "MB/" + targetSize + "MB"); // 更新progressdialog显示的文本
                        }catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } // 文件下载完毕
                    // Reached only after the whole body has been written; a response that is not
                    // successful skips installing but still dismisses the dialog below.
                    installApk(new File(getFilesDir() + "/56.apk")); // 安装
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        // throws IOException
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    is = null;
                }
                if(fos!=null){
                    try {
                        fos.close();
                    } catch (IOException e){
                        e.printStackTrace();
                    }
                    fos = null;
                }
            }
            progressdialog.dismiss();
        }
    }

    // 将bytes转成MB
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        filesize.divide(new BigDecimal(1024 * 1024 * 1024), 2, BigDecimal.ROUND_UP).floatValue();
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        BigDecimal returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP);
        float returnValueFloat = returnValue.floatValue();
        return returnValueFloat+"";
    }

    // 安装apk
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //Android  7.0 安装应用程序需要FileProvider
        if (Build.VERSION.SDK_INT >= 24) {
            // setFlags replaces any flags, then addFlags adds the read grant on top of NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority string must match a FileProvider the app declares, whose paths cover
            // the files directory; otherwise getUriForFile throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.ibj.mjyj.mob.xyz", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void sendMessage(String message) {
        if ("open".equals(message)) {
            mVp.setCurrentItem(1);
            pagerAdapter.getCount();
            pagerAdapter.getItem(2);
            Log.d("消息", "提示");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getCourse();
        PollingUtil pollingUtil = new PollingUtil(pollingHandler);
        pollingUtil.startPolling(new Runnable() {
            @Override
            public void run() {
                Log.e("MainActivity","----------handler 定时轮询任务----------");
                Params params = new Params();
                // Checked on every tick, so after logout the ticks keep running but send nothing.
                if(AccountHelper.getUser() != null && AccountHelper.getUser().getToken() != null) {
                    try {
                        YuanbaoApi.getCourse(params, mHandler);

                    }catch (Exception e){
                        SharedPreferences sharedPreferences = getSharedPreferences("course", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("person", null);
                        editor.commit();
                        e.printStackTrace();
                    }
                }
            }
        },3*60*1000L,true);
        // Three header states: user with token fetches the profile and shows the badge; user
        // without token only hides the badge; no user shows the placeholder avatar and the
        // not-logged-in text.
        if(AccountHelper.getUser() != null) {

            if (AccountHelper.getUser().getToken() != null) {
                initUser();
                dengji.setVisibility(View.VISIBLE);
            }else{ dengji.setVisibility(View.GONE);}

        }else{

                Glide.with(getApplicationContext()).load(R.mipmap.weidenglu).into(touxiang);
                name.setText("未登录");
                dengji.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, so no polling tick runs after the activity
        // is gone.
        pollingHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.touxiang)
    void touxiang(){
        User user=AccountHelper.getUser();
        if (user.getToken()==null||"".equals(user.getToken())) {
            startActivityForResult(new Intent(this,LoginActivity.class),REQUEST_CODE_LOGIN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0){ //如果登录页面传回来的是登陆成功的信息,就把界面的隐藏显示设置一下
            initUser();
            getCourse();
        }
        if (resultCode == 1){//如果设置页面传回来的是注销登录的信息,就把界面的隐藏显示设置一下
             SharedPreferences sharedPreferences = getSharedPreferences("course", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("person", null);
            editor.commit();
            // With the token gone, getCourse sends nothing; its only effect here is that check.
            getCourse();
            Glide.with(getApplicationContext()).load(R.mipmap.weidenglu).into(touxiang);
            name.setText("未登录");
            dengji.setVisibility(View.GONE);

        }
        if (resultCode == 4){
            Log.d("111","222");
            mVp.setCurrentItem(1);
            pagerAdapter.getCount();
            pagerAdapter.getItem(2);

        }
        if (resultCode == 5){
            Log.d("2222","3333");
            mVp.setCurrentItem(2);
            pagerAdapter.getCount();
            pagerAdapter.getItem(2);
        }
    }

    //获取课程
    private void getCourse(){
        Params params = new Params();
        if(AccountHelper.getUser() != null && AccountHelper.getUser().getToken() != null) {
            try {
                YuanbaoApi.getCourse(params, mHandler);

            }catch (Exception e){
                SharedPreferences sharedPreferences = getSharedPreferences("course", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("person", null);
                editor.commit();
                e.printStackTrace();
            }
        }
    }
    /**
     * 将课程对象序列化为字符串
     *
     * @param course
     * @return
     * @throws IOException
     */
    private String serialize(Coursing course) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(course);
        objectOutputStream.flush();
        // 将数据编码成字符串
        String str = URLEncoder.encode(byteArrayOutputStream.toString("ISO-8859-1"), "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        Log.d("serial", "serialize str =" + str);
        return str;
    }
    /**
     * The "person" key of the "course" preferences holds the serialized course; a null value means
     * no course is cached.
     */
    void saveObject(String course) {
        SharedPreferences sharedPreferences = getSharedPreferences("course", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("person", course);
        editor.commit();
    }
    /**
     * Returns null when nothing is stored.
     */
    String getObject(){
        SharedPreferences sharedPreferences = getSharedPreferences("course", Activity.MODE_PRIVATE);
        String str=sharedPreferences.getString("person", null);
        return str;
    }

    //获取个人
    public void initUser() {
        Params params = new Params();
        if(AccountHelper.getUser() != null && AccountHelper.getUser().getToken() != null) {
            params.put("token", AccountHelper.getUser().getToken());
            try {
                YuanbaoApi.getUser(params,mHandler);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - firstTime > 800)) {
                Toast.makeText(this,"再按一次返回键退出",Toast.LENGTH_SHORT).show();
                firstTime = currentTime;
                // Returning true consumes the first press so the default back handling does not
                // close the screen.
                return true;
            } else {
                finish();
                System.exit(0);
            }

        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    @Override
    protected Type getType() {
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected void setData(Result<Map> result) {
        dengji.setVisibility(View.VISIBLE);
        if ("ok".equals(result.getMsg())){
            if (result.getData()!=null){
                if(result.getData().containsKey("reservation_id")){
                    SharedPreferences sharedPreferences = getSharedPreferences("course", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("person", null);
                    // The old course is cleared first, so if serializing fails nothing stale
                    // remains.
                    editor.commit();

                        Gson gson = new GsonBuilder().create();
                        Type type=new TypeToken<Coursing>() {}.getType();
                        // The map is turned back into JSON and read as a Coursing so its fields
                        // are filled by name.
                        Coursing course = GsonUtils.fromJson(gson.toJson(result.getData()), type);
                        try {
                            saveObject(serialize(course));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

             }else {
                    Map map = result.getData();
                    User user=new User();
                    // Session fields are copied from the cached user because the profile response
                    // does not replace them.
                    user.setToken(AccountHelper.getUser().getToken());
                    user.setExpiredAt(AccountHelper.getUser().getExpiredAt());
                    user.setLogin_name(AccountHelper.getUser().getLogin_name());
                    user.setLogin_pwd(AccountHelper.getUser().getLogin_pwd());
                    if (!StringUtil.isBlank(map.get("id").toString())){
                        user.setId(map.get("id").toString());
                    }
                    if (map.get("avatar")==null||"".equals(map.get("avatar"))){
                        Glide.with(getApplicationContext()).load(R.mipmap.weidenglu).into(touxiang);
                    }else {
                        user.setAvatar(map.get("avatar").toString());
                        Glide.with(getApplicationContext()).load(map.get("avatar")).into(touxiang);
                    }
                    if (map.get("real_name")==null||"".equals(map.get("real_name"))){
                        // With no real_name the plain name is shown instead.
                        name.setText(map.get("name").toString());
                    }else {
                        name.setText(map.get("real_name").toString());
                    }
                    if (map.get("name")!=null&&!"".equals(map.get("name"))){
                        user.setName(map.get("name").toString());
                    }

                    if (map.get("type")!=null&&!"".equals(map.get("type"))){
                        // A whole number held as a Double prints as "3.0", so dropping the last
                        // two chars leaves "3". Types 1 and 2 show vip0, 3 to 6 show vip1 to vip4,
                        // and any other value leaves the badge image unchanged.
                        String types =map.get("type").toString().substring(0,map.get("type").toString().length() - 2);
                        user.setType(Integer.parseInt(types));
                        if ("1".equals(types)){
                            dengji.setImageResource(R.mipmap.vip0);
                        }
                        if ("2".equals(types)){
                            dengji.setImageResource(R.mipmap.vip0);
                        }
                        if ("3".equals(types)){
                            dengji.setImageResource(R.mipmap.vip1);
                        }
                        if ("4".equals(types)){
                            dengji.setImageResource(R.mipmap.vip2);
                        }
                        if ("5".equals(types)){
                            dengji.setImageResource(R.mipmap.vip3);
                        }
                        if ("6".equals(types)){
                            dengji.setImageResource(R.mipmap.vip4);
                        }
                    }

                    if (map.get("gender")!=null&&!"".equals(map.get("gender"))){
                        user.setGender(Integer.parseInt(map.get("gender").toString().substring(0,map.get("gender").toString().length() - 2)));
                    }
                    if (map.get("free_course")!=null&&!"".equals(map.get("free_course"))){
                        user.setFree_course(Integer.parseInt(map.get("free_course").toString().substring(0,map.get("free_course").toString().length() - 2)));
                    }
                    if (map.get("coins")!=null&&!"".equals(map.get("coins"))){
                        user.setCoins(Integer.parseInt(map.get("coins").toString().substring(0,map.get("coins").toString().length() - 2)));
                    }
                    if (map.get("vip_expire_at")!=null&&!"".equals(map.get("vip_expire_at"))){
                        // The value is in seconds; BigDecimal of a whole double prints without a
                        // fraction, so the string parses as a long, times 1000 gives milliseconds,
                        // formatted in the default time zone.
                        BigDecimal big = new BigDecimal(Double.valueOf(map.get("vip_expire_at").toString()));
                        user.setVip_expire_at( new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(big.toString())*1000)));
                    }
                    // Replaces the cached user so AccountHelper callers see the new profile.
                    AccountHelper.updateUserCache(user);//更新已登录用户的信息
                }
            }else {
                SharedPreferences sharedPreferences = getSharedPreferences("course", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("person", null);
                editor.commit();
            }

        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onTabSelected(TabView tab, int position) {
        // Works with onPageSelected: the tab tap moves the pager, and the page change re-selects
        // the same tab.
        mVp.setCurrentItem(position);

    }

    @Override
    public void onTabReselected(TabView tab, int position) {
        Log.d("222222","222");
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("3333","222");
    }
    @Override
    public void onPageSelected(int position) {
        mTab.setTabSelected(position);
    }

    @OnClick(R.id.img_setting)
    void img_setting(){
        Log.d("11111111111", AccountHelper.getUserId() +"222222222");
        if (AccountHelper.getUserId()!=null) {
            startActivityForResult(new Intent(getApplicationContext(),SettingActivity.class),REQUEST_CODE_SETTING);
        }else {
            Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
            intent.putExtra("loginActivity", "loginActivity");
            startActivityForResult(intent,REQUEST_CODE_LOGIN);
        }
    }

    @OnClick(R.id.tv_setting)
    void tv_setting(){
         if (AccountHelper.getUserId()!=null) {
             startActivityForResult(new Intent(getApplicationContext(),SettingActivity.class),REQUEST_CODE_SETTING);
        }else {
            Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
            intent.putExtra("loginActivity", "loginActivity");
            startActivityForResult(intent,REQUEST_CODE_LOGIN);
        }
    }
}
