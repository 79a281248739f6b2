/*
 * Shows a list of shipping options for the current basket and turns the user's choice into an
 * order on the server. The Android lifecycle callbacks hand off to the B4A runtime held in
 * processBA and activityBA, which raises the lowercase event subs further down. `_activity_create`
 * builds the screen and sends two queries, and `_jobdone` routes every response by job name. A
 * province reply leads to `_load_sv_transport`, whose postage reply builds one panel per option;
 * tapping an option's button starts a chain: insert order, read its id, insert cart rows, open the
 * invoice. The steps share the static fields `_time_stamp`, `_location_province` and
 * `_last_order_id`, along with the basket list held by the basket module, so each step depends on
 * the earlier responses having arrived.
 */
package com.tornevel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;

/**
 * Activity that passes Android callbacks on to the B4A runtime. Its state lives mostly in static
 * fields because a new instance can replace a paused one, and the static event subs reach views
 * only through mostCurrent.
 */
public class transport extends Activity implements B4AActivity{
	/**
	 * The instance that was last created or resumed. onPause sets it to null, and the static subs
	 * read views through it, so they need a live, current instance.
	 */
	public static transport mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it to false, so
	 * every new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process; its value is passed to that
	 * sub as the firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Runtime shared by the whole process. The first onCreate creates it, and every later instance
	 * reuses it, together with the handler subs it loaded.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A newer instance finishes it in
     * onCreate, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches subExists("activity_keypress") so the lookup runs once. Null means it has not been
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Class started when Back is pressed. Other screens assign it before they open this one;
     * _process_globals only gives it a plain Object.
     */
    public static Object _returntarget = null;

/**
 * Sent as the city segment of the postage request URL; _process_globals sets it.
 */
public static String _citycode = "";
public static String _province_id = "";
public static String _emptyprovince = "";
public static String _location_province = "";
/**
 * Order id read back after the order insert. It fills the order_id column of every cart row and is
 * handed to the invoice screen; _globals resets it to "0".
 */
public static String _last_order_id = "";
/**
 * Server time from the get_time_stamp job, written into the order's time column. It stays empty
 * until that response has been handled.
 */
public static String _time_stamp = "";
public Common __c = null;
/**
 * Scroll view holding one panel per shipping option. _globals replaces it with a fresh wrapper
 * before activity_create loads the layout.
 */
public ScrollViewWrapper _sv_transport = null;
public httputils2service _httputils2service = null;
/**
 * Handles to the other modules. This screen reads settings and helpers through them and sets their
 * return-target fields before starting them.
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
 * Calls main's initializeProcessGlobals by reflection. Any failure, such as a missing class or
 * method, is rethrown unchecked, which stops afterFirstLayout at that point.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * The class itself serves as this screen's identity. Other screens store it as a return target,
 * and the query helper receives it as the module that gets the response.
 */
public static Class<?> getObject() {
		return transport.class;
	}
	/**
	 * Sets this instance as current, then either creates the process runtime (first instance) or
	 * finishes a different previous instance. It installs an empty BALayout and defers all B4A
	 * events until that layout has a measured size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 		mostCurrent = this;
     	
        // Only the first instance in the process builds processBA and loads its event subs and
        // device scale; later instances keep the existing ones.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.transport");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
    
        }
        else if (previousOne != null) {
			// Finishes the earlier instance only when it is still alive and is not this same
			// object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (transport).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised activity_create, so
        // events are not delivered to a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires window features to be requested before setContentView, which comes
        	// two lines later.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the shared reference to the previous activity BA; afterFirstLayout sets the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The runnable is handed to the starter helper. This code posts it after 5 ms only when
        // that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
	 * measured size and runs afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops polling when the instance has paused (mostCurrent set to null) before its
			// first layout.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured pixels gives the percentage-based sizing in
			// activity_create a stable parent size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then raises, in order: process globals, globals,
	 * activity_create and activity_resume. Running the globals first means activity_create sees
	 * freshly reset fields and a new _sv_transport wrapper.
	 */
	private void afterFirstLayout() {
        // An instance that has been superseded while waiting for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.transport");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode path: SHELL is raised only on the first create, and CREATE passes the runtime
        // objects before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.transport", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (transport) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Re-checked because mostCurrent can change while activity_create runs; onPause sets it to
		// null. Resuming a replaced instance is skipped.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (transport) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later so the menu is
        // rebuilt. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items lazily; onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when a handler for its click exists. A hook that
	 * returns true takes over the menu. Returning false when no items were added means no menu is
	 * shown.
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
        for (final B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so flagged items appear
					    // in the bar when it has space.
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased so a click raises "<name>_click", matching the
            // lowercase sub names.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}
	 /**
	  * The home button id raises activity_actionbarhomeclick; every other item goes to the
	  * framework default.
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
     * The hook's result is ignored, and this method always returns true so the menu is always
     * shown.
     */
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
    /**
     * Raised only when a sub for it exists, with the new focus state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Per-item listener. It raises the stored event with the item title as sender and always
	 * reports the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	 /**
	  * A hook gets the key first. When activity_keypress exists, Back on API 18 and later is
	  * posted and reported as consumed right away, while other keys are handled inline. Keys that
	  * are not consumed fall back to the default handling.
	  */
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // on API 18+ the back key is handled after the current key event
            if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// Inline path: the key counts as consumed only when runDirectly returns true.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either posted (kc) or inline (runDirectly) and turns its result into
	 * consumed or not consumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and any other key returns false. Example: Menu gets True from
			// _activity_keypress and is consumed; a volume key gets False and reaches
			// super.onKeyDown.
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
	/**
	 * Same pattern as onKeyDown for key release, but without special treatment of Back;
	 * activity_keyup returning null or true consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	 * Replaces the stored intent, so later getIntent calls return the newest one.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignored before the first layout (_activity is still null) and for a superseded instance.
     * Otherwise it raises activity_pause with isFinishing as UserClosed, clears mostCurrent, and
     * remembers an unfinished instance in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before pause processing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (transport) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed instance is not finished again.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Sets this as current. Resume is raised through a posted ResumeMessage only after the first
     * layout; on first create, afterFirstLayout raises it instead.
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
     * Posted resume event holding a weak reference. It fires only if that same instance is still
     * current when the message runs, so a resume is not raised after a pause or a replacement.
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
            BA.LogInfo("** Activity (transport) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The runtime receives the full result; the hook receives only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub (_globals), which resets per-activity state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, carrying the name and whether its
     * result equals 0 (PERMISSION_GRANTED). It reads grantResults at the same index, so both
     * arrays must have the same length.
     */
    @Override
	public void onRequestPermissionsResult(int requestCode, 
		String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], (grantResults[i] == 0)};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}

/**
 * Builds the screen: layout, full-screen background, a captioned action bar at the top and a
 * footer at 91% of the height. It then shows a progress dialog and sends two queries whose replies
 * come back through _jobdone. The option list is requested only after the province reply arrives.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _mcaption = null;
mostCurrent._activity.LoadLayout("layout_transport",mostCurrent.activityBA);
// The background asset is resized to 100% of the current width and height.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_mcaption = new anywheresoftware.b4a.objects.collections.Map();
_mcaption.Initialize();
// The bar caption is the settings page pre-title followed by a fixed text.
_mcaption.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"\u0627\u0646\u062a\u062e\u0627\u0628 \u0631\u0648\u0634 \u0627\u0631\u0633\u0627\u0644"));
_p.setObject((android.view.ViewGroup)(mostCurrent._functions._createactionbar(mostCurrent.activityBA,_mcaption).getObject()));
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_p.getWidth(),_p.getHeight());
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The footer is given a Map wrapper around Null, so the footer helper receives an uninitialized
// map rather than options.
_p.setObject((android.view.ViewGroup)(mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(),(anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)))).getObject()));
// Footer top at 91% of the height; on a 1000 px tall screen that is 910 px.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA)),_p.getWidth(),_p.getHeight());
// The scroll view spans the full width, from 9% to 90% of the height. With 1000 px that is top 90
// and height 810, ending at 900, which is above the footer at 910.
mostCurrent._sv_transport.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv_transport.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._sv_transport.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._sv_transport.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (81),mostCurrent.activityBA));
mostCurrent._sv_transport.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// This dialog stays up until _transport_list_received hides it, or until a failed job sends the
// user to the error screen.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.False);
// Job names are the keys _jobdone switches on: get_time_stamp fills _time_stamp, and
// get_location_province leads to the list request.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"Please give me the time","get_time_stamp","time.php",transport.getObject());
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"select * from `setting` where ckey='*(:)market(:)location(:)province' ","get_location_province","read.php",transport.getObject());
return "";
}
/**
 * Back finishes this screen and starts _returntarget. Menu finishes it and opens the context menu
 * with this class as its return target. Other keys return False and are left to the default
 * handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,transport._returntarget);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = transport.getObject();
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
/**
 * Opens the settings main URL in the browser through an intent.
 */
public static String  _btnbrowse_click() throws Exception{
Intent _nxt = null;
_nxt = anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(mostCurrent._settings._main_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_nxt));
return "";
}
public static String  _btncontact_click() throws Exception{
// Hands the contact item from globalcache to the shared menu handler, with this class as the
// origin.
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,transport.getObject());
return "";
}
/**
 * Reads the option map stored on the tapped button and works out the shipping price and the basket
 * total. It then fills an order INSERT template and sends it as register_order; the rest of the
 * order chain continues in _order_registered.
 */
