/*
 * Builds a user menu screen out of four grids (orders, wallet, activities, service), each filled
 * from a pair of icon and label arrays through a SimpleAdapter using the me_meunitem row layout.
 * Each grid has its own inner click listener that picks a destination by the tapped position. Most
 * entries first test AccountHelper.getUserId() for null, then either open their screen with
 * startActivityForResult or open LoginActivity with REQUEST_CODE_LOGIN. The first service entry
 * also passes a storage permission check before it starts the chat intent built by
 * MQIntentBuilder.
 */
package com.weltafen.yyxt.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseFragment;
import com.weltafen.yyxt.user.activity.AboutActivity;
import com.weltafen.yyxt.user.activity.AllOrderActivity;
import com.weltafen.yyxt.user.activity.BankCardActivity;
import com.weltafen.yyxt.user.activity.FinishOrderActivity;
import com.weltafen.yyxt.user.activity.LoginActivity;
import com.weltafen.yyxt.user.activity.MemberShipActivity;
import com.weltafen.yyxt.user.activity.MyCourceActivity;
import com.weltafen.yyxt.user.activity.MyWalletActivity;
import com.weltafen.yyxt.user.activity.RecomTeacherActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoFragment extends BaseFragment {

    /**
     * Request code sent with the storage permission request in conversationWrapper.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    /**
     * Request codes passed to startActivityForResult by the click listeners; some listeners use
     * the bare codes 13, 14 and 24 instead.
     */
    public static final int REQUEST_CODE_USER_INFO = 0x000001;
    //登录
    public static final int REQUEST_CODE_LOGIN = 0x000002;
    /**
     * Used when launching both MemberShipActivity and AllOrderActivity.
     */
    public static final int REQUEST_CODE_SETTING = 0x000003;
    //关于
    public static final int  REQUEST_CODE_ABOUT = 0x000004;
    //查看完成订单
    public static final int REQUEST_CODE_FINISHORDER = 0x000006;

    @BindView(R.id.rl_show_my_info)
    LinearLayout mRlShowInfo;

    @BindView(R.id.my_order)
   GridView orderGridView;
    /**
     * Paired by index with orderName; the loop in initWidget takes its bound from orderName and
     * reads orderImageRes[i], so a shorter icon array throws ArrayIndexOutOfBoundsException.
     */
    private int[] orderImageRes = new int[]{R.drawable.me_order,R.drawable.me_wait,R.drawable.me_complete};
    /**
     * Positions 0, 1 and 2 open AllOrderActivity, MyCourceActivity and FinishOrderActivity in
     * GridViewItemOnClick.
     */
    private String[] orderName = new String[]{"我的订单","待上课","已完成"};

    @BindView(R.id.my_wallet)
    GridView walletGridView;
    /**
     * Must be at least as long as walletName, for the same reason as orderImageRes.
     */
    private int[] walletImageRes = new int[]{R.drawable.me_wallet,R.drawable.me_vip};
    /**
     * Icons and labels pair by index. Click positions in walletGridViewItemOnClick follow this
     * label order.
     */
    private String[] walletName = new String[]{ "我的钱包","会员权限"};

    @BindView(R.id.my_activity)
    GridView activityGridView;
    /**
     * Position 0 opens RecomTeacherActivity and position 1 opens BankCardActivity; must match
     * activityName in length.
     */
    private int[] activityImageRes = new int[]{R.drawable.me_recommend,R.drawable.me_bank};
    private String[] activityName = new String[]{"给我推荐","绑定套餐卡"};

    @BindView(R.id.my_service)
    GridView serviceGridView;
    /**
     * Position 0 opens the chat and position 1 opens AboutActivity; must match serviceName in
     * length.
     */
    private int[] serviceImageRes = new int[]{R.drawable.me_service,R.drawable.me_abut};
    private String[] serviceName = new String[]{"在线客服","关于我们"};



    /**
     * Needs all four grid fields already bound, or the setAdapter calls fail with a
     * NullPointerException.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        //我的订单

        List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
        // Each row map holds a drawable id under ItemImageView and a label under ItemTextView; for
        // example, index 1 yields me_wait with the second order label.
        for (int i = 0, len = orderName.length; i < len; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("ItemImageView", orderImageRes[i]);
            item.put("ItemTextView", orderName[i]);
            orders.add(item);
        }

        // The from keys and to view ids pair by position, so the int under ItemImageView is set on
        // R.id.ItemImageView as an image resource and the label goes to R.id.ItemTextView.
        SimpleAdapter orderAdapter = new SimpleAdapter(getContext(), orders, R.layout.me_meunitem, new String[]{"ItemImageView", "ItemTextView"}, new int[]{R.id.ItemImageView, R.id.ItemTextView});

        //我的钱包
        List<Map<String, Object>> wallets = new ArrayList<Map<String, Object>>();
        for (int i = 0, len = walletName.length; i < len; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("ItemImageView", walletImageRes[i]);
            item.put("ItemTextView", walletName[i]);
            wallets.add(item);
        }
        SimpleAdapter walletAdapter = new SimpleAdapter(getContext(), wallets, R.layout.me_meunitem, new String[]{"ItemImageView", "ItemTextView"}, new int[]{R.id.ItemImageView, R.id.ItemTextView});



        List<Map<String, Object>> activitys = new ArrayList<Map<String, Object>>();
        for (int i = 0, len = activityName.length; i < len; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("ItemImageView", activityImageRes[i]);
            item.put("ItemTextView", activityName[i]);
            activitys.add(item);
        }
        SimpleAdapter acitvityAdapter = new SimpleAdapter(getContext(), activitys, R.layout.me_meunitem, new String[]{"ItemImageView", "ItemTextView"},new int[]{R.id.ItemImageView, R.id.ItemTextView});


        List<Map<String, Object>> services = new ArrayList<Map<String, Object>>();
        for (int i = 0, len = serviceName.length; i < len; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("ItemImageView", serviceImageRes[i]);
            item.put("ItemTextView", serviceName[i]);
            services.add(item);
        }
        SimpleAdapter servicesAdapter = new SimpleAdapter(getContext(), services, R.layout.me_meunitem, new String[]{"ItemImageView", "ItemTextView"},new int[]{R.id.ItemImageView, R.id.ItemTextView});


        orderGridView.setAdapter(orderAdapter);
        orderGridView.setOnItemClickListener(new GridViewItemOnClick());
        // Only the order grid gets a transparent selector, so its items show no pressed highlight
        // while the other three grids keep the default one.
        orderGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        walletGridView.setAdapter(walletAdapter);
        walletGridView.setOnItemClickListener(new walletGridViewItemOnClick());

        activityGridView.setAdapter(acitvityAdapter);
        activityGridView.setOnItemClickListener(new activityGridViewItemOnClick());

        serviceGridView.setAdapter(servicesAdapter);
        serviceGridView.setOnItemClickListener(new serviceGridViewItemOnClick());


    }


    // 在线客服需要存储权限，未授权时先申请
    private void conversationWrapper() {

        // When the permission is missing, the method only asks for it and returns without opening
        // the chat; the answer goes to the host activity's onRequestPermissionsResult because the
        // request is made through getActivity().
        if (ContextCompat.checkSelfPermission(getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                conversation();
            }

    }

    /**
     * Makes no login or permission checks of its own; its one caller, conversationWrapper, does
     * the permission check.
     */
    private void conversation() {
      Intent  intent = new MQIntentBuilder(getContext()).build();
      startActivity(intent);
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The layout must contain rl_show_my_info and the four grid ids, because the binding looks
     * them up as required views.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_home;
    }



    /**
     * Only position 0 checks login; position 1 opens AboutActivity whether or not a user id is
     * set.
     */
    public class serviceGridViewItemOnClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // 在线客服

            if (0 == position) {

                // A non-null user id is the logged-in test used throughout this class; on null,
                // the user is sent to login and the tapped screen is not opened.
                if(AccountHelper.getUserId() != null) {

                    conversationWrapper();



                }else {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Every login redirect in this class sets this same extra and uses
                    // REQUEST_CODE_LOGIN.
                    intent.putExtra("loginActivity","loginActivity");
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);

                }

            }
            // 关于
            if (1 == position) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ABOUT);
            }

        }
    }

    public class activityGridViewItemOnClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (0 == position) {
                if (AccountHelper.getUserId() != null) {
                    Intent intent = new Intent(getActivity(), RecomTeacherActivity.class);
                    // The request codes 14 here and 24 below are bare numbers, not named
                    // constants.
                    startActivityForResult(intent, 14);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginActivity","loginActivity");
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
            }

            if (1 == position) {
                if (AccountHelper.getUserId() != null) {
                    Intent intent = new Intent(getActivity(), BankCardActivity.class);
                    startActivityForResult(intent, 24);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginActivity","loginActivity");
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
            }

        }
    }


    /**
     * Positions follow walletName order: 0 opens the wallet and 1 opens the membership screen.
     */
    public class walletGridViewItemOnClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (0 == position) {
                if (AccountHelper.getUserId() != null) {
                    Intent intent = new Intent(getActivity(), MyWalletActivity.class);
                    startActivityForResult(intent, 13);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginActivity","loginActivity");
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
            }

            if (1 == position) {
                if (AccountHelper.getUserId() != null) {
                    Intent intent = new Intent(getActivity(), MemberShipActivity.class);
                    // Shares REQUEST_CODE_SETTING with the AllOrderActivity launch, so a result
                    // handler cannot tell these two apart by code alone.
                    startActivityForResult(intent, REQUEST_CODE_SETTING);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginActivity","loginActivity");
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }

            }

        }
    }



    /**
     * Positions follow orderName order; only the three indexes 0 to 2 do anything.
     */
    public class GridViewItemOnClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (0 == position) {
                if (AccountHelper.getUserId() != null) {
                    Intent intent = new Intent(getActivity(), AllOrderActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SETTING);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginActivity","loginActivity");
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
            }

            if (1 == position) {
                if (AccountHelper.getUserId() != null) {
                    Intent intent = new Intent(getActivity(), MyCourceActivity.class);
                    // Shares REQUEST_CODE_FINISHORDER with the FinishOrderActivity launch below.
                    startActivityForResult(intent, REQUEST_CODE_FINISHORDER);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginActivity","loginActivity");
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }

            }

            if (2 == position) {
                if (AccountHelper.getUserId() != null) {
                    Intent intent = new Intent(getActivity(), FinishOrderActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_FINISHORDER);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("loginActivity","loginActivity");
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }

            }
        }
    }

}
