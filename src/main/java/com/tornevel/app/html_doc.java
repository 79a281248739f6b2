/*
 * Shows one menu page: a text block followed by that page's submenus, which are loaded from a
 * remote menu table. When the page has no submenus, it shows the page's HTML in a WebView instead.
 * The Android lifecycle methods create the process-wide BA once and wait for the first layout
 * pass. They then raise events such as activity_create, activity_resume and jobdone, and the BA
 * runtime dispatches these to the static underscore subs below by name. Callers set the static
 * page fields and _returntarget before starting the activity. _activity_create reads those fields
 * and starts a query whose result _jobdone turns into list items. The static subs all work on
 * mostCurrent, the one live instance.
 */
package com.tornevel.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class html_doc extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on. onCreate and onResume set it, and onPause clears it to
	 * null, so code that runs later checks it before touching views.
	 */
	public static html_doc mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. onCreate resets it so each new instance
	 * waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process, then false for
	 * every later instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. Only the first onCreate in the process creates it, and every
	 * hook and event goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to this activity's layout. It stays null until afterFirstLayout
	 * runs, and onResume relies on that to tell a resume apart from a create.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu items collected through addMenuItem and turned into Android menu entries in
     * onCreateOptionsMenu. It stays null until the first item is added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Title of the page being shown. The caller sets it, _activity_create may replace the
     * "contact_info" key with a fixed display title, and it is also used in the action bar
     * caption.
     */
    public static String _pagetitle = "";
/**
 * Activity to start again when the user presses Back. The caller assigns it before starting this
 * activity.
 */
public static Object _returntarget = null;
public static String _doc_time = "";
public static String _web_id = "";
public static String _content_text = "";
/**
 * HTML shown when the page has no submenus. _jobdone rewrites it in place before loading it.
 */
public static String _htmlcontent = "";
/**
 * List that holds the content block as its first item and one item per submenu. _globals creates
 * it afresh for each instance.
 */
public com.tornevel.app.customlistview _clv_submenus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_menu_content = null;
/**
 * References to other modules of the app. The static subs reach those modules' fields and subs
 * through mostCurrent.
 */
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
	public void onCreate(Bundle savedInstanceState) {
		// The BA is created once per process. Later creates reuse it and only finish a leftover
		// paused instance.
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.html_doc");
			processBA.loadHtSubs(this.getClass());
			// The display density is stored for BALayout so that later layout arithmetic scales to
			// this device.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			// Skips the current instance itself. This matters when the reference still points at
			// this object.
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (html_doc).");
				previous.finish();
			}
		}
		// Events stay marked as paused until a resume explicitly clears the flag.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Android only accepts requestFeature before content is set, so this call must come before
		// setContentView.
		this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Clears the shared activity BA until afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// The first layout poll is posted here only when the starter helper returns true.
		if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

/**
 * Polls every 5 ms until the root layout has been measured (non-zero width), then runs
 * afterFirstLayout once. It does nothing if that already happened or if no instance is current.
 */
static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Pins the layout params to the measured size, so the size stays fixed at what the first
		// pass measured.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
