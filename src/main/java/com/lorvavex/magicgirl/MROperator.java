/*
 * Connects native game code to Android and SDK services through a singleton. OperatorEvent packs a
 * key/value request into a Message for mEventHandle, which exits the game, opens a browser or
 * shows more games on the Handler's thread. OpEventCB sends results the other way by posting the
 * native OperatorEventCB onto the GL thread. init must run first, because every action uses the
 * stored activity.
 */
package com.lorvavex.magicgirl;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dataeye.DCEvent;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFGameExitListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MROperator {
	public static native void OperatorEventCB(String key, String val);
	
	private static Dialog exitAlertDialog = null;
	private static MROperator mInstance = null;
	private Cocos2dxActivity mContext = null;
	
	public static MROperator Instance() {
		if (mInstance == null) {
			mInstance = new MROperator();
		}
		return mInstance;
	}
	
	/**
	 * With no Looper given, the Handler binds to the thread that constructs the singleton. An
	 * unrecognized key is ignored, and a null key throws.
	 */
	private Handler mEventHandle = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            Bundle bundle = msg.getData();
            String key = bundle.getString("key");
            String val = bundle.getString("val");
            
            if (key.equals("Exit")) {
            	exit();
			} else if (key.equals("OpenUrl")) {
				OpenUrl(val);
			} else if (key.equals("openMoreGame")) {
				SFCommonSDKInterface.viewMoreGames(MROperator.Instance().mContext);
			}
        }
    };
    
	
	public static void LogEvent(String name, String val) { 
		DCEvent.onEvent(name, val);
	}
	
	public static void OperatorEvent(String key, String val) {
		Instance().sendMessage(key, val);
	}
	
	/**
	 * Must come before the lifecycle calls, OpenUrl and exit, because they all read mContext.
	 */
	public void init(Cocos2dxActivity context) {
		mContext = context;
		SFCommonSDKInterface.onInit(context);
	}
	
	public void onResume() {
		SFCommonSDKInterface.onResume(Instance().mContext);
	};
	
	public void onPause() {
		SFCommonSDKInterface.onPause(Instance().mContext);
	};

	public void onDestory() {
		SFCommonSDKInterface.onDestroy(Instance().mContext);
	};
	 
    public void OpenUrl(String url){
    	if (url.startsWith("http")) {
		} else {
			url = "http://" + url;
		}
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
        mContext.startActivity(browserIntent);  
    }
    
    /**
     * Native callbacks must run on the GL thread, so the call is queued there instead of being
     * made directly.
     */
    public void OpEventCB(final String action, final String data) {
    	mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				OperatorEventCB(action, data);
			}
		});
	}

    private void sendMessage(String key, String val)
    {
    	Message msg = mEventHandle.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("key",key);
        bundle.putString("val",val);
        msg.setData(bundle);
        
        mEventHandle.sendMessage(msg);
    }
    
    
    private void exit() {
		// Only a true isclose ends the process; false leaves the game running.
		SFCommonSDKInterface.onExit(mContext, new SFGameExitListener() {
			@Override
			public void onGameExit(boolean isclose) {
				if (isclose) {
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			}
		});
	}
    
}
