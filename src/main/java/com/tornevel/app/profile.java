/*
 * Runs a profile form where the user edits name, email, province, city, address and postal code,
 * then sends them to the server as an update query. After the layout is measured,
 * `_activity_create` positions the views and starts a chain of remote queries:
 * `_populate_province` leads to `_province_received`, which calls `_get_all_city`, whose reply
 * goes to `_all_cities_received`. That handler either fetches work-area provinces (shopping mode)
 * or preselects the saved province and calls `_populate_city`, which leads to `_city_received`.
 * Every reply comes back through `_jobdone` by job name. The handlers share the spinners and
 * lookup maps held by `mostCurrent`, plus the static `_sourcemode` and `_returntarget`.
 */
package com.tornevel.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;

/**
 * Bridges Android lifecycle and key callbacks to named events dispatched by `processBA`. Static
 * fields live for the whole process. Instance fields hold the views and lookup maps of the
 * instance currently shown, which the static event subs reach through `mostCurrent`.
 */
public class profile   extends Activity implements B4AActivity{
	/**
	 * Set in `onCreate` and `onResume` and cleared in `onPause`. Several callbacks return early
	 * when `this != mostCurrent`, so a stale instance cannot raise events.
	 */
	public static profile mostCurrent;
	/**
	 * Set by `WaitForLayout` once the layout has a size. It keeps `afterFirstLayout` from running
	 * twice for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to `activity_create` as its first-time flag and cleared right after, so it is true
	 * only for the first creation in the process.
	 */
	static boolean isFirst =true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first `onCreate` in the process and reused by later instances. `loadHtSubs`
	 * registers this class's subs so events can be raised by name.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused but not finishing instance, so the next `onCreate` can finish it and leave a
     * single live instance. `onDestroy` clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Activity started when back is pressed in `_activity_keypress`. It is also handed to the
     * connection error screen as its old referrer.
     */
    public static Object _returntarget = null;
    /**
     * When equal to "shoping", the screen shows only work-area provinces, filters cities to that
     * area and continues to the transport screen after saving.
     */
    public static String _sourcemode = "";
        /**
         * Cached answers to `subExists`; null means the lookup has not been done yet.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public EditTextWrapper _edittext_name = null;
public EditTextWrapper _edittext_email = null;
public EditTextWrapper _edittext_postal_code = null;
public EditTextWrapper _edittext_address = null;
public ButtonWrapper _btnapply = null;
public SpinnerWrapper _spinner_province = null;
public SpinnerWrapper _spinner_city = null;
/**
 * City maps are keyed both by id and by caption. The spinners hold captions, so a selected caption
 * is turned back into an id through `_map_city_name_to_id` or `_map_province_name_to_id`. Since
 * `Put` replaces an existing key, a later row with the same caption overwrites an earlier one.
 */
public Map _map_city_id_to_province_id = null;
public Map _map_city_id_to_name = null;
public Map _map_city_name_to_province_id = null;
public Map _map_city_name_to_english = null;
public Map _map_province_id_to_name = null;
public Map _map_province_name_to_id = null;
public Map _map_city_name_to_id = null;
/**
 * Maps a province id to the list of allowed city id strings split from a setting value. Only
 * `_city_received` reads it, and only in shopping mode.
 */
public Map _map_pid_to_work_area_cities = null;
public httputils2service _httputils2service = null;
public main _main = null;
public functions _functions = null;
public home _home = null;
public settings _settings = null;
public register _register = null;
public invoice _invoice = null;
public pay_invoice _pay_invoice = null;
public epayment _epayment = null;
public app_upgrade _app_upgrade = null;
public list_products _list_products = null;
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

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The process-wide BA and the device scale are set up only on the first creation. A later
		// creation instead finishes the instance remembered in `previousOne`.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.profile");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (profile).");
				previous.finish();
			}
		}
        // Events are treated as paused until `afterFirstLayout` marks the activity resumed.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the link to the old activity BA; `afterFirstLayout` installs the new one once the
		// view has a size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Activity_Create is raised once the layout has been measured
        WaitForLayout waitForLayout = new WaitForLayout();
        // The 5 ms poll is posted only when `startFromActivity` returns true. The same runnable is
        // also passed into that call.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}
