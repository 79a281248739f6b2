{"views":[
{"name":"sv_transport","type":"ScrollView","parent":"","left":0,"top":"9%y","width":"100%x","height":"81%y"}
]}
