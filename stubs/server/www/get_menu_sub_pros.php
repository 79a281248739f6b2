<?php
// Stands for the backend's get_menu_sub_pros.php: a page of a category's products (any category for mid 0) whose caption holds `search`.
require_once __DIR__ . '/db.php';
$mid = (int)($ARGS['mid'] ?? 0);
$offset = max(0, (int)($ARGS['offset'] ?? 0));
$rows = rows("SELECT *, 0 AS extra_price FROM market_product WHERE (? = 0 OR category = ?) AND caption LIKE CONCAT('%', ?, '%')"
    . " ORDER BY id LIMIT ?, ?", $mid, $mid, $ARGS['search'] ?? '', $offset, max(0, (int)($ARGS['length'] ?? 10)));
echo $rows ? json_encode($rows) : ($offset ? 'finished' : '[]');
