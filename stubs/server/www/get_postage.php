<?php
// Stands for the backend's get_postage.php: the shipping ways with their price for this weight (g), city and amount (-1: not for this city).
require_once __DIR__ . '/db.php';
$weight = max(0, (int)($ARGS['weight'] ?? 0));
$city = $ARGS['city'] ?? '';
$amount = (int)($ARGS['amount'] ?? 0);
$ways = [];
foreach (rows('SELECT * FROM market_transport ORDER BY rank, id') as $w) {
    $price = (int)$w['price'] + (int)ceil($weight / 1000) * (int)$w['kg_price'];
    if ($w['free_from'] > 0 && $amount >= $w['free_from']) $price = 0;
    if ($w['cities'] !== '' && !in_array($city, explode(',', (string)$w['cities']), true)) $price = -1;
    $ways[] = ['id' => $w['id'], 'caption' => $w['caption'], 'price' => (string)$price,
        'tprice' => $price == 0 ? 'رایگان' : number_format($price) . ' ریال', 'description' => $w['description'], 'payment' => $w['payment']];
}
echo json_encode($ways);