public static String  _btncontinue_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _mopts = null;
int _price = 0;
String _tprice = "";
String _bprice = "";
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _ip = null;
int _i = 0;
String _sql = "";
anywheresoftware.b4a.objects.collections.Map _minfo = null;
String _serializedinfo = "";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the btnContinue button built in _transport_list_received, and its tag is that option's
// JSON map.
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_mopts = new anywheresoftware.b4a.objects.collections.Map();
_mopts.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
// Shares the chosen option with pay_invoice.
mostCurrent._pay_invoice._paymentsettings = _mopts;
_price = (int)(BA.ObjectToNumber(_mopts.Get((Object)("price"))));
_tprice = BA.ObjectToString(_mopts.Get((Object)("tprice")));
// The display price is stripped of commas, several spellings of currency words and the configured
// currency caption, leaving the number. Example: "12,000" followed by a currency word becomes
// "12000" plus any remaining spaces.
_tprice = _tprice.replace(",","");
_tprice = _tprice.replace("\u0631\u06cc\u0640\u0627\u0644","");
_tprice = _tprice.replace("\u0631\u06cc\u0627\u0644","");
_tprice = _tprice.replace("\u062a\u0648\u0645\u0627\u0646","");
_tprice = _tprice.replace("\u062a\u0640\u0648\u0645\u0640\u0627\u0646","");
_tprice = _tprice.replace("\u062a\u0648\u0645\u0640\u0627\u0646","");
_tprice = _tprice.replace("\u062a\u0640\u0648\u0645\u0627\u0646","");
_tprice = _tprice.replace(mostCurrent._settings._market_currency_caption,"");
// One fixed word is turned into 0.
if (_tprice.equals("\u0631\u0627\u06cc\u06af\u0627\u0646")) { 
_tprice = BA.NumberToString(0);};
_bprice = BA.NumberToString(0);
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
_items = mostCurrent._basket._lst_basket;
final int limit1 = _items.getSize()-1;
for (_i = 0; _i <= limit1; _i++) {
_ip = new anywheresoftware.b4a.objects.collections.Map();
_ip.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items.Get(_i)));
// Running total of (price + extra_price) × count. Example: items of 1000+200 × 2 and 500+0 × 1
// give 2400, then 2900. The per-item sum is truncated to a long before multiplying.
_bprice = BA.NumberToString((long)(Double.parseDouble(mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_ip.Get((Object)("price")),_ip.Get((Object)("extra_price")))))*(int)(BA.ObjectToNumber(_ip.Get((Object)("count"))))+Double.parseDouble(_bprice));
 }
 };
