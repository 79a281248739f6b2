/*
 * Shows the payment choices for one order and records the user's choice on the server. Callers set
 * the static _order_id, _total_price, _paymentsettings and _returntarget before starting the
 * screen. Startup runs in a fixed order: onCreate, then WaitForLayout polls until the view has a
 * width, then afterFirstLayout builds activityBA, runs _globals and _activity_create, and raises
 * activity_resume. Every server call goes through _execute_query_v2 with a job name, and _jobdone
 * sends each reply to the matching handler by that name. A successful cash or card-to-card save
 * leads to _order_commit, and a "done" reply to that opens the invoice screen.
 */
package com.tornevel.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pay_invoice extends Activity implements B4AActivity{
	/**
	 * Read in onCreate: the window asks for no title bar and sets the fullscreen flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that is not finishing. The next onCreate finishes it, so only one
     * copy of this screen stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Set in onCreate and onResume and cleared in onPause. Every static handler below reaches its
     * views and activityBA through it, so it is null while the screen is paused.
     */
    public static pay_invoice mostCurrent;
    /**
     * The activity that Back returns to. _process_globals resets it to a plain Object, so callers
     * must set it before starting this screen.
     */
    public static Object _returntarget = null;
	/**
	 * True until the first activity_create event has been raised, and passed as that event's
	 * first-time argument.
	 */
	static boolean isFirst = true;
    /**
     * Ensures afterFirstLayout runs once per onCreate. onCreate resets it to false and
     * WaitForLayout sets it to true.
     */
    static boolean afterFirstLayout;
    private static boolean processGlobalsRun = false;
    BALayout layout;
	/**
	 * Created on the first onCreate and kept for the whole process. All events and hooks are
	 * raised through it, so it outlives single activity instances.
	 */
	public static BA processBA;
    /**
     * Created per instance in afterFirstLayout. It is null until then, and onResume uses that to
     * tell the first resume from later ones.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * The order being paid. It goes into both UPDATE queries, the e-payment URL, the order_commit
     * path and the invoice screen.
     */
    public static String _order_id = "";
/**
 * Sent to the e-payment screen both as _transactionid and as the amount segment of its start URL.
 */
public static String _total_price = "";
/**
 * May hold a "payment" entry with JSON payment flags that override the site-wide settings.
 * _process_globals leaves it uninitialized, so the override applies only if a caller initialized
 * and filled it.
 */
public static anywheresoftware.b4a.objects.collections.Map _paymentsettings = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These view wrappers are created fresh in _globals before _activity_create loads the layout and
 * positions them.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnpayonline = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cash_on_delivery = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_pay_offline = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_cart_number = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_cart_number = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_pay_offline = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_pay_date = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpayedoffline = null;
/**
 * Maps spinner position to bank-account id; position 0 (the placeholder) maps to 0, real rows to
 * 1..n.
 */
public anywheresoftware.b4a.objects.collections.Map _sp_cart_number_map = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * References to the app's other modules, used mostly to set their static fields (return targets,
 * order id, URLs) before starting them.
 */
public com.tornevel.app.main _main = null;
public com.tornevel.app.functions _functions = null;
public com.tornevel.app.home _home = null;
public com.tornevel.app.settings _settings = null;
public com.tornevel.app.register _register = null;
public com.tornevel.app.profile _profile = null;
public com.tornevel.app.invoice _invoice = null;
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
 * Runs the activity_keypress handler. A null or true result counts as handled; a false result with
 * Back closes this screen.
 */
