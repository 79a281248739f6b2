/*
 * Shows product categories as tabs, each tab holding a scrolling list that is filled from the
 * server's replies. onCreate builds the root layout, WaitForLayout polls until it has a size, and
 * afterFirstLayout then creates the activity BA and raises "globals" and "activity_create" in that
 * order. _activity_create sends the first query, and _jobdone routes each reply by job name: top
 * categories build the tabs, sub categories fill a tab's list, and products fill it when a
 * category has no children. The static mostCurrent, processBA and _currentcategoryid are shared by
 * every handler. _currentcategoryid decides which tab's list a reply lands in, and _img_links
 * collects image views with their URLs for one batch download. Navigation handlers set the target
 * screen's return field, finish this activity and then start the other one.
 */
package com.tornevel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class product_category extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume and cleared
	 * in onPause, and every static event sub reaches views and other screens through it.
	 */
	public static product_category mostCurrent;
	/**
	 * Set to false in each onCreate and to true once WaitForLayout finds a measured layout, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; afterwards every
	 * new instance gets false as the FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances; all events,
	 * hooks and sub lookups go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, built in afterFirstLayout; it stays null until then, and onResume relies on
	 * that to tell a fresh creation from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and read only by onCreateOptionsMenu; null means no items were
     * added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Together with includeTitle, this is read in onCreate to request a window with no title and
	 * with the fullscreen flag set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so the next onCreate in the
     * same process can finish it instead of leaving two copies.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * The screen that back-key handling returns to; other screens assign it before starting this
     * one, and it is also handed to the connection-error screen.
     */
    public static Object _returntarget = null;
    /**
     * Id of the top category whose list the reply handlers clear and fill; it is set by the
     * page-selection handler and by the top-category handler for the first tab.
     */
    public static String _currentcategoryid = "";
    public static String _pagetitle = "";

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
// On the first creation in the process the shared BA is built, its subs are loaded and the display
// density is recorded for layout scaling; on later creations the else branch finishes any older
// paused instance.
mostCurrent = this;if (processBA == null) {processBA = new BA(this.getApplicationContext(),null, null, "com.tornevel.app", "com.tornevel.app.product_category");processBA.loadHtSubs(this.getClass());float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;BALayout.setDeviceScale(deviceScale);
}else if (previousOne != null) {
			Activity p = previousOne.get();
			// The identity check keeps a recreated activity from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (product_category).");
				p.finish();
			}
		}
// The BA is marked paused until afterFirstLayout or ResumeMessage clears it after the create and
// resume events.
processBA.setActivityPaused(true);
processBA.runHook("oncreate", this, null);
		// Android only accepts requestFeature before content is set, so this step has to come
		// before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The shared pointer to the activity BA is cleared, so nothing reaches the previous
        // instance's BA until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the polling below starts again for this instance even if an earlier one had
		// finished laying out.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The first size check is posted here with a 5 ms delay only when the starter helper
		// returns true.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the root layout has a width, then pins the
	 * measured size into the layout params and hands over to afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops a second run after the layout was already handled.
			if (afterFirstLayout)
				return;
			// If the activity was paused before layout finished, mostCurrent is null and polling
			// stops; a later onCreate or onResume starts over.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so the check is posted again
			// instead of building views with no size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured pixel size is written into the layout params so the percent-based
			// positions computed later stay fixed.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA, then raises, in order, the shell events, process globals, globals,
	 * activity_create and activity_resume, and finally asks for the options menu to be rebuilt.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout; in that case
        // nothing is built.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.product_category");

        // Published as a weak reference so the process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View id numbering restarts for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.product_category", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and then globals must run before activity_create, because
        // _activity_create uses _img_links and the maps that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (product_category) Create, isFirst = " + isFirst + " **");
        // The FirstTime argument is true only for the first instance in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another screen, which can replace mostCurrent; in that
		// case the resume events are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (product_category) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so menu items added
        // during activity_create show up; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are collected here and turned into real menu entries only when Android calls
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled, through reflection, only when an
            // activity_actionbarhomeclick sub exists; any failure is printed and ignored.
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
		// Returning false when no items were added tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar get show-as-action value 1, which is
				        // MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lower-cased with BA.cul, so a click raises "<name>_click" no matter
            // how the name was written.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is handled here; other items use their own click listeners or fall
        // through to the default.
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
       // The sub lookup runs on every focus change, and the event is raised only when a handler
       // exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item; it holds the lower-cased event name and raises "<name>_click"
	 * with the item title as the sender.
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
     * Other screens store this class as a navigation target, and this class passes it as the
     * sender target for its own queries.
     */
    public static Class<?> getObject() {
		return product_category.class;
	}
	/**
	 * The two sub-existence flags use three states: null means the lookup has not been done yet,
	 * and after that the cached answer is reused for every key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled in a later pass of the message loop and
			// consumed at once; other keys are handled inline.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// For non-back keys the event is consumed only when the keypress sub reports it
				// handled.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for the
		 * back key finishes the activity, and a false result for any other key lets the system
		 * handle it.
		 */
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key-up, and false passes
			// it to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls see the latest extras.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout ran has no activity wrapper yet, so there
        // is nothing to report.
        if (_activity == null)
            return;
        // A stale instance pausing after another one became current does not raise events.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (product_category) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs return without
		// doing anything.
		mostCurrent = null;
		// Only an instance that is not finishing is remembered, so the next onCreate can finish
		// it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The weak reference is dropped once any instance is destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
     @Override 
	public void onResume() {
		super.onResume();
		// This instance becomes current before the deferred resume message checks it.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message rather than inline, and only if this instance
        	// is still current when the message runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // The message is dropped if the activity was paused or replaced after it was posted.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (product_category) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      Intent data) {
			// The result is forwarded to the BA first; the hook only receives the request and
			// result codes, not the data.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
			}
