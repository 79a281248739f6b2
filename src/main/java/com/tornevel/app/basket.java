/*
 * Runs the shopping-basket screen on the B4A runtime. The Android lifecycle methods forward into
 * the event subs further down, such as _activity_create, _activity_keypress and the button click
 * handlers. onCreate installs an empty layout and polls with WaitForLayout until it has a size;
 * afterFirstLayout then builds the per-instance context, runs _globals, raises activity_create and
 * then activity_resume. The basket is the process-wide list _lst_basket of item maps: _load_basket
 * turns it into one row panel per item and _update_total_price sums it into the info label.
 * Quantity and remove buttons edit those maps or the list in place and then redraw, and navigation
 * handlers set a return target on the next screen and finish this one.
 */
package com.tornevel.app;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most state here is static because Android may create more than one instance of this class.
 * mostCurrent marks the live one, and the static event subs reach views only through it, so they
 * always act on whichever instance last went through onCreate or onResume.
 */
public class basket extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
	 * paused. WaitForLayout and ResumeMessage check it before touching any views.
	 */
	public static basket mostCurrent;
	/**
	 * Reset to false by every onCreate and set true once WaitForLayout sees a non-zero width. That
	 * stops further polling and makes afterFirstLayout run only once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed to
	 * _activity_create as its firsttime argument and cleared straight after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created in the first onCreate of the process and reused by every later instance. The null
	 * check in onCreate is how a first launch is told apart from a later one.
	 */
	public static BA processBA;
	/**
	 * Built per instance in afterFirstLayout against this instance's layout. It stays null until
	 * the first layout pass, and onResume relies on that to tell first creation apart from a
	 * return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; null means no items were added and no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * These two constants drive the window setup in onCreate: no title bar and the fullscreen
	 * flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * and onDestroy clears it. Holding it weakly keeps the paused Activity from being kept alive
     * by this field alone.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Static so the basket outlives this screen. Each element is a map, and the subs below read these
 * keys from it: id, caption, price, extra_price, old_price, count, min_order, max_order, inventory
 * and any keys starting with "prop-".
 */
public static anywheresoftware.b4a.objects.collections.List _lst_basket = null;
/**
 * Assigned by the screen that opens the basket. The back key in _activity_keypress starts it.
 */
public static Object _returntarget = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_basket = null;
/**
 * Maps each product image view to its image URL. _load_basket fills it and hands it to the image
 * downloader.
 */
public anywheresoftware.b4a.objects.collections.Map _img_links = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclearbasket = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_basket_info = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncontinue = null;
public anywheresoftware.b4a.objects.ButtonWrapper _returnbutton = null;
/**
 * References to the other modules of the app. The subs below use them to read settings such as
 * colors and fonts, to call layout helpers in _functions, to check login state in _user and to set
 * return targets on screens they open.
 */