private class HandleKeyDelayed implements Runnable {
    int keyCode;
    @Override
    public void run() {
        runDirectly(keyCode);
    }
    /**
     * With _activity_keypress below, Back and Menu return True (handled) and any other key returns
     * False, so only those other keys fall back to the system.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    /**
     * Runs the first stage of creation; the screen is built only later, once the layout has a real
     * size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process creates processBA and the device scale. Later
        // instances instead finish a paused earlier copy still held in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.tornevel.app", "com.tornevel.app.pay_invoice");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pay_invoice).");
				p.finish();
			}
		}
        // Keeps the process marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView below, or Android throws; this is why the
		// window flags come first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        	
        }
        
        // Drops the old instance's activityBA so nothing targets it until afterFirstLayout stores
        // the new weak reference.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
        setContentView(layout);
		// Resets the guard so the WaitForLayout created here is allowed to run afterFirstLayout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The polling runnable is posted from here, 5 ms later, only when the starter helper
        // returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
    }
    /**
     * Second stage of creation. It returns at once if a newer instance took over mostCurrent while
     * layout was pending.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.tornevel.app", "com.tornevel.app.pay_invoice");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this screen's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode it raises SHELL (first time only) and CREATE with the runtime objects,
        // then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tornevel.app.pay_invoice", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: process globals via main, then _globals creates the view wrappers
        // that _activity_create positions, then activity_create itself.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (pay_invoice) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// If this instance stopped being current during activity_create, skip the resume event;
		// onPause has already handled it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pay_invoice) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11+ the menu is rebuilt through reflection so items added during activity_create
        // appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Creates the list on first use; items are only shown after onCreateOptionsMenu runs.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns on the action-bar home button if an activity_actionbarhomeclick handler exists. A hook
	 * may take over the menu; otherwise each stored item gets its icon and action-bar flag, and a
	 * listener raising "<eventname>_click" in lower case.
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
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 passed to setShowAsAction shows the item in the action bar
				        // when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The action-bar home item raises activity_actionbarhomeclick and is consumed; other items go to
  * the default handling.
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
     * The focus event is raised only if a handler for it exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event with the menu item's title as the sender.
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
     * The class serves as this module's identity: it is passed to _execute_query_v2 and stored as
     * the return or fallback target in other modules.
     */
    public static Class<?> getObject() {
		return pay_invoice.class;
	}
    /**
     * subExists results are looked up on the first key event and cached for later ones.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook gets the key first. On API 18+ Back is queued through the handler and always
	 * consumed. Other keys run the handler synchronously; for example Menu returns True and is
	 * consumed, while Volume returns False and reaches super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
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
    /**
     * When an activity_keyup handler exists, a null or true result consumes the key; otherwise it
     * goes to super.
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
	 * Stores the new intent so later getIntent calls see it rather than the one that created the
	 * screen.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early if the screen was never fully created or is a stale instance. Otherwise it
     * dismisses any message box, raises activity_pause with isFinishing as UserClosed, clears
     * mostCurrent, and keeps itself in previousOne when not finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pay_invoice) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Any instance being destroyed clears previousOne, so a later onCreate has nothing to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * On the first resume activityBA is still null, because afterFirstLayout raises that resume
     * itself. Later resumes post a ResumeMessage.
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
      * Forwards the result to the runtime, which delivers it to whatever started the other
      * activity.
      */
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals for this screen.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * A grant result of 0 means granted. For example, two permissions with results {0, -1} raise
 * activity_permissionresult twice, with true and then false.
 */
@Override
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
 * Runs main's process globals by reflection, and rethrows any failure as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Parses the JSON array of bank accounts (fields bank, card, owner, id) and rebuilds the spinner.
 * For example, two rows give three spinner entries and the map {0:0, 1:id of row 0, 2:id of row
 * 1}. An empty array leaves only the placeholder.
 */
public static String  _acount_list_received(String _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _root = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _single_row = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_root = new anywheresoftware.b4a.objects.collections.List();
_root = _parser.NextArray();
mostCurrent._sp_cart_number.Clear();
// On the first call the map from _globals is uninitialized, so it is initialized; on later calls
// it is cleared to stay in step with the spinner.
if (mostCurrent._sp_cart_number_map.IsInitialized()) { 
mostCurrent._sp_cart_number_map.Clear();
 }else {
mostCurrent._sp_cart_number_map.Initialize();
 };
// Entry 0 is a prompt, not an account; _btnpayedoffline_click rejects index 0.
mostCurrent._sp_cart_number.Add("بانک را انتخاب کنید");
mostCurrent._sp_cart_number_map.Put((Object)(0),(Object)(0));
{
final int step17 = 1;
final int limit17 = (int) (_root.getSize()-1);
// For an empty array the limit is -1, so the loop body never runs.
for (_i = 0 ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17))  ) {
_single_row = new anywheresoftware.b4a.objects.collections.Map();
_single_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get(_i)));
// Each label has the form bank:card-owner. _btnpayedoffline_click later takes the account value
// from this label text, not from the map.
mostCurrent._sp_cart_number.Add(BA.ObjectToString(_single_row.Get((Object)("bank")))+":"+BA.ObjectToString(_single_row.Get((Object)("card")))+"-"+BA.ObjectToString(_single_row.Get((Object)("owner"))));
mostCurrent._sp_cart_number_map.Put((Object)(_i+1),_single_row.Get((Object)("id")));
 }
};
// Resets the selection to the prompt so the user must pick an account again after each reload.
mostCurrent._sp_cart_number.setSelectedIndex((int) (0));
return "";
}
/**
 * Loads the layout and a background scaled to the full screen, and adds an action bar and a footer
 * built by functions. It then places every control as a percentage of the screen and shows a
 * blocking progress dialog. It ends by asking for the payment settings, whose reply reaches
 * _payment_setting_received.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _ma = null;
anywheresoftware.b4a.objects.IME _ime = null;
mostCurrent._activity.LoadLayout("layout_pay_invoice",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_ma = new anywheresoftware.b4a.objects.collections.Map();
_ma.Initialize();
_ma.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"مشاهده صورت حساب"));
_p = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_ma);
// The action bar goes at the top-left corner at its own size; the footer below starts at 91% of
// the screen height.
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// the footer gets an uninitialized map
_p = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_p.getWidth(),_p.getHeight());
mostCurrent._btnpayonline.setText(BA.ObjectToCharSequence("پرداخت آنلاین"));
// The default stack is online at 11–18% of height, cash on delivery at 22–29%, and the
// card-to-card panel from 32% for 57%. _payment_setting_received moves these.
mostCurrent._btnpayonline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._btnpayonline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._btnpayonline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._btnpayonline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),mostCurrent.activityBA));
// The background bitmap is resized to the button's width and height, so it must be set after those
// sizes.
mostCurrent._btnpayonline.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2,mostCurrent._btnpayonline.getWidth(),mostCurrent._btnpayonline.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._btn_cash_on_delivery.setText(BA.ObjectToCharSequence("پرداخت در محل"));
mostCurrent._btn_cash_on_delivery.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._btn_cash_on_delivery.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._btn_cash_on_delivery.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._btn_cash_on_delivery.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (22),mostCurrent.activityBA));
mostCurrent._btn_cash_on_delivery.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2,mostCurrent._btn_cash_on_delivery.getWidth(),mostCurrent._btn_cash_on_delivery.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._pnl_pay_offline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (32),mostCurrent.activityBA));
mostCurrent._pnl_pay_offline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (92),mostCurrent.activityBA));
mostCurrent._pnl_pay_offline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._pnl_pay_offline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (57),mostCurrent.activityBA));
mostCurrent._pnl_pay_offline.setColor(mostCurrent._settings._backcolor_success);
mostCurrent._lbl_pay_offline.setText(BA.ObjectToCharSequence("کارت به کارت"));
mostCurrent._lbl_pay_offline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_pay_offline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._lbl_pay_offline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_pay_offline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbl_pay_offline.setTypeface(mostCurrent._settings._public_fontface.getObject());
mostCurrent._lbl_pay_offline.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
mostCurrent._sp_cart_number.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._sp_cart_number.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._sp_cart_number.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._sp_cart_number.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._sp_cart_number.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._sp_cart_number.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._sp_cart_number.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._sp_cart_number.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._sp_cart_number.setTextSize((float) (13));
mostCurrent._edittext_cart_number.setHint("شماره کارت / فیش");
mostCurrent._edittext_cart_number.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._edittext_cart_number.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_cart_number.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_cart_number.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext_cart_number.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_cart_number.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._edittext_pay_date.setHint("تاریخ واریز");
mostCurrent._edittext_pay_date.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._edittext_pay_date.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_pay_date.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_pay_date.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext_pay_date.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_pay_date.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.setText(BA.ObjectToCharSequence("تکمیل سفارش"));
mostCurrent._btnpayedoffline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2,mostCurrent._btnpayedoffline.getWidth(),mostCurrent._btnpayedoffline.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
// only digits are accepted in the card / receipt number field
_ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edittext_cart_number.getObject()),mostCurrent._edittext_cart_number.INPUT_TYPE_NUMBERS,"0123456789");
// The dialog cannot be cancelled; _jobdone hides it when any reply or error arrives.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر نمایید"),anywheresoftware.b4a.keywords.Common.False);
// The LIKE pattern fetches every setting whose key starts with the payment prefix;
// _payment_setting_received reads the delivery, offline and online entries.
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"select * from `setting` where `ckey` like '*(:)market(:)payment(:)%'","read_payment_setting","read.php",pay_invoice.getObject());
return "";
}
/**
 * Back closes the screen and starts _returntarget. Menu opens the context menu with this screen as
 * its return target. Both return True; any other key returns False and gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,pay_invoice._returntarget);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = pay_invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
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
/**
 * Marks the order as cash on delivery (pay_type 4, status 2) and clears pay_info. The reply comes
 * back as job set_pay_type_to_cash_on_delivery and reaches _cash_on_delivery_done.
 */
