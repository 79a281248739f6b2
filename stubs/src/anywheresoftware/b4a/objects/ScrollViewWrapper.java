// Stand-in for B4A's ScrollViewWrapper: a vertical ScrollView around one inner panel; scrolling raises _scrollchanged(position).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize(BA ba, int height) {
		innerInitialize(ba, "", false);
		getObject().getChildAt(0).getLayoutParams().height = height;
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ScrollView sv = new ScrollView(ba.context);
			sv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
			setObject(sv);
		}
		super.innerInitialize(ba, eventName, true);
		if (ba.subExists(eventName + "_scrollchanged")) {
			getObject().setOnScrollChangeListener(new View.OnScrollChangeListener() {
				public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
					ba.raiseEvent(v, eventName + "_scrollchanged", y);
				}
			});
		}
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((BALayout) getObject().getChildAt(0));
		return p;
	}
}
