/*
 * Shows one product's detail screen: an image, title, summary, a price block, option spinners, a
 * quantity stepper, an add-to-basket button and a property table. The Android lifecycle methods
 * build an empty BALayout and poll it in WaitForLayout until it has a width. Then afterFirstLayout
 * raises the globals, activity_create and activity_resume events, which reach the static
 * underscore handlers below. activity_create sends a query; _jobdone sends a second one, and
 * _prod_detail_received finally builds the views from _prod_map and both stored JSON replies. Most
 * state is static or reached through mostCurrent, so every handler assumes mostCurrent is the live
 * instance.
 */
package com.tornevel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import de.amberhome.navdrawer.NavigationDrawer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pro_detail extends Activity implements B4AActivity{
	/**
	 * The instance that last ran onCreate or onResume. onPause sets it to null, and WaitForLayout,
	 * afterFirstLayout and ResumeMessage compare against it so that work queued for a replaced or
	 * paused instance is dropped.
	 */
	public static pro_detail mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width. onCreate resets it to false, so
	 * each new instance waits for its own first layout before initializing.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process. It is passed to activity_create
	 * as the first-time flag and cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate creates it, and later instances reuse it.
	 * Every hook, event and sub lookup in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher bound to this layout. It stays null until afterFirstLayout runs, and
     * onResume relies on that null to tell that creation is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. When no item is ever added it stays null, and
     * onCreateOptionsMenu then returns false so no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * fullScreen and includeTitle are read in onCreate to set window features. Both must take
	 * effect before setContentView is called there.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so at most one old instance outlives a new one.
     */
    public static WeakReference<Activity> previousOne;

    public Common __c = null;
    /**
     * Image view to image URL pairs. _prod_detail_received fills this and passes it to the image
     * downloader as its final step.
     */
    public Map _img_links = null;
    public ScrollViewWrapper _scrollview_detail = null;
    /**
     * Property caption to the currently chosen option caption. _btnbasket_click copies each entry
     * into the basket item as prop-<caption> and joins the values into unique_code.
     */
    public Map _prop_map = null;
    /**
     * Option caption to option id. _handle_spinner_click uses it to find the product_property row
     * that carries the option's extra price.
     */
    public Map _prop_value_caption_to_id = null;
    /**
     * Text shown in a spinner, which may carry a "(+extra)" suffix, mapped back to the plain
     * option caption.
     */
    public Map _sp_prop_extra = null;
    public NavigationDrawer _navigationdrawer = null;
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
    public login _login = null;
    public dashboard _dashboard = null;
    public context_menu _context_menu = null;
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
 * Creates the process dispatcher the first time; on later creations it finishes a paused older
 * instance instead. It then sets the window flags, installs an empty BALayout and defers real
 * setup to WaitForLayout. When startFromActivity returns true, the wait loop is posted here after
 * 5 ms; otherwise nothing in this method starts it.
 */
@Override


	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is null only for the first instance in the process. Sub loading and the device
        // scale are therefore done once per process.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.pro_detail");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips a reference that has already been collected, and never finishes the instance
			// being created.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pro_detail).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag,
        // so events raised during creation see it as not yet resumed.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView below; Android rejects feature requests
		// once content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the shared activity reference so nothing reaches a stale activity dispatcher
        // until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the WaitForLayout run for this instance does not return early on a flag left by
        // an earlier instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Runs once the layout has real dimensions. It builds the activity dispatcher and wrapper,
	 * initializes globals, and raises activity_create and then activity_resume. It returns early
	 * if another instance has become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.pro_detail");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This branch runs only in shell mode. It raises the SHELL and CREATE events and rebinds
        // the wrapper before the normal event sequence continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.pro_detail", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here: _globals creates the maps and scroll view that _activity_create
        // calls Initialize on. Raising activity_create before globals would dereference null
        // fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pro_detail) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs screen code that can finish this instance or start another one, so
		// mostCurrent is checked again before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pro_detail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11. It is called through reflection, and a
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
	 * Collects menu items that onCreateOptionsMenu turns into real menu entries. The list is
	 * created on the first add.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns menuItems into Android menu entries after giving the onCreateOptionsMenu hook a chance
	 * to handle the menu. Each entry's click raises <eventName>_click in lower case.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled, through reflection, only when an
            // activity_actionbarhomeclick sub exists. Any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }        		
		// If the hook reports it handled the menu, the items in menuItems are not added.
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
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is applied through
				        // reflection because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so the raised name matches the lowercase
			// sub names the dispatcher looks up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The action bar home item raises activity_actionbarhomeclick and is consumed; any other item
  * goes to the default handling.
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
 * Lets the hook adjust the menu and always returns true, so the menu is always shown.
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
     * activity_windowfocuschanged is raised only when such a sub exists; the lookup runs on every
     * focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener for one menu entry. It holds the lowercased event name and always consumes
	 * the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class. It is passed as a job target to _execute_query_v2 and stored in other
     * modules' _returntarget fields so they can start this screen again.
     */
    public static Class<?> getObject() {
		return pro_detail.class;
	}
    /**
     * Cached results of the sub-existence lookups. Null means the lookup has not run yet, so each
     * lookup happens at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Offers the key to the onkeydown hook first, then to activity_keypress when that sub exists,
	 * and otherwise to Android. On API 18 and later, Back is posted to the handler and reported as
	 * consumed immediately; runDirectly then decides later.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back on API 18 and later is queued rather than handled inline. The keypress handler
            // therefore runs after onKeyDown returns, and the key is already marked as consumed.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// Other keys run the handler inline; an unconsumed result falls through to
				// super.onKeyDown.
				if (new HandleKeyDelayed().runDirectly(keyCode)) 
					return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress either from a posted handler callback, using kc, or inline through
     * runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result means the key was consumed. _activity_keypress in this class
            // returns true for Back and Menu and false for every other key.
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	/**
	 * Mirrors onKeyDown for activity_keyup without the Back special case. A null or true result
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
     * setIntent makes later getIntent calls return this newest intent instead of the one that
     * started the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    /**
     * Raises activity_pause with whether the activity is finishing, then clears mostCurrent. If
     * the activity has not finished, it stays in previousOne so the next onCreate can close it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pro_detail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes any queued ResumeMessage or WaitForLayout callback for this
        // instance return without effect.
        mostCurrent = null;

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
    /**
     * Makes this instance current again. The resume event is posted rather than raised inline, and
     * the onresume hook runs immediately.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers activity_resume until after onResume returns. ResumeMessage re-checks
        	// that this instance is still current at that point.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted by onResume. It raises activity_resume only if the instance it captured is still
     * mostCurrent, so a pause that happens first cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// A paused or replaced instance no longer matches mostCurrent, so it gets no resume
			// event.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pro_detail) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first, then the onactivityresult hook receives only the request and
	 * result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
    /**
     * Raises the globals event, which runs _globals to create this instance's maps and scroll view
     * wrapper.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per permission with its name and a granted flag. Zero
 * is PackageManager.PERMISSION_GRANTED; the two arrays are read by the same index.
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
 * Calls initializeProcessGlobals on the package's main class through reflection. Any failure
 * becomes a RuntimeException, so activity creation fails with it.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

    /**
     * Polls every 5 ms until the current layout has a nonzero width, then fixes the layout params
     * to the measured size and calls afterFirstLayout once. It stops when mostCurrent is null or
     * the flag is already set.
     */
    static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Width 0 means Android has not laid out the view yet, so the check is posted again
			// after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the layout params to the measured size keeps the percentage-based placement
			// in the handlers stable from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

/**
 * The product being shown. _activity_create replaces it with a copy of itself,
 * _properties_received reads its id, and _prod_detail_received reads its category and price.
 * _btnbasket_click rebuilds it as the basket item.
 */
public static Map _prod_map = null;
/**
 * Where the Back key sends the user. _process_globals starts it as a plain Object.
 */
public static Object _returntarget = null;
/**
 * Raw JSON array text from the first query, read by _prod_detail_received when it builds the
 * option spinners.
 */
public static String _properties_res = "";
/**
 * Raw JSON array text from the second query; the product's property values with their extra
 * prices.
 */
public static String _properties_detail_res = "";
/**
 * Clears the per-product maps, loads the layout and background, and adds the header and footer. It
 * then sizes the scroll view and starts the first query. Building the views waits for the two
 * query replies that arrive through _jobdone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Map _lst = null;
anywheresoftware.b4a.objects.PanelWrapper _header = null;
anywheresoftware.b4a.objects.PanelWrapper _footer = null;
// Each map is initialized again on every create, so options and links from a previously shown
// product are dropped.
mostCurrent._img_links.Initialize();
mostCurrent._prop_map.Initialize();
mostCurrent._prop_value_caption_to_id.Initialize();
mostCurrent._sp_prop_extra.Initialize();
// _prod_map is replaced by what _copy_map returns for it.
_prod_map = mostCurrent._functions._copy_map(mostCurrent.activityBA,_prod_map);
mostCurrent._activity.LoadLayout("layout_prodetail",mostCurrent.activityBA);
// The background image is loaded at 100% of the screen width and height.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.False).getObject()));
_lst = new anywheresoftware.b4a.objects.collections.Map();
_lst.Initialize();
// The header caption is the settings page prefix followed by a fixed title.
_lst.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"جزئیات محصول"));
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_header = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_lst);
mostCurrent._activity.AddView((android.view.View)(_header.getObject()),(int) (0),(int) (0),_header.getWidth(),_header.getHeight());
_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
// The footer starts at 91% of the screen height.
mostCurrent._activity.AddView((android.view.View)(_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(91,mostCurrent.activityBA),_footer.getWidth(),_footer.getHeight());
mostCurrent._scrollview_detail.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
mostCurrent._scrollview_detail.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The scroll view starts at 9% of the height plus 2 dip and is 80% tall. It ends at 89% plus 2
// dip, above the footer at 91%.
mostCurrent._scrollview_detail.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(9,mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._scrollview_detail.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(80,mostCurrent.activityBA));
// A provisional inner height of 220% of the screen. _prod_detail_received sets the real height
// once the content is built.
mostCurrent._scrollview_detail.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (220),mostCurrent.activityBA));
// The dialog is closed only in _prod_detail_received. If a job fails, _jobdone finishes the
// activity instead.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("دریافت پارامترها"),anywheresoftware.b4a.keywords.Common.False);
// The reply returns to _jobdone under the job name get_prod_properties, because this class is
// passed as the target.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"SELECT * FROM `market_property` where `id`>0","get_prod_properties","read.php",(Object)(pro_detail.getObject()));
return "";
}
/**
 * Back finishes this screen and starts _returntarget. Menu finishes it, sets the context menu's
 * return target to this class and starts the context menu. Both return true; every other key
 * returns false, so onKeyDown passes it on.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if ((_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,pro_detail._returntarget);
 }else if((_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU)) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(pro_detail.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds a basket item from the tapped button's product plus the chosen options, and reads the
 * quantity from the sibling count panel. If the basket list already holds an item with the same
 * unique_code, that item's count is changed; otherwise the item is added once _change_prod_count
 * accepts the count.
 */
public static String  _btnbasket_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _v = null;
int _i2 = 0;
String _unique_code = "";
anywheresoftware.b4a.objects.PanelWrapper _parent = null;
int _i3 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
anywheresoftware.b4a.objects.EditTextWrapper _tb = null;
anywheresoftware.b4a.objects.ButtonWrapper _decrease = null;
anywheresoftware.b4a.objects.ButtonWrapper _increase = null;
anywheresoftware.b4a.objects.collections.Map _dict = null;
int _j = 0;
boolean _found = false;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender is the basket button; its tag holds the product map set in _prod_detail_received.
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_v = new anywheresoftware.b4a.objects.collections.Map();
_v.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
_prod_map = new anywheresoftware.b4a.objects.collections.Map();
// _prod_map is replaced with what _copy_map returns for the tag map, so the keys added below go
// onto that result.
_prod_map = mostCurrent._functions._copy_map(mostCurrent.activityBA,_v);
_unique_code = "";
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._prop_map.getSize()-1);
_i2 = (int) (0) ;
// Each chosen option becomes a prop-<caption> key and is appended to unique_code. For example, id
// 7 with Color Red and Size L gives "7 - Red - L - ".
for (;(step7 > 0 && _i2 <= limit7) || (step7 < 0 && _i2 >= limit7) ;_i2 = ((int)(0 + _i2 + step7))  ) {
_prod_map.Put((Object)("prop-"+BA.ObjectToString(mostCurrent._prop_map.GetKeyAt(_i2))),mostCurrent._prop_map.GetValueAt(_i2));
_unique_code = _unique_code+BA.ObjectToString(mostCurrent._prop_map.GetValueAt(_i2))+" - ";
 }
};
_prod_map.Put((Object)("unique_code"),(Object)(BA.ObjectToString(_prod_map.Get((Object)("id")))+" - "+_unique_code));
// Without options, unique_code is just the id, for example 7, with no trailing separator.
if (mostCurrent._prop_map.getSize()==0) { 
_prod_map.Put((Object)("unique_code"),_prod_map.Get((Object)("id")));
 };