public static String  _btn_cash_on_delivery_click() throws Exception{
String _sql_query = "";
_sql_query = "";
// pay_info is written unquoted, so it is a SQL NULL. For order id 12 the text becomes: update
// market_order set `pay_type`='4' , `status`='2',`pay_info`=null where id='12'. Backslashes and
// single quotes in the id are doubled.
_sql_query = "update market_order set `pay_type`='@pay_type' , `status`='@status',`pay_info`=@pay_info  where id='@id' ".replace("@pay_type",BA.NumberToString(4)).replace("@status",BA.NumberToString(2)).replace("@pay_info","null").replace("@id",_order_id.replace("\\","\\\\").replace("'","''"));
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sql_query,"set_pay_type_to_cash_on_delivery","read.php",pay_invoice.getObject());
return "";
}
public static String  _btnbrowse_click() throws Exception{
// Opens the site's main URL in a browser.
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
// The contact menu item is handled by the shared menu routine with this screen as origin.
mostCurrent._functions._handle_menu_item(mostCurrent.activityBA,mostCurrent._globalcache._mnu_contact,pay_invoice.getObject());
return "";
}
/**
 * Home gets this screen as its _returnto before this screen closes.
 */
public static String  _btnhome_click() throws Exception{
mostCurrent._home._returnto = pay_invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
/**
 * Logged-in users go to the dashboard and others to login; both get this screen as their return
 * target.
 */
public static String  _btnlogin_click() throws Exception{
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._returntarget = pay_invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._returntarget = pay_invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._returntarget = pay_invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
/**
 * Checks run in order: an account must be chosen (index above 0), then the card/receipt field,
 * then the date. The first failure shows a message box and nothing is sent. On success it saves
 * acc, code and date as a serialized map with pay_type 2 and status 2, and the job save_card_info
 * replies to _card_info_saved.
 */
public static String  _btnpayedoffline_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _pm = null;
String _ser_str = "";
String _sqlquery = "";
if (mostCurrent._sp_cart_number.getSelectedIndex()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا یکی از حسابها را انتخاب نمایید"),BA.ObjectToCharSequence("Error!"),mostCurrent.activityBA);
 }else {
// The field is normalized in place by _en_digits and then _strip_chars, so the emptiness check and
// the saved code use the cleaned text.
mostCurrent._edittext_cart_number.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_cart_number.getText())));
mostCurrent._edittext_cart_number.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,mostCurrent._edittext_cart_number.getText())));
if (mostCurrent._edittext_cart_number.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا شماره کارت یا شماره فیش واریزی را وارد بفرمایید"),BA.ObjectToCharSequence("Error!"),mostCurrent.activityBA);
 }else if(mostCurrent._edittext_pay_date.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا تاریخ پرداخت را وارد نمایید"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر نمایید"),anywheresoftware.b4a.keywords.Common.False);
