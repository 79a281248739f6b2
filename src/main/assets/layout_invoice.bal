{"views":[
{"name":"webview_invoice","type":"WebView","parent":"","left":"2%x","top":"10%y","width":"95%x","height":"60%y"},
{"name":"btn_screen_shot","type":"Button","parent":"","left":"2%x","top":"71%y","width":"37%x","height":"7%y"},
{"name":"lblMess","type":"Label","parent":"","left":"36%x","top":"71%y","width":"60%x","height":"7%y"},
{"name":"btnContinue","type":"Button","parent":"","left":"15%x","top":"80%y","width":"70%x","height":"9%y"}
]}
