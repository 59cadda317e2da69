/* Stand-in for the Snowfish channel SDK's exit listener. */
package com.snowfish.cn.ganga.offline.helper;

public interface SFGameExitListener {
	void onGameExit(boolean isclose);
}
