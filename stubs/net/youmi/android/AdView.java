// Stand-in for the ad service's SDK: a plain View that shows its background colour and serves no
// ads. Only the members that start calls.
package net.youmi.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, int backgroundColor, int textColor, int highlightColor, int borderColor, int alpha) {
		super(context);
		setBackgroundColor(backgroundColor);
	}

	public void setListener(AdListener listener) {
	}

	public void onDestroy() {
	}
}
