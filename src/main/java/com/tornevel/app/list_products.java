/*
 * Drives one Android screen that lists the child menus and the products of one menu id, with
 * inline basket controls on each product row. The Android lifecycle callbacks forward into the
 * runtime object processBA, which raises the lowercase subs further down, such as activity_create,
 * globals and activity_resume. Once the first layout pass is done, _activity_create builds a
 * header, a footer and two list views inside a scroll view, and requests the submenus. When that
 * reply arrives, _submenu_list_received requests the first product page, and each product page
 * requests the next one. Static fields like _parentid, _str_caption, _str_search and _returntarget
 * act as parameters: callers set them before starting this activity, and they survive when the
 * activity restarts itself. Product rows keep their product maps in view tags, and the basket
 * handlers read and write the basket module's _lst_basket list.
 */
package com.tornevel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register options-menu items through addMenuItem. The
 * static members keep state shared by every instance in the process, while the instance members
 * belong to one created screen.
 */
public class list_products extends Activity implements B4AActivity{
	/**
	 * Points at the instance currently in front. It is set in onCreate and onResume and cleared in
	 * onPause. Every static sub below reaches views and module handles through it, so those subs
	 * need a created instance that has not been paused.
	 */
	public static list_products mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a nonzero layout width. onCreate resets it for each new
	 * instance, and while it is true further WaitForLayout runs return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has run. It is passed to that sub
	 * as its FirstTime argument and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate in the process and reused by later instances. It dispatches
	 * the events and hooks used throughout this class.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object built in afterFirstLayout. It is still null while creation waits
	 * for layout, and onResume relies on that to tell a fresh create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. When it is still null, onCreateOptionsMenu returns false and
     * no options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read by onCreate. Because fullScreen is true and includeTitle is false, the window is made
	 * full screen and the title feature is removed before any content is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance so only one copy of this screen stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Activity the back key returns to, as used in _activity_keypress. Callers set it before starting
 * this screen, and it is also handed to the connection-error screen as its old referrer.
 */
public static Object _returntarget = null;
/**
 * Menu id whose child menus and products are listed. It is inserted into the submenu query and the
 * products URL, and it is also part of the products job name so _jobdone can drop replies meant
 * for another id. _btn_menu_click overwrites it before restarting this screen.
 */
public static String _parentid = "";
/**
 * Search text. _load_products adds it as a search segment of the products URL when it is
 * non-empty, and also whenever _parentid is "0".
 */
public static String _str_search = "";
/**
 * Menu caption shown in the header. _activity_create and _update_title both build the title from
 * it.
 */
public static String _str_caption = "";
public static String _delimited_menus = "";
/**
 * Offset of the next products page to request. _globals resets it to 0 on every create, and each
 * non-empty page advances it by _part_length. _jobdone also checks it to tell a first-page failure
 * from a later one.
 */
public static int _pageoffset = 0;
/**
 * Page size sent as the length segment of the products URL. _globals sets it to 10, so with pages
 * 0, 10, 20 and so on, the fourth request asks for offset 30.
 */
public static int _part_length = 0;
/**
 * Maps each ImageView created for a row to the URL of its picture. Both list builders fill it, and
 * _normalize_clvs hands the whole map to the imagedownloader module's Download sub.
 */
public anywheresoftware.b4a.objects.collections.Map _img_links = null;
public static int _submenuoffset = 0;
/**
 * The two custom list views sit inside the scroll view's inner panel, submenus above products.
 * _normalize_clvs sets their final tops, heights and visibility.
 */
public customlistview _clv_submenus = null;
public customlistview _clv_products = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview_products = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * Handles to the app's other modules. The subs below reach those modules' members through
 * mostCurrent, for example _settings for colours and URLs and _basket for the shared basket list.
 */
public main _main = null;
public functions _functions = null;
public home _home = null;
public settings _settings = null;
public register _register = null;
public profile _profile = null;
public invoice _invoice = null;
public pay_invoice _pay_invoice = null;
public epayment _epayment = null;
public app_upgrade _app_upgrade = null;
public service_check_messages _service_check_messages = null;
public service_check_user_site _service_check_user_site = null;
public news_list _news_list = null;
public starter _starter = null;
public admin_authenticate _admin_authenticate = null;
public login _login = null;
public dashboard _dashboard = null;
public context_menu _context_menu = null;
public pro_detail _pro_detail = null;
public basket _basket = null;
public user _user = null;
public submenu _submenu = null;
public browserx _browserx = null;
public html_doc _html_doc = null;
public transport _transport = null;
public gallery _gallery = null;
public iconnection_error _iconnection_error = null;
public activity_search _activity_search = null;
public admin_unreaded _admin_unreaded = null;
public article_list _article_list = null;
public change_password _change_password = null;
public contact_info _contact_info = null;
public form _form = null;
public forms _forms = null;
public galleries _galleries = null;
public ierror _ierror = null;
public inbox _inbox = null;
public last_errors _last_errors = null;
public list_orders _list_orders = null;
public product_category _product_category = null;
public reminder _reminder = null;
public select_properties _select_properties = null;
public userforms _userforms = null;
public test _test = null;
public imagedownloader _imagedownloader = null;
public menuloader _menuloader = null;
public app_funcs _app_funcs = null;
public globalcache _globalcache = null;
public service_handle_list_products_job_done _service_handle_list_products_job_done = null;

/**
 * Calls the main module's static initializeProcessGlobals by reflection, finding the class from
 * the application package name plus ".main". Any reflection failure is rethrown unchecked, so
 * activity creation stops instead of running with uninitialised process globals.
 */
public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
 /**
  * Returns this activity's class. That value is what StartActivity receives and what other modules
  * store as their return target, so they can navigate back here.
  */
 public static Class<?> getObject() {
		return list_products.class;
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event for each permission, pairing it with the
		// grant result at the same index. A result of 0 becomes true and any other value becomes
		// false.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}
/**
 * Cached answers to whether the key subs exist. They stay null until the first key event, are then
 * looked up once and reused for later presses.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// A hook that returns true consumes the key before any sub is consulted.
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		// On API 18 and above, the back key is consumed at once and activity_keypress runs later
		// from the handler, outside the key callback. Other keys call the sub synchronously and
		// reach super.onKeyDown only when the sub does not consume them.
		if (keyCode == KeyEvent.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
			HandleKeyDelayed hk = new HandleKeyDelayed();
			hk.kc = keyCode;
			BA.handler.post(hk);
			return true;
		}
		else {
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
	}
	return super.onKeyDown(keyCode, event);
}
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
		return true;
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		// A null or True result from activity_keyup consumes the key. Only an explicit False lets
		// the default key-up handling run.
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
@Override
 public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this newer intent instead of
		// the one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
 }
 /**
  * Runs activity_keypress either right away (runDirectly) or later through the handler (run, using
  * kc stored before posting).
  */
 private class HandleKeyDelayed implements Runnable {
	 int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null or True result means the sub handled the key. When the sub returns False for the
		// back key, the activity is still finished here, so that key always leaves the screen.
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
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only if the sub exists, which saves a dispatch on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Forwards a menu-item click to the sub named after the item's event name plus "_click",
	 * passing the item's title, and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection, and only when an
            // activity_actionbarhomeclick sub exists to receive it. A reflection failure is only
            // printed, so the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    this.getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were registered means Android shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11 and above, items flagged addToBar are asked through reflection to
                    // show in the action bar. A failure only prints a stack trace and the item
                    // stays in the overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with the runtime's culture, matching the lowercase sub
			// names this class uses when it raises events.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A tap on the action bar home icon is turned into the activity_actionbarhomeclick event and
    // consumed. Every other item falls through to the framework.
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
    // Lets a hook adjust the menu, then always returns true so the menu is displayed.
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
  * Collects items that onCreateOptionsMenu adds later. The list is created on the first call.
  */
 public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // mostCurrent is set first so that WaitForLayout and the hooks below see this instance
        // rather than a stale one.
        mostCurrent = this;
		// processBA is built only on the first creation in the process. That branch also loads the
		// sub table and records the display density used by BALayout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.list_products");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (list_products).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume, so events
        // raised before then see a paused screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android rejects the
		// request. That is why the title and full-screen setup come first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	
        }
		// Clears the shared pointer to the activity runtime object until afterFirstLayout
		// publishes the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Layout completion is tracked afresh for each instance. WaitForLayout is posted here, 5
		// ms later, only when the starter helper's startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then finishes creation. It stops
	 * early if layout already completed or if no instance is current, for example after onPause.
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
			// Copies the measured size into the layout params so the root keeps these pixel
			// dimensions, which the percentage-based placement in _activity_create is computed
			// against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once sizes are known: it builds activityBA and the activity wrapper, runs
	 * process and instance globals, then raises activity_create followed by activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout, and in that
        // case this instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.list_products");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the runtime's view id counter before the layout and views for this screen are
        // created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events are raised and the activity wrapper is
        // reinitialised first. This path does not run in a normal launch.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.list_products", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here: process globals, then instance globals through _globals, then
        // activity_create. This way _activity_create finds _img_links and the list views already
        // allocated, and finds _pageoffset reset to 0.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (list_products) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// After the first create in the process, later instances receive FirstTime as false.
		isFirst = false;
		// activity_create can leave another instance current, and in that case this instance skips
		// raising its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (list_products) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the options menu is invalidated by reflection so
        // onCreateOptionsMenu runs again and picks up items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first. The hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals, so per-instance fields are reset each
		// time an instance is created.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onPause() {
		super.onPause();
        // _activity is null while creation is still waiting for layout, so there is nothing to
        // pause yet. Pauses of instances that are no longer current are ignored as well.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return; 
		// Open message boxes are dismissed before the pause event, so activity_pause does not run
		// under a dialog.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is reported as whether the activity is finishing. Pausing for another screen
        // gives false, while calling Finish gives true.
        BA.LogInfo("** Activity (list_products) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, no instance is current until onCreate or onResume sets one again. Posted
        // WaitForLayout and ResumeMessage runs check for this and return.
        mostCurrent = null;

        // Only an instance that stays alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the remembered instance, so a later onCreate will not try to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised inline, so activity_resume runs after
        	// onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly so a pending message does not keep a finished screen in memory.
     * When it runs, it raises resume only if that same instance is still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (list_products) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }


/**
 * Builds the screen once sizes are known: background, header, footer, and the two hidden list
 * views inside the scroll view. It then starts loading through _load_list. _img_links and the list
 * views must already be allocated by _globals.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _page_head = null;
anywheresoftware.b4a.objects.PanelWrapper _page_foot = null;
anywheresoftware.b4a.objects.collections.Map _inf = null;
// _globals allocated the map wrapper, and it is initialised here so each new instance starts with
// an empty set of image links.
mostCurrent._img_links.Initialize();
mostCurrent._activity.LoadLayout("layout_last_products",mostCurrent.activityBA);
// The background image is resized to 100% of the screen width and height without keeping its
// aspect ratio.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_page_head = new anywheresoftware.b4a.objects.PanelWrapper();
_inf = new anywheresoftware.b4a.objects.collections.Map();
_inf.Initialize();
// The header caption is pre-title, a space, the menu caption, two spaces and the currency caption
// in parentheses. With the values "Shop", "Shoes" and "USD" it reads "Shop Shoes  (USD)".
// _update_title builds the same text.
_inf.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+" "+_str_caption+"  ("+mostCurrent._settings._market_currency_caption+")"));
_page_head = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_inf);
mostCurrent._activity.AddView((android.view.View)(_page_head.getObject()),(int) (0),(int) (0),_page_head.getWidth(),_page_head.getHeight());
_page_foot = new anywheresoftware.b4a.objects.PanelWrapper();
_page_foot = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
// The footer starts at 91% of the screen height. The scroll view set up below covers 9% to 91%, so
// on a 1920-pixel screen it starts at pixel 172, is 1574 pixels tall, and meets the footer near
// pixel 1747.
mostCurrent._activity.AddView((android.view.View)(_page_foot.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_page_foot.getWidth(),_page_foot.getHeight());
// Both custom list views are initialised with event prefixes "clv_products" and "clv_submenus".
// Those prefixes match the _clv_products_itemclick and _clv_submenus_itemclick subs further down.
mostCurrent._clv_products._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.BA.SubDelegator)(anywheresoftware.b4a.keywords.Common.Null),"clv_products");
mostCurrent._clv_submenus._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.BA.SubDelegator)(anywheresoftware.b4a.keywords.Common.Null),"clv_submenus");
mostCurrent._scrollview_products.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview_products.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._scrollview_products.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._scrollview_products.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (82),mostCurrent.activityBA));
// These tops and heights are only initial values. _normalize_clvs replaces them once the submenu
// or product replies have arrived.
mostCurrent._clv_submenus._asview().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._clv_submenus._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (41),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setTag((Object)(0));
mostCurrent._clv_submenus._asview().setColor(mostCurrent._settings._clv_backgroundcolor);
mostCurrent._clv_products._asview().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._clv_products._asview().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._clv_products._asview().setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._clv_products._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._clv_products._asview().setTag((Object)(0));
mostCurrent._clv_products._asview().setColor(mostCurrent._settings._clv_backgroundcolor);
// Both lists start hidden, so nothing half-filled shows while the progress dialog from _load_list
// is open.
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
// The list views are added to the scroll view's inner panel, not to the activity, so they scroll
// together as one column.
mostCurrent._scrollview_products.getPanel().AddView((android.view.View)(mostCurrent._clv_submenus._asview().getObject()),mostCurrent._clv_submenus._asview().getLeft(),mostCurrent._clv_submenus._asview().getTop(),mostCurrent._clv_submenus._asview().getWidth(),mostCurrent._clv_submenus._asview().getHeight());
mostCurrent._scrollview_products.getPanel().AddView((android.view.View)(mostCurrent._clv_products._asview().getObject()),mostCurrent._clv_products._asview().getLeft(),mostCurrent._clv_products._asview().getTop(),mostCurrent._clv_products._asview().getWidth(),mostCurrent._clv_products._asview().getHeight());
// Starts the chain: first the submenu request, and when its reply arrives, the paged product
// requests.
_load_list();
return "";
}
/**
 * Back returns to _returntarget and the menu key opens context_menu with this screen as its return
 * target. Both first finish this screen and notify the imagedownloader module. Every other key
 * returns False so the default handling runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
// The imagedownloader module's ActivityIsPaused sub is called before leaving, as _activity_pause
// also does.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"ActivityIsPaused");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_returntarget);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"ActivityIsPaused");
mostCurrent._context_menu._returntarget = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Notifies the imagedownloader module whenever this screen pauses, whatever the reason for the
// pause.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"ActivityIsPaused");
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs when a submenu row button is tapped. It reads the tapped menu's id and caption from the
 * button's tag map into the static fields, then finishes and restarts this activity. The new
 * instance then lists that menu's children, and _returntarget is left unchanged.
 */
public static String  _btn_menu_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _target = null;
anywheresoftware.b4a.objects.collections.Map _inf = null;
_target = new anywheresoftware.b4a.objects.ButtonWrapper();
_target.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_inf = new anywheresoftware.b4a.objects.collections.Map();
_inf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_target.getTag()));
_parentid = BA.ObjectToString(_inf.Get((Object)("id")));
_str_caption = BA.ObjectToString(_inf.Get((Object)("caption")));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,getObject());
return "";
}
/**
 * Runs when a product's basket button is tapped. Products whose has_params is not 1 are added to
 * the basket in place and the row switches to its counter panel. Products whose has_params is 1
 * open pro_detail with the product map instead.
 */
