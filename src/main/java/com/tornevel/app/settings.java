/*
 * Holds the app's global configuration in static fields: host names and the URLs built from them,
 * feature flags, UI colors, text sizes, typefaces, style strings and a security-question map.
 * _process_globals must run before anything reads these fields. Their declarations only give "",
 * 0, false or null, and the working values are assigned there in an order where later fields are
 * built from earlier ones. The two administration URL methods join the current host and key on
 * every call, so they follow any later change to those fields. _populate_sec_questions fills the
 * map that _process_globals creates, and _user_wellcome reads login state through the shared
 * mostCurrent instance.
 */
package com.tornevel.app;

import anywheresoftware.b4a.BA;

public class settings {
	/**
	 * Single shared instance of this class. Its instance fields hold references to the other
	 * modules, and _user_wellcome reaches the user module only through it.
	 */
	private static settings mostCurrent = new settings();
	
	public static Object getObject() {
		// Unconditionally throws, so no object can be obtained for this module and its members are
		// reached statically.
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * These declaration values are only defaults until _process_globals assigns the configured
	 * ones, so a read before that call sees "", 0, false or null.
	 */
	public static String _hostname = "";
public static String _main_url = "";
public static String _api_url = "";
public static int _caption_color = 0;
public static String _query_salt = "";
public static String _manufacturer_host = "";
public static String _manufacturer_main_url = "";
public static String _manufacturer_api_url = "";
public static boolean _administration_enabled = false;
public static String _administration_host = "";
public static String _administration_key = "";
public static String _administration_api_url(anywheresoftware.b4a.BA _ba) throws Exception{
return "http://"+_administration_host+"/lib/"+_administration_key+"/";
}
public static String _administration_site_url(anywheresoftware.b4a.BA _ba) throws Exception{
return "http://"+_administration_host+"/";
}
public static boolean _galleries_list_inside_webview = false;
public static boolean _news_list_inside_webview = false;
public static String _mainmenu_style = "";
public static int _mainmenu_buttongravity = 0;
/**
 * Four pixel values converted from dip in _process_globals; null until that method runs.
 */
public static int[] _mainmenu_buttonpadding = null;
public static int _mainmenu_buttontextsize = 0;
public static String _maincaption = "";
public static String _app_name = "";
public static String _application_pagepretitle = "";
public static int _actionbar_backcolor = 0;
public static int _footer_backcolor = 0;
public static int _actionbar_textcolor = 0;
public static int _actionbar_textsize = 0;
public static int _actionbar_logowidth = 0;
public static int _globalspinner_backcolor = 0;
public static int _globalspinner_popupbackcolor = 0;
public static int _globalspinner_textcolor = 0;
public static int _globalspinner_popuptextcolor = 0;
public static String _globalspinner_allgroups = "";
public static String _net_connection_error = "";
public static String _net_connection_error_title = "";
public static String _net_connection_error_message = "";
public static String _net_connection_error_icon = "";
public static String _net_connection_error_btn_exit = "";
public static String _net_connection_error_btn_return = "";
public static String _net_connection_error_btn_retry = "";
public static String _button_bg_src1 = "";
public static String _button_bg_src2 = "";
public static String _button_plus_src = "";
public static String _button_minus_src = "";
public static boolean _forced_login = false;
public static boolean _market_is_enabled = false;
public static boolean _login_enabled = false;
public static int _market_currency_ratio = 0;
public static String _market_currency_caption = "";
public static int _backcolor_danger = 0;
public static int _backcolor_success = 0;
public static int _backcolor_primary = 0;
public static int _backcolor_info = 0;
public static int _icon_textcolor = 0;
public static int _icon_textsize = 0;
/**
 * Null until _process_globals creates the wrapper and loads a typeface into it.
 */
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _public_fontface = null;
public static int _basket_textcolor = 0;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _basket_fontface = null;
public static int _basket_textsize = 0;
public static int _clv_backgroundcolor = 0;
public static int _clv_textcolor = 0;
public static int _clv_textsize = 0;
/**
 * These four colors are stored as decimal strings of the ARGB int rather than as ints, so readers
 * must parse them back before using them as colors.
 */
public static String _titletextcolor = "";
public static String _valuetextcolor = "";
public static String _oldpricecolor = "";
public static String _pricevalue_textcolor = "";
public static int _labeltextsize = 0;
public static int _summarycolor = 0;
public static int _valuebackcolor = 0;
public static int _titlebackcolor = 0;
public static int _pricevalue_textsize = 0;
public static int _oldpricevalue_textsize = 0;
public static String _connection_test_job_name = "";
public static String _connection_test_uri = "";
public static String _connection_error_file = "";
public static String _message_text_style = "";
public static String _menu_text_style = "";
public static String _news_text_style = "";
public static String _article_text_style = "";
public static int _formslist_titlecolor = 0;
public static int _formslist_titletextsize = 0;
public static int _formslist_titlebackcolor = 0;
public static int _formslist_titlebackcolor2 = 0;
public static int _formlabel_textcolor = 0;
public static int _formtextbox_textcolor = 0;
public static int _formtextarea_textcolor = 0;
public static int _formlabel_backcolor = 0;
public static int _formtextbox_backcolor = 0;
public static int _formtextarea_backcolor = 0;
public static int _formfieldcaption_backcolor = 0;
public static int _formfiledcaption_textcolor = 0;
public static int _formgraycolor = 0;
public static int _formfieldpanel_backcolor = 0;
public static int _submenu_backcolor = 0;
public static int _submenu_textcolor = 0;
public static int _submenu_textsize = 0;
public static int _galleryimage_captiontextcolor = 0;
public static int _galleryimage_captiontextsize = 0;
public static int _gallerytitle_textcolor = 0;
public static int _gallerytitle_textsize = 0;
public static int _gallerytitle_backcolor = 0;
public static int _dashboard_backcolor = 0;
public static int _dashboard_body_backcolor = 0;
public static int _dashboard_label_textcolor = 0;
public static int _dashboard_item_backcolor = 0;
public static int _contextmenu_body_backcolor = 0;
public static int _contextmenu_item_backcolor = 0;
/**
 * Null until _process_globals creates the Map object, and empty until _populate_sec_questions
 * initializes and fills it.
 */
public static anywheresoftware.b4a.objects.collections.Map _security_questions = null;
/**
 * Per-instance references to the other modules and the B4A keyword helper, all null as declared
 * here. Of these, only _user is read in this class, through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.tornevel.app.main _main = null;
public com.tornevel.app.functions _functions = null;
public com.tornevel.app.home _home = null;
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
 * Needs _process_globals to have run first so that _security_questions holds a Map object, because
 * calling IsInitialized on a null field throws.
 */
public static String  _populate_sec_questions(anywheresoftware.b4a.BA _ba) throws Exception{
 // The IsInitialized guard makes repeated calls harmless: the first call initializes and fills
 // five entries keyed "10" through "14", and later calls leave the map unchanged.
 if (_security_questions.IsInitialized()==false) { 
_security_questions.Initialize();
_security_questions.Put((Object)("10"),(Object)("شماره شناسنامه شما چیست؟"));
_security_questions.Put((Object)("11"),(Object)("کد ملی شما چیست؟"));
_security_questions.Put((Object)("12"),(Object)("نام اولین معلم شما چیست؟"));
_security_questions.Put((Object)("13"),(Object)("نام بهترین دوست شما چیست؟"));
_security_questions.Put((Object)("14"),(Object)("اولین شماره تلفن منزل شما؟"));
 };
// The return value carries no result; the effect is the filled shared map.
return "";
}
public static String  _process_globals() throws Exception{
 
// _hostname must be assigned before the two URL lines below, because they concatenate its current
// value. Moving these lines would bake the empty default into _main_url and _api_url.
_hostname = BA.__b(new byte[]{}, 304278);


// Both URLs are prefix + host + suffix, built once here. Changing _hostname later does not update
// them, unlike the administration URL methods, which rebuild on every call.
_main_url = BA.__b(new byte[]{}, 84784)+_hostname+BA.__b(new byte[]{}, 908484);

_api_url = BA.__b(new byte[]{}, 555463)+_hostname+BA.__b(new byte[]{}, 756975);
 
_caption_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0));