private void afterFirstLayout() {
    // A poll queued for an instance that has since been replaced does nothing.
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.html_doc");
    // Only a weak reference is shared, so a finished activity's BA is not kept alive through the
    // process BA.
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Resets the view id counter so the ids this instance gives its views start from zero.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.html_doc", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals must be set up before the instance globals and before activity_create reads
    // them.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (html_doc) Create, isFirst = " + isFirst + " **");
    // activity_create receives isFirst, which is true only for the first instance in the process.
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this activity or start another, which clears or changes
		// mostCurrent. When that happens, no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (html_doc) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection. Any
        // failure is only printed.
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
		// The list is created lazily on the first item.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
		// A hook that returns true has built the menu itself, so the items below are skipped.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set by reflection
				        // because the method only exists from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime's locale so that they match the
			// lower-cased sub names. A click raises eventName + "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is handled here. All other items go to the default handling.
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
    // Always returns true, whatever the hook did, so the menu is always shown.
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
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return html_doc.class;
	}
	/**
	 * Caches whether activity_keypress and activity_keyup exist. Null means not yet looked up, so
	 * the lookup happens once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before the activity_keypress sub is asked.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is reported as handled at once and the sub runs on a later
			// handler pass instead of inside the key callback. Other keys run the sub straight
			// away.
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
		// Reached when no activity_keypress sub exists, or when the sub returned false for a key
		// other than Back.
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result (no value returned) counts as consumed, just like true.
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
		// Same pattern as onKeyDown, without the Back special case. Null or true from
		// activity_keyup consumes the key.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the pause comes before afterFirstLayout, so nothing has
        // been created to pause yet.
        if (_activity == null)
            return;
		// A paused instance that is no longer current raises no events.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing(): true when the activity is closing, false when it is only
        // going to the background.
        BA.LogInfo("** Activity (html_doc) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes queued runnables such as WaitForLayout and ResumeMessage do
        // nothing for this instance.
        mostCurrent = null;

		// Only an instance that is not finishing is remembered, so that the next onCreate can
		// finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing, so the reference is dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During a create, afterFirstLayout raises the resume itself, so a resume is posted here
        // only once the instance has been created.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, but only if the instance it was made for is
     * still the current one.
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
            BA.LogInfo("** Activity (html_doc) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    	}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The result goes to the BA first. The hook gets only the request and result codes, not
         // the data.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The arrays are read in parallel by index. A grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so each event carries the permission and a granted
        // flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls initializeProcessGlobals on the package's main class by reflection, and wraps any failure
 * in a RuntimeException so that a create cannot go on with missing globals.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _content_panel = null;
anywheresoftware.b4a.objects.PanelWrapper _top_panel = null;
anywheresoftware.b4a.objects.collections.Map _infos = null;
anywheresoftware.b4a.objects.PanelWrapper _footer = null;
// The layout file must be loaded first, because it supplies the views the later lines resize.
mostCurrent._activity.LoadLayout("layout_html_doc",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA),false).getObject()));
anywheresoftware.b4a.keywords.Common.Log("title:--> "+_pagetitle);
// Only the "contact_info" key is mapped to a display title. Any other value is shown as given.
if ((_pagetitle.equals("contact_info"))) { 
_pagetitle = "اطلاعات تماس";
 };
mostCurrent._activity.setTitle(anywheresoftware.b4a.BA.ObjectToCharSequence(_pagetitle));
mostCurrent._clv_submenus._asview().setVisible(false);
// The list takes the band from 10% to 90% of the screen height, and 98% of the width with a 1%
// margin. It stays hidden until _jobdone fills it.
mostCurrent._clv_submenus._asview().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl_menu_content.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl_menu_content.setVisible(false);
mostCurrent._lbl_menu_content.setTextSize((float) (16));
mostCurrent._lbl_menu_content.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._lbl_menu_content.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_menu_content.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_content_text));
mostCurrent._lbl_menu_content.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
mostCurrent._lbl_menu_content.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._lbl_menu_content.setGravity(0);
// The label height is measured from the wrapped text at 96% width, so the whole content fits
// without scrolling inside the label. An empty text gives the height of an empty label.
mostCurrent._lbl_menu_content.setHeight(mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbl_menu_content.getObject()),anywheresoftware.b4a.BA.ObjectToCharSequence(_content_text)));
_content_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_content_panel.Initialize(mostCurrent.activityBA,"");
// The wrapping panel takes the label's measured height, and that same height becomes the list item
// height.
_content_panel.setHeight(mostCurrent._lbl_menu_content.getHeight());
_content_panel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_content_panel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
_content_panel.AddView((android.view.View)(mostCurrent._lbl_menu_content.getObject()),mostCurrent._lbl_menu_content.getLeft(),(int) (0),mostCurrent._lbl_menu_content.getWidth(),mostCurrent._lbl_menu_content.getHeight());
// the content text is the first list item; its value marks it as not clickable
mostCurrent._clv_submenus._add(_content_panel,_content_panel.getHeight(),(Object)("content_text"));
_top_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_infos = new anywheresoftware.b4a.objects.collections.Map();
_infos.Initialize();
// The action bar caption is the configured page prefix followed by the page title.
_infos.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+_pagetitle));
_top_panel = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_infos);
mostCurrent._activity.AddView((android.view.View)(_top_panel.getObject()),(int) (0),(int) (0),_top_panel.getWidth(),_top_panel.getHeight());
// The loading background stays until _jobdone switches to the done state.
_get_loading_state();
// Backslashes are doubled, then single quotes are doubled, so a _web_id of a'b becomes a''b inside
// the quoted literal. The job name starts with "list_submenus", which is what makes _jobdone build
// the list. _web_id is appended so that each page gets its own name.
mostCurrent._functions._executeremotequery_after_checking_cache(mostCurrent.activityBA," SELECT * FROM `app_menu` where `parent`='"+_web_id.replace("\\","\\\\").replace("'","''")+"' order by rank asc","list_submenusp"+_web_id,"read.php",html_doc.getObject());
_footer = new anywheresoftware.b4a.objects.PanelWrapper();
// The footer is built from a map wrapping Null, so it gets no custom settings, and it is placed at
// 91% of the screen height.
_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_footer.getWidth(),_footer.getHeight());
return "";
}
/**
 * Back finishes this activity and starts _returntarget. Menu opens the context menu with this
 * activity as its return target. Returning true for these keys stops the Back case in runDirectly
 * from calling finish a second time.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_returntarget);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(html_doc.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
// Any other key returns false, which leaves it to the framework's default handling.
if (true) return false;
 };
if (true) return true;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _ipi = null;
_ipi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens the configured main site in the external browser and keeps this activity open.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ipi.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
// Contact is handled by the shared menu handler with the cached contact menu entry and this
// activity as the origin.
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,html_doc.getObject());
return "";
}
public static String  _btnhome_click() throws Exception{
// Home is told to come back here, then this activity is closed.
mostCurrent._home._returnto = (Object)(html_doc.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard, and anyone else goes to the login page. Both get this
// activity as their return target.
if ((mostCurrent._user._user_is_logged==true)) { 
mostCurrent._dashboard._returntarget = (Object)(html_doc.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = (Object)(html_doc.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = (Object)(html_doc.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = (Object)(html_doc.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = (Object)(html_doc.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * The value is the one given to _add. The "content_text" string marks the top block and is
 * ignored. Any other value is a map built in _jobdone.
 */