public httputils2service _httputils2service = null;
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

	@Override
	 public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made current before anything else, so hooks and the layout poll started below see this
		// instance.
		mostCurrent = this;
        // Only the first instance in the process creates processBA and records the display density
        // used for later size conversions.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.basket");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (basket).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView further down, because Android rejects
		// window features once content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
   
        // Cleared here and set again at the end of afterFirstLayout, so between the two the shared
        // reference points at no instance rather than at an old one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset because the static flag may still be true from an earlier instance, which would
		// make WaitForLayout return at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true does this activity post the first layout check
        // itself, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Polls every 5 ms until the layout has a width, then pins its size and builds the screen.
     * Example: the first run sees width 0 and reposts itself; a later run sees width 1080, copies
     * the measured height and width into the layout params, sets the flag and calls
     * afterFirstLayout.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			// A run that comes after the screen is already built does nothing, so extra posts are
			// harmless.
			if (afterFirstLayout)
				return;
			// If the activity paused meanwhile, mostCurrent is null and polling stops here.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size goes into the layout params before any views are created by the
			// subs that follow.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout; only the
        // current instance builds its views.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.basket");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter restarts for each instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are SHELL and CREATE raised first, and the activity wrapper is
        // reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.basket", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals first, then _globals, which creates fresh view wrappers,
        // then activity_create, which lays those wrappers out.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (basket) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later instance gets firsttime false.
		isFirst = false;
		// If a different instance became current during the create event, resume is skipped for
		// this one.
		if (this != mostCurrent)
			return;
        // Resume is raised here directly because onResume posts no ResumeMessage while activityBA
        // is still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (basket) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so the menu is
        // rebuilt with any items added during create, and any failure is only logged.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates the list on first use; items keep their insertion order and duplicates are kept.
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
            // The action bar home button is enabled only when the sub that would handle its click
            // exists. Reflection failures are logged and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", Boolean.TYPE).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the whole menu, and the items below are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 passed to setShowAsAction is MenuItem.SHOW_AS_ACTION_IF_ROOM, so
                    // flagged items go into the bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", Integer.TYPE).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased and "_click" is appended when raised; for example an
            // item with event name "mnuHelp" raises "mnuhelp_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button raises its own event and is consumed; any other item goes to
        // the default handling.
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
        // The hook's result is ignored, and returning true keeps the menu shown.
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
       // Raised only when the matching sub exists, with the focus flag as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * This class is used as the target for StartActivity and as the return target handed to other
     * screens.
     */
    public static Class<?> getObject() {
		return basket.class;
	}

	/**
	 * Cached lookups: null means not yet checked, so each sub's existence is looked up once, on
	 * the first key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any sub is asked.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
			// On API 18 and above the back key is consumed at once and the keypress sub runs from
			// a posted runnable after onKeyDown returns. Other keys are handled synchronously and
			// fall through to the default handling when not consumed.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
	 * Runs the keypress sub either from a post, using kc, or directly through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result counts as consumed. Example: _activity_keypress returns True for back
			// and menu but False for a volume key, so runDirectly returns false and onKeyDown
			// passes that key on.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res != null && !res) {
				// The sub did not consume the key: back still closes the activity.
				if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
					finish();
					return true;
				}
				return false;
			}
			return true;
		}
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same caching as for key down. A null or true result from the keyup sub consumes the key;
		// false passes it on.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        // A pause from an instance that is no longer current raises no event.
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (basket) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, delayed runnables and static subs see no current instance until
        // the next onResume.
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
		// Cleared on destroy so a later onCreate does not finish through an old reference.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Returning to the screen makes this instance current again.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting delays the resume event until onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises the resume event later, and only if the instance it was created for is still current;
     * the weak reference lets a destroyed instance be collected meanwhile.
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
            BA.LogInfo("** Activity (basket) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The result goes to processBA first; the hook then gets only the request and result
         // codes, not the intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One event is raised per permission, with true when the result is 0, which is
    // PackageManager.PERMISSION_GRANTED. Example: permissions CAMERA and LOCATION with results 0
    // and -1 raise two events, true then false.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Calls initializeProcessGlobals on the package's main class by reflection. Any failure, including
 * a missing class, is rethrown as a RuntimeException, so creation stops.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

/**
 * Builds the fixed parts of the screen in percentages of the activity size. The header takes the
 * top 9%, the clear button and total label 9 to 15% of the height, the list from 15 to 80%, the
 * buttons from 82 to 90%, and the footer from 91%.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl_header = null;
anywheresoftware.b4a.objects.collections.Map _header_params = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
// Initialized before _load_basket fills it with image URLs.
mostCurrent._img_links.Initialize();
// The layout is loaded first. The clear button, info label and scroll view are sized below but not
// initialized in this sub, so they rely on this layout.
mostCurrent._activity.LoadLayout("layout_basket",mostCurrent.activityBA);
// The background image is scaled to the full width and height of the activity.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_pnl_header = new anywheresoftware.b4a.objects.PanelWrapper();
_header_params = new anywheresoftware.b4a.objects.collections.Map();
_header_params.Initialize();
// The header caption is the configured page pretitle followed by a fixed title.
_header_params.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"سبد خرید"));
// The header comes from _createactionbar and is placed at the top-left with its own size.
_pnl_header = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_header_params);
mostCurrent._activity.AddView((android.view.View)(_pnl_header.getObject()),(int) (0),(int) (0),_pnl_header.getWidth(),_pnl_header.getHeight());
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
// The footer is built from a map wrapper around Null, the same call _load_basket makes when it
// swaps in a new footer.
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
mostCurrent._btnclearbasket.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._btnclearbasket.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The width is also a percentage of the height, so the button is square: on a screen 1920 px tall
// both sides are about 115 px.
mostCurrent._btnclearbasket.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._btnclearbasket.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._btnclearbasket.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btnclearbasket.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delete.png",mostCurrent._btnclearbasket.getWidth(),mostCurrent._btnclearbasket.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._btnclearbasket.BringToFront();
mostCurrent._lbl_basket_info.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._lbl_basket_info.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The label starts 5% of the width to the right of the clear button and runs to 99% of the width.
// Example: width 1080, button left 4 and width 115 give left 4 + 115 + 54 = 173 and width 1069 -
// 173 = 896.
mostCurrent._lbl_basket_info.setLeft((int) (mostCurrent._btnclearbasket.getLeft()+mostCurrent._btnclearbasket.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._lbl_basket_info.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA)-mostCurrent._lbl_basket_info.getLeft()));
mostCurrent._lbl_basket_info.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_basket_info.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The text sits at the right and is centered vertically.
mostCurrent._lbl_basket_info.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lbl_basket_info.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
// The total is written before the rows are built, since it only needs the label and the list.
_update_total_price();
mostCurrent._sv_basket.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv_basket.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._sv_basket.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
// The list covers 15% to 80% of the height.
mostCurrent._sv_basket.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._sv_basket.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// The event prefix makes clicks on this button raise _btncontinue_click.
mostCurrent._btncontinue.Initialize(mostCurrent.activityBA,"btnContinue");
mostCurrent._btncontinue.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._btncontinue.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._btncontinue.setText(BA.ObjectToCharSequence("پرداخت"));
mostCurrent._btncontinue.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btncontinue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btncontinue.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (82),mostCurrent.activityBA));
mostCurrent._btncontinue.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._btncontinue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The bitmap is sized to the width and height set just above, so those setters must stay before
// this line.
mostCurrent._btncontinue.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2,mostCurrent._btncontinue.getWidth(),mostCurrent._btncontinue.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
// The view is added at the position and size already stored on the wrapper.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btncontinue.getObject()),mostCurrent._btncontinue.getLeft(),mostCurrent._btncontinue.getTop(),mostCurrent._btncontinue.getWidth(),mostCurrent._btncontinue.getHeight());
// The event prefix makes clicks raise _btnreturn_click.
mostCurrent._returnbutton.Initialize(mostCurrent.activityBA,"btnReturn");
mostCurrent._returnbutton.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
// The two buttons sit side by side: continue from 3% to 48% of the width and return from 52% to
// 97%, both from 82% to 90% of the height.
mostCurrent._returnbutton.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (52),mostCurrent.activityBA));
mostCurrent._returnbutton.setText(BA.ObjectToCharSequence("ادامه"));
mostCurrent._returnbutton.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._returnbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._returnbutton.setTop(mostCurrent._btncontinue.getTop());
mostCurrent._returnbutton.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._returnbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._returnbutton.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._returnbutton.getWidth(),mostCurrent._returnbutton.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._returnbutton.getObject()),mostCurrent._returnbutton.getLeft(),mostCurrent._returnbutton.getTop(),mostCurrent._returnbutton.getWidth(),mostCurrent._returnbutton.getHeight());
// An empty or uninitialized basket shows the empty message. _load_basket still runs and, for an
// initialized list, swaps in a fresh footer.
if (_lst_basket.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _lst_basket.getSize()==0) { 
_show_empty_basket();
 };
_load_basket();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes this screen and starts whatever _returntarget holds. Menu opens the context menu
// with the basket as its return target.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_returntarget);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = basket.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
// Any other key returns False, so the activity passes it on to the default handling; back and menu
// return True and are consumed.
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens the configured main URL in a browser through an intent.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btnclearbasket_click() throws Exception{
// Clears the shared list in place. The total then shows 0, the empty message appears and the
// reload removes the rows and refreshes the footer.
_lst_basket.Clear();
_update_total_price();
_show_empty_basket();
_load_basket();
return "";
}
public static String  _btncontact_click() throws Exception{
// The contact menu entry is handled by _handle_menu_item with this screen as the return target.
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,basket.getObject());
return "";
}
/**
 * Checkout. Profile gets its return target and source mode first. A logged-in user goes to
 * profile; anyone else goes to login with this screen as the prior activity.
 */