// Placeholders are replaced one by one below. Text values get backslashes and single quotes
// doubled before being placed inside their quoted literals.
_sql = "insert into market_order values('@id','@time','@mem_id','@mem_info','@transport_id','@transport_info','@amount','@postage','@discount','@used_credit','@demand','@pay_type','@pay_info'";
// @comment and @via_app have no quotes, so the NULL and 1 put there stay unquoted SQL values.
_sql = _sql+",'@status' , @comment, @via_app , '@lang') ";
_minfo = new anywheresoftware.b4a.objects.collections.Map();
_minfo.Initialize();
_minfo.Put((Object)("name"),mostCurrent._user._user_info.Get((Object)("name")));
_minfo.Put((Object)("address"),mostCurrent._user._user_info.Get((Object)("address")));
_minfo.Put((Object)("postalcode"),mostCurrent._user._user_info.Get((Object)("postalcode")));
_minfo.Put((Object)("phone"),mostCurrent._user._user_info.Get((Object)("mobile")));
// Name, address, postal code and mobile are PHP-serialized into the mem_info column.
_serializedinfo = mostCurrent._functions._php_serialize(mostCurrent.activityBA,_minfo);
_sql = _sql.replace("@id",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_sql = _sql.replace("@time",_time_stamp);
_sql = _sql.replace("@mem_id",BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("id"))));
_sql = _sql.replace("@mem_info",_serializedinfo.replace("\\","\\\\").replace("'","''"));
_sql = _sql.replace("@transport_id",BA.ObjectToString(_mopts.Get((Object)("id"))));
_sql = _sql.replace("@transport_info",BA.ObjectToString(_mopts.Get((Object)("caption"))).replace("\\","\\\\").replace("'","''"));
_sql = _sql.replace("@amount",_bprice);
_sql = _sql.replace("@postage",_tprice);
_sql = _sql.replace("@discount",BA.NumberToString(0));
_sql = _sql.replace("@used_credit",BA.NumberToString(0));
_sql = _sql.replace("@demand",BA.NumberToString(0));
_sql = _sql.replace("@pay_type",BA.NumberToString(0));
// pay_info and comment become SQL NULL; discount, used credit, demand, pay type and status are all
// 0.
_sql = _sql.replace("@pay_info","NULL");
_sql = _sql.replace("@status",BA.NumberToString(0));
_sql = _sql.replace("@comment","NULL");
_sql = _sql.replace("@via_app",BA.NumberToString(1));
_sql = _sql.replace("@lang","fa");
// Stays up through the insert chain and is hidden by _order_registered on failure or by
// _cart_saved.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"register_order","read.php",transport.getObject());
return "";
}
/**
 * Gives home this class as its return point, then finishes this screen and starts home.
 */
