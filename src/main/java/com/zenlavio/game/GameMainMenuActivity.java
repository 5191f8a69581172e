/*
 * Main menu that shows top-level levels in a Gallery with a music toggle, and gates entry on
 * network state, the stored points balance and online parameters. A tap reads the online "price",
 * then exits through a dialog, offers free points, or opens GameSubmenuActivity with the tapped
 * position. onResume asks AppConnect for the balance, and getUpdatePoints stores it, so a tap sees
 * the last saved balance.
 */
package com.zenlavio.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.aeon.jjlsense.AppConnect;
import com.aeon.jjlsense.UpdatePointsNotifier;
import com.zenlavio.adapter.MainMenuAdapter;
import com.zenlavio.tool.Config;
import com.zenlavio.tool.SoundControl;
import com.mobclick.android.MobclickAgent;

public class GameMainMenuActivity extends Activity implements UpdatePointsNotifier {
	private MainMenuAdapter mAdapter;
	private SoundControl sound;
	private ImageView soundView;
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		if (Config.mContext == null) {
			Config.mContext = this.getApplicationContext();
		}		
		setContentView(R.layout.main_menu);
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		soundView = (ImageView) findViewById(R.id.sound);		
		soundView.setOnClickListener(soundListener);
		String onoff = Config.getSoundTag(this);
		sound = new SoundControl(this);
		// Any tag other than "on" starts silent here, while the toggle tests for "off", so an
		// unexpected tag is rewritten to "off" on the first tap.
		if(onoff.equals("on")){
			sound.play();
			soundView.setBackgroundResource(R.drawable.music_on);	
		}else{
			soundView.setBackgroundResource(R.drawable.music_off);
		}		
		
		mAdapter = new MainMenuAdapter(this);		

		gallery.setAdapter(mAdapter);

		android.widget.AdapterView.OnItemClickListener itemClickListener = new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				boolean network =Config.isNetworkConnected();
				Float money = Config.getMoney();
				String sprice =  MobclickAgent.getConfigParams(mContext,
				"price");
				if (!sprice.equals("")) {          
				Config.price = Integer.parseInt(sprice);          
				}    
				
				String chanelV =Config.getChanel(mContext);
	            
				// A balance below price + 0.0000001 counts as too little: balance 10 with price 10
				// gives 0 < 1e-7, so it fails, while 10.5 passes. Offline with too few points
				// exits; offline with enough points continues.
				if (!network && (money-Config.price)<0.0000001f) {
					toastNetwork();
				}else{
					String freeList =  MobclickAgent.getConfigParams(mContext,
					"hidAdvList");
					// contains is a substring test on the "hidAdvList" parameter, so any channel
					// name found inside that text, or Config.DEBUG returning true, leads to the
					// exit dialog whatever the balance.
					if(freeList.contains(chanelV) || Config.DEBUG(mContext)){
						onGetTrafficExchangeStatusOver1();
					}else if((money-Config.price)<0.0000001f){ //如果微积分不足 显示免费获取积分 
						enterGame(position);
					}else{
						// Only this branch reaches the submenu.
						onGetTrafficExchangeStatusOver(position);
					}
				}
			}
		};
		gallery.setOnItemClickListener(itemClickListener);

	}
	private void onGetTrafficExchangeStatusOver1() {
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("抱歉！机型不匹配");
		
		DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				finish();
			}
		};

		dialog.setPositiveButton("退出", exitListener).show();		
	}
		
	private void toastNetwork() {  
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("本游戏为联机游戏,请连接网络");
		
		DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				finish();
			}
		};

		dialog.setPositiveButton("退出", exitListener).show();

	}
	
	//微积分不足提示	
	private void enterGame(final int pos) {
		String title = getResources().getString(R.string.active_title);
		title += Config.getMoney();
		String msg1 = getResources().getString(R.string.active_msg1);
		msg1 += Config.price;
		msg1 += getResources().getString(R.string.active_msg2);
		msg1 += getResources().getString(R.string.active_msg3);
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg1);
		
		DialogInterface.OnClickListener offersListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A failure from the offer wall or pop-up ad is swallowed; the dialog has already
				// closed and nothing else is shown.
				try {
					AppConnect.getInstance(GameMainMenuActivity.this).showAppOffers(GameMainMenuActivity.this);
					AppConnect.getInstance(mContext).showPopAd(mContext); 
                }catch (Exception e) {
                }
			}
		};

		builder.setPositiveButton("免费获取积分", offersListener);
		
		builder.show();
	}	
	
	
	private View.OnClickListener soundListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(Config.getSoundTag(mContext).equals("off")){
				sound.play();
				Config.setSoundTag(mContext, "on");
				soundView.setBackgroundResource(R.drawable.music_on);
			}else{
				Config.setSoundTag(mContext, "off");
				sound.pause();
				soundView.setBackgroundResource(R.drawable.music_off);
			}
		}
	
	};	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.main_menu_layout));
        sound.stop();
	}

	/**
	 * Children are visited before removeAllViews, because removing first would make getChildCount
	 * return 0 and skip them.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			// AdapterView subclasses such as Gallery throw UnsupportedOperationException from
			// removeAllViews; the catch lets the walk finish.
			try{
			  ((ViewGroup) view).removeAllViews();
			}catch(Exception e){}
		}
	}	
	
	
	/**
	 * Passes the Gallery position as "level", which the submenu uses to index Cache.pointBigData,
	 * then finishes so this menu is not left behind it.
	 */
	public void onGetTrafficExchangeStatusOver(int level) {
			Intent intent = new Intent();
			intent.setClass(this, GameSubmenuActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("level", level);
			intent.putExtras(bundle);
			startActivity(intent);
			super.finish();
	}   
	
		

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		AppConnect.getInstance(this).getPoints(this); //查询积分      
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// A zero or negative total leaves the stored balance unchanged, so this callback never
		// lowers it to 0.
		if (pointTotal > 0) {                    
			Config.setMoney(pointTotal + 0.0f);      
		}  
	}

	@Override
	public void getUpdatePointsFailed(String error) {
	}
	
	/**
	 * Back only asks for confirmation: "确认" finishes, "返回" just closes the dialog.
	 */
	@Override
    public void onBackPressed() {
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("确认要退出游戏吗?");
		
		DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				finish();
			}
		};

		DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
			}
		};		
		dialog.setPositiveButton("确认", exitListener);
		dialog.setNegativeButton("返回", cancel);
		dialog.show();

    }

}
