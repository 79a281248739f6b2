{"views":[
{"name":"lblLoading","type":"Label","parent":"","left":0,"top":"45%y","width":"100%x","height":"6%y","text":"در حال بارگذاری","visible":false},
{"name":"scrollview_products","type":"ScrollView","parent":"","left":0,"top":"9%y","width":"100%x","height":"82%y"}
]}
