package com.dratelor.play3.ui;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import java.util.ArrayList;

/**
 * Playback screen holding the views, listeners and connection state for one, four, nine or sixteen
 * play windows; it also receives UI callbacks from PlayWindowManager.
 */
public class JVPlay2Activity extends PlayActivity implements PlayWindowManager.OnUiListener {
    /**
     * Log output from this class is tagged "JVPlayActivity", not with the class's own name.
     */
    private static final String TAG = "JVPlayActivity";

    //显示屏幕数量
    public static final int SCREEN_COUNT_1 = 1;
    public static final int SCREEN_COUNT_4 = 4;
    public static final int SCREEN_COUNT_9 = 9;
    public static final int SCREEN_COUNT_16 = 16;
    /**
     * Static, so the chosen screen count is shared by every instance of this activity in the
     * process and outlives any single one; it starts at one screen.
     */
    private static int CURRENT_SCREEN_COUNT = SCREEN_COUNT_1;
    // Message
    private static final int WHAT_DUMMY = 1;
    /**
     * Message codes must stay distinct from each other within one handler, or one message would be
     * taken for another.
     */
    private static final int WHAT_CHECK_SURFACE = 32;

    // Delay
    private static final int DELAY_CHECK_SURFACE = 500;
    private static final int DELAY_DOUBLE_CHECKER = 500;

    //控件
    private TopBarLayout mTopBarView;
    private TextView titleH;
    private RelativeLayout playVerRL;
    private RelativeLayout overlapRL;
    private TextView linkStateTV;
    private MyViewPager playViewPager;
    private LinearLayout streamChangeLL;
    private TextView streamChangingTV;
    private TextView shortLinkStateTV;
    private TextView devNumTV;
    private ImageView fullScreenIV;
    private GridView playFuncGridView;
    private GridView multiScreenGridView;
    private Button callMoveBtn;
    private Button doubleCallBtn;
    private TextView doubleCallVerTV;
    private ImageView closeDoubleCallImg;
    private LinearLayout doubleCallLL;
    private Button singleCallBtn;
    private ImageView closeSingleCallImg;
    private LinearLayout singCallLL;
    private TextView singleCallVerTV;
    private ChangeStreamAdapter changeStreamAdapter;
    private RelativeLayout playHorRL;
    private ImageView notFullScreenHImg;
    private ImageView soundHImg;
    private ImageView captureHImg;
    private ImageView recordHImg;
    private ImageView changeStreamHImg;
    private ImageView callHImg;
    private ImageView remotePlayHImg;
    private ImageView ptzHImg;
    private ImageView leftSingleSoundTrack;
    private ImageView rightSingleSoundTrack;
    private ImageView leftDoubleSoundTrack;
    private ImageView rightDoubleSoundTrack;
    private GridView changeStreamGV;
    private ImageView closeChangeStreamImg;
    private PlayFuncAdapter playFuncAdapter;
    private MutiScreenAdapter mutiScreenAdapter;
    private MyPagerAdapter myPagerAdapter;
    private String[] playFuncNameArray;
    private String[] multiScreenNameArray;
    private RelativeLayout playBackGroud;
    private ImageView upImg;
    private ImageView downImg;
    private ImageView leftImg;
    private ImageView rightImg;
    private ImageView leftHImg;
    private ImageView rightHImg;
    private ImageView autoImg;
    private ImageView bjdImg;
    private ImageView bjxImg;
    private ImageView bbdImg;
    private ImageView bbxImg;
    private LinearLayout ptzLL;
    private TextView ptzSpeedTV;
    private TextView ptzSpeedStrTV;
    private SeekBar ptzSeekBar;
    private ImageView closePtzImg;

    private PlayWindowManager manager;

    boolean helperEnabled = false;

    // 所有通道List
    private ArrayList<Channel> channelList;
    // 当前页通道List
    private ArrayList<Channel> currentPageChannelList;
    public int[] testSizeConnectingArray = {14, 10, 8, 6};
    /**
     * These four are final with no initializer, so Java requires every constructor to assign each
     * exactly once before the constructor completes.
     */
    private final int ptzIndex;
    private final int singleCallIndex;
    private final int doubleCallIndex;
    private final int streamChangeIndex;

    private boolean isConnectAll; // 一键连接/取消连接
    private int deviceIndex;  // 当前点击的设备位置
    private int channelIndex; // 当前通道