/**
 * Raises "globals", which reaches _globals and allocates this instance's maps and wrappers.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Each permission is reported as its own activity_permissionresult event; a grant result of 0
    // is PackageManager.PERMISSION_GRANTED, so the boolean is true exactly for granted ones. The
    // loop assumes both arrays have the same length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}


public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Top category id mapped to that tab's customlistview; the reply handlers look lists up here by
 * _currentcategoryid.
 */
public anywheresoftware.b4a.objects.collections.Map _tab_strip_clvs = null;
/**
 * Tab index (0, 1, 2, …) mapped to that tab's category map with id and caption; it is filled in
 * _top_categories_received.
 */
public anywheresoftware.b4a.objects.collections.Map _pro_top_category_map = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip_categories = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
/**
 * Image view mapped to the URL it should show; it is handed as a whole to the image downloader
 * after each list is built.
 */
public anywheresoftware.b4a.objects.collections.Map _img_links = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * References to the app's other screens and modules; handlers set fields on them, such as return
 * targets, before starting them.
 */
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
 * Looks up the class named "<package>.main" by reflection and calls its static
 * initializeProcessGlobals; any failure is rethrown unchecked and ends the creation.
 */
public static void initializeProcessGlobals() {
             try {
                final java.lang.reflect.Method m = Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals");
                m.invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Loads the screen layout and full-screen background, adds the shared header and footer, and sends
 * the first query; the results arrive later through _jobdone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _p1 = null;
anywheresoftware.b4a.objects.PanelWrapper _panelpage = null;
mostCurrent._activity.LoadLayout("layout_product_category",mostCurrent.activityBA);
// The background bitmap is loaded from assets at 100% by 100% of the screen.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
// Starts an empty image list for this instance; later handlers only add to it.
mostCurrent._img_links.Initialize();
_panelpage = new anywheresoftware.b4a.objects.PanelWrapper();
_p1 = new anywheresoftware.b4a.objects.collections.Map();
_p1.Initialize();
// The header caption is the configured page prefix followed by this screen's fixed title.
_p1.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"\u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc \u06a9\u0627\u0644\u0627"));
// page header
_panelpage = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_p1);
// The header goes at the top-left with the size chosen by _createactionbar.
mostCurrent._activity.AddView((android.view.View)(_panelpage.getObject()),(int) (0),(int) (0),_panelpage.getWidth(),_panelpage.getHeight());
// page footer
_panelpage = new anywheresoftware.b4a.objects.PanelWrapper();
_panelpage = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)));
// The footer starts at 91% of the screen height.
mostCurrent._activity.AddView((android.view.View)(_panelpage.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_panelpage.getWidth(),_panelpage.getHeight());
// request the top level product categories
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"select * from `menu` where `content`='[#PRODUCT#]' and `parent`<0  and visible=1","get_pro_top_categories","read.php",(java.lang.Object)(com.tornevel.app.product_category.getObject()));
return "";
}
/**
 * Back finishes this screen and starts _returntarget. Menu finishes it and opens the context menu
 * with this class as its return target. Any other key returns false so the default handling runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,com.tornevel.app.product_category._returntarget);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(com.tornevel.app.product_category.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
return false;
 };
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The button's tag is a category id, taken from the last product row in _products_level2_received.
 * The caption comes from the top category of the tab currently shown, not from the sub category.
 */
