/*
 * Runs an order invoice screen. Android lifecycle callbacks are forwarded to a process-wide BA
 * runtime, which dispatches named events such as activity_create, activity_keypress and jobdone to
 * the matching underscore methods further down. Creation waits until the root layout has a
 * measured size. Only then does it build the per-activity runtime and run Globals, activity_create
 * and the first resume. activity_create requests the order row for _order_id, and each HTTP reply
 * arrives in _jobdone, which chains cart, member-info and pay-info requests before rendering an
 * HTML invoice. mostCurrent is the shared pointer through which every static handler reaches the
 * live views, so handlers assume an instance is current.
 */
package com.tornevel.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class invoice extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Static handlers and the posted
	 * runnables reach views through it, so they bail out or would see null once the screen is
	 * paused.
	 */
	public static invoice mostCurrent;
	/**
	 * Becomes true when WaitForLayout first sees a non-zero width. onCreate resets it so every new
	 * instance waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has run. It is passed as the
	 * FirstTime argument and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime that the first onCreate creates and later instances reuse. Hooks,
	 * events and sub lookups all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to layout. It stays null until afterFirstLayout runs, which is
	 * how onResume tells the creating resume from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate before setContentView. Window features can only be requested before content
	 * is added.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one old instance lingers.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Three-state cache: null until the first key press asks processBA whether activity_keypress
     * exists, after which the answer is reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds the shared runtime, loads its handler subs from
		// this class by reflection and records the screen density once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.invoice");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// Here processBA already exists, so the stale paused instance, if still alive and not
			// this one, is finished.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (invoice).");
				p.finish();
			}
		}
        // Events stay paused until the layout is ready. afterFirstLayout switches them back on.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the previous activity runtime so nothing targets it until afterFirstLayout
        // publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to startFromActivity. The 5 ms layout poll is posted here only when that
        // call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the root layout has a width. It then pins the
	 * measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Guards against a second run, for example when the poll was posted twice.
			if (afterFirstLayout)
				return;
			// The activity was paused before layout finished, so polling stops.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view is not measured yet, so the runnable re-posts itself and
			// tries again later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params. A root measured at 1080x1920,
			// for example, keeps exactly 1080x1920.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order here matters: build and publish the activity runtime, reset view ids, wrap the
	 * activity, raise the shell-mode events, run process globals and then Globals, raise
	 * activity_create, and only then resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while layout was pending. In that case
        // nothing is initialised.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.invoice");
        // Published only as a weak reference, so the shared runtime does not keep a finished
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for every new activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.invoice", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the per-instance Globals, so _globals and activity_create can
        // rely on them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (invoice) Create, isFirst = " + isFirst + " **");
        // Receives isFirst, which is true only for the first creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start or finish activities. If this instance is no longer current,
		// the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (invoice) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection only on API 11 and above, so menus rebuild
        // after creation. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when a handler for its click exists.
            // Reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	        			getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set through
				        // reflection because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action-bar home id is handled here. Other items are handled by their own click
    // listeners or by the superclass.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
 }
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
 }

 @Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler sub exists, saving an event dispatch on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
 /**
  * Raises the item's lowercase event name plus "_click", passing the item title as the sender.
  */
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * Class token that other screens store as a return target and that HTTP jobs use as the target
     * for their reply.
     */
    public static Class<?> getObject() {
		return invoice.class;
	}
    @Override
	public boolean onKeyDown(final int keyCode, android.view.KeyEvent event) {
        
        // Hooks get the first chance. After that, the existence of activity_keypress is checked
        // once and cached.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and the handler runs later from the
			// main queue. Whatever it returns no longer affects the key event.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously. A false result falls through to the
				// default key handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either later through run, which uses kc, or immediately through
	 * runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, the same as true. For example, a volume key makes
			// _activity_keypress return False, so false is returned and onKeyDown passes the key
			// to the superclass.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same one-time existence cache as onKeyDown, kept separately for activity_keyup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout built _activity has nothing to tear down.
        if (_activity == null)
            return;
		// A replaced instance must not clear state that now belongs to the current one.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (invoice) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runnables, which both
        // check it.
        mostCurrent = null;
        // Only a screen that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed instance is never finished again later.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Made current before any posted work runs, so ResumeMessage and the static handlers see
        // this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, and ResumeMessage checks again that this
        	// instance is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a replaced activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume if a pause or a newer instance happened between posting and
			// running.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (invoice) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime receives the full result. The hook receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the per-instance Globals sub, which recreates the view wrappers and clears the
		// response caches.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant result of 0 is
        // PackageManager.PERMISSION_GRANTED and becomes true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Runs the main module's process globals by reflection. Any failure is rethrown
            // unchecked, which aborts the creation sequence.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created again by _globals for each new instance.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Screen started when Back is pressed, and handed to the connection-error screen as its old
 * referrer. _process_globals resets it to a plain new Object.
 */
public static Object _referrer = null;
public static anywheresoftware.b4a.objects.collections.Map _sharedmap = null;
/**
 * Raw replies of the chained jobs, kept so that _pay_info_received can parse all of them at the
 * end. _globals clears them for every new instance.
 */
public static String _cart_response = "";
public static String _order_response = "";
public static String _mem_info_res = "";
public static String _pay_info_res = "";
/**
 * Order to display. It is read by activity_create, so it must be set before this screen starts. It
 * is later passed on to pay_invoice and reset only by _process_globals.
 */
public static String _order_id = "";
public anywheresoftware.b4a.objects.WebViewWrapper _webview_invoice = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_screen_shot = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncontinue = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmess = null;
/**
 * References to the application's other modules. Handlers reach settings, helper functions and
 * navigation targets through these fields.
 */
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.tornevel.app.main _main = null;
public com.tornevel.app.functions _functions = null;
public com.tornevel.app.home _home = null;
public com.tornevel.app.settings _settings = null;
public com.tornevel.app.register _register = null;
public com.tornevel.app.profile _profile = null;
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
 * Builds the screen and starts the data chain. The progress dialog shown here stays up until the
 * last job reply has been parsed.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _top = null;
anywheresoftware.b4a.objects.PanelWrapper _bot = null;
anywheresoftware.b4a.objects.collections.Map _top_params = null;
String _query = "";
// Loads the layout file first. The web view, buttons and label positioned below are used only
// after this call.
mostCurrent._activity.LoadLayout("layout_invoice",mostCurrent.activityBA);
// Background is scaled to 100% by 100% of the screen, for example 1080x1920 on a 1080-wide,
// 1920-tall display.
mostCurrent._activity.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject());
 // header panel carrying the page caption