public static String  _btnhome_click() throws Exception{
mostCurrent._home._returnto = transport.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard and anyone else to login; either way this class is set as
// the return target.
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dashboard._returntarget = transport.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = transport.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
/**
 * Finishes this screen and opens the context menu, which can return here.
 */
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = transport.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
/**
 * Finishes this screen and opens search with this class as its return target.
 */
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = transport.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
/**
 * Finishes this screen and opens the basket with this class as its return target.
 */
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = transport.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Last step of the order chain. The server reply is parsed as a number; a positive value opens the
 * invoice for _last_order_id and empties the basket. Anything else hides the dialog and shows an
 * error.
 */
public static String  _cart_saved(String _data) throws Exception{
int _errornumber = 0;
_errornumber = 0;
try {
_errornumber = (int) (Double.parseDouble(_data));
 } 
       catch (Exception e6) {
			// A non-numeric reply is shown in a message box. _errornumber stays 0, so the else
			// branch below shows a second box with 0.
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("\u062e\u0637\u0627"),mostCurrent.activityBA);
 };
anywheresoftware.b4a.keywords.Common.Log("e:"+BA.NumberToString(_errornumber));
if (_errornumber>0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._activity.Finish();
mostCurrent._invoice._referrer = transport.getObject();
mostCurrent._invoice._order_id = _last_order_id;
// The basket is cleared only after a successful save, after its contents were written as cart
// rows.
mostCurrent._basket._lst_basket.Clear();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._invoice.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_errornumber),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Lets other modules close this screen.
 */
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs on every new instance (raised from afterFirstLayout). It resets the per-screen order state
 * and creates the scroll view wrapper that the layout load fills in.
 */
public static String  _globals() throws Exception{
_location_province = "";
mostCurrent._sv_transport = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_last_order_id = BA.NumberToString(0);
_time_stamp = "";
return "";
}
/**
 * Single callback for every query sent from here. A successful job is routed by its name, and any
 * failure opens the connection error screen with this class as fallback. The job is released in
 * both cases.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
// Each name maps to its index in this list; a name not in the list matches no case and is only
// released.
switch (BA.switchObjectToInt(_job._jobname,"list_transport","get_time_stamp","register_order","get_last_order","save_to_cart","get_location_province")) {
case 0:
_transport_list_received(_job._getstring());
 break;
case 1:
// The raw response text is stored without parsing.
_time_stamp = _job._getstring();
 break;
case 2:
_order_registered(_job._getstring());
 break;
case 3:
_last_order_received(_job._getstring());
 break;
case 4:
_cart_saved(_job._getstring());
 break;
case 5:
_location_province_received(_job._getstring());
 break;
}
;
 }else {
// The error screen receives the message, this class to come back to, and the current _returntarget
// as its older referrer; then this screen finishes.
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = transport.getObject();
mostCurrent._iconnection_error._old_referrer = _returntarget;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
return "";
}
/**
 * Reads the newly inserted order id, then builds one market_cart INSERT per basket item and joins
 * them into a single query text sent as save_to_cart. If the basket list is not initialized, an
 * empty query is sent.
 */
public static String  _last_order_received(String _data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _response = null;
anywheresoftware.b4a.objects.collections.Map _cookedresponse = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
String _product_info = "";
int _i = 0;
int _f = 0;
String _key = "";
String _value = "";
String _caption = "";
int _count = 0;
String _sql = "";
String _out = "";
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_data);
_response = new anywheresoftware.b4a.objects.collections.List();
_response = _parser.NextArray();
_cookedresponse = new anywheresoftware.b4a.objects.collections.Map();
// The response is a JSON array whose first object holds last_id from the max(id) query.
_cookedresponse.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Get((int) (0))));
_last_order_id = BA.ObjectToString(_cookedresponse.Get((Object)("last_id")));
_out = "";
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
_items = mostCurrent._basket._lst_basket;
final int limit6 = _items.getSize()-1;
_out = "";
for (_i = 0; _i <= limit6; _i++) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items.Get(_i)));
_product_info = "";
final int limit12 = _item.getSize()-1;
// collect the chosen product properties (keys starting with "prop-")
for (_f = 0; _f <= limit12; _f++) {
_key = BA.ObjectToString(_item.GetKeyAt(_f));
_value = BA.ObjectToString(_item.GetValueAt(_f));
if (_key.startsWith("prop-")) { 
_product_info = _product_info+_key.replace("prop-","")+" : "+_value+" . ";
 };
 }
