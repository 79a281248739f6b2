<?php
// Stands for the backend's time.php: the server's time as the app stores it (yyyy-MM-dd HH:mm:ss).
echo date('Y-m-d H:i:s');
