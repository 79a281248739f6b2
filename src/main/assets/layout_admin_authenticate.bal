{"views":[
{"name":"EditText_host","type":"EditText","parent":"","left":"7%x","top":"15%y","width":"86%x","height":"10%y","hint":"آدرس سایت"},
{"name":"EditText_key","type":"EditText","parent":"","left":"7%x","top":"30%y","width":"86%x","height":"10%y","hint":"کلید مدیریت"},
{"name":"btnAuthenticate","type":"Button","parent":"","left":"20%x","top":"45%y","width":"60%x","height":"10%y","text":"ورود"},
{"name":"lbl_message","type":"Label","parent":"","left":"5%x","top":"60%y","width":"90%x","height":"20%y"}
]}
