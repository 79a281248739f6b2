<?php
// Stands for the site's login page: checks the member (user + pswrd or pswrd_md5), opens the web session and calls the app's login2_done.
require_once __DIR__ . '/db.php';
session_start();
$md5 = $ARGS['pswrd_md5'] ?? md5($ARGS['pswrd'] ?? '');
$m = rows('SELECT id, name FROM member WHERE mobile = ? AND pswrd = ?', $ARGS['user'] ?? '', strtolower($md5));
if ($m) { $_SESSION['member'] = $m[0]['id']; $state = 'ok'; $text = 'welcome ' . $m[0]['name']; }
else { unset($_SESSION['member']); $state = 'wrong'; $text = 'wrong mobile or password'; }
$js = fn($s) => json_encode($s, JSON_UNESCAPED_UNICODE | JSON_HEX_TAG);
page('Login', '<p>' . htmlspecialchars($text) . '</p><script>application.CallSub("login2_done", true, '
    . $js($state) . ', ' . $js($text) . ');</script>');
