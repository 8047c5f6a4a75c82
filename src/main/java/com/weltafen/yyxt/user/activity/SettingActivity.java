/*
 * Shows and edits the signed-in user's profile. On start it fetches the user with the cached
 * token, and setData fills the avatar, nickname, gender radios, contact fields, free_course count,
 * coins, VIP expiry and level icon from the reply, then caches a rebuilt User through
 * AccountHelper. A new avatar passes through a chain of activity results: ci_portrait picks camera
 * or gallery, onActivityResult hands the image path to crop, and the crop result is base64-encoded
 * and uploaded. The returned url is kept in touxiangPath so that submit sends it along with the
 * name, gender and contacts. The switch sends an SMS-open flag of 1 or 0, and both logout paths
 * clear the cached user and finish with result code 1.
 */
package com.weltafen.yyxt.user.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.api.YuanbaoApi;
import com.weltafen.yyxt.base.BaseDetailActivity;
import com.weltafen.yyxt.common.param.Params;
import com.weltafen.yyxt.common.result.Result;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.bean.User;
import com.weltafen.yyxt.util.Base64Url;
import com.weltafen.yyxt.util.FileUtils;
import com.weltafen.yyxt.util.RefreshToken;
import com.weltafen.yyxt.widget.SimplexToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.jsoup.internal.StringUtil;

/**
 * 个人资料设置
 *
 */
public class SettingActivity extends BaseDetailActivity<Map> {

    @BindView(R.id.ci_portrait)
    CircleImageView portrait;
    @BindView(R.id.et_login_msg)
    EditText name;

    @BindView(R.id.man)
    RadioButton man;
    RadioButton radioButton;
    @BindView(R.id.woman)
    RadioButton woman;
    @BindView(R.id.et_login_qq)
    EditText qq;
    @BindView(R.id.et_login_skype)
    EditText skype;
    @BindView(R.id.et_login_pwd)
    EditText pwd;

    //打开相册的请求码
    private static final int REQUEST_GALLERY = 26;
    //打开相机的请求码
    private static final int REQUEST_CAMERA = 27;
    //裁剪的请求码
    private static final int REQUEST_CROP = 28;

    @BindView(R.id.switch_bt_on_off)
    Switch switchComponent;
    @BindView(R.id.rg_group)
    RadioGroup radioGroup;
    @BindView(R.id.tiyancishu)
    TextView tiyancishu;
    @BindView(R.id.xuebi)
    TextView xuebi;
    @BindView(R.id.yxq)
    TextView yxq;
    @BindView(R.id.dengji)
    ImageView dengji;

    /**
     * Label of the checked gender radio, set by selectRadioBtn.
     */
    private String selectsex;
    /**
     * 1 when the checked radio reads "男", otherwise 0. It is set by selectRadioBtn and by setData
     * from the server's gender, and submit sends it as gender.
     */
    private int sexType;
    /**
     * Output file of the current crop, chosen in crop. The REQUEST_CROP result encodes it, and the
     * url reply displays it, so it must stay set across both steps.
     */
    private File mCropImageFile;
    /**
     * Where the camera app writes its photo; the REQUEST_CAMERA result crops from this path.
     */
    private File mTmpFile;
    /**
     * Avatar URL sent by submit: either the server's avatar from setData or the url from an upload
     * reply. When it is null or empty, submit leaves avatar out.
     */
    private String touxiangPath;
    private int wxat;

    /**
     * Last flag sent by the switch: 1 for on, 0 for off.
     */
    private int swichType;

