/*
 * Static code module whose one helper decides whether administration details are stored. It reads
 * the admin domain and admin key from the `member` table through the shared database in
 * starter._sqldatabase. That field must already be set, because the helper dereferences it
 * directly. The instance fields only give the module typed references to the app's other modules.
 */
package com.tornevel.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class app_funcs {
	private static app_funcs mostCurrent = new app_funcs();
/**
 * A code module has no wrapped object, so every call throws a RuntimeException instead of
 * returning one.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");}
// True only when both admin values are stored and neither holds the text "null".
public static boolean  _administration_info_is_set(BA _ba) throws Exception{
// Neither query has a WHERE clause, so only the single value the database hands back from the
// `member` table is checked, whichever row that is.
String _admindomain = starter._sqldatabase.ExecQuerySingleResult("select `admin_domain` from `member`");
String _adminkey = starter._sqldatabase.ExecQuerySingleResult("select `admin_key` from `member`");
// The null checks come first so that toLowerCase never runs on a missing value. The text test
// ignores case, so "NULL" or "Null" also counts as unset: domain "shop" with key "Null" gives
// false.
return _admindomain != null && _adminkey != null && _admindomain.toLowerCase().equals("null") == false && _adminkey.toLowerCase().equals("null") == false;
}
/**
 * The module has no process-wide globals to set up, so this only returns an empty string.
 */
public static String  _process_globals() throws Exception{
 return "";
}
/**
 * The keyword helper and references to the app's other modules are declared here. None is assigned
 * in this file, so each stays null.
 */
public Common __c = null;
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
public com.tornevel.app.globalcache _globalcache = null;
public com.tornevel.app.service_handle_list_products_job_done _service_handle_list_products_job_done = null;
}
