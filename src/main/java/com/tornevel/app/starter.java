/*
 * Opens the app's SQLite database when this service is created and makes sure its two tables
 * exist, holding the connection and string helpers in static fields that other modules can read.
 * _process_globals builds those objects and sets the file name; _service_create, raised from
 * onCreate through processBA, opens app.db in internal storage, creates the cache and member
 * tables, and seeds member with one logged-out row when it is empty. Only after that event returns
 * does onCreate call StarterHelper.runWaitForLayouts.
 */
package com.tornevel.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{
	public static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in the process builds processBA, runs main's process globals by
        // reflection and registers the subs; a recreated service reuses all of them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.tornevel.app", "com.tornevel.app.starter");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
        _service = new ServiceHelper(this);
        processBA.raiseEvent(null, "service_create");
        // Called only after service_create has returned, so whatever it runs finds app.db open and
        // both tables present.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        IntentWrapper _startingintent = new IntentWrapper();
        _startingintent.setObject(intent);
        processBA.raiseEvent(null, "service_start", _startingintent);
		// START_NOT_STICKY: a killed process does not bring this service back until something
		// starts it again.
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Connection shared through a static field; it is null until _process_globals runs and unopened
 * until _service_create initializes it.
 */
public static anywheresoftware.b4a.sql.SQL _sqldatabase = null;
public static anywheresoftware.b4a.objects.StringUtils _str_utils = null;
public static anywheresoftware.b4a.objects.StringFunctions _str_func = null;
/**
 * File name inside the internal files directory, set to app.db by _process_globals.
 */
public static String _db_file_name = "";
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
 * Must run before _service_create, which calls methods on _sqldatabase with no null check.
 */
public static String  _process_globals() throws Exception{
_sqldatabase = new anywheresoftware.b4a.sql.SQL();
_str_utils = new anywheresoftware.b4a.objects.StringUtils();
_str_func = new anywheresoftware.b4a.objects.StringFunctions();
_db_file_name = "app.db";
return "";
}
public static String  _service_create() throws Exception{
// The third argument True creates app.db when it does not exist, so a fresh install starts from an
// empty database.
_sqldatabase.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db_file_name,anywheresoftware.b4a.keywords.Common.True);
// IF NOT EXISTS makes both statements no-ops on later starts; the UNIQUE constraint rejects a
// second cache row with the same job_name.
_sqldatabase.ExecNonQuery("CREATE TABLE IF NOT EXISTS `cache` (`job_name` TEXT UNIQUE, `job_result` TEXT)");
_sqldatabase.ExecNonQuery("CREATE TABLE IF NOT EXISTS `member` (`logged_in` INTEGER, `mobile` TEXT, `pmd5` TEXT, `readed_messages` TEXT, `admin_domain` TEXT, `admin_key` TEXT)");
// count(*) comes back as a string, so it is compared with "0"; with one or more rows the insert is
// skipped, which keeps the seed to a single row however often the service is created.
if ((_sqldatabase.ExecQuerySingleResult("select count(*) from `member`")).equals("0")) { 
// Seed values are logged_in 0 and empty mobile, pmd5 and readed_messages; admin_domain and
// admin_key are not listed and stay NULL.
_sqldatabase.ExecNonQuery2("insert into `member` (`logged_in`, `mobile`, `pmd5`, `readed_messages`) values (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0),(Object)(""),(Object)(""),(Object)("")}));
 };
return "";
}
/**
 * Destroy and start handlers do nothing; nothing here closes _sqldatabase.
 */
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
}