public static String  _btn_continue_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
String _parentid = "";
anywheresoftware.b4a.objects.collections.Map _p1 = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_parentid = "";
_parentid = BA.ObjectToString(_btn.getTag());
mostCurrent._list_products._returntarget = (Object)(com.tornevel.app.product_category.getObject());
mostCurrent._list_products._parentid = _parentid;
mostCurrent._list_products._str_search = "";
_p1 = new anywheresoftware.b4a.objects.collections.Map();
// The tab strip's current page index is the key that _top_categories_received used for
// _pro_top_category_map.
_p1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._pro_top_category_map.Get((Object)(mostCurrent._tabstrip_categories.getCurrentPage()))));
mostCurrent._list_products._str_caption = BA.ObjectToString(_p1.Get((Object)("caption")));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._list_products.getObject()));
return "";
}
/**
 * The tag is the sub-category map stored by _categories2_received, so its id and caption are
 * passed to the product list screen.
 */
public static String  _btn_item_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _p1 = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_p1 = new anywheresoftware.b4a.objects.collections.Map();
_p1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
mostCurrent._list_products._returntarget = (Object)(com.tornevel.app.product_category.getObject());
mostCurrent._list_products._parentid = BA.ObjectToString(_p1.Get((Object)("id")));
mostCurrent._list_products._str_search = "";
mostCurrent._list_products._str_caption = BA.ObjectToString(_p1.Get((Object)("caption")));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._list_products.getObject()));
return "";
}
/**
 * The tag is the product map stored on each basket button in _products_level2_received; the
 * product detail screen receives the map returned by _copy_map for it.
 */
