<?php
// Stands for the backend's read.php (and the admin API's lib/<key>/read.php): decodes functions._encrypt's `command`, runs its SQL and answers rows as JSON, changed rows, or the error.
require_once __DIR__ . '/db.php';
$salt = (string)getenv('QUERY_SALT');
$words = [md5('space') => ' '];
foreach (['select', 'insert', 'update', 'delete', '*', 'from', 'order', 'by', 'limit', 'or', 'and', '&&', 'is', 'where', 'null', 'asc', 'desc'] as $w)
    $words[md5($w . $salt)] = $w;
$db = db();
// lib/<key>/read.php is the shop administrator's API: it answers only for the site's admin key
if (preg_match('#^/lib/([^/]+)/#', $path, $k) && !rows("SELECT 1 FROM setting WHERE ckey = '*(:)admin(:)key' AND cval = ?", $k[1])) {
    http_response_code(403);
    exit('wrong admin key');
}
if (!$db->multi_query(strtr($_POST['command'] ?? '', $words))) exit($db->error);
$rows = null;
$changed = 0;
do {
    if ($res = $db->store_result()) { $rows = $res->fetch_all(MYSQLI_ASSOC); $res->free(); }
    elseif ($db->affected_rows > 0) $changed += $db->affected_rows;
} while ($db->more_results() && $db->next_result());
if ($db->errno) exit($db->error);
echo $rows === null ? $changed : json_encode($rows);
