/*
 * Unity host activity whose public methods Unity calls by name. It forwards login, recharge,
 * logout, user-center and server-statistics calls to the PayManager singleton, using callbacks
 * held in ThereSevenWan. It also schedules two local notifications through AlarmManager and
 * MyAlarmReceiver1/2, and reports network state to the Unity object "Android" through
 * UnitySendMessage. onCreate must finish first, because the alarm methods use the intents and
 * managers it creates and the SDK calls read thereSevenWan.
 */
package com.sq.wsdyx;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.braveren.android.sdk.ui.PayManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends UnityPlayerActivity {

    private static UnityPlayerActivity myUnityPlayer;

    String appkey = "YOUR_APP_KEY";
    
    public ThereSevenWan thereSevenWan;
    
    // 声明一个表示监听器
    private NetWorkChangeBroadcastReceiver netWorkReceiver = null;
    // 声明一个IntentFilter意图过滤器
    private IntentFilter netWorkIntentFilter = null;
    
    
	private Intent intent1;
	private Intent intent2;
	private AlarmManager alarmManager1,alarmManager2;
	private PendingIntent pIntent1,pIntent2;
	
	
	/**
	 * MyAlarmReceiver uses this as both its notification id and its PendingIntent request code.
	 */
	public static int ID = 1;
	private Calendar calendar1,calendar2;
	
	/**
	 * Created in onCreate, so it is bound to that thread's Looper, and posted recharge runnables
	 * run there.
	 */
	public Handler chargeHandler;
	
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chargeHandler = new Handler();
		System.out.println("初始化开始。。。。。。。。");
		// Both alarm setups run first, since PushMessage dereferences intent1/intent2 and the
		// alarm managers without null checks.
		CreateAlarmOne(); 
		CreateAlarmTwo();
		 
		thereSevenWan = new ThereSevenWan();
		
        //初始化SDK
        InitSDK();
    }
    
	public void CreateAlarmOne() {
		intent1 = new Intent(UnityPlayer.currentActivity, MyAlarmReceiver1.class);
		alarmManager1 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	}
	public void CreateAlarmTwo() {
		intent2 = new Intent(UnityPlayer.currentActivity, MyAlarmReceiver2.class);
		alarmManager2 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	}
    /**
     * time is a delay in seconds from now; a non-numeric value throws NumberFormatException, and
     * an id other than "1" or "2" does nothing. Example: time "90" at 10:00:00 schedules the alarm
     * for 10:01:30.
     */
    public void PushMessage(String id, String time,String item, String content){
		System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAADSADASDAFASDASDADSADASD="+alarmManager1.equals(alarmManager2));
    	if(id.equals("1")){
    		intent1.putExtra("item", item);
    		intent1.putExtra("content", content);
    		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, and
    		// AlarmManager.set replaces an alarm already set with it, so calling again with id 1
    		// reschedules rather than adding a second alarm.
    		pIntent1 = PendingIntent.getBroadcast(UnityPlayer.currentActivity, 0,intent1, PendingIntent.FLAG_UPDATE_CURRENT);
    		
    		Calendar calendar = Calendar.getInstance();
    		calendar.setTimeInMillis(System.currentTimeMillis());
    		calendar.add(Calendar.SECOND, Integer.parseInt(time));
    		alarmManager1.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent1);
    		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		System.out.println("第一个消息推送时间："+simpleDateFormat.format(calendar.getTime()));
    		System.out.println("推送第一个alarmManager1。。。。。。。。"+Integer.parseInt(time)+content+" calendar.getTime()="+calendar.getTime());
    	}else if(id.equals("2")){
    		intent2.putExtra("item", item);
    		intent2.putExtra("content", content);
    		// Request code 0 matches the one used for id 1, but this Intent targets
    		// MyAlarmReceiver2, so the two PendingIntents stay distinct.
    		pIntent2 = PendingIntent.getBroadcast(UnityPlayer.currentActivity, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
    		
    		Calendar calendar = Calendar.getInstance();
    		calendar.setTimeInMillis(System.currentTimeMillis());
    		calendar.add(Calendar.SECOND, Integer.parseInt(time));
    		alarmManager2.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent2);
    		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		System.out.println("第一个消息推送时间："+simpleDateFormat.format(calendar.getTime()));
    		System.out.println("推送第二个alarmManager2。。。。。。。。"+time+content+" calendar.getTime()="+calendar.getTime());
    	}
    }
    /**
     * Only removes a notification already shown, through the receivers' static managers; a pending
     * alarm stays set, and nothing happens if that receiver has not run in this process.
     */
    public void CancelMessage(String id){
    	if(id.equals("1")){
    		MyAlarmReceiver1.Cancel();
    	}else if(id.equals("2")){
    		MyAlarmReceiver2.Cancel();
    	}
    }
    
    
    /**
     * 初始化SDK
     */
    public void InitSDK(){
    	
    	 PayManager.getInstance().init(this, appkey,thereSevenWan.mInitCallBackImp,false,2);
    	 
    }
    /**
     * 登录
     */
    public void Login(){
    	//调用登录接口
    	PayManager.getInstance().login(UnityPlayer.currentActivity, thereSevenWan.mLoginCallBackImp);
    	CheckNetworkState();
    }
    
    
    
    /**
     * Recharge and RechargeByQuota store their arguments in these statics, and the posted runnable
     * reads them later, so a second call made before the first runnable runs changes what the
     * first one sends.
     */
    public static String chargeServerID = "";
    public static String chargeRoleName = "";
    public static String chargeSoftgoods = "";
    public static float chargeMoney = 0f;
    
    /**
     * 充值，unity调用
     * @param serverID
     * @param roleName
     * @param softgoods
     */
    public void Recharge(String serverID,String roleName,String softgoods){
    	System.out.println("充值。。。。。。。。。。"+serverID+roleName+softgoods);
        chargeServerID = serverID;
        chargeRoleName = roleName;
        chargeSoftgoods = softgoods;

        // Posted to chargeHandler so PayManager.recharge runs on the thread that created the
        // handler rather than on the calling thread.
        chargeHandler.post(new Runnable() {
			
			@Override
			public void run() {
		        PayManager.getInstance().recharge(UnityPlayer.currentActivity, chargeServerID, chargeRoleName, "outorderinfo", "pext",thereSevenWan.mRechargeCallBackImp);
			}
		});
    }
    /**
     * 带额度充值
     * @param serverID
     * @param roleName
     * @param softgoods
     * @param moneyStr
     */
    public void RechargeByQuota(String serverID,String roleName,String softgoods,String moneyStr){
        chargeServerID = serverID;
        chargeRoleName = roleName;
        chargeSoftgoods = softgoods;
        // A non-numeric moneyStr throws NumberFormatException here, after the three fields above
        // are already overwritten and before anything is posted. Example: "6" becomes 6.0f.
        chargeMoney = Float.parseFloat(moneyStr);

        chargeHandler.post(new Runnable() {
			
			@Override
			public void run() {
		        PayManager.getInstance().rechargeByQuota(UnityPlayer.currentActivity, chargeServerID, chargeRoleName, "outorderinfo", "pext", chargeMoney,thereSevenWan.mRechargeCallBackImp);
			}
		});
    }
    
    
    
    

    /**
     * 关闭sdk
     */
    public void ExitSDK(){
    	
    	PayManager.getInstance().exitSDK();
    }
    /**
     * 选服统计
     */
    public void SelectServerStatistics(String serverID){
    	PayManager.getInstance().sendServerStatics(UnityPlayer.currentActivity,serverID);
    }
    
    
    /**
     * 注销
     */
    public void Logout(){
    	PayManager.getInstance().logout(thereSevenWan.mLogoutCallBackImp);
    }
    /**
     * 个人中心接口
     */
    public void EnterUserCenter(){
        System.out.println("进入个人中心接口调用......");
    	// Registers the logout callback on PayManager before opening the user center, in addition
    	// to passing it to enterUserCenter.
    	PayManager.getInstance().setLogoutCallBackImp(thereSevenWan.mLogoutCallBackImp);
    	PayManager.getInstance().enterUserCenter(UnityPlayer.currentActivity,thereSevenWan.mLogoutCallBackImp);
    	
    }
    /**
     * 检查网络
     */
    public void CheckNetworkInUnity(){
    	System.out.println("CheckNetworkInUnity。。。。。。。。。。");
    	CheckNetworkState();
    }
    
    /**
     * Maps the active network to 0 (none), 1 (Wi-Fi) or 2 (mobile), and any other type also gives
     * 0. The number is sent as a string, for example "1", to method NetworkState on the Unity
     * object Android.
     */
    public void CheckNetworkState() {
		// 1.获取系统的连接服务
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 2.获取连接对象,对它的属性进行get调用
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// 3.确定是否联网
		int networkState = 0;

		if (networkInfo == null) { // 没有子网信息
			networkState = 0;
		} else {
			// 4. 子网信息不为空,判断是否连接的是wifi
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkState = 1;

			} else { // 是移动网络
				if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					networkState = 2;
				}
			}
		}
		
		System.out.println("networkState。。。。。。。。。。"+networkState);
		UnityPlayer.UnitySendMessage("Android", "NetworkState", networkState+"");
	}

	// 开始监听网络变化
	public void StartNetworkReceiver() {
		// Unregisters any earlier receiver first, so repeated calls never leave two registered.
		CloseNetworkReceiver();
		netWorkReceiver = new NetWorkChangeBroadcastReceiver();
		netWorkIntentFilter = new IntentFilter();
		netWorkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netWorkReceiver, netWorkIntentFilter);
		// Calls onReceive directly with a null Intent so the receiver runs once for the current
		// state without waiting for a broadcast.
		netWorkReceiver.onReceive(UnityPlayer.currentActivity, null);
	}

	public void CloseNetworkReceiver() {
		// Does nothing if no receiver is registered.
		if (netWorkReceiver != null) {
			unregisterReceiver(netWorkReceiver);
			// Cleared so a later call skips unregisterReceiver, which throws
			// IllegalArgumentException for a receiver that is not registered.
			netWorkReceiver = null;
		}
	}

	/**
	 * Static so other classes can notify Unity without an activity instance; it sends an empty
	 * message to NetWorkBroken.
	 */
	public static void NetWorkBroken() {
		UnityPlayer.UnitySendMessage("Android", "NetWorkBroken", "");
	}

}