 _query_salt = BA.__b(new byte[]{}, 53757);
 
_manufacturer_host = BA.__b(new byte[]{}, 694274);

// The manufacturer URLs follow the same pattern and the same ordering rule as the main URLs,
// depending on _manufacturer_host being set on the line above.
_manufacturer_main_url = BA.__b(new byte[]{}, 303221)+_manufacturer_host+BA.__b(new byte[]{}, 373285);

_manufacturer_api_url = BA.__b(new byte[]{}, 779216)+_manufacturer_host+BA.__b(new byte[]{}, 261413);


// Setting this flag does not stop _administration_api_url or _administration_site_url from
// building strings from the host and key assigned below.
_administration_enabled = false;

_administration_host = BA.__b(new byte[]{}, 538829);

_administration_key = BA.__b(new byte[]{}, 106300);




_galleries_list_inside_webview = true;


_news_list_inside_webview = true;






_mainmenu_style = BA.__b(new byte[]{}, 613735);

// Combines two Android gravity flags with bitwise OR. BOTTOM (0x50) OR CENTER_HORIZONTAL (0x01)
// gives 0x51, which is 81.
_mainmenu_buttongravity = anywheresoftware.b4a.keywords.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);

// DipToCurrent scales by the current screen density, so only the fourth entry is nonzero. At
// density 2.0 it becomes 40 pixels, and the other three stay 0.
_mainmenu_buttonpadding = new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))};