// Product info is caption, "-", then each "prop-" key without its prefix. Example: {caption:
// Shirt, prop-size: L} gives "Shirt-size : L . ".
_caption = BA.ObjectToString(_item.Get((Object)("caption")))+"-"+_product_info;
_count = (int)(BA.ObjectToNumber(_item.Get((Object)("count"))));
_sql = "insert into market_cart(`id`,`order_id`,`product_id`,`quantity`,`height`,`width`,`area`,`price`,`product_info`) values(@id,@order_id,'@product_id',@quantity,@height,@width,@area,'@price','@product_info')";
_sql = _sql.replace("@id","null");
_sql = _sql.replace("@order_id",_last_order_id);
_sql = _sql.replace("@product_id",BA.ObjectToString(_item.Get((Object)("id"))));
_sql = _sql.replace("@product_info",_caption.replace("\\","\\\\").replace("'","''"));
_sql = _sql.replace("@quantity",BA.NumberToString(_count));
_sql = _sql.replace("@height","NULL");
_sql = _sql.replace("@width","NULL");
_sql = _sql.replace("@area",BA.NumberToString(1));
// The price column gets the unit price plus extra price without multiplying by count; the count
// goes into quantity.
_sql = _sql.replace("@price",mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_item.Get((Object)("price")),_item.Get((Object)("extra_price"))));
// Each statement ends with ";" so the concatenated text holds several inserts.
_sql = _sql+";";
_out = _out+_sql;
 }
 };
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_out,"save_to_cart","read.php",transport.getObject());
return "";
}
/**
 * Sums the basket's weight × count and (price + extra_price) × count, then requests postage
 * options for that weight, city and amount as list_transport.
 */