public static String  _btnbasket_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _target_map = null;
anywheresoftware.b4a.objects.PanelWrapper _src = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.EditTextWrapper _target_edit = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnd = null;
anywheresoftware.b4a.objects.ButtonWrapper _btni = null;
anywheresoftware.b4a.objects.PanelWrapper _page_foot = null;
int _j = 0;
anywheresoftware.b4a.objects.ButtonWrapper _sender = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_sender = new anywheresoftware.b4a.objects.ButtonWrapper();
_sender.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_target_map = new anywheresoftware.b4a.objects.collections.Map();
// Works on the map returned by functions._copy_map for the button's tagged product map. It sets
// count to 1 and unique_code to the product id, which is the key update_basket and
// show_basket_or_counter match on.
_target_map = mostCurrent._functions._copy_map(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_sender.getTag()))));
_target_map.Put((Object)("count"),(Object)(1));
_target_map.Put((Object)("unique_code"),_target_map.Get((Object)("id")));
if ((int)(BA.ObjectToNumber(_target_map.Get((Object)("has_params"))))!=1) { 
_src = new anywheresoftware.b4a.objects.PanelWrapper();
_src.setObject((android.view.ViewGroup)(_sender.getParent()));
{
final int step19 = 1;
final int limit19 = (int) (_src.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
// Searches the button's siblings for the view tagged "pnl_count". Its children 0, 1 and 2 are
// taken as the count field, the decrease button and the increase button, the order in which
// _product_list_received adds them. Changing that order breaks this lookup.
if (BA.ObjectToString(_src.GetView(_i).getTag()).equals("pnl_count")) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_src.GetView(_i).getObject()));
_target_edit = new anywheresoftware.b4a.objects.EditTextWrapper();
_target_edit.setObject((android.widget.EditText)(_pnl.GetView((int) (0)).getObject()));
_btnd = new anywheresoftware.b4a.objects.ButtonWrapper();
_btni = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnd.setObject((android.widget.Button)(_pnl.GetView((int) (1)).getObject()));
_btni.setObject((android.widget.Button)(_pnl.GetView((int) (2)).getObject()));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_sender.setVisible(anywheresoftware.b4a.keywords.Common.False);
_target_edit.setText(BA.ObjectToCharSequence(1));
// The count field's tag becomes the map that carries count and unique_code, so later +/- clicks
// read this map instead of the row's original one.
_target_edit.setTag((Object)(_target_map.getObject()));
// Adds or updates the basket entry with a count of 1. _change_prod_count inside it can still
// refuse that count when it is below min_order or above the stock.
_update_basket(_target_map,(int) (1),_target_edit);
if (true) break;
 };
 }
};
{
// Removes the first activity child whose tag is "footer", so only one footer exists before a new
// one is built.
final int step41 = 1;
final int limit41 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit41 ;_j = _j + step41 ) {
_v = mostCurrent._activity.GetView(_j);
if (BA.ObjectToString(_v.getTag()).equals("footer")) { 
_v.RemoveView();
if (true) break;
 };
 }
};
// A fresh footer is built from current state and placed at 91% of the screen height, as in
// _activity_create.
_page_foot = new anywheresoftware.b4a.objects.PanelWrapper();
_page_foot = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_page_foot.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_page_foot.getWidth(),_page_foot.getHeight());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u06a9\u0627\u0644\u0627 \u0628\u0647 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0627\u0636\u0627\u0641\u0647 \u06af\u0631\u062f\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// For products with has_params equal to 1, nothing is added here. pro_detail receives the prepared
// map and returns to this screen.
mostCurrent._activity.Finish();
mostCurrent._pro_detail._returntarget = getObject();
mostCurrent._pro_detail._prod_map = _target_map;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pro_detail.getObject()));
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _ipi = null;
_ipi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens the configured main URL in a browser through a view intent.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ipi.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
// Delegates to functions._handle_menu_item with the cached contact menu entry, passing this screen
// so it can be returned to.
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,getObject());
return "";
}
/**
 * Runs when a row's minus button is tapped. It reads the current count from the linked field and
 * decreases it only while it is above min_order. Whatever the outcome, it then rebuilds the
 * footer.
 */
