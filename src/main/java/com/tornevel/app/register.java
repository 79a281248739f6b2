/*
 * Runs the member sign-up screen, an Android Activity whose lifecycle, key, menu and permission
 * callbacks are turned into lowercase event names such as activity_create. The static underscore
 * methods below carry those same names. onCreate sets up process-wide state and polls until the
 * root layout has a measured size. Only then does afterFirstLayout build per-instance state, run
 * the globals initializers and raise activity_create and activity_resume. Registration is an
 * asynchronous chain: a server-time request on create, a count query for the mobile number on
 * button click, then an insert. Each reply is routed through _jobdone by its job name. Static
 * fields such as mostCurrent, processBA and _time_stamp are shared by every instance and by the
 * static handlers, so only the instance held in mostCurrent is treated as live.
 */
package com.tornevel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class register extends Activity implements B4AActivity{
	/**
	 * The instance that last ran onCreate or onResume, cleared in onPause. Every static handler
	 * below reaches views and activityBA through it, so those handlers only work while some
	 * instance is current.
	 */
	public static register mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout on the first poll that sees
	 * a nonzero width. A poll still queued afterwards returns at once, so afterFirstLayout does
	 * not run twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as that
	 * event's argument and also decides whether the SHELL event is raised first.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process, in the first onCreate, and reused by every later instance and by
	 * all static handlers.
	 */
	public static BA processBA;
	/**
	 * Built per instance in afterFirstLayout and null before then. onResume relies on that null to
	 * tell a real resume from a creation still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that paused without finishing. The next onCreate finishes it if it
     * is still alive, so an old copy of this screen does not stay behind the new one.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Returns the class itself. Other screens receive it as a return target, and queries receive
     * it as the object whose handlers get the reply.
     */
    public static Class<?> getObject() {
		return register.class;
	}
    /**
     * Null means not looked up yet. The first key event caches whether an activity_keypress
     * handler exists, and the same applies to onKeyUpSubExist for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and records the display density.
		// Later creations skip this and instead finish any lingering previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.register");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The reference may already be cleared, and the current object is never finished here.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (register).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout clears it after the create event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title is always removed; requestFeature must
		// run before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Drops the shared link to the previous instance's activity state until afterFirstLayout
        // publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared before the poll is scheduled so that a poll left over from an earlier creation
		// cannot skip this one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true the first poll is posted after 5 ms; when it returns
        // false this method does not post wl itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a nonzero width. It returns quietly if the
	 * work is already done or no instance is current, for example after a pause before the first
	 * layout.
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
			// Copies the first measured size into the layout params, pinning the root at that
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA and publishes it weakly to the shared state, then wraps the activity and
	 * runs the process and instance globals. After that it raises activity_create and, if this
	 * instance is still current, clears the paused flag and raises activity_resume. The early
	 * return drops a creation overtaken by a newer instance.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.register");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared view id counter for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the class name and both state objects are also passed out with a CREATE
        // event, and the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.register", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before instance globals, and _globals creates the view wrappers that
        // _activity_create then configures; reversing these steps would leave those fields null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (register) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have moved to another instance, in which case resume is not
		// raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (register) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, and only on API 11 or later, so the menu
        // is rebuilt after create may have added items; any failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Collects items lazily; they only become real menu entries in onCreateOptionsMenu.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button when an activity_actionbarhomeclick handler exists, then
	 * lets the oncreateoptionsmenu hook take over if it returns true. Otherwise it returns false
	 * when no items were added, so no menu is shown, or adds each item with its icon, its
	 * action-bar placement and a click listener.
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
			// The action-bar call is made by reflection and skipped below API 11; an item whose
			// addToBar is false stays in the overflow menu.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				       android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased, so an item whose eventName is "Save" raises
            // "save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is turned into an event here; every other item goes to the platform
    // default.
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
    // The hook's result is ignored and true is always returned, so the menu is always allowed to
    // show.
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
       // The focus event is only raised when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender, and always returns true so the
	 * click counts as consumed.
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
     * The onkeydown hook wins first. On API 18 or later, Back is handled by posting
     * HandleKeyDelayed, so the handler runs after onKeyDown has already returned true. Other keys
     * are handled at once and fall through to the platform when the handler reports them as not
     * consumed.
     */
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
	 * Raises activity_keypress with the key code. A null or true result means consumed. A false
	 * result for Back finishes the activity, and a false result for any other key returns false so
	 * onKeyDown passes it on. With _activity_keypress below, Back and Menu return true, and any
	 * other key, such as volume up, returns false and reaches the platform.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls see the newest intent rather than the one that
		// first started the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (register) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance it pointed to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
      * Holds the resumed instance weakly and does nothing if that instance was paused or replaced
      * before the message ran.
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
            BA.LogInfo("** Activity (register) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA receives all three values, but the hook only gets the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The screen to return to on Back. Other screens set it before starting this one, and
 * _process_globals gives it a plain Object so it is never null.
 */
public static Object _returntarget = null;
/**
 * Filled by the get_time_stamp reply and reset by _globals. Until the reply arrives it is empty,
 * and the insert uses it as create_time.
 */
public static String _time_stamp = "";
/**
 * These view wrappers are created in _globals and configured in _activity_create after the layout
 * is loaded.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnregister = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_name = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_password = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_password_confirm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_mobile = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner_sec_question = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_answer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mobile = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_password = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_password_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sec_ques = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sec_answ = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.tornevel.app.starter _starter = null;
public com.tornevel.app.main _main = null;
public com.tornevel.app.functions _functions = null;
public com.tornevel.app.home _home = null;
public com.tornevel.app.settings _settings = null;
public com.tornevel.app.profile _profile = null;
public com.tornevel.app.invoice _invoice = null;
public com.tornevel.app.pay_invoice _pay_invoice = null;
public com.tornevel.app.epayment _epayment = null;
public com.tornevel.app.app_upgrade _app_upgrade = null;
public com.tornevel.app.list_products _list_products = null;
public com.tornevel.app.service_check_messages _service_check_messages = null;
public com.tornevel.app.service_check_user_site _service_check_user_site = null;
public com.tornevel.app.news_list _news_list = null;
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
 * Finds the main module's initializeProcessGlobals by reflection from the package name. Any
 * failure, such as a missing method, is rethrown unchecked and stops the creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Loads the layout, stretches the background over the whole activity, and adds a header panel at
 * the top and a footer at 91% of the height. Fields form one column at 7% left and 80% width, 8%
 * high. Name, mobile and password sit at fixed tops of 12%, 23% and 34%; the spinner, answer and
 * button are each stacked below the previous view. On a 1080-pixel-wide screen a field spans about
 * 76 to 940, and its icon sits about 11 pixels to the right of it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _apanel = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
anywheresoftware.b4a.objects.IME _ime = null;
mostCurrent._activity.LoadLayout("layout_register",mostCurrent.activityBA);
// The background asset is resized to 100% by 100% of the activity.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.False).getObject()));
_apanel = new anywheresoftware.b4a.objects.PanelWrapper();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"\u0648\u0631\u0648\u062f"));
// header panel built from the caption map
_apanel = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_m);
mostCurrent._activity.AddView((android.view.View)(_apanel.getObject()),(int) (0),(int) (0),_apanel.getWidth(),_apanel.getHeight());
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
// The footer is built from an empty map wrapper, unlike the header, which receives the caption
// map.
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
mostCurrent._edittext_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_name.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_name.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_name.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._edittext_name.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_name.setColor(mostCurrent._settings._backcolor_info);
mostCurrent._edittext_name.setHint("\u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
mostCurrent._edittext_mobile.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (23),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_mobile.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_mobile.setColor(mostCurrent._settings._backcolor_success);
mostCurrent._edittext_mobile.setHint("\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
// the mobile field accepts digits only
_ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edittext_mobile.getObject()),mostCurrent._edittext_mobile.INPUT_TYPE_NUMBERS,"0123456789");
mostCurrent._edittext_password.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_password.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_password.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_password.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (34),mostCurrent.activityBA));
mostCurrent._edittext_password.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_password.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_password.setColor(mostCurrent._settings._backcolor_danger);
mostCurrent._edittext_password.setHint("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631");
// The confirm field is hidden, so only one password is typed and the spinner is placed relative to
// the password field.
mostCurrent._edittext_password_confirm.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The top is the value _get_bottom returns for the password field plus a gap of 3% of the height;
// the answer field and the button are chained the same way, with gaps of 3% and 10%.
mostCurrent._spinner_sec_question.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext_password.getObject()))))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._spinner_sec_question.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._spinner_sec_question.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._spinner_sec_question.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._spinner_sec_question.setColor(mostCurrent._settings._backcolor_info);
mostCurrent._spinner_sec_question.setTextColor(mostCurrent._settings._globalspinner_textcolor);
mostCurrent._spinner_sec_question.setDropdownBackgroundColor(mostCurrent._settings._globalspinner_popupbackcolor);
mostCurrent._spinner_sec_question.setDropdownTextColor(mostCurrent._settings._globalspinner_popuptextcolor);
mostCurrent._edittext_answer.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_answer.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_answer.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_answer.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._spinner_sec_question.getObject()))))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
mostCurrent._edittext_answer.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_answer.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_answer.setColor(mostCurrent._settings._backcolor_success);
mostCurrent._edittext_answer.setHint("\u067e\u0627\u0633\u062e \u0633\u0648\u0627\u0644 \u0641\u0648\u0642 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
mostCurrent._btnregister.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._btnregister.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._btnregister.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext_answer.getObject()))))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._btnregister.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btnregister.setText(BA.ObjectToCharSequence("\u062b\u0628\u062a \u0646\u0627\u0645"));
mostCurrent._btnregister.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The button image is resized to the width and height just set above, so those setters must run
// before this line.
mostCurrent._btnregister.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._btnregister.getWidth(),mostCurrent._btnregister.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
// the server time is later stored as the member's creation time
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"Please give me the time","get_time_stamp","time.php",register.getObject());
// Runs after the layout is loaded because it fills the spinner loaded from it.
_populate_spinner();
// Each label's text is drawn with the materialicons.ttf typeface from assets and serves as that
// field's icon.
mostCurrent._lbl_name.setText(BA.ObjectToCharSequence("face"));
mostCurrent._lbl_name.setTop(mostCurrent._edittext_name.getTop());
mostCurrent._lbl_name.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_name.setHeight(mostCurrent._edittext_name.getHeight());
// Every label takes its left edge from the name field's left and width, so all icons share one
// column even if other fields were moved.
mostCurrent._lbl_name.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_name.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_name.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_name.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_mobile.setText(BA.ObjectToCharSequence("call"));
mostCurrent._lbl_mobile.setTop(mostCurrent._edittext_mobile.getTop());
mostCurrent._lbl_mobile.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_mobile.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_mobile.setHeight(mostCurrent._edittext_mobile.getHeight());
mostCurrent._lbl_mobile.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_mobile.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_mobile.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_mobile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_password.setText(BA.ObjectToCharSequence("lock"));
mostCurrent._lbl_password.setTop(mostCurrent._edittext_password.getTop());
mostCurrent._lbl_password.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_password.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_password.setHeight(mostCurrent._edittext_name.getHeight());
mostCurrent._lbl_password.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_password.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_password.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_password.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_sec_ques.setText(BA.ObjectToCharSequence("security"));
mostCurrent._lbl_sec_ques.setTop(mostCurrent._spinner_sec_question.getTop());
mostCurrent._lbl_sec_ques.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_sec_ques.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_sec_ques.setHeight(mostCurrent._edittext_name.getHeight());
mostCurrent._lbl_sec_ques.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_sec_ques.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_sec_ques.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_sec_ques.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_sec_answ.setText(BA.ObjectToCharSequence("security"));
mostCurrent._lbl_sec_answ.setTop(mostCurrent._edittext_answer.getTop());
mostCurrent._lbl_sec_answ.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_sec_answ.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_sec_answ.setHeight(mostCurrent._edittext_name.getHeight());
mostCurrent._lbl_sec_answ.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_sec_answ.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_sec_answ.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_sec_answ.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
return "";
}
/**
 * Back finishes this screen and starts _returntarget. Menu finishes it and opens the context menu,
 * telling it to return here. Both return true. Any other key returns false, so HandleKeyDelayed
 * leaves it to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_returntarget);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = register.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._context_menu.getObject());
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Empty pause and resume handlers, which keep the raised events harmless.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnbrowse_click() throws Exception{
// Opens the site address held in settings in a browser without finishing this screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(mostCurrent._settings._main_url));
return "";
}
public static String  _btncontact_click() throws Exception{
// The contact entry is handed over together with this class, so the shared helper knows where the
// request came from.
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,register.getObject());
return "";
}
public static String  _btnhome_click() throws Exception{
// The return target is set before finishing so the home screen can come back here.
mostCurrent._home._returnto = register.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard and anyone else goes to login; either way that screen is
// told to return here.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._returntarget = register.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = register.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
// Same behaviour as the Menu key in _activity_keypress.
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = register.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._context_menu.getObject());
return "";
}
// Makes a value safe to place inside a quoted SQL string literal.
private static String escapeSql(String value) {
// Backslashes are doubled before quotes are doubled, so O'Brien\ becomes O''Brien\\. A null value
// throws.
return value.replace("\\", "\\\\").replace("'", "''");
}
/**
 * Normalises the mobile text through _en_digits and _strip_chars and writes it back to the field.
 * It then checks, in order, a non-empty name, a mobile of exactly 11 characters starting with
 * "09", a non-empty password, a chosen question and a non-empty answer, and stops at the first
 * failure with a message box. For example, 09123456789 passes the mobile check, while 9123456789
 * fails it.
 */
public static String  _btnregister_click() throws Exception{
int _index_sec_ques = 0;
String _sql = "";
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
if (mostCurrent._edittext_name.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(!mostCurrent._edittext_mobile.getText().startsWith("09") || mostCurrent._edittext_mobile.getText().length()!=11) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0645\u0639\u062a\u0628\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(mostCurrent._edittext_password.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
// The password's digits are normalised and written back, so _check_count_done hashes the same text
// later.
mostCurrent._edittext_password.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_password.getText())));
mostCurrent._settings._populate_sec_questions(mostCurrent.activityBA);
// find the key of the selected security question; 0 means none was chosen
final int limit19 = (int) (mostCurrent._settings._security_questions.getSize()-1);
for (int _i = 0; _i <= limit19; _i++) {
if (mostCurrent._spinner_sec_question.getSelectedItem().equals(BA.ObjectToString((mostCurrent._settings._security_questions.GetValueAt(_i))))) { 
_index_sec_ques = (int)(BA.ObjectToNumber(mostCurrent._settings._security_questions.GetKeyAt(_i)));
 };
 }
if (_index_sec_ques==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0627\u0645\u0646\u06cc\u062a \u0628\u06cc\u0634 \u062a\u0631 \u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0633\u0648\u0627\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(mostCurrent._edittext_answer.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u067e\u0627\u0633\u062e \u0628\u0631\u0627\u06cc \u0633\u0648\u0627\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
// The progress dialog stays up until _jobdone hides it when the reply comes back.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u0634\u0645\u0627\u0631\u0647"));
// Only the normalised mobile is sent; the reply is handled under the job name check_number_count
// by _check_count_done.
_sql = "select count(*) as `count` from `member` where mobile='@mobile'".replace("@mobile",escapeSql(mostCurrent._edittext_mobile.getText()));
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"check_number_count","read.php",register.getObject());
 };
 };
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = register.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = register.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Parses the reply as a JSON array and reads "count" from its first object. A count above zero
 * shows an error message box and stops. Otherwise it builds the insert and sends it as the
 * register job, so the insert is only requested after the mobile was found unused.
 */
public static String  _check_count_done(String _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _index_sec_ques = 0;
String _sql = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_res);
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l = _p.NextArray();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get((int) (0))));
if ((int)(BA.ObjectToNumber(_m.Get((Object)("count"))))>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u0628\u0631\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
// Name, mobile and answer are escaped. The password goes in as its lowercase MD5 hex, create_time
// is _time_stamp, and status and via_app are both 1, with via_app left unquoted. The @sec_ques
// placeholder stays in the text until the key is found below.
_sql = "insert into member(`name`,`mobile`,`pswrd`,`sec_answ`,`sec_ques`,`create_time`,`status`,`via_app`) values('@name','@mobile','@pswrd','@sec_answ','@sec_ques','@create_time','@status',@via_app)".replace("@name",escapeSql(mostCurrent._edittext_name.getText())).replace("@mobile",escapeSql(mostCurrent._edittext_mobile.getText())).replace("@pswrd",mostCurrent._functions._md5(mostCurrent.activityBA,mostCurrent._edittext_password.getText()).toLowerCase()).replace("@sec_answ",escapeSql(mostCurrent._edittext_answer.getText())).replace("@create_time",register._time_stamp).replace("@status",BA.NumberToString(1)).replace("@via_app",BA.NumberToString(1));
// The question key is looked up again because the one found in _btnregister_click was a local; a
// spinner change in between would change the stored key.
mostCurrent._settings._populate_sec_questions(mostCurrent.activityBA);
_index_sec_ques = (int) (0);
final int limit37 = (int) (mostCurrent._settings._security_questions.getSize()-1);
for (int _i = 0; _i <= limit37; _i++) {
if (mostCurrent._spinner_sec_question.getSelectedItem().equals(BA.ObjectToString((mostCurrent._settings._security_questions.GetValueAt(_i))))) { 
_index_sec_ques = (int)(BA.ObjectToNumber(mostCurrent._settings._security_questions.GetKeyAt(_i)));
 };
 }
_sql = _sql.replace("@sec_ques",BA.NumberToString(_index_sec_ques));
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"register","read.php",register.getObject());
 };
