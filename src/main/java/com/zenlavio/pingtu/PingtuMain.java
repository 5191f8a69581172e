/*
 * Runs one sliding-puzzle round: the level, item index and pass count come from the launching
 * intent, the matching asset image is loaded, and a PuzzleView sized to the screen is built and
 * shuffled. A PlayTimer runs only while the activity is resumed and its window has focus. Its
 * callback posts the elapsed time to mHandler, which updates the label and keeps mTimeCost for
 * scoring. On completion, stars, score and item count are added to the shared Cache and saved
 * through SaveData, then a dialog offers the next item. If a round was won, the back-key dialog
 * returns the advanced indices as the activity result.
 */
package com.zenlavio.pingtu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavio.data.Cache;
import com.zenlavio.data.PointSmallData;
import com.zenlavio.game.R;
import com.zenlavio.tool.Config;
import com.zenlavio.tool.GetFile;
import com.zenlavio.tool.SaveData;
import com.mobclick.android.MobclickAgent;

public class PingtuMain extends Activity{
    private final static String TAG = "PingtuMain";
    private Context mContext;
    private PuzzleView mGameView = null;
    private LinearLayout mPuzzleLayout = null;
    private Bitmap mOrigBitmap = null;
    private TextView mTxtView = null;
    private RelativeLayout mImageLayout = null;
    private int mGameViewWidth = 0;             // 游戏View宽度
    private int mGameViewHeight = 0;            // 游戏View高度
    private int mLevel = 0;                     // 传入的游戏级别
    private int mItemIndex = 0;                 // 传入的游戏图片索引
    private int mItemPassCount = 0;             // 传入的游戏通关索引
    private static final String PLAY_TIME = "play_time";
    private String mTimeCost = "0";                // 游戏所花费的时间
    private static final int TIMER_MESSAGE = 1;
    private PlayTimer mTimer = new PlayTimer();
    private SaveData mSaveData;
    private boolean mWin = false;            // 游戏是否赢了

    private final static int DIALOGUE_EXIT_ID = 100;
    private final static int DIALOGUE_NEXT_ID = 102;

