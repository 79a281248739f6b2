{"views":[
{"name":"clv_forms","type":"CustomView","class":"customlistview","parent":"","left":"2%x","top":"10%y","width":"96%x","height":"80%y"}
]}
