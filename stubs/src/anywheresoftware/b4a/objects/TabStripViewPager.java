// Stand-in for B4A's TabStripViewPager: a strip of tab titles over pages that LoadLayout fills; a tapped tab raises <event>_pageselected(position).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	private final int tabHeight = Common.DipToCurrent(48);
	private LinearLayout tabs;
	private int current;

	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new BALayout(ba.context));
		super.innerInitialize(ba, eventName, true);
		HorizontalScrollView strip = new HorizontalScrollView(ba.context);
		tabs = new LinearLayout(ba.context);
		strip.addView(tabs);
		getObject().addView(strip, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
	}

	public void LoadLayout(String Layout, CharSequence Title) throws Exception {
		BALayout page = new BALayout(ba.context);
		final int position = tabs.getChildCount();
		page.setVisibility(position == current ? View.VISIBLE : View.GONE);
		getObject().addView(page, new BALayout.LayoutParams(0, tabHeight, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		LayoutBuilder.loadLayout(Layout, ba, page);
		TextView tab = new TextView(ba.context);
		tab.setText(Title);
		tab.setGravity(android.view.Gravity.CENTER);
		tab.setPadding(tabHeight / 3, 0, tabHeight / 3, 0);
		tab.setAlpha(position == current ? 1f : 0.6f);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(position);
			}
		});
		tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tabHeight));
	}

	/**
	 * Only a tap on a tab changes the page in this stub; B4A's TabStripViewPager sits on a
	 * ViewPager, so a swipe also changes the page there.
	 */
	private void select(int position) {
		if (position == current)
			return;
		current = position;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
			getObject().getChildAt(i + 1).setVisibility(i == position ? View.VISIBLE : View.GONE);
		}
		ba.raiseEvent(getObject(), eventName + "_pageselected", position);
	}

	public int getCurrentPage() {
		return current;
	}
}
