/*
 * Runs a purchase for native code. pay queues money and id to mPayHandler, whose handler stores
 * them in static fields and starts an SDK payment under a timestamp order id. The SDK listener
 * maps cancel and failure to PayFailed and success to PaySuccess, and each posts payCB back to
 * native code on the GL thread. The static fields carry a request from start to callback, so each
 * callback reports the most recent request's values.
 */
package com.lorvavex.magicgirl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dataeye.DCVirtualCurrency;
import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;
import com.snowfish.cn.ganga.offline.helper.SFIPayResultListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MRPay {
	public static native void payCB(String id, boolean succ, String money);
		
	private Cocos2dxActivity mContext = null;
	private static MRPay mInstance = null;
	private static String mOrder = "";
	private static String mMoney = "";
	private static String mId = "";
	public static MRPay Instance() {
		if (mInstance == null) {
			mInstance = new MRPay();
		}
		return mInstance;
	}
	
	public static void pay(String money, String id) {
		Instance().sendMessage(money, id);
	}

	/**
	 * Only writes a verbose log line.
	 */
	public static void stat(String key, String val, String ext) {
		Log.v("MRPay", "key=" + key + " val=" + val + " ext=" + ext);
	}
	
	private Handler mPayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            Bundle bundle = msg.getData();
            mMoney = bundle.getString("money");
            mId = bundle.getString("id");
            
            paySMS(mMoney, mId);
        }
    };
	
	public void init(Cocos2dxActivity context) {
		mContext = context;
	}
	
	public void onResume() {
	};
	
	public void onPause() {
	};

	public void onDestory() {
	};
	
    /**
     * Cancel and failure are reported the same way, as succ false.
     */
    private void paySMS(String money ,String payId) {
    	mOrder = getPayOrder();
    	SFCommonSDKInterface.pay(Instance().mContext, payId, new SFIPayResultListener() {
    		@Override
    		public void onCanceled(String paramString) {
    			PayFailed();
    		};
    		
    		@Override
    		public void onFailed(String paramString) {
    			PayFailed();
    		}
    		
    		@Override
    		public void onSuccess(String paramString) {
    			PaySuccess();
    		}
		});
    }
    
    private void PayFailed() {
    	mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				payCB(mId, false, mMoney);
			}
		});
	}
    
    private void PaySuccess() {
		// mMoney must parse as a decimal, for example "6" gives 6.0. Otherwise the exception stops
		// the success callback from being posted.
		DCVirtualCurrency.paymentSuccess(mOrder, null, Double.parseDouble(mMoney), "CNY", "SPSMS");
		MROperator.LogEvent("paySuccessOrder", mOrder);
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				payCB(mId, true, mMoney);
			}
		});
	}
    
    /**
     * The order id is the current epoch milliseconds as a decimal string.
     */
    private String getPayOrder() {
    	return String.valueOf(System.currentTimeMillis());
	}

	private void sendMessage(String money, String id) {
    	Message msg = mPayHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("money",money);
        bundle.putString("id",id);
        msg.setData(bundle);
        
        mPayHandler.sendMessage(msg);
    }
}
