// Stand-in for the ad service's SDK: it serves no ads. Only the member that start calls.
package net.youmi.android;

public class AdManager {
	public static void init(String appId, String appSecret, int interval, boolean testMode) {
	}
}