public static String  _btndecrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _sender = null;
anywheresoftware.b4a.objects.EditTextWrapper _target_edit = null;
int _count = 0;
anywheresoftware.b4a.objects.collections.Map _target_map = null;
int _max = 0;
anywheresoftware.b4a.objects.PanelWrapper _page_foot = null;
int _j = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_sender = new anywheresoftware.b4a.objects.ButtonWrapper();
_sender.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_target_edit = new anywheresoftware.b4a.objects.EditTextWrapper();
// The minus button's tag is the count EditText, set in _product_list_received. The EditText's own
// tag holds the product map.
_target_edit.setObject((android.widget.EditText)(_sender.getTag()));
// Characters are stripped through functions._strip_chars and an empty result becomes "0" before
// parsing. The text is parsed as a double and truncated, so "3" gives 3.
_target_edit.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_target_edit.getText())));
if (_target_edit.getText().length()==0) { 
_target_edit.setText(BA.ObjectToCharSequence(0));};
_count = (int) (Double.parseDouble(_target_edit.getText()));
_target_map = new anywheresoftware.b4a.objects.collections.Map();
_target_map = mostCurrent._functions._copy_map(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_target_edit.getTag()))));
_max = (int) (BA.ObjectToNumber(_target_map.Get((Object)("max_order"))));
// The decrease is allowed only while the count is strictly above min_order. With min_order 1, a
// count of 3 becomes 2, while a count of 1 shows a toast and stays 1.
if (_count>(int)(BA.ObjectToNumber(_target_map.Get((Object)("min_order"))))) { 
_count = (int) (_count-1);
_update_basket(_target_map,_count,_target_edit);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0645\u0642\u062f\u0627\u0631 \u06a9\u0645\u06cc\u0646\u0647 \u0628\u0631\u0627\u06cc \u0645\u062d\u0635\u0648\u0644"),anywheresoftware.b4a.keywords.Common.False);
 };
{
// The footer is rebuilt even when the count did not change.
final int step18 = 1;
final int limit18 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit18 ;_j = _j + step18 ) {
_v = mostCurrent._activity.GetView(_j);
if (BA.ObjectToString(_v.getTag()).equals("footer")) { 
_v.RemoveView();
if (true) break;
 };
 }
};
_page_foot = new anywheresoftware.b4a.objects.PanelWrapper();
_page_foot = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_page_foot.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_page_foot.getWidth(),_page_foot.getHeight());
return "";
}
public static String  _btnhome_click() throws Exception{
// Home is told to return here before this screen finishes and the home activity starts.
mostCurrent._home._returnto = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
/**
 * Runs when a row's plus button is tapped. With max_order 0 there is no cap at this step,
 * otherwise the count rises only while below max_order. _change_prod_count still rejects counts
 * above inventory.
 */
public static String  _btnincrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _sender = null;
anywheresoftware.b4a.objects.EditTextWrapper _target_edit = null;
int _count = 0;
anywheresoftware.b4a.objects.collections.Map _target_map = null;
int _max = 0;
int _min = 0;
anywheresoftware.b4a.objects.PanelWrapper _page_foot = null;
int _j = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_sender = new anywheresoftware.b4a.objects.ButtonWrapper();
_sender.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_target_edit = new anywheresoftware.b4a.objects.EditTextWrapper();
_target_edit.setObject((android.widget.EditText)(_sender.getTag()));
_target_edit.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_target_edit.getText())));
if (_target_edit.getText().length()==0) { 
_target_edit.setText(BA.ObjectToCharSequence(0));};
_count = (int) (Double.parseDouble(_target_edit.getText()));
_target_map = new anywheresoftware.b4a.objects.collections.Map();
_target_map = mostCurrent._functions._copy_map(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_target_edit.getTag()))));
_max = (int) (BA.ObjectToNumber(_target_map.Get((Object)("max_order"))));
_min = (int) (BA.ObjectToNumber(_target_map.Get((Object)("min_order"))));
// max_order 0 means no limit is applied here. With max_order 5, a count of 4 becomes 5, while a
// count of 5 shows a toast and stays 5.
if (_max==0) { 
_count = (int) (_count+1);
_update_basket(_target_map,_count,_target_edit);
 }else {
if (_count<_max) { 
_count = (int) (_count+1);
_update_basket(_target_map,_count,_target_edit);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u0628\u06cc\u0634\u06cc\u0646\u0647 \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
{
// As in the decrease handler, the footer is replaced whether or not the count changed.
final int step28 = 1;
final int limit28 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit28 ;_j = _j + step28 ) {
_v = mostCurrent._activity.GetView(_j);
if (BA.ObjectToString(_v.getTag()).equals("footer")) { 
_v.RemoveView();
if (true) break;
 };
 }
};
_page_foot = new anywheresoftware.b4a.objects.PanelWrapper();
_page_foot = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_page_foot.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_page_foot.getWidth(),_page_foot.getHeight());
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to dashboard and anyone else goes to login. Either screen gets this
// activity as its return target.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._returntarget = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
// The menu button does the same as the menu key in _activity_keypress, except that it does not
// notify the imagedownloader module.
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
// Opens the search screen, which returns here.
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
// Opens the basket screen, which returns here.
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Validates a requested count against the product map in this order: inventory, then the maximum,
 * then min_order. A toast explains the first failure. Only an accepted count is written into the
 * map and the field, followed by a footer rebuild.
 */
