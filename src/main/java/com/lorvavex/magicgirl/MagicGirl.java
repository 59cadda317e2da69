/*
 * Hosts the game activity. It loads the native library when the class loads and initializes both
 * singletons with this activity after super.onCreate. It forwards pause, resume and destroy to
 * both singletons before the superclass handles each one.
 */
package com.lorvavex.magicgirl;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MagicGirl extends Cocos2dxActivity {
	static{
        System.loadLibrary("mirogames");
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MROperator.Instance().init(this);
		MRPay.Instance().init(this);
	}
	
	@Override
	public void onDestroy() {
		MRPay.Instance().onDestory();
		MROperator.Instance().onDestory();
		super.onDestroy();
	};
	
	
	@Override
	public void onPause() {
		MRPay.Instance().onPause();
		MROperator.Instance().onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		MRPay.Instance().onResume();
		MROperator.Instance().onResume();
		super.onResume();
	}
	
}
