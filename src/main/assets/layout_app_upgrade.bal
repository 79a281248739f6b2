{"views":[
{"name":"lbl_version","type":"Label","parent":"","left":"5%x","top":"15%y","width":"90%x","height":"20%y"},
{"name":"btnDownload","type":"Button","parent":"","left":"20%x","top":"40%y","width":"60%x","height":"10%y","text":"دریافت نسخه جدید","visible":false}
]}