public static String  _change_prod_count(anywheresoftware.b4a.objects.collections.Map _target_map,String _count,anywheresoftware.b4a.objects.EditTextWrapper _target_edit) throws Exception{
int _min = 0;
int _stock = 0;
int _max = 0;
String _s = "";
anywheresoftware.b4a.objects.PanelWrapper _page_foot = null;
int _j = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_min = (int) (BA.ObjectToNumber(_target_map.Get((Object)("min_order"))));
_stock = (int) (BA.ObjectToNumber(_target_map.Get((Object)("inventory"))));
_max = 0;
_s = BA.ObjectToString(_target_map.Get((Object)("max_order")));
// An empty or "0" max_order means the inventory is the maximum. With inventory 5 and no max_order,
// a count of 6 fails the stock check. With inventory 10 and max_order 3, a count of 4 fails the
// maximum check.
if ((_s).equals("") || (_s).equals("0")) { 
_max = _stock;
 }else {
_max = (int) (BA.ObjectToNumber(_target_map.Get((Object)("max_order"))));
 };
if ((double)(Double.parseDouble(_count))>_stock) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u062f\u0631\u062e\u0648\u0627\u0633\u062a\u06cc \u0628\u06cc\u0634 \u0627\u0632 \u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f"),anywheresoftware.b4a.keywords.Common.False);
 }else {
if ((double)(Double.parseDouble(_count))>_max) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u062f\u0631\u062e\u0648\u0627\u0633\u062a\u06cc \u0628\u06cc\u0634 \u0627\u0632 \u062d\u062f\u0627\u06a9\u062b\u0631 \u062e\u0631\u06cc\u062f \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.False);
 }else {
if ((double)(Double.parseDouble(_count))<_min) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u062f\u0631\u062e\u0648\u0627\u0633\u062a\u06cc \u06a9\u0645\u062a\u0631 \u0627\u0632 \u062d\u062f\u0627\u0642\u0644 \u062a\u0639\u062f\u0627\u062f \u0642\u0627\u06cc\u0644 \u062e\u0631\u06cc\u062f \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// The count is stored as the string passed in, since update_basket converts it with
// NumberToString. The same map object may be the one held in the basket list, so it is updated in
// place.
_target_map.Put((Object)("count"),(Object)(_count));
_target_edit.setText(BA.ObjectToCharSequence(_count));
{
// The footer is rebuilt only on the accepted path. The function then returns.
final int step20 = 1;
final int limit20 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit20 ;_j = _j + step20 ) {
_v = mostCurrent._activity.GetView(_j);
if (BA.ObjectToString(_v.getTag()).equals("footer")) { 
_v.RemoveView();
if (true) break;
 };
 }
};
_page_foot = new anywheresoftware.b4a.objects.PanelWrapper();
_page_foot = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_page_foot.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_page_foot.getWidth(),_page_foot.getHeight());
if (true) return "";
}
 };
 };
return "";
}
public static String  _clv_products_itemclick(int _index,Object _value) throws Exception{
return "";
}
public static String  _clv_submenus_itemclick(int _index,Object _value) throws Exception{
return "";
}
public static String  _finish() throws Exception{
// Lets other modules close this screen through a plain sub call.
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs for each new instance before activity_create. It allocates fresh view wrappers and the link
 * map, and resets paging, so every create starts from the first products page with a page size of
 * 10.
 */
public static String  _globals() throws Exception{
mostCurrent._img_links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._clv_submenus = new customlistview();
mostCurrent._clv_products = new customlistview();
mostCurrent._scrollview_products = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_delimited_menus = "";
_pageoffset = (int) (0);
_part_length = (int) (10);
_submenuoffset = (int) (0);
return "";
}
/**
 * Routes finished HTTP jobs. Successful replies go to the product or submenu builder by job name.
 * A failure on the first page opens the connection-error screen, while a failure on a later page
 * requests the same page again.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _s = "";
if (_job._success) { 
_s = _job._getstring();
// The products job name must end in "-" plus the current _parentid. With _parentid "12",
// "list_products-12" is handled and a late "list_products-7" is ignored. For submenu jobs, named
// "list_prod_submenus_p:<id>", only the prefix is checked.
if (_job._jobname.startsWith("list_products") && _job._jobname.endsWith("-"+_parentid)) { 
_product_list_received(_s);
 };
if (_job._jobname.startsWith("list_prod_submenus")) { 
_submenu_list_received(_s);
 };
anywheresoftware.b4a.keywords.Common.Log(_s);
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
// _pageoffset 0 means nothing has been listed yet. In that case the screen is replaced by
// iconnection_error, given this screen as fallback and the original return target. Otherwise the
// offset has not been advanced, so _load_products repeats the failed page.
if (_pageoffset==0) { 
mostCurrent._activity.Finish();
mostCurrent._iconnection_error._fallbacktarget = getObject();
mostCurrent._iconnection_error._old_referrer = _returntarget;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 }else {
_load_products();
 };
};
// The job is released on both the success and the failure path.
_job._release();
return "";
}
public static String  _lblloading_click() throws Exception{
return "";
}
/**
 * Shows a non-cancelable progress dialog and requests the child menus of _parentid from read.php.
 * The job is named "list_prod_submenus_p:" plus the id, so _jobdone sends the reply to
 * _submenu_list_received. The header is refreshed afterwards.
 */
public static String  _load_list() throws Exception{
String _q = "";
anywheresoftware.b4a.keywords.Common.Log(_parentid);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc"),anywheresoftware.b4a.keywords.Common.False);
_q = "SELECT * FROM `menu` where `content`='[#PRODUCT#]' and `parent`='@parent' ";
// The parent id is spliced into the query text in place of the @parent marker.
_q = _q.replace("@parent",_parentid);
// The job-done service is started before the query is issued, and it is given as the job's target.
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._service_handle_list_products_job_done.getObject());
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_q,"list_prod_submenus_p:"+_parentid,"read.php",mostCurrent._service_handle_list_products_job_done.getObject());
_update_title();
return "";
}
/**
 * Requests one page of products for _parentid at _pageoffset with page size _part_length. With id
 * "12" at offset 20 the path is "get_menu_sub_pros.php/mid:12/offset:20/length:10". A search
 * segment is added when _parentid is "0" or _str_search is non-empty.
 */