    private boolean isLanFunction;
    // Ip方式连接时该参数true
    boolean isIpConn;
    private int lastClickIndex;
    // 当前页面下标
    private int currentPageIndex;
    private boolean longClicking;
    private boolean changingStream;
    private long lastClickTime;
    // 图像View
    private ArrayList<View> overLayArrayList;

    // 当前切换码流指定
    private int streamIndex;

    // 上下左右检测滑动
    protected boolean moving = false;
    // 长按开始点击时间
    protected long downTime = 0L;

    //isHuaPing=云台操作停止指令用此判断为左右为上下
    private boolean isHuaPing;
    //最后的点击值
    private int lastValue;
    //左为true,右为false
    private boolean isLeft;

    // 设备对象
    private AlarmDeviceBean device;
    private ArrayList<Device> deviceList;

    // 码流PopupWindow
    private PopupWindow streamPopupWindow;
    // 分辨率Adapter
    protected StreamAdapter streamAdapter;
    protected ListView streamLV;

    protected CustomDialog mAccountModifyDialog;
    private CustomDialog mAccountTipDialog;
    private OriginTreeBean.Channel mChannel;

    private ArrayList<ConnectObject> connectObjectArrayList;

    boolean finishing;

    ViewPager.OnPageChangeListener playOnPageChangeListener;
    protected Runnable mUpdateMicStatusTimer;
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
    View.OnLongClickListener callOnLongClickListener;
    View.OnTouchListener callOnTouchListener;
    View.OnTouchListener moveOnTouchListener;
    View.OnClickListener imageOnClickListener;
    AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * Seven sound-track levels, 0 to 6. The left, right and horizontal arrays must keep the same
     * length so one level index works for all three; a level outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] leftSoundTrackImgArray = {
            R.drawable.img_soundtrack_left_0,
            R.drawable.img_soundtrack_left_1,
            R.drawable.img_soundtrack_left_2,
            R.drawable.img_soundtrack_left_3,
            R.drawable.img_soundtrack_left_4,
            R.drawable.img_soundtrack_left_5,
            R.drawable.img_soundtrack_left_6};

    private int[] rightSoundTrackImgArray = {
            R.drawable.img_soundtrack_right_0,
            R.drawable.img_soundtrack_right_1,
            R.drawable.img_soundtrack_right_2,
            R.drawable.img_soundtrack_right_3,
            R.drawable.img_soundtrack_right_4,
            R.drawable.img_soundtrack_right_5,
            R.drawable.img_soundtrack_right_6};

    private int[] horSoundTrackImgArray = {
            R.drawable.img_soundtrack_hor_0,
            R.drawable.img_soundtrack_hor_1,
            R.drawable.img_soundtrack_hor_2,
            R.drawable.img_soundtrack_hor_3,
            R.drawable.img_soundtrack_hor_4,
            R.drawable.img_soundtrack_hor_5,
            R.drawable.img_soundtrack_hor_6};

    /**
     * Eight icons, so valid positions are 0 to 7.
     */
    private int[] playFuncImgIdArray = {
            R.drawable.ic_sound_close,
            R.drawable.ic_capture,
            R.drawable.ic_record,
            R.drawable.ic_stream,
            R.drawable.ic_call,
            R.drawable.ic_yt,
            R.drawable.ic_remote_play,
            R.drawable.ic_dev_set};

    /**
     * Three icons, so valid positions are 0 to 2.
     */
    private int[] multiScreenImgIdArray = {
            R.drawable.selector_mix_screen4,
            R.drawable.selector_mix_screen9,
            R.drawable.selector_screen16};

    /**
     * Static and not final, with -1 standing for "not yet measured"; any instance can overwrite
     * the value seen by the others.
     */
    private static int WIDTH = -1;
    private static int HEIGHT = -1;
    private static final int DISCONNECTION_MIN_PEROID = 100;
    private static final int CONNECTION_MIN_PEROID = 300;
    private static final int RESUME_VIDEO_MIN_PEROID = 100;
    /**
     * The default speed of 120 lies within the 0 to 254 range set by ptzProBarMax.
     */
    private static final int ipcDefaultSpeed = 120;
    private static final int ptzProBarMax = 254;
    /**
     * ARGB values: 0xFF000000 is opaque black and 0xFF0000FF is opaque blue. COLOR_DEFAULT holds
     * the same value as COLOR_BLACK. None of the three is final, so they can be reassigned at run
     * time.
     */
    private static int COLOR_BLACK = 0xFF000000;
    private static int COLOR_SELECTED = 0xFF0000FF;
    private static int COLOR_DEFAULT = 0xFF000000;

}