_mainmenu_buttontextsize = (int) (18);

_maincaption = BA.__b(new byte[]{}, 788773);

// Copies the string reference once, so later reassigning _maincaption leaves _app_name with the
// old value.
_app_name = _maincaption;

_application_pagepretitle = "";

//Colors for the main UI elements
_actionbar_backcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (253),(int) (36),(int) (105));

// RGB sets alpha to 255, so this and the other RGB colors here are fully opaque.
_footer_backcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (42),(int) (42),(int) (42));

_actionbar_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

_actionbar_textsize = (int) (18);

_actionbar_logowidth = (int) (8);

_globalspinner_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

_globalspinner_popupbackcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (68),(int) (68),(int) (68));

_globalspinner_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_globalspinner_popuptextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

_globalspinner_allgroups = BA.__b(new byte[]{}, 580075);

_net_connection_error = BA.__b(new byte[]{}, 775246);

_net_connection_error_title = BA.__b(new byte[]{}, 454148);

_net_connection_error_message = BA.__b(new byte[]{}, 718812);

_net_connection_error_icon = BA.__b(new byte[]{}, 868573);

_net_connection_error_btn_exit = BA.__b(new byte[]{}, 257979);

_net_connection_error_btn_return = BA.__b(new byte[]{}, 658259);

_net_connection_error_btn_retry = BA.__b(new byte[]{}, 90071);

_button_bg_src1 = BA.__b(new byte[]{}, 264421);

_button_bg_src2 = BA.__b(new byte[]{}, 136353);

_button_plus_src = BA.__b(new byte[]{}, 687478);

_button_minus_src = BA.__b(new byte[]{}, 649298);

_forced_login = false;

_market_is_enabled = true;

_login_enabled = true;

_market_currency_ratio = (int) (10);

_market_currency_caption = BA.__b(new byte[]{}, 156874);

//Colors and Fonts
_backcolor_danger = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (240),(int) (240));

// ARGB alpha 200 of 255 makes these four background colors about 78% opaque, so content behind
// them shows through slightly.
_backcolor_success = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (230),(int) (255),(int) (230));

_backcolor_primary = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (240),(int) (240),(int) (255));

_backcolor_info = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (230),(int) (230),(int) (230));

_icon_textcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;

_icon_textsize = (int) (27);

_public_fontface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();

// Loads a typeface from the app assets by file name. If the load throws, the exception leaves
// _process_globals, and every field assigned below keeps its default, including
// _security_questions.
_public_fontface.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.__b(new byte[]{}, 516202)));

_basket_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

_basket_fontface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();

// Uses the platform's default bold typeface, so no asset is needed for the basket font.
_basket_fontface.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);

_basket_textsize = (int) (20);

_clv_backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (200),(int) (200));

_clv_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_clv_textsize = (int) (18);

// Colors.Black is 0xFF000000, a negative signed int, so this stores "-16777216". Red (0xFFFF0000)
// becomes "-65536", and Green (0xFF00FF00) becomes "-16711936".
_titletextcolor = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Black);

_valuetextcolor = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Black);

_oldpricecolor = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Red);

_pricevalue_textcolor = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Green);

_labeltextsize = (int) (16);

_summarycolor = anywheresoftware.b4a.keywords.Common.Colors.Gray;

// Alpha 60 of 255 makes this white about 24% opaque, a light tint over whatever lies beneath.
_valuebackcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (60),(int) (255),(int) (255),(int) (255));

