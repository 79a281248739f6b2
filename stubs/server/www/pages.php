<?php
// Stands for the site's pages that the app opens in a browser or WebView (m/..., faq, ...); m/login/exit ends the web session.
require_once __DIR__ . '/db.php';
$titles = ['/' => 'Home', '/faq' => 'FAQ', '/experts' => 'Experts', '/music' => 'Music', '/video' => 'Video',
    '/m/news' => 'News', '/m/photo' => 'Photos', '/m/information' => 'Information', '/m/form-detail' => 'Form details',
    '/m/gift_orders' => 'Gift orders', '/m/ceremonies' => 'Ceremonies', '/m/new_ceremony' => 'New ceremony',
    '/m/cer_tracking' => 'Ceremony tracking', '/m/dashboard/talk' => 'Talk', '/m/dashboard/information_new' => 'New information',
    '/m/dashboard/tickets' => 'Tickets', '/m/login/exit' => 'Logged out'];
$path = rtrim($path, '/') ?: '/';
$title = $titles[$path] ?? (preg_match('#^/m/showform/(\d+)$#', $path, $f) ? "Form $f[1]" : null);
if ($title === null) { http_response_code(404); page('Not found', ''); exit; }
session_start();
if ($path === '/m/login/exit') { $_SESSION = []; session_destroy(); }
$who = isset($_SESSION['member']) ? rows('SELECT name FROM member WHERE id = ?', (int)$_SESSION['member']) : [];
if (!$who && strpos($path, '/m/dashboard/') === 0) { page('Login', '<p>Please log in.</p>'); exit; }
page($title, $who ? '<p>Member: ' . htmlspecialchars($who[0]['name']) . '</p>' : '');