public static String  _load_products() throws Exception{
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._service_handle_list_products_job_done.getObject());
if ((_parentid).equals("0") == false && (_str_search).equals("")) { 
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"","list_products-"+_parentid,"get_menu_sub_pros.php/mid:"+_parentid+"/offset:"+BA.NumberToString(_pageoffset)+"/length:"+BA.NumberToString(_part_length),mostCurrent._service_handle_list_products_job_done.getObject());
anywheresoftware.b4a.keywords.Common.Log("get_menu_sub_pros.php/mid:"+_parentid+"/offset:"+BA.NumberToString(_pageoffset)+"/length:"+BA.NumberToString(_part_length));
 }else {
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"","list_products-"+_parentid,"get_menu_sub_pros.php/mid:"+_parentid+"/offset:"+BA.NumberToString(_pageoffset)+"/length:"+BA.NumberToString(_part_length)+"/search:"+_str_search,mostCurrent._service_handle_list_products_job_done.getObject());
anywheresoftware.b4a.keywords.Common.Log("get_menu_sub_pros.php/mid:"+_parentid+"/offset:"+BA.NumberToString(_pageoffset)+"/length:"+BA.NumberToString(_part_length)+"/search:"+_str_search);
 };
return "";
}
/**
 * Resizes and shows the two lists to fit their current item counts, sets the scroll panel's height
 * to match, hides the progress dialog and asks the imagedownloader module to fetch all collected
 * images. The counts include the loading row at the end of a list.
 */
public static String  _normalize_clvs() throws Exception{
int _scount = 0;
int _pcount = 0;
_scount = mostCurrent._clv_submenus._getsize();
_pcount = mostCurrent._clv_products._getsize();
// Both lists are first faded in over 500 ms. Each branch below then sets the final visibility
// directly.
mostCurrent._clv_submenus._asview().SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_products._asview().SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
// With both lists filled, submenu rows are 10% of the screen height each and product rows 20%
// each. On a 1920-pixel screen, 3 submenu items and 4 product items give heights of 576 and 1536,
// products start at 576, and the panel is 2112 tall.
if (_scount>0 && _pcount>0) { 
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_submenus._asview().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setHeight((int) (_scount*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_products._asview().setTop((int) (mostCurrent._clv_submenus._asview().getHeight()+mostCurrent._clv_submenus._asview().getTop()));
mostCurrent._clv_products._asview().setHeight((int) (_pcount*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._scrollview_products.getPanel().setHeight((int) (mostCurrent._clv_submenus._asview().getHeight()+mostCurrent._clv_products._asview().getHeight()));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Each branch posts Download with the whole _img_links map, so every call passes all links
// collected so far, not only the new ones.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 }else if(_scount==0 && _pcount==0) { 
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_products._asview().setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._clv_products._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview_products.getPanel().setHeight((int) (mostCurrent._clv_products._asview().getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 }else if(mostCurrent._clv_submenus._getsize()>0) { 
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_submenus._asview().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setHeight((int) (_scount*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview_products.getPanel().setHeight((int) (mostCurrent._clv_submenus._asview().getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 }else if(mostCurrent._clv_products._getsize()>0) { 
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_products._asview().setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._clv_products._asview().setHeight((int) (_pcount*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview_products.getPanel().setHeight((int) (mostCurrent._clv_products._asview().getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 };
return "";
}
public static String  _pgwheel1_onclick(Object _sender) throws Exception{
return "";
}
public static String  _pnl_product_click() throws Exception{
// Opens pro_detail for the tapped product row. The row panel's tag is the product map built in
// _product_list_received, and pro_detail is set to return here.
anywheresoftware.b4a.objects.PanelWrapper _src = null;
_src = new anywheresoftware.b4a.objects.PanelWrapper();
_src.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._pro_detail._prod_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_src.getTag()));
mostCurrent._pro_detail._returntarget = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pro_detail.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process. _returntarget starts as a plain Object until a caller stores an activity
// class in it, and the search and caption start empty.
_returntarget = new Object();
_parentid = BA.__b(new byte[] {},904022);
_str_search = "";
_str_caption = "";
return "";
}
/**
 * Handles one product page. It removes the loading row, appends one row per product with its
 * basket controls, and appends a new loading row. A non-empty page then requests the next page,
 * while an empty one adds a message row. The reply "finished" only re-lays out the lists.
 */
public static String  _product_list_received(String _jsondata) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _temp_map = null;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_caption = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_summary = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_hline = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
int _old_price = 0;
int _price = 0;
int _persent = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_discount = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnbasket = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndecrease = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnincrease = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_product = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _dimenlocal = 0;
String _src = "";
anywheresoftware.b4a.objects.PanelWrapper _onload = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _pgwheel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblno_prod = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_no_prod = null;
// The last item of whichever list was filled last is the loading row. It is in the product list
// after an earlier product page, and in the submenu list before the first product page. Removing
// it here keeps at most one loading row on screen.
if (mostCurrent._clv_products._getsize()>0) { 
mostCurrent._clv_products._removeat(mostCurrent._clv_products._getsize()-1);}
else if(mostCurrent._clv_submenus._getsize()>0) { 
mostCurrent._clv_submenus._removeat(mostCurrent._clv_submenus._getsize()-1);};
// The literal reply "finished" carries no products. Paging stops because no further request is
// made.
if ((_jsondata).equals("finished") == false) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jsondata);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _parser.NextArray();
// These height and tag values are temporary. _normalize_clvs at the end sets the height from the
// list's real size.
mostCurrent._clv_products._asview().setHeight((int) (_lst.getSize()*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._clv_products._asview().setTag((Object)(_lst.getSize()));
{
final int step12 = 1;
final int limit12 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
_temp_map = new anywheresoftware.b4a.objects.collections.Map();
_j = 0;
_temp_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
{
final int step15 = 1;
final int limit15 = (int) (_temp_map.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit15 ;_j = _j + step15 ) {
// Values that arrive as the text "null" are replaced by empty strings, so labels and the number
// conversions below see "" instead.
if (BA.ObjectToString(_temp_map.GetValueAt(_j)).equals("null")) { 
_temp_map.Put(_temp_map.GetKeyAt(_j),(Object)(""));
 };
 }
};
_lbl_caption = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_caption.Initialize(mostCurrent.activityBA,"");
_lbl_caption.setText(BA.ObjectToCharSequence(_temp_map.Get((Object)("caption"))));
_lbl_caption.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbl_caption.setTextColor(mostCurrent._settings._clv_textcolor);
_lbl_caption.setTextSize((float) (16));
_lbl_caption.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_caption.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_lbl_caption.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// The text area uses the right side of the row, from 41% to 99% of the width, because the image
// fills the left 40%.
_lbl_caption.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA));
_lbl_caption.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lbl_caption.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
_lbl_summary = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_summary.Initialize(mostCurrent.activityBA,"");
_lbl_summary.setText(BA.ObjectToCharSequence(_temp_map.Get((Object)("summary"))));
_lbl_summary.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_summary.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lbl_summary.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_summary.setTextSize((float) (15));
_lbl_summary.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_lbl_summary.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA));
_lbl_summary.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_caption.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbl_summary.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
_lbl_summary.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl_hline = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_hline.Initialize(mostCurrent.activityBA,"");
_lbl_hline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl_hline.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_hline.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_summary.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// A thin gray rule 0.2% of the screen height tall, spanning from 45% to 95% of the width. It sits
// 5 dip below the summary, and the price line is placed under it.
_lbl_hline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.2),mostCurrent.activityBA));
_lbl_hline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
_lbl_hline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price.Initialize(mostCurrent.activityBA,"");
_lbl_price.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,_temp_map.Get((Object)("price")),anywheresoftware.b4a.keywords.Common.False)));
_lbl_price.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_price.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl_price.setTextSize((float) (15));
_lbl_price.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_price.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// Both sides of the price label are given as percentages of the screen width, so it stays
// proportioned on tall screens.
_lbl_price.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_lbl_price.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA));
_lbl_price.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_hline.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbl_price.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (62),mostCurrent.activityBA));
_lbl_price.BringToFront();
// The price text is blanked when inventory or price equals the string "0".
if ((_temp_map.Get((Object)("inventory"))).equals((Object)("0"))) { 
_lbl_price.setText(BA.ObjectToCharSequence(""));};
if ((_temp_map.Get((Object)("price"))).equals((Object)("0"))) { 
_lbl_price.setText(BA.ObjectToCharSequence(""));};
_old_price = (int) (BA.ObjectToNumber(_temp_map.Get((Object)("old_price"))));
_price = (int) (BA.ObjectToNumber(_temp_map.Get((Object)("price"))));
if (_old_price!=0) { 
// The discount is the drop from old_price as a truncated whole percent. With old_price 200 and
// price 150 the label reads 25%. An old_price of 0 gives 0 and avoids dividing by zero.
_persent = (int) ((double) (_old_price-_price)/_old_price*100.0);
 }else {
_persent = 0;
 };
