/*
 * Runs the home screen activity: it shows a grid or list of up to twelve menu buttons loaded from
 * a remote query, plus a header bar and a footer, and routes button taps, key presses and hidden
 * tap gestures to other screens. Android lifecycle callbacks are forwarded as named events through
 * the shared processBA to the static underscore methods at the bottom. The first layout pass is
 * awaited by polling before activity_create and activity_resume are raised. Remote replies all
 * come back through _jobdone, which tells install-count, cache-refresh and menu jobs apart by job
 * name. Navigation always finishes this activity and starts the target after setting the target's
 * return target to this class.
 */
package com.tornevel.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class home extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume and cleared
	 * in onPause, and the static event methods reach views and modules only through it, so they
	 * must not run while it is null.
	 */
	public static home mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width; reset on each onCreate so every new
	 * instance waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; passed to
	 * activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by every later
	 * instance of this activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher tied to the layout; stays null until afterFirstLayout, which
	 * onResume and onPause use to tell whether creation has finished.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Lazily cached answer to whether an activity_keypress handler exists, so the lookup runs at
	 * most once per instance; onKeyUpSubExist does the same for activity_keyup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to a paused, not-finishing instance; a later onCreate finishes it so only one
     * home instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static Object _returnto = null;
    /**
     * Tap counters for the hidden logo and title gestures; both are reset to zero by _globals on
     * every creation.
     */
    public static int _logo_tap = 0;
