/* Stand-in for the Snowfish billing SDK's pay result listener. */
package com.snowfish.cn.ganga.offline.helper;

public interface SFIPayResultListener {
	void onCanceled(String paramString);

	void onFailed(String paramString);

	void onSuccess(String paramString);
}