_lbl_discount = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_discount.Initialize(mostCurrent.activityBA,"");
_lbl_discount.setText(BA.ObjectToCharSequence(BA.NumberToString(_persent)+"%"));
_lbl_discount.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_discount.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_discount.setTextSize((float) (13));
_lbl_discount.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_discount.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl_discount.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_lbl_discount.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_lbl_discount.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_hline.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The discount badge starts where the price label ends, at 62% plus 28%, which is 90% of the
// width.
_lbl_discount.setLeft((int) (_lbl_price.getLeft()+_lbl_price.getWidth()));
_lbl_discount.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl_discount.setEllipsize("START");
if (_persent==0) { 
_lbl_discount.setVisible(anywheresoftware.b4a.keywords.Common.False);};
_btnbasket = new anywheresoftware.b4a.objects.ButtonWrapper();
// The "btnBasket" prefix routes taps to _btnbasket_click, which reads the product map from this
// button's tag.
_btnbasket.Initialize(mostCurrent.activityBA,"btnBasket");
_btnbasket.setText(BA.ObjectToCharSequence(""));
_btnbasket.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_btnbasket.setTextSize((float) (14));
_btnbasket.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_btnbasket.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
_btnbasket.setTag((Object)(_temp_map.getObject()));
_btnbasket.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_hline.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnbasket.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_btnbasket.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_basket.png",_btnbasket.getWidth(),_btnbasket.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
// The count field is disabled, so the count changes only through the +/- buttons and the checks
// they run.
_et_count.Initialize(mostCurrent.activityBA,"et_count");
_et_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_et_count.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_et_count.setTag((Object)(_temp_map.getObject()));
_et_count.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_et_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_et_count.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_et_count.setTextSize((float) (14));
_et_count.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_et_count.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btndecrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndecrease.Initialize(mostCurrent.activityBA,"btnDecrease");
_btndecrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btndecrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btndecrease.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btndecrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btndecrease.setText(BA.ObjectToCharSequence(""));
// Both buttons are tagged with the count EditText, which is tagged with the product map. The +/-
// handlers follow this chain from the button to the map.
_btndecrease.setTag(_et_count.getObject());
_btndecrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_minus_src,_btndecrease.getWidth(),_btndecrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_btnincrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnincrease.Initialize(mostCurrent.activityBA,"btnIncrease");
_btnincrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btnincrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnincrease.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btnincrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btnincrease.setText(BA.ObjectToCharSequence(""));
_btnincrease.setTag(_et_count.getObject());
_btnincrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_plus_src,_btnincrease.getWidth(),_btnincrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_pnl_count = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_count.Initialize(mostCurrent.activityBA,"pnl_count");
// The "pnl_count" tag is how _btnbasket_click finds this panel among the row's children.
_pnl_count.setTag((Object)("pnl_count"));
_pnl_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_count.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39),mostCurrent.activityBA));
_pnl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_pnl_count.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_hline.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_pnl_count.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_count.AddView((android.view.View)(_et_count.getObject()),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA),(int) (0),_et_count.getWidth(),_et_count.getHeight());
// Buttons are centred vertically inside the panel. On a 1080x1920 screen the panel is 129 tall and
// a button 76, giving a top of 26. The plus button sits at 11% of the width plus the button size,
// to the right of the field.
_pnl_count.AddView((android.view.View)(_btndecrease.getObject()),(int) (0),(int) ((_pnl_count.getHeight()-_btndecrease.getHeight())/(double)2),_btndecrease.getWidth(),_btndecrease.getHeight());
_pnl_count.AddView((android.view.View)(_btnincrease.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)),(int) ((_pnl_count.getHeight()-_btnincrease.getHeight())/(double)2),_btnincrease.getWidth(),_btnincrease.getHeight());
// Decides from the current basket contents whether this row starts with the basket button or with
// the counter.
_show_basket_or_counter(_btnbasket,_pnl_count,_et_count,_temp_map);
_lbl_price.BringToFront();
_pnl_product = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_product.Initialize(mostCurrent.activityBA,"pnl_product");
_pnl_product.setTag((Object)(_temp_map.getObject()));
_pnl_product.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The row height is taken from functions._get_bottom of the basket button plus 4 dip, so it
// follows the stacked label heights above.
_pnl_product.setHeight((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnbasket.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setTag(_temp_map.Get((Object)("id")));
_img.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setHeight(_pnl_product.getHeight());
_img.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
// Converts the image height from pixels to dip for the size request. A 300-pixel image at density
// 2.0 asks for h=150.
_dimenlocal = (int) (_img.getHeight()/(double)anywheresoftware.b4a.keywords.Common.Density);
_src = "";
// The picture URL is built from main_url, the product id and the dip height. For product id 42 at
// height 150 it has the form img.php?file=lib/upload/products/pd42-gl1-ph1.pcms&h=150.
_src = mostCurrent._settings._main_url+"img.php?file=lib/upload/products/pd"+BA.ObjectToString(_temp_map.Get((Object)("id")))+"-gl1-ph1.pcms&h="+BA.NumberToString(_dimenlocal);
mostCurrent._img_links.Put((Object)(_img.getObject()),(Object)(_src));
_pnl_product.AddView((android.view.View)(_img.getObject()),_img.getLeft(),_img.getTop(),_img.getWidth(),_img.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_caption.getObject()),_lbl_caption.getLeft(),_lbl_caption.getTop(),_lbl_caption.getWidth(),_lbl_caption.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_summary.getObject()),_lbl_summary.getLeft(),_lbl_summary.getTop(),_lbl_summary.getWidth(),_lbl_summary.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_hline.getObject()),_lbl_hline.getLeft(),_lbl_hline.getTop(),_lbl_hline.getWidth(),_lbl_hline.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_price.getObject()),_lbl_price.getLeft(),_lbl_price.getTop(),_lbl_price.getWidth(),_lbl_price.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_discount.getObject()),_lbl_discount.getLeft(),(int) (_lbl_price.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)),_lbl_discount.getWidth(),_lbl_discount.getHeight());
_pnl_product.AddView((android.view.View)(_btnbasket.getObject()),_btnbasket.getLeft(),_btnbasket.getTop(),_btnbasket.getWidth(),_btnbasket.getHeight());
_pnl_product.AddView((android.view.View)(_pnl_count.getObject()),_pnl_count.getLeft(),_pnl_count.getTop(),_pnl_count.getWidth(),_pnl_count.getHeight());
// Each row is added with its product map as the item value.
mostCurrent._clv_products._add(_pnl_product,_pnl_product.getHeight(),_temp_map.getObject());
 }
};
// Loading row, 20% of the screen height, with an indeterminate wheel centred horizontally. On a
// 1080x1920 screen the wheel is 134 wide with left 473. The next product page or _normalize_clvs
// decides what remains under it.
_onload = new anywheresoftware.b4a.objects.PanelWrapper();
_onload.Initialize(mostCurrent.activityBA,"progress");
_onload.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_onload.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
_pgwheel1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_pgwheel1.Initialize(mostCurrent.activityBA,"");
_pgwheel1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_pgwheel1.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
_pgwheel1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pgwheel1.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pgwheel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA))/(double)2));
_onload.AddView((android.view.View)(_pgwheel1.getObject()),_pgwheel1.getLeft(),(int) ((_onload.getHeight()-_pgwheel1.getHeight())/(double)2),_pgwheel1.getWidth(),_pgwheel1.getHeight());
mostCurrent._clv_products._add(_onload,_onload.getHeight(),anywheresoftware.b4a.keywords.Common.Null);
// An empty page ends paging: a message row is appended and no further request is made. Any other
// page advances the offset by the page size and requests the next page at once, so pages keep
// loading one after another.
if (_lst.getSize()==0) { 
_lblno_prod = new anywheresoftware.b4a.objects.LabelWrapper();
_lblno_prod.Initialize(mostCurrent.activityBA,"");
_lblno_prod.setText(BA.ObjectToCharSequence("\u0647\u06cc\u0686 \u0645\u062d\u0635\u0648\u0644\u06cc \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u062f\u0633\u062a\u0647 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f "));
_lblno_prod.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblno_prod.setTextColor(mostCurrent._settings._clv_textcolor);
_lblno_prod.setTextSize((float) (16));
_lblno_prod.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblno_prod.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lblno_prod.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_lblno_prod.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
_lblno_prod.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
_pnl_no_prod = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_no_prod.Initialize(mostCurrent.activityBA,"");
_pnl_no_prod.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_pnl_no_prod.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_no_prod.setHeight(_lblno_prod.getHeight());
_pnl_no_prod.AddView((android.view.View)(_lblno_prod.getObject()),_lblno_prod.getLeft(),_lblno_prod.getTop(),_lblno_prod.getWidth(),_lblno_prod.getHeight());
mostCurrent._clv_products._add(_pnl_no_prod,_pnl_no_prod.getHeight(),(Object)(""));
 }else {
_pageoffset = (int) (_pageoffset+_part_length);
_load_products();
 };
