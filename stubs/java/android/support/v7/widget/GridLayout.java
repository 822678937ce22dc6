// Stand-in for android.support.v7.widget.GridLayout (gridlayout-v7 is not on Maven Central):
// the platform's GridLayout under the support library's name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayout extends android.widget.GridLayout {

	public GridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