public static String  _btnbasket_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _p1 = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_p1 = new anywheresoftware.b4a.objects.collections.Map();
_p1 = mostCurrent._functions._copy_map(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()))));
mostCurrent._activity.Finish();
mostCurrent._pro_detail._returntarget = (Object)(com.tornevel.app.product_category.getObject());
mostCurrent._pro_detail._prod_map = _p1;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pro_detail.getObject()));
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens the configured main URL in an external browser.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
// The contact entry is delegated to the shared menu handler with this class as its origin.
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,(java.lang.Object)(com.tornevel.app.product_category.getObject()));
return "";
}
public static String  _btnhome_click() throws Exception{
// The home screen reads its return target from _returnto, not _returntarget.
mostCurrent._home._returnto = (Object)(com.tornevel.app.product_category.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard and anyone else goes to login; both get this class as
// their return target.
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dashboard._returntarget = (Object)(com.tornevel.app.product_category.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = (Object)(com.tornevel.app.product_category.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
/**
 * The handlers below finish this screen and open another one whose return target is this class.
 */
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(com.tornevel.app.product_category.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = (Object)(com.tornevel.app.product_category.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = (Object)(com.tornevel.app.product_category.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Fills the current tab's list with one row per sub category, each row an image and a button. When
 * the reply array is empty, it sends a product query for the category instead.
 */
public static String  _categories2_received(String _res) throws Exception{
anywheresoftware.b4a.objects.collections.List _pages_caption = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _p1 = null;
int _i = 0;
String _thumb_src = "";
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_item = null;
String _sql = "";
com.tornevel.app.customlistview _clv = null;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_res);
_pages_caption = new anywheresoftware.b4a.objects.collections.List();
_pages_caption = _jp.NextArray();
// The list is picked by _currentcategoryid as it stands when the reply arrives.
_clv = (com.tornevel.app.customlistview)(mostCurrent._tab_strip_clvs.Get((Object)(_currentcategoryid)));
// Old rows are removed so a refill does not duplicate entries.
_clv._clear();
if (_pages_caption.getSize()>0) { 
{
// The loop bound is inclusive: for a size of 3 it runs i = 0, 1, 2.
final int limit = (int) (_pages_caption.getSize()-1);
for (_i = (int) (0) ; _i <= limit; _i = ((int)(0 + _i + 1)) ) {
_p1 = new anywheresoftware.b4a.objects.collections.Map();
_p1.Initialize();
_p1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pages_caption.Get(_i)));
// The thumbnail URL is built from the main URL and the entry's "title" field, with a fixed size of
// 200 by 200.
_thumb_src = mostCurrent._settings._main_url+"img.php?file="+BA.ObjectToString(_p1.Get((Object)("title")))+"&w=200&h=200";
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setTag(_p1.Get((Object)("id")));
_img.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_img.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
// Images are only queued here; they are downloaded in one batch after the loop.
mostCurrent._img_links.Put((Object)(_img.getObject()),(Object)(_thumb_src));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix "btn_item" routes taps to _btn_item_click, which reads the map stored in the
// tag.
_btn.Initialize(mostCurrent.activityBA,"btn_item");
_btn.setText(BA.ObjectToCharSequence(_p1.Get((Object)("caption"))));
_btn.setTag((Object)(_p1.getObject()));
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_btn.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
// The image takes the first 20% of the width and the button the next 80%, so together they fill
// the row.
_btn.setLeft(_img.getWidth());
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (50),(int) (50),(int) (50)));
_btn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_pnl_item = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_item.Initialize(mostCurrent.activityBA,"pnl_item");
_pnl_item.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_pnl_item.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_pnl_item.AddView((android.view.View)(_img.getObject()),_img.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_img.getWidth(),_img.getHeight());
_pnl_item.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_btn.getWidth(),_btn.getHeight());
// Each row is 10% of the screen height, and the list item's value is the entry's map.
_clv._add(_pnl_item,_pnl_item.getHeight(),(Object)(_p1.getObject()));
 }
};
// The downloader receives the whole _img_links map, which still holds entries from lists built
// earlier in this instance.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
// Returning here means the product query below runs only for categories with no sub categories.
return "";
 };
// no sub categories: load the products of this category instead
_sql = ("select *,0 as `extra_price` from `market_product` where category='@category'").replace("@category",_currentcategoryid.replace("\\","\\\\").replace("'","''"));
// A progress dialog that cannot be cancelled stays up until _products_level2_received hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u062d\u0635\u0648\u0644\u0627\u062a"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"get_products_level2","read.php",(java.lang.Object)(com.tornevel.app.product_category.getObject()));
return "";
}
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs once per instance before activity_create. It allocates fresh maps and wrappers and resets
 * the category id, so a new instance never sees the lists of an old one.
 */
public static String  _globals() throws Exception{
mostCurrent._tab_strip_clvs = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._pro_top_category_map = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._tabstrip_categories = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_currentcategoryid = "";
_pagetitle = "";
mostCurrent._img_links = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * On success the job name picks the handler: index 0 for top categories, 1 for sub categories, 2
 * for products; a name not in the list matches no case. On failure the error, this class as the
 * fallback, and the current return target go to the connection-error screen, and this screen is
 * finished. The job is released in both cases.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"get_pro_top_categories","get_pro_categories2","get_products_level2")) {
case 0:
_top_categories_received(_job._getstring());
 break;
case 1:
_categories2_received(_job._getstring());
 break;
case 2:
_products_level2_received(_job._getstring());
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = (Object)(com.tornevel.app.product_category.getObject());
mostCurrent._iconnection_error._old_referrer = _returntarget;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
return "";
}
/**
 * The panel's tag is the product map stored in _products_level2_received, and it is passed on to
 * the product detail screen.
 */
public static String  _pnl_product_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _p1 = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_p1 = new anywheresoftware.b4a.objects.collections.Map();
_p1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
mostCurrent._pro_detail._returntarget = (Object)(com.tornevel.app.product_category.getObject());
mostCurrent._pro_detail._prod_map = _p1;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pro_detail.getObject()));
return "";
}
/**
 * Runs once per process; the return target starts as a plain new Object until another screen
 * assigns one.
 */
public static String  _process_globals() throws Exception{
_returntarget = new Object();
return "";
}
/**
 * Replaces the current tab's list with one row per product, then a continue row, then an
 * empty-state row when there are no products, and queues all product images for download.
 */
