{"views":[
{"name":"tabstrip_categories","type":"TabStripViewPager","parent":"","left":0,"top":"9%y","width":"100%x","height":"82%y"}
]}
