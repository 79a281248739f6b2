/*
 * Runs the login screen on the B4A runtime. Android lifecycle, menu and key callbacks are turned
 * into named events ("activity_create", "activity_resume", "activity_keypress" and so on) that
 * processBA raises on the static underscore handlers below. On create, a user who is already
 * logged in is sent straight to the dashboard. Otherwise a stored session logs in automatically,
 * or the form is laid out by percentages of the screen. Manual login, auto login and password
 * reminder all send queries through functions._execute_query_v2 with job names "login" or
 * "get_sec_question", and _jobdone routes the replies by that name. State is shared through the
 * statics mostCurrent, processBA and _returntarget, the user and starter modules, and the `member`
 * table.
 */
package com.tornevel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class login extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it and onPause clears it. Every
	 * static handler reaches views, activityBA and the other modules through this field.
	 */
	public static login mostCurrent;
	/**
	 * Reset to false on each onCreate and set to true by WaitForLayout once the layout has a size.
	 * It keeps afterFirstLayout from running twice for one create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in the process has been raised. That value is
	 * passed as FirstTime and then cleared, so later instances see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * includeTitle being false makes onCreate request FEATURE_NO_TITLE.
	 */
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * that only one login instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Process-wide runtime context. It is created by the first onCreate only and outlives
     * individual instances, so static handlers can raise events through it at any time.
     */
    public static BA processBA;
    /**
     * Per-instance context. It is built only in afterFirstLayout, so it is null while the first
     * layout is pending; onResume relies on that.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real Menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Activity to return to when leaving this screen. The back key starts it, _login2_done
	 * compares it with the basket, and it is handed on to the dashboard and iconnection_error
	 * modules. _process_globals sets it to a plain Object.
	 */
	public static Object _returntarget = null;
	public Common __c = null;
	/**
	 * View wrappers are replaced with fresh ones in _globals on every create, and _activity_create
	 * positions them after loading "layout_login".
	 */
	public ButtonWrapper _btnlogin = null;
	public EditTextWrapper _edittext_mobile = null;
	public EditTextWrapper _edittext_password = null;
	public LabelWrapper _lbl_register = null;
	public LabelWrapper _lbl_remind = null;
	public LabelWrapper _lbl_mobile = null;
	public LabelWrapper _lbl_password = null;
	public WebViewWrapper _webview_hidden = null;
	/**
	 * Typed references to the app's other modules. Handlers read and write fields on them to pass
	 * targets and data between screens.
	 */
	public httputils2service _httputils2service = null;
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
	public list_products _list_products = null;
	public service_check_messages _service_check_messages = null;
	public service_check_user_site _service_check_user_site = null;
	public news_list _news_list = null;
	public starter _starter = null;
	public admin_authenticate _admin_authenticate = null;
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
	  * Cached results of the subExists lookups, null until the first key event. Each lookup then
	  * runs once per instance, not on every key press.
	  */
	 private Boolean onKeySubExist = null;
	 private Boolean onKeyUpSubExist = null;
