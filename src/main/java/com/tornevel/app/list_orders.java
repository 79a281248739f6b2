/*
 * Shows the signed-in user's list of orders on one Android screen and routes its buttons and keys
 * to other screens. onCreate waits until the root layout has a size, then afterFirstLayout builds
 * the activity BA and raises globals, activity_create and activity_resume in that order.
 * _activity_create lays out the header, footer and scroll view and calls _load_sv_orders, which
 * sends a query. _jobdone receives the response, and _order_list_received turns each JSON order
 * into a card with a detail button. State is shared through static fields, mostly mostCurrent,
 * processBA and the flags isFirst and afterFirstLayout.
 */
package com.tornevel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class list_orders extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it, so the
	 * deferred runnables check it and do nothing once the activity has moved on.
	 */
	public static list_orders mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a real size, and reset by each onCreate. It stops a
	 * second poll from running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, then false for every
	 * later instance.
	 */
	static boolean isFirst = true;
    /**
     * This field is never read or written in the methods shown here.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are fixed. Because includeTitle is false, onCreate always requests a window with
	 * no title bar.
	 */
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing. The next onCreate finishes
     * that instance, so at most one list_orders stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * The screen class that the back key returns to. Other screens set it before they start this
     * one, and _process_globals makes it a non-null Object.
     */
    public static Object _returntarget = null;
    /**
     * Whether activity_keypress exists is looked up on the first key press and then cached. It
     * stays null until that first lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Raises activity_resume after a later onResume. It holds the activity weakly and fires only
     * if that activity is still mostCurrent when the posted message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent != null && mostCurrent == activity.get()) {
				processBA.setActivityPaused(false);
				BA.LogInfo("** Activity (list_orders) Resume **");
		    	processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
			}
		}
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // The statement order matters: mostCurrent must be set before processBA is used, because
        // the hooks and the WaitForLayout poll read it.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process-wide BA is built only once. On a later create it already exists, and the old
        // paused instance is finished in its place.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.list_orders");
			processBA.loadHtSubs(this.getClass());
	        // The display density is stored once for BALayout. For example, a density of 2.0
	        // scales each layout unit to two pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (list_orders).");
				p.finish();
			}
        }
        // The activity counts as paused until afterFirstLayout or ResumeMessage marks it running,
        // so events raised earlier see it as inactive.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature has to come before setContentView, and setContentView runs a few
        	// lines below.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
        // Drops the weak reference to the previous activity BA, so nothing reaches the old views
        // while the new layout is waiting.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to the starter helper, and the first 5 ms poll is posted here only when
        // that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means layout has not happened yet, so the poll reschedules itself and
            // returns.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixing the params to the measured pixels keeps the percentage helpers used in
			// _activity_create stable against later relayouts.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Returns early when another instance has taken over while this one was waiting for
        // layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.list_orders");
        // Publishes the new activity BA weakly in the shared process BA, so code outside this
        // screen can reach it without keeping it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for the views this screen is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL event (first time only) and the CREATE event raised,
        // and the activity wrapper then rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.list_orders", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must come first, because _globals and _activity_create use modules that
        // they set up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (list_orders) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as the firsttime argument and is cleared right after the call. Only
        // the first creation in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this screen or start another one, and onPause then clears
		// mostCurrent. In that case no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (list_orders) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or higher, which makes
        // onCreateOptionsMenu run again with the menu items that are now registered.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists, and onOptionsItemSelected then routes the click to it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely, and the items registered here
        // are skipped.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar
				        // go on the action bar when there is space for them.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises, for example,
			// "mnusave_click" even when the name was given as "MnuSave".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here. Every other item goes to its own click listener or to
    // the framework.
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
    // Hooks can change the menu before it is shown, and true is always returned so the menu is
    // displayed.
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
       // The event is raised only when a handler for it exists, and it receives the new focus
       // state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Each listener sends its item's title as the sender and raises eventName plus "_click"
	 * through the UI-thread event path.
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
    /**
     * Other screens store this Class object as a return target and pass it to StartActivity.
     */
    public static Class<?> getObject() {
		return list_orders.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Hooks get the first chance at the key. If a hook returns true, the key is consumed
        // before any activity event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and higher the back key is posted to the handler instead of being handled
			// inline, and it is reported as consumed right away.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Any other key is handled synchronously. The framework's handling is skipped only
				// when the handler consumed the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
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
		 * A null or true result from activity_keypress consumes the key. A false result on the
		 * back key finishes the activity, and a false result on any other key lets the default
		 * handling run.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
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
			// This follows the same rule as key down: a null or true result from activity_keyup
			// consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so a later getIntent returns the newest one and not the one
		// that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has built _activity raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause, so it does not outlive the activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (list_orders) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed, so the pause handler can tell whether the screen is
        // closing or just going to the background.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // After mostCurrent is cleared, pending ResumeMessage and WaitForLayout runs for this
        // instance do nothing.
        mostCurrent = null;
        // A paused activity that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first creation activityBA is still null and afterFirstLayout raises resume
        // itself, so nothing is posted here then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // processBA gets the result first and passes it to whatever waits for it. The hooks see
        // only the request and result codes, not the data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
        // Raises _globals, which creates the scroll view wrapper that the layout file fills in
        // during _activity_create.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event is raised for each permission. A grant result of 0 (PERMISSION_GRANTED) gives
        // true, and any other value gives false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
               o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals of the package's main class by reflection. Any
            // failure is rethrown unchecked, which stops the creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The following fields refer to the app's other modules. The code below reaches their values
 * through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_orders = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl_header = null;
anywheresoftware.b4a.objects.collections.Map _infos = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
// The layout file has to be loaded first, because it attaches _sv_orders, which is sized further
// down.
mostCurrent._activity.LoadLayout("layout__list_orders",mostCurrent.activityBA);
// The background image is loaded from the assets and resized to 100% of the screen width and
// height.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_pnl_header = new anywheresoftware.b4a.objects.PanelWrapper();
_infos = new anywheresoftware.b4a.objects.collections.Map();
_infos.Initialize();
// The action bar caption is the page prefix from settings followed by a fixed title.
_infos.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"لیست سفارشات"));
_pnl_header = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_infos);
mostCurrent._activity.AddView((android.view.View)(_pnl_header.getObject()),(int) (0),(int) (0),_pnl_header.getWidth(),_pnl_header.getHeight());
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)));
// The footer starts at 91% of the screen height. On a 2000 px tall screen, for example, that is y
// = 1820.
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
mostCurrent._sv_orders.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv_orders.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The scroll view starts at 9% and is 81% (91 - 10) tall, so it ends at 90% and leaves a 1% gap
// above the footer.
mostCurrent._sv_orders.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._sv_orders.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91-10),mostCurrent.activityBA));
mostCurrent._sv_orders.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// The orders request is sent only after the layout exists, because the response handler adds cards
// to _sv_orders.
_load_sv_orders();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes this screen and reopens _returntarget. Menu opens the context menu and tells it to
// return here.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,list_orders._returntarget);
 }else if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(list_orders.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
// Returning false for other keys makes runDirectly hand them to the framework.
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
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens the main site URL from settings in the phone's browser.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_phone.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
// The contact menu entry is handled by the shared menu helper, with this screen given as the
// caller.
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,(Object)(list_orders.getObject()));
return "";
}
public static String  _btndetail_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
anywheresoftware.b4a.objects.collections.Map _order = null;
_btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the detail button that was tapped, and its tag is the order map attached in
// _order_list_received.
_btndetail.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_order = new anywheresoftware.b4a.objects.collections.Map();
_order.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btndetail.getTag()));
// The invoice screen receives the order id as a string and this class as the referrer, so it can
// return here.
mostCurrent._invoice._order_id = BA.ObjectToString(_order.Get((Object)("id")));
mostCurrent._invoice._referrer = (Object)(list_orders.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._invoice.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._home._returnto = (Object)(list_orders.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard and a logged-out user goes to login. Either screen
// returns here when it is done.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._returntarget = (Object)(list_orders.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = (Object)(list_orders.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(list_orders.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = (Object)(list_orders.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = (Object)(list_orders.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// A new wrapper is created here, and LoadLayout in _activity_create attaches the real view to it.
mostCurrent._sv_orders = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// The progress dialog from _load_sv_orders is hidden whether the job succeeded or failed.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
// Only the job named "list_orders" is handled. A successful job with any other name is released
// without doing anything.
switch (BA.switchObjectToInt(_job._jobname,"list_orders")) {
case 0:
_order_list_received(_job._getstring());
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
// On failure the error screen receives the message, this screen as its fallback and this screen's
// own return target, so it can send the user back along the same path.
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = (Object)(list_orders.getObject());
mostCurrent._iconnection_error._old_referrer = list_orders._returntarget;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
// The job is released on every path after its result has been read.
_job._release();
return "";
}
public static String  _load_sv_orders() throws Exception{
String _sql = "";
// The query selects the current user's orders, newest first. A user id of 42, for example, gives
// "... where mem_id='42' order by id desc".
_sql = "select * from `market_order` where mem_id='@mem_id' order by id desc".replace("@mem_id",BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("id"))));
// The progress dialog is shown with cancellation turned off (False). _jobdone or
// _order_list_received hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال دریافت سفارشات"),anywheresoftware.b4a.keywords.Common.False);
// The job name "list_orders" must match the case in _jobdone. This class is passed as the target,
// so the response comes back to _jobdone.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"list_orders","read.php",list_orders.getObject());
return "";
}
public static String  _order_list_received(String _data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _order = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_item = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcode = null;
String _date_str = "";
anywheresoftware.b4a.objects.LabelWrapper _lbldatetime = null;
anywheresoftware.b4a.objects.LabelWrapper _lblorder_via = null;
anywheresoftware.b4a.objects.LabelWrapper _lblorder_amount = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
String _str_pay_type = "";
String _str_status = "";
anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpay_type = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// All cards are removed first, so loading the list again does not stack a second copy.
mostCurrent._sv_orders.getPanel().RemoveAllViews();
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_data);
_l = new anywheresoftware.b4a.objects.collections.List();
// The response must be a JSON array of order objects, and NextArray reads it as a list of maps.
_l = _p.NextArray();
{
final int step17 = 1;
final int limit17 = (int) (_l.getSize()-1);
// The loop counts from 0 to size - 1 in steps of 1. An empty array gives a limit of -1, so no
// cards are built.
for (_i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
_order = new anywheresoftware.b4a.objects.collections.Map();
_order.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get(_i)));
_pnl_item = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_item.Initialize(mostCurrent.activityBA,"pnl_item");
_pnl_item.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_item.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl_item.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
// Each card starts 3% of the screen height below the lowest view already in the scroll panel,
// which stacks the cards one under another.
_pnl_item.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_orders.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_lblcode = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcode.Initialize(mostCurrent.activityBA,"");
_lblcode.setText(BA.ObjectToCharSequence(" کد سفارش : "+BA.ObjectToString(_order.Get((Object)("id")))));
_lblcode.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// The text colour is stored as a numeric string. It is parsed as a double and then cast to an int
// colour.
_lblcode.setTextColor((int)(Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lblcode.setTextSize((float)(mostCurrent._settings._labeltextsize));
_lblcode.setColor(mostCurrent._settings._backcolor_success);
_lblcode.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblcode.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lblcode.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lblcode.setLeft(_pnl_item.getLeft());
// Each half-width cell is half the card width minus 2% of the screen width. With a 960 px card on
// a 1000 px screen, that is 480 - 20 = 460 px.
_lblcode.setWidth((int) ((_pnl_item.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_pnl_item.AddView((android.view.View)(_lblcode.getObject()),_lblcode.getLeft(),_lblcode.getTop(),_lblcode.getWidth(),_lblcode.getHeight());
// The order's showable_time is converted to a Jalali date string before it is shown.
_date_str = mostCurrent._functions._gregorian_to_jalali(mostCurrent.activityBA,BA.ObjectToString(_order.Get((Object)("showable_time"))));
_lbldatetime = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldatetime.Initialize(mostCurrent.activityBA,"");
_lbldatetime.setText(BA.ObjectToCharSequence(_date_str));
_lbldatetime.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbldatetime.setTextColor((int)(Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbldatetime.setTextSize((float)(mostCurrent._settings._labeltextsize));
_lbldatetime.setColor(mostCurrent._settings._backcolor_success);
_lbldatetime.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbldatetime.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbldatetime.setTop(_lblcode.getTop());
// The right-hand cell starts at half the card width plus the card's left offset, on the same row
// as the code label.
_lbldatetime.setLeft((int) ((_pnl_item.getWidth()/(double)2)+_pnl_item.getLeft()));
_lbldatetime.setWidth((int) ((_pnl_item.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_pnl_item.AddView((android.view.View)(_lbldatetime.getObject()),_lbldatetime.getLeft(),_lbldatetime.getTop(),_lbldatetime.getWidth(),_lbldatetime.getHeight());
_lblorder_via = new anywheresoftware.b4a.objects.LabelWrapper();
_lblorder_via.Initialize(mostCurrent.activityBA,"");
_lblorder_via.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblorder_via.setTextColor(mostCurrent._settings._icon_textcolor);
_lblorder_via.setTextSize((float)(mostCurrent._settings._icon_textsize));
_lblorder_via.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
_lblorder_via.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// The second row starts 1% below the bottom of the first row in the card.
_lblorder_via.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lblorder_via.setLeft(_pnl_item.getLeft());
_lblorder_via.setWidth((int) ((_pnl_item.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
// material icon ligature names
if ((_order.Get((Object)("via_app"))).equals((Object)("1"))) { 
// The text is a ligature name, so the materialicons font loaded above draws it as an icon.
_lblorder_via.setText(BA.ObjectToCharSequence("smartphone"));
 }else {
_lblorder_via.setText(BA.ObjectToCharSequence("computer"));
 };
_pnl_item.AddView((android.view.View)(_lblorder_via.getObject()),_lblorder_via.getLeft(),_lblorder_via.getTop(),_lblorder_via.getWidth(),_lblorder_via.getHeight());
_lblorder_amount = new anywheresoftware.b4a.objects.LabelWrapper();
_lblorder_amount.Initialize(mostCurrent.activityBA,"");
// The amount is formatted by the shared currency helper and shown on the primary background
// colour.
_lblorder_amount.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,_order.Get((Object)("amount")),anywheresoftware.b4a.keywords.Common.True)));
_lblorder_amount.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lblorder_amount.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblorder_amount.setColor(mostCurrent._settings._backcolor_primary);
_lblorder_amount.setTextSize((float)(mostCurrent._settings._labeltextsize));
_lblorder_amount.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblorder_amount.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lblorder_amount.setWidth((int) ((_pnl_item.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_lblorder_amount.setLeft((int) ((_pnl_item.getWidth()/(double)2)+_pnl_item.getLeft()));
_lblorder_amount.setTop(_lblorder_via.getTop());
_pnl_item.AddView((android.view.View)(_lblorder_amount.getObject()),_lblorder_amount.getLeft(),_lblorder_amount.getTop(),_lblorder_amount.getWidth(),_lblorder_amount.getHeight());
// The card's height is set to the bottom of its last view so far, so later positioning is measured
// against the rows already added.
_pnl_item.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item));
_str_pay_type = BA.ObjectToString(_order.Get((Object)("pay_type")));
// Pay type codes "0" to "4" map, in order, to display labels. For any other code no case matches,
// and the raw code is shown.
switch (BA.switchObjectToInt(_str_pay_type,"0","1","2","3","4")) {
case 0:
_str_pay_type = "--------";
 break;
case 1:
_str_pay_type = "پرداخت آنلاین";
 break;
case 2:
_str_pay_type = "کارت به کارت";
 break;
case 3:
_str_pay_type = "پرداخت اعتباری";
 break;
case 4:
_str_pay_type = "پرداخت در محل";
 break;
}
;
_str_status = BA.ObjectToString(_order.Get((Object)("status")));
// The index follows the order of this list, not the status value. For example, status "4" is index
// 2 and status "5" is index 6. Any status not listed is shown as its raw code.
switch (BA.switchObjectToInt(_str_status,"0","2","4","7","8","9","5")) {
case 0:
_str_status = "پرداخت نشده";
 break;
case 1:
_str_status = "در انتظار";
 break;
case 2:
_str_status = "ارسال شده";
 break;
case 3:
_str_status = "تحویل داده شده";
 break;
case 4:
_str_status = "کنسل شده";
 break;
case 5:
_str_status = "بازگشتی";
 break;
case 6:
_str_status = "معلق";
 break;
}
;
_lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstatus.Initialize(mostCurrent.activityBA,"");
_lblstatus.setText(BA.ObjectToCharSequence(_str_status));
_lblstatus.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblstatus.setTextColor((int)(Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lblstatus.setTextSize((float)(mostCurrent._settings._labeltextsize));
_lblstatus.setColor(mostCurrent._settings._backcolor_success);
_lblstatus.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblstatus.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lblstatus.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lblstatus.setLeft(_pnl_item.getLeft());
_lblstatus.setWidth((int) ((_pnl_item.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_pnl_item.AddView((android.view.View)(_lblstatus.getObject()),_lblstatus.getLeft(),_lblstatus.getTop(),_lblstatus.getWidth(),_lblstatus.getHeight());
_lblpay_type = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpay_type.Initialize(mostCurrent.activityBA,"");
_lblpay_type.setText(BA.ObjectToCharSequence(_str_pay_type));
_lblpay_type.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblpay_type.setTextColor((int)(Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lblpay_type.setTextSize((float)(mostCurrent._settings._labeltextsize));
_lblpay_type.setColor(mostCurrent._settings._backcolor_success);
_lblpay_type.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblpay_type.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lblpay_type.setTop(_lblstatus.getTop());
_lblpay_type.setLeft((int) ((_pnl_item.getWidth()/(double)2)+_pnl_item.getLeft()));
_lblpay_type.setWidth((int) ((_pnl_item.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_pnl_item.AddView((android.view.View)(_lblpay_type.getObject()),_lblpay_type.getLeft(),_lblpay_type.getTop(),_lblpay_type.getWidth(),_lblpay_type.getHeight());
_btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndetail.Initialize(mostCurrent.activityBA,"btnDetail");
_btndetail.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
_btndetail.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_btndetail.setText(BA.ObjectToCharSequence("جزئیات"));
_btndetail.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// The tag holds the order's map, and _btndetail_click reads it back to get the order id.
_btndetail.setTag((Object)(_order.getObject()));
_btndetail.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_btndetail.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_btndetail.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The background asset is resized to the button's own width and height, which must already be set
// above.
_btndetail.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,_btndetail.getWidth(),_btndetail.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_pnl_item.AddView((android.view.View)(_btndetail.getObject()),_btndetail.getLeft(),_btndetail.getTop(),_btndetail.getWidth(),_btndetail.getHeight());
// The final card height adds 1% of the screen height below the detail button as bottom padding.
_pnl_item.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._sv_orders.getPanel().AddView((android.view.View)(_pnl_item.getObject()),_pnl_item.getLeft(),_pnl_item.getTop(),_pnl_item.getWidth(),_pnl_item.getHeight());
// The inner panel's height grows with each card, and the card's own height is added to the
// helper's result, so the scroll view can reach the last card.
mostCurrent._sv_orders.getPanel().setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_orders.getPanel())+_pnl_item.getHeight());
 }
};
return "";
}
public static String  _process_globals() throws Exception{
// Gives _returntarget a non-null value until another screen assigns its own class to it.
_returntarget = new Object();
return "";
}
public static String  _sv_orders_scrollchanged(int _position) throws Exception{
return "";
}
}