_pm = new anywheresoftware.b4a.objects.collections.Map();
_pm.Initialize();
// acc comes from the spinner label through _strip_non_digits, not from _sp_cart_number_map.
_pm.Put((Object)("acc"),(Object)(mostCurrent._functions._strip_non_digits(mostCurrent.activityBA,mostCurrent._sp_cart_number.getSelectedItem())));
_pm.Put((Object)("code"),(Object)(mostCurrent._edittext_cart_number.getText()));
_pm.Put((Object)("date"),(Object)(mostCurrent._edittext_pay_date.getText()));
_ser_str = "";
_ser_str = mostCurrent._functions._php_serialize(mostCurrent.activityBA,_pm);
// escape the user-entered text before it goes into the quoted SQL literal
_ser_str = _ser_str.replace("\\","\\\\").replace("'","''");
_sqlquery = "";
// Unlike the cash query, pay_info is quoted here, because it holds the escaped serialized string.
_sqlquery = "update market_order set `pay_type`='@pay_type' , `status`='@status',`pay_info`='@pay_info'  where id='@id' ".replace("@pay_type",BA.NumberToString(2)).replace("@status",BA.NumberToString(2)).replace("@pay_info",_ser_str).replace("@id",_order_id.replace("\\","\\\\").replace("'","''"));
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,_sqlquery,"save_card_info","read.php",pay_invoice.getObject());
 };
 };