public static String  _products_level2_received(String _res) throws Exception{
com.tornevel.app.customlistview _clv = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _products = null;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _p1 = null;
String _value = "";
int _category = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblcaption = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsummary = null;
anywheresoftware.b4a.objects.LabelWrapper _lblline = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
int _discount = 0;
int _int_price = 0;
int _int_old_price = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_discount = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnbasket = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndecrease = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnincrease = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_product = null;
anywheresoftware.b4a.objects.ImageViewWrapper _productimage = null;
int _height = 0;
String _src = "";
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_continue = null;
anywheresoftware.b4a.objects.LabelWrapper _lblempty = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
_clv = (com.tornevel.app.customlistview)(mostCurrent._tab_strip_clvs.Get((Object)(_currentcategoryid)));
_clv._clear();
// Hides the dialog that _categories2_received showed before sending this query.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_res);
_products = new anywheresoftware.b4a.objects.collections.List();
_products = _jp.NextArray();
_clv._clear();
_i = 0;
_p1 = new anywheresoftware.b4a.objects.collections.Map();
_category = 0;
{
final int step21 = 1;
final int limit21 = (int) (_products.getSize()-1);
// With a step of 1 the condition reduces to i <= size - 1, so an empty array skips the loop.
for (_i = (int) (0) ; (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21)) ) {
_p1 = new anywheresoftware.b4a.objects.collections.Map();
_p1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_products.Get(_i)));
// replace "null" values with empty strings
{
final int step26 = 1;
final int limit26 = (int) (_p1.getSize()-1);
for (_j = (int) (0) ; (step26 > 0 && _j <= limit26) || (step26 < 0 && _j >= limit26); _j = ((int)(0 + _j + step26)) ) {
_value = BA.ObjectToString(_p1.GetValueAt(_j));
// Writing to an existing key does not change the map's size, so the index bound of the inner loop
// stays valid while values are replaced.
if ((_value).equals("null")) { 
_p1.Put(_p1.GetKeyAt(_j),(Object)(""));
 };
 }
};
// Kept outside the loop, so after it ends this holds the last product's category, or 0 when there
// were no products; the continue button's tag uses it.
_category = (int) (BA.ObjectToNumber(_p1.Get((Object)("category"))));
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption.Initialize(mostCurrent.activityBA,"");
// The caption gets two leading spaces and is right-aligned in a column that starts at 41% of the
// width; the product image uses the left 40%.
_lblcaption.setText(BA.ObjectToCharSequence("  "+BA.ObjectToString(_p1.Get((Object)("caption")))));
_lblcaption.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblcaption.setTextColor(mostCurrent._settings._clv_textcolor);
_lblcaption.setTextSize((float) (16));
_lblcaption.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblcaption.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_lblcaption.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lblcaption.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA));
_lblcaption.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lblcaption.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
_lblsummary = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsummary.Initialize(mostCurrent.activityBA,"");
_lblsummary.setText(BA.ObjectToCharSequence(_p1.Get((Object)("summary"))));
_lblsummary.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblsummary.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblsummary.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblsummary.setTextSize((float) (15));
_lblsummary.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_lblsummary.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA));
// Each label is placed just below the one above it through _get_bottom plus a small dip gap.
_lblsummary.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblcaption.getObject())))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lblsummary.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
// This later height of 0 overrides the 6% set above, so the divider line ends up 5 dip below the
// top of the summary.
_lblsummary.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lblline = new anywheresoftware.b4a.objects.LabelWrapper();
_lblline.Initialize(mostCurrent.activityBA,"");
_lblline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblline.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblline.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblsummary.getObject())))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_lblline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.2),mostCurrent.activityBA));
_lblline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
_lblline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
_lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprice.Initialize(mostCurrent.activityBA,"");
// The price text is formatted by _apply_currency; the raw "price" value is used again below for
// the discount.
_lblprice.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,_p1.Get((Object)("price")),anywheresoftware.b4a.keywords.Common.False)));
_lblprice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblprice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblprice.setTextSize((float) (15));
_lblprice.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblprice.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// Price, discount, basket and count heights use percentages of the width, so these controls stay
// square-ish on any screen shape.
_lblprice.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_lblprice.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA));
_lblprice.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblline.getObject())))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lblprice.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (62),mostCurrent.activityBA));
_discount = 0;
_int_price = 0;
_int_old_price = 0;
_int_old_price = (int) (BA.ObjectToNumber(_p1.Get((Object)("old_price"))));
_int_price = (int) (BA.ObjectToNumber(_p1.Get((Object)("price"))));
// discount in percent of the old price
if (_int_old_price!=0) { 
// The discount is the percent drop from the old price, truncated: old 200000 and price 150000 give
// (50000 / 200000) * 100 = 25, and old 300 and price 200 give 33. An old price of 0 skips the
// division and leaves 0.
_discount = (int) ((((double)(_int_old_price-_int_price)/(double)_int_old_price)*100));
 };