return "";
}
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._btnregister = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edittext_name = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_password = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_password_confirm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_mobile = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spinner_sec_question = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edittext_answer = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_mobile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_password = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_password_confirm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_sec_ques = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_sec_answ = new anywheresoftware.b4a.objects.LabelWrapper();
_time_stamp = "";
return "";
}
/**
 * Always hides the progress dialog. On success it dispatches by job name: register goes to
 * _register_done, check_number_count to _check_count_done, and get_time_stamp stores the raw reply
 * text; unknown names are ignored. On failure, including a failed time request at create, it hands
 * the error, this screen and its own return target to the connection-error screen, then leaves.
 * The job is released on every path.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"register","check_number_count","get_time_stamp")) {
case 0: {
_register_done(_job._getstring());
 break; }
case 1: {
_check_count_done(_job._getstring());
 break; }
case 2: {
_time_stamp = _job._getstring();
 break; }
default:
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = register.getObject();
mostCurrent._iconnection_error._old_referrer = _returntarget;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
return "";
}
/**
 * Puts the prompt text at position 0 and then every question text in map order, so spinner
 * position n above 0 shows the map value at index n-1. With an empty map the limit is -1, the loop
 * never runs and only the prompt remains.
 */
public static String  _populate_spinner() throws Exception{
anywheresoftware.b4a.objects.collections.Map _sec_questions_map = null;
int _index_sec_ques = 0;
mostCurrent._settings._populate_sec_questions(mostCurrent.activityBA);
_sec_questions_map = new anywheresoftware.b4a.objects.collections.Map();
_sec_questions_map = mostCurrent._settings._security_questions;
mostCurrent._spinner_sec_question.Clear();
mostCurrent._spinner_sec_question.Add("\u0627\u0646\u062a\u062e\u0627\u0628 \u0633\u0648\u0627\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u062c\u0647\u062a \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u0631\u0645\u0632 \u0639\u0628\u0648\u0631");
{
final int step5 = 1;
final int limit5 = (int) (_sec_questions_map.getSize()-1);
_index_sec_ques = (int) (0) ;
for (;(step5 > 0 && _index_sec_ques <= limit5) || (step5 < 0 && _index_sec_ques >= limit5) ;_index_sec_ques = ((int)(0 + _index_sec_ques + step5))  ) {
mostCurrent._spinner_sec_question.Add(BA.ObjectToString(_sec_questions_map.GetValueAt(_index_sec_ques)));
 }
};
return "";
}
public static String  _process_globals() throws Exception{
// A fresh Object stands as the return target until another screen assigns one.
_returntarget = new Object();
return "";
}
/**
 * A response of exactly "1" counts as success; any other text is shown as the error message. On
 * success it updates the local member table with logged_in 1, the mobile and the password hash,
 * bound in that order. It then points the dashboard at login's current target and sets where login
 * goes next, finishes this screen and opens login.
 */