public static int _title_tap = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public PanelWrapper _pnl_header = null;
public httputils2service _httputils2service = null;
public com.tornevel.app.main _main = null;
public com.tornevel.app.functions _functions = null;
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
 * Runs the process globals of the package's main class by reflection; any failure, including a
 * missing class or method, is rethrown unchecked and aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    
    /**
     * Sets up the process dispatcher once, finishes a stale previous instance, installs an empty
     * BALayout and starts polling for the first layout; the activity events themselves are raised
     * later from afterFirstLayout.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA and registers this class's static
		// subs so that event names such as activity_create resolve to the underscore methods
		// below; the display density is recorded once for later scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.home");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (home).");
				p.finish();
			}
		}
        // Events are treated as paused until afterFirstLayout clears the flag, so nothing is
        // dispatched to a screen that has no size yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The no-title feature must be requested before setContentView, which is why it comes
        // before the layout is installed.
        if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Clears the weak activity dispatcher so nothing reaches the old instance's views until
        // afterFirstLayout stores a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted only when the starter helper returns true; otherwise it is not
        // posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins its size and continues
	 * creation once; it gives up quietly if creation already finished or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later percentage-based positioning
			// works from fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation on the instance that is still current: builds activityBA and the activity
	 * wrapper, runs globals, then raises activity_create followed by activity_resume, because
	 * onResume skipped the resume event while activityBA was null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.home");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter so ids for this screen's views start fresh.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event is also announced to the shell and the wrapper is rebound
        // to the shell's dispatcher.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.home", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before activity globals and before activity_create, which reads
        // module fields they set up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (home) Create, isFirst = " + isFirst + " **");
        // The first-time flag is read before isFirst is cleared, so only the first creation in the
        // process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this activity and start another, which replaces mostCurrent;
		// in that case the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (home) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 and later, so the menu
        // is rebuilt from menuItems after creation; a failure is only logged.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items added at runtime; the list is created on first use and read by
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when a home-click handler exists, lets a hook take over,
	 * and otherwise builds one menu entry per collected item; it returns false when no items were
	 * added so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Both ActionBar calls go through reflection; any failure is logged and menu building
            // continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true means it has built the menu itself, so the default items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with the framework culture so a click raises, for
			// example, item_click regardless of the case the item was declared with.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The action bar home button raises activity_actionbarhomeclick; every other item goes to the
  * platform's default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so the menu is shown; the hook can still adjust items before display.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }

 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
 /**
  * The focus event is raised only when a handler for it exists.
  */
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Turns a menu item click into the item's event name plus _click, passing the item title as
	 * the sender.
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
	 public static Class<?> getObject() {
		return home.class;
	}
	/**
	 * Hooks run first; a hook returning true consumes the key before any keypress handler is
	 * consulted.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Returns true when a hook handles the key, so neither the keypress handler nor the
        // platform sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The handler lookup happens only on the first key press and the answer is reused
		// afterwards.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is reported handled at once and the keypress
			// handler runs later on the handler queue; if that handler returns false, runDirectly
			// then finishes the activity.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously; when the handler returns false the key
				// falls through to the platform.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the activity_keypress handler either immediately or, for the deferred back key, from
	 * the handler queue using the stored key code.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of true or no result at all consumes the key; false on the back key
		 * finishes this activity, and false on any other key returns false so the caller passes it
		 * on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated as consumed.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	/**
	 * Same flow as key down without deferral: a hook or an activity_keyup handler returning true
	 * or nothing consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// The keyup handler lookup is cached the same way as the keypress lookup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls return it, then lets hooks react.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Without setIntent, getIntent would keep returning the intent that first started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing, then marks events paused and
     * gives up ownership of mostCurrent; it does nothing before creation finished or on an
     * instance that is no longer current.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout never ran, so there is no screen to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (home) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a pause that is not a finish is remembered, so a later onCreate can finish this
        // lingering instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clearing previousOne means a destroyed instance is never finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Takes back ownership of mostCurrent and, if creation already finished, posts the resume
     * event; during first creation the resume is raised by afterFirstLayout instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Posting rather than raising directly lets the resume run after the platform finishes its
        // own resume work.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries the instance weakly so a queued resume does not keep a replaced activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity  = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The resume event is dropped if another instance became current or this one was
			// paused before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (home) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes results to the dispatcher first, then to hooks with only the request and result
	 * codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to reset this screen's per-instance fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one permission event per requested permission; a grant code of 0 is
     * PERMISSION_GRANTED, so the second argument is true only for granted permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Assumes permissions and grantResults have the same length, as the platform delivers
            // them.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Builds the screen: layout, full-screen background, the menu query whose reply later fills the
 * buttons, a header with the configured caption, and a footer at 91 percent of the height; it also
 * reports the install once per installation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mss = null;
anywheresoftware.b4a.objects.PanelWrapper _footerpanel = null;
mostCurrent._activity.LoadLayout("layout_main",mostCurrent.activityBA);
// The background is resized to 100 percent of the width and height without keeping the aspect
// ratio.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"home_back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_create_items();
// The header builder receives a map whose only key is caption, set from the configured main
// caption.
_mss = new anywheresoftware.b4a.objects.collections.Map();
 _mss.Initialize();
_mss.Put((Object)("caption"),(Object)(mostCurrent._settings._maincaption));
mostCurrent._pnl_header = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_mss);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_header.getObject()),(int) (0),(int) (0),mostCurrent._pnl_header.getWidth(),mostCurrent._pnl_header.getHeight());
_footerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// The footer builder receives an uninitialized map wrapper, meaning no options.
_footerpanel = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_footerpanel.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_footerpanel.getWidth(),_footerpanel.getHeight());
// the install counter is bumped on the server only once per installation
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update_install_count")==anywheresoftware.b4a.keywords.Common.False) { 
// The package name is substituted into the update text and the request is sent under the job name
// update_install_count; the marker file tested above is written only when _jobdone sees a positive
// numeric reply, so a failed request is retried on the next creation.
mostCurrent._functions._executeremotequery_on_manufacturer(mostCurrent.activityBA,"update `apps` set install_count = install_count+1 where `package`='@package'".replace("@package",anywheresoftware.b4a.keywords.Common.Application.getPackageName()),"update_install_count","read.php",home.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.Log("update_install_count already done!");
 };
return "";
}
/**
 * The menu key opens the context menu with home as its return target and consumes the key; any
 * other key returns false, so the back key finishes this activity in runDirectly.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = home.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Pause needs no cleanup on this screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Replaces the footer on every resume; since afterFirstLayout raises resume right after create,
 * the footer from create is swapped at once, and removing the old one first keeps them from
 * stacking.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _footerpanel = null;
// the footer is rebuilt on every resume
{
// Walks the activity's direct child views by index from 0 to count minus 1; with no views the loop
// does not run.
final int step2 = 1;
final int limit2 = (int) (mostCurrent._activity.getNumberOfViews()-1);
for (int i = (int) (0); (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2)) ) {
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = mostCurrent._activity.GetView(i);
// Only the first view tagged footer is removed; breaking right away also avoids the index shift
// that removal causes.
if (BA.ObjectToString(_v.getTag()).equals("footer")) { 
_v.RemoveView();
if (true) break;
 }else {
 }
}
};
// The new footer is built with the same empty options and the same 91 percent top as in create.
_footerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_footerpanel = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_footerpanel.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_footerpanel.getWidth(),_footerpanel.getHeight());
return "";
}
/**
 * All menu buttons share the btn_item event; the tapped button's tag map, built in _jobdone, is
 * handed to the shared menu handler with home as the caller.
 */