_top = new anywheresoftware.b4a.objects.PanelWrapper();
_top_params = new anywheresoftware.b4a.objects.collections.Map();
_top_params.Initialize();
// The caption is the settings page prefix followed by this page's title text.
_top_params.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"مشاهده صورت حساب"));
_top = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_top_params);
// The header is placed at the top-left using the width and height that createactionbar gave it.
mostCurrent._activity.AddView((android.view.View)(_top.getObject()),(int) (0),(int) (0),_top.getWidth(),_top.getHeight());
 // footer panel, created without parameters
_bot = new anywheresoftware.b4a.objects.PanelWrapper();
// The footer receives a wrapper around Null, that is, an uninitialised map, so createfooter gets
// no parameters.
_bot = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(),(anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)));
// The footer starts at 91% of the height, around pixel 1747 on a 1920-tall screen.
mostCurrent._activity.AddView((android.view.View)(_bot.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_bot.getWidth(),_bot.getHeight());
 // request the order row; the answer arrives in _jobdone
_query = "select * from `market_order` where id='@oid' ".replace("@oid",_order_id);
// The dialog is not cancelable, so the user waits until the last reply arrives or a failure
// finishes the screen.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال دریافت جزئیات سفارش"),anywheresoftware.b4a.keywords.Common.False);
// The job name get_market_order routes the reply to case 1 of _jobdone.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_query,"get_market_order","read.php",invoice.getObject());
// The web view takes 95% of the width from a 2% left margin and spans 10% to 70% of the height. On
// 1080x1920 that is 1026 pixels wide, top at 192 and 1152 pixels tall.
mostCurrent._webview_invoice.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA));
mostCurrent._webview_invoice.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._webview_invoice.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._webview_invoice.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._webview_invoice.setColor(mostCurrent._settings._backcolor_primary);
// The screenshot button and the note label share a row at 71% height. The continue button sits
// from 80% to 89%, just above the footer at 91%.
mostCurrent._btn_screen_shot.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (37),mostCurrent.activityBA));
mostCurrent._btn_screen_shot.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._btn_screen_shot.setText(BA.ObjectToCharSequence("گرفتن تصویر"));
mostCurrent._btn_screen_shot.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._btn_screen_shot.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._btn_screen_shot.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (71),mostCurrent.activityBA));
mostCurrent._btn_screen_shot.setTextSize((float) (14));
mostCurrent._lblmess.setText(BA.ObjectToCharSequence("قیمت ها به ریال می باشد"));
mostCurrent._lblmess.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._lblmess.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),mostCurrent.activityBA));
mostCurrent._lblmess.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lblmess.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._lblmess.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblmess.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Right and vertically centred alignment suits the right-to-left text of the label.
mostCurrent._lblmess.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lblmess.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (71),mostCurrent.activityBA));
mostCurrent._btncontinue.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._btncontinue.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._btncontinue.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._btncontinue.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._btncontinue.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._btncontinue.setText(BA.ObjectToCharSequence("ادامه"));
// The background bitmap is loaded at the button's current size, so width and height must already
// be set above.
mostCurrent._btncontinue.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._btncontinue.getWidth(),mostCurrent._btncontinue.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject());
return "";
}
/**
 * Back returns to _referrer. Menu opens the context menu with this screen as its return target.
 * Both return True so the key is consumed. Any other key returns False for default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
// The return target is set before the context menu starts so that it can come back here.
mostCurrent._context_menu._returntarget = invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_screen_shot_click() throws Exception{
// Saves an image of the web view's rendered invoice through the shared functions module.
mostCurrent._functions._take_webview_screenshot(mostCurrent.activityBA,mostCurrent._webview_invoice);
return "";
}
/**
 * The click handlers below follow one pattern: set this class as the target's return field where
 * the target has one, finish this screen, then start the target.
 */
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,invoice.getObject());
return "";
}
public static String  _btncontinue_click() throws Exception{
// pay_invoice receives both the return target and the order id before this screen finishes.
// _total_price was already stored by _pay_info_received.
mostCurrent._pay_invoice._returntarget = invoice.getObject();
mostCurrent._pay_invoice._order_id = _order_id;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pay_invoice.getObject()));
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._home._returnto = invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// Logged-in users go to the dashboard and everyone else goes to login. Either way this class is
// the return target.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._returntarget = invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Runs for every new instance before activity_create. The view wrappers are recreated and the four
// response strings are emptied. _order_id and _referrer are not touched.
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._cart_response = "";
mostCurrent._order_response = "";
mostCurrent._mem_info_res = "";
mostCurrent._pay_info_res = "";
mostCurrent._webview_invoice = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._btn_screen_shot = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncontinue = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblmess = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Dispatches every finished HTTP job. The chain runs order, then cart, then member info, then pay
 * info, and each step starts the next request.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
 // order, cart, member info and payment info are fetched one after another
