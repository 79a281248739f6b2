/*
 * Shows a contact-information screen as an Android activity driven by the B4A runtime. Creation
 * waits for the first layout pass, then raises activity_create and activity_resume, and every
 * resume calls _populate_clv. _populate_clv clears the scroll view and starts a query whose reply
 * reaches _jobdone, either from the network or from a cached copy. _jobdone builds one row of
 * labels per contact key plus a strip of social-link buttons, then fades the view in. When the
 * data came from the cache, _jobdone starts a background refresh that comes back as an updatemode_
 * job. Buttons and keys finish this screen and start another, after first setting that screen's
 * return target to this class.
 */
package com.tornevel.app;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Lifecycle callbacks forward to the shared BA objects and raise named events; the static
 * underscore methods further down are the handlers that those event names reach.
 */
public class contact_info extends Activity implements B4AActivity{
	/**
	 * Points to the instance that is in front, or null between onPause and the next onResume or
	 * onCreate; static event handlers reach views and modules through it.
	 */
	public static contact_info mostCurrent;
	/**
	 * Stays false until WaitForLayout has seen a non-zero width; a true value stops any poll that
	 * is still queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised, so that event and the shell-mode
	 * SHELL event can tell the first creation in this process from later ones.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by every later instance, so event
	 * subs are looked up only once.
	 */
	public static BA processBA;
	/**
	 * Bound to this instance and its layout; it stays null until afterFirstLayout runs, and
	 * onResume relies on that.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Kept by onPause when the instance is not finishing, so that a later onCreate can finish the
     * stale instance.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Class or intent started when Back is pressed; _process_globals sets it to a bare Object, and the
 * failure path in _jobdone hands it to the error screen.
 */
public static Object _returntarget = null;
    /**
     * Cached results of subExists lookups: null means not checked yet, so the lookup runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Runs the main module's initializeProcessGlobals by reflection, so any failure, including a
 * missing class or method, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Sets up the process BA once, finishes any older instance, fits an empty BALayout and starts
 * polling for its first layout; no views or events come before that poll succeeds.
 */
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so that WaitForLayout and afterFirstLayout only act for this
        // newest instance.
        mostCurrent = this;
		// The first creation in the process builds processBA, loads the event subs of this class
		// and records the display density; later creations skip this and only finish the previous
		// instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.contact_info");
			processBA.loadHtSubs(this.getClass());
	        // For example, a density of 2.0 makes BALayout treat each dip as two pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared; the p != this test keeps an instance from
			// finishing itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (contact_info).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title feature has to be requested before setContentView, which comes a few lines
		// later, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		// Clears the old activity BA reference, so nothing can reach the previous instance's views
		// while this one is being laid out.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each instance, because the flag is static and may still be true from an
		// earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first 5 ms poll is posted only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has been measured with a non-zero width, then
	 * hands over to afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the layout pass has not happened yet, so the poll is tried
			// again after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size, so that percentage sizes worked
			// out later all refer to the same fixed area.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA, runs the global initialisers, then raises activity_create followed
	 * by activity_resume. Returns at once if a newer instance has become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.contact_info");
        