public static String  _btncontinue_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Both fields are set before profile starts, so profile can read them when it is created.
mostCurrent._profile._returntarget = basket.getObject();
mostCurrent._profile._sourcemode = "shoping";
// The login state comes from _user; a logged-in user skips login.
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._profile.getObject()));
 }else {
mostCurrent._activity.Finish();
mostCurrent._login._returntarget = basket.getObject();
// The return target handed to login is logged.
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._login._returntarget));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btndecrease_click() throws Exception{
int _ct = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
_ct = 0;
_item = new anywheresoftware.b4a.objects.collections.Map();
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender's tag is the count field, and the field's tag is the item map; _load_basket sets up
// both links.
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_b.getTag()));
// The field text is passed through _strip_chars before it is parsed.
_et.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et.getText())));
if (_et.getText().length()==0) { 
_et.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));};
// The text is parsed as a double and then truncated, so "2.0" reads as 2. An empty field is set to
// "0" just above so the parse never sees an empty string.
_ct = (int) (Double.parseDouble(_et.getText()));
_ct = (int) (_ct-1);
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_et.getTag()));
// Example: min_order 1 and a field showing 1 give 0, which is below 1, so a toast is shown and the
// map is left unchanged; a field showing 3 stores 2 instead.
if (_ct<(int) (BA.ObjectToNumber(_item.Get((Object)("min_order"))))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی کمتر از حداقل تعداد قایل خرید است"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// The new count goes into the shared item map, and the list and the total are redrawn from it.
_item.Put((Object)("count"),(Object)(_ct));
_load_basket();
_update_total_price();
 };
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._home._returnto = basket.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _btnincrease_click() throws Exception{
int _ct = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
int _max = 0;
String _max_order = "";
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
_ct = 0;
_item = new anywheresoftware.b4a.objects.collections.Map();
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_max = 0;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
// Same tag chain as in _btndecrease_click: button to count field to item map.
_et.setObject((android.widget.EditText)(_b.getTag()));
_et.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et.getText())));
if (_et.getText().length()==0) { 
_et.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));};
_ct = (int) (Double.parseDouble(_et.getText()));
_ct = (int) (_ct+1);
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_et.getTag()));
// The inventory is read as a number and is the cap when max_order is empty or "0".
_max = (int) (BA.ObjectToNumber(_item.Get((Object)("inventory"))));
_max_order = BA.ObjectToString(_item.Get((Object)("max_order")));
// A set max_order caps the count, otherwise the inventory does.
if (_ct>((!_max_order.equals("") && !_max_order.equals("0")) ? (int) (BA.ObjectToNumber(_item.Get((Object)("max_order")))) : _max)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی بیش از حداکثر خرید است"),anywheresoftware.b4a.keywords.Common.False);
 }else if(_ct>_max) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی بیش از موجودی کالا می باشد"),anywheresoftware.b4a.keywords.Common.False);
 }else {
_item.Put((Object)("count"),(Object)(_ct));
_load_basket();
_update_total_price();
 };
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard, anyone else to login; both get the basket as their
// return target.
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dashboard._returntarget = basket.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = basket.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
// Opens the context menu, which returns to the basket.
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = basket.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnremove_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnremove = null;
String _id = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
_btnremove = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnremove.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_id = "";
// The tag holds the item id that _load_basket stored on the button.
_id = BA.ObjectToString(_btnremove.getTag());
{
final int step6 = 1;
final int limit6 = (int) (_lst_basket.getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst_basket.Get(_i)));
// The stored id is compared with the tag's string form. The loop stops at the first match, so only
// one item is removed and the bound fixed before the removal is never passed.
if ((_item.Get((Object)("id"))).equals((Object)(_id))) { 
_lst_basket.RemoveAt(_i);
if (true) break;
 };
 }
};
// Redraw first, then show the empty message if nothing is left, then refresh the total.
_load_basket();
if (_lst_basket.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _lst_basket.getSize()==0) { 
_show_empty_basket();
 };
