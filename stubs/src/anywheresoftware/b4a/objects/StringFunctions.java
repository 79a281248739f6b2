// Stand-in for the string-functions library object that the starter service holds (_str_func).
package anywheresoftware.b4a.objects;

import java.util.regex.Pattern;

import anywheresoftware.b4a.objects.collections.List;

public class StringFunctions {
	public List _split(String Text, String SplitBy) {
		List l = new List();
		l.Initialize();
		for (String s : Text.split(Pattern.quote(SplitBy)))
			l.Add(s);
		return l;
	}

	public String[] _list_to_array(List Lst, boolean Trim, boolean RemoveEmpty) {
		java.util.ArrayList<String> r = new java.util.ArrayList<String>();
		for (int i = 0; i < Lst.getSize(); i++) {
			String s = String.valueOf(Lst.Get(i));
			if (Trim)
				s = s.trim();
			if (!RemoveEmpty || s.length() > 0)
				r.add(s);
		}
		return r.toArray(new String[0]);
	}

	public String _truncatetext(String Text, long Length) {
		return Text.length() > Length ? Text.substring(0, (int) Length) : Text;
	}
}