return "";
}
/**
 * Hands the order to the e-payment screen and closes this one. For order 12 and price 5000 the
 * start URL ends with lib/mobile/epayment.php/order:12/amount:5000/mobile:<mobile>/email:<email>,
 * taken from _user_info.
 */
public static String  _btnpayonline_click() throws Exception{
mostCurrent._epayment._referrer = pay_invoice.getObject();
mostCurrent._epayment._transactionid = _total_price;
mostCurrent._epayment._pay_mode = "market";
mostCurrent._epayment._order_id = _order_id;
mostCurrent._epayment._starturl = mostCurrent._settings._main_url+"lib/mobile/epayment.php/order:"+_order_id+"/amount:"+_total_price+"/mobile:"+BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("mobile")))+"/email:"+BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("email")));
mostCurrent._activity.Finish();
mostCurrent._epayment._referrer = pay_invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._epayment.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
// The search, basket and menu buttons close this screen and open another one with this screen as
// its return target.
mostCurrent._activity.Finish();
mostCurrent._activity_search._returntarget = pay_invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._returntarget = pay_invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * The reply "1" means saved and goes on to _order_commit. "0" shows that the order was already
 * registered. Any other text is shown as the error message.
 */
public static String  _card_info_saved(String _res) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_res.equals("1")) { 
_order_commit();
 }else if(_res.equals("0")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("این سفارش قبلا ثبت شده"),BA.ObjectToCharSequence("Done!"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_res),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Handles the cash-on-delivery save result with the same three cases as _card_info_saved.
 */
public static String  _cash_on_delivery_done(String _res) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_res.equals("1")) { 
_order_commit();
 }else if(_res.equals("0")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("این سفارش قبلا ثبت شده"),BA.ObjectToCharSequence("Done!"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_res),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
public static String  _edittext_cart_number_focuschanged(boolean _hasfocus) throws Exception{
return "";
}
public static String  _edittext_pay_date_focuschanged(boolean _hasfocus) throws Exception{
return "";
}
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates fresh wrappers for each new instance. It runs before _activity_create, which needs them,
 * and _acount_list_received relies on the map starting out uninitialized.
 */
public static String  _globals() throws Exception{
mostCurrent._btnpayonline = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cash_on_delivery = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_pay_offline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sp_cart_number = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edittext_cart_number = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnl_pay_offline = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edittext_pay_date = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnpayedoffline = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sp_cart_number_map = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Always hides the progress dialog first. On success the job name picks the handler; a name not in
 * the list is ignored. On failure it passes the error, this screen as fallback and the old
 * _returntarget to the connection-error screen, then switches to it. The job is released in every
 * case.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
// The order of names sets the case numbers: 0 get_acount_list, 1 set_pay_type_to_cash_on_delivery,
// 2 save_card_info, 3 read_payment_setting, 4 order_commit.
switch (BA.switchObjectToInt(_job._jobname,"get_acount_list","set_pay_type_to_cash_on_delivery","save_card_info","read_payment_setting","order_commit")) {
case 0:
_acount_list_received(_job._getstring());
 break;
case 1:
_cash_on_delivery_done(_job._getstring());
 break;
case 2:
_card_info_saved(_job._getstring());
 break;
case 3:
_payment_setting_received(_job._getstring());
 break;
case 4:
_order_commit_done(_job._getstring());
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._errormessage = _job._errormessage;
mostCurrent._iconnection_error._fallbacktarget = pay_invoice.getObject();
mostCurrent._iconnection_error._old_referrer = pay_invoice._returntarget;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
return "";
}
/**
 * Sends the order_commit request; the query text is fixed, and the order id, mobile and email
 * travel in the path. The dialog shown afterwards is hidden by _jobdone when the reply arrives.
 */
public static String  _order_commit() throws Exception{
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"Please commit order!","order_commit","order_commit.php/oid:"+_order_id+"/mobile:"+BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("mobile")))+"/email:"+BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("email"))),pay_invoice.getObject());
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("رزرو کالا"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Only the exact reply "done" counts as success. The invoice screen then gets the order id and
 * main as its referrer, and this screen closes. Any other reply is shown as an error.
 */
public static String  _order_commit_done(String _res) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_res.equals("done")) { 
mostCurrent._invoice._order_id = _order_id;
mostCurrent._invoice._referrer = (Object)(mostCurrent._main.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(pay_invoice.processBA,(Object)(mostCurrent._invoice.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_res),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
public static String  _pay_offline_done(String _res) throws Exception{
return "";
}
/**
 * Builds a ckey to cval map from the setting rows, with each "null" in a value replaced by "---".
 * It reads the delivery, offline and online flags and may override them. It then hides and moves
 * controls and loads the account list when card-to-card is offered.
 */
public static String  _payment_setting_received(String _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _root = null;
anywheresoftware.b4a.objects.collections.Map _pm = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _single_row = null;
String _single_value = "";
int _delivery = 0;
int _offline = 0;
int _online = 0;
String _strres = "";
anywheresoftware.b4a.keywords.Common.Log("------"+_res);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_root = new anywheresoftware.b4a.objects.collections.List();
_root.Initialize();
_root = _parser.NextArray();
_pm = new anywheresoftware.b4a.objects.collections.Map();
_pm.Initialize();
{
final int step12 = 1;
final int limit12 = (int) (_root.getSize()-1);
for (_i = 0 ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))  ) {
_single_row = new anywheresoftware.b4a.objects.collections.Map();
_single_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get(_i)));
_single_value = "";
_single_value = BA.ObjectToString(_single_row.Get((Object)("cval")));
_single_value = _single_value.replace("null","---");
_pm.Put(_single_row.Get((Object)("ckey")),(Object)(_single_value));
 }
};
// A missing key yields a null Get result here; only keys the query returned are present.
_delivery = (int) (BA.ObjectToNumber(_pm.Get((Object)("*(:)market(:)payment(:)delivery"))));
_offline = (int) (BA.ObjectToNumber(_pm.Get((Object)("*(:)market(:)payment(:)offline"))));
_online = (int) (BA.ObjectToNumber(_pm.Get((Object)("*(:)market(:)payment(:)online"))));
// the chosen transport's own payment options (its "payment" JSON) override the site-wide settings
_strres = (_paymentsettings.IsInitialized() && _paymentsettings.ContainsKey((Object)("payment"))) ? "["+BA.ObjectToString(_paymentsettings.Get((Object)("payment")))+"]" : "";
if (mostCurrent._functions._is_valid_json(mostCurrent.activityBA,_strres)) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_strres);
_pm = new anywheresoftware.b4a.objects.collections.Map();
_pm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_parser.NextArray().Get((int) (0))));
// In override mode a flag absent from the JSON becomes 0, so that option is hidden.
_delivery = (int) (BA.ObjectToNumber(mostCurrent._functions._iif(mostCurrent.activityBA,_pm.ContainsKey((Object)("delivery")),_pm.Get((Object)("delivery")),(Object)(0))));
_offline = (int) (BA.ObjectToNumber(mostCurrent._functions._iif(mostCurrent.activityBA,_pm.ContainsKey((Object)("offline")),_pm.Get((Object)("offline")),(Object)(0))));
_online = (int) (BA.ObjectToNumber(mostCurrent._functions._iif(mostCurrent.activityBA,_pm.ContainsKey((Object)("online")),_pm.Get((Object)("online")),(Object)(0))));
 };