_lbl_discount = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_discount.Initialize(mostCurrent.activityBA,"");
_lbl_discount.setText(BA.ObjectToCharSequence(BA.NumberToString(_discount)+"%"));
_lbl_discount.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_discount.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_discount.setTextSize((float) (13));
_lbl_discount.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_discount.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl_discount.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_lbl_discount.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_lbl_discount.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblline.getObject())))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The price column spans 62% to 90% of the width, and the discount badge sits right after it and
// is 10% wide, reaching the right edge.
_lbl_discount.setLeft(_lblprice.getLeft()+_lblprice.getWidth());
_lbl_discount.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl_discount.setEllipsize("START");
// A zero discount hides the badge but keeps its space.
if (_discount==0) { 
_lbl_discount.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_btnbasket = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix "btnBasket" routes taps to _btnbasket_click, which reads the product map stored
// in the tag.
_btnbasket.Initialize(mostCurrent.activityBA,"btnBasket");
_btnbasket.setText(BA.ObjectToCharSequence(""));
_btnbasket.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_btnbasket.setTextSize((float) (14));
_btnbasket.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_btnbasket.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
_btnbasket.setTag((Object)(_p1.getObject()));
_btnbasket.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblline.getObject())))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_btnbasket.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_btnbasket.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_basket.png",_btnbasket.getWidth(),_btnbasket.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
_et_count.Initialize(mostCurrent.activityBA,"et_count");
_et_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_et_count.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_et_count.setTag((Object)(_p1.getObject()));
_et_count.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_et_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_et_count.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_et_count.setTextSize((float) (14));
_et_count.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The count field is disabled and starts inside a hidden panel.
_et_count.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btndecrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndecrease.Initialize(mostCurrent.activityBA,"btnDecrease");
_btndecrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btndecrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btndecrease.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btndecrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btndecrease.setText(BA.ObjectToCharSequence(""));
// Both stepper buttons carry the count field's view as their tag, not the product map.
_btndecrease.setTag((Object)(_et_count.getObject()));
_btndecrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_minus_src,_btndecrease.getWidth(),_btndecrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_btnincrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnincrease.Initialize(mostCurrent.activityBA,"btnIncrease");
_btnincrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btnincrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnincrease.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btnincrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btnincrease.setText(BA.ObjectToCharSequence(""));
_btnincrease.setTag((Object)(_et_count.getObject()));
_btnincrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_plus_src,_btnincrease.getWidth(),_btnincrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_pnl_count = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_count.Initialize(mostCurrent.activityBA,"pnl_count");
_pnl_count.setTag((Object)("pnl_count"));
_pnl_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_count.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
_pnl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
_pnl_count.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblline.getObject())))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_pnl_count.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
// The whole quantity panel starts invisible.
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The count field starts right after the decrease button, whose width is 4% of the screen height.
_pnl_count.AddView((android.view.View)(_et_count.getObject()),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA),(int) (0),_et_count.getWidth(),_et_count.getHeight());
// Stepper buttons are centered vertically: (panel height minus button height) / 2.
_pnl_count.AddView((android.view.View)(_btndecrease.getObject()),(int) (0),(int) ((_pnl_count.getHeight()-_btndecrease.getHeight())/(double)2),_btndecrease.getWidth(),_btndecrease.getHeight());
_pnl_count.AddView((android.view.View)(_btnincrease.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA)),(int) ((_pnl_count.getHeight()-_btnincrease.getHeight())/(double)2),_btnincrease.getWidth(),_btnincrease.getHeight());
_pnl_product = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_product.Initialize(mostCurrent.activityBA,"pnl_product");
_pnl_product.setTag((Object)(_p1.getObject()));
_pnl_product.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The row height is the bottom of the basket button plus 4 dip, so it follows the stacked
// positions of the labels above.
_pnl_product.setHeight(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnbasket.getObject())))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_productimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_productimage.Initialize(mostCurrent.activityBA,"");
_productimage.setTag(_p1.Get((Object)("id")));
_productimage.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The image fills the row height and the left 40% of the width.
_productimage.setHeight(_pnl_product.getHeight());
_productimage.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_productimage.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
_height = 0;
// Pixels are turned into density-independent units for the server request; for example 300 px at a
// density of 2.0 asks for a height of 150.
_height = (int) (_productimage.getHeight()/(double)anywheresoftware.b4a.keywords.Common.Density);
_src = "";
// The image URL is built from the main URL, the product id and the height computed above.
_src = mostCurrent._settings._main_url+"img.php?file=lib/upload/products/pd"+BA.ObjectToString(_p1.Get((Object)("id")))+"-gl1-ph1.pcms&h="+BA.NumberToString(_height);
mostCurrent._img_links.Put((Object)(_productimage.getObject()),(Object)(_src));
_pnl_product.AddView((android.view.View)(_productimage.getObject()),_productimage.getLeft(),_productimage.getTop(),_productimage.getWidth(),_productimage.getHeight());
_pnl_product.AddView((android.view.View)(_lblcaption.getObject()),_lblcaption.getLeft(),_lblcaption.getTop(),_lblcaption.getWidth(),_lblcaption.getHeight());
_pnl_product.AddView((android.view.View)(_lblsummary.getObject()),_lblsummary.getLeft(),_lblsummary.getTop(),_lblsummary.getWidth(),_lblsummary.getHeight());
_pnl_product.AddView((android.view.View)(_lblline.getObject()),_lblline.getLeft(),_lblline.getTop(),_lblline.getWidth(),_lblline.getHeight());
_pnl_product.AddView((android.view.View)(_lblprice.getObject()),_lblprice.getLeft(),_lblprice.getTop(),_lblprice.getWidth(),_lblprice.getHeight());
// The badge is placed 0.5% of the screen height lower than the price label.
_pnl_product.AddView((android.view.View)(_lbl_discount.getObject()),_lbl_discount.getLeft(),(int) (_lblprice.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)),_lbl_discount.getWidth(),_lbl_discount.getHeight());
_pnl_product.AddView((android.view.View)(_btnbasket.getObject()),_btnbasket.getLeft(),_btnbasket.getTop(),_btnbasket.getWidth(),_btnbasket.getHeight());
_pnl_product.AddView((android.view.View)(_pnl_count.getObject()),_pnl_count.getLeft(),_pnl_count.getTop(),_pnl_count.getWidth(),_pnl_count.getHeight());
_clv._add(_pnl_product,_pnl_product.getHeight(),(Object)(_p1.getObject()));
// The list's view tag holds the number of product rows added so far, which after the loop equals
// the product count.
_clv._asview().setTag((Object)(_i+1));
 }
};
// A continue row is always added after the products, even when there are none. Because of this,
// the list is never empty after a successful reply, and _tabstrip_categories_pageselected will not
// query that tab again.
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl_continue = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_continue.Initialize(mostCurrent.activityBA,"pnl_continue");
// The panel's tag is the last product's map, or the fresh map from before the loop when the reply
// was empty.
_pnl_continue.setTag((Object)(_p1.getObject()));
_pnl_continue.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_continue.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// The event prefix "btn_continue" routes taps to _btn_continue_click.
_btn.Initialize(mostCurrent.activityBA,"btn_continue");
_btn.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_btn.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_btn.setText(BA.ObjectToCharSequence("\u0627\u062f\u0627\u0645\u0647"));
_btn.setHeight(_pnl_continue.getHeight());
_btn.setTag((Object)(_category));
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_continue.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),_btn.getTop(),_btn.getWidth(),_btn.getHeight());
_clv._add(_pnl_continue,_pnl_continue.getHeight(),(Object)(_p1.getObject()));
// The empty message row comes after the continue row.
if (_products.getSize()==0) { 
_lblempty = new anywheresoftware.b4a.objects.LabelWrapper();
_lblempty.Initialize(mostCurrent.activityBA,"");
_lblempty.setText(BA.ObjectToCharSequence("\u0647\u06cc\u0686 \u0645\u062d\u0635\u0648\u0644\u06cc \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u062f\u0633\u062a\u0647 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f "));
_lblempty.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblempty.setTextColor(mostCurrent._settings._clv_textcolor);
_lblempty.setTextSize((float) (16));
_lblempty.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblempty.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lblempty.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_lblempty.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
_lblempty.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"");
_panel1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel1.setHeight(_lblempty.getHeight());
_panel1.AddView((android.view.View)(_lblempty.getObject()),_lblempty.getLeft(),_lblempty.getTop(),_lblempty.getWidth(),_lblempty.getHeight());
_clv._add(_panel1,_panel1.getHeight(),(Object)(""));
 };
