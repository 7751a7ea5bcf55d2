// Stand-in for the ad service's SDK: the callbacks that start implements. Nothing calls them.
package net.youmi.android;

public interface AdListener {
	void onConnectFailed();

	void onReceiveAd();
}