public static String  _register_done(String _response) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_response.equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u062b\u0628\u062a \u0646\u0627\u0645 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f"),BA.ObjectToCharSequence("Done!"),mostCurrent.activityBA);
mostCurrent._starter._sqldatabase.ExecQuerySingleResult2("update `member` set `logged_in`=? , `mobile`=?, `pmd5`=?",new String[]{BA.NumberToString(1),mostCurrent._edittext_mobile.getText(),mostCurrent._functions._md5(mostCurrent.activityBA,mostCurrent._edittext_password.getText()).toLowerCase()});
// the dashboard that login opens next leads back where login would have led
mostCurrent._dashboard._returntarget = mostCurrent._login._returntarget;
// Login goes next to the profile in "shoping" mode only when this screen was opened from login,
// login was heading to the basket, and the basket list is initialised and holds at least one item;
// every other case sends it to the dashboard.
if ((_returntarget.equals(mostCurrent._login.getObject()))) { 
if ((mostCurrent._login._returntarget.equals(mostCurrent._basket.getObject()))) { 
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
if (mostCurrent._basket._lst_basket.getSize()>0) { 
mostCurrent._profile._sourcemode = "shoping";
mostCurrent._login._returntarget = (Object)(mostCurrent._profile.getObject());
 }else {
mostCurrent._login._returntarget = (Object)(mostCurrent._dashboard.getObject());
 };
 }else {
mostCurrent._login._returntarget = (Object)(mostCurrent._dashboard.getObject());
 };
 }else {
mostCurrent._login._returntarget = (Object)(mostCurrent._dashboard.getObject());
 };
 }else {
mostCurrent._login._returntarget = (Object)(mostCurrent._dashboard.getObject());
 };
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_response),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Empty handler, so picking a question has no immediate effect; the choice is only read when the
 * register button is pressed.
 */
public static String  _spinner_sec_question_itemclick(int _position,Object _value) throws Exception{
return "";
}
}