        // A weak reference lets the process BA reach the current activity BA without keeping this
        // instance alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL and CREATE events go out first and the activity wrapper is
        // re-initialised before the normal flow.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.contact_info", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before instance globals, and both before activity_create, so
        // _returntarget and _sv_contact exist when the create handler runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (contact_info) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as the FirstTime argument and then cleared, so only the first creation
        // in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs app code that can start another instance; if mostCurrent changed,
		// resume is left to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (contact_info) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on, so it is called by reflection and any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Menu items are stored until onCreateOptionsMenu turns them into real menu entries; the list
	 * is created on first use.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over the whole menu and skips the stored items.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were added keeps Android from showing an empty menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 passed to setShowAsAction is MenuItem.SHOW_AS_ACTION_IF_ROOM, so
                    // the item goes on the action bar only when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a click raises "<name>_click" no
			// matter how the item's name was cased.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; every other item goes to the default handling or to
    // its own click listener.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
     * The event is raised only if its sub exists, with the focus flag as its only argument.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" from the UI thread, with the item title as the sender; returning
	 * true marks the click as handled.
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
     * Returns the class object that other screens pass to StartActivity or store as a return
     * target.
     */
    public static Class<?> getObject() {
		return contact_info.class;
	}
	/**
	 * Hooks run first. When activity_keypress exists, Back on API 18 or later is handled on a
	 * later message-loop turn and consumed at once; other keys are handled straight away and fall
	 * through to Android when not consumed.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is deferred by posting HandleKeyDelayed and returns true at once, so the system
			// never handles this Back press itself.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run synchronously, because whether the key is consumed has to be
				// known before returning.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
			}
	/**
	 * A null or true result from activity_keyup consumes the key; only an explicit false lets
	 * Android handle it.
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
	 * The new intent replaces the stored one, so later getIntent calls see the newest launch data.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    /**
     * Only the current, fully created instance raises activity_pause; the UserClosed argument is
     * isFinishing, which is true when the activity is really closing and false when it is only
     * going to the background.
     */
    @Override 
	 public void onPause() {
		super.onPause();
        // _activity is null if the pause comes before afterFirstLayout has run, so there is
        // nothing to report yet.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause is reported.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (contact_info) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A non-finishing instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	/**
	 * Forgets the saved instance, so a later onCreate finishes nothing.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again; activity_resume is raised later by ResumeMessage, not
     * here.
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
     * Holds the instance weakly and raises activity_resume only if that instance is still current
     * when the message runs, so a resume queued for a replaced instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (contact_info) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to the process BA first, then to the hook, which gets only the request and result
	 * codes and not the data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which _globals handles by creating the scroll-view wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, as a pair of name and granted
     * flag; a grant result of 0 is PackageManager.PERMISSION_GRANTED.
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
 * The fields below are typed as other modules of the app and are used through mostCurrent, for
 * example _settings for colours and fonts and _functions for shared helpers; each is declared null
 * here.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_contact = null;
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
 * Runs the activity_keypress sub for one key code. A null or true result consumes the key, a false
 * result on Back finishes the activity, and any other false result lets the key through.
 */
private class HandleKeyDelayed implements Runnable {
   int kc;
   @Override
   public void run() {
       runDirectly(kc);
   }
   public boolean runDirectly(int keyCode) {
	    Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null result, which happens when no value comes back, is treated as handled, the same
		// as true.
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
/**
 * Loads the layout, stretches a background image to the full screen, places the scroll view in the
 * area between a header and a footer, and adds both panels. Data loading is left to
 * _activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.collections.Map _mp2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl3 = null;
anywheresoftware.b4a.objects.collections.Map _mp3 = null;
mostCurrent._activity.LoadLayout("layout_contact_info",mostCurrent.activityBA);
// Both size arguments are 100 percent of the current screen, so the image is scaled to fill the
// whole activity.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0645\u0627\u0633"));
// Takes the middle 80 percent of the height, starting at 10 percent, which leaves the top for the
// header and the bottom from 91 percent on for the footer. For example, on a 1000 px high screen
// the view spans y = 100 to 900.
mostCurrent._sv_contact.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._sv_contact.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA));
mostCurrent._sv_contact.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._sv_contact.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// Alpha 100 of 255 gives a translucent white, so the background image shows through.
mostCurrent._sv_contact.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255)));
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_mp2 = new anywheresoftware.b4a.objects.collections.Map();
_mp2.Initialize();
// The header caption is the settings page prefix followed by this screen's title text.
_mp2.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0645\u0627\u0633"));
// header panel with the page caption
_pnl2 = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_mp2);
mostCurrent._activity.AddView((android.view.View)(_pnl2.getObject()),(int) (0),(int) (0),_pnl2.getWidth(),_pnl2.getHeight());
_pnl3 = new anywheresoftware.b4a.objects.PanelWrapper();
// footer panel, built from an uninitialized map
_mp3 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(),(anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)));
_pnl3 = mostCurrent._functions._createfooter(mostCurrent.activityBA,_mp3);
// The footer starts at 91 percent of the height, which is just below the scroll view's bottom edge
// at 90 percent.
mostCurrent._activity.AddView((android.view.View)(_pnl3.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl3.getWidth(),_pnl3.getHeight());
return "";
}
/**
 * Back finishes this screen and opens _returntarget; Menu finishes it and opens the context menu
 * with this class as its return target. Both return true, and every other key returns false so
 * that Android handles it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_returntarget);
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(com.tornevel.app.contact_info.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.tornevel.app.context_menu.getObject()));
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Nothing to save on pause, because the content is rebuilt from the query on every resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, not only the first, so the contact data is fetched again each time the
 * screen comes back.
 */
public static String  _activity_resume() throws Exception{
_populate_clv();
return "";
}
/**
 * Opens the settings main URL in the browser through a view intent.
 */
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
return "";
}
/**
 * Sets this class as the home screen's _returnto before finishing and opening the home screen.
 */
public static String  _btnhome_click() throws Exception{
mostCurrent._home._returnto = (Object)(contact_info.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.tornevel.app.home.getObject()));
return "";
}
/**
 * The user module's login flag decides the destination: the dashboard when logged in, the login
 * screen otherwise. In both cases this class is set as the return target.
 */
public static String  _btnlogin_click() throws Exception{
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dashboard._returntarget = (Object)(contact_info.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.tornevel.app.dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = (Object)(contact_info.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.tornevel.app.login.getObject()));
 };
return "";
}
/**
 * Finishes this screen before opening the context menu; the menu's return target is set to this
 * class.
 */
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(com.tornevel.app.contact_info.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.tornevel.app.context_menu.getObject()));
return "";
}
/**
 * Same pattern as the menu button: this screen finishes, and the search screen gets this class as
 * its return target.
 */
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = (Object)(com.tornevel.app.contact_info.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.tornevel.app.activity_search.getObject()));
return "";
}
/**
 * Opens the basket screen with this class as its return target, after finishing this one.
 */
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = (Object)(com.tornevel.app.contact_info.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.tornevel.app.basket.getObject()));
return "";
}
public static String  _clv_contact_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * Finishes only the current instance, through mostCurrent.
 */
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates the scroll-view wrapper before activity_create loads the layout and sizes it.
 */
