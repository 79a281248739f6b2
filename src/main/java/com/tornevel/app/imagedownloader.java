/*
 * Fills ImageViews from links so that each link is downloaded at most once at a time and its
 * bitmap is kept in memory. _download walks a map of view to link: a cached link is shown at once,
 * a link already in flight gets the view added as a waiter in _tasks, and a new link starts an
 * httpjob named by the link. When that job finishes, jobdone caches the bitmap, applies it to
 * every waiting view and removes the link from _tasks. The two shared maps are created by
 * _process_globals and initialized by service_create, and _download needs both steps done first.
 */
package com.tornevel.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class imagedownloader extends android.app.Service{
	public static imagedownloader mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return imagedownloader.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in the process builds processBA, runs main's process globals and
        // loads the subs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.tornevel.app", "com.tornevel.app.imagedownloader");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        // processBA.service is set on every creation; onDestroy clears it.
        processBA.service = this;
        _service = new ServiceHelper(this);
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        IntentWrapper _startingintent = new IntentWrapper();
        _startingintent.setObject(intent);
        processBA.raiseEvent(null, "service_start", _startingintent);
		// START_NOT_STICKY means Android won't restart the service after killing it unless it is
		// started again.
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
		// Binding is not supported; the service is used only through started calls.
		return null;
	}
/**
 * Maps each link to the java.util.List of ImageViews waiting for it; an entry exists only while
 * that link's download is running.
 */
public static anywheresoftware.b4a.objects.collections.Map _tasks = null;
/**
 * Maps each link to its downloaded Bitmap. This file only adds entries, so the cache grows with
 * each distinct link.
 */
public static anywheresoftware.b4a.objects.collections.Map _cache = null;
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
public com.tornevel.app.menuloader _menuloader = null;
public com.tornevel.app.app_funcs _app_funcs = null;
public com.tornevel.app.globalcache _globalcache = null;
public com.tornevel.app.service_handle_list_products_job_done _service_handle_list_products_job_done = null;
public static String  _activityispaused() throws Exception{
// Clearing _tasks forgets every waiting view. A download still running then finds no entry in
// jobdone, so its bitmap is cached but shown nowhere.
if (_tasks.IsInitialized()) { 
_tasks.Clear();};
return "";
}
/**
 * Keys are ImageViews and values are their links.
 */
public static String  _download(anywheresoftware.b4a.objects.collections.Map _imageviewsmap) throws Exception{
int _i = 0;
String _link = "";
anywheresoftware.b4a.objects.collections.List _views = null;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
{
final int step1 = 1;
// An empty map gives a limit of -1, so the loop body never runs.
final int limit1 = (int) (_imageviewsmap.getSize()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_link = BA.ObjectToString(_imageviewsmap.GetValueAt(_i));
// _views is only a wrapper; it is pointed at the shared list in _tasks or initialized as a new
// one.
_views = new anywheresoftware.b4a.objects.collections.List();
// A cached link is applied at once, and continue skips starting a job and queuing the view.
if (_cache.ContainsKey((Object)(_link))) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_imageviewsmap.GetKeyAt(_i)));
_iv.SetBackgroundImageNew((android.graphics.Bitmap)(_cache.Get((Object)(_link))));
continue;
 };
// A second view with the same link joins the first one's list. For example, views v1 and v2 both
// on link L give one job and the waiter list [v1, v2].
if (_tasks.ContainsKey((Object)(_link))) { 
_views.setObject((java.util.List)(_tasks.Get((Object)(_link))));
 }else {
_views.Initialize();
// The new list goes into _tasks before the view is added, so the add at the end of the loop
// reaches the same list the map holds.
_tasks.Put((Object)(_link),(Object)(_views.getObject()));
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The link is used as the job name, and jobdone uses _jobname as the key into _cache and _tasks.
_j._initialize(processBA,_link,imagedownloader.getObject());
_j._download(_link);
 };
_views.Add(_imageviewsmap.GetKeyAt(_i));
}
};
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.List _views = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _i = 0;
// A failed download is only logged; the waiting views keep whatever they showed before.
if (_job._success==false) { 
anywheresoftware.b4a.keywords.Common.Log("Error downloading image: "+_job._jobname+anywheresoftware.b4a.keywords.Common.CRLF+_job._errormessage);
 }else { 
_bmp = _job._getbitmap();
// Cached even if no view is still waiting, so a later _download for the same link needs no new
// job.
_cache.Put((Object)(_job._jobname),(Object)(_bmp.getObject()));
if (_tasks.ContainsKey((Object)(_job._jobname))) { 
_views = new anywheresoftware.b4a.objects.collections.List();
_views.setObject((java.util.List)(_tasks.Get((Object)(_job._jobname))));
{
final int step9 = 1;
final int limit9 = (int) (_views.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_views.Get(_i)));
_iv.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject()));
}
};
 };
 };
// Runs on both success and failure, so a failed link can be requested again by a later _download.
_tasks.Remove((Object)(_job._jobname));
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the maps without initializing them; service_create does that, and _download needs it
// done first.
_tasks = new anywheresoftware.b4a.objects.collections.Map();
_cache = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _service_create() throws Exception{
_tasks.Initialize();
_cache.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
}
