/*
 * Provides a vertically scrolling list of caller-supplied panels inside a base panel, and reports
 * taps on them as an itemclick event. _initialize must run first: it builds the class instance,
 * the two lists, the scroll view and the base panel. _add stacks each new panel below the last and
 * grows the scroll view's inner panel by its height. _removeat pulls one row out and shifts the
 * later rows up by that row's height. _items holds the wrapper views and _values holds the
 * matching user values, so index i refers to the same row in both lists.
 */
package com.tornevel.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once for the class and shared by every instance created
     * afterwards.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call, so a second _initialize on the same instance
        // keeps its original BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs,
                    "com.tornevel.app.customlistview");
            if (htSubs ==null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which replaces _mbase, _sv, _items and _values with
        // fresh objects. That is why _initialize calls this before it initializes any of those
        // fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
            this.getClass().getMethod("_class_globals", com.tornevel.app.customlistview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender and then always reports SubNotFound, so no sub is ever dispatched
		// through this method.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
public PanelWrapper _mbase = null;
public ScrollViewWrapper _sv = null;
public List _items = null;
public List _values = null;
public BA _targetba = null;
public String _eventname = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.tornevel.app.main _main = null;
public com.tornevel.app.functions _functions = null;
public com.tornevel.app.home _home = null;
public com.tornevel.app.settings _settings = null;
public com.tornevel.app.register _register = null;
public com.tornevel.app.profile _profile = null;
public com.tornevel.app.invoice _invoice = null;
public com.tornevel.app.pay_invoice _pay_invoice = null;
public com.tornevel.app.epayment _epayment = null;
public com.tornevel.app.app_upgrade _app_upgrade = null;
public com.tornevel.app.list_products _list_products = null;
public com.tornevel.app.service_check_messages _service_check_messages = null;
public com.tornevel.app.service_check_user_site _service_check_user_site = null;
public com.tornevel.app.news_list _news_list = null;
public com.tornevel.app.starter _starter = null;
public com.tornevel.app.admin_authenticate _admin_authenticate = null;
public com.tornevel.app.login _login = null;
public com.tornevel.app.dashboard _dashboard = null;
public com.tornevel.app.context_menu _context_menu = null;
public com.tornevel.app.pro_detail _pro_detail = null;
public com.tornevel.app.basket _basket = null;
public com.tornevel.app.user _user = null;
public com.tornevel.app.submenu _submenu = null;
public com.tornevel.app.browserx _browserx = null;
public com.tornevel.app.html_doc _html_doc = null;
public com.tornevel.app.transport _transport = null;
public com.tornevel.app.gallery _gallery = null;
public com.tornevel.app.iconnection_error _iconnection_error = null;
public com.tornevel.app.activity_search _activity_search = null;
public com.tornevel.app.admin_unreaded _admin_unreaded = null;
public com.tornevel.app.article_list _article_list = null;
public com.tornevel.app.change_password _change_password = null;
public com.tornevel.app.contact_info _contact_info = null;
public com.tornevel.app.form _form = null;
public com.tornevel.app.forms _forms = null;
public com.tornevel.app.galleries _galleries = null;
public com.tornevel.app.ierror _ierror = null;
public com.tornevel.app.inbox _inbox = null;
public com.tornevel.app.last_errors _last_errors = null;
public com.tornevel.app.list_orders _list_orders = null;
public com.tornevel.app.product_category _product_category = null;
public com.tornevel.app.reminder _reminder = null;
public com.tornevel.app.select_properties _select_properties = null;
public com.tornevel.app.userforms _userforms = null;
public com.tornevel.app.test _test = null;
public com.tornevel.app.imagedownloader _imagedownloader = null;
public com.tornevel.app.menuloader _menuloader = null;
public com.tornevel.app.app_funcs _app_funcs = null;
public com.tornevel.app.globalcache _globalcache = null;
public com.tornevel.app.service_handle_list_products_job_done _service_handle_list_products_job_done = null;
/**
 * Each added row is wrapped in a new panel whose event prefix is "panel", so taps on it arrive at
 * _panel_click. The row is placed at the current inner height, and that height then grows by
 * _itemheight. For example, adding rows of 50 and 80 places them at tops 0 and 50 and leaves an
 * inner height of 130. The row's width always follows the base panel's current width.
 */
public String  _add(PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
PanelWrapper _p = null;
_p = new PanelWrapper();
_p.Initialize(ba,"panel");
_p.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mbase.getWidth(),_itemheight);
_sv.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_sv.getPanel().getHeight(),_mbase.getWidth(),_itemheight);
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()+_itemheight));
// The wrapper's view is stored, not _pnl, because _panel_click compares the click sender against
// this list.
_items.Add((Object)(_p.getObject()));
_values.Add(_value);
return "";
}
public PanelWrapper  _asview() throws Exception{
return _mbase;
}
public String  _class_globals() throws Exception{
_mbase = new PanelWrapper();
_sv = new ScrollViewWrapper();
_items = new List();
_values = new List();
_eventname = "";
return "";
}
public String  _clear() throws Exception{
_sv.getPanel().RemoveAllViews();
_sv.getPanel().setHeight((int) (0));
_items.Clear();
_values.Clear();
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
// Takes the scroll view out of the base panel made in _initialize and moves it into the designer's
// base. A width and height of -1 make it fill that base.
_sv.RemoveView();
_mbase = _base;
_mbase.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
return "";
}
public int  _getsize() throws Exception{
return _items.getSize();
}
/**
 * The event name is lower-cased so that the raised "<name>_itemclick" matches lower-cased sub
 * names. Events are raised on the caller's BA (_targetba), not on this class's own BA.
 */
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_targetba = _ba;
_eventname = _veventname.toLowerCase(BA.cul);
_items.Initialize();
_values.Initialize();
_sv.Initialize(ba,(int) (0));
_mbase.Initialize(ba,"");
_mbase.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
return "";
}
public String  _panel_click() throws Exception{
int _index = 0;
// The sender is the wrapper panel that was tapped. Its position in _items is also the index into
// _values.
_index = _items.IndexOf(Common.Sender(ba));
_targetba.raiseEvent(Common.Sender(ba),_eventname+"_itemclick",(Object)(_index),_values.Get(_index));
return "";
}
public String  _removeat(int _index) throws Exception{
PanelWrapper _p = null;
int _h = 0;
int _i = 0;
_p = new PanelWrapper();
// The row's height is read before the view is removed, because every later row moves up by exactly
// that amount.
_p.setObject((android.view.ViewGroup)(_items.Get(_index)));
_h = _p.getHeight();
_p.RemoveView();
_items.RemoveAt(_index);
_values.RemoveAt(_index);
{
final int step8 = 1;
final int limit8 = (int) (_items.getSize()-1);
// The loop runs over the rows that followed the removed one, which now start at _index. It does
// nothing when the last row was removed. For example, with rows of 50, 80 and 40 at tops 0, 50 and
// 130, removing index 1 moves the third row to top 50 and shrinks the inner height from 170 to 90.
for (_i = _index ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_p = new PanelWrapper();
_p.setObject((android.view.ViewGroup)(_items.Get(_i)));
_p.setTop((int) (_p.getTop()-_h));
}
};
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()-_h));
return "";
}
}