public static String  _globals() throws Exception{
mostCurrent._sv_contact = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * Handles HTTP job results. updatemode_ jobs only pass fresh data to _update_job; other jobs read
 * JSON from the network or from the cache tag, build the contact rows and social buttons, and
 * start a refresh when the data came from the cache. A failed job opens the connection-error
 * screen.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tagx = null;
String _jsonx = "";
String _jobname = "";
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _rows = null;
anywheresoftware.b4a.objects.collections.Map _values = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _rowx = null;
String _cval = "";
int _row_margin = 0;
int _text_padding = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblname_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname_value = null;
int _lblname_value_h = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbladdress_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lbladdress_value = null;
int _lbladdress_value_h = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltel_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltel_value = null;
int _lbltel_value_h = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblmobile_title = null;
anywheresoftware.b4a.objects.LabelWrapper _mobile_value = null;
int _mobile_value_h = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblemail_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lblemail_value = null;
int _lblemail_value_h = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblwebsite_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lblwebsite_value = null;
int _lblwebsite_value_h = 0;
int _social_margin = 0;
int _top = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
int _index = 0;
int _left = 0;
String _telegram = "";
String _gplus = "";
String _instagram = "";
String _twitter = "";
String _youtube = "";
anywheresoftware.b4a.objects.ButtonWrapper _telegram_image = null;
anywheresoftware.b4a.objects.ButtonWrapper _gplus_image = null;
anywheresoftware.b4a.objects.ButtonWrapper _instagram_image = null;
anywheresoftware.b4a.objects.ButtonWrapper _img = null;
// A background refresh updates stored data only and does not rebuild the screen that is already
// shown.
if (_job._jobname.startsWith("updatemode_")) { 
if (_job._success) { 
_jsonx = _job._getstring();
// Removing the prefix gives the plain job name, so for example updatemode_contact_info is stored
// as contact_info.
_jobname = _job._jobname.replace("updatemode_","");
mostCurrent._functions._update_job(mostCurrent.activityBA,_jobname,_jsonx);
 };
_job._release();
 }else {
if (_job._success) { 
_tagx = new anywheresoftware.b4a.objects.collections.Map();
_tagx.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_job._tag));
_jsonx = "";
// The job tag is a map. A status of unset means the body is a fresh network reply, which is also
// stored through _update_job; any other status means the JSON sits in the tag under json.
if ((_tagx.Get((Object)("status"))).equals((Object)("unset"))) { 
_jsonx = _job._getstring();
mostCurrent._functions._update_job(mostCurrent.activityBA,_job._jobname,_jsonx);
anywheresoftware.b4a.keywords.Common.Log("result from network : "+_jsonx);
 }else {
_tagx = new anywheresoftware.b4a.objects.collections.Map();
_tagx.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_job._tag));
_jsonx = BA.ObjectToString(_tagx.Get((Object)("json")));
anywheresoftware.b4a.keywords.Common.Log("result from cache: "+_jsonx);
 };
