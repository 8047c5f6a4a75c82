/*
 * Fills one order row from a Teacher record and sends its detail button to one of two detail
 * screens. bindItem stores the record in mConsult. It then turns the record's numeric-string
 * fields into labels, text and colours for the bound TextViews. The click listener set there reads
 * mConsult again at click time, so a reused holder opens the record it was bound to last.
 * OrderHolder_ViewBinding must fill the view fields before bindItem runs, and context comes from
 * the item view so the listener can start activities.
 */
package com.weltafen.yyxt.user.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weltafen.yyxt.R;
import com.weltafen.yyxt.base.BaseHolder;
import com.weltafen.yyxt.order.OrderDetailActivity;
import com.weltafen.yyxt.order.VipOrderDetailActivity;
import com.weltafen.yyxt.teacher.bean.Teacher;

import java.math.BigDecimal;

public class OrderHolder extends BaseHolder<Teacher>
{
    /**
     * Taken from the item view in the constructor and used only to start the detail activities.
     */
    private Context context;
    @BindView(R.id.shijian)
    TextView shijian;
    @BindView(R.id.paystatus)
    TextView paystatus;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.detail)
    Button detail;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.orderstatus)
    TextView orderstatus;
    @BindView(R.id.orderNo)
    TextView orderNo;
    /**
     * Record from the latest bindItem call; the click listener reads this field at click time
     * instead of capturing the argument.
     */
    private  Teacher mConsult;
    @BindView(R.id.neirong)
    TextView neirong;

    public OrderHolder(View itemView) {
        super(itemView);
        context= itemView.getContext();
    }

    @Override
    protected void bindItem(Teacher item) {
        mConsult = item;
        // Going through double and BigDecimal prints the id with no exponent and no trailing
        // fraction: "123456789.0" becomes 1.23456789E8 as a double, and BigDecimal prints
        // 123456789.
        BigDecimal bd = new BigDecimal(Double.valueOf(mConsult.getOrder_id()));
        orderNo.setText(bd.toString());
        String st="";
        // Each numeric field here is a string whose last two characters are dropped before
        // parsing, so "3.0" becomes "3" and selects case 3. The field must be at least two
        // characters long and leave an integer, or substring or parseInt throws. A code outside 1
        // to 8 leaves the label empty.
        switch(Integer.parseInt(mConsult.getGoods_type().substring(0,mConsult.getGoods_type().length()-2))) {
            case 1:
                st="学币";
                break;
            case 2:
                st="课程";
                break;
            case 3:
                st="普通会员";
                break;
            case 4:
                st="VIP1";
                break;
            case 5:
                st="VIP2";
                break;
            case 6:
                st="VIP3";
                break;
            case 7:
                st="打赏";
                break;
            case 8:
                st="VIP4";
                break;

        }
        neirong.setText(st);

        shijian.setText(mConsult.getCreated_at());
        String jineitem="";
        // A null payment method shows the amount with the yuan suffix. Codes 1 to 3 do the same
        // and 0 uses the coin suffix. Code 4 replaces the amount with fixed text, and any other
        // code leaves the amount blank.
        if (mConsult.getPayment_method()!=null){
            switch(Integer.parseInt(mConsult.getPayment_method().substring(0,mConsult.getPayment_method().length()-2))) {
                case 0:
                    jineitem=mConsult.getMoney_amount()+"学币";
                    break;
                case 1:
                    jineitem=mConsult.getMoney_amount()+"元";
                    break;
                case 2:
                    jineitem=mConsult.getMoney_amount()+"元";
                    break;
                case 3:
                    jineitem=mConsult.getMoney_amount()+"元";
                    break;
                case 4:
                    jineitem="体验课免费";
                    break;
            }
        }else {
            jineitem=mConsult.getMoney_amount()+"元";
        }

        jine.setText(jineitem);
        // Starts from the default label, which is what a null method, code 1 and any unlisted code
        // show.
        String zffs="支付宝";
        if (mConsult.getPayment_method()!=null){
            switch(Integer.parseInt(mConsult.getPayment_method().substring(0,mConsult.getPayment_method().length()-2))) {
                case 0:
                    zffs="学币";
                    break;
                case 2:
                    zffs="微信";
                    break;
                case 3:
                    zffs="PAYPAL";
                    break;
                case 4:
                    zffs="体验课免费";
                    break;
            }
        }
        payType.setText(zffs);
        // Paid status uses the same suffix-stripping parse: 1 shows green text, while 0 and any
        // value other than 1 show red text with different wording.
        if(Integer.parseInt(mConsult.getIs_paid().substring(0,mConsult.getIs_paid().length()-2))==0){
            paystatus.setText("等待支付");
            paystatus.setTextColor(Color.RED);
        }else
            if(1==Integer.parseInt(mConsult.getIs_paid().substring(0,mConsult.getIs_paid().length()-2))){
                paystatus.setText("已支付");
                paystatus.setTextColor(Color.GREEN);
            }else{
                paystatus.setText("未支付");
                paystatus.setTextColor(Color.RED);
            }
       // Validity: 1 shows blue text, while 0 and every other value show the same red invalid
       // label.
       if(Integer.parseInt(mConsult.getIs_valid().substring(0,mConsult.getIs_valid().length()-2))==0){
            orderstatus.setText("失效订单");
            orderstatus.setTextColor(Color.RED);
        }else
            if(1==Integer.parseInt(mConsult.getIs_valid().substring(0,mConsult.getIs_valid().length()-2))){
                orderstatus.setText("正常");
                orderstatus.setTextColor(Color.BLUE);
            }else{
                orderstatus.setText("失效订单");
                orderstatus.setTextColor(Color.RED);
            }

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods types 1 and 2 open the plain order detail, and 3 to 6 and 8 open the VIP
                // detail; type 7 and any other type do nothing. The whole Teacher goes in the
                // "order" extra, so Teacher must be Serializable or Parcelable for putExtra to
                // accept it.
                if(1==Integer.parseInt(mConsult.getGoods_type().substring(0,mConsult.getGoods_type().length()-2)) || 2==Integer.parseInt(mConsult.getGoods_type().substring(0,mConsult.getGoods_type().length()-2))){
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("order",mConsult);
                    context. startActivity(intent);

                }else if(Integer.parseInt(mConsult.getGoods_type().substring(0,mConsult.getGoods_type().length()-2))==3||Integer.parseInt(mConsult.getGoods_type().substring(0,mConsult.getGoods_type().length()-2))==4||Integer.parseInt(mConsult.getGoods_type().substring(0,mConsult.getGoods_type().length()-2))==5||Integer.parseInt(mConsult.getGoods_type().substring(0,mConsult.getGoods_type().length()-2))==6||Integer.parseInt(mConsult.getGoods_type().substring(0,mConsult.getGoods_type().length()-2))==8){
                    Intent intent = new Intent(context, VipOrderDetailActivity.class);
                    intent.putExtra("order",mConsult);
                    context. startActivity(intent);

                }
            }
        });

    }
}
