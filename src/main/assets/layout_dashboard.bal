{"views":[
{"name":"pnl_body","type":"Panel","parent":"","left":"4%x","top":"12%y","width":"92%x","height":"76%y"},
{"name":"lbl_wellcome","type":"Label","parent":"pnl_body","left":"2%x","top":"2%y","width":"88%x","height":"10%y"},
{"name":"lbl_edit_profile","type":"Label","parent":"pnl_body","left":"2%x","top":"16%y","width":"88%x","height":"10%y"},
{"name":"lbl_my_orders","type":"Label","parent":"pnl_body","left":"2%x","top":"28%y","width":"88%x","height":"10%y"},
{"name":"lbl_logout","type":"Label","parent":"pnl_body","left":"2%x","top":"40%y","width":"88%x","height":"10%y"}
]}
