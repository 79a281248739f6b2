{"views":[
{"name":"sv_contact","type":"ScrollView","parent":"","left":"1%x","top":"10%y","width":"98%x","height":"80%y"}
]}