// the quantity panel is a sibling of the pressed button, marked by its tag
_parent = new anywheresoftware.b4a.objects.PanelWrapper();
_parent.setObject((android.view.ViewGroup)(_btn.getParent()));
{
final int step20 = 1;
final int limit20 = (int) (_parent.getNumberOfViews()-1);
_i3 = (int) (0) ;
// Only the first sibling tagged pnl_count is used, because both branches inside end the method or
// the loop.
for (;(step20 > 0 && _i3 <= limit20) || (step20 < 0 && _i3 >= limit20) ;_i3 = ((int)(0 + _i3 + step20))  ) {
if (BA.ObjectToString(_parent.GetView(_i3).getTag()).equals("pnl_count")==anywheresoftware.b4a.keywords.Common.False) { 
continue;
 };
_pnl_count = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_count.setObject((android.view.ViewGroup)(_parent.GetView(_i3).getObject()));
_tb = new anywheresoftware.b4a.objects.EditTextWrapper();
// The child order comes from _prod_detail_received: 0 is the count edit text, 1 the decrease
// button and 2 the increase button.
_tb.setObject((android.widget.EditText)(_pnl_count.GetView((int) (0)).getObject()));
_decrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_decrease.setObject((android.widget.Button)(_pnl_count.GetView((int) (1)).getObject()));
_increase = new anywheresoftware.b4a.objects.ButtonWrapper();
_increase.setObject((android.widget.Button)(_pnl_count.GetView((int) (2)).getObject()));
// _change_prod_count sets the count only when it accepts it: a refused count adds no item
_prod_map.Remove((Object)("count"));
// When the basket list already exists, every entry is compared by unique_code and the new item is
// not added twice.
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
{
final int step31 = 1;
final int limit31 = (int) (mostCurrent._basket._lst_basket.getSize()-1);
_j = (int) (0) ;
for (;(step31 > 0 && _j <= limit31) || (step31 < 0 && _j >= limit31) ;_j = ((int)(0 + _j + step31))  ) {
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._basket._lst_basket.Get(_j)));
// Every matching entry has its count changed; _found then blocks adding the new item.
if ((_dict.Get((Object)("unique_code"))).equals(_prod_map.Get((Object)("unique_code")))) { 
_change_prod_count(_dict,_tb.getText());
anywheresoftware.b4a.keywords.Common.Log("2:"+BA.ObjectToString(_dict.Get((Object)("unique_code")))+BA.ObjectToString(_prod_map.Get((Object)("unique_code"))));
_found = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
// No entry matched, so the item is added only when _change_prod_count stored a count on it.
if (_found==anywheresoftware.b4a.keywords.Common.False) { 
_change_prod_count(_prod_map,_tb.getText());
if (_prod_map.ContainsKey((Object)("count"))) { 
mostCurrent._basket._lst_basket.Add(_prod_map.getObject());
 };
anywheresoftware.b4a.keywords.Common.Log("3:"+BA.ObjectToString(_prod_map));
 };
// Returns here, so the initialization below runs only while the basket list has not been
// initialized yet.
return "";
 };
// First item ever: the list is created and then gets the item if its count was accepted.
mostCurrent._basket._lst_basket.Initialize();
_change_prod_count(_prod_map,_tb.getText());
if (_prod_map.ContainsKey((Object)("count"))) { 
mostCurrent._basket._lst_basket.Add(_prod_map.getObject());
 };
anywheresoftware.b4a.keywords.Common.Log("1:"+BA.ObjectToString(_prod_map));
break;
 }
};
return "";
}
/**
 * Opens settings._main_url in the browser through an intent.
 */
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
/**
 * Handles the contact menu item through _handle_menu_item, with this class as the origin.
 */
