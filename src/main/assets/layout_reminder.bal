{"views":[
{"name":"lbl_question","type":"Label","parent":"","left":"7%x","top":"12%y","width":"86%x","height":"10%y"},
{"name":"EditText_answer","type":"EditText","parent":"","left":"7%x","top":"25%y","width":"86%x","height":"9%y"},
{"name":"btnCheck","type":"Button","parent":"","left":"20%x","top":"40%y","width":"60%x","height":"9%y"},
{"name":"EditText_password","type":"EditText","parent":"","left":"7%x","top":"25%y","width":"86%x","height":"9%y"},
{"name":"EditText_password_confirm","type":"EditText","parent":"","left":"7%x","top":"37%y","width":"86%x","height":"9%y"},
{"name":"btnSave","type":"Button","parent":"","left":"20%x","top":"52%y","width":"60%x","height":"9%y"}
]}