switch (BA.switchObjectToInt(_job._jobname,"get_market_cart","get_market_order","deserialize_mem_info","deserialize_pay_info")) {
case 0: {
_market_cart_received(_job._getstring());
 break; }
case 1: {
_market_order_received(_job._getstring());
 break; }
case 2: {
_mem_info_received(_job._getstring());
 break; }
case 3: {
_pay_info_received(_job._getstring());
 break; }
}
;
 }else {
// On failure the error is logged and this screen finishes. The error screen is given the message,
// this screen as its fallback and the current referrer, so it can come back later.
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._activity.Finish();
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = invoice.getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)((mostCurrent._iconnection_error.getObject())));
 };
// Runs on both success and failure, so every job is released exactly once here.
_job._release();
return "";
}
/**
 * Stores the cart reply, then reads the first object of the order reply stored earlier and posts
 * its mem_info string to deserialize.php. An empty order array would make Get(0) throw.
 */
public static String  _market_cart_received(String _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _params = null;
mostCurrent._cart_response = _res;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(mostCurrent._order_response);
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jp.NextArray().Get((int) (0))));
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("str"),_mm.Get((Object)("mem_info")));
mostCurrent._functions._post_multipart(mostCurrent.activityBA,_params,"deserialize_mem_info","deserialize.php",invoice.getObject());
return "";
}
/**
 * Stores the order reply and requests the cart rows for the same _order_id. This fixes the order
 * in which the cached strings are filled.
 */
public static String  _market_order_received(String _res) throws Exception{
String _query = "";
mostCurrent._order_response = _res;
_query = "select * from `market_cart` where order_id='@oid' ".replace("@oid",_order_id);
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_query,"get_market_cart","read.php",invoice.getObject());
return "";
}
/**
 * Stores the member-info reply, then posts the order's pay_info string for deserializing as the
 * final job.
 */
public static String  _mem_info_received(String _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _params = null;
mostCurrent._mem_info_res = _res;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(mostCurrent._order_response);
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jp.NextArray().Get((int) (0))));
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_params.Put((Object)("str"),_mm.Get((Object)("pay_info")));
mostCurrent._functions._post_multipart(mostCurrent.activityBA,_params,"deserialize_pay_info","deserialize.php",invoice.getObject());
return "";
}
/**
 * Final step of the chain. The member-info and pay-info replies arrive as single JSON objects, so
 * they are wrapped in brackets to parse as one-element arrays. The order and cart replies are
 * already arrays.
 */
