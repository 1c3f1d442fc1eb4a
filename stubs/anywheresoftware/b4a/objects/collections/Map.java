// Stand-in for the B4A runtime: Map collection (keeps insertion order).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<>());
	}

	public Object Put(Object k, Object v) {
		return getObject().put(k, v);
	}

	public Object Get(Object k) {
		return getObject().get(k);
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetKeyAt(int i) {
		return new ArrayList<>(getObject().keySet()).get(i);
	}

	public Object GetValueAt(int i) {
		return new ArrayList<>(getObject().values()).get(i);
	}

	public List Keys() {
		List l = new List();
		l.setObject(new ArrayList<>(getObject().keySet()));
		return l;
	}

	public Object GetDefault(Object k, Object def) {
		return getObject().getOrDefault(k, def);
	}
}