    private Dialog dialog;

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the Result<Map> generic type at runtime, which a
        // plain class literal would lose.
        return new TypeToken<Result<Map>>() {
        }.getType();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        super.initBundle(bundle);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        // The base title bar is hidden; this screen's own back and tx_back views close it instead.
        mTitleBar.setVisibility(View.GONE);
        // Permissions are requested only when neither camera nor storage is granted. Request code
        // 1 is the one matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(SettingActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(SettingActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            wxat = 200;
        }
        //监听性别的mRadioGroup改变事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioBtn();
            }
        });
        // Each toggle refreshes the token, then sends 1 when checked and 0 when unchecked.
        switchComponent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    RefreshToken.token();
                    swichType = 1;
                    try {
                        YuanbaoApi.smsOpen(swichType, mHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //关闭
                    RefreshToken.token();
                    swichType = 0;
                    try {
                        YuanbaoApi.smsOpen(swichType, mHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The profile is fetched only when a token is cached; otherwise the fields keep their
        // layout defaults.
        if (AccountHelper.getUser().getToken() != null) {
            RefreshToken.token();
            initUser();
        }
    }

    @OnClick(R.id.upd_pwd)
    void updatePwd() {
        startActivityForResult(new Intent(this, UpdatePwdActivity.class), 29);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:

                // The two grants are read by index in the order they were requested: camera first,
                // then storage.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                    wxat = 200;


                } else {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                }

        }
    }

    //初始化用户信息
    public void initUser() {
        Params params = new Params();
        // The profile request carries only the cached token.
        params.put("token", AccountHelper.getUser().getToken());

        try {
            YuanbaoApi.getUser(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择性别的方法
    private void selectRadioBtn() {
        // Maps the checked button's label to sexType: the label "男" gives 1 and any other label
        // gives 0.
        int selectId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = findViewById(selectId);
        selectsex = radioButton.getText().toString();
        if ("男".equals(selectsex)) {
            sexType = 1;
        } else {
            sexType = 0;
        }
    }

    @OnClick(R.id.ci_portrait)
    void ci_portrait() {
        // The index of the tapped item selects the source: 0 opens the camera, 1 opens the
        // gallery.
        String[] items = {"拍照", "相册"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 添加列表
        builder.setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            camera();
                        } else if (which == 1) {
                            gallery();
                        }
                    }
                });
        builder.show();
    }

    private void gallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // Any picker may answer ACTION_GET_CONTENT with a URI; handleImage later turns that URI
        // into a file path.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_GALLERY);


    }

    //打开相机
    private void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {//判断是否有可用的相机应用
            // The file is named by the current time in milliseconds, so each capture gets a new
            // file, and it is created before the camera app writes to it.
            mTmpFile = new File(FileUtils.createRootPath(getBaseContext()) + "/" + System.currentTimeMillis() + ".jpg");
            FileUtils.createFile(mTmpFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getBaseContext(), "com.weltafen.yyxt.provider", mTmpFile));
            } else {
                // Below Android 7.0, a plain file URI can still be passed to another app.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
            }
            // Reached only when a camera app exists; otherwise the tap does nothing.
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected View.OnClickListener getRightIconClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录
                AccountHelper.clearUserCache();
                Intent intent = new Intent();
                SettingActivity.this.setResult(1, intent);
                finish();
            }
        };
    }

    @OnClick(R.id.tuichu)
    void tuichu() {
        // Clears the cached user and returns result code 1 to the caller, the same as the logout
        // icon in the title bar.
        AccountHelper.clearUserCache();
        Intent intent = new Intent();
        SettingActivity.this.setResult(1, intent);
        finish();
    }

    @OnClick(R.id.bangzhu)
    void help() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("帮助");
        builder.setMessage("1、购买VIP会员后将免费赠送短信提醒，该功能暂不支持普通会员。" +
                "2、用户获得免费短信提醒后，默认是开启状态，如不需要，关闭即可。");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @OnClick(R.id.submit)
    void submit() {
        // The nickname must be non-blank, and at least one of qq and skype must be filled. Each
        // failure shows a toast and sends nothing.
        if (StringUtil.isBlank(name.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "昵称不能为空");
            return;
        }
        if (StringUtil.isBlank(qq.getText().toString()) && StringUtil.isBlank(skype.getText().toString())) {
            SimplexToast.show(getApplicationContext(), "QQ或Skype请至少留一种联系方式");
            return;
        }
        Params params = new Params();
        params.put("name", name.getText().toString());
        // sexType is 0 until setData or a radio change sets it.
        params.put("gender", sexType);
        params.put("qq", qq.getText().toString());
        params.put("skype", skype.getText().toString());
        // The avatar is sent only when a URL is known from setData or an upload.
        if (touxiangPath != null && !"".equals(touxiangPath)) {
            params.put("avatar", touxiangPath);
        }
        try {
            YuanbaoApi.updateUser(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    public static void show(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void setData(Result<Map> mapResult) {
        // Only "ok" replies change the screen, and the kind of reply is told apart by its keys.
        if ("ok".equals(mapResult.getMsg())) {
            // A map with id is a full profile. A fresh User keeps the cached token, expiry, login
            // name and password, and takes the other values from the map.
            if (mapResult.getData() != null && mapResult.getData().containsKey("id")) {
                Map map = mapResult.getData();
                User user = new User();
                user.setToken(AccountHelper.getUser().getToken());
                user.setExpiredAt(AccountHelper.getUser().getExpiredAt());
                user.setLogin_name(AccountHelper.getUser().getLogin_name());
                user.setLogin_pwd(AccountHelper.getUser().getLogin_pwd());
                if (!StringUtil.isBlank(map.get("id").toString())) {
                    user.setId(map.get("id").toString());
                }
                if (map.get("avatar") != null && !"".equals(map.get("avatar"))) {
                    user.setAvatar(map.get("avatar").toString());
                    Glide.with(getApplicationContext()).load(map.get("avatar")).into(portrait);
                    touxiangPath = map.get("avatar").toString();
                } else {
                    portrait.setImageResource(R.mipmap.weidenglu);
                    touxiangPath = null;
                }
                if (map.get("free_course") != null && !"".equals(map.get("free_course"))) {
                    // Numbers arrive with a two-character fraction that is cut off before parsing;
                    // for example "5.0" becomes "5".
                    String amont = map.get("free_course").toString().substring(0, map.get("free_course").toString().length() - 2);
                    user.setFree_course((Integer.parseInt(amont)));
                    tiyancishu.setText(amont + "次体验课");
                }
                if (map.get("coins") != null && !"".equals(map.get("coins"))) {
                    String amont = map.get("coins").toString().substring(0, map.get("coins").toString().length() - 2);
                    user.setCoins((Integer.parseInt(amont)));
                    xuebi.setText(amont);
                }
                if (map.get("vip_expire_at") != null && !"".equals(map.get("vip_expire_at"))) {
                    // vip_expire_at is read as seconds. For example, 1700000000.0 becomes
                    // BigDecimal "1700000000", and times 1000 gives the milliseconds Date expects;
                    // the result is shown and cached as yyyy-MM-dd HH:mm.
                    BigDecimal bigDecimal = new BigDecimal(Double.valueOf(map.get("vip_expire_at").toString()));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String date = sdf.format(new Date(Long.valueOf(bigDecimal.toString()) * 1000));
                    user.setVip_expire_at(date);
                    yxq.setText(date);
                }
                if (map.get("name") != null && !"".equals(map.get("name"))) {
                    user.setName(map.get("name").toString());
                    name.setText(map.get("name").toString());
                }
                if (map.get("type") != null && !"".equals(map.get("type"))) {
                    int type = Integer.parseInt(map.get("type").toString().substring(0, map.get("type").toString().length() - 2));
                    user.setType(type);
                }
                // The level icon follows the parsed type, or the User's own value when the map has
                // no type. Types 1 and 2 share vip0, and any type outside 1 to 6 leaves the icon
                // unchanged.
                int type = user.getType();
                switch (type) {
                    case 1:
                        dengji.setImageResource(R.mipmap.vip0);
                        break;
                    case 2:
                        dengji.setImageResource(R.mipmap.vip0);
                        break;
                    case 3:
                        dengji.setImageResource(R.mipmap.vip1);
                        break;
                    case 4:
                        dengji.setImageResource(R.mipmap.vip2);
                        break;
                    case 5:
                        dengji.setImageResource(R.mipmap.vip3);
                        break;
                    case 6:
                        dengji.setImageResource(R.mipmap.vip4);
                        break;
                }
                if (map.get("gender") != null && !"".equals(map.get("gender"))) {
                    //注意点：setChecked方法只需要将需要勾选的那个单选按钮设置即可，其他会自动取消。
                    String genger = map.get("gender").toString().substring(0, map.get("gender").toString().length() - 2);
                    user.setGender(Integer.parseInt(genger));
                    // Only 1 and 0 check a radio. Checking one also fires the group listener,
                    // which sets sexType again from the radio's label.
                    if (1 == (Integer.parseInt(genger))) {
                        man.setChecked(true);
                        sexType = 1;
                    }
                    if (Integer.parseInt(genger) == 0) {
                        woman.setChecked(true);
                        sexType = 0;
                    }
                }
                if (map.get("qq") != null && !"".equals(map.get("qq"))) {
                    // Going through BigDecimal prints the number with no fraction or exponent:
                    // 123456789.0 would print as "1.23456789E8" through Double but becomes
                    // "123456789" here.
                    BigDecimal bigDecimal = new BigDecimal(Double.valueOf(map.get("qq").toString()));
                    qq.setText(bigDecimal.toString());

                }
                if (map.get("skype") != null && !"".equals(map.get("skype"))) {
                    skype.setText(map.get("skype").toString());
                }
                // The password field shows the cached login password, not a value from the reply.
                pwd.setText(AccountHelper.getUser().getLogin_pwd());
                // The rebuilt User replaces the cached one, so any key missing from the reply
                // leaves that field unset in the new User.
                AccountHelper.updateUserCache(user);
            } else if (mapResult.getData() != null && mapResult.getData().containsKey("url")) {
                // A map with url answers an avatar upload: the cropped file is shown at once, and
                // the url is kept for the next submit.
                portrait.setImageURI(Uri.fromFile(mCropImageFile));
                touxiangPath = mapResult.getData().get("url").toString();
            } else {
                // Any other "ok" reply only confirms with a toast.
                SimplexToast.show(getApplicationContext(), "设置成功！");
            }

        }
        // A null message skips both branches. A non-"ok" message is only shown: nothing was saved,
        // so the cached user stays as it was.
        if (mapResult.getMsg() != null && !"ok".equals(mapResult.getMsg())) {
            SimplexToast.show(getApplicationContext(), mapResult.getMsg());
        }
    }

    /**
     * 选择完照片或者裁剪完照片后，返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code moves the avatar chain one step: a picked or captured image goes to
        // crop, and the crop result is uploaded.
        switch (requestCode) {
            case REQUEST_GALLERY:
                // A cancelled pick, missing data and a URI that cannot be resolved to a path all
                // end in the same failure toast.
                String path = resultCode == Activity.RESULT_OK && data != null ? handleImage(data) : null;
                if (path != null) {
                    crop(path);
                } else {
                    Toast.makeText(this, "打开图库失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // mTmpFile was set in camera before this request started.
                    crop(mTmpFile.getAbsolutePath());

                } else {
                    Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // The file written by the crop activity is encoded and uploaded; a reply that
                    // carries a url is shown by setData's url branch.
                    String base64Url = Base64Url.getbase64Url(mCropImageFile);
                    upHead(base64Url);
                } else {
                    Toast.makeText(this, "截图失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //上传头像
    private void upHead(String base64Url) {
        Params params = new Params();
        // The base64 text is sent as a data URL with a JPEG type prefix.
        String path = "data:image/jpg;base64," + base64Url;
        params.put("file", path);
        try {
            YuanbaoApi.uploadAtavar(params, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪
     *
     * @param path
     */
    private void crop(String path) {
        // A new output file is chosen for each crop; it is null when external storage is not
        // mounted.
        mCropImageFile = getmCropImageFile();


        //通过隐式意图调用剪裁方法
        final Intent intent = new Intent("com.android.camera.action.CROP");

        // The source is passed as a content URI with read permission, so the crop app can open it.
        intent.setDataAndType(getImageContentUri(new File(path)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        //设置数据
        intent.putExtra("crop", true);
        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置剪切图片的宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        //设置是否返回数据
        intent.putExtra("return-data", false);
        //设置输出的格式
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropImageFile));
        // The crop app is asked to write JPEG into mCropImageFile rather than return the bitmap in
        // the result.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    //把文件转换成uri
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row (the app's own camera photo), an existing file is handed on
            // through the app's FileProvider: MediaStore refuses a _data insert. A missing file
            // yields null.
            if (imageFile.exists()) {
                return FileProvider.getUriForFile(this, "com.weltafen.yyxt.provider", imageFile);
            } else {
                return null;
            }
        }
    }

    /**
     * 裁剪后图片的输出文件，外部存储不可用时返回 null
     */
    private File getmCropImageFile() {
        // The crop output goes in the app's external cache directory, named by the current time in
        // milliseconds.
        String state = Environment.getExternalStorageState();
        File file;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //如果SD卡已经装载
            file = new File(this.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            return file;
        }
        return null;
    }

    //选择图库返回的情况
    private String handleImage(Intent data) {
        String imagePath = null;
        //data.getdata的到的是一个uri,是一个封装过的对象，需要去解析一下
        Uri uri = data.getData();
        //判断sdk的版本是不是4.4或者高于4.4
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //如果是document类型的Uri,则通过document id处理
            if (DocumentsContract.isDocumentUri(this, uri)) {
                //getDocumentId就可以取得ducument Id
                String docId = DocumentsContract.getDocumentId(uri);

                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids have the form type:number, such as "image:42", and the
                    // part after the colon is the MediaStore _ID.
                    String id = docId.split(":")[1];
                    //获取到真实的id
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    //获得图片路径
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Download document ids are either "raw:" and the file's path (newer Android) or a
                    // number, appended to the public downloads URI.
                    if (docId.startsWith("raw:")) {
                        // Cuts the four-character "raw:" prefix, leaving the file path.
                        imagePath = docId.substring(4);
                    } else if (TextUtils.isDigitsOnly(docId)) {
                        // A numeric id is appended to the public downloads URI, and that row's
                        // path column is read.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(contentUri, null);
                    }
                }

            } else if ("content".equals(uri.getScheme())) {
                //如果是content类型的uri,则使用普通的方式处理
                imagePath = getImagePath(uri, null);

            }


        } else {

            //4.4以下
            imagePath = getImagePath(uri, null);
        }
        // Null when the URI comes from another document provider, when no row matches or when the
        // provider has no path column.
        return imagePath;
    }

    //通过uri和selection查询出图片的真实地址
    private String getImagePath(Uri externalContentUri, String selection) {
        String path = null;
        // The cursor is always closed. The path stays null if the query returns no rows or no
        // path column.
        Cursor cursor = getContentResolver().query(externalContentUri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }

        return path;
    }

    @OnClick(R.id.back)
    void onback() {
        // Both back views only close the screen and set no result.
        finish();
    }

    @OnClick(R.id.tx_back)
    void wenziback() {
        finish();
    }


    /**
     * 获取当前布局资源文件id
     */
    @Override
    protected int getContentLayoutId() {
        // The layout must contain every view id bound or clicked in this class.
        return R.layout.activity_me_setting;
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.selector_nav_back_light;
    }


    @Override
    protected int getRightIconRes() {
        return R.drawable.logout;

    }

    @Override
    protected int getTitleRes() {
        return R.string.user_setting;
    }
}
