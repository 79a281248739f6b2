/*
 * Runs a screen inside the B4A runtime. onCreate builds one process-wide BA, installs an empty
 * BALayout and polls with WaitForLayout until the layout has a width. afterFirstLayout then
 * creates the activity BA and raises globals, activity_create and activity_resume, which reach the
 * static underscore methods at the bottom. Lifecycle, menu, key and permission callbacks are
 * forwarded to processBA hooks and events, while mostCurrent and previousOne track which instance
 * is live. The screen gets only a background, a header panel and a footer panel. Its buttons and
 * keys finish this activity and start another, after storing this class as that screen's return
 * point.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// The news list, reached only when settings._news_list_inside_webview is false, and it is true (the news item opens browserx): an empty screen with the header, the footer and Back to _caller.
@SuppressWarnings("deprecation")
public class news_list extends Activity implements B4AActivity{
	/**
	 * The instance that owns the screen now. onCreate and onResume set it, onPause clears it, and
	 * the delayed runnables check it so that work queued for a replaced instance is dropped.
	 */
	public static news_list mostCurrent;
	/**
	 * Reset to false by every onCreate and set to true once WaitForLayout sees a measured layout,
	 * which ends the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, then false for good; it
	 * is passed as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate and reused by every later instance, so it is null only before
	 * the first create.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout runs; onResume uses this to tell an instance that has not
	 * finished its layout.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and turned into real menu entries by onCreateOptionsMenu; it stays
	 * null when nothing was added.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Caches whether activity_keypress exists, looked up lazily on the first key press so that the
	 * lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, kept so the next onCreate can
     * finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Screen started by the Back key; it is static, so it keeps its value across instances, and
 * _process_globals resets it to a plain new Object.
 */
public static Object _caller = null;
public static int _default_cid = 0;
/**
 * One null field per app module, used below only as a prefix to reach that module's members, such
 * as _createfooter or _returntarget.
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
 * Looks main up by the package name at run time and invokes its initializeProcessGlobals by
 * reflection; any reflection failure is rethrown unchecked, which aborts afterFirstLayout before
 * activity_create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    
    /**
     * Only the first instance builds processBA and records the screen density for BALayout; a
     * later one instead finishes the instance parked in previousOne, unless that is itself. The
     * activity stays marked as paused until afterFirstLayout has raised the create event.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.news_list");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (news_list).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android accepts window features only before content is set, so this must stay ahead of
        // setContentView.
        if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Cuts the link to the previous instance's BA while this layout is still unmeasured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The first poll is posted only when StarterHelper.startFromActivity returns true; when it
        // returns false, this method posts nothing.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. It returns early once
	 * afterFirstLayout is set or when no instance is current, so one stale poll cannot create the
	 * activity twice.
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
			// Fixes the layout params to the measured pixel size, so later layout passes keep that
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs only for the current instance. It builds this instance's BA and ActivityWrapper and
	 * publishes the BA weakly through sharedProcessBA. It then raises globals,
	 * activity_create(isFirst) and activity_resume, in that order. The second mostCurrent check
	 * stops the resume if another instance became current while activity_create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.news_list");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering from 0 for the views created in this layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised once per process, CREATE hands over the new objects, and
        // the wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.news_list", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Main's process globals come first and this module's globals event second, both before
        // activity_create reads any field.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (news_list) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the first create, so every later instance passes false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (news_list) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only from API 11, so Android rebuilds
        // the menu from items the create event may have added.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items keep the order of the calls; the list is created on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick handler exists,
	 * and lets a hook take over the menu entirely. Otherwise it adds one MenuItem per B4AMenuItem
	 * in list order, with icon, bar placement and a click listener. With no items it returns
	 * false, so Android shows no menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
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
			// The event name is lower-cased with BA.cul, so an eventName of mnuSave raises
			// mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick and consumes the selection; other items go
  * to the base class, because normal items already have their own click listeners.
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
 * Always returns true, so the menu is shown after a hook has had the chance to change it.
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
  * The focus event is dispatched only when a handler for it exists.
  */
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises eventName_click with the item title as sender, from the UI thread, and always reports
	 * the click as handled.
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
	  * Returns the class itself; the handlers below store this value in other screens' return
	  * fields before starting them.
	  */
	 public static Class<?> getObject() {
		return news_list.class;
	}
	/**
	 * A hook may consume the key first. When activity_keypress exists, Back on API 18 or later is
	 * handled on a later handler turn and reported as consumed at once. Other keys run the handler
	 * straight away and reach the base class only if it returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * A null or true result from activity_keypress means consumed. False on Back finishes the
	 * activity, and false on any other key lets the caller pass it on. For example,
	 * _activity_keypress below returns true for Back, so finish() here is not reached for it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	 * Same pattern as onKeyDown for activity_keyup, without delaying Back: a null or true result
	 * consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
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
	 * setIntent makes later getIntent calls return the new intent instead of the launching one.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips instances whose layout never finished or that are no longer current. Otherwise it
     * raises activity_pause with whether the activity is finishing and clears mostCurrent. A
     * paused but unfinished instance is kept weakly so the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (news_list) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the reference to a parked instance, so the next onCreate has nothing to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Marks this instance current at once but raises activity_resume later through ResumeMessage,
     * and only once layout is done; the first resume comes from afterFirstLayout instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the message runs, so a resume queued before a quick pause or a replacement
     * is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity  = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (news_list) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first; the hooks then get only the request and result codes, without
	 * the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event into this module, the same way activity_create reaches
	 * _activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with its name and whether its
     * result equals PackageManager.PERMISSION_GRANTED; two permissions give two events. It indexes
     * both arrays with the same i.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * The firsttime flag is not used: every create adds the header, which also sets the background,
 * and then the footer.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_add_header("اخبار");
_add_footer();
return "";
}
/**
 * Back finishes this screen and starts _caller; Menu finishes it and opens context_menu with this
 * class as return target. Both return true so Android does nothing more, and any other key returns
 * false so the runtime hands it to the base class.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
// Passes on whatever _caller holds when Back is pressed; _process_globals starts it as a plain
// Object.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_caller);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
// finish only requests closing, so setting the return target after it still comes before the new
// screen starts.
mostCurrent._context_menu._returntarget = (Object)(news_list.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
if (true) return false;
 };
if (true) return true;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Scans the activity's direct child views from index 0, removes only the first one tagged footer,
 * and then adds a new footer; with no match it still adds one. On the first create this runs right
 * after activity_create, so the footer added there is replaced at once.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
// the footer is rebuilt on every resume
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._activity.getNumberOfViews()-1);
// B4A's For loop with step 1 and limit count minus 1 visits indexes 0 through count minus 1; with
// no views the limit is -1 and the body never runs.
for (int i = (int) (0); (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2)) ) {
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = mostCurrent._activity.GetView(i);
if (BA.ObjectToString(_v.getTag()).equals("footer")) { 
_v.RemoveView();
// Stopping at the first match keeps the loop's indexes valid, because removing a view shifts the
// later ones down.
if (true) break;
 };
}
};
_add_footer();
return "";
}
/**
 * Builds the footer from functions._createfooter, passing a Map wrapper around Null rather than an
 * initialised map. It is placed at x 0 and 91% of the activity height down, at the panel's own
 * size; on a 1000 px tall activity it starts at y 910.
 */