// This is the same download call as for sub categories; it also receives any images left in
// _img_links from earlier lists.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
return "";
}
/**
 * Maps the selected tab index to its category, makes that category current, and sends a
 * sub-category query only if its list has no rows yet.
 */
public static String  _tabstrip_categories_pageselected(int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _p1 = null;
String _sql = "";
_p1 = new anywheresoftware.b4a.objects.collections.Map();
// The position is the key that _top_categories_received used for _pro_top_category_map.
_p1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._pro_top_category_map.Get((Object)(_position))));
_currentcategoryid = BA.ObjectToString(_p1.Get((Object)("id")));
_sql = "";
// The id is escaped the same way as in the product query: backslashes doubled, single quotes
// doubled.
_sql = "select * from `menu` where `content`='[#PRODUCT#]' and `parent`='@parent' and visible=1".replace("@parent",_currentcategoryid.replace("\\","\\\\").replace("'","''"));
anywheresoftware.b4a.keywords.Common.Log(_currentcategoryid);
// only load the sub categories of a tab once
if (((com.tornevel.app.customlistview)(mostCurrent._tab_strip_clvs.Get((Object)(_currentcategoryid))))._getsize()==0) { 
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"get_pro_categories2","read.php",(java.lang.Object)(com.tornevel.app.product_category.getObject()));
 };