public static String  _load_sv_transport() throws Exception{
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
int _cubeweights = 0;
String _amount = "";
int _f = 0;
anywheresoftware.b4a.objects.collections.Map _mitem = null;
_cubeweights = 0;
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
_items = mostCurrent._basket._lst_basket;
final int limit4 = _items.getSize()-1;
for (_f = 0; _f <= limit4; _f++) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items.Get(_f)));
// Weight and count are each cast to int before multiplying. Example: weight 2 × count 3 plus
// weight 5 × count 1 gives 11.
_cubeweights += (int)(BA.ObjectToNumber(_item.Get((Object)("weight"))))*(int)(BA.ObjectToNumber(_item.Get((Object)("count"))));
 }
 };
_amount = BA.NumberToString(0);
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
final int limit10 = mostCurrent._basket._lst_basket.getSize()-1;
for (_f = 0; _f <= limit10; _f++) {
_mitem = new anywheresoftware.b4a.objects.collections.Map();
_mitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._basket._lst_basket.Get(_f)));
// Same total as in _btncontinue_click, so the amount sent for postage matches the order amount.
_amount = BA.NumberToString((long)(Double.parseDouble(mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_mitem.Get((Object)("price")),_mitem.Get((Object)("extra_price")))))*(int)(BA.ObjectToNumber(_mitem.Get((Object)("count"))))+Double.parseDouble(_amount));
 }
 };
// The parameters travel in the URL path, e.g.
// get_postage.php/weight:11/city:<citycode>/amount:2900; the query text itself is fixed.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA," Please give me the transport ways! ","list_transport","get_postage.php/weight:"+BA.NumberToString(_cubeweights)+"/city:"+_citycode+"/amount:"+_amount,transport.getObject());
return "";
}
/**
 * Stores the province setting and only then requests the option list, because
 * _transport_list_received compares against _location_province.
 */
public static String  _location_province_received(String _jobdata) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jlst = null;
anywheresoftware.b4a.objects.collections.Map _jmap = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobdata);
_jlst = new anywheresoftware.b4a.objects.collections.List();
_jlst = _parser.NextArray();
_jmap = new anywheresoftware.b4a.objects.collections.Map();
_jmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jlst.Get((int) (0))));
// cval of the first element of the JSON array is the setting's value.
_location_province = BA.ObjectToString(_jmap.Get((Object)("cval")));
_load_sv_transport();
return "";
}
/**
 * A reply of exactly "1" counts as a successful insert and leads to a query for this member's
 * highest order id as get_last_order. Any other reply hides the dialog and shows the server text.
 */
public static String  _order_registered(String _data) throws Exception{
String _sql = "";
if ((_data).equals(BA.NumberToString(1))) { 
// Takes the highest id for the member as the order just inserted.
_sql = "select max(id) as `last_id` from `market_order` where `mem_id`='@mem_id'";
_sql = _sql.replace("@mem_id",BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("id"))));
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"get_last_order","read.php",transport.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_data),BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u0633\u0641\u0627\u0631\u0634 "),mostCurrent.activityBA);
 };
return "";
}
/**
 * Process-level defaults: a plain return target, the city code and the province value that
 * _transport_list_received compares against.
 */
public static String  _process_globals() throws Exception{
_returntarget = new Object();
_citycode = BA.NumberToString(230);
_emptyprovince = "";
return "";
}
public static String  _sv_transport_scrollchanged(int _position) throws Exception{
return "";
}
/**
 * Rebuilds the scroll content from the postage reply. Each option becomes a white panel with the
 * price and caption side by side, a description below and a continue button tagged with the
 * option's map.
 */
