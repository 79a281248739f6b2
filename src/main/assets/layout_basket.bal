{"views":[
{"name":"sv_basket","type":"ScrollView","parent":"","left":0,"top":"15%y","width":"100%x","height":"65%y"},
{"name":"btnClearBasket","type":"Button","parent":"","left":2,"top":"9%y","width":40,"height":"6%y"},
{"name":"lbl_basket_info","type":"Label","parent":"","left":"15%x","top":"9%y","width":"84%x","height":"6%y"}
]}
