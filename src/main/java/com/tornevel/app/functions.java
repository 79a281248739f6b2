/*
 * Shared helper routines for the app's activities and services, all static and reached through one
 * shared instance that reads fields of settings, starter, basket, user and the screen modules.
 * Remote queries are encoded by _encrypt and posted as a multipart "command" field through an
 * httpjob, and the reply is delivered later to the caller's callback_sub as JobDone. One variant
 * first checks a local SQLite cache that _update_job writes and _read_job reads. Other helpers
 * build the action bar and footer panels, send menu-item maps to the right screen, convert digits
 * and dates, and track read message ids in the member table.
 */
package com.tornevel.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.student.PersianDate;

public class functions {
    /**
     * The single instance through which every static method reaches the other modules' fields;
     * nothing in this file replaces it.
     */
    private static functions mostCurrent = new functions();
    /**
     * Module references, one per app module; this file never assigns them and reaches other
     * modules only through mostCurrent.
     */
    public Common __c = null;
    public httputils2service _httputils2service = null;
    public main _main = null;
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
     * A code module has no runtime object, so any call here fails at once instead of returning
     * null.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }


    /**
     * The result is the truncated price divided by settings' ratio as a double, then formatted by
     * BA.NumberToString. Example: price 12345.9 and ratio 10 give 12345 / 10 = 1234.5, and with
     * _caption true the caption follows after one space. Because the divisor is cast to double, a
     * ratio of 0 gives Infinity, or NaN for a zero price, instead of throwing.
     */
    public static String _apply_currency(BA ba, Object _price, boolean _caption) throws Exception {
        // the price is truncated to a whole number before conversion
        String _str = BA.NumberToString((long) (BA.ObjectToNumber(_price)) / (double) (0 + mostCurrent._settings._market_currency_ratio));
        if (_caption) _str = _str + " " + mostCurrent._settings._market_currency_caption;
        return _str;
    }

    public static String _backup_db(BA ba) throws Exception {
        // This sets the date format shared by every later DateTime.Date call in the process, so
        // other date formatting after a backup also uses yyMMddHHmmss until something changes it.
        DateTime.setDateFormat("yyMMddHHmmss");
        long _dt1 = DateTime.getNow();
        String _ss = DateTime.Date(_dt1);
        // Copies the starter's database file from internal storage to the external root folder;
        // the target name depends only on the app name, so every backup gets the same file name.
        File.Copy(File.getDirInternal(), mostCurrent._starter._db_file_name, File.getDirRootExternal(), "app_" + mostCurrent._settings._app_name + ".db");
        Common.ToastMessageShow(BA.ObjectToCharSequence("Backup Created"), false);
        return "";
    }

    /**
     * Opens the dialer with the number filled in, using a VIEW intent on a tel: URI, so no call
     * starts without the user.
     */
    public static String _dial_phone(BA ba, String _phone) throws Exception {
        anywheresoftware.b4a.objects.IntentWrapper _dialint = new anywheresoftware.b4a.objects.IntentWrapper();
        // In a URI a bare '#' starts a fragment, so it is percent-encoded as %23 to keep service
        // codes such as *123# whole.
        _dialint.Initialize("android.intent.action.VIEW", "tel:" + _phone.replace("#", "%23"));
        // Activities are started from the process BA; when ba is already process-level its
        // processBA is null and ba itself is used, the same choice made throughout this file.
        Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (_dialint.getObject()));
        return "";
    }

    /**
     * Selects the first item whose text equals _item exactly, with case counting; if nothing
     * matches, the spinner keeps its current selection.
     */
    public static String _select_spinner_item(BA ba, SpinnerWrapper _spinner1, String _item) throws Exception {
        int _i = 0;
        int step1 = 0;
        int limit1 = 0;
        limit1 = (int) (_spinner1.getSize() - 1);
        _i = (int) (0);
        step1 = 1;
        // Generated For loop: with step fixed at 1 this counts up from 0 to limit, and an empty
        // spinner gives limit -1 so the body never runs.
        for (; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
            if (_spinner1.GetItem((int) (_i)).equals((Object) (_item))) {
                _spinner1.setSelectedIndex((int) (_i));
                break;
            }
        }
        return "";
    }

    /**
     * Builds a new Map that holds the same key and value references, added in the source's index
     * order; a value that is itself a map or list is shared between the two maps, not duplicated.
     */
    public static anywheresoftware.b4a.objects.collections.Map _copy_map(BA ba, anywheresoftware.b4a.objects.collections.Map _source) throws Exception {
        anywheresoftware.b4a.objects.collections.Map _return_map = new anywheresoftware.b4a.objects.collections.Map();
        int _i = 0;
        int step1 = 0;
        int limit1 = 0;
        // A new B4A Map must be initialized before Put.
        _return_map.Initialize();
        limit1 = (int) (_source.getSize() - 1);
        _i = (int) (0);
        step1 = 1;
        for (; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
            _return_map.Put((Object) (_source.GetKeyAt((int) (_i))), _source.GetValueAt((int) (_i)));
        }
        return _return_map;
    }

    /**
     * Reorders a three-part slash date by moving the third part to the front: "05/21/2020" becomes
     * "2020/05/21". Input with fewer than three parts makes the list Get throw, and any parts
     * after the third are dropped.
     */
    public static String _correct_date_fromat(BA ba, String _d) throws Exception {
        String _correct_date = "";
        anywheresoftware.b4a.objects.collections.List _la = new anywheresoftware.b4a.objects.collections.List();
        _la = Common.ArrayToList(Common.Regex.Split("/", _d));
        _correct_date = BA.ObjectToString(_la.Get((int) (2))) + "/" + BA.ObjectToString(_la.Get((int) (0))) + "/" + BA.ObjectToString(_la.Get((int) (1)));
        return _correct_date;
    }

    /**
     * Builds the top bar: a square menu button at the left, then a title label and a logo button
     * at the right, sized from screen percentages and coloured from settings. The event names
     * given to Initialize send clicks to the btnMenu, lblTitle and logo subs of the module that
     * owns ba.
     */
    public static anywheresoftware.b4a.objects.PanelWrapper _createactionbar(BA ba, anywheresoftware.b4a.objects.collections.Map _menu_item) throws Exception {
        anywheresoftware.b4a.objects.PanelWrapper _pnl_action = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _lbl = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.ButtonWrapper _btn = new anywheresoftware.b4a.objects.ButtonWrapper();
        anywheresoftware.b4a.objects.ButtonWrapper _btnmenu = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btnmenu.Initialize(ba, "btnMenu");
        _btnmenu.setHeight((int) (Common.PerYToCurrent((float) (9), ba)));
        _btnmenu.setWidth((int) (Common.PerYToCurrent((float) (9), ba)));
        // The icon is decoded at the button's width and height, so both must be set before this
        // line.
        _btnmenu.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "btn_menu.png", _btnmenu.getWidth(), _btnmenu.getHeight(), false).getObject()));
        _lbl.Initialize(ba, "lblTitle");
        _lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Bit.Or(Common.Gravity.RIGHT, Common.Gravity.CENTER_VERTICAL)));
        _lbl.setHeight((int) (Common.PerYToCurrent((float) (9), ba)));
        // The label is 70%x plus 6%y wide, minus the logo width, which settings give in units of
        // 1%y. Example on a 600×1000 px screen at density 1 with a logo width of 12: 420 + 60 −
        // 120 = 360 px.
        _lbl.setWidth((int) (Common.PerXToCurrent((float) (10 + 60), ba) + Common.PerYToCurrent((float) (6), ba) - mostCurrent._settings._actionbar_logowidth * Common.PerYToCurrent((float) (1), ba)));
        _lbl.setTextSize((float) (mostCurrent._settings._actionbar_textsize));
        _lbl.setTextColor((int) (mostCurrent._settings._actionbar_textcolor));
        _lbl.setColor((int) (mostCurrent._settings._actionbar_backcolor));
        _lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        // A title.png in assets takes the place of the caption text; only when that file is
        // missing does the label show the item's "caption" value.
        if (File.Exists(File.getDirAssets(), "title.png")) {
            _lbl.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "title.png", _lbl.getWidth(), _lbl.getHeight(), false).getObject()));
        } else {
            _lbl.setText(BA.ObjectToCharSequence(_menu_item.Get((Object) ("caption"))));
        }
        _btn.Initialize(ba, "logo");
        _btn.setColor(Common.Colors.Transparent);
        // The logo is decoded at the label's size, then the button is resized to the logo width ×
        // 6%y, so the image is scaled to fit that box.
        _btn.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "logo.png", _lbl.getWidth(), _lbl.getHeight(), false).getObject()));
        _btn.setWidth((int) (mostCurrent._settings._actionbar_logowidth * Common.PerYToCurrent((float) (1), ba)));
        _btn.setHeight((int) (Common.PerYToCurrent((float) (6), ba)));
        _pnl_action.Initialize(ba, "pnl_action");
        _pnl_action.setTop((int) (0));
        _pnl_action.setTag((Object) ("actionbar"));
        _pnl_action.setLeft((int) (Common.DipToCurrent((int) (0))));
        _pnl_action.setHeight((int) (Common.PerYToCurrent((float) (9), ba)));
        _pnl_action.setWidth((int) (Common.PerXToCurrent((float) (100), ba)));
        _pnl_action.setColor((int) (mostCurrent._settings._actionbar_backcolor));
        // A 2%y offset puts the 6%y-tall logo inside the 9%y bar with 1%y left below it.
        int _ypos = (int) (Common.PerYToCurrent((float) (2), ba));
        _pnl_action.AddView((android.view.View) (_btnmenu.getObject()), (int) (Common.DipToCurrent((int) (0))), (int) (Common.DipToCurrent((int) (0))), _btnmenu.getWidth(), _btnmenu.getHeight());
        // The label's right edge sits 10 dip to the left of the logo. Continuing the example: the
        // label starts at 600 − 120 − 360 − 20 = 100 and ends at 460, and the logo starts at 600 −
        // 120 − 10 = 470.
        _pnl_action.AddView((android.view.View) (_lbl.getObject()), (int) (Common.PerXToCurrent((float) (100), ba) - _btn.getWidth() - _lbl.getWidth() - Common.DipToCurrent((int) (10 + 10))), (int) (0), _lbl.getWidth(), _lbl.getHeight());
        _pnl_action.AddView((android.view.View) (_btn.getObject()), (int) (_pnl_action.getWidth() - _btn.getWidth() - Common.DipToCurrent((int) (10))), _ypos, _btn.getWidth(), _btn.getHeight());
        return _pnl_action;
    }

    /**
     * Builds the bottom bar: five 6%y square buttons laid out left to right, and a home image
     * pinned to the right edge, on settings' footer colour. The panel is tagged "footer", and
     * clicks go to the btnContact, btnShop, btnBrowse, btnLogin, btnSearch and btnHome subs.
     */
    public static anywheresoftware.b4a.objects.PanelWrapper _createfooter(BA ba, anywheresoftware.b4a.objects.collections.Map _menu_item) throws Exception {
        anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.ButtonWrapper _btncontact = new anywheresoftware.b4a.objects.ButtonWrapper();
        anywheresoftware.b4a.objects.ButtonWrapper _btnshop = new anywheresoftware.b4a.objects.ButtonWrapper();
        anywheresoftware.b4a.objects.ImageViewWrapper _btnhome = new anywheresoftware.b4a.objects.ImageViewWrapper();
        anywheresoftware.b4a.objects.ButtonWrapper _btnbrowse = new anywheresoftware.b4a.objects.ButtonWrapper();
        anywheresoftware.b4a.objects.ButtonWrapper _btnlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
        anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btncontact.Initialize(ba, "btnContact");
        _btncontact.setHeight((int) (Common.PerYToCurrent((float) (6), ba)));
        _btncontact.setWidth((int) (Common.PerYToCurrent((float) (6), ba)));
        _btncontact.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "btn_phone.png", _btncontact.getWidth(), _btncontact.getHeight(), true).getObject()));
        _btnshop.Initialize(ba, "btnShop");
        _btnshop.setHeight((int) (Common.PerYToCurrent((float) (6), ba)));
        _btnshop.setWidth((int) (Common.PerYToCurrent((float) (6), ba)));
        // The basket badge is drawn only when the basket list has been initialized; otherwise the
        // shop button shows no text.
        if ((mostCurrent._basket._lst_basket.IsInitialized())) {
            _btnshop.setGravity((int) (anywheresoftware.b4a.keywords.Common.Bit.Or(Common.Gravity.LEFT, Common.Gravity.TOP)));
            _btnshop.setTextSize((float) (mostCurrent._settings._basket_textsize));
            _btnshop.setPadding(new int[]{0, 0, 0, 0});
            _btnshop.setTextColor((int) (mostCurrent._settings._basket_textcolor));
            _btnshop.setTypeface((android.graphics.Typeface) (mostCurrent._settings._basket_fontface.getObject()));
            int _basket_count = (int) (0);
            int _i = 0;
            int step11 = 0;
            int limit11 = 0;
            limit11 = (int) (mostCurrent._basket._lst_basket.getSize() - 1);
            _i = (int) (0);
            step11 = 1;
            // Adds up the "count" entry of every basket map, so the badge shows total units rather
            // than entries: two entries with counts 2 and 3 show "5".
            for (; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11))) {
                anywheresoftware.b4a.objects.collections.Map _bi = new anywheresoftware.b4a.objects.collections.Map();
                // Each list element is a raw map, wrapped here so its "count" can be read.
                _bi.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (mostCurrent._basket._lst_basket.Get((int) (_i))));
                _basket_count = (int) (_basket_count + (int) (BA.ObjectToNumber(_bi.Get((Object) ("count")))));
            }
            // The total is set as button text, and the LEFT|TOP gravity and zero padding place it
            // in the icon's top-left corner.
            _btnshop.setText(BA.ObjectToCharSequence(_basket_count));
            Common.Log("basket: " + BA.NumberToString(_basket_count));
        }
        // Every footer icon is decoded at the contact button's size, which matches every other
        // button's 6%y square.
        _btnshop.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "btn_shop.png", _btncontact.getWidth(), _btncontact.getHeight(), true).getObject()));
        _btnbrowse.Initialize(ba, "btnBrowse");
        _btnbrowse.setHeight((int) (Common.PerYToCurrent((float) (6), ba)));
        _btnbrowse.setWidth((int) (Common.PerYToCurrent((float) (6), ba)));
        _btnbrowse.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "btn_browse.png", _btncontact.getWidth(), _btncontact.getHeight(), true).getObject()));
        _btnlogin.Initialize(ba, "btnLogin");
        _btnlogin.setHeight((int) (Common.PerYToCurrent((float) (6), ba)));
        _btnlogin.setWidth((int) (Common.PerYToCurrent((float) (6), ba)));
        if ((mostCurrent._user._user_is_logged)) {
            _btnlogin.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "btn_dashboard.png", _btncontact.getWidth(), _btncontact.getHeight(), true).getObject()));
        } else {
            _btnlogin.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "btn_login.png", _btncontact.getWidth(), _btncontact.getHeight(), true).getObject()));
        }
        // Only visibility changes; the login button is still added below and keeps its slot, so
        // the shop button does not move.
        if ((mostCurrent._settings._login_enabled) == (false))
            _btnlogin.setVisible(false);
        ;
        _btnsearch.Initialize(ba, "btnSearch");
        _btnsearch.setHeight((int) (Common.PerYToCurrent((float) (6), ba)));
        _btnsearch.setWidth((int) (Common.PerYToCurrent((float) (6), ba)));
        _btnsearch.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "btn_search.png", _btncontact.getWidth(), _btncontact.getHeight(), true).getObject()));
        _btnhome.Initialize(ba, "btnHome");
        _btnhome.SetBackgroundImageNew((android.graphics.Bitmap) (Common.LoadBitmapResize(File.getDirAssets(), "btn_home.png", _btncontact.getWidth(), _btncontact.getHeight(), true).getObject()));
        _btnhome.setWidth((int) (Common.PerYToCurrent((float) (6), ba)));
        _btnhome.setHeight((int) (Common.PerYToCurrent((float) (6), ba)));
        _pnl_footer.Initialize(ba, "pnl_footer");
        _pnl_footer.setTop((int) (0));
        _pnl_footer.setLeft((int) (Common.DipToCurrent((int) (0))));
        _pnl_footer.setHeight((int) (Common.PerYToCurrent((float) (9), ba)));
        _pnl_footer.setWidth((int) (Common.PerXToCurrent((float) (100), ba)));
        _pnl_footer.setColor((int) (mostCurrent._settings._footer_backcolor));
        int _y = (int) (Common.PerYToCurrent((float) (2), ba));
        // Buttons step right by one button width plus 15 dip each, starting at 15 dip. Example
        // with 60 px buttons at density 1: contact at 15, browse 90, search 165, login 240, shop
        // 315, and home at panel width − 70.
        _pnl_footer.AddView((android.view.View) (_btncontact.getObject()), Common.DipToCurrent((int) (15)), _y, _btncontact.getWidth(), _btncontact.getHeight());
        _pnl_footer.AddView((android.view.View) (_btnbrowse.getObject()), (int) (Common.DipToCurrent((int) (15)) + _btncontact.getWidth() + Common.DipToCurrent((int) (15))), _y, _btnbrowse.getWidth(), _btnbrowse.getHeight());
        _pnl_footer.AddView((android.view.View) (_btnsearch.getObject()), (int) (Common.DipToCurrent((int) (15)) + _btncontact.getWidth() * 2 + Common.DipToCurrent((int) (30))), _y, _btnsearch.getWidth(), _btnsearch.getHeight());
        _pnl_footer.AddView((android.view.View) (_btnlogin.getObject()), (int) (Common.DipToCurrent((int) (15)) + _btncontact.getWidth() * 3 + Common.DipToCurrent((int) (45))), _y, _btnlogin.getWidth(), _btnlogin.getHeight());
        _pnl_footer.AddView((android.view.View) (_btnshop.getObject()), (int) (Common.DipToCurrent((int) (15)) + _btncontact.getWidth() * 4 + Common.DipToCurrent((int) (60))), _y, _btnshop.getWidth(), _btnshop.getHeight());
        _pnl_footer.AddView((android.view.View) (_btnhome.getObject()), (int) (_pnl_footer.getWidth() - _btnhome.getWidth() - Common.DipToCurrent((int) (10))), _y, _btnhome.getWidth(), _btnhome.getHeight());
        _pnl_footer.setTag((Object) ("footer"));
        // When the market is disabled the badge total is still worked out above; only the shop
        // button's visibility changes here.
        if ((mostCurrent._settings._market_is_enabled) == (false))
            _btnshop.setVisible(false);
        ;
        return _pnl_footer;
    }

    /**
     * Scales by calling Bitmap.createScaledBitmap through reflection with filtering on. The result
     * is exactly _width × _height pixels, so the aspect ratio is not kept.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap_resize(BA ba, anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp, int _width, int _height) throws Exception {
        anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _out = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        _out.setObject((android.graphics.Bitmap) (_r.RunStaticMethod("android.graphics.Bitmap", "createScaledBitmap", new Object[]{_bmp.getObject(), _width, _height, true}, new String[]{"android.graphics.Bitmap", "java.lang.int", "java.lang.int", "java.lang.boolean"})));
        return _out;
    }

    /**
     * Replaces each Persian digit with the ASCII digit at the same index, one digit value per
     * pass, and leaves other characters as they are. Example: "۱۴۰۲" becomes "1402".
     */
    public static String _en_digits(BA ba, String s) throws Exception {
        int i = 0;
        int step2 = 0;
        int limit2 = 0;
        String[] farsi_array = null;
        String[] english_array = null;
        farsi_array = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        english_array = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        limit2 = (int) (9);
        i = (int) (0);
        step2 = 1;
        for (; (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2))) {
            s = s.replace(farsi_array[i], english_array[i]);
        }
        return s;
    }

    /**
     * Turns a query into the text sent as the "command" field. Each listed SQL word is replaced by
     * the lowercase MD5 hex of that word plus the salt, then every space is replaced by the MD5 of
     * "space". Matching is by plain substring, so a listed word inside a longer word, such as "or"
     * in "for", is replaced as well.
     */
    public static String _encrypt(BA ba, String keyword, String salt) throws Exception {
        String _encryped = "";
        int _i = 0;
        int step1 = 0;
        int limit1 = 0;
        String[] encrypt_array = null;
        encrypt_array = new String[]{"select", "insert", "update", "delete", "*", "from", "order", "by", "limit", "or", "and", "&&", "is", "where", "null", "asc", "desc"};
        limit1 = (int) (encrypt_array.length - 1);
        _i = (int) (0);
        step1 = 1;
        for (; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
            // All-uppercase forms are lowered first so they hash the same as lowercase ones; mixed
            // case such as "Select" matches neither and stays as written. Array order matters:
            // "order" is hashed before "or", so it is replaced whole. MD5 hex uses only 0-9 and
            // a-f, and every listed word has a character outside that set, so a later pass never
            // changes an earlier hash.
            keyword = keyword.replace(encrypt_array[_i].toUpperCase(), encrypt_array[_i].toLowerCase()).replace(encrypt_array[_i], _md5(ba, encrypt_array[_i] + salt));
        }
        // Spaces are handled last; the hashes contain none, so only the query's own spaces are
        // replaced.
        _encryped = keyword.replace(" ", _md5(ba, "space"));
        Common.Log("--->" + _encryped);
        return _encryped;
    }

    /**
     * Sends the encoded query to settings' API URL plus api_name and returns at once; the reply
     * reaches callback_sub's JobDone as a job named job_name. No files are attached, because the
     * file list is a wrapper around null.
     */
    public static String _execute_query_v2(BA ba, String q, String job_name, String api_name, Object callback_sub) throws Exception {
        httpjob httpjob_in = new httpjob();
        anywheresoftware.b4a.objects.collections.Map _parameters = new anywheresoftware.b4a.objects.collections.Map();
        httpjob_in._initialize((ba.processBA == null ? ba : ba.processBA), job_name, callback_sub);
        _parameters.Initialize();
        _parameters.Put((Object) ("command"), (Object) (_encrypt(ba, q, mostCurrent._settings._query_salt)));
        httpjob_in._postmultipart(mostCurrent._settings._api_url + (api_name), _parameters, (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (Common.Null))));
        return "";
    }

    /**
     * Answers a query from the local cache when it can, otherwise over the network, and either way
     * through callback_sub's JobDone. The job's tag map tells the callback which: status "unset"
     * means a network reply follows, and status "set" carries the cached "json" text and the
     * original "sql".
     */
    public static String _executeremotequery_after_checking_cache(BA ba, String q, String job_name, String api_name, Object callback_sub) throws Exception {
        httpjob httpjob_in = new httpjob();
        anywheresoftware.b4a.objects.collections.Map _parameters = new anywheresoftware.b4a.objects.collections.Map();
        httpjob_in._initialize((ba.processBA == null ? ba : ba.processBA), job_name, callback_sub);
        _parameters.Initialize();
        String _last_job_result = _read_job(ba, job_name);
        // "unset" is the marker _read_job returns when there is no row, the stored text is not
        // valid JSON, or the database fails.
        if ((_last_job_result.equals("unset"))) {
            _parameters.Put((Object) ("status"), (Object) ("unset"));
            // The tag is set before posting so the callback can read the status whichever branch
            // ran.
            httpjob_in._tag = _parameters.getObject();
            anywheresoftware.b4a.objects.collections.Map _command = new anywheresoftware.b4a.objects.collections.Map();
            _command.Initialize();
            _command.Put((Object) ("command"), (Object) (_encrypt(ba, q, mostCurrent._settings._query_salt)));
            httpjob_in._postmultipart(mostCurrent._settings._api_url + (api_name), _command, (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (Common.Null))));
            Common.Log(mostCurrent._settings._api_url + api_name);
        } else {
            // serve the cached result without a network request
            httpjob_in._success = true;
            _parameters.Put((Object) ("sql"), (Object) (q));
            _parameters.Put((Object) ("json"), (Object) (_last_job_result));
            _parameters.Put((Object) ("status"), (Object) ("set"));
            httpjob_in._tag = _parameters.getObject();
            // CallSubDelayed2 delivers JobDone only after the current code returns, so the
            // callback gets the cached result at the same point in its flow as a network reply.
            // This job was initialized but never posted; only its success flag and tag are filled.
            Common.CallSubDelayed2((ba.processBA == null ? ba : ba.processBA), callback_sub, "JobDone", httpjob_in);
            Common.Log(_last_job_result);
        }
        return "";
    }

    /**
     * Same request as _execute_query_v2, but posted to settings' manufacturer API URL.
     */
    public static String _executeremotequery_on_manufacturer(BA ba, String q, String job_name, String api_name, Object callback_sub) throws Exception {
        httpjob httpjob_in = new httpjob();
        anywheresoftware.b4a.objects.collections.Map _parameters = new anywheresoftware.b4a.objects.collections.Map();
        httpjob_in._initialize((ba.processBA == null ? ba : ba.processBA), job_name, callback_sub);
        _parameters.Initialize();
        _parameters.Put((Object) ("command"), (Object) (_encrypt(ba, q, mostCurrent._settings._query_salt)));
        httpjob_in._postmultipart(mostCurrent._settings._manufacturer_api_url + (api_name), _parameters, (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (Common.Null))));
        return "";
    }

    /**
     * Same request as _execute_query_v2, but the base URL comes from settings'
     * _administration_api_url, which is evaluated on each call.
     */
    public static String _executeremotequery_on_usersite(BA ba, String q, String job_name, String api_name, Object callback_sub) throws Exception {
        httpjob httpjob_in = new httpjob();
        anywheresoftware.b4a.objects.collections.Map _parameters = new anywheresoftware.b4a.objects.collections.Map();
        httpjob_in._initialize((ba.processBA == null ? ba : ba.processBA), job_name, callback_sub);
        _parameters.Initialize();
        _parameters.Put((Object) ("command"), (Object) (_encrypt(ba, q, mostCurrent._settings._query_salt)));
        httpjob_in._postmultipart(mostCurrent._settings._administration_api_url(ba) + (api_name), _parameters, (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (Common.Null))));
        return "";
    }

    /**
     * The reverse of _en_digits: each ASCII digit becomes the Persian digit at the same index, so
     * "1402" becomes "۱۴۰۲". No Persian digit is also an ASCII digit, so the order of the passes
     * cannot change the result.
     */
    public static String _fa_digits(BA ba, String a) throws Exception {
        int i = 0;
        int step2 = 0;
        int limit2 = 0;
        String[] farsi_array = null;
        String[] english_array = null;
        farsi_array = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        english_array = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        limit2 = (int) (9);
        i = (int) (0);
        step2 = 1;
        for (; (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2))) {
            a = a.replace(english_array[i], farsi_array[i]);
        }
        return a;
    }

    /**
     * The bottom edge in the parent's coordinates, top plus height; for example, top 40 and height
     * 60 give 100.
     */
    public static int _get_bottom(BA ba, anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception {
        int _vb = 0;
        _vb = (int) (_v.getTop() + _v.getHeight());
        return _vb;
    }

    /**
     * Uses the view added last, which has the highest index but is not necessarily the lowest on
     * screen; an empty panel gives 0.
     */
    public static int _get_last_view_bottom(BA ba, anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception {
        int _b = 0;
        anywheresoftware.b4a.objects.ConcreteViewWrapper _last_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
        if ((_p.getNumberOfViews()) == (0)) {
            _b = (int) (0);
        } else {
            _last_view = _p.GetView((int) (_p.getNumberOfViews() - 1));
            _b = (int) (_last_view.getTop() + _last_view.getHeight());
        }
        ;
        return _b;
    }

    /**
     * Expects year/month/day separated by "/", such as "2023/3/21". Each part is parsed as a
     * double and truncated, so "2023.0" is accepted. PersianDate.getDate does the conversion and
     * formatting with "/" as the separator. Fewer than three parts, or a part that is not a
     * number, throws to the caller.
     */
    public static String _date_to_jalali(BA ba, String _date) throws Exception {
        anywheresoftware.b4a.objects.collections.List _date_parts = new anywheresoftware.b4a.objects.collections.List();
        _date_parts = Common.ArrayToList(Common.Regex.Split("/", _date));
        String _gy = BA.ObjectToString(_date_parts.Get((int) (0)));
        String _gm = BA.ObjectToString(_date_parts.Get((int) (1)));
        String _gd = BA.ObjectToString(_date_parts.Get((int) (2)));
        return new PersianDate().getDate((int) (Double.parseDouble(_gy)), (int) (Double.parseDouble(_gm)), (int) (Double.parseDouble(_gd)), "/");
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". PersianDate converts the date part and the time is joined
     * back unchanged, so "2020-03-21 14:05:09" keeps " 14:05:09" after the converted date. Any
     * exception is stored as the last exception and greg_date is returned, and that is still the
     * untouched input if the failure came before the date conversion.
     */
    public static String _gregorian_to_jalali(BA ba, String greg_date) throws Exception {
        try {
            PersianDate m = new PersianDate();
            String _gdate = "";
            String _gtime = "";
            anywheresoftware.b4a.objects.collections.List _gdate_list = new anywheresoftware.b4a.objects.collections.List();
            _gdate_list = mostCurrent._starter._str_func._split(greg_date, " ");
            String[] _array = new String[]{"", ""};
            _array = mostCurrent._starter._str_func._list_to_array(_gdate_list, false, false);
            _gdate = _array[0];
            _gtime = _array[1];
            // The date part is split again for each field; each field is parsed as a double, then
            // truncated to int.
            int _gy = (int) (Double.parseDouble(BA.ObjectToString(mostCurrent._starter._str_func._split(_gdate, "-").Get((int) (0)))));
            int _gm = (int) (Double.parseDouble(BA.ObjectToString(mostCurrent._starter._str_func._split(_gdate, "-").Get((int) (1)))));
            int _gd = (int) (Double.parseDouble(BA.ObjectToString(mostCurrent._starter._str_func._split(_gdate, "-").Get((int) (2)))));
            // once the date part is converted, a failure in the time part returns the converted date
            greg_date = m.getDate(_gy, _gm, _gd, "/");
            String _hour = BA.ObjectToString(mostCurrent._starter._str_func._split(_gtime, ":").Get((int) (0)));
            String _min = BA.ObjectToString(mostCurrent._starter._str_func._split(_gtime, ":").Get((int) (1)));
            String _sec = BA.ObjectToString(mostCurrent._starter._str_func._split(_gtime, ":").Get((int) (2)));
            String _jdate = greg_date + " " + _hour + ":" + _min + ":" + _sec;
            return _jdate;
        } catch (Exception e22) {
            (ba.processBA == null ? ba : ba.processBA).setLastException((e22));
            return greg_date;
        }
    }

    /**
     * Opens the screen a menu-item map asks for, chosen by its "type" value. Most branches call
     * the caller's Finish sub, store callback_sub in the target so it can return there, fill the
     * target's fields and start it. A type that matches no branch does nothing. A map without
     * "type" makes Get return null, and the first equals call then throws.
     */
    public static String _handle_menu_item(BA ba, anywheresoftware.b4a.objects.collections.Map _menu_item, Object callback_sub) throws Exception {
        Common.Log("type : " + BA.ObjectToString(_menu_item.Get((Object) ("type"))));
        Common.Log("default_cid : " + BA.ObjectToString(_menu_item.Get((Object) ("default_cid"))));
        // "url" opens the item's "href" in the external browser and, unlike every other branch,
        // leaves the caller open.
        if ((_menu_item.Get((Object) ("type"))).equals((Object) ("url"))) {
            anywheresoftware.b4a.phone.Phone.PhoneIntents _ph = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (_ph.OpenBrowser(BA.ObjectToString(_menu_item.Get((Object) ("href"))))));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("form-detail"))) {
            // Web-page types all load settings' main URL plus a fixed path in browserx; only
            // "showform" adds the item's "default_cid" to the path, as in ".../m/showform/7".
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/form-detail";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            // StartActivity is asynchronous in B4A, so the fields set above are already in place
            // when browserx's code runs.
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("gift_orders"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/gift_orders";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("ceremonies"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/ceremonies";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("talk"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/dashboard/talk";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("experts"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "experts";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("music"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "music";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("video"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "video";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("information"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/information";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("information-new"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/dashboard/information_new";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("tickets"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/dashboard/tickets";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("faq"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "faq";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("ceremony-new"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/new_ceremony";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("cer_tracking"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/cer_tracking";
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("showform"))) {
            mostCurrent._browserx._caller = callback_sub;
            mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/showform/" + BA.ObjectToString(_menu_item.Get((Object) ("default_cid")));
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
        } else if (((_menu_item.Get((Object) ("type"))).equals((Object) ("text"))) || ((_menu_item.Get((Object) ("type"))).equals((Object) ("contactus")))) {
            Common.Log("tag: " + BA.ObjectToString(_menu_item));
            mostCurrent._html_doc._content_text = BA.ObjectToString(_menu_item.Get((Object) ("content_text")));
            mostCurrent._html_doc._htmlcontent = BA.ObjectToString(_menu_item.Get((Object) ("content")));
            mostCurrent._html_doc._pagetitle = BA.ObjectToString(_menu_item.Get((Object) ("caption")));
            mostCurrent._html_doc._web_id = BA.ObjectToString(_menu_item.Get((Object) ("id")));
            mostCurrent._html_doc._doc_time = BA.ObjectToString(_menu_item.Get((Object) ("time")));
            mostCurrent._html_doc._returntarget = callback_sub;
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._html_doc.getObject()));
        } else if ((_menu_item.Get((Object) ("type"))).equals((Object) ("message"))) {
            // "message" items open submenu with _web_type fixed to "message".
            mostCurrent._submenu._pagehtml = BA.ObjectToString(_menu_item.Get((Object) ("content")));
            mostCurrent._submenu._pagetitle = BA.ObjectToString(_menu_item.Get((Object) ("caption")));
            mostCurrent._submenu._returntarget = callback_sub;
            mostCurrent._submenu._web_type = "message";
            mostCurrent._submenu._web_id = BA.ObjectToString(_menu_item.Get((Object) ("id")));
            Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
            Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._submenu.getObject()));
        } else {
            // switchObjectToInt gives the index of the first matching string, or -1 when none
            // matches; then no case runs and the caller is not finished.
            switch (BA.switchObjectToInt(_menu_item.Get((Object) ("type")), "forms", "news", "dashboard", "article", "home", "login", "photo", "update", "inbox", "products", "admin_authenticate", "admin_unreaded")) {
                case 0:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    mostCurrent._forms._caller = callback_sub;
                    // "default_cid" is converted to a number and truncated to int; here it becomes
                    // the default form id.
                    mostCurrent._forms._default_fid = (int) (BA.ObjectToNumber(_menu_item.Get((Object) ("default_cid"))));
                    Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._forms.getObject()));
                    break;
                case 1:
                    // A settings flag chooses between the web news page and the native news list;
                    // "photo" below uses the same pattern for galleries.
                    if ((mostCurrent._settings._news_list_inside_webview) == (true)) {
                        mostCurrent._browserx._caller = callback_sub;
                        mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/news";
                        Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                        Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
                    } else {
                        Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                        mostCurrent._news_list._caller = callback_sub;
                        mostCurrent._news_list._default_cid = (int) (BA.ObjectToNumber(_menu_item.Get((Object) ("default_cid"))));
                        Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._news_list.getObject()));
                    }
                    ;
                    break;
                case 2:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    mostCurrent._dashboard._returntarget = callback_sub;
                    Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._dashboard.getObject()));
                    break;
                case 3:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    mostCurrent._article_list._caller = callback_sub;
                    mostCurrent._article_list._default_cid = (int) (BA.ObjectToNumber(_menu_item.Get((Object) ("default_cid"))));
                    Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._article_list.getObject()));
                    break;
                case 4:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    mostCurrent._home._returnto = callback_sub;
                    Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._home.getObject()));
                    break;
                case 5:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    mostCurrent._login._returntarget = callback_sub;
                    Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._login.getObject()));
                    break;
                case 6:
                    if ((mostCurrent._settings._galleries_list_inside_webview) == (true)) {
                        mostCurrent._browserx._caller = callback_sub;
                        mostCurrent._browserx._page_url = mostCurrent._settings._main_url + "m/photo";
                        Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                        Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._browserx.getObject()));
                    } else {
                        Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                        mostCurrent._galleries._caller = callback_sub;
                        mostCurrent._galleries._default_cid = (int) (BA.ObjectToNumber(_menu_item.Get((Object) ("default_cid"))));
                        Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._galleries.getObject()));
                    }
                    ;
                    break;
                case 7:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    mostCurrent._app_upgrade._caller = callback_sub;
                    Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._app_upgrade.getObject()));
                    break;
                case 8:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    mostCurrent._inbox._caller = callback_sub;
                    Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._inbox.getObject()));
                    break;
                case 9:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    // A "default_cid" of exactly "0" opens the category list. Any other value
                    // opens the products under that parent id with an empty search, titled with
                    // the item's caption.
                    String _default_cid_string = BA.ObjectToString(_menu_item.Get((Object) ("default_cid")));
                    if ((_default_cid_string.equals((Object) ("0")))) {
                        mostCurrent._product_category._returntarget = callback_sub;
                        Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._product_category.getObject()));
                    } else {
                        mostCurrent._list_products._returntarget = callback_sub;
                        mostCurrent._list_products._parentid = _default_cid_string;
                        mostCurrent._list_products._str_search = "";
                        mostCurrent._list_products._str_caption = BA.ObjectToString(_menu_item.Get((Object) ("caption")));
                        Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._list_products.getObject()));
                    }
                    ;
                    break;
                case 10:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    mostCurrent._admin_authenticate._caller = callback_sub;
                    Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._admin_authenticate.getObject()));
                    break;
                case 11:
                    Common.CallSubNew((ba.processBA == null ? ba : ba.processBA), (Object) (callback_sub), "Finish");
                    mostCurrent._admin_unreaded._caller = callback_sub;
                    Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._admin_unreaded.getObject()));
                    break;
            }
        }
        return "";
    }

    /**
     * Reads "#RRGGBB": the pairs at indexes 1, 3 and 5 are parsed in base 16 and the colour is
     * opaque. Example: "#FF8000" gives red 255, green 128, blue 0. The first character is skipped
     * whatever it is, and a string shorter than seven characters makes substring throw.
     */
    public static int _hex_to_color(BA ba, String hex) throws Exception {
        int _clr = 0;
        int _r = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(hex.substring((int) (1), (int) (1 + 2)), (int) (16));
        int _g = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(hex.substring((int) (3), (int) (3 + 2)), (int) (16));
        int _b = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(hex.substring((int) (5), (int) (5 + 2)), (int) (16));
        _clr = (int) (Common.Colors.RGB(_r, _g, _b));
        return _clr;
    }

    /**
     * Hides only the activity's direct children; views nested inside panels keep their own
     * visibility and vanish only because their parent does.
     */
    public static String _hide_all_activity_childs(BA ba, anywheresoftware.b4a.objects.ActivityWrapper activity) throws Exception {
        int i = 0;
        int step1 = 0;
        int limit1 = 0;
        limit1 = (int) (activity.getNumberOfViews() - 1);
        i = (int) (0);
        step1 = 1;
        for (; (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1))) {
            anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
            _cv = activity.GetView((int) (i));
            _cv.setVisible(false);
        }
        return "";
    }

    /**
     * As for activities, only the panel's direct children are hidden.
     */
    public static String _hide_all_panel_childs(BA ba, anywheresoftware.b4a.objects.PanelWrapper pnl) throws Exception {
        int i = 0;
        int step1 = 0;
        int limit1 = 0;
        limit1 = (int) (pnl.getNumberOfViews() - 1);
        i = (int) (0);
        step1 = 1;
        for (; (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1))) {
            anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
            _cv = pnl.GetView((int) (i));
            _cv.setVisible(false);
        }
        return "";
    }

    /**
     * Both parts are evaluated by the caller before the call, as Java arguments always are, so
     * this cannot keep a failing expression from running.
     */
    public static Object _iif(BA ba, boolean _test, Object _true_part, Object _false_part) throws Exception {
        return (!_test) ? _false_part : _true_part;
    }

    /**
     * Returns true when the text parses as a JSON array or, failing that, as a JSON object; a bare
     * scalar such as "5" or "true" counts as invalid. Each failure is stored as the last
     * exception, but only the failure of the object attempt is logged.
     */
    public static boolean _is_valid_json(BA ba, String json) throws Exception {
        boolean _is_valid = false;
        try {
            anywheresoftware.b4a.objects.collections.JSONParser _jpl = new anywheresoftware.b4a.objects.collections.JSONParser();
            _jpl.Initialize(json);
            _jpl.NextArray();
            _is_valid = true;
        } catch (Exception e9) {
            (ba.processBA == null ? ba : ba.processBA).setLastException((e9));
            try {
                anywheresoftware.b4a.objects.collections.JSONParser _jpo = new anywheresoftware.b4a.objects.collections.JSONParser();
                _jpo.Initialize(json);
                _jpo.NextObject();
                _is_valid = true;
            } catch (Exception e12) {
                (ba.processBA == null ? ba : ba.processBA).setLastException((e12));
                Common.Log(BA.ObjectToString(Common.LastException(ba)));
                _is_valid = false;
            }
        }
        return _is_valid;
    }

    /**
     * No request is sent, so true does not show that any server can be reached. Each later check
     * can only turn the flag on, never off.
     */
    public static boolean _isinternetavailbol(BA ba) throws Exception {
        boolean _hasinternet = false;
        anywheresoftware.b4a.phone.Phone _ph = new anywheresoftware.b4a.phone.Phone();
        anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _sws = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
        // connected if mobile data is up or any non-loopback address is assigned
        _hasinternet = (_ph.GetDataState().equals("CONNECTED"));
        if ((_sws.GetMyWifiIP().equals("127.0.0.1")) == (false)) _hasinternet = true;
        if ((_sws.GetMyIP().equals("127.0.0.1")) == (false)) _hasinternet = true;
        return _hasinternet;
    }

    /**
     * Serializes the list, including nested maps and lists, to compact JSON text.
     */
    public static String _list_to_json(BA ba, anywheresoftware.b4a.objects.collections.List _list) throws Exception {
        anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
        json.Initialize2(_list);
        return json.ToString();
    }

    /**
     * Ignores its argument and always returns an empty string.
     */
    public static String _json_dummy_handler(BA ba, Object _list) throws Exception {
        String _res = "";
        return _res;
    }

    /**
     * The map version of _list_to_json, using Initialize instead of Initialize2.
     */
    public static String _map_to_json(BA ba, anywheresoftware.b4a.objects.collections.Map _map) throws Exception {
        anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
        json.Initialize(_map);
        return json.ToString();
    }

    /**
     * Read message ids are kept as one comma-separated string in the member table, and the method
     * checks whether msgid is one of its parts, matching the exact text. A failed query is logged
     * and treated as an empty list, so the answer is false. With no WHERE clause, the first row's
     * value is used.
     */
    public static boolean _message_is_readed(BA ba, String msgid) throws Exception {
        boolean _res = false;
        anywheresoftware.b4a.objects.collections.List _readed_messages_list = new anywheresoftware.b4a.objects.collections.List();
        _readed_messages_list.Initialize();
        String _sql_string = "";
        String _result_string = "";
        try {
            _sql_string = "select `readed_messages` from `member`";
            _result_string = mostCurrent._starter._sqldatabase.ExecQuerySingleResult(_sql_string);
        } catch (Exception e8) {
            (ba.processBA == null ? ba : ba.processBA).setLastException((e8));
            Common.Log(BA.ObjectToString(Common.LastException(ba)));
        }
        // A null or empty value keeps the empty initialized list, so IndexOf returns -1.
        if (!(_result_string == null) && !(_result_string.length() == 0)) {
            _readed_messages_list = mostCurrent._starter._str_func._split(_result_string, ",");
        }
        ;
        // Matching is on the whole id, so "1" is not found in "11,12".
        if ((_readed_messages_list.IndexOf((Object) (msgid))) == (-1)) {
            _res = (false);
        } else {
            _res = (true);
        }
        ;
        return _res;
    }

    /**
     * Always returns a new, empty, initialized map; str is not read.
     */
    public static anywheresoftware.b4a.objects.collections.Map _php_deserialize_map(BA ba, String str) throws Exception {
        anywheresoftware.b4a.objects.collections.Map _decode_result = new anywheresoftware.b4a.objects.collections.Map();
        _decode_result.Initialize();
        return _decode_result;
    }

    /**
     * Writes the map in PHP's serialize array form, with every key and value as a string. Example:
     * {"a":"xy"} gives a:1:{s:1:"a";s:2:"xy";}. Numbers are written as strings too, so 5 becomes
     * s:1:"5".
     */
    public static String _php_serialize(BA ba, anywheresoftware.b4a.objects.collections.Map _args) throws Exception {
        String _result = "";
        int _i = 0;
        int step2 = 0;
        int limit2 = 0;
        byte[] _l = null;
        byte[] _l1 = null;
        _result = "a:" + BA.NumberToString(_args.getSize()) + ":{";
        limit2 = (int) (_args.getSize() - 1);
        _i = (int) (0);
        step2 = 1;
        for (; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
            final String _k = BA.ObjectToString(_args.GetKeyAt((int) (_i)));
            final String _v = BA.ObjectToString(_args.GetValueAt((int) (_i)));
            // Lengths are UTF-8 byte counts, which is what PHP's reader uses, so "é" is written
            // s:2:"é". Quotes inside a value need no escaping because the reader relies on the
            // length.
            _l = _k.getBytes("UTF8");
            _l1 = _v.getBytes("UTF8");
            _result = _result + "s:" + BA.NumberToString(_l.length) + ":\"" + _k + "\";";
            _result = _result + "s:" + BA.NumberToString(_l1.length) + ":\"" + _v + "\";";
        }
        _result = _result + "}";
        return _result;
    }

    /**
     * Posts caller-built parameters to settings' API URL plus api_name as given, without the
     * _encrypt step that the query helpers apply; the reply arrives at callback_sub's JobDone.
     */
    public static String _post_multipart(BA ba, anywheresoftware.b4a.objects.collections.Map parameters, String job_name, String api_name, Object callback_sub) throws Exception {
        httpjob httpjob_in = new httpjob();
        httpjob_in._initialize((ba.processBA == null ? ba : ba.processBA), job_name, callback_sub);
        httpjob_in._postmultipart(mostCurrent._settings._api_url + (api_name), parameters, (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (Common.Null))));
        return "";
    }

    /**
     * No process globals are declared here, so this only returns.
     */
    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Returns the cached JSON for job_name, or "unset" when there is no usable entry. A missing
     * row, a stored value that _is_valid_json rejects, and a database error all give "unset".
     * Callers therefore only ever get valid array or object JSON, or that marker.
     */
    public static String _read_job(BA ba, String job_name) throws Exception {
        String _res = "";
        try {
            String _sql_string = "";
            _sql_string = "select `job_result` from `cache` where job_name=?";
            _res = mostCurrent._starter._sqldatabase.ExecQuerySingleResult2(_sql_string, new String[]{job_name});
            _res = (_is_valid_json(ba, _res)) ? ((String) (_res)) : ("unset");
        } catch (Exception e9) {
            (ba.processBA == null ? ba : ba.processBA).setLastException((e9));
            _res = "unset";
            Common.Log(BA.ObjectToString(Common.LastException(ba)));
        }
        ;
        return _res;
    }

    /**
     * Opens the product list in search mode, with parent id "0" and the keyword. Unlike
     * _handle_menu_item, this does not ask the caller to finish.
     */
    public static String _search_string(BA ba, String _keyword, Object callback_sub) throws Exception {
        mostCurrent._list_products._parentid = BA.NumberToString(0);
        mostCurrent._list_products._str_search = _keyword;
        mostCurrent._list_products._returntarget = callback_sub;
        Common.StartActivity((ba.processBA == null ? ba : ba.processBA), (Object) (mostCurrent._list_products.getObject()));
        return "";
    }

    /**
     * Adds msgid to the comma-separated read list in member unless it is already there, so
     * repeated calls store it only once. The UPDATE has no WHERE clause and writes the same value
     * to every member row. If the read fails, the string stays empty and the list is rewritten as
     * msgid alone.
     */
    public static String _set_message_readed(BA ba, String msgid) throws Exception {
        anywheresoftware.b4a.objects.collections.List _readed_messages_list = new anywheresoftware.b4a.objects.collections.List();
        String _sql_string = "";
        String _msgs_string = "";
        try {
            _sql_string = "select `readed_messages` from `member`";
            _msgs_string = mostCurrent._starter._sqldatabase.ExecQuerySingleResult(_sql_string);
        } catch (Exception e8) {
            (ba.processBA == null ? ba : ba.processBA).setLastException((e8));
            Common.Log(BA.ObjectToString(Common.LastException(ba)));
        }
        if (_msgs_string == null || (_msgs_string.length() == 0)) {
            _msgs_string = msgid;
            _sql_string = "update `member` set `readed_messages`=? ";
            mostCurrent._starter._sqldatabase.ExecNonQuery2(_sql_string, Common.<String>ArrayToList(new String[]{_msgs_string}));
        } else {
            _readed_messages_list.Initialize();
            _readed_messages_list = mostCurrent._starter._str_func._split(_msgs_string, ",");
            // Matches the whole id, as _message_is_readed does, so adding "1" to "11,12" gives
            // "11,12,1".
            if ((_readed_messages_list.IndexOf((Object) (msgid))) == (-1)) {
                _msgs_string = _msgs_string + "," + msgid;
                _sql_string = "update `member` set `readed_messages`=? ";
                mostCurrent._starter._sqldatabase.ExecNonQuery2(_sql_string, Common.<String>ArrayToList(new String[]{_msgs_string}));
            }
        }
        ;
        return "";
    }

    /**
     * Makes every direct child of the activity visible, including views that were hidden before
     * any hide call.
     */
    public static String _show_all_activity_childs(BA ba, anywheresoftware.b4a.objects.ActivityWrapper activity) throws Exception {
        int i = 0;
        int step1 = 0;
        int limit1 = 0;
        limit1 = (int) (activity.getNumberOfViews() - 1);
        i = (int) (0);
        step1 = 1;
        for (; (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1))) {
            anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
            _cv = activity.GetView((int) (i));
            _cv.setVisible(true);
        }
        return "";
    }

    /**
     * Makes every direct child of the panel visible; nothing records which of them were hidden
     * earlier.
     */
    public static String _show_all_panel_childs(BA ba, anywheresoftware.b4a.objects.PanelWrapper pnl) throws Exception {
        int i = 0;
        int step1 = 0;
        int limit1 = 0;
        limit1 = (int) (pnl.getNumberOfViews() - 1);
        i = (int) (0);
        step1 = 1;
        for (; (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1))) {
            anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
            _cv = pnl.GetView((int) (i));
            _cv.setVisible(true);
        }
        return "";
    }

    /**
     * Removes only lowercase ASCII letters; capitals, other scripts, digits and symbols stay.
     * Example: "12ab3C" becomes "123C".
     */
    public static String _strip_chars(BA ba, String s) throws Exception {
        int i = 0;
        int step2 = 0;
        int limit2 = 0;
        String[] english_letters = null;
        english_letters = new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
        limit2 = (int) (25);
        i = (int) (0);
        step2 = 1;
        for (; (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2))) {
            s = s.replace(english_letters[i], "");
        }
        return s;
    }

    /**
     * Keeps ASCII digits and the line breaks \n and \r, and drops everything else, Persian digits
     * included. Example: "0912-345 67" becomes "091234567".
     */
    public static String _strip_non_digits(BA ba, String s) throws Exception {
        String _res = "";
        String _t = "";
        int _i = 0;
        int step2 = 0;
        int limit2 = 0;
        limit2 = (int) (s.length() - 1);
        _i = (int) (0);
        step2 = 1;
        for (; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
            // Each character becomes a one-character string so that contains can test it.
            _t = BA.ObjectToString(s.charAt((int) (_i)));
            if ((("0123456789\n" + "\r").contains(_t))) _res = _res + _t;
        }
        return _res;
    }

    /**
     * Each argument is truncated to int before adding, so 2.7 and 3.9 give "5", not "6". A value
     * ObjectToNumber cannot convert gives "NaN" and a logged exception. A sum beyond the int range
     * wraps around, as Java int arithmetic does.
     */
    public static String _sum_numeric_objects(BA ba, Object x, Object y) throws Exception {
        String _res = "";
        int _isum = 0;
        try {
            _isum = (int) ((int) (BA.ObjectToNumber(x)) + (int) (BA.ObjectToNumber(y)));
            _res = BA.NumberToString(_isum);
        } catch (Exception e11) {
            (ba.processBA == null ? ba : ba.processBA).setLastException((e11));
            _res = "NaN";
            Common.Log(BA.ObjectToString(Common.LastException(ba)));
        }
        ;
        return _res;
    }

    /**
     * Saves a PNG of the current activity, _width × _height pixels, in the external root folder,
     * named by the time as yyMMddHHmmss, then shows a fixed toast. Anything beyond that size is
     * cut off. Two shots in the same second get the same name, and because the file is opened
     * without append, the later one replaces the earlier. Like _backup_db, this changes the shared
     * date format.
     */
    public static String _take_screenshot(BA ba, int _width, int _height) throws Exception {
        Common.Log("TakeScreenshot activated");
        anywheresoftware.b4a.agraham.reflection.Reflection r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        anywheresoftware.b4a.agraham.reflection.Reflection rc = new anywheresoftware.b4a.agraham.reflection.Reflection();
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        anywheresoftware.b4a.objects.drawable.CanvasWrapper canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        String _ss = "";
        DateTime.setDateFormat("yyMMddHHmmss");
        long _dt1 = DateTime.getNow();
        _ss = DateTime.Date(_dt1);
        // draw the activity's root view onto a bitmap-backed canvas
        r.Target = r.GetActivityBA((ba.processBA == null ? ba : ba.processBA));
        // The activity BA's "vg" field is read by reflection, and its draw method is called below
        // with the raw canvas.
        r.Target = r.GetField("vg");
        // InitializeMutable creates a bitmap that a Canvas can draw into.
        bmp0.InitializeMutable((int) (_width), (int) (_height));
        canvas1.Initialize2((android.graphics.Bitmap) (bmp0.getObject()));
        rc.Target = canvas1;
        // CanvasWrapper holds its android.graphics.Canvas in a field named "canvas", and that
        // field is read because draw takes the raw Canvas.
        rc.Target = rc.GetField("canvas");
        r.RunMethod4("draw", new Object[]{rc.Target}, new String[]{"android.graphics.Canvas"});
        anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _s = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
        _s = File.OpenOutput(File.getDirRootExternal(), _ss + ".png", false);
        // PNG is lossless, so Android ignores the quality value 100.
        bmp0.WriteToStream((java.io.OutputStream) (_s.getObject()), (int) (100), (android.graphics.Bitmap.CompressFormat) (BA.getEnumFromString((android.graphics.Bitmap.CompressFormat.class), "PNG")));
        _s.Close();
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0635\u0648\u06cc\u0631 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"), true);
        return "";
    }

    /**
     * Uses the same file naming, folder and toast as _take_screenshot, but the image is the
     * WebView's own CaptureBitmap, so its size follows that capture instead of any parameters.
     */
    public static String _take_webview_screenshot(BA ba, anywheresoftware.b4a.objects.WebViewWrapper _webview) throws Exception {
        DateTime.setDateFormat("yyMMddHHmmss");
        long _dt1 = DateTime.getNow();
        String _ss = DateTime.Date(_dt1);
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        _cb.Initialize3((android.graphics.Bitmap) (_webview.CaptureBitmap().getObject()));
        anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _s = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
        _s = File.OpenOutput(File.getDirRootExternal(), _ss + ".png", false);
        _cb.WriteToStream((java.io.OutputStream) (_s.getObject()), (int) (100), (android.graphics.Bitmap.CompressFormat) (BA.getEnumFromString((android.graphics.Bitmap.CompressFormat.class), "PNG")));
        _s.Close();
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0635\u0648\u06cc\u0631 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"), true);
        return "";
    }

    /**
     * Formats a millisecond tick count as hours : minutes : seconds, each with at least two
     * digits. Example: 3,725,000 / 3,600,000 gives 1 hour, the 125,000 left over give 2 minutes,
     * and 3,725,000 mod 60,000 = 5,000 gives 5 seconds, so the result is "01 : 02 : 05". Hours are
     * not wrapped at 24.
     */
    public static String _tikcount_to_string(BA ba, long _tick) throws Exception {
        long _ticks_past_hour = 0;
        long _ticks_past_minute = 0;
        _ticks_past_hour = (long) (_tick % DateTime.TicksPerHour);
        _ticks_past_minute = (long) (_tick % DateTime.TicksPerMinute);
        return Common.NumberFormat((int) (_tick / (double) DateTime.TicksPerHour), (int) (2), (int) (0)) + " : " + Common.NumberFormat((int) (_ticks_past_hour / (double) DateTime.TicksPerMinute), (int) (2), (int) (0)) + " : " + Common.NumberFormat((int) (_ticks_past_minute / (double) DateTime.TicksPerSecond), (int) (2), (int) (0));
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, always 32 characters; _encrypt uses it for every
     * keyword and space hash.
     */
    public static String _md5(BA ba, String InputText) throws Exception {
        anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper digester = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
        anywheresoftware.b4a.agraham.byteconverter.ByteConverter converter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
        byte[] plainTextbytes = converter.StringToBytes(InputText, "UTF8");
        byte[] digestbytes = digester.GetMessageDigest(plainTextbytes, "MD5");
        return converter.HexFromBytes(digestbytes).toLowerCase();
    }

    /**
     * Hex SHA-1 of the UTF-8 bytes, 40 characters. Unlike _md5, the letter case is left as
     * ByteConverter produces it, so it may differ from _md5's lowercase output.
     */
    public static String _sha1(BA ba, String InputText) throws Exception {
        anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper digester = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
        anywheresoftware.b4a.agraham.byteconverter.ByteConverter converter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
        byte[] plainTextbytes = converter.StringToBytes(InputText, "UTF8");
        byte[] digestbytes = digester.GetMessageDigest(plainTextbytes, "SHA-1");
        return converter.HexFromBytes(digestbytes);
    }

    /**
     * Stores job_result under job_name in the cache table that _read_job reads. SQLite's REPLACE
     * INTO deletes any row that conflicts on a unique key before inserting, so with job_name
     * unique the old entry is overwritten. Database errors are logged and not rethrown, so the
     * caller cannot tell whether the write happened.
     */
    public static String _update_job(BA ba, String job_name, String job_result) throws Exception {
        try {
            mostCurrent._starter._sqldatabase.ExecNonQuery2("replace into cache(`job_name`,`job_result`) values(?,?)", Common.<String>ArrayToList(new String[]{job_name, job_result}));
        } catch (Exception e5) {
            (ba.processBA == null ? ba : ba.processBA).setLastException((e5));
            Common.Log(BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }
}
