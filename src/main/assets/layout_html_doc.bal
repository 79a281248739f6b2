{"views":[
{"name":"clv_submenus","type":"CustomView","class":"customlistview","parent":"","left":"1%x","top":"10%y","width":"98%x","height":"80%y"}
]}