public static String  _add_footer() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _footer = null;
_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_footer.getWidth(),_footer.getHeight());
return "";
}
/**
 * Sets the background to assets back.jpg resized to 100% by 100% of the activity, with the last
 * argument false. It then builds the action bar from a Map whose caption is
 * settings._application_pagepretitle followed by the given caption, and adds it at the top left at
 * its own size.
 */
public static String  _add_header(String _caption) throws Exception{
anywheresoftware.b4a.objects.collections.Map _infos = null;
anywheresoftware.b4a.objects.PanelWrapper _top_panel = null;
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),false).getObject()));
_infos = new anywheresoftware.b4a.objects.collections.Map();
_infos.Initialize();
_infos.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+_caption));
_top_panel = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_infos);
mostCurrent._activity.AddView((android.view.View)(_top_panel.getObject()),(int) (0),(int) (0),_top_panel.getWidth(),_top_panel.getHeight());
return "";
}
/**
 * Opens settings._main_url with a browser intent; this screen is not finished.
 */
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
/**
 * functions._handle_menu_item chooses what happens, given the contact entry from globalcache and
 * this class as origin.
 */
public static String  _btncontact_click() throws Exception{
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,news_list.getObject());
return "";
}
/**
 * Home takes its return point in _returnto, while the other target screens here use _returntarget.
 */
public static String  _btnhome_click() throws Exception{
mostCurrent._home._returnto = (Object)(news_list.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
/**
 * Goes to dashboard when user._user_is_logged is true and to login otherwise; both get this class
 * as return target before this screen closes.
 */
public static String  _btnlogin_click() throws Exception{
if ((mostCurrent._user._user_is_logged==true)) { 
mostCurrent._dashboard._returntarget = (Object)(news_list.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = (Object)(news_list.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
/**
 * Same route as the Menu key in _activity_keypress.
 */
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(news_list.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
/**
 * Opens the search screen with this class as its return target.
 */
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = (Object)(news_list.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
/**
 * Opens the basket with this class as its return target.
 */
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = (Object)(news_list.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Closes this screen with the same Finish call the buttons use before they switch screens.
 */
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * Resets the shared statics: _caller to a fresh plain Object and _default_cid to 0.
 */
public static String  _process_globals() throws Exception{
_caller = new Object();
_default_cid = 0;
return "";
}
}
