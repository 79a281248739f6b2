// Stand-in for B4A's ViewWrapper: a view's place, size and look, and the events that Initialize wires to the module's subs.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.WeakHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	private static final WeakHashMap<View, String> eventNames = new WeakHashMap<View, String>();
	protected BA ba;
	protected String eventName;

	/** The B4A event name that the view was initialized with (lower case), or null. */
	public static String eventNameOf(View v) {
		return eventNames.get(v);
	}

	public void Initialize(BA ba, String EventName) {
		innerInitialize(ba, EventName.toLowerCase(BA.cul), false);
	}

	/** Subclasses create their view here unless keepOldObject, then call this to wire the events. */
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		View v = getObject();
		v.setId(++lastId);
		eventNames.put(v, eventName);
		// Only _click is wired in this stub; B4A's views also raise _longclick.
		if (ba.subExists(eventName + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View x) {
					ba.raiseEvent(x, eventName + "_click");
				}
			});
		}
	}

	private ViewGroup.LayoutParams lp() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null) {
			lp = new BALayout.LayoutParams(0, 0, 0, 0);
			getObject().setLayoutParams(lp);
		}
		return lp;
	}

	/** The size the view was given (B4A reads the layout params), else its laid-out size. */
	public static int sizeOf(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -3 : width ? lp.width : lp.height;
		if (s >= 0)
			return s;
		ViewParent p = v.getParent();
		if (s == ViewGroup.LayoutParams.MATCH_PARENT && p instanceof View) {
			int start = lp instanceof BALayout.LayoutParams ? (width ? ((BALayout.LayoutParams) lp).left : ((BALayout.LayoutParams) lp).top) : 0;
			return sizeOf((View) p, width) - start;
		}
		return width ? v.getWidth() : v.getHeight();
	}

	public int getLeft() {
		return lp() instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp()).left : getObject().getLeft();
	}

	public void setLeft(int left) {
		if (lp() instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) lp()).left = left;
		getObject().requestLayout();
	}

	public int getTop() {
		return lp() instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp()).top : getObject().getTop();
	}

	public void setTop(int top) {
		if (lp() instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) lp()).top = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		return sizeOf(getObject(), true);
	}

	public void setWidth(int width) {
		lp().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		return sizeOf(getObject(), false);
	}

	public void setHeight(int height) {
		lp().height = height;
		getObject().requestLayout();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void SetVisibleAnimated(int duration, final boolean visible) {
		final View v = getObject();
		v.animate().cancel();
		if (visible) {
			v.setAlpha(0);
			v.setVisibility(View.VISIBLE);
		}
		v.animate().alpha(visible ? 1 : 0).setDuration(duration).withEndAction(new Runnable() {
			public void run() {
				if (!visible) {
					v.setVisibility(View.GONE);
					v.setAlpha(1);
				}
			}
		});
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void SetColorAnimated(int duration, int fromColor, int toColor) {
		ValueAnimator a = ValueAnimator.ofArgb(fromColor, toColor).setDuration(duration);
		a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator x) {
				getObject().setBackgroundColor((Integer) x.getAnimatedValue());
			}
		});
		a.start();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public Object getParent() {
		return getObject().getParent();
	}
}
