<?php
// Stands for the backend's img.php: serves an image from the data folder (a default one when missing), scaled to w/h where GD is there.
$dir = __DIR__ . '/../data/';
$file = $dir . basename($_GET['file'] ?? '');
if (!is_file($file)) $file = $dir . 'default.png';
$w = (int)($_GET['w'] ?? 0);
$h = (int)($_GET['h'] ?? 0);
header('Content-Type: image/png');
if (($w > 0 || $h > 0) && function_exists('imagecreatefromstring') && ($im = @imagecreatefromstring(file_get_contents($file)))) {
    if ($w <= 0) $w = max(1, (int)round(imagesx($im) * $h / imagesy($im)));
    imagepng(imagescale($im, $w, $h > 0 ? $h : -1));
} else {
    readfile($file);
}
