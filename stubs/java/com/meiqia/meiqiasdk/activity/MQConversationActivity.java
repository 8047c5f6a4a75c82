// Plain stand-in for the Meiqia customer-chat SDK's chat screen, written from this app's calls: no chat service, messages stay on this screen.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQConfig;

import java.util.ArrayList;

/** Title "在线客服" with a back arrow, a message list, and an input row whose send button appends the typed text. */
public class MQConversationActivity extends Activity {
    private static final String KEY_MESSAGES = "mq_messages";
    private ArrayList<String> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getStringArrayList(KEY_MESSAGES) != null) {
            messages = savedInstanceState.getStringArrayList(KEY_MESSAGES);
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        bar.setBackgroundColor(0xFF3F51B5);
        TextView back = new TextView(this);
        back.setText("〈");
        back.setTextSize(20);
        back.setPadding(0, 0, pad, 0);
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(20);
        title.setTextColor(Color.WHITE);
        back.setTextColor(Color.WHITE);
        try {
            if (MQConfig.ui.titleBackgroundResId != 0) bar.setBackgroundResource(MQConfig.ui.titleBackgroundResId);
            if (MQConfig.ui.titleTextColorResId != 0) {
                int color = getResources().getColor(MQConfig.ui.titleTextColorResId, getTheme());
                title.setTextColor(color);
                back.setTextColor(color);
            }
            if (MQConfig.ui.backArrowIconResId != 0) {
                back.setText("");
                back.setCompoundDrawablesWithIntrinsicBounds(MQConfig.ui.backArrowIconResId, 0, 0, 0);
            }
        } catch (RuntimeException e) {
            // A resource id that does not resolve leaves the default look.
        }
        bar.addView(back);
        bar.addView(title);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 0, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setPadding(pad, pad / 2, pad, pad / 2);
                row.setTextSize(16);
                row.setText(getItem(position));
                return row;
            }
        };
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));

        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setPadding(pad, pad / 2, pad, pad / 2);
        EditText input = new EditText(this);
        input.setHint("请输入消息");
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            // The text is stored with a "我：" prefix as a plain string, and nothing else ever adds
            // to this list, so no agent reply appears as it would in the SDK's chat screen.
            messages.add("我：" + text);
            adapter.notifyDataSetChanged();
            list.setSelection(messages.size() - 1);
            input.setText("");
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        inputRow.addView(send, new LinearLayout.LayoutParams(-2, -2));
        root.addView(inputRow, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(KEY_MESSAGES, messages);
    }
}