// Re-laying out after every page lets the lists grow as pages arrive and hides the progress dialog
// after the first one.
_normalize_clvs();
 }else {
_normalize_clvs();
 };
return "";
}
public static String  _scrollview_products_scrollchanged(int _offset) throws Exception{
return "";
}
/**
 * Sets a row's initial controls from the basket. If a basket entry's unique_code equals the
 * product id, the counter shows that entry's count. Otherwise the basket button shows and the
 * count is 0. Out-of-stock or zero-price products show neither.
 */
public static String  _show_basket_or_counter(anywheresoftware.b4a.objects.ButtonWrapper _btnbasket1,anywheresoftware.b4a.objects.PanelWrapper _pnl_count1,anywheresoftware.b4a.objects.EditTextWrapper _et_count1,anywheresoftware.b4a.objects.collections.Map _temp_map1) throws Exception{
anywheresoftware.b4a.objects.collections.Map _inf = null;
boolean _exists = false;
int _i = 0;
int _stock = 0;
String _price = "";
// An uninitialised or empty basket list leads to the same result as a product not in the basket:
// basket button shown, counter hidden, count 0.
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
if (mostCurrent._basket._lst_basket.getSize()!=0) { 
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._basket._lst_basket.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_inf = new anywheresoftware.b4a.objects.collections.Map();
_inf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._basket._lst_basket.Get(_i)));
// The loop does not stop at a match, so if the basket holds the same unique_code twice, the last
// entry's count is the one shown.
if ((_inf.Get((Object)("unique_code"))).equals(_temp_map1.Get((Object)("id")))) { 
_btnbasket1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count1.setText(BA.ObjectToCharSequence(_inf.Get((Object)("count"))));
_pnl_count1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_exists = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (_exists==anywheresoftware.b4a.keywords.Common.False) { 
_btnbasket1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_count1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count1.setText(BA.ObjectToCharSequence(0));
 };
 }else {
_btnbasket1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_count1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count1.setText(BA.ObjectToCharSequence(0));
 };
 }else {
_btnbasket1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_count1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count1.setText(BA.ObjectToCharSequence(0));
 };