_update_total_price();
return "";
}
public static String  _btnreturn_click() throws Exception{
mostCurrent._activity.Finish();
// The product list gets the main screen as its return target, not the basket.
mostCurrent._list_products._returntarget = mostCurrent._main.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._list_products.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
// Search gets the basket as its return target.
mostCurrent._activity_search._returntarget = basket.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
// No action.
return "";
}
public static String  _finish() throws Exception{
// Finishes this screen.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Each instance gets fresh wrappers here, before activity_create lays them out.
mostCurrent._sv_basket = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._img_links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._btnclearbasket = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_basket_info = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncontinue = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._returnbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _lbl_basket_info_click() throws Exception{
// No action.
return "";
}
/**
 * Rebuilds the scroll panel with one panel per basket item, each stacked below the current last
 * view. It then queues the image download and swaps in a fresh footer. Beyond clearing the rows, it
 * does nothing, footer included, when _lst_basket is not initialized.
 */
public static String  _load_basket() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_item = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnremove = null;
String _url = "";
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _j = 0;
String _key = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _priceval = null;
long _unitprice = 0;
int _count = 0;
String _oldprice = "";
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rich = null;
anywheresoftware.b4a.objects.LabelWrapper _old = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndecrease = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnincrease = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
String _identifier = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
// All rows are removed first, so a rebuild never doubles them.
mostCurrent._sv_basket.getPanel().RemoveAllViews();
if (_lst_basket.IsInitialized()) { 
{
final int step3 = 1;
final int limit3 = (int) (_lst_basket.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst_basket.Get(_i)));
_pnl_item = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_item.Initialize(mostCurrent.activityBA,"pnl_item");
_pnl_item.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_item.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl_item.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
// Each row starts 3% of the height below the value _get_last_view_bottom gives for the scroll
// panel.
_pnl_item.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_basket.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
_btnremove = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix makes clicks raise _btnremove_click.
_btnremove.Initialize(mostCurrent.activityBA,"btnRemove");
_btnremove.setText(BA.ObjectToCharSequence(""));
// The remove button is square, 5% of the height on each side, inset by 1% of the height.
_btnremove.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_btnremove.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_btnremove.setLeft(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_btnremove.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// The id stored here is what _btnremove_click matches against the list.
_btnremove.setTag(_item.Get((Object)("id")));
_btnremove.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delete.png",_btnremove.getWidth(),_btnremove.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_btnremove.BringToFront();
_pnl_item.AddView((android.view.View)(_btnremove.getObject()),_btnremove.getLeft(),_btnremove.getTop(),_btnremove.getWidth(),_btnremove.getHeight());
// The panel height is raised after each child is added, so the children added so far show.
_pnl_item.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_btnremove.getHeight()));
// The image URL is built from the main URL and the item id and asks for 200 by 200.
_url = mostCurrent._settings._main_url+"img.php?file=lib/upload/products/pd"+BA.ObjectToString(_item.Get((Object)("id")))+"-gl1-ph1.pcms&w=200&h=200";
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setWidth(_pnl_item.getWidth());
_img.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setTop(_btnremove.getTop());
// The product image spans the row width and 30% of the height.
_img.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// Each image view is a key and its URL the value, so the downloader fills every view with its
// URL's image.
mostCurrent._img_links.Put(_img.getObject(),(Object)(_url));
_pnl_item.AddView((android.view.View)(_img.getObject()),_img.getLeft(),_img.getTop(),_img.getWidth(),_img.getHeight());
_pnl_item.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_img.getHeight()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_item.Get((Object)("caption"))));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._settings._public_fontface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
// The text color is stored in settings as a numeric string and parsed to an int color.
_lbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._titletextcolor)));
_lbl.setTextSize(mostCurrent._settings._labeltextsize);
_lbl.setColor(mostCurrent._settings._backcolor_success);
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_lbl.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl.setWidth(_pnl_item.getWidth());
_pnl_item.AddView((android.view.View)(_lbl.getObject()),_lbl.getLeft(),_lbl.getTop(),_lbl.getWidth(),_lbl.getHeight());
_pnl_item.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_lbl.getHeight()));
_j = (int) (0);
// One line for every "prop-" entry of the item.
{
final int step30 = 1;
final int limit30 = (int) (_item.getSize()-1);
for (_j = (int) (0) ; (step30 > 0 && _j <= limit30) || (step30 < 0 && _j >= limit30); _j = ((int)(0 + _j + step30)) ) {
_key = BA.ObjectToString(_item.GetKeyAt(_j));
if (_key.startsWith("prop-")) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// Example: key "prop-Color" with value "Red" gives the line "Color : Red".
_lbl.setText(BA.ObjectToCharSequence(_key.replace("prop-","")+" : "+BA.ObjectToString(_item.Get((Object)(_key)))));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbl.setTextSize(mostCurrent._settings._labeltextsize);
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
_lbl.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_lbl.setWidth(_pnl_item.getWidth());
_pnl_item.AddView((android.view.View)(_lbl.getObject()),_lbl.getLeft(),_lbl.getTop(),_lbl.getWidth(),_lbl.getHeight());
_pnl_item.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_lbl.getHeight()));
 };
 }
};
// The price caption label, placed at 67% of the width on the right of the price row.
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setText(BA.ObjectToCharSequence(" قیمت "));
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl2.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbl2.setTextSize(mostCurrent._settings._labeltextsize);
_lbl2.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_lbl2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
_priceval = new anywheresoftware.b4a.objects.LabelWrapper();
_priceval.Initialize(mostCurrent.activityBA,"");
// The unit price is price plus extra_price, truncated to a whole number, and the line total is unit price
// times count. Example: price 1500, extra_price 200, count 3 gives 5100.
_unitprice = (long) (Double.parseDouble(mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_item.Get((Object)("price")),_item.Get((Object)("extra_price")))));
// The count is read from the same map that the quantity buttons update.
_count = (int) (BA.ObjectToNumber(_item.Get((Object)("count"))));
_priceval.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,(Object)(Long.valueOf(_unitprice*_count)),anywheresoftware.b4a.keywords.Common.True)));
_priceval.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_priceval.setTextColor((int) (Double.parseDouble(mostCurrent._settings._pricevalue_textcolor)));
_priceval.setTextSize(mostCurrent._settings._pricevalue_textsize);
_priceval.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_priceval.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (38),mostCurrent.activityBA));
_priceval.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_oldprice = "";
// The old price goes through _apply_currency and is then struck through from its first character
// up to its second-to-last.
_oldprice = mostCurrent._functions._apply_currency(mostCurrent.activityBA,_item.Get((Object)("old_price")),anywheresoftware.b4a.keywords.Common.False);
_rich = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_rich.Initialize(BA.ObjectToCharSequence(_oldprice));
_rich.Strikethrough((int) (0),(int) (_oldprice.length()-1));
_old = new anywheresoftware.b4a.objects.LabelWrapper();
_old.Initialize(mostCurrent.activityBA,"");
_old.setText(BA.ObjectToCharSequence(_rich.getObject()));
_old.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_old.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_old.setTextSize((float) (15));
_old.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_old.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_old.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA));
_old.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39),mostCurrent.activityBA));
// The old-price label is hidden when the formatted old price is "0".
if ((_oldprice).equals("0")) { 
_old.setVisible(anywheresoftware.b4a.keywords.Common.False);};
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"pnl2");
_pnl2.setTag(_item.Get((Object)("id")));
_pnl2.setColor(mostCurrent._settings._backcolor_info);
_pnl2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pnl2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl2.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// All three labels sit at the top of the price row and are 7% of the height tall: total price from
// 1% to 39% of the width, old price from 39% to 67%, caption from 67% to 92%.
_pnl2.AddView((android.view.View)(_priceval.getObject()),_priceval.getLeft(),(int) (0),_priceval.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl2.AddView((android.view.View)(_old.getObject()),_old.getLeft(),(int) (0),_old.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl2.AddView((android.view.View)(_lbl2.getObject()),_lbl2.getLeft(),(int) (0),_lbl2.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// The price row takes the height of its caption label.
_pnl2.setHeight(_lbl2.getHeight());
_pnl_item.AddView((android.view.View)(_pnl2.getObject()),_pnl2.getLeft(),_pnl2.getTop(),_pnl2.getWidth(),_pnl2.getHeight());
_pnl_item.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_pnl2.getHeight()));
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1.Initialize(mostCurrent.activityBA,"");
_lbl1.setText(BA.ObjectToCharSequence(" تعداد  "));
_lbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl1.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbl1.setTextSize(mostCurrent._settings._labeltextsize);
_lbl1.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
// This label is hidden but still added; its height sets the height of the count row below.
_lbl1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
_et_count.Initialize(mostCurrent.activityBA,"et_count");
_et_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA));
_et_count.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The item map is the field's tag, which the quantity handlers read back.
_et_count.setTag(_item.getObject());
_et_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_et_count.setTextSize((float) (18));
_et_count.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_et_count.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The field is disabled, so the count changes only through the two buttons.
_et_count.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_et_count.setText(BA.ObjectToCharSequence(_item.Get((Object)("count"))));
_btndecrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndecrease.Initialize(mostCurrent.activityBA,"btnDecrease");
_btndecrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btndecrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btndecrease.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_btndecrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_btndecrease.setText(BA.ObjectToCharSequence(""));
// Both quantity buttons carry the count field as their tag.
_btndecrease.setTag(_et_count.getObject());
// The plus and minus icons keep their aspect ratio, while the other bitmaps here are stretched to
// the view size.
_btndecrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_minus_src,_btndecrease.getWidth(),_btndecrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_btnincrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnincrease.Initialize(mostCurrent.activityBA,"btnIncrease");
_btnincrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btnincrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnincrease.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_btnincrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_btnincrease.setText(BA.ObjectToCharSequence(""));
_btnincrease.setTag(_et_count.getObject());
_btnincrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_plus_src,_btnincrease.getWidth(),_btnincrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_pnl_count = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_count.Initialize(mostCurrent.activityBA,"pnl_count");
_pnl_count.setTag(_item.Get((Object)("id")));
_pnl_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_count.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_pnl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl_count.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_pnl_count.BringToFront();
// Across the row: minus from 0% to 10% of the width, count field from 10% to 34%, plus from 34% to
// 44%, hidden label from 50%.
_pnl_count.AddView((android.view.View)(_btndecrease.getObject()),(int) (0),(int) (0),_btndecrease.getWidth(),_btndecrease.getHeight());
_pnl_count.AddView((android.view.View)(_et_count.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (0),_et_count.getWidth(),_et_count.getHeight());
_pnl_count.AddView((android.view.View)(_btnincrease.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (34),mostCurrent.activityBA),(int) (0),_btnincrease.getWidth(),_btnincrease.getHeight());
_pnl_count.AddView((android.view.View)(_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0),_lbl1.getWidth(),_lbl1.getHeight());
_pnl_count.setHeight(_lbl1.getHeight());
_pnl_item.AddView((android.view.View)(_pnl_count.getObject()),_pnl_count.getLeft(),_pnl_count.getTop(),_pnl_count.getWidth(),_pnl_count.getHeight());
// Each row ends 1% of the height below its last child.
_pnl_item.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._sv_basket.getPanel().AddView((android.view.View)(_pnl_item.getObject()),_pnl_item.getLeft(),_pnl_item.getTop(),_pnl_item.getWidth(),_pnl_item.getHeight());
// The scroll panel grows after each row, so scrolling reaches the last one.
mostCurrent._sv_basket.getPanel().setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_basket.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_btnremove.BringToFront();
 }
};
// The downloader's Download sub is called later with the whole view-to-URL map, after this sub has
// built all the rows.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
// Remove the old footer before adding a fresh one.
{
final int step90 = 1;
final int limit90 = (int) (mostCurrent._activity.getNumberOfViews()-1);
// The bound is fixed before any removal, and the loop stops right after removing the first view
// tagged "footer", so it never indexes past the end.
for (_i = (int) (0) ; (step90 > 0 && _i <= limit90) || (step90 < 0 && _i >= limit90); _i+= step90) {
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = mostCurrent._activity.GetView(_i);
_identifier = BA.ObjectToString(_v.getTag());
if ((_identifier).equals("footer")) { 
_v.RemoveView();
if (true) break;
 };
 }
};
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
// The fresh footer is placed at 91% of the height, as in _activity_create.
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
return "";
 };