/**
 * Finds the main module's initializeProcessGlobals by reflection, using the runtime package name,
 * and calls it. Any failure is rethrown unchecked, which aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its hooks and sets the
		// device scale. Later instances reuse it and instead finish the paused instance recorded
		// in previousOne, unless that is this same object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.login");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (login).");
				p.finish();
			}
		}
		// The activity counts as paused until afterFirstLayout (or ResumeMessage) clears the flag
		// after activity_create.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Android only accepts requestFeature before content is set, so this must stay ahead of
		// setContentView.
		if (!includeTitle) {
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the shared pointer to the old activity context. Nothing then uses a previous
        // instance's BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout poll is posted here with a 5 ms delay only when startFromActivity returns
		// true; wl is also handed to that helper.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout
	 * once. It gives up quietly if layout already completed or no instance is current.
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
			// Fixes the root layout's LayoutParams at its first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current between the post and this run. In that case
        // this one must not build a context or raise events.
        if (this != mostCurrent)
			return;
		// The activity context needs the measured layout, which is why it is built here and not in
		// onCreate.
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.login");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this activity creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode runtime only: raises SHELL on the first create and CREATE with the new
        // contexts, then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.login", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals first, then _globals creates the view wrappers, and both
        // happen before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (login) Create, isFirst = " + isFirst + " **");
		// isFirst is passed and then cleared, so only the first create in the process sees
		// FirstTime = true.
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this screen and start another one. If this instance is no
		// longer current, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated, so items added during create are
        // shown. The method is looked up by reflection and failures are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. onOptionsItemSelected then raises that event for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation completely, and the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items, returning false tells Android to show no options menu.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked to appear on the action bar. The call
                    // goes through reflection, and errors are printed and ignored.
                    if (bmi.addToBar) {
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and a click raises that name plus
			// "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and true is always returned so the menu is shown.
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
       // Raises the event only when a handler exists, so screens without one pay no dispatch cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The clicked item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class used as this screen's identity. Other modules store it as a return target,
     * and StartActivity receives it to open this screen.
     */
    public static Class<?> getObject() {
		return login.class;
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// A hook that returns true consumes the key before any event is raised.
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// With an activity_keypress handler, the back key on API 18 and above is posted to the
		// handler thread and always reported as consumed. Other keys run inline and are consumed
		// only if the handler says so. For example, KEYCODE_MENU makes _activity_keypress return
		// true, so the key is consumed here.
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
		// Keys with no handler, or left unhandled by it, fall through to default Android
		// behaviour.
		return super.onKeyDown(keyCode, event);
	}
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	/**
	 * Returns whether the key was handled. A null or true result counts as handled. A false result
	 * still finishes the activity for the back key; for any other key it returns false so
	 * onKeyDown passes the key on.
	 */
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
		
	}
	
}
	 @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// Same pattern as onKeyDown without the special back-key path. A null or true result from
    	// activity_keyup consumes the key, and otherwise the platform decides.
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		boolean handled =false;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				handled = true;
			else handled = super.onKeyUp(keyCode, event);
		}
		else {
			handled = super.onKeyUp(keyCode, event);
		}
			return handled;
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it and not the one that launched the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is still null while the first layout is pending, so there is nothing to pause
        // yet.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before activity_pause, which receives isFinishing as its
		// UserClosed flag.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // No instance is current after pause. If the activity is not finishing, it is remembered
        // so that a re-created instance finishes it in onCreate.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
		// Cleared on any destroy, so onCreate no longer tries to finish an instance through it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted instead of raised inline; ResumeMessage checks again that
        	// this instance is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. activity_resume is raised only if that activity is still
     * mostCurrent when the message runs, so a stale post after another instance has taken over
     * does nothing.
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
            BA.LogInfo("** Activity (login) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Result delivery goes to processBA. The hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	
	/**
	 * The "globals" event is what reaches _globals and creates the view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult per permission, in request order. The granted flag
		// is true when the result code is 0, Android's granted value.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
		}
		
	}

/**
 * Handles activity_create with three exits. A logged-in user is forwarded to the dashboard, which
 * inherits this screen's _returntarget. A stored session hides every view and logs in
 * automatically. Otherwise the form is positioned in percentages of the screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._returntarget = _returntarget;
mostCurrent._activity.Finish();
Common.StartActivity(login.processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._activity.LoadLayout("layout_login",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"back.jpg",Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),false).getObject());
// a stored session with an 11-digit mobile logs in automatically with the stored password hash
if ((int) Double.parseDouble(mostCurrent._starter._sqldatabase.ExecQuerySingleResult("select `logged_in` from `member`"))==1) { 
// The stored mobile and the stored password hash come from the single `member` row; the hash is
// sent unchanged by _auto_login.
String _mobile = mostCurrent._starter._sqldatabase.ExecQuerySingleResult("select `mobile` from `member`");
String _pmd5 = mostCurrent._starter._sqldatabase.ExecQuerySingleResult("select `pmd5` from `member`");
if (_mobile.length()==11) { 
// Every view is hidden so that only the progress dialog shows while the automatic login request
// runs.
ConcreteViewWrapper _cv = new ConcreteViewWrapper();
final BA.IterableList group49 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen49 = group49.getSize();
for (int index49 = 0; index49 < groupLen49;index49++){
_cv.setObject((View)(group49.Get(index49)));
_cv.setVisible(false);
 }
// The early return skips all form layout, so the form views stay loaded but hidden.
_auto_login(_mobile,_pmd5);
return "";
 }
 }
// Header panel built by functions._createactionbar with a caption made from settings' page prefix
// plus a fixed suffix. It is added at the top-left using the panel's own size.
PanelWrapper _pnl_header = new PanelWrapper();
Map _headerconfig = new Map();
_headerconfig.Initialize();
_headerconfig.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle +"\u0648\u0631\u0648\u062f"));
_pnl_header = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_headerconfig);
mostCurrent._activity.AddView((View)(_pnl_header.getObject()),(int) (0),(int) (0),_pnl_header.getWidth(),_pnl_header.getHeight());
// The mobile field spans 7% to 87% of the width and sits 15% down. On a 1080 px wide screen
// PerXToCurrent(7) gives 75.6, cast to 75, and 80% gives 864.
mostCurrent._edittext_mobile.setLeft((int)(Common.PerXToCurrent((float) (7),mostCurrent.activityBA)));
mostCurrent._edittext_mobile.setWidth((int)(Common.PerXToCurrent((float) (80),mostCurrent.activityBA)));
mostCurrent._edittext_mobile.setTop((int)(Common.PerYToCurrent((float) (15),mostCurrent.activityBA)));
mostCurrent._edittext_mobile.setHeight((int)(Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._edittext_mobile.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent._edittext_mobile.setHint("\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
mostCurrent._edittext_mobile.setColor(mostCurrent._settings._backcolor_danger);
mostCurrent._edittext_mobile.setTextColor(Colors.Black);
// The IME helper is initialised with the event prefix "ime" so it can apply the digit filter
// below.
IME _ime = new IME();
_ime.Initialize("ime");
// numeric input type, digits only
_ime.SetCustomFilter((EditText)(mostCurrent._edittext_mobile.getObject()),mostCurrent._edittext_mobile.INPUT_TYPE_NUMBERS,"0123456789");
// The password field shares the mobile field's x position and size and sits 30% down, with masked
// input.
mostCurrent._edittext_password.setLeft((int)(Common.PerXToCurrent((float) (7),mostCurrent.activityBA)));
mostCurrent._edittext_password.setWidth((int)(Common.PerXToCurrent((float) (80),mostCurrent.activityBA)));
mostCurrent._edittext_password.setTop((int)(Common.PerYToCurrent((float) (30),mostCurrent.activityBA)));
mostCurrent._edittext_password.setHeight((int)(Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._edittext_password.setPasswordMode(true);
mostCurrent._edittext_password.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent._edittext_password.setHint("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
mostCurrent._edittext_password.setColor(mostCurrent._settings._backcolor_danger);
mostCurrent._edittext_password.setTextColor(Colors.Black);
// icon ligatures rendered with the material icons font
mostCurrent._lbl_mobile.setText(BA.ObjectToCharSequence("call"));
// Icon labels sit just right of the fields. Left is the field's left plus width plus 1%, so 7 + 80
// + 1 = 88% of the width, and a 7% width ends at 95%. Both labels take their x position and height
// from the mobile field, which matches the password field's geometry.
mostCurrent._lbl_mobile.setTop(mostCurrent._edittext_mobile.getTop());
mostCurrent._lbl_mobile.setTypeface(TypefaceWrapper.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_mobile.setWidth((int)(Common.PerXToCurrent((float) (7),mostCurrent.activityBA)));
mostCurrent._lbl_mobile.setHeight(mostCurrent._edittext_mobile.getHeight());
mostCurrent._lbl_mobile.setLeft((int)(mostCurrent._edittext_mobile.getLeft()+mostCurrent._edittext_mobile.getWidth()+Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._lbl_mobile.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_mobile.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_mobile.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_password.setText(BA.ObjectToCharSequence("lock"));
mostCurrent._lbl_password.setTop(mostCurrent._edittext_password.getTop());
mostCurrent._lbl_password.setTypeface(TypefaceWrapper.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_password.setWidth((int)(Common.PerXToCurrent((float) (7),mostCurrent.activityBA)));
mostCurrent._lbl_password.setHeight(mostCurrent._edittext_mobile.getHeight());
mostCurrent._lbl_password.setLeft((int)(mostCurrent._edittext_mobile.getLeft()+mostCurrent._edittext_mobile.getWidth()+Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._lbl_password.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_password.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_password.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
// The login button spans 20% to 80% of the width at half the screen height.
mostCurrent._btnlogin.setLeft((int)(Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._btnlogin.setWidth((int)(Common.PerXToCurrent((float) (60),mostCurrent.activityBA)));
mostCurrent._btnlogin.setTop((int)(Common.PerYToCurrent((float) (50),mostCurrent.activityBA)));
mostCurrent._btnlogin.setHeight((int)(Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._btnlogin.setText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0628\u0647 \u0633\u0627\u06cc\u062a"));
mostCurrent._btnlogin.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
// The background bitmap is resized to the button's width and height set just above, so those
// setters must run before this line.
mostCurrent._btnlogin.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._btnlogin.getWidth(),mostCurrent._btnlogin.getHeight(),false).getObject());
mostCurrent._lbl_register.setText(BA.ObjectToCharSequence("\u062b\u0628\u062a \u0646\u0627\u0645"));
// The register and remind labels sit side by side 70% down, at 2–49% and 51–98% of the width.
mostCurrent._lbl_register.setLeft((int)(Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._lbl_register.setWidth((int)(Common.PerXToCurrent((float) (47),mostCurrent.activityBA)));
mostCurrent._lbl_register.setTop((int)(Common.PerYToCurrent((float) (70),mostCurrent.activityBA)));
mostCurrent._lbl_register.setHeight((int)(Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._lbl_register.setTextColor(Colors.Black);
mostCurrent._lbl_register.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
mostCurrent._lbl_remind.setText(BA.ObjectToCharSequence("\u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0631\u0627 \u0641\u0631\u0627\u0645\u0648\u0634 \u06a9\u0631\u062f\u0647 \u0627\u0645"));
mostCurrent._lbl_remind.setLeft((int)(Common.PerXToCurrent((float) (51),mostCurrent.activityBA)));
mostCurrent._lbl_remind.setWidth((int)(Common.PerXToCurrent((float) (47),mostCurrent.activityBA)));
mostCurrent._lbl_remind.setTop((int)(Common.PerYToCurrent((float) (70),mostCurrent.activityBA)));
mostCurrent._lbl_remind.setHeight((int)(Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._lbl_remind.setTextColor(Colors.Black);
mostCurrent._lbl_remind.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
PanelWrapper _pnl_footer = new PanelWrapper();
// The footer is created with an uninitialised Map wrapping Null and placed 91% down the screen.
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(Common.Null))));
mostCurrent._activity.AddView((View)(_pnl_footer.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (91),mostCurrent.activityBA)),_pnl_footer.getWidth(),_pnl_footer.getHeight());
 }
return "";
}
/**
 * Back finishes the screen and opens _returntarget. Menu opens the context menu with this screen
 * as its return target. Any other key returns false, which lets onKeyDown fall through to the
 * default behaviour.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
Common.StartActivity(login.processBA,(Object)(_returntarget));
 }else if(_keycode==KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = login.getObject();
Common.StartActivity(login.processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
return false;
 }
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Substitutes the stored mobile and hash into the query and sends it under job name "login". The
 * reply therefore takes the same _jobdone → _login_done path as a manual login.
 */
public static String  _auto_login(String _mobile,String _pmd5) throws Exception{
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
String _query = "select * from `member` where `mobile`='@mobile' and `pswrd`='@pswrd'".replace("@mobile",_mobile).replace("@pswrd",_pmd5);
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_query,"login","read.php",login.getObject());
return "";
}
public static String  _btnbrowse_click() throws Exception{
// Opens the site's main URL from settings in an external browser.
Common.StartActivity(login.processBA,(Object)(Phone.PhoneIntents.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
// Delegates to functions._handle_menu_item with the cached contact menu entry and this screen as
// the origin.
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,login.getObject());
return "";
}
public static String  _btnhome_click() throws Exception{
// The home module uses _returnto for its back target, not _returntarget.
mostCurrent._home._returnto = login.getObject();
mostCurrent._activity.Finish();
Common.StartActivity(login.processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
/**
 * Normalises the typed mobile with _en_digits and then _strip_chars and writes the result back
 * into the field. It accepts only 11 characters starting with "09", so "09123456789" passes and
 * "9123456789" is rejected. The password is required, and its lower-case MD5 is what goes into the
 * query under job "login".
 */
public static String  _btnlogin_click() throws Exception{
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
if (mostCurrent._edittext_mobile.getText().startsWith("09") && mostCurrent._edittext_mobile.getText().length()==11) { 
if (mostCurrent._edittext_password.getText().length()==0) { 
Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"),false);
String _query = "select * from `member` where `mobile`='@mobile' and `pswrd` = '@password' ".replace("@mobile",mostCurrent._edittext_mobile.getText());
_query = _query.replace("@password",mostCurrent._functions._md5(mostCurrent.activityBA,mostCurrent._edittext_password.getText()).toLowerCase());
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_query,"login","read.php",login.getObject());
 }
 }else {
Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0645\u0639\u062a\u0628\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = login.getObject();
Common.StartActivity(login.processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = login.getObject();
Common.StartActivity(login.processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = login.getObject();
Common.StartActivity(login.processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
public static String  _finish() throws Exception{
// Finishes the activity without opening another screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * Raised through initializeGlobals on every create, before activity_create. Each instance
 * therefore starts with new view wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._btnlogin = new ButtonWrapper();
mostCurrent._edittext_mobile = new EditTextWrapper();
mostCurrent._edittext_password = new EditTextWrapper();
mostCurrent._lbl_register = new LabelWrapper();
mostCurrent._lbl_remind = new LabelWrapper();
mostCurrent._lbl_mobile = new LabelWrapper();
mostCurrent._lbl_password = new LabelWrapper();
mostCurrent._webview_hidden = new WebViewWrapper();
return "";
}
/**
 * On success the job name picks the handler: "login" maps to 0 and _login_done, "get_sec_question"
 * maps to 1 and _sec_question_received, and other names are ignored. On failure it logs the error
 * and hands the message, this screen as fallback and the current _returntarget to
 * iconnection_error, then switches to it. The job is released on both paths.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"login","get_sec_question")) {
case 0:
_login_done(_job._getstring());
 break;
case 1:
_sec_question_received(_job._getstring());
 break;
default:
 break;
}
 }else {
Common.Log(_job._errormessage);
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = login.getObject();
mostCurrent._iconnection_error._old_referrer = _returntarget;
mostCurrent._activity.Finish();
Common.StartActivity(login.processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 }
_job._release();
return "";
}
public static String  _lbl_register_click() throws Exception{
// Register gets this screen as its return target before the switch.
mostCurrent._register._returntarget = login.getObject();
Common.Log(BA.ObjectToString(mostCurrent._register._returntarget));
mostCurrent._activity.Finish();
Common.StartActivity(login.processBA,(Object)(mostCurrent._register.getObject()));
return "";
}
/**
 * Uses the same mobile normalisation and "09" plus 11-character rule as login. A valid number
 * queries the member row under job "get_sec_question".
 */
public static String  _lbl_remind_click() throws Exception{
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
if (mostCurrent._edittext_mobile.getText().startsWith("09") && mostCurrent._edittext_mobile.getText().length()==11) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc"),false);
String _query = "select * from member where mobile='@mobile' ".replace("@mobile",mostCurrent._edittext_mobile.getText());
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_query,"get_sec_question","read.php",login.getObject());
 }else {
// With an invalid number it shows an error, fades out the password field, register label and login
// button over 1000 ms, and widens the remind label to 10–90% with new text in blue. The next click
// with a valid number sends the query.
Common.Msgbox(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0628\u062a\u062f\u0627 \u06cc\u06a9 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0645\u0639\u062a\u0628\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._edittext_password.SetVisibleAnimated((int) (1000),false);
mostCurrent._lbl_register.SetVisibleAnimated((int) (1000),false);
mostCurrent._btnlogin.SetVisibleAnimated((int) (1000),false);
mostCurrent._lbl_remind.setLeft((int)(Common.PerXToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._lbl_remind.setWidth((int)(Common.PerXToCurrent((float) (80),mostCurrent.activityBA)));
mostCurrent._lbl_remind.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_remind.setText(BA.ObjectToCharSequence("\u0645\u0634\u0627\u0647\u062f\u0647 \u0633\u0648\u0627\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc"));
mostCurrent._lbl_remind.setTextColor(Colors.Blue);
 }
return "";
}
public static void  _login_done(String _res) throws Exception{
// resume runs synchronously until the first Sleep or the end of the state machine, so a failed
// login returns here while its two-second wait is still pending.
ResumableSub_login_done rsub = new ResumableSub_login_done(null,_res);
rsub.resume(processBA, null);
}
// state machine of the resumable login_done sub; it pauses once on Sleep
public static class ResumableSub_login_done extends BA.ResumableSub {
/**
 * _login_done always passes a null parent, so the body reaches everything through
 * login.mostCurrent and the statics.
 */
public ResumableSub_login_done(login parent,String _res) {
this.parent = parent;
this._res = _res;
}
/**
 * Upper bound and step of the loop that copies the response map into user info.
 */
int limit24;
int step24;
login parent;
String _res;
WebViewWrapper _wb = null;
JSONParser _parser = null;
List _lst = null;
Map _m = null;
int _i = 0;
String _val = "";
String _key = "";
WebViewExtras _extr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Valid responses go 1 → 8 → 9, then loop 24 → 11 → 12 → 15 → 25 → 24 over every key, then 16
    // → 17 → 19 or 21 → 22 → −1. Invalid responses go 3 → 4 → optional 6 → 7, sleep, and after the
    // wait case 23 returns without parsing. For a map with 3 keys, limit24 is 2, _i runs 0, 1, 2,
    // and at 3 the test in 24 sends control to 16.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
Common.Log("-------------"+_res);
break;

case 1:
// Preset to the parse step, then switched to the error path when _user_is_valid rejects the
// response.
state = 8;
if (!login._user_is_valid(_res)) { 
state = 3;
}
break;

case 3:
state = 4;
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u0628\u0631\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u0645\u0634\u062e\u0635\u0627\u062a \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"),BA.ObjectToCharSequence("Error"),login.mostCurrent.activityBA);
// A failed login clears the stored session flag in the database and in memory, so the next create
// does not attempt auto login.
login.mostCurrent._starter._sqldatabase.ExecQuerySingleResult2("update `member` set `logged_in`=?",new String[]{BA.NumberToString(0)});
login.mostCurrent._user._user_is_logged = false;
break;

case 4:
state = 7;
if (login.mostCurrent._user._user_info.IsInitialized()) { 
state = 6;
}
break;

case 6:
state = 7;
login.mostCurrent._user._user_info.Clear();
break;

case 7:
state = 8;
_wb = new WebViewWrapper();
_wb.Initialize(login.mostCurrent.activityBA,"");
// Loads the site's logout URL into a throwaway web view, then waits 2000 ms. Case 7 presets state
// 8, but state 23 overrides it before returning, so the wait ends this run.
_wb.LoadUrl(login.mostCurrent._settings._main_url +"m/login/exit");
Common.Sleep(login.mostCurrent.activityBA,this,(int) (2000));
this.state = 23;
return;

case 8:
state = 9;
_parser = new JSONParser();
_parser.Initialize(_res);
_lst = new List();
_lst.Initialize();
_lst = _parser.NextArray();
_m = new Map();
_m.Initialize();
// Only the first element of the JSON array is used as the user record.
_m.setObject((Map.MyMap)(_lst.Get((int) (0))));
break;

case 9:
state = 16;
step24 = 1;
limit24 = (int) (_m.getSize()-1);
_i = (int) (0) ;
this.state = 24;
break;

case 11:
this.state = 12;
_val = BA.ObjectToString(_m.GetValueAt(_i));
_key = BA.ObjectToString(_m.GetKeyAt(_i));
break;

case 12:
this.state = 15;
// A value of "null", in any letter case, is stored as an empty string.
if (_val.toLowerCase().equals("null")) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_val = "";
break;

case 15:
this.state = 25;
login.mostCurrent._user._set_user_info(login.mostCurrent.activityBA,_key,_val);
break;

case 16:
this.state = 17;
login.mostCurrent._user._user_is_logged = true;
// Marks the session logged in and stores user info's "mobile" and "pswrd" in the member row.
// _activity_create later reads them as `mobile` and `pmd5` and _auto_login sends that hash back
// unchanged.
login.mostCurrent._starter._sqldatabase.ExecQuerySingleResult2("update `member` set `logged_in`=? , `mobile`=? , `pmd5`=?",new String[]{BA.NumberToString(1),BA.ObjectToString(login.mostCurrent._user._user_info.Get((Object)("mobile"))),BA.ObjectToString(login.mostCurrent._user._user_info.Get((Object)("pswrd")))});
_extr = new WebViewExtras();
// Exposes a JavaScript interface named "application" on the hidden web view before it loads the
// site login page.
WebViewExtras.addJavascriptInterface(login.mostCurrent.activityBA,login.mostCurrent._webview_hidden.getObject(),"application");
break;

case 17:
this.state = 22;
// Both fields filled means a manual login, so the typed mobile and the MD5 of the typed password
// go into the URL. Auto login leaves the fields empty, so the stored mobile and pswrd from user
// info are used.
if (!login.mostCurrent._edittext_mobile.getText().equals("") && !login.mostCurrent._edittext_password.getText().equals("")) { 
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
login.mostCurrent._webview_hidden.LoadUrl(login.mostCurrent._settings._main_url +"/loginx/user:"+login.mostCurrent._edittext_mobile.getText()+"/pswrd_md5:"+login.mostCurrent._functions._md5(login.mostCurrent.activityBA,login.mostCurrent._edittext_password.getText()).toLowerCase());
break;

case 21:
this.state = 22;
login.mostCurrent._webview_hidden.LoadUrl(login.mostCurrent._settings._main_url +"/loginx/user:"+BA.ObjectToString(login.mostCurrent._user._user_info.Get((Object)("mobile")))+"/pswrd_md5:"+BA.ObjectToString(login.mostCurrent._user._user_info.Get((Object)("pswrd"))));
break;

case 22:
this.state = -1;
break;

case 23:
// Runs when the two-second wait ends. It sets state 8 but returns immediately, so a failed login
// never reaches the parse step.
this.state = 8;
return;

case 24:
this.state = 16;
// Loop test written for either step direction. With step24 at 1 it continues while _i ≤ limit24.
if (step24 > 0 && _i <= limit24 || step24 < 0 && _i >= limit24) this.state = 11;
break;

case 25:
this.state = 24;
_i = ((int)(0 + _i + step24)) ;
break;

default:
break;
            }
        }
    }
}
/**
 * Hides the progress dialog and branches on the state string. "ok" normally returns to
 * _returntarget. When that target is the basket and the basket list is initialised and non-empty,
 * it opens the profile in "shoping" mode with the basket as its return target. "wrong" and every
 * other state reset the session in the database and in memory, clear user info and show an error
 * ending with the response text.
 */
public static String  _login2_done(String _stateresult,String _response) throws Exception{
Common.ProgressDialogHide();
Common.Log(_response);
if (_stateresult.equals("ok")) { 
if ((_returntarget).equals((Object)(mostCurrent._basket.getObject())) && mostCurrent._basket._lst_basket.IsInitialized() && mostCurrent._basket._lst_basket.getSize()>0) { 
mostCurrent._activity.Finish();
mostCurrent._profile._sourcemode = "shoping";
mostCurrent._profile._returntarget = (Object)(mostCurrent._basket.getObject());
Common.StartActivity(login.processBA,(Object)(mostCurrent._profile.getObject()));
 }else {
mostCurrent._activity.Finish();
Common.StartActivity(login.processBA,(Object)(_returntarget));
 }
 }else if(_stateresult.equals("wrong")) { 
mostCurrent._starter._sqldatabase.ExecQuerySingleResult2("update `member` set `logged_in`=?",new String[]{BA.NumberToString(0)});
mostCurrent._user._user_is_logged = false;
mostCurrent._user._user_info.Clear();
Common.Msgbox(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0648\u0631\u0648\u062f_"+_response),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else 
{
mostCurrent._starter._sqldatabase.ExecQuerySingleResult2("update `member` set `logged_in`=?",new String[]{BA.NumberToString(0)});
mostCurrent._user._user_is_logged = false;
mostCurrent._user._user_info.Clear();
Common.Msgbox(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0648\u0631\u0648\u062f_"+_response),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }
return "";
}
public static String  _process_globals() throws Exception{
// A plain Object, which equals none of the module classes until it is replaced, so the basket
// comparison in _login2_done is false.
_returntarget = new Object();
return "";
}
/**
 * Invalid responses show a not-found message. A sec_ques of "0" shows a message and stays on this
 * screen. Otherwise the question text is looked up by its sec_ques key after the list is
 * populated. The question, the stored answer, the mobile currently in the field and this screen as
 * return activity are handed to the reminder module, which is then opened.
 */
public static String  _sec_question_received(String _res) throws Exception{
Common.ProgressDialogHide();
if (!_user_is_valid(_res)) { 
Common.Msgbox(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u0628\u0631\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u0634\u0645\u0627\u0631\u0647 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
JSONParser _parser = new JSONParser();
_parser.Initialize(_res);
List _lst = new List();
_lst.Initialize();
_lst = _parser.NextArray();
Map _m = new Map();
_m.Initialize();
_m.setObject((Map.MyMap)(_lst.Get((int) (0))));
String _sec_ques = BA.ObjectToString(_m.Get((Object)("sec_ques")));
if (_sec_ques.equals("0")) { 
Common.Msgbox(BA.ObjectToCharSequence("\u0633\u0648\u0627\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0647\u0646\u06af\u0627\u0645 \u062b\u0628\u062a \u0646\u0627\u0645 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"+"\u0644\u0637\u0641\u0627 \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0633\u0627\u06cc\u062a \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
mostCurrent._settings._populate_sec_questions(mostCurrent.activityBA);
String _sec_question = BA.ObjectToString(mostCurrent._settings._security_questions.Get(_sec_ques));
String _sec_answer = BA.ObjectToString(_m.Get((Object)("sec_answ")));
mostCurrent._reminder._sec_question = _sec_question;
mostCurrent._reminder._sec_answer = _sec_answer;
mostCurrent._reminder._mobilenumber = mostCurrent._edittext_mobile.getText();
mostCurrent._reminder._returnactivity = login.getObject();
mostCurrent._activity.Finish();
Common.StartActivity(login.processBA,(Object)(mostCurrent._reminder.getObject()));
 }
 }
return "";
}
// a response is a valid user when it is a JSON array with at least one element
public static boolean  _user_is_valid(String _res) throws Exception{
// Stays false when parsing fails or when the array is empty, because Get(0) throws. "[]" and a
// non-JSON body give false, and "[{…}]" gives true. The caught exception is recorded as the last
// exception and logged.
boolean _b = false;
try {
JSONParser _pp = new JSONParser();
_pp.Initialize(_res);
_pp.NextArray().Get((int) (0));
_b = true;
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 }
return _b;
}
public static String  _webview_hidden_pagefinished(String _url) throws Exception{
// Page-finished event of the hidden web view. It has no effect here.
return "";
}
}
