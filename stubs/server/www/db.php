<?php
// Stands for the backend's shared code: one mysqli connection, parameterised queries whose values come back as strings, the page frame.
function db() {
    static $db = null;
    if ($db === null) {
        mysqli_report(MYSQLI_REPORT_OFF);
        $db = new mysqli('127.0.0.1', getenv('DB_USER'), getenv('DB_PASS'), getenv('DB_NAME'), (int)getenv('DB_PORT'));
        if ($db->connect_errno) { http_response_code(500); exit($db->connect_error); }
        $db->set_charset('utf8mb4');
    }
    return $db;
}
function run($sql, ...$args) {
    $st = db()->prepare($sql);
    if ($args) $st->bind_param(implode('', array_map(fn($a) => is_int($a) ? 'i' : 's', $args)), ...$args);
    $st->execute();
    return $st;
}
function rows($sql, ...$args) {
    $rows = run($sql, ...$args)->get_result()->fetch_all(MYSQLI_ASSOC);
    return array_map(fn($r) => array_map(fn($v) => $v === null ? null : (string)$v, $r), $rows);
}
function page($title, $body) {
    header('Content-Type: text/html; charset=utf-8');
    echo "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>", htmlspecialchars($title), "</title></head><body>",
        "<h1>", htmlspecialchars($title), "</h1>", $body, "</body></html>";
}