return "";
}
/**
 * Runs once per process, so the basket starts as an uninitialized list; the first add initializes
 * it.
 */
public static String  _process_globals() throws Exception{
_lst_basket = new anywheresoftware.b4a.objects.collections.List();
// Starts as a plain Object; screens that open the basket assign their own target to it.
_returntarget = new Object();
return "";
}
public static String  _show_empty_basket() throws Exception{
// The continue button is turned into a disabled message, 80% wide from 10% of the width and 30%
// down the screen, while the return button is hidden.
mostCurrent._btncontinue.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._btncontinue.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btncontinue.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btncontinue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btncontinue.setText(BA.ObjectToCharSequence("سبد خرید شما خالی است."));
mostCurrent._returnbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncontinue.setTextSize((float) (14));
mostCurrent._btncontinue.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._btncontinue.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The list background fades from light gray to white, and the clear button fades out, both over
// 1200 ms.
mostCurrent._sv_basket.getPanel().SetColorAnimated((int) (1200),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnclearbasket.SetVisibleAnimated((int) (1200),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _sv_basket_scrollchanged(int _position) throws Exception{
// No action.
return "";
}
/**
 * Writes the basket total to the info label. The total is the sum over items of (price +
 * extra_price) × count, and each unit price is truncated to a whole number first. Example:
 * (1500+200)×3 plus 1000×2 gives 7100. A list that isn't initialized shows 0.
 */
public static String  _update_total_price() throws Exception{
String _total = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
_total = "";
// Starts at "0", which is also what an uninitialized list shows.
_total = BA.NumberToString(0);
if (_lst_basket.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 }else {
{
final int step4 = 1;
final int limit4 = (int) (_lst_basket.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst_basket.Get(_i)));
// The running total is kept as a string and parsed back each pass, then this item's truncated unit
// price times its count is added to it.
_total = BA.NumberToString((long) (Double.parseDouble(mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_item.Get((Object)("price")),_item.Get((Object)("extra_price")))))*(int) (BA.ObjectToNumber(_item.Get((Object)("count"))))+Double.parseDouble(_total));
 }
};
 };
// The label shows a fixed prefix followed by the total formatted by _apply_currency.
mostCurrent._lbl_basket_info.setText(BA.ObjectToCharSequence(" جمع : "+mostCurrent._functions._apply_currency(mostCurrent.activityBA,(Object)(_total),anywheresoftware.b4a.keywords.Common.True)));
return "";
}
}
