/*
 * Shows the sub-levels of one top-level level in a grid and opens the puzzle screen for a tapped
 * entry. The level comes from the required "level" extra. mItemEnterNum, the highest enterable
 * position, starts from Cache.pointBigData and is replaced by the "itemNum" the puzzle screen
 * returns with RESULT_OK, after which the grid is redrawn.
 */
package com.zenlavio.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenlavio.adapter.SubmenuAdapter;
import com.zenlavio.data.Cache;
import com.zenlavio.pingtu.PingtuMain;
import com.zenlavio.tool.FontsSetup;
import com.mobclick.android.MobclickAgent;

public class GameSubmenuActivity extends Activity implements AdapterView.OnItemClickListener  {
	private SubmenuAdapter mAdapter;
	private String displayText;
	private int mItemEnterNum=0; //大级关卡小关数量;
	private int mLevel=0;    //大级关卡关数
	private boolean update_text;
    private int PICTURE_MANAGER_RESULT = 1;
	private Context mContext;
    private final Handler mHandler = new Handler();

    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.item_select);
    	mLevel = getIntent().getExtras().getInt("level"); 
    	mContext = this;
        GridView grid=(GridView)findViewById(R.id.main_gridview);
        int mItemNum = Cache.pointBigNum; //获取大级关卡数量
        try{
        mItemEnterNum = Cache.pointBigData[mLevel].getItemNum();//取得大级关卡小关数量;
        }catch(Exception e){
        	e.printStackTrace();
        	// With no cached data for this level the limit falls back to 5, so positions 0 to 5
        	// become enterable.
        	mItemEnterNum = 5;//取得大级关卡小关数量;
        }
        
        mAdapter = new SubmenuAdapter(this,mLevel,new FontsSetup(this));       
        grid.setAdapter(mAdapter);  
        grid.setOnItemClickListener(this);        
    }
    
    protected void onResume() 
	{  
		super.onResume();  
		MobclickAgent.onResume(this);
	} 

	protected void onPause()
	{   
		super.onPause();
		MobclickAgent.onPause(this);
	}	    		
	

	@Override
	protected void onStop() {
		super.onStop();
	}    

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {   
		super.onActivityResult(requestCode, resultCode, data); 
        // A cancelled or otherwise failed puzzle screen keeps the old limit.
        if (requestCode == PICTURE_MANAGER_RESULT && resultCode == RESULT_OK) {
        	int pintuJumpNum = data.getExtras().getInt("itemNum");
    		mItemEnterNum = pintuJumpNum;
    		mAdapter.notifyDataSetChanged();
        }		        
	}    
	
	//点击已解锁的小关时进入拼图界面
	public void onItemClick(AdapterView<?> parent, View view, final int pos,       
            long id) {   

		// The test is inclusive: with mItemEnterNum 3, positions 0 to 3 open and 4 or higher do
		// nothing. The puzzle screen is started for a result so its returned itemNum can replace
		// the limit.
		if(pos<=mItemEnterNum){ //可进入当前关 　
			Intent intent = new Intent();
			intent.setClass(GameSubmenuActivity.this, PingtuMain.class);
			Bundle bundle = new Bundle();		
			bundle.putInt("level", mLevel);
			bundle.putInt("itemNum", mItemEnterNum);
			bundle.putInt("itemIndex", pos);	
			intent.putExtras(bundle);
			startActivityForResult(intent, PICTURE_MANAGER_RESULT);
		}
	}      	
}