public static String  _clv_submenus_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _values = null;
if ((BA.ObjectToString(_value).equals("content_text"))) { 
 }else {
_values = new anywheresoftware.b4a.objects.collections.Map();
_values.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
// A "text" item opens the submenu page with the item's own content, caption, id and time, and Back
// from that page returns here. Any other type goes to the shared menu handler.
if ((_values.Get((Object)("type")).equals((Object)("text")))) { 
mostCurrent._submenu._pagehtml = BA.ObjectToString(_values.Get((Object)("content")));
mostCurrent._submenu._html_src = "";
mostCurrent._submenu._pagetitle = BA.ObjectToString(_values.Get((Object)("caption")));
mostCurrent._submenu._web_id = BA.ObjectToString(_values.Get((Object)("id")));
mostCurrent._submenu._web_type = "menu";
mostCurrent._submenu._doc_time = BA.ObjectToString(_values.Get((Object)("time")));
mostCurrent._submenu._returntarget = (Object)(html_doc.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._submenu.getObject()));
 }else {
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,_values,html_doc.getObject());
 };
 };
return "";
}
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _get_done_state() throws Exception{
// Hides any progress dialog and swaps the loading background for the normal one once a result has
// arrived.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"home_back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA),false).getObject()));
return "";
}
public static String  _get_loading_state() throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA),false).getObject()));
return "";
}
public static String  _globals() throws Exception{
// Fresh view objects are made per instance, so a new activity never reuses views owned by an old
// one.
mostCurrent._clv_submenus = new com.tornevel.app.customlistview();
mostCurrent._lbl_menu_content = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Handles every job started from this page. A normal job shows its result. An "updatemode_" job
 * only stores a refreshed copy of the cached result. A failed normal job leads to the connection
 * error page.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _result = "";
anywheresoftware.b4a.objects.collections.Map _job_infos = new anywheresoftware.b4a.objects.collections.Map();
String _json = "";
anywheresoftware.b4a.objects.collections.Map _cache_infos = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _infos_task = null;
anywheresoftware.b4a.objects.collections.Map _infos_row = new anywheresoftware.b4a.objects.collections.Map();
anywheresoftware.b4a.objects.LabelWrapper _lbl_submenu = null;
String _href = "";
anywheresoftware.b4a.objects.collections.Map _parent_infos = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_submenu = null;
anywheresoftware.b4a.objects.WebViewWrapper _html_body = null;
int _index = 0;
// "updatemode_" jobs only refresh the cached result of an earlier query
if ((_job._jobname.startsWith("updatemode_"))) { 
// A failed refresh is dropped without any message, so the page keeps showing the cached data.
if ((_job._success)) { 
_result = "";
_result = _job._getstring();
mostCurrent._functions._update_job(mostCurrent.activityBA,_job._jobname.replace("updatemode_",""),_result);
 };
_job._release();
 }else {
_get_done_state();
if ((_job._success)) { 
_job_infos = new anywheresoftware.b4a.objects.collections.Map();
_json = "";
_job_infos.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_job._tag));
// A tag status of "unset" means the result came from the network, so the response body is stored
// for later.
if ((_job_infos.Get((Object)("status")).equals((Object)("unset")))) {
_json = _job._getstring();
mostCurrent._functions._update_job(mostCurrent.activityBA,_job._jobname,_json);
anywheresoftware.b4a.keywords.Common.Log("result from network : "+_json);
 }else {
_cache_infos = new anywheresoftware.b4a.objects.collections.Map();
_cache_infos.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_job._tag));
// In this branch the JSON comes from the tag, that is from the cache, and not from the response
// body.
_json = BA.ObjectToString(_cache_infos.Get((Object)("json")));
anywheresoftware.b4a.keywords.Common.Log("result from cache: "+_json);
if ((_cache_infos.Get((Object)("status")).equals((Object)("unset")))) {
 }else {
// the cached result was shown; ask the server for a fresh one
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,BA.ObjectToString(_cache_infos.Get((Object)("sql"))),"updatemode_"+_job._jobname,"read.php",html_doc.getObject());
 };
 };
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_json);
// Only the submenu query builds views. Other job names are parsed but build nothing.
if (_job._jobname.startsWith("list_submenus")) { 
_infos_task = new anywheresoftware.b4a.objects.collections.List();
_infos_task = _parser.NextArray();
// without submenus the page's html content is shown instead
if ((_infos_task.getSize()==0)) { 
mostCurrent._submenu._pagehtml = html_doc._htmlcontent;
mostCurrent._submenu._html_src = "";
mostCurrent._submenu._pagetitle = html_doc._pagetitle;
mostCurrent._submenu._web_id = html_doc._web_id;
mostCurrent._submenu._web_type = "menu";
mostCurrent._submenu._doc_time = html_doc._doc_time;
_html_body = new anywheresoftware.b4a.objects.WebViewWrapper();
_html_body.Initialize(mostCurrent.activityBA,"webview_doc");
_html_body.setZoomEnabled(false);
_html_body.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA));
_html_body.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_html_body.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
_html_body.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// A white background at alpha 50 of 255, so it is mostly see-through.
_html_body.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (255),(int) (255),(int) (255)));
_html_body.setVisible(false);
// Rewrites src="//lib/ and src="/lib/ to the main site's /lib/, so that a value like
// src="/lib/a.png" loads from main_url + "/lib/a.png". The static field is changed in place and
// the menu text style is then put in front of it.
html_doc._htmlcontent = html_doc._htmlcontent.replace("src="+anywheresoftware.b4a.keywords.Common.QUOTE+"//lib/",("src="+anywheresoftware.b4a.keywords.Common.QUOTE+mostCurrent._settings._main_url)+"/lib/");
html_doc._htmlcontent = html_doc._htmlcontent.replace("src="+anywheresoftware.b4a.keywords.Common.QUOTE+"/lib/",("src="+anywheresoftware.b4a.keywords.Common.QUOTE+mostCurrent._settings._main_url)+"/lib/");
html_doc._htmlcontent = mostCurrent._settings._menu_text_style+html_doc._htmlcontent;
_html_body.LoadHtml(html_doc._htmlcontent);
mostCurrent._clv_submenus._asview().setVisible(false);
mostCurrent._lbl_menu_content.setVisible(false);
// The WebView replaces both the list and the content label, which are hidden first, and then fades
// in over 500 ms.
mostCurrent._activity.AddView((android.view.View)(_html_body.getObject()),_html_body.getLeft(),_html_body.getTop(),_html_body.getWidth(),_html_body.getHeight());
_html_body.SetVisibleAnimated((int) (500),true);
_job._release();
// Returns early after releasing the job, so the release at the end is never reached on this path.
if (true) return "";
 };
{
final int step = 1;
// The limit is size minus one and the loop uses <=, so it visits indexes 0 to size-1.
final int limit = (int) (_infos_task.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit ;_index = _index + step ) {
_infos_row = new anywheresoftware.b4a.objects.collections.Map();
_infos_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_infos_task.Get(_index)));
_lbl_submenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_submenu.Initialize(mostCurrent.activityBA,"");
_lbl_submenu.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_infos_row.Get((Object)("caption"))));
_lbl_submenu.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_submenu.setTextColor(mostCurrent._settings._submenu_textcolor);
_lbl_submenu.setTextSize((float) (mostCurrent._settings._submenu_textsize));
_lbl_submenu.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
// Each label is 12% of the screen height, and the list item is added with that same height.
_lbl_submenu.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
_lbl_submenu.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_href = "";
_href = BA.ObjectToString(_infos_row.Get((Object)("href")));
// the item type is taken from the href: "text", "url" or the href itself
if ((_href.equals("null"))) { 
_href = "::text::";
 };