// With neither online nor cash offered, both buttons are hidden, the panel moves up to 12%, and
// the account list is loaded whatever the offline flag is.
if (_delivery==0 && _online==0) { 
mostCurrent._btn_cash_on_delivery.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnpayonline.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_pay_offline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
_populate_sp_cart_number();
 }else {
if (_delivery==0) { 
mostCurrent._btn_cash_on_delivery.setVisible(anywheresoftware.b4a.keywords.Common.False);};
if (_online==0) { 
mostCurrent._btnpayonline.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Cash on delivery takes the online button's slot at 11% of height.
mostCurrent._btn_cash_on_delivery.setTop(mostCurrent._btnpayonline.getTop());
 };
// Without card-to-card the panel is hidden, the online button moves to 30% and the submit button
// to 70% of height.
if (_offline==0) { 
mostCurrent._pnl_pay_offline.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnpayonline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA));
 };
if (_offline==1) { 
_populate_sp_cart_number();};
// This block and the next fire on the same flags; the later one decides. The panel top ends at the
// online button's bottom plus 3%, for example 11 + 7 + 3 = 21% of height.
if (_online==1 && _offline==1 && _delivery==0) { 
mostCurrent._pnl_pay_offline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
 };
if (_delivery==0 && _offline==1 && _online==1) { 
mostCurrent._pnl_pay_offline.setTop((int) (mostCurrent._btnpayonline.getTop()+mostCurrent._btnpayonline.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
 };
// For example, with delivery=1, online=0 and offline=1, cash moves to 11%, and the panel starts at
// 11 + 7 + 3 = 21% of height.
if (_online==0 && _offline==1 && _delivery==1) { 
mostCurrent._btnpayonline.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cash_on_delivery.setTop(mostCurrent._btnpayonline.getTop());
mostCurrent._pnl_pay_offline.setTop((int) (mostCurrent._btn_cash_on_delivery.getTop()+mostCurrent._btn_cash_on_delivery.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
 };
 };
return "";
}
/**
 * Fetches every bank account; the reply comes back as job get_acount_list and reaches
 * _acount_list_received.
 */
public static String  _populate_sp_cart_number() throws Exception{
mostCurrent._functions._execute_query_v2(mostCurrent.activityBA,"select * from market_bankacc","get_acount_list","read.php",pay_invoice.getObject());
return "";
}
/**
 * Resets the statics the callers fill in; _paymentsettings is left uninitialized until a caller
 * sets it up.
 */
public static String  _process_globals() throws Exception{
_returntarget = new Object();
_order_id = "";
_total_price = "";
_paymentsettings = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _sp_cart_number_itemclick(int _position,Object _value) throws Exception{
return "";
}

/**
 * Polls every 5 ms until the layout has a non-zero width, then fixes the layout params to the
 * measured size and runs afterFirstLayout once. It stops without action if that already happened
 * or no instance is current.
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
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Raises activity_resume for later resumes, but only if the instance that posted it is still
 * current when the message runs.
 */
private static class ResumeMessage implements Runnable {
	/**
	 * A weak reference, so a queued message does not keep a finished instance in memory.
	 */
	private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
    	this.activity = new WeakReference<Activity>(activity);
    }
    @Override
    public void run() {
        if (mostCurrent == null || mostCurrent != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pay_invoice) Resume **");
		processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    }
}
}