// Copies the int value of _backcolor_primary, which is already assigned above. Changing
// _backcolor_primary afterwards does not change _titlebackcolor.
_titlebackcolor = _backcolor_primary;

_pricevalue_textsize = (int) (18);

_oldpricevalue_textsize = (int) (18);

// The job name and URI are kept together as a pair of strings, and the error file name sits beside
// them.
_connection_test_job_name = BA.__b(new byte[]{}, 421921);

_connection_test_uri = BA.__b(new byte[]{}, 68341);

_connection_error_file = BA.__b(new byte[]{}, 927675);

// Each of the four style strings is the concatenation of eight fixed pieces. Their order decides
// the final text, so insert or reorder pieces with care.
_message_text_style = BA.__b(new byte[]{}, 641994)+BA.__b(new byte[]{}, 888930)+BA.__b(new byte[]{}, 884749)+BA.__b(new byte[]{}, 55230)+BA.__b(new byte[]{}, 843435)+BA.__b(new byte[]{}, 951604)+BA.__b(new byte[]{}, 743971)+BA.__b(new byte[]{}, 179769);

_menu_text_style = BA.__b(new byte[]{}, 883342)+BA.__b(new byte[]{}, 930530)+BA.__b(new byte[]{}, 18715)+BA.__b(new byte[]{}, 904943)+BA.__b(new byte[]{}, 214997)+BA.__b(new byte[]{}, 770367)+BA.__b(new byte[]{}, 567360)+BA.__b(new byte[]{}, 384091);

_news_text_style = BA.__b(new byte[]{}, 850129)+BA.__b(new byte[]{}, 30264)+BA.__b(new byte[]{}, 216209)+BA.__b(new byte[]{}, 650504)+BA.__b(new byte[]{}, 78804)+BA.__b(new byte[]{}, 465392)+BA.__b(new byte[]{}, 492554)+BA.__b(new byte[]{}, 917402);

_article_text_style = BA.__b(new byte[]{}, 716848)+BA.__b(new byte[]{}, 146347)+BA.__b(new byte[]{}, 857082)+BA.__b(new byte[]{}, 229436)+BA.__b(new byte[]{}, 710875)+BA.__b(new byte[]{}, 333736)+BA.__b(new byte[]{}, 929198)+BA.__b(new byte[]{}, 464304);

_formslist_titlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_formslist_titletextsize = (int) (17);

// Like _titlebackcolor, these two copy the current success and danger color values, so they must
// stay after those assignments.
_formslist_titlebackcolor = _backcolor_success;

_formslist_titlebackcolor2 = _backcolor_danger;



_formlabel_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_formtextbox_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_formtextarea_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_formlabel_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

_formtextbox_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

_formtextarea_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

_formfieldcaption_backcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;

_formfiledcaption_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_formgraycolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;

_formfieldpanel_backcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;

// Opaque pink-red background paired with white text for the submenu.
_submenu_backcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (144),(int) (151));

_submenu_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

_submenu_textsize = (int) (17);

_galleryimage_captiontextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_galleryimage_captiontextsize = (int) (18);

_gallerytitle_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_gallerytitle_textsize = (int) (18);

_gallerytitle_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

// A near-white gray (245,245,245) that sets the dashboard background apart from its pure white
// body and items.
_dashboard_backcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245));

_dashboard_body_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

_dashboard_label_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;

_dashboard_item_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

// The context menu pairs a light gray body with white items, the same contrast the dashboard uses.
_contextmenu_body_backcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;

_contextmenu_item_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;

//Security Question List
_security_questions = new anywheresoftware.b4a.objects.collections.Map();
// Creates the Map object only. It stays uninitialized and empty until _populate_sec_questions
// runs, so it must be created here before that method is called.
return "";
}
/**
 * Builds a greeting only for a logged-in user, reading both the login flag and the user info map
 * through mostCurrent._user.
 */
public static String  _user_wellcome(anywheresoftware.b4a.BA _ba) throws Exception{
 
// Stays "" when the user is not logged in, so callers get an empty string rather than a greeting.
String wellcomeMessage = "";
if (mostCurrent._user._user_is_logged)
{
// Reads the "name" entry from the user info map and places it between a leading space and a fixed
// Persian greeting suffix. A name N gives " N" followed by that suffix.
wellcomeMessage = " " +BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("name")))+" گرامی ، خوش آمده اید ";
}
// Returns either the empty string or the full greeting. The method changes no state.
return wellcomeMessage;
}
}
