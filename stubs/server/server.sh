#!/bin/bash
# Stands for the shop's backend host: a private MariaDB and php-cli's web server on loopback (start|stop|reset|sql QUERY).
set -u
HERE=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
ROOT=$(cd "$HERE/../.." && pwd)
set -a; . "$HERE/settings.env"; set +a
RUN=$ROOT/target/server
DATA=$RUN/db
SOCK=$RUN/mysqld.sock
SQL="mariadb --no-defaults -uroot --socket=$SOCK --default-character-set=utf8mb4"

die() { echo "server.sh: $*" >&2; exit 1; }
alive() { [ -f "$1" ] && kill -0 "$(cat "$1")" 2>/dev/null; }
db_up() { mariadb-admin --no-defaults -uroot --socket="$SOCK" ping >/dev/null 2>&1; }
http_up() { php -r '$c = stream_context_create(["http" => ["timeout" => 2]]);
    exit(@file_get_contents($argv[1], false, $c) === false ? 1 : 0);' "http://127.0.0.1:$HTTP_PORT/time.php"; }
wait_for() { for _ in $(seq 60); do "$2" && return 0; kill -0 "$1" 2>/dev/null || return 1; sleep 0.5; done; return 1; }

install_missing() {
    local p missing=""
    for p in mariadb-server php-cli php-mysql; do
        dpkg-query -W -f='${Status}' "$p" 2>/dev/null | grep -q "ok installed" || missing="$missing $p"
    done
    [ -z "$missing" ] && return 0
    echo "server.sh: installing$missing"
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing >"$RUN/apt.log" 2>&1 \
        || die "could not install$missing (see $RUN/apt.log)"
}

load_data() {
    $SQL <<EOF || die "could not create database $DB_NAME"
DROP DATABASE IF EXISTS \`$DB_NAME\`;
CREATE DATABASE \`$DB_NAME\` CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
EOF
    $SQL "$DB_NAME" <"$HERE/schema.sql" || die "could not load schema.sql"
    $SQL "$DB_NAME" <"$HERE/seed.sql" || die "could not load seed.sql"
}

start_db() {
    alive "$RUN/mysqld.pid" && db_up && return 0
    if [ ! -d "$DATA/mysql" ]; then
        rm -rf "$DATA"
        mariadb-install-db --no-defaults --user=root --datadir="$DATA" --auth-root-authentication-method=normal \
            --skip-test-db >"$RUN/install-db.log" 2>&1 || die "could not init $DATA (see $RUN/install-db.log)"
    fi
    setsid /usr/sbin/mariadbd --no-defaults --user=root --datadir="$DATA" --socket="$SOCK" --port="$DB_PORT" \
        --bind-address=127.0.0.1 --pid-file="$RUN/mysqld.pid" --log-error="$RUN/mysqld.log" --sql-mode='' \
        --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci </dev/null >/dev/null 2>&1 9>&- &
    wait_for $! db_up || die "MariaDB did not start on port $DB_PORT (see $RUN/mysqld.log)"
}

start_http() {
    alive "$RUN/php.pid" && http_up && return 0
    mkdir -p "$RUN/sessions"
    PHP_CLI_SERVER_WORKERS=4 setsid php -d session.save_path="$RUN/sessions" -S "127.0.0.1:$HTTP_PORT" -t "$HERE/www" \
        "$HERE/www/router.php" </dev/null >"$RUN/php.log" 2>&1 9>&- &
    echo $! >"$RUN/php.pid"
    wait_for $! http_up || die "php server did not answer on port $HTTP_PORT (see $RUN/php.log)"
}

stop_all() {
    if alive "$RUN/php.pid"; then kill -- -"$(cat "$RUN/php.pid")" 2>/dev/null; fi
    rm -f "$RUN/php.pid"
    if alive "$RUN/mysqld.pid"; then
        local pid; pid=$(cat "$RUN/mysqld.pid")
        kill "$pid"
        for _ in $(seq 60); do kill -0 "$pid" 2>/dev/null || break; sleep 0.5; done
        kill -0 "$pid" 2>/dev/null && die "MariaDB (pid $pid) did not stop"
    fi
    return 0
}

mkdir -p "$RUN"
exec 9>"$RUN/lock"; flock 9
case "${1:-}" in
    start) install_missing; start_db; $SQL -e "USE \`$DB_NAME\`" 2>/dev/null || load_data; start_http
        echo "server stand-in up: http://127.0.0.1:$HTTP_PORT/ (db port $DB_PORT)" ;;
    stop) stop_all; echo "server stand-in stopped" ;;
    reset) install_missing; start_db; load_data; start_http; echo "server stand-in data reset" ;;
    sql) $SQL -N -B "$DB_NAME" -e "$2" ;;
    *) die "usage: server.sh start|stop|reset|sql QUERY" ;;
esac