/**
 * Reposts itself every 5 ms while the layout width is still 0, then calls `afterFirstLayout`
 * exactly once. It stops early if the layout pass already happened or no instance is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout || mostCurrent == null)
			return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
		// Copies the measured height and width into the layout params, fixing the layout at the
		// size found on this first pass.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Builds the activity BA and wrapper, runs process globals and then `_globals`, and raises
 * `activity_create` followed by `activity_resume`. The order matters: `_globals` creates the view
 * wrappers and maps that `LoadLayout` and `_activity_create` then fill.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.profile");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Resets the shared view id counter before this activity's layout is loaded.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
   
    Msgbox.isDismissing = false;
     // In shell mode the runtime is told about the new activity. `SHELL` is raised only on the
     // first creation, and `CREATE` is raised each time.
     if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.profile", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (profile) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// If another instance became current while `activity_create` ran, the resume steps are skipped
	// for this one.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (profile) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // From API 11 on, the options menu is invalidated through reflection so it is rebuilt from the
    // items added during creation.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
	/**
	 * Items are collected lazily here; `onCreateOptionsMenu` later turns each one into a real menu
	 * entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an `activity_actionbarhomeclick` sub
            // exists to receive the click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over menu creation, and the collected items are not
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
				        // Value 1 is Android's show-as-action-if-room flag, so the item appears in
				        // the action bar when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The click raises the lower-cased event name plus "_click". For example, an item with
			// event name "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true; 
	}	
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button arrives with `android.R.id.home` and is turned into the
        // `activity_actionbarhomeclick` event.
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
	 protected void onStart() {
		 super.onStart();
		 processBA.runHook("onstart", this, null);
	 }
     protected void onStop() {
	    super.onStop();
		 processBA.runHook("onstop", this, null);
     }
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		return profile.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key. Otherwise, if `activity_keypress` exists,
        // back on API 18 or higher is posted and reported handled at once, while other keys are
        // handled synchronously. Keys left unhandled go to the default Android handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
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
	 * `runDirectly` raises `activity_keypress`. A null or true result means the key was consumed.
	 * A false result for back finishes the activity, and a false result for any other key returns
	 * false so Android handles it. For example, `_activity_keypress` returns false for a volume
	 * key, which then reaches `super.onKeyDown`.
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result from `activity_keyup` consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later `getIntent` calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips instances that never finished their first layout, or that are no longer current.
        // It then dismisses message boxes and raises `activity_pause`, passing whether the
        // activity is finishing as the user-closed flag.
        if (_activity == null)
            return;
		if (this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (profile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // After this point the static event subs no longer reach this instance. A paused instance
        // that is not finishing is remembered so the next `onCreate` can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // A fresh activity gets its resume from `afterFirstLayout`. Only a returning one gets it
        // posted here.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, and raises `activity_resume` only if that same activity is still
     * current when the message runs.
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
            BA.LogInfo("** Activity (profile) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed to `processBA` first. The hook then receives only the request and
		// result codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which reaches `_globals` and rebuilds this instance's views
		// and maps.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one `activity_permissionresult` event per permission, with true when its grant result
     * is 0 (Android's granted value). For example, two permissions produce two events.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
                
    }
/**
 * Calls the static `initializeProcessGlobals` of the package's `main` class through reflection.
 * Any failure is rethrown as a RuntimeException, which stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Loads the layout and a full-screen background, adds the action bar and footer, places every
 * field by percentage of screen size, and fills in the saved user data. It then starts the
 * province and city query chain.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _actionbarx = null;
anywheresoftware.b4a.objects.PanelWrapper _footerx = null;
String _label_caption = "";
anywheresoftware.b4a.objects.collections.Map _menu_item = null;
anywheresoftware.b4a.objects.IME _ime = null;
mostCurrent._activity.LoadLayout("layout_profile",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
// Only the province maps are reset here. The city maps are initialized lazily in
// `_all_cities_received`.
mostCurrent._map_province_id_to_name.Initialize();
mostCurrent._map_province_name_to_id.Initialize();
// In shopping mode the caption adds a fixed label to the page pre-title; otherwise the pre-title
// is used alone.
if ((profile._sourcemode).equals("shoping")) { 
_label_caption = mostCurrent._settings._application_pagepretitle +"وارد کردن آدرس";
 }else {
_label_caption = mostCurrent._settings._application_pagepretitle +"";
 };
_actionbarx = new anywheresoftware.b4a.objects.PanelWrapper();
_menu_item = new anywheresoftware.b4a.objects.collections.Map();
_menu_item.Initialize();
_menu_item.Put((Object)("caption"),(Object)(_label_caption));
_actionbarx = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_menu_item);
// The action bar sits at the top-left corner at the size `_createactionbar` gave it.
mostCurrent._activity.AddView((android.view.View)(_actionbarx.getObject()),(int) (0),(int) (0),_actionbarx.getWidth(),_actionbarx.getHeight());
_footerx = new anywheresoftware.b4a.objects.PanelWrapper();
// The footer gets a Map wrapping Null as its options, then is placed at 91% of the screen height.
_footerx = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_footerx.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(91,mostCurrent.activityBA),_footerx.getWidth(),_footerx.getHeight());
// Every field is 80% wide and starts 7% from the left. Tops are at 12, 23, 34, 44, 54 and 69% of
// the height, and the address box is 12% tall while the others are 8%. For example, on a 1000 px
// tall screen the name box sits at 120 px and is 80 px high.
mostCurrent._edittext_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_name.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_name.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_name.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._edittext_name.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_name.setColor(mostCurrent._settings._backcolor_info);
mostCurrent._edittext_name.setHint("نام خود را وارد نمایید");
mostCurrent._edittext_email.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_email.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_email.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_email.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (23),mostCurrent.activityBA));
mostCurrent._edittext_email.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_email.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_email.setColor(mostCurrent._settings._backcolor_success);
mostCurrent._edittext_email.setHint("ادرس ایمیل خود را وارد نمایید ");
mostCurrent._spinner_province.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (34),mostCurrent.activityBA));
mostCurrent._spinner_province.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._spinner_province.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._spinner_province.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._spinner_province.setColor(mostCurrent._settings._globalspinner_backcolor);
mostCurrent._spinner_province.setDropdownBackgroundColor(mostCurrent._settings._globalspinner_popupbackcolor);
mostCurrent._spinner_province.setTextColor(mostCurrent._settings._globalspinner_textcolor);
mostCurrent._spinner_province.setDropdownTextColor(mostCurrent._settings._globalspinner_popuptextcolor);
mostCurrent._spinner_city.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (44),mostCurrent.activityBA));
mostCurrent._spinner_city.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._spinner_city.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._spinner_city.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._spinner_city.setColor(mostCurrent._settings._globalspinner_backcolor);
mostCurrent._spinner_city.setDropdownBackgroundColor(mostCurrent._settings._globalspinner_popupbackcolor);
mostCurrent._spinner_city.setTextColor(mostCurrent._settings._globalspinner_textcolor);
mostCurrent._spinner_city.setDropdownTextColor(mostCurrent._settings._globalspinner_popuptextcolor);
mostCurrent._edittext_address.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_address.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_address.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._edittext_address.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (54),mostCurrent.activityBA));
mostCurrent._edittext_address.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_address.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_address.setColor(mostCurrent._settings._backcolor_primary);
mostCurrent._edittext_address.setHint("آدرس خود را وارد نمایید");
mostCurrent._edittext_address.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext_postal_code.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_postal_code.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_postal_code.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_postal_code.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (69),mostCurrent.activityBA));
mostCurrent._edittext_postal_code.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._edittext_postal_code.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_postal_code.setColor(mostCurrent._settings._backcolor_success);
mostCurrent._edittext_postal_code.setHint("کد پستی خود را وارد نمایید  ");
// postal code accepts digits only
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
// The filter combines a numeric input type with an allowed-character set of the ten digits.
_ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edittext_postal_code.getObject()),android.text.InputType.TYPE_CLASS_NUMBER,"0123456789");
mostCurrent._btnapply.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._btnapply.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._btnapply.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._btnapply.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btnapply.setText(BA.ObjectToCharSequence(""));
mostCurrent._btnapply.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The background is resized to the button's width and height, so it must follow the size setters
// above.
mostCurrent._btnapply.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._btnapply.getWidth(),mostCurrent._btnapply.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
// Fields are prefilled from the stored user info only when a user is logged in.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._edittext_name.setText(BA.ObjectToCharSequence(mostCurrent._user._user_info.Get((Object)("name"))));
mostCurrent._edittext_email.setText(BA.ObjectToCharSequence(mostCurrent._user._user_info.Get((Object)("email"))));
mostCurrent._edittext_address.setText(BA.ObjectToCharSequence(mostCurrent._user._user_info.Get((Object)("address"))));
mostCurrent._edittext_postal_code.setText(BA.ObjectToCharSequence(mostCurrent._user._user_info.Get((Object)("postalcode"))));
 };
if (profile._sourcemode.equals("shoping")) { 
mostCurrent._btnapply.setText(BA.ObjectToCharSequence(""));
 };
// Starts the query chain. The wait dialog shown there is hidden by `_city_received` or
// `_work_area_province_received`.
_populate_province();
return "";
}
/**
 * Back finishes this screen and starts `_returntarget`. Menu finishes it and opens the context
 * menu with this class as its return target. Both return true; any other key returns false so
 * Android handles it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,profile._returntarget);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(profile.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Parses a JSON array of city rows and indexes each one in five maps. For example, a row with id
 * "12", province_id "3", caption C and name N stores "12"→C, "12"→"3", C→N, C→"3" and C→"12". The
 * method then continues the chain by sourcemode.
 */