return "";
}
/**
 * For each top category, adds a tab page with the shared page layout and the category caption, and
 * records the index-to-category mapping. It then creates a full-size list for the tab, keyed by
 * id, and requests sub categories for the first tab only.
 */
public static String  _top_categories_received(String _res) throws Exception{
anywheresoftware.b4a.objects.collections.List _pages_caption = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _p1 = null;
int _i = 0;
String _default_category_id = "";
com.tornevel.app.customlistview _clv = null;
String _sql = "";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_res);
_pages_caption = new anywheresoftware.b4a.objects.collections.List();
_pages_caption = _jp.NextArray();
// _globals creates this map without initializing it, so the first reply initializes it here.
if (mostCurrent._pro_top_category_map.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pro_top_category_map.Initialize();
 };
mostCurrent._pro_top_category_map.Clear();
// Re-initializing drops lists from any earlier reply, so only the tabs built below can be looked
// up.
mostCurrent._tab_strip_clvs.Initialize();
{
final int step9 = 1;
final int limit9 = (int) (_pages_caption.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_p1 = new anywheresoftware.b4a.objects.collections.Map();
_p1.Initialize();
_p1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pages_caption.Get(_i)));
// Each tab page loads the same page layout, with the category caption as the tab title.
mostCurrent._tabstrip_categories.LoadLayout("layout_pro_level2",BA.ObjectToCharSequence(_p1.Get((Object)("caption"))));
mostCurrent._pro_top_category_map.Put((Object)(_i),(Object)(_p1.getObject()));
// one list per top category tab
_clv = new com.tornevel.app.customlistview();
// No callback module is passed; list events use the prefix "clv_pro_level2".
_clv._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"clv_pro_level2");
_clv._asview().setTag(_p1.Get((Object)("id")));
_clv._asview().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_clv._asview().setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_clv._asview().setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_clv._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._tab_strip_clvs.Put(_p1.Get((Object)("id")),(Object)(_clv));
// The list is added to _pnl_container right after this tab's layout is loaded, at full width and
// full screen height.
mostCurrent._pnl_container.AddView((android.view.View)(_clv._asview().getObject()),_clv._asview().getLeft(),_clv._asview().getTop(),_clv._asview().getWidth(),_clv._asview().getHeight());
// the first tab loads its sub categories right away
if (_i==0) { 
_default_category_id = BA.ObjectToString(_p1.Get((Object)("id")));
_sql = "";
_sql = "select * from `menu` where `content`='[#PRODUCT#]' and `parent`='@parent' and visible=1".replace("@parent",_default_category_id.replace("\\","\\\\").replace("'","''"));
anywheresoftware.b4a.keywords.Common.Log(_sql);
// Setting the current id before the query makes the reply fill the first tab's list; the same
// value was already used to build the query.
_currentcategoryid = BA.ObjectToString(_p1.Get((Object)("id")));
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"get_pro_categories2","read.php",(java.lang.Object)(com.tornevel.app.product_category.getObject()));
 };
 }
};
return "";
}
}
