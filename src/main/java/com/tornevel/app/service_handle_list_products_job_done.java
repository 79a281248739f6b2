/*
 * Hands finished HTTP jobs on to the list_products screen: _jobdone takes an httpjob and queues a
 * call to that module's JobDone sub with the same job. The Android Service lifecycle methods keep
 * a static mostCurrent and forward create, start and destroy as named events through one
 * process-wide processBA, whose handlers here do nothing. Because _jobdone reaches list_products
 * through mostCurrent, it can only run while this service instance exists, after onCreate and
 * before onDestroy.
 */
package com.tornevel.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class service_handle_list_products_job_done extends android.app.Service{
	/**
	 * The instance between onCreate and onDestroy, or null; _jobdone dereferences it, so a call
	 * while it is null throws NullPointerException.
	 */
	public static service_handle_list_products_job_done mostCurrent;
	/**
	 * Shared by every instance in the process and created only by the first onCreate; raiseEvent
	 * on it finds the lowercase static methods below by name.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return service_handle_list_products_job_done.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide set-up runs once: main's initializeProcessGlobals is invoked by reflection,
        // then loadHtSubs registers this class's subs so that service_create and the others can be
        // found.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.tornevel.app", "com.tornevel.app.service_handle_list_products_job_done");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // Any reflective failure, such as main lacking that method, aborts creation
                // instead of continuing with globals that were never set.
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        // Attached before service_create is raised, so that handler already runs with this service
        // recorded on processBA.
        processBA.service = this;
        _service = new ServiceHelper(this);
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        IntentWrapper _startingintent = new IntentWrapper();
        _startingintent.setObject(intent);
        processBA.raiseEvent(null, "service_start", _startingintent);
		// START_NOT_STICKY: if the process is killed, Android does not recreate this service until
		// a new start request arrives.
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        // The destroy event is raised before mostCurrent is cleared, so its handler can still
        // reach this instance.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is refused by returning null; the service can only be started.
		return null;
	}
/**
 * Module references are never assigned in this class; getObject is static, so a call through one
 * of them, as in _jobdone, needs only mostCurrent to be set and not the field's own value.
 */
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
/**
 * Receives a finished httpjob and forwards it unchanged; the return value is always an empty
 * string.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// CallSubDelayed2 queues a call to the JobDone sub of list_products with the job as its single
// argument, instead of invoking it directly here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._list_products.getObject()),"JobDone",(Object)(_job));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Empty handlers: the create, start and destroy events raised above reach these and do nothing.
 */
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
}
