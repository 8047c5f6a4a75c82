/*
 * Plays the video whose path arrives in the "address" intent extra on a SurfaceView, with a popup
 * control bar that holds a play/pause icon, a 0–100 seek bar and time labels. onCreate sets up the
 * views, then the player, then the controller, and registers two receivers: one for a custom
 * action that the completion listener broadcasts, which offers to replay, and one for screen-off,
 * which closes the activity. Tapping the surface toggles the popup, and the shared handler hides
 * it again after HIDDEN_TIME. A Timer started in the prepared listener sends a WHAT message every
 * second, so the handler refreshes the labels and the bar on the main thread. The surface callback
 * releases the player when the surface goes away and rebuilds it when the surface returns, so
 * mediaPlayer can be null between those two events.
 */
package com.weltafen.yyxt.user.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltafen.yyxt.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class  PlayBackActivity extends Activity {
    private TextView textView_duration;// 总时间
    private TextView textView_playTime; // 当前进度
    private TextView textView_separator;
    /**
     * This is the only message code the handler reacts to, and the timer task sends it once per
     * second.
     */
    private static final int WHAT = 0;       // 发送属性的标记，值随意
    private Timer timer; // 计时器对象
    private SeekBar seekBar; // 拖动条
    //-------------------------------------
    private static final String TAG = "MainActivity";
    /**
     * Delay in milliseconds (5 s) before hideControllerTask runs after the popup is shown or after
     * a seek drag ends.
     */
    private static final int HIDDEN_TIME = 5000;
    private SurfaceView surfaceView = null;

    private SurfaceHolder surfaceHolder = null;

    private MediaPlayer mediaPlayer = null;

    private ImageView imageView_main_show = null;

    private String filePath = null;

    private PopupWindow popupWindow;
    private ImageView imageView_play;   // 播放标记
    private View controllerView;
    /**
     * Screen density set in initView, used to turn the 50 dp popup offset into pixels, e.g. 50 ×
     * 3.0 = 150 px on a density-3 screen.
     */
    private float densityRatio = 1.0f;


    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private MyVideoBroadcastReceiver receiver = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_playback);
        // Views come first so the surface callback and touch listener exist; the player is created
        // here before any surface, and is attached to one later in surfaceCreated.
        initView();
        initMediaPlayer();
        initController();
        //注意这里是android.content.IntentFilter;
        receiver = new MyVideoBroadcastReceiver();
        // Must match the action set in onCompletion, or the replay dialog never appears.
        IntentFilter intentFilter = new IntentFilter("com.amy.day43_03_SurfaceViewMediaPlayer");
        //注册Video
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps other apps
            // from delivering this action to the receiver.
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, intentFilter);
        }
        //手机锁屏广播
        registerReceiver(mBroadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("212", "444");
        // Both receivers registered in onCreate are removed here; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        unregisterReceiver(mBroadcastReceiver);
        // Stops the one-second ticks so no more WHAT messages are queued once the player is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            // The player may already be null if surfaceDestroyed released it first.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        popupWindow.dismiss();
        // Passing null drops both the pending hide task and any queued progress messages, so
        // neither runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * Posted with the HIDDEN_TIME delay from the show branch of the toggle and from
     * onStopTrackingTouch; when it runs while the popup is showing, the toggle dismisses it.
     */
    private Runnable hideControllerTask = new Runnable() {
        @Override
        public void run() {
            // 关闭控制条
            showOrHiddenController();
        }
    };

    // 广播接收者
    class MyVideoBroadcastReceiver extends BroadcastReceiver {
        // 接收器
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the custom completion action is handled, and the dialog's confirm button
            // replays the same filePath.
            if (intent.getAction().equals("com.amy.day43_03_SurfaceViewMediaPlayer")) {
                new AlertDialog.Builder(context)
                        .setIcon(R.mipmap.logo)
                        .setTitle("提示")
                        .setMessage("视屏播放完毕，是否播放")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // reset returns the player to idle so setDataSource can be called
                                // again on the same instance before prepare and start.
                                mediaPlayer.reset();

                                try {
                                    mediaPlayer.setDataSource(filePath);
                                    mediaPlayer.prepare();
                                    mediaPlayer.setLooping(false);
                                    mediaPlayer.start();
                                } catch (Exception e) {
                                    // Any failure here is only logged; the dialog closes and
                                    // playback does not restart.
                                    e.printStackTrace();
                                }
                            }
                        }).show();

            }
        }
    }

    /**
     * 初始化控制器
     */
    private void initController() {
        // 控制器等配置
        controllerView = getLayoutInflater().inflate(R.layout.popupwindow, null);
        // Full-width, focusable popup whose height follows the inflated controller layout.
        popupWindow = new PopupWindow(controllerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        imageView_play = controllerView.findViewById(R.id.imageView_play);
        seekBar = controllerView.findViewById(R.id.seekbar);
        textView_playTime = controllerView.findViewById(R.id.textView_playtime);
        textView_separator = controllerView.findViewById(R.id.textView_playtime1);
        textView_duration = controllerView.findViewById(R.id.textView_totaltime);
        //进度条拖动
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The handler's setProgress calls also fire this callback with fromUser false, so
                // only user drags seek. The bar runs 0–100, so progress is a percentage of the
                // duration: 40 on a 250000 ms video gives 40 × 250000 / 100 = 100000 ms.
                if (fromUser) {
                    // 总时长
                    int max = mediaPlayer.getDuration();
                    // 播放位置
                    int current = progress * max / 100;
                    // 跳转到指定位置播放
                    mediaPlayer.seekTo(current);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Holding the thumb cancels the pending auto-hide so the bar stays visible while
                // dragging.
                handler.removeCallbacks(hideControllerTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The 5-second hide countdown restarts once the finger lifts.
                handler.postDelayed(hideControllerTask, HIDDEN_TIME);
            }
        });
        //切换视屏播放状态
        imageView_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch follows the player's own state, and the icon is switched along with
                // it.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    imageView_play.setImageResource(R.mipmap.bfsp);
                } else {
                    mediaPlayer.start();
                    imageView_play.setImageResource(R.mipmap.zanting);
                }
            }
        });
    }

    /**
     * 设置控制器是否展示
     */
    private void showOrHiddenController() {
        // popupWindow可见性的操作
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Removing the callback on a manual hide stops an older delayed task from later
            // toggling the popup back open.
            handler.removeCallbacks(hideControllerTask);
        } else {
            // 显示一个视图（popupWindow）依附于SurfaceView的xxx位置
            int y = (int) (densityRatio * 50);
            // A negative y offset lifts the popup up over the bottom edge of the SurfaceView by 50
            // dp, e.g. 100 px at density 2.
            popupWindow.showAsDropDown(surfaceView, 0, -y);
            handler.postDelayed(hideControllerTask, HIDDEN_TIME);
        }
    }

    /**
     * 初始化视频播放器
     */
    private void initMediaPlayer() {
        // 定义视频文件的位置
        filePath = getIntent().getStringExtra("address");
        // 实例化MediaPlayer对象
        if (null == mediaPlayer) {
            // 实例化对象
            mediaPlayer = new MediaPlayer();
            // 重置播放器
            mediaPlayer.reset();
            // 设置播放数据
            try {
                // setDataSource, prepare and start run synchronously in that order, and prepare
                // must finish before start; the surface is attached later, in surfaceCreated.
                mediaPlayer.setDataSource(getIntent().getStringExtra("address"));
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setLooping(false);  // 不循环播放
            } catch (IllegalStateException e) {
                // Errors are only logged; the activity stays open with the player not started.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //准备成功的监听
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            //准备完成
            @Override
            public void onPrepared(MediaPlayer mp) {
                //总时间
                textView_duration.setText(formatTime(mediaPlayer.getDuration()));
                //计时器
                if (timer != null) {
                    // Cancels any timer left from an earlier prepare so that only one ticks at a
                    // time.
                    timer.cancel();
                }
                // TimerTask runs on the Timer's own thread, so it only posts a message, and the
                // views are updated in the handler on the main thread.
                timer = new Timer();
                //开始计时的方法
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 发送一个消息给handler,号码随意
                        handler.sendEmptyMessage(WHAT);
                    }
                }, 0, 1 * 1000);
            }


        });
        //播放错误的监听
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            /*
             * 错误的处理方法
             * what  错误的主要原因
             * extra 错误的次要原因
             * return  如果是true  表示有我们自己处理错误
             *            如果是false  表示由系统处理错误
             */
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // reset puts the player back in idle so that a later setDataSource on the same
                // instance is allowed.
                mp.reset();
                return false;
            }
        });
        //视屏播放完成时调用的监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //发出广播 Intent("com.amy.day43_03_SurfaceViewMediaPlayer")
                Intent intent = new Intent();
                // Completion is routed through a broadcast to the receiver registered in onCreate,
                // which shows the replay dialog.
                intent.setAction("com.amy.day43_03_SurfaceViewMediaPlayer");

                //发出广播
                sendBroadcast(intent);
            }
        });
    }

    // 检测当前切屏或者锁屏不播视频
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a null String throws NullPointerException, so null or empty actions
            // return before it.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                // Screen off finishes the activity, and onDestroy then releases the player and the
                // receivers.
                case Intent.ACTION_SCREEN_OFF:
                    //关闭界面及（返回页面)
                    finish();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    Log.d("TAB", "屏幕开启，变亮");
                    break;
                case Intent.ACTION_USER_PRESENT:
                    Log.d("TAB", "解锁成功");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化视图
     */
    private void initView() {
        // 获取密度比例
        densityRatio = getResources().getDisplayMetrics().density;

        // surfaceView相关代码
        surfaceView = this.findViewById(R.id.surfaceView_main);
        surfaceHolder = surfaceView.getHolder();    // SurfaceHolder是SurfaceView的控制接口
        // 常亮
        surfaceHolder.setKeepScreenOn(true);
        // 监听Surface的创建与销毁
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // After this, mediaPlayer is null until surfaceCreated builds a new player, which
                // prepares the address extra again and starts from the beginning.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // 将视频显示到SurfaceView上
                if (mediaPlayer == null) {
                    // Runs only after an earlier surfaceDestroyed; on first creation, the player
                    // built in onCreate is reused.
                    initMediaPlayer();
                }
                if (mediaPlayer != null) {
                    // setDisplay needs a live surface, which is why it is called here and not in
                    // initMediaPlayer.
                    mediaPlayer.setDisplay(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }
        });

        // 给surfaceView添加触摸监听
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN toggles, so the MOVE and UP events of the same tap don't toggle
                // it a second time.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // 展示popupWindow（控制条）
                    showOrHiddenController();
                }
                // true 事件消耗掉，MotionEvent.ACTION_UP
                return true;
            }
        });
    }

    // 设置时间格式的工具类
    private String formatTime(long time) {
        //天数
        long d = time / (1000 * 60 * 60 * 24);
        // Splits milliseconds into hours within a day, minutes and seconds, e.g. 3725000 ms gives
        // h = 1, m = 2, S = 5, shown as 1时2分5秒.
        long h = time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long m = time % (1000 * 60 * 60) / (1000 * 60);
        long S = time % (1000 * 60 * 60) % (1000 * 60) / 1000;
        return h + "时" + m + "分" + S + "秒";
    }

    // handler 处理现在时间
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 当handler接收到绘制UI的消息时，处理UI
            if (msg.what == WHAT && mediaPlayer != null) {


                 // mediaPlayer is checked for null because the surface callback can release it
                 // between ticks; an IllegalStateException from the player resets the bar to 0.
                 try {
                     Log.d("qqqq111111",""+mediaPlayer);
                     Log.d("qqqq",""+mediaPlayer.getCurrentPosition());
                     if (String.valueOf(mediaPlayer.getCurrentPosition()) != null) {
                         // 当前播放进度
                         int current = mediaPlayer.getCurrentPosition();

                        // A position of 0 shows the zero text and an empty bar instead of
                        // computing a ratio.
                        if (current > 0) {

                            mediaPlayer.getCurrentPosition();

                            textView_playTime.setText(formatTime(current)); // 当前进度
                            textView_duration.setText(formatTime(mediaPlayer.getDuration())); // 总时长
                            // 设置进度条
                            // 当前进度 / 总进度 * 100
                            int progress = (int) (((float) current / mediaPlayer.getDuration()) * 100);
                            // The float ratio is truncated to int, e.g. 90000 of 360000 ms gives
                            // 25.
                            seekBar.setProgress(progress);
                        } else {
                         textView_playTime.setText("00:00");
                         seekBar.setProgress(0);
                     }
                     }

                } catch (IllegalStateException e) {
                     seekBar.setProgress(0);
                    }
                }
            }
        };
}
