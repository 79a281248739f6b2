/*
 * Custom view that places a designer label inside its base panel and chooses the label's text size
 * by trial measurement. Setup runs in order. First, _initialize builds the BA context and calls
 * _class_globals, which creates the canvas, label and string-utils wrappers. Then
 * _designercreateview swaps in the designer label, strips its padding and gives the canvas a
 * bitmap. After that, each _settext call tries sizes through _istextoverflowing, which leaves each
 * trial size on the label, and finally applies the chosen size.
 */
package com.tornevel.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Label whose text is sized, in half steps up to 80.5, to the largest size that still fits inside
 * it (see _settext).
 */
public class autotextsizelabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The method table is shared by all instances. It is filled from the class on the first
     * instance's initialization and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only while none exists, so a second _initialize call on the
        // same instance keeps the existing context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs,
                    "com.tornevel.app.autotextsizelabel");
            if (htSubs ==null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by invoking _class_globals through reflection;
        // otherwise they are set through the framework's event call.
        if (BA.isShellModeRuntimeCheck(ba)) 
            this.getClass().getMethod("_class_globals", com.tornevel.app.autotextsizelabel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
	/**
	 * Returns true when the text at TextSize does not fit in the label. As a side effect, the
	 * label keeps TextSize, so the caller must set the final size afterwards.
	 */
	public boolean _istextoverflowing(float TextSize,boolean HasMultiLines) throws Exception{
_label.setTextSize(TextSize);
if (HasMultiLines) { 
return _stringutils.MeasureMultilineTextHeight(_label.getObject(),BA.ObjectToCharSequence(_label.getText()))>_label.getHeight();
 }else {
// Single-line text is also checked for width with the canvas, which only has a bitmap once
// _designercreateview has run. If either width or height exceeds the label's, the text counts as
// overflowing.
return _canvas.MeasureStringWidth(_label.getText(),_label.getTypeface(),TextSize)>_label.getWidth() || _stringutils.MeasureMultilineTextHeight(_label.getObject(),BA.ObjectToCharSequence(_label.getText()))>_label.getHeight();
 }
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
public Common __c = null;
public CanvasWrapper _canvas = null;
public LabelWrapper _label = null;
public StringUtils _stringutils = null;
public httputils2service _httputils2service = null;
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
 * These are fresh wrappers. The label created here is only a placeholder until _designercreateview
 * replaces it with the designer label.
 */
public String  _class_globals() throws Exception{
_canvas = new CanvasWrapper();
_label = new LabelWrapper();
_stringutils = new StringUtils();
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
// a 1x1 bitmap is enough for a canvas that is only used to measure text
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(Common.DipToCurrent(1),Common.DipToCurrent(1));
_canvas.Initialize2(_bmp.getObject());
// The label fills the base panel from its top-left corner, so the panel's width and height become
// the limits that the text is measured against.
_base.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
_label = _lbl;
Reflection _r = new Reflection();
_r.Target = (Object)(_label.getObject());
// Zero padding and disabled font padding let the measured text width and height be compared
// directly with the label's full width and height.
_r.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_r.RunMethod4("setIncludeFontPadding",new Object[]{(Object)(Common.False)},new String[]{"java.lang.boolean"});
// The designer text is re-applied so it is sized as soon as the view is created.
_settext(_label.getText());
return "";
}
public String  _gettext() throws Exception{
return _label.getText();
}
/**
 * The callback and event name are accepted but not stored.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _settext(String _s) throws Exception{
float _textsize = 0f;
_label.setText(BA.ObjectToCharSequence(_s));
// A line break in the text selects the height-only overflow check.
boolean _hasmultilines = _label.getText().contains(Common.CRLF);
// grow the size one step at a time until the text overflows, then back off in half steps
for (_textsize = (float) (2) ; _textsize <= 80 && !_istextoverflowing(_textsize,_hasmultilines); _textsize = (float) (_textsize + 1)) {
}
// Example: if the text fits at 14 and overflows at 15, the loop stops at 15 and 14.5 is tried; if
// that overflows too, the result is 14. If nothing overflows up to 80, the loop stops at 81
// without measuring and the result is 80.5 or 80. If even size 2 overflows, the result is 1.5 or
// 1.
_textsize = (float) (_textsize-0.5);
if (_istextoverflowing(_textsize,_hasmultilines)) { 
_textsize = (float) (_textsize-0.5);
 }
// This call is needed because the last trial inside _istextoverflowing may have left the label at
// a different size than the one chosen.
_label.setTextSize(_textsize);
return "";
}
}