// The parser has to be at a top-level array, because NextArray expects the reply to be a list of
// row maps.
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_jsonx);
// Only the contact_info job name is handled; any other name skips the UI build but still reaches
// the refresh check and the release.
switch (BA.switchObjectToInt(_job._jobname,"contact_info")) {
case 0: {
_rows = new anywheresoftware.b4a.objects.collections.List();
_rows = _jp.NextArray();
_values = new anywheresoftware.b4a.objects.collections.Map();
_values.Initialize();
{
// Walks every row from 0 to size-1; an empty array gives a limit of -1, so the loop does not run
// and every label lookup below returns nothing.
final int step27 = 1;
final int limit27 = (int) (_rows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
_rowx = new anywheresoftware.b4a.objects.collections.Map();
_rowx.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_rows.Get(_i)));
_cval = BA.ObjectToString(_rowx.Get((Object)("cval")));
// Every occurrence of the text null becomes ---, so a missing social link becomes a 3-character
// string and fails the length test further down.
_cval = _cval.replace("null","---");
// Keyed by ckey; if two rows share a ckey, the later row overwrites the earlier one.
_values.Put(_rowx.Get((Object)("ckey")),(Object)(_cval));
 }
};
// Row gap and text padding are both 1 percent of the screen height, for example 12 px on a 1200 px
// screen.
_row_margin = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_text_padding = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA);
// Each row is a title label in the right 35 percent and a value label in the left 65 percent, with
// the same top and height. Background colours alternate between titlebackcolor and valuebackcolor
// from row to row.
_lblname_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname_title.Initialize(mostCurrent.activityBA,"");
_lblname_title.setText(BA.ObjectToCharSequence("\u0639\u0646\u0648\u0627\u0646 : "));
_lblname_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
// The text colours are stored as numeric strings, so they are parsed as double and cast to int to
// get the ARGB value.
_lblname_title.setTextColor((int) (Double.parseDouble(mostCurrent._settings._titletextcolor)));
_lblname_title.setColor(mostCurrent._settings._titlebackcolor);
_lblname_title.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblname_title.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lblname_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_lblname_value = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname_value.Initialize(mostCurrent.activityBA,"");
// Values are looked up by their full ckey; a key that is not present gives null text.
_lblname_value.setText(BA.ObjectToCharSequence(_values.Get((Object)("*(:)co(:)name"))));
_lblname_value.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblname_value.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblname_value.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lblname_value.setColor(mostCurrent._settings._titlebackcolor);
_lblname_value.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lblname_value.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
// Row height is the measured height of the value text at its 65 percent width plus padding above
// and below. For example, 40 px of text with 12 px padding gives a 64 px row.
_lblname_value_h = (int) (mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lblname_value.getObject()),BA.ObjectToCharSequence(_lblname_value.getText()))+_text_padding*2);
// The first row is placed at a fixed 1 percent from the top, because the panel has no children yet
// to measure from.
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lblname_title.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_lblname_value_h);
// The value label takes its top from the title label, which works only because the title has
// already been added at that top.
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lblname_value.getObject()),(int) (0),_lblname_title.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_lblname_value_h);
// From here on each row's top is the lowest child bottom in the panel plus the row gap, so the
// rows stack in the order they are added.
_lbladdress_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lbladdress_title.Initialize(mostCurrent.activityBA,"");
_lbladdress_title.setText(BA.ObjectToCharSequence("\u0622\u062f\u0631\u0633 : "));
_lbladdress_title.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbladdress_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbladdress_title.setTextColor((int) (Double.parseDouble(mostCurrent._settings._titletextcolor)));
_lbladdress_title.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lbladdress_title.setColor(mostCurrent._settings._valuebackcolor);
_lbladdress_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_lbladdress_value = new anywheresoftware.b4a.objects.LabelWrapper();
_lbladdress_value.Initialize(mostCurrent.activityBA,"");
_lbladdress_value.setText(BA.ObjectToCharSequence(_values.Get((Object)("*(:)co(:)address"))));
_lbladdress_value.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbladdress_value.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbladdress_value.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbladdress_value.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lbladdress_value.setColor(mostCurrent._settings._valuebackcolor);
_lbladdress_value.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_lbladdress_value_h = (int) (mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lbladdress_value.getObject()),BA.ObjectToCharSequence(_lbladdress_value.getText()))+_text_padding*2);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lbladdress_title.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_contact.getPanel())+_row_margin),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_lbladdress_value_h);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lbladdress_value.getObject()),(int) (0),_lbladdress_title.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_lbladdress_value_h);
_lbltel_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltel_title.Initialize(mostCurrent.activityBA,"");
_lbltel_title.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 : "));
_lbltel_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbltel_title.setTextColor((int) (Double.parseDouble(mostCurrent._settings._titletextcolor)));
_lbltel_title.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbltel_title.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lbltel_title.setColor(mostCurrent._settings._titlebackcolor);
_lbltel_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_lbltel_value = new anywheresoftware.b4a.objects.LabelWrapper();
// The only label with an event name, so tapping the phone value raises _lblphonevalue_click.
_lbltel_value.Initialize(mostCurrent.activityBA,"lblPhoneValue");
_lbltel_value.setText(BA.ObjectToCharSequence(_values.Get((Object)("*(:)co(:)tel"))));
_lbltel_value.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltel_value.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbltel_value.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lbltel_value.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbltel_value.setColor(mostCurrent._settings._titlebackcolor);
_lbltel_value.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_lbltel_value_h = (int) (mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lbltel_value.getObject()),BA.ObjectToCharSequence(_lbltel_value.getText()))+_text_padding*2);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lbltel_title.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_contact.getPanel())+_row_margin),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_lbltel_value_h);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lbltel_value.getObject()),(int) (0),_lbltel_title.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_lbltel_value_h);
_lblmobile_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmobile_title.Initialize(mostCurrent.activityBA,"");
_lblmobile_title.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 : "));
_lblmobile_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblmobile_title.setTextColor((int) (Double.parseDouble(mostCurrent._settings._titletextcolor)));
_lblmobile_title.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblmobile_title.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lblmobile_title.setColor(mostCurrent._settings._valuebackcolor);
_lblmobile_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_mobile_value = new anywheresoftware.b4a.objects.LabelWrapper();
_mobile_value.Initialize(mostCurrent.activityBA,"");
_mobile_value.setText(BA.ObjectToCharSequence(_values.Get((Object)("*(:)co(:)mobile"))));
_mobile_value.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_mobile_value.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_mobile_value.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_mobile_value.setTextSize((float) (mostCurrent._settings._labeltextsize));
_mobile_value.setColor(mostCurrent._settings._valuebackcolor);
_mobile_value.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_mobile_value_h = (int) (mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_mobile_value.getObject()),BA.ObjectToCharSequence(_mobile_value.getText()))+_text_padding*2);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lblmobile_title.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_contact.getPanel())+_row_margin),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_mobile_value_h);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_mobile_value.getObject()),(int) (0),_lblmobile_title.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_mobile_value_h);
_lblemail_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lblemail_title.Initialize(mostCurrent.activityBA,"");
_lblemail_title.setText(BA.ObjectToCharSequence("\u0627\u06cc\u0645\u06cc\u0644 : "));
_lblemail_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblemail_title.setTextColor((int) (Double.parseDouble(mostCurrent._settings._titletextcolor)));
_lblemail_title.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lblemail_title.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblemail_title.setColor(mostCurrent._settings._titlebackcolor);
_lblemail_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_lblemail_value = new anywheresoftware.b4a.objects.LabelWrapper();
_lblemail_value.Initialize(mostCurrent.activityBA,"");
_lblemail_value.setText(BA.ObjectToCharSequence(_values.Get((Object)("*(:)co(:)email"))));
_lblemail_value.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblemail_value.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblemail_value.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lblemail_value.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lblemail_value.setColor(mostCurrent._settings._titlebackcolor);
_lblemail_value.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_lblemail_value_h = (int) (mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lblemail_value.getObject()),BA.ObjectToCharSequence(_lblemail_value.getText()))+_text_padding*2);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lblemail_title.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_contact.getPanel())+_row_margin),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_lblemail_value_h);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lblemail_value.getObject()),(int) (0),_lblemail_title.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_lblemail_value_h);
_lblwebsite_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lblwebsite_title.Initialize(mostCurrent.activityBA,"");
_lblwebsite_title.setText(BA.ObjectToCharSequence("\u0648\u0628\u0633\u0627\u06cc\u062a : "));
_lblwebsite_title.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblwebsite_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblwebsite_title.setTextColor((int) (Double.parseDouble(mostCurrent._settings._titletextcolor)));
_lblwebsite_title.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lblwebsite_title.setColor(mostCurrent._settings._valuebackcolor);
_lblwebsite_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_lblwebsite_value = new anywheresoftware.b4a.objects.LabelWrapper();
_lblwebsite_value.Initialize(mostCurrent.activityBA,"");
_lblwebsite_value.setText(BA.ObjectToCharSequence(_values.Get((Object)("*(:)co(:)website"))));
_lblwebsite_value.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblwebsite_value.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblwebsite_value.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lblwebsite_value.setTextSize((float) (mostCurrent._settings._labeltextsize));
_lblwebsite_value.setColor(mostCurrent._settings._valuebackcolor);
_lblwebsite_value.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_lblwebsite_value_h = (int) (mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lblwebsite_value.getObject()),BA.ObjectToCharSequence(_lblwebsite_value.getText()))+_text_padding*2);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lblwebsite_title.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_contact.getPanel())+_row_margin),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_lblwebsite_value_h);
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_lblwebsite_value.getObject()),(int) (0),_lblwebsite_title.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_lblwebsite_value_h);
// Icons are squares 6 percent of the screen height on a side, and the strip adds 1 percent above
// and below. For example, on a 1200 px screen the icons are 72 px and the strip is 72 + 2 * 12 =
// 96 px high.
_social_margin = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_top = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA);
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"pnl2");
_pnl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (60),(int) (255),(int) (255),(int) (255)));
_pnl2.setHeight((int) (_social_margin+_top*2));
_index = (int) (0);
// social links shorter than six characters are treated as empty
_telegram = BA.ObjectToString(_values.Get((Object)("*(:)co(:)telegram")));
if (_telegram.length()>5) { 
_telegram_image = new anywheresoftware.b4a.objects.ButtonWrapper();
_telegram_image.Initialize(mostCurrent.activityBA,"social_image");
_telegram_image.setHeight(_social_margin);
_telegram_image.setTag((Object)(_telegram));
_telegram_image.setWidth(_social_margin);
_telegram_image.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"telegram.png",_social_margin,_social_margin).getObject()));
// Telegram, when shown, sits at x = 2 icon widths, and _index records that position for the icons
// that follow.
_pnl2.AddView((android.view.View)(_telegram_image.getObject()),(int) (_social_margin*2),(int) (_top),_social_margin,_social_margin);
_index = (int) (2);
 };
