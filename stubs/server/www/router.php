<?php
// Stands for the backend's web server: maps each path the app asks for to its script, with the path's `key:value` parts as $ARGS.
$parts = array_map('rawurldecode', explode('/', strtok($_SERVER['REQUEST_URI'], '?')));
$path = preg_replace('#/+#', '/', implode('/', $parts));
$ARGS = [];
foreach ($parts as $p) if (strpos($p, ':') !== false) $ARGS[strstr($p, ':', true)] = substr(strstr($p, ':'), 1);
if (preg_match('#^/(lib/([^/]+/)?)?read\.php$#', $path)) $script = 'read';
elseif (preg_match('#^/(time|deserialize|img)\.php$#', $path, $m)) $script = $m[1];
elseif (preg_match('#^/(get_menu_sub_pros|get_postage|order_commit)\.php(/|$)#', $path, $m)) $script = $m[1];
elseif (preg_match('#^/lib/mobile/epayment\.php(/|$)#', $path)) $script = 'epayment';
elseif (preg_match('#^/loginx(/|$)#', $path)) $script = 'loginx';
else $script = 'pages';
require __DIR__ . "/$script.php";