public static String  _btncontact_click() throws Exception{
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,(Object)(pro_detail.getObject()));
return "";
}
/**
 * Steps the count down by one while it is above min_order; otherwise shows a toast. The button's
 * tag is the count edit text, whose own tag is the product map that holds min_order and max_order.
 */
public static String  _btndecrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
int _val = 0;
int _v = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _max_order = 0;
int _min_order = 0;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_btn.getTag()));
// The text is passed through _strip_chars first, and an empty result becomes 0, so parsing does
// not see an empty string.
_et.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et.getText())));
if (_et.getText().length()==0) { 
_et.setText(BA.ObjectToCharSequence(0));
 };
_val = 0;
_v = 0;
// The text is parsed as a double and truncated; "3" gives 3.
_val = (int)(Double.parseDouble(_et.getText()));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_et.getTag()));
_max_order = 0;
_min_order = 0;
_max_order = (int)(BA.ObjectToNumber(_m.Get((Object)("max_order"))));
_min_order = (int)(BA.ObjectToNumber(_m.Get((Object)("min_order"))));
// With min_order 1, a count of 3 becomes 2, and a count of 1 shows the toast unchanged.
if (_val>_min_order) { 
_v = (int) (_val-1);
_et.setText(BA.ObjectToCharSequence(_v));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("مقدار کمینه برای محصول"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Sets the home module's _returnto to this class, closes this screen and starts home.
 */
public static String  _btnhome_click() throws Exception{
mostCurrent._home._returnto = (Object)(pro_detail.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
/**
 * Steps the count up by one. A max_order of 0 means no upper limit here; otherwise the count rises
 * only while it is below max_order. Inventory is checked later, in _change_prod_count.
 */
public static String  _btnincrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
int _val = 0;
int _v = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _max_order = 0;
int _min_order = 0;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_btn.getTag()));
_et.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et.getText())));
if (_et.getText().length()==0) { 
_et.setText(BA.ObjectToCharSequence(0));
 };