_stock = (int) (BA.ObjectToNumber(_temp_map1.Get((Object)("inventory"))));
_price = BA.ObjectToString(_temp_map1.Get((Object)("price")));
// out of stock or without price: neither the basket button nor the counter is shown
if (_stock==0 || _price.equals("0")) { 
_btnbasket1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_count1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Handles the submenu reply. "[]" means the menu has no children and product loading starts at
 * once. Otherwise one row per child menu is built, with an image and a caption button, then a
 * loading row, then layout and the first products request.
 */
public static String  _submenu_list_received(String _jsondata) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _inf = null;
anywheresoftware.b4a.objects.PanelWrapper _rel_panel = null;
String _img_id = "";
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_menu = null;
int _i = 0;
int _dimenlocal = 0;
String _src = "";
String _menu_ids = "";
anywheresoftware.b4a.objects.PanelWrapper _onload = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _pgwheel1 = null;
if ((_jsondata).equals("[]") == false) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jsondata);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _parser.NextArray();
// The submenu list is cleared first, so a repeated reply replaces the rows instead of adding to
// them.
mostCurrent._clv_submenus._clear();
mostCurrent._clv_submenus._asview().setHeight((int) (_lst.getSize()*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._clv_submenus._asview().setTag((Object)(_lst.getSize()));
{
final int step7 = 1;
final int limit7 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_inf = new anywheresoftware.b4a.objects.collections.Map();
_inf.Initialize();
_inf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
// The item's title field is used as the image file path for the picture request.
_img_id = BA.ObjectToString(_inf.Get((Object)("title")));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setTag(_inf.Get((Object)("id")));
_img.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_img.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
_dimenlocal = (int) (_img.getHeight()/(double)anywheresoftware.b4a.keywords.Common.Density);
// The request has the form main_url + "img.php?file=" + title + "&h=" + dip height. With a
// 10%-of-height image on a 1920-pixel screen at density 2.0, h is 96.
_src = mostCurrent._settings._main_url+"img.php?file="+_img_id+"&h="+BA.NumberToString(_dimenlocal);
mostCurrent._img_links.Put((Object)(_img.getObject()),(Object)(_src));
// An empty or "null" title hides the image, but its link is still registered in _img_links.
if (_img_id.equals("") || _img_id.equals("null")) { 
_img.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_btn_menu = new anywheresoftware.b4a.objects.ButtonWrapper();
// The "btn_menu" prefix routes taps to _btn_menu_click, which reads id and caption from this
// button's tag map.
_btn_menu.Initialize(mostCurrent.activityBA,"btn_menu");
_btn_menu.setText(BA.ObjectToCharSequence(_inf.Get((Object)("caption"))));
_btn_menu.setTag((Object)(_inf.getObject()));
_btn_menu.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_btn_menu.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_btn_menu.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
// The button starts where the 20%-wide image ends and is 80% wide, so image and button together
// fill the row.
_btn_menu.setLeft(_img.getWidth());
_btn_menu.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_menu.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (50),(int) (50),(int) (50)));
_btn_menu.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_rel_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_rel_panel.Initialize(mostCurrent.activityBA,"");
_rel_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_rel_panel.setTag((Object)(_inf.getObject()));
_rel_panel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_rel_panel.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_rel_panel.AddView((android.view.View)(_img.getObject()),_img.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_img.getWidth(),_img.getHeight());
_rel_panel.AddView((android.view.View)(_btn_menu.getObject()),_btn_menu.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_btn_menu.getWidth(),_btn_menu.getHeight());
mostCurrent._clv_submenus._add(_rel_panel,_rel_panel.getHeight(),_inf.getObject());
// Collects the child ids as a comma-terminated string, for example "4,9," for ids 4 and 9.
_menu_ids = _menu_ids+BA.ObjectToString(_inf.Get((Object)("id")))+",";
 }
};
// The dialog from _load_list is hidden once the submenu rows exist, while products still load
// behind the loading row added next.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_onload = new anywheresoftware.b4a.objects.PanelWrapper();
_onload.Initialize(mostCurrent.activityBA,"");
_onload.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_onload.setTag((Object)(_inf.getObject()));
_onload.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_onload.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_pgwheel1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_pgwheel1.Initialize(mostCurrent.activityBA,"");
_pgwheel1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_pgwheel1.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
_pgwheel1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pgwheel1.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pgwheel1.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA))/(double)2));
_onload.AddView((android.view.View)(_pgwheel1.getObject()),_pgwheel1.getLeft(),(int) ((_onload.getHeight()-_pgwheel1.getHeight())/(double)2),_pgwheel1.getWidth(),_pgwheel1.getHeight());
// This loading row stays at the end of the submenu list until the first product page arrives.
// _product_list_received then removes it, because the product list is still empty at that point.
mostCurrent._clv_submenus._add(_onload,_onload.getHeight(),anywheresoftware.b4a.keywords.Common.Null);
// The lists are laid out first so the submenus appear at once, and then the first products page is
// requested.
_normalize_clvs();
_load_products();
 }else {
_load_products();
 };
return "";
}
/**
 * Adds a product to the shared basket list or changes the count of its entry, keyed by
 * unique_code, which is set to the product id. _change_prod_count checks the count and, if it
 * accepts it, writes it and refreshes the field.
 */
public static String  _update_basket(anywheresoftware.b4a.objects.collections.Map _target_map,int _count1,anywheresoftware.b4a.objects.EditTextWrapper _target_edit1) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map2 = null;
int _i = 0;
boolean _exists = false;
anywheresoftware.b4a.objects.collections.Map _inf = null;
_map2 = new anywheresoftware.b4a.objects.collections.Map();
// Works on the map returned by functions._copy_map, with unique_code set to the product id, so
// matching does not depend on what the caller's map carried.
_map2 = mostCurrent._functions._copy_map(mostCurrent.activityBA,_target_map);
_map2.Put((Object)("unique_code"),_map2.Get((Object)("id")));
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
_i = 0;
_exists = anywheresoftware.b4a.keywords.Common.False;
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._basket._lst_basket.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_inf = new anywheresoftware.b4a.objects.collections.Map();
_inf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._basket._lst_basket.Get(_i)));
// An existing entry is updated in place through _change_prod_count on the stored basket map
// itself. The loop continues, so every entry with that code is updated.
if ((_inf.Get((Object)("unique_code"))).equals(_map2.Get((Object)("unique_code")))) { 
_change_prod_count(_inf,BA.NumberToString(_count1),_target_edit1);
_exists = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Log("2:"+BA.ObjectToString(_inf.Get((Object)("unique_code")))+BA.ObjectToString(_map2.Get((Object)("unique_code"))));
 };
 }
};
// When no entry matched, the prepared map goes through _change_prod_count and is then appended to
// the basket list.
if (_exists==anywheresoftware.b4a.keywords.Common.False) { 
_change_prod_count(_map2,BA.NumberToString(_count1),_target_edit1);
mostCurrent._basket._lst_basket.Add((Object)(_map2.getObject()));
anywheresoftware.b4a.keywords.Common.Log("3:"+BA.ObjectToString(_map2));
 };
 }else {
// The first basket change in the process initialises the shared list and adds this product as its
// first entry.
mostCurrent._basket._lst_basket.Initialize();
_change_prod_count(_map2,BA.NumberToString(_count1),_target_edit1);
mostCurrent._basket._lst_basket.Add((Object)(_map2.getObject()));
anywheresoftware.b4a.keywords.Common.Log("1:"+BA.ObjectToString(_map2));
 };
return "";
}
/**
 * Replaces the header. It removes the first activity child tagged "actionbar" and builds a new one
 * with the same caption format as _activity_create, using the current _str_caption.
 */
public static String  _update_title() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _x = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _page_head = null;
anywheresoftware.b4a.objects.collections.Map _inf = null;
_i = 0;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_x = mostCurrent._activity.GetView(_i);
if (BA.ObjectToString(_x.getTag()).equals("actionbar")) { 
_x.RemoveView();
if (true) break;
 };
 }
};
_page_head = new anywheresoftware.b4a.objects.PanelWrapper();
_inf = new anywheresoftware.b4a.objects.collections.Map();
_inf.Initialize();
_inf.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+" "+_str_caption+"  ("+mostCurrent._settings._market_currency_caption+")"));
_page_head = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_inf);
mostCurrent._activity.AddView((android.view.View)(_page_head.getObject()),(int) (0),(int) (0),_page_head.getWidth(),_page_head.getHeight());
return "";
}
}
