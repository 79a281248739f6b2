<?php
// Stands for the backend's deserialize.php: PHP's unserialize of the posted `str`, answered as JSON.
echo json_encode(@unserialize($_POST['str'] ?? '', ['allowed_classes' => false]));