public static String  _pay_info_received(String _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _mem_info_mm = null;
anywheresoftware.b4a.objects.collections.Map _ord_info_mm = null;
anywheresoftware.b4a.objects.collections.List _cart_list = null;
String _st = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _prd = null;
int _qty = 0;
long _price = 0;
long _grandtotal = 0;
int _grandqty = 0;
long _postage = 0;
String _paytype = "";
String _d = "";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
// Only the pay-info parse is guarded. A failing member-info, order or cart parse below propagates
// out of the handler.
try {
mostCurrent._pay_info_res = _res;
_jp.Initialize("["+_res+"]");
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jp.NextArray().Get((int) (0))));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
// an unreadable pay info leaves an empty map
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.Initialize();
 };
_jp.Initialize("["+mostCurrent._mem_info_res+"]");
_mem_info_mm = new anywheresoftware.b4a.objects.collections.Map();
_mem_info_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jp.NextArray().Get((int) (0))));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jp.Initialize(mostCurrent._order_response);
_ord_info_mm = new anywheresoftware.b4a.objects.collections.Map();
_ord_info_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jp.NextArray().Get((int) (0))));
_jp.Initialize(mostCurrent._cart_response);
_cart_list = new anywheresoftware.b4a.objects.collections.List();
_cart_list = _jp.NextArray();
_st = "";
_st = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><html>";
_st = _st+"<style>\n\t*{font-family:tahoma;font-size:12pt;direction:rtl;text-align:right}\n    th{\n\t  font-weight:bold;text-align:center ; padding :5px ;\n\t}\n\ttd{\n\t  text-align:center ; padding :5px ; border :1px solid #eeeeee ;\n\t}\n\ttable tr:nth-child(odd) td{\n\t  background:#f5f5f5\n    }\n     table tr:nth-child(even) td{\n\t   background:#ffffff\n     }\n\t</style>";
_d = "";
// The order time is read from showable_time and converted to the Jalali calendar just below.
_d = BA.ObjectToString(_ord_info_mm.Get((Object)("showable_time")));
 // shown unconverted when the date conversion fails
try {
_d = mostCurrent._functions._gregorian_to_jalali(mostCurrent.activityBA,_d);
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
_st = _st+"<body>";
_st = _st+"<div dir='rtl' style='height:40px;background:rgb(230,255,230);color:black;font-weight:bold;padding:5px;text-align:center;'> کد سفارش : "+_order_id+"</div><br/>";
_st = _st+"<div>"+"زمان سفارش : <span dir=ltr>"+_d+"</span></div><br/>";
_st = _st+"<div>"+"مشخصات تحویل گیرنده : "+BA.ObjectToString(_mem_info_mm.Get((Object)("name")))+" - "+BA.ObjectToString(_mem_info_mm.Get((Object)("address")))+"</div><br/>";
_st = _st+"<div>"+"کد پستی : "+BA.ObjectToString(_mem_info_mm.Get((Object)("postalcode")))+"</div><br/>";
_st = _st+"<div>"+"تلفن تماس : "+BA.ObjectToString(_mem_info_mm.Get((Object)("phone")))+"</div>";
_st = _st+"<table cellSpacing=4 style='width:100%'>";
_st = _st+"<tr><th colspan=2>شرح کالا</th><th>تعداد</th><th>جمع(ریال)</th></tr>";
_i = 0;
_qty = 0;
_price = 0;
_grandtotal = 0;
_grandqty = 0;
{
final int step38 = 1;
final int limit38 = (int) (_cart_list.getSize()-1);
// For an empty cart the limit is -1, so the loop body never runs and both totals stay 0.
for (_i = (int) (0) ; (step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38); _i = ((int)(0 + _i + step38)) ) {
_prd = new anywheresoftware.b4a.objects.collections.Map();
_prd.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cart_list.Get(_i)));
_qty = (int) (BA.ObjectToNumber(_prd.Get((Object)("quantity"))));
// The unit price is truncated to long and then multiplied by the quantity. A price of 25000 with
// quantity 3 gives a line total of 75000.
_price = (long) (BA.ObjectToNumber(_prd.Get((Object)("price"))))*_qty;
// long totals keep large rial sums from overflowing int.
_grandtotal = (long) (_grandtotal+_price);
_grandqty = (int) (_grandqty+_qty);
_st = _st+"<tr><td colspan=2>"+BA.ObjectToString(_prd.Get((Object)("product_info")))+"</td><td>"+BA.NumberToString(_qty)+"</td><td>"+BA.NumberToString(_price)+"</td></tr>";
 }
};
_postage = 0;
// Postage comes from the order row, truncated to a whole number.
_postage = (long) (BA.ObjectToNumber(_ord_info_mm.Get((Object)("postage"))));
_st = _st+"<tr><td colspan=2> جمع کل </td><td>"+BA.NumberToString(_grandqty)+"</td><td>"+BA.NumberToString(_grandtotal)+"</td></tr>";
_st = _st+"<tr><td colspan=2>"+BA.ObjectToString(_ord_info_mm.Get((Object)("transport_info")))+"</td><td></td><td>"+BA.NumberToString(_postage)+"</td></tr>";
// Final amount equals postage plus the item total. For example, 12000 + 75000 = 87000, and that
// same string is handed to pay_invoice as _total_price.
_st = _st+"<tr><td colspan=2><b>مبلغ نهایی</b></td><td></td><td>"+BA.NumberToString(((_postage+_grandtotal)))+"</td></tr>";
mostCurrent._pay_invoice._total_price = BA.NumberToString(((_postage+_grandtotal)));
_st = _st+"</table><br/>";
_paytype = "";
// pay_type is compared as text with "1", "2" and "4". Any other value adds no payment block.
_paytype = BA.ObjectToString(_ord_info_mm.Get((Object)("pay_type")));
 // pay_type 1: payment gateway
