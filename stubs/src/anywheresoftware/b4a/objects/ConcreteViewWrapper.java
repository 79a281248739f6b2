// Stand-in for B4A's ConcreteViewWrapper: a wrapper for any view (what GetView and Sender give).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
