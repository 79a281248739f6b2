{"views":[
{"name":"scrollview_detail","type":"ScrollView","parent":"","left":0,"top":"9%y","width":"100%x","height":"80%y"}
]}