public static String  _all_cities_received(String _data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _response = null;
anywheresoftware.b4a.objects.collections.List _list_all_cities = null;
anywheresoftware.b4a.objects.collections.Map _city = null;
int _i1 = 0;
int _i = 0;
String _city_id = "";
String _province_id = "";
String _city_name = "";
String _city_name_english = "";
_response = new anywheresoftware.b4a.objects.collections.JSONParser();
_response.Initialize(_data);
_list_all_cities = new anywheresoftware.b4a.objects.collections.List();
_list_all_cities = _response.NextArray();
_city = new anywheresoftware.b4a.objects.collections.Map();
// Each map is initialized only if it is not already, so a repeated reply adds or overwrites
// entries rather than starting empty.
if ((mostCurrent._map_city_id_to_name.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._map_city_id_to_name.Initialize();
 };
if ((mostCurrent._map_city_id_to_province_id.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._map_city_id_to_province_id.Initialize();
 };
if ((mostCurrent._map_city_name_to_english.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._map_city_name_to_english.Initialize();
 };
if ((mostCurrent._map_city_name_to_province_id.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._map_city_name_to_province_id.Initialize();
 };
if ((mostCurrent._map_city_name_to_id.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._map_city_name_to_id.Initialize();
 };
{
final int step9 = 1;
final int limit10 = (int) ((_list_all_cities.getSize()-1));
// The loop runs from 0 to size−1. For an empty array the limit is −1 and the body never runs.
for (_i1 = (int) (0); (step9 > 0 && _i1 <= limit10) || (step9 < 0 && _i1 >= limit10); _i1 = ((int)(0 + _i1 + step9)) ) {
// One wrapper is reused and pointed at each row's map in turn.
_city.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list_all_cities.Get(_i1)));
_city_id = BA.ObjectToString(_city.Get((Object)("id")));
_province_id = BA.ObjectToString(_city.Get((Object)("province_id")));
_city_name = BA.ObjectToString(_city.Get((Object)("caption")));
_city_name_english = BA.ObjectToString(_city.Get((Object)("name")));
mostCurrent._map_city_id_to_name.Put((Object)(_city_id),(Object)(_city_name));
mostCurrent._map_city_id_to_province_id.Put((Object)(_city_id),(Object)(_province_id));
mostCurrent._map_city_name_to_english.Put((Object)(_city_name),(Object)(_city_name_english));
mostCurrent._map_city_name_to_province_id.Put((Object)(_city_name),(Object)(_province_id));
mostCurrent._map_city_name_to_id.Put((Object)(_city_name),(Object)(_city_id));
 }
};
if ((profile._sourcemode).equals((Object)("shoping"))) { 
_get_work_area_provinces();
 }else {
// preselect the province of the user's saved city
_city_id = BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("city")));
_province_id = BA.ObjectToString(mostCurrent._map_city_id_to_province_id.Get((Object)(_city_id)));
{
final int step51 = 1;
final int limit52 = (int) ((mostCurrent._spinner_province.getSize()-1));
// Scans the province spinner, including the placeholder at index 0, for the caption whose id
// equals the saved city's province. The first match is selected, its cities are requested, and the
// scan stops.
for (_i = (int) (0); (step51 > 0 && _i <= limit52) || (step51 < 0 && _i >= limit52); _i = ((int)(0 + _i + step51)) ) {
if ((BA.ObjectToString(mostCurrent._map_province_name_to_id.Get(mostCurrent._spinner_province.GetItem(_i)))).equals(_province_id)) { 
mostCurrent._spinner_province.setSelectedIndex(_i);
_populate_city(_province_id);
if (true) break;
 };
 }
};
 };
return "";
}
/**
 * Doubles each backslash and then each single quote. For example, `a'b` becomes `a''b`, so the
 * value stays inside the quotes of the query template.
 */
private static String escapeSqlValue(String value) {
return value.replace("\\","\\\\").replace("'","''");
}
/**
 * Checks fields in order and shows a message for the first one that fails. The email is optional,
 * but if given it must contain both "@" and "."; for example, "me@host" is rejected. Spinner index
 * 0 is the placeholder, so it counts as nothing chosen. When every check passes, it builds and
 * sends the update query.
 */
public static String  _btnapply_click() throws Exception{
String _sql = "";
if ((mostCurrent._edittext_name.getText().length()==0)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا نام خود را وارد نمایید"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if((mostCurrent._edittext_email.getText().length()>0) && (((mostCurrent._edittext_email.getText().contains("@")==anywheresoftware.b4a.keywords.Common.False)) || ((mostCurrent._edittext_email.getText().contains("."))==anywheresoftware.b4a.keywords.Common.False))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا یک ایمیل معتبر وارد نموده یا آن را خالی بگذارید"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if((mostCurrent._spinner_province.getSelectedIndex()==0)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا استان محل سکونت خود را انتخاب نمایید"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if((mostCurrent._spinner_city.getSelectedIndex()==0)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا شهر محل سکونت خود را انتخاب نمایید"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if((mostCurrent._edittext_address.getText().length()==0)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا آدرس محل سکونت خود را وارد نمایید"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
// `String.replace` swaps every occurrence of each @ placeholder in the template.
_sql = "update `member` set `email`='@email' ,  `name`='@name' , `city`='@city'"+" , `address`='@address' , `postalcode`='@postalcode' where `id`='@id'";
// For an empty email, the quoted placeholder including its quotes becomes NULL, so the column is
// set to SQL NULL rather than an empty string.
if ((mostCurrent._edittext_email.getText().equals(""))) { 
_sql = _sql.replace("'@email'","NULL");
 }else {
_sql = _sql.replace("@email",escapeSqlValue(mostCurrent._edittext_email.getText()));
 };
_sql = _sql.replace("@name",escapeSqlValue(mostCurrent._edittext_name.getText()));
_sql = _sql.replace("@email",escapeSqlValue(mostCurrent._edittext_email.getText()));
// The city id comes from the selected city caption through `_map_city_name_to_id`.
_sql = _sql.replace("@city",BA.ObjectToString(mostCurrent._map_city_name_to_id.Get((Object)(mostCurrent._spinner_city.getSelectedItem()))));
_sql = _sql.replace("@address",escapeSqlValue(mostCurrent._edittext_address.getText()));
_sql = _sql.replace("@postalcode",escapeSqlValue(mostCurrent._edittext_postal_code.getText()));
_sql = _sql.replace("@id",BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("id"))));
anywheresoftware.b4a.keywords.Common.Log(_sql);
// This dialog is hidden in `_profile_saved`.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال ذخیره اطلاعات"));
// The job name "save_profile" matches the first case in `_jobdone`, which hands the reply to
// `_profile_saved`.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"save_profile","read.php",profile.getObject());
 };
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _browser = null;
_browser = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_browser.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,profile.getObject());
return "";
}
/**
 * Each navigation handler records this class as the return target of the screen it opens and
 * finishes this one.
 */