if ((_paytype).equals(BA.NumberToString(1))) { 
_st = _st+"<div>"+"درگاه پرداخت : "+BA.ObjectToString(_mm.Get((Object)("bank")))+"</div>";
_st = _st+"<div>"+"کد پرداخت : "+BA.ObjectToString(_mm.Get((Object)("id")))+"</div>";
_st = _st+"<div>"+"رسید دیجیتالی بانک : "+BA.ObjectToString(_mm.Get((Object)("ref_id")))+"</div>";
// Only a status of "1" produces the success label. Every other value, including a missing one,
// produces the failure label.
_st = _st+"<div>"+"وضعیت تراکنش : "+BA.ObjectToString((BA.ObjectToString(_mm.Get((Object)("status"))).equals("1") ? "موفق" : "ناموفق"))+"</div>";
 };
 // pay_type 2: card transfer / deposit slip
if ((_paytype).equals(BA.NumberToString(2))) { 
_st = _st+"<div>"+"واریز به کارت : "+BA.ObjectToString(_mm.Get((Object)("acc")))+"</div>";
_st = _st+"<div>"+"شماره کارت / فیش : "+BA.ObjectToString(_mm.Get((Object)("code")))+"</div>";
_st = _st+"<div>"+"تاریخ واریز : "+BA.ObjectToString(_mm.Get((Object)("date")))+"</div>";
 };
 // pay_type 4: payment on delivery
if ((_paytype).equals(BA.NumberToString(4))) { 
_st = _st+"<div>"+"پرداخت در محل"+"</div>";
 };
_st = _st+"</body></html>";
// The whole document is built in memory and loaded in one call, after all four replies have been
// parsed.
mostCurrent._webview_invoice.LoadHtml(_st);
_paytype = "";
// _paytype is reused to hold the order status label. Codes 0, 2, 4, 7, 8, 9 and 5 map to labels in
// that order, and an unlisted code such as 3 keeps its raw text.
_paytype = BA.ObjectToString(_ord_info_mm.Get((Object)("status")));
switch (BA.switchObjectToInt(_paytype,"0","2","4","7","8","9","5")) {
case 0: {
_paytype = "پرداخت نشده";
 break; }
case 1: {
_paytype = "در انتظار";
 break; }
case 2: {
_paytype = "ارسال شده";
 break; }
case 3: {
_paytype = "تحویل داده شده";
 break; }
case 4: {
_paytype = "کنسل شده";
 break; }
case 5: {
_paytype = "بازگشتی";
 break; }
case 6: {
_paytype = "معلق";
 break; }
}
;
 // only unpaid orders can continue to payment
if ((_paytype).equals("پرداخت نشده")) { 
 }else {
mostCurrent._btncontinue.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncontinue.setText(BA.ObjectToCharSequence(" وضعیت : "+_paytype));
mostCurrent._btncontinue.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Process-wide values are reset: a plain Object as referrer, an empty order id and a new shared
// map.
_referrer = new Object();
_order_id = "";
_sharedmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _webview_invoice_pagefinished(String _str) throws Exception{
return "";
}
}