public static String  _transport_list_received(String _jobdata) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jlst = null;
int _ii = 0;
anywheresoftware.b4a.objects.collections.Map _jmap = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
String _descr = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
// Hides the dialog shown in _activity_create.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Old panels are removed so a repeated reply does not stack duplicates.
mostCurrent._sv_transport.getPanel().RemoveAllViews();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobdata);
_jlst = new anywheresoftware.b4a.objects.collections.List();
_jlst = _parser.NextArray();
{
final int step5 = 1;
final int limit5 = (int) (_jlst.getSize()-1);
_ii = (int) (0) ;
for (;_ii <= limit5 ;_ii = _ii + step5 ) {
_jmap = new anywheresoftware.b4a.objects.collections.Map();
_jmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jlst.Get(_ii)));
// a price of -1 is only offered while the location province is empty
if ((BA.ObjectToString(_jmap.Get((Object)("price")))).equals("-1")) { 
// Skips the -1 option unless _location_province equals _emptyprovince.
if (anywheresoftware.b4a.keywords.Common.Not(_location_province.equals(_emptyprovince))) { 
continue;
 };
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnl_item");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Panel is 96% of the width with a 2% left margin, placed 3% of the height below the last panel.
_pnl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pnl.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_transport.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_jmap.Get((Object)("tprice"))));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl.setTextColor((int)(Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbl.setTextSize(mostCurrent._settings._labeltextsize);
_lbl.setColor(mostCurrent._settings._backcolor_success);
_lbl.setTypeface(mostCurrent._settings._public_fontface.getObject());
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_lbl.setLeft(_pnl.getLeft());
// Each label is half the panel width minus 2% of the width. Example: panel 960 px and margin 20 px
// give 460 px labels; the price label starts at 20 and the caption label at 480 + 20 = 500.
_lbl.setWidth((int) ((_pnl.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_pnl.AddView((android.view.View)(_lbl.getObject()),_lbl.getLeft(),_lbl.getTop(),_lbl.getWidth(),_lbl.getHeight());
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setText(BA.ObjectToCharSequence(_jmap.Get((Object)("caption"))));
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl2.setTextColor((int)(Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbl2.setTextSize(mostCurrent._settings._labeltextsize);
_lbl2.setColor(mostCurrent._settings._backcolor_success);
_lbl2.setTypeface(mostCurrent._settings._public_fontface.getObject());
_lbl2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl2.setTop(_lbl.getTop());
_lbl2.setLeft((int) ((_pnl.getWidth()/(double)2)+_pnl.getLeft()));
_lbl2.setWidth((int) ((_pnl.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_pnl.AddView((android.view.View)(_lbl2.getObject()),_lbl2.getLeft(),_lbl2.getTop(),_lbl2.getWidth(),_lbl2.getHeight());
_descr = BA.ObjectToString(_jmap.Get((Object)("description")));
// A missing description, or the text "null", shows as blank.
if (_descr== null || (_descr).equals("null")) { 
_descr = "";};
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3.Initialize(mostCurrent.activityBA,"");
_lbl3.setText(BA.ObjectToCharSequence(_descr));
_lbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl3.setColor(mostCurrent._settings._backcolor_primary);
_lbl3.setTextSize(mostCurrent._settings._labeltextsize);
_lbl3.setTypeface(mostCurrent._settings._public_fontface.getObject());
_lbl3.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
_lbl3.setWidth(_pnl.getWidth());
_lbl3.setLeft(_pnl.getLeft());
_lbl3.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_pnl.AddView((android.view.View)(_lbl3.getObject()),_lbl3.getLeft(),_lbl3.getTop(),_lbl3.getWidth(),_lbl3.getHeight());
// The panel height is set to the description's bottom first, so the button top below can be
// measured from it.
_pnl.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"btnContinue");
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
_btn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_btn.setText(BA.ObjectToCharSequence("\u0627\u062f\u0627\u0645\u0647 \u062e\u0631\u06cc\u062f"));
_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// The option map is carried on the button for _btncontinue_click.
_btn.setTag((Object)(_jmap.getObject()));
_btn.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
_btn.setTypeface(mostCurrent._settings._public_fontface.getObject());
_btn.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btn.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2,_btn.getWidth(),_btn.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_pnl.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),_btn.getTop(),_btn.getWidth(),_btn.getHeight());
// Final height is the button's bottom plus 5% of the height as padding.
_pnl.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._sv_transport.getPanel().AddView((android.view.View)(_pnl.getObject()),_pnl.getLeft(),_pnl.getTop(),_pnl.getWidth(),_pnl.getHeight());
// The scroll panel height becomes the last view's bottom plus this panel's height again. Example:
// a bottom of 1200 and a height of 400 give 1600.
mostCurrent._sv_transport.getPanel().setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_transport.getPanel())+_pnl.getHeight()));
 }
};
return "";
}
}