_val = 0;
_v = 0;
_val = (int)(Double.parseDouble(_et.getText()));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_et.getTag()));
_max_order = 0;
_min_order = 0;
_max_order = (int)(BA.ObjectToNumber(_m.Get((Object)("max_order"))));
_min_order = (int)(BA.ObjectToNumber(_m.Get((Object)("min_order"))));
// For example, with max_order 5, a count of 4 becomes 5 and a count of 5 shows the toast.
if (_max_order==0) { 
_v = (int) (_val+1);
_et.setText(BA.ObjectToCharSequence(_v));
 }else {
if (_val<_max_order) { 
_v = (int) (_val+1);
_et.setText(BA.ObjectToCharSequence(_v));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد بیشینه برای این محصول"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * A logged-in user goes to the dashboard and anyone else to login; either target gets this class
 * as its return target before this screen closes.
 */
public static String  _btnlogin_click() throws Exception{
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dashboard._returntarget = (Object)(pro_detail.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = (Object)(pro_detail.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
/**
 * Menu, search and shop buttons follow one pattern: finish this screen, set the target module's
 * _returntarget to this class, then start that module.
 */
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(pro_detail.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = (Object)(pro_detail.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = (Object)(pro_detail.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Checks a requested count against inventory, the purchase maximum and the minimum, in that order,
 * and shows a toast for the first limit broken. When all pass, it stores count on the map,
 * rebuilds the footer, and opens the basket after finishing this screen. Callers detect rejection
 * by the missing count key.
 */
public static String  _change_prod_count(anywheresoftware.b4a.objects.collections.Map _target_map,String _count) throws Exception{
int _min_order = 0;
int _inventory = 0;
int _max_order = 0;
String _max_order_str = "";
int _i4 = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _footer = null;
_min_order = 0;
_inventory = 0;
_max_order = 0;
_min_order = (int)(BA.ObjectToNumber(_target_map.Get((Object)("min_order"))));
_inventory = (int)(BA.ObjectToNumber(_target_map.Get((Object)("inventory"))));
_max_order_str = "";
_max_order_str = BA.ObjectToString(_target_map.Get((Object)("max_order")));
// An empty or "0" max_order falls back to the inventory. Inventory 10 with max_order "" gives a
// maximum of 10.
if ((_max_order_str).equals("") || (_max_order_str).equals("0")) { 
_max_order = _inventory;
 }else {
_max_order = (int)(BA.ObjectToNumber(_target_map.Get((Object)("max_order"))));
 };
// A count that is not numeric makes parseDouble throw. With inventory 10 and max_order 4, a count
// of 12 fails the inventory check, 5 fails the maximum check, and a count of 1 with min_order 2
// fails the minimum check.
if ((double)(Double.parseDouble(_count))>_inventory) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی بیش از موجودی کالا می باشد"),anywheresoftware.b4a.keywords.Common.False);
 }else if((double)(Double.parseDouble(_count))>_max_order) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی بیش از حداکثر خرید است"),anywheresoftware.b4a.keywords.Common.False);
 }else if((double)(Double.parseDouble(_count))<_min_order) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی کمتر از حداقل تعداد قایل خرید است"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// The count is stored as the text given, not as a number.
_target_map.Put((Object)("count"),(Object)(_count));
{
final int step26 = 1;
final int limit26 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_i4 = (int) (0) ;
// Removes only the first top-level child tagged footer, then adds a new footer at 91% of the
// height so it reflects the changed basket.
for (;(step26 > 0 && _i4 <= limit26) || (step26 < 0 && _i4 >= limit26) ;_i4 = ((int)(0 + _i4 + step26))  ) {
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_p = mostCurrent._activity.GetView(_i4);
if ((BA.ObjectToString(_p.getTag())).equals("footer")) { 
_p.RemoveView();
break;
 }
 }
};
_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(91,mostCurrent.activityBA),_footer.getWidth(),_footer.getHeight());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("سبد کالا بروز رسانی شد"),anywheresoftware.b4a.keywords.Common.True);
// An accepted count always leaves this screen for the basket, including when an existing basket
// entry was updated.
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = (Object)(pro_detail.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
 }
;
return "";
}
/**
 * Closes this screen.
 */
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Looks up the extra price for one option id in the second query's reply. It returns the value of
 * the first row whose property_id matches and whose value is not the text "null", or "0" when no
 * row matches.
 */
public static String  _get_extra_price(String _property_id) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _res = null;
int _i7 = 0;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _dict = null;
_res = new anywheresoftware.b4a.objects.collections.JSONParser();
_res.Initialize(pro_detail._properties_detail_res);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _res.NextArray();
{
final int step4 = 1;
final int limit4 = (int) (_lst.getSize()-1);
_i7 = (int) (0) ;
for (;(step4 > 0 && _i7 <= limit4) || (step4 < 0 && _i7 >= limit4) ;_i7 = ((int)(0 + _i7 + step4))  ) {
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i7)));
// For example, with the reply [{"property_id":"7","value":"5000"}] and id "7", the result is
// "5000".
if ((BA.ObjectToString(_dict.Get((Object)("property_id")))).equals(_property_id) && (_dict.Get((Object)("value"))).equals((Object)("null"))==anywheresoftware.b4a.keywords.Common.False) { 
return BA.ObjectToString(_dict.Get((Object)("value")));
 };
 }
};
// "0" is the marker _prod_detail_received checks to leave out the "(+extra)" suffix.
return BA.NumberToString(0);
}
/**
 * Creates this instance's maps, scroll view wrapper and drawer, and clears both reply strings.
 * Runs on every creation, before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._img_links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._scrollview_detail = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._prop_map = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._prop_value_caption_to_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._sp_prop_extra = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._navigationdrawer = new de.amberhome.navdrawer.NavigationDrawer();
mostCurrent._properties_res = "";
mostCurrent._properties_detail_res = "";
return "";
}
/**
 * Records the picked option for its property and updates the price label with the option's extra
 * price. If the option has no product_property row, the selected entry is removed from the
 * spinner. The spinner's tag is the property's row from the first reply.
 */