public static String  _btnhome_click() throws Exception{
mostCurrent._home._returnto = (Object)(profile.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard; anyone else goes to the login screen.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._returntarget = (Object)(profile.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = (Object)(profile.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(profile.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = (Object)(profile.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = (Object)(profile.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Rebuilds the city spinner with the placeholder at index 0 and adds each city caption. In
 * shopping mode, cities missing from the selected province's work-area list are skipped. It then
 * preselects the user's saved city and hides the wait dialog.
 */
public static String  _city_received(String _data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _response = null;
anywheresoftware.b4a.objects.collections.List _list_cities = null;
anywheresoftware.b4a.objects.collections.Map _city = null;
int _i1 = 0;
String _city_id = "";
String _province_id = "";
anywheresoftware.b4a.objects.collections.List _list_allowed = null;
mostCurrent._spinner_city.Clear();
mostCurrent._spinner_city.Add("انتخاب شهر");
_response = new anywheresoftware.b4a.objects.collections.JSONParser();
_response.Initialize(_data);
_list_cities = new anywheresoftware.b4a.objects.collections.List();
_list_cities = _response.NextArray();
_city = new anywheresoftware.b4a.objects.collections.Map();
{
final int step7 = 1;
final int limit8 = (int) ((_list_cities.getSize()-1));
for (_i1 = (int) (0); (step7 > 0 && _i1 <= limit8) || (step7 < 0 && _i1 >= limit8); _i1 = ((int)(0 + _i1 + step7)) ) {
_city.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list_cities.Get(_i1)));
_city_id = BA.ObjectToString(_city.Get((Object)("id")));
if ((profile._sourcemode).equals((Object)("shoping"))) { 
// while shopping only the cities of the work area are offered
_province_id = BA.ObjectToString(mostCurrent._map_province_name_to_id.Get((Object)(mostCurrent._spinner_province.getSelectedItem())));
_list_allowed = new anywheresoftware.b4a.objects.collections.List();
_list_allowed.Initialize();
_list_allowed.setObject((java.util.List)((mostCurrent._map_pid_to_work_area_cities.Get((Object)(_province_id)))));
anywheresoftware.b4a.keywords.Common.Log("list_allowed for "+_province_id+" :"+BA.ObjectToString(_list_allowed));
// The city id is compared as a string with the entries split from the setting value. For example,
// for "5,7" the list is ["5","7"], so city "6" is skipped.
if ((_list_allowed.IndexOf((Object)(_city_id))==-1)) { 
if (true) continue;
 };
 };
mostCurrent._spinner_city.Add(BA.ObjectToString(_city.Get((Object)("caption"))));
 }
};
_city_id = BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("city")));
{
final int step35 = 1;
final int limit36 = (int) ((mostCurrent._spinner_city.getSize()-1));
// Selects the first spinner item whose caption maps to the saved city id. If none matches, the
// selection is left unchanged.
for (_i1 = (int) (0); (step35 > 0 && _i1 <= limit36) || (step35 < 0 && _i1 >= limit36); _i1 = ((int)(0 + _i1 + step35)) ) {
if ((BA.ObjectToString(mostCurrent._map_city_name_to_id.Get(mostCurrent._spinner_city.GetItem(_i1)))).equals(_city_id)) { 
mostCurrent._spinner_city.setSelectedIndex(_i1);
if (true) break;
 };
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _get_all_city() throws Exception{
// The reply comes back as "list_all_cities" and feeds `_all_cities_received`.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"select * from `city`","list_all_cities","read.php",profile.getObject());
return "";
}
public static String  _get_work_area_provinces() throws Exception{
String _sql = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر نمایید"));
// Selects setting rows whose key starts with the work-area prefix followed by anything; the
// trailing % is the SQL LIKE wildcard.
_sql = "select * from `setting` where `ckey` like '@ckey%' ";
_sql = _sql.replace("@ckey","*(:)market(:)workarea(:)prov");
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"list_work_area_province","read.php",profile.getObject());
return "";
}
/**
 * Creates fresh view wrappers and maps for the new instance. It runs through the "globals" event
 * before `activity_create`, so every map starts empty there.
 */
public static String  _globals() throws Exception{
mostCurrent._edittext_name = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_email = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_postal_code = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_address = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnapply = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._spinner_province = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinner_city = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._map_city_id_to_province_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_city_id_to_name = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_city_name_to_province_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_city_name_to_english = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_province_id_to_name = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_province_name_to_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_city_name_to_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_pid_to_work_area_cities = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * On success, the reply body goes to the handler matching the job name; a name not in the list
 * matches no case and is ignored. On failure, the error message, this class as fallback and
 * `_returntarget` are handed to the connection error screen, and that screen replaces this one.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"save_profile","list_province","list_city","list_all_cities","list_work_area_province")) {
case 0:
_profile_saved(_job._getstring());
 break;
case 1:
_province_received(_job._getstring());
 break;
case 2:
_city_received(_job._getstring());
 break;
case 3:
_all_cities_received(_job._getstring());
 break;
case 4:
_work_area_province_received(_job._getstring());
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = (Object)(profile.getObject());
mostCurrent._iconnection_error._old_referrer = profile._returntarget;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
// The job is released after either branch has finished using its result.
_job._release();
return "";
}
public static String  _populate_city(String _province_id) throws Exception{
String _sql = "";
_sql = "select * from `city` where province_id='@province_id'";
// The province id is placed between the quotes of the template; the reply comes back as
// "list_city".
_sql = _sql.replace("@province_id",_province_id);
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"list_city","read.php",profile.getObject());
return "";
}
public static String  _populate_province() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر نمایید"));
// The wait dialog opened here stays up through the province and all-cities replies.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"select * from `province`","list_province","read.php",profile.getObject());
return "";
}
/**
 * Resets the return target to a plain Object and sets the source mode for the process.
 */
public static String  _process_globals() throws Exception{
_returntarget = new Object();
_sourcemode = BA.__b(new byte[]{}, 724803);
return "";
}
/**
 * A reply of "1" or "0" counts as success: the saved fields are copied into the stored user info.
 * In shopping mode the transport screen then opens with the chosen city and province ids;
 * otherwise a message is shown and the dashboard opens. Any other reply is shown as the error
 * text.
 */
public static String  _profile_saved(String _data) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Log(_data);
if ((_data.equals("1") || _data.equals("0"))) { 
mostCurrent._user._set_user_info(mostCurrent.activityBA,"name",mostCurrent._edittext_name.getText());
mostCurrent._user._set_user_info(mostCurrent.activityBA,"email",mostCurrent._edittext_email.getText());
mostCurrent._user._set_user_info(mostCurrent.activityBA,"city",BA.ObjectToString(mostCurrent._map_city_name_to_id.Get((Object)(mostCurrent._spinner_city.getSelectedItem()))));
mostCurrent._user._set_user_info(mostCurrent.activityBA,"address",mostCurrent._edittext_address.getText());
mostCurrent._user._set_user_info(mostCurrent.activityBA,"postalcode",mostCurrent._edittext_postal_code.getText());
if ((profile._sourcemode).equals((Object)("shoping"))) { 
mostCurrent._activity.Finish();
mostCurrent._transport._returntarget = (Object)(profile.getObject());
mostCurrent._transport._citycode = BA.ObjectToString(mostCurrent._map_city_name_to_id.Get((Object)(mostCurrent._spinner_city.getSelectedItem())));
mostCurrent._transport._province_id = BA.ObjectToString(mostCurrent._map_province_name_to_id.Get((Object)(mostCurrent._spinner_province.getSelectedItem())));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._transport.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("اطلاعات با موفقیت ذخیره گردید"),BA.ObjectToCharSequence("Done!"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("خطا در عملیات"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Rebuilds the province spinner with the placeholder at index 0 and fills both province maps. It
 * then requests all cities, so the city maps are ready before any province is preselected.
 */
public static String  _province_received(String _data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _response = null;
anywheresoftware.b4a.objects.collections.List _list_provinces = null;
anywheresoftware.b4a.objects.collections.Map _province = null;
int _i1 = 0;
String _province_name = "";
String _province_id = "";
mostCurrent._spinner_province.Clear();
mostCurrent._spinner_province.Add("انتخاب استان");
_response = new anywheresoftware.b4a.objects.collections.JSONParser();
_response.Initialize(_data);
_list_provinces = new anywheresoftware.b4a.objects.collections.List();
_list_provinces = _response.NextArray();
_province = new anywheresoftware.b4a.objects.collections.Map();
{
final int step7 = 1;
final int limit8 = (int) ((_list_provinces.getSize()-1));
for (_i1 = (int) (0); (step7 > 0 && _i1 <= limit8) || (step7 < 0 && _i1 >= limit8); _i1 = ((int)(0 + _i1 + step7)) ) {
_province.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list_provinces.Get(_i1)));
_province_name = BA.ObjectToString(_province.Get((Object)("caption")));
_province_id = BA.ObjectToString(_province.Get((Object)("id")));
mostCurrent._spinner_province.Add(_province_name);
mostCurrent._map_province_id_to_name.Put((Object)(_province_id),(Object)(_province_name));
mostCurrent._map_province_name_to_id.Put((Object)(_province_name),(Object)(_province_id));
 }
};
_get_all_city();
return "";
}
public static String  _spinner_city_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _spinner_province_itemclick(int _position,Object _value) throws Exception{
String _province_id = "";
// Position 0 is the placeholder and requests nothing; any other position turns the caption into a
// province id and loads that province's cities.
if ((_position>0)) { 
_province_id = BA.ObjectToString(mostCurrent._map_province_name_to_id.Get(_value));
_populate_city(_province_id);
if (true) return "";
 };
return "";
}
/**
 * Replaces the province spinner with only the provinces found in work-area settings. Their names
 * come from `_map_province_id_to_name`, which `_province_received` filled earlier in the chain.
 * Each province's comma-separated city ids are stored for filtering, then the saved city's
 * province is preselected and its cities requested.
 */
public static String  _work_area_province_received(String _data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _response = null;
anywheresoftware.b4a.objects.collections.List _list_provinces = null;
anywheresoftware.b4a.objects.collections.Map _province = null;
int _i1 = 0;
int _i = 0;
String _ckey = "";
String _province_id = "";
String _province_name = "";
anywheresoftware.b4a.objects.collections.List _cities_list = null;
String _city_list_str = "";
String _city_id = "";
mostCurrent._spinner_province.Clear();
mostCurrent._spinner_province.Add("انتخاب استان");
_response = new anywheresoftware.b4a.objects.collections.JSONParser();
_response.Initialize(_data);
_list_provinces = new anywheresoftware.b4a.objects.collections.List();
_list_provinces = _response.NextArray();
_province = new anywheresoftware.b4a.objects.collections.Map();
anywheresoftware.b4a.keywords.Common.Log("--"+BA.NumberToString(_list_provinces.getSize()));
{
final int step10 = 1;
final int limit11 = (int) ((_list_provinces.getSize()-1));
for (_i1 = (int) (0); (step10 > 0 && _i1 <= limit11) || (step10 < 0 && _i1 >= limit11); _i1 = ((int)(0 + _i1 + step10)) ) {
_province.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list_provinces.Get(_i1)));
_ckey = BA.ObjectToString(_province.Get((Object)("ckey")));
// the setting key ends with the province id
_province_id = _ckey.replace("*(:)market(:)workarea(:)prov","");
_province_name = BA.ObjectToString(mostCurrent._map_province_id_to_name.Get((Object)(_province_id)));
mostCurrent._spinner_province.Add(_province_name);
_cities_list = new anywheresoftware.b4a.objects.collections.List();
_city_list_str = BA.ObjectToString(_province.Get((Object)("cval")));
// Splits the comma-separated value into a list of city id strings, which `_city_received` later
// matches with `IndexOf`.
_cities_list = mostCurrent._starter._str_func._split(_city_list_str,",");
if ((mostCurrent._map_pid_to_work_area_cities.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._map_pid_to_work_area_cities.Initialize();
 };
mostCurrent._map_pid_to_work_area_cities.Put((Object)(_province_id),(Object)(_cities_list.getObject()));
 }
};
_city_id = BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("city")));
_province_id = BA.ObjectToString(mostCurrent._map_city_id_to_province_id.Get((Object)(_city_id)));
{
final int step20 = 1;
final int limit21 = (int) ((mostCurrent._spinner_province.getSize()-1));
for (_i = (int) (0); (step20 > 0 && _i <= limit21) || (step20 < 0 && _i >= limit21); _i = ((int)(0 + _i + step20)) ) {
if ((BA.ObjectToString(mostCurrent._map_province_name_to_id.Get(mostCurrent._spinner_province.GetItem(_i)))).equals(_province_id)) { 
mostCurrent._spinner_province.setSelectedIndex(_i);
_populate_city(_province_id);
if (true) break;
 };
 }
};
// Hides the dialog shown by `_get_work_area_provinces`; `_populate_city` shows none of its own.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
