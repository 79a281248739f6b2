<?php
// Stands for the payment gateway (a billing service): shows the member's order and amount, and that it is not paid; it never takes a payment.
require_once __DIR__ . '/db.php';
$order = rows('SELECT o.id FROM market_order o JOIN member m ON m.id = o.mem_id WHERE o.id = ? AND m.mobile = ?',
    (int)($ARGS['order'] ?? 0), $ARGS['mobile'] ?? '');
if (!$order) { page('Payment', '<p id="state">order not found</p>'); exit; }
page('Payment', '<p>Order ' . htmlspecialchars($order[0]['id']) . ', amount ' . htmlspecialchars($ARGS['amount'] ?? '')
    . '</p><p id="state">unpaid</p>');