_gplus = BA.ObjectToString(_values.Get((Object)("*(:)co(:)gplus")));
if (_gplus.length()>5) { 
_gplus_image = new anywheresoftware.b4a.objects.ButtonWrapper();
_gplus_image.Initialize(mostCurrent.activityBA,"social_image");
_gplus_image.setHeight(_social_margin);
_gplus_image.setTag((Object)(_gplus));
_gplus_image.setWidth(_social_margin);
_gplus_image.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gplus.png",_social_margin,_social_margin).getObject()));
// Each later icon moves _index on by 2 and sits at _index icon widths, leaving a one-icon gap
// between icons. With telegram missing, gplus goes to 2 * 72 = 144 px; with both shown, gplus goes
// to 4 * 72 = 288 px.
_index = (int) (_index+2);
_pnl2.AddView((android.view.View)(_gplus_image.getObject()),(int) (_social_margin*_index),(int) (_top),_social_margin,_social_margin);
 };
_instagram = BA.ObjectToString(_values.Get((Object)("*(:)co(:)instagram")));
if (_instagram.length()>5) { 
_instagram_image = new anywheresoftware.b4a.objects.ButtonWrapper();
_instagram_image.Initialize(mostCurrent.activityBA,"social_image");
_instagram_image.setHeight(_social_margin);
_instagram_image.setTag((Object)(_instagram));
_instagram_image.setWidth(_social_margin);
_instagram_image.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"instagram.png",_social_margin,_social_margin).getObject()));
_index = (int) (_index+2);
_pnl2.AddView((android.view.View)(_instagram_image.getObject()),(int) (_social_margin*_index),(int) (_top),_social_margin,_social_margin);
 };