public static String  _handle_spinner_click(int _position,Object _value,anywheresoftware.b4a.objects.SpinnerWrapper _p) throws Exception{
anywheresoftware.b4a.objects.collections.Map _selected = null;
String _val = "";
anywheresoftware.b4a.objects.collections.JSONParser _res = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i6 = 0;
anywheresoftware.b4a.objects.collections.Map _v1 = null;
boolean _is_found = false;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _price = null;
int _base_price = 0;
int _extra = 0;
_selected = new anywheresoftware.b4a.objects.collections.Map();
_selected.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
_val = "";
_val = BA.ObjectToString(_value);
// The shown text is mapped back to the plain caption; "Red(+5000)" becomes "Red".
_val = BA.ObjectToString(mostCurrent._sp_prop_extra.Get((Object)(_val)));
// The property caption comes from the spinner's tag, so each property keeps one chosen value.
mostCurrent._prop_map.Put(_selected.Get((Object)("caption")),(Object)(_val));
_res = new anywheresoftware.b4a.objects.collections.JSONParser();
_res.Initialize(pro_detail._properties_detail_res);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _res.NextArray();
_i6 = 0;
_v1 = new anywheresoftware.b4a.objects.collections.Map();
_is_found = anywheresoftware.b4a.keywords.Common.False;
{
final int step24 = 1;
final int limit24 = (int) (_lst.getSize()-1);
_i6 = (int) (0) ;
for (;(step24 > 0 && _i6 <= limit24) || (step24 < 0 && _i6 >= limit24) ;_i6 = ((int)(0 + _i6 + step24))  ) {
_v1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i6)));
// The matching row is the one whose property_id equals the id of the chosen option caption.
if ((BA.ObjectToString(_v1.Get((Object)("property_id")))).equals(BA.ObjectToString(mostCurrent._prop_value_caption_to_id.Get((Object)(_val))))) { 
_prod_map.Put((Object)("extra_price"),_v1.Get((Object)("value")));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The price label is child 0 of the spinner's parent panel, because _prod_detail_received adds it
// there first.
_pnl.setObject((android.view.ViewGroup)(_p.getParent()));
_price = new anywheresoftware.b4a.objects.LabelWrapper();
_price.setObject((android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_base_price = 0;
_base_price = (int)(BA.ObjectToNumber(_prod_map.Get((Object)("price"))));
_extra = 0;
_extra = (int)(BA.ObjectToNumber(_v1.Get((Object)("value"))));
// The label shows base price plus extra; 100000 plus 5000 is formatted as 105000.
_price.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,(Object)(_base_price+_extra),anywheresoftware.b4a.keywords.Common.True)));
_is_found = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
// Because _prod_detail_received calls this right after adding each option, options with no row in
// the second reply drop out of the spinner at once.
if (_is_found==anywheresoftware.b4a.keywords.Common.False) { 
_p.RemoveAt(_p.getSelectedIndex());
 };
return "";
}
/**
 * Routes the two chained query replies: the first stores properties and starts the second query,
 * and the second stores details and builds the screen. Any failure opens the connection error
 * screen and closes this one. The job is released in every case.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
if ((_job._jobname).equals("get_prod_properties")) { 
_properties_received(_job._getstring());
 };
if ((_job._jobname).equals("get_prod_properties_details")) { 
_properties_detail_received(_job._getstring());
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = (Object)(pro_detail.getObject());
mostCurrent._iconnection_error._old_referrer = pro_detail._returntarget;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
return "";
}
/**
 * Runs once per process and gives _prod_map and _returntarget starting values.
 */
public static String  _process_globals() throws Exception{
_prod_map = new anywheresoftware.b4a.objects.collections.Map();
_returntarget = new Object();
return "";
}
/**
 * Builds the whole detail view from product map _v and the two stored replies. Views are stacked
 * in the scroll panel, each placed just below the lowest child already there. Once the panel
 * height is set, the image links go to the downloader.
 */