    /**
     * Created in a field initializer, so it is bound to the thread that constructs the activity;
     * timer text posted by updateTime is applied to mTxtView on that thread.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER_MESSAGE:{

                    CharSequence time = msg.getData().getCharSequence(PLAY_TIME);
                    String strTime = getString(R.string.str_time_consume );
                    strTime = String.format(strTime, time);
                    // The "%1$2s" pattern pads to width two with leading spaces, so "7" becomes "
                    // 7"; saveGame trims this string before parsing it.
                    mTimeCost = String.format("%1$2s", time);
                    mTxtView.setText(strTime);
                } break;
                default:{

                } break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);    
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
        
        mContext = this;

        mTimer.setCallback(timerCallback);

        mSaveData = new SaveData(this);

        // getExtras() must not be null here; any of the three keys that is absent reads as 0.
        Bundle bundle = this.getIntent().getExtras();
        mLevel = bundle.getInt("level");
        mItemPassCount = bundle.getInt("itemNum");
        mItemIndex = bundle.getInt("itemIndex");
        Display display = getWindowManager().getDefaultDisplay();
        mGameViewWidth = display.getWidth();
        int dheight = display.getHeight();//减去广告
        // Example: a 480x800 display leaves 320 below the square board, which is capped to 80, so
        // the game view gets 720.
        int bannerHeight=dheight-mGameViewWidth;//高度为所余下的广告高度如果有
        if(bannerHeight>80) bannerHeight=80;//广告区域限制在80之内
        mGameViewHeight = dheight-bannerHeight;
        
        //获取默认图片
        getDefaultBitmap();
        initGame();
    }
    
    /**
     * Any exception from startActivity, such as no app handling the market scheme, is printed and
     * the dialog simply closes.
     */
    private void goToMarket(){
		new AlertDialog.Builder(this)
		.setTitle("本提示只出现一次")
		.setMessage("诚邀您给5颗星,并加以好评,谢谢!")
		.setPositiveButton("去评分",
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{//打开应用市场评分页
					try {
						Uri uri=Uri.parse("market://details?id=com.zenlavio.game");
					    Intent intent=new Intent(Intent.ACTION_VIEW,uri);
					    startActivity(intent);
					}catch (Exception e)
					{
					    e.printStackTrace();
					}
				}
			}
		)
		.setNegativeButton("返回", 
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
				}
			}
		)
		.create()
		.show();
    }
    
    private void initGame(){

        initView(mLevel);
        // The view is shuffled only after initView has built it.
        mGameView.randomDisrupt();
        // Config.setPingFeng marks the prompt as shown, so it appears once at most across items
        // with index 2.
        if(mItemIndex  == 2 && !Config.pingfenged()){
        	goToMarket();
        	Config.setPingFeng();
        }
    }
    
    private void getDefaultBitmap(){
        
        // Index 0 loads beauty1.jpg; the path always uses the easy folder, whatever mLevel is.
        mOrigBitmap = GetFile.getImageFromAssetsFile(this, "point_img/easy/beauty"+(mItemIndex+1)+".jpg");
    }
    


    // 初始化View
    private void initView(int level) {

        // A new PuzzleView is created on every call, and setContentView below replaces the whole
        // layout, so nextLevel gets a fresh board.
        mGameView = new PuzzleView(this);
        mGameView.setPuzzleCallBack(puzzleCallback);

        // The layout must be set before findViewById. If init fails, the puzzle is not added, but
        // the timer text is still found so that the running timer can show the time.
        setContentView(R.layout.puzzleview);
        mPuzzleLayout = (LinearLayout) findViewById(R.id.puzzle_view);
        mTxtView = (TextView) mPuzzleLayout.findViewById(R.id.txt_view_timer);

        // When init returns false a toast is shown and the board is not added, but the level label
        // is still set.
        if (!mGameView.init(level, mGameViewWidth, mGameViewHeight, mOrigBitmap)) {
            Toast.makeText(this, "The image is too small!", Toast.LENGTH_SHORT).show();
        } else {

            mPuzzleLayout.addView(mGameView);
        }
        
        TextView tv = (TextView)findViewById(R.id.textView_level);
        String levelmode = "简单";
        // Levels 0 to 2 pick a label; any other value keeps the default from the line above.
        switch(mLevel){
        case 0:
        	levelmode = "简单";
        	break;
        case 1:
        	levelmode = "中级";
        	break;
        case 2:
        	levelmode = "难";
        	break;
        }
        tv.setText("级别:" + levelmode + "之第 " + (mItemIndex + 1) + " 关");
    }
    
    // 保存游戏存档数据
    private void saveGame(){
        
        // Example: a cost of " 22" trims to 22, which falls in the 16 to 30 band and earns two
        // stars.
        int time = Integer.parseInt(mTimeCost.trim());
        
        int starCount = 0;
        if(time <= 15)
            starCount = 3;
        else if(time > 15 && time <= 30)
            starCount = 2;
        else
            starCount = 1;
        
        // Stars and score accumulate per level in the shared Cache, so replaying adds to the
        // totals again.
        int oldStar = Cache.pointBigData[mLevel].getStarCount();
        int starTotal = starCount + oldStar;
        Cache.pointBigData[mLevel].setStarCount(starTotal);
        
        int scoreBase = 100;
        // Levels outside 0 to 2 keep the base of 100.
        if(mLevel == 0)
            scoreBase = 100;
        else if(mLevel == 1)
            scoreBase = 200;
        else if(mLevel == 2)
            scoreBase = 300;

        int prime = Cache.pointBigData[mLevel].getScore();
        int scoreTotal = prime + scoreBase;
        Cache.pointBigData[mLevel].setScore(scoreTotal);
        
        int itemnum = Cache.pointBigData[mLevel].getItemNum();
        Cache.pointBigData[mLevel].setItemNum(itemnum+1);
        
        // The cleared item is unlocked (lock 0) and records this round's stars, so mItemIndex must
        // still point at it here.
        PointSmallData small = Cache.pointBigData[mLevel].getPointSmallData()[mItemIndex];
        small.setIsLock(0);
        small.setPointNum(starCount);

        // Persists the same totals just written to Cache, so storage and memory agree.
        mSaveData.saveGameData(starTotal,
                starCount,
                scoreTotal,
                (itemnum+1),
                mLevel,
                mItemIndex);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // The timer pauses whenever the window loses focus, including while the exit or next-level
        // dialog is showing.
        if(hasFocus)
            changeTimerState(true);
        else
            changeTimerState(false);
    }
    
    // 修改定时器状态
    private void changeTimerState(boolean turnOn){
        if(turnOn){
            mTimer.startTimer();
        }
        else{
            mTimer.pauseTimer();
        }
    }

    // 定时器函数接口
    private PlayTimer.TimerCallBack timerCallback = new PlayTimer.TimerCallBack() {

        @Override
        public boolean updateTime(String time) {
            // Time text travels in a Bundle under PLAY_TIME so handleMessage can read it back.
            Message msg = mHandler.obtainMessage(TIMER_MESSAGE) ;
            Bundle data = new Bundle();
            data.putCharSequence(PLAY_TIME, time);
            msg.setData(data); 
            mHandler.sendMessage(msg);
            
            return false;
        }
    };

    // 拼图功能接口
    private TileView.PuzzleCallBack puzzleCallback = new TileView.PuzzleCallBack() {

        @Override
        public void gameOverCallBack() {

            // Stopping the timer first keeps mTimeCost from changing while saveGame reads it.
            changeTimerState(false);
            
            Toast.makeText(PingtuMain.this, "恭喜过关!", Toast.LENGTH_SHORT).show();
            
            mWin = true;
            // saveGame must run before the increments below, since it uses the index of the item
            // just finished.
            saveGame();
            mItemPassCount ++;
            mItemIndex ++;
            
            // Activity builds a managed dialog only the first time an id is shown, so later wins
            // reuse it without running onCreateDialog again.
            PingtuMain.this.showDialog(DIALOGUE_NEXT_ID);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        
        boolean result = true;
        // The back key is consumed and answered with the exit dialog; other keys go to the default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            
            showDialog(DIALOGUE_EXIT_ID);
        }
        else{
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        
        switch(id){
        case DIALOGUE_EXIT_ID:
            return new AlertDialog.Builder(this)
            .setTitle(R.string.str_game_exit_dialogue_title)
            .setMessage(R.string.str_game_exit_check)
            .setPositiveButton(R.string.str_btn_yes, 
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which){
                            // Only after a win is a result set, carrying the already advanced
                            // level, pass count and index; otherwise finish leaves the default
                            // cancelled result.
                            if(mWin){
                                
                                Intent intent = new Intent();
                                intent.setClass(mContext, PingtuMain.class);
                                Bundle data = new Bundle();
                                data.putInt("level", mLevel);
                                data.putInt("itemNum", mItemPassCount);
                                data.putInt("itemIndex", mItemIndex);
                                intent.putExtras(data);
                                
                                PingtuMain.this.setResult(RESULT_OK, intent);
                            }
                            PingtuMain.this.finish();
                        }
                    })
            .setNegativeButton(R.string.str_btn_no, 
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which){
                            dismissDialog(DIALOGUE_EXIT_ID);
                        }
            })
            .create();

        case DIALOGUE_NEXT_ID:{
        	// The rating prompt, when it is due here, is shown as well as the next-level dialog.
        	if(mItemIndex  == 2 && !Config.pingfenged()){
            	goToMarket();
            	Config.setPingFeng();
            }
            return new AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("要进入下一关吗?")
            .setPositiveButton("下一关", 
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which){
                            
                            nextLevel();
                        }
                    })
            .setNegativeButton("返回", 
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which){
                            dismissDialog(DIALOGUE_NEXT_ID);
                        }
            })
            .create();

        } 
        }
        
        return super.onCreateDialog(id);
    }
    
    private void nextLevel(){
        
        // The old image is recycled before the next one is loaded; it must not be drawn
        // afterwards.
        mOrigBitmap.recycle();
        mOrigBitmap = null;
        // Example: clearing index 20 makes mItemIndex 21, which wraps to item 0 of the next level
        // and resets the pass count.
        if(mItemIndex >= 21){
            mItemIndex = 0;
            mLevel ++;
            mItemPassCount = 0;
        }

        getDefaultBitmap();
        // Rebuilds the layout and shuffles the new image; mWin stays true, so the exit result
        // still reports progress.
        initGame();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event){
        
        boolean result = true;
        // Key-up on back also opens the exit dialog and is consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            
            showDialog(DIALOGUE_EXIT_ID);
        }
        else{
            result = super.onKeyUp(keyCode, event);
        }
        
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // Session tracking is paired with the onPause call below.
        MobclickAgent.onResume(this);

        // Resumes the timer alongside the focus handling above.
        changeTimerState(true);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        MobclickAgent.onPause(this);
        
        // Pausing here keeps time from accumulating while the activity is not in the foreground.
        changeTimerState(false);
    }
}