_twitter = BA.ObjectToString(_values.Get((Object)("*(:)co(:)twitter")));
if (_twitter.length()>5) { 
_img = new anywheresoftware.b4a.objects.ButtonWrapper();
_img.Initialize(mostCurrent.activityBA,"social_image");
_img.setTag((Object)(_twitter));
_img.setHeight(_social_margin);
_img.setWidth(_social_margin);
_img.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"twitter.png",_social_margin,_social_margin).getObject()));
_index = (int) (_index+2);
// Twitter follows the same step of 2, but works out its x through _left.
_left = (int) (_social_margin*_index);
_pnl2.AddView((android.view.View)(_img.getObject()),_left,_top,_social_margin,_social_margin);
_left = (int) (_left+2);
 };
_youtube = BA.ObjectToString(_values.Get((Object)("*(:)co(:)youtube")));
if (_youtube.length()>5) { 
_img = new anywheresoftware.b4a.objects.ButtonWrapper();
_img.Initialize(mostCurrent.activityBA,"social_image");
_img.setTag((Object)(_youtube));
_img.setHeight(_social_margin);
_img.setWidth(_social_margin);
_img.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"youtube.png",_social_margin,_social_margin).getObject()));
// YouTube is placed two icon widths past the last used _index without updating it. For example,
// with only telegram shown it sits at (2 + 2) * 72 = 288 px.
_pnl2.AddView((android.view.View)(_img.getObject()),(int) (_social_margin*(_index+2)),_top,_social_margin,_social_margin);
 };