public static String  _prod_detail_received(anywheresoftware.b4a.objects.collections.Map _v) throws Exception{
String _url = "";
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_desc = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncomments = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnproperties = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_old_price = null;
String _old_price = "";
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rt = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_price_desc = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_prop = null;
anywheresoftware.b4a.objects.collections.JSONParser _res = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i5 = 0;
anywheresoftware.b4a.objects.collections.Map _v1 = null;
String _prop_category = "";
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
String _extra = "";
String _val = "";
int _k = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _v3 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndecrease = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnincrease = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnbasket = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_count = null;
int _inventory = 0;
String _description = "";
String _description_text = "";
anywheresoftware.b4a.objects.LabelWrapper _lblproperties = null;
anywheresoftware.b4a.objects.WebViewWrapper _wb = null;
String _props = "";
anywheresoftware.b4a.objects.collections.Map _props_map = null;
String _html = "";
int _i = 0;
int _idx = 0;
// This closes the dialog that _properties_received opened.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_url = "";
// The image URL is made from settings._main_url and the product id.
_url = mostCurrent._settings._main_url+"img.php?file=lib/upload/products/pd"+BA.ObjectToString(_v.Get((Object)("id")))+"-gl1-ph1.pcms&w=200&h=200";
anywheresoftware.b4a.keywords.Common.Log(_url);
_img.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
_img.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// the image view and its link are queued for the image downloader
mostCurrent._img_links.Put((Object)(_img.getObject()),(Object)(_url));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_img.getObject()),_img.getLeft(),_img.getTop(),_img.getWidth(),_img.getHeight());
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_title.Initialize(mostCurrent.activityBA,"");
_lbl_title.setText(BA.ObjectToCharSequence(_v.Get((Object)("caption"))));
_lbl_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl_title.setTextColor((int) (Double.parseDouble(mostCurrent._settings._titletextcolor)));
_lbl_title.setTextSize(mostCurrent._settings._labeltextsize);
_lbl_title.setColor(mostCurrent._settings._backcolor_success);
_lbl_title.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl_title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lbl_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
_lbl_title.setHeight(mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lbl_title.getObject()),BA.ObjectToCharSequence(_lbl_title.getText())));
// _get_last_view_bottom returns the lowest child bottom, so the order of AddView calls sets the
// top-to-bottom order. Each view here starts 5 dip below the previous one.
_lbl_title.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_lbl_title.getObject()),_lbl_title.getLeft(),_lbl_title.getTop(),_lbl_title.getWidth(),_lbl_title.getHeight());
_lbl_desc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_desc.Initialize(mostCurrent.activityBA,"");
_lbl_desc.setText(BA.ObjectToCharSequence(_v.Get((Object)("summary"))));
_lbl_desc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_desc.setTextColor(mostCurrent._settings._summarycolor);
_lbl_desc.setTextSize(mostCurrent._settings._labeltextsize);
_lbl_desc.setColor(mostCurrent._settings._backcolor_primary);
_lbl_desc.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_lbl_desc.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl_desc.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA));
_lbl_desc.setTextSize((float) (14));
_lbl_desc.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl_desc.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
// The height is measured only after the text, width, size and typeface are set, because the
// measured height depends on all of them.
_lbl_desc.setHeight(mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lbl_desc.getObject()),BA.ObjectToCharSequence(_lbl_desc.getText())));
_lbl_desc.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_lbl_desc.getObject()),_lbl_desc.getLeft(),_lbl_desc.getTop(),_lbl_desc.getWidth(),_lbl_desc.getHeight());
_btncomments = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncomments.Initialize(mostCurrent.activityBA,"btn_comments");
_btncomments.setText(BA.ObjectToCharSequence("نظرات کاربران"));
_btncomments.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_btncomments.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_btncomments.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_btncomments.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (47),mostCurrent.activityBA));
_btnproperties = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnproperties.Initialize(mostCurrent.activityBA,"btn_properties");
_btnproperties.setText(BA.ObjectToCharSequence("مشخصات"));
_btnproperties.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_btnproperties.setTop(_btncomments.getTop());
_btnproperties.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (47),mostCurrent.activityBA));
_btnproperties.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)+_btncomments.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
// Both buttons get height 0 after positioning, so they are added but take no vertical space; the
// next view's top equals their top.
_btnproperties.setHeight((int) (0));
_btncomments.setHeight((int) (0));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_btncomments.getObject()),_btncomments.getLeft(),_btncomments.getTop(),_btncomments.getWidth(),_btncomments.getHeight());
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_btnproperties.getObject()),_btnproperties.getLeft(),_btnproperties.getTop(),_btnproperties.getWidth(),_btnproperties.getHeight());
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price.Initialize(mostCurrent.activityBA,"");
_lbl_price.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,_v.Get((Object)("price")),anywheresoftware.b4a.keywords.Common.True)));
_lbl_price.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_price.setTextColor((int) (Double.parseDouble(mostCurrent._settings._pricevalue_textcolor)));
_lbl_price.setTextSize((float) (18));
_lbl_price.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// The price row divides the width: price from 1% (38% wide), old price from 39% (28% wide),
// caption from 67% (25% wide).
_lbl_price.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (38),mostCurrent.activityBA));
_lbl_price.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_old_price = mostCurrent._functions._apply_currency(mostCurrent.activityBA,_v.Get((Object)("old_price")),anywheresoftware.b4a.keywords.Common.False);
_rt = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_rt.Initialize((CharSequence)(_old_price));
_rt.Strikethrough((int) (0),_old_price.length()-1);
_lbl_old_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_old_price.Initialize(mostCurrent.activityBA,"");
_lbl_old_price.setText(BA.ObjectToCharSequence(_rt.getObject()));
_lbl_old_price.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_old_price.setTextColor((int) (Double.parseDouble(mostCurrent._settings._oldpricecolor)));
_lbl_old_price.setTextSize((float) (15));
_lbl_old_price.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_old_price.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA));
_lbl_old_price.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39),mostCurrent.activityBA));
// The old price label is hidden when the formatted old price is exactly "0".
if (_old_price.equals("0")) { 
_lbl_old_price.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_lbl_price_desc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price_desc.Initialize(mostCurrent.activityBA,"");
_lbl_price_desc.setText(BA.ObjectToCharSequence(" قیمت "));
_lbl_price_desc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_price_desc.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbl_price_desc.setTextSize(mostCurrent._settings._labeltextsize);
_lbl_price_desc.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_price_desc.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_lbl_price_desc.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"pnl2");
// The panel's tag is the product id.
_pnl2.setTag(_v.Get((Object)("id")));
_pnl2.setColor(mostCurrent._settings._backcolor_info);
_pnl2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_pnl2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pnl2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl2.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_pnl2.AddView((android.view.View)(_lbl_price.getObject()),_lbl_price.getLeft(),(int) (0),_lbl_price.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl2.AddView((android.view.View)(_lbl_old_price.getObject()),_lbl_old_price.getLeft(),(int) (0),_lbl_old_price.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl2.AddView((android.view.View)(_lbl_price_desc.getObject()),_lbl_price_desc.getLeft(),(int) (0),_lbl_price_desc.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_res = new anywheresoftware.b4a.objects.collections.JSONParser();
anywheresoftware.b4a.keywords.Common.Log("properties_res: "+mostCurrent._properties_res);
_res.Initialize(mostCurrent._properties_res);
_lst = new anywheresoftware.b4a.objects.collections.List();
// The first reply is read as a JSON array of property rows; each row has id, parent, category and
// caption.
_lst = _res.NextArray();
_i5 = 0;
_k = 0;
{
final int step49 = 1;
final int limit49 = (int) (_lst.getSize()-1);
_i5 = (int) (0) ;
for (;(step49 > 0 && _i5 <= limit49) || (step49 < 0 && _i5 >= limit49) ;_i5 = ((int)(0 + _i5 + step49))  ) {
_v1 = new anywheresoftware.b4a.objects.collections.Map();
_v1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i5)));
_prop_category = "";
_prop_category = BA.ObjectToString(_v1.Get((Object)("category")));
// top-level properties (parent -2) of the product's category get a label and a spinner row
if ((_v1.Get((Object)("parent"))).equals((Object)("-2")) && _prop_category.equals(BA.ObjectToString(_prod_map.Get((Object)("category"))))) { 
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_v1));
_lbl_prop = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_prop.Initialize(mostCurrent.activityBA,"");
_lbl_prop.setText(BA.ObjectToCharSequence(_v1.Get((Object)("caption"))));
_lbl_prop.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_prop.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbl_prop.setTextSize(mostCurrent._settings._labeltextsize);
_lbl_prop.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_prop.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
// Row k sits at (k+1) times 10% of the screen height: the first property at 10% and the second at
// 20%. k counts every matching property, hidden ones included, so a hidden row still leaves its
// gap.
_pnl2.AddView((android.view.View)(_lbl_prop.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) ((_k+1)*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)),_lbl_prop.getWidth(),_lbl_prop.getHeight());
_sp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp.Initialize(mostCurrent.activityBA,"sp_prop");
_sp.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The property row becomes the spinner's tag, which _handle_spinner_click reads for the caption.
_sp.setTag(_v1.getObject());
_sp.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_sp.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
_sp.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_pnl2.AddView((android.view.View)(_sp.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),(int) ((_k+1)*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)),_sp.getWidth(),_sp.getHeight());
_extra = "";
{
final int step70 = 1;
final int limit70 = (int) (_lst.getSize()-1);
_j = (int) (0) ;
// The full list is scanned again for options whose parent equals this property's id.
for (;(step70 > 0 && _j <= limit70) || (step70 < 0 && _j >= limit70) ;_j = ((int)(0 + _j + step70))  ) {
_v3 = new anywheresoftware.b4a.objects.collections.Map();
_v3.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_j)));
if ((_v3.Get((Object)("parent"))).equals(_v1.Get((Object)("id")))) { 
_extra = _get_extra_price(BA.ObjectToString(_v3.Get((Object)("id"))));
anywheresoftware.b4a.keywords.Common.Log("--->"+_extra);
_val = "";
_val = BA.ObjectToString(_v3.Get((Object)("caption")));
// A nonzero extra adds a suffix to the shown text; Red with extra 5000 shows as "Red(+5000)".
if (_extra.equals("0")==anywheresoftware.b4a.keywords.Common.False) { 
_val = BA.ObjectToString(_v3.Get((Object)("caption")))+"(+"+_extra+")";};
_sp.Add(_val);
mostCurrent._sp_prop_extra.Put((Object)(_val),_v3.Get((Object)("caption")));
// Each added option overwrites the property's chosen value, so the last option added becomes the
// default.
mostCurrent._prop_map.Put((Object)(_v1.Get((Object)("caption"))),_v3.Get((Object)("caption")));
mostCurrent._prop_value_caption_to_id.Put(_v3.Get((Object)("caption")),_v3.Get((Object)("id")));
// Selecting the new entry and calling _handle_spinner_click runs the same updates as a user pick
// for the price label and maps, and removes an option with no row at once.
_sp.setSelectedIndex((int) (_sp.getSize()-1));
_prod_map.Put((Object)("extra_price"),(Object)(_extra));
_handle_spinner_click(_sp.getSelectedIndex(),(Object)(_val),_sp);
 };
 }
};
_k = (int) (_k+1);
// A property left with no options has its label and spinner hidden and set to zero height.
if (_sp.getSize()==0) { 
_sp.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_prop.setVisible(anywheresoftware.b4a.keywords.Common.False);
_sp.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl_prop.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 };
 };
 }
};
// The count caption is created but kept invisible; its 7% height still sets the count panel's
// height.
_lbl_count = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_count.Initialize(mostCurrent.activityBA,"");
_lbl_count.setText(BA.ObjectToCharSequence(" تعداد "));
_lbl_count.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_count.setTextColor((int) (Double.parseDouble(mostCurrent._settings._valuetextcolor)));
_lbl_count.setTextSize(mostCurrent._settings._labeltextsize);
_lbl_count.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_count.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
_lbl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
_et_count.Initialize(mostCurrent.activityBA,"et_count");
_et_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA));
_et_count.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The product map as the tag gives the stepper buttons min_order and max_order.
_et_count.setTag(_v.getObject());
_et_count.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_et_count.setTextSize((float) (18));
_et_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_et_count.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Disabled so only the stepper buttons change the count, which starts at 1.
_et_count.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_et_count.setText(BA.ObjectToCharSequence(1));
_btndecrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndecrease.Initialize(mostCurrent.activityBA,"btnDecrease");
_btndecrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btndecrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btndecrease.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_btndecrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_btndecrease.setText(BA.ObjectToCharSequence(""));
// Both stepper buttons carry the edit text as their tag; _btndecrease_click and _btnincrease_click
// read it from there.
_btndecrease.setTag(_et_count.getObject());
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
// This tag is what _btnbasket_click looks for among the basket button's siblings. Both are added
// to pnl2 for that reason.
_pnl_count.setTag((Object)("pnl_count"));
_pnl_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnl_count.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA));
_pnl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
// The count panel sits 2% of the height below the lowest child of pnl2, so it goes under the last
// property row.
_pnl_count.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl2)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
_pnl_count.AddView((android.view.View)(_et_count.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (0),_et_count.getWidth(),_et_count.getHeight());
_pnl_count.AddView((android.view.View)(_btndecrease.getObject()),(int) (0),(int) (0),_btndecrease.getWidth(),_btndecrease.getHeight());
_pnl_count.AddView((android.view.View)(_btnincrease.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (34),mostCurrent.activityBA),(int) (0),_btnincrease.getWidth(),_btnincrease.getHeight());
_pnl_count.AddView((android.view.View)(_lbl_count.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0),_lbl_count.getWidth(),_lbl_count.getHeight());
_pnl_count.setHeight(_lbl_count.getHeight());
_pnl2.AddView((android.view.View)(_pnl_count.getObject()),_pnl_count.getLeft(),_pnl_count.getTop(),_pnl_count.getWidth(),_pnl_count.getHeight());
_btnbasket = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnbasket.Initialize(mostCurrent.activityBA,"btnBasket");
_btnbasket.setText(BA.ObjectToCharSequence("افزودن به سبد خرید"));
_btnbasket.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_btnbasket.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
// The basket button's tag is the product map that _btnbasket_click copies into the basket item.
_btnbasket.setTag(_v.getObject());
_btnbasket.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl2)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
_btnbasket.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_btnbasket.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,_btnbasket.getWidth(),_btnbasket.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_btnbasket.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_pnl2.AddView((android.view.View)(_btnbasket.getObject()),_btnbasket.getLeft(),_btnbasket.getTop(),_btnbasket.getWidth(),_btnbasket.getHeight());
// pnl2 is resized to its lowest child plus 2% of the height before it is placed in the scroll
// panel.
_pnl2.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl2)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_pnl2.getObject()),_pnl2.getLeft(),_pnl2.getTop(),_pnl2.getWidth(),_pnl2.getHeight());
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _v;
_inventory = (int)(BA.ObjectToNumber(_map1.Get((Object)("inventory"))));
// A price of "0" hides the stepper and basket button. Zero inventory leaves them visible but
// disabled, with an out-of-stock label on the button.
if ((BA.ObjectToString(_v.Get((Object)("price")))).equals("0")) { 
_btnbasket.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_inventory==0) { 
_btnbasket.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnbasket.setText(BA.ObjectToCharSequence("ناموجود"));
_pnl_count.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_description = BA.ObjectToString(_v.Get((Object)("description")));
_description_text = BA.ObjectToString(_v.Get((Object)("description_text")));
// If either description field is the text "null", the description label is left empty.
if (_description.equals("null") || _description_text.equals("null")) { 
_description_text = "";
 };
_lblproperties = new anywheresoftware.b4a.objects.LabelWrapper();
_lblproperties.Initialize(mostCurrent.activityBA,"");
_lblproperties.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lblproperties.setText(BA.ObjectToCharSequence(_description_text));
_lblproperties.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA));
_lblproperties.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lblproperties.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lblproperties.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblproperties.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_lblproperties.setHeight(mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lblproperties.getObject()),BA.ObjectToCharSequence(_lblproperties.getText())));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_lblproperties.getObject()),_lblproperties.getLeft(),_lblproperties.getTop(),_lblproperties.getWidth(),_lblproperties.getHeight());
_wb = new anywheresoftware.b4a.objects.WebViewWrapper();
_wb.Initialize(mostCurrent.activityBA,"");
_wb.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// The web view starts at zero height and grows only when a property table is built below.
_wb.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
_wb.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (94),mostCurrent.activityBA));
_wb.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
_wb.setColor(mostCurrent._settings._backcolor_primary);
_wb.LoadHtml("");
_props = BA.ObjectToString(_v.Get((Object)("props")));
// the product's property map is shown as an HTML table
if (!_props.equals("null") && !_props.equals("") && !_props.equals("[]")) { 
_res = new anywheresoftware.b4a.objects.collections.JSONParser();
_res.Initialize(_props);
anywheresoftware.b4a.keywords.Common.Log("props: "+_props);
_props_map = new anywheresoftware.b4a.objects.collections.Map();
_props_map = _res.NextObject();
// The page header sets UTF-8, right-to-left text and striped table rows.
_html = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"+"<style>\n\t*{font-family:tahoma;font-size:12pt;direction:rtl;text-align:right}\n    th{\n\t  font-weight:bold;text-align:center ; padding :5px ;\n\t}\n\ttd{\n\t  text-align:center ; padding :5px ; border :1px solid #eeeeee ;\n\t}\n\ttable tr:nth-child(odd) td{\n\t  background:#f5f5f5\n    }\n     table tr:nth-child(even) td{\n\t   background:#ffffff\n     }\n\t</style>";
_html = _html+"<body><table cellSpacing=4 style='width:100%'>";
_html = _html+"<caption dir='rtl' style='height:40px;background:rgb(230,255,230);color:black;font-weight:bold;padding:5px;text-align:center;'>مشخصات کالا</caption>";
_i = (int) (0);
{
final int step139 = 1;
final int limit139 = (int) (_props_map.getSize()-1);
_idx = (int) (0) ;
for (;(step139 > 0 && _idx <= limit139) || (step139 < 0 && _idx >= limit139) ;_idx = ((int)(0 + _idx + step139))  ) {
_val = BA.ObjectToString(_props_map.GetValueAt(_idx));
// Entries whose value is the text "null" are skipped, and _i counts the rows actually written.
if (_val.equals("null")==anywheresoftware.b4a.keywords.Common.False) { 
_html = _html+"<tr style='height:40px;'><td>"+BA.ObjectToString(_props_map.GetKeyAt(_idx))+"</td><td>"+_val+"</td></tr>";
_i = (int) (_i+1);
 };
 }
};
// With no rows, the page is emptied instead of closing an empty table.
if (_i==0) { 
_html = "";
 }else {
_html = _html+"</table></body></html>";
 };
// The height is 50 dip per row plus 60 dip; three rows give 210 dip.
_wb.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*_i+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
_wb.LoadHtml(_html);
 };
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_wb.getObject()),_wb.getLeft(),_wb.getTop(),_wb.getWidth(),_wb.getHeight());
// The scroll panel height becomes the lowest child bottom plus 1% of the height, replacing the
// provisional 220%.
mostCurrent._scrollview_detail.getPanel().setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// The downloader's Download sub is called after the current event finishes, with every queued
// image view and URL.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
return "";
}
/**
 * Stores the second reply, then builds the screen from _prod_map. Builder steps read the reply
 * through _get_extra_price and _handle_spinner_click.
 */
public static String  _properties_detail_received(String _res) throws Exception{
mostCurrent._properties_detail_res = _res;
_prod_detail_received(_prod_map);
return "";
}
/**
 * Stores the first reply and queries the product_property rows for this product under the job name
 * get_prod_properties_details.
 */
public static String  _properties_received(String _res) throws Exception{
String _sql = "";
mostCurrent._properties_res = _res;
// The id is escaped by doubling backslashes and single quotes before it goes into the query. Id 12
// gives product_id='12', and O'x gives 'O''x'.
_sql = "select * from `product_property` where product_id='@product_id'".replace("@product_id",BA.ObjectToString(_prod_map.Get((Object)("id"))).replace("\\","\\\\").replace("'","''"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("دریافت جزئیات پارامتر"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql,"get_prod_properties_details","read.php",(Object)(pro_detail.getObject()));
return "";
}
public static String  _scrollview_detail_scrollchanged(int _position) throws Exception{
return "";
}
/**
 * Spinner pick event. The sender spinner is wrapped and handled the same way as the default
 * selection made during construction.
 */
public static String  _sp_prop_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
_sp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_handle_spinner_click(_position,_value,_sp);
return "";
}
}