public static String  _btn_item_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
anywheresoftware.b4a.objects.collections.Map _mf = null;
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_mf = new anywheresoftware.b4a.objects.collections.Map();
 _mf.Initialize();
// The tag holds the raw map set in _jobdone, so the wrapper is pointed at it rather than left
// empty.
_mf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_button.getTag()));
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,_mf,home.getObject());
return "";
}
/**
 * Opens the configured main site in the device browser; home stays open.
 */
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(new Phone.PhoneIntents().OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
/**
 * Uses the contact entry that _jobdone stored in the global cache when it found the contact menu
 * item.
 */
public static String  _btncontact_click() throws Exception{
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,home.getObject());
return "";
}
/**
 * A logged-in user goes to the dashboard and anyone else to login; both return here through their
 * return target.
 */
public static String  _btnlogin_click() throws Exception{
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._returntarget = home.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = home.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
/**
 * Menu, search and basket buttons follow the same pattern: finish home, set the target's return
 * target to home, start the target.
 */
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = home.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = home.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = home.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Requests the enabled top-level menu entries in rank order under the job name list_main_menus;
 * the reply, from cache or network, arrives in _jobdone.
 */
public static String  _create_items() throws Exception{
mostCurrent._functions._executeremotequery_after_checking_cache(mostCurrent.activityBA,"SELECT * FROM `app_menu` where `elect`=1 and parent=0 order by `rank` asc","list_main_menus","read.php",home.getObject());
return "";
}
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs from initializeGlobals on every creation, so the header wrapper and both tap counters start
 * fresh for each instance.
 */
public static String  _globals() throws Exception{
mostCurrent._pnl_header = new anywheresoftware.b4a.objects.PanelWrapper();
_logo_tap = (int) (0);
_title_tap = (int) (0);
return "";
}
/**
 * Handles every reply for this screen, choosing the branch by job name: install-count reports,
 * background cache refreshes, and everything else, which for list_main_menus builds the menu
 * buttons.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
String _mystr = "";
String _updatename = "";
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.Map _mms = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
com.tornevel.app.customlistview _clv = null;
int _pic = 0;
int _ts = 0;
int _i = 0;
String _m_url = "";
String _mypic = "";
int _topp = 0;
// The marker file is written only when the reply is a number greater than zero, for example 1; a
// reply of 0 or text leaves it unwritten.
if ((_job._jobname).equals("update_install_count")) { 
// The reply body is read twice, once for the number check and once for parsing.
if (_job._success && anywheresoftware.b4a.keywords.Common.IsNumber(_job._getstring())) { 
if (Double.parseDouble(_job._getstring())>0) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update_install_count","done");
 };
 };
 }else if((_job._jobname).startsWith("updatemode_")) { 
// refreshes the cached result of a query that was served from the cache
if (_job._success) { 
_mystr = _job._getstring();
// The prefix is stripped so the refreshed reply is stored under the original job name, for example
// updatemode_list_main_menus becomes list_main_menus.
_updatename = _job._jobname.replace("updatemode_","");
mostCurrent._functions._update_job(mostCurrent.activityBA,_updatename,_mystr);
anywheresoftware.b4a.keywords.Common.Log("result for update : "+_mystr);
 };
_job._release();
 }else {
// Any progress dialog is hidden before the reply is used, on success or failure.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
_lst = new anywheresoftware.b4a.objects.collections.List();
_mystr = "";
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_job._tag));
// A tag status of unset marks a reply that came from the network; its body is stored under the job
// name for later cache hits.
if ((_mm.Get((Object)("status"))).equals((Object)("unset"))) { 
_mystr = _job._getstring();
mostCurrent._functions._update_job(mostCurrent.activityBA,_job._jobname,_mystr);
anywheresoftware.b4a.keywords.Common.Log("result from network : "+_mystr);
 }else {
// Otherwise the reply came from the cache: the cached json is used now and the stored sql is
// re-sent with the updatemode_ prefix, so the fresh reply lands in the refresh branch above and
// updates the cache for next time.
_mms = new anywheresoftware.b4a.objects.collections.Map();
_mms.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_job._tag));
_mystr = BA.ObjectToString(_mms.Get((Object)("json")));
anywheresoftware.b4a.keywords.Common.Log("result from cache: "+_mystr);
// The job itself is not released in this branch.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,BA.ObjectToString(_mms.Get((Object)("sql"))),"updatemode_"+_job._jobname,"read.php",home.getObject());
 };
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_mystr);
// The menu reply is expected to be a JSON array of maps with href, content, content_text, caption,
// id, time and default_cid keys.
if ((_job._jobname).equals("list_main_menus")) { 
_lst = _json.NextArray();
// A list view is created for the clv_menu event and tagged unused; it is added to the screen below
// only if its tag reads used.
_clv = new com.tornevel.app.customlistview();
_clv._initialize(mostCurrent.activityBA,(Object)(anywheresoftware.b4a.keywords.Common.Null),"clv_menu");
// The tag is compared after the loop to decide whether the list view is added.
_clv._asview().setTag((Object)("unused"));
_clv._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pic = 0;
_pic = (int) (1);
_ts = 0;
_ts = (int) (1);
{
final int step60 = 1;
final int limit60 = (int) (_lst.getSize()-1);
// Iterates over every returned entry, but the break below stops at index 12, so at most twelve
// buttons are made; an empty array adds no buttons.
for (_i = (int) (0); (step60 > 0 && _i <= limit60) || (step60 < 0 && _i >= limit60); _i = ((int)(0 + _i + step60))) {
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// only the first twelve menu entries are shown
if (_i>11) { 
if (true) break;
 };
// Each button raises btn_item, so one click handler serves the whole menu.
_btn.Initialize(mostCurrent.activityBA,"btn_item");
_m_url = "";
// The entry type is derived from href: a null href becomes text, an http or https link becomes
// url, the :: markers are stripped, and content is treated as text; for example ::products:: gives
// products and ::content:: gives text.
_m_url = BA.ObjectToString(_mm.Get((Object)("href")));
if (_m_url.equals("null")) { 
_m_url = "::text::";
 };
// Any external link gets the single type url, whatever address it points to.
if (_m_url.startsWith("http://") || _m_url.startsWith("https://")) { 
_m_url = "::url::";
 };
// Removes every :: pair, so ::url:: becomes url and ::text:: becomes text.
_m_url = _m_url.replace("::","");
if (_m_url.equals("content")) { 
_m_url = "text";
 };
_mypic = "";
// The type doubles as the background image name; text and product entries get a numbered name
// further down.
_mypic = _m_url;
_m = new anywheresoftware.b4a.objects.collections.Map();
 _m.Initialize();
_m.Put((Object)("type"),(Object)(_m_url));
_m.Put((Object)("href"),_mm.Get((Object)("href")));
_m.Put((Object)("content"),_mm.Get((Object)("content")));
_m.Put((Object)("content_text"),_mm.Get((Object)("content_text")));
_m.Put((Object)("caption"),_mm.Get((Object)("caption")));
_m.Put((Object)("id"),_mm.Get((Object)("id")));
_m.Put((Object)("time"),_mm.Get((Object)("time")));
_m.Put((Object)("default_cid"),_mm.Get((Object)("default_cid")));
_btn.setTag((Object)(_m.getObject()));
_btn.setText(BA.ObjectToCharSequence(_mm.Get((Object)("caption"))));
// Captions longer than the limit of 25 are cut by the shared text helper before display.
_btn.setText(BA.ObjectToCharSequence(mostCurrent._starter._str_func._truncatetext(_btn.getText(),(long) (25))));
_btn.setGravity(mostCurrent._settings._mainmenu_buttongravity);
_btn.setTextSize((float) (mostCurrent._settings._mainmenu_buttontextsize));
_btn.setPadding(mostCurrent._settings._mainmenu_buttonpadding);
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Each layout style is its own if block, so exactly one applies when the style setting matches; if
// none matches the button is never added to the screen.
if ((mostCurrent._settings._mainmenu_style).equals("3x2")) { 
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
// The switch index is the position of i+1 in the listed values, so buttons fill each row right to
// left: entry 1 is at index 1 and goes to 54 percent left, entry 2 at index 0 goes to 6 percent;
// entries 7 to 12 fall in cases 6 to 11 and are hidden.
switch (BA.switchObjectToInt((_i+1),(int) (2),(int) (1),(int) (4),(int) (3),(int) (6),(int) (5),(int) (8),(int) (7),(int) (9),(int) (10),(int) (11),(int) (12))) {
case 0: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 1: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 2: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
 break; }
case 3: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
 break; }
case 4: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (57),mostCurrent.activityBA));
 break; }
case 5: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (57),mostCurrent.activityBA));
 break; }
case 6: {
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 7: {
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 8: {
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 9: {
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 10: {
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 11: {
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),_btn.getTop(),_btn.getWidth(),_btn.getHeight());
 };
// Three columns of 30 percent width at 1, 35 and 69 percent left, in rows at 13, 31, 49 and 67
// percent of the height.
if ((mostCurrent._settings._mainmenu_style).equals("4x3")) { 
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
// Same right-to-left ordering: entry 1 is at index 2, placed at 69 percent left, and entry 3 at
// index 0, placed at 1 percent.
switch (BA.switchObjectToInt((_i+1),(int) (3),(int) (2),(int) (1),(int) (6),(int) (5),(int) (4),(int) (9),(int) (8),(int) (7),(int) (12),(int) (11),(int) (10))) {
case 0: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 1: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 2: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (69),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 3: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (31),mostCurrent.activityBA));
 break; }
case 4: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (31),mostCurrent.activityBA));
 break; }
case 5: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (69),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (31),mostCurrent.activityBA));
 break; }
case 6: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (49),mostCurrent.activityBA));
 break; }
case 7: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (49),mostCurrent.activityBA));
 break; }
case 8: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (69),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (49),mostCurrent.activityBA));
 break; }
case 9: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA));
 break; }
case 10: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA));
 break; }
case 11: {
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (69),mostCurrent.activityBA));
_btn.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA));
 break; }
}
;
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),_btn.getTop(),_btn.getWidth(),_btn.getHeight());
 };
// Full-width rows splitting 82 percent of the height into eight, starting at 9 percent; entries
// from the ninth on are hidden and not added.
if ((mostCurrent._settings._mainmenu_style).equals("8x1_fill_parent")) { 
if (_i<8) { 
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// On a 1000-pixel-high screen each row is 820/8, truncated to 102 pixels, so entry i=3 starts at
// 90 + 3*102 = 396 pixels.
_btn.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (82),mostCurrent.activityBA)/(double)8));
_btn.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_btn.setTextSize((float) (15));
_btn.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
// The gravity set after this block overrides the configured button gravity for this style.
_btn.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA)+_btn.getHeight()*_i));
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),_btn.getTop(),_btn.getWidth(),_btn.getHeight());
 }else {
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_btn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 };
// Eight centered rows of 9 percent height with a 1 percent gap: entry i starts at 13 + 10*i
// percent, so i=2 starts at 33 percent.
if ((mostCurrent._settings._mainmenu_style).equals("8x1")) { 
if (_i<8) { 
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_btn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
// The top adds the 13 percent offset, i button heights and i one-percent gaps.
_btn.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA)+_btn.getHeight()*_i+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)*_i));
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),_btn.getTop(),_btn.getWidth(),_btn.getHeight());
 }else {
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Four rows of three equal columns of 33.3 percent, starting at 9 percent of the height; the
// column is i minus the first index of the row.
if ((mostCurrent._settings._mainmenu_style).equals("4x3_fill_parent")) { 
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33.3),mostCurrent.activityBA));
_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
_topp = 0;
_topp = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
// Rows are chosen by i+1 ranges 1 to 3, 4 to 6, 7 to 9 and 10 to 12; for example i=4 is the second
// row, middle column.
if (_i+1<4) { 
_btn.setTop(_topp);
_btn.setLeft((int) (_btn.getWidth()*_i));};
if (_i+1>3 && _i+1<7) { 
_btn.setTop((int) (_btn.getHeight()+_topp));
_btn.setLeft((int) ((_i-3)*_btn.getWidth()));};
if (_i+1>6 && _i+1<10) { 
_btn.setTop((int) (_btn.getHeight()*2+_topp));
_btn.setLeft((int) ((_i-6)*_btn.getWidth()));};
if (_i+1>9 && _i+1<13) { 
_btn.setTop((int) ((_btn.getHeight()*3)+_topp));
_btn.setLeft((int) ((_i-9)*_btn.getWidth()));};
if (_i+1>12) { 
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),_btn.getTop(),_btn.getWidth(),_btn.getHeight());
 };
// Four rows of two half-width columns starting at 9 percent; entries beyond eight are hidden but
// still added.
if ((mostCurrent._settings._mainmenu_style).equals("4x2_fill_parent")) { 
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
_topp = 0;
_topp = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
// For example entry i=5 matches i+1 equal to 6, so it is on the third row at left (5-4) times the
// button width.
if (_i+1==1 || _i+1==2) { 
_btn.setTop(_topp);
_btn.setLeft((int) (_btn.getWidth()*_i));};
if (_i+1==3 || _i+1==4) { 
_btn.setTop((int) (_btn.getHeight()+_topp));
_btn.setLeft((int) ((_i-2)*_btn.getWidth()));};
if (_i+1==5 || _i+1==6) { 
_btn.setTop((int) (_btn.getHeight()*2+_topp));
_btn.setLeft((int) ((_i-4)*_btn.getWidth()));};
if (_i+1==7 || _i+1==8) { 
_btn.setTop((int) ((_btn.getHeight()*3)+_topp));
_btn.setLeft((int) ((_i-6)*_btn.getWidth()));};
if (_i+1>8) { 
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),_btn.getTop(),_btn.getWidth(),_btn.getHeight());
 };
// Three rows of two half-width columns at 26.66 percent height starting at 10 percent; entries
// beyond six are hidden but still added.
if ((mostCurrent._settings._mainmenu_style).equals("3x2_fill_parent")) { 
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
// Three rows of 26.66 percent plus the 10 percent offset reach about 90 percent, just under the
// footer at 91 percent.
_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (26.66),mostCurrent.activityBA));
_topp = 0;
_topp = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
if (_i+1==1 || _i+1==2) { 
_btn.setTop(_topp);
_btn.setLeft((int) (_btn.getWidth()*_i));};
if (_i+1==3 || _i+1==4) { 
_btn.setTop((int) (_btn.getHeight()+_topp));
_btn.setLeft((int) ((_i-2)*_btn.getWidth()));};
if (_i+1==5 || _i+1==6) { 
_btn.setTop((int) (_topp+(_btn.getHeight()*2)));
_btn.setLeft((int) ((_i-4)*_btn.getWidth()));};
if (_i+1>6) { 
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),_btn.getTop(),_btn.getWidth(),_btn.getHeight());
 };
// text and product entries cycle through numbered background images
if ((_m_url).equals("text")) { 
// Text entries use text1 to text5 in turn, wrapping back to text1 after text5.
_mypic = "text"+BA.NumberToString(_ts);
if (_ts<5) { 
_ts = (int) (_ts+1);}
else {
_ts = (int) (1);};
 };
// Product entries use products1 to products8 in turn, wrapping back to products1 after products8.
if ((_m_url).equals("products")) { 
_mypic = "products"+BA.NumberToString(_pic);
if (_pic<8) { 
_pic = (int) (_pic+1);}
else {
_pic = (int) (1);};
 };
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_m.Get((Object)("href"))));
// The contact entry is saved in the global cache for the contact button and hidden from the grid,
// although it stays added to the screen.
if ((_m.Get((Object)("href"))).equals((Object)("::contactus::")) && (_m.Get((Object)("caption"))).equals((Object)("contact_info"))) { 
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_btn.getTag()));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._globalcache._mnu_contact.IsInitialized())) { 
mostCurrent._globalcache._mnu_contact.Initialize();};
mostCurrent._globalcache._mnu_contact.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The background image name comes from the type, so each type needs a matching png in the assets;
// it is resized to the button's size keeping the aspect ratio.
_btn.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_mypic+".png",_btn.getWidth(),_btn.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }
};
// Reached only after the list_main_menus branch, since other job names return without creating the
// list view.
if ((_clv._asview().getTag()).equals((Object)("used"))) { 
mostCurrent._activity.AddView((android.view.View)(_clv._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
 };
if (true) return "";
 }
 }else {
// Any failed non-refresh job sends the user to the connection error screen with the message, with
// home as both the fallback and the referrer.
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = home.getObject();
mostCurrent._iconnection_error._old_referrer = home.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
 };
return "";
}
/**
 * The counter runs 0 to 4; the fifth tap resets it and opens the last-errors screen, finishing
 * home.
 */
public static String  _lbltitle_click() throws Exception{
// five taps on the title open the error log
if (_title_tap<4) { 
_title_tap = (int) (_title_tap+1);
 }else {
_title_tap = (int) (0);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._last_errors.getObject()));
 };
return "";
}
/**
 * The fifth tap runs the database backup and resets the counter; home stays open.
 */
public static String  _logo_click() throws Exception{
// five taps on the logo back up the database
if (_logo_tap<4) { 
_logo_tap = (int) (_logo_tap+1);
 }else {
mostCurrent._functions._backup_db(mostCurrent.activityBA);
_logo_tap = (int) (0);
 };
return "";
}
/**
 * Gives _returnto a fresh object each time process globals run.
 */
public static String  _process_globals() throws Exception{
_returnto = new Object();
return "";
}
/**
 * When the settings force login and the user is not logged in, home finishes and opens login with
 * home as its return target; otherwise nothing happens.
 */
public static String  _timer_splash_tick() throws Exception{
// Both flags are compared with False and True rather than used directly, so only exact boolean
// values trigger the redirect.
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.False && mostCurrent._settings._forced_login==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
mostCurrent._login._returntarget = home.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
}
