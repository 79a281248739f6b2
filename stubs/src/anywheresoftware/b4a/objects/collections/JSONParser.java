// Stand-in for B4A's JSON library (JSONParser and JSONGenerator) over Android's org.json; a JSON null stays JSONObject.NULL ("null").
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	private String text;

	public void Initialize(String Text) {
		text = Text;
	}

	public List NextArray() throws JSONException {
		return toList(new JSONArray(text));
	}

	public Map NextObject() throws JSONException {
		return toMap(new JSONObject(text));
	}

	private static List toList(JSONArray a) throws JSONException {
		List l = new List();
		l.Initialize();
		for (int i = 0; i < a.length(); i++)
			l.Add(fromJson(a.get(i)));
		return l;
	}

	private static Map toMap(JSONObject o) throws JSONException {
		Map m = new Map();
		m.Initialize();
		for (Iterator<String> k = o.keys(); k.hasNext();) {
			String key = k.next();
			m.Put(key, fromJson(o.get(key)));
		}
		return m;
	}

	private static Object fromJson(Object v) throws JSONException {
		if (v instanceof JSONArray)
			return toList((JSONArray) v).getObject();
		if (v instanceof JSONObject)
			return toMap((JSONObject) v).getObject();
		return v;
	}

	public static class JSONGenerator {
		private Object json;

		public void Initialize(Map Map) throws JSONException {
			json = toJson(Map.getObject());
		}

		public void Initialize2(List List) throws JSONException {
			json = toJson(List.getObject());
		}

		public String ToString() {
			return json.toString();
		}

		@SuppressWarnings("unchecked")
		private static Object toJson(Object v) throws JSONException {
			if (v instanceof Map.MyMap) {
				Map m = new Map();
				m.setObject((Map.MyMap) v);
				JSONObject o = new JSONObject();
				for (int i = 0; i < m.getSize(); i++)
					o.put(String.valueOf(m.GetKeyAt(i)), toJson(m.GetValueAt(i)));
				return o;
			}
			if (v instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object e : (java.util.List<Object>) v)
					a.put(toJson(e));
				return a;
			}
			return v == null ? JSONObject.NULL : v;
		}
	}
}