if ((_href.startsWith("http://"))) { 
_href = "::url::";
 };
_parent_infos = new anywheresoftware.b4a.objects.collections.Map();
_parent_infos.Initialize();
// The type is the href with every "::" removed, so "::text::" gives "text" and "::url::" gives
// "url". The raw href is still stored under "href".
_parent_infos.Put((Object)("type"),(Object)(_href.replace("::","")));
_parent_infos.Put((Object)("href"),_infos_row.Get((Object)("href")));
_parent_infos.Put((Object)("content"),_infos_row.Get((Object)("content")));
_parent_infos.Put((Object)("caption"),_infos_row.Get((Object)("caption")));
_parent_infos.Put((Object)("id"),_infos_row.Get((Object)("id")));
_parent_infos.Put((Object)("time"),_infos_row.Get((Object)("time")));
_parent_infos.Put((Object)("default_cid"),_infos_row.Get((Object)("default_cid")));
_pnl_submenu = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_submenu.Initialize(mostCurrent.activityBA,"pnl_submenus");
_pnl_submenu.setTag(_infos_row.Get((Object)("id")));
_pnl_submenu.setColor(mostCurrent._settings._submenu_backcolor);
_pnl_submenu.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
_pnl_submenu.AddView((android.view.View)(_lbl_submenu.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
// The map stored with each item is what _clv_submenus_itemclick later reads back.
mostCurrent._clv_submenus._add(_pnl_submenu,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA),(Object)(_parent_infos.getObject()));
 }
};
// Both views fade in together over 500 ms once every row has been added.
mostCurrent._lbl_menu_content.SetVisibleAnimated((int) (500),true);
mostCurrent._clv_submenus._asview().SetVisibleAnimated((int) (500),true);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
// On a failed query this page closes. The error page gets the message, this page as the one to
// retry, and this page's own return target.
mostCurrent._activity.Finish();
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = (Object)(html_doc.getObject());
mostCurrent._iconnection_error._old_referrer = html_doc._returntarget;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
};
return "";
}
/**
 * Resets the page fields for the process. _returntarget gets a plain placeholder object until a
 * caller assigns one.
 */
public static String  _process_globals() throws Exception{
_pagetitle = "";
_returntarget = new Object();
_doc_time = "";
_web_id = "";
_content_text = "";
_htmlcontent = "";
return "";
}
public static boolean  _webview_doc_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _ipi = null;
// http links are opened in the external browser
if ((_url.startsWith("http://"))) { 
_ipi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ipi.OpenBrowser(_url)));
if (true) return true;
 }else {
if (true) return false;
 };
return false;
}
}
