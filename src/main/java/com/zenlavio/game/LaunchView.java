/*
 * Splash screen that starts analytics and the AppConnect SDK, shows a progress dialog, and after a
 * fixed delay on a worker thread saves game data, sets puzzle rows and opens GameMainMenuActivity.
 * AppConnect is first obtained here with Config.WapsID and the channel; later screens call
 * getInstance with only a context.
 */
package com.zenlavio.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.aeon.jjlsense.AppConnect;
import com.zenlavio.tool.Config;
import com.zenlavio.tool.GameSetup;
import com.mobclick.android.MobclickAgent;

public class LaunchView extends Activity { 
	protected boolean _active = true;
	protected int  _splashTime = 2000; // 设置登陆界面显示时间  
	TextView tv;
	private ProgressDialog  myDialog  = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		MobclickAgent.onError(this);
		MobclickAgent.update(this);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(false);		
		
		AppConnect.getInstance(Config.WapsID,Config.getChanel(this),this);//取得所有点插WAPS   
		AppConnect.getInstance(this).setAdViewClassName("com.zenlavio.game.MyOfferView");
		AppConnect.getInstance(this).initPopAd(this); //初始化广告条积分墙	             

		myDialog =  ProgressDialog.show(LaunchView.this,"","正在初始化数据,请稍等!",true);
		new Thread() {				
		    public void run() {   
                     try{     
                          // If the sleep is interrupted the catch returns, but the finally block
                          // still runs, so the dialog is dismissed and the menu opens anyway.
                          sleep(3500);                     
                      }catch(Exception e){   
	                    return;				   	
		        	}finally{   
		           	  myDialog.dismiss();
		           	  try{
		           		  sleep(200);
		           	  }catch(Exception e){
		           		  
		           	  }
		        	  // Runs on the worker thread, so asset counting and row setup happen off the
		        	  // UI thread.
		        	  onWapsAdParamsEngineInitOver();
		        	} 
		         } 
		      }.start(); 		
	}
    

	
	protected void onStop(){
	   // Finishing here removes the splash once the menu covers it, so Back from the menu does not
	   // return to it.
	   this.finish();
	   super.onStop();
	}
	
 	protected void onDestroy(){    
		super.onDestroy(); 
		AppConnect.getInstance(this).finalize();
	}
 	
	//触摸事件处理      
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}	



	/**
	 * Both setup calls return before the menu is started.
	 */
	public void onWapsAdParamsEngineInitOver() {
		new InitGameData().initData(this);
		new GameSetup(this).settingPintuRow();//设置拼图行列
		Intent intent1 = new Intent(LaunchView.this, GameMainMenuActivity.class);
		startActivity(intent1);
		finish();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	protected void onResume() {
		 super.onResume();
		 MobclickAgent.onResume(this);
	}

}
