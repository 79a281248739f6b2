// Stand-in for B4A's SpinnerWrapper: a Spinner of strings that raises _itemclick(position, value) when the user picks one.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	public static class B4ASpinner extends Spinner {
		Integer textColor, dropdownTextColor, dropdownBackground;
		float textSize = 16;
		/** The position that the code chose (or Android's first); picking another one is the user's item click. */
		int known;
		final ArrayList<String> items = new ArrayList<String>();
		final ArrayAdapter<String> adapter;

		public B4ASpinner(Context context) {
			super(context);
			adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					TextView t = (TextView) super.getView(position, convertView, parent);
					if (textColor != null)
						t.setTextColor(textColor);
					t.setTextSize(textSize);
					return t;
				}

				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					TextView t = (TextView) super.getDropDownView(position, convertView, parent);
					if (dropdownTextColor != null)
						t.setTextColor(dropdownTextColor);
					if (dropdownBackground != null)
						t.setBackgroundColor(dropdownBackground);
					t.setTextSize(textSize);
					return t;
				}
			};
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setAdapter(adapter);
		}
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new B4ASpinner(ba.context));
		super.innerInitialize(ba, eventName, true);
		final B4ASpinner s = getObject();
		if (ba.subExists(eventName + "_itemclick")) {
			s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position == s.known)
						return;
					s.known = position;
					ba.raiseEvent(s, eventName + "_itemclick", position, s.adapter.getItem(position));
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	public void Add(String item) {
		getObject().adapter.add(item);
	}

	public void Clear() {
		getObject().adapter.clear();
		getObject().known = 0;
	}

	public void RemoveAt(int index) {
		getObject().items.remove(index);
		getObject().adapter.notifyDataSetChanged();
	}

	public String GetItem(int index) {
		return getObject().adapter.getItem(index);
	}

	public int getSize() {
		return getObject().adapter.getCount();
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		getObject().known = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 ? "" : GetItem(i);
	}

	public void setTextColor(int color) {
		getObject().textColor = color;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		getObject().dropdownTextColor = color;
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().dropdownBackground = color;
	}
}
