<?php
// Stands for the backend's order_commit.php: commits the member's order once a way to pay is chosen (status 2: waiting), answers `done`.
require_once __DIR__ . '/db.php';
$order = rows('SELECT o.id, o.pay_type FROM market_order o JOIN member m ON m.id = o.mem_id WHERE o.id = ? AND m.mobile = ?',
    (int)($ARGS['oid'] ?? 0), $ARGS['mobile'] ?? '');
if (!$order) exit('order not found');
if (!in_array($order[0]['pay_type'], ['2', '4'], true)) exit('order has no way to pay');
run('UPDATE market_order SET status = 2 WHERE id = ? AND status = 0', (int)$order[0]['id']);
echo 'done';