// The strip is added even when no link passed the length test, so an empty band always ends the
// list.
mostCurrent._sv_contact.getPanel().AddView((android.view.View)(_pnl2.getObject()),(int) (0),(int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_contact.getPanel())+_row_margin),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_pnl2.getHeight());
// The inner panel's height is set to the bottom of its last child, which gives the scroll view its
// scroll range.
mostCurrent._sv_contact.getPanel().setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_contact.getPanel())));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The progress dialog shown by _populate_clv is closed, and the view hidden there fades in over
// 1000 ms.
mostCurrent._sv_contact.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.True);
 break; }
default:
 break;
}
;
// data came from the cache: refresh it from the server in the background
if ((_tagx.Get((Object)("status"))).equals((Object)("unset")) == false) { 
// The SQL stored in the tag is sent again under an updatemode_ name, so the reply takes the branch
// at the top of this method.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,BA.ObjectToString(_tagx.Get((Object)("sql"))),"updatemode_"+_job._jobname,"read.php",contact_info.getObject());
 };
 }else {
// A failed job replaces this screen with the connection-error screen, giving it this class to
// return to and this screen's own _returntarget as the earlier referrer.
mostCurrent._activity.Finish();
mostCurrent._iconnection_error._fallbacktarget = (Object)(contact_info.getObject());
mostCurrent._iconnection_error._old_referrer = contact_info._returntarget;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.tornevel.app.iconnection_error.getObject()));
 };
// Released on every non-updatemode path, whether the job succeeded or failed.
_job._release();
 };
return "";
}
/**
 * The sender is the phone value label, so its text, the stored telephone value, is what gets
 * dialled.
 */
public static String  _lblphonevalue_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._functions._dial_phone(mostCurrent.activityBA,_lbl.getText());
return "";
}
/**
 * Hides and clears the scroll view and shows a progress dialog, then asks for every setting whose
 * ckey starts with the contact prefix. The job name contact_info is what makes case 0 in _jobdone
 * build the rows.
 */
public static String  _populate_clv() throws Exception{
mostCurrent._sv_contact.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
// Clearing first keeps the rows from piling up, because this runs on every resume and _jobdone
// only adds views.
mostCurrent._sv_contact.getPanel().RemoveAllViews();
mostCurrent._functions._executeremotequery_after_checking_cache(mostCurrent.activityBA,"SELECT * FROM `setting` where `ckey` like '*(:)co(:)%' ","contact_info","read.php",contact_info.getObject());
return "";
}
/**
 * Gives _returntarget a non-null value before any screen sets it.
 */
public static String  _process_globals() throws Exception{
_returntarget = new Object();
return "";
}
/**
 * Each social button's tag holds its link text, which is opened as a URL in the browser.
 */
public static String  _social_image_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser(BA.ObjectToString(_btn.getTag()))));
return "";
}
}
